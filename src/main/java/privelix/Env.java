package privelix;

import java.io.Closeable;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** The class is defining the environment to work with. Environment is used for interfacing
    the native task methods as well as creating Task objects.

    All objects of type Task, created in the same environment, 
    should be already disposed, 
    before finalizing the environment.
*/

public final class Env implements Closeable {
    /** Private variable holding a pointer (handle) to native object, this value is used to call native methods implemented in C */
    private long native_env;
    /** 
        Environment stream callback handlers.
    */
    private Stream[] stream;

    static {
        // If the native library is not yet linked, calling checkversion throws
        // UnsatisfiedLinkError; that is the signal to locate and load the library by hand before
        // any other native method runs. The boolean it returns is ignored here.
        try {
          checkversion();
        }
        catch (java.lang.UnsatisfiedLinkError e) {
          // reload_library swallows its own failures except a final UnsatisfiedLinkError from
          // System.loadLibrary, which then escapes this initializer and makes the class unusable.
          reload_library ();
          
        }

    }
    /** Method called by native implementations to set the native_env variable
     * @param e Value to assign to native_env
     */
    private void set(long e)
    { native_env = e; }

    /** Method called by native implementations to get the native_env variable
     * @return Value of native_env
     */
    public  long get()
    { return native_env; }

    /** Creates a new native environment object and returns a handle to it
     * @param licpath The directory of the main PRIVELIX License File. options:privelix.licensepath
     * @return Handle to native object.
     */
    private static native long createEnv(String licpath, boolean useDebugLib);

    /** Used internally disposes all internal resources held in a native environment object.
     * Notice that the object handle must have been created with a call to createEnv.
     * @param nativeEnvHandle Native handle to environment object
     */
    private static native void deleteEnv(long nativeEnvHandle);
    /** Used internally attaches a stream identified by streamtype to the native environment object
     * @param nativeEnvHandle Native handle to environment object
     * @param streamtype type of stream to attach to environment object
     */
    private native void attachStream(long nativeEnvHandle, int streamtype);
    /** Used internally detaches a currently attached stream from the native environment object
     * @param nativeEnvHandle Native handle to environment object
     * @param streamtype type of stream to attach to environment object
     */
    private native void detachStream(long nativeEnvHandle, int streamtype);

    /**
     * Called back from native code with output for one stream type. Indices at or beyond the array
     * length, or a slot with no handler, drop the message silently.
     */
    private void stream_func(int whichstream, String msg) {
      if (whichstream < stream.length && stream[whichstream] != null) {
        stream[whichstream].print(msg);
      }
    }

    /** Create a environment object. No code is passed to the optimizer or license server. */
    public Env() { this(null,false); }
    /** Create a environment object
     * @param licpath The directory of the main PRIVELIX License File. options:privelix.licensepath
     */
    public Env(String licpath) { this(licpath,false); }

    /** Create a environment object. No code is passed to the optimizer or license server. 
     * @param useDebugLib Use the debug DLL.
     */
    public Env(boolean useDebugLib) { this(null,useDebugLib); }
    /** Create a environment object. No code is passed to the optimizer or license server. 
     * @param licpath The directory of the main PRIVELIX License File. options:privelix.licensepath
     * @param useDebugLib Use the debug DLL.
     */
    public Env(String licpath,boolean useDebugLib) {
      // The handle is stored before the stream array exists, so a callback arriving during
      // createEnv would find stream still null.
      this.native_env = createEnv(licpath,useDebugLib);
      // Four slots, indexed by streamtype.getValue(); every value of that enum must lie below 4 or
      // set_Stream indexes out of bounds.
      this.stream     = new Stream[4]; 
    } 



    /** 
        Sets a logging handler for the stream type.
                
        @param stream Pass the stream handler, or null to disable output
        @param sst identifies the tpe of stream (e.g. what and how the returned string is used)
    */
    public synchronized void set_Stream(streamtype sst, Stream stream) { 
     
      // The enum value doubles as the native stream id and as the index into this.stream.
      final int streamtype = sst.getValue();

      /* Detach current listener (if any) */
      detachStream(native_env,streamtype);
      
      // The native side is detached first, so no callback can reach a handler that is being
      // replaced.
      if (this.stream[streamtype] != null) {
        this.stream[streamtype] = null;
        
      }
      
      if (stream != null) {
        // The handler is stored before attachStream so that the first callback after attaching
        // already finds it.
        this.stream[streamtype] = stream; /* needed so stream can be called back with content */
        
        // Only attached when a handler is given; passing null leaves the stream detached, which
        // disables output.
        attachStream(native_env,streamtype);
      }
    
    } 

