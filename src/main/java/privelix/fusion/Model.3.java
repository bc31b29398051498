package privelix.fusion;

import java.io.OutputStream;
import java.io.Writer;

import privelix.DataCallback;
import privelix.Progress;
import privelix.Task;
import privelix.fusion.Utils.Tools;

public class Model extends BaseModel
{
  private WorkStack xs;
  private SolutionStruct sol_itg;
  private SolutionStruct sol_bas;
  private SolutionStruct sol_itr;
  private ModelConstraint[] acons;
  private ModelConstraint[] cons;
  private double[] param_value;
  private Parameter[] parameters;
  private boolean[] initsol_xx_flag;
  private double[] initsol_xx;
  private ModelVariable[] barvars;
  private ModelVariable[] vars;
  private int bfixidx;
  private int barvar_num;
  private int[] var_elm_acc_ofs;
  private int[] var_elm_acc_idx;
  private int[] acon_elm_ofs;
  private double[] acon_elm_scale;
  private int[] acon_elm_accid;
  private RowBlockManager obj_blocks;
  private RowBlockManager afe_blocks;
  private RowBlockManager con_blocks;
  private SolutionType solutionptr;

  @Override public void dispose()
  {
    for (int i = 0, _lim = vars.length; i < _lim; ++i)
      vars[i] = null;
    for (int i = 0, _lim = cons.length; i < _lim; ++i)
      cons[i] = null;
    for (int i = 0, _lim = acons.length; i < _lim; ++i)
      acons[i] = null;
    for (int i = 0, _lim = barvars.length; i < _lim; ++i)
      barvars[i] = null;
    // The parameters array may be null, while the other arrays are assumed to be allocated.
    if (parameters != null)
      for (int i = 0, _lim = parameters.length; i < _lim; ++i)
        parameters[i] = null;

    super.dispose();
  }

  /**
   Access to underlying Privelix task object.
   */
  public Task getTask() { return task_get(); }

  /**
   Get calculated constraint dual values corresponding to selected bounds.
   */
  public void getConstraintDuals(boolean isLower, int[] codes, double[] res,
                                 int resoffset)
    throws SolutionError
  {
    int indslen = codes.length;
    double[] slcv = getSolution_slc(SolutionType.Default),
             sucv = getSolution_suc(SolutionType.Default);
    for (int i = 0, _lim = indslen; i < _lim; ++i)
      if (codes[i] < 0)
        throw new SolutionError("Requested invalid solution item");
      else if (isLower)
        res[resoffset + i] = slcv[codes[i]];
      else
        res[resoffset + i] = -sucv[codes[i]];
  }

  /**
   Get calculated constraint values.
   */
  public void getConstraintValues(boolean isX, int[] codes, double[] res,
                                  int resoffset)
    throws SolutionError
  {
    int indslen = codes.length;
    if (isX)
    {
      double[] vs = getSolution_xc(SolutionType.Default),
               var_elm_acc = getSolution_accx(SolutionType.Default);
      int[] sqz_acc_ofs = getSolution_accptr(SolutionType.Default);
      for (int i = 0, _lim = indslen; i < _lim; ++i)
      {
        if (codes[i] >= 0)
          res[resoffset + i] = vs[codes[i]];
        else
        {
          // A negative code refers to an element of an affine conic constraint rather than a
          // linear row. It maps to index ix = -(1+code), so -1 gives 0 and -5 gives 4. The value
          // is read from the squeezed ACC solution at that constraint's offset plus the element
          // offset, then scaled by acon_elm_scale.
          int ix = -(1 + codes[i]);
          res[resoffset + i] = (var_elm_acc[sqz_acc_ofs[acon_elm_accid[ix]] +
                                            acon_elm_ofs[ix]] *
                                acon_elm_scale[ix]);
        }
      }
    }
    else
    {
      double[] vs = getSolution_y(SolutionType.Default);
      double[] var_elm_acc = getSolution_accy(SolutionType.Default);
      int[] sqz_acc_ofs = getSolution_accptr(SolutionType.Default);
      for (int i = 0, _lim = indslen; i < _lim; ++i)
      {
        if (codes[i] >= 0)
          res[resoffset + i] = vs[codes[i]];
        else
        {
          // Same decoding of negative codes as the primal branch, but reading the ACC dual vector
          // accy.
          int ix = -(1 + codes[i]);
          res[resoffset + i] = (var_elm_acc[sqz_acc_ofs[acon_elm_accid[ix]] +
                                            acon_elm_ofs[ix]] *
                                acon_elm_scale[ix]);
        }
      }
    }
  }

