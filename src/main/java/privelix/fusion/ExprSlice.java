/*
 * Takes the box first[k] <= i_k < last[k] of an operand expression, as described in the class
 * comment. The constructor checks the box and fixes the result shape. eval runs in two passes over
 * the operand's elements on the work stack. The first pass finds the kept elements and counts
 * their nonzeros and code atoms. The second pass allocates the result and copies those elements'
 * terms and code over in operand order.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * The box first[k] &lt;= i_k &lt; last[k] of an expression. A dense operand gives a dense result
 * (its elements come in row-major order, so the kept ones fill the box in row-major order); a
 * sparse operand gives a sparse result with the positions renumbered within the box.
 */
public class ExprSlice extends BaseExpression
{
  private Expression expr;
  private int[] first;
  private int[] last;

  public ExprSlice(Expression expr, int[] first, int[] last)
  {
    // sliceshape rejects bad boxes before the base class stores the shape: shape [3,4], first
    // [1,0], last [3,2] gives [2,2].
    super(sliceshape(expr.getShape(),first,last));
    this.expr  = expr;
    this.first = Tools.arraycopy(first);
    this.last  = Tools.arraycopy(last);
  }

  private static int[] sliceshape(int[] shape, int[] first, int[] last)
  {
    if (first.length != last.length)
      throw new SliceError("Invalid slice");
    if (first.length != shape.length)
      throw new DimensionError("Expression shape and slice do not match");
    int[] r = new int[shape.length];
    for (int i = 0; i < shape.length; ++i)
    {
      if (first[i] < 0 || last[i] > shape[i]) throw new IndexError("Slice is out of bounds");
      if (first[i] > last[i]) throw new SliceError("Invalid slice");
      r[i] = last[i]-first[i];
    }
    return r;
  }

  @Override
  public void eval(WorkStack rs, WorkStack ws, WorkStack xs)
  {
    // The operand is evaluated onto ws, using rs as scratch, then popped so its arrays can be read
    // while rs receives the result.
    expr.eval(ws,rs,xs);
    ws.pop_expr();

    final int      nd        = ws.nd;
    final int      nelem     = ws.nelem;
    final int      ncodeatom = ws.ncodeatom;
    final boolean  hassp     = ws.hassp;
    final int      shape_base = ws.shape_base, ptr_base = ws.ptr_base, sp_base = ws.sp_base,
                   nidxs_base = ws.nidxs_base, cof_base = ws.cof_base, code_base = ws.code_base,
                   codeptr_base = ws.codeptr_base, cconst_base = ws.cconst_base;
    final int[]    i32 = ws.i32;
    final long[]   i64 = ws.i64;
    final double[] f64 = ws.f64;

    final int[] shape = new int[nd];
    for (int k = 0; k < nd; ++k) shape[k] = i32[shape_base+k];
    final int[] rshape = getShape();

    // Kept elements of the operand and their positions within the box.
    final int[]  keep = new int[nelem];
    final long[] rpos = new long[nelem];
    final int[]  key  = new int[nd];
    int rnelem = 0, rnnz = 0, rncode = 0;
    for (int i = 0; i < nelem; ++i)
    {
      // A sparse operand stores each element's linear position; for a dense operand the element
      // index itself is the position.
      long p = hassp ? i64[sp_base+i] : i;
      boolean inside = true;
      // Splits the position into a multi-index, last dimension fastest: shape [3,4], p = 9 gives
      // key (2,1).
      for (int k = nd-1; k >= 0; --k) { key[k] = (int)(p % shape[k]); p /= shape[k]; }
      long q = 0;
      for (int k = 0; k < nd; ++k)
      {
        inside = inside && first[k] <= key[k] && key[k] < last[k];
        // Row-major position inside the box: key (2,1), first [1,0], rshape [2,2] gives (2-1)*2 +
        // 0 = 2, then 2*2 + 1 = 5. The sum is built for every element, but it is used only for
        // elements inside the box.
        q = q*rshape[k] + (key[k]-first[k]);
      }
      if (inside)
      {
        keep[rnelem] = i; rpos[rnelem] = q; ++rnelem;
        int pb = i32[ptr_base+i], pe = i32[ptr_base+i+1];
        rnnz += pe-pb;
        // The code atoms of nonzeros pb..pe-1 span codeptr[pb] to codeptr[pe], so one subtraction
        // counts them.
        if (ncodeatom > 0) rncode += i32[codeptr_base+pe] - i32[codeptr_base+pb];
      }
    }

    // Allocation waits until the first pass has exact sizes for elements, nonzeros and code atoms.
    rs.alloc_expr(nd,rnelem,rnnz,hassp,rncode);
    final int[]    ri32 = rs.i32;
    final long[]   ri64 = rs.i64;
    final double[] rf64 = rs.f64;
    final int rptr = rs.ptr_base, rnidxs = rs.nidxs_base, rcof = rs.cof_base, rsp = rs.sp_base,
              rcode = rs.code_base, rcodeptr = rs.codeptr_base, rcconst = rs.cconst_base;

    for (int k = 0; k < nd; ++k) ri32[rs.shape_base+k] = rshape[k];
    ri32[rptr] = 0;
    if (rncode > 0) ri32[rcodeptr] = 0;
    int nzi = 0, ci = 0;
    for (int e = 0; e < rnelem; ++e)
    {
      int i = keep[e];
      for (int j = i32[ptr_base+i], je = i32[ptr_base+i+1]; j < je; ++j, ++nzi)
      {
        ri64[rnidxs+nzi] = i64[nidxs_base+j];
        rf64[rcof+nzi]   = f64[cof_base+j];
        if (rncode > 0)
        {
          for (int c = i32[codeptr_base+j], ce = i32[codeptr_base+j+1]; c < ce; ++c, ++ci)
          {
            ri32[rcode+ci]   = i32[code_base+c];
            rf64[rcconst+ci] = f64[cconst_base+c];
          }
          // codeptr[nzi+1] marks where the code of this nonzero ends; ci runs on across elements.
          ri32[rcodeptr+nzi+1] = ci;
        }
      }
      ri32[rptr+e+1] = nzi;
      // Kept elements were collected in operand order, so the renumbered positions follow that
      // same order.
      if (hassp) ri64[rsp+e] = rpos[e];
    }
  }

  @Override
  public String toString()
  {
    privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer().a("ExprSlice(").a(expr.toString()).a(",[");
    for (int k = 0; k < first.length; ++k) sb.a(k > 0 ? "," : "").a(first[k]).a(":").a(last[k]);
    return sb.a("])").toString();
  }
}