    /** Connect a logging handler for the stream type. stream can be null, in
     * which case logging is disabled.

     * @param stream Pass the stream handler, or null to disable output
     * @param streamtype identifies the tpe of stream (e.g. what and how the returned string is used)
*/
    public void connectStream(Stream stream,streamtype streamtype) 
    { set_Stream(streamtype,stream); }

    /**
       Removes streams, cleans up resources. 
    */
    @Override
    protected void finalize()  {
      // A zero handle marks an environment already disposed, so finalize, dispose and close may
      // each be called repeatedly and only the first call frees the native object.
      if (native_env != 0) {
        // Streams are detached while the handle is still valid, before deleteEnv frees it.
        this.cleanup();
   
        deleteEnv(native_env);
        // Zeroing the handle makes later calls skip deleteEnv; methods that pass native_env
        // afterwards hand zero to the native side.
        native_env = 0;
      }
    }

    /**
       Removes streams, cleans up resources. 
    */
    public void cleanup() {
        /* Detach current listener (if any) */  
        streamtype[] strlist = streamtype.values();
        // Setting every stream type to null detaches it natively and clears its handler slot.
        for(streamtype str : strlist) set_Stream(str,null);
    }

    /**
      Remove streams, cleans up resources.
       */
    public void dispose() { 
      // Runs the same release path as the garbage collector would, but at once and under the
      // caller's control.
      this.finalize();
    } 

    /**
       Check if the library version is compatible.
    */
    public static native boolean checkversion();

    /**
       Computes $y\leftarrow \alpha x + y$
       @param n Length of vector
       @param a Alpha
       @param x Vector
       @param y Vector
    */
    private native void p_axpy(long nativeEnv,int n,double a,double[] x,double[] y);
    /**
  Check in all remaining floating licenses immediately (deprecated).
    */
    private native void p_checkinall(long nativeEnv);
    /**
  Check in an individual feature license (deprecated).
      @param feature 
    */
    private native void p_checkinlicense(long nativeEnv,int feature);
    /**
  Check out an individual feature license from the license server if
  feature is a floating license (deprecated).
      @param feature 
    */
    private native void p_checkoutlicense(long nativeEnv,int feature);
    /**
  Computes sparse cholesky decomposition of the matrix.
      @param n 
      @param maxfill 
      @param tol 
      @param anzc 
      @param aptrc 
      @param asubc 
      @param avalc 
      @param perm 
      @param diag 
      @param lnzc 
      @param lptrc 
      @param lensubnval 
      @param lsubc 
      @param lvalc 
    */
    private native void p_computesparsecholesky(long nativeEnv,int n,int maxfill,double tol,int numanz,int[] anzc,long[] aptrc,int[] asubc,double[] avalc,int[][] perm,double[][] diag,int[][] lnzc,long[][] lptrc,long[] lensubnval,int[][] lsubc,double[][] lvalc);
    private native void p_dot(long nativeEnv,int n,double[] x,double[] y,double[] xty);
    /**
  Prints the log C API introduction
      @param eeitype 
    */
    private native void p_echointro(long nativeEnv,int eeitype);
    /**
      @param expiry 
    */
    private native void p_expirylicenses(long nativeEnv,long[] expiry);
    private native void p_gemm(long nativeEnv,int transa,int transb,int m,int n,int k,double alpha,double[] a,double[] b,double beta,double[] c);
    private native void p_gemv(long nativeEnv,int transa,int m,int n,double alpha,double[] a,double[] x,double beta,double[] y);
    /**
  Obtains a symbolic representation corresponding to a response code.
      @param code 
      @param symbol 
      @param desc 
    */
    private static native void p_getcodedesc(int code,byte[] symbol,byte[] desc);
    /**
  Obtains PRIVELIX version information.
      @param major 
      @param minor 
      @param revision 
    */
    private static native void p_getversion(int[] major,int[] minor,int[] revision);
    /**
  Clear all env caches and references.
    */
    private static native void p_licensecleanup();
    /**
  Sets a logging redirect to a file
      @param whichstream 
      @param filename 
      @param appendfile 
    */
    private native void p_linkfiletoenvstream(long nativeEnv,int whichstream,String filename,int appendfile);
    /**
  Solve all tasks in the array:
      @param nativeEnv 
      @param usepresolve 
      @param maxtime 
      @param numthreads 
      @param numtask 
      @param task 
      @param trmcode 
      @param rcode 
    */
    private native void p_optimizebatch(long nativeEnv,boolean usepresolve,double maxtime,int numthreads,long numtask,long[] task,int[] trmcode,int[] rcode);
    private native void p_potrf(long nativeEnv,int uplotype,int n,double[] a);
    /**
  Input license keys (deprecated).
      @param code 
    */
    private native void p_putlicensecode(long nativeEnv,int[] code);
    /**
  Enable debugging information for the license system.
      @param licdebug 
    */
    private native void p_putlicensedebug(long nativeEnv,int licdebug);
    /**
  Used to set value of the license path parameter
      @param path 
    */
    private native void p_putlicensepath(long nativeEnv,String path);
    /**
  Specifies if PRIVELIX should wait for an available license
  if no license is available.
      @param liswait 
    */
    private native void p_putlicensewait(long nativeEnv,int liswait);
    /**
  Reset license expiry information.
    */
    private native void p_resetexpirylicenses(long nativeEnv);
    /**
  Solves a lower triangular linear system LX=B, with B and X dense matrices.
      @param transpose 
      @param n 
      @param lnzc 
      @param lptrc 
      @param lenlsubnval 
      @param lsubc 
      @param lvalc 
      @param b 
    */
    private native void p_sparsetriangularsolvedense(long nativeEnv,int transpose,int n,int[] lnzc,long[] lptrc,long lenlsubnval,int[] lsubc,double[] lvalc,double[] b);
    /**
  Computes the eigenvalues of a real symmetric matrix.
      @param uplotype 
      @param n 
      @param a 
      @param w 
    */
    private native void p_syeig(long nativeEnv,int uplotype,int n,double[] a,double[] w);
    private native void p_syevd(long nativeEnv,int uplotype,int n,double[] a,double[] w);
    /**
  Computes a rank-k update of a symmetric matrix.
      @param uplotype 
      @param transpose 
      @param n 
      @param k 
      @param alpha 
      @param a 
      @param beta 
      @param c 
    */
    private native void p_syrk(long nativeEnv,int uplotype,int transpose,int n,int k,double alpha,double[] a,double beta,double[] c);