  /**
   Get calculated variable dual values for selected bounds.
   */
  public void getVariableDuals(boolean isLower, long[] codes, double[] res,
                               int resoffset)
    throws SolutionError
  {
    int indslen = codes.length;
    if (isLower)
    {
      double[] vs = getSolution_slx(SolutionType.Default);
      // Dual values for code 0 or below are reported as 0.0. Upper-bound duals are negated, so
      // they follow the same sign convention as the lower-bound ones.
      for (int i = 0, _lim = indslen; i < _lim; ++i)
        if (codes[i] > 0)
          res[resoffset + i] = vs[(int)codes[i]];
        else
          res[resoffset + i] = 0.0;
    }
    else
    {
      double[] vs = getSolution_sux(SolutionType.Default);
      for (int i = 0, _lim = indslen; i < _lim; ++i)
        if (codes[i] > 0)
          res[resoffset + i] = -vs[(int)codes[i]];
        else
          res[resoffset + i] = 0.0;
    }
  }

  /**
   Get calculated variable values.
   */
  public void getVariableValues(boolean isX, long[] codes, double[] res,
                                int resoffset)
    throws SolutionError
  {
    int indslen = codes.length;
    // The count is refreshed from the task on each call, because bar variables may have been added
    // since the last solve.
    barvar_num = task_numbarvar();
    if (isX)
    {
      double[] vs = getSolution_xx(SolutionType.Default);
      double[] bv = barvar_num > 0 ? getSolution_barx(SolutionType.Default) : null;
      for (int i = 0, _lim = indslen; i < _lim; ++i)
      {
        // Code 0 is treated as no variable and yields 0.0. Note that the test is > 0, so task
        // column 0 is never read here.
        if (codes[i] > 0)
          res[resoffset + i] = vs[(int)codes[i]];
        else if (codes[i] < 0)
          res[resoffset + i] = bv[(int)(-(codes[i] + 1))];
        else
          res[resoffset + i] = 0.0;
      }
    }
    else
    {
      double[] vs = getSolution_yx(SolutionType.Default), bv =
        barvar_num > 0 ? getSolution_bars(SolutionType.Default) : null;
      double[] var_elm_acc = getSolution_accy(SolutionType.Default);
      int[] sqz_acc_ofs = getSolution_accptr(SolutionType.Default);
      for (int i = 0, _lim = indslen; i < _lim; ++i)
        if (codes[i] < 0)
          res[resoffset + i] = bv[(int)(-(codes[i] + 1))];
        else if (codes[i] == 0)
          res[resoffset + i] = 0.0;
        else if (var_elm_acc_idx[(int)codes[i]] >= 0)
          res[resoffset + i] =
            (var_elm_acc[sqz_acc_ofs[var_elm_acc_idx[(int)codes[i]]] +
                         var_elm_acc_ofs[(int)codes[i]]]);
        else
          res[resoffset + i] = vs[(int)codes[i]];
    }
  }

  /**
   Set initial variable values.
   */
  public void setVariableValues(boolean isX, long[] codes, double[] res)
  {
    // Only primal values can be set. When isX is false the call does nothing.
    if (isX)
    {
      int cnt = 0;
      // The first pass counts non-negative codes so the arrays can be allocated exactly. The
      // second pass fills them in the same order. Negative codes, which denote bar or ACC entries,
      // are dropped.
      for (int i = 0, _lim = codes.length; i < _lim; ++i)
        if (codes[i] >= 0)
          ++cnt;
      int[] safe_subs = new int[cnt];
      double[] safe_vals = new double[cnt];
      for (int i = 0, j = 0, _lim = codes.length; i < _lim; ++i)
        if (codes[i] >= 0)
        {
          safe_subs[j] = (int)codes[i];
          safe_vals[j] = res[i];
          j += 1;
        }
      setSolution_xx(safe_subs, safe_vals);
    }
  }

