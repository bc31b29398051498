package privelix.fusion;

/**
 * A constant two-dimensional matrix, dense (DenseMatrix) or sparse (SparseMatrix), and the
 * factories that make one.
 */
public abstract class Matrix
{
  protected int dimi;
  protected int dimj;

  protected Matrix(int dimi,int dimj)
  {
    if (dimi < 0 || dimj < 0) throw new DimensionError("Invalid matrix dimensions");
    this.dimi = dimi;
    this.dimj = dimj;
  }

  public int numRows()    { return dimi; }
  public int numColumns() { return dimj; }

  public abstract String   toString();
  public abstract Matrix   transpose();
  public abstract boolean  isSparse();
  /** The entries in row-major order, zeros included. */
  public abstract double[] getDataAsArray();
  /** Writes the numNonzeros() entries, in row-major order, into the three arrays. */
  public abstract void     getDataAsTriplets(int[] subi,int[] subj,double[] val);
  public abstract double   get(int i,int j);
  public abstract long     numNonzeros();

  // Dense matrices

  /** A dimi x dimj matrix from data in row-major order. */
  public static Matrix dense(int dimi,int dimj,double[] data)
  {
    if (data.length != dimi*dimj) throw new LengthError("Data length does not match matrix dimensions");
    return new DenseMatrix(dimi,dimj,data);
  }
  public static Matrix dense(double[][] data)        { return new DenseMatrix(data); }
  /** A dimi x dimj matrix with every entry equal to value. */
  public static Matrix dense(int dimi,int dimj,double value) { return new DenseMatrix(dimi,dimj,value); }
  public static Matrix dense(Matrix other)           { return new DenseMatrix(other); }

  /** A dense n x m matrix of ones. */
  public static Matrix ones(int n,int m)             { return new DenseMatrix(n,m,1.0); }

  // Sparse matrices

  public static Matrix sparse(int nrow,int ncol,int[] subi,int[] subj,double[] val)
  { return new SparseMatrix(nrow,ncol,subi,subj,val); }

  public static Matrix sparse(int nrow,int ncol,int[] subi,int[] subj,double val)
  { return new SparseMatrix(nrow,ncol,subi,subj,fill(subi.length,val)); }

  /** Dimensions are taken from the largest row and column subscripts. */
  public static Matrix sparse(int[] subi,int[] subj,double[] val)
  { return new SparseMatrix(maxp1(subi),maxp1(subj),subi,subj,val); }

  public static Matrix sparse(int[] subi,int[] subj,double val)
  { return new SparseMatrix(maxp1(subi),maxp1(subj),subi,subj,fill(subi.length,val)); }

  /** An all-zero nrow x ncol matrix. */
  public static Matrix sparse(int nrow,int ncol)
  { return new SparseMatrix(nrow,ncol,new int[0],new int[0],new double[0]); }

  /** The nonzero entries of data. */
  public static Matrix sparse(double[][] data)
  { return sparse(new DenseMatrix(data)); }

  /** A sparse copy of mx holding its nonzero entries. */
  public static Matrix sparse(Matrix mx)
  {
    int n = (int)mx.numNonzeros();
    int[] subi = new int[n], subj = new int[n];
    double[] val = new double[n];
    mx.getDataAsTriplets(subi,subj,val);
    int k = 0;
    for (int i = 0; i < n; ++i)
      if (val[i] != 0.0) { subi[k] = subi[i]; subj[k] = subj[i]; val[k] = val[i]; ++k; }
    return new SparseMatrix(mx.dimi,mx.dimj,java.util.Arrays.copyOf(subi,k),java.util.Arrays.copyOf(subj,k),java.util.Arrays.copyOf(val,k));
  }