    /** Computes $y\leftarrow \alpha x + y$
     * @param n Length of vector
     * @param a Alpha
     * @param x Vector
     * @param y Vector
     * @throws Error If an error occurs
      */

    public synchronized void axpy(int n,double a,double[] x,double[] y)  throws Error
    {
        // Each array is first checked for null and then for holding at least n elements; longer
        // arrays are accepted and only the first n entries are used.
        if ( x == null )
            throw new NullPointerException("Argument x in axpy is null");
        if ( x != null && x.length < n )
          throw new ArrayLengthException("axpy","x");
        if ( y == null )
            throw new NullPointerException("Argument y in axpy is null");
        if ( y != null && y.length < n )
          throw new ArrayLengthException("axpy","y");
        
        // y is passed as the output array and is overwritten in place.
        p_axpy(native_env,n,a,x,y);
    }

    /** Check in all remaining floating licenses immediately (deprecated).    
     * @throws Error If an error occurs
      */

    public synchronized void checkinall()  throws Error
    {
        
        p_checkinall(native_env);
    }

    /** Check in an individual feature license (deprecated).    
     * @param feature 
     * @throws Error If an error occurs
      */

    public synchronized void checkinlicense(feature feature)  throws Error
    {
        
        p_checkinlicense(native_env,feature.getValue());
    }

    /** Check out an individual feature license from the license server if
 feature is a floating license (deprecated).    
     * @param feature 
     * @throws Error If an error occurs
      */

    public synchronized void checkoutlicense(feature feature)  throws Error
    {
        
        p_checkoutlicense(native_env,feature.getValue());
    }

    /** Computes sparse cholesky decomposition of the matrix.    
     * @param n 
     * @param maxfill 
     * @param tol 
     * @param anzc 
     * @param aptrc 
     * @param asubc 
     * @param avalc 
     * @param perm 
     * @param diag 
     * @param lnzc 
     * @param lptrc 
     * @param lensubnval 
     * @param lsubc 
     * @param lvalc 
     * @throws Error If an error occurs
      */