  /**
   Flush all pending names to the underlying Privelix task.
   */
  public void flushNames()
  {
    for (int i = 0, _lim = vars.length; i < _lim; ++i)
      if (vars[i] != null)
        vars[i].flushNames();
    for (int i = 0, _lim = barvars.length; i < _lim; ++i)
      if (barvars[i] != null)
        barvars[i].flushNames();
    for (int i = 0, _lim = cons.length; i < _lim; ++i)
      if (cons[i] != null)
        cons[i].flushNames();
    for (int i = 0, _lim = acons.length; i < _lim; ++i)
      if (acons[i] != null)
        acons[i].flushNames();
  }

  /**
   Write problem data to a file without flushing parameters.
   @param filename File name.
   */
  public void writeTaskNoFlush(String filename)
  {
    // Parameter values are not flushed here, so parameterized coefficients in the file may be
    // stale.
    flushNames();
    task_write(filename);
  }

  public void writeTaskStream(String filename, OutputStream stream)
  {
    this.flushNames();
    this.flush_parameters();
    task_write_stream(filename, stream);
  }

  /**
   Write a problem analysis data to the message stream.
   */
  public void dataReport()
  {
    dataReport(10);
  }

  /**
   Write a problem analysis data to the message stream.
   @param whichstream Index of the stream.
   */
  public void dataReport(int whichstream)
  {
    flush_parameters();
    task_analyze_problem(whichstream);
  }

  /**
   Write problem data to a file.
   @param filename File name.
   */
  public void writeTask(String filename)
  {
    flushNames();
    flush_parameters();
    task_write(filename);
  }

  /**
   Get a solver information item of type <tt>long</tt>.
   */
  public long getSolverLIntInfo(String key)
  {
    return task_get_liinf(key);
  }

  /**
   Get a solver information item of type <tt>int</tt>.
   */
  public int getSolverIntInfo(String key)
  {
    return task_get_iinf(key);
  }

  /**
   Get a solver information item of type <tt>double</tt>.
   */
  public double getSolverDoubleInfo(String key)
  {
    return task_get_dinf(key);
  }

  /**
   Associate a callback handler instance for this model.
   */
  public void setCallbackHandler(Progress callback_handler)
  {
    task_setCallbackHandler(callback_handler);
  }

  /**
   Associate a data callback handler instance for the Task.
   */
  public void setDataCallbackHandler(DataCallback callback_handler)
  {
    task_setDataCallbackHandler(callback_handler);
  }

  /**
   Associate a log handler instance for this model.
   */
  public void setLogHandler(Writer logger)
  {
    task_setLogHandler(logger);
  }

  /**
   Set a solver parameter of type <tt>double</tt>.
   */
  public void setSolverParam(String key, double value)
  {
    Parameters.setParameter(this, key, value);
  }

  /// Sets an integer parameter value.
  public void setSolverParam(String key, int value)
  {
    Parameters.setParameter(this, key, value);
  }

  /// Sets a string parameter value.
  public void setSolverParam(String key, String value)
  {
    Parameters.setParameter(this, key, value);
  }

  /**
   Signal solver to terminate optimization.
   */
  public void breakSolver()
  {
    task_break_solve();
  }

  /**
   Set location of PRIVELIX optimization server.
   @param host Server host.
   */
  public void optserverHost(String host)
  {
    task_putoptserver_host(host);
  }

