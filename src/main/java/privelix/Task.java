package privelix;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;

public final class Task implements Closeable {
    static {
        // The native library version is checked once, when the class loads, before any task can be
        // created.
        Env.checkversion();
    }
    /**
     * Handle to the native optimization task. Every wrapper below passes it to a p_ native call,
     * and each public method is synchronized on this object, so only one thread at a time reaches
     * the native task through this instance.
     */
    long native_task;
    /**
     * Counts how many of progress, datacallback and itgsolcallback are non-null. All three share
     * one native progress hook: it is attached when the count goes from 0 to 1 and detached when
     * it returns to 0.
     */
    private int cbsattached;

    private Progress progress;
    private DataCallback datacallback;
    private ItgSolutionCallback itgsolcallback;
    private Stream[] stream;

    private native void attachStream(long task, int whichstream);
    private native void detachStream(long task, int whichstream);

    private native void attachProgress(long task);
    private native void detachProgress(long task);

    private native void p_writedatastream(long t, int format, int compress, java.io.OutputStream os);

    /**
     * The lock and the zero check make release happen at most once, whether it is triggered by
     * dispose or by the garbage collector. Callbacks and streams are detached before the native
     * task is deleted, so no native call can reach a half-destroyed task.
     */
    protected void finalize() {
      synchronized(this) {
        if (native_task != 0) {
            cleanup();
            p_deleteTask(native_task);
            // Zeroing the handle marks the task as released. Later calls on this object pass 0 to
            // native code.
            native_task = 0;
        }
      }
    }

    /**
     * Releases the native task right away instead of waiting for finalization. Calling it more
     * than once is harmless.
     */
    public void dispose() {
        finalize();
    }

    /**
     * This is called from native code for an attached channel. Indices outside the array, or slots
     * with no stream, drop the message silently.
     */
    private void stream_func(int whichstream, String msg) {
        if (whichstream < stream.length && stream[whichstream] != null) {
            stream[whichstream].print(msg);
        }
    }

    /**
     * This is called from native code during a solve while the progress hook is attached. Each
     * callback that is set gets the call: the integer-solution callback only when a new integer
     * solution comes with it. A non-zero return asks the native side to stop.
     */
    private int progress_func(int code, double[] douinf, int[] intinf, long[] lintinf, double[] itgsol) {
        callbackcode caller = callbackcode.fromValue(code);
        int stop = 0;
        if (progress != null) {
            stop |= progress.progress(caller);
        }
        if (datacallback != null) {
            stop |= datacallback.callback(caller, douinf, intinf, lintinf);
        }
        if (itgsolcallback != null && itgsol != null) {
            itgsolcallback.callback(itgsol);
        }
        return stop;
    }

    /**
     * If a callback is already set, replacing it with another keeps the count unchanged, and only
     * passing null decrements it. If none is set, only a non-null value increments it. The attach
     * or detach call is made whenever the count sits at its threshold after the update.
     */
    public synchronized void set_Progress(Progress progress) {
        if (this.progress != null) {
            this.progress = progress;
            if (this.progress == null) {
                cbsattached--;
            }
            if (cbsattached == 0) {
                detachProgress(native_task);
            }
        } else {
            this.progress = progress;
            if (this.progress != null) {
                cbsattached++;
            }
            // This check also runs when null replaces null. If another callback kind keeps the
            // count at 1, the native hook is attached again.
            if (cbsattached == 1) {
                attachProgress(native_task);
            }
        }
    }

    @Deprecated
    public synchronized void set_Progress(DataCallback progress) {
        set_InfoCallback(progress);
    }

    /**
     * This follows the same counting rules as set_Progress(Progress), but for the data callback
     * slot.
     */
    public synchronized void set_InfoCallback(DataCallback progress) {
        if (this.datacallback != null) {
            this.datacallback = progress;
            if (this.datacallback == null) {
                cbsattached--;
            }
            if (cbsattached == 0) {
                detachProgress(native_task);
            }
        } else {
            this.datacallback = progress;
            if (this.datacallback != null) {
                cbsattached++;
            }
            if (cbsattached == 1) {
                attachProgress(native_task);
            }
        }
    }

    /**
     * This follows the same counting rules for the integer-solution callback slot. unset_Progress
     * does not clear this slot.
     */
    public synchronized void set_ItgSolutionCallback(ItgSolutionCallback progress) {
        if (this.itgsolcallback != null) {
            this.itgsolcallback = progress;
            if (this.itgsolcallback == null) {
                cbsattached--;
            }
            if (cbsattached == 0) {
                detachProgress(native_task);
            }
        } else {
            this.itgsolcallback = progress;
            if (this.itgsolcallback != null) {
                cbsattached++;
            }
            if (cbsattached == 1) {
                attachProgress(native_task);
            }
        }
    }

    /**
     * Clears only the progress and data callbacks, decrementing the shared count once for each one
     * that was set. The native hook stays attached while an integer-solution callback remains.
     */
    public synchronized void unset_Progress() {
        if (progress != null || datacallback != null) {
            if (progress != null) {
                progress = null;
                cbsattached--;
            }
            if (datacallback != null) {
                datacallback = null;
                cbsattached--;
            }
            if (cbsattached == 0) {
                detachProgress(native_task);
            }
        }

    }

    /**
     * The native stream is always detached first, even when no Java stream was set. It is
     * reattached only for a non-null stream, so passing null simply turns that channel off.
     */
    public synchronized void set_Stream(streamtype whichstream, Stream stream) {
        // The enum value is used directly as an index into the four-slot stream array.
        int whichstreami = whichstream.getValue();
        detachStream(native_task, whichstreami);
        if (this.stream[whichstreami] != null) {
            this.stream[whichstreami] = null;
        }
        if (stream != null) {
            this.stream[whichstreami] = stream;
            attachStream(native_task, whichstreami);
        }
    }


    /**
     * Writes the task in the given format and compression to a Java OutputStream through native
     * code.
     */
    public synchronized void writedatastream(dataformat format, compresstype compress, java.io.OutputStream os) {
        p_writedatastream(native_task, format.value, compress.value, os);
    }

    private native long p_createTask(Env env, int maxnumcon, int maxnumvar);
    private native void p_deleteTask(long task);
    private native long p_cloneTask(long main);

    /**
     * A null env is allowed, as the shorter constructors show. maxnumcon and maxnumvar are passed
     * straight to native creation, and 0 is used when no size is given.
     */
    public Task(Env env, int maxnumcon, int maxnumvar) {
        native_task = p_createTask(env, maxnumcon, maxnumvar);
        // There are four stream slots, one for each streamtype value that set_Stream indexes.
        stream = new Stream[4];
        progress = null;
    }
    public Task(int maxnumcon, int maxnumvar) {
        this(null,maxnumcon,maxnumvar);
    }

    public Task(Env env) {
        this(env,0,0);
    }
    public Task() {
        this(null,0,0);
    }

    /**
     * Wraps an existing native handle, such as one returned by native code, without creating a new
     * task.
     */
    private Task(long nativetask) {
      native_task = nativetask;
      stream = new Stream[4];
      progress = null;
    }

    /**
     * Clones the native task only. Callbacks and streams are not copied, so the clone starts with
     * none attached.
     */
    public Task(Task clonefrom) {

        native_task = p_cloneTask(clonefrom.native_task);
        stream = new Stream[4];
        progress = null;

    }

    /**
     * Detaches all callbacks and streams. Any exception is swallowed so that finalization always
     * goes on to delete the native task.
     */
    public synchronized void cleanup() {
        try {
            unset_Progress();

            for (streamtype t : streamtype.values()) {
                set_Stream(t, null);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Takes a variable index list and a name list of possibly different lengths, and uses only the
     * first min(subj.length, names.length) pairs. The names are sent to native code as one
     * NUL-separated UTF-8 byte block, with offsets in ptrb.
     */
    private native void p_putvarnamelist(long task_, int num_,java.nio.IntBuffer subj_,java.nio.LongBuffer ptrb_,java.nio.ByteBuffer names_);
    public synchronized void putvarnamelist(int[] subj,String[] names) {
      int num = subj.length < names.length ? subj.length : names.length;

      byte[][] bytes = new byte[num][];
      int chars = 0;
      java.nio.ByteBuffer subj_ = java.nio.ByteBuffer.allocateDirect(4*num);
      // The int and long buffers use little-endian byte order for the native side to read, and
      // they are direct so native code can address their memory.
      subj_.order(java.nio.ByteOrder.LITTLE_ENDIAN);
      java.nio.IntBuffer subj_b = subj_.asIntBuffer();
      // This relative put copies all of subj. If subj is longer than names, num is smaller and the
      // buffer overflows with a BufferOverflowException.
      subj_b.put(subj);

      java.nio.ByteBuffer ptrb_ = java.nio.ByteBuffer.allocateDirect(8*(num+1));
      ptrb_.order(java.nio.ByteOrder.LITTLE_ENDIAN);
      java.nio.LongBuffer ptrb_b = ptrb_.asLongBuffer();

      for (int i = 0; i < num ;++i ) {
          if (names[i] != null) {
              try {
                  // An encoding failure cannot really happen for UTF-8. If it did, the name would
                  // be left null and would be written as an empty string.
                  bytes[i] = names[i].getBytes("UTF-8");
                  chars += bytes[i].length;
              }
              catch (java.io.UnsupportedEncodingException e) {
              };
          }
      }
      // Each name takes its UTF-8 byte count plus one terminating zero byte, so the block needs
      // chars + num bytes. For example, the names "x" and "yy" give 3 + 2 = 5 bytes.
      int nchar = chars + num;
      // Offset entry 0 is always 0. Entry i+1 holds the end of name i, just past its zero byte, so
      // name i spans offsets [ptrb[i], ptrb[i+1]). With "x" and "yy" the offsets are 0, 2, 5.
      ptrb_b.put(0,0L);

      java.nio.ByteBuffer bname_b = java.nio.ByteBuffer.allocateDirect(nchar);
      for (int i = 0; i < num ;++i ) {
          if (bytes[i] != null) {
              bname_b.put(bytes[i]);
          }
          // A null name still writes its zero byte. It becomes an empty string, so the offsets
          // stay aligned with subj.
          bname_b.put((byte)0);
          // The absolute put does not move the LongBuffer's position, so the buffer is handed over
          // with position 0. bname_b, by contrast, is passed with its position at the end of the
          // written data.
          ptrb_b.put(i+1,bname_b.position());
      }
      p_putvarnamelist(native_task,num,subj_b,ptrb_b,bname_b);
    }

    private native void p_analyzenames(long t, int whichstream, int nametype);
    private native void p_analyzeproblem(long t, int whichstream);
    private native void p_analyzesolution(long t, int whichstream, int whichsol);
    private native void p_appendacc(long t,long domidx,long numafe,long[] afeidx,double[] b);
    private native void p_appendaccs(long t,long num,long[] domidx,long numafe,long[] afeidx,double[] b);
    private native void p_appendaccseq(long t,long domidx,long numafe,long afeidxfirst,double[] b);
    private native void p_appendaccsseq(long t,long num,long[] domidx,long numafe,long afeidxfirst,double[] b);
    private native void p_appendafes(long t,long num);
    private native void p_appendbarvars(long t,int num,int[] dim);
    private native void p_appendcone(long t,int ct,double conepar,int nummem,int[] submem);
    private native void p_appendconeseq(long t,int ct,double conepar,int nummem,int j);
    private native void p_appendconesseq(long t,int num,int[] ct,double[] conepar,int[] nummem,int j);
    private native void p_appendcons(long t,int num);
    private native void p_appenddjcs(long t,long num);
    private native void p_appenddualexpconedomain(long t,long[] domidx);
    private native void p_appenddualgeomeanconedomain(long t,long n,long[] domidx);
    private native void p_appenddualpowerconedomain(long t,long n, long nleft, double[] alpha,long[] domidx);
    private native void p_appendprimalexpconedomain(long t,long[] domidx);
    private native void p_appendprimalgeomeanconedomain(long t,long n, long[] domidx);
    private native void p_appendprimalpowerconedomain(long t,long n, long nleft, double[] alpha,long[] domidx);
    private native void p_appendquadraticconedomain(long t,long n, long[] domidx);
    private native void p_appendrdomain(long t,long n, long[] domidx);
    private native void p_appendrminusdomain(long t,long n, long[] domidx);
    private native void p_appendrplusdomain(long t,long n, long[] domidx);
    private native void p_appendrquadraticconedomain(long t,long n, long[] domidx);
    private native void p_appendrzerodomain(long t,long n, long[] domidx);
    private native void p_appendsparsesymmat(long t,int dim,long nz,int[] subi,int[] subj,double[] valij,long[] idx);
    private native void p_appendsparsesymmatlist(long t,int numsym,int[] symdim,long[] nz,int[] subi,int[] subj,double[] valij,long[] idx);
    private native void p_appendsvecpsdconedomain(long t,long n, long[] domidx);
    private native void p_appendvars(long t,int num);
    private native void p_asyncgetresult(long t,String address,String accesstoken,String token,boolean[] respavailable,int[] resp,int[] trm);
    private native void p_asyncoptimize(long t,String address,String accesstoken,byte[] token);
    private native void p_asyncpoll(long t,String address,String accesstoken,String token,boolean[] respavailable,int[] resp,int[] trm);
    private native void p_asyncstop(long t,String address,String accesstoken,String token);

    private native void p_basiscond(long t,double[] nrmbasis,double[] nrminvbasis);
    private native void p_checkmemtask(long t,String file, int line);
    private native void p_chgconbound(long t,int i,int lower,int finite,double value);
    private native void p_chgvarbound(long t,int j,int lower,int finite,double value);
    private native void p_commitchanges(long t);
    private native void p_deletesolution(long t,int whichsol);

    private native void p_dualsensitivity(long t,int numj,int[] subj,double[] leftpricej,double[] rightpricej,double[] leftrangej,double[] rightrangej);

    private native void p_emptyafebarfrow(long t,long afeidx);
    private native void p_emptyafebarfrowlist(long t,long numafeidx,long[] afeidxlist);
    private native void p_emptyafefcol(long t,int varidx);
    private native void p_emptyafefcollist(long t,long numvaridx,int[] varidxlist);
    private native void p_emptyafefrow(long t,long afeidx);
    private native void p_emptyafefrowlist(long t,long numafeidx,long[] afeidxlist);
    private native void p_evaluateacc(long t,int whichsol,long accidx,double[] activity);
    private native void p_evaluateaccs(long t,int whichsol,double[] activity);
    private native void p_generateaccnames(long t,long num,long[] idx,String fmt,int fmt_n,int[] varidx,long[] digits,int dig_n,int[] sp,long spsize,String[] nms);
    private native void p_generatebarvarnames(long t,int num,int[] idx,String fmt,int fmt_n,int[] varidx,long[] digits,int dig_n,int[] sp,long spsize,String[] nms);

    private native void p_generateconenames(long t,int num,int[] idx,String fmt,int fmt_n,int[] coneidx,long[] digits,int dig_n,int[] sp,long spsize,String[] nms);
    private native void p_generateconnames(long t,int num,int[] idx,String fmt,int fmt_n,int[] conidx,long[] digits,int dig_n,int[] sp,long spsize,String[] nms);
    private native void p_generatedjcnames(long t,long num,long[] idx,String fmt,int fmt_n,int[] djcidx,long[] digits,int dig_n,int[] sp,long spsize,String[] nms);
    private native void p_generatevarnames(long t,int num,int[] idx,String fmt,int fmt_n,int[] varidx,long[] digits,int dig_n,int[] sp,long spsize,String[] nms);
    private native void p_getaccafeidxlist(long t,long accidx,long[] afeidxlist);
    private native void p_getaccb(long t,long accidx,double[] b);

    private native void p_getaccbarfblocktriplet(long t,long accidx,long[] num,long[] afeidx,int[] barvaridx,int[] k,int[]l,double[] val);
    private native void p_getaccbarfnumblocktriplets(long t,long[] num);
    private native void p_getaccdomain(long t,long accidx,long[] domidx);
    private native void p_getaccdoty(long t,int whichsol,long accidx,double[] doty);
    private native void p_getaccdotys(long t,int whichsol,double[] doty);
    private native void p_getaccfnumnz(long t,long[] fnumnz);
    private native void p_getaccftrip(long t,long[] afeidx,int[] varidx,double[] f);
    private native void p_getaccgvector(long t,double[] g);

    private native void p_getaccn(long t,long accidx,long[] n);
    private native void p_getaccname(long t,long accidx,int fmt_n,byte[] fmt);
    private native void p_getaccnamelen(long t,long accidx,int[] fmt_n);
    private native void p_getaccntot(long t,long[] n);
    private native void p_getaccs(long t,long[] domidx,long[] afeidx,double[] g);
    private native void p_getacol(long t,int j,int[] volume,int[] perm,double[] matval);
    private native void p_getacolnumnz(long t,int i,int[] nzj);
    private native void p_getacolslice64(long t,int first,int last,long maxnumnz,long[] colptrb,long[] colptre,int[] perm,double[] matval);
    private native void p_getacolslicenumnz64(long t,int first,int last,long[] numnz);
    private native void p_getacolslicetrip(long t,int first,int last,long maxnumtrip,int[] sub,int[] subj,double[] val);
    private native void p_getafebarfblocktriplet(long t,long maxnum,long[] afeidx,long[] barvaridx,int[] k,int[] l,int[] m,double[] val);
    private native void p_getafebarfnumblocktriplets(long t,long[] numtrip);
    private native void p_getafebarfnumrowentries(long t,long row,int[] numentries);
    private native void p_getafebarfrow(long t,long row,int[] numentries, long[] rowweights, long[] termidx, long[] termweights, double[] termvals);
    private native void p_getafebarfrowinfo(long t,long row,int[] numentries,long[] rowweightsmax);
    private native void p_getafefnumnz(long t,long[] numnz);
    private native void p_getafefrow(long t,long row,int[] numnz, int[] varidx, double[] values);
    private native void p_getafefrownumnz(long t,long i,int[] nz);
    private native void p_getafeftrip(long t,long[] row,int[] col,double[] ftrip);
    private native void p_getafeg(long t,long row,double[] gval);
    private native void p_getafegslice(long t,long first, long last, double[] gslice);
    private native void p_getaij(long t,int i,int j,double[] aij);
    private native void p_getapiecenumnz(long t,int firsti,int lasti,int firstj,int lastj,int[] numnz);
    private native void p_getarow(long t,int i,int[] volume,int[] perm,double[] matval);
    private native void p_getarownumnz(long t,int i,int[] nzi);
    private native void p_getarowslice64(long t,int first,int last,long maxnumnz,long[] rowptrb,long[] rowptre,int[] perm,double[] matval);
    private native void p_getarowslicenumnz64(long t,int first,int last,long[] numnz);
    private native void p_getarowslicetrip(long t,int first,int last,long maxnumtrip,int[] sub,int[] subi,double[] val);

    private native void p_getatrip(long t,long maxnumtrip,int[] subi,int[] subj,double[] val);
    private native void p_getatruncatetol(long t,double[] tolzero);
    private native void p_getbarablocktriplet(long t,long maxnum,long[] num,int[] i,int[] j,int[] k,int[] l,double[] nzval);
    private native void p_getbaraidx(long t,long t_idx,long maxnum,int[] i,int[] j,long[] t_midx,long[] t_k,double[] coef);
    private native void p_getbaraidxij(long t,long t_idx,int[] i,int[] j);
    private native void p_getbaraidxinfo(long t,long t_idx,long[] num);
    private native void p_getbarasparsity(long t,long maxnumnz,long[] numnz,long[] idx);
    private native void p_getbarcblocktriplet(long t,long maxnum,long[] num,int[] j,int[] k,int[] l,double[] nzval);

    private native void p_getbarcidx(long t,long idx,long maxnum,int[] nzj,long[] matidx,long[] k,double[] coef);
    private native void p_getbarcidxinfo(long t,long idx,long[] num);
    private native void p_getbarcidxj(long t,long idx,int[] j);
    private native void p_getbarcsparsity(long t,long maxnumnz,long[] numnz,long[] idx);

    private native void p_getbarsj(long t,int whichsol,int j,double[] barsj);
    private native void p_getbarsslice(long t,int whichsol,int first,int last,long slicesize,double[] barsslice);
    private native void p_getbarvarname(long t,int i,int fmt_n,byte[] fmt);
    private native void p_getbarvarnameindex(long t,String fmt,int[] i, int[] asize);
    private native void p_getbarvarnamelen(long t,int i,int[] fmt_n);
    private native void p_getbarxj(long t,int whichsol,int j,double[] barxj);
    private native void p_getbarxslice(long t,int whichsol,int first,int last,long slicesize,double[] barxslice);
    private native void p_getc(long t,double[] c);
    private native void p_getcfix(long t,double[] cfix);
    private native void p_getcj(long t,int j,double[] cj);

    private native void p_getclist(long t,int num_,int[] subj,double[] c);
    private native void p_getconbound(long t,int i,int[] bk,double[] bl,double[] bu);
    private native void p_getconboundslice(long t,int first,int last,int[] bk,double[] bl,double[] bu);
    private native void p_getcone(long t,int k,int[] ct,double[] conepar,int[] nummem,int[] j);
    private native void p_getconeinfo(long t,int k,int[] ct,double[] conepar,int[] nummem);
    private native void p_getconename(long t,int i,int fmt_n,byte[] fmt);
    private native void p_getconenameindex(long t,String fmt,int[] i, int[] asize);
    private native void p_getconenamelen(long t,int i,int[] fmt_n);
    private native void p_getconname(long t,int i,int fmt_n,byte[] fmt);
    private native void p_getconnameindex(long t,String fmt,int[] i, int[] asize);
    private native void p_getconnamelen(long t,int i,int[] fmt_n);
    private native void p_getcslice(long t,int first,int last,double[] c);
    private native void p_getdimbarvarj(long t,int i,int[] dimbarvarj);
    private native void p_getdjcafeidxlist(long t,long djcidx,long[] afeidxlist);
    private native void p_getdjcb(long t,long djcidx,double[] bi);
    private native void p_getdjcdomainidxlist(long t,long djcidx,long[] domidxlist);
    private native void p_getdjcname(long t,long djcidx,int fmt_n,byte[] fmt);
    private native void p_getdjcnamelen(long t,long djcidx,int[] fmt_n);
    private native void p_getdjcnumafe(long t,long djcidx,long[] numafe);
    private native void p_getdjcnumafetot(long t,long[] numafetot);
    private native void p_getdjcnumdomain(long t,long djcidx,long[] numdomain);
    private native void p_getdjcnumdomaintot(long t,long[] numdomaintot);
    private native void p_getdjcnumterm(long t,long djcidx,long[] numterm);
    private native void p_getdjcnumtermtot(long t,long[] numtermtot);

    private native void p_getdjcs(long t,long[] domidxlist,long[] afeidxlist,double[] b,long[] termsizelist,long[] numterms);
    private native void p_getdjctermsizelist(long t,long djcidx,long[] termsizelist);
    private native void p_getdomainn(long t,long domidx,long[] n);
    private native void p_getdomainname(long t,long domidx,int fmt_n,byte[] fmt);
    private native void p_getdomainnamelen(long t,long domidx,int[] fmt_n);
    private native void p_getdomaintype(long t,long domidx,int[] domtype);

    private native void p_getdouinf(long t,int whichdinf,double[] dinf);
    private native void p_getdouparam(long t,int param,double[] parvalue);
    private native void p_getdualobj(long t,int whichsol,double[] dualobj);
    private native void p_getdualsolutionnorms(long t,int whichsol,double[] nrmy,double[] nrmslc,double[] nrmsuc,double[] nrmslx,double[] nrmsux,double[] nrmsnx,double[] nrmbars);
    private native void p_getdviolacc(long t,int whichsol,long numaccidx,long[] accidx,double[] dviolacc);
    private native void p_getdviolbarvar(long t,int whichsol,int numbarvaridx,int[] barvaridx,double[] dviolbarvar);
    private native void p_getdviolcon(long t,int whichsol,int numconidx,int[] conidx,double[] dviolcon);
    private native void p_getdviolcones(long t,int whichsol,int numconidx,int[] conidx,double[] dviolcones);
    private native void p_getdviolvar(long t,int whichsol,int numvaridx,int[] varidx,double[] dviolvar);
    private native void p_getinfeasiblesubproblem(long t,int whichsol,long[] inftask_);
    private native void p_getinfindex(long t,int inftype,String infitemname,int[] infindex);
    private native void p_getinfmax(long t,int inftype,int[] maxlen);
    private native void p_getinfname(long t,int inftype,int infindex,byte[] infitemname);
    private native void p_getintinf(long t,int whichiinf,int[] iinf);
    private native void p_getintparam(long t,int param,int[] parvalue);
    private native void p_getlenbarvarj(long t,int i,long[] lenbarvarj);
    private native void p_getlintinf(long t,int whichliinf,long[] liinf);
    private native void p_getmaxnumanz64(long t,long[] maxnumanz);
    private native void p_getmaxnumbarvar(long t,int[] maxnumbarvar);
    private native void p_getmaxnumcon(long t,int[] maxnumcon);
    private native void p_getmaxnumcone(long t,int[] maxnumcone);
    private native void p_getmaxnumqnz64(long t,long[] maxnumqnz);
    private native void p_getmaxnumvar(long t,int[] maxnumvar);

    private native void p_getmemusagetask(long t,long[] meminuse,long[] maxmemuse);
    private native void p_getmionumthreads(long t,int[] numthreads);

    private native void p_getnumacc(long t,long[] num);
    private native void p_getnumafe(long t,long[] numafe);
    private native void p_getnumanz(long t,int[] numanz);
    private native void p_getnumanz64(long t,long[] numanz);
    private native void p_getnumbarablocktriplets(long t,long[] num);
    private native void p_getnumbaranz(long t,long[] nz);
    private native void p_getnumbarcblocktriplets(long t,long[] num);
    private native void p_getnumbarcnz(long t,long[] nz);
    private native void p_getnumbarvar(long t,int[] numbarvar);
    private native void p_getnumcon(long t,int[] numcon);
    private native void p_getnumcone(long t,int[] numcone);
    private native void p_getnumconemem(long t,int k,int[] numconemem);
    private native void p_getnumdjc(long t,long[] num);
    private native void p_getnumdomain(long t,long[] num);
    private native void p_getnumintvar(long t,int[] numintvar);
    private native void p_getnumparam(long t,int partype, int[] numparam);
    private native void p_getnumqconknz64(long t,int k,long[] numqcnz);
    private native void p_getnumqobjnz64(long t,long[] numqonz);
    private native void p_getnumsymmat(long t,long[] num);
    private native void p_getnumvar(long t,int[] numvar);
    private native void p_getobjname(long t,int objnamelen,byte[] objname);
    private native void p_getobjnamelen(long t,int[] objnamelen);
    private native void p_getobjsense(long t,int[] sense);
    private native void p_getparammax(long t,int partype,int[] parammax);
    private native void p_getparamname(long t,int partype,int param,/*out*/byte[] parname);
    private native void p_getpowerdomainalpha(long t,long domidx,double[] alpha);
    private native void p_getpowerdomaininfo(long t,long domidx,long[] n, long[] nleft);
    private native void p_getprimalobj(long t,int whichsol,double[] primalobj);
    private native void p_getprimalsolutionnorms(long t,int whichsol,double[] nrmxc,double[] nrmxx,double[] nrmbarx);
    private native void p_getprobtype(long t,int[] val);
    private native void p_getprosta(long t,int whichsol,int[] val);
    private native void p_getpviolacc(long t,int whichsol,long num,long[] accidxlist,double[] viol);
    private native void p_getpviolbarvar(long t,int whichsol,int num,int[] sub,double[] viol);
    private native void p_getpviolcon(long t,int whichsol,int num,int[] sub,double[] viol);
    private native void p_getpviolcones(long t,int whichsol,int num,int[] sub,double[] viol);
    private native void p_getpvioldjc(long t,int whichsol,long num,long[] djcidxlist,double[] viol);
    private native void p_getpviolvar(long t,int whichsol,int num,int[] sub,double[] viol);
    private native void p_getqconk64(long t,int i,long num,long[] numqcnz,int[] qcsubi,int[] qcsubj,double[] qcval);
    private native void p_getqobj64(long t,long num,long[] numqonz,int[] qosubi,int[] qosubj,double[] qoval);
    private native void p_getqobjij(long t,int i,int j,double[] qoij);
    private native void p_getreducedcosts(long t,int whichsol,int first,int last,double[] redcosts);
    private native void p_getskc(long t,int whichsol,int[] skc);
    private native void p_getskcslice(long t,int whichsol,int first,int last,int[] skc);
    private native void p_getskn(long t,int whichsol,int[] sknr);
    private native void p_getskx(long t,int whichsol,int[] skxr);
    private native void p_getskxslice(long t,int whichsol,int first,int last,int[] skxr);
    private native void p_getslc(long t,int which_sol,double[] slc);
    private native void p_getslcslice(long t,int which_sol,int first,int last,double[] slc);
    private native void p_getslx(long t,int which_sol,double[] slx);
    private native void p_getslxslice(long t,int which_sol,int first,int last,double[] slx);
    private native void p_getsnx(long t,int which_sol,double[] snx);
    private native void p_getsnxslice(long t,int which_sol,int first,int last,double[] snx);
    private native void p_getsolsta(long t,int whichsol,int[] solstar);
    private native void p_getsolution(long t,int whichsol,int[] prostar,int[] solstar,int[] skcr,int[] skxr,int[] sknr,double[] xc,double[] xx,double[] y,double[] slc,double[] suc,double[] slx,double[] sux,double[] snx);
    private native void p_getsolutioninfo(long t,int whichsol,double[] pobj,double[] pviolcon,double[] pviolvar,double[] pviolbarvar,double[] pviolcone,double[] pviolitg,double[] dobj,double[] dviolcon,double[] dviolvar,double[] dviolbarvar,double[] dviolcone);
    private native void p_getsolutioninfonew(long t,int whichsol,double[] pobj,double[] pviolcon,double[] pviolvar,double[] pviolbarvar,double[] pviolcone,double[] pviolacc,double[] pvioldjc,double[] pviolitg,double[] dobj,double[] dviolcon,double[] dviolvar,double[] dviolbarvar,double[] dviolcone,double[] dviolacc);
    private native void p_getsolutionnew(long t,int whichsol,int[] prostar,int[] solstar,int[] skcr,int[] skxr,int[] sknr,double[] xc,double[] xx,double[] y,double[] slc,double[] suc,double[] slx,double[] sux,double[] snx,double[] doty);
    private native void p_getsolutionslice(long t,int whichsol,int whichitem,int first,int last,double[] values);
    private native void p_getsparsesymmat(long t,long idx,long num,int[] subi,int[] subj,double[] valij);
    private native void p_getstrparam(long t,int param,int sz,int[] len,byte[] buf);
    private native void p_getstrparamlen(long t,int param,int[] tmplen);
    private native void p_getsuc(long t,int whichsol,double[] suc);
    private native void p_getsucslice(long t,int whichsol,int first,int last,double[] suc);
    private native void p_getsux(long t,int whichsol,double[] sux);
    private native void p_getsuxslice(long t,int whichsol,int first,int last,double[] sux);
    private native void p_getsymmatinfo(long t,long idx,int[] dim,long[] num,int[] qo);
    private native void p_gettaskname(long t,int len,byte[] buf);
    private native void p_gettasknamelen(long t,int[] tmplen);
    private native void p_getvarbound(long t,int i,int[] bkv,double[] bl,double[] bu);
    private native void p_getvarboundslice(long t,int first,int last,int[] bkv,double[] bl,double[] bu);
    private native void p_getvarname(long t,int j,int len,byte[] buf);
    private native void p_getvarnameindex(long t,String somename,int[] asgn,int[] index);
    private native void p_getvarnamelen(long t,int j,int[] tmplen);
    private native void p_getvartype(long t,int j,int[] t_);
    private native void p_getvartypelist(long t,int num,int[] subj,int[] vartype);
    private native void p_getxc(long t,int whichsol,double[] xc);
    private native void p_getxcslice(long t,int whichsol,int first,int last,double[] xc);
    private native void p_getxx(long t,int whichsol,double[] xx);
    private native void p_getxxslice(long t,int whichsol,int first,int last,double[] xx);
    private native void p_gety(long t,int whichsol,double[] y);
    private native void p_getyslice(long t,int whichsol,int first,int last,double[] y);
    private native void p_infeasibilityreport(long t,int whichstream,int whichsol);
    private native void p_initbasissolve(long t,int[] basis);
    private native void p_inputdata(long t,int maxnumcon,int maxnumvar,int numcon,int numvar,double[] c,double cfix,int[] aptrb,int[] aptre,int[] asub,double[] aval,int[] bkval,double[] bl,double[] bu,int[] bkxval,double[] blx,double[] bux);
    private native void p_inputdata64(long t,int maxnumcon,int maxnumvar,int numcon,int numvar,double[] c,double cfix,long[] aptrb,long[] aptre,int[] asub,double[] aval,int[] bkval,double[] bl,double[] bu,int[] bkxval,double[] blx,double[] bux);
    private native void p_isdouparname(long t,String name,int[] nparam);
    private native void p_isintparname(long t,String name,int[] nparam);
    private native void p_isstrparname(long t,String name,int[] nparam);
    private native void p_linkfiletotaskstream(long t,int strm,String filename,int appendfl);
    private native void p_onesolutionsummary(long t,int whichstream,int whichsol);
    private native void p_optimizermt(long t,String filename,String useparam,int[] ntrmcode);
    private native void p_optimizersummary(long t,int whichstream);
    private native void p_optimizetrm(long t,int[] ntrmcode);
    private native void p_primalrepair(long t,double[] wlc,double[] wuc,double[] wlx,double[] wux);
    private native void p_primalsensitivity(long t,int nmarki,int[] subi,int[] local_marki,int nmarkj,int[] subj,int[] local_markj,double[] leftpricei,double[] rightpricei,double[] leftrangei,double[] rightrangei,double[] leftpricej,double[] rightpricej,double[] leftrangej,double[] rightrangej);
    private native void p_putacc(long t,long accidx,long domidx,long n,long[] afeidxlist,double[] b);
    private native void p_putaccb(long t,long accidx,long numafe,double[] b);
    private native void p_putaccbj(long t,long accidx,long afeidx,double b);
    private native void p_putaccdoty(long t,int whichsol,long accidx,double[] doty);
    private native void p_putacclist(long t,long num,long[] accidxs,long[] domidxs,long numafeidxlist,long[] afeidxlist,double[] b);
    private native void p_putaccname(long t,long accidx,String accname);
    private native void p_putacol(long t,int j,int nzj,int[] subj,double[] valj);
    private native void p_putacollist(long t,int num,int[] sub,int[] ptrb,int[] ptre,int[] asub,double[] aval);
    private native void p_putacolslice(long t,int first,int last,int[] ptrb,int[] ptre,int[] asub,double[] aval);
    private native void p_putacolslice64(long t,int first,int last,long[] ptrb,long[] ptre,int[] asub,double[] aval);
    private native void p_putafebarfblocktriplet(long t,long num,long[] afeidx,int[] barvaridx,int[] subk,int[] subl,double[] valkl);
    private native void p_putafebarfentry(long t,long afeidx,int barvaridx,long n,long[] termidx,double[] termweight);
    private native void p_putafebarfentrylist(long t,long num,long[] afeidx,int[] barvaridx,long[] numterm,long[] ptrterm,long maxnumnz,long[] termidx,double[] termweight);
    private native void p_putafebarfrow(long t,long afeidx,int num,int[] barvaridx,long[] numterm,long[] ptrterm,long maxnumnz,long[] termidx,double[] termweight);
    private native void p_putafefcol(long t,int j,long nent,long[] afeidx,double[] val);
    private native void p_putafefentry(long t,long afeidx,int varidx,double arg3);
    private native void p_putafefentrylist(long t,long num,long[] afeidx,int[] varidx,double[] val);
    private native void p_putafefrow(long t,long afeidx,int num,int[] varidx,double[] val);
    private native void p_putafefrowlist(long t,long num,long[] afeidx,int[] numnzrow,long[] ptrrow,long numvar,int[] varidx,double[] val);
    private native void p_putafeg(long t,long afeidx,double g);
    private native void p_putafeglist(long t,long num,long[] afeidx,double[] g);
    private native void p_putafegslice(long t,long first,long last,double[] slice);
    private native void p_putaij(long t,int i,int j,double aij);
    private native void p_putaijlist64(long t,long num,int[] subi,int[] subj,double[] valij);
    private native void p_putarow(long t,int i,int count,int[] subi,double[] vali);
    private native void p_putarowlist(long t,int num,int[] subi,int[] ptrb,int[] ptre,int[] asub,double[] aval);
    private native void p_putarowlist64(long t,int num,int[] subi,long[] ptrb,long[] ptre,int[] asub,double[] aval);
    private native void p_putarowslice(long t,int first,int last,int[] ptrb,int[] ptre,int[] asub,double[] aval);
    private native void p_putarowslice64(long t,int first,int last,long[] ptrb,long[] ptre,int[] asub,double[] aval);
    private native void p_putatruncatetol(long t,double tolzero);
    private native void p_putbarablocktriplet(long t,long num,int[] subi,int[] subj,int[] subk,int[] subl,double[] valijkl);
    private native void p_putbaraij(long t,int i,int j,long num,long[] sub,double[] weights);
    private native void p_putbaraijlist(long t,int num,int[] subi,int[] subj,long[] alphaptrb,long[] alphaptre,long[] matidx,double[] weights);
    private native void p_putbararowlist(long t,int num,int[] subi,long[] ptrb,long[] ptre,int[] subj,long[] nummat,long[] matidx,double[] weights);
    private native void p_putbarcblocktriplet(long t,long numterm,int[] subj,int[] subk,int[] subl,double[] valjkl);
    private native void p_putbarcj(long t,int j,long num,long[] sub,double[] weights);
    private native void p_putbarsj(long t,int solType,int j,double[] barsj);
    private native void p_putbarvarname(long t,int j,String name);
    private native void p_putbarxj(long t,int solType,int j,double[] barxj);
    private native void p_putcfix(long t,double constant);
    private native void p_putcj(long t,int j,double cj);
    private native void p_putclist(long t,int num,int[] subj,double[] val);
    private native void p_putconbound(long t,int con,int bk,double lower,double upper);
    private native void p_putconboundlist(long t,int num,int[] sub,int[] bkc,double[] blc,double[] buc);
    private native void p_putconboundlistconst(long t,int num,int[] sub,int bk,double lower,double upper);
    private native void p_putconboundslice(long t,int first,int last,int[] bkc,double[] blc,double[] buc);
    private native void p_putconboundsliceconst(long t,int first,int last,int bk,double lower,double upper);
    private native void p_putcone(long t,int con,int coneType,double param,int nummem,int[] submem);
    private native void p_putconename(long t,int con,String name);
    private native void p_putconname(long t,int con,String name);
    private native void p_putconsolutioni(long t,int con,int solType,int sk,double slc,double suc,double xc);
    private native void p_putcslice(long t,int first,int last,double[] slice);
    private native void p_putdjc(long t,long djcIndex,long numdomain,long[] domidxlist,long numafe,long[] afeidxlist,double[] b,long numterm,long[] termsizelist);
    private native void p_putdjcname(long t,long djcIndex,String name);
    private native void p_putdjcslice(long t,long first,long last,long numdomain,long[] domidxlist,long numafe,long[] afeidxlist,double[] b,long numterm,long[] termsizelist,long[] termsindjc);
    private native void p_putdomainname(long t,long domain,String name);
    private native void p_putdouparam(long t,int param,double arg2);
    private native void p_putintparam(long t,int param,int arg2);
    private native void p_putmaxnumacc(long t,long maxnum);
    private native void p_putmaxnumafe(long t,long maxnum);
    private native void p_putmaxnumanz(long t,long maxnum);
    private native void p_putmaxnumbarvar(long t,int maxnum);
    private native void p_putmaxnumcon(long t,int maxnum);
    private native void p_putmaxnumcone(long t,int maxnum);
    private native void p_putmaxnumdjc(long t,long maxnum);
    private native void p_putmaxnumdomain(long t,long maxnum);
    private native void p_putmaxnumqnz(long t,long maxnum);
    private native void p_putmaxnumvar(long t,int maxnum);
    private native void p_putnadouparam(long t,String paramname,double paramvalue);
    private native void p_putnaintparam(long t,String paramname,int paramvalue);
    private native void p_putnastrparam(long t,String paramname,String paramvalue);
    private native void p_putobjname(long t,String objname);
    private native void p_putobjsense(long t,int sense);
    private native void p_putoptserverhost(long t,String host);
    private native void p_putparam(long t,String parname,String parvalue);
    private native void p_putqcon(long t,int numqcnz,int[] qcsubk,int[] qcsubi,int[] qcsubj,double[] qcval);
    private native void p_putqconk(long t,int k,int numqcnz,int[] qcsubi,int[] qcsubj,double[] qcval);
    private native void p_putqobj(long t,int numqonz,int[] qosubi,int[] qosubj,double[] qoval);
    private native void p_putqobjij(long t,int i,int j,double qoval);
    private native void p_putskc(long t,int whichsol,int[] skc);
    private native void p_putskcslice(long t,int whichsol,int first,int last,int[] skc);
    private native void p_putskx(long t,int whichsol,int[] skx);
    private native void p_putskxslice(long t,int whichsol,int first,int last,int[] skx);
    private native void p_putslc(long t,int whichsol,double[] slc);
    private native void p_putslcslice(long t,int whichsol,int first,int last,double[] slc);
    private native void p_putslx(long t,int whichsol,double[] slx);
    private native void p_putslxslice(long t,int whichsol,int first,int last,double[] slx);
    private native void p_putsnx(long t,int whichsol,double[] sux);
    private native void p_putsnxslice(long t,int whichsol,int first,int last,double[] snx);
    private native void p_putsolution(long t,int whichsol,int[] skc,int[] skx,int[] skn,double[] xc,double[] xx,double[] y,double[] slc,double[] suc,double[] slx,double[] sux,double[] snx);
    private native void p_putsolutionnew(long t,int whichsol,int[] skc,int[] skx,int[] skn,double[] xc,double[] xx,double[] y,double[] slc,double[] suc,double[] slx,double[] sux,double[] snx,double[] doty);
    private native void p_putsolutionyi(long t,int i,int whichsol,double y);
    private native void p_putstrparam(long t,int param,String parvalue);
    private native void p_putsuc(long t,int whichsol,double[] suc);
    private native void p_putsucslice(long t,int whichsol,int first,int last,double[] suc);
    private native void p_putsux(long t,int whichsol,double[] sux);
    private native void p_putsuxslice(long t,int whichsol,int first,int last,double[] sux);
    private native void p_puttaskname(long t,String taskname);
    private native void p_putvarbound(long t,int j,int bk,double bl,double bu);
    private native void p_putvarboundlist(long t,int num,int[] sub,int[] bkx,double[] blx,double[] bux);
    private native void p_putvarboundlistconst(long t,int num,int[] sub,int bk,double bl,double bu);
    private native void p_putvarboundslice(long t,int first,int last,int[] bk,double[] bl,double[] bu);
    private native void p_putvarboundsliceconst(long t,int first,int last,int bk,double bl,double bu);
    private native void p_putvarname(long t,int j,String varname);
    private native void p_putvarsolutionj(long t,int j,int whichsol,int sk,double x,double sl,double su,double sn);
    private native void p_putvartype(long t,int j,int vartype);
    private native void p_putvartypelist(long t,int num,int[] subj,int[] vartype);
    private native void p_putxc(long t,int whichsol,double[] xc);
    private native void p_putxcslice(long t,int whichsol,int first,int last,double[] xc);
    private native void p_putxx(long t,int whichsol,double[] xx);
    private native void p_putxxslice(long t,int whichsol,int first,int last,double[] xx);
    private native void p_puty(long t,int whichsol,double[] y);
    private native void p_putyslice(long t,int whichsol,int first,int last,double[] y);
    private native void p_readbsolution(long t,String filename,int compress);
    private native void p_readdataautoformat(long t,String filename);
    private native void p_readdataformat(long t,String filename,int format,int compress);
    private native void p_readjsonsol(long t,String filename);
    private native void p_readjsonstring(long t,String data);
    private native void p_readlpstring(long t,String data);
    private native void p_readopfstring(long t,String data);
    private native void p_readparamfile(long t,String filename);
    private native void p_readptfstring(long t,String data);
    private native void p_readsolution(long t,int whichsol,String filename);
    private native void p_readsolutionfile(long t,String filename);
    private native void p_readsummary(long t,int whichstream);
    private native void p_readtask(long t,String filename);
    private native void p_removebarvars(long t,int num,int[] subset);
    private native void p_removecones(long t,int num,int[] subset);
    private native void p_removecons(long t,int num,int[] subset);
    private native void p_removevars(long t,int num,int[] subset);
    private native void p_resizetask(long t,int maxnumcon,int maxnumvar,int maxnumcone,long maxnumanz,long maxnumqnz);
    private native void p_sensitivityreport(long t,int whichstream);
    private native void p_setdefaults(long t);
    private native void p_solutiondef(long t,int whichsol,boolean[] isdef);
    private native void p_solutionsummary(long t,int whichstream);
    private native void p_solvewithbasis(long t,boolean transp,int numnz,int[] sub,double[] val,int[] numnzout);
    private native void p_strtoconetype(long t,String str,int[] ct);
    private native void p_strtosk(long t,String str,int[] sk);
    private native void p_toconic(long t);
    private native void p_updatesolutioninfo(long t,int whichsol);
    private native void p_writebsolution(long t,String filename,int compress);
    private native void p_writedata(long t,String filename);
    private native void p_writejsonsol(long t,String filename);
    private native void p_writeparamfile(long t,String filename);
    private native void p_writesolution(long t,int whichsol,String filename);
    private native void p_writesolutionfile(long t,String filename);
    private native void p_writestat(long t,String filename);
    private native void p_writetask(long t,String filename);

    /**
     * Analyzes the data of the task and writes the report to the given stream.
     *
     * @param whichstream Index of the stream.
     */
    public synchronized void analyzeproblem (streamtype whichstream) throws Error
    {
        p_analyzeproblem (native_task, whichstream.getValue());
    }

    /**
     * Appends affine conic constraints, one per entry of domidxs; together they take the AFE rows
     * of afeidxs in order, each as many as its domain has dimensions.
     *
     * @param domidxs Domain indexes.
     * @param afeidxs AFE row indexes.
     * @param b Constant vector, one entry per AFE row (may be null).
     */
    public synchronized void appendaccs (long[] domidxs,long[] afeidxs,double[] b) throws Error
    {
        if (domidxs == null) throw new NullPointerException ("Argument domidxs in appendaccs is null");
        if (afeidxs == null) throw new NullPointerException ("Argument afeidxs in appendaccs is null");
        if (b != null && b.length < afeidxs.length) throw new ArrayLengthException ("appendaccs", "b");
        p_appendaccs (native_task, domidxs.length, domidxs, afeidxs.length, afeidxs, b);
    }

    /**
     * Appends a number of empty affine expressions (AFE rows) to the task.
     *
     * @param num Number of affine expressions to append.
     */
    public synchronized void appendafes (long num) throws Error
    {
        p_appendafes (native_task, num);
    }

    /**
     * Appends semidefinite variables, one per entry of dim.
     *
     * @param dim Dimensions of the new semidefinite variables.
     */
    public synchronized void appendbarvars (int[] dim) throws Error
    {
        if (dim == null) throw new NullPointerException ("Argument dim in appendbarvars is null");
        p_appendbarvars (native_task, dim.length, dim);
    }

    /**
     * Creates a data for a cone.
     *
     *
     * Consider a conic quadratic optimization problem
     * \f{equation*}{\begin{array}{lccccl} \mbox{minimize} & && c^Tx\\ \mbox{subject to} & && Ax & = & b,\\ &&& x & \in & K,\end{array}\f}
     * where &#36;K&#36; is a conic quadratic cone  \f{equation*}{K   =   \{x\in\mathbb{R}^n:x_1\geq\sqrt{x_2^2+\dots+x_n^2}\}.\f}
     *
     * <tt>appendcone</tt>  sets up data for the condition "&#36;x&#36; belongs to &#36;K&#36;" and makes it easily accessible through accessor methods such as
     * ::MSK_getcone.
     *
     * <tt>appendcone</tt>  modifies only the condition data, and not any other part of the problem data; in particular it does not
     * append a new scalar variable in PRIVELIX. Thus, in the above example &#36;x&#36; must already exist in PRIVELIX  as a length &#36;n&#36; sequence of
     * consecutive scalar variables.
     *
     * See also: ref{sec:acclim}.
     *
     * @param ct Specifies the cone type encoded as explained in Section \ref{sec:cone}.
     * @param conepar This argument is currently not used. Specify 0.
     * @param submem &#36;n&#36;-dimensional array of different integers. &#36;submem[i]&#36; is the index of the &#36;i&#36;-th member in the cone.
     */

    public synchronized void appendcone (conetype ct,double conepar,int[] submem) throws Error
    {
        // With a single array the length check can never fail; it only records the member count
        // passed to native code.
        int submem_len = -1;
        if (submem != null)
        {
            if (submem_len < 0)
                submem_len = submem.length;
            else if (submem_len != submem.length)
                throw new ArrayLengthException ("appendcone", "submem");
        }
        // A null submem is rejected before the native call, which is given the array length as the
        // member count.
        if (submem == null)
            throw new NullPointerException ("Argument submem in appendcone is null");
        p_appendcone (native_task, ct.getValue(),conepar,submem_len,submem);
    }

    /**
     * Appends a sequential cone to the problem.
     *
     * @param ct Specifies the cone type (::conetype.quad or MSK_CT_RQUAD).
     * @param conepar Cone parameter (not in use).
     * @param nummem Number of elements in the cone.
     * @param j Index of the first variable in cone.
     */

    public synchronized void appendconeseq (conetype ct,double conepar,int nummem,int j) throws Error
    {
        p_appendconeseq (native_task, ct.getValue(),conepar,nummem,j);
    }

    /**
     * Appends a set of sequential cone to the problem.
     *
     * @param ct Specifies the cone type (::conetype.quad or MSK_CT_RQUAD).
     * @param conepar Cone parameter (not in use).
     * @param nummem Number of elements in the cone.
     * @param j Index of the first variable in cone.
     */

    public synchronized void appendconesseq (conetype[] ct,double[] conepar,int[] nummem,int j) throws Error
    {
        // ct, conepar and nummem must all have the same length
        int ct_len = -1;
        int[] ct_native = null;
        if (ct != null)
        {
            if (ct_len < 0)
                ct_len = ct.length;
            else if (ct_len != ct.length)
                throw new ArrayLengthException ("appendconesseq", "ct");
        }
        if (conepar != null)
        {
            if (ct_len < 0)
                ct_len = conepar.length;
            else if (ct_len != conepar.length)
                throw new ArrayLengthException ("appendconesseq", "conepar");
        }
        if (nummem != null)
        {
            if (ct_len < 0)
                ct_len = nummem.length;
            else if (ct_len != nummem.length)
                throw new ArrayLengthException ("appendconesseq", "nummem");
        }
        if (ct == null)
            throw new NullPointerException ("Argument ct in appendconesseq is null");
        // ct is already known to be non-null here, so the conversion always runs.
        if (ct != null)
        {
            // Cone types are passed to native code as their integer values, one per entry of ct.
            ct_native = new int[ct.length];
            for (int i = 0;  i < ct.length; ++i ) ct_native[i] = ct[i].getValue();
        }
        if (conepar == null)
            throw new NullPointerException ("Argument conepar in appendconesseq is null");
        if (nummem == null)
            throw new NullPointerException ("Argument nummem in appendconesseq is null");
        p_appendconesseq (native_task, ct_len,ct_native,conepar,nummem,j);
    }

    /**
     * <a name="appendcons"></a>
     *
     * Appends a number of constraints  to the
     * optimization task.
     *
     *
     *
     * The new constraints will be fixed at zero.
     *
     * @param num Number of constraints that should be appended..
     */

    public synchronized void appendcons (int num) throws Error
    {
        p_appendcons (native_task, num);
    }

    /**
     * Append a number of disjunctive constraints.
     *
     *
     * @param num
     */

    public synchronized void appenddjcs (long num) throws Error
    {
        p_appenddjcs (native_task, num);
    }

    /**
     * Appends an exponential cone domain to the PRIVELIX task.
     *
     * @param domidx
     */

    public synchronized void appenddualexpconedomain 
(long[] domidx) throws Error
    {
        // The domain index comes back through this array, so it must have exactly one slot; a null
        // array fails with a NullPointerException on the length check.
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appenddualexpconedomain", "domidx");
        p_appenddualexpconedomain (native_task, domidx_i);
    }

    /**
     * Appends an exponential cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @return domidx
     */

    public synchronized long appenddualexpconedomain () throws Error
    {
        // The native call writes the new domain index into the single slot, which is then
        // returned.
        long[] domidx = new long [1];
        p_appenddualexpconedomain (native_task, domidx);
        return domidx[0];
    }


    /**
     * Appends a dual geometric mean cone domain to the PRIVELIX task.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appenddualgeomeanconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appenddualgeomeanconedomain", "domidx");
        p_appenddualgeomeanconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a dual geometric mean cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appenddualgeomeanconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appenddualgeomeanconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a dual power cone domain to the PRIVELIX task.
     *
     * @param n
     * @param alpha
     * @param domidx
     */

    public synchronized void appenddualpowerconedomain 
(long n,double[] alpha,long[] domidx) throws Error
    {
        // The number of exponents passed to native code is the length of alpha; a null alpha is
        // rejected before the call.
        long alpha_len = -1;
        long[] domidx_i = domidx;
        if (alpha != null)
        {
            if (alpha_len < 0)
                alpha_len = alpha.length;
            else if (alpha_len != alpha.length)
                throw new ArrayLengthException ("appenddualpowerconedomain", "alpha");
        }
        if (alpha == null)
            throw new NullPointerException ("Argument alpha in appenddualpowerconedomain is null");
        if(domidx.length != 1)
            throw new ArrayLengthException ("appenddualpowerconedomain", "domidx");
        p_appenddualpowerconedomain (native_task, n,alpha_len,alpha,domidx_i);
    }

    /**
     * Appends a dual power cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @param alpha
     * @return domidx
     */

    public synchronized long appenddualpowerconedomain (long n, double[] alpha) throws Error
    {
        long alpha_len = -1;
        if (alpha != null)
        {
            if (alpha_len < 0)
                alpha_len = alpha.length;
            else if (alpha_len != alpha.length)
                throw new ArrayLengthException ("appenddualpowerconedomain", "alpha");
        }
        if (alpha == null)
            throw new NullPointerException ("Argument alpha in appenddualpowerconedomain is null");
        // The new domain index comes back through this one-slot array.
        long[] domidx = new long [1];
        p_appenddualpowerconedomain (native_task, n, alpha_len,alpha, domidx);
        return domidx[0];
    }


    /**
     * Appends an exponential cone domain to the PRIVELIX task.
     *
     * @param domidx
     */

    public synchronized void appendprimalexpconedomain 
(long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendprimalexpconedomain", "domidx");
        p_appendprimalexpconedomain (native_task, domidx_i);
    }

    /**
     * Appends an exponential cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @return domidx
     */

    public synchronized long appendprimalexpconedomain () throws Error
    {
        long[] domidx = new long [1];
        p_appendprimalexpconedomain (native_task, domidx);
        return domidx[0];
    }


    /**
     * Appends a primal geometric mean cone domain to the PRIVELIX task.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendprimalgeomeanconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendprimalgeomeanconedomain", "domidx");
        p_appendprimalgeomeanconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a primal geometric mean cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendprimalgeomeanconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendprimalgeomeanconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a primal power cone domain to the PRIVELIX task.
     *
     * @param n
     * @param alpha
     * @param domidx
     */

    public synchronized void appendprimalpowerconedomain 
(long n,double[] alpha,long[] domidx) throws Error
    {
        long alpha_len = -1;
        long[] domidx_i = domidx;
        if (alpha != null)
        {
            if (alpha_len < 0)
                alpha_len = alpha.length;
            else if (alpha_len != alpha.length)
                throw new ArrayLengthException ("appendprimalpowerconedomain", "alpha");
        }
        if (alpha == null)
            throw new NullPointerException ("Argument alpha in appendprimalpowerconedomain is null");
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendprimalpowerconedomain", "domidx");
        p_appendprimalpowerconedomain (native_task, n,alpha_len,alpha,domidx_i);
    }

    /**
     * Appends a primal power cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @param alpha
     * @return domidx
     */

    public synchronized long appendprimalpowerconedomain (long n, double[] alpha) throws Error
    {
        long alpha_len = -1;
        if (alpha != null)
        {
            if (alpha_len < 0)
                alpha_len = alpha.length;
            else if (alpha_len != alpha.length)
                throw new ArrayLengthException ("appendprimalpowerconedomain", "alpha");
        }
        if (alpha == null)
            throw new NullPointerException ("Argument alpha in appendprimalpowerconedomain is null");
        long[] domidx = new long [1];
        p_appendprimalpowerconedomain (native_task, n, alpha_len,alpha, domidx);
        return domidx[0];
    }


    /**
     * Appends a quadratic cone domain of size &#36;n&#36; to the PRIVELIX task.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendquadraticconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendquadraticconedomain", "domidx");
        p_appendquadraticconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a quadratic cone domain of size &#36;n&#36; to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendquadraticconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendquadraticconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a real number free domain
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrdomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrdomain", "domidx");
        p_appendrdomain (native_task, n,domidx_i);
    }

    /**
     * Appends a real number free domain. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrdomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrdomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a real number nonpositive domain
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrminusdomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrminusdomain", "domidx");
        p_appendrminusdomain (native_task, n,domidx_i);
    }

    /**
     * Appends a real number nonpositive domain. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrminusdomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrminusdomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a real number nonnegative domain
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrplusdomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrplusdomain", "domidx");
        p_appendrplusdomain (native_task, n,domidx_i);
    }

    /**
     * Appends a real number nonnegative domain. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrplusdomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrplusdomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a rotated quadratic cone domain of size &#36;n&#36;.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrquadraticconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrquadraticconedomain", "domidx");
        p_appendrquadraticconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a rotated quadratic cone domain of size &#36;n&#36;. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrquadraticconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrquadraticconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a real number zero domain
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrzerodomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrzerodomain", "domidx");
        p_appendrzerodomain (native_task, n,domidx_i);
    }

    /**
     * Appends a real number zero domain. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrzerodomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrzerodomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a sparse symmetric matrix to the storage of symmetric matrices.
     *
     * @param dim Dimension of the symmetric matrix that is appended.
     * @param subi Row subscripts of the symmetric matrix.
     * @param subj Column subscripts of the symmetric matrix.
     * @param valij Coefficients of the symmetric matrix.
     * @param idx The index of the appended symmetric matrix.
     */

    public synchronized void appendsparsesymmat 
(int dim,int[] subi,int[] subj,double[] valij,long[] idx) throws Error
    {
        // The nonzero count is the common length of subi, subj and valij; the first non-null array
        // sets it and any other of a different length is rejected. Null arrays are rejected only
        // afterwards, so a length mismatch is reported before a null.
        long nz = -1;
        if (subi != null)
        {
            if (nz < 0)
                nz = subi.length;
            else if (nz != subi.length)
                throw new ArrayLengthException ("appendsparsesymmat", "subi");
        }
        if (subj != null)
        {
            if (nz < 0)
                nz = subj.length;
            else if (nz != subj.length)
                throw new ArrayLengthException ("appendsparsesymmat", "subj");
        }
        if (valij != null)
        {
            if (nz < 0)
                nz = valij.length;
            else if (nz != valij.length)
                throw new ArrayLengthException ("appendsparsesymmat", "valij");
        }
        if (subi == null)
            throw new NullPointerException ("Argument subi in appendsparsesymmat is null");
        if (subj == null)
            throw new NullPointerException ("Argument subj in appendsparsesymmat is null");
        if (valij == null)
            throw new NullPointerException ("Argument valij in appendsparsesymmat is null");
        // idx is an output holder and must have exactly one slot; a null idx fails with a
        // NullPointerException on the length check.
        long[] idx_i = idx;
        if(idx.length != 1)
            throw new ArrayLengthException ("appendsparsesymmat", "idx");
        // This repeats the pairwise length check already done above, so any mismatch among subi,
        // subj and valij is reported against subi.
        if ( subi.length != subj.length || subi.length != valij.length) throw new ArrayLengthException("appendsparsesymmat","subi");
        p_appendsparsesymmat (native_task, dim,nz,subi,subj,valij,idx_i);
    }

    /**
     * Appends a sparse symmetric matrix to the storage of symmetric matrices. Returns the appended index.
     *
     * @param dim Dimension of the symmetric matrix that is appended.
     * @param subi Row subscripts of the symmetric matrix.
     * @param subj Column subscripts of the symmetric matrix.
     * @param valij Coefficients of the symmetric matrix.
     * @return idx The index of the appended symmetric matrix.
     */
    public synchronized long appendsparsesymmat (final int dim,final int[] subi,final int[] subj,final double[] valij) throws Error
    {
        long nz = -1;
        if (subi != null)
        {
            if (nz < 0)
                nz = subi.length;
            else if (nz != subi.length)
                throw new ArrayLengthException ("appendsparsesymmat", "subi");
        }
        if (subj != null)
        {
            if (nz < 0)
                nz = subj.length;
            else if (nz != subj.length)
                throw new ArrayLengthException ("appendsparsesymmat", "subj");
        }
        if (valij != null)
        {
            if (nz < 0)
                nz = valij.length;
            else if (nz != valij.length)
                throw new ArrayLengthException ("appendsparsesymmat", "valij");
        }
        if (subi == null)
            throw new NullPointerException ("Argument subi in appendsparsesymmat is null");
        if (subj == null)
            throw new NullPointerException ("Argument subj in appendsparsesymmat is null");
        if (valij == null)
            throw new NullPointerException ("Argument valij in appendsparsesymmat is null");
        // The index is returned through a one-slot array filled by the native call.
        long[] idx = new long [1];
        if ( subi.length != subj.length || subi.length != valij.length) throw new ArrayLengthException("appendsparsesymmat","subi");
        p_appendsparsesymmat (native_task, dim,nz, subi,subj,valij, idx);
        return idx[0];
    }



    /**
     * Appends a sparse symmetric matrix to the storage of symmetric matrices.
     *
     * @param dims Dimensions of the appended symmetric matrices
     * @param nz Number of nonzeros in the symmetric matrices.
     * @param subi Row subscripts of the symmetric matrices.
     * @param subj Column subscripts of the symmetric matrices.
     * @param valij Coefficients of the symmetric matrices.
     * @param idx Indices of the appended symmetric matrices.
     */

    public synchronized void appendsparsesymmatlist 
(int[] dims,long[] nz,int[] subi,int[] subj,double[] valij,long[] idx) throws Error
    {
        // The count of matrices is taken from the first non-null of dims and nz, and the other
        // must match it; a null array is skipped here and rejected just below.
        int num = -1;
        if (dims != null)
        {
            if (num < 0)
                num = dims.length;
            else if (num != dims.length)
                throw new ArrayLengthException ("appendsparsesymmatlist", "dims");
        }
        if (nz != null)
        {
            if (num < 0)
                num = nz.length;
            else if (num != nz.length)
                throw new ArrayLengthException ("appendsparsesymmatlist", "nz");
        }
        if (dims == null)
            throw new NullPointerException ("Argument dims in appendsparsesymmatlist is null");
        if (nz == null)
            throw new NullPointerException ("Argument nz in appendsparsesymmatlist is null");
        // The total nonzero count is the sum of the per-matrix counts; for nz = {3, 2} the flat
        // subi, subj and valij arrays must hold at least 5 entries each. The sum is a long, so
        // large counts do not overflow an int.
        long nnz = 0;
        for ( long item : nz ) nnz += item;
        // The flat arrays may be longer than the summed count; only a shorter array is rejected.
        if (subi == null)
            throw new NullPointerException ("Argument subi in appendsparsesymmatlist is null");
        else if (subi != null && subi.length < nnz )
            throw new ArrayLengthException ("appendsparsesymmatlist", "subi");
        if (subj == null)
            throw new NullPointerException ("Argument subj in appendsparsesymmatlist is null");
        else if (subj != null && subj.length < nnz )
            throw new ArrayLengthException ("appendsparsesymmatlist", "subj");
        if (valij == null)
            throw new NullPointerException ("Argument valij in appendsparsesymmatlist is null");
        else if (valij != null && valij.length < nnz )
            throw new ArrayLengthException ("appendsparsesymmatlist", "valij");
        // idx receives one index per appended matrix, so it needs at least as many slots as dims
        // has entries.
        if (idx == null)
            throw new NullPointerException ("Argument idx in appendsparsesymmatlist is null");
        else if (idx != null && idx.length < num )
            throw new ArrayLengthException ("appendsparsesymmatlist", "idx");
        p_appendsparsesymmatlist (native_task, num,dims,nz,subi,subj,valij,idx);
    }

    /**
     * Appends a semidefinite vectorized matrix cone domain of size &#36;n&#36; to the PRIVELIX task.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendsvecpsdconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendsvecpsdconedomain", "domidx");
        p_appendsvecpsdconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a semidefinite vectorized matrix cone domain of size &#36;n&#36; to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendsvecpsdconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendsvecpsdconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * <a name="appendvars"></a>
     *
     * Appends a number of variables  to the
     * optimization task.
     *
     *
     *
     * The new variables will be fixed at zero.
     *
     * @param num Number of variables that should be appended.
     */

    public synchronized void appendvars (int num) throws Error
    {
        p_appendvars (native_task, num);
    }

    /**
     * Requests information about the response to a previously sent asynchronous command.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     * @param respavail
     * @param resp
     * @param trm
     */

    public synchronized void asyncgetresult 
(String host,String creds,String token,boolean[] respavail,rescode[] resp,rescode[] trm) throws Error
    {
        // respavail must have exactly one slot to receive the availability flag. resp and trm are
        // not length-checked; only their first slot is written, and an empty array fails with an
        // index exception after the native call.
        boolean[] respavail_i = respavail;
        if(respavail.length != 1)
            throw new ArrayLengthException ("asyncgetresult", "respavailable");
        // Result codes come back as integers and are converted to rescode values afterwards.
        int[] resp_i = new int [1];
        int[] trm_i = new int [1];
        p_asyncgetresult (native_task, host,creds,token,respavail_i,resp_i,trm_i);
        resp[0] = rescode.fromValue(resp_i[0]);
        trm[0] = rescode.fromValue(trm_i[0]);
    }

    /**
     * Requests information about the response to a previously sent asynchronous command.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     * @param resp
     * @param trm
     * @return respavail
     */

    public synchronized boolean asyncgetresult 
(String host,String creds,String token,rescode[] resp,rescode[] trm) throws Error
    {
        // The availability flag and both result codes are received through one-slot arrays filled
        // by the native call.
        boolean[] respavail = new boolean [1];
        int[] resp_i = new int [1];
        int[] trm_i = new int [1];
        p_asyncgetresult (native_task, host, creds,token,respavail, resp_i, trm_i);
        resp[0] = rescode.fromValue(resp_i[0]);
        trm[0] = rescode.fromValue(trm_i[0]);
        return respavail[0];
    }


    /**
     * Offload the optimization task to a solver server. The call returns as soon as the task is uploaded.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @return token
     */

    public synchronized String asyncoptimize 
(String host,String creds) throws Error
    {
        // The server writes a zero-terminated token into this fixed buffer; 65 bytes leaves room
        // for at most 64 token bytes plus the terminator.
        byte[] token = new byte[65];
        p_asyncoptimize (native_task, host,creds,token);
        // The token length is taken up to the first zero byte, or the whole buffer if none is
        // found, so trailing unused bytes never reach the string.
        int len  = 0;
        while (len < token.length && token[len] != 0) ++len;
        String s = null;
        try
        {
            // UTF-8 is always supported by the Java platform, so the empty catch is not expected
            // to run; if it did, null would be returned.
            s = new String(token,0,len,"UTF-8");
        } catch (UnsupportedEncodingException e) { }
        return s;
    }

    /**
     * Requests information about a remote job.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     * @param respavail
     * @param resp
     * @param trm
     */

    public synchronized void asyncpoll 
(String host,String creds,String token,boolean[] respavail,rescode[] resp,rescode[] trm) throws Error
    {
        // respavail must have exactly one slot; resp and trm receive only their first element.
        boolean[] respavail_i = respavail;
        if(respavail.length != 1)
            throw new ArrayLengthException ("asyncpoll", "respavailable");
        int[] resp_i = new int [1];
        int[] trm_i = new int [1];
        p_asyncpoll (native_task, host,creds,token,respavail_i,resp_i,trm_i);
        resp[0] = rescode.fromValue(resp_i[0]);
        trm[0] = rescode.fromValue(trm_i[0]);
    }

    /**
     * Requests information about a remote job.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     * @param resp
     * @param trm
     * @return respavail
     */

    public synchronized boolean asyncpoll 
(String host,String creds,String token,rescode[] resp,rescode[] trm) throws Error
    {
        // The flag and the two codes come back through one-slot arrays; the flag is returned and
        // the codes are stored in the caller's arrays.
        boolean[] respavail = new boolean [1];
        int[] resp_i = new int [1];
        int[] trm_i = new int [1];
        p_asyncpoll (native_task, host, creds,token,respavail, resp_i, trm_i);
        resp[0] = rescode.fromValue(resp_i[0]);
        trm[0] = rescode.fromValue(trm_i[0]);
        return respavail[0];
    }



    /**
     * Request a remote job be terminated.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     */

    public synchronized void asyncstop 
(String host,String creds,String token) throws Error
    {
        p_asyncstop (native_task, host,creds,token);
    }

    /**
     * Compute a 2-norm estimate of the condition number of the basis.
     *
     * See ::MSK_basiscond.
     *
     * @param nrmbasis An estimate for the 2-norm of &#36;B&#36;.
     * @param nrminvbasis An estimate for the 2-norm of &#36;B^{-1}&#36;.
     */

    public synchronized void basiscond (double[] nrmbasis,double[] nrminvbasis) throws Error
    {

        // Both norm estimates are returned through caller arrays that must each have exactly one
        // slot.
        double[] nrmbasis_i = nrmbasis;
        if(nrmbasis.length != 1)
            throw new ArrayLengthException ("basiscond", "nrmbasis");
        double[] nrminvbasis_i = nrminvbasis;
        if(nrminvbasis.length != 1)
            throw new ArrayLengthException ("basiscond", "nrminvbasis");
        p_basiscond (native_task, nrmbasis_i,nrminvbasis_i);
    }

    /**
     * Examines the objects allocated in the task and reports
     *               incorrect use of the API. This function is mainly used to debug
     *               programs using the Optimizer API.
     *
     * @param file File from which the function is called
     * @param line Line in the file from which the function is called
     */

    public synchronized void checkmem (String file,int line) throws Error
    {
        p_checkmemtask (native_task, file,line);
    }

    /**
     * Changes the bounds of a linear constraint.
     *
     * @param i Constraint index.
     * @param lower Non-zero if the lower bound should be changed.
     * @param finite Non-zero if the bound should be finite.
     * @param value New value for the bound.
     */

    public synchronized void chgconbound (int i,int lower,int finite,double value) throws Error
    {
        p_chgconbound (native_task, i,lower,finite,value);
    }

    /**
     * Changes the bounds of a variable.
     *
     * @param j Column index.
     * @param lower Non-zero if the lower bound should be changed.
     * @param finite Non-zero if the bound value should be finite.
     * @param value New value for the bound.
     */

    public synchronized void chgvarbound (int j,int lower,int finite,double value) throws Error
    {
        p_chgvarbound (native_task, j,lower,finite,value);
    }

    /**
     * Commits all cached problem changes to the task.
     *
     */

    public synchronized void commitchanges () throws Error
    {
        p_commitchanges (native_task);
    }

    /**
     * Undefine a solution and free the memory it uses.
     *
     * @param whichsol Selects a solution.
     */

    public synchronized void deletesolution (soltype whichsol) throws Error
    {
        p_deletesolution (native_task, whichsol.getValue());
    }

    /**
     * Obtains sensitivity information for the bounds on the constraints associated with a given subset. The information is valid for the optimal basis.
     *
     * See ::MSK_dualsensitivity.
     *
     * @param subj Indexes of constraints for which sensitivity information is required.
     * @param leftpricej &#36;leftprice[i]&#36; is the shadow price of the lower bound of constraint &#36;subj[i]&#36;; specifically it is the rate at which the objective is decreasing for an increase in the lower bound.
     * @param rightpricej &#36;rightprice[i]&#36; is the shadow price of the upper bound of constraint &#36;subj[i]&#36;; specifically it is the rate at which the objective is increasing for an increase in the upper bound.
     * @param leftrangej Left range for the constraint bounds associated with the optimal basis.
     * @param rightrangej Right range for the constraint bounds associated with the optimal basis.
     */

    public synchronized void dualsensitivity 
(int[] subj,double[] leftpricej,double[] rightpricej,double[] leftrangej,double[] rightrangej) throws Error
    {
        // The number of constraints queried is the length of subj; every output array must hold at
        // least that many values.
        int numj = -1;
        if (subj != null)
        {
            if (numj < 0)
                numj = subj.length;
            else if (numj != subj.length)
                throw new ArrayLengthException ("dualsensitivity", "subj");
        }
        if (subj == null)
            throw new NullPointerException ("Argument subj in dualsensitivity is null");
        // Output arrays are checked only when non-null and only for being too short; longer arrays
        // are accepted, and a null output array is passed through to the native call as it is.
        if (leftpricej != null && leftpricej.length < numj)
            throw new ArrayLengthException ("dualsensitivity", "leftpricej");
        if (rightpricej != null && rightpricej.length < numj)
            throw new ArrayLengthException ("dualsensitivity", "rightpricej");
        if (leftrangej != null && leftrangej.length < numj)
            throw new ArrayLengthException ("dualsensitivity", "leftrangej");
        if (rightrangej != null && rightrangej.length < numj)
            throw new ArrayLengthException ("dualsensitivity", "rightrangej");
        p_dualsensitivity 
(native_task, numj,subj,leftpricej,rightpricej,leftrangej,rightrangej);
    }

    /**
     * Removes a single row from the affine expressions in the affine conic constraint F storage.
     *
     * @param afeidx Index of the row that should be removed.
     */

    public synchronized void emptyafebarfrow (long afeidx) throws Error
    {
        p_emptyafebarfrow (native_task, afeidx);
    }

    /**
     * Removes a set of rows from the affine expressions in the affine conic constraint F storage.
     *
     * @param afeidxlist List of row indices that should be removed.
     */

    public synchronized void emptyafebarfrowlist (long[] afeidxlist) throws Error
    {
        // The count passed to native code is the length of the list; a null list is rejected
        // before the call.
        long afeidxlist_len = -1;
        if (afeidxlist != null)
        {
            if (afeidxlist_len < 0)
                afeidxlist_len = afeidxlist.length;
            else if (afeidxlist_len != afeidxlist.length)
                throw new ArrayLengthException ("emptyafebarfrowlist", "afeidxlist");
        }
        if (afeidxlist == null)
            throw new NullPointerException ("Argument afeidxlist in emptyafebarfrowlist is null");
        p_emptyafebarfrowlist (native_task, afeidxlist_len,afeidxlist);
    }

    /**
     * Removes a single column from the affine conic constraint storage.
     *
     * @param varidx Index of the variable to be removed.
     */

    public synchronized void emptyafefcol (int varidx) throws Error
    {
        p_emptyafefcol (native_task, varidx);
    }

    /**
     * Removes a set of columns from the affine conic constraint storage.
     *
     * @param varidx List of variable indices of variables that should be removed. There should be no duplicates in the list.
     */

    public synchronized void emptyafefcollist (int[] varidx) throws Error
    {
        // The number of columns removed is the length of varidx; a null list is rejected before
        // the call.
        long varidx_len = -1;
        if (varidx != null)
        {
            if (varidx_len < 0)
                varidx_len = varidx.length;
            else if (varidx_len != varidx.length)
                throw new ArrayLengthException ("emptyafefcollist", "varidx");
        }
        if (varidx == null)
            throw new NullPointerException ("Argument varidx in emptyafefcollist is null");
        p_emptyafefcollist (native_task, varidx_len,varidx);
    }

    /**
     * Removes a single row from the affine conic constraint storage.
     *
     * @param afeidx Index of the row that should be removed.
     */

    public synchronized void emptyafefrow (long afeidx) throws Error
    {
        p_emptyafefrow (native_task, afeidx);
    }

    /**
     * Removes a set of rows from the affine conic constraint storage.
     *
     * @param afeidx List of AFE indices that should be removed. There should be no duplicates in the list.
     */

    public synchronized void emptyafefrowlist (long[] afeidx) throws Error
    {
        // The number of rows removed is the length of afeidx; a null list is rejected before the
        // call.
        long afeidx_len = -1;
        if (afeidx != null)
        {
            if (afeidx_len < 0)
                afeidx_len = afeidx.length;
            else if (afeidx_len != afeidx.length)
                throw new ArrayLengthException ("emptyafefrowlist", "afeidx");
        }
        if (afeidx == null)
            throw new NullPointerException ("Argument afeidx in emptyafefrowlist is null");
        p_emptyafefrowlist (native_task, afeidx_len,afeidx);
    }


    /**
     * Evaluates the primal activity of a given affine conic constraint as defined by the &#36;AFE&#36; storage.
     *
     * @param whichsol Selects a solution.
     * @param accidx
     * @param activity Receives the activity of the affine conic constraint.
     */

    public synchronized void evaluateacc 
(soltype whichsol,long accidx,double[] activity) throws Error
    {
        // The null check comes before the size query so a missing output array fails without a
        // native call.
        if (activity == null)
            throw new NullPointerException ("Argument activity in evaluateacc is null");

        // The activity length is not passed to the native call, so the size of the constraint is
        // fetched first and the caller's array checked against it before anything is written.
        long[] numact = new long[1];
        p_getaccn(native_task,accidx,numact);
        if (activity != null && activity.length < numact[0] )
            throw new ArrayLengthException ("evaluateacc", "activity");
        p_evaluateacc (native_task, whichsol.getValue(),accidx,activity);
    }

  /**
   * activity receives one value per ACC row across all ACCs, so it must be at least getaccntot()
   * long.
   */
  public synchronized void evaluateaccs(soltype solType, double[] activity)
    throws Error
  {
  
    if (activity == null)
      throw new NullPointerException("Argument activity in evaluateaccs is null");
  
    // The native total ACC dimension sets the minimum activity length; a longer array is accepted,
    // a shorter one is rejected before the native call can write past it.
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccntot(native_task, n);
    }
  
    if (activity != null && activity.length < n[0])
      throw new ArrayLengthException("evaluateaccs", "activity");
  
    p_evaluateaccs(native_task, solType.getValue(), activity);
    
  }
  

  public synchronized void generateaccnames
    (long[] sub, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    // The -1 start plus the compare-on-second-sight pattern is shared with the other list
    // arguments; with a single array it only records the length, so the else branch never fires
    // here.
    long subLen = -1l;
    if (sub != null)
    {
      if (subLen < 0) subLen = sub.length;
      else if (subLen != sub.length) throw new ArrayLengthException("generateaccnames", "sub");
    }
    // The null check comes after the length capture, so a null sub is still rejected before any
    // native call; subLen stays -1 only on that path.
    if (sub == null) throw new NullPointerException("Argument sub in generateaccnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generateaccnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generateaccnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generateaccnames is null");
  
    // sp is optional; when given it must hold at least one entry per element of sub, e.g. sub of
    // length 4 needs sp length of at least 4.
    if (sp != null && sp.length < subLen)
      throw new ArrayLengthException("generateaccnames", "sp");
  
    // namedAxisIdxs and names may both be null; their lengths are then passed as -1 to the native
    // call, which distinguishes absent from empty.
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generateaccnames", "namedaxisidxs");
    }
  
    // names is the one length kept as long in every generate method, matching the native
    // signature.
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generateaccnames", "names");
    }
  
    p_generateaccnames(native_task, subLen, sub, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  
  public synchronized void generatebarvarnames
    (int[] subj, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    // Same validation scheme as generateaccnames, but subj is an int index list, so its length is
    // passed as int.
    int subjLen = -1;
    if (subj != null)
    {
      if (subjLen < 0) subjLen = subj.length;
      else if (subjLen != subj.length) throw new ArrayLengthException("generatebarvarnames", "subj");
    }
    if (subj == null) throw new NullPointerException("Argument subj in generatebarvarnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generatebarvarnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generatebarvarnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generatebarvarnames is null");
  
    if (sp != null && sp.length < subjLen)
      throw new ArrayLengthException("generatebarvarnames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generatebarvarnames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generatebarvarnames", "names");
    }
  
    p_generatebarvarnames(native_task, subjLen, subj, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  
  public synchronized void generateconenames
    (int[] subk, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    int subkLen = -1;
    if (subk != null)
    {
      if (subkLen < 0) subkLen = subk.length;
      else if (subkLen != subk.length) throw new ArrayLengthException("generateconenames", "subk");
    }
    if (subk == null) throw new NullPointerException("Argument subk in generateconenames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generateconenames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generateconenames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generateconenames is null");
  
    if (sp != null && sp.length < subkLen)
      throw new ArrayLengthException("generateconenames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generateconenames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generateconenames", "names");
    }
  
    p_generateconenames(native_task, subkLen, subk, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  
  public synchronized void generateconnames
    (int[] subi, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    int subiLen = -1;
    if (subi != null)
    {
      if (subiLen < 0) subiLen = subi.length;
      else if (subiLen != subi.length) throw new ArrayLengthException("generateconnames", "subi");
    }
    if (subi == null) throw new NullPointerException("Argument subi in generateconnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generateconnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generateconnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generateconnames is null");
  
    if (sp != null && sp.length < subiLen)
      throw new ArrayLengthException("generateconnames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generateconnames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generateconnames", "names");
    }
  
    p_generateconnames(native_task, subiLen, subi, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  

  public synchronized void generatedjcnames
    (long[] sub, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    long subLen = -1l;
    if (sub != null)
    {
      if (subLen < 0) subLen = sub.length;
      else if (subLen != sub.length) throw new ArrayLengthException("generatedjcnames", "sub");
    }
    if (sub == null) throw new NullPointerException("Argument sub in generatedjcnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generatedjcnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generatedjcnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generatedjcnames is null");
  
    if (sp != null && sp.length < subLen)
      throw new ArrayLengthException("generatedjcnames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generatedjcnames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generatedjcnames", "names");
    }
  
    p_generatedjcnames(native_task, subLen, sub, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  

  public synchronized void generatevarnames
    (int[] subj, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    int subjLen = -1;
    if (subj != null)
    {
      if (subjLen < 0) subjLen = subj.length;
      else if (subjLen != subj.length) throw new ArrayLengthException("generatevarnames", "subj");
    }
    if (subj == null) throw new NullPointerException("Argument subj in generatevarnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generatevarnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generatevarnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generatevarnames is null");
  
    if (sp != null && sp.length < subjLen)
      throw new ArrayLengthException("generatevarnames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generatevarnames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generatevarnames", "names");
    }
  
    p_generatevarnames(native_task, subjLen, subj, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  

  public synchronized void getaccafeidxlist
    (long acc, 
    long[] afeIdxList)
    throws Error
  {
  
    if (afeIdxList == null)
      throw new NullPointerException("Argument afeidxlist in getaccafeidxlist is null");
  
    // The required size comes from the dimension of this one ACC, not the total over all ACCs.
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccn(native_task, acc, n);
    }
  
    if (afeIdxList != null && afeIdxList.length < n[0])
      throw new ArrayLengthException("getaccafeidxlist", "afeidxlist");
  
    p_getaccafeidxlist(native_task, acc, afeIdxList);
    
  }
  

  public synchronized void getaccb
    (long acc, 
    double[] b)
    throws Error
  {
  
    if (b == null)
      throw new NullPointerException("Argument b in getaccb is null");
  
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccn(native_task, acc, n);
    }
  
    if (b != null && b.length < n[0])
      throw new ArrayLengthException("getaccb", "b");
  
    p_getaccb(native_task, acc, b);
    
  }
  

  public synchronized void getaccbarfblocktriplet
    (long[] numTrip, 
    long[] accAfe, 
    int[] barVar, 
    int[] blkRow, 
    int[] blkCol, 
    double[] blkVal)
    throws Error
  {
    // The triplet count is queried first so every output array can be size-checked; all five must
    // hold at least that many entries.
    long[] count = new long[1];
    {
      p_getaccbarfnumblocktriplets(native_task, count);
    }
    long numTriplets = count[0];
  
    // numTrip is an out-parameter of exactly one slot; a null numTrip throws NullPointerException
    // here via .length, unlike the other arguments, which get a named message.
    if (numTrip.length != 1)
      throw new ArrayLengthException("getaccbarfblocktriplet", "numtrip");
  
  
    if (accAfe == null)
      throw new NullPointerException("Argument acc_afe in getaccbarfblocktriplet is null");
    if (accAfe != null && accAfe.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "acc_afe");
  
    if (barVar == null)
      throw new NullPointerException("Argument bar_var in getaccbarfblocktriplet is null");
    if (barVar != null && barVar.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "bar_var");
  
    if (blkRow == null)
      throw new NullPointerException("Argument blk_row in getaccbarfblocktriplet is null");
    if (blkRow != null && blkRow.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_row");
  
    if (blkCol == null)
      throw new NullPointerException("Argument blk_col in getaccbarfblocktriplet is null");
    if (blkCol != null && blkCol.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_col");
  
    if (blkVal == null)
      throw new NullPointerException("Argument blk_val in getaccbarfblocktriplet is null");
    if (blkVal != null && blkVal.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_val");
  
    p_getaccbarfblocktriplet(native_task, numTriplets, numTrip, accAfe, barVar, blkRow, blkCol, blkVal);
    
  }
  

  /**
   * Same as the overload above but allocates the one-slot count itself and returns the number of
   * triplets written.
   */
  public synchronized long getaccbarfblocktriplet
    (long[] accAfe, 
    int[] barVar, 
    int[] blkRow, 
    int[] blkCol, 
    double[] blkVal)
    throws Error
  {
    long[] count = new long[1];
    {
      p_getaccbarfnumblocktriplets(native_task, count);
    }
    long numTriplets = count[0];
  
    long[] numTrip = new long[1];
  
    if (accAfe == null)
      throw new NullPointerException("Argument acc_afe in getaccbarfblocktriplet is null");
    if (accAfe != null && accAfe.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "acc_afe");
  
    if (barVar == null)
      throw new NullPointerException("Argument bar_var in getaccbarfblocktriplet is null");
    if (barVar != null && barVar.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "bar_var");
  
    if (blkRow == null)
      throw new NullPointerException("Argument blk_row in getaccbarfblocktriplet is null");
    if (blkRow != null && blkRow.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_row");
  
    if (blkCol == null)
      throw new NullPointerException("Argument blk_col in getaccbarfblocktriplet is null");
    if (blkCol != null && blkCol.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_col");
  
    if (blkVal == null)
      throw new NullPointerException("Argument blk_val in getaccbarfblocktriplet is null");
    if (blkVal != null && blkVal.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_val");
  
    p_getaccbarfblocktriplet(native_task, numTriplets, numTrip, accAfe, barVar, blkRow, blkCol, blkVal);
    
    return numTrip[0];
  }
  
  public synchronized void getaccbarfnumblocktriplets
    (long[] numTrip)
    throws Error
  {
  
    // Single-slot out-parameters in this class must be length exactly 1, not merely at least 1.
    if (numTrip.length != 1)
      throw new ArrayLengthException("getaccbarfnumblocktriplets", "numtrip");
  
  
    p_getaccbarfnumblocktriplets(native_task, numTrip);
    
  }
  

  public synchronized long getaccbarfnumblocktriplets()
    throws Error
  {
  
    long[] numTrip = new long[1];
  
    p_getaccbarfnumblocktriplets(native_task, numTrip);
    
    return numTrip[0];
  }
  

  public synchronized void getaccdomain
    (long acc, 
    long[] domIdx)
    throws Error
  {
  
    if (domIdx.length != 1)
      throw new ArrayLengthException("getaccdomain", "domidx");
  
  
    p_getaccdomain(native_task, acc, domIdx);
    
  }
  

  /**
   * Returns the domain index of the given ACC through an internally allocated one-slot array.
   */
  public synchronized long getaccdomain
    (long acc)
    throws Error
  {
  
    long[] domIdx = new long[1];
  
    p_getaccdomain(native_task, acc, domIdx);
    
    return domIdx[0];
  }
  

  public synchronized void getaccdoty
    (soltype solType, 
    long acc, 
    double[] doty)
    throws Error
  {
  
    if (doty == null)
      throw new NullPointerException("Argument doty in getaccdoty is null");
  
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccn(native_task, acc, n);
    }
  
    if (doty != null && doty.length < n[0])
      throw new ArrayLengthException("getaccdoty", "doty");
  
    p_getaccdoty(native_task, solType.getValue(), acc, doty);
    
  }
  

  public synchronized double[] getaccdoty
    (soltype solType, 
    long acc)
    throws Error
  {
  
    // No size check is needed here because the result array is allocated from the looked-up ACC
    // dimension; the cast to int assumes that dimension fits in an int.
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccn(native_task, acc, n);
    }
  
    /* Allocate result array */
    double[] doty = new double[(int)n[0]];
  
    /* Call API method with allocated array */
    p_getaccdoty(native_task, solType.getValue(), acc, doty);
    
    return doty;
  }
  

  /**
   * Fills doty for all ACCs at once, so its bound is the total dimension rather than one ACC's
   * size.
   */
  public synchronized void getaccdotys
    (soltype solType, 
    double[] doty)
    throws Error
  {
  
    if (doty == null)
      throw new NullPointerException("Argument doty in getaccdotys is null");
  
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccntot(native_task, n);
    }
  
    if (doty != null && doty.length < n[0])
      throw new ArrayLengthException("getaccdotys", "doty");
  
    p_getaccdotys(native_task, solType.getValue(), doty);
    
  }
  

  public synchronized void getaccfnumnz
    (long[] accFnnz)
    throws Error
  {
  
    if (accFnnz.length != 1)
      throw new ArrayLengthException("getaccfnumnz", "accfnnz");
  
  
    p_getaccfnumnz(native_task, accFnnz);
    
  }
  

  public synchronized long getaccfnumnz()
    throws Error
  {
  
    long[] accFnnz = new long[1];
  
    p_getaccfnumnz(native_task, accFnnz);
    
    return accFnnz[0];
  }
  

  /**
   * frow, fcol and fval form parallel triplet arrays, each needing at least getaccfnumnz()
   * entries.
   */
  public synchronized void getaccftrip
    (long[] frow, 
    int[] fcol, 
    double[] fval)
    throws Error
  {
  
    if (frow == null)
      throw new NullPointerException("Argument frow in getaccftrip is null");
  
    long[] nnz = new long[1];
    {
      /* Lookup sparsity size nnz*/
      p_getaccfnumnz(native_task, nnz);
    }
  
    if (frow != null && frow.length < nnz[0])
      throw new ArrayLengthException("getaccftrip", "frow");
  
  
    if (fcol == null)
      throw new NullPointerException("Argument fcol in getaccftrip is null");
  
    // The count is re-queried per array; inside the synchronized method each query sees the same
    // task state, so all three checks use the same bound.
    long[] nnz2 = new long[1];
    {
      /* Lookup sparsity size nnz*/
      p_getaccfnumnz(native_task, nnz2);
    }
  
    if (fcol != null && fcol.length < nnz2[0])
      throw new ArrayLengthException("getaccftrip", "fcol");
  
  
    if (fval == null)
      throw new NullPointerException("Argument fval in getaccftrip is null");
  
    long[] nnz3 = new long[1];
    {
      /* Lookup sparsity size nnz*/
      p_getaccfnumnz(native_task, nnz3);
    }
  
    if (fval != null && fval.length < nnz3[0])
      throw new ArrayLengthException("getaccftrip", "fval");
  
  
    p_getaccftrip(native_task, frow, fcol, fval);
    
  }
  

  /**
   * g is not null-checked here; a null g skips the length test and is passed to the native call as
   * is.
   */
  public synchronized void getaccgvector
    (double[] g)
    throws Error
  {
  
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccntot(native_task, n);
    }
  
    if (g != null && g.length < n[0])
      throw new ArrayLengthException("getaccgvector", "g");
  
    p_getaccgvector(native_task, g);
    
  }
  

  public synchronized void getaccn
    (long acc, 
    long[] n)
    throws Error
  {
  
    if (n.length != 1)
      throw new ArrayLengthException("getaccn", "n");
  
  
    p_getaccn(native_task, acc, n);
    
  }
  

  public synchronized long getaccn
    (long acc)
    throws Error
  {
  
    long[] n = new long[1];
  
    p_getaccn(native_task, acc, n);
    
    return n[0];
  }
  

  /**
   * Two native calls: first the name length, then the bytes, decoded as UTF-8.
   */
  public synchronized String getaccname
    (long acc)
    throws Error
  {
    int[] len = new int[1];
  
    {
      p_getaccnamelen(native_task, acc, len);
    }
  
    {
      // One-slot holder for the decoded length, matching the array-as-out-parameter style used
      // elsewhere.
      int[] lenval = new int[1];
  
      // One byte more than the reported length leaves room for a terminating zero byte, so a name
      // of length 5 uses a 6-byte buffer.
      byte[] buf = new byte[1 + len[0]];
      p_getaccname(native_task, acc, buf.length, buf);
  
      /* The name ends at the first zero byte */
      { 
        int i;
        // Scanning for the first zero byte rather than trusting len means a shorter name written
        // by the native side still decodes without trailing zeros; if no zero is found, the whole
        // buffer is used.
        for (i = 0; i < buf.length && buf[i] != 0; ++i);
        lenval[0] = (int)i;
      }
  
      String ret = null;
      try 
      {
        // If UTF-8 were reported unsupported, the exception is swallowed and the method returns
        // null rather than throwing.
        ret = new String(buf,0,(int)lenval[0],"UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
      }
      return ret;
    }
  }
  

  public synchronized void getaccnamelen
    (long acc, 
    int[] len)
    throws Error
  {
  
    if (len.length != 1)
      throw new ArrayLengthException("getaccnamelen", "len");
  
  
    p_getaccnamelen(native_task, acc, len);
    
  }
  

  public synchronized int getaccnamelen
    (long acc)
    throws Error
  {
  
    int[] len = new int[1];
  
    p_getaccnamelen(native_task, acc, len);
    
    return len[0];
  }
  

  public synchronized void getaccntot
    (long[] n)
    throws Error
  {
  
    if (n.length != 1)
      throw new ArrayLengthException("getaccntot", "n");
  
  
    p_getaccntot(native_task, n);
    
  }
  

  public synchronized long getaccntot()
    throws Error
  {
  
    long[] n = new long[1];
  
    p_getaccntot(native_task, n);
    
    return n[0];
  }
  

  /**
   * domIdxList is sized by the number of ACCs, while afeIdxList and b are sized by the total
   * dimension over all ACCs, e.g. two ACCs of sizes 3 and 2 need 2, 5 and 5 entries.
   */
  public synchronized void getaccs
    (long[] domIdxList, 
    long[] afeIdxList, 
    double[] b)
    throws Error
  {
  
    if (domIdxList == null)
      throw new NullPointerException("Argument domidxlist in getaccs is null");
  
    long[] numAcc = new long[1];
    {
      /* Lookup number of ACCs */
      p_getnumacc(native_task, numAcc);
    }
  
    if (domIdxList != null && domIdxList.length < numAcc[0])
      throw new ArrayLengthException("getaccs", "domidxlist");
  
  
    if (afeIdxList == null)
      throw new NullPointerException("Argument afeidxlist in getaccs is null");
  
    long[] ntot = new long[1];
    {
      /* Lookup dimension ntot */
      p_getaccntot(native_task, ntot);
    }
  
    if (afeIdxList != null && afeIdxList.length < ntot[0])
      throw new ArrayLengthException("getaccs", "afeidxlist");
  
  
    if (b == null)
      throw new NullPointerException("Argument b in getaccs is null");
  
    // Re-queried rather than reusing ntot, in the same per-argument pattern as the other
    // multi-array methods; the value cannot change while this method holds the lock.
    long[] ntot2 = new long[1];
    {
      /* Lookup dimension ntot */
      p_getaccntot(native_task, ntot2);
    }
  
    if (b != null && b.length < ntot2[0])
      throw new ArrayLengthException("getaccs", "b");
  
  
    p_getaccs(native_task, domIdxList, afeIdxList, b);
    
  }
  

  /**
   * nzj is a one-slot out-parameter for the column's nonzero count; subj and valj must each fit
   * that many entries, looked up before the native call fills them.
   */
  public synchronized void getacol
    (int col, 
    int[] nzj, 
    int[] subj, 
    double[] valj)
    throws Error
  {
  
    if (nzj.length != 1)
      throw new ArrayLengthException("getacol", "nzj");
  
  
    if (subj == null)
      throw new NullPointerException("Argument subj in getacol is null");
  
    int[] nnz = new int[1];
    {
      /* Lookup sparsity size nnz*/
      p_getacolnumnz(native_task, col, nnz);
    }
  
    if (subj != null && subj.length < nnz[0])
      throw new ArrayLengthException("getacol", "subj");
  
  
    if (valj == null)
      throw new NullPointerException("Argument valj in getacol is null");
  
    int[] nnz2 = new int[1];
    {
      /* Lookup sparsity size nnz*/
      p_getacolnumnz(native_task, col, nnz2);
    }
  
    if (valj != null && valj.length < nnz2[0])
      throw new ArrayLengthException("getacol", "valj");
  
  
    p_getacol(native_task, col, nzj, subj, valj);
    
  }
  

  public synchronized void getacolnumnz
    (int col, 
    int[] nzj)
    throws Error
  {
  
    if (nzj.length != 1)
      throw new ArrayLengthException("getacolnumnz", "nzj");
  
  
    p_getacolnumnz(native_task, col, nzj);
    
  }
  

  /**
   * Returns the nonzero count of column col directly instead of through an out-array.
   */
  public synchronized int getacolnumnz
    (int col)
    throws Error
  {
  
    int[] nzj = new int[1];
  
    p_getacolnumnz(native_task, col, nzj);
    
    return nzj[0];
  }

    /**
     Obtains a slice of the <i>A</i> matrix, input by columns.
     */

    public synchronized void getacolslice(int first,
			                              int last,
			                              long[] ptrb,
			                              long[] ptre,
			                              int[]  sub,
			                              double[] val)
	    throws Error
    {
	/* sizes */
        long[] numnz_ = new long[1];
        // The slice size must be known before the array checks, because sub and val have to hold
        // every non-zero in columns first to last-1, not one entry per column.
        p_getacolslicenumnz64(native_task,first,last,numnz_);
        long numnz = numnz_[0];

        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in getacolslice is null");
        // ptrb holds one start pointer per column in the half-open range, so it needs last - first
        // entries. For example, first=3 and last=7 needs at least 4.
        if (ptrb != null && ptrb.length < last - first)
            throw new ArrayLengthException("getacolslice", "ptrb"); 
        if (ptre == null)
            throw new NullPointerException("Argument ptre in getacolslice is null");
        if (ptre != null && ptre.length < last - first)
            throw new ArrayLengthException("getacolslice", "ptre"); 
        if (sub == null)
            throw new NullPointerException("Argument sub in getacolslice is null");
        // numnz is a long, so this comparison is also correct for slices with more non-zeros than
        // an int can count. An array whose length covers numnz is still accepted even if it is
        // longer.
        if (sub != null && sub.length < numnz)
            throw new ArrayLengthException("getacolslice", "sub"); 
        if (val == null)
            throw new NullPointerException("Argument val in getacolslice is null");
        if (val != null && val.length < numnz)
            throw new ArrayLengthException("getacolslice", "val"); 

        // The count measured at the start of the method is passed on unchanged. The arrays were
        // checked against that same number, so nothing may change the task between the size query
        // and this call.
        p_getacolslice64(native_task,first,last,numnz,
                       ptrb,ptre,sub,val);

    }
    

    /**
     Obtains the number of non-zero elements in a slice of columns of <i>A</i>. 
     
     @param first The first column in the slice (inclusive).
     @param last Index of the last column in the slice (exclusive).
     @param numnz Number of non-zeros in the slice of <i>A</i>.
     */

    public synchronized void getacolslicenumnz(int      first,
			                                   int      last,
			                                   long[] numnz)
	    throws Error
    {
         
        // The output is a one-element holder. A null numnz fails here with a NullPointerException
        // from reading .length, not with the explicit message used elsewhere.
        if (numnz.length != 1)
            throw new ArrayLengthException("getacolslicenumnz", "numnz");
 
        p_getacolslicenumnz64(native_task,first,last,numnz);
    }
    

    /**
     Obtains the number of non-zero elements in a slice of columns of <i>A</i>. 
     
     @param first The first column in the slice (inclusive).
     @param last Index of the last column in the slice (exclusive).
     @return Number of non-zeros in the slice of <i>A</i>.
     */
    public synchronized long getacolslicenumnz(int first,
                                               int last)
        throws Error
    {
        // The convenience form allocates its own holder and returns the value, so callers need no
        // array.
        long [] numnz = new long[1];
        p_getacolslicenumnz64(native_task,first,last,numnz);
        return numnz[0];
    }
    

    /**
     Obtains a sequence of non-zeroes in a column slice of <i>A</i>.
     
     @param first Index of the first column in the slice. 
     @param last  Index of the last column plus one in the slice.   
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param val Values.
     */

    public synchronized void getacolslicetrip(int    first,
					                          int    last,
					                          int[]  subi,
					                          int[]  subj,
					                          double[] val)
	    throws Error
    {
         
        // All three output arrays are sized by the total non-zeros in the slice, because each
        // triplet takes one slot in subi, subj and val.
        long[] numnz_ = new long[1];
        p_getacolslicenumnz64(native_task,first,last,numnz_);
        long numnz = numnz_[0];
        // Unlike getacolslice, this method has no null checks. A null array skips its length test
        // and is passed to the native call as it is.
        if (subi != null && subi.length < numnz)
            throw new ArrayLengthException("getacolslicetrip", "subi"); 
        if (subj != null && subj.length < numnz)
            throw new ArrayLengthException("getacolslicetrip", "subj"); 
        if (val != null && val.length < numnz)
            throw new ArrayLengthException("getacolslicetrip", "val"); 

        p_getacolslicetrip(native_task,first,last,numnz,subi,subj,val);
    }
    
	    
    /**
     Obtains a flat list of non-zeros in the <i>F</i> matrix.
     
     @param numtrip Returns the number of non-zeros in the block triplet form.
     @param afeidx Constraint subscripts.
     @param barvaridx Variable subscripts.
     @param subk Block row subscripts.
     @param subl Block column subscripts.
     @param valkl Values.
     */

    public synchronized void getafebarfblocktriplet(long[]   numtrip,
                                                    long[]   afeidx,
                                                    int[]    barvaridx,
                                                    int[]    subk,
                                                    int[]    subl,
                                                    double[] valkl)
	    throws Error
    {
         
        // The capacity comes from the task, not from the caller. The number actually written is
        // returned separately through numtrip and may be less than maxnumtrip.
        long[] numtrip_ = new long[1];
        p_getafebarfnumblocktriplets(native_task,numtrip_);
        long maxnumtrip = numtrip_[0];

        // numtrip is a one-element output holder for the number of triplets written, so it must
        // have exactly one slot.
        if (numtrip.length != 1)
            throw new ArrayLengthException("getafebarfblocktriplet", "numtrip");
        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in getafebarfblocktriplet is null");
        if (afeidx != null && afeidx.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "afeidx"); 
        if (barvaridx == null)
            throw new NullPointerException("Argument barvaridx in getafebarfblocktriplet is null");
        if (barvaridx != null && barvaridx.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "barvaridx"); 
        if (subk == null)
            throw new NullPointerException("Argument subk in getafebarfblocktriplet is null");
        if (subk != null && subk.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "subk"); 
        if (subl == null)
            throw new NullPointerException("Argument subl in getafebarfblocktriplet is null");
        if (subl != null && subl.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "subl"); 
        if (valkl == null)
            throw new NullPointerException("Argument valkl in getafebarfblocktriplet is null");
        if (valkl != null && valkl.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "valkl"); 

        // maxnumtrip tells the native side the capacity that was checked above. numtrip[0]
        // receives the count that was actually filled.
        p_getafebarfblocktriplet(native_task,maxnumtrip,numtrip,afeidx,barvaridx,
                               subk,subl,valkl);
    }
    

    /**
     Obtains a flat list of non-zeros in the <i>F</i> matrix.
     
     @param afeidx Constraint subscripts.
     @param barvaridx Variable subscripts.
     @param subk Block row subscripts.
     @param subl Block column subscripts.
     @param valkl Values.
     @return  Returns the number of non-zeros in the block triplet form.
     */
    public synchronized long getafebarfblocktriplet(long[]   afeidx,
                                                    int[]    barvaridx,
                                                    int[]    subk,
                                                    int[]    subl,
                                                    double[] valkl)
        throws Error
    {
        long[] numtrip_ = new long[1];
        p_getafebarfnumblocktriplets(native_task,numtrip_);
        long maxnumtrip = numtrip_[0];
        // Local holder for the count, so the caller receives it as the return value instead of
        // passing an array.
        long[] numtrip = new long[1];


        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in getafebarfblocktriplet is null");
        if (afeidx != null && afeidx.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "afeidx"); 
        if (barvaridx == null)
            throw new NullPointerException("Argument barvaridx in getafebarfblocktriplet is null");
        if (barvaridx != null && barvaridx.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "barvaridx"); 
        if (subk == null)
            throw new NullPointerException("Argument subk in getafebarfblocktriplet is null");
        if (subk != null && subk.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "subk"); 
        if (subl == null)
            throw new NullPointerException("Argument subl in getafebarfblocktriplet is null");
        if (subl != null && subl.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "subl"); 
        if (valkl == null)
            throw new NullPointerException("Argument valkl in getafebarfblocktriplet is null");
        if (valkl != null && valkl.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "valkl"); 

        p_getafebarfblocktriplet(native_task,maxnumtrip,numtrip,afeidx,barvaridx,
                               subk,subl,valkl);
        // This is the number of triplets written, which may be below the capacity checked above.
        return numtrip[0];
    }
    

    /**
     Obtains the number of non-zeros in the block triplet form of matrix <i>F</i>.
     
     @param numtrip The number of elements in the block triplet form.
     */

    public synchronized void getafebarfnumblocktriplets(long[] numtrip)
	    throws Error
    {
         
        // A null numtrip throws a NullPointerException here, before the native call is made.
        if (numtrip.length != 1)
            throw new ArrayLengthException("getafebarfnumblocktriplets", "numtrip");
 
        p_getafebarfnumblocktriplets(native_task,numtrip);
    }
    

    /**
     Obtains the number of non-zeros in the block triplet form of matrix <i>F</i>.
     
     @return The number of elements in the block triplet form.
     */
    public synchronized long getafebarfnumblocktriplets()
        throws Error
    {
        long [] numtrip = new long[1];
        p_getafebarfnumblocktriplets(native_task,numtrip);
        return numtrip[0];
    }
    

    /**
     Obtains the number of non-zeros in row i of matrix <i>F</i>.
     
     @param afeidx Row index.
     @param numentr Number of non-zeros in row <tt>afeidx</tt>.
     */

    public synchronized void getafebarfnumrowentries(long   afeidx,
                                                     int[]  numentr)
	    throws Error
    {
         
        // numentr receives one int, the entry count of row afeidx.
        if (numentr.length != 1)
            throw new ArrayLengthException("getafebarfnumrowentries", "numentr");
 
        p_getafebarfnumrowentries(native_task,afeidx,numentr);
    }
    

    /**
     Obtains the number of non-zeros in row i of matrix <i>F</i>.
     
     @param afeidx Row index.
     @return Number of non-zeros in row <tt>afeidx</tt>.
     */
    public synchronized int getafebarfnumrowentries(long   afeidx)
        throws Error
    {
        int [] numentr = new int[1];
        p_getafebarfnumrowentries(native_task,afeidx,numentr);
        return numentr[0];
    }
    

    /**
     Obtains the non-zeros in a row of matrix F.
     
     @param afeidx Row index.
     @param barvaridx Indices of semidefinite variables in the entires of the row.
     @param ptrterm Pointers to the first term of each entry in <tt>barvaridx</tt>.
     @param numterm For each entry in <tt>barvaridx</tt> the number of terms in its expansion as a weighted sum of elementary matrices.
     @param termidx For each entry in <tt>nz</tt> the index of the elementary matrix used in its expansion.
     @param termweight For each entry in <tt>nz</tt> the weight of the elementary matrix used in its expansion.
     */

    public synchronized void getafebarfrow(long     afeidx,
                                           int[]    barvaridx,
                                           long[]   ptrterm,
                                           long[]   numterm,
                                           long[]   termidx,
                                           double[] termweight)
	    throws Error
    {


        // The null check comes before the row query, so a null barvaridx fails before any native
        // call is made.
        if (barvaridx == null)
            throw new NullPointerException("Argument barvaridx in getafebarfrow is null");

        int[] numentr = new int[1];
        long[] numterm_ = new long[1];
        // numentr gives the number of entries in the row and sizes barvaridx, ptrterm and numterm.
        // numterm_ gives the total number of terms across the row and sizes termidx and
        // termweight.
        p_getafebarfrowinfo(native_task,afeidx,numentr,numterm_);
        int maxnumentr = numentr[0];

        if (barvaridx != null && barvaridx.length < maxnumentr)
            throw new ArrayLengthException("getafebarfrow", "barvaridx"); 

        if (ptrterm == null)
            throw new NullPointerException("Argument ptrterm in getafebarfrow is null");

        // The row information is queried again before each array check. The values come from the
        // same task state under the same lock, so each check uses the same counts.
        int[] numentr_ = new int[1];
        long[] numterm__ = new long[1];
        p_getafebarfrowinfo(native_task,afeidx,numentr_,numterm__);
        int maxnumentr_ = numentr_[0];

        // ptrterm holds one term offset per entry, so its length must cover the entry count.
        if (ptrterm != null && ptrterm.length < maxnumentr_)
            throw new ArrayLengthException("getafebarfrow", "ptrterm"); 

        if (numterm == null)
            throw new NullPointerException("Argument numterm in getafebarfrow is null");

        int[] numentr__ = new int[1];
        long[] numterm___ = new long[1];
        p_getafebarfrowinfo(native_task,afeidx,numentr__,numterm___);
        int maxnumentr__ = numentr__[0];

        // numterm holds one term count per entry, so like ptrterm it is sized by the entry count
        // and not by the term total.
        if (numterm != null && numterm.length < maxnumentr__)
            throw new ArrayLengthException("getafebarfrow", "numterm"); 

        if (termidx == null)
            throw new NullPointerException("Argument termidx in getafebarfrow is null");

        int[] numentr___ = new int[1];
        long[] numterm____ = new long[1];
        p_getafebarfrowinfo(native_task,afeidx,numentr___,numterm____);
        // termidx and termweight hold one slot per term summed over all entries. For example, two
        // entries with 3 and 2 terms need at least 5 slots.
        long maxnumterm = numterm____[0];

        if (termidx != null && termidx.length < maxnumterm)
            throw new ArrayLengthException("getafebarfrow", "termidx"); 

        if (termweight == null)
            throw new NullPointerException("Argument termweight in getafebarfrow is null");

        int[] numentr____ = new int[1];
        long[] numterm_____ = new long[1];
        p_getafebarfrowinfo(native_task,afeidx,numentr____,numterm_____);
        long maxnumterm_ = numterm_____[0];

        if (termweight != null && termweight.length < maxnumterm_)
            throw new ArrayLengthException("getafebarfrow", "termweight"); 

        // There is no capacity argument here. The native call relies on the length checks above.
        p_getafebarfrow(native_task,afeidx,barvaridx,ptrterm,numterm,termidx,termweight);
    }
    

    /**
     Obtains information about a row in matrix <i>F</i>.
     
     @param afeidx Row index.
     @param numentr Number of non-zeros in row <tt>afeidx</tt>.
     @param numterm For each entry in <tt>barvaridx</tt> the number of terms in its expansion as a weighted sum of elementary matrices.
     */

    public synchronized void getafebarfrowinfo(long     afeidx,
                                               int[]    numentr,
                                               long[]   numterm)
	    throws Error
    {
         
        // Both outputs are one-element holders, and each is checked on its own. A null array
        // throws a NullPointerException from reading .length.
        if (numentr.length != 1)
            throw new ArrayLengthException("getafebarfrowinfo", "numentr");
 
        if (numterm.length != 1)
            throw new ArrayLengthException("getafebarfrowinfo", "numterm");
 
        p_getafebarfrowinfo(native_task,afeidx,numentr,numterm);
    }
    

    /**
     Obtains the number of non-zeros in the <i>F</i> matrix.
     
     @param numnz Number of non-zeros in the <i>F</i> matrix.
     */

    public synchronized void getafefnumnz(long[] numnz)
	    throws Error
    {
         
        // numnz receives a single long, the total number of non-zeros in F.
        if (numnz.length != 1)
            throw new ArrayLengthException("getafefnumnz", "numnz");
 
        p_getafefnumnz(native_task,numnz);
    }
    

    /**
     Obtains the number of non-zeros in the <i>F</i> matrix.
     
     @return Number of non-zeros in the <i>F</i> matrix.
     */
    public synchronized long getafefnumnz()
        throws Error
    {
        long [] numnz = new long[1];
        p_getafefnumnz(native_task,numnz);
        return numnz[0];
    }
    

    /**
     Obtains a row of the <i>F</i> matrix.
     
     @param afeidx Row index.
     @param numnz Number of non-zeros in the row.
     @param varidx Variable indices.
     @param val Coefficient values.
     */

    public synchronized void getafefrow(long     afeidx,
                                        int[]    numnz,
                                        int[]    varidx,
                                        double[] val)
	    throws Error
    {
         
        // numnz is the one-element holder for how many entries of the row were written.
        if (numnz.length != 1)
            throw new ArrayLengthException("getafefrow", "numnz");

        int[] numentr = new int[1];
        // The row's non-zero count sizes both varidx and val. It is queried once for each array.
        p_getafefrownumnz(native_task,afeidx,numentr);
        int maxnumnz = numentr[0];

        // A null varidx or val skips its length check and goes to the native call unchanged,
        // because this method does not reject nulls.
        if (varidx != null && varidx.length < maxnumnz)
            throw new ArrayLengthException("getafefrow", "varidx"); 

        int[] numentr_ = new int[1];
        p_getafefrownumnz(native_task,afeidx,numentr_);
        int maxnumnz_ = numentr_[0];

        if (val != null && val.length < maxnumnz_)
            throw new ArrayLengthException("getafefrow", "val"); 

        p_getafefrow(native_task,afeidx,numnz,varidx,val);
    }
    

    /**
     Obtains the number of non-zeros in a row of the <i>F</i> matrix.
     
     @param afeidx Row index.
     @param numnz Number of non-zeros in the row.
     */

    public synchronized void getafefrownumnz(long    afeidx,
                                             int[]   numnz)
	    throws Error
    {
         
        if (numnz.length != 1)
            throw new ArrayLengthException("getafefrownumnz", "numnz");
 
        p_getafefrownumnz(native_task,afeidx,numnz);
    }
    

    /**
     Obtains the number of non-zeros in a row of the <i>F</i> matrix.
     
     @param afeidx Row index.
     @return Number of non-zeros in the row.
     */
    public synchronized int getafefrownumnz(long    afeidx)
        throws Error
    {
        int [] numnz = new int[1];
        p_getafefrownumnz(native_task,afeidx,numnz);
        return numnz[0];
    }
    

    /**
     Obtains a list of the non-zero entries in the <i>F</i> matrix.
     
     @param afeidx Row indees of non-zeros.
     @param varidx Corresponding variable indexes.
     @param val Corresponding coefficient values.
     */

    public synchronized void getafeftrip(long[]   afeidx,
                                         int[]    varidx,
                                         double[] val)
	    throws Error
    {


        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in getafeftrip is null");

        long[] numnz = new long[1];
        // Every output array must hold all non-zeros of F, because this call returns the whole
        // matrix in triplet form.
        p_getafefnumnz(native_task,numnz);
        long maxnumnz = numnz[0];

        if (afeidx != null && afeidx.length < maxnumnz)
            throw new ArrayLengthException("getafeftrip", "afeidx"); 

        if (varidx == null)
            throw new NullPointerException("Argument varidx in getafeftrip is null");

        long[] numnz_ = new long[1];
        p_getafefnumnz(native_task,numnz_);
        long maxnumnz_ = numnz_[0];

        if (varidx != null && varidx.length < maxnumnz_)
            throw new ArrayLengthException("getafeftrip", "varidx"); 

        if (val == null)
            throw new NullPointerException("Argument val in getafeftrip is null");

        long[] numnz__ = new long[1];
        p_getafefnumnz(native_task,numnz__);
        long maxnumnz__ = numnz__[0];

        if (val != null && val.length < maxnumnz__)
            throw new ArrayLengthException("getafeftrip", "val"); 

        // All three arrays share one index, so position k of afeidx, varidx and val describes the
        // same non-zero.
        p_getafeftrip(native_task,afeidx,varidx,val);
    }
    

    /**
     Obtains the constant term vector of the <i>F</i> matrix.
     
     @param afeidx Which index in the vector <i>g</i>.
     @param g The entry in <i>g</i>.
     */

    public synchronized void getafeg(long     afeidx,
                                     double[] g)
	    throws Error
    {
         
        // g is a one-element holder for the entry at position afeidx.
        if (g.length != 1)
            throw new ArrayLengthException("getafeg", "g");
 
        p_getafeg(native_task,afeidx,g);
    }
    

    /**
     Obtains the constant term vector of the <i>F</i> matrix.
     
     @param afeidx Which index in the vector <i>g</i>.
     @return The entry in <i>g</i>.
     */
    public synchronized double getafeg(long     afeidx)
        throws Error
    {
        double [] g = new double[1];
        p_getafeg(native_task,afeidx,g);
        return g[0];
    }
    

    /**
     Obtains a sequence of elements in the vector <i>g</i>.
     
     @param first First index in the sequence.
     @param last Last index in the sequence plus one.
     @param g The vector <i>g</i> to which the values are copied.
     */

    public synchronized void getafegslice(long     first,
                                          long     last,
                                          double[] g)
	    throws Error
    {


        // g must hold last - first values, for example 10 for first=5 and last=15. A null g is not
        // checked here and goes straight to the native call.
        if (g != null && g.length < last - first)
            throw new ArrayLengthException("getafegslice", "g"); 

        p_getafegslice(native_task,first,last,g);
    }
    

    /**
     Obtains a single coefficient in <i>A</i>.
     
     @param i Constraint index.
     @param j Column index.
     @param aij The required coefficient is returned here.
     */

    public synchronized void getaij(int       i,
                                    int       j,
                                    double[]  aij)
	    throws Error
    {
         
        // aij receives the single coefficient at row i and column j.
        if (aij.length != 1)
            throw new ArrayLengthException("getaij", "aij");
 
        p_getaij(native_task,i,j,aij);
    }
    

    /**
     Obtains a single coefficient in <i>A</i>.
     
     @param i Constraint index.
     @param j Column index.
     @return The required coefficient is returned here.
     */
    public synchronized double getaij(int       i,
                                      int       j)
        throws Error
    {
        double [] aij = new double[1];
        p_getaij(native_task,i,j,aij);
        return aij[0];
    }
    

    /**
     Obtains the number of non-zero elements in <i>A</i> in a rectangular piece of the matrix.
     
     @param first_row First row index.
     @param last_row Last row index plus one.
     @param first_column First column index.
     @param last_column Last column index plus one.
     @param numnz Number of non-zeros in the rectangular piece of the matrix.
     */

    public synchronized void getapiecenumnz(int      first_row,
                                            int      last_row,
                                            int      first_column,
                                            int      last_column,
                                            int[]    numnz)
	    throws Error
    {
         
        // numnz is an int holder here, unlike the long holders used for the slice counts.
        if (numnz.length != 1)
            throw new ArrayLengthException("getapiecenumnz", "numnz");
 
        p_getapiecenumnz(native_task,first_row,last_row,first_column,last_column,numnz);
    }
    
    
    /**
     Obtains the number of non-zero elements in <i>A</i> in a rectangular piece of the matrix.
     
     @param first_row First row index.
     @param last_row Last row index plus one.
     @param first_column First column index.
     @param last_column Last column index plus one.
     @return Number of non-zeros in the rectangular piece of the matrix.
     */
    public synchronized int getapiecenumnz(int      first_row,
                                           int      last_row,
                                           int      first_column,
                                           int      last_column)
        throws Error
    {
        int [] numnz = new int[1];
        p_getapiecenumnz(native_task,first_row,last_row,first_column,last_column,numnz);
        return numnz[0];
    }
    

    /**
     Obtains one row of <i>A</i>.
     
     @param i Index of the row. 
     @param nzi Number of non-zeros in the row obtained.
     @param subi Column indices of the non-zeros in the row obtained.
     @param vali Numerical values of the non-zeros in the row obtained.
     */

    public synchronized void getarow(int i,
                                     int[]   nzi,
                                     int[]   subi,
                                     double[] vali)
	    throws Error
    {
         
        // nzi is the one-element holder for how many entries of row i were written.
        if (nzi.length != 1)
            throw new ArrayLengthException("getarow", "nzi");

        if (subi == null)
            throw new NullPointerException("Argument subi in getarow is null");

        int[] numnz = new int[1];
        // subi and vali are each checked against the row's current non-zero count.
        p_getarownumnz(native_task,i,numnz);
        int maxnzj = numnz[0];

        if (subi != null && subi.length < maxnzj)
            throw new ArrayLengthException("getarow", "subi"); 

        if (vali == null)
            throw new NullPointerException("Argument vali in getarow is null");

        int[] numnz_ = new int[1];
        p_getarownumnz(native_task,i,numnz_);
        int maxnzj_ = numnz_[0];

        if (vali != null && vali.length < maxnzj_)
            throw new ArrayLengthException("getarow", "vali"); 

        p_getarow(native_task,i,nzi,subi,vali);
    }
    

    /**
     Obtains the number of non-zeros in one row of <i>A</i>.
     
     @param i Index of the row. 
     @param nzi Number of non-zeros in the row obtained.
     */

    public synchronized void getarownumnz(int    i,
                                          int[]   nzi)
	    throws Error
    {
         
        if (nzi.length != 1)
            throw new ArrayLengthException("getarownumnz", "nzi");
 
        p_getarownumnz(native_task,i,nzi);
    }
    

    /**
     Obtains the number of non-zeros in one row of <i>A</i>.
     
     @param i Index of the row. 
     @return Number of non-zeros in the row obtained.
     */
    public synchronized int getarownumnz(int    i)
        throws Error
    {
        int [] nzi = new int[1];
        p_getarownumnz(native_task,i,nzi);
        return nzi[0];
    }
    

    /**
     Obtains a slice of rows from the constraint matrix <i>A</i>.
     
     @param first The first row in the slice.
     @param last Index of the last row plus one in the slice.
     @param ptrb Row start pointers.
     @param ptre Row end pointers.
     @param sub Concatenated column subscripts of the non-zeros in the slice of rows.
     @param val Coefficient values.
     */

    public synchronized void getarowslice(int      first,
                                          int      last,
                                          long[]   ptrb,
                                          long[]   ptre,
                                          int[]    sub,
                                          double[] val)
	    throws Error
    {


    	long[] numnz_ = new long[1];
        // The row form mirrors getacolslice. Pointers are sized by the number of rows in the
        // range, and sub and val by the slice's non-zero total.
        p_getarowslicenumnz64(native_task,first,last,numnz_);
        long numnz = numnz_[0];

        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in getarowslice is null");
        // ptrb and ptre need one slot per row from first to last-1.
        if (ptrb != null && ptrb.length < last - first)
            throw new ArrayLengthException("getarowslice", "ptrb"); 
        if (ptre == null)
            throw new NullPointerException("Argument ptre in getarowslice is null");
        if (ptre != null && ptre.length < last - first)
            throw new ArrayLengthException("getarowslice", "ptre"); 
        if (sub == null)
            throw new NullPointerException("Argument sub in getarowslice is null");
        if (sub != null && sub.length < numnz)
            throw new ArrayLengthException("getarowslice", "sub"); 
        if (val == null)
            throw new NullPointerException("Argument val in getarowslice is null");
        if (val != null && val.length < numnz)
            throw new ArrayLengthException("getarowslice", "val"); 

        // The non-zero count measured at the start is passed so the native call agrees with the
        // lengths checked above.
        p_getarowslice64(native_task,first,last,numnz,
                       ptrb,ptre,sub,val);
    }
    

    /**
     Obtains the number of non-zeros in a slice of rows of the coefficient matrix.
     
     @param first The first row in the slice.
     @param last Index of the last row plus one in the slice.
     @param numnz Number of non-zeros in the slice.
     */

    public synchronized void getarowslicenumnz(int    first,
                                               int    last,
                                               long[] numnz)
	    throws Error
    {
         
        // numnz is a one-element long holder for the slice's non-zero total.
        if (numnz.length != 1)
            throw new ArrayLengthException("getarowslicenumnz", "numnz");
 
        p_getarowslicenumnz64(native_task,first,last,numnz);
    }
    

    /**
     Obtains the number of non-zeros in a slice of rows of the coefficient matrix.
     
     @param first The first row in the slice.
     @param last Index of the last row plus one in the slice.
     @return Number of non-zeros in the slice.
     */
    public synchronized long getarowslicenumnz(int    first,
                                               int    last)
        throws Error
    {
        long [] numnz = new long[1];
        p_getarowslicenumnz64(native_task,first,last,numnz);
        return numnz[0];
    }
    

    /**
     Obtains a sequence of non-zeroes in a row slice of <i>A</i>.
     
     @param first Index of the first row in the slice. 
     @param last Index of the last row plus one in the slice.   
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param val Values.
     */

    public synchronized void getarowslicetrip(int    first,
			                                  int    last,
			                                  int[]  subi,
			                                  int[]  subj,
			                                  double[] val)
	    throws Error
    {
         
        // Each triplet uses one slot in each of subi, subj and val, so all three are sized by the
        // slice total.
        long[] numnz_ = new long[1];
        p_getarowslicenumnz64(native_task,first,last,numnz_);
        long numnz = numnz_[0];
        // A null array is not rejected here. It passes the length check and is handed to the
        // native call as it is.
        if (subi != null && subi.length < numnz)
            throw new ArrayLengthException("getarowslicetrip", "subi"); 
        if (subj != null && subj.length < numnz)
            throw new ArrayLengthException("getarowslicetrip", "subj"); 
        if (val != null && val.length < numnz)
            throw new ArrayLengthException("getarowslicetrip", "val"); 
        p_getarowslicetrip(native_task,first,last,numnz,subi,subj,val);
    }
    

    /**
     Obtains the non-zeros of <i>A</i> in triplet form.
     
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param val Values.
     */

    public synchronized void getatrip(int[]    subi,
                                      int[]    subj,
                                      double[] val)
	    throws Error
    {


        long[] num_ = new long[1];
        // Every output array is sized by the total non-zeros in A, because the whole matrix is
        // returned as triplets.
        p_getnumanz64(native_task,num_);
        long num = num_[0];

        if (subi != null && subi.length < num)
            throw new ArrayLengthException("getatrip", "subi"); 
        if (subj != null && subj.length < num)
            throw new ArrayLengthException("getatrip", "subj"); 
        if (val != null && val.length < num)
            throw new ArrayLengthException("getatrip", "val"); 

        // num is passed so the native side writes no more than the length that was checked.
        p_getatrip(native_task,num,subi,subj,val);
    }
    

    /**
     Obtains a truncation tolerance for <i>A</i>.
     
     @param tolzero Truncation tolerance.
     */

    public synchronized void getatruncatetol(double[] tolzero)
	    throws Error
    {


        // The array must be non-null and have at least one element. Only tolzero[0] is meaningful
        // as the output.
        if (tolzero == null)
            throw new NullPointerException("Argument tolzero in getatruncatetol is null");
        if (tolzero != null && tolzero.length < 1)
            throw new ArrayLengthException("getatruncatetol", "tolzero"); 

        p_getatruncatetol(native_task,tolzero);
    }
    

    /**
     Obtains the positions of all non-zero elements in <i>barA</i>.
     
     @param num Number of elements returned.
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param subk Block row subscripts.
     @param subl Block column subscripts.
     @param valijkl Values.
     */

    public synchronized void getbarablocktriplet(long[]   num,
                                                 int[]    subi,
                                                 int[]    subj,
                                                 int[]    subk,
                                                 int[]    subl,
                                                 double[] valijkl)
	    throws Error
    {


        // The capacity is read from the task before the array checks. The count written comes back
        // in num.
        long[] numtrip_ = new long[1];
        p_getnumbarablocktriplets(native_task,numtrip_);
        long maxnumtrip = numtrip_[0];

        // num is the one-element holder for the number of triplets written.
        if (num.length != 1)
            throw new ArrayLengthException("getbarablocktriplet", "num");

        if (subi == null)
            throw new NullPointerException("Argument subi in getbarablocktriplet is null");
        if (subi != null && subi.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subi"); 
        if (subj == null)
            throw new NullPointerException("Argument subj in getbarablocktriplet is null");
        if (subj != null && subj.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subj"); 
        if (subk == null)
            throw new NullPointerException("Argument subk in getbarablocktriplet is null");
        if (subk != null && subk.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subk"); 
        if (subl == null)
            throw new NullPointerException("Argument subl in getbarablocktriplet is null");
        if (subl != null && subl.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subl"); 
        if (valijkl == null)
            throw new NullPointerException("Argument valijkl in getbarablocktriplet is null");
        if (valijkl != null && valijkl.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "valijkl"); 

        // maxnumtrip is the capacity checked above, and num[0] receives the number of triplets
        // actually filled.
        p_getbarablocktriplet(native_task,maxnumtrip,num,subi,subj,subk,subl,valijkl);
    }
    

    /**
     Obtains the positions of all non-zero elements in <i>barA</i>.
     
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param subk Block row subscripts.
     @param subl Block column subscripts.
     @param valijkl Values.
     @return Number of elements returned.
     */
    public synchronized long getbarablocktriplet(int[]    subi,
                                                 int[]    subj,
                                                 int[]    subk,
                                                 int[]    subl,
                                                 double[] valijkl)
        throws Error
    {
        long[] numtrip_ = new long[1];
        p_getnumbarablocktriplets(native_task,numtrip_);
        long maxnumtrip = numtrip_[0];
        // Local holder for the count, so the caller gets it as the return value.
        long[] num = new long[1];


        if (subi == null)
            throw new NullPointerException("Argument subi in getbarablocktriplet is null");
        if (subi != null && subi.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subi"); 
        if (subj == null)
            throw new NullPointerException("Argument subj in getbarablocktriplet is null");
        if (subj != null && subj.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subj"); 
        if (subk == null)
            throw new NullPointerException("Argument subk in getbarablocktriplet is null");
        if (subk != null && subk.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subk"); 
        if (subl == null)
            throw new NullPointerException("Argument subl in getbarablocktriplet is null");
        if (subl != null && subl.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subl"); 
        if (valijkl == null)
            throw new NullPointerException("Argument valijkl in getbarablocktriplet is null");
        if (valijkl != null && valijkl.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "valijkl"); 

        p_getbarablocktriplet(native_task,maxnumtrip,num,subi,subj,subk,subl,valijkl);
        // The returned count may be less than maxnumtrip.
        return num[0];
    }

  /**
   * Fills i, j and num with one value each from the native call, so each must have length exactly
   * 1; sub and weights must each hold at least the count the task reports for this index.
   */
  public synchronized void getbaraidx(final long idx, int[] i, int[] j, long[] num, long[] sub, double[] weights) throws Error
  {
    long __smat_n__[] = new long[1];
    // Asks the task for the entry count first, so the length checks below use the same maxnum that
    // is passed to the native fill.
    p_getbaraidxinfo(this.native_task, idx, __smat_n__);
    long maxnum = __smat_n__[0];
    int[] __result_i = i;
    if (i.length != 1) throw new ArrayLengthException("getbaraidx","i");
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbaraidx","j");
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbaraidx","num");
    if ( null == sub ) throw new NullPointerException("Argument sub in getbaraidx is null");
    // The null test just above has already thrown, so only the length check matters here; a
    // shorter array is rejected before any native write.
    if ( sub != null && sub.length < maxnum) throw new ArrayLengthException("getbaraidx","sub");
    if ( null == weights ) throw new NullPointerException("Argument weights in getbaraidx is null");
    if ( weights != null && weights.length < maxnum) throw new ArrayLengthException("getbaraidx","weights");
    p_getbaraidx(this.native_task, idx, maxnum, __result_i, __result_j, __result_num, sub, weights);
  }
  
  /**
   * Works like the overload above, but num is a private one-element buffer and its value is
   * returned instead of written to a caller array.
   */
  public synchronized long getbaraidx(final long idx, int[] i, int[] j, long[] sub, double[] weights) throws Error
  {
    long __smat_n__[] = new long[1];
    p_getbaraidxinfo(this.native_task, idx, __smat_n__);
    long maxnum = __smat_n__[0];
    int[] __result_i = i;
    if (i.length != 1) throw new ArrayLengthException("getbaraidx","i");
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbaraidx","j");
    long[] __result_num = new long[1];
    if ( null == sub ) throw new NullPointerException("Argument sub in getbaraidx is null");
    if ( sub != null && sub.length < maxnum) throw new ArrayLengthException("getbaraidx","sub");
    if ( null == weights ) throw new NullPointerException("Argument weights in getbaraidx is null");
    if ( weights != null && weights.length < maxnum) throw new ArrayLengthException("getbaraidx","weights");
    p_getbaraidx(this.native_task, idx, maxnum, __result_i, __result_j, __result_num, sub, weights);
    return (long)(__result_num[0]);
  }
  
  /**
   * Reads only the two indices for idx; both output arrays must have length exactly 1.
   */
  public synchronized void getbaraidxij(final long idx, int[] i, int[] j) throws Error
  {
    int[] __result_i = i;
    if (i.length != 1) throw new ArrayLengthException("getbaraidxij","i");
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbaraidxij","j");
    p_getbaraidxij(this.native_task, idx, __result_i, __result_j);
  }
  
  /**
   * The caller's num must have length exactly 1, because the count is written into its first
   * element.
   */
  public synchronized void getbaraidxinfo(final long idx, long[] num) throws Error
  {
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbaraidxinfo","num");
    p_getbaraidxinfo(this.native_task, idx, __result_num);
  }
  
  /**
   * Returns the entry count that callers use to size sub and weights before calling getbaraidx.
   */
  public synchronized long getbaraidxinfo(final long idx) throws Error
  {
    long[] num = new long[1];
    p_getbaraidxinfo(this.native_task, idx, num );
    return ((long)(num[0]));
  }

  /**
   * idxij must hold at least as many entries as the task's current nonzero count, which is read
   * again on each call; numnz receives the number actually written.
   */
  public synchronized void getbarasparsity(long[] numnz, long[] idxij) throws Error
  {
    long[] __barasparsity_numnz = new long[1];
    p_getnumbaranz(this.native_task, __barasparsity_numnz);
    long maxlen = __barasparsity_numnz[0];
    long[] __result_numnz = numnz;
    if (numnz.length != 1) throw new ArrayLengthException("getbarasparsity","numnz");
    if ( null == idxij ) throw new NullPointerException("Argument idxij in getbarasparsity is null");
    if ( idxij != null && idxij.length < maxlen) throw new ArrayLengthException("getbarasparsity","idxij");
    // maxlen is passed as the capacity, so the native side never writes more than the checked
    // length of idxij.
    p_getbarasparsity(this.native_task, maxlen, __result_numnz, idxij);
  }
  
  /**
   * All four triplet arrays must hold at least the task's block triplet count; num must have
   * length exactly 1 and receives the number written.
   */
  public synchronized void getbarcblocktriplet(long[] num, int[] subj, int[] subk,
                                               int[] subl, double[] valjkl) throws Error
  {
    long __barcblocktriplet_n[] = new long[1];
    p_getnumbarcblocktriplets(this.native_task, __barcblocktriplet_n);
    long maxnum = __barcblocktriplet_n[0];
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbarcblocktriplet","num");
    if ( null == subj ) throw new NullPointerException("Argument subj in getbarcblocktriplet is null");
    if ( subj != null && subj.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subj");
    if ( null == subk ) throw new NullPointerException("Argument subk in getbarcblocktriplet is null");
    if ( subk != null && subk.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subk");
    if ( null == subl ) throw new NullPointerException("Argument subl in getbarcblocktriplet is null");
    if ( subl != null && subl.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subl");
    if ( null == valjkl ) throw new NullPointerException("Argument valjkl in getbarcblocktriplet is null");
    if ( valjkl != null && valjkl.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","valjkl");
    p_getbarcblocktriplet(this.native_task, maxnum, __result_num, subj, subk, subl, valjkl);
  }
  
  /**
   * Same contract as the overload above, with the written count returned rather than stored in a
   * caller array.
   */
  public synchronized long getbarcblocktriplet(int[] subj, int[] subk, int[] subl,
                                               double[] valjkl) throws Error
  {
    long __barcblocktriplet_n[] = new long[1];
    p_getnumbarcblocktriplets(this.native_task, __barcblocktriplet_n);
    long maxnum = __barcblocktriplet_n[0];
    long[] __result_num = new long[1];
    if ( null == subj ) throw new NullPointerException("Argument subj in getbarcblocktriplet is null");
    if ( subj != null && subj.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subj");
    if ( null == subk ) throw new NullPointerException("Argument subk in getbarcblocktriplet is null");
    if ( subk != null && subk.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subk");
    if ( null == subl ) throw new NullPointerException("Argument subl in getbarcblocktriplet is null");
    if ( subl != null && subl.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subl");
    if ( null == valjkl ) throw new NullPointerException("Argument valjkl in getbarcblocktriplet is null");
    if ( valjkl != null && valjkl.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","valjkl");
    p_getbarcblocktriplet(this.native_task, maxnum, __result_num, subj, subk, subl, valjkl);
    return ((long)(__result_num[0]));

  }

  /**
   * j and num must each have length exactly 1; sub and weights must hold at least the count
   * reported for idx.
   */
  public synchronized void getbarcidx(final long idx, int[] j, long[] num, long[] sub, double[] weights) throws Error
  {
    long __smat_n__[] = new long[1];
    p_getbarcidxinfo(this.native_task, idx, __smat_n__);
    long maxnum = __smat_n__[0];
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbarcidx","j");
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbarcidx","num");
    if ( null == sub ) throw new NullPointerException("Argument sub in getbarcidx is null");
    if ( sub != null && sub.length < maxnum) throw new ArrayLengthException("getbarcidx","sub");
    if ( null == weights ) throw new NullPointerException("Argument weights in getbarcidx is null");
    if ( weights != null && weights.length < maxnum) throw new ArrayLengthException("getbarcidx","weights");
    p_getbarcidx(this.native_task, idx, maxnum, __result_j, __result_num, sub, weights);
  }
  
  /**
   * num must have length exactly 1, because the count for idx is written into its first element.
   */
  public synchronized void getbarcidxinfo(final long idx, long[] num) throws Error
  {
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbarcidxinfo","num");
    p_getbarcidxinfo(this.native_task, idx, __result_num);
  }
  
  public synchronized long getbarcidxinfo(final long idx) throws Error
  {
    long[] num = new long[1];
    p_getbarcidxinfo(this.native_task, idx, num );
    return ((long)(num[0]));
  }
  
  /**
   * j must have length exactly 1; it receives the single index stored for idx.
   */
  public synchronized void getbarcidxj(final long idx, int[] j) throws Error
  {
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbarcidxj","j");
    p_getbarcidxj(this.native_task, idx, __result_j);
  }
  
  /**
   * idxj is sized against the task's nonzero count, read again on each call; numnz receives the
   * number actually written.
   */
  public synchronized void getbarcsparsity(long[] numnz, long[] idxj) throws Error
  {
    long[] barcsparsity_maxnumnz = new long[1];
    p_getnumbarcnz(this.native_task,barcsparsity_maxnumnz);
    long maxnumnz = barcsparsity_maxnumnz[0];
    long[] __result_numnz = numnz;
    if (numnz.length != 1) throw new ArrayLengthException("getbarcsparsity","numnz");
    if ( null == idxj ) throw new NullPointerException("Argument idxj in getbarcsparsity is null");
    if ( idxj != null && idxj.length < maxnumnz) throw new ArrayLengthException("getbarcsparsity","idxj");
    p_getbarcsparsity(this.native_task, maxnumnz, __result_numnz, idxj);
  }
  
  /**
   * barsj must hold at least the length the task reports for j; the length is read before the
   * native fill so the check matches the current task.
   */
  public synchronized void getbarsj(soltype whichsol, int j, double[] barsj) throws Error
  {
    if ( null == barsj ) throw new NullPointerException("Argument barsj in getbarsj is null");
    long[] lenbarvarj = new long[1];
    p_getlenbarvarj(this.native_task,j,lenbarvarj);
    if ( barsj != null && barsj.length < lenbarvarj[0]) throw new ArrayLengthException("getbarsj","barsj");
    p_getbarsj(this.native_task, whichsol.getValue(), j, barsj);
  }
  
  /**
   * Allocates exactly the reported length; the cast to int assumes that length fits in a Java
   * array.
   */
  public synchronized double[] getbarsj(soltype whichsol, int j) throws Error
  {
    long[] lenbarvarj = new long[1];
    p_getlenbarvarj(this.native_task,j,lenbarvarj);
    double[] __barsj = new double[(int)lenbarvarj[0]];
    p_getbarsj(this.native_task, whichsol.getValue(), j, __barsj);
    return __barsj;
  }
  
  /**
   * Only slicesize is checked against the array; the native call writes the values for first to
   * last into barsslice.
   */
  public synchronized void getbarsslice(soltype whichsol, int first, int last, long slicesize, double[] barsslice) throws Error
  {
    if ( null == barsslice ) throw new NullPointerException("Argument barsslice in getbarsslice is null");
    if ( barsslice != null && barsslice.length < slicesize) throw new ArrayLengthException("getbarsslice","barsslice");
    p_getbarsslice(this.native_task, whichsol.getValue(), first, last, slicesize, barsslice);
  }
  
  /**
   * Allocates slicesize doubles, so slicesize must fit in an int and must cover the range from
   * first to last.
   */
  public synchronized double[] getbarsslice(soltype whichsol, int first, int last, long slicesize) throws Error
  {
    double[] __barsslice = new double[(int)slicesize];
    p_getbarsslice(this.native_task, whichsol.getValue(), first, last, slicesize, __barsslice);
    return __barsslice;
  }

  /**
   * Gets the name length first and adds one byte for the terminating zero, so a name of length 5
   * uses a 6-byte buffer.
   */
  public synchronized String getbarvarname(int i) throws Error
  {
    int[] len = new int[1]; 

    p_getbarvarnamelen(this.native_task,i,len);
    
    byte[] nationalname = new byte[1+len[0]];
    p_getbarvarname(this.native_task,i,nationalname.length,nationalname);
    String name = null;
    int n = 0;
    while ( n < nationalname.length && nationalname[n] != 0 ) ++n;
    // If UTF-8 were unsupported the exception would be dropped and null returned, but every Java
    // platform is required to support UTF-8.
    try { name = new String(nationalname,0,n,"UTF-8"); } catch (java.io.UnsupportedEncodingException e) {}
    return (name);
  }

  /**
   * asgn and index must each have length exactly 1; the native lookup writes one value into each.
   */
  public synchronized void getbarvarnameindex(String somename, int[] asgn, int[] index) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getbarvarnameindex","asgn");
    int[] __result_index = index;
    if (index.length != 1) throw new ArrayLengthException("getbarvarnameindex","index");
    p_getbarvarnameindex(this.native_task, somename, __result_asgn, __result_index);
  }

  /**
   * Returns the index directly; asgn must still be a one-element array to receive the assignment
   * flag.
   */
  public synchronized int getbarvarnameindex(String somename, int[] asgn) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getbarvarnameindex","asgn");
    int[] index = new int[1];
    p_getbarvarnameindex(this.native_task, somename, __result_asgn, index );
    return ((int)(index[0]));
  }

  /**
   * len must have length exactly 1; it receives the name length, which excludes the terminator
   * that getbarvarname adds.
   */
  public synchronized void getbarvarnamelen(int i, int[] len) throws Error
  {
    int[] __result_len = len;
    if (len.length != 1) throw new ArrayLengthException("getbarvarnamelen","len");
    p_getbarvarnamelen(this.native_task, i, __result_len);
  }

  public synchronized int getbarvarnamelen(int i) throws Error
  {
    int[] len = new int[1];
    p_getbarvarnamelen(this.native_task, i, len );
    return ((int)(len[0]));
  }
  
  /**
   * barxj must hold at least the length the task reports for j, and that length is read just
   * before the fill.
   */
  public synchronized void getbarxj(soltype whichsol, int j, double[] barxj) throws Error
  {
    if ( null == barxj ) throw new NullPointerException("Argument barxj in getbarxj is null");
    long[] lenbarvarj = new long[1]; p_getlenbarvarj(this.native_task,j,lenbarvarj);
    if ( barxj != null && barxj.length < lenbarvarj[0]) throw new ArrayLengthException("getbarxj","barxj");
    p_getbarxj(this.native_task, whichsol.getValue(), j, barxj);
  }
  
  /**
   * Allocates exactly the reported length for j; the cast to int assumes it fits in a Java array.
   */
  public synchronized double[] getbarxj(soltype whichsol, int j) throws Error
  {
    long[] lenbarvarj = new long[1];
    p_getlenbarvarj(this.native_task,j,lenbarvarj);
    double[] __barxj = new double[(int)lenbarvarj[0]];
    p_getbarxj(this.native_task, whichsol.getValue(), j, __barxj);
    return __barxj;
  }

  /**
   * Only slicesize is checked against the array; it must cover the range from first to last.
   */
  public synchronized void getbarxslice(soltype whichsol, int first, int last,long slicesize, double[] barxslice) throws Error
  {
    if ( null == barxslice ) throw new NullPointerException("Argument barxslice in getbarxslice is null");
    if ( barxslice != null && barxslice.length < slicesize) throw new ArrayLengthException("getbarxslice","barxslice");
    p_getbarxslice(this.native_task, whichsol.getValue(), first, last, slicesize, barxslice);
  }
  
  public synchronized double[] getbarxslice(soltype whichsol, int first, int last,long slicesize) throws Error
  {
    double[] __barxslice = new double[(int)slicesize];
    p_getbarxslice(this.native_task, whichsol.getValue(), first, last, slicesize, __barxslice);
    return __barxslice;
  }
  
  /**
   * A null c skips the length check and is passed straight to the native call; otherwise c needs
   * at least one entry per variable.
   */
  public synchronized void getc(double[] c) throws Error
  {
    int[] getc_numvar = new int[1];
    p_getnumvar(this.native_task,getc_numvar);
    if (c != null && c.length < getc_numvar[0]) throw new ArrayLengthException("getc","c");
    p_getc(this.native_task, c);
  }
  
  /**
   * cfix must have length exactly 1; the constant term is written into its first element.
   */
  public synchronized void getcfix(double[] cfix) throws Error
  {
    double[] __result_cfix = cfix;
    if (cfix.length != 1) throw new ArrayLengthException("getcfix","cfix");
    p_getcfix(this.native_task, __result_cfix);
  }
  
  public synchronized double getcfix() throws Error
  {
    double[] cfix = new double[1];
    p_getcfix(this.native_task, cfix );
    return ((double)(cfix[0]));
  }

  /**
   * cj must have length exactly 1; it receives the cost of variable j.
   */
  public synchronized void getcj(int j, double[] cj) throws Error
  {
    double[] __result_cj = cj;
    if (cj.length != 1) throw new ArrayLengthException("getcj","cj");
    p_getcj(this.native_task, j, __result_cj);
  }
  
  public synchronized void getclist(int[] subj, double[] c) throws Error
  {
    // num starts at -1 and is taken from subj's length, so c must be at least as long as subj.
    int num = -1;
    if ( subj != null ) { if (num < 0) num = subj.length; else if (num != subj.length) throw new ArrayLengthException("getclist","subj"); }
    // This runs after subj's length has already been read, so a null subj throws this exception
    // rather than reaching the native call.
    if ( null == subj ) throw new NullPointerException("Argument subj in getclist is null");
    if ( null == c ) throw new NullPointerException("Argument c in getclist is null");
    if ( c != null && c.length < num) throw new ArrayLengthException("getclist","c");
    p_getclist(this.native_task, num, subj, c);
  }
  
  public synchronized void getconbound(int i,
                                       boundkey[] bk,
                                       double[] bl,
                                       double[] bu) throws Error
  {
    // The native side writes an int code, which is converted into the caller's bk array after the
    // call; bk must have room for at least one element.
    int[] __result_bk = new int[1];
    if (bl.length != 1) throw new ArrayLengthException("getconbound","bl");
    if (bu.length != 1) throw new ArrayLengthException("getconbound","bu");
    p_getconbound(this.native_task, i, __result_bk, bl, bu);
    bk[0] = boundkey.fromValue(__result_bk[0]);
  }
  
  public synchronized void getconboundslice(int first,
                                            int last,
                                            boundkey[] bk,
                                            double[] bl,
                                            double[] bu) throws Error
  {
    // Each non-null output must hold last-first entries, so for first=2 and last=5 each needs at
    // least 3; a null array skips its check.
    if (bk != null && bk.length < last-first) throw new ArrayLengthException("getconboundslice","bk");
    int[] __result_bk = null;
    // The int buffer matches bk's full length, and every element is converted back afterwards, so
    // any entries beyond last-first are also overwritten.
    if (bk != null) __result_bk = new int[bk.length];
    if (bl != null && bl.length < last-first) throw new ArrayLengthException("getconboundslice","bl");
    if (bu != null && bu.length < last-first) throw new ArrayLengthException("getconboundslice","bu");
    p_getconboundslice(this.native_task, first, last, __result_bk, bl, bu);
    if (bk != null) for (int i=0; i < bk.length; ++i) bk[i] = boundkey.fromValue(__result_bk[i]);
  }

  public synchronized void getcone(int k,conetype[] ct,double[] conepar,int[] nummem , int[] submem ) throws Error
  {
    int[] __result_ct = new int[1];

    double[] __result_conepar = conepar;


    if (conepar.length != 1) throw new ArrayLengthException("getcone","conepar");
    int[] __result_nummem = nummem;
    if (nummem.length != 1) throw new ArrayLengthException("getcone","nummem");
    // Reads the cone information first, because submem has to be checked against the member count
    // before the native call fills it.
    int[] num = new int[1]; double[] conepar_dummy = new double[1]; int[] nummem_dummy = new int[1];
    p_getconeinfo(this.native_task, k, num, conepar_dummy, nummem_dummy);
    
    if ( submem != null && submem.length < nummem_dummy[0]) throw new ArrayLengthException("getcone","submem");
    p_getcone(this.native_task, k, __result_ct, __result_conepar, __result_nummem, submem);
    // The cone type comes back as an int code and is converted only after the native call
    // succeeds.
    ct[0] = conetype.fromValue(__result_ct[0]);
  }

  /**
   * conepar and nummem must each have length exactly 1; conetypes receives one converted value in
   * its first element.
   */
  public synchronized void getconeinfo(int k, conetype[] conetypes , double[] conepar, int[] nummem) throws Error
  {
    int[] __result_ct = new int[1];
    double[] __result_conepar = conepar;
    if (conepar.length != 1) throw new ArrayLengthException("getconeinfo","conepar");
    int[] __result_nummem = nummem;
    if (nummem.length != 1) throw new ArrayLengthException("getconeinfo","nummem");
    p_getconeinfo(this.native_task, k, __result_ct, __result_conepar, __result_nummem);
    conetypes[0] = conetype.fromValue(__result_ct[0]);
  }

  /**
   * Uses the same length-plus-terminator buffer and zero-byte scan as getbarvarname.
   */
  public synchronized String getconename(int i) throws Error
  {
    int[] len = new int[1]; 

    p_getconenamelen(this.native_task,i,len);
    
    byte[] nationalname = new byte[1+len[0]];
    p_getconename(this.native_task,i,nationalname.length,nationalname);
    String name = null;
    int n = 0;
    while ( n < nationalname.length && nationalname[n] != 0 ) ++n;
    try { name = new String(nationalname,0,n,"UTF-8"); } catch (java.io.UnsupportedEncodingException e) {}
    return (name);
  }

  public synchronized void getconenameindex(String somename, int[] asgn, int[] index) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getconenameindex","asgn");
    int[] __result_index = index;
    if (index.length != 1) throw new ArrayLengthException("getconenameindex","index");
    p_getconenameindex(this.native_task, somename, __result_asgn, __result_index);
  }

  public synchronized int getconenameindex(String somename, int[] asgn) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getconenameindex","asgn");
    int[] index = new int[1];
    p_getconenameindex(this.native_task, somename, __result_asgn, index );
    return ((int)(index[0]));
  }
  
  public synchronized void getconenamelen(int i, int[] len) throws Error
  {
    int[] __result_len = len;
    if (len.length != 1) throw new ArrayLengthException("getconenamelen","len");
    p_getconenamelen(this.native_task, i, __result_len);
  }
  
  public synchronized int getconenamelen(int i) throws Error
  {
    int[] len = new int[1];
    p_getconenamelen(this.native_task, i, len );
    return ((int)(len[0]));
  }

  /**
   * Uses the same length-plus-terminator buffer and zero-byte scan as getbarvarname.
   */
  public synchronized String getconname(int i) throws Error
  {
    int[] len = new int[1]; 

    p_getconnamelen(this.native_task,i,len);
    
    byte[] nationalname = new byte[1+len[0]];
    p_getconname(this.native_task,i,nationalname.length,nationalname);
    String name = null;
    int n = 0;
    while ( n < nationalname.length && nationalname[n] != 0 ) ++n;
    try { name = new String(nationalname,0,n,"UTF-8"); } catch (java.io.UnsupportedEncodingException e) {}
    return (name);
  }

  public synchronized void getconnameindex(String somename, int[] asgn, int[] index) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getconnameindex","asgn");
    int[] __result_index = index;
    if (index.length != 1) throw new ArrayLengthException("getconnameindex","index");
    p_getconnameindex(this.native_task, somename, __result_asgn, __result_index);
  }

  public synchronized int getconnameindex(String somename, int[] asgn) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getconnameindex","asgn");
    int[] index = new int[1];
    p_getconnameindex(this.native_task, somename, __result_asgn, index );
    return ((int)(index[0]));
  }
  
  public synchronized void getconnamelen(int i, int[] len) throws Error
  {
    int[] __result_len = len;
    if (len.length != 1) throw new ArrayLengthException("getconnamelen","len");
    p_getconnamelen(this.native_task, i, __result_len);
  }
  
  public synchronized int getconnamelen(int i) throws Error
  {
    int[] len = new int[1];
    p_getconnamelen(this.native_task, i, len );
    return ((int)(len[0]));
  }
  
  public synchronized void getcslice(int first, int last, double[] c) throws Error
  {
    // A null c skips this check; otherwise c needs at least last-first entries.
    if (c != null && c.length < last-first) throw new ArrayLengthException("getcslice","c");
    p_getcslice(this.native_task, first, last, c);
  }

  /**
   * dimbarvarj must have length exactly 1; the dimension is written into its first element.
   */
  public synchronized void getdimbarvarj(int j, int[] dimbarvarj) throws Error
  {
    int[] __result_dimbarvarj = dimbarvarj;
    if (dimbarvarj.length != 1) throw new ArrayLengthException("getdimbarvarj","dimbarvarj");
    p_getdimbarvarj(this.native_task, j, __result_dimbarvarj);
  }

  public synchronized int getdimbarvarj(int j) throws Error
  {
    int[] dimbarvarj = new int[1];
    p_getdimbarvarj(this.native_task, j, dimbarvarj);
    return ((int)(dimbarvarj[0]));
  }

  /**
   * afeidxlist must hold at least the number of indices that the task reports for djcidx, and that
   * count is read before the fill.
   */
  public synchronized void getdjcafeidxlist(long djcidx, long[] afeidxlist) throws Error
  {
    if ( null == afeidxlist ) throw new NullPointerException("Argument afeidxlist in getdjcafeidxlist is null");
    long[] numafe = new long[1];
    p_getdjcnumafe(this.native_task,djcidx, numafe);

    if (afeidxlist != null && afeidxlist.length < numafe[0]) throw new ArrayLengthException("getdjcafeidxlist","afeidxlist");
    p_getdjcafeidxlist(this.native_task, djcidx, afeidxlist);
  }

  /**
   * Obtains the bound vector of a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param b The vector b; must hold at least as many entries as the constraint has affine expressions.
   */
  public synchronized void getdjcb(long djcidx, double[] b) throws Error {
  // The null check comes before the native count query, so a null argument fails without touching
  // the task.
  if (b == null)
    throw new NullPointerException("Argument b in getdjcb is null");
  long[] _numafe = new long[1];
  // The required size depends on the constraint, so it is read from the task before anything is
  // copied.
  p_getdjcnumafe(native_task,djcidx,_numafe);
  // Only a lower bound is enforced. A longer array is accepted, and its entries past the count are
  // not part of the result.
  if (b != null && b.length < _numafe[0])
    throw new ArrayLengthException("getdjcb","b");
  p_getdjcb(native_task,djcidx,b);
  }

  /**
   * Obtains the list of domain indexes in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param domidxlist List of domain indexes.
   */
  public synchronized void getdjcdomainidxlist(long djcidx, long[] domidxlist) throws Error {
  if (domidxlist == null)
    throw new NullPointerException("Argument domidxlist in getdjcdomainidxlist is null");
  long[] _numdomain = new long[1];
  p_getdjcnumdomain(native_task,djcidx,_numdomain);
  if (domidxlist != null && domidxlist.length < _numdomain[0])
    throw new ArrayLengthException("getdjcdomainidxlist","domidxlist");
  p_getdjcdomainidxlist(native_task,djcidx,domidxlist);
  }

  /**
   * Obtains the name of a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return The name of the disjunctive constraint.
   */
  public synchronized String getdjcname(long djcidx) throws Error {
  int[] _getdjcname_namelen = new int[1];
  p_getdjcnamelen(native_task,djcidx,_getdjcname_namelen);
  // The buffer is one byte longer than the reported name length to leave room for the terminating
  // zero byte. A 5-byte name gets a 6-byte buffer.
  byte[] _getdjcname_nameref = new byte[1+_getdjcname_namelen[0]];
  // The buffer's full length is passed along so the native side knows how many bytes it may write.
  p_getdjcname(native_task,djcidx,_getdjcname_nameref.length,_getdjcname_nameref);
  int _getdjcname_namelen2 = 0;
  // Counts bytes up to the first zero byte, or the whole buffer if none is found. Only that prefix
  // is decoded, so the terminator and any trailing bytes never reach the String.
  for (int i = 0; i < _getdjcname_nameref.length && _getdjcname_nameref[i] != (byte)0; ++i,++_getdjcname_namelen2) ;
  String _getdjcname_namestr = null;
  // UTF-8 is required on every Java platform, so the empty catch is not expected to run. If it
  // did, the method would return null.
  try { _getdjcname_namestr = new String(_getdjcname_nameref,0,_getdjcname_namelen2,"UTF-8"); } catch (UnsupportedEncodingException e) {} 
  return _getdjcname_namestr;
  }

  /**
   * Obtains the length of the name of a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param out_len Returns the length of the name.
   */
  public synchronized void getdjcnamelen(long djcidx, int[] out_len)  throws Error {
  // Single-value outputs must have exactly one element. Both longer and shorter arrays are
  // rejected.
  if (out_len.length != 1)
    throw new ArrayLengthException("getdjcnamelen","len");
  p_getdjcnamelen(native_task,djcidx,out_len);
  }

  /**
   * Obtains the length of the name of a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return The length of the name.
   */
  public synchronized int getdjcnamelen(long djcidx) throws Error {
  // Overload that returns the value directly instead of filling a caller array.
  int[] _out_len = new int[1];
  p_getdjcnamelen(native_task,djcidx,_out_len);
  return _out_len[0];
  }

  /**
   * Obtains the number of affine expressions in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param out_numafe Number of affine expressions.
   */
  public synchronized void getdjcnumafe(long djcidx, long[] out_numafe)  throws Error {
  if (out_numafe.length != 1)
    throw new ArrayLengthException("getdjcnumafe","numafe");
  p_getdjcnumafe(native_task,djcidx,out_numafe);
  }

  /**
   * Obtains the number of affine expressions in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return Number of affine expressions.
   */
  public synchronized long getdjcnumafe(long djcidx) throws Error {
  long[] _out_numafe = new long[1];
  p_getdjcnumafe(native_task,djcidx,_out_numafe);
  return _out_numafe[0];
  }

  /**
   * Obtains the total number of affine expressions in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numafetot Total number of affine expressions.
   */
  public synchronized void getdjcnumafetot(long[] out_numafetot)  throws Error {
  if (out_numafetot.length != 1)
    throw new ArrayLengthException("getdjcnumafetot","numafetot");
  p_getdjcnumafetot(native_task,out_numafetot);
  }

  /**
   * Obtains the total number of affine expressions in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Total number of affine expressions.
   */
  public synchronized long getdjcnumafetot() throws Error {
  long[] _out_numafetot = new long[1];
  p_getdjcnumafetot(native_task,_out_numafetot);
  return _out_numafetot[0];
  }

  /**
   * Obtains the number of domains in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param out_numdomain Number of domains.
   */
  public synchronized void getdjcnumdomain(long djcidx, long[] out_numdomain)  throws Error {
  if (out_numdomain.length != 1)
    throw new ArrayLengthException("getdjcnumdomain","numdomain");
  p_getdjcnumdomain(native_task,djcidx,out_numdomain);
  }

  /**
   * Obtains the number of domains in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return Number of domains.
   */
  public synchronized long getdjcnumdomain(long djcidx) throws Error {
  long[] _out_numdomain = new long[1];
  p_getdjcnumdomain(native_task,djcidx,_out_numdomain);
  return _out_numdomain[0];
  }

  /**
   * Obtains the total number of domains in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numdomaintot Total number of domains.
   */
  public synchronized void getdjcnumdomaintot(long[] out_numdomaintot)  throws Error {
  if (out_numdomaintot.length != 1)
    throw new ArrayLengthException("getdjcnumdomaintot","numdomaintot");
  p_getdjcnumdomaintot(native_task,out_numdomaintot);
  }

  /**
   * Obtains the total number of domains in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Total number of domains.
   */
  public synchronized long getdjcnumdomaintot() throws Error {
  long[] _out_numdomaintot = new long[1];
  p_getdjcnumdomaintot(native_task,_out_numdomaintot);
  return _out_numdomaintot[0];
  }

  /**
   * Obtains the number of terms in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param out_numterm Number of terms.
   */
  public synchronized void getdjcnumterm(long djcidx, long[] out_numterm)  throws Error {
  if (out_numterm.length != 1)
    throw new ArrayLengthException("getdjcnumterm","numterm");
  p_getdjcnumterm(native_task,djcidx,out_numterm);
  }

  /**
   * Obtains the number of terms in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return Number of terms.
   */
  public synchronized long getdjcnumterm(long djcidx) throws Error {
  long[] _out_numterm = new long[1];
  p_getdjcnumterm(native_task,djcidx,_out_numterm);
  return _out_numterm[0];
  }

  /**
   * Obtains the total number of terms in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numtermtot Total number of terms.
   */
  public synchronized void getdjcnumtermtot(long[] out_numtermtot)  throws Error {
  if (out_numtermtot.length != 1)
    throw new ArrayLengthException("getdjcnumtermtot","numtermtot");
  p_getdjcnumtermtot(native_task,out_numtermtot);
  }

  /**
   * Obtains the total number of terms in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Total number of terms.
   */
  public synchronized long getdjcnumtermtot() throws Error {
  long[] _out_numtermtot = new long[1];
  p_getdjcnumtermtot(native_task,_out_numtermtot);
  return _out_numtermtot[0];
  }

  /**
   * Obtains full data of all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domidxlist Domain indexes of all constraints.
   * @param afeidxlist Affine expression indexes of all constraints.
   * @param b The vector b of all constraints.
   * @param termsizelist Term sizes of all constraints.
   * @param numterms Number of terms in each constraint.
   */
  public synchronized void getdjcs(long[] domidxlist, long[] afeidxlist, double[] b, long[] termsizelist, long[] numterms)  throws Error {
  // Each output array is checked against its own total, in argument order. The first array that is
  // null or too short stops the call before p_getdjcs runs.
  if (domidxlist == null)
    throw new NullPointerException("Argument domidxlist in getdjcs is null");
  long[] _numdomaintot = new long[1];
  p_getdjcnumdomaintot(native_task,_numdomaintot);
  if (domidxlist != null && domidxlist.length < _numdomaintot[0])
    throw new ArrayLengthException("getdjcs","domidxlist");
  if (afeidxlist == null)
    throw new NullPointerException("Argument afeidxlist in getdjcs is null");
  long[] _numafetot = new long[1];
  p_getdjcnumafetot(native_task,_numafetot);
  if (afeidxlist != null && afeidxlist.length < _numafetot[0])
    throw new ArrayLengthException("getdjcs","afeidxlist");
  if (b == null)
    throw new NullPointerException("Argument b in getdjcs is null");
  // b holds one value per affine expression, so it is sized by the same total as afeidxlist. For
  // example, two constraints with 3 and 4 affine expressions need at least 7 entries in both
  // arrays.
  long[] _numafetot_b = new long[1];
  p_getdjcnumafetot(native_task,_numafetot_b);
  if (b != null && b.length < _numafetot_b[0])
    throw new ArrayLengthException("getdjcs","b");
  if (termsizelist == null)
    throw new NullPointerException("Argument termsizelist in getdjcs is null");
  long[] _numtermtot = new long[1];
  p_getdjcnumtermtot(native_task,_numtermtot);
  if (termsizelist != null && termsizelist.length < _numtermtot[0])
    throw new ArrayLengthException("getdjcs","termsizelist");
  if (numterms == null)
    throw new NullPointerException("Argument numterms in getdjcs is null");
  // numterms holds one entry per disjunctive constraint, so its bound is the constraint count
  // rather than a term total.
  long[] _numdjc = new long[1];
  p_getnumdjc(native_task,_numdjc);
  if (numterms != null && numterms.length < _numdjc[0])
    throw new ArrayLengthException("getdjcs","numterms");
  // Runs only after every array has passed its null and length check.
  p_getdjcs(native_task,domidxlist,afeidxlist,b,termsizelist,numterms);
  }

  /**
   * Obtains the list of term sizes in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param termsizelist List of term sizes.
   */
  public synchronized void getdjctermsizelist(long djcidx, long[] termsizelist) throws Error {
  if (termsizelist == null)
    throw new NullPointerException("Argument termsizelist in getdjctermsizelist is null");
  long[] _numterm = new long[1];
  p_getdjcnumterm(native_task,djcidx,_numterm);
  if (termsizelist != null && termsizelist.length < _numterm[0])
    throw new ArrayLengthException("getdjctermsizelist","termsizelist");
  p_getdjctermsizelist(native_task,djcidx,termsizelist);
  }

  /**
   * Obtains the dimension of a domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domidx Domain index.
   * @param out_n Dimension of the domain.
   */
  public synchronized void getdomainn(long domidx, long[] out_n)  throws Error {
  if (out_n.length != 1)
    throw new ArrayLengthException("getdomainn","n");
  p_getdomainn(native_task,domidx,out_n);
  }

  /**
   * Obtains the dimension of a domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domidx Domain index.
   * @return Dimension of the domain.
   */
  public synchronized long getdomainn(long domidx) throws Error {
  long[] _out_n = new long[1];
  p_getdomainn(native_task,domidx,_out_n);
  return _out_n[0];
  }

  /**
   * This function returns the name of the domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @return Returns the name of the domain.
   */
  public synchronized String getdomainname(long domain) throws Error {
  int[] _getdomainname_namelen = new int[1];
  p_getdomainnamelen(native_task,domain,_getdomainname_namelen);
  byte[] _getdomainname_nameref = new byte[1+_getdomainname_namelen[0]];
  p_getdomainname(native_task,domain,_getdomainname_nameref.length,_getdomainname_nameref);
  int _getdomainname_namelen2 = 0;
  for (int i = 0; i < _getdomainname_nameref.length && _getdomainname_nameref[i] != (byte)0; ++i,++_getdomainname_namelen2) ;
  String _getdomainname_namestr = null;
  try { _getdomainname_namestr = new String(_getdomainname_nameref,0,_getdomainname_namelen2,"UTF-8"); } catch (UnsupportedEncodingException e) {} 
  return _getdomainname_namestr;
  }

  /**
   * This function returns the length of the name of a domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @return Returns the length of the name of a domain.
   */
  public synchronized int getdomainnamelen(long domain) throws Error {
  int[] _out_g = new int[1];
  p_getdomainnamelen(native_task,domain,_out_g);
  return _out_g[0];
  }

  /**
   * This function returns the length of the name of a domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @param out_g Returns the length of the name of a domain.
   */
  public synchronized void getdomainnamelen(long domain, int[] out_g)  throws Error {
  if (out_g.length != 1)
    throw new ArrayLengthException("getdomainnamelen","len");
  p_getdomainnamelen(native_task,domain,out_g);
  }

  /**
   * Obtains the type of a domain
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @return The type of the domain.
   */
  public synchronized domaintype getdomaintype(long domain) throws Error {
  int[] _out_g = new int[1];
  p_getdomaintype(native_task,domain,_out_g);
  // The raw int is mapped to the enum through fromValue.
  return domaintype.fromValue(_out_g[0]);
  }

  /**
   * Obtains the type of a domain
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @param out_g The type of the domain.
   */
  public synchronized void getdomaintype(long domain, domaintype[] out_g)  throws Error {
  // The native value arrives as an int in a temporary array and is converted with
  // domaintype.fromValue before it is stored.
  int[] _lout_g = new int[1];
  p_getdomaintype(native_task,domain,_lout_g);
  // Only out_g[0] is written, after the native call has run, so out_g must have at least one
  // element.
  out_g[0] = domaintype.fromValue(_lout_g[0]);
  }

  /**
   * Obtains a double information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichdinf Specifies a double information item.
   * @return The value of the required double information item.
   */
  public synchronized double getdouinf(dinfitem whichdinf) throws Error {
  double[] _out_dvalue = new double[1];
  // The enum is passed to native code as its numeric value from getValue.
  p_getdouinf(native_task,whichdinf.getValue(),_out_dvalue);
  return _out_dvalue[0];
  }

  /**
   * Obtains a double information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichdinf Specifies a double information item.
   * @param out_dvalue The value of the required double information item.
   */
  public synchronized void getdouinf(dinfitem whichdinf, double[] out_dvalue)  throws Error {
  if (out_dvalue.length != 1)
    throw new ArrayLengthException("getdouinf","dvalue");
  p_getdouinf(native_task,whichdinf.getValue(),out_dvalue);
  }

  /**
   * Obtains the value of a double parameter.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param param Which parameter.
   * @return Parameter value.
   */
  public synchronized double getdouparam(dparam param) throws Error {
  double[] _out_parvalue = new double[1];
  p_getdouparam(native_task,param.getValue(),_out_parvalue);
  return _out_parvalue[0];
  }

  /**
   * Obtains the value of a double parameter.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param param Which parameter.
   * @param out_parvalue Parameter value.
   */
  public synchronized void getdouparam(dparam param, double[] out_parvalue)  throws Error {
  if (out_parvalue.length != 1)
    throw new ArrayLengthException("getdouparam","parvalue");
  p_getdouparam(native_task,param.getValue(),out_parvalue);
  }

  /**
  Computes the dual objective value associated with the solution
 
  @param whichsol Specifies a solution.
  @param out_dualobj Objective dual value of the solution.
   */
  public synchronized void getdualobj(soltype whichsol, double[] out_dualobj)  throws Error {
  // Exactly one element is required, because the native call writes a single double.
  if (out_dualobj.length != 1)
    throw new ArrayLengthException("getdualobj","dualobj");
  p_getdualobj(native_task,whichsol.getValue(),out_dualobj);
  }

  /**
  Compute norms of the dual solution.
 
  @param whichsol Specifies a solution.
  @param out_nrmy Norm of the y vector.
  @param out_nrmslc Norm of the slc vector.
  @param out_nrmsuc Norm of the suc vector.
  @param out_nrmslx Norm of the slx vector.
  @param out_nrmsux Norm of the sux vector.
  @param out_nrmsnx Norm of the snx vector.
  @param out_nrmbars Norm of the bars vector.
   */
  public synchronized void getdualsolutionnorms(soltype whichsol, double[] out_nrmy, double[] out_nrmslc, double[] out_nrmsuc, double[] out_nrmslx, double[] out_nrmsux, double[] out_nrmsnx, double[] out_nrmbars)  throws Error {
  // Every norm output is checked to have exactly one element before the native call. The first
  // array that fails stops the call, and nothing is computed.
  if (out_nrmy.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmy");
  if (out_nrmslc.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmslc");
  if (out_nrmsuc.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmsuc");
  if (out_nrmslx.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmslx");
  if (out_nrmsux.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmsux");
  if (out_nrmsnx.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmsnx");
  if (out_nrmbars.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmbars");
  p_getdualsolutionnorms(native_task,whichsol.getValue(),out_nrmy,out_nrmslc,out_nrmsuc,out_nrmslx,out_nrmsux,out_nrmsnx,out_nrmbars);
  }

  /**
  Evaluates the feasibility of dual solution on affine conic constraints. 
 
  @param whichsol Specifies a solution.
  @param sub Constraint indexes.
  @param out_viol Versatile violation measure.
   */
  public synchronized void getdviolacc(soltype whichsol, long[] sub, double[] out_viol)  throws Error {
  // _num starts at -1 and takes the length of sub. An empty sub gives _num 0, and then any viol
  // array, even an empty one, passes the length check.
  long _num = -1;
  if (sub != null) {
    if (_num < 0) {
      _num = sub.length;
    }
    else if (_num != sub.length) {
      throw new ArrayLengthException("getdviolacc","accidxlist");
    }
  }
  if (sub == null)
    throw new NullPointerException("Argument accidxlist in getdviolacc is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolacc is null");
  // viol needs one entry per requested index. Longer arrays are accepted.
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolacc","viol");
  // The count passed on is sub.length, not viol.length.
  p_getdviolacc(native_task,whichsol.getValue(),_num,sub,out_viol);
  }

  /**
  Evaluates the feasibility of dual solution to semidefinite variable bounds.
 
  @param whichsol Specifies a solution.
  @param sub Indexes of semidefinite variables.
  @param out_viol Violation of the bound.
   */
  public synchronized void getdviolbarvar(soltype whichsol, int[] sub, double[] out_viol)  throws Error {
  // The count is taken from sub.length. viol must have at least that many entries, so an empty sub
  // needs no viol space.
  int _num = -1;
  if (sub != null) {
    if (_num < 0) {
      _num = sub.length;
    }
    else if (_num != sub.length) {
      throw new ArrayLengthException("getdviolbarvar","sub");
    }
  }
  if (sub == null)
    throw new NullPointerException("Argument sub in getdviolbarvar is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolbarvar is null");
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolbarvar","viol");
  p_getdviolbarvar(native_task,whichsol.getValue(),_num,sub,out_viol);
  }

  /**
  Evaluates the feasibility of dual solution to linear constraint bounds.
 
  @param whichsol Specifies a solution.
  @param sub Indexes of constraints.
  @param out_viol Violation of the bound.
   */
  public synchronized void getdviolcon(soltype whichsol, int[] sub, double[] out_viol)  throws Error {
  // The count is taken from sub.length, and viol must be at least that long.
  int _num = -1;
  if (sub != null) {
    if (_num < 0) {
      _num = sub.length;
    }
    else if (_num != sub.length) {
      throw new ArrayLengthException("getdviolcon","sub");
    }
  }
  if (sub == null)
    throw new NullPointerException("Argument sub in getdviolcon is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolcon is null");
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolcon","viol");
  p_getdviolcon(native_task,whichsol.getValue(),_num,sub,out_viol);
  }

  /**
  Evaluates the feasibility of dual solution on conic constraints.
 
  @param whichsol Specifies a solution.
  @param subk Constraint indexes.
  @param out_viol Violation.
   */
  public synchronized void getdviolcones(soltype whichsol, int[] subk, double[] out_viol)  throws Error {
  // The count is taken from subk.length. The exception messages refer to the argument as "sub".
  int _num = -1;
  if (subk != null) {
    if (_num < 0) {
      _num = subk.length;
    }
    else if (_num != subk.length) {
      throw new ArrayLengthException("getdviolcones","sub");
    }
  }
  if (subk == null)
    throw new NullPointerException("Argument sub in getdviolcones is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolcones is null");
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolcones","viol");
  p_getdviolcones(native_task,whichsol.getValue(),_num,subk,out_viol);
  }

  /**
  Evaluates the feasibility of dual solution to variable bounds.
 
  @param whichsol Specifies a solution.
  @param sub Indexes of variables.
  @param out_viol Violation of the bound.
   */
  public synchronized void getdviolvar(soltype whichsol, int[] sub, double[] out_viol)  throws Error {
  // The count is taken from sub.length, and viol must be at least that long.
  int _num = -1;
  if (sub != null) {
    if (_num < 0) {
      _num = sub.length;
    }
    else if (_num != sub.length) {
      throw new ArrayLengthException("getdviolvar","sub");
    }
  }
  if (sub == null)
    throw new NullPointerException("Argument sub in getdviolvar is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolvar is null");
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolvar","viol");
  p_getdviolvar(native_task,whichsol.getValue(),_num,sub,out_viol);
  }

  /**
   * Obtain infeasible subproblem
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichsol Gives the type of the requested solution.
   * @return A new task containing the infeasible subproblem.
   */
  public synchronized Task getinfeasiblesubproblem(soltype whichsol) throws Error {
  // Starts at 0 and is filled by the native call with the handle of the new task.
  long[] _out_inftask = { 0 };
  p_getinfeasiblesubproblem(native_task,whichsol.getValue(),_out_inftask);
  // The handle is wrapped in a separate Task object. That object implements Closeable, so the
  // caller is responsible for closing it, independently of this task.
  return new Task(_out_inftask[0]);
  }

  /**
   * Obtain infeasible subproblem
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichsol Gives the type of the requested solution.
   * @param out_inftask A new task containing the infeasible subproblem.
   */
  public synchronized void getinfeasiblesubproblem(soltype whichsol, Task[] out_inftask)  throws Error {
  long[] _lout_inftask = { 0 };
  p_getinfeasiblesubproblem(native_task,whichsol.getValue(),_lout_inftask);
  // Stores the new Task in out_inftask[0]. The array must have at least one element, and only
  // index 0 is written.
  out_inftask[0] = new Task(_lout_inftask[0]);
  }

  /**
   * Obtains the index of an information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param itemtype Type of the information item.
   * @param infitemname Name of the information item.
   * @param out_infitemnum The item index.
   */
  public synchronized void getinfindex(inftype itemtype, String infitemname, int[] out_infitemnum)  throws Error {
  if (out_infitemnum.length != 1)
    throw new ArrayLengthException("getinfindex","infindex");
  p_getinfindex(native_task,itemtype.getValue(),infitemname,out_infitemnum);
  }

  /**
   * Obtain maximum length of information item names.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param itemtype Type of the information item.
   * @param out_infmax The maximum length of information item names.
   */
  public synchronized void getinfmax(inftype itemtype, int[] out_infmax)  throws Error {
  // When out_infmax is not null, it must hold at least 1024 entries. A null array skips this check
  // and goes straight to the native call.
  if ( (out_infmax != null) && (out_infmax.length < 1024) )
      throw new ArrayLengthException("getinfmax","infmax");
  p_getinfmax(native_task,itemtype.getValue(),out_infmax);
  }

  /**
   * Obtains the name of an information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param itemtype Type of the information item.
   * @param infitem Index of the information item.
   * @param buf_infitemname The item name.
   */
  public synchronized void getinfname(inftype itemtype, int infitem, StringBuffer buf_infitemname) throws Error {
  // The name is read into a fixed 1024-byte buffer rather than one sized by a length query.
  byte[] _infitemname_nameref = new byte[1024];
  p_getinfname(native_task,itemtype.getValue(),infitem,_infitemname_nameref);
  int _infitemname_namelen2 = 0;
  for (int i = 0; i < _infitemname_nameref.length && _infitemname_nameref[i] != (byte)0; ++i,++_infitemname_namelen2) ;
  String _infitemname_namestr = null;
  try { _infitemname_namestr = new String(_infitemname_nameref,0,_infitemname_namelen2,"UTF-8"); } catch (UnsupportedEncodingException e) {} 
  // The name is appended, so any earlier contents of buf_infitemname are kept ahead of it.
  buf_infitemname.append(_infitemname_namestr);
  }

  /**
   * Obtains an integer information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichiinf Specifies an integer information item.
   * @return The value of the requested integer information item.
   */
  public synchronized int getintinf(iinfitem whichiinf) throws Error {
  int[] _out_ivalue = new int[1];

  p_getintinf(native_task,whichiinf.getValue(),_out_ivalue);

  return _out_ivalue[0];
  }

  /**
   * Obtains an integer information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichiinf Specifies an integer information item.
   * @param out_ivalue The value of the requested integer information item.
   */
  public synchronized void getintinf(iinfitem whichiinf, int[] out_ivalue)  throws Error {

  if (out_ivalue.length != 1)
    throw new ArrayLengthException("getintinf","ivalue");

  p_getintinf(native_task,whichiinf.getValue(),out_ivalue);
  }

  /**
   * Obtains the value of an integer parameter.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param param Which parameter.
   * @return Parameter value.
   */
  public synchronized int getintparam(iparam param) throws Error {
  int[] _out_parvalue = new int[1];

  p_getintparam(native_task,param.getValue(),_out_parvalue);

  return _out_parvalue[0];
  }

  /**
   * Obtains the value of an integer parameter.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param param Which parameter.
   * @param out_parvalue Parameter value.
   */
  public synchronized void getintparam(iparam param, int[] out_parvalue)  throws Error {

  if (out_parvalue.length != 1)
    throw new ArrayLengthException("getintparam","parvalue");

  p_getintparam(native_task,param.getValue(),out_parvalue);
  }

  /**
   * Obtains the length of one semidefinite variable.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param j The index of the semidefinite variable.
   * @return The dimension of the j'th semidefinite variable.
   */
  public synchronized long getlenbarvarj(int j) throws Error {
  long[] _out_lenbarvarj = new long[1];

  p_getlenbarvarj(native_task,j,_out_lenbarvarj);

  return _out_lenbarvarj[0];
  }

  /**
   * Obtains the length of one semidefinite variable.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param j The index of the semidefinite variable.
   * @param out_lenbarvarj The dimension of the j'th semidefinite variable.
   */
  public synchronized void getlenbarvarj(int j, long[] out_lenbarvarj)  throws Error {

  if (out_lenbarvarj.length != 1)
    throw new ArrayLengthException("getlenbarvarj","lenbarvarj");

  p_getlenbarvarj(native_task,j,out_lenbarvarj);
  }

  /**
   * Obtains a long integer information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichliinf Specifies a long information item.
   * @return The value of the requested integer information item.
   */
  public synchronized long getlintinf(liinfitem whichliinf) throws Error {
  long[] _out_ivalue = new long[1];

  p_getlintinf(native_task,whichliinf.getValue(),_out_ivalue);

  return _out_ivalue[0];
  }

  /**
   * Obtains a long integer information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichliinf Specifies a long information item.
   * @param out_ivalue The value of the requested integer information item.
   */
  public synchronized void getlintinf(liinfitem whichliinf, long[] out_ivalue)  throws Error {

  if (out_ivalue.length != 1)
    throw new ArrayLengthException("getlintinf","ivalue");

  p_getlintinf(native_task,whichliinf.getValue(),out_ivalue);
  }

  /**
   * Obtains the number of preallocated nonzeros in the linear part of A.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Number of preallocated nonzero entries in A.
   */
  public synchronized long getmaxnumanz() throws Error {
  long[] _out_maxnumanz = new long[1];

  // Uses the 64-bit native variant, so the count is returned as a long.
  p_getmaxnumanz64(native_task,_out_maxnumanz);

  return _out_maxnumanz[0];
  }

  /**
   * Obtains the number of preallocated nonzeros in the linear part of A.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumanz Number of preallocated nonzero entries in A.
   */
  public synchronized void getmaxnumanz(long[] out_maxnumanz)  throws Error {

  if (out_maxnumanz.length != 1)
    throw new ArrayLengthException("getmaxnumanz","maxnumanz");

  p_getmaxnumanz64(native_task,out_maxnumanz);
  }

  /**
   * Obtains the number of preallocated symmetric matrix variables.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Maximum number of symmetric matrix variables for which space is currently preallocated.
   */
  public synchronized int getmaxnumbarvar() throws Error {
  int[] _out_maxnumbarvar = new int[1];

  p_getmaxnumbarvar(native_task,_out_maxnumbarvar);

  return _out_maxnumbarvar[0];
  }

  /**
   * Obtains the number of preallocated symmetric matrix variables.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumbarvar Maximum number of symmetric matrix variables for which space is currently preallocated.
   */
  public synchronized void getmaxnumbarvar(int[] out_maxnumbarvar)  throws Error {

  if (out_maxnumbarvar.length != 1)
    throw new ArrayLengthException("getmaxnumbarvar","maxnumbarvar");

  p_getmaxnumbarvar(native_task,out_maxnumbarvar);
  }

  /**
   * Obtains the number of preallocated constraints in the optimization task.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumcon Number of preallocated constraints in the optimization task.
   */
  public synchronized void getmaxnumcon(int[] out_maxnumcon)  throws Error {

  if (out_maxnumcon.length != 1)
    throw new ArrayLengthException("getmaxnumcon","maxnumcon");

  p_getmaxnumcon(native_task,out_maxnumcon);
  }

  /**
   * Obtains the number of preallocated conic constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumcone Number of preallocated conic constraints in the optimization task.
   */
  public synchronized void getmaxnumcone(int[] out_maxnumcone)  throws Error {

  if (out_maxnumcone.length != 1)
    throw new ArrayLengthException("getmaxnumcone","maxnumcone");

  p_getmaxnumcone(native_task,out_maxnumcone);
  }

  /**
   * Obtains the number of preallocated nonzeros for Hessians and quadratic coefficient matrices.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumqnz Number of preallocated nonzero entries in quadratic terms.
   */
  public synchronized void getmaxnumqnz(long[] out_maxnumqnz)  throws Error {

  if (out_maxnumqnz.length != 1)
    throw new ArrayLengthException("getmaxnumqnz","maxnumqnz");

  // Also uses the 64-bit native variant, matching the long[] output.
  p_getmaxnumqnz64(native_task,out_maxnumqnz);
  }

  /**
   * Obtains the maximum number variables allowed.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumvar Number of preallocated variables in the optimization task.
   */
  public synchronized void getmaxnumvar(int[] out_maxnumvar)  throws Error {

  if (out_maxnumvar.length != 1)
    throw new ArrayLengthException("getmaxnumvar","maxnumvar");

  p_getmaxnumvar(native_task,out_maxnumvar);
  }

  /**
   * Obtains information about the amount of memory used by a task.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_meminuse Current amount of memory used by the task.
   * @param out_maxmemuse Maximum amount of memory used by the task until now.
   */
  public synchronized void getmemusage(long[] out_meminuse, long[] out_maxmemuse)  throws Error {

  if (out_meminuse.length != 1)
    throw new ArrayLengthException("getmemusage","meminuse");

  if (out_maxmemuse.length != 1)
    throw new ArrayLengthException("getmemusage","maxmemuse");

  // Both outputs are filled by one native call. The second value is the peak memory use so far,
  // which is at least the first.
  p_getmemusagetask(native_task,out_meminuse,out_maxmemuse);
  }

  /**
   * Get the number of threads to be used when running the mixed-integer optimizer.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Number of threads to be used.
   */
  public synchronized int getmionumthreads() throws Error {
  int[] _out_numthreads = new int[1];

  p_getmionumthreads(native_task,_out_numthreads);

  return _out_numthreads[0];
  }

  /**
   * Get the number of threads to be used when running the mixed-integer optimizer.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numthreads Number of threads to be used.
   */
  public synchronized void getmionumthreads(int[] out_numthreads)  throws Error {

  if (out_numthreads.length != 1)
    throw new ArrayLengthException("getmionumthreads","numthreads");

  p_getmionumthreads(native_task,out_numthreads);
  }

  /**
   * Obtains the number of affine conic constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Number of affine conic constraints.
   */
  public synchronized long getnumacc() throws Error {
  long[] _out_num = new long[1];

  p_getnumacc(native_task,_out_num);

  return _out_num[0];
  }

  /**
   * Obtains the number of affine conic constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_num Number of affine conic constraints.
   */
  public synchronized void getnumacc(long[] out_num)  throws Error {

  if (out_num.length != 1)
    throw new ArrayLengthException("getnumacc","num");

  p_getnumacc(native_task,out_num);
  }

  /**
   * Obtains the number of affine expressions in the affine expression storage.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Number of affine expressions in the storage.
   */
  public synchronized long getnumafe() throws Error {
  long[] _out_numafe = new long[1];

  p_getnumafe(native_task,_out_numafe);

  return _out_numafe[0];
  }

  /**
   * Obtains the number of affine expressions in the affine expression storage.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numafe Number of affine expressions in the storage.
   */
  public synchronized void getnumafe(long[] out_numafe)  throws Error {

  if (out_numafe.length != 1)
    throw new ArrayLengthException("getnumafe","numafe");

  p_getnumafe(native_task,out_numafe);
  }

  /**
   * Obtains the number of non-zeros in A.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numanz Number of non-zero elements in A.
   */
  public synchronized void getnumanz(int[] out_numanz)  throws Error {

  if (out_numanz.length != 1)
    throw new ArrayLengthException("getnumanz","numanz");

  // Writes into an int[], so this count is read through the 32-bit native call.
  p_getnumanz(native_task,out_numanz);
  }

  /**
   * Obtains the number of non-zero entries in $A$.
   */
  public synchronized int getnumanz() throws Error {
    int[] numanz = new int[1];
    p_getnumanz(native_task, numanz);
    return numanz[0];
  }

  /**
   * Obtains the number of non-zero entries in $A$.
   * @param numanz The number of non-zero elements in $A$.
   */
  public synchronized void getnumanz64(long[] numanz) throws Error {
    if (numanz.length != 1) throw new ArrayLengthException("getnumanz64","numanz");
    p_getnumanz64(native_task,numanz);
  }

  /**
   * Obtains the number of non-zero entries in $A$.
   */
  public synchronized long getnumanz64() throws Error {
    long[] numanz = new long[1];
    p_getnumanz64(native_task, numanz);
    return numanz[0];
  }

  /**
   * Obtains the number of structural non-zeros in block diagonal matrices appearing in linear matrix inequalities.
   * @param num Number of triplets.
   */
  public synchronized void getnumbarablocktriplets(long[] num) throws Error {
    if (num.length != 1) throw new ArrayLengthException("getnumbarablocktriplets","num");
    p_getnumbarablocktriplets(native_task,num);
  }

  /**
   * Obtains the number of structural non-zeros in block diagonal matrices appearing in linear matrix inequalities.
   */
  public synchronized long getnumbarablocktriplets() throws Error {
    long[] num = new long[1];
    p_getnumbarablocktriplets(native_task, num);
    return num[0];
  }

  /**
   * Obtains the number of non-zero elements in barA.
   * @param nz Number of non-zeros in barA.
   */
  public synchronized void getnumbaranz(long[] nz) throws Error {
    if (nz.length != 1) throw new ArrayLengthException("getnumbaranz","nz");
    p_getnumbaranz(native_task,nz);
  }

  /**
   * Obtains the number of non-zero elements in barA.
   */
  public synchronized long getnumbaranz() throws Error {
    long[] nz = new long[1];
    p_getnumbaranz(native_task, nz);
    return nz[0];
  }

  /**
   * Obtains the number of structural non-zeros in block diagonal matrices appearing in the coefficient matrix barC.
   * @param num The number of symmetric matrix block triplets.
   */
  public synchronized void getnumbarcblocktriplets(long[] num) throws Error {
    if (num.length != 1) throw new ArrayLengthException("getnumbarcblocktriplets","num");
    p_getnumbarcblocktriplets(native_task,num);
  }

  /**
   * Obtains the number of structural non-zeros in block diagonal matrices appearing in the coefficient matrix barC.
   */
  public synchronized long getnumbarcblocktriplets() throws Error {
    long[] num = new long[1];
    p_getnumbarcblocktriplets(native_task, num);
    return num[0];
  }

  /**
   * Obtains the number of non-zero elements in barC.
   * @param nz The number of non-zeros in barC.
   */
  public synchronized void getnumbarcnz(long[] nz) throws Error {
    if (nz.length != 1) throw new ArrayLengthException("getnumbarcnz","nz");
    p_getnumbarcnz(native_task,nz);
  }

  /**
   * Obtains the number of non-zero elements in barC.
   */
  public synchronized long getnumbarcnz() throws Error {
    long[] nz = new long[1];
    p_getnumbarcnz(native_task, nz);
    return nz[0];
  }

  /**
   * Obtains the number of semidefinite variables.
   * @param numbarvar Number of semidefinite variables in the problem.
   */
  public synchronized void getnumbarvar(int[] numbarvar) throws Error {
    if (numbarvar.length != 1) throw new ArrayLengthException("getnumbarvar","numbarvar");
    p_getnumbarvar(native_task,numbarvar);
  }

  /**
   * Obtains the number of semidefinite variables.
   */
  public synchronized int getnumbarvar() throws Error {
    int[] numbarvar = new int[1];
    p_getnumbarvar(native_task, numbarvar);
    return numbarvar[0];
  }

  /**
   * Obtains the number of constraints.
   * @param numcon Number of constraints.
   */
  public synchronized void getnumcon(int[] numcon) throws Error {
    if (numcon.length != 1) throw new ArrayLengthException("getnumcon","numcon");
    p_getnumcon(native_task,numcon);
  }

  /**
   * Obtains the number of constraints.
   */
  public synchronized int getnumcon() throws Error {
    int[] numcon = new int[1];
    p_getnumcon(native_task, numcon);
    return numcon[0];
  }

  /**
   * Obtains the number of cones.
   * @param numcone Number of conic constraints in the task.
   */
  public synchronized void getnumcone(int[] numcone) throws Error {
    if (numcone.length != 1) throw new ArrayLengthException("getnumcone","numcone");
    p_getnumcone(native_task,numcone);
  }

  /**
   * Obtains the number of cones.
   */
  public synchronized int getnumcone() throws Error {
    int[] numcone = new int[1];
    p_getnumcone(native_task, numcone);
    return numcone[0];
  }

  /**
   * Obtains the number of members in a cone.
   * @param k The index of the cone.
   * @param nummem Number of members in the cone.
   */
  public synchronized void getnumconemem(int k, int[] nummem) throws Error {
    if (nummem.length != 1) throw new ArrayLengthException("getnumconemem","nummem");
    p_getnumconemem(native_task,k,nummem);
  }

  /**
   * Obtain the number of DJCs in the task.
   * @param num Number of DJCs.
   */
  public synchronized void getnumdjc(long[] num) throws Error {
    if (num.length != 1) throw new ArrayLengthException("getnumdjc","num");
    p_getnumdjc(native_task,num);
  }

  /**
   * Obtain the number of DJCs in the task.
   */
  public synchronized long getnumdjc() throws Error {
    long[] num = new long[1];
    p_getnumdjc(native_task, num);
    return num[0];
  }

  /**
   * Obtains the number of domains.
   * @param numdomain Number of conic domains in the task.
   */
  public synchronized void getnumdomain(long[] numdomain) throws Error {
    if (numdomain.length != 1) throw new ArrayLengthException("getnumdomain","numdomain");
    p_getnumdomain(native_task,numdomain);
  }

  /**
   * Obtains the number of domains.
   */
  public synchronized long getnumdomain() throws Error {
    long[] numdomain = new long[1];
    p_getnumdomain(native_task, numdomain);
    return numdomain[0];
  }

  /**
   * Obtains the number of integer-constrained variables.
   * @param numintvar Number of integer variables.
   */
  public synchronized void getnumintvar(int[] numintvar) throws Error {
    if (numintvar.length != 1) throw new ArrayLengthException("getnumintvar","numintvar");
    p_getnumintvar(native_task,numintvar);
  }

  /**
   * Obtains the number of integer-constrained variables.
   */
  public synchronized int getnumintvar() throws Error {
    int[] numintvar = new int[1];
    p_getnumintvar(native_task, numintvar);
    return numintvar[0];
  }

  /**
   * Obtains the number of parameters of a given type.
   * @param whichparam Parameter type.
   * @param numparam Returns the number of parameters of the requested type.
   */
  public synchronized void getnumparam(parametertype whichparam, int[] numparam) throws Error {
    if (numparam.length != 1) throw new ArrayLengthException("getnumparam","numparam");
    p_getnumparam(native_task,whichparam.getValue(),numparam);
  }

  /**
   * Obtains the number of non-zero quadratic terms in a constraint.
   * @param i The index of the constraint for which the solution information is requested.
   * @param numqcnz Number of quadratic terms.
   */
  public synchronized void getnumqconknz(int i, long[] numqcnz) throws Error {
    if (numqcnz.length != 1) throw new ArrayLengthException("getnumqconknz","numqcnz");
    p_getnumqconknz64(native_task,i,numqcnz);
  }

  /**
   * Obtains the number of non-zero quadratic terms in a constraint.
   * @param i The index of the constraint for which the solution information is requested.
   */
  public synchronized long getnumqconknz(int i) throws Error {
    long[] numqcnz = new long[1];
    p_getnumqconknz64(native_task, i, numqcnz);
    return numqcnz[0];
  }

  /**
   * Obtains the number non-zeros in $Q^o$ for the objective.
   * @param numqonz Number of non-zero elements in $Q^o$ for the objective.
   */
  public synchronized void getnumqobjnz(long[] numqonz) throws Error {
    if (numqonz.length != 1) throw new ArrayLengthException("getnumqobjnz","numqonz");
    p_getnumqobjnz64(native_task,numqonz);
  }

  /**
   * Obtains the number non-zeros in $Q^o$ for the objective.
   */
  public synchronized long getnumqobjnz() throws Error {
    long[] numqonz = new long[1];
    p_getnumqobjnz64(native_task, numqonz);
    return numqonz[0];
  }

  /**
   * Obtain the number of symmetric positive semidefinite matrices appearing in the problem.
   * @param num The number of symmetric matrices.
   */
  public synchronized void getnumsymmat(long[] num) throws Error {
    if (num.length != 1) throw new ArrayLengthException("getnumsymmat","num");
    p_getnumsymmat(native_task,num);
  }

  /**
   * Obtains the number of variables.
   * @param numvar Number of variables in the task.
   */
  public synchronized void getnumvar(int[] numvar) throws Error {
    if (numvar.length != 1) throw new ArrayLengthException("getnumvar","numvar");
    p_getnumvar(native_task,numvar);
  }

  /**
   * Obtains the number of variables.
   */
  public synchronized int getnumvar() throws Error {
    int[] numvar = new int[1];
    p_getnumvar(native_task, numvar);
    return numvar[0];
  }

  /**
   * Obtains the name of the objective.
   */
  public synchronized String getobjname() throws Error {
    // The name length from the native side excludes a terminator, so the buffer gets one extra
    // byte; a name of length 5 needs a 6-byte buffer.
    int[] len = new int[1]; p_getobjnamelen(native_task,len);
    byte[] buf = new byte[len[0]+1];
    p_getobjname(native_task,buf.length,buf);
    // Scan up to the first zero byte so only the name itself is decoded; if no zero byte is found
    // the whole buffer is used.
    int i = 0; while (i < buf.length && buf[i] != 0) ++i;
    String val = null;
    // UTF-8 is always supported by the Java platform, so the catch that leaves the result null is
    // not reached in practice.
    try { val = new String(buf,0,i,"UTF-8"); }
    catch (UnsupportedEncodingException e) { val = null; }
    return val;
  }

  /**
   * Obtains the length of a the name of the objective.
   * @param len Returns the length of requested the name.
   */
  public synchronized void getobjnamelen(int[] len) throws Error {
    if (len.length != 1) throw new ArrayLengthException("getobjnamelen","len");
    p_getobjnamelen(native_task,len);
  }

  /**
   * Obtains the length of a the name of the objective.
   */
  public synchronized int getobjnamelen() throws Error {
    int[] len = new int[1];
    p_getobjnamelen(native_task, len);
    return len[0];
  }

  /**
   * Gets the objective sense.
   * @param sense The returned objective sense.
   */
  public synchronized void getobjsense(objsense[] sense) throws Error {
    int[] val = new int[1];
    p_getobjsense(native_task,val);
    sense[0] = objsense.fromValue(val[0]);
  }

  /**
   * Gets the objective sense.
   */
  public synchronized objsense getobjsense() throws Error {
    int[] val = new int[1];
    p_getobjsense(native_task, val);
    return objsense.fromValue(val[0]);
  }

  /**
   * Obtains the maximum value for a parameter.
   * @param whichparam Which parameter.
   * @param parammax Maximum value for the parameter.
   */
  public synchronized void getparammax(parametertype whichparam, int[] parammax) throws Error {
    if (parammax.length != 1) throw new ArrayLengthException("getparammax","parammax");
    p_getparammax(native_task,whichparam.getValue(),parammax);
  }

  /**
   * Obtains the name of a parameter.
   * @param whichparam Which parameter.
   * @param param Returns the parameter name.
   */
  public synchronized void getparamname(parametertype whichparam, int iparam, StringBuffer param) throws Error {
    // The parameter name is read into a fixed 1024-byte buffer rather than one sized by a length
    // query.
    byte[] buf = new byte[1024];
    p_getparamname(native_task,whichparam.getValue(),iparam,buf);
    // Decode only the bytes before the first zero byte; without this the trailing zero padding
    // would end up in the appended name.
    int i = 0; while (i < buf.length && buf[i] != 0) ++i;
    String val = null;
    try { val = new String(buf,0,i,"UTF-8"); }
    catch (UnsupportedEncodingException e) { val = null; }
    // The decoded name is appended to what the caller's buffer already holds; the buffer is not
    // cleared first.
    param.append(val);
  }

  /**
   * Obtains the $\alpha$ parameters of a given power cone domain.
   * @param domidx A domain index.
   * @param alpha The alpha values defining the domain. This should be pre-allocated by the user. The length can be obtained using getpowerdomaininfo.
   */
  public synchronized void getpowerdomainalpha(long domidx, double[] alpha) throws Error {
    if (alpha == null) {
      throw new NullPointerException("Argument alpha in getpowerdomainalpha is null");
    }
    {
      // The power domain info is queried to size-check alpha; nleft is the required length, and n
      // is fetched only because the native call fills both.
      long[] n = new long[1];
      long[] nleft = new long[1];
      p_getpowerdomaininfo(native_task,domidx,n,nleft);
      // alpha may be longer than nleft but never shorter; with nleft 3, an array of length 2 is
      // rejected before the native call writes into it.
      if (alpha != null && alpha.length < nleft[0]) {
        throw new ArrayLengthException("getpowerdomainalpha","alpha");
      }
    }
    p_getpowerdomainalpha(native_task,domidx,alpha);
  }

  /**
   * Obtains information about a conic domain.
   * @param domidx A domain index.
   * @param n The dimension of the domain.
   * @param nleft The dimension of the left-hand side expression.
   */
  public synchronized void getpowerdomaininfo(long domidx, long[] n, long[] nleft) throws Error {
    if (n.length != 1) throw new ArrayLengthException("getpowerdomaininfo","n");
    if (nleft.length != 1) throw new ArrayLengthException("getpowerdomaininfo","nleft");
    p_getpowerdomaininfo(native_task,domidx,n,nleft);
  }

  /**
   * Obtains the primal objective value.
   * @param whichsol Which solution.
   * @param primalobj Objective value corresponding to the primal solution.
   */
  public synchronized void getprimalobj(soltype whichsol, double[] primalobj) throws Error {
    if (primalobj.length != 1) throw new ArrayLengthException("getprimalobj","primalobj");
    p_getprimalobj(native_task,whichsol.getValue(),primalobj);
  }

  /**
   * Obtains the primal objective value.
   * @param whichsol Which solution.
   */
  public synchronized double getprimalobj(soltype whichsol) throws Error {
    double[] primalobj = new double[1];
    p_getprimalobj(native_task, whichsol.getValue(), primalobj);
    return primalobj[0];
  }

  /**
   * Compute norms of the primal solution to ease separation and identification of a solution.
   * @param whichsol Which solution.
   * @param nrmxc The maximum norm of constraint solution `xc`.
   * @param nrmxx The maximum norm of variable solution `xx`.
   * @param nrmbarx The maximum norm of symmetric matrix variable solution `barx`.
   */
  public synchronized void getprimalsolutionnorms(soltype whichsol, double[] nrmxc, double[] nrmxx, double[] nrmbarx) throws Error {
    if (nrmxc.length != 1) throw new ArrayLengthException("getprimalsolutionnorms","nrmxc");
    if (nrmxx.length != 1) throw new ArrayLengthException("getprimalsolutionnorms","nrmxx");
    if (nrmbarx.length != 1) throw new ArrayLengthException("getprimalsolutionnorms","nrmbarx");
    p_getprimalsolutionnorms(native_task,whichsol.getValue(),nrmxc,nrmxx,nrmbarx);
  }

  /**
   * Obtains the problem type.
   * @param probtype Problem type.
   */
  public synchronized void getprobtype(problemtype[] probtype) throws Error {
    int[] val = new int[1];
    p_getprobtype(native_task,val);
    probtype[0] = problemtype.fromValue(val[0]);
  }

  /**
   * Obtains the problem type.
   */
  public synchronized problemtype getprobtype() throws Error {
    int[] val = new int[1];
    p_getprobtype(native_task, val);
    return problemtype.fromValue(val[0]);
  }

  /**
   * Obtains the status of the solution.
   * @param whichsol Which solution.
   * @param prostas Problem status.
   */
  public synchronized void getprosta(soltype whichsol, prosta[] prostas) throws Error {
    int[] val = new int[1];
    p_getprosta(native_task,whichsol.getValue(),val);
    prostas[0] = prosta.fromValue(val[0]);
  }

  /**
   * Obtains the status of the solution.
   * @param whichsol Which solution.
   */
  public synchronized prosta getprosta(soltype whichsol) throws Error {
    int[] val = new int[1];
    p_getprosta(native_task, whichsol.getValue(), val);
    return prosta.fromValue(val[0]);
  }

  /**
   * For an affine conic constraint (ACC) this function returns reorganized solution information.
   * @param whichsol      Which solution.   
   * @param accidxlist    List of indexes of ACCs.      
   * @param viol          Violation in the ACCs.
   */
  public synchronized void getpviolacc(soltype whichsol, long[] accidxlist, double[] viol) throws Error {
    // The count starts at -1 and is taken from the index list, which fixes how many violations the
    // native call writes.
    long num_ = -1;
    if (accidxlist != null) {
      if (num_ < 0) num_ = accidxlist.length;
      else if (num_ != accidxlist.length) {
        throw new ArrayLengthException("getpviolacc","accidxlist");
      }
    }
    // The null check comes after the length step; that step skips a null list, so a null list
    // still reaches this exception.
    if (accidxlist == null) {
      throw new NullPointerException("Argument accidxlist in getpviolacc is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolacc is null");
    }
    // viol must hold at least one entry per listed index; with 4 indexes, a viol of length 3 is
    // rejected.
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolacc","viol");
    p_getpviolacc(native_task,whichsol.getValue(),num_,accidxlist,viol);
  }

  /**
   * Obtains violation in the bounds on semidefinite variable, reorganized by variable index.
   * @param whichsol      Which solution.   
   * @param sub           Index of variables.      
   * @param viol          Violation in  bounds    .
   */
  public synchronized void getpviolbarvar(soltype whichsol, int[] sub, double[] viol) throws Error {
    // Same pattern as getpviolacc, but with int indexes and an int count: the count comes from sub
    // and viol must be at least that long.
    int num_ = -1;
    if (sub != null) {
      if (num_ < 0) num_ = sub.length;
      else if (num_ != sub.length) {
        throw new ArrayLengthException("getpviolbarvar","sub");
      }
    }
    if (sub == null) {
      throw new NullPointerException("Argument sub in getpviolbarvar is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolbarvar is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolbarvar","viol");
    p_getpviolbarvar(native_task,whichsol.getValue(),num_,sub,viol);
  }

  /**
   * Obtains violation in the bounds of a set of linear constraints, in the order the constraints were listed, i.e. out of range constraint indexes are ignored.
   * @param whichsol      Which solution.   
   * @param sub           Index of constraints.      
   * @param viol          Violation in  bounds.     
   */
  public synchronized void getpviolcon(soltype whichsol, int[] sub, double[] viol) throws Error {
    // The count comes from sub; viol needs at least sub.length entries, one for each listed
    // constraint.
    int num_ = -1;
    if (sub != null) {
      if (num_ < 0) num_ = sub.length;
      else if (num_ != sub.length) {
        throw new ArrayLengthException("getpviolcon","sub");
      }
    }
    if (sub == null) {
      throw new NullPointerException("Argument sub in getpviolcon is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolcon is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolcon","viol");
    p_getpviolcon(native_task,whichsol.getValue(),num_,sub,viol);
  }

  /**
   * Obtains violation in the cones, the vector is packed as the cones.
   * @param whichsol      Which solution.   
   * @param sub           Index of cones.      
   * @param viol          Violation in the cones.
   */
  public synchronized void getpviolcones(soltype whichsol, int[] sub, double[] viol) throws Error {
    // The count comes from sub; viol needs at least sub.length entries, one for each listed cone.
    int num_ = -1;
    if (sub != null) {
      if (num_ < 0) num_ = sub.length;
      else if (num_ != sub.length) {
        throw new ArrayLengthException("getpviolcones","sub");
      }
    }
    if (sub == null) {
      throw new NullPointerException("Argument sub in getpviolcones is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolcones is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolcones","viol");
    p_getpviolcones(native_task,whichsol.getValue(),num_,sub,viol);
  }

  /**
   * For a DJC this function returns reorganized solution information
   * @param whichsol      Which solution.   
   * @param djcidxlist    List of indexes of DJCs.      
   * @param viol          Violation in the DJCs.
   */
  public synchronized void getpvioldjc(soltype whichsol, long[] djcidxlist, double[] viol) throws Error {
    // Same as getpviolacc, but for DJC indexes: the count comes from djcidxlist and viol must be
    // at least that long.
    long num_ = -1;
    if (djcidxlist != null) {
      if (num_ < 0) num_ = djcidxlist.length;
      else if (num_ != djcidxlist.length) {
        throw new ArrayLengthException("getpvioldjc","djcidxlist");
      }
    }
    if (djcidxlist == null) {
      throw new NullPointerException("Argument djcidxlist in getpvioldjc is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpvioldjc is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpvioldjc","viol");
    p_getpvioldjc(native_task,whichsol.getValue(),num_,djcidxlist,viol);
  }

  /**
   * Obtains violation in the bounds on scalar variables.
   * @param whichsol      Which solution.   
   * @param sub           Index of variables.      
   * @param viol          Violation in  bounds.     
   */
  public synchronized void getpviolvar(soltype whichsol, int[] sub, double[] viol) throws Error {
    // The count comes from sub; viol needs at least sub.length entries, one for each listed
    // variable.
    int num_ = -1;
    if (sub != null) {
      if (num_ < 0) num_ = sub.length;
      else if (num_ != sub.length) {
        throw new ArrayLengthException("getpviolvar","sub");
      }
    }
    if (sub == null) {
      throw new NullPointerException("Argument sub in getpviolvar is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolvar is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolvar","viol");
    p_getpviolvar(native_task,whichsol.getValue(),num_,sub,viol);
  }

  /**
   * Obtains all the quadratic terms in a constraint.
   * @param i Which constraint.
   * @param numqcnz Number of non-zero quadratic term.
   * @param qcsubi Row subscript in quadratic constraint matrix.
   * @param qcsubj Column subscript in quadratic constraint matrix.
   * @param qcval Quadratic constraint coefficient values.
   */
  public synchronized void getqconk(int i, long[] numqcnz, int[] qcsubi, int[] qcsubj, double[] qcval) throws Error {
    // The constraint's non-zero count is read first and passed to the native call as the capacity
    // of the three output arrays.
    long[] nz_ = new long[1];
    p_getnumqconknz64(native_task,i,nz_);
    long num_ = nz_[0];
    // numqcnz is an output holder and must have exactly one slot.
    if (numqcnz.length != 1) throw new ArrayLengthException("getqconk","numqcnz");
    if (qcsubi == null) {
      throw new NullPointerException("Argument qcsubi in getqconk is null");
    }
    {
      // The count is queried again before each array check; every query is made under this
      // method's lock, so all of them see the same task state.
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      // Each output array must hold at least the constraint's non-zero count; longer arrays are
      // accepted.
      if (qcsubi != null && qcsubi.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcsubi");
      }
    }
    if (qcsubj == null) {
      throw new NullPointerException("Argument qcsubj in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcsubj != null && qcsubj.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcsubj");
      }
    }
    if (qcval == null) {
      throw new NullPointerException("Argument qcval in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcval != null && qcval.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcval");
      }
    }
    p_getqconk64(native_task,i,num_,numqcnz,qcsubi,qcsubj,qcval);
    return;
  }

  /**
   * Obtains all the quadratic terms in a constraint.
   * @param i Which constraint.
   * @param qcsubi Row subscript in quadratic constraint matrix.
   * @param qcsubj Column subscript in quadratic constraint matrix.
   * @param qcval Quadratic constraint coefficient values.
   */
  public synchronized long getqconk(int i, int[] qcsubi, int[] qcsubj, double[] qcval) throws Error {
    // This overload returns the written count instead of taking a holder array; otherwise its
    // checks match the overload above.
    long[] nz_ = new long[1];
    p_getnumqconknz64(native_task,i,nz_);
    long num_ = nz_[0];
    // A local one-slot holder receives the count from the native call so it can be returned.
    long[] numqcnz = new long[1];
    if (qcsubi == null) {
      throw new NullPointerException("Argument qcsubi in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcsubi != null && qcsubi.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcsubi");
      }
    }
    if (qcsubj == null) {
      throw new NullPointerException("Argument qcsubj in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcsubj != null && qcsubj.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcsubj");
      }
    }
    if (qcval == null) {
      throw new NullPointerException("Argument qcval in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcval != null && qcval.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcval");
      }
    }
    p_getqconk64(native_task,i,num_,numqcnz,qcsubi,qcsubj,qcval);
    return numqcnz[0];
  }

  /**
   * Obtains the $Q^o$ matrix as a list of triplets.
   * @param numqonz Returns the number of non-zeros in the $Q^o$ matrix of the objective.
   * @param qosubi Row subscripts for quadratic objective coefficients.
   * @param qosubj Column subscripts for quadratic objective coefficients.
   * @param qoval Quadratic objective coefficient values.
   */
  public synchronized void getqobj(long[] numqonz, int[] qosubi, int[] qosubj, double[] qoval) throws Error {
    // The objective's non-zero count sets both the minimum length of each output array and the
    // capacity given to the native call.
    long[] nz_ = new long[1];
    p_getnumqobjnz64(native_task,nz_);
    long num_ = nz_[0];
    if (numqonz.length != 1) throw new ArrayLengthException("getqobj","numqonz");
    if (qosubi == null) {
      throw new NullPointerException("Argument qosubi in getqobj is null");
    }
    // qosubi, qosubj and qoval must each hold at least num_ entries; with 10 non-zeros, each needs
    // length 10 or more.
    if (qosubi != null && qosubi.length < num_)
      throw new ArrayLengthException("getqobj","qosubi");
    if (qosubj == null) {
      throw new NullPointerException("Argument qosubj in getqobj is null");
    }
    if (qosubj != null && qosubj.length < num_)
      throw new ArrayLengthException("getqobj","qosubj");
    if (qoval == null) {
      throw new NullPointerException("Argument qoval in getqobj is null");
    }
    if (qoval != null && qoval.length < num_)
      throw new ArrayLengthException("getqobj","qoval");
    p_getqobj64(native_task,num_,numqonz,qosubi,qosubj,qoval);
    return;
  }

  /**
   * Obtains one entry in the $Q^o$ matrix.
   * @param i Row index of the coefficient.
   * @param j Column index of the coefficient.
   * @param qoij The required coefficient in the $Q^o$ matrix.
   */
  public synchronized void getqobjij(int i, int j, double[] qoij) throws Error {
    if (qoij.length != 1) throw new ArrayLengthException("getqobjij","qoij");
    p_getqobjij(native_task,i,j,qoij);
  }

  /**
   * Obtains the reduced costs for a list of variables.
   * @param whichsol The solution for which the reduced costs should be returned.
   * @param first The index of the first variable.
   * @param last The index of the last variable plus one.
   * @param redcosts Returns the reduced costs for each variable.
   */
  public synchronized void getreducedcosts(soltype whichsol, int first, int last, double[] redcosts) throws Error {
    // The range is half-open, so it covers last-first variables; first 2 and last 5 needs at least
    // 3 slots. A null redcosts skips this check and is passed straight to the native call.
    if (redcosts != null && redcosts.length < last-first)
      throw new ArrayLengthException("getreducedcosts","redcosts");
    p_getreducedcosts(native_task,whichsol.getValue(),first,last,redcosts);
  }

  /**
   * Obtains the status keys for the constraints.
   * @param whichsol The solution for which status keys should be retrieved.
   * @param skc Status keys for the constraints.
   */
  public synchronized void getskc(soltype whichsol, stakey[] skc) throws Error {
    // The constraint count is read so that an array too short for every constraint is rejected
    // before the native write.
    int[] numcon = new int[1];
    p_getnumcon(native_task,numcon);
    if (skc != null && skc.length < numcon[0])
      throw new ArrayLengthException("getskc","skc");
    int[] skc_ = null;
    // The native side fills int codes, so a parallel int array is filled and then mapped to stakey
    // values. It uses skc.length, so any extra entries are converted too.
    if (skc != null) skc_ = new int[skc.length];
    p_getskc(native_task,whichsol.getValue(),skc_);
    // Every slot is converted, including any beyond the constraint count; those hold the int
    // array's default of zero.
    if (skc != null) for (int i_ = 0; i_ < skc.length; ++i_)
      skc[i_] = stakey.fromValue(skc_[i_]);
  }

  /**
   * Obtains the status keys for the constraints.
   * @param whichsol The solution for which status keys should be retrieved.
   */
  public synchronized stakey[] getskc(soltype whichsol) throws Error {
    int[] numcon = new int[1];
    p_getnumcon(native_task,numcon);
    // The result array has exactly one entry per constraint; with zero constraints it is empty.
    stakey[] skc = new stakey[numcon[0]];

    // skc was just allocated, so these null checks always pass here.
    int[] skc_ = null;
    if (skc != null) skc_ = new int[skc.length];
    p_getskc(native_task,whichsol.getValue(),skc_);
    if (skc != null) for (int i_ = 0; i_ < skc.length; ++i_)
      skc[i_] = stakey.fromValue(skc_[i_]);
    return skc;
  }

  /**
   * Obtains the status keys for a slice of the constraints.
   * @param whichsol The solution for which status keys should be retrieved.
   * @param first First constraint in the slice.
   * @param last Last constraint plus one in the slice.
   * @param skc Status keys for the requested constraints.
   */
  public synchronized void getskcslice(soltype whichsol, int first, int last, stakey[] skc) throws Error {
    // The slice is half-open; first 0 and last 4 needs at least 4 slots. A null skc skips the
    // check and sends a null int array to the native call.
    if (skc != null && skc.length < last-first)
      throw new ArrayLengthException("getskcslice","skc");
    int[] skc_ = null;
    // Conversion covers the whole caller array, so entries past last-first get the value for a
    // zero code.
    if (skc != null) skc_ = new int[skc.length];
    p_getskcslice(native_task,whichsol.getValue(),first,last,skc_);
    if (skc != null) for (int i_ = 0; i_ < skc.length; ++i_)
      skc[i_] = stakey.fromValue(skc_[i_]);
  }

  /// .. method:: getslc(soltype which_sol,double[] slc)
  /// .. method:: getslc(soltype which_sol) -> (double[] slc)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param slc: Dual variables corresponding to the constraints.
  ///
  ///    Obtains the slack of the constraints for the solution specified by :del:`which_sol`.
  ///
  ///    The variant returning an array allocates a new array. The variant with a preallocated argument does not allocated storage, ``slc`` must be an array of length :py:meth:`.getnumcon`.
  ///

  public synchronized void getslc(soltype which_sol, double[] slc) throws Error {
      if (slc == null)
	  throw new NullPointerException ("Argument slc in getslc is null");
      int [] size = new int[1]; p_getnumcon(native_task,size);
      if (slc != null && slc.length < size[0])
	  throw new privelix.ArrayLengthException("getslc","slc");
      
	p_getslc(native_task,which_sol.getValue(),slc);
  }

  public synchronized double[] getslc(soltype which_sol) throws Error {
        int [] size = new int[1]; p_getnumcon(native_task,size);
    double[] slc = new double[size[0]];

	p_getslc(native_task,which_sol.getValue(),slc);


    return slc;
}

  /// .. method:: getslcslice (soltype which_sol,int first,int last,double[] slc)
  /// .. method:: getslcslice (soltype which_sol,int first,int last) -> (double[] slc)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param first:  First index in the sequence.
  ///    :param last:  Last index plus 1 in the sequence.
  ///    :param slc: Dual variables corresponding to the constraints.
  ///
  ///    Obtains a sequence of slc for the solution specified by :del:`which_sol`. The variant with a preallocated argument does not allocated storage, ``slc`` must be an array of length at least :del:`last` :math:`-` :del:`first`.

public synchronized void getslcslice (soltype which_sol,
				      int     first,
				      int     last,
				      double[]  slc)
    throws Error{
	if (slc != null && slc.length < last - first)
	    throw new privelix.ArrayLengthException("getslcslice","slc");

	p_getslcslice(native_task,which_sol.getValue(),first,last,slc);
}

public synchronized double[] getslcslice (soltype which_sol,
				 int     first,
				 int     last)
    throws Error{
	double[] slc = new double[last - first];
    
	p_getslcslice(native_task,which_sol.getValue(),first,last,slc);
    
    return slc;
  }


  /// .. method:: getslx(soltype which_sol,double[] slx)
  /// .. method:: getslx(soltype which_sol) -> (double[] slx)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param slx: Dual variables corresponding to the variable bounds.
  ///
  ///    Obtains the slack of the bound constraints for all the variables for the solution specified by :del:`which_sol`.
  ///
  ///    The variant returning an array allocates a new array. The variant with a preallocated argument does not allocated storage, ``slx`` must be an array of length :py:meth:`.getnumvar`.
  ///

  public synchronized void getslx(soltype which_sol, 
                               double[] slx) throws Error{
    if (slx == null)
	  throw new NullPointerException ("Argument slx in getslx is null");
      int [] size = new int[1]; p_getnumvar(native_task,size);
      if (slx != null && slx.length < size[0])
	  throw new privelix.ArrayLengthException("getslx","slx");
    
	p_getslx(native_task,which_sol.getValue(),slx);
}

public synchronized double[] getslx(soltype which_sol)
    throws Error{
	int [] size = new int[1]; p_getnumvar(native_task,size);
    double[] slx = new double[size[0]];
    
	p_getslx(native_task,which_sol.getValue(),slx);
    
    return slx;
  }


  /// .. method:: getslxslice (soltype which_sol,int first,int last,double[] slx)
  /// .. method:: getslxslice (soltype which_sol,int first,int last) -> (double[] slx)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param first:  First index in the sequence.
  ///    :param last:  Last index plus 1 in the sequence.
  ///    :param slx: Dual variables corresponding to the bounds on the variables.
  ///
  ///    Obtains a sequence of slx for the solution specified by :del:`which_sol`. The variant with a preallocated argument does not allocated storage, ``slx`` must be an array of length at least :del:`last` :math:`-` :del:`first`.


public synchronized void getslxslice (soltype which_sol,
				      int     first,
				      int     last,
				      double[]  slx)
    throws Error{
	if (slx != null && slx.length < last - first)
	    throw new privelix.ArrayLengthException("getslxslice","slx");

	p_getslxslice(native_task,which_sol.getValue(),first,last,slx);
    }

public synchronized double[] getslxslice (soltype which_sol,
				 int     first,
				 int     last)
    throws Error{
	double[] slx = new double[last - first];
    
	p_getslxslice(native_task,which_sol.getValue(),first,last,slx);
    
    return slx;
}

  /// .. method:: getsnx(soltype which_sol,double[] snx)
  /// .. method:: getsnx(soltype which_sol) -> (double[] snx)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param snx: Dual variables corresponding to the constraints.
  ///
  ///    Obtains the dual variable :del:`snx` to the dual problem.
  ///
  ///    The variant returning an array allocates a new array. The variant with a preallocated argument does not allocated storage, ``snx`` must be an array of length :py:meth:`.getnumvar`.
  ///

public synchronized void getsnx(soltype  which_sol,
				double[] snx)
    throws Error{
	if (snx == null)
	    throw new NullPointerException ("Argument snx in getsnx is null");
      int [] size = new int[1]; p_getnumvar(native_task,size);
      if (snx != null && snx.length < size[0])
	  throw new privelix.ArrayLengthException("getsnx","snx");
    
	p_getsnx(native_task,which_sol.getValue(),snx);
    }

public synchronized double[] getsnx(soltype  which_sol)
    throws Error{
	int [] size = new int[1]; p_getnumvar(native_task,size);
	double[] snx = new double[size[0]];
    
	p_getsnx(native_task,which_sol.getValue(),snx);
    
    return snx;
}


  /// .. method:: getsnxslice (soltype which_sol,int first,int last,double[] snx)
  /// .. method:: getsnxslice (soltype which_sol,int first,int last) -> (double[] snx)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param first:  Index of the first dual variable to read from :del:`snx`.
  ///    :param last:  Index of the last dual variable to read from :del:`snx` plus 1.
  ///    :param snx: Dual variables corresponding to the constraints.
  ///
  ///    Obtains a slice of the dual variable :del:`snx` to the dual problem.
  ///
  ///    The variant with a preallocated argument does not allocated storage, ``snx`` must be an array of length at least :del:`last` :math:`-` :del:`first`.


public synchronized void getsnxslice (soltype which_sol,
				      int     first,
				      int     last,
				      double[]  snx)
    throws Error{
    if (snx != null && snx.length < last - first)
	throw new privelix.ArrayLengthException("getsnxslice","snx");

	p_getsnxslice(native_task,which_sol.getValue(),first,last,snx);
    }

public synchronized double[] getsnxslice (soltype which_sol,
				 int     first,
				 int     last)
    throws Error{
	double[] snx = new double[last - first];
    
	p_getsnxslice(native_task,which_sol.getValue(),first,last,snx);
    
    return snx;
}

  /// .. method:: getsolsta(soltype whichsol,solsta[] solsta)
  /// .. method:: getsolsta(soltype whichsol) -> (solsta[] solsta)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param solsta:   Status of the solution.
  ///
  ///    Obtains the solution status.
  ///
  /// See information about the allocation of the array in the :ref:`array argument allocation rules <allocarray>`.
  ///
  public synchronized void getsolsta(soltype whichsol, solsta[] solsta) throws Error {
    int[] solstar = new int[1];

    p_getsolsta(native_task, whichsol.getValue(), solstar);

    solsta[0] = privelix.solsta.fromValue(solstar[0]);
  }

  public synchronized solsta getsolsta(soltype whichsol) throws Error {
    int[] solstar = new int[1];

    p_getsolsta(native_task, whichsol.getValue(), solstar);

    return solsta.fromValue(solstar[0]);
  }


  /// 
  /// .. method:: getsolution(soltype whichsol,prosta[] prosta,solsta[] solsta,stakey[] skc,stakey[] skx,stakey[] skn,double[] xc,double[] xx,double[] y,double[] slc,double[] suc,double[] slx,double[] sux,double[] snx)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param prosta:   Problem status after the solution was obtained.
  ///    :param solsta:   Solution status after the solution was obtained.
  ///    :param skc:      Status keys for the constraints.
  ///    :param skx:      Status keys for the variables.
  ///    :param skn:      Status keys for the conic constraints.
  ///    :param xc:       Primal constraint solution.
  ///    :param xx:       Primal variable solution.
  ///    :param y:        Dual variables corresponding to the constraints.
  ///    :param slc:      Dual variables corresponding to the lower bounds on the constraints.
  ///    :param suc:      Dual variables corresponding to the upper bounds on the constraints.
  ///    :param slx:      Dual variables corresponding to the lower bounds on the variables.
  ///    :param sux:      Dual variables corresponding to the upper bounds on the variables.
  ///    :param snx:      Dual variables corresponding to the constraints.
  ///
  ///    Obtains the complete solution, except for the barx section.
  ///

  public synchronized void getsolution(soltype whichsol, prosta[] prosta, solsta[] solsta, stakey[] skc, stakey[] skx, stakey[] skn, double[] xc, double[] xx, double[] y, double[] slc, double[] suc, double[] slx, double[] sux, double[] snx) throws Error {
    int[] prostar = new int[1];
      int[] solstar = new int[1];
      int[] skcr = null;
      int[] skxr = null;
      int[] sknr = null;
      int[] size = new int[1];
      p_getnumcon(native_task,size);
      if (skc != null) 
      { 
         if ( skc.length < size[0] )
             throw new privelix.ArrayLengthException("getsolution","skc");

	  skcr = new int[skc.length];

      }
      p_getnumvar(native_task,size);
      if (skx != null) 
      { 
         if ( skx.length < size[0] )
             throw new privelix.ArrayLengthException("getsolution","skx");

	  skxr = new int[skx.length];
      }
      p_getnumcone(native_task,size);
      if (skn != null) 
      { 
         if ( skn.length < size[0] )
	     throw new privelix.ArrayLengthException("getsolution","skn");

	  sknr = new int[skn.length];
      }      

      p_getnumcon(native_task,size);
      if (xc != null && xc.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","xc");

      p_getnumvar(native_task,size);
      if (xx != null && xx.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","xx");

      p_getnumcon(native_task,size);
      if (y != null && y.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","y");

      p_getnumcon(native_task,size);
      if (slc != null && slc.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","slc");

      p_getnumcon(native_task,size);
      if (suc != null && suc.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","suc");

      p_getnumvar(native_task,size);
      if (slx != null && slx.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","slx");

      p_getnumvar(native_task,size);
      if (sux != null && sux.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","sux");
      
      p_getnumvar(native_task,size);
      if (snx != null && snx.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","snx");
      

      p_getsolution(native_task,  whichsol.getValue(), 
	              prostar, solstar, 
                      skcr, skxr, sknr,
		      xc,xx,y,
		      slc,suc,
		      slx,sux,snx);
      prosta[0] = privelix.prosta.fromValue(prostar[0]);
      solsta[0] = privelix.solsta.fromValue(solstar[0]);
      if (skc != null) 
      { 
         for(int _i = 0; _i < skc.length; _i++){ skc[_i] = stakey.fromValue(skcr[_i]);; }
      }
      if (skx != null) 
      { 
         for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]);; }
      }
      if (skn != null) 
      { 
         for(int _i = 0; _i < skn.length; _i++){ skn[_i] = stakey.fromValue(sknr[_i]);; }

      }      
  }


  /// .. method:: getsolutioninfo(soltype whichsol,double[] pobj,double[] pviolcon,double[] pviolvar,double[] pviolbarvar,double[] pviolcone,double[] pviolitg,double[] dobj,double[] dviolcon,double[] dviolvar,double[] dviolbarvar,double[] dviolcone)
  ///
  ///    :param whichsol:  Selects a solution.
  ///    :param pobj:      Primal objective value.
  ///    :param pviolcon:  Maximal primal bound violation for a constraint.
  ///    :param pviolvar:  Maximal primal bound violation for a variable.
  ///    :param pviolbarvar:Maximal primal bound violation for a PSD variable.
  ///    :param pviolcone: Maximal primal violation for a cone constraint.
  ///    :param pviolitg:  Maximal violation in the integer constraints.
  ///    :param dobj:      Dual objective value.
  ///    :param dviolcon:  Maximal violation of the dual bounds related to the
  ///    :param dviolvar:  Maximal violation of the dual bounds related to the
  ///    :param dviolbarvar:Maximal violation of the dual bounds related to the
  ///    :param dviolcone: Maximal degree of violation of the dual conic
  ///
  ///    Obtains information about the solution. Each argument must be an
  ///    array of length 1.
  ///
  public synchronized void getsolutioninfo(soltype whichsol,
                                      double[] pobj,double[] pviolcon,
                                      double[] pviolvar,double[] pviolbarvar,
                                           double[] pviolcone,double[] pviolitg,
                                      double[] dobj,double[] dviolcon,
                                           double[] dviolvar,double[] dviolbarvar,
                                           double[] dviolcone)
    throws Error {

    if (pobj.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pobj");
    if (pviolcon.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolcon");
    if (pviolvar.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolvar");
    if (pviolbarvar.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolbarvar");
    if (pviolcone.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolcone");
    if (pviolitg.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolitg");
    if (dobj.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dobj");
    if (dviolcon.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dviolcon");
    if (dviolvar.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dviolvar");
    if (dviolbarvar.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dviolbarvar");
    if (dviolcone.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dviolcone");

    p_getsolutioninfo (native_task, whichsol.getValue(),
                       pobj,      pviolcon,
                       pviolvar,  pviolbarvar,
                       pviolcone, pviolitg,
                       dobj,      dviolcon,
                       dviolvar,  dviolbarvar,
                       dviolcone);

  }


  /// .. method:: getsolutioninfonew(soltype whichsol,double[] pobj,double[] pviolcon,double[] pviolvar,double[] pviolbarvar,double[] pviolcone,double[] pviolacc,double[] pvioldjc,double[] pviolitg,double[] dobj,double[] dviolcon,double[] dviolvar,double[] dviolbarvar,double[] dviolcone,double[] dviolacc)
  ///
  ///    :param whichsol:  Selects a solution.
  ///    :param pobj:      Primal objective value.
  ///    :param pviolcon:  Maximal primal bound violation for a constraint.
  ///    :param pviolvar:  Maximal primal bound violation for a variable.
  ///    :param pviolbarvar:Maximal primal bound violation for a PSD variable.
  ///    :param pviolcone: Maximal primal violation for a conic constraint.
  ///    :param pviolacc:  Maximal primal violation for an affine conic constraint.
  ///    :param pvioldjc:  Maximal primal violation for a disjunctive constraint.
  ///    :param pviolitg:  Maximal violation in the integer constraints.
  ///    :param dobj:      Dual objective value.
  ///    :param dviolcon:  Maximal violation of the dual bounds related to the
  ///    :param dviolvar:  Maximal violation of the dual bounds related to the
  ///    :param dviolbarvar:Maximal violation of the dual bounds related to the
  ///    :param dviolcone: Maximal degree of violation of the dual conic
  ///    :param dviolacc:  Maximal degree of violation of the dual conic
  ///
  ///
  ///    Obtains information about the solution. Compared to
  ///    getsolutioninfo, further information items are returned, among
  ///    them ``pviolacc`` and ``dviolacc``, reporting primal and dual
  ///    violations of affine conic constraints.
  ///
public synchronized void getsolutioninfonew(soltype whichsol,
					    double[] pobj,
					    double[] pviolcon,
					    double[] pviolvar,
					    double[] pviolbarvar,
					    double[] pviolcone,
					    double[] pviolacc,
					    double[] pvioldjc,
					    double[] pviolitg,
					    double[] dobj,
					    double[] dviolcon,
					    double[] dviolvar,
					    double[] dviolbarvar,
					    double[] dviolcone,
					    double[] dviolacc
                  )
    throws Error {
    if (pobj.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pobj");
    if (pviolcon.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolcon");
    if (pviolvar.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolvar");
    if (pviolbarvar.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolbarvar");
    if (pviolcone.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolcone");
    if (pviolacc.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolacc");
    if (pvioldjc.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pvioldjc");
    if (pviolitg.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolitg");
    if (dobj.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dobj");
    if (dviolcon.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolcon");
    if (dviolvar.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolvar");
    if (dviolbarvar.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolbarvar");
    if (dviolcone.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolcone");
    if (dviolacc.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolacc");

    p_getsolutioninfonew (native_task, whichsol.getValue(),
			  pobj,
			  pviolcon,
			  pviolvar,
			  pviolbarvar,
			  pviolcone,
			  pviolacc,
				  pvioldjc,
			  pviolitg,
			  dobj,
			  dviolcon,
			  dviolvar,
			  dviolbarvar,
			  dviolcone,
			  dviolacc);
}


  /// .. method:: getsolutionnew(soltype whichsol,prosta[] prosta,solsta[] solsta,stakey[] skc,stakey[] skx,stakey[] skn,double[] xc,double[] xx,double[] y,double[] slc,double[] suc,double[] slx,double[] sux,double[] snx,double[] doty)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param prosta:   Problem status after the solution was obtained.
  ///    :param solsta:   Solution status after the solution was obtained.
  ///    :param skc:      Status keys for the constraints.
  ///    :param skx:      Status keys for the variables.
  ///    :param skn:      Status keys for the conic constraints.
  ///    :param xc:       Primal constraint solution.
  ///    :param xx:       Primal variable solution.
  ///    :param y:        Dual variables corresponding to the constraints.
  ///    :param slc:      Dual variable related to the lower bounds on the constraints.
  ///    :param suc:      Dual variable related to the upper bounds on the constraints.
  ///    :param slx:      Dual variables corresponding to the lower bounds on the variables.
  ///    :param sux:      Dual variables corresponding to the upper bounds on the variables.
  ///    :param snx:      Dual variables corresponding to the primal conic constraints.
  ///    :param doty:     Dual variables corresponding to the affine conic constraints.
  ///
  ///    Obtains the complete solution.
  ///
  public synchronized void getsolutionnew(soltype whichsol,
                                          prosta[] prosta,solsta[] solsta,
                                          stakey[] skc,stakey[] skx,stakey[] skn,
                                          double[] xc,double[] xx,double[] y,
                                          double[] slc,double[] suc,double[] slx,double[] sux,
				   double[] snx,double[] doty)
    throws Error{
        int[] prostar = new int[1];
        int[] solstar = new int[1];
        int[] skcr = null;
        int[] skxr = null;
        int[] sknr = null;
        int[] size = new int[1];
        p_getnumcon(native_task,size);
        if (skc != null) 
        { 
	    if (skc.length < size[0])
		throw new privelix.ArrayLengthException("getsolutionnew","skc");

	    skcr = new int[skc.length];
        }

        p_getnumvar(native_task,size);
        if (skx != null) 
        { 
	    if (skx.length < size[0])
		throw new privelix.ArrayLengthException("getsolutionnew","skx");

	    skxr = new int[skx.length];
        }
        p_getnumcone(native_task,size);
        if (skn != null) 
        { 
	    if (skn.length < size[0])
		throw new privelix.ArrayLengthException("getsolutionnew","skn");

	    sknr = new int[skn.length];
        }      
        p_getnumcon(native_task,size);
	if (xc != null && xc.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","xc");

        p_getnumvar(native_task,size);
	if (xx != null && xx.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","xx");

        p_getnumcon(native_task,size);
	if (y != null && y.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","y");

        p_getnumcon(native_task,size);
	if (slc != null && slc.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","slc");

        p_getnumcon(native_task,size);
	if (suc != null && suc.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","suc");

        p_getnumvar(native_task,size);
	if (slx != null && slx.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","slx");

        p_getnumvar(native_task,size);
	if (sux != null && sux.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","sux");

        p_getnumvar(native_task,size);
	if (snx != null && snx.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","snx");

	long [] sizel = new long[1]; p_getaccntot(native_task,sizel);
	if (doty != null && doty.length < sizel[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","doty");

        p_getsolutionnew(native_task,  whichsol.getValue(), 
                         prostar, solstar, 
                         skcr, skxr, sknr,
                         xc,xx,y,
                         slc,suc,
                         slx,sux,snx,doty);

        prosta[0] = privelix.prosta.fromValue(prostar[0]);
        solsta[0] = privelix.solsta.fromValue(solstar[0]);
        if (skc != null) 
        { 
            for(int _i = 0; _i < skc.length; _i++){ skc[_i] = stakey.fromValue(skcr[_i]);; }
        }
        if (skx != null) 
        { 
            for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]);; }
        }
        if (skn != null) 
        { 
            for(int _i = 0; _i < skn.length; _i++){ skn[_i] = stakey.fromValue(sknr[_i]);; }
            
        }
        
    }

  /// .. method:: getskcslice(soltype whichsol,int first,int last) -> (stakey[] skc)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param first:  Index of the first constraint in the sequence.
  ///    :param last:  Index of the last constraint plus 1 in the sequence.
  ///    :param skc:      Status keys for the constraints.
  ///
  ///    Obtains a sequence of status keys for the constraints.

public synchronized privelix.stakey[] getskcslice (soltype whichsol,int first,int last) throws Error {
    privelix.stakey[] skc = new privelix.stakey[last - first];
    int [] skcr = null;
    if (skc != null )
    {
	skcr = new int[skc.length];
    }

    p_getskcslice(native_task,whichsol.getValue(),first,last,skcr);
    
    if (skc != null)
    { 
	for(int _i = 0; _i < skc.length; _i++){ skc[_i] = stakey.fromValue(skcr[_i]); }
    }
    
    return skc;
}
  /// .. method:: getskxslice(soltype whichsol,int first,int last,stakey[] skx)
  /// .. method:: getskxslice(soltype whichsol,int first,int last) -> (stakey[] skx)
  ///
  ///    :param whichsol:  Selects a solution.
  ///    :param first:  Index of the first variable in the sequence.
  ///    :param last:  Index of the last variable plus 1 in the sequence.
  ///    :param skx:   Status keys for the variables.
  ///
  ///    Obtains a sequence of status keys for the variables.
  ///

public synchronized void getskxslice (soltype whichsol,int first,int last,privelix.stakey[] skx)
    throws Error{
    if (skx != null && skx.length  < last - first)
        throw new privelix.ArrayLengthException("getskxslice","skx");
    int [] skxr = null;
    if (skx != null)
    {
	skxr = new int[skx.length];
    }

    p_getskxslice(native_task,whichsol.getValue(),first,last,skxr);
    
    if (skx != null)
    {
	for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]); }
    }
}

public synchronized privelix.stakey[] getskxslice (soltype whichsol,int first,int last) throws Error {
    privelix.stakey[] skx = new privelix.stakey[last - first];
    int [] skxr = null;
    if (skx != null)
    {
        skxr = new int[skx.length];
    }
    
    p_getskxslice(native_task,whichsol.getValue(),first,last,skxr);
    
    if (skx != null)
    {
	for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]); }
    }

    return skx;

}

  /// .. method:: getskx(soltype whichsol,stakey[] skx)
  /// .. method:: getskx(soltype whichsol) -> (stakey[] skx)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param skx:      Status keys for the variables.
  ///
  ///    Obtains the status keys for the variables.
  ///
  ///
  public synchronized void getskx(soltype whichsol,privelix.stakey[] skx) throws Error{
      int [] size = new int[1]; p_getnumvar(native_task,size);
      if (skx != null && skx.length < size[0])
	  throw new privelix.ArrayLengthException("getskx","skx");
    
    int [] skxr = null;
    if (skx != null)
    {
	skxr = new int[skx.length];
    }

    p_getskx(native_task,whichsol.getValue(),skxr);
    
    if (skx != null)
    {
	for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]); }
    }

}

public synchronized privelix.stakey[] getskx (soltype whichsol)
    throws Error{
	int[] size = new int[1];
	p_getnumvar(native_task,size);
	privelix.stakey[] skx = new privelix.stakey[size[0]];
    int [] skxr = null;
    if (skx != null)
    {
	skxr = new int[skx.length];
    }

    p_getskx(native_task,whichsol.getValue(),skxr);
    
    if (skx != null)
    {
	for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]); }
    }

    return skx;

}

  /// .. method:: getskn(soltype whichsol,stakey[] skn)
  /// .. method:: getskn(soltype whichsol) -> (stakey[] skn)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param skn:      Status keys for the conic constraints.
  ///
  ///    Obtains status keys for the conic constraints.
  ///
  ///
public synchronized void getskn(soltype whichsol,privelix.stakey[] skn)
    throws Error{
	int[] size = new int[1];
	p_getnumcone(native_task,size);
	if (skn != null && skn.length < size[0])
	    throw new privelix.ArrayLengthException("getskn","skn");
    int [] sknr = null;
    if (skn != null)
    {
	sknr = new int[skn.length];
    }

    p_getskn(native_task,whichsol.getValue(),sknr);

    if (skn != null)
    {
	for(int _i = 0; _i < skn.length; _i++){ skn[_i] = stakey.fromValue(sknr[_i]); }
    }
}

public synchronized privelix.stakey[] getskn(soltype whichsol)
    throws Error{
	int[] size = new int[1];
	p_getnumcone(native_task,size);
	privelix.stakey[] skn = new privelix.stakey[size[0]];
    int [] sknr = null;
    if (skn != null)
    {
	sknr = new int[skn.length];
    }

    p_getskn(native_task,whichsol.getValue(),sknr);

    if (skn != null)
    {
	for(int _i = 0; _i < skn.length; _i++){ skn[_i] = stakey.fromValue(sknr[_i]); }
    }
    return skn;
}

    
    

    public synchronized void getsparsesymmat(long idx,
					     int[] subi,
					     int[] subj,
					     double[] valij) throws Error {
	int[] dim = new int[1];
	long[] num = new long[1];
	int[] qo = new int[1];

        // the number of nonzeros of the matrix bounds the output arrays
        p_getsymmatinfo(native_task,idx,dim,num,qo);
	if (subi!=null && subi.length < num[0]) throw new privelix.ArrayLengthException("getsparsesymmat","subi");
	if (subj!=null && subj.length < num[0]) throw new privelix.ArrayLengthException("getsparsesymmat","subj");
	if (valij!=null && valij.length < num[0]) throw new privelix.ArrayLengthException("getsparsesymmat","valij");
	
	p_getsparsesymmat(native_task,idx,num[0],subi,subj,valij);
    }


    public synchronized void getsolutionslice(
					      soltype  whichsol,
					      solitem  whichitem,
					      int    first,
					      int    last,
					      double[] values) throws Error 
    {
	if (values != null && values.length < last - first)
	    throw new privelix.ArrayLengthException("getsolutionslice","values");
	p_getsolutionslice(native_task,whichsol.getValue(),whichitem.getValue(),first,last,values);
    }

	public synchronized String getstrparam (sparam param, int[] len) throws Error {
		// The length is queried first so the buffer can hold the string plus one terminator byte.
		// For example, a length of 5 gives a 6-byte buffer. len must be a one-element array, and
		// it receives the length reported by the fetch.
		int[] tmplen= new int[1]; p_getstrparamlen(native_task,param.getValue(),tmplen); int sz = 1+tmplen[0]; if (len.length != 1) throw new ArrayLengthException("getstrparam","len"); byte[] buf = new byte[sz]; p_getstrparam(native_task,param.getValue(),sz,len,buf);
        // Only bytes before the first zero are decoded. If the encoding lookup throws, the result
        // stays null.
        int i=0; for(;i < buf.length && buf[i] != 0; i++); String tmp = null; try { tmp = new String(buf,0,i,"UTF-8"); } catch(java.io.UnsupportedEncodingException e) {}
        return tmp; 
    }

	public synchronized void getstrparamlen (sparam param, int[] len) throws Error {
		if (len.length != 1) throw new ArrayLengthException("getstrparamlen","len");
		p_getstrparamlen(native_task,param.getValue(),len);
	}

	public synchronized int getstrparamlen (sparam param) throws Error {
		int[] len = new int[1]; { p_getstrparamlen(native_task,param.getValue(),len); return len[0]; }
	}
		
	public synchronized void getsuc (
		soltype whichsol,
		double[] suc
	) throws Error {
		if (suc == null) throw new NullPointerException("Argument suc in getsuc is null");
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumcon(native_task, tmp); num = tmp[0]; 
		}
		
		// suc must hold at least one entry per constraint. A longer array is accepted, and the
		// entries past the constraint count are left to the native call.
		if (suc != null && suc.length < num) throw new ArrayLengthException("getsuc","suc");
		p_getsuc (native_task, whichsol.getValue(), suc);
	}
	
	public synchronized double []
	getsuc (
		soltype whichsol) throws Error
	{ 
		int num = -1;
		{
			int[] tmp = new int[1]; p_getnumcon(native_task,tmp); num = tmp[0]; 
		}
		// The array is sized to the current constraint count, so a task with no constraints
		// returns an empty array.
		double[] suc = new double [num];
		p_getsuc (native_task, whichsol.getValue(), suc);
	    return suc;
	}

	public synchronized void getsucslice (
			soltype whichsol,
			int first,
			int last,
			double[] suc) throws Error {
		// The slice covers first up to but not including last. For example, first=2 and last=5
		// needs room for 3 values.
		if (suc != null && suc.length < last - first) throw new ArrayLengthException("getsucslice","suc");
		p_getsucslice (native_task, whichsol.getValue(), first, last, suc);
	}

	
	public synchronized double []
	getsucslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		// The slice is exclusive of last, so last-first entries are needed. A negative difference
		// makes the allocation throw.
		double[] suc = new double [last-first];
		p_getsucslice (native_task, whichsol.getValue(), first, last, suc);
	    return suc;
	}
	

	public synchronized void getsux (
		soltype whichsol,
		double[] sux
	) throws Error {
		if (sux == null) throw new NullPointerException("Argument sux in getsux is null");
		int num = -1;
		{
			int[] tmp = new int[1]; p_getnumvar(native_task, tmp); num = tmp[0]; 
		}
		
		// sux needs one entry per variable, not per constraint.
		if (sux != null && sux.length < num) throw new ArrayLengthException("getsux","sux");
		p_getsux (native_task, whichsol.getValue(), sux);
	}
	
	
	public synchronized double []
	getsux (
		soltype whichsol) throws Error
	{
		int num = -1;
		{
			int[] tmp = new int[1]; p_getnumvar(native_task,tmp); num = tmp[0]; 
		}
		// The array is sized to the current variable count.
		double[] sux = new double [num];
		p_getsux (native_task, whichsol.getValue(), sux);
	    return sux;
	}

	public synchronized void getsuxslice (
			soltype whichsol,
			int first,
			int last,
			double[] sux) throws Error {
		// The required length is last-first, with last excluded.
		if (sux != null && sux.length < last - first) throw new ArrayLengthException("getsuxslice","sux");
		p_getsuxslice (native_task, whichsol.getValue(), first, last, sux);
	}

	
	public synchronized double []
	getsuxslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		// last-first values are returned. For example, first=0 and last=4 gives 4 values.
		double[] sux = new double [last-first];
		p_getsuxslice (native_task, whichsol.getValue(), first, last, sux);
	    return sux;
	}
	
    public synchronized void getsymmatinfo (
    		long idx,
    		int[] dim,
    		long[] nz,
    		symmattype[] type) throws Error {
        if (dim.length != 1) throw new ArrayLengthException("getsymmatinfo","dim");
        if (nz.length != 1) throw new ArrayLengthException("getsymmatinfo","nz");
        int[] tmptype = new int[1];
        // The type comes back as an int and is mapped to the enum afterwards. dim and nz must be
        // one-element arrays.
        p_getsymmatinfo (native_task,idx,dim,nz,tmptype);
        type[0] = symmattype.fromValue(tmptype[0]);
    }  
    
	public synchronized String gettaskname () throws Error {
		// The buffer is sized from the reported name length plus one byte for the terminator, and
		// that same size is passed to the fetch.
		int[] tmplen= new int[1]; p_gettasknamelen(native_task, tmplen); int       len = tmplen[0]; byte[] buf = new byte[1 + len];      p_gettaskname(native_task, 1 + len, buf);
        // Only bytes up to the first zero byte are decoded as UTF-8.
        int i=0; for(;i < buf.length && buf[i] != 0; i++); String tmp = null; try { tmp = new String(buf,0,i,"UTF-8"); } catch(java.io.UnsupportedEncodingException e) {}
        return tmp;
    }  	

	public synchronized void gettasknamelen (int[] len) throws Error {
		if (len.length != 1) throw new ArrayLengthException("gettasknamelen","len");
		p_gettasknamelen(native_task,len);
	}

	public synchronized int gettasknamelen () throws Error {
		int[] len = new int[1]; { p_gettasknamelen(native_task,len); return len[0]; }
	}
	
	
	public synchronized void getvarbound (
		 int i,
		 boundkey[] bk,
		 double[] bl,
		 double[] bu) throws Error {
		int[] bkv = new int[1];

	    if (bl.length != 1) throw new ArrayLengthException("getvarbound","bl");
	    if (bu.length != 1) throw new ArrayLengthException("getvarbound","bu");
	    // bl and bu must be one-element arrays. bk receives the enum mapped from the native int.
	    p_getvarbound (native_task,i,bkv,bl,bu); bk[0] = boundkey.fromValue(bkv[0]);
	}
	
	
	public synchronized void
	getvarboundslice (
			int first,
			int last,
			boundkey[] bk,
			double[] bl,
			double[] bu) throws Error {
		int[] bkv = null;

		
	    // The bound-key array is checked against the slice width, but the int buffer is sized to
	    // bk.length. All of bk is then refilled from that buffer.
	    if (bk != null && bk.length < last - first) throw new ArrayLengthException("getvarboundslice","bk");
	    if (bk != null) bkv = new int[bk.length];
	    if (bl != null && bl.length < last - first) throw new ArrayLengthException("getvarboundslice","bl");
	    if (bu != null && bu.length < last - first) throw new ArrayLengthException("getvarboundslice","bu");
	    // Each native key is mapped back to a boundkey only when bk was supplied.
	    p_getvarboundslice (native_task,first,last,bkv,bl,bu); if (bk != null) for(int i=0; i < bk.length; i++) bk[i] = boundkey.fromValue(bkv[i]);
	}

	public synchronized String getvarname (int j) throws Error {
		// Variable j's name length is read first so the buffer is exactly length+1 bytes.
		int[] tmplen= new int[1]; p_getvarnamelen(native_task,j,tmplen); int       len = tmplen[0]; byte[] buf = new byte[1 + len];      p_getvarname(native_task,j,1 + len,buf);
        // Decoding stops at the first zero byte. The result is null only if the UTF-8 lookup
        // throws.
        int i=0; for(;i < buf.length && buf[i] != 0; i++); String tmp = null; try { tmp = new String(buf,0,i,"UTF-8"); } catch(java.io.UnsupportedEncodingException e) {}
        return tmp; 
	}
	
	public synchronized void getvarnameindex (String somename, int[] asgn, int[] index) throws Error {
	    // Both asgn and index must be one-element output arrays.
	    if (asgn.length != 1) throw new ArrayLengthException("getvarnameindex","asgn"); if (index.length != 1) throw new ArrayLengthException("getvarnameindex","index");
	    p_getvarnameindex(native_task,somename, asgn,index);
	}

	public synchronized int getvarnameindex (String somename, int[] asgn) throws Error {
	    if (asgn.length != 1) throw new ArrayLengthException("getvarnameindex","asgn");
	    // asgn is still written by the native call. Only the index is returned.
	    int[] i = new int[1]; { p_getvarnameindex(native_task,somename,asgn,i); return i[0]; }
	}

	 public synchronized void getvarnamelen (int i, int[] len) throws Error {
		 if (len.length != 1) throw new ArrayLengthException("getvarnamelen","len"); p_getvarnamelen(native_task,i,len);
	 }	

	 public synchronized int getvarnamelen (int i) throws Error {
		 int[] len = new int[1]; { p_getvarnamelen(native_task,i,len); return len[0]; }
	 }	

	 public synchronized void getvartype (int j, variabletype[] out_type) throws Error {
		 int[] t = new int[1]; p_getvartype(native_task,j,t); out_type[0] = variabletype.fromValue(t[0]);
	 }
	 
	 public synchronized variabletype getvartype (int j) throws Error {
		 int[] t = new int[1]; { p_getvartype(native_task,j,t); return variabletype.fromValue(t[0]); }
	 }
	  

	 public synchronized void getvartypelist (final int _subj_[], final variabletype _type_[]) throws Error {
		 int _num_ = -1;
		 // The count comes from subj, and because _num_ starts negative the else branch is never
		 // reached.
		 if (_subj_ != null) if (_num_ < 0) _num_ = _subj_.length; else if (_num_ != _subj_.length) throw new ArrayLengthException("getvartypelist","subj");

		 // The null check comes after the count step, so a null subj leaves _num_ at -1 until this
		 // throw.
		 if (_subj_ == null) { throw new NullPointerException("Argument subj in getvartypelist is null"); }

		 // The type array must have at least one slot per requested index.
		 if (_type_ != null && _type_.length < _num_) throw new ArrayLengthException("getvartypelist","vartype");
		 int[] _nat_type_ = null;if (_type_ != null) _nat_type_ = new int[_type_.length];
		 // The native int types are mapped back to enum values for the whole length of _type_.
		 p_getvartypelist(native_task,_num_,_subj_,_nat_type_);if (_type_ != null) for(int _tmp_ = 0; _tmp_ < _type_.length; _tmp_++) _type_[_tmp_] = variabletype.fromValue(_nat_type_[_tmp_]);
	 }	  
    
	public synchronized void getxc (
		soltype whichsol,
		double[] xc) throws Error {
		if (xc == null) throw new NullPointerException("Argument xc in getxc is null");
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumcon(native_task, tmp); num = tmp[0]; 
		}
		
		// xc is sized by the constraint count.
		if (xc != null && xc.length < num) throw new ArrayLengthException("getxc","xc");
		p_getxc (native_task, whichsol.getValue(), xc);
	}
	
	
	public synchronized double []
	getxc (
	soltype whichsol) throws Error 
	{
    	int num = -1;
    	{
    		int[] tmp = new int[1]; p_getnumcon(native_task,tmp); num = tmp[0]; 
    	}
        // The result has one entry per constraint.
        double[] xc = new double [num];
        p_getxc (native_task, whichsol.getValue(), xc);
	    return xc;
    }

	public synchronized void getxcslice (
			soltype whichsol,
			int first,
			int last,
			double[] xc) throws Error {
		// The slice covers indices from first up to but excluding last.
		if (xc != null && xc.length < last - first) throw new ArrayLengthException("getxcslice","xc");
		p_getxcslice (native_task, whichsol.getValue(), first, last, xc);
	}

	
	public synchronized double []
	getxcslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		double[] xc = new double [last-first];
		p_getxcslice (native_task, whichsol.getValue(), first, last, xc);
	    return xc;
	}
	
	public synchronized void getxx (
		soltype whichsol,
		double[] xx) throws Error {
		if (xx == null) throw new NullPointerException("Argument xx in getxx is null");
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumvar(native_task, tmp); num = tmp[0]; 
		}
		
		// xx needs one entry per variable.
		if (xx != null && xx.length < num) throw new ArrayLengthException("getxx","xx");
		p_getxx (native_task, whichsol.getValue(), xx);
	}
	
	
	public synchronized double []
	getxx (
	soltype whichsol) throws Error 
	{
    	int num = -1;
    	{
    		int[] tmp = new int[1]; p_getnumvar(native_task,tmp); num = tmp[0]; 
    	}
        // The result has one entry per variable, and it is empty when there are none.
        double[] xx = new double [num];
        p_getxx (native_task, whichsol.getValue(), xx);
	    return xx;
    }

	public synchronized void getxxslice (
			soltype whichsol,
			int first,
			int last,
			double[] xx) throws Error {
		// The slice width is last-first.
		if (xx != null && xx.length < last - first) throw new ArrayLengthException("getxxslice","xx");
		p_getxxslice (native_task, whichsol.getValue(), first, last, xx);
	}

	
	public synchronized double []
	getxxslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		double[] xx = new double [last-first];
		p_getxxslice (native_task, whichsol.getValue(), first, last, xx);
	    return xx;
	}
	
	public synchronized void gety (
		soltype whichsol,
		double[] y) throws Error {
		if (y == null) throw new NullPointerException("Argument y in gety is null");
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumcon(native_task, tmp); num = tmp[0]; 
		}
		
		// y is sized by the constraint count.
		if (y != null && y.length < num) throw new ArrayLengthException("gety","y");
		p_gety (native_task, whichsol.getValue(), y);
	}
	
	
	public synchronized double []
	gety (
	soltype whichsol) throws Error 
	{
    	int num = -1;
    	{
    		int[] tmp = new int[1]; p_getnumcon(native_task,tmp); num = tmp[0]; 
    	}
        // The result has one entry per constraint.
        double[] y = new double [num];
        p_gety (native_task, whichsol.getValue(), y);
	    return y;
    }

	public synchronized void getyslice (
			soltype whichsol,
			int first,
			int last,
			double[] y) throws Error {
		// The slice width is last-first, with last excluded.
		if (y != null && y.length < last - first) throw new ArrayLengthException("getyslice","y");
		p_getyslice (native_task, whichsol.getValue(), first, last, y);
	}

	
	public synchronized double []
	getyslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		double[] y = new double [last-first];
		p_getyslice (native_task, whichsol.getValue(), first, last, y);
	    return y;
	}

	public synchronized void infeasibilityreport ( streamtype whichstream, soltype whichsol) throws Error {
		p_infeasibilityreport (native_task, whichstream.getValue(), whichsol.getValue());
	}
	
	public synchronized void initbasissolve (
			int[] basis) throws Error {
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumcon(native_task, tmp); num = tmp[0]; 
		}
	    // basis must have room for one entry per constraint. A null basis skips this check.
	    if (basis != null && basis.length < num) throw new ArrayLengthException("initbasissolve","basis");
	    p_initbasissolve (native_task, basis);
	}  


    public synchronized void
    inputdata(
		final int numcon,
        final int numvar,
        final double c[], 
        final double cfix, 
        final int[] aptrb,
        final int[] aptre,
        final int[] asub,
        final double[] aval,
        final boundkey[] bk,
        final double bl[],
        final double bu[],
        final boundkey[] bkx,
        final double blx[],
        final double bux[]) throws Error { 

    	// the number of constraints and variables passed on is taken from the array lengths
    	int _numcon_ = -1; if (bl != null) if (_numcon_ < 0) _numcon_ = bl.length; else if (_numcon_ != bl.length) throw new ArrayLengthException("inputdata","blc"); if (bk != null) if (_numcon_ < 0) _numcon_ = bk.length; else if (_numcon_ != bk.length) throw new ArrayLengthException("inputdata","bkc"); if (bu != null) if (_numcon_ < 0) _numcon_ = bu.length; else if (_numcon_ != bu.length) throw new ArrayLengthException("inputdata","buc");    	
    	// The variable count is taken from the first non-null array among aptrb, aptre, bkx, bux,
    	// blx and c, in that order, and every later non-null one must match it. For example, aptrb
    	// of length 3 with c of length 4 fails on "c". If all of them are null the count stays -1.
    	int _numvar_ = -1; if (aptrb != null) if (_numvar_ < 0) _numvar_ = aptrb.length; else if (_numvar_ != aptrb.length) throw new ArrayLengthException("inputdata","aptrb"); if (aptre != null) if (_numvar_ < 0) _numvar_ = aptre.length; else if (_numvar_ != aptre.length) throw new ArrayLengthException("inputdata","aptre"); if (bkx != null) if (_numvar_ < 0) _numvar_ = bkx.length; else if (_numvar_ != bkx.length) throw new ArrayLengthException("inputdata","bkx"); if (bux != null) if (_numvar_ < 0) _numvar_ = bux.length; else if (_numvar_ != bux.length) throw new ArrayLengthException("inputdata","bux"); if (blx != null) if (_numvar_ < 0) _numvar_ = blx.length; else if (_numvar_ != blx.length) throw new ArrayLengthException("inputdata","blx"); if (c != null) if (_numvar_ < 0) _numvar_ = c.length; else if (_numvar_ != c.length) throw new ArrayLengthException("inputdata","c");
    	
        if (aptrb == null) throw new NullPointerException("Argument aptrb in inputdata is null");
        if (aptre == null) throw new NullPointerException("Argument aptre in inputdata is null");
        if (asub == null) throw new NullPointerException("Argument asub in inputdata is null");
        if (aval == null) throw new NullPointerException("Argument aval in inputdata is null");

        if (bk == null) throw new NullPointerException("Argument bkc in inputdata is null");
        int bkval[] = null;
        // Enum bound keys are converted to their int values, because the native side takes plain
        // ints. A null element in bk would throw here.
        if (bk != null) { bkval = new int[bk.length]; for (int i = 0; i < bk.length; ++i) bkval[i] = bk[i].getValue(); }
        
        if (bl == null) throw new NullPointerException("Argument blc in inputdata is null");
        if (bu == null) throw new NullPointerException("Argument buc in inputdata is null");

        if (bkx == null) throw new NullPointerException("Argument bkx in inputdata is null");
        int bkxval[] = null;
        // Variable bound keys are converted to ints in the same way as the constraint keys.
        if (bkx != null) { bkxval = new int[bkx.length]; for (int i = 0; i < bkx.length; ++i) bkxval[i] = bkx[i].getValue(); }

        if (blx == null) throw new NullPointerException("Argument blx in inputdata is null");
        if (bux == null) throw new NullPointerException("Argument bux in inputdata is null");

        // aptrb and aptre are already length-checked against each other when the count is derived.
        // This check repeats it after both are known to be non-null.
        if (aptrb.length != aptre.length) throw new ArrayLengthException("inputdata","aptrb");
        if (asub.length != aval.length) throw new ArrayLengthException("inputdata","asub");

        // Each column j must describe a range of asub/aval with 0 <= aptrb[j] <= aptre[j] <=
        // aval.length. For example, with aval of length 5, aptrb[j]=2 and aptre[j]=5 is accepted,
        // and aptre[j]=6 throws. An empty range with begin equal to end is allowed.
        for (int j = 0; j < aptrb.length; ++j)
        {
           if (aptrb[j] > aptre[j] )
             throw new ArrayIndexException("inputdata","aptrb/aptre");
           if (aptrb[j] < 0 || aptre[j] > aval.length) 
             throw new ArrayIndexException("inputdata","aptrb/aptre");
        }

        // Both the caller's numcon/numvar and the counts derived from array lengths are passed to
        // the native call.
        p_inputdata (native_task,
            numcon,numvar,
            _numcon_,_numvar_,
            c,
            cfix,
            aptrb, aptre, asub, aval, 
            bkval, bl,bu, 
            bkxval, blx, bux);
    }

                    
    public synchronized void
    inputdata(
		final int numcon,
        final int numvar,
        final double c[], 
        final double cfix, 
        final long[] aptrb,
        final long[] aptre,
        final int[] asub,
        final double[] aval,
        final boundkey[]  bk,
        final double bl[],
        final double bu[],
        final boundkey[] bkx,
        final double blx[],
        final double bux[])  throws Error     { 
    	
    	// the number of constraints and variables passed on is taken from the array lengths
    	int _numcon_ = -1; if (bl != null) if (_numcon_ < 0) _numcon_ = bl.length; else if (_numcon_ != bl.length) throw new ArrayLengthException("inputdata","blc"); if (bk != null) if (_numcon_ < 0) _numcon_ = bk.length; else if (_numcon_ != bk.length) throw new ArrayLengthException("inputdata","bkc"); if (bu != null) if (_numcon_ < 0) _numcon_ = bu.length; else if (_numcon_ != bu.length) throw new ArrayLengthException("inputdata","buc");

    	// The count is derived the same way as in the int overload: the first non-null array among
    	// aptrb, aptre, bkx, bux, blx and c fixes it, and a later mismatch throws. Only the
    	// element type of aptrb/aptre differs here.
    	int _numvar_ = -1; if (aptrb != null) if (_numvar_ < 0) _numvar_ = aptrb.length; else if (_numvar_ != aptrb.length) throw new ArrayLengthException("inputdata","aptrb"); if (aptre != null) if (_numvar_ < 0) _numvar_ = aptre.length; else if (_numvar_ != aptre.length) throw new ArrayLengthException("inputdata","aptre"); if (bkx != null) if (_numvar_ < 0) _numvar_ = bkx.length; else if (_numvar_ != bkx.length) throw new ArrayLengthException("inputdata","bkx"); if (bux != null) if (_numvar_ < 0) _numvar_ = bux.length; else if (_numvar_ != bux.length) throw new ArrayLengthException("inputdata","bux"); if (blx != null) if (_numvar_ < 0) _numvar_ = blx.length; else if (_numvar_ != blx.length) throw new ArrayLengthException("inputdata","blx"); if (c != null) if (_numvar_ < 0) _numvar_ = c.length; else if (_numvar_ != c.length) throw new ArrayLengthException("inputdata","c");
        
        if (aptrb == null) throw new NullPointerException("Argument aptrb in inputdata is null");
        if (aptre == null) throw new NullPointerException("Argument aptre in inputdata is null");
        if (asub == null) throw new NullPointerException("Argument asub in inputdata is null");
        if (aval == null) throw new NullPointerException("Argument aval in inputdata is null");

        if (bk == null) throw new NullPointerException("Argument bkc in inputdata is null");
        int bkval[] = null;
        if (bk != null) { bkval = new int[bk.length]; for (int i = 0; i < bk.length; ++i) bkval[i] = bk[i].getValue(); }
        
        if (bl == null) throw new NullPointerException("Argument blc in inputdata is null");
        if (bu == null) throw new NullPointerException("Argument buc in inputdata is null");

        if (bkx == null) throw new NullPointerException("Argument bkx in inputdata is null");
        int bkxval[] = null;
        if (bkx != null) { bkxval = new int[bkx.length]; for (int i = 0; i < bkx.length; ++i) bkxval[i] = bkx[i].getValue(); }

        if (blx == null) throw new NullPointerException("Argument blx in inputdata is null");
        if (bux == null) throw new NullPointerException("Argument bux in inputdata is null");

        if (aptrb.length != aptre.length) throw new ArrayLengthException("inputdata64","aptrb");
        if (asub.length != aval.length) throw new ArrayLengthException("inputdata64","asub");

        
        // This applies the same per-column range rule as the int overload, on long offsets
        // compared with aval.length.
        for (int j = 0; j < aptrb.length; ++j)
        {
           if (aptrb[j] > aptre[j] )
             throw new ArrayIndexException("inputdata64","aptrb/aptre");
           if (aptrb[j] < 0 || aptre[j] > aval.length) 
             throw new ArrayIndexException("inputdata64","aptrb/aptre");
        }

        // The counts are passed in the same order as in the int overload, but the call goes to the
        // 64-bit native entry with long pointer arrays.
        p_inputdata64(native_task,
            numcon,numvar,
            _numcon_,_numvar_,
            c,
            cfix,
            aptrb, aptre, asub, aval, 
            bkval, bl,bu, 
            bkxval, blx, bux);
    }

  /**
   * Checks whether the double parameter name is valid.
   *
   * @param name Parameter name.
   * @param param Returns the parameter corresponding to the name, if one exists.
   */
  public synchronized void isdouparname(String name, // In CE parameter name
                                  dparam[] param          // In CE Returns the parameter corresponding to the name, if one exists.
                                 ) throws Error
  {
    // The native side writes the parameter code into a one-element array, which is then mapped to
    // the enum. The caller's param array must have at least one slot.
    int[] nparam = new int[1];
    p_isdouparname(native_task,name,nparam);
    param[0] = dparam.fromValue(nparam[0]);
  }

  /**
   * Checks whether the integer parameter name is valid.
   *
   * @param name Parameter name.
   * @param param Returns the parameter corresponding to the name, if one exists.
   */
  public synchronized void isintparname(String name, // In CE parameter name
                                  iparam[] param          // In CE Returns the parameter corresponding to the name, if one exists.
                                 ) throws Error
  {
    int[] nparam = new int[1];
    p_isintparname(native_task,name,nparam);
    param[0] = iparam.fromValue(nparam[0]);
  }

  /**
   * Checks whether the string parameter name is valid.
   *
   * @param name Parameter name.
   * @param param Returns the parameter corresponding to the name, if one exists.
   */
  public synchronized void isstrparname(String name, // In CE parameter name
                                  sparam[] param          // In CE Returns the parameter corresponding to the name, if one exists.
                                 ) throws Error
  {
    int[] nparam = new int[1];
    p_isstrparname(native_task,name,nparam);
    param[0] = sparam.fromValue(nparam[0]);
  }

  /**
   * Redirects the text output to a file.
   *
   * @param strm Index of the stream.
   * @param filename Text.
   * @param appendfl Append to file.
   */
  public synchronized void linkfiletostream(streamtype strm, // In CE Index of the stream.
                                      String filename, // In CE Text.
                                      int appendfl             // In CE Append to file.
                                     ) throws Error
  {
     // appendfl is passed on as an int flag. The stream enum is converted to its native value.
     p_linkfiletotaskstream(native_task,strm.getValue(),filename,appendfl);
  }


  /**
   * Prints a short summary of a specified solution.
   *
   * @param whichstream Index of the stream.
   * @param whichsol Selects a solution.
   */
  public synchronized void onesolutionsummary(streamtype whichstream, // In CE Index of the stream.
                                        soltype whichsol          // In CE Selects a solution.
                                       ) throws Error
  {
    p_onesolutionsummary(native_task,whichstream.getValue(),whichsol.getValue());
  }

 /**
   * Optimizes the problem using multithreading.
   *
   * @param filename If this argument is not a null pointer, then the problem data is read from this file.
   * @param useparam If this argument is not a null pointer, then this option file is read.
   * @param trmcode Is either OK or a termination response code.
   */
  public synchronized void optimizermt(String filename, // In CE If this argument is not a null pointer, then the problem data is read from this file.
                                 String useparam, // In CE If this argument is not a null pointer, then this option file is read.
                                 rescode[] trmcode        // In CE Is either OK or a termination response code.
                                ) throws Error
  {
    // filename and useparam are passed straight through and may be null. trmcode needs at least
    // one slot to receive the termination code.
    int[] ntrmcode = new int[1];
    p_optimizermt(native_task,filename,useparam,ntrmcode);
    trmcode[0] = rescode.fromValue(ntrmcode[0]);
  }

  /**
   * Prints a short summary of the last solution.
   *
   * @param whichstream Index of the stream.
   */
  public synchronized void optimizersummary(streamtype whichstream // In CE Index of the stream.
                                       ) throws Error
  {
    p_optimizersummary(native_task,whichstream.getValue());
  }
  
  /**
   * Optimizes the problem.
   *
   * @param trmcode Is either OK or a termination response code.
   */
  public synchronized void optimize(rescode[] trmcode        // In CE Is either OK or a termination response code.
                                ) throws Error
  {
    // This overload writes the code into trmcode[0], so the array must not be empty. The
    // no-argument overload returns the code instead.
    int[] ntrmcode = new int[1];
    p_optimizetrm(native_task,ntrmcode);
    trmcode[0] = rescode.fromValue(ntrmcode[0]);
  }
  /**
   * Optimizes the problem.
   * @return Either OK or a termination response code.
   */
  public synchronized rescode optimize() throws Error
  {
    int[] ntrmcode = new int[1];
    p_optimizetrm(native_task,ntrmcode);
    return rescode.fromValue(ntrmcode[0]);
  }
  /**
   * Repairs a primal infeasible optimization problem.
   *
   * @param wlc Weights on lower bounds on the constraints.
   * @param wuc Weights on upper bounds on the constraints.
   * @param wlx Weights on the lower bounds on the variables.
   * @param wux Weights on the upper bounds on the variables.
   */
  public synchronized void primalrepair(double[] wlc, // In CE Weights on lower bounds on the constraints.
                                  double[] wuc, // In CE Weights on upper bounds on the constraints.
                                  double[] wlx, // In CE Weights on the lower bounds on the variables.
                                  double[] wux           // In CE Weights on the upper bounds on the variables.
                                 ) throws Error
  {
    // The weight arrays are optional. When given, each must cover every constraint (wlc, wuc) or
    // every variable (wlx, wux) in the task at the time of the call. The counts are read again for
    // each array; the results are the same because the method is synchronized.
    int[] numcon = new int[1]; p_getnumcon (native_task,numcon); if (wlc != null && wlc.length < numcon[0]) throw new ArrayLengthException ("primalrepair", "wlc");
    numcon = new int[1]; p_getnumcon (native_task,numcon); if (wuc != null && wuc.length < numcon[0]) throw new ArrayLengthException ("primalrepair", "wuc");
    int[] numvar = new int[1]; p_getnumvar (native_task,numvar); if (wlx != null && wlx.length < numvar[0]) throw new ArrayLengthException ("primalrepair", "wlx");
    numvar = new int[1]; p_getnumvar (native_task,numvar); if (wux != null && wux.length < numvar[0]) throw new ArrayLengthException ("primalrepair", "wux");

    p_primalrepair(native_task,wlc,wuc,wlx,wux);
  }

  /**
   * Calculates sensitivity data for a linear programming problem.
   *
   * @param subi Indexes of rows in the basis for which sensitivity data is computed.
   * @param marki Mark (see mark) which bound to analyze for the row in the basis.
   * @param subj Indexes of columns in the basis for which sensitivity data is computed.
   * @param markj Mark (see mark) which bound to analyze for the columns in the basis.
   * @param leftpricei Left shadow prices for rows.
   * @param rightpricei Right shadow prices for rows.
   * @param leftrangei Left range for rows.
   * @param rightrangei Right range for rows.
   * @param leftpricej Left shadow prices for columns.
   * @param rightpricej Right shadow prices for columns.
   * @param leftrangej Left ranges for columns.
   * @param rightrangej Right ranges for columns.
   */
  public synchronized void primalsensitivity(int[] subi, // In CE Indexes of rows in the basis for which sensitivity data is computed.
                                       mark[] marki, // In CE Mark (see mark) which bound to analyze for the row in the basis.
                                       int[] subj, // In CE Indexes of columns in the basis for which sensitivity data is computed.
                                       mark[] markj, // In CE Mark (see mark) which bound to analyze for the columns in the basis.
                                       double[] leftpricei, // In CE Left shadow prices for rows.
                                       double[] rightpricei, // In CE Right shadow prices for rows.
                                       double[] leftrangei, // In CE Left range for rows.
                                       double[] rightrangei, // In CE Right range for rows.
                                       double[] leftpricej, // In CE Left shadow prices for columns.
                                       double[] rightpricej, // In CE Right shadow prices for columns.
                                       double[] leftrangej, // In CE Left ranges for columns.
                                       double[] rightrangej           // In CE Right ranges for columns.
                                 ) throws Error
  {
    // The count starts at -1 as a marker meaning no array has fixed the length yet. The first
    // non-null array among subi and marki sets it, and any later one of a different length throws.
    // So subi and marki must have the same length, and nmarki is the number of rows analyzed.
    int nmarki = -1;
    if (subi != null) { 
      if (nmarki < 0) nmarki = subi.length; else if (nmarki != subi.length) throw new ArrayLengthException ("primalsensitivity", "subi"); }
    if (marki != null) { 
      if (nmarki < 0) nmarki = marki.length; else if (nmarki != marki.length) throw new ArrayLengthException ("primalsensitivity", "marki"); }
    // Null checks come after length matching, so a null array skips the length step and is then
    // rejected here. The result is that both arrays are always required.
    if (subi == null) throw new NullPointerException ("Argument subi in primalsensitivity is null");
    if (marki == null) throw new NullPointerException ("Argument marki in primalsensitivity is null");

     // Enum marks are turned into their int values because the native call takes plain ints. The
     // null guard cannot be false at this point, since marki was already checked above.
     int[] local_marki = null;
    if (marki != null)
    {
      local_marki = new int[marki.length];

      for(int i_marki = 0;i_marki < marki.length; ++i_marki)
          local_marki[i_marki] = marki[i_marki].getValue();
    }

    // The column arrays follow the same rule as the row arrays: subj and markj must have equal
    // length, and nmarkj is that length.
    int nmarkj = -1;
    if (markj != null) { 
      if (nmarkj < 0) nmarkj = markj.length; else if (nmarkj != markj.length) throw new ArrayLengthException ("primalsensitivity", "markj"); }
    if (subj != null) { 
      if (nmarkj < 0) nmarkj = subj.length; else if (nmarkj != subj.length) throw new ArrayLengthException ("primalsensitivity", "subj"); }
    if (subj == null) throw new NullPointerException ("Argument subj in primalsensitivity is null");
    if (markj == null) throw new NullPointerException ("Argument markj in primalsensitivity is null");

     int[] local_markj = null;
    if (markj != null)
    {
      local_markj = new int[markj.length];

      for(int i_markj = 0;i_markj < markj.length; ++i_markj)
          local_markj[i_markj] = markj[i_markj].getValue();
    }

    // Output arrays may be null, which skips the check and the output. When given, they must hold
    // at least nmarki or nmarkj entries; longer arrays are accepted.
    if (leftpricei != null && leftpricei.length < nmarki) throw new ArrayLengthException ("primalsensitivity", "leftpricei");
    if (rightpricei != null && rightpricei.length < nmarki) throw new ArrayLengthException ("primalsensitivity", "rightpricei");
    if (leftrangei != null && leftrangei.length < nmarki) throw new ArrayLengthException ("primalsensitivity", "leftrangei");
    if (rightrangei != null && rightrangei.length < nmarki) throw new ArrayLengthException ("primalsensitivity", "rightrangei");
    if (leftpricej != null && leftpricej.length < nmarkj) throw new ArrayLengthException ("primalsensitivity", "leftpricej");
    if (rightpricej != null && rightpricej.length < nmarkj) throw new ArrayLengthException ("primalsensitivity", "rightpricej");
    if (leftrangej != null && leftrangej.length < nmarkj) throw new ArrayLengthException ("primalsensitivity", "leftrangej");
    if (rightrangej != null && rightrangej.length < nmarkj) throw new ArrayLengthException ("primalsensitivity", "rightrangej");

    p_primalsensitivity(native_task,nmarki,subi,local_marki,nmarkj,subj,local_markj,leftpricei,rightpricei,leftrangei,rightrangei,leftpricej,rightpricej,leftrangej,rightrangej);
  }

  /**
   * Sets an affine conic constraint.
   *
   * @param accidx Index of the affine conic constraint.
   * @param domidx Domain index.
   * @param afeidxlist Elements of index list.
   * @param b Constant vector.
   */
  public synchronized void putacc(long accidx, // In CE Index of the affine conic constraint.
                            long domidx, // In CE Domain index.
                            long[] afeidxlist, // In CE Elements of index list.
                            double[] b           // In CE Constant vector.
                           ) throws Error
  {
    // The length of afeidxlist is the number of AFE rows in the constraint. b is optional, and
    // when given it needs at least that many entries.
    long n = -1;
    if (afeidxlist != null) { 
      if (n < 0) n = afeidxlist.length; else if (n != afeidxlist.length) throw new ArrayLengthException ("putacc", "afeidxlist"); }
    if (afeidxlist == null) throw new NullPointerException ("Argument afeidxlist in putacc is null");
    if (b != null && b.length < n) throw new ArrayLengthException ("putacc", "b");

    p_putacc(native_task,accidx,domidx,n,afeidxlist,b);
  }

  /**
   * Input the vector b for an affine conic constraint.
   *
   * @param accidx Index of the affine conic constraint.
   * @param b Right hand side.
   */
  public synchronized void putaccb(long accidx, // In CE Index of the affine conic constraint.
                             double[] b           // In CE Right hand side.
                            ) throws Error
  {
    // With b null, numafe stays -1 and both -1 and null go to the native call. A non-null b passes
    // its own length.
    long numafe = -1;
    if (b != null) { 
      if (numafe < 0) numafe = b.length; else if (numafe != b.length) throw new ArrayLengthException ("putaccb", "b"); }

    p_putaccb(native_task,accidx,numafe,b);
  }

  /**
   * Inputs one entry of the vector b for an affine conic constraint.
   *
   * @param accidx Which affine conic constraint.
   * @param afeidx Which row of the AFE array.
   * @param b Right hand side.
   */
  public synchronized void putaccbj(long accidx, // In CE Which affine conic constraint.
                              long afeidx, // In CE Which row of the AFE array.
                              double b           // In CE Right hand side.
                             ) throws Error
  {
    p_putaccbj(native_task,accidx,afeidx,b);
  }

  /**
   * Input a part of the dual solution for a given affine conic constraint.
   *
   * @param whichsol Solution.
   * @param accidx Index of the affine conic constraint.
   * @param doty Entries in DOT.
   */
  public synchronized void putaccdoty(soltype whichsol, // In CE Solution.
                                long accidx, // In CE Index of the affine conic constraint.
                                double[] doty           // In CE Entries in DOT.
                               ) throws Error
  {
    // doty must be present and hold at least as many entries as the affine conic constraint has,
    // as reported by the native count for accidx.
    if (doty == null) throw new NullPointerException ("Argument doty in putaccdoty is null");
    long[] accn = new long[1]; p_getaccn (native_task,accidx,accn);if (doty != null && doty.length < accn[0]) throw new ArrayLengthException ("putaccdoty", "doty");

    p_putaccdoty(native_task,whichsol.getValue(),accidx,doty);
  }

  /**
   * Sets several affine conic constraints.
   *
   * @param accidxs Indices of the affine conic constraints.
   * @param domidxs Domain indices.
   * @param afeidxlist List of elements.
   * @param b Constants of the affine expressions.
   */
  public synchronized void putacclist(long[] accidxs, // In CE Indices of the affine conic constraints.
                                long[] domidxs, // In CE Domain indices.
                                long[] afeidxlist, // In CE List of elements.
                                double[] b           // In CE Constants of the affine expressions.
                               ) throws Error
  {
    // accidxs and domidxs are paired one to one, so their lengths must match; num is the number of
    // constraints set.
    long num = -1;
    if (domidxs != null) { 
      if (num < 0) num = domidxs.length; else if (num != domidxs.length) throw new ArrayLengthException ("putacclist", "domidxs"); }
    if (accidxs != null) { 
      if (num < 0) num = accidxs.length; else if (num != accidxs.length) throw new ArrayLengthException ("putacclist", "accidxs"); }
    if (accidxs == null) throw new NullPointerException ("Argument accidxs in putacclist is null");
    if (domidxs == null) throw new NullPointerException ("Argument domidxs in putacclist is null");

    // afeidxlist holds the AFE rows of all listed constraints one after another. Its length is
    // passed as the total, and b, when given, must be at least that long.
    long numafeidxlist = -1;
    if (afeidxlist != null) { 
      if (numafeidxlist < 0) numafeidxlist = afeidxlist.length; else if (numafeidxlist != afeidxlist.length) throw new ArrayLengthException ("putacclist", "afeidxlist"); }
    if (afeidxlist == null) throw new NullPointerException ("Argument afeidxlist in putacclist is null");
    if (b != null && b.length < numafeidxlist) throw new ArrayLengthException ("putacclist", "b");

    p_putacclist(native_task,num,accidxs,domidxs,numafeidxlist,afeidxlist,b);
  }

  /**
   * Sets a name for an affine conic constraint.
   *
   * @param accidx Index of the affine conic constraint.
   * @param accname Name of the affine conic constraint.
   */
  public synchronized void putaccname(long accidx, // In CE Index of the affine conic constraint.
                                String accname           // In CE Name of the affine conic constraint.
                               ) throws Error
  {
    // The message names the argument "name", although the parameter is accname.
    if (accname == null) throw new NullPointerException ("Argument name in putaccname is null");
    p_putaccname(native_task,accidx,accname);
  }

  /**
   * Replaces all elements in one column of the linear constraint matrix.
   *
   * @param j Column position.
   * @param subj Row subscripts appearing in the jth column.
   * @param valj Values appearing in the jth column.
   */
  public synchronized void putacol(int j, // In CE Column position.
                             int[] subj, // In CE Row subscripts appearing in the jth column.
                             double[] valj           // In CE Values appearing in the jth column.
                            ) throws Error
  {
    // subj and valj form (row, value) pairs for column j. Both are required and must be the same
    // length. An empty pair of arrays gives nzj 0, which empties the column.
    int nzj = -1;
    if (valj != null) { 
      if (nzj < 0) nzj = valj.length; else if (nzj != valj.length) throw new ArrayLengthException ("putacol", "valj"); }
    if (subj != null) { 
      if (nzj < 0) nzj = subj.length; else if (nzj != subj.length) throw new ArrayLengthException ("putacol", "subj"); }
    if (subj == null) throw new NullPointerException ("Argument subj in putacol is null");
    if (valj == null) throw new NullPointerException ("Argument valj in putacol is null");

    p_putacol(native_task,j,nzj,subj,valj);
  }

  /**
   * Replaces all elements in several columns of the linear constraint matrix.
   *
   * @param sub Index of the columns
   * @param ptrb First element for each column
   * @param ptre Last element+1 for each column
   * @param asub Coefficient's row index
   * @param aval Coefficient's values
   */
  public synchronized void putacollist(int[] sub, // In CE Index of the columns
                                 int[] ptrb, // In CE First element for each column
                                 int[] ptre, // In CE Last element+1 for each column
                                 int[] asub, // In CE Coefficient's row index
                                 double[] aval           // In CE Coefficient's values
                                ) throws Error
  {
    // sub, ptrb and ptre must all have the same length num, which is one entry per column listed
    // in sub.
    int num = -1;
    if (ptre != null) { 
      if (num < 0) num = ptre.length; else if (num != ptre.length) throw new ArrayLengthException ("putacollist", "ptre"); }
    if (ptrb != null) { 
      if (num < 0) num = ptrb.length; else if (num != ptrb.length) throw new ArrayLengthException ("putacollist", "ptrb"); }
    if (sub != null) { 
      if (num < 0) num = sub.length; else if (num != sub.length) throw new ArrayLengthException ("putacollist", "sub"); }
    if (sub == null) throw new NullPointerException ("Argument sub in putacollist is null");
    if (ptrb == null) throw new NullPointerException ("Argument ptrb in putacollist is null");
    if (ptre == null) throw new NullPointerException ("Argument ptre in putacollist is null");
    if (asub == null) throw new NullPointerException ("Argument asub in putacollist is null");
    if (aval == null) throw new NullPointerException ("Argument aval in putacollist is null");
    // Lengths were already matched above, so this check can only fail if that matching is changed;
    // it ties ptrb and ptre to one length that is also the column count passed on.
    if (ptrb.length != ptre.length) throw new ArrayLengthException ("putacollist", "ptrb");
    if (asub.length !=  aval.length) throw new ArrayLengthException ("putacollist", "asub");
    // Each column k takes its entries from the range [ptrb[k], ptre[k]) of asub and aval. An empty
    // range (ptrb[k] == ptre[k]) is allowed and clears that column. With aval.length 5, ptrb {0,2}
    // and ptre {2,5} give column sub[0] entries 0..1 and column sub[1] entries 2..4.
    for (int k = 0; k < ptrb.length; ++k)
      if    (ptrb[k] > ptre[k]) throw new ArrayIndexException("putacollist", "ptrb/ptre");
      else if (ptrb[k] < 0 || ptre[k] > aval.length) throw new ArrayIndexException("putacollist", "ptrb/ptre");

    p_putacollist(native_task,num,sub,ptrb,ptre,asub,aval);
  }


  /**
   * Replaces all elements in a sequence of columns of the linear constraint matrix.
   *
   * @param first First column in the slice.
   * @param last Last column plus one in the slice.
   * @param ptrb First element for each column
   * @param ptre Last element+1 for each column
   * @param asub Coefficient's row index
   * @param aval Coefficient's values
   */
  public synchronized void putacolslice(int first, // In CE First column in the slice.
                                  int last, // In CE Last column plus one in the slice.
                                  int[] ptrb, // In CE First element for each column
                                  int[] ptre, // In CE Last element+1 for each column
                                  int[] asub, // In CE Coefficient's row index
                                  double[] aval           // In CE Coefficient's values
                                 ) throws Error
  {
    // This overload has no argument giving the column count. The native call gets ptrb and ptre as
    // they are, with the range last minus first. Each range is still checked against aval, as in
    // putacollist.
    if (ptrb == null) throw new NullPointerException ("Argument ptrb in putacolslice is null");
    if (ptre == null) throw new NullPointerException ("Argument ptre in putacolslice is null");
    if (asub == null) throw new NullPointerException ("Argument asub in putacolslice is null");
    if (aval == null) throw new NullPointerException ("Argument aval in putacolslice is null");
    if (ptrb.length != ptre.length) throw new ArrayLengthException ("putacolslice", "ptrb");
    if (asub.length !=  aval.length) throw new ArrayLengthException ("putacolslice", "asub");
    for (int k = 0; k < ptrb.length; ++k)
      if    (ptrb[k] > ptre[k]) throw new ArrayIndexException("putacolslice", "ptrb/ptre");
      else if (ptrb[k] < 0 || ptre[k] > aval.length) throw new ArrayIndexException("putacolslice", "ptrb/ptre");

    p_putacolslice(native_task,first,last,ptrb,ptre,asub,aval);
  }
  /**
   * Replaces all elements in a sequence of columns of the linear constraint matrix.
   *
   * @param first First column in the slice.
   * @param last Last column plus one in the slice.
   * @param ptrb First element for each column
   * @param ptre Last element+1 for each column
   * @param asub Coefficient's row index
   * @param aval Coefficient's values
   */
  public synchronized void putacolslice(int first, // In CE First column in the slice.
                                  int last, // In CE Last column plus one in the slice.
                                  long[] ptrb, // In CE First element for each column
                                  long[] ptre, // In CE Last element+1 for each column
                                  int[] asub, // In CE Coefficient's row index
                                  double[] aval           // In CE Coefficient's values
                                 ) throws Error
  {
    // This is the same as the int version, but with long pointers for element counts beyond the
    // int range. Error messages name it putacolslice64 to match the native entry point.
    if (ptrb == null) throw new NullPointerException ("Argument ptrb in putacolslice is null");
    if (ptre == null) throw new NullPointerException ("Argument ptre in putacolslice is null");
    if (asub == null) throw new NullPointerException ("Argument asub in putacolslice is null");
    if (aval == null) throw new NullPointerException ("Argument aval in putacolslice is null");
    if (ptrb.length != ptre.length) throw new ArrayLengthException ("putacolslice64", "ptrb");
    if (asub.length !=  aval.length) throw new ArrayLengthException ("putacolslice64", "asub");
    // The bound check compares long pointers with an int array length. Any pointer past
    // aval.length throws, whatever its width.
    for (int k = 0; k < ptrb.length; ++k)
      if    (ptrb[k] > ptre[k]) throw new ArrayIndexException("putacolslice64", "ptrb/ptre");
      else if (ptrb[k] < 0 || ptre[k] > aval.length) throw new ArrayIndexException("putacolslice64", "ptrb/ptre");

    p_putacolslice64(native_task,first,last,ptrb,ptre,asub,aval);
  }

  /**
   * Inputs barF entries given as block triplets.
   *
   * @param afeidx Indices of the AFE rows.
   * @param barvaridx Indices of the symmetric matrices.
   * @param subk Block row indices.
   * @param subl Block column indices.
   * @param valkl Block values.
   */
  public synchronized void putafebarfblocktriplet(long[] afeidx, // In CE Indices of the AFE rows.
                                            int[] barvaridx, // In CE Indices of the symmetric matrices.
                                            int[] subk, // In CE Block row indices.
                                            int[] subl, // In CE Block column indices.
                                            double[] valkl           // In CE Block values.
                                           ) throws Error
  {
    // Every triplet array must have the same length. After matching, each array is checked for
    // null. The length checks that follow a null check cannot fail once matching has passed.
    long num = -1;
    if (barvaridx != null) { 
      if (num < 0) num = barvaridx.length; else if (num != barvaridx.length) throw new ArrayLengthException ("putafebarfblocktriplet", "barvaridx"); }
    if (subk != null) { 
      if (num < 0) num = subk.length; else if (num != subk.length) throw new ArrayLengthException ("putafebarfblocktriplet", "subk"); }
    if (valkl != null) { 
      if (num < 0) num = valkl.length; else if (num != valkl.length) throw new ArrayLengthException ("putafebarfblocktriplet", "valkl"); }
    if (subl != null) { 
      if (num < 0) num = subl.length; else if (num != subl.length) throw new ArrayLengthException ("putafebarfblocktriplet", "subl"); }
    if (afeidx != null) { 
      if (num < 0) num = afeidx.length; else if (num != afeidx.length) throw new ArrayLengthException ("putafebarfblocktriplet", "afeidx"); }
    if (afeidx == null) throw new NullPointerException ("Argument afeidx in putafebarfblocktriplet is null");
    if (afeidx != null && afeidx.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "afeidx");
    if (barvaridx == null) throw new NullPointerException ("Argument barvaridx in putafebarfblocktriplet is null");
    if (barvaridx != null && barvaridx.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "barvaridx");
    if (subk == null) throw new NullPointerException ("Argument subk in putafebarfblocktriplet is null");
    if (subk != null && subk.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "subk");
    if (subl == null) throw new NullPointerException ("Argument subl in putafebarfblocktriplet is null");
    if (subl != null && subl.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "subl");
    if (valkl == null) throw new NullPointerException ("Argument valkl in putafebarfblocktriplet is null");
    if (valkl != null && valkl.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "valkl");

    p_putafebarfblocktriplet(native_task,num,afeidx,barvaridx,subk,subl,valkl);
  }

  /**
   * Inputs an element of a particular barx in a particular row of AFE.
   *
   * @param afeidx Index of the affine expression (row of AFE).
   * @param barvaridx Which symmetric matrix.
   * @param termidx Matrix term's number in the barx expression.
   * @param termweight Weight with which (0.5 Aij) is multiplied.
   */
  public synchronized void putafebarfentry(long afeidx, // In CE Index of the affine expression (row of AFE).
                                     int barvaridx, // In CE Which symmetric matrix.
                                     long[] termidx, // In CE Matrix term's number in the barx expression.
                                     double[] termweight           // In CE Weight with which (0.5 Aij) is multiplied.
                                    ) throws Error
  {
    // termidx and termweight are paired one to one, so n is the number of weighted terms. Both
    // arrays are required.
    long n = -1;
    if (termweight != null) { 
      if (n < 0) n = termweight.length; else if (n != termweight.length) throw new ArrayLengthException ("putafebarfentry", "termweight"); }
    if (termidx != null) { 
      if (n < 0) n = termidx.length; else if (n != termidx.length) throw new ArrayLengthException ("putafebarfentry", "termidx"); }
    if (termidx == null) throw new NullPointerException ("Argument termidx in putafebarfentry is null");
    if (termweight == null) throw new NullPointerException ("Argument termweight in putafebarfentry is null");

    p_putafebarfentry(native_task,afeidx,barvaridx,n,termidx,termweight);
  }

  /**
   * Inputs several elements from particular barx for multiple AFE rows.
   *
   * @param afeidx Index of the affine expression (row of AFE).
   * @param barvaridx Which symmetric matrix.
   * @param numterm Number of (weighted) terms of the expression.
   * @param ptrterm Pointers to the start of the expression for each row of AFE.
   * @param termidx The indices of matrix terms from which the expressions are built up.
   * @param termweight The weights with which matrix terms are multiplied.
   */
  public synchronized void putafebarfentrylist(long[] afeidx, // In CE Index of the affine expression (row of AFE).
                                         int[] barvaridx, // In CE Which symmetric matrix.
                                         long[] numterm, // In CE Number of (weighted) terms of the expression.
                                         long[] ptrterm, // In CE Pointers to the start of the expression for each row of AFE.
                                         long[] termidx, // In CE The indices of matrix terms from which the expressions are built up.
                                         double[] termweight           // In CE The weights with which matrix terms are multiplied.
                                        ) throws Error
  {
    // afeidx, barvaridx, numterm and ptrterm describe one entry each and must all have length num.
    // For entry k, numterm[k] terms start at ptrterm[k] in termidx and termweight.
    long num = -1;
    if (ptrterm != null) { 
      if (num < 0) num = ptrterm.length; else if (num != ptrterm.length) throw new ArrayLengthException ("putafebarfentrylist", "ptrterm"); }
    if (barvaridx != null) { 
      if (num < 0) num = barvaridx.length; else if (num != barvaridx.length) throw new ArrayLengthException ("putafebarfentrylist", "barvaridx"); }
    if (numterm != null) { 
      if (num < 0) num = numterm.length; else if (num != numterm.length) throw new ArrayLengthException ("putafebarfentrylist", "numterm"); }
    if (afeidx != null) { 
      if (num < 0) num = afeidx.length; else if (num != afeidx.length) throw new ArrayLengthException ("putafebarfentrylist", "afeidx"); }
    if (afeidx == null) throw new NullPointerException ("Argument afeidx in putafebarfentrylist is null");
    if (barvaridx == null) throw new NullPointerException ("Argument barvaridx in putafebarfentrylist is null");
    if (numterm == null) throw new NullPointerException ("Argument numterm in putafebarfentrylist is null");
    if (ptrterm == null) throw new NullPointerException ("Argument ptrterm in putafebarfentrylist is null");

    // termidx and termweight share one length, passed on as maxnumnz. The ptrterm and numterm
    // ranges are not bounds-checked here, only passed to the native call.
    long maxnumnz = -1;
    if (termweight != null) { 
      if (maxnumnz < 0) maxnumnz = termweight.length; else if (maxnumnz != termweight.length) throw new ArrayLengthException ("putafebarfentrylist", "termweight"); }
    if (termidx != null) { 
      if (maxnumnz < 0) maxnumnz = termidx.length; else if (maxnumnz != termidx.length) throw new ArrayLengthException ("putafebarfentrylist", "termidx"); }
    if (termidx == null) throw new NullPointerException ("Argument termidx in putafebarfentrylist is null");
    if (termweight == null) throw new NullPointerException ("Argument termweight in putafebarfentrylist is null");

    p_putafebarfentrylist(native_task,num,afeidx,barvaridx,numterm,ptrterm,maxnumnz,termidx,termweight);
  }

  /**
   * Inputs many elements of particular barxj in one row of AFE.
   *
   * @param afeidx Index of the affine expression (row of AFE).
   * @param barvaridx Indices of symmetric matrices.
   * @param numterm Number of (weighted) terms of the expression.
   * @param ptrterm Pointers to the start of the expression for each row of AFE.
   * @param termidx The indices of matrix terms from which the expressions are built up.
   * @param termweight The weights with which matrix terms are multiplied.
   */
  public synchronized void putafebarfrow(long afeidx, // In CE Index of the affine expression (row of AFE).
                                   int[] barvaridx, // In CE Indices of symmetric matrices.
                                   long[] numterm, // In CE Number of (weighted) terms of the expression.
                                   long[] ptrterm, // In CE Pointers to the start of the expression for each row of AFE.
                                   long[] termidx, // In CE The indices of matrix terms from which the expressions are built up.
                                   double[] termweight           // In CE The weights with which matrix terms are multiplied.
                                  ) throws Error
  {
    // This works like putafebarfentrylist, but for one AFE row, so afeidx is a scalar and num
    // counts the matrices. Here num is an int, while the entry-list version uses long.
    int num = -1;
    if (barvaridx != null) { 
      if (num < 0) num = barvaridx.length; else if (num != barvaridx.length) throw new ArrayLengthException ("putafebarfrow", "barvaridx"); }
    if (numterm != null) { 
      if (num < 0) num = numterm.length; else if (num != numterm.length) throw new ArrayLengthException ("putafebarfrow", "numterm"); }
    if (ptrterm != null) { 
      if (num < 0) num = ptrterm.length; else if (num != ptrterm.length) throw new ArrayLengthException ("putafebarfrow", "ptrterm"); }
    if (barvaridx == null) throw new NullPointerException ("Argument barvaridx in putafebarfrow is null");
    if (numterm == null) throw new NullPointerException ("Argument numterm in putafebarfrow is null");
    if (ptrterm == null) throw new NullPointerException ("Argument ptrterm in putafebarfrow is null");

    long maxnumnz = -1;
    if (termweight != null) { 
      if (maxnumnz < 0) maxnumnz = termweight.length; else if (maxnumnz != termweight.length) throw new ArrayLengthException ("putafebarfrow", "termweight"); }
    if (termidx != null) { 
      if (maxnumnz < 0) maxnumnz = termidx.length; else if (maxnumnz != termidx.length) throw new ArrayLengthException ("putafebarfrow", "termidx"); }
    if (termidx == null) throw new NullPointerException ("Argument termidx in putafebarfrow is null");
    if (termweight == null) throw new NullPointerException ("Argument termweight in putafebarfrow is null");

    p_putafebarfrow(native_task,afeidx,num,barvaridx,numterm,ptrterm,maxnumnz,termidx,termweight);
  }

  /**
   * Inputs all nonzero elements of one column of the scalar AFE part.
   *
   * @param j Index of the column of F.
   * @param afeidx Indices of the AFE rows (indices of rows of F).
   * @param val F's values for the rows.
   */
  public synchronized void putafefcol(int j, // In CE Index of the column of F.
                                long[] afeidx, // In CE Indices of the AFE rows (indices of rows of F).
                                double[] val           // In CE F's values for the rows.
                               ) throws Error
  {
    // afeidx and val pair row indices with values for column j. Both are required and must be the
    // same length.
    long nent = -1;
    if (val != null) { 
      if (nent < 0) nent = val.length; else if (nent != val.length) throw new ArrayLengthException ("putafefcol", "val"); }
    if (afeidx != null) { 
      if (nent < 0) nent = afeidx.length; else if (nent != afeidx.length) throw new ArrayLengthException ("putafefcol", "afeidx"); }
    if (afeidx == null) throw new NullPointerException ("Argument afeidx in putafefcol is null");
    if (val == null) throw new NullPointerException ("Argument val in putafefcol is null");

    p_putafefcol(native_task,j,nent,afeidx,val);
  }

  /**
   * Inputs one element of the scalar AFE part.
   *
   * @param afeidx Index of the row in F.
   * @param varidx Index of the column of F.
   * @param value New value of the F entry.
   */
  public synchronized void putafefentry(long afeidx, // In CE Index of the row in F.
                                  int varidx, // In CE Index of the column of F.
                                  double value           // In CE New value of the F entry.
                                 ) throws Error
  {
    p_putafefentry(native_task,afeidx,varidx,value);
  }

    public synchronized void putafefentrylist(long afeidx[], int varidx[], double val[])
            throws Error {
        // -1 marks "length not yet taken"; the first non-null array sets the count and every later
        // non-null array must match it, so for example lengths 3, 3, 4 throw ArrayLengthException
        // naming the third array checked.
        long num = -1;
        if (varidx != null) {
            if (num < 0)
                num = (long) (varidx.length);
            else if (num != varidx.length)
                throw new ArrayLengthException("putafefentrylist", "varidx");
        }
        if (val != null) {
            if (num < 0)
                num = (long) (val.length);
            else if (num != val.length)
                throw new ArrayLengthException("putafefentrylist", "val");
        }
        if (afeidx != null) {
            if (num < 0)
                num = (long) (afeidx.length);
            else if (num != afeidx.length)
                throw new ArrayLengthException("putafefentrylist", "afeidx");
        }
        // Null checks come after the length checks, so a call with one null array and two
        // mismatched arrays reports the mismatch rather than the null.
        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in putafefentrylist is null");
        if (varidx == null)
            throw new NullPointerException("Argument varidx in putafefentrylist is null");
        if (val == null)
            throw new NullPointerException("Argument val in putafefentrylist is null");

        // num is the shared length of all three arrays, passed as a long; an all-empty call passes
        // 0.
        p_putafefentrylist(native_task, num, afeidx, varidx, val);
    }

    public synchronized void putafefrow(long afeidx, int varidx[], double val[])
            throws Error {
        // Same length agreement as the list form, but the count is an int because it describes one
        // row's entries; afeidx is a single index here, not an array.
        int num = -1;
        if (varidx != null) {
            if (num < 0)
                num = (int) (varidx.length);
            else if (num != varidx.length)
                throw new ArrayLengthException("putafefrow", "varidx");
        }
        if (val != null) {
            if (num < 0)
                num = (int) (val.length);
            else if (num != val.length)
                throw new ArrayLengthException("putafefrow", "val");
        }
        if (varidx == null)
            throw new NullPointerException("Argument varidx in putafefrow is null");
        if (val == null)
            throw new NullPointerException("Argument val in putafefrow is null");

        p_putafefrow(native_task, afeidx, num, varidx, val);
    }

    public synchronized void putafefrowlist(long afeidx[], int numnzrow[], long ptrrow[], int varidx[], double val[])
            throws Error {
        // Two separate counts are kept: num for the per-row arrays (afeidx, numnzrow, ptrrow) and
        // numvar for the flat entry arrays (varidx, val).
        long num = -1;
        if (ptrrow != null) {
            if (num < 0)
                num = (long) (ptrrow.length);
            else if (num != ptrrow.length)
                throw new ArrayLengthException("putafefrowlist", "ptrrow");
        }
        if (numnzrow != null) {
            if (num < 0)
                num = (long) (numnzrow.length);
            else if (num != numnzrow.length)
                throw new ArrayLengthException("putafefrowlist", "numnzrow");
        }
        if (afeidx != null) {
            if (num < 0)
                num = (long) (afeidx.length);
            else if (num != afeidx.length)
                throw new ArrayLengthException("putafefrowlist", "afeidx");
        }
        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in putafefrowlist is null");
        if (numnzrow == null)
            throw new NullPointerException("Argument numnzrow in putafefrowlist is null");
        if (ptrrow == null)
            throw new NullPointerException("Argument ptrrow in putafefrowlist is null");
        // numvar is checked only for varidx and val agreeing with each other; nothing here ties it
        // to the row pointers or to the sum of numnzrow.
        long numvar = -1;
        if (varidx != null) {
            if (numvar < 0)
                numvar = (long) (varidx.length);
            else if (numvar != varidx.length)
                throw new ArrayLengthException("putafefrowlist", "varidx");
        }
        if (val != null) {
            if (numvar < 0)
                numvar = (long) (val.length);
            else if (numvar != val.length)
                throw new ArrayLengthException("putafefrowlist", "val");
        }
        if (varidx == null)
            throw new NullPointerException("Argument varidx in putafefrowlist is null");
        if (val == null)
            throw new NullPointerException("Argument val in putafefrowlist is null");

        p_putafefrowlist(native_task, num, afeidx, numnzrow, ptrrow, numvar, varidx, val);
    }

    public synchronized void putafeg(long afeidx, double g)
            throws Error {
        // Single-entry setter with no Java-side checks; index range is left to the native call.
        p_putafeg(native_task, afeidx, g);
    }

    public synchronized void putafeglist(long afeidx[], double g[])
            throws Error {
        long num = -1;
        if (g != null) {
            if (num < 0)
                num = (long) (g.length);
            else if (num != g.length)
                throw new ArrayLengthException("putafeglist", "g");
        }
        if (afeidx != null) {
            if (num < 0)
                num = (long) (afeidx.length);
            else if (num != afeidx.length)
                throw new ArrayLengthException("putafeglist", "afeidx");
        }
        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in putafeglist is null");
        if (g == null)
            throw new NullPointerException("Argument g in putafeglist is null");

        p_putafeglist(native_task, num, afeidx, g);
    }

    public synchronized void putafegslice(long first, long last, double slice[])
            throws Error {
        if (slice == null)
            throw new NullPointerException("Argument slice in putafegslice is null");
        // Only a lower bound is enforced: slice may be longer than last - first, and e.g. first=2,
        // last=5 needs at least 3 entries. The null test in this condition is already guaranteed
        // by the line above.
        if (slice != null && slice.length < last - first)
            throw new ArrayLengthException("putafegslice", "slice");

        p_putafegslice(native_task, first, last, slice);
    }

    public synchronized void putaij(int i, int j, double aij)
            throws Error {
        p_putaij(native_task, i, j, aij);
    }

    public synchronized void putaijlist(int subi[], int subj[], double valij[])
            throws Error {
        long num = -1;
        if (subi != null) {
            if (num < 0)
                num = (long) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putaijlist", "subi");
        }
        if (subj != null) {
            if (num < 0)
                num = (long) (subj.length);
            else if (num != subj.length)
                throw new ArrayLengthException("putaijlist", "subj");
        }
        if (valij != null) {
            if (num < 0)
                num = (long) (valij.length);
            else if (num != valij.length)
                throw new ArrayLengthException("putaijlist", "valij");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putaijlist is null");
        if (subj == null)
            throw new NullPointerException("Argument subj in putaijlist is null");
        if (valij == null)
            throw new NullPointerException("Argument valij in putaijlist is null");

        // Arrays are sized by int length but the count goes to the 64-bit native entry point as a
        // long.
        p_putaijlist64(native_task, num, subi, subj, valij);
    }

    public synchronized void putarow(int i, int subi[], double vali[])
            throws Error {

        // Same agreement rule as the other list setters: subi and vali must have equal length,
        // giving the number of nonzeros in row i.
        int count = -1;
        if (subi != null) {
            if (count < 0)
                count = (int) (subi.length);
            else if (count != subi.length)
                throw new ArrayLengthException("putarow", "subi");
        }
        if (vali != null) {
            if (count < 0)
                count = (int) (vali.length);
            else if (count != vali.length)
                throw new ArrayLengthException("putarow", "vali");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putarow is null");
        if (vali == null)
            throw new NullPointerException("Argument vali in putarow is null");

        p_putarow(native_task, i, count, subi, vali);
    }

    public synchronized void putarowlist(int subi[], int ptrb[], int ptre[], int asub[], double aval[])
            throws Error {
        // num counts rows and must match across ptre, ptrb and subi; asub and aval are sized
        // independently as the flat entry storage.
        int num = -1;
        if (ptre != null) {
            if (num < 0)
                num = (int) (ptre.length);
            else if (num != ptre.length)
                throw new ArrayLengthException("putarowlist", "ptre");
        }
        if (ptrb != null) {
            if (num < 0)
                num = (int) (ptrb.length);
            else if (num != ptrb.length)
                throw new ArrayLengthException("putarowlist", "ptrb");
        }
        if (subi != null) {
            if (num < 0)
                num = (int) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putarowlist", "sub");
        }
        if (subi == null)
            throw new NullPointerException("Argument sub in putarowlist is null");
        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putarowlist is null");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putarowlist is null");
        if (asub == null)
            throw new NullPointerException("Argument asub in putarowlist is null");
        if (aval == null)
            throw new NullPointerException("Argument aval in putarowlist is null");
        // Repeats the ptrb/ptre length agreement already enforced through num; it is a no-op once
        // that passes.
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putarowlist", "ptrb");
        if (asub.length != aval.length)
            throw new ArrayLengthException("putarowlist", "asub");
        // Each row's range [ptrb, ptre) must be non-decreasing; an empty row has ptrb == ptre.
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putarowlist", "ptrb/ptre");
        // Ranges must lie inside the flat arrays: with aval.length = 10, ptrb = {0, 4} and ptre =
        // {4, 10} pass, while a ptre of 11 throws. Ranges may overlap or leave gaps; that is not
        // checked.
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > aval.length)
                throw new ArrayIndexException("putarowlist", "ptrb/ptre");

        p_putarowlist(native_task, num, subi, ptrb, ptre, asub, aval);
    }

    /**
     * Overload taking long row pointers for flat arrays addressed with 64-bit offsets; checks
     * match the int form, but error messages carry the putarowlist64 name and it calls the 64-bit
     * native routine.
     */
    public synchronized void putarowlist(int subi[], long ptrb[], long ptre[], int asub[], double aval[])
            throws Error {
        int num = -1;
        if (ptre != null) {
            if (num < 0)
                num = (int) (ptre.length);
            else if (num != ptre.length)
                throw new ArrayLengthException("putarowlist", "ptre");
        }
        if (ptrb != null) {
            if (num < 0)
                num = (int) (ptrb.length);
            else if (num != ptrb.length)
                throw new ArrayLengthException("putarowlist", "ptrb");
        }
        if (subi != null) {
            if (num < 0)
                num = (int) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putarowlist", "sub");
        }
        if (subi == null)
            throw new NullPointerException("Argument sub in putarowlist is null");
        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putarowlist is null");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putarowlist is null");
        if (asub == null)
            throw new NullPointerException("Argument asub in putarowlist is null");
        if (aval == null)
            throw new NullPointerException("Argument aval in putarowlist is null");
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putarowlist64", "ptrb");
        if (asub.length != aval.length)
            throw new ArrayLengthException("putarowlist64", "asub");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putarowlist64", "ptrb/ptre");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > aval.length)
                throw new ArrayIndexException("putarowlist64", "ptrb/ptre");

        p_putarowlist64(native_task, num, subi, ptrb, ptre, asub, aval);
    }

    public synchronized void putarowslice(int first, int last, int ptrb[], int ptre[], int asub[], double aval[])
            throws Error {

        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putarowslice is null");
        // last - first rows are expected, so ptrb must have at least that many entries; longer
        // arrays are accepted and the pointer checks below then scan every element, not only the
        // first last - first.
        if (ptrb != null && ptrb.length < last - first)
            throw new ArrayLengthException("putarowslice", "ptrb");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putarowslice is null");
        if (ptre != null && ptre.length < last - first)
            throw new ArrayLengthException("putarowslice", "ptre");
        if (asub == null)
            throw new NullPointerException("Argument asub in putarowslice is null");
        if (aval == null)
            throw new NullPointerException("Argument aval in putarowslice is null");
        // Pointer arrays must also be of equal length to each other, beyond each meeting the
        // minimum.
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putarowslice", "ptrb");
        if (asub.length != aval.length)
            throw new ArrayLengthException("putarowslice", "asub");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putarowslice", "ptrb/ptre");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > aval.length)
                throw new ArrayIndexException("putarowslice", "ptrb/ptre");

        p_putarowslice(native_task, first, last, ptrb, ptre, asub, aval);
    }

    /**
     * 64-bit pointer overload of putarowslice with the same checks; errors name putarowslice64.
     */
    public synchronized void putarowslice(int first, int last, long ptrb[], long ptre[], int asub[], double aval[])
            throws Error {

        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putarowslice is null");
        if (ptrb != null && ptrb.length < last - first)
            throw new ArrayLengthException("putarowslice", "ptrb");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putarowslice is null");
        if (ptre != null && ptre.length < last - first)
            throw new ArrayLengthException("putarowslice", "ptre");
        if (asub == null)
            throw new NullPointerException("Argument asub in putarowslice is null");
        if (aval == null)
            throw new NullPointerException("Argument aval in putarowslice is null");
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putarowslice64", "ptrb");
        if (asub.length != aval.length)
            throw new ArrayLengthException("putarowslice64", "asub");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putarowslice64", "ptrb/ptre");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > aval.length)
                throw new ArrayIndexException("putarowslice64", "ptrb/ptre");

        p_putarowslice64(native_task, first, last, ptrb, ptre, asub, aval);
    }

    public synchronized void putatruncatetol(double tolzero)
            throws Error {
        // Forwards the tolerance unchanged; no range check on tolzero is done here.
        p_putatruncatetol(native_task, tolzero);
    }

    public synchronized void putbarablocktriplet(int subi[], int subj[], int subk[], int subl[], double valijkl[])
            throws Error {
        // num is fixed by the first non-null among subk, valijkl, subl, subj; subi never sets it
        // and is only required to be at least num long.
        long num = -1;
        if (subk != null) {
            if (num < 0)
                num = (long) (subk.length);
            else if (num != subk.length)
                throw new ArrayLengthException("putbarablocktriplet", "subk");
        }
        if (valijkl != null) {
            if (num < 0)
                num = (long) (valijkl.length);
            else if (num != valijkl.length)
                throw new ArrayLengthException("putbarablocktriplet", "valijkl");
        }
        if (subl != null) {
            if (num < 0)
                num = (long) (subl.length);
            else if (num != subl.length)
                throw new ArrayLengthException("putbarablocktriplet", "subl");
        }
        if (subj != null) {
            if (num < 0)
                num = (long) (subj.length);
            else if (num != subj.length)
                throw new ArrayLengthException("putbarablocktriplet", "subj");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putbarablocktriplet is null");
        // These "at least num" checks accept arrays longer than num for subi; for the other four,
        // the earlier equality checks already force their length to num.
        if (subi != null && subi.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "subi");
        if (subj == null)
            throw new NullPointerException("Argument subj in putbarablocktriplet is null");
        if (subj != null && subj.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "subj");
        if (subk == null)
            throw new NullPointerException("Argument subk in putbarablocktriplet is null");
        if (subk != null && subk.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "subk");
        if (subl == null)
            throw new NullPointerException("Argument subl in putbarablocktriplet is null");
        if (subl != null && subl.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "subl");
        if (valijkl == null)
            throw new NullPointerException("Argument valijkl in putbarablocktriplet is null");
        if (valijkl != null && valijkl.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "valijkl");

        p_putbarablocktriplet(native_task, num, subi, subj, subk, subl, valijkl);
    }

    public synchronized void putbaraij(int i, int j, long sub[], double weights[])
            throws Error {

        // sub and weights must have equal length; that shared count is the number of terms
        // combined for the (i, j) entry.
        long num = -1;
        if (weights != null) {
            if (num < 0)
                num = (long) (weights.length);
            else if (num != weights.length)
                throw new ArrayLengthException("putbaraij", "weights");
        }
        if (sub != null) {
            if (num < 0)
                num = (long) (sub.length);
            else if (num != sub.length)
                throw new ArrayLengthException("putbaraij", "sub");
        }
        if (sub == null)
            throw new NullPointerException("Argument sub in putbaraij is null");
        if (weights == null)
            throw new NullPointerException("Argument weights in putbaraij is null");

        p_putbaraij(native_task, i, j, num, sub, weights);
    }

    public synchronized void putbaraijlist(int subi[], int subj[], long alphaptrb[], long alphaptre[], long matidx[], double weights[])
            throws Error {
        // num counts (i, j) entries and must agree across alphaptrb, subi, alphaptre and subj;
        // matidx and weights form the flat term storage.
        int num = -1;
        if (alphaptrb != null) {
            if (num < 0)
                num = (int) (alphaptrb.length);
            else if (num != alphaptrb.length)
                throw new ArrayLengthException("putbaraijlist", "alphaptrb");
        }
        if (subi != null) {
            if (num < 0)
                num = (int) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putbaraijlist", "subi");
        }
        if (alphaptre != null) {
            if (num < 0)
                num = (int) (alphaptre.length);
            else if (num != alphaptre.length)
                throw new ArrayLengthException("putbaraijlist", "alphaptre");
        }
        if (subj != null) {
            if (num < 0)
                num = (int) (subj.length);
            else if (num != subj.length)
                throw new ArrayLengthException("putbaraijlist", "subj");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putbaraijlist is null");
        if (subj == null)
            throw new NullPointerException("Argument subj in putbaraijlist is null");
        if (alphaptrb == null)
            throw new NullPointerException("Argument alphaptrb in putbaraijlist is null");
        if (alphaptre == null)
            throw new NullPointerException("Argument alphaptre in putbaraijlist is null");
        if (matidx == null)
            throw new NullPointerException("Argument matidx in putbaraijlist is null");
        if (weights == null)
            throw new NullPointerException("Argument weights in putbaraijlist is null");
        if (alphaptrb.length != alphaptre.length)
            throw new ArrayLengthException("putbaraijlist", "alphaptrb");
        if (matidx.length != weights.length)
            throw new ArrayLengthException("putbaraijlist", "matidx");
        for (int _tmp_i = 0; _tmp_i < alphaptrb.length; ++_tmp_i)
            if (alphaptrb[_tmp_i] > alphaptre[_tmp_i])
                throw new ArrayIndexException("putbaraijlist", "alphaptrb/alphaptre");
        // Each entry's term range [alphaptrb, alphaptre) must fit within weights, e.g.
        // weights.length = 5 allows ranges up to 5 but not 6.
        for (int _tmp_i = 0; _tmp_i < alphaptrb.length; ++_tmp_i)
            if (alphaptrb[_tmp_i] < 0 || alphaptre[_tmp_i] > weights.length)
                throw new ArrayIndexException("putbaraijlist", "alphaptrb/alphaptre");

        p_putbaraijlist(native_task, num, subi, subj, alphaptrb, alphaptre, matidx, weights);
    }

    public synchronized void putbararowlist(int subi[], long ptrb[], long ptre[], int subj[], long nummat[], long matidx[], double weights[])
            throws Error {
        // num counts rows across ptre, ptrb and subi; the per-row pointers index into subj and
        // nummat, not into matidx or weights.
        int num = -1;
        if (ptre != null) {
            if (num < 0)
                num = (int) (ptre.length);
            else if (num != ptre.length)
                throw new ArrayLengthException("putbararowlist", "ptre");
        }
        if (ptrb != null) {
            if (num < 0)
                num = (int) (ptrb.length);
            else if (num != ptrb.length)
                throw new ArrayLengthException("putbararowlist", "ptrb");
        }
        if (subi != null) {
            if (num < 0)
                num = (int) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putbararowlist", "subi");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putbararowlist is null");
        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putbararowlist is null");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putbararowlist is null");
        if (subj == null)
            throw new NullPointerException("Argument subj in putbararowlist is null");
        if (nummat == null)
            throw new NullPointerException("Argument nummat in putbararowlist is null");
        // nummat must be at least as long as subj here, and the check further down tightens this
        // to equal length.
        if (nummat != null && nummat.length < subj.length)
            throw new ArrayLengthException("putbararowlist", "nummat");
        if (matidx == null)
            throw new NullPointerException("Argument matidx in putbararowlist is null");
        // matidx and weights must hold at least the total of all nummat counts, e.g. nummat = {2,
        // 3} requires 5 entries in each; longer arrays are accepted. The sum is a long, so many
        // int-sized counts do not overflow it.
        long sum_nummat = 0;
        for (long tmpval : nummat)
            sum_nummat += tmpval;
        if (matidx != null && matidx.length < sum_nummat)
            throw new ArrayLengthException("putbararowlist", "matidx");
        if (weights == null)
            throw new NullPointerException("Argument weights in putbararowlist is null");
        // Recomputes the same total for the weights check; both sums always agree.
        long sum_nummat_1 = 0;
        for (long tmpval : nummat)
            sum_nummat_1 += tmpval;
        if (weights != null && weights.length < sum_nummat_1)
            throw new ArrayLengthException("putbararowlist", "weights");
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putbararowlist", "ptrb");
        if (subj.length != nummat.length)
            throw new ArrayLengthException("putbararowlist", "subj");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putbararowlist", "ptrb/ptre");
        // Row pointer ranges are bounded by nummat.length, i.e. the number of (column, term count)
        // pairs, since each pair in subj/nummat belongs to one row range.
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > nummat.length)
                throw new ArrayIndexException("putbararowlist", "ptrb/ptre");

        p_putbararowlist(native_task, num, subi, ptrb, ptre, subj, nummat, matidx, weights);
    }


/** \code{Task.putbarcblocktriplet} --- Inputs C in block triplet form. 

*/
	public synchronized
  void putbarcblocktriplet (
		
			  /**
			 * \param subj Symmetric matrix index 
			 */
			
			int[] subj,
		
			  /**
			 * \param subk Symmetric matrix row index 
			 */
			
			int[] subk,
		
			  /**
			 * \param subl Symmetric matrix column index 
			 */
			
			int[] subl,
		
			  /**
			 * \param valjkl The numerical value associated with each entry in the block triplet form of \f$C\f$. 
			 */
			
			double[] valjkl
		) throws Error
  {
	  // The entry count starts at -1, meaning "not yet known". The first non-null array sets it,
	  // and every later non-null array must match it exactly. The arrays are read in the order
	  // subk, valjkl, subl, subj, so with lengths 3, 3, 2 the exception names subl, the first
	  // array that disagrees.
	  long numterm = -1;
	  
	    if ( subk != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = subk.length;
	      }
	      else if ( numterm != subk.length )
	      {
	        throw new ArrayLengthException("putbarcblocktriplet","subk");
	      }
	    }
	    if ( valjkl != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = valjkl.length;
	      }
	      else if ( numterm != valjkl.length )
	      {
	        throw new ArrayLengthException("putbarcblocktriplet","valjkl");
	      }
	    }
	    if ( subl != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = subl.length;
	      }
	      else if ( numterm != subl.length )
	      {
	        throw new ArrayLengthException("putbarcblocktriplet","subl");
	      }
	    }
	    if ( subj != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = subj.length;
	      }
	      else if ( numterm != subj.length )
	      {
	        throw new ArrayLengthException("putbarcblocktriplet","subj");
	      }
	    }

// By this point all four arrays have equal lengths, so each "length < numterm" test below can
// never fail. Still, each array has to be non-null before it crosses to the native side.
if (subj == null)
  throw new NullPointerException("Argument subj in putbarcblocktriplet is null");
if ( subj != null && subj.length < numterm )
{
throw new ArrayLengthException("putbarcblocktriplet","subj");
}

if (subk == null)
  throw new NullPointerException("Argument subk in putbarcblocktriplet is null");
if ( subk != null && subk.length < numterm )
{
throw new ArrayLengthException("putbarcblocktriplet","subk");
}

if (subl == null)
  throw new NullPointerException("Argument subl in putbarcblocktriplet is null");
if ( subl != null && subl.length < numterm )
{
throw new ArrayLengthException("putbarcblocktriplet","subl");
}

if (valjkl == null)
  throw new NullPointerException("Argument valjkl in putbarcblocktriplet is null");
if ( valjkl != null && valjkl.length < numterm )
{
throw new ArrayLengthException("putbarcblocktriplet","valjkl");
}

      // numterm is passed as a long, and every array holds at least numterm entries.
      p_putbarcblocktriplet ( native_task,numterm,subj,subk,subl,valjkl);
  }




/** \code{Task.putbarcj} --- Sets one entry of C. 

*/
	public synchronized
  void putbarcj (
		
			  /**
			 * \param j Variable index. 
			 */
			
			int j,
		
			  /**
			 * \param sub Indexes of the terms. 
			 */
			
			long[] sub,
		
			  /**
			 * \param weights Weights of the terms. 
			 */
			
			double[] weights
		) throws Error
  {
	  // When both arrays are given their lengths must agree. For example, sub of length 4 with
	  // weights of length 3 throws an exception naming sub, because weights is checked first and
	  // sets num to 3.
	  long num = -1;
	  
	    if ( weights != null )
	    {
	      if ( num < 0 )
	      {
	        num = weights.length;
	      }
	      else if ( num != weights.length )
	      {
	        throw new ArrayLengthException("putbarcj","weights");
	      }
	    }
	    if ( sub != null )
	    {
	      if ( num < 0 )
	      {
	        num = sub.length;
	      }
	      else if ( num != sub.length )
	      {
	        throw new ArrayLengthException("putbarcj","sub");
	      }
	    }

if (sub == null)
  throw new NullPointerException("Argument sub in putbarcj is null");
if (weights == null)
  throw new NullPointerException("Argument weights in putbarcj is null");
      // A null array is rejected before this call, so num is always the common length here and is
      // never -1.
      p_putbarcj ( native_task,j,num,sub,weights);
  }




/** \code{Task.putbarsj} --- Sets the dual solution for a semidefinite variable.

Sets the \f$j\f$-th block of \f${\bar s}\f$.

*/
	public synchronized
  void putbarsj (
		
			  /**
			 * \param solType Defines which solution. 
			 */
			
			soltype solType,
		
			  /**
			 * \param j index of the semidefinite variable whose dual solution are modified. 
			 */
			
			int j,
		
			  /**
			 * \param barsj A vectorized dual solution for the \f$j\f$-th semidefinite variable. 
			 */
			
			double[] barsj
		) throws Error
  {
if (barsj == null)
  throw new NullPointerException("Argument barsj in putbarsj is null");
	    // The required length comes from the task itself, through the native length of the j-th
	    // semidefinite variable. The array may be longer than that but never shorter. The length
	    // query runs before the put, so an invalid j fails at the query.
	    long[] len = new long[1];
	    p_getlenbarvarj (native_task,j,len);
	    if ( barsj != null && barsj.length <  len[0] )
	    {
	      throw new ArrayLengthException("putbarsj","barsj");
	    }

      p_putbarsj ( native_task,solType.getValue(),j,barsj);
  }




/** \code{Task.putbarvarname} --- Sets a name for a semidefinite variable.

Assigns a name to a matrix variable.

*/
	public synchronized
  void putbarvarname (
		
			  /**
			 * \param j Index of the variable. 
			 */
			
			int j,
		
			  /**
			 * \param name The variable name. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putbarvarname is null");
      p_putbarvarname ( native_task,j,name);
  }




/** \code{Task.putbarxj} --- Sets the primal solution for a semidefinite variable.

Sets the \f$j\f$-th block of \f${\bar x}\f$.

*/
	public synchronized
  void putbarxj (
		
			  /**
			 * \param solType Defines which solution. 
			 */
			
			soltype solType,
		
			  /**
			 * \param j Index of the semidefinite variable whose primal solution should be modified. 
			 */
			
			int j,
		
			  /**
			 * \param barxj Solution for the \f$j\f$-th semidefinite variable. 
			 */
			
			double[] barxj
		) throws Error
  {
if (barxj == null)
  throw new NullPointerException("Argument barxj in putbarxj is null");
	    // Same rule as putbarsj: barxj must hold at least as many entries as the native task
	    // reports for variable j.
	    long[] len = new long[1];
	    p_getlenbarvarj (native_task,j,len);
	    if ( barxj != null && barxj.length <  len[0] )
	    {
	      throw new ArrayLengthException("putbarxj","barxj");
	    }

      p_putbarxj ( native_task,solType.getValue(),j,barxj);
  }




/** \code{Task.putcfix} --- Replaces the fixed term in the objective.

Modifies the fixed term (objective constant) in the objective.

*/
	public synchronized
  void putcfix (
		
			  /**
			 * \param constant Fixed term in the objective function. 
			 */
			
			double constant
		) throws Error
  {
      p_putcfix ( native_task,constant);
  }




/** \code{Task.putcj} --- Modifies one linear coefficient in the objective.

Modifies one coefficient in the linear term of the objective.

*/
	public synchronized
  void putcj (
		
			  /**
			 * \param j Variable (column) index. 
			 */
			
			int j,
		
			  /**
			 * \param cj New coefficient of the \f$j\f$-th variable in the linear term in the objective. 
			 */
			
			double cj
		) throws Error
  {
      p_putcj ( native_task,j,cj);
  }




/** \code{Task.putclist} --- Modifies a part of the linear term in the objective.

Replaces a sub-vector of \f$c\f$.

*/
	public synchronized
  void putclist (
		
			  /**
			 * \param subj j-indices for which coefficients should be replaced. 
			 */
			
			int[] subj,
		
			  /**
			 * \param val List of new \f$c_j\f$ values. 
			 */
			
			double[] val
		) throws Error
  {
	  // subj and val must have the same length. An empty pair gives num 0 and is still passed to
	  // the native call.
	  int num = -1;
	  
	    if ( val != null )
	    {
	      if ( num < 0 )
	      {
	        num = val.length;
	      }
	      else if ( num != val.length )
	      {
	        throw new ArrayLengthException("putclist","val");
	      }
	    }
	    if ( subj != null )
	    {
	      if ( num < 0 )
	      {
	        num = subj.length;
	      }
	      else if ( num != subj.length )
	      {
	        throw new ArrayLengthException("putclist","subj");
	      }
	    }

if (subj == null)
  throw new NullPointerException("Argument subj in putclist is null");
if (val == null)
  throw new NullPointerException("Argument val in putclist is null");
      p_putclist ( native_task,num,subj,val);
  }




/** \code{Task.putconbound} --- Changes the bounds of one constraint.

Sets the bounds on one constraints.

*/
	public synchronized
  void putconbound (
		
			  /**
			 * \param con Index of the constraint. 
			 */
			
			int con,
		
			  /**
			 * \param bk New bound key for the constraint. 
			 */
			
			boundkey bk,
		
			  /**
			 * \param lower Numerical value of the new lower bound. 
			 */
			
			double lower,
		
			  /**
			 * \param upper Numerical value of the new upper bound. 
			 */
			
			double upper
		) throws Error
  {
      p_putconbound ( native_task,con,bk.getValue(),lower,upper);
  }




/** \code{Task.putconboundlist} --- Changes the bounds for one or more constraints.



*/
	public synchronized
  void putconboundlist (
		
			  /**
			 * \param sub Constraint indices. 
			 */
			
			int[] sub,
		
			  /**
			 * \param bkc List of new bound keys. 
			 */
			
			boundkey[] bkc,
		
			  /**
			 * \param blc List of new lower bound values. 
			 */
			
			double[] blc,
		
			  /**
			 * \param buc List of new upper bound values. 
			 */
			
			double[] buc
		) throws Error
  {
	  // All four lists must have one common length, checked in the order blc, bkc, sub, buc. The
	  // first list that disagrees is the one named in the exception.
	  int num = -1;
	  
	    if ( blc != null )
	    {
	      if ( num < 0 )
	      {
	        num = blc.length;
	      }
	      else if ( num != blc.length )
	      {
	        throw new ArrayLengthException("putconboundlist","blc");
	      }
	    }
	    if ( bkc != null )
	    {
	      if ( num < 0 )
	      {
	        num = bkc.length;
	      }
	      else if ( num != bkc.length )
	      {
	        throw new ArrayLengthException("putconboundlist","bkc");
	      }
	    }
	    if ( sub != null )
	    {
	      if ( num < 0 )
	      {
	        num = sub.length;
	      }
	      else if ( num != sub.length )
	      {
	        throw new ArrayLengthException("putconboundlist","sub");
	      }
	    }
	    if ( buc != null )
	    {
	      if ( num < 0 )
	      {
	        num = buc.length;
	      }
	      else if ( num != buc.length )
	      {
	        throw new ArrayLengthException("putconboundlist","buc");
	      }
	    }

if (sub == null)
  throw new NullPointerException("Argument sub in putconboundlist is null");
if (bkc == null)
  throw new NullPointerException("Argument bkc in putconboundlist is null");
// Each enum bound key is turned into its integer value for the native call. A null element inside
// bkc throws NullPointerException here, before anything is sent to the task.
int[] tmp_bkc = null;
if (bkc != null)
{
  tmp_bkc = new int[bkc.length];
  for (int __tmp_var__ = 0; __tmp_var__ < bkc.length; __tmp_var__++)
    tmp_bkc[__tmp_var__] = bkc[__tmp_var__].getValue();
}
if (blc == null)
  throw new NullPointerException("Argument blc in putconboundlist is null");
if (buc == null)
  throw new NullPointerException("Argument buc in putconboundlist is null");
      p_putconboundlist ( native_task,num,sub,tmp_bkc,blc,buc);
  }




/** \code{Task.putconboundlistconst} --- Changes the bounds for one or more constraints to a single value.

Sets a list of constraints to a non-ranged value.

*/
	public synchronized
  void putconboundlistconst (
		
			  /**
			 * \param sub Constraint indices. 
			 */
			
			int[] sub,
		
			  /**
			 * \param bk New bound key for all constraints in the list. 
			 */
			
			boundkey bk,
		
			  /**
			 * \param lower New lower bound for all constraints in the list. 
			 */
			
			double lower,
		
			  /**
			 * \param upper New upper bound for all constraints in the list. 
			 */
			
			double upper
		) throws Error
  {
	  // The loop has only one array to check, so it just takes sub's length. No mismatch is
	  // possible.
	  int num = -1;
	  
	    if ( sub != null )
	    {
	      if ( num < 0 )
	      {
	        num = sub.length;
	      }
	      else if ( num != sub.length )
	      {
	        throw new ArrayLengthException("putconboundlistconst","sub");
	      }
	    }

if (sub == null)
  throw new NullPointerException("Argument sub in putconboundlistconst is null");
      p_putconboundlistconst ( native_task,num,sub,bk.getValue(),lower,upper);
  }




/** \code{Task.putconboundslice} --- Changes the bounds for a contiguous block of constraints.



*/
	public synchronized
  void putconboundslice (
		
			  /**
			 * \param first First constraint (row) index in the slice. 
			 */
			
			int first,
		
			  /**
			 * \param last Last constraint (row) index plus one. 
			 */
			
			int last,
		
			  /**
			 * \param bkc List of bound keys. 
			 */
			
			boundkey[] bkc,
		
			  /**
			 * \param blc List of lower bounds. 
			 */
			
			double[] blc,
		
			  /**
			 * \param buc List of upper bounds. 
			 */
			
			double[] buc
		) throws Error
  {
// A slice covers the rows from first up to, but not including, last, so it has last-first entries.
// For example, first 2 and last 5 need at least 3 keys. Longer arrays are accepted, and the whole
// array is converted. When last < first, the difference is negative and the length check passes.
if (bkc == null)
  throw new NullPointerException("Argument bkc in putconboundslice is null");
if ( bkc != null && bkc.length < last-first )
{
throw new ArrayLengthException("putconboundslice","bkc");
}
// Every element of bkc is converted, including any past last-first. So a null anywhere in the
// array throws, even outside the slice.
int[] tmp_bkc = null;
if (bkc != null)
{
  tmp_bkc = new int[bkc.length];
  for (int __tmp_var__ = 0; __tmp_var__ < bkc.length; __tmp_var__++)
    tmp_bkc[__tmp_var__] = bkc[__tmp_var__].getValue();
}
if (blc == null)
  throw new NullPointerException("Argument blc in putconboundslice is null");
if ( blc != null && blc.length < last-first )
{
throw new ArrayLengthException("putconboundslice","blc");
}
if (buc == null)
  throw new NullPointerException("Argument buc in putconboundslice is null");
if ( buc != null && buc.length < last-first )
{
throw new ArrayLengthException("putconboundslice","buc");
}
      p_putconboundslice ( native_task,first,last,tmp_bkc,blc,buc);
  }




/** \code{Task.putconboundsliceconst} --- Changes the bounds for a contiguous block of constraints.

Sets the bounds for a sequence of constraints to a non-ranged value.

*/
	public synchronized
  void putconboundsliceconst (
		
			  /**
			 * \param first First constraint (row) index in the slice. 
			 */
			
			int first,
		
			  /**
			 * \param last Last constraint (row) index plus one. 
			 */
			
			int last,
		
			  /**
			 * \param bk New bound key for all constraints in the slice. 
			 */
			
			boundkey bk,
		
			  /**
			 * \param lower New lower bound for all constraints in the slice. 
			 */
			
			double lower,
		
			  /**
			 * \param upper New upper bound for all constraints in the slice. 
			 */
			
			double upper
		) throws Error
  {
      // No check is made on the Java side. The range and key are handed straight to the task.
      p_putconboundsliceconst ( native_task,first,last,bk.getValue(),lower,upper);
  }




/** \code{Task.putcone} --- Replaces a conic constraint.



*/
	public synchronized
  void putcone (
		
			  /**
			 * \param con Cone index (an integer between 0 and \seeparam{maxnumcone}). 
			 */
			
			int con,
		
			  /**
			 * \param coneType Specifies the type of the cone. 
			 */
			
			conetype coneType,
		
			  /**
			 * \param param Cone parameter. 
			 */
			
			double param,
		
			  /**
			 * \param submem Variable subscripts of the members in the cone. 
			 */
			
			int[] submem
		) throws Error
  {
	  // nummem is simply submem.length, and a null submem is rejected just below.
	  int nummem = -1;
	  
	    if ( submem != null )
	    {
	      if ( nummem < 0 )
	      {
	        nummem = submem.length;
	      }
	      else if ( nummem != submem.length )
	      {
	        throw new ArrayLengthException("putcone","submem");
	      }
	    }

if (submem == null)
  throw new NullPointerException("Argument submem in putcone is null");
      p_putcone ( native_task,con,coneType.getValue(),param,nummem,submem);
  }




/** \code{Task.putconename} --- Sets the name of a cone.



*/
	public synchronized
  void putconename (
		
			  /**
			 * \param con Index of the cone. 
			 */
			
			int con,
		
			  /**
			 * \param name The name which should be assigned to the cone. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putconename is null");
      p_putconename ( native_task,con,name);
  }




/** \code{Task.putconname} --- Sets the name of a constraint.

Sets the name of a constraint.

*/
	public synchronized
  void putconname (
		
			  /**
			 * \param con Index of the constraint. 
			 */
			
			int con,
		
			  /**
			 * \param name Value of the name. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putconname is null");
      p_putconname ( native_task,con,name);
  }




/** \code{Task.putconsolutioni} --- Sets the primal and dual solution information for a single constraint.



*/
	public synchronized
  void putconsolutioni (
		
			  /**
			 * \param con Index of the constraint. 
			 */
			
			int con,
		
			  /**
			 * \param solType Selects a solution. 
			 */
			
			soltype solType,
		
			  /**
			 * \param sk Status key of the constraint. 
			 */
			
			stakey sk,
		
			  /**
			 * \param slc Dual variable associated with the lower bound. 
			 */
			
			double slc,
		
			  /**
			 * \param suc Dual variable associated with the upper bound. 
			 */
			
			double suc,
		
			  /**
			 * \param xc Primal constraint activity. 
			 */
			
			double xc
		) throws Error
  {
      p_putconsolutioni ( native_task,con,solType.getValue(),sk.getValue(),slc,suc,xc);
  }




/** \code{Task.putcslice} --- Modifies a block of adjacent c coefficients.

Modifies a slice of the linear term in the objective.

*/
	public synchronized
  void putcslice (
		
			  /**
			 * \param first First element of c that should be modified. 
			 */
			
			int first,
		
			  /**
			 * \param last Last element of c plus one. 
			 */
			
			int last,
		
			  /**
			 * \param slice New objective coefficients. 
			 */
			
			double[] slice
		) throws Error
  {
// slice needs at least last-first values. For example, first 0 and last 10 need 10.
if (slice == null)
  throw new NullPointerException("Argument slice in putcslice is null");
if ( slice != null && slice.length < last-first )
{
throw new ArrayLengthException("putcslice","slice");
}
      p_putcslice ( native_task,first,last,slice);
  }




/** \code{Task.putdjc} --- Inputs a disjunctive constraint.



*/
	public synchronized
  void putdjc (
		
			  /**
			 * \param djcIndex Constraint index (an integer between 0 and \seeparam{maxnumdjc}). 
			 */
			
			long djcIndex,
		
			  /**
			 * \param domidxlist Indices of domains for AFEs. 
			 */
			
			long[] domidxlist,
		
			  /**
			 * \param afeidxlist AFEs indices. 
			 */
			
			long[] afeidxlist,
		
			  /**
			 * \param b Constant term. 
			 */
			
			double[] b,
		
			  /**
			 * \param termsizelist Number of affine expressions in OR terms. 
			 */
			
			long[] termsizelist
		) throws Error
  {
	  // Each list is sized on its own here: numdomain from domidxlist, numafe from afeidxlist,
	  // numterm from termsizelist. No cross-check between the lists is made in Java.
	  long numdomain = -1;
	  
	    if ( domidxlist != null )
	    {
	      if ( numdomain < 0 )
	      {
	        numdomain = domidxlist.length;
	      }
	      else if ( numdomain != domidxlist.length )
	      {
	        throw new ArrayLengthException("putdjc","domidxlist");
	      }
	    }

if (domidxlist == null)
  throw new NullPointerException("Argument domidxlist in putdjc is null");
	  long numafe = -1;
	  
	    if ( afeidxlist != null )
	    {
	      if ( numafe < 0 )
	      {
	        numafe = afeidxlist.length;
	      }
	      else if ( numafe != afeidxlist.length )
	      {
	        throw new ArrayLengthException("putdjc","afeidxlist");
	      }
	    }

if (afeidxlist == null)
  throw new NullPointerException("Argument afeidxlist in putdjc is null");
// b may be null. When it is given, it needs at least numafe entries, one constant for each listed
// affine expression. If b is null, null is passed to the native side.
if ( b != null && b.length < numafe )
{
throw new ArrayLengthException("putdjc","b");
}
	  long numterm = -1;
	  
	    if ( termsizelist != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = termsizelist.length;
	      }
	      else if ( numterm != termsizelist.length )
	      {
	        throw new ArrayLengthException("putdjc","termsizelist");
	      }
	    }

if (termsizelist == null)
  throw new NullPointerException("Argument termsizelist in putdjc is null");
      p_putdjc ( native_task,djcIndex,numdomain,domidxlist,numafe,afeidxlist,b,numterm,termsizelist);
  }




/** \code{Task.putdjcname} --- Sets the name of a disjunctive constraint.



*/
	public synchronized
  void putdjcname (
		
			  /**
			 * \param djcIndex Index of the disjunctive constraint. 
			 */
			
			long djcIndex,
		
			  /**
			 * \param name The name which should be assigned to the disjunctive constraint. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putdjcname is null");
      p_putdjcname ( native_task,djcIndex,name);
  }




/** \code{Task.putdjcslice} --- Inputs disjunctive constraints.



*/
	public synchronized
  void putdjcslice (
		
			  /**
			 * \param first Index of first disjunctive constraint. 
			 */
			
			long first,
		
			  /**
			 * \param last Index of last disjunctive constraint, plus one. 
			 */
			
			long last,
		
			  /**
			 * \param domidxlist Indices of domains for AFEs. 
			 */
			
			long[] domidxlist,
		
			  /**
			 * \param afeidxlist AFEs indices. 
			 */
			
			long[] afeidxlist,
		
			  /**
			 * \param b Constant term. 
			 */
			
			double[] b,
		
			  /**
			 * \param termsizelist Number of affine expressions in OR terms. 
			 */
			
			long[] termsizelist,
		
			  /**
			 * \param termsindjc Number of OR terms in disjunctive constraints. 
			 */
			
			long[] termsindjc
		) throws Error
  {
	  // Sizing works as in putdjc. numdomain, numafe and numterm each come from their own list.
	  long numdomain = -1;
	  
	    if ( domidxlist != null )
	    {
	      if ( numdomain < 0 )
	      {
	        numdomain = domidxlist.length;
	      }
	      else if ( numdomain != domidxlist.length )
	      {
	        throw new ArrayLengthException("putdjcslice","domidxlist");
	      }
	    }

if (domidxlist == null)
  throw new NullPointerException("Argument domidxlist in putdjcslice is null");
	  long numafe = -1;
	  
	    if ( afeidxlist != null )
	    {
	      if ( numafe < 0 )
	      {
	        numafe = afeidxlist.length;
	      }
	      else if ( numafe != afeidxlist.length )
	      {
	        throw new ArrayLengthException("putdjcslice","afeidxlist");
	      }
	    }

if (afeidxlist == null)
  throw new NullPointerException("Argument afeidxlist in putdjcslice is null");
// The optional b must cover every affine expression in afeidxlist.
if ( b != null && b.length < numafe )
{
throw new ArrayLengthException("putdjcslice","b");
}
	  long numterm = -1;
	  
	    if ( termsizelist != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = termsizelist.length;
	      }
	      else if ( numterm != termsizelist.length )
	      {
	        throw new ArrayLengthException("putdjcslice","termsizelist");
	      }
	    }

if (termsizelist == null)
  throw new NullPointerException("Argument termsizelist in putdjcslice is null");
if (termsindjc == null)
  throw new NullPointerException("Argument termsindjc in putdjcslice is null");
// termsindjc has one count for each disjunctive constraint in the range from first up to, but not
// including, last.
if ( termsindjc != null && termsindjc.length < last-first )
{
throw new ArrayLengthException("putdjcslice","termsindjc");
}
      p_putdjcslice ( native_task,first,last,numdomain,domidxlist,numafe,afeidxlist,b,numterm,termsizelist,termsindjc);
  }




/** \code{Task.putdomainname} --- Sets the name of a domain.



*/
	public synchronized
  void putdomainname (
		
			  /**
			 * \param domain Index of a domain (an integer between 0 and the number of domains minus one). 
			 */
			
			long domain,
		
			  /**
			 * \param name The name which should be assigned to the given domain. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putdomainname is null");
      p_putdomainname ( native_task,domain,name);
  }




/** \code{Task.putdouparam} --- Sets a double parameter.

Sets a double parameter of the task.

*/
	public synchronized
  void putdouparam (
		
			  /**
			 * \param param Which parameter. 
			 */
			
			dparam param,
		
			  /**
			 * \param value Parameter value. 
			 */
			
			double value
		) throws Error
  {
      p_putdouparam ( native_task,param.getValue(),value);
  }




/** \code{Task.putintparam} --- Sets an integer parameter.

Sets an integer parameter of the task.

*/
	public synchronized
  void putintparam (
		
			  /**
			 * \param param Which parameter. 
			 */
			
			iparam param,
		
			  /**
			 * \param value Parameter value. 
			 */
			
			int value
		) throws Error
  {
      p_putintparam ( native_task,param.getValue(),value);
  }




/** \code{Task.putmaxnumacc} --- Modifies the number of preallocated affine conic constraints.



*/
	public synchronized
  void putmaxnumacc (
		
			  /**
			 * \param maxnum Number of preallocated affine conic constraints. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumacc ( native_task,maxnum);
  }




/** \code{Task.putmaxnumafe} --- Modifies the number of preallocated affine expressions in the affine expression store.



*/
	public synchronized
  void putmaxnumafe (
		
			  /**
			 * \param maxnum Number of affine expressions which is **at least** stored in the affine expression store. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumafe ( native_task,maxnum);
  }




/** \code{Task.putmaxnumanz} --- Sets the size of the preallocated storage for the linear coefficients in A.

*/
	public synchronized
  void putmaxnumanz (
		
			  /**
			 * \param maxnum New size of the storage reserved for storing the linear coefficients. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumanz ( native_task,maxnum);
  }




/** \code{Task.putmaxnumbarvar} --- Sets the number of preallocated symmetric matrix variables.

Sets the number of preallocated symmetric matrix variables in the task.

*/
	public synchronized
  void putmaxnumbarvar (
		
			  /**
			 * \param maxnum Number of preallocated symmetric matrix variables. 
			 */
			
			int maxnum
		) throws Error
  {
      p_putmaxnumbarvar ( native_task,maxnum);
  }




/** \code{Task.putmaxnumcon} --- Sets the number of preallocated constraints in the optimization task.

Sets the number of preallocated constraints in the optimization task.

*/
	public synchronized
  void putmaxnumcon (
		
			  /**
			 * \param maxnum Number of preallocated constraints in the optimization task. 
			 */
			
			int maxnum
		) throws Error
  {
      p_putmaxnumcon ( native_task,maxnum);
  }




/** \code{Task.putmaxnumcone} --- Sets the number of preallocated conic constraints.


*/
	public synchronized
  void putmaxnumcone (
		
			  /**
			 * \param maxnum Number of preallocated conic constraints in the optimization task. 
			 */
			
			int maxnum
		) throws Error
  {
      p_putmaxnumcone ( native_task,maxnum);
  }




/** \code{Task.putmaxnumdjc} --- Modifies the number of predefined disjunctive constraints.



*/
	public synchronized
  void putmaxnumdjc (
		
			  /**
			 * \param maxnum Number of disjunctive constraints which are **at least** to be stored. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumdjc ( native_task,maxnum);
  }




/** \code{Task.putmaxnumdomain} --- Modifies the number of predefined domains.



*/
	public synchronized
  void putmaxnumdomain (
		
			  /**
			 * \param maxnum Number of domains which are **at least** to be stored. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumdomain ( native_task,maxnum);
  }




/** \code{Task.putmaxnumqnz} --- Sets the number of non--zero elements preallocated in quadratic coefficient matrices.

*/
	public synchronized
  void putmaxnumqnz (
		
			  /**
			 * \param maxnum Number of non--zeros preallocated for quadratic terms in objective and constraints. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumqnz ( native_task,maxnum);
  }




/** \code{Task.putmaxnumvar} --- Sets the number of preallocated variables in the optimization task.

Sets the number of preallocated variables in the optimization task.

*/
	public synchronized
  void putmaxnumvar (
		
			  /**
			 * \param maxnum Number of preallocated variables in the optimization task. 
			 */
			
			int maxnum
		) throws Error
  {
      p_putmaxnumvar ( native_task,maxnum);
  }




/** \code{Task.putnadouparam} --- Sets a double parameter.



*/
	public synchronized
  void putnadouparam (
		
			  /**
			 * \param paramname Name of a parameter. 
			 */
			
			String paramname,
		
			  /**
			 * \param paramvalue Value of the parameter. 
			 */
			
			double paramvalue
		) throws Error
  {
      // No null check is made on paramname here, so a null value is handed straight to the native
      // call.
      p_putnadouparam ( native_task,paramname,paramvalue);
  }




/** \code{Task.putnaintparam} --- Sets an integer parameter.



*/
	public synchronized
  void putnaintparam (
		
			  /**
			 * \param paramname Name of a parameter. 
			 */
			
			String paramname,
		
			  /**
			 * \param paramvalue Value of the parameter. 
			 */
			
			int paramvalue
		) throws Error
  {
      p_putnaintparam ( native_task,paramname,paramvalue);
  }




/** \code{Task.putnastrparam} --- Sets a string parameter.

Sets a string parameter of the task, where the name of the parameter is given as a string.

*/
	public synchronized
  void putnastrparam (
		
			  /**
			 * \param paramname Name of a parameter. 
			 */
			
			String paramname,
		
			  /**
			 * \param paramvalue Value of the parameter. 
			 */
			
			String paramvalue
		) throws Error
  {
      // Neither string is checked for null here. Both go straight to the native call.
      p_putnastrparam ( native_task,paramname,paramvalue);
  }




/** \code{Task.putobjname} --- Assigns a new name to the objective.

Sets the name of the objective.

*/
	public synchronized
  void putobjname (
		
			  /**
			 * \param objname Name of the objective. 
			 */
			
			String objname
		) throws Error
  {
      // A null objname is not rejected on the Java side.
      p_putobjname ( native_task,objname);
  }




/** \code{Task.putobjsense} --- Sets the objective sense.

Sets the objective sense of the task.

*/
	public synchronized
  void putobjsense (
		
			  /**
			 * \param sense The objective sense of the task 
			 */
			
			objsense sense
		) throws Error
  {
      p_putobjsense ( native_task,sense.getValue());
  }




/** \code{Task.putoptserverhost} --- Specify an OptServer for remote optimization.

Specify an OptServer for remote optimization.

*/
	public synchronized
  void putoptserverhost (
		
			  /**
			 * \param host A URL specifying an OptServer. 
			 */
			
			String host
		) throws Error
  {
if (host == null)
  throw new NullPointerException("Argument host in putoptserverhost is null");
      p_putoptserverhost ( native_task,host);
  }




/** \code{Task.putparam} --- Modifies a parameter value.

Modifies the parameter corresponding to the string parname.

*/
	public synchronized
  void putparam (
		
			  /**
			 * \param parname Parameter name. 
			 */
			
			String parname,
		
			  /**
			 * \param parvalue Parameter value. 
			 */
			
			String parvalue
		) throws Error
  {
      // Both strings go through unchecked. How the value string is parsed is up to the task.
      p_putparam ( native_task,parname,parvalue);
  }




/** \code{Task.putqcon} --- Replaces all quadratic terms in constraints.

Replaces all quadratic entries in the constraints. The lists qcsubi, qcsubj and qcval must all have the same length.

*/
	public synchronized
  void putqcon (
		
			  /**
			 * \param qcsubk Constraint indexes. 
			 */
			
			int[] qcsubk,
		
			  /**
			 * \param qcsubi Row subscripts of the entries. 
			 */
			
			int[] qcsubi,
		
			  /**
			 * \param qcsubj Column subscripts of the entries. 
			 */
			
			int[] qcsubj,
		
			  /**
			 * \param qcval Coefficient values of the entries. 
			 */
			
			double[] qcval
		) throws Error
  {
	  // qcsubk is not part of this length agreement. Only qcsubi, qcval and qcsubj must match one
	  // another, and qcsubk is only checked for null. A shorter qcsubk therefore reaches the
	  // native call with numqcnz larger than its length.
	  int numqcnz = -1;
	  
	    if ( qcsubi != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcsubi.length;
	      }
	      else if ( numqcnz != qcsubi.length )
	      {
	        throw new ArrayLengthException("putqcon","qcsubi");
	      }
	    }
	    if ( qcval != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcval.length;
	      }
	      else if ( numqcnz != qcval.length )
	      {
	        throw new ArrayLengthException("putqcon","qcval");
	      }
	    }
	    if ( qcsubj != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcsubj.length;
	      }
	      else if ( numqcnz != qcsubj.length )
	      {
	        throw new ArrayLengthException("putqcon","qcsubj");
	      }
	    }

if (qcsubk == null)
  throw new NullPointerException("Argument qcsubk in putqcon is null");
if (qcsubi == null)
  throw new NullPointerException("Argument qcsubi in putqcon is null");
if (qcsubj == null)
  throw new NullPointerException("Argument qcsubj in putqcon is null");
if (qcval == null)
  throw new NullPointerException("Argument qcval in putqcon is null");
      p_putqcon ( native_task,numqcnz,qcsubk,qcsubi,qcsubj,qcval);
  }




/** \code{Task.putqconk} --- Replaces all quadratic terms in a constraint.

Replaces all quadratic terms in constraint k. Removes all the existing terms.

*/
	public synchronized
  void putqconk (
		
			  /**
			 * \param k The constraint in which the new elements are to be inserted. 
			 */
			
			int k,
		
			  /**
			 * \param qcsubi Row subscripts of the entries. 
			 */
			
			int[] qcsubi,
		
			  /**
			 * \param qcsubj Column subscripts of the entries. 
			 */
			
			int[] qcsubj,
		
			  /**
			 * \param qcval Coefficient values of the entries. 
			 */
			
			double[] qcval
		) throws Error
  {
	  // qcsubi, qcval and qcsubj must share one length, which becomes numqcnz.
	  int numqcnz = -1;
	  
	    if ( qcsubi != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcsubi.length;
	      }
	      else if ( numqcnz != qcsubi.length )
	      {
	        throw new ArrayLengthException("putqconk","qcsubi");
	      }
	    }
	    if ( qcval != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcval.length;
	      }
	      else if ( numqcnz != qcval.length )
	      {
	        throw new ArrayLengthException("putqconk","qcval");
	      }
	    }
	    if ( qcsubj != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcsubj.length;
	      }
	      else if ( numqcnz != qcsubj.length )
	      {
	        throw new ArrayLengthException("putqconk","qcsubj");
	      }
	    }

if (qcsubi == null)
  throw new NullPointerException("Argument qcsubi in putqconk is null");
if (qcsubj == null)
  throw new NullPointerException("Argument qcsubj in putqconk is null");
if (qcval == null)
  throw new NullPointerException("Argument qcval in putqconk is null");
    // Repeats the length check that the loop above already made, and always names qcsubi in the
    // exception whichever array is off, so the message says nothing about which one differs.
    if ( qcsubi.length != qcsubj.length ||
        qcsubi.length != qcval.length)
    {
      throw new ArrayLengthException("putqconk",
          "qcsubi");
    }
      p_putqconk ( native_task,k,numqcnz,qcsubi,qcsubj,qcval);
  }




/** \code{Task.putqobj} --- Replaces all quadratic terms in the objective.

Replaces all quadratic terms in the objective.

*/
	public synchronized
  void putqobj (
		
			  /**
			 * \param qosubi Row subscripts of the entries. 
			 */
			
			int[] qosubi,
		
			  /**
			 * \param qosubj Column subscripts of the entries. 
			 */
			
			int[] qosubj,
		
			  /**
			 * \param qoval Coefficient values of the entries. 
			 */
			
			double[] qoval
		) throws Error
  {
	  // The three objective lists must share one length, checked in the order qoval, qosubj,
	  // qosubi.
	  int numqonz = -1;
	  
	    if ( qoval != null )
	    {
	      if ( numqonz < 0 )
	      {
	        numqonz = qoval.length;
	      }
	      else if ( numqonz != qoval.length )
	      {
	        throw new ArrayLengthException("putqobj","qoval");
	      }
	    }
	    if ( qosubj != null )
	    {
	      if ( numqonz < 0 )
	      {
	        numqonz = qosubj.length;
	      }
	      else if ( numqonz != qosubj.length )
	      {
	        throw new ArrayLengthException("putqobj","qosubj");
	      }
	    }
	    if ( qosubi != null )
	    {
	      if ( numqonz < 0 )
	      {
	        numqonz = qosubi.length;
	      }
	      else if ( numqonz != qosubi.length )
	      {
	        throw new ArrayLengthException("putqobj","qosubi");
	      }
	    }

if (qosubi == null)
  throw new NullPointerException("Argument qosubi in putqobj is null");
if (qosubj == null)
  throw new NullPointerException("Argument qosubj in putqobj is null");
if (qoval == null)
  throw new NullPointerException("Argument qoval in putqobj is null");
    // Repeats the length check of the loop above; the exception always names qosubi, even when
    // qosubj or qoval is the array that differs.
    if ( qosubi.length != qosubj.length ||
        qosubi.length != qoval.length)
    {
      throw new ArrayLengthException("putqobj",
          "qosubi");
    }
      p_putqobj ( native_task,numqonz,qosubi,qosubj,qoval);
  }




/** \code{Task.putqobjij} --- Replaces one coefficient in the quadratic term in the objective.

Replaces one coefficient in the quadratic term, \f$Q\f$, of the objective.

*/
	public synchronized
  void putqobjij (
		
			  /**
			 * \param i Row index for the new element. 
			 */
			
			int i,
		
			  /**
			 * \param j Column index for the new element. 
			 */
			
			int j,
		
			  /**
			 * \param qoval New coefficient in the quadratic term. 
			 */
			
			double qoval
		) throws Error
  {
      p_putqobjij ( native_task,i,j,qoval);
  }




/** \code{Task.putskc} --- Sets the status keys for all constraints.

Sets the status keys for the constraints.

*/
	public synchronized
  void putskc (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param skc Status keys for the constraints. 
			 */
			
			stakey[] skc
		) throws Error
  {
if (skc == null)
  throw new NullPointerException("Argument skc in putskc is null");
	    // skc must cover every constraint currently in the task. The count is read from the task
	    // at call time, so it reflects any constraints added before this call.
	    int[] tmp = new int[1];
	    p_getnumcon (native_task,tmp);
	    if ( skc != null && skc.length <  tmp[0] )
	    {
	      throw new ArrayLengthException("putskc","skc");
	    }

// Every element is converted to its integer value, and a null key throws here.
int[] tmp_skc = null;
if (skc != null)
{
  tmp_skc = new int[skc.length];
  for (int __tmp_var__ = 0; __tmp_var__ < skc.length; __tmp_var__++)
    tmp_skc[__tmp_var__] = skc[__tmp_var__].getValue();
}
      p_putskc ( native_task,whichsol.getValue(),tmp_skc);
  }




/** \code{Task.putskcslice} --- Sets the status keys for a slice of the constraints.

Sets the status keys for a slice of the constraints.

*/
	public synchronized
  void putskcslice (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param first First index in the sequence. 
			 */
			
			int first,
		
			  /**
			 * \param last Last index plus 1 in the sequence. 
			 */
			
			int last,
		
			  /**
			 * \param skc Status keys for the constraints. 
			 */
			
			stakey[] skc
		) throws Error
  {
// Unlike the other slice setters, skc is not checked for null here. A null skc skips both the
// length check and the conversion, and reaches the native call as null.
if ( skc != null && skc.length < last-first )
{
throw new ArrayLengthException("putskcslice","skc");
}
int[] tmp_skc = null;
if (skc != null)
{
  tmp_skc = new int[skc.length];
  for (int __tmp_var__ = 0; __tmp_var__ < skc.length; __tmp_var__++)
    tmp_skc[__tmp_var__] = skc[__tmp_var__].getValue();
}
      p_putskcslice ( native_task,whichsol.getValue(),first,last,tmp_skc);
  }




/** \code{Task.putskx} --- Sets the status keys for the scalar variables.

Sets the status keys for the scalar variables.

*/
	public synchronized
  void putskx (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param skx Status keys for the variables. 
			 */
			
			stakey[] skx
		) throws Error
  {
if (skx == null)
  throw new NullPointerException("Argument skx in putskx is null");
	    // skx must hold at least one key for each scalar variable the task has right now.
	    int[] tmp = new int[1];
	    p_getnumvar (native_task,tmp);
	    if ( skx != null && skx.length <  tmp[0] )
	    {
	      throw new ArrayLengthException("putskx","skx");
	    }

int[] tmp_skx = null;
if (skx != null)
{
  tmp_skx = new int[skx.length];
  for (int __tmp_var__ = 0; __tmp_var__ < skx.length; __tmp_var__++)
    tmp_skx[__tmp_var__] = skx[__tmp_var__].getValue();
}
      p_putskx ( native_task,whichsol.getValue(),tmp_skx);
  }




/** \code{Task.putskxslice} --- Sets the status keys for the scalar variables.

Sets the status keys for a slice of the variables.

*/
	public synchronized
  void putskxslice (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param first First index in the sequence. 
			 */
			
			int first,
		
			  /**
			 * \param last Last index plus 1 in the sequence. 
			 */
			
			int last,
		
			  /**
			 * \param skx Status keys for the variables. 
			 */
			
			stakey[] skx
		) throws Error
  {
if (skx == null)
  throw new NullPointerException("Argument skx in putskxslice is null");
// skx needs at least last-first keys, one for each variable in the range from first up to, but not
// including, last.
if ( skx != null && skx.length < last-first )
{
throw new ArrayLengthException("putskxslice","skx");
}
int[] tmp_skx = null;
if (skx != null)
{
  tmp_skx = new int[skx.length];
  for (int __tmp_var__ = 0; __tmp_var__ < skx.length; __tmp_var__++)
    tmp_skx[__tmp_var__] = skx[__tmp_var__].getValue();
}
      p_putskxslice ( native_task,whichsol.getValue(),first,last,tmp_skx);
  }




/** \code{Task.putslc} --- Sets the slc vector for one solution.

Sets the slc values of all constraints.

*/
	public synchronized
  void putslc (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param slc Values of slc, one per constraint. 
			 */
			
			double[] slc
		) throws Error
  {
if (slc == null)
  throw new NullPointerException("Argument slc in putslc is null");
	    // slc needs one value for each constraint currently in the task. Extra trailing entries
	    // are allowed.
	    int[] tmp = new int[1];
	    p_getnumcon (native_task,tmp);
	    if ( slc != null && slc.length <  tmp[0] )
	    {
	      throw new ArrayLengthException("putslc","slc");
	    }

      p_putslc ( native_task,whichsol.getValue(),slc);
  }

  /**
   * Writes the slc part of a solution for the index range first..last, with last exclusive.
   */
  public synchronized void putslcslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] slc) throws Error {
    if (slc == null)
      throw new NullPointerException("Argument slc in putslcslice is null");
    // The array must hold at least last-first entries. For example, first=2 and last=5 need 3
    // entries. Longer arrays pass the check, and only the count is checked against the range. If
    // last is below first, the difference is negative and any array passes.
    if (slc != null && slc.length < (last-first))
      throw new ArrayLengthException("putslcslice","slc");
    p_putslcslice (native_task, whichsol.getValue(), first, last, slc);
  }

  /**
   * Writes slx for every variable of the chosen solution.
   */
  public synchronized void putslx (soltype whichsol,
                                   double[] slx) throws Error {
    if (slx == null)
      throw new NullPointerException("Argument slx in putslx is null");
    // The variable count is read from the native task at call time, so it reflects variables added
    // or removed earlier. A one-element array receives the value.
    int[] _numvar = new int[1];
    p_getnumvar (native_task,_numvar);
    // The array needs at least numvar entries. Extra trailing entries pass the check.
    if (slx != null && slx.length < _numvar[0])
      throw new ArrayLengthException("putslx","slx");
    p_putslx (native_task, whichsol.getValue(), slx);
  }

  public synchronized void putslxslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] slx) throws Error {
    if (slx == null)
      throw new NullPointerException("Argument slx in putslxslice is null");
    if (slx != null && slx.length < (last-first))
      throw new ArrayLengthException("putslxslice","slx");
    p_putslxslice (native_task, whichsol.getValue(), first, last, slx);
  }

  /**
   * The array needs at least as many entries as the task has variables, read at call time.
   */
  public synchronized void putsnx (soltype whichsol,
                                   double[] sux) throws Error {
    if (sux == null)
      throw new NullPointerException("Argument sux in putsnx is null");
    int[] _numvar = new int[1];
    p_getnumvar (native_task,_numvar);
    if (sux != null && sux.length < _numvar[0])
      throw new ArrayLengthException("putsnx","sux");
    p_putsnx (native_task, whichsol.getValue(), sux);
  }

  public synchronized void putsnxslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] snx) throws Error {
    if (snx == null)
      throw new NullPointerException("Argument snx in putsnxslice is null");
    if (snx != null && snx.length < (last-first))
      throw new ArrayLengthException("putsnxslice","snx");
    p_putsnxslice (native_task, whichsol.getValue(), first, last, snx);
  }

  /**
   * Writes a complete solution. The stakey arrays are turned into their int codes before the
   * native call.
   */
  public synchronized void putsolution (soltype whichsol,
                                        stakey[] skc,
                                        stakey[] skx,
                                        stakey[] skn,
                                        double[] xc,
                                        double[] xx,
                                        double[] y,
                                        double[] slc,
                                        double[] suc,
                                        double[] slx,
                                        double[] sux,
                                        double[] snx) throws Error {
    // A null stakey array stays null and is passed on as null. A non-null array is copied element
    // by element, so a null element throws NullPointerException before anything is written.
    int[] _skc_1 = null;
    if (skc != null) {
      _skc_1 = new int[skc.length];
      for (int _tmp_skc_2 = 0; _tmp_skc_2 < skc.length; _tmp_skc_2++) 
        _skc_1[_tmp_skc_2] = skc[_tmp_skc_2].getValue();
    }
    int[] _skx_3 = null;
    if (skx != null) {
      _skx_3 = new int[skx.length];
      for (int _tmp_skx_4 = 0; _tmp_skx_4 < skx.length; _tmp_skx_4++) 
        _skx_3[_tmp_skx_4] = skx[_tmp_skx_4].getValue();
    }
    int[] _skn_5 = null;
    if (skn != null) {
      _skn_5 = new int[skn.length];
      for (int _tmp_skn_6 = 0; _tmp_skn_6 < skn.length; _tmp_skn_6++) 
        _skn_5[_tmp_skn_6] = skn[_tmp_skn_6].getValue();
    }
    // Unlike the single-vector setters, this method checks neither the nullness nor the length of
    // the double arrays in Java.
    p_putsolution (native_task, whichsol.getValue(), _skc_1, _skx_3, _skn_5, xc, xx, y, slc, suc, slx, sux, snx);
  }

  /**
   * Same conversion as putsolution, with one more vector, doty, passed through unchanged.
   */
  public synchronized void putsolutionnew (soltype whichsol,
                                           stakey[] skc,
                                           stakey[] skx,
                                           stakey[] skn,
                                           double[] xc,
                                           double[] xx,
                                           double[] y,
                                           double[] slc,
                                           double[] suc,
                                           double[] slx,
                                           double[] sux,
                                           double[] snx,
                                           double[] doty) throws Error {
    // Null stays null. Each element is converted with getValue, so a null entry throws before the
    // native call.
    int[] _skc_1 = null;
    if (skc != null) {
      _skc_1 = new int[skc.length];
      for (int _tmp_skc_2 = 0; _tmp_skc_2 < skc.length; _tmp_skc_2++) 
        _skc_1[_tmp_skc_2] = skc[_tmp_skc_2].getValue();
    }
    int[] _skx_3 = null;
    if (skx != null) {
      _skx_3 = new int[skx.length];
      for (int _tmp_skx_4 = 0; _tmp_skx_4 < skx.length; _tmp_skx_4++) 
        _skx_3[_tmp_skx_4] = skx[_tmp_skx_4].getValue();
    }
    int[] _skn_5 = null;
    if (skn != null) {
      _skn_5 = new int[skn.length];
      for (int _tmp_skn_6 = 0; _tmp_skn_6 < skn.length; _tmp_skn_6++) 
        _skn_5[_tmp_skn_6] = skn[_tmp_skn_6].getValue();
    }
    p_putsolutionnew (native_task, whichsol.getValue(), _skc_1, _skx_3, _skn_5, xc, xx, y, slc, suc, slx, sux, snx, doty);
  }

  /**
   * Sets the y value of the single constraint i in the chosen solution. No index check is done in
   * Java.
   */
  public synchronized void putsolutionyi (int i,
                                          soltype whichsol,
                                          double y) throws Error {
    p_putsolutionyi (native_task, i, whichsol.getValue(), y);
  }

  public synchronized void putstrparam (sparam param,
                                        String parvalue) throws Error {
    p_putstrparam (native_task, param.getValue(), parvalue);
  }

  /**
   * The suc vector covers constraints, so its length is checked against numcon, not numvar.
   */
  public synchronized void putsuc (soltype whichsol,
                                   double[] suc) throws Error {
    if (suc == null)
      throw new NullPointerException("Argument suc in putsuc is null");
    // The constraint count is queried from the native task at call time.
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (suc != null && suc.length < _numcon[0])
      throw new ArrayLengthException("putsuc","suc");
    p_putsuc (native_task, whichsol.getValue(), suc);
  }

  public synchronized void putsucslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] suc) throws Error {
    if (suc == null)
      throw new NullPointerException("Argument suc in putsucslice is null");
    if (suc != null && suc.length < (last-first))
      throw new ArrayLengthException("putsucslice","suc");
    p_putsucslice (native_task, whichsol.getValue(), first, last, suc);
  }

  public synchronized void putsux (soltype whichsol,
                                   double[] sux) throws Error {
    if (sux == null)
      throw new NullPointerException("Argument sux in putsux is null");
    int[] _numvar = new int[1];
    p_getnumvar (native_task,_numvar);
    if (sux != null && sux.length < _numvar[0])
      throw new ArrayLengthException("putsux","sux");
    p_putsux (native_task, whichsol.getValue(), sux);
  }

  public synchronized void putsuxslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] sux) throws Error {
    if (sux == null)
      throw new NullPointerException("Argument sux in putsuxslice is null");
    if (sux != null && sux.length < (last-first))
      throw new ArrayLengthException("putsuxslice","sux");
    p_putsuxslice (native_task, whichsol.getValue(), first, last, sux);
  }

  public synchronized void puttaskname (String taskname) throws Error {
    p_puttaskname (native_task, taskname);
  }

  public synchronized void putvarbound (int j,
                                        boundkey bk,
                                        double bl,
                                        double bu) throws Error {
    p_putvarbound (native_task, j, bk.getValue(), bl, bu);
  }

  /**
   * Sets bounds for the variables listed in sub. All four arrays must have the same length, and
   * that length becomes the count passed to the native side.
   */
  public synchronized void putvarboundlist (int[] sub,
                                            boundkey[] bkx,
                                            double[] blx,
                                            double[] bux) throws Error {
    // The value -1 means no length is known yet. The first non-null array, checked in the order
    // bux, sub, bkx, blx, sets the length, and each later one must match it. For example, bux of
    // length 2 and sub of length 3 fail on "sub".
    int _tmp_numsub_7 = -1;
    if (bux != null) {
      if (_tmp_numsub_7 < 0) _tmp_numsub_7 = bux.length;
      else if (_tmp_numsub_7 != bux.length) throw new ArrayLengthException("putvarboundlist","bux");
    }
    if (sub != null) {
      if (_tmp_numsub_7 < 0) _tmp_numsub_7 = sub.length;
      else if (_tmp_numsub_7 != sub.length) throw new ArrayLengthException("putvarboundlist","sub");
    }
    if (bkx != null) {
      if (_tmp_numsub_7 < 0) _tmp_numsub_7 = bkx.length;
      else if (_tmp_numsub_7 != bkx.length) throw new ArrayLengthException("putvarboundlist","bkx");
    }
    if (blx != null) {
      if (_tmp_numsub_7 < 0) _tmp_numsub_7 = blx.length;
      else if (_tmp_numsub_7 != blx.length) throw new ArrayLengthException("putvarboundlist","blx");
    }
    // Null checks come after the length agreement. A call with mismatched lengths therefore
    // reports ArrayLengthException even when another array is null.
    if (sub == null)
      throw new NullPointerException("Argument sub in putvarboundlist is null");
    if (bkx == null)
      throw new NullPointerException("Argument bkx in putvarboundlist is null");
    // Bound keys are passed to the native side as int codes. A null element throws
    // NullPointerException here.
    int[] _bkx_9 = null;
    if (bkx != null) {
      _bkx_9 = new int[bkx.length];
      for (int _tmp_bkx_10 = 0; _tmp_bkx_10 < bkx.length; _tmp_bkx_10++) 
        _bkx_9[_tmp_bkx_10] = bkx[_tmp_bkx_10].getValue();
    }
    if (blx == null)
      throw new NullPointerException("Argument blx in putvarboundlist is null");
    if (bux == null)
      throw new NullPointerException("Argument bux in putvarboundlist is null");
    // The count equals the common length of the four arrays. An empty sub gives a count of 0.
    p_putvarboundlist (native_task, _tmp_numsub_7, sub, _bkx_9, blx, bux);
  }

  /**
   * Applies one bound key and one pair of bounds to every variable index in sub.
   */
  public synchronized void putvarboundlistconst (int[] sub,
                                                 boundkey bk,
                                                 double bl,
                                                 double bu) throws Error {
    // With only one array, the count is simply sub.length.
    int _tmp_numsub_11 = -1;
    if (sub != null) {
      if (_tmp_numsub_11 < 0) _tmp_numsub_11 = sub.length;
      else if (_tmp_numsub_11 != sub.length) throw new ArrayLengthException("putvarboundlistconst","sub");
    }
    if (sub == null)
      throw new NullPointerException("Argument sub in putvarboundlistconst is null");
    p_putvarboundlistconst (native_task, _tmp_numsub_11, sub, bk.getValue(), bl, bu);
  }

  /**
   * Sets bounds for the variables first..last, with last exclusive. Each of the three arrays needs
   * at least last-first entries.
   */
  public synchronized void putvarboundslice (int first,
                                             int last,
                                             boundkey[] bk,
                                             double[] bl,
                                             double[] bu) throws Error {
    // The Java parameter is named bk, but the messages say bkx, blx and bux.
    if (bk == null)
      throw new NullPointerException("Argument bkx in putvarboundslice is null");
    if (bk != null && bk.length < (last-first))
      throw new ArrayLengthException("putvarboundslice","bkx");
    // The whole bk array is converted, including any entries beyond last-first.
    int[] _bk_12 = null;
    if (bk != null) {
      _bk_12 = new int[bk.length];
      for (int _tmp_bk_13 = 0; _tmp_bk_13 < bk.length; _tmp_bk_13++) 
        _bk_12[_tmp_bk_13] = bk[_tmp_bk_13].getValue();
    }
    if (bl == null)
      throw new NullPointerException("Argument blx in putvarboundslice is null");
    if (bl != null && bl.length < (last-first))
      throw new ArrayLengthException("putvarboundslice","blx");
    if (bu == null)
      throw new NullPointerException("Argument bux in putvarboundslice is null");
    if (bu != null && bu.length < (last-first))
      throw new ArrayLengthException("putvarboundslice","bux");
    p_putvarboundslice (native_task, first, last, _bk_12, bl, bu);
  }

  /**
   * Applies one bound key and one pair of bounds to every variable in first..last.
   */
  public synchronized void putvarboundsliceconst (int first,
                                                  int last,
                                                  boundkey bk,
                                                  double bl,
                                                  double bu) throws Error {
    p_putvarboundsliceconst (native_task, first, last, bk.getValue(), bl, bu);
  }

  public synchronized void putvarname (int j,
                                       String varname) throws Error {
    if (varname == null)
      throw new NullPointerException("Argument name in putvarname is null");
    p_putvarname (native_task, j, varname);
  }

  /**
   * Writes status key, value and the three dual values for the single variable j in the chosen
   * solution.
   */
  public synchronized void putvarsolutionj (int j,
                                            soltype whichsol,
                                            stakey sk,
                                            double x,
                                            double sl,
                                            double su,
                                            double sn) throws Error {
    p_putvarsolutionj (native_task, j, whichsol.getValue(), sk.getValue(), x, sl, su, sn);
  }

  public synchronized void putvartype (int j,
                                       variabletype vartype) throws Error {
    p_putvartype (native_task, j, vartype.getValue());
  }

  /**
   * Sets the types of the variables in subj. subj and vartype must have equal lengths.
   */
  public synchronized void putvartypelist (int[] subj,
                                           variabletype[] vartype) throws Error {
    // The first non-null array sets the count, and the second must match it. The length check runs
    // before the null checks.
    int _tmp_num_16 = -1;
    if (subj != null) {
      if (_tmp_num_16 < 0) _tmp_num_16 = subj.length;
      else if (_tmp_num_16 != subj.length) throw new ArrayLengthException("putvartypelist","subj");
    }
    if (vartype != null) {
      if (_tmp_num_16 < 0) _tmp_num_16 = vartype.length;
      else if (_tmp_num_16 != vartype.length) throw new ArrayLengthException("putvartypelist","vartype");
    }
    if (subj == null)
      throw new NullPointerException("Argument subj in putvartypelist is null");
    if (vartype == null)
      throw new NullPointerException("Argument vartype in putvartypelist is null");
    // Variable types are passed as int codes. A null element throws NullPointerException.
    int[] _vartype_18 = null;
    if (vartype != null) {
      _vartype_18 = new int[vartype.length];
      for (int _tmp_vartype_19 = 0; _tmp_vartype_19 < vartype.length; _tmp_vartype_19++) 
        _vartype_18[_tmp_vartype_19] = vartype[_tmp_vartype_19].getValue();
    }
    p_putvartypelist (native_task, _tmp_num_16, subj, _vartype_18);
  }

  /**
   * The xc vector is per constraint, so its length is checked against numcon.
   */
  public synchronized void putxc (soltype whichsol,
                                  double[] xc) throws Error {
    if (xc == null)
      throw new NullPointerException("Argument xc in putxc is null");
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (xc != null && xc.length < _numcon[0])
      throw new ArrayLengthException("putxc","xc");
    p_putxc (native_task, whichsol.getValue(), xc);
  }

  public synchronized void putxcslice (soltype whichsol,
                                       int first,
                                       int last,
                                       double[] xc) throws Error {
    if (xc == null)
      throw new NullPointerException("Argument xc in putxcslice is null");
    if (xc != null && xc.length < (last-first))
      throw new ArrayLengthException("putxcslice","xc");
    p_putxcslice (native_task, whichsol.getValue(), first, last, xc);
  }

  /**
   * The xx vector is per variable, so its length is checked against numvar.
   */
  public synchronized void putxx (soltype whichsol,
                                  double[] xx) throws Error {
    if (xx == null)
      throw new NullPointerException("Argument xx in putxx is null");
    int[] _numvar = new int[1];
    p_getnumvar (native_task,_numvar);
    if (xx != null && xx.length < _numvar[0])
      throw new ArrayLengthException("putxx","xx");
    p_putxx (native_task, whichsol.getValue(), xx);
  }

  public synchronized void putxxslice (soltype whichsol,
                                       int first,
                                       int last,
                                       double[] xx) throws Error {
    if (xx == null)
      throw new NullPointerException("Argument xx in putxxslice is null");
    if (xx != null && xx.length < (last-first))
      throw new ArrayLengthException("putxxslice","xx");
    p_putxxslice (native_task, whichsol.getValue(), first, last, xx);
  }

  /**
   * The y vector is per constraint and must have at least numcon entries.
   */
  public synchronized void puty (soltype whichsol,
                                 double[] y) throws Error {
    if (y == null)
      throw new NullPointerException("Argument y in puty is null");
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (y != null && y.length < _numcon[0])
      throw new ArrayLengthException("puty","y");
    p_puty (native_task, whichsol.getValue(), y);
  }

  public synchronized void putyslice (soltype whichsol,
                                      int first,
                                      int last,
                                      double[] y) throws Error {
    if (y == null)
      throw new NullPointerException("Argument y in putyslice is null");
    if (y != null && y.length < (last-first))
      throw new ArrayLengthException("putyslice","y");
    p_putyslice (native_task, whichsol.getValue(), first, last, y);
  }

  public synchronized void readbsolution (String filename,
                                          compresstype compress) throws Error {
    p_readbsolution (native_task, filename, compress.getValue());
  }

  public synchronized void readdata (String filename) throws Error {
    p_readdataautoformat (native_task, filename);
  }

  public synchronized void readdataformat (String filename,
                                           dataformat format,
                                           compresstype compress) throws Error {
    p_readdataformat (native_task, filename, format.getValue(), compress.getValue());
  }

  public synchronized void readjsonsol (String filename) throws Error {
    p_readjsonsol (native_task, filename);
  }

  public synchronized void readjsonstring (String data) throws Error {
    p_readjsonstring (native_task, data);
  }

  public synchronized void readlpstring (String data) throws Error {
    p_readlpstring (native_task, data);
  }

  public synchronized void readopfstring (String data) throws Error {
    p_readopfstring (native_task, data);
  }

  public synchronized void readparamfile (String filename) throws Error {
    p_readparamfile (native_task, filename);
  }

  public synchronized void readptfstring (String data) throws Error {
    p_readptfstring (native_task, data);
  }

  public synchronized void readsolution (soltype whichsol,
                                         String filename) throws Error {
    p_readsolution (native_task, whichsol.getValue(), filename);
  }

  public synchronized void readsolutionfile (String filename) throws Error {
    p_readsolutionfile (native_task, filename);
  }

  public synchronized void readsummary (streamtype whichstream) throws Error {
    p_readsummary (native_task, whichstream.getValue());
  }

  public synchronized void readtask (String filename) throws Error {
    p_readtask (native_task, filename);
  }

  /**
   * The count passed to the native side is subset.length. An empty subset passes a count of 0.
   */
  public synchronized void removebarvars (int[] subset) throws Error {
    int _tmp_num_21 = -1;
    if (subset != null) {
      if (_tmp_num_21 < 0) _tmp_num_21 = subset.length;
      else if (_tmp_num_21 != subset.length) throw new ArrayLengthException("removebarvars","subset");
    }
    if (subset == null)
      throw new NullPointerException("Argument subset in removebarvars is null");
    p_removebarvars (native_task, _tmp_num_21, subset);
  }

  /**
   * The count passed to the native side is subset.length.
   */
  public synchronized void removecones (int[] subset) throws Error {
    int _tmp_num_22 = -1;
    if (subset != null) {
      if (_tmp_num_22 < 0) _tmp_num_22 = subset.length;
      else if (_tmp_num_22 != subset.length) throw new ArrayLengthException("removecones","subset");
    }
    if (subset == null)
      throw new NullPointerException("Argument subset in removecones is null");
    p_removecones (native_task, _tmp_num_22, subset);
  }

  /**
   * The count passed to the native side is subset.length.
   */
  public synchronized void removecons (int[] subset) throws Error {
    int _tmp_num_23 = -1;
    if (subset != null) {
      if (_tmp_num_23 < 0) _tmp_num_23 = subset.length;
      else if (_tmp_num_23 != subset.length) throw new ArrayLengthException("removecons","subset");
    }
    if (subset == null)
      throw new NullPointerException("Argument subset in removecons is null");
    p_removecons (native_task, _tmp_num_23, subset);
  }

  /**
   * The count passed to the native side is subset.length.
   */
  public synchronized void removevars (int[] subset) throws Error {
    int _tmp_num_24 = -1;
    if (subset != null) {
      if (_tmp_num_24 < 0) _tmp_num_24 = subset.length;
      else if (_tmp_num_24 != subset.length) throw new ArrayLengthException("removevars","subset");
    }
    if (subset == null)
      throw new NullPointerException("Argument subset in removevars is null");
    p_removevars (native_task, _tmp_num_24, subset);
  }

  /**
   * The capacities are passed through without checks. The nonzero counts are long, while the
   * others are int.
   */
  public synchronized void resizetask (int maxnumcon,
                                       int maxnumvar,
                                       int maxnumcone,
                                       long maxnumanz,
                                       long maxnumqnz) throws Error {
    p_resizetask (native_task, maxnumcon, maxnumvar, maxnumcone, maxnumanz, maxnumqnz);
  }

  public synchronized void sensitivityreport (streamtype whichstream) throws Error {
    p_sensitivityreport (native_task, whichstream.getValue());
  }

  public synchronized void setdefaults () throws Error {
    p_setdefaults (native_task);
  }

  /**
   * Output form of solutiondef. isdef must have exactly one element, and the result is written
   * into isdef[0].
   */
  public synchronized void solutiondef (soltype whichsol,
                                        boolean[] isdef) throws Error {
    boolean[] _isdef_25 = isdef;
    // A length other than 1 throws before any native call.
    if (isdef.length != 1)
      throw new ArrayLengthException("solutiondef","isdef");
    p_solutiondef (native_task, whichsol.getValue(), _isdef_25);
  }

  /**
   * Returning form. It uses its own one-element buffer, so the caller needs no array.
   */
  public synchronized boolean solutiondef (soltype whichsol) throws Error {
    boolean[] _isdef_1 = new boolean[1];
    p_solutiondef (native_task, whichsol.getValue(), _isdef_1);
    return _isdef_1[0];
  }

  public synchronized void solutionsummary (streamtype whichstream) throws Error {
    p_solutionsummary (native_task, whichstream.getValue());
  }

  /**
   * Output form. sub and val must each have at least numcon entries, read from the native task.
   * numnzout must have exactly one element and receives the output count.
   */
  public synchronized void solvewithbasis (boolean transp,
                                           int numnz,
                                           int[] sub,
                                           double[] val,
                                           int[] numnzout) throws Error {
    if (sub == null)
      throw new NullPointerException("Argument sub in solvewithbasis is null");
    // numcon is queried once for sub and again for val. Both reads happen inside the same
    // synchronized call.
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (sub != null && sub.length < _numcon[0])
      throw new ArrayLengthException("solvewithbasis","sub");
    if (val == null)
      throw new NullPointerException("Argument val in solvewithbasis is null");
    int[] _numcon_26 = new int[1];
    p_getnumcon (native_task,_numcon_26);
    if (val != null && val.length < _numcon_26[0])
      throw new ArrayLengthException("solvewithbasis","val");
    int[] _numnzout_3 = numnzout;
    // numnzout must have length 1. Any other length throws before the native call.
    if (numnzout.length != 1)
      throw new ArrayLengthException("solvewithbasis","numnzout");
    p_solvewithbasis (native_task, transp, numnz, sub, val, _numnzout_3);
  }

  /**
   * Returning form of solvewithbasis. It has the same length rules for sub and val and returns the
   * output count directly.
   */
  public synchronized int solvewithbasis (boolean transp,
                                          int numnz,
                                          int[] sub,
                                          double[] val) throws Error {
    if (sub == null)
      throw new NullPointerException("Argument sub in solvewithbasis is null");
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (sub != null && sub.length < _numcon[0])
      throw new ArrayLengthException("solvewithbasis","sub");
    if (val == null)
      throw new NullPointerException("Argument val in solvewithbasis is null");
    int[] _numcon_27 = new int[1];
    p_getnumcon (native_task,_numcon_27);
    if (val != null && val.length < _numcon_27[0])
      throw new ArrayLengthException("solvewithbasis","val");
    // A one-element buffer collects the count that the native side writes.
    int[] _numnzout_3 = new int[1];
    p_solvewithbasis (native_task, transp, numnz, sub, val, _numnzout_3);
    return _numnzout_3[0];
  }

  /**
   * Parses str into a cone type and stores it in t[0]. t must have at least one element.
   */
  public synchronized void strtoconetype (String str,
                                          conetype[] t) throws Error {
    int[] _t_4 = new int[1];
    p_strtoconetype (native_task, str, _t_4);
    // The native side writes an int code, which fromValue maps back to the enum before it is
    // stored.
    t[0] = conetype.fromValue(_t_4[0]);
  }

  /**
   * Parses str into a status key and stores it in sk[0]. sk must have at least one element.
   */
  public synchronized void strtosk (String str,
                                    stakey[] sk) throws Error {
    int[] _sk_5 = new int[1];
    p_strtosk (native_task, str, _sk_5);
    sk[0] = stakey.fromValue(_sk_5[0]);
  }

  public synchronized void toconic () throws Error {
    p_toconic (native_task);
  }

  public synchronized void updatesolutioninfo (soltype whichsol) throws Error {
    p_updatesolutioninfo (native_task, whichsol.getValue());
  }

  public synchronized void writebsolution (String filename,
                                           compresstype compress) throws Error {
    p_writebsolution (native_task, filename, compress.getValue());
  }

  public synchronized void writedata (String filename) throws Error {
    p_writedata (native_task, filename);
  }

  public synchronized void writejsonsol (String filename) throws Error {
    p_writejsonsol (native_task, filename);
  }

  public synchronized void writeparamfile (String filename) throws Error {
    p_writeparamfile (native_task, filename);
  }

  public synchronized void writesolution (soltype whichsol,
                                          String filename) throws Error {
    p_writesolution (native_task, whichsol.getValue(), filename);
  }

  public synchronized void writesolutionfile (String filename) throws Error {
    p_writesolutionfile (native_task, filename);
  }

  public synchronized void writestat (String filename) throws Error {
    p_writestat (native_task, filename);
  }

  public synchronized void writetask (String filename) throws Error {
    p_writetask (native_task, filename);
  }

  /**
   * Implementing Closeable lets a Task be used in try-with-resources. Closing delegates to dispose
   * under the same lock as the other calls.
   */
  @Override
  public synchronized void close() {
    dispose();
  }

}