    public synchronized void computesparsecholesky(int n,int maxfill,double tol,int[] anzc,long[] aptrc,int[] asubc,double[] avalc,int[][] perm,double[][] diag,int[][] lnzc,long[][] lptrc,long[] lensubnval,int[][] lsubc,double[][] lvalc)  throws Error
    {
        // Check lengths
int maxnumanz_tmp = -1;
        // aptrc and anzc must have equal lengths; the first non-null one fixes the count, and a
        // mismatch in the second throws.
        if (aptrc != null) {
          if (maxnumanz_tmp < 0) 
            maxnumanz_tmp = aptrc.length;
          else if (maxnumanz_tmp != aptrc.length) 
            throw new ArrayLengthException("computesparsecholesky","aptrc");
        }
        if (anzc != null) {
          if (maxnumanz_tmp < 0) 
            maxnumanz_tmp = anzc.length;
          else if (maxnumanz_tmp != anzc.length) 
            throw new ArrayLengthException("computesparsecholesky","anzc");
        }
        // The null check comes after the length comparison, so a null anzc passes the comparison
        // and is rejected only here.
        if ( anzc == null )
            throw new NullPointerException("Argument anzc in computesparsecholesky is null");
        // Count of columns given by the shared length of anzc and aptrc, for example 5 when both
        // hold 5 entries.
        final int maxnumanz = maxnumanz_tmp;
        if ( aptrc == null )
            throw new NullPointerException("Argument aptrc in computesparsecholesky is null");
        if ( asubc == null )
            throw new NullPointerException("Argument asubc in computesparsecholesky is null");
        if ( avalc == null )
            throw new NullPointerException("Argument avalc in computesparsecholesky is null");
        if ( perm == null )
            throw new NullPointerException("Argument perm in computesparsecholesky is null");
        if ( diag == null )
            throw new NullPointerException("Argument diag in computesparsecholesky is null");
        if ( lnzc == null )
            throw new NullPointerException("Argument lnzc in computesparsecholesky is null");
        if ( lptrc == null )
            throw new NullPointerException("Argument lptrc in computesparsecholesky is null");
        
        // resolve referenced variables
long  tmp_lensubnval[] = lensubnval;
        // lensubnval is a one-element output holder; a null array throws NullPointerException here
        // on length.
        if (tmp_lensubnval.length != 1 )
          throw new ArrayLengthException("computesparsecholesky","lensubnval");
        if ( lsubc == null )
            throw new NullPointerException("Argument lsubc in computesparsecholesky is null");
        if ( lvalc == null )
            throw new NullPointerException("Argument lvalc in computesparsecholesky is null");
        
        // perm, diag, lnzc, lptrc, lsubc and lvalc are two-dimensional so the native side can put
        // newly allocated result arrays into their first slot.
        p_computesparsecholesky(native_env,n,maxfill,tol,maxnumanz,anzc,aptrc,asubc,avalc,perm,diag,lnzc,lptrc,tmp_lensubnval,lsubc,lvalc);
    }

    /**
     * Computes the dot product of the first n entries of x and y and stores it in xty[0].
     */
    public synchronized void dot(int n,double[] x,double[] y,double[] xty)  throws Error
    {
        if ( x == null )
            throw new NullPointerException("Argument x in dot is null");
        if ( x != null && x.length < n )
          throw new ArrayLengthException("dot","x");
        if ( y == null )
            throw new NullPointerException("Argument y in dot is null");
        if ( y != null && y.length < n )
          throw new ArrayLengthException("dot","y");
        
        // resolve referenced variables
double  tmp_xty[] = xty;
        // xty must have exactly one element to receive the result; a null xty throws here on
        // length.
        if (tmp_xty.length != 1 )
          throw new ArrayLengthException("dot","xty");
        
        p_dot(native_env,n,x,y,tmp_xty);
    }

    /** Prints the log C API introduction    
     * @param eeitype 
     * @throws Error If an error occurs
      */

    public synchronized void echointro(int eeitype)  throws Error
    {
        
        p_echointro(native_env,eeitype);
    }

    /**     
     * @param expiry 
     * @throws Error If an error occurs
      */

    public synchronized void expirylicenses(long[] expiry)  throws Error
    {
        
        // resolve referenced variables
long  tmp_expiry[] = expiry;
        // expiry is a one-element output holder for the native result.
        if (tmp_expiry.length != 1 )
          throw new ArrayLengthException("expirylicenses","expiry");
        
        p_expirylicenses(native_env,tmp_expiry);
    }

    /**
     * Dense matrix product, with a sized m by k, b sized k by n and c sized m by n. Only the
     * element count is checked, so the shapes are not validated against transa or transb. For
     * example, m=2, n=3, k=4 needs at least 8, 12 and 6 entries.
     */
    public synchronized void gemm(transpose transa,transpose transb,int m,int n,int k,double alpha,double[] a,double[] b,double beta,double[] c)  throws Error
    {
        if ( a == null )
            throw new NullPointerException("Argument a in gemm is null");
        // m*k is computed in int and can overflow for large dimensions, wrapping to a small or
        // negative bound.
        if ( a != null && a.length < m*k )
          throw new ArrayLengthException("gemm","a");
        if ( b == null )
            throw new NullPointerException("Argument b in gemm is null");
        if ( b != null && b.length < k*n )
          throw new ArrayLengthException("gemm","b");
        if ( c == null )
            throw new NullPointerException("Argument c in gemm is null");
        if ( c != null && c.length < m*n )
          throw new ArrayLengthException("gemm","c");
        
        p_gemm(native_env,transa.getValue(),transb.getValue(),m,n,k,alpha,a,b,beta,c);
    }