  @Override protected void report_solution(SolutionType solitem, ProblemStatus prostatus,
                                           SolutionStatus sta,
                                           SolutionStatus sts, double pobj,
                                           double dobj, int numvar,
                                           int numcon, int numbarvar, int numanz,
                                           int numafe, boolean hasx, boolean hasy)
  {
    SolutionStruct sol_entry;
    if (solitem == SolutionType.Interior)
      sol_entry = sol_itr;
    else if (solitem == SolutionType.Basic)
      sol_entry = sol_bas;
    else if (solitem == SolutionType.Integer)
      sol_entry = sol_itg;
    else
      sol_entry = null;
    // An existing struct is reused and resized in place. Otherwise a new one is created and stored
    // back below. For any other solution type the result is built but not kept.
    if (sol_entry == null)
      sol_entry = new SolutionStruct(numvar, numcon, numbarvar, numanz,
                                     numafe);
    else
      sol_entry.resize(numvar, numcon, numbarvar, numanz, numafe);

    sol_entry.pobj = pobj;
    sol_entry.dobj = dobj;
    sol_entry.pstatus = sta;
    sol_entry.dstatus = sts;
    sol_entry.probstatus = prostatus;
    if (numvar > 0)
    {
      if (hasx)
        report_solution_get_xx(sol_entry.xx);
      if (hasy)
      {
        report_solution_get_slx(sol_entry.slx);
        report_solution_get_sux(sol_entry.sux);
        double[] yxa = sol_entry.yx, slx = sol_entry.slx, sux = sol_entry.sux;
        // Combined duals are computed as lower minus upper: slx[j]-sux[j] and slc[j]-suc[j].
        for (int j = 0, _lim = numvar; j < _lim; ++j)
          yxa[j] = slx[j] - sux[j];
      }
    }
    if (numcon > 0)
    {
      if (hasx)
        report_solution_get_xc(sol_entry.xc);
      if (hasy)
      {
        report_solution_get_slc(sol_entry.slc);
        report_solution_get_suc(sol_entry.suc);
        double[] ya = sol_entry.y, slc = sol_entry.slc, suc = sol_entry.suc;
        for (int j = 0, _lim = numcon; j < _lim; ++j)
          ya[j] = slc[j] - suc[j];
      }
    }
    if (numbarvar > 0)
    {
      if (hasx)
        report_solution_get_barx(sol_entry.barx);
      if (hasy)
        report_solution_get_bars(sol_entry.bars);
    }
    // The ACC offsets are fetched regardless of hasx and hasy, because reads of accx and accy
    // index through them.
    if (task_numacc() > 0)
    {
      report_solution_get_accptr(sol_entry.accptr);
      if (hasx)
        report_solution_get_accx(sol_entry.accx);
      if (hasy)
        report_solution_get_accy(sol_entry.accy);
    }
    if (solitem == SolutionType.Interior)
      sol_itr = sol_entry;
    else if (solitem == SolutionType.Basic)
      sol_bas = sol_entry;
    else if (solitem == SolutionType.Integer)
      sol_itg = sol_entry;
  }

  /**
   Clears cached solutions from this model.
  */
  @Override protected void clear_solutions()
  {
    sol_itr = sol_itg = sol_bas = null;
  }

  /**
   Solve a batch of independent models.
   @param test_only Passed on to the batch solver.
   @param optimizerMaxTime Time limit in seconds.
   @param maxthreads Maximum number of threads.
   @param models Models to solve in batch
   */
  public static SolverStatus[] solveBatch(boolean test_only,
                                          double optimizerMaxTime,
                                          int maxthreads,
                                          Model[] models) throws OptimizeError
  {
    // Sanity check
    for (int ti = 0, _lim = models.length; ti < _lim; ++ti)
    {
      // All models are checked first so that a null entry fails before any model is modified.
      if (models[ti] == null)
        throw new OptimizeError("One of the models is a null object");
    }

    // Initial solutions and parameters must be flushed for every model before the batch solve
    // starts. Solutions are then pulled from each task afterwards.
    for (int ti = 0, _lim = models.length; ti < _lim; ++ti)
    {
      models[ti].flushSolutions();
      models[ti].flush_parameters();
    }
    SolverStatus[] retcodes = BaseModel.env_solve_batch(test_only, optimizerMaxTime, maxthreads,
                                                        models);
    for (int ti = 0, _lim = models.length; ti < _lim; ++ti)
      models[ti].task_post_solve();
    return retcodes;
  }

  /**
   Solve the optimization problem on the given optimization server.
   @throws OptimizeError if an error occurs.
   */
  public void solve(String serverURL, String password) throws OptimizeError
  {
    // Initial values and parameter-dependent coefficients must reach the task before solving.
    // Otherwise the solve would use stale data.
    flushSolutions();
    flush_parameters();
    task_solve(true, serverURL, password);
    task_post_solve();
  }

