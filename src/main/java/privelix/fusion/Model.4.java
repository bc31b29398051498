package privelix.fusion;
import privelix.fusion.Utils.Tools;

public class Model extends BaseModel {
  private WorkStack xs,ws,rs;
  
  private SolutionStruct
    sol_itg,
    sol_bas,
    sol_itr;

  private boolean[] initsol_xx_flag;
  private double[]  initsol_xx;
  
  private RowBlockManager
    afe_blocks,con_blocks;

  private SolutionType 
    solutionptr;
  private AccSolutionStatus
    acceptable_sol;
  
  /**
   * Resolves which cached solution to use and checks its status against the accepted level. With
   * maysuc true the status check is skipped, so only a missing solution raises an error.
   */
  protected SolutionStruct get_sol_cache(SolutionType sol, boolean primal, boolean maysuc) throws SolutionError {
    SolutionStruct solstr = null;
    SolutionType wsol = sol;

    // Default defers to the selected solution; if that is Default too, the preference is integer,
    // then basic, then interior.
    if (wsol == SolutionType.Default)
      wsol = this.solutionptr;

    if (wsol == SolutionType.Default) {
      if (sol_itg != null) solstr = sol_itg;
      else
        if (sol_bas != null) solstr = sol_bas;
        else solstr = sol_itr;
    } else {
      if      (wsol == SolutionType.Interior) solstr = sol_itr;
      else if (wsol == SolutionType.Basic   ) solstr = sol_bas;
      else if (wsol == SolutionType.Integer ) solstr = sol_itg;
    }

    if (solstr == null)
      throw new SolutionError("Solution not available");

    if ( maysuc ||
        (primal && solstr.isPrimalAcceptable(this.acceptable_sol)) ||
        (!primal && solstr.isDualAcceptable(this.acceptable_sol))) {}
    else {
      // Integer solutions carry no dual part, so a dual request on them gets its own message
      // instead of a status report.
      if (solstr == sol_itg && !primal) 
        throw new SolutionError("Dual solution does not exists for mixed-integer problems.");
      else {
        privelix.fusion.Utils.StringBuffer msg = new privelix.fusion.Utils.StringBuffer();

        SolutionStatus solsta = solstr.pstatus;
        ProblemStatus  prosta = solstr.probstatus;
        // The message reports the status of the side that was requested, primal or dual.
        if (!primal) solsta = solstr.dstatus;
        msg.a("Solution status is ");
        if (solsta == SolutionStatus.Undefined)
          msg.a("Undefined");
        else 
          if (solsta == SolutionStatus.Unknown)
            msg.a("Unknown");
          else if (solsta == SolutionStatus.Optimal)
            msg.a("Optimal");
          else if (solsta == SolutionStatus.Feasible)
            msg.a("Feasible");
          else if (solsta == SolutionStatus.Certificate)
            msg.a("Certificate");
          else if (solsta == SolutionStatus.IllposedCert)
            msg.a("IllposedCert");

        msg.a(" but ");
        if (this.acceptable_sol == AccSolutionStatus.Anything)
          msg.a("Anything");
        else if (this.acceptable_sol == AccSolutionStatus.Optimal)
          msg.a("Optimal");
        else if (this.acceptable_sol == AccSolutionStatus.Feasible)
          msg.a("at least Feasible");
        else if (this.acceptable_sol == AccSolutionStatus.Certificate)
          msg.a("Certificate");
        msg.a(" is expected. Reason: Accessing ");

        if (solstr == sol_itr)
          msg.a("interior-point solution");
        else if (solstr == sol_bas)
          msg.a("basic solution");
        else if (solstr == sol_itg)
          msg.a("integer solution");

        msg.a(" whose problem status is ");

        if (prosta == ProblemStatus.Unknown)
          msg.a("Unknown");
        else if (prosta == ProblemStatus.PrimalAndDualFeasible)
          msg.a("PrimalAndDualFeasible");
        else if (prosta == ProblemStatus.PrimalFeasible)
          msg.a("PrimalFeasible");
        else if (prosta == ProblemStatus.DualFeasible)
          msg.a("DualFeasible");
        else if (prosta == ProblemStatus.PrimalInfeasible)
          msg.a("PrimalInfeasible");
        else if (prosta == ProblemStatus.DualInfeasible)
          msg.a("DualInfeasible");
        else if (prosta == ProblemStatus.PrimalAndDualInfeasible)
          msg.a("PrimalAndDualInfeasible");
        else if (prosta == ProblemStatus.IllPosed)
          msg.a("IllPosed");
        else if (prosta == ProblemStatus.PrimalInfeasibleOrUnbounded)
          msg.a("PrimalInfeasibleOrUnbounded");

        msg.a(".");

        throw new SolutionError(msg.toString());
      }
    }

    return solstr;
  }