    /**
     * Dense matrix-vector product with a being m by n.
     */
    public synchronized void gemv(transpose transa,int m,int n,double alpha,double[] a,double[] x,double beta,double[] y)  throws Error
    {
        if ( a == null )
            throw new NullPointerException("Argument a in gemv is null");
        if ( a != null && a.length < n*m )
          throw new ArrayLengthException("gemv","a");
        if ( x == null )
            throw new NullPointerException("Argument x in gemv is null");
        // Without transposition x needs n entries and y needs m; with transposition the roles
        // swap. For example, m=2, n=3 untransposed needs x of 3 and y of 2.
        if ( x != null && x.length < ((transa == transpose.no) ? n : m) )
          throw new ArrayLengthException("gemv","x");
        if ( y == null )
            throw new NullPointerException("Argument y in gemv is null");
        if ( y != null && y.length < ((transa == transpose.no) ? m : n) )
          throw new ArrayLengthException("gemv","y");
        
        p_gemv(native_env,transa.getValue(),m,n,alpha,a,x,beta,y);
    }

    /** Obtains a symbolic representation corresponding to a response code.    
     * @param code 
     * @param symname 
     * @param desc 
     * @throws Error If an error occurs
      */

    public static void getcodedesc(rescode code,StringBuffer symname,StringBuffer desc)  throws Error
    {
        
        // resolve referenced variables
final byte tmp_symname[] = new byte[1024];
                // Both buffers hold 1024 bytes; the native side is expected to fill them with
                // zero-terminated text.
                final byte tmp_desc[]    = new byte[1024];
        
        p_getcodedesc(code.getValue(),tmp_symname,tmp_desc);
        
        int i;
// Scans for the terminating zero byte; if none is found, the whole buffer is taken.
for ( i = 0; i < tmp_symname.length && tmp_symname[i] != (byte)0; ++ i) ;
        String tmp_symname_str = null; 
        // UTF-8 is always supported by the platform, so the empty catch is not reached in
        // practice.
        try { tmp_symname_str = new String(tmp_symname,0,i,"UTF-8");}
        catch (java.io.UnsupportedEncodingException e) {}
        symname.append(tmp_symname_str);
        
        
for ( i = 0; i < tmp_desc.length && tmp_desc[i] != (byte)0; ++ i) ;
        String tmp_desc_str = null; 
        try { tmp_desc_str = new String(tmp_desc,0,i,"UTF-8");}
        catch (java.io.UnsupportedEncodingException e) {}
        desc.append(tmp_desc_str);
        
    }

    /** Obtains PRIVELIX version information.    
     * @param major 
     * @param minor 
     * @param revision 
     * @throws Error If an error occurs
      */

    public static void getversion(int[] major,int[] minor,int[] revision)  throws Error
    {
        
        // resolve referenced variables
int  tmp_major[] = major;
        // Each out-parameter must be a one-element array that receives its version number.
        if (tmp_major.length != 1 )
          throw new ArrayLengthException("getversion","major");
        int  tmp_minor[] = minor;
        if (tmp_minor.length != 1 )
          throw new ArrayLengthException("getversion","minor");
        int  tmp_revision[] = revision;
        if (tmp_revision.length != 1 )
          throw new ArrayLengthException("getversion","revision");
        
        p_getversion(tmp_major,tmp_minor,tmp_revision);
    }

    /** Clear all env caches and references.     
     * @throws Error If an error occurs
      */

    public static void licensecleanup()  throws Error
    {
        
        p_licensecleanup();
    }

    /** Sets a logging redirect to a file    
     * @param whichstream 
     * @param filename 
     * @param appendfile 
     * @throws Error If an error occurs
      */

    public synchronized void linkfiletostream(streamtype whichstream,String filename,int appendfile)  throws Error
    {
        
        p_linkfiletoenvstream(native_env,whichstream.getValue(),filename,appendfile);
    }

    /** Solve all tasks in the array:    
     * @param usepresolve 
     * @param maxtime 
     * @param numthreads 
     * @param task 
     * @param trmcode 
     * @param rcode 
     * @throws Error If an error occurs
      */