  /**
   Solve the problem, locally.
   */
  public void solve() throws OptimizeError
  {
    flushSolutions();
    flush_parameters();
    task_solve(false, "", "");
    task_post_solve();
  }

  private void flush_parameters()
  {
    // Only parameterized nonzeros are re-evaluated with the current parameter values and written
    // into the task. Constraint coefficients go to A, affine expression coefficients to F, and
    // objective coefficients to c.
    int con_nel = con_blocks.num_parameterized(),
      afe_nel = afe_blocks.num_parameterized(), obj_nel =
        obj_blocks.num_parameterized();
    if (con_nel > 0)
    {
      int[] rowptbuf = new int[con_nel], daptbuf = new int[con_nel];
      double[] vbuf = new double[con_nel];
      con_blocks.evaluate(xs, param_value, rowptbuf, daptbuf, vbuf);
      task_putaijlist(rowptbuf, daptbuf, vbuf, con_nel);
    }
    if (afe_nel > 0)
    {
      int[] rowptbuf = new int[afe_nel], daptbuf = new int[afe_nel];
      double[] vbuf = new double[afe_nel];
      afe_blocks.evaluate(xs, param_value, rowptbuf, daptbuf, vbuf);
      task_putafefijlist(rowptbuf, daptbuf, vbuf);
    }
    if (obj_nel > 0)
    {
      int[] rowptbuf = new int[obj_nel], subnz = new int[obj_nel];
      double[] valnz = new double[obj_nel];
      obj_blocks.evaluate(xs, param_value, rowptbuf, subnz, valnz);
      task_putclist(subnz, valnz);
    }
  }
  public void flushParameters()
  {
    flush_parameters();
  }

  private void evaluate_parameterized(WorkStack xs, int elem_cnt,
                                      int[] elem_pt, int[] nidx_pt,
                                      long[] eval_buf, int[] codelist,
                                      int[] code_args, int[] code,
                                      double[] fcode, int[] map,
                                      double[] val_buf)
  {
    // We silently assume that map has already been allocated.
    int fbuf_base = xs.allocf64(code.length);
    int fbuf_opl = 0;
    double[] vbuf = xs.f64;
    int dst_pos = 0;
    for (int i = 0, _lim = elem_cnt; i < _lim; ++i)
    {
      int codebufpos = codelist[i];
      int dstbeg = elem_pt[i], dstend = nidx_pt[i];
      for (int datap = dstbeg; datap < dstend; ++datap)
      {
        // Stack machine opcodes: 0 no-op, 1 push parameter, 2 push constant,
        // 3 add, 4 negate, 5 multiply, 6 invert, 8 sum of the top n values.
        for (int j = 0, _lim0 = code_args[datap]; j < _lim0; ++j)
        {
          // Stack machine over a scratch region of xs.f64, one expression per target element. Each
          // element runs code_args[datap] opcodes starting at codelist[i], and codebufpos keeps
          // advancing across the elements of one block, so their code is laid out back to back.
          // Binary ops pop two values and push one. For example, push 2, push 3, multiply leaves 6
          // at fbuf_base.
          if (code[codebufpos] == 0)
          {
          }
          else if (code[codebufpos] == 1)
            vbuf[fbuf_base + fbuf_opl++] = param_value[(int)fcode[codebufpos]];
          else if (code[codebufpos] == 2)
            vbuf[fbuf_base + fbuf_opl++] = fcode[codebufpos];
          else if (code[codebufpos] == 3)
          {
            double r = vbuf[fbuf_base + fbuf_opl - 2] + vbuf[fbuf_base + fbuf_opl - 1];
            fbuf_opl -= 1;
            vbuf[fbuf_base + fbuf_opl - 1] = r;
          }
          else if (code[codebufpos] == 4)
          {
            vbuf[fbuf_base + fbuf_opl - 1] = (-vbuf[fbuf_base + fbuf_opl - 1]);
          }
          else if (code[codebufpos] == 5)
          {
            double r = vbuf[fbuf_base + fbuf_opl - 2] * vbuf[fbuf_base + fbuf_opl - 1];
            fbuf_opl -= 1;
            vbuf[fbuf_base + fbuf_opl - 1] = r;
          }
          else if (code[codebufpos] == 6)
          {
            // Opcode 6 takes the reciprocal with no zero check. A parameter equal to 0 yields an
            // infinity, which is passed on to the task.
            vbuf[fbuf_base + fbuf_opl - 1] = (1.0 / vbuf[fbuf_base + fbuf_opl - 1]);
          }
          else if (code[codebufpos] == 8)
          {
            double r = 0.0;
            // Opcode 8 pops fcode[codebufpos] values and pushes their sum. With a count of 0 it
            // pushes 0.0. The stack must hold at least that many values.
            for (int q = 0, endp2 = (int)fcode[codebufpos]; q < endp2; ++q)
            {
              r += vbuf[fbuf_base + fbuf_opl - 1];
              fbuf_opl -= 1;
            }
            vbuf[fbuf_base + fbuf_opl] = r;
            fbuf_opl += 1;
          }
          ++codebufpos;
        }
        map[dst_pos] = (int)eval_buf[datap];
        // The element's value is whatever sits at the bottom of the stack once its code has run.
        // The stack is then reset for the next element, and nothing left above the bottom is read.
        val_buf[dst_pos] = vbuf[fbuf_base];
        fbuf_opl = 0;
        dst_pos += 1;
      }
    }
    xs.popf64(code.length);
  }


