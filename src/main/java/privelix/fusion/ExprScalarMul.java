/*
 * Multiplies a sparse constant matrix, given as sorted (row, column, value) triplets, by a scalar
 * expression, giving a two-dimensional sparse expression with one element per matrix nonzero. The
 * public constructor runs validate before it delegates. eval evaluates the operand on ws with rs
 * as scratch, pops it and writes the result to rs. In the result, each element repeats every term
 * of the scalar with its coefficient scaled by that element's matrix value.
 */
package privelix.fusion;

public final class ExprScalarMul extends BaseExpression {
  /**
   * Receives data that has already been checked; the trailing int only tells this signature apart
   * from the public one and carries validate's return value.
   */
  protected ExprScalarMul(int mdim0, int mdim1, 
      int[] msubi, int[] msubj, double[] mval, 
      Expression expr, int dummy) {
    super(new int[]{mdim0,mdim1});
    this.mdim0 = mdim0;
    this.mdim1 = mdim1;
    this.msubi = msubi;
    this.msubj = msubj;
    this.mval = mval;
    this.expr = expr;
  }

  private static int validate(
      int mdim0, int mdim1, int[] msubi, int[] msubj, double[] mval,
      Expression e) {
    if (e.getND() != 0)
      throw new DimensionError("Invalid operand dimensions");
    if (mdim0 < 0 || mdim1 < 0)
      throw new DimensionError ("Invalid operand dimensions");
    if (msubi.length != msubj.length || msubi.length != mval.length)
      throw new LengthError("Invalid matrix data");

    {
      boolean bad = false;
      int nz = msubi.length;
      for (int i = 0; i < nz; ++i)
        if (msubi[i] < 0 || msubi[i] >= mdim0 ||
            msubj[i] < 0 || msubj[i] >= mdim1 )
          bad = true;
      if (bad) throw new LengthError("Invalid matrix data");
    }

    {
      // Triplets must rise strictly in row-major order, so duplicates fail too; (0,2) then (1,0)
      // passes, while (1,3) then (1,3) fails.
      boolean bad = false;
      int nz = msubi.length;
      for (int i = 0, n = nz-1; i < n; ++i)
        if (msubi[i] > msubi[i+1] || 
            (msubi[i] == msubi[i+1] && msubj[i] >= msubj[i+1]) )
          bad = true;
      if (bad) throw new LengthError("Unsorted matrix data");
    }

    return 1;
  }

  public ExprScalarMul(int mdim0, int mdim1, 
      int[] msubi, int[] msubj, double[] mval, 
      Expression expr) {
    // validate runs while the arguments are evaluated, so bad input throws before the superclass
    // constructor runs.
    this(mdim0, mdim1, msubi, msubj, mval, expr, validate(mdim0, mdim1, msubi, msubj,mval,expr));
  }

  private int mdim0;
  private int mdim1;
  private int[] msubi;
  private int[] msubj;
  private double[] mval;
  private Expression expr;