    public synchronized void optimizebatch(boolean usepresolve,double maxtime,int numthreads,Task[] task,rescode[] trmcode,rescode[] rcode)  throws Error
    {
        // Check lengths
long numtask_tmp = -1;
        // With only one array involved, the count is simply task.length, so the later mismatch
        // check can never fire.
        if (task != null) {
          if (numtask_tmp < 0) 
            numtask_tmp = task.length;
          else if (numtask_tmp != task.length) 
            throw new ArrayLengthException("optimizebatch","task");
        }
        // A null task array is rejected here, after the count has already been derived.
        if ( task == null )
            throw new NullPointerException("Argument task in optimizebatch is null");
        if ( task != null && task.length < numtask_tmp )
          throw new ArrayLengthException("optimizebatch","task");
        final long numtask = numtask_tmp;
        
        // resolve referenced variables
long  tmp_task_[] = (task == null) ? null : new long[task.length];
        if (task != null)
        for(int tmp_task_i=0; tmp_task_i<task.length; ++tmp_task_i)
        { 
          // Every element must be a Task; its native handle is collected in the same order for the
          // batch call.
          if ( task[tmp_task_i] == null )
            throw new NullPointerException("Element in argument task in optimizebatch is null");
            tmp_task_[tmp_task_i] = task[tmp_task_i].native_task;
        }
        if ( trmcode == null )
            throw new NullPointerException("Argument trmcode in optimizebatch is null");
        // trmcode and rcode may be longer than the task array; they are sized from their own
        // length and converted back over that whole length.
        if ( trmcode != null && trmcode.length < numtask )
          throw new ArrayLengthException("optimizebatch","trmcode");
        int  tmp_trmcode[]    = (trmcode    == null) ? null : new int[trmcode.length];
        if ( rcode == null )
            throw new NullPointerException("Argument rcode in optimizebatch is null");
        if ( rcode != null && rcode.length < numtask )
          throw new ArrayLengthException("optimizebatch","rcode");
        int  tmp_rcode[]    = (rcode    == null) ? null : new int[rcode.length];
        
        // Results come back as raw ints and are translated to rescode afterwards, entry by entry.
        p_optimizebatch(native_env,usepresolve,maxtime,numthreads,numtask,tmp_task_,tmp_trmcode,tmp_rcode);
        if (trmcode != null)
        for(int tmp_trmcode_i=0; tmp_trmcode_i<tmp_trmcode.length;++tmp_trmcode_i)
        {
          // Every slot is overwritten, including slots beyond numtask, which receive the
          // conversion of whatever the native side left there, zero unless written.
          trmcode[tmp_trmcode_i] = rescode.fromValue(tmp_trmcode[tmp_trmcode_i]);
        }
        
        if (rcode != null)
        for(int tmp_rcode_i=0; tmp_rcode_i<tmp_rcode.length;++tmp_rcode_i)
        {
          rcode[tmp_rcode_i] = rescode.fromValue(tmp_rcode[tmp_rcode_i]);
        }
    }

    public synchronized void potrf(uplo uplotype,int n,double[] a)  throws Error
    {
        if ( a == null )
            throw new NullPointerException("Argument a in potrf is null");
        // a must hold an n by n matrix, i.e. at least n*n entries; the factor is written back into
        // a.
        if ( a != null && a.length < n*n )
          throw new ArrayLengthException("potrf","a");
        
        p_potrf(native_env,uplotype.getValue(),n,a);
    }

    /** Input license keys (deprecated).    
     * @param code 
     * @throws Error If an error occurs
      */

    public synchronized void putlicensecode(int[] code)  throws Error
    {
        // null is passed through unchecked; a non-null code needs at least 21 entries.
        if ( code != null && code.length < 21 )
          throw new ArrayLengthException("putlicensecode","code");
        
        p_putlicensecode(native_env,code);
    }

    /** Enable debugging information for the license system.    
     * @param licdebug 
     * @throws Error If an error occurs
      */

    public synchronized void putlicensedebug(int licdebug)  throws Error
    {
        
        p_putlicensedebug(native_env,licdebug);
    }

    /** Used to set value of the license path parameter    
     * @param licensepath 
     * @throws Error If an error occurs
      */

    public synchronized void putlicensepath(String licensepath)  throws Error
    {
        // The path is required here, unlike the constructor, where licpath may be null.
        if ( licensepath == null )
            throw new NullPointerException("Argument licensepath in putlicensepath is null");
        
        p_putlicensepath(native_env,licensepath);
    }

    /** Specifies if PRIVELIX should wait for an available license
 if no license is available.    
     * @param liswait 
     * @throws Error If an error occurs
      */

