package privelix.fusion;

/**
 * A sparse constant array of any number of dimensions: the linear (row-major) positions inst of
 * its nonzeros, sorted and unique, and their values cof.
 */
public class NDSparseArray
{
  protected int[]    dims;
  protected long[]   inst;
  protected double[] cof;
  protected long     size;

  /** From one index tuple per row of sub. */
  protected NDSparseArray(int[] dims_,int[][] sub,double[] cof_)
  {
    // Every tuple is checked and turned into a row-major position before the linear constructor
    // sorts and merges them.
    this(dims_,linear(dims_,sub),cof_);
  }

  /** From linear positions; they are sorted and duplicates summed. */
  protected NDSparseArray(int[] dims_,long[] inst_,double[] cof_)
  {
    // Positions and values pair up by index, so both arrays must have one entry per nonzero.
    if (inst_.length != cof_.length) throw new LengthError("Mismatching lengths of subscripts and values");
    // A zero extent is accepted; only negative extents are rejected.
    for (int d : dims_) if (d < 0) throw new DimensionError("Invalid dimension");
    dims = dims_.clone();
    size = Set.size(dims);
    int n = inst_.length;
    // Sorting a permutation leaves inst_ and cof_ untouched; boxed Integers are needed for a
    // comparator sort.
    Integer[] perm = new Integer[n];
    for (int k = 0; k < n; ++k)
    {
      if (inst_[k] < 0 || inst_[k] >= size) throw new IndexError("Index out of bounds");
      perm[k] = k;
    }
    java.util.Arrays.sort(perm,(a,b) -> Long.compare(inst_[a],inst_[b]));
    long[] si = new long[n];
    double[] sv = new double[n];
    int m = 0;
    for (int k = 0; k < n; ++k)
    {
      int p = perm[k];
      // Equal positions are adjacent after the sort and are merged by adding. For example, inst
      // {5,2,5} with cof {1,2,3} gives inst {2,5} and cof {2,4}. A sum of zero is kept as an
      // entry.
      if (m > 0 && si[m-1] == inst_[p]) sv[m-1] += cof_[p];
      else { si[m] = inst_[p]; sv[m] = cof_[p]; ++m; }
    }
    // Trimmed to the m unique positions.
    inst = java.util.Arrays.copyOf(si,m);
    cof  = java.util.Arrays.copyOf(sv,m);
  }

  public static NDSparseArray make(int[] dims,int[][] sub,double[] cof) { return new NDSparseArray(dims,sub,cof); }

  /**
   * Returns a copy, so callers cannot change the shape.
   */
  public int[] getShape() { return dims.clone(); }
  public long  getSize()  { return size; }

  private static long[] linear(int[] dims,int[][] sub)
  {
    long[] r = new long[sub.length];
    for (int k = 0; k < sub.length; ++k)
    {
      // Each tuple needs exactly one index per dimension.
      if (sub[k].length != dims.length) throw new DimensionError("Mismatching index dimension");
      for (int d = 0; d < dims.length; ++d)
        if (sub[k][d] < 0 || sub[k][d] >= dims[d]) throw new IndexError("Index out of bounds");
      // Row-major position by Horner's rule. With dims {2,3}, tuple {1,2} gives (0*2+1)*3+2 = 5.
      for (int d = 0; d < dims.length; ++d) r[k] = r[k]*dims[d] + sub[k][d];
    }
    return r;
  }
}
