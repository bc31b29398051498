/*
 * Holds one solver solution: primal and dual objective values, statuses, and arrays of values per
 * constraint, variable, matrix variable and cone. The sol_num counts give how many entries are in
 * use, and the arrays act as storage that resize may grow but never shrinks. The copy constructor
 * passes each non-null array through Tools.arraycopy and keeps null ones null. The acceptability
 * checks compare the primal or dual status with a required level.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

public class SolutionStruct
{
  public  double pobj;
  public  double dobj;

  public  double [] xc;
  public  double [] xx;
  public  double [] yx;
  public  double [] slc;
  public  double [] suc;
  public  double [] y;
  public  double [] slx;
  public  double [] sux;

  public double [] barx;
  public double [] bars;

  public double [] accx;
  public double [] accy;
  public  int [] accptr;

  public SolutionStatus pstatus;
  public SolutionStatus dstatus;
  public ProblemStatus  probstatus;

  /**
   * These counts, not the array lengths, say how many entries are in use, because resize can leave
   * arrays longer than the count.
   */
  public int  sol_numbarvar;
  public int  sol_numaccelm;
  public int  sol_numacc;
  public int  sol_numvar;
  public int  sol_numcon;

  
  /**
   * A negative count leaves that group of arrays null, so a later resize that tries to grow that
   * group would fail on the null array.
   */
  public SolutionStruct(int sol_numvar, int sol_numcon, int sol_numbarvar, int sol_numacc, int sol_numaccelm)
  {
    pobj = 0.0;
    dobj = 0.0;

    pstatus = dstatus = SolutionStatus.Unknown;
    probstatus = ProblemStatus.Unknown;

    this.sol_numvar    = sol_numvar;
    this.sol_numcon    = sol_numcon;
    this.sol_numbarvar = sol_numbarvar;

    this.sol_numacc = sol_numacc;
    this.sol_numaccelm = sol_numaccelm;
    slx = null; sux = null; xx = null; yx = null;
    slc = null; suc = null; y  = null; xc = null;
    barx = null; bars = null;
    accx = null; accy = null;
    accptr = null;


    // Arrays are allocated for every count that is not negative, so a count of zero gives empty
    // arrays that resize can grow.
    if (sol_numvar>=0) {
      slx = new double[sol_numvar]; sux = new double[sol_numvar];
      xx =  new double[sol_numvar]; yx  = new double[sol_numvar];
    }
    if (sol_numbarvar>=0) {
      barx = new double[sol_numbarvar]; bars = new double[sol_numbarvar];
    }
    if (sol_numcon>=0) {
      slc  = new double[sol_numcon];
      suc  = new double[sol_numcon];
      y    = new double[sol_numcon];
      xc   = new double[sol_numcon];
    }

    // accx and accy are sized by the element count, so the element count must not be negative when
    // the cone count is not. accptr is one longer than the cone count, and resize keeps this
    // relation.
    if (sol_numacc>=0) {
      accx = new double[sol_numaccelm];
      accy = new double[sol_numaccelm];
      accptr = new int[sol_numacc+1];                
    }
  }

  /**
   * Counts, statuses and objective values are copied by value, and each array is taken through
   * Tools.arraycopy.
   */
  public SolutionStruct(SolutionStruct s)
  {
    sol_numcon    = s.sol_numcon;
    sol_numvar    = s.sol_numvar;
    sol_numbarvar = s.sol_numbarvar;
    sol_numacc    = s.sol_numacc;
    sol_numaccelm = s.sol_numaccelm;


    pstatus    = s.pstatus;
    dstatus    = s.dstatus;
    probstatus = s.probstatus;
    pobj       = s.pobj;
    dobj       = s.dobj;
    xc    = s.xc    != null ? Tools.arraycopy(s.xc)    : null;
    xx    = s.xx    != null ? Tools.arraycopy(s.xx)    : null;
    yx    = s.yx    != null ? Tools.arraycopy(s.yx)    : null;
    slc   = s.slc   != null ? Tools.arraycopy(s.slc)   : null;
    suc   = s.suc   != null ? Tools.arraycopy(s.suc)   : null;
    y     = s.y     != null ? Tools.arraycopy(s.y)     : null;
    barx  = s.barx  != null ? Tools.arraycopy(s.barx)  : null;
    bars  = s.bars  != null ? Tools.arraycopy(s.bars)  : null;
    slx   = s.slx   != null ? Tools.arraycopy(s.slx)   : null;
    sux   = s.sux   != null ? Tools.arraycopy(s.sux)   : null;
    accptr= s.accptr!= null ? Tools.arraycopy(s.accptr): null;
    accx  = s.accx  != null ? Tools.arraycopy(s.accx)  : null;
    accy  = s.accy  != null ? Tools.arraycopy(s.accy)  : null;
  }

  public SolutionStruct clone() { return new SolutionStruct(this); }

  /**
   * Each group is handled on its own. A count within the current capacity only changes the count.
   * A larger count allocates bigger arrays and copies the old contents into them. The cone and
   * element groups expect their arrays to exist already.
   */
  public void resize(int p_numvar, int p_numcon, int p_numbarvar, int p_numacc, int p_numaccelem)
  {
    // Growth doubles the usable capacity, or uses the request if that is larger. For example,
    // accptr of length 5 (capacity 4) and a request of 6 give capacity 8 and a new length of 9.
    if (p_numacc <= 0)
    {
      sol_numacc = 0;
    }
    else if (p_numacc <= accptr.length-1)
    {
      sol_numacc = p_numacc;
    }
    else
    {
      int capacity = (accptr.length - 1)*2;
      if (capacity < p_numacc) capacity = p_numacc;
      int [] tmp_accptr = new int[capacity+1]; 
      Tools.arraycopy(accptr,0,tmp_accptr,0,accptr.length);
      accptr = tmp_accptr;
      sol_numacc = p_numacc;
    }

    // Element capacity is accx.length with no extra slot. For example, length 0 and a request of 3
    // give capacity 3.
    if (p_numaccelem <= 0)
    {
      sol_numaccelm = 0;
    }
    else if (p_numaccelem <= accx.length)
    {
      sol_numaccelm = p_numaccelem;
    }
    else
    {
      int capacity = accx.length*2;
      if (capacity < p_numaccelem) capacity = p_numaccelem;
      double [] tmp_accx = new double[capacity];
      double [] tmp_accy = new double[capacity];
      Tools.arraycopy(accx,0,tmp_accx,0,accx.length);
      Tools.arraycopy(accy,0,tmp_accy,0,accy.length);
      accx = tmp_accx;
      accy = tmp_accy;
      sol_numaccelm = p_numaccelem;
    }

    // A negative request leaves the matrix-variable count as it is. The same holds for variables
    // and constraints below.
    if (p_numbarvar < 0)
    {
      
    }
    else if (p_numbarvar <= this.sol_numbarvar)
    {
      sol_numbarvar = p_numbarvar;
    }
    else if 
      (p_numbarvar > barx.length) 
    {
    
      // Capacity is the larger of twice the current count and the request plus 100. For example, a
      // count of 10 and a request of 15 give max(20, 115) = 115.
      int capacity;
      if (sol_numbarvar*2 > p_numbarvar + 100) 
      {
        capacity = sol_numbarvar*2;
      } 
      else
      {
        capacity = p_numbarvar+100;
      }
      barx = CommonTools.resize(barx,capacity);
      bars = CommonTools.resize(bars,capacity);
      sol_numbarvar = p_numbarvar;
    }
    else
    {
      sol_numbarvar = p_numbarvar;
    }
    

    if (p_numvar < 0)
    {
      
    }
    else if (p_numvar <= this.sol_numvar)
    {
      sol_numvar = p_numvar;
    }
    else if 
      (p_numvar <= xx.length) 
    {
    
      // Slots between the old count and the new count may still hold values from before an earlier
      // shrink, so they are reset to zero. For example, shrinking 5 to 3 and growing back to 5
      // clears slots 3 and 4.
      int old_numvar = sol_numvar;
      int new_numvar = p_numvar;

      for (int i = old_numvar; i < new_numvar; ++i)
      {
        slx[i] = 0.0;
        sux[i] = 0.0;
        xx [i] = 0.0;
        yx [i] = 0.0;
      }
    
      sol_numvar = p_numvar;
    }
    else 
    {
    
      // The same rule as for matrix variables: the larger of twice the count and the request plus
      // 100. The whole old length is copied, so values past the old count carry over into the new
      // arrays.
      int capacity;
      if (sol_numvar*2 > p_numvar + 100) 
      {
        capacity = sol_numvar*2;
      } 
      else
      {
        capacity = p_numvar+100;
      }
      
      {
        double [] tmp = new double[capacity];
        Tools.arraycopy(slx,0,tmp,0,slx.length);
        slx = tmp;
      }
      {
        double [] tmp = new double[capacity];
        Tools.arraycopy(sux,0,tmp,0,sux.length);
        sux = tmp;
      }
      {
        double [] tmp = new double[capacity];
        Tools.arraycopy(xx,0,tmp,0,xx.length);
        xx = tmp;
      }
      {
        double [] tmp = new double[capacity];
        Tools.arraycopy(yx,0,tmp,0,yx.length);
        yx = tmp;
      }
    
      int old_numvar = sol_numvar;
      int new_numvar = p_numvar;

      for (int i = old_numvar; i < new_numvar && i < p_numvar; ++i)
      {
        slx[i] = 0.0;
        sux[i] = 0.0;
        xx [i] = 0.0;
      }

      sol_numvar = p_numvar;
    }

    // Constraints follow the same scheme as variables. Reused slots between the old and new count
    // are zeroed in all four arrays.
    if (p_numcon < 0)
    {
      
    }
    else if (p_numcon <= sol_numcon)
    {
      sol_numcon = p_numcon;
    }
    else if 
      (p_numcon <= slc.length) 
    {
    
      int old_numcon = sol_numcon;
      int new_numcon = p_numcon;

      for (int i = old_numcon; i < new_numcon; ++i)
      {
        slc[i] = 0.0;
        suc[i] = 0.0;
        xc [i] = 0.0;
        y  [i] = 0.0;
      }

      sol_numcon = p_numcon;
    }
    else
    {
    
      // For example, a count of 60 and a request of 200 give max(120, 300) = 300.
      int capacity;
      if (sol_numcon*2 > p_numcon + 100) 
        capacity = sol_numcon*2;
      else
        capacity = p_numcon+100;
      
      {
        double [] tmp = new double[capacity];
        Tools.arraycopy(slc,0,tmp,0,slc.length);
        slc = tmp;
      }
      {
        double [] tmp = new double[capacity];
        Tools.arraycopy(suc,0,tmp,0,suc.length);
        suc = tmp;
      }
      {
        double [] tmp = new double[capacity];
        Tools.arraycopy(xc,0,tmp,0,xc.length);
        xc = tmp;
      }
      {
        double [] tmp = new double[capacity];
        Tools.arraycopy(y,0,tmp,0,y.length);
        y = tmp;
      }
      
      int old_numcon = sol_numcon;
      int new_numcon = p_numcon;

      for (int i = old_numcon; i < new_numcon; i++)
      {
        slc[i] = 0.0;
        suc[i] = 0.0;
        xc [i] = 0.0;
        y  [i] = 0.0;
      }
    
      sol_numcon = p_numcon;
    }
  }

  /**
   * Checks the dual status against the required level, using the same rules as the primal check.
   */
  public boolean isDualAcceptable(AccSolutionStatus accept_status)
  {
    return isAcceptable(dstatus,accept_status);
  }
      
  public boolean isPrimalAcceptable(AccSolutionStatus accept_status)
  {
    return isAcceptable(pstatus,accept_status);
  }
  
  /**
   * Anything accepts every status, Unknown included. Feasible also accepts Optimal. Certificate
   * accepts only Certificate. Any other required level falls through to false.
   */
  private boolean isAcceptable(SolutionStatus status,AccSolutionStatus accept_status)
  { 
    if (accept_status == AccSolutionStatus.Anything) {
      return true;
    }
    else if (accept_status == AccSolutionStatus.Optimal) {
      return status == SolutionStatus.Optimal;
    }
    else if (accept_status == AccSolutionStatus.Feasible) {
      return (status == SolutionStatus.Optimal)||(status == SolutionStatus.Feasible);
    }
    else if (accept_status == AccSolutionStatus.Certificate) {
      return status == SolutionStatus.Certificate;
    }

    return false;
  }

}