    public synchronized void putlicensewait(int liswait)  throws Error
    {
        
        p_putlicensewait(native_env,liswait);
    }

    /** Reset license expiry information.     
     * @throws Error If an error occurs
      */

    public synchronized void resetexpirylicenses()  throws Error
    {
        
        p_resetexpirylicenses(native_env);
    }

    /** Solves a lower triangular linear system LX=B, with B and X dense matrices.    
     * @param transpose 
     * @param lnzc 
     * @param lptrc 
     * @param lsubc 
     * @param lvalc 
     * @param b 
     * @throws Error If an error occurs
      */

    public synchronized void sparsetriangularsolvedense(transpose transpose,int[] lnzc,long[] lptrc,int[] lsubc,double[] lvalc,double[] b)  throws Error
    {
        // Check lengths
int n_tmp = -1;
        // lptrc, b and lnzc must all have the same length, and that common length becomes n. For
        // example, a 4-column factor needs all three of length 4.
        if (lptrc != null) {
          if (n_tmp < 0) 
            n_tmp = lptrc.length;
          else if (n_tmp != lptrc.length) 
            throw new ArrayLengthException("sparsetriangularsolvedense","lptrc");
        }
        if (b != null) {
          if (n_tmp < 0) 
            n_tmp = b.length;
          else if (n_tmp != b.length) 
            throw new ArrayLengthException("sparsetriangularsolvedense","b");
        }
        if (lnzc != null) {
          if (n_tmp < 0) 
            n_tmp = lnzc.length;
          else if (n_tmp != lnzc.length) 
            throw new ArrayLengthException("sparsetriangularsolvedense","lnzc");
        }
        // These checks run after the length comparison; the less-than tests can no longer fail
        // once lengths matched.
        if ( lnzc == null )
            throw new NullPointerException("Argument lnzc in sparsetriangularsolvedense is null");
        if ( lnzc != null && lnzc.length < n_tmp )
          throw new ArrayLengthException("sparsetriangularsolvedense","lnzc");
        if ( lptrc == null )
            throw new NullPointerException("Argument lptrc in sparsetriangularsolvedense is null");
        if ( lptrc != null && lptrc.length < n_tmp )
          throw new ArrayLengthException("sparsetriangularsolvedense","lptrc");
        // If lptrc, b and lnzc were all null, n stays -1, but the null checks above already reject
        // that case.
        final int n = n_tmp;
        
        // resolve referenced variables
long lenlsubnval_tmp = -1;
        // lsubc and lvalc must have equal lengths, which give lenlsubnval, the number of stored
        // entries of the factor.
        if (lsubc != null) {
          if (lenlsubnval_tmp < 0) 
            lenlsubnval_tmp = lsubc.length;
          else if (lenlsubnval_tmp != lsubc.length) 
            throw new ArrayLengthException("sparsetriangularsolvedense","lsubc");
        }
        if (lvalc != null) {
          if (lenlsubnval_tmp < 0) 
            lenlsubnval_tmp = lvalc.length;
          else if (lenlsubnval_tmp != lvalc.length) 
            throw new ArrayLengthException("sparsetriangularsolvedense","lvalc");
        }
        if ( lsubc == null )
            throw new NullPointerException("Argument lsubc in sparsetriangularsolvedense is null");
        if ( lsubc != null && lsubc.length < lenlsubnval_tmp )
          throw new ArrayLengthException("sparsetriangularsolvedense","lsubc");
        if ( lvalc == null )
            throw new NullPointerException("Argument lvalc in sparsetriangularsolvedense is null");
        if ( lvalc != null && lvalc.length < lenlsubnval_tmp )
          throw new ArrayLengthException("sparsetriangularsolvedense","lvalc");
        final long lenlsubnval = lenlsubnval_tmp;
        if ( b == null )
            throw new NullPointerException("Argument b in sparsetriangularsolvedense is null");
        if ( b != null && b.length < n )
          throw new ArrayLengthException("sparsetriangularsolvedense","b");
        
        // b is the right-hand side on entry and is overwritten with the solution.
        p_sparsetriangularsolvedense(native_env,transpose.getValue(),n,lnzc,lptrc,lenlsubnval,lsubc,lvalc,b);
    }

    /** Computes the eigenvalues of a real symmetric matrix.    
     * @param uplotype 
     * @param n 
     * @param a 
     * @param w 
     * @throws Error If an error occurs
      */

