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
    // Zero rows or columns are allowed; only negative dimensions are rejected.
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
    // For example, a 2 x 3 matrix needs exactly 6 values.
    if (data.length != dimi*dimj) throw new LengthError("Data length does not match matrix dimensions");
    return new DenseMatrix(dimi,dimj,data);
  }
  public static Matrix dense(double[][] data)        { return new DenseMatrix(data); }

  // Sparse matrices

  public static Matrix sparse(int nrow,int ncol,int[] subi,int[] subj,double[] val)
  { return new SparseMatrix(nrow,ncol,subi,subj,val); }

  /** The n x n identity. */
  public static Matrix eye(int n)
  {
    // One array serves as both subi and subj because diagonal entries have i equal to j; n of 0
    // gives an empty matrix.
    int[] sub = new int[n];
    double[] one = new double[n];
    for (int i = 0; i < n; ++i) { sub[i] = i; one[i] = 1.0; }
    return new SparseMatrix(n,n,sub,sub,one);
  }
}