  protected SolutionStruct get_sol_cache(SolutionType sol, boolean primal) throws SolutionError { return get_sol_cache(sol,primal,false); }

  protected void setSolution_xx(int[] sub, double[] slx) { 
    ensure_initsol_xx();
    for (int i = 0, n = sub.length; i < n; ++i) {
      // Each index in sub must be below the task's variable count after growth; slx must be at
      // least as long as sub.
      initsol_xx[sub[i]] = slx[i];
      initsol_xx_flag[sub[i]] = true;
    }
  }

  /**
   * Grows the initial-solution arrays to the current variable count, keeping values and set flags
   * already given; it never shrinks them.
   */
  protected void ensure_initsol_xx() { 
    int n = this.task_numvar();
    if (initsol_xx == null) {
      initsol_xx = new double[n];
      initsol_xx_flag = new boolean[n];
      for (int i = 0; i < initsol_xx_flag.length; ++i) initsol_xx_flag[i] = false;
    } 
    else if (initsol_xx.length < n) {
      double[] old_xx = initsol_xx; boolean[] old_xx_flag = initsol_xx_flag;

      initsol_xx = new double[n];
      initsol_xx_flag = new boolean[n];

      Tools.arraycopy(old_xx,0,initsol_xx,0,old_xx.length);
      for (int i = 0; i < old_xx.length; ++i) initsol_xx_flag[i] = old_xx_flag[i];
    }
  }

  protected int[] getSolution_accptr(SolutionType sol) throws SolutionError { 
    // The accptr layout is read even if the solution status is not acceptable.
    return get_sol_cache(sol,true,true).accptr; 
  }