    public synchronized void syeig(uplo uplotype,int n,double[] a,double[] w)  throws Error
    {
        if ( a == null )
            throw new NullPointerException("Argument a in syeig is null");
        // a holds an n by n matrix and w receives the n eigenvalues.
        if ( a != null && a.length < n*n )
          throw new ArrayLengthException("syeig","a");
        if ( w == null )
            throw new NullPointerException("Argument w in syeig is null");
        if ( w != null && w.length < n )
          throw new ArrayLengthException("syeig","w");
        
        p_syeig(native_env,uplotype.getValue(),n,a,w);
    }

    /**
     * Same argument rules as syeig: a of at least n*n entries and w of at least n entries.
     */
    public synchronized void syevd(uplo uplotype,int n,double[] a,double[] w)  throws Error
    {
        if ( a == null )
            throw new NullPointerException("Argument a in syevd is null");
        if ( a != null && a.length < n*n )
          throw new ArrayLengthException("syevd","a");
        if ( w == null )
            throw new NullPointerException("Argument w in syevd is null");
        if ( w != null && w.length < n )
          throw new ArrayLengthException("syevd","w");
        
        p_syevd(native_env,uplotype.getValue(),n,a,w);
    }

    /** Computes a rank-k update of a symmetric matrix.    
     * @param uplotype 
     * @param transpose 
     * @param n 
     * @param k 
     * @param alpha 
     * @param a 
     * @param beta 
     * @param c 
     * @throws Error If an error occurs
      */

    public synchronized void syrk(uplo uplotype,transpose transpose,int n,int k,double alpha,double[] a,double beta,double[] c)  throws Error
    {
        if ( a == null )
            throw new NullPointerException("Argument a in syrk is null");
        // a is checked only for n*k entries regardless of transpose, and c must hold an n by n
        // result.
        if ( a != null && a.length < n*k )
          throw new ArrayLengthException("syrk","a");
        if ( c == null )
            throw new NullPointerException("Argument c in syrk is null");
        if ( c != null && c.length < n*n )
          throw new ArrayLengthException("syrk","c");
        
        p_syrk(native_env,uplotype.getValue(),transpose.getValue(),n,k,alpha,a,beta,c);
    }
/** Identical to the dispose method. */
    @Override
    public void close() {
      // Goes through finalize, so close after dispose does nothing more.
      dispose();
    }
    public static void reload_library() {
      // Base name of the JNI library; the platform prefix and suffix are added below.
      final String libname = "privelixjava10_2";
      try {

          String osName    = System.getProperty("os.name");
          String osArch    = System.getProperty("os.arch");


          String libpostfix = "";
          final String libprefix;

          // Chooses file naming by OS: lib…jnilib on macOS, plain …dll on Windows, lib…so
          // otherwise.
          if(osName.contains("OS X")) {
              libpostfix = ".jnilib";
              libprefix  = "lib";
          }
          else if (osName.contains("Windows")) {
              libpostfix = ".dll";
              libprefix  = "";
          }
          else {
              libpostfix = ".so";
              libprefix  = "lib";
          }
          
          // Location of the jar or class directory Env was loaded from, percent-encoded as a URL
          // path.
          String codepath    = Env.class.getProtectionDomain().getCodeSource().getLocation().getPath();

          // Decoding turns escapes such as %20 back into spaces so the file path exists on disk.
          codepath = URLDecoder.decode(codepath,"UTF-8");
          /* ----------------------------------------------------------------------
           * Work out the directory relative the this file
           * ---------------------------------------------------------------------- */
          String codeparent = new File(codepath).getParentFile().getPath();
          File codedir = new File(codeparent); 


          // On Windows the solver DLL is loaded from the same directory first, so the JNI library
          // can resolve it; i386 selects the 32-bit name.
          if (osName.contains("Windows")) {
            try {
              if ("i386".equals(osArch))  {
                    File syslibdir = new File(codedir,"privelix/*{version:MAJOR}*/_/*{version:MINOR}*/.dll");
                    System.load(syslibdir.getPath());
              } else {
                    File syslibdir = new File(codedir,"privelix64_/*{version:MAJOR}*/_/*{version:MINOR}*/.dll");
                    System.load(syslibdir.getPath());
              }
            }
            catch (java.lang.UnsatisfiedLinkError e) {
              // When the solver DLL cannot be loaded here, the JNI library next to the jar is
              // still tried below.
            }
          }

          // Looks for the JNI library next to the jar.
          File libdir = new File(codedir,libprefix+libname+libpostfix);
          System.load(libdir.getPath());
      }
      catch (java.lang.UnsatisfiedLinkError ule) {
          // Falls back to the library search path when no library sits next to the jar.
          System.loadLibrary(libname);
      }
      catch (UnsupportedEncodingException e) {
      }
    }

}
