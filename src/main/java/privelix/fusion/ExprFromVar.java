/*
 * Turns a variable into an expression of the variable's shape, with one element per variable
 * instance. Each element holds a single nonzero with coefficient 1.0 on that instance. When the
 * variable has fewer instances than the shape has entries, the result is sparse and the variable
 * also fills in the element positions.
 */
package privelix.fusion;

public class ExprFromVar extends BaseExpression
{
  private Variable x;
  
  public ExprFromVar(Variable x) 
  { 
    super(x.getShape()); 
    this.x = x;
  }

  @Override
  public void eval(WorkStack r, WorkStack t, WorkStack tmpi8)
  {
    int [] shape = getShape(); 
    long sz      = Set.size(shape); 
    int  numinst = x.numInst(); 
    int  nnz     = numinst; 
    // For shape [3,4] with 5 instances, 12 > 5, so the result is sparse.
    boolean hassp = (sz > numinst);

    r.alloc_expr(shape.length, numinst,nnz,hassp);

    final int rptr_base   = r.ptr_base;
    final int rnzi_base   = r.nidxs_base;
    final int rsp_base    = r.sp_base;
    final int rcof_base   = r.cof_base;
    final int rshape_base = r.shape_base;

    final int[] ri32       = r.i32;
    final long[] ri64      = r.i64;
    final double[] rf64    = r.f64;

    // shape
    for (int i = 0, it = shape.length; i < it; ++i) ri32[rshape_base + i] = shape[i];
      
    {
      // Pointer i equals i, so element i owns exactly nonzero i.
      for (int i = 0, it = numinst + 1; i < it; ++i) ri32[rptr_base + i] = i;
      for (int i = 0, it = nnz; i < it; ++i)     rf64[rcof_base + i] = 1.0;
    }
    if (hassp)
      x.inst(rsp_base, ri64, rnzi_base, ri64);
    else
      x.inst(rnzi_base, ri64);
  }

  @Override public String toString()
  {
    return new Utils.StringBuffer().a("Expr(").a(x.toString()).a(")").toString();
  }
}