  protected double[] getSolution_accy(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).accy; 
  }

  protected double[] getSolution_accx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,true).accx; 
  }

  protected double[] getSolution_bars(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).bars; 
  }
  protected double[] getSolution_barx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,true).barx; 
  }

  protected double[] getSolution_y(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).y; 
  }

  protected double[] getSolution_xc(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,true).xc; 
  }

  protected double[] getSolution_suc(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).suc; 
  }

  protected double[] getSolution_slc(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).slc; 
  }

  protected double[] getSolution_sux(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).sux; 
  }

  protected double[] getSolution_slx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).slx; 
  }

  protected double[] getSolution_yx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).yx; 
  }

  protected double[] getSolution_xx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,true).xx; 
  }


  public void selectedSolution(SolutionType solution) { 
    this.solutionptr = solution; 
  }
  public AccSolutionStatus getAcceptedSolutionStatus() { return this.acceptable_sol; }
  public void acceptedSolutionStatus(AccSolutionStatus s) { this.acceptable_sol = s; }

  /**
   * Follows the same Default preference as get_sol_cache but ignores the selected solution, and
   * returns Unknown instead of throwing when none exists.
   */
  public ProblemStatus getProblemStatus(SolutionType which) {
    SolutionStruct solstr = null; 
    if (which == SolutionType.Default) {
      if (sol_itg != null) solstr = sol_itg;
      else if (sol_bas != null) solstr = sol_bas;
      else solstr = sol_itr;
    } else {
      if      (which == SolutionType.Interior) solstr = sol_itr;
      else if (which == SolutionType.Basic   ) solstr = sol_bas;
      else if (which == SolutionType.Integer ) solstr = sol_itg;
    }

    if (solstr == null) return ProblemStatus.Unknown;
    else return solstr.probstatus;
  }

  public SolutionStatus getDualSolutionStatus(SolutionType which) { return getSolutionStatus(which,false); }
  public SolutionStatus getPrimalSolutionStatus(SolutionType which) { return getSolutionStatus(which,true); }
  /**
   * Status queries never throw: a missing solution reads as Undefined.
   */
  protected SolutionStatus getSolutionStatus(SolutionType which, boolean primal) {
    try {
      SolutionStruct solstr = get_sol_cache(which,primal,true);
      if (primal) return solstr.pstatus; else return solstr.dstatus;
    } catch (SolutionError e) { return SolutionStatus.Undefined; }
  }

  // Non-negative entries of idxs are constraint rows; an entry -(1+k) denotes AFE row k.
  protected void update(int[] idxs, Expression expr) {
    {
      final ExprOptimizeCode tmp = new ExprOptimizeCode(new ExprCompress(expr));
      new ExprDense(tmp).eval(ws,rs,xs);
    }
    // The evaluated expression result stays in ws's storage after the pop; the fields read below
    // describe it.
    ws.pop_expr();

    {
      final int nd = ws.nd,shape_base = ws.shape_base,nelem = ws.nelem,nnz = ws.nnz;
      final boolean hassp = ws.hassp;
      final int ncodeatom = ws.ncodeatom;
      final int ptr_base = ws.ptr_base,sp_base = ws.sp_base,nidxs_base = ws.nidxs_base, cof_base = ws.cof_base;
      final int code_base = ws.code_base, codeptr_base = ws.codeptr_base, cconst_base = ws.cconst_base;

      final int[] i32 = ws.i32; final long[] i64 = ws.i64; final double[] f64 = ws.f64; 

      int numcon = 0;
      for (int i = 0; i < nelem; ++i)
        if (idxs[i] >= 0) ++numcon;
      final int numafe = nelem-numcon;

      // Fast paths when every target is a constraint row or every target is an AFE row; the
      // workstack arrays are then passed as they are, with no repacking.
      if (numcon == nelem) {
        putarows(idxs,ws,nelem,nnz,ptr_base,nidxs_base,cof_base);
        if (ncodeatom > 0) {
          con_blocks.replace_row_code(rs, idxs,ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
        }
        else con_blocks.clear_row_code(idxs);
      } 
      else if (numafe == nelem) {
        final int[] rows = new int[nelem];
        // Maps the encoded index back to an AFE row: -1 becomes row 0, -3 becomes row 2.
        for (int i = 0; i < rows.length; ++i) rows[i] = -(1+idxs[i]);
        putfrows(rows,0,ws,nelem,nnz,ptr_base,nidxs_base,cof_base);
        if (ncodeatom > 0) {
          // The split keeps each expression row's nonzeros in one contiguous range, so the ptr
          // arrays built at 294-313 stay consistent with copy order; the code split at 343-364
          // walks rows in the same order and must stay in step with it.
          final int[] t = new int[nelem];
          for (int i = 0; i < t.length; ++i) t[i] = -(1+idxs[i]);
          afe_blocks.replace_row_code(rs,t,ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
        } else {
          final int[] t = new int[nelem];
          for (int i = 0; i < t.length; ++i) t[i] = -(1+idxs[i]);
          afe_blocks.clear_row_code(t);
        }
      }
      else {
        // Mixed targets: rows are repacked into two separate sparse structures on the xs stack,
        // one for constraints and one for AFEs, because each kind is written through a different
        // call.
        int nafecode = 0, nconcode = 0,
          nafenz = 0, nconnz = 0;
        for (int i = 0; i < nelem; ++i) {
          // Row i owns nonzeros ptr[i]..ptr[i+1]-1, so the difference is that row's nonzero count.
          if (idxs[i] >= 0) nconnz += i32[ptr_base+i+1]-i32[ptr_base+i];
          else nafenz += i32[ptr_base+i+1]-i32[ptr_base+i];
        }
        final int rows_base_c = xs.alloci32(numcon);
        final int rows_base_a = xs.alloci32(numafe);
        final int ptr_base_c = xs.alloci32(numcon+1);
        final int ptr_base_a = xs.alloci32(numafe+1);
        final int idx_base_c = xs.alloci64(nconnz);
        final int idx_base_a = xs.alloci64(nafenz);
        final int cof_base_c = xs.allocf64(nconnz);
        final int cof_base_a = xs.allocf64(nafenz);

        final double[] f64_ = xs.f64;  final long[] i64_ = xs.i64;  final int[] i32_ = xs.i32; 
        {
          int rc  = 0, ra = 0;
          i32_[ptr_base_c] = 0;
          i32_[ptr_base_a] = 0;
          int nic = 0, nia = 0;
          for (int i = 0; i < nelem; ++i) {
            int nzb = i32[ptr_base+i], nze = i32[ptr_base+i+1];

            if (idxs[i] >= 0) {
              Tools.arraycopy(i64,nidxs_base+nzb,i64_,idx_base_c+nic,nze-nzb);
              Tools.arraycopy(f64,cof_base+nzb,f64_,cof_base_c+nic,nze-nzb);
              nic += nze-nzb;
              // Rows keep their relative order inside each group, so row rc of the constraint
              // block matches the rc-th non-negative entry of idxs.
              i32_[rows_base_c+rc] = idxs[i];
              i32_[ptr_base_c+rc+1] = nic;
              ++rc;
            }
            else {
              Tools.arraycopy(i64,nidxs_base+nzb,i64_,idx_base_a+nia,nze-nzb);
              Tools.arraycopy(f64,cof_base+nzb,f64_,cof_base_a+nia,nze-nzb);
              nia += nze-nzb;
              // Stores the decoded AFE row number, not the negative encoding.
              i32_[rows_base_a+ra] = -(1+idxs[i]);
              i32_[ptr_base_a+ra+1] = nia;
              ++ra;
            }
          }

          final int[] conrows = new int[numcon];
          for (int i = 0; i < conrows.length; ++i) conrows[i] = i32_[rows_base_c+i];
          putarows(conrows,xs,numcon,nconnz,ptr_base_c,idx_base_c,cof_base_c);
          // Passes the row array with its offset in place instead of copying it out, unlike the
          // constraint rows at 318.
          putfrows(i32_,rows_base_a,xs,numafe,nafenz,ptr_base_a,idx_base_a,cof_base_a);
        }


        // Without code atoms any row code stored earlier for these rows is cleared instead, so
        // stale nonlinear parts do not survive an update.
        if (ncodeatom > 0) {
          for (int i = 0; i < nelem; ++i) {
            // Code counts are looked up through codeptr at the row's first and end nonzero, giving
            // the atoms owned by all of that row's nonzeros.
            if (idxs[i] >= 0)
              nconcode += i32[codeptr_base+i32[ptr_base+i+1]]-i32[codeptr_base+i32[ptr_base+i]];
            else 
              nafecode += i32[codeptr_base+i32[ptr_base+i+1]]-i32[codeptr_base+i32[ptr_base+i]];
          }

          final int codeptr_base_c = xs.alloci32(nconnz+1);
          final int codeptr_base_a = xs.alloci32(nafenz+1);
          final int code_base_c = xs.alloci32(nconcode);
          final int code_base_a = xs.alloci32(nafecode);
          final int cconst_base_c = xs.allocf64(nconcode);
          final int cconst_base_a = xs.allocf64(nafecode);
          {
            i32_[codeptr_base_c] = 0;
            i32_[codeptr_base_a] = 0;
            int nic = 0, nia = 0, rc = 0, ra = 0;
            for (int i = 0; i < nelem; ++i) 
            {
              int nzb = i32[ptr_base+i], nze = i32[ptr_base+i+1];

              if (idxs[i] >= 0) {
                // Code entries for nonzeros nzb..nze-1 are contiguous, so one copy moves the whole
                // row; e.g. codeptr entries 4 and 9 move five atoms and constants.
                Tools.arraycopy(i32,code_base+i32[codeptr_base+nzb],i32_,code_base_c+nic,i32[codeptr_base+nze]-i32[codeptr_base+nzb]);
                Tools.arraycopy(f64,cconst_base+i32[codeptr_base+nzb],f64_,cconst_base_c+nic,i32[codeptr_base+nze]-i32[codeptr_base+nzb]);
                // The new codeptr array is indexed per nonzero, not per row, so it gets one entry
                // for each nonzero the row owns, hence the nconnz+1 and nafenz+1 sizes at 333-334.
                for (int k = nzb; k < nze; ++k) {
                  nic += i32[codeptr_base+k+1]-i32[codeptr_base+k];
                  i32_[codeptr_base_c+rc+1] = nic;
                  ++rc;
                }
              }
              else {
                Tools.arraycopy(i32,code_base+i32[codeptr_base+nzb],i32_,code_base_a+nia,i32[codeptr_base+nze]-i32[codeptr_base+nzb]);
                Tools.arraycopy(f64,cconst_base+i32[codeptr_base+nzb],f64_,cconst_base_a+nia,i32[codeptr_base+nze]-i32[codeptr_base+nzb]);
                for (int k = nzb; k < nze; ++k) {
                  nia += i32[codeptr_base+k+1]-i32[codeptr_base+k];
                  i32_[codeptr_base_a+ra+1] = nia;
                  ++ra;
                }
              }
            }

            final int[] conrows = new int[numcon];
            for (int i = 0; i < conrows.length; ++i) conrows[i] = i32_[rows_base_c+i];
            con_blocks.replace_row_code(xs, conrows,
                ptr_base_c,
                idx_base_c,
                codeptr_base_c,
                code_base_c,
                cconst_base_c);
            final int[] aferows = new int[numafe];
            for (int i = 0; i < aferows.length; ++i) aferows[i] = i32_[rows_base_a+i];
            afe_blocks.replace_row_code(xs, aferows,
                ptr_base_a,
                idx_base_a,
                codeptr_base_a,
                code_base_a,
                cconst_base_a);
          }
        }
        else {
          final int[] conrows = new int[numcon];
          for (int i = 0; i < conrows.length; ++i) conrows[i] = i32_[rows_base_c+i];
          con_blocks.clear_row_code(conrows);
          final int[] aferows = new int[numafe];
          for (int i = 0; i < aferows.length; ++i) aferows[i] = i32_[rows_base_a+i];
          afe_blocks.clear_row_code(aferows);
        }

      }
    }
    // Releases all temporaries taken from xs in this call; arrays from it must not be used after
    // this point.
    xs.clear();
  }

}