  @Override
  public void eval(WorkStack rs, WorkStack ws, WorkStack xs) {
    expr.eval(ws, rs, xs);

    ws.pop_expr();
    final int  nd        = ws.nd;
    final int  nelem     = ws.nelem;
    final int  nnz       = ws.nnz;
    final boolean hassp  = ws.hassp;
    final int  ncodeatom = ws.ncodeatom;

    final int ptr_base    = ws.ptr_base;
    final int sp_base     = ws.sp_base;
    final int nidxs_base  = ws.nidxs_base;
    final int cof_base    = ws.cof_base;

    final int code_base   = ws.code_base;
    final int codeptr_base = ws.codeptr_base;
    final int cconst_base = ws.cconst_base;      

    final int[]    i32num  = ws.i32;
    final long[]   i64num  = ws.i64;
    final double[] f64num  = ws.f64;

    final int nxelem = mval.length; //Number of non-zero elements in matrix
    
    if (nd != 0) throw new DimensionError("Invalid expression shape");
    // A scalar with no elements yields an mdim0 by mdim1 sparse result holding no elements.
    if (nelem == 0) {
      //Do nothing (except allocate)
      rs.alloc_expr(2,0,0,true);

      //dim
      rs.i32[rs.shape_base+0] = this.mdim0;
      rs.i32[rs.shape_base+1] = this.mdim1;

    }
    else {
      // Each of the nxelem elements gets all nnz scalar terms; when code is present, each term's
      // code is copied and two atoms are appended, which needs nxelem*(ncodeatom+2*nnz) code
      // slots.
      rs.alloc_expr(2, nxelem, nxelem*nnz, true, nxelem*(ncodeatom + (ncodeatom > 0 ? 2 * nnz : 0)));

      final int ptr_base_r    = rs.ptr_base;
      final int nidxs_base_r  = rs.nidxs_base;      
      final int sp_base_r     = rs.sp_base;      
      final int cof_base_r    = rs.cof_base;      
      final int shape_base_r  = rs.shape_base;
      
      final int code_base_r    = rs.code_base;
      final int codeptr_base_r = rs.codeptr_base;
      final int cconst_base_r  = rs.cconst_base;      
      
      final int[]    i32num_r = rs.i32;
      final long[]   i64num_r = rs.i64;
      final double[] f64num_r = rs.f64;
      

      //Set up dimensions
      i32num_r[shape_base_r+0] = mdim0;
      i32num_r[shape_base_r+1] = mdim1;
      
      //Copy rows
      int nnzacc     = 0;
      int nelemacc   = 0;
      int codelentot = 0;

      // ptr
      i32num_r[ptr_base_r] = 0;
      if ( ncodeatom > 0 ) {                
        
        i32num_r[codeptr_base_r] = 0;

        for (int i = 0; i < nxelem; ++i) {


          // The operand is a scalar, so its nnz terms all belong to its one element and its ptr
          // array is not read.
          for (int j = 0; j < nnz; ++j, ++nelemacc) {
            i64num_r[nidxs_base_r+nelemacc] = i64num[nidxs_base+j];
            f64num_r[cof_base_r+nelemacc]   = f64num[cof_base+j]*mval[i];
            
            int plen = i32num[codeptr_base + j+1] - i32num[codeptr_base + j+0];
            int poff = i32num[codeptr_base + j];
            
            for (int k = 0; k < plen; ++k) {
              i32num_r[code_base_r+codelentot] = i32num[code_base+poff+k];
              f64num_r[cconst_base_r+codelentot] = f64num[cconst_base+poff+k];
              ++codelentot; 
            }            
            // append opcode 2 with the matrix value as constant, then opcode 5
            i32num_r[code_base_r + codelentot] = ExprCode.CONST;
            f64num_r[cconst_base_r + codelentot] = mval[i];
            ++codelentot;
            i32num_r[code_base_r + codelentot] = ExprCode.MUL;
            ++codelentot;
            // codeptr holds the running code length, so the code of term t occupies the range from
            // codeptr[t] up to codeptr[t+1].
            i32num_r[codeptr_base_r + nnzacc + 1] = codelentot;
            ++nnzacc;
          }

          // Row-major linear index, for example (1,2) in a 3x4 matrix is 1*4+2=6. The
          // multiplication is done in long.
          i64num_r[sp_base_r+i]        = (long)msubi[i]*mdim1 + msubj[i];
          // Every element has nnz terms, so ptr grows by nnz each time; with three matrix nonzeros
          // and nnz 2 it reads 0,2,4,6.
          i32num_r[ptr_base_r + i + 1] = nnzacc;
        }
        
      } else {
        // Without code, only the indices, the scaled coefficients, the sparsity index and ptr are
        // written.
        for (int i = 0; i < nxelem; ++i) {


          for (int j = 0; j < nnz; ++j, ++nelemacc) {
            i64num_r[nidxs_base_r+nelemacc] = i64num[nidxs_base+j];
            f64num_r[cof_base_r+nelemacc]   = f64num[cof_base+j]*mval[i];
            ++nnzacc;
          }

          i64num_r[sp_base_r+i]        = (long)msubi[i]*mdim1 + msubj[i];
          i32num_r[ptr_base_r + i + 1] = nnzacc;
        }
        
      }
    }
  }

  public String toString() {
    return new privelix.fusion.Utils.StringBuffer().a("ExprScalarMul(M,").a(expr.toString()).a(")").toString();
  }

}
