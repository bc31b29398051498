/*
 * Scales every coefficient of an expression by the constant c while keeping its shape, element
 * pointers, variable indices and sparsity pattern unchanged. It evaluates the operand, then copies
 * each part into a result of the same size. When the operand carries code atoms, each nonzero's
 * code is copied and gets two extra atoms, the first paired with c in the constant slots.
 */
package privelix.fusion;

public final class ExprMulScalarConst extends BaseExpression {
  private Expression expr;
  private double c;

  public ExprMulScalarConst(double c_, Expression expr_) {
    super(expr_.getShape());
    c    = c_;
    expr  = expr_;
  }

  public void eval(WorkStack result,WorkStack operand,WorkStack work) {
    expr.eval(operand,result,work);
    operand.pop_expr();

    final int []ints      = operand.i32;
    final long []longs   = operand.i64;
    final double []doubles = operand.f64;
    
    final int nd           = operand.nd;
    final int nelem        = operand.nelem;
    final int nnz          = operand.nnz;
    final boolean hassp    = operand.hassp;
    final int ncodeatom    = operand.ncodeatom;
    final int ptr_base     = operand.ptr_base;
    final int code_base    = operand.code_base;
    final int cconst_base  = operand.cconst_base;
    final int codeptr_base = operand.codeptr_base;
    final int shape_base   = operand.shape_base;
    final int sp_base      = operand.sp_base;
    final int nidxs_base   = operand.nidxs_base;
    final int cof_base     = operand.cof_base;
    final int cconst_base2 = operand.cconst_base;

    // Same element and nonzero counts as the operand, plus two code atoms per nonzero when code is
    // present.
    result.alloc_expr(nd,
                      nelem,
                      nnz,
                      hassp,
                      ncodeatom==0 ? 0 : ncodeatom+2*nnz);

    final long []rlongs   = result.i64;
    final double []rdoubles = result.f64;
    final int []rints      = result.i32;
    
    final int ptr_base2      = result.ptr_base;
    final int nidxs_base2    = result.nidxs_base;
    final int cof_base2      = result.cof_base;
    final int code_base2     = result.code_base;
    final int codeptr_base2  = result.codeptr_base;
    final int cconst_base_r  = result.cconst_base;
    final boolean hassp_r    = result.hassp;
    final int shape_base_r   = result.shape_base;
    final int sp_base_r      = result.sp_base;

    // ptr
    for(int i = 0, w = nelem+1; i < w; ++i) rints[ptr_base2+i] = ints[ptr_base+i];
    
    // subi
    for(int i = 0, w = nnz; i < w; ++i)
    {
      rlongs[nidxs_base2+i] = longs[nidxs_base+i];
      // Zero c keeps all entries as explicit zero coefficients rather than dropping them.
      rdoubles[cof_base2+i] = doubles[cof_base+i]*c;
    }
    
    // sp
    if (hassp)
      for(int i = 0, w = nelem; i < w; ++i)
        rlongs[sp_base_r+i] = longs[sp_base+i];

    // shape
    for(int i = 0, w = nd; i < w; ++i)
      rints[shape_base_r+i] = ints[shape_base+i];

    // code,code cst
    if (ncodeatom > 0)
    {
      rints[codeptr_base2] = 0;

      int a = 0;
      for(int i = 0, w = nnz; i < w; ++i)
      {
        for(int p = ints[codeptr_base+i],q = ints[codeptr_base+i+1];p<q;++p,++a)
        {
          rints[code_base2+a] = ints[code_base+p];
          rdoubles[cconst_base_r+a] = doubles[cconst_base+p];
        }
          
        // Appends atom 2 with c in the parallel constant slot, then atom 5, and records the end of
        // this nonzero's code.
        rints[code_base2+a] = 2;
        rdoubles[cconst_base_r+a] = c;
        ++a; rints[code_base2+a] = 5;
        ++a; rints[codeptr_base2+i+1] = a;
      }
    }
  }

  @Override
  public String toString() {
    return "ExprMulScalarConst()";
  }
}
