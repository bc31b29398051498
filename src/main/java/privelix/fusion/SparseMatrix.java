/*
 * Holds a dimi-by-dimj matrix as three parallel triplet arrays that the constructor checks, orders
 * row-major and merges, so that the other methods can rely on that order. get binary-searches the
 * row-major key. transpose rebuilds through the same constructor with the subscript arrays
 * swapped. The dense and triplet exports copy the stored entries out.
 */
package privelix.fusion;

/**
 * A sparse matrix in triplet form. The entries are kept sorted in row-major order and each
 * position appears at most once (duplicate triplets are summed).
 */
public class SparseMatrix extends Matrix
{
  protected int[]    subi;
  protected int[]    subj;
  protected double[] val;
  /**
   * After construction this equals the length of subi, subj and val.
   */
  protected long     nnz;

  protected SparseMatrix(int dimi,int dimj,int[] subi_,int[] subj_,double[] val_)
  {
    super(dimi,dimj);
    if (subi_.length != subj_.length || subi_.length != val_.length)
      throw new LengthError("Mismatching lengths of subscript and value arrays");
    int n = subi_.length;
    Integer[] perm = new Integer[n];
    for (int k = 0; k < n; ++k)
    {
      if (subi_[k] < 0 || subi_[k] >= dimi || subj_[k] < 0 || subj_[k] >= dimj)
        throw new IndexError("Matrix subscript out of bounds");
      perm[k] = k;
    }
    // Sorting a permutation leaves the caller's arrays untouched and makes equal positions
    // adjacent, which the merge loop needs; for example (1,0,2),(0,3,1),(1,0,5) orders as
    // (0,3,1),(1,0,2),(1,0,5).
    java.util.Arrays.sort(perm,(a,b) -> subi_[a] != subi_[b] ? Integer.compare(subi_[a],subi_[b]) : Integer.compare(subj_[a],subj_[b]));
    int[] si = new int[n], sj = new int[n];
    double[] sv = new double[n];
    int m = 0;
    for (int k = 0; k < n; ++k)
    {
      int p = perm[k];
      // Continuing the example, the two (1,0) entries merge into (1,0,7), leaving m = 2.
      if (m > 0 && si[m-1] == subi_[p] && sj[m-1] == subj_[p]) sv[m-1] += val_[p];
      else { si[m] = subi_[p]; sj[m] = subj_[p]; sv[m] = val_[p]; ++m; }
    }
    subi = java.util.Arrays.copyOf(si,m);
    subj = java.util.Arrays.copyOf(sj,m);
    val  = java.util.Arrays.copyOf(sv,m);
    nnz  = m;
  }

  @Override
  public String toString()
  {
    privelix.fusion.Utils.StringBuffer buf = new privelix.fusion.Utils.StringBuffer();
    buf.a("SparseMatrix(").a(dimi).a(",").a(dimj).a(": ");
    for (int k = 0; k < nnz; ++k)
    {
      if (k > 0) buf.a(", ");
      buf.a("(").a(subi[k]).a(",").a(subj[k]).a(",").a(val[k]).a(")");
    }
    buf.a(")");
    return buf.toString();
  }

  @Override
  public Matrix transpose() { return new SparseMatrix(dimj,dimi,subj,subi,val); }

  @Override
  public boolean isSparse() { return true; }

  @Override
  public double[] getDataAsArray()
  {
    // Entry (i,j) lands at i*dimj+j, and unstored positions stay 0.0.
    double[] r = new double[dimi*dimj];
    for (int k = 0; k < nnz; ++k) r[subi[k]*dimj+subj[k]] = val[k];
    return r;
  }

  @Override
  public void getDataAsTriplets(int[] rowsubs,int[] colsubs,double[] values)
  {
    // Output arrays may be longer than nnz; only their first nnz slots are written.
    if (rowsubs.length < nnz || colsubs.length < nnz || values.length < nnz)
      throw new LengthError("Output arrays are not long enough.");
    System.arraycopy(subi,0,rowsubs,0,(int)nnz);
    System.arraycopy(subj,0,colsubs,0,(int)nnz);
    System.arraycopy(val,0,values,0,(int)nnz);
  }

  @Override
  public double get(int i,int j)
  {
    if (i < 0 || i >= dimi || j < 0 || j >= dimj) throw new IndexError("Matrix index out of bounds");
    // Binary search of the row-major position.
    long key = (long)i*dimj+j;
    int lo = 0, hi = (int)nnz;
    // This is a lower-bound search. Because keys are unique and sorted, lo stops at (i,j) if it is
    // stored.
    while (lo < hi)
    {
      int mid = (lo+hi) >>> 1;
      long k = (long)subi[mid]*dimj+subj[mid];
      if (k < key) lo = mid+1; else hi = mid;
    }
    // lo equals nnz when every stored key is smaller, so the bound is tested before reading.
    return lo < nnz && subi[lo] == i && subj[lo] == j ? val[lo] : 0.0;
  }

  @Override
  public long numNonzeros() { return nnz; }
}
