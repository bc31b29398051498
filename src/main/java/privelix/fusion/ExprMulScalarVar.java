/*
 * Builds the expression M times a scalar variable x, where M is a constant sparse matrix given as
 * triplets. The constructor validates the triplets, sorts them by row-major position and merges
 * duplicates, so every stored element is unique. eval then writes one element per merged nonzero,
 * each holding a single term with the variable's native index and M's value at that position.
 */
package privelix.fusion;

/**
 * A constant sparse matrix M (dimi x dimj, triplets subi, subj, cof) times a scalar variable x.
 * The result is sparse: one element per nonzero position of M, holding the term M[i,j]*x.
 */
public class ExprMulScalarVar extends BaseExpression
{
  private long[]   sp;   // sorted unique row-major positions of M's nonzeros
  private double[] val;  // their values (duplicate triplets summed)
  private Variable x;

  public ExprMulScalarVar(int dimi, int dimj, int[] subi, int[] subj, double[] cof, Variable x)
  {
    super(new int[]{ dimi, dimj });
    if (x.getSize() != 1)
      throw new DimensionError("Expected a scalar variable");
    if (subi.length != subj.length || subi.length != cof.length)
      throw new LengthError("Mismatching lengths of matrix data");
    int n = subi.length;
    long[] pos = new long[n];
    for (int k = 0; k < n; ++k)
    {
      if (subi[k] < 0 || subi[k] >= dimi || subj[k] < 0 || subj[k] >= dimj)
        throw new IndexError("Matrix subscript out of bounds");
      // Row-major position: with dimj = 4, entry (2,1) gets 2*4+1 = 9; the long cast keeps large
      // dimi*dimj from overflowing int.
      pos[k] = (long)subi[k]*dimj + subj[k];
    }
    Integer[] perm = new Integer[n];
    for (int k = 0; k < n; ++k) perm[k] = k;
    // Sorting the boxed indices by position is stable, so equal positions keep their input order
    // before being merged.
    java.util.Arrays.sort(perm,(a,b) -> Long.compare(pos[a],pos[b]));
    long[] s = new long[n];
    double[] v = new double[n];
    int m = 0;
    for (int k = 0; k < n; ++k)
    {
      int p = perm[k];
      // Duplicate positions are summed: triplets (0,0,2.0) and (0,0,3.0) become one element with
      // value 5.0.
      if (m > 0 && s[m-1] == pos[p]) v[m-1] += cof[p];
      else { s[m] = pos[p]; v[m] = cof[p]; ++m; }
    }
    this.sp  = java.util.Arrays.copyOf(s,m);
    this.val = java.util.Arrays.copyOf(v,m);
    this.x   = x;
  }

  @Override
  public void eval(WorkStack rs, WorkStack ws, WorkStack xs)
  {
    final int nelem = sp.length;
    // When x has no stored instance, the result keeps every element but has zero nonzeros, with
    // each pointer set to 0.
    final boolean stored = x.numInst() > 0;
    final long[] nidx = new long[1];
    if (stored) x.inst(0,new long[1],0,nidx);

    rs.alloc_expr(2,nelem,stored ? nelem : 0,true);
    final int[]    ri32 = rs.i32;
    final long[]   ri64 = rs.i64;
    final double[] rf64 = rs.f64;
    ri32[rs.shape_base]   = getDim(0);
    ri32[rs.shape_base+1] = getDim(1);
    for (int e = 0; e < nelem; ++e)
    {
      ri64[rs.sp_base+e] = sp[e];
      // Each element e owns exactly one nonzero, so its pointer is e and the final pointer equals
      // nelem.
      ri32[rs.ptr_base+e] = stored ? e : 0;
      if (stored)
      {
        ri64[rs.nidxs_base+e] = nidx[0];
        rf64[rs.cof_base+e]   = val[e];
      }
    }
    ri32[rs.ptr_base+nelem] = stored ? nelem : 0;
  }

  @Override
  public String toString()
  {
    return new privelix.fusion.Utils.StringBuffer().a("ExprMulScalarVar(").a(getDim(0)).a("x").a(getDim(1))
      .a(",").a(x.toString()).a(")").toString();
  }
}