  /** A block matrix; all blocks of a block row have the same height, of a block column the same width. null is a zero block. */
  public static Matrix sparse(Matrix[][] blocks)
  {
    int nbr = blocks.length, nbc = nbr > 0 ? blocks[0].length : 0;
    int[] h = new int[nbr], w = new int[nbc];
    java.util.Arrays.fill(h,-1); java.util.Arrays.fill(w,-1);
    long nnz = 0;
    for (int i = 0; i < nbr; ++i)
    {
      if (blocks[i].length != nbc) throw new DimensionError("Mismatching block dimensions");
      for (int j = 0; j < nbc; ++j)
      {
        Matrix b = blocks[i][j];
        if (b == null) continue;
        if ((h[i] >= 0 && h[i] != b.dimi) || (w[j] >= 0 && w[j] != b.dimj))
          throw new DimensionError("Mismatching block dimensions");
        h[i] = b.dimi; w[j] = b.dimj; nnz += b.numNonzeros();
      }
    }
    int[] ro = new int[nbr+1], co = new int[nbc+1];
    for (int i = 0; i < nbr; ++i)
    { if (h[i] < 0) throw new DimensionError("A block row has no blocks"); ro[i+1] = ro[i]+h[i]; }
    for (int j = 0; j < nbc; ++j)
    { if (w[j] < 0) throw new DimensionError("A block column has no blocks"); co[j+1] = co[j]+w[j]; }
    int[] subi = new int[(int)nnz], subj = new int[(int)nnz];
    double[] val = new double[(int)nnz];
    int k = 0;
    for (int i = 0; i < nbr; ++i)
      for (int j = 0; j < nbc; ++j)
      {
        Matrix b = blocks[i][j];
        if (b == null) continue;
        int n = (int)b.numNonzeros();
        int[] bi = new int[n], bj = new int[n];
        double[] bv = new double[n];
        b.getDataAsTriplets(bi,bj,bv);
        for (int l = 0; l < n; ++l, ++k) { subi[k] = ro[i]+bi[l]; subj[k] = co[j]+bj[l]; val[k] = bv[l]; }
      }
    return new SparseMatrix(ro[nbr],co[nbc],subi,subj,val);
  }

  // Diagonal matrices (sparse); k > 0 puts the diagonal above the main one, k < 0 below.

  public static Matrix diag(double[] d)         { return diag(d,0); }
  public static Matrix diag(int n,double val)   { return diag(fill(n,val),0); }
  public static Matrix diag(int n,double val,int k) { return diag(fill(n,val),k); }
  public static Matrix diag(double[] d,int k)
  {
    int n = d.length, m = n + (k < 0 ? -k : k);
    int[] subi = new int[n], subj = new int[n];
    for (int i = 0; i < n; ++i) { subi[i] = k < 0 ? i-k : i; subj[i] = k > 0 ? i+k : i; }
    return new SparseMatrix(m,m,subi,subj,d);
  }

  /** A block diagonal matrix. */
  public static Matrix diag(Matrix[] blocks)
  {
    int n = blocks.length;
    Matrix[][] b = new Matrix[n][n];
    for (int i = 0; i < n; ++i) b[i][i] = blocks[i];
    return sparse(b);
  }
  public static Matrix diag(int num,Matrix block)
  {
    Matrix[] b = new Matrix[num];
    for (int i = 0; i < num; ++i) b[i] = block;
    return diag(b);
  }

  /** Diagonal running from the top right corner; k shifts it as for diag. */
  public static Matrix antidiag(double[] d)         { return antidiag(d,0); }
  public static Matrix antidiag(int n,double val)   { return antidiag(fill(n,val),0); }
  public static Matrix antidiag(int n,double val,int k) { return antidiag(fill(n,val),k); }
  public static Matrix antidiag(double[] d,int k)
  {
    int n = d.length, m = n + (k < 0 ? -k : k);
    int[] subi = new int[n], subj = new int[n];
    for (int i = 0; i < n; ++i) { subi[i] = k < 0 ? i-k : i; subj[i] = (k > 0 ? m-1-k : m-1) - i; }
    return new SparseMatrix(m,m,subi,subj,d);
  }

  /** The n x n identity. */
  public static Matrix eye(int n) { return diag(n,1.0); }

  private static double[] fill(int n,double v) { double[] r = new double[n]; java.util.Arrays.fill(r,v); return r; }
  private static int maxp1(int[] a) { int m = 0; for (int v : a) if (v+1 > m) m = v+1; return m; }
}