  /**
   Flush the initial solution values to the task.
   */
  public void flushSolutions()
  {
    flush_initsol(SolutionType.Interior);
    flush_initsol(SolutionType.Integer);
    flush_initsol(SolutionType.Basic);
  }

  private void flush_initsol(SolutionType which_sol)
  {
    if (initsol_xx != null)
    {
      int numvar = task_numvar();
      double[] vals = new double[numvar];
      try
      {
        // The previous solution, when one exists, seeds every column. User-set values then
        // override only the entries whose flag is set. A missing solution is ignored, leaving
        // those entries at 0.0.
        SolutionStruct sln = get_sol_cache(which_sol, true);
        if (sln.xx != null)
          Tools.arraycopy(sln.xx, 0, vals, 0,
                          (sln.xx.length <= vals.length) ? sln.xx.length :
                          vals.length);
      }
      catch (SolutionError uf) {}
      // Both copies are clamped to the task's current column count, since the cached arrays may be
      // shorter or longer than numvar.
      int reallen = (initsol_xx.length <= vals.length) ? initsol_xx.length :
        vals.length;
      for (int i = 0, _lim = reallen; i < _lim; ++i)
        if (initsol_xx_flag[i])
          vals[i] = initsol_xx[i];
      // Column bfixidx is always forced to 1.0 in the initial solution, overriding any cached or
      // user value.
      vals[bfixidx] = 1.0;
      task_putxx_slice(which_sol,0,numvar, vals);
    }
  }

  /**
   Get status of currently defined dual solution. Assumes default
   solution selected by previous solve.
   @return the dual solution status
   */
  public SolutionStatus getDualSolutionStatus()
  {
    return getDualSolutionStatus(solutionptr);
  }

  /**
   Get ProblemStatus of currently defined solution. Assumes default
   solution selected by previous solve.
   @return ProblemStatus of active solution
   */
  public ProblemStatus getProblemStatus()
  {
    return getProblemStatus(solutionptr);
  }

  /**
   Get status of currently defined primal solution. Assumes default
   solution selected by previous solve.
   @return the primal solution status
   */
  public SolutionStatus getPrimalSolutionStatus()
  {
    return getPrimalSolutionStatus(solutionptr);
  }

  /**
   Get dual objective value. Assumes default solution selected by previous solve.
   @return the dual objective value
   */
  public double dualObjValue() throws SolutionError
  {
    return get_sol_cache(SolutionType.Default, false).dobj;
  }

  /**
   Get primal objective value. Assumes default solution selected by previous solve.
   @return the primal objective value
   */
  public double primalObjValue() throws SolutionError
  {
    return get_sol_cache(SolutionType.Default, true).pobj;
  }


}
