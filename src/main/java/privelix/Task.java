package privelix;

import java.io.Closeable;

public final class Task implements Closeable {
    static {
        // The native library version is checked once, when the class loads, before any task can be
        // created.
        Env.checkversion();
    }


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

}
