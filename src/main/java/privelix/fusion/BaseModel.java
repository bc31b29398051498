/*
 * Wraps one solver task per model and turns model-building calls into edits on that task, with
 * solver errors rethrown as the package's own unchecked errors. All tasks share one environment
 * that is created lazily and used for licensing, the version query and batch solving. Every edit
 * clears the synched flag; a solve runs task_solve and then task_post_solve, which reads the
 * task's solutions and hands each defined one to the subclass through report_solution. During that
 * hand-off cursol tells the report_solution_get_* getters which solution to read. breaksolve stays
 * installed as the progress handler so that a solve can be interrupted, and it forwards each call
 * to the user's handler.
 */
package privelix.fusion;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;

import privelix.DataCallback;
import privelix.Env;
import privelix.PrivelixException;
import privelix.Progress;
import privelix.Stream;
import privelix.Task;
import privelix.Warning;
import privelix.boundkey;
import privelix.compresstype;
import privelix.dataformat;
import privelix.dinfitem;
import privelix.fusion.Utils.Tools;
import privelix.iinfitem;
import privelix.iparam;
import privelix.liinfitem;
import privelix.objsense;
import privelix.prosta;
import privelix.rescode;
import privelix.solsta;
import privelix.soltype;
import privelix.streamtype;
import privelix.variabletype;

public abstract class BaseModel implements Closeable
{
  /**
   * Shared by every model; created on the first globalEnv call and never replaced afterwards.
   */
  static private Env _global_env = null;
  /**
   * Raised on each globalEnv call, including the license and batch helpers, and lowered by
   * dispose.
   */
  static private int env_counter = 0;

  private Task task = null;

  private final String modelname;
  private DataCallback user_callback = null;
  private Progress     user_progress = null;
  /**
   * Installed as the progress handler in both constructors; task_break_solve sets its flag, and
   * each solve clears it. It also hands each call on to the user's progress handler.
   */
  private BreakCallback breaksolve   = new BreakCallback() {
    // If the break flag is set, this returns 1 without asking the user's handler; otherwise it
    // returns whatever user_progress returns, or 0 when none is set.
    @Override public int progress(privelix.callbackcode c)
    { return super.progress(c) != 0 ? 1 : user_progress != null ? user_progress.progress(c) : 0; } };
  private String[] namex;
  private Writer logwriter;

  /**
   * Cleared by every method that edits the problem or starts a solve, and set only at the end of
   * task_post_solve, so true means the reported solutions match the current task.
   */
  protected boolean synched;

  protected void task_setnumvar(int numvar_) { }

  /**
   * Set by report_task_solution just before it calls report_solution, so the report_solution_get_*
   * getters read the solution that is being reported.
   */
  private soltype cursol;
  private long cumtime = 0;

