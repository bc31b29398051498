package privelix.fusion;

/**
 * The product of a constant sparse matrix M (dimi x dimj, triplets subi, subj, cof) and a
 * two-dimensional variable X: M*X when left, otherwise X*M. Element (r,c) of the result holds one
 * term per matrix nonzero that meets a stored element of X.
 */
public class ExprMulVar extends BaseExpression
{
  private boolean  left;
  private int      dimi, dimj;
  private int[]    subi, subj;
  private double[] cof;
  private Variable x;

  public ExprMulVar(boolean left, int dimi, int dimj, int[] subi, int[] subj, double[] cof, Variable x)
  {
    // resshape runs before any field is set and rejects a non-matrix X or mismatched inner
    // dimensions.
    super(resshape(left,dimi,dimj,x.getShape()));
    if (subi.length != subj.length || subi.length != cof.length)
      throw new LengthError("Mismatching lengths of matrix data");
    for (int k = 0; k < subi.length; ++k)
      if (subi[k] < 0 || subi[k] >= dimi || subj[k] < 0 || subj[k] >= dimj)
        throw new IndexError("Matrix subscript out of bounds");
    this.left = left; this.dimi = dimi; this.dimj = dimj;
    // Copies the arrays, so later changes by the caller do not alter the expression.
    this.subi = subi.clone(); this.subj = subj.clone(); this.cof = cof.clone();
    this.x = x;
  }

  private static int[] resshape(boolean left, int dimi, int dimj, int[] xshape)
  {
    if (xshape.length != 2)
      throw new DimensionError("Invalid variable dimension for multiplication");
    if (left ? xshape[0] != dimj : xshape[1] != dimi)
      throw new DimensionError("Mismatching operand dimensions in multiplication");
    return left ? new int[]{ dimi, xshape[1] } : new int[]{ xshape[0], dimj };
  }

  @Override
  public void eval(WorkStack rs, WorkStack ws, WorkStack xs)
  {
    final int[] xshape = x.getShape();
    final int n0 = xshape[0], n1 = xshape[1];
    final int[] shape = getShape();
    final int m0 = shape[0], m1 = shape[1];

    // Native index of each stored element of X by position.
    final int ninst = x.numInst();
    final long[] sp = new long[ninst], nidx = new long[ninst];
    x.inst(0,sp,0,nidx);
    final int[] at = new int[n0*n1];
    java.util.Arrays.fill(at,-1);
    // at maps a row-major position of X to its index among stored elements, -1 where none; with n1
    // 3, (1,2) is at[5].
    for (int k = 0; k < ninst; ++k) at[(int)sp[k]] = k;

    // Matrix nonzeros grouped by row of M (left) or by column of M (right).
    final int nb = left ? dimi : dimj;
    // Counting sort: bptr[b] to bptr[b+1] becomes the range in perm of the nonzeros of row (left)
    // or column (right) b.
    final int[] bptr = new int[nb+1];
    for (int k = 0; k < cof.length; ++k) ++bptr[(left ? subi[k] : subj[k])+1];
    for (int b = 0; b < nb; ++b) bptr[b+1] += bptr[b];
    final int[] perm = new int[cof.length], fill = bptr.clone();
    // fill advances separately so bptr keeps the group starts.
    for (int k = 0; k < cof.length; ++k) perm[fill[left ? subi[k] : subj[k]]++] = k;

    // left:  (M*X)[r,c] = sum_k M[r,k] X[k,c]
    // right: (X*M)[r,c] = sum_k X[r,k] M[k,c]
    int nnz = 0;
    // First pass only counts terms so the allocation is exact; it must visit terms in the same
    // order as the second pass.
    for (int r = 0; r < m0; ++r)
      for (int c = 0; c < m1; ++c)
        for (int q = bptr[left ? r : c], qe = bptr[(left ? r : c)+1]; q < qe; ++q)
          if (at[xpos(perm[q],r,c,n1)] >= 0) ++nnz;

    // Dense result: all m0*m1 elements exist, some possibly without terms.
    rs.alloc_expr(2,m0*m1,nnz,false);
    final int[]    ri32 = rs.i32;
    final long[]   ri64 = rs.i64;
    final double[] rf64 = rs.f64;
    final int rptr = rs.ptr_base, rnidxs = rs.nidxs_base, rcof = rs.cof_base;
    ri32[rs.shape_base] = m0; ri32[rs.shape_base+1] = m1;

    int nzi = 0, e = 0;
    ri32[rptr] = 0;
    for (int r = 0; r < m0; ++r)
      for (int c = 0; c < m1; ++c)
      {
        for (int q = bptr[left ? r : c], qe = bptr[(left ? r : c)+1]; q < qe; ++q)
        {
          int k = at[xpos(perm[q],r,c,n1)];
          if (k >= 0)
          {
            ri64[rnidxs+nzi] = nidx[k];
            rf64[rcof+nzi]   = cof[perm[q]];
            ++nzi;
          }
        }
        // Pointer e+1 closes element e, which is numbered row-major as r*m1+c.
        ri32[rptr+(++e)] = nzi;
      }
  }

  /** Position in X of the element that matrix nonzero q meets in result element (r,c). */
  private int xpos(int q, int r, int c, int n1)
  {
    // Left, nonzero (r,k) meets X[k,c]; right, nonzero (k,c) meets X[r,k]; both use row-major
    // positions with n1 columns.
    return left ? subj[q]*n1 + c : r*n1 + subi[q];
  }

  @Override
  public String toString()
  {
    return new privelix.fusion.Utils.StringBuffer().a("ExprMulVar(").a(left ? "left," : "right,")
      .a(dimi).a("x").a(dimj).a(",").a(x.toString()).a(")").toString();
  }
}