  /**
   * Lazily builds the shared Env. A PrivelixException from its construction is rethrown as
   * UnexpectedError, so callers never see a checked exception.
   */
  static protected Env globalEnv()
  {
    try
    {
    if (_global_env == null)
      _global_env = new Env(null,true);
    env_counter += 1;
    return _global_env;
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  static protected void env_putlicensecode(int[] code)
  {
    globalEnv().putlicensecode(code);
  }

  static protected void env_putlicensepath(String licensefile)
  {
    globalEnv().putlicensepath(licensefile);
  }

  static protected void env_putlicensewait(boolean licensewait)
  {
    globalEnv().putlicensewait(licensewait?1:0);
  }

  static protected String env_getversion()
  {
    // Env.getversion writes through one-element arrays; index 0 of each holds the result, for
    // example 10, 1 and 5 give "10.1.5".
    int [] major = new int[1];
    int [] minor = new int[1];
    int [] build = new int[1];

    Env.getversion(major,minor,build);

    return String.format("%d.%d.%d",major[0],minor[0],build[0]);
  }

  /**
   * Builds a new task from the source model's task and keeps its model name and current solution
   * selector. The log stream and breaksolve must be installed again because they belong to this
   * instance.
   */
  protected BaseModel(BaseModel that)
  {
    modelname   = that.modelname;
    task = new Task(that.task);

    boolean succ = false;
    try
    {
      task.putintparam(iparam.log_expand,0);
      task.putintparam(iparam.remove_unused_solutions,1);
      
      namex      = new String[128];
      // Keeps the selector so the report_solution_get_* getters of the copy read the same kind of
      // solution as the source.
      cursol     = that.cursol;
      
      logwriter = null;
      // Log text goes to logwriter only when one is set, and each chunk is flushed at once.
      // IOExceptions are ignored, so a failing writer never aborts a solve.
      task.set_Stream(streamtype.log,new Stream()
      { public void stream(String x)
        {
          if (logwriter != null)
          {
            try
            {
              logwriter.write(x);
              logwriter.flush();
            }
            catch (IOException e) { }
          }
        }
      });
      task.set_Progress(breaksolve);
      succ = true;
    }
    finally
    {
      // If any step above threw, the half-built task is disposed and task is left null.
      if (!succ)
      {
        task.dispose();  task = null;
      }
    }
  }

  protected BaseModel(String name, String licensefile)
  {
    this.modelname = name;
    // The task is created in the shared environment; the two zeros are the capacity hints for its
    // first constraints and variables.
    task = new Task(globalEnv(),0,0);

    boolean succ = false;
    try
    {
      task.putintparam(iparam.log_expand,0);
      task.putintparam(iparam.remove_unused_solutions,1);
      // With a null name the task keeps its default name.
      if (name != null) task.puttaskname(name);
      
      namex      = new String[128];

      logwriter = null;
      task.set_Stream(streamtype.log,new Stream()
      { public void stream(String x)
        {
          if (logwriter != null)
          {
            try
            {
              logwriter.write(x);
              logwriter.flush();
            }
            catch (IOException e) { }
          }
        }
      });
      task.set_Progress(breaksolve);
      succ = true;
    }
    finally
    {
      if (!succ)
      {
        task.dispose();  task = null;
      }
    }
  }

  protected double task_get_dinf(String name)
  {
    // The name is looked up through SolverInfo; an unknown name gives NameError instead of a
    // solver call.
    dinfitem item = SolverInfo.getdouinf(name);
    if (item == null) throw new NameError("Invalid double info name");
    return task.getdouinf(item);
  }

  protected int task_get_iinf(String name)
  {
    iinfitem item = SolverInfo.getintinf(name);
    if (item == null) throw new NameError("Invalid integer info name");
    return task.getintinf(item);
  }

  protected long task_get_liinf(String name)
  {
    liinfitem item = SolverInfo.getlintinf(name);
    if (item == null) throw new NameError("Invalid long integer info name");
    return task.getlintinf(item);
  }

  protected void task_put_param(String name, String val)
  {
    // The three task_put_param overloads pass the parameter by its string name, and the task
    // resolves the name and checks the value type.
    task.putnastrparam(name,val);
  }

  protected void task_put_param(String name, double val)
  {
    task.putnadouparam(name,val);
  }

  protected void task_put_param(String name, int val)
  {
    task.putnaintparam(name,val);
  }

  protected void task_setLogHandler(Writer stream)
  {
    // Passing null stops log output, because the stream installed in the constructor checks
    // logwriter on every write.
    this.logwriter = stream;
  }

  protected void task_setDataCallbackHandler(DataCallback con_)
  {
    user_callback = con_;
    // The data callback has its own slot in the task, next to breaksolve.
    task.set_Progress(con_);
  }

  protected void task_setCallbackHandler(Progress con_)
  {
    // breaksolve stays installed and calls con_.
    user_progress = con_;
  }

  protected void task_putarowlist(int[] rowidxs, long[] ptrb, int[] colidxs, double[] vals)
  {
    // ptrb must hold rowidxs.length+1 entries: row i takes entries ptrb[i] up to ptrb[i+1]. For
    // example, ptrb {0,2,5} gives begins {0,2} and ends {2,5}, so the first row gets two entries
    // and the second gets three.
    synched = false;

    try
    {
      int nrows = rowidxs.length;
      long[] ptre = new long[nrows];
      long[] ptrb1 = new long[nrows];

      for (int i = 0; i < nrows; i++)
      {
        ptrb1[i]  = ptrb[i];
        ptre[i]  = ptrb[i+1];
      }

      task.putarowlist(rowidxs,ptrb1,ptre,colidxs,vals);
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  protected void task_cleararowlist(int[] rowidxs)
  {
    // Clears the listed rows of A by giving each an empty range (begin = end = 0), then clears any
    // barA entries that lie in those rows.
    synched = false;

    try
    {
      int nrows = rowidxs.length;
      int[] ptre = new int[nrows];
      int[] ptrb = new int[nrows];
      for (int i = 0; i < nrows; ++i)
      {
        ptre[i] = 0;
        ptrb[i] = 0;
      }
      
      int[]    subj = new int[0];
      double[] cof  = new double[0];

      task.putarowlist(rowidxs,ptrb,ptre,subj,cof);

      // Also clear the barA entries belonging to the cleared rows
      long[] len = new long[1];
      // len is used twice: here it receives the number of barA nonzeros, and below it is passed as
      // the capacity for the sparsity query.
      task.getnumbaranz(len);
      int nbarrows = (int)len[0];
      if (nbarrows > 0)
      {
        // Holds the cleared row indices so each barA entry's row can be tested in constant time.
        HashMap<Integer,Boolean> rowset = new HashMap<Integer,Boolean>();

        for (int i = 0; i < rowidxs.length; ++i) rowset.put(rowidxs[i],true);
        
        long[] pos = new long[nbarrows];
        task.getbarasparsity(len,pos);
        int[] nummat = new int[1];
        int[] numidx = new int[1];
        long[] tmpidx = new long[0];

        for (int i = 0; i < nbarrows; ++i)
        {
          final long p = pos[i];
          // Gets the row (nummat) and column (numidx) of the barA entry at position p; a match is
          // overwritten with an empty term list, which removes it.
          task.getbaraidxij(p,nummat,numidx);

          if (rowset.containsKey(nummat[0])) 
            task.putbaraij(nummat[0],numidx[0],tmpidx,cof);
        }
      }
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  protected void task_clearacollist(int[] colidxs)
  {
    synched = false;

    try
    {
      int ncols = colidxs.length;
      int[] ptr = new int[ncols];
      for (int i = 0; i < ncols; ++i)
        ptr[i] = 0;
      int[]    subj = new int[0];
      double[] cof  = new double[0];
      // Passing the same zero array as begins and ends gives each listed column an empty range,
      // which clears it.
      task.putacollist(colidxs,ptr,ptr,subj,cof);
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  protected void task_putaijlist(int[] subi, int[] subj, double[] val, long num)
  {
    // num is how many entries are used. Any array longer than num is cut to its first num entries;
    // for example, with num = 2 and subi of length 5, only subi[0] and subi[1] are sent.
    int[] xsubi = subi,xsubj = subj;
    double[] xval = val;

    synched = false;

    if (subi.length != num)
    {
      xsubi = new int[(int)num];
      System.arraycopy(subi,0,xsubi,0,(int)num);
    }
    if (subj.length != num)
    {
      xsubj = new int[(int)num];
      System.arraycopy(subj,0,xsubj,0,(int)num);
    }
    if (val.length != num)
    {
      xval = new double[(int)num];
      System.arraycopy(val,0,xval,0,(int)num);
    }
    try
    {
      task.putaijlist(xsubi,xsubj,xval);
    }
    catch (PrivelixException e) { throw new privelix.fusion.UnexpectedError(e.toString()); }
  }

  protected long[]
  task_appendsymmatlist(int[] dim, long[] nz, int[] subi, int[] subj, double[] val)
  {
    // One index per appended matrix, filled by the task, so later barA or barF calls can refer to
    // the new matrices.
    long[] matidx = new long[dim.length];

    task.appendsparsesymmatlist(dim,nz,subi,subj,val,matidx);

    return matidx;
  }

  protected void task_putbaraijlist(int[] subi, int[] subj, long[] matidx)
  {
    // Each entry i gets a one-term range [i, i+1) that names matrix matidx[i] with weight 1.0, so
    // entry i is exactly that matrix.
    long[] ptrb = new long[subi.length];
    long[] ptre = new long[subi.length];
    double[] alphas = new double[subi.length];

    for (int i = 0; i < subi.length; ++i)
    {
      ptrb[i] = i;
      ptre[i] = i+1;
      alphas[i] = 1.0;
    }

    task.putbaraijlist(subi,subj,ptrb,ptre,matidx,alphas);
  }

  protected void task_putbararowlist(int[] subi, long[] ptrb, int[] subj, long[] match)
  {
    // ptrb has one more entry than subi: row i covers subj entries ptrb[i] up to ptrb[i+1].
    long[] xptrb = new long[subi.length], xptre = new long[subi.length];
    for (int i = 0; i < subi.length; ++i)
    {
      xptrb[i] = ptrb[i]; xptre[i] = ptrb[i+1];
    }

    // Each subj entry gets one matrix from match, with weight 1.0 and a term count of 1.
    long[] weights = new long[subj.length];
    double[] alphas = new double[subj.length];
    for (int i = 0; i < subj.length; ++i)
    {
      weights[i] = 1L;
      alphas[i] = 1.0;
    }

    task.putbararowlist(subi,xptrb,xptre,subj,weights,match,alphas);
  }

  protected void task_putbarc(int[] subj, int[] subk, int[] subl, double[] val)
  {
    // Entries are given as triplets: the bar variable subj, the row subk and the column subl, with
    // the value val.
    task.putbarcblocktriplet(subj,subk,subl,val);
  }

  protected void task_putobjectivename(String name)
  {
    try
    {
    // A null name is stored as an empty objective name.
    if (name != null)
      task.putobjname(name);
    else
      task.putobjname("");
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  protected void task_putobjective(boolean maximize,
                                   int[] idx, double[] cof, double obj0)
  {
    synched = false;

    try
    {
      // Builds a dense vector over all variables, so variables missing from idx get cost 0.
      // Repeated indices add up; for example, idx {2,2} with cof {1.5,0.5} gives c[2] = 2.0.
      double[] c = new double[task.getnumvar()];
      int[]    all = Tools.range(c.length);
      for (int i = 0; i < idx.length; ++i) c[idx[i]] += cof[i];
      task.putclist(all,c);

      task.putcfix(obj0);
      task.putobjsense(maximize?objsense.maximize:objsense.minimize);
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  protected void task_putclist(int[] idx, double[] cof)
  {
    synched = false;

    try
    {
      task.putclist(idx,cof);
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  /**
   * Shrinks the task back to the given counts. Surplus cones, constraints and bar variables are
   * removed, but surplus scalar variables stay and are fixed at zero, which keeps the indices of
   * all other variables.
   */
  protected void task_cleanup(int numvar_, int numcon_, int numcone_, int numbarvar)
  {
    try
    {
      int ntvar = task.getnumvar();
      int ntcon = task.getnumcon();
      int ntcone = task.getnumcone();
      int ntbarvar = task.getnumbarvar();
      
      if (numcone_ < ntcone)
      {
        int[] subi = Tools.range(numcone_,ntcone);
        task.removecones(subi);
      }
      if (numvar_ < ntvar)
      {
        // bux is left all zero and passed as both bounds, so each surplus variable is fixed at 0.
        double[] bux = new double[ntvar-numvar_];
        boundkey[] bkx = new boundkey[ntvar-numvar_];
        for (int j = 0; j < ntvar-numvar_; ++j) bkx[j] = boundkey.fx;
        task.putvarboundslice(numvar_,ntvar,bkx,bux,bux);
      }
      if (numcon_ < ntcon)
      {
        int[] subi = Tools.range(numcon_,ntcon);
        task.removecons(subi);
      }
      if (numbarvar < ntbarvar)
      {
        int[] subi = Tools.range(numbarvar,ntbarvar);
        task.removebarvars(subi);
      }
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  protected void task_write(String name)
  {
    try
    {
      // Makes the written file include solutions as well as the problem.
      task.putintparam(iparam.opf_write_solutions, 1);
      task.writedata(name);
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  protected void task_analyze_problem(int mode)
  {
    try
    {
      // mode becomes the analysis log level; the report goes to the log stream and so reaches
      // logwriter only when one is set.
      task.putintparam(iparam.log_ana_pro, mode);
      task.analyzeproblem(streamtype.log);
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }

  }

  protected void task_write_stream(String ext, OutputStream stream)
  {
    try
    {
      // Picks the format from the text before the first dot and the compression from the text
      // after it. For example, "ptf.gz" gives ptf with gzip and "cbf.zst" gives cb with zstd. An
      // unknown format name leaves mps, and an unknown suffix leaves no compression.
      int    dotpos = ext.indexOf('.');
      dataformat fmt   = dataformat.mps;
      compresstype ctyp  = compresstype.none;
      if (dotpos < 0)
      {
        if      (ext.equals("cbf"))   fmt = dataformat.cb;
        else if (ext.equals("ptf"))   fmt = dataformat.ptf;
        else if (ext.equals("opf"))   fmt = dataformat.op;
        else if (ext.equals("lp"))    fmt = dataformat.lp;
        else if (ext.equals("jtask")) fmt = dataformat.json_task;
        else if (ext.equals("task"))  fmt = dataformat.task;
      }
      else
      {
        String extra = ext.substring(dotpos+1);
        if      (ext.startsWith("cbf.")) fmt = dataformat.cb;
        else if (ext.startsWith("ptf.")) fmt = dataformat.ptf;
        else if (ext.startsWith("opf.")) fmt = dataformat.op;
        else if (ext.startsWith("lp.")) fmt = dataformat.lp;
        else if (ext.startsWith("jtask.")) fmt = dataformat.json_task;
        else if (ext.startsWith("task.")) fmt = dataformat.task;

        if      (extra.equals("gz"))  ctyp = compresstype.gzip;
        else if (extra.equals("zst")) ctyp = compresstype.zstd;
      }
      task.putintparam(privelix.iparam.opf_write_solutions,1);

      task.writedatastream(fmt,ctyp,stream);
    }
    catch (PrivelixException e) { throw new privelix.fusion.UnexpectedError(e.toString()); }
  }

  protected Task task_get() { return task; }

  /**
   * Only sets a flag. breaksolve reports it at the solver's next progress call, and task_solve
   * clears it when the next solve starts.
   */
  protected void task_break_solve()
  {
    breaksolve.setbreak(true);
  }
  
  protected void task_putoptserver_host(String host)
  { 
    task.putoptserverhost(host);
  }

  protected abstract void clear_solutions();

  protected abstract void report_solution(SolutionType    type_,
                                         ProblemStatus    pst,
                                         SolutionStatus   sst, 
                                         SolutionStatus   sstd,
                                         double           obj,
                                         double           objd,
                                         int              numvar,
                                         int              numcon,
                                         int              numbarentr,
                                         int              numacc,
                                         int              numaccent,
                                         boolean          hassol_,
                                         boolean          hasdual_ );

  /**
   * Each getter fills the whole given array from index 0 of the solution selected by cursol, so
   * the array length decides how many values are read.
   */
  protected void report_solution_get_xx(double[] xx)
  { task.getxxslice(cursol,0,xx.length,xx); }

  protected void report_solution_get_slx(double[] slx)
  { task.getslxslice(cursol,0,slx.length,slx); }
  
  protected void report_solution_get_sux(double[] sux)
  { task.getsuxslice(cursol,0,sux.length,sux); }

  protected void report_solution_get_xc(double[] xc)
  { task.getxcslice(cursol,0,xc.length,xc); }

  protected void report_solution_get_slc(double[] slc)
  { task.getslcslice(cursol,0,slc.length,slc); }
  
  protected void report_solution_get_suc(double[] suc)
  { task.getsucslice(cursol,0,suc.length,suc); }

  /**
   * Reads values for bar variables 0 through numbarvar-1 into barx; barx.length is passed as the
   * capacity.
   */
  protected void report_solution_get_barx(double[] barx)
  { task.getbarxslice(cursol,0,task.getnumbarvar(),barx.length,barx); }

  protected void report_solution_get_bars(double[] bars)
  { task.getbarsslice(cursol,0,task.getnumbarvar(),bars.length,bars); }

  protected void report_solution_get_accx(double[] accx)
  { task.evaluateaccs(cursol, accx); }

  protected void report_solution_get_accy(double[] accy)
  { 
    // Joins the dual vectors of all ACCs in index order. For example, ACCs of sizes 3 and 2 fill
    // accy[0..2] and accy[3..4], so accy must hold the total of all ACC sizes.
    long doff = 0;
    long numacc = task.getnumacc();
    for (int i = 0; i < numacc; ++i)
    { 
      long n = task.getaccn(i);
      double[] y = new double[(int)n];
      task.getaccdoty(cursol,i,y); 
      for (int j = 0; j < n; ++j) accy[(int)doff + j] = y[j];
      doff += n;
    }
  }

  protected void report_solution_get_accptr(int[] ptr)
  { 
    // Writes the start offset of each ACC within the joined ACC vectors. For example, sizes 3 and
    // 2 give ptr {0,3}, which matches the layout of report_solution_get_accy.
    long off = 0;
    long numacc = task.getnumacc();
    for (int i = 0; i < numacc; ++i)
    { 
      ptr[i] = (int)off; 
      off += task.getaccn(i);
    }
  }

  /**
   * Turns the task's status codes for one solution into the model's status types, reads the
   * objective values that apply, and passes everything to report_solution.
   */
  private void report_task_solution(soltype which,
                                   int numvar,
                                   int numcon,
                                   int numbarentr,
                                   long numacc,
                                   long numaccent)
  {
    solsta[] solstas = new solsta[1];
    task.getsolsta(which,solstas);
    
    prosta[] prostas = new prosta[1];
    task.getprosta(which,prostas);
    
    SolutionStatus sst  = SolutionStatus.Unknown;
    SolutionStatus sstd = SolutionStatus.Unknown;
    boolean hassol_  = false;
    boolean hasdual_ = false;

    switch (solstas[0])
    {
      // An unlisted solution status is reported as Unknown for both sides, but both objective
      // values are still read.
      default: sst = SolutionStatus.Unknown; sstd = SolutionStatus.Unknown; hassol_ = true; hasdual_ = true; break;
      case optimal:            sst = SolutionStatus.Optimal; hassol_ = true; sstd = SolutionStatus.Optimal; hasdual_ = true; break;
      case integer_optimal:    sst = SolutionStatus.Optimal; sstd = SolutionStatus.Undefined; hassol_ = true; break;
      case prim_and_dual_feas: sst = SolutionStatus.Feasible; sstd = SolutionStatus.Feasible; hassol_ = true; hasdual_ = true; break;
      case prim_feas:          sst = SolutionStatus.Feasible; sstd = SolutionStatus.Undefined; hassol_ = true; break;
      case dual_feas:          
        sst = SolutionStatus.Undefined; 
        sstd = SolutionStatus.Feasible; 
        hasdual_ = true; 
        break;
      case prim_infeas_cer:    sst = SolutionStatus.Undefined; sstd = SolutionStatus.Certificate; hasdual_ = true; break;
      case dual_infeas_cer:    sst = SolutionStatus.Certificate; sstd = SolutionStatus.Undefined; hassol_ = true; break;
      case prim_illposed_cer:  sst = SolutionStatus.Undefined; sstd = SolutionStatus.IllposedCert; hasdual_ = true; break;
      case dual_illposed_cer:  sst = SolutionStatus.IllposedCert; sstd = SolutionStatus.Undefined; hassol_ = true; break;
    }
    // An integer solution never has a dual side. When the problem is primal infeasible, its primal
    // side is also reported as Undefined, and no primal objective is read.
    if (which == soltype.itg)
    {
      sstd = SolutionStatus.Undefined; hasdual_ = false;
      if (prostas[0] == prosta.prim_infeas)
      { sst = SolutionStatus.Undefined; hassol_ = false; }
    }
 
    double[] obj  = new double[1];
    double[] objd = new double[1];
    obj[0]  = 0.0;
    // An objective is read only for a side the status marks as present; otherwise 0.0 is reported.
    if (hassol_)  task.getprimalobj(which,obj);
    objd[0] = 0.0;
    if (hasdual_) task.getdualobj(which,objd);

    ProblemStatus pst = ProblemStatus.Unknown;
    switch (prostas[0])
    {
      case unknown: pst = ProblemStatus.Unknown; break;
      case prim_and_dual_feas:      pst = ProblemStatus.PrimalAndDualFeasible; break;
      case prim_feas:               pst = ProblemStatus.PrimalFeasible; break;
      case dual_feas:               pst = ProblemStatus.DualFeasible; break;
      case prim_infeas:             pst = ProblemStatus.PrimalInfeasible; break;
      case dual_infeas:             pst = ProblemStatus.DualInfeasible;  break;
      case prim_and_dual_infeas:    pst = ProblemStatus.PrimalAndDualInfeasible; break;
      case ill_posed:               pst = ProblemStatus.IllPosed; break;
      case prim_infeas_or_unbounded: pst = ProblemStatus.PrimalInfeasibleOrUnbounded; break;
    }

    SolutionType type_ = null;
    switch (which)
    {
      case bas: type_ = SolutionType.Basic; break;
      case itr: type_ = SolutionType.Interior; break;
      case itg: type_ = SolutionType.Integer; break;
    }

    cursol = which;
    report_solution(type_,pst,sst,sstd,
                    obj[0],objd[0],
                    numvar,numcon,numbarentr,
                    (int)numacc,(int)numaccent,
                    hassol_,hasdual_);
  }

  static protected SolverStatus[] 
  env_solve_batch(boolean israce, 
                  double maxtime, 
                  int num_threads,
                  Model[] models)
  {
    // Each solver call gets its own slot, and the status arrays start at err_unknown so that an
    // entry the batch call never sets is reported as Error.
    int numM = models.length;
    Task[] tasks = new Task[numM];
    rescode[] trm = new rescode[numM];
    rescode[] rcode   = new rescode[numM];
    SolverStatus[] stat    = new SolverStatus[numM];

    boolean soft_fail = false;

    for (int i = 0; i < numM; ++i) 
    { 
      tasks[i] = models[i].getTask();
      rcode[i] = rescode.err_unknown;
      trm[i]   = rescode.err_unknown;
    }

    try 
    {
      globalEnv().optimizebatch(israce,maxtime,num_threads,tasks,trm,rcode);

      // This is reached only if optimizebatch returns. If it throws, the finally block clears the
      // solutions of every model.
      soft_fail = true;
    }
    catch (privelix.Error e)
    {
      throw new OptimizeError(e.toString());
    }
    finally
    {
      if (!soft_fail)
        for (int i = 0; i < numM; ++i)
          models[i].clear_solutions();
    }

    // A nonzero response code gives Error. An ok response whose termination code is trm_lost_race
    // gives LostRace, and every other ok response gives OK.
    for (int i = 0; i < numM; ++i)
      stat[i] = rcode[i] != rescode.ok ? SolverStatus.Error
              : trm[i] == rescode.trm_lost_race ? SolverStatus.LostRace : SolverStatus.OK;

    return stat;
  }

  protected void task_solve(final boolean remote,
                            final String server,
                            final String accesstoken)
      throws OptimizeError
  {
    // soft_fail becomes true only if the solve and its summary finish. Otherwise, including when a
    // Warning is caught and ignored, the finally block clears the reported solutions.
    boolean soft_fail = false;
    synched = false;
    try
    {
      rescode trm = rescode.ok;
      try 
      {
        // Resets any earlier break request, or the new solve would stop at its first progress
        // call.
        breaksolve.setbreak(false);

        if (remote)
        {
          rescode[] trmcode = new rescode[1];
          task.optimizermt(server, accesstoken, trmcode);
          trm = trmcode[0];
        }
        else
        {
          task.optimize();
        }
        
        // The summary goes to the log stream, so it is written only when a log handler is set.
        if (logwriter != null)  task.solutionsummary(privelix.streamtype.log);

        soft_fail = true;
      }
      catch (privelix.Error e)
      {
        throw new OptimizeError(e.toString());
      }
      catch (Warning w)
      {
      }
    }
    finally
    {
      if (!soft_fail)
        clear_solutions();
    }
  }

  /**
   * Collects the problem sizes once, clears the old solutions, and then reports each defined
   * solution in the order interior, basic, integer. cursol is left on the last one reported.
   */
  protected void task_post_solve()
  {
    try
    {
      int m = task.getnumcon();
      int n = task.getnumvar();
      int p = task.getnumbarvar();
      int nbent = 0;
      for (int dimi = 0; dimi < p; ++dimi)
      {
        int dim = task.getdimbarvarj(dimi);
        // Counts the entries of the lower triangle of each bar variable; for example, dimensions 2
        // and 3 give 3 + 6 = 9.
        nbent += dim*(1+dim)/2; 
      } 
      long nd = task.getnumacc();
      long dord = task.getaccntot();
      boolean hasbas = task.solutiondef(soltype.bas);
      boolean hasitr = task.solutiondef(soltype.itr);
      boolean hasitg = task.solutiondef(soltype.itg);

      clear_solutions();

      if (hasitr) report_task_solution(soltype.itr,n,m,nbent,nd,dord);
      if (hasbas) report_task_solution(soltype.bas,n,m,nbent,nd,dord);
      if (hasitg) report_task_solution(soltype.itg,n,m,nbent,nd,dord);

      synched = true;
    }
    catch (PrivelixException e)
    {
        throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  protected int task_barvardim(int j)
  {
    return task.getdimbarvarj(j);
  }

  protected int task_numbarvar() { try { return task.getnumbarvar(); } catch (PrivelixException e) { throw new UnexpectedError(e.toString()); } }
  protected int task_numcon()    { try { return task.getnumcon(); }    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); } }
  protected int task_numvar()    { try { return task.getnumvar(); }    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); } }
  protected int task_numacc()    { return (int)task.getnumacc(); }
  protected int task_numdjc()    { return (int)task.getnumdjc(); }
  protected int task_numafe()    { return (int)task.getnumafe(); }

  /**
   * Flattens the per-dimension name lists and skips null dimensions; setidx records which
   * dimensions had names. For example, names {null,{"a","b"},{"c"}} give names1d {"a","b","c"} and
   * setidx {1,2}. A null names passes null for both.
   */
  protected void task_format_djc_names(long[] ids, String p1, int[] firstid, String[][] names)
  { 
    int nnames = 0;
    int nset = 0;     
    int[] setidx = null; 
    String[] names1d = null;
    if (names != null)
    { 
      for (int i = 0; i < names.length; ++i) if (names[i] != null) nnames += names[i].length;
      names1d = new String[nnames];
      int pos = 0;
      for (int i = 0; i < names.length; ++i) if (names[i] != null) 
      { 
        nset += 1; 
        for (int j = 0; j < names[i].length; ++j) names1d[pos++] = names[i][j]; 
      }

      setidx = new int[nset];
      int pos1 = 0;
      for (int i = 0; i < names.length; ++i) if (names[i] != null) setidx[pos1++] = i; 
    }

    try
    { 
      // The null argument is passed where task_format_var_names passes index data; the same holds
      // for task_format_acc_names and task_format_barvar_names.
      task.generatedjcnames(ids, p1, firstid, null, setidx, names1d);
    }
    catch (PrivelixException e)
    {
      throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  /**
   * Works like task_format_djc_names, but the generated names go to affine conic constraints.
   */
  protected void task_format_acc_names(long[] ids, String p1, int[] firstid, String[][] names)
  { 
    int nnames = 0;
    int nset = 0;     
    int[] setidx = null; 
    String[] names1d = null;
    if (names != null)
    { 
      for (int i = 0; i < names.length; ++i) if (names[i] != null) nnames += names[i].length;
      names1d = new String[nnames];
      int pos = 0;
      for (int i = 0; i < names.length; ++i) if (names[i] != null) 
      { 
        nset += 1; 
        for (int j = 0; j < names[i].length; ++j) names1d[pos++] = names[i][j]; 
      }

      setidx = new int[nset];
      int pos1 = 0;
      for (int i = 0; i < names.length; ++i) if (names[i] != null) setidx[pos1++] = i; 
    }

    try
    { 
      task.generateaccnames(ids, p1, firstid, null, setidx, names1d);
    }
    catch (PrivelixException e)
    {
      throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  /**
   * Uses the same name flattening as task_format_djc_names; here dim_ and idx_ are passed on to
   * generatevarnames together with the flattened names.
   */
  protected void task_format_var_names(int[] subj, String p1, int[] dim_, long[] idx_, String[][] names)
  { 
    int nnames = 0;
    int nset = 0;     
    int[] setidx = null; 
    String[] names1d = null;
    if (names != null)
    { 
      for (int i = 0; i < names.length; ++i) if (names[i] != null) nnames += names[i].length;
      names1d = new String[nnames];
      int pos = 0;
      for (int i = 0; i < names.length; ++i) if (names[i] != null) 
      { 
        nset += 1; 
        for (int j = 0; j < names[i].length; ++j) names1d[pos++] = names[i][j]; 
      }

      setidx = new int[nset];
      int pos1 = 0;
      for (int i = 0; i < names.length; ++i) if (names[i] != null) setidx[pos1++] = i; 
    }

    try
    { 
      task.generatevarnames(subj, p1, dim_, idx_, setidx, names1d);
    }
    catch (PrivelixException e)
    {
      throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  /**
   * Same flattening as the other name formatters, written out with braces; no index data is
   * passed.
   */
  protected void task_format_barvar_names(int[] subj, String p1, int[] dim, String[][] names)
  {
    int nnames = 0;
    int nset = 0;
    int[] setidx = null;     
    String[] names1d = null;
    if (names != null)
    {
      for (int i = 0; i < names.length; ++i) 
      { 
        if (names[i] != null) 
          nnames += names[i].length;
      }
      names1d = new String[nnames];
      int pos = 0;
      for (int i = 0; i < names.length; ++i) 
      { 
        if (names[i] != null) 
        { 
          nset += 1; 
          for (int j = 0; j < names[i].length; ++j) 
            names1d[pos++] = names[i][j];
        }
      }

      setidx = new int[nset];
      int pos1 = 0;
      for (int i = 0; i < names.length; ++i) 
        if (names[i] != null) 
          setidx[pos1++] = i;
    }

    try
    {
      task.generatebarvarnames(subj, p1, dim, null, setidx, names1d);
    }
    catch (PrivelixException e)
    {
      throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }
  /**
   * Same flattening as task_format_var_names, applied to constraints.
   */
  protected void task_format_con_names(int[] subj, String p1, int[] dim_, long[] idx_, String[][] names)
  { 
    int nnames = 0;
    int nset = 0;     
    int[] setidx = null; 
    String[] names1d = null;
    if (names != null)
    { 
      for (int i = 0; i < names.length; ++i) if (names[i] != null) nnames += names[i].length;
      names1d = new String[nnames];
      int pos = 0;
      for (int i = 0; i < names.length; ++i) if (names[i] != null) 
      { 
        nset += 1; 
        for (int j = 0; j < names[i].length; ++j) names1d[pos++] = names[i][j]; 
      }

      setidx = new int[nset];
      int pos1 = 0;
      for (int i = 0; i < names.length; ++i) if (names[i] != null) setidx[pos1++] = i; 
    }

    try
    { 
      task.generateconnames(subj, p1, dim_, idx_, setidx, names1d);
    }
    catch (PrivelixException e)
    {
      throw new privelix.fusion.UnexpectedError(e.toString());
    }
  }

  protected void task_con_name(int i, String name)
  {
    try { task.putconname(i,name); }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected void task_var_name(int i, String name)
  {
    try { task.putvarname(i,name); }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected void task_barvar_name(int i, String name)
  {
    try { task.putbarvarname(i,name); }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected void task_cone_name(int i, String name)
  {
    try { task.putconename(i,name); }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected void task_acc_name(long i, String name)
  {
    try { task.putaccname(i,name); }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected void task_djc_name(long i, String name)
  {
    try { task.putdjcname(i,name); }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected void task_putc(int[] subj, double[] cof, double off)
  {
      synched = false;
      try
      {

          // Unlike task_putobjective, this assigns instead of adding, so for a repeated index in
          // subj the last coefficient wins. It also leaves the objective sense unchanged.
          int nsubj = task.getnumvar();
          int  [] m_subj = new int  [nsubj];
          double [] c = new double [nsubj];

          for (int i = 0; i < nsubj; ++i)
              m_subj[i] = i;

          for (int i = 0; i < subj.length; ++i)
              c[subj[i]] = cof[i];

          task.putclist(m_subj,c);
          task.putcfix(off);
      }
      catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  private void task_putvarboundlist(int[] subi, double[] bl, double[] bu, boundkey bk)
  {
    synched = false;

    // A null bound array becomes zeros; for a free bound (fr) the values are not used.
    int num = subi.length;
    if (bl == null) bl = new double[num];
    if (bu == null) bu = new double[num];

    boundkey[] bks = new boundkey[num];
    for (int i = 0; i < num; ++i)
      bks[i] = bk;
    
    try { task.putvarboundlist(subi,bks,bl,bu); }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  private void task_putconboundlist(int[] subi, double[] bl, double[] bu, boundkey bk)
  {
    synched = false;

    int num = subi.length;
    if (bl == null) bl = new double[num];
    if (bu == null) bu = new double[num];

    boundkey[] bks = new boundkey[num];
    for (int i = 0; i < num; ++i) 
      bks[i] = bk;

    try { task.putconboundlist(subi,bks,bl,bu); }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }


   /**
    * fx, lo and up pass the same array as both lower and upper bound, and the bound key decides
    * which side the task uses.
    */
   protected void task_var_putboundlist_fr(int[] subj)
    { task_putvarboundlist(subj,null,null,boundkey.fr); }
   protected void task_var_putboundlist_fx(int[] subj, double[] b)
    { task_putvarboundlist(subj,b,b,boundkey.fx); }
   protected void task_var_putboundlist_lo(int[] subj, double[] b)
    { task_putvarboundlist(subj,b,b,boundkey.lo); }
   protected void task_var_putboundlist_up(int[] subj, double[] b)
    { task_putvarboundlist(subj,b,b,boundkey.up); }
   protected void task_var_putboundlist_ra(int[] subj, double[] bl, double[] bu)
    { task_putvarboundlist(subj,bl,bu,boundkey.ra); }

   protected void task_con_putboundlist_fr(int[] subi)
    { task_putconboundlist(subi,null,null,boundkey.fr); }
   protected void task_con_putboundlist_fx(int[] subi, double[] b)
    { task_putconboundlist(subi,b,b,boundkey.fx); }
   protected void task_con_putboundlist_lo(int[] subi, double[] b)
    { task_putconboundlist(subi,b,b,boundkey.lo); }
   protected void task_con_putboundlist_up(int[] subi, double[] b)
    { task_putconboundlist(subi,b,b,boundkey.up); }
   protected void task_con_putboundlist_ra(int[] subi, double[] bl, double[] bu)
    { task_putconboundlist(subi,bl,bu,boundkey.ra); }


  protected int task_append_var(int num)
  {
    // Returns the index of the first new variable; for example, with 5 variables, appending 3
    // returns 5, and the new variables are 5 to 7.
    int i = task.getnumvar(); 
    task.appendvars(num);
    return i;
  }

  protected int task_append_barvar(int dim, int num)
  {
    try 
    {
      int i = task.getnumbarvar(); 
      int[] dims = new int[num];
      // All num new bar variables get the same dimension dim.
      for (int j = 0; j < num; ++j) dims[j] = dim;
      task.appendbarvars(dims);
      return i;
    }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected int task_append_con(int num)
  { 
    try
    {
      int i = task.getnumcon(); 
      task.appendcons(num);
      return i;
    }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected void task_var_putintlist(int[] idx)
  {
    try 
    {
      variabletype[] vt = new variabletype[idx.length];
      for (int i = 0; i < idx.length; ++i) vt[i] = variabletype.type_int;
      task.putvartypelist(idx, vt);
    }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected void task_var_putcontlist(int[] idx)
  {
    try 
    {
      variabletype[] vt = new variabletype[idx.length];
      for (int i = 0; i < idx.length; ++i) vt[i] = variabletype.type_cont;
      task.putvartypelist(idx, vt);
    }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  protected void task_putxx_slice(SolutionType which, int first, int last, double[] xx)
  {
    // Maps the model's solution type to the task's; a null which throws NullPointerException at
    // the switch.
    switch (which)
    {
      case Interior: task.putxxslice(soltype.itr,first,last,xx); break;
      case Integer:  task.putxxslice(soltype.itg,first,last,xx); break;
      case Basic:    task.putxxslice(soltype.bas,first,last,xx); break;
    }
  }

  protected long task_append_afes(long n)
  {
    try 
    {
      long i = task.getnumafe(); 
      task.appendafes(n);
      return i;
    }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }

  /**
   * Clears the listed affine expressions by removing their scalar and bar terms and setting their
   * constants to zero.
   */
  protected void task_clearafelist(long[] is)
  {
    task.emptyafefrowlist(is);
    task.emptyafebarfrowlist(is);
    task.putafeglist(is,new double[is.length]);
  }

  protected void task_putafeflist(long[] rowidxs, int[] ptr, int[] cols, double[] vals, double[] bs)
  {
    // ptr has one more entry than rowidxs; for example, ptr {0,2,5} gives starts {0,2} and counts
    // {2,3}.
    long[] ptr1 = new long[ptr.length-1];
    for (int i = 0; i < ptr1.length; ++i) ptr1[i] = (long)ptr[i];
    int[] nnz = new int[ptr.length-1];
    for (int i = 0; i < nnz.length; ++i) nnz[i] = ptr[i+1]-ptr[i];

    task.putafefrowlist(rowidxs, nnz, ptr1, cols, vals);
    task.putafeglist(rowidxs,bs);
  }

  protected void task_putafebarfrowlist(int[] rowidxs, int[] ptr, int[] cols, long[] matidx)
  {
    // Gives each entry its own row index. For example, rowidxs {4,7} with ptr {0,1,3} gives
    // {4,7,7}. Each entry then has one term: the matrix matidx[i] with weight 1.0.
    int n = cols.length;
    long[] rowidxs1 = new long[n];
    int idx = 0;
    for (int i = 0; i < rowidxs.length; ++i)
      for (int j = ptr[i]; j < ptr[i+1]; ++j)
        rowidxs1[idx++] = (long)rowidxs[i];

    long[] ones = new long[n];
    for (int i = 0; i < n; ++i) ones[i] = 1;

    long[] ri = new long[n];
    for (int i = 0; i < n; ++i) ri[i] = i;

    double[] weights = new double[n];
    for (int i = 0; i < n; ++i) weights[i] = 1.0;

    task.putafebarfentrylist(rowidxs1,cols,ones,ri,matidx,weights);
  }

  protected void task_putafefijlist(int[] rows, int[] cols, double[] cof)
  {
    long[] i1 = new long[rows.length];
    // Widens the row indices to long, as putafefentrylist requires.
    for (int i = 0; i < rows.length; ++i) i1[i] = rows[i];
    
    task.putafefentrylist(i1,cols,cof);
  }

  protected void task_putafefglist(long[] idxs, double[] vals)
  {
    task.putafeglist(idxs, vals);
  }

  protected void task_append_accs(long domidx, int n, long[] afeidxs, double[] b)
  {
    long[] domidxs = new long[n];
    // All n new ACCs use the same domain, and they take their AFE indices from afeidxs in order.
    for (int i = 0; i < n; ++i) domidxs[i] = domidx;
    
    task.appendaccs(domidxs, afeidxs, b);
  }

  protected void task_putacclist(long[] idxs, long[] ptr, long[] afeidxs, double[] b)
  {
    task.putacclist(idxs, ptr, afeidxs, b);
  }

  protected long task_append_domain_quad(int n)
  { return task.appendquadraticconedomain(n); }
  
  protected long task_append_domain_rquad(int n)
  { return task.appendrquadraticconedomain(n); }
  
  protected long task_append_domain_pexp()
  { return task.appendprimalexpconedomain(); }
  
  protected long task_append_domain_dexp()
  { return task.appenddualexpconedomain(); }
  
  protected long task_append_domain_ppow(int n, double[] alpha)
  { return task.appendprimalpowerconedomain(n,alpha); }
  
  protected long task_append_domain_dpow(int n, double[] alpha)
  { return task.appenddualpowerconedomain(n,alpha); }
  
  protected long task_append_domain_pgeomean(int n)
  { return task.appendprimalgeomeanconedomain(n); }
  
  protected long task_append_domain_dgeomean(int n)
  { return task.appenddualgeomeanconedomain(n); }
  
  protected long task_append_domain_rpos(int n)
  { return task.appendrplusdomain(n); }
  
  protected long task_append_domain_rneg(int n)
  { return task.appendrminusdomain(n); }
  
  protected long task_append_domain_r(int n)
  { return task.appendrdomain(n); }
  
  protected long task_append_domain_rzero(int n)
  { return task.appendrzerodomain(n); }

  protected long task_append_domain_svec_psd(int n)
  { return task.appendsvecpsdconedomain(n); }

  /**
   * Represented as the real domain of dimension 0.
   */
  protected long task_append_domain_empty()
  { return task.appendrdomain(0); }

  protected long task_append_djc(long n)
  {
    // Returns the index of the first new disjunctive constraint, as task_append_var does for
    // variables.
    long off = (long)task.getnumdjc();
    task.appenddjcs(n);
    return off;
  }

  protected void task_putdjcslice(long j, long last, long[] ptr, long[] djcidx, long[] afeidxs, long[] domidxs, double[] b)
  {
    try
    {
      // The task takes the arguments in a different order from this method's parameters: AFE
      // indices, domains and constants first, then the term sizes (djcidx) and the pointers.
      task.putdjcslice(j, last, afeidxs, domidxs, b, djcidx, ptr);
    }
    catch (PrivelixException e) { throw new UnexpectedError(e.toString()); }
  }
  

  public void dispose()
  {
    if (task != null)
    {
      // task is set to null before the native dispose, so a later dispose, close or finalize finds
      // null and does nothing.
      Task task_ = task;
      task = null;
      task_.dispose();
      env_counter -= 1;
      task_.dispose(); 
    }
  }

  protected void finalize() { this.dispose(); }
  public    void close()    { this.dispose(); }
}
