package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * Stores the matrix in factored form through two triplet sets, u and v, each d0 by d1, plus a
 * scale that applies to every value.
 */
public class SymmetricMatrix {
  private int nnz;

  private double[] vval;
  private int[] vsubj, vsubi;
  private double[] uval;
  private int[] usubj, usubi;

  private int d1,d0;
  private double scale;

  /**
   * Keeps the given arrays without copying them, so instances may share arrays with each other.
   */
  protected SymmetricMatrix(int d0, int d1,
                            int[] usubi, int[] usubj, double[] uval,
                            int[] vsubi, int[] vsubj, double[] vval,
                            double scale) {
    this.d0 = d0;
    this.d1 = d1;
    this.usubi = usubi;
    this.usubj = usubj;
    this.uval = uval;
    this.vsubi = vsubi;
    this.vsubj = vsubj;
    this.vval = vval;
    this.scale = scale;
    // Starts at -1, a value no real entry count can take.
    this.nnz = -1;
  }

  /**
   * Creates a matrix
   * <pre>
   * A = x*x'
   * </pre>
   * where x is supplied as sub-vector.
   *
   * @param dim The matrix dimension
   * @param sub The subscripts
   * @param cof The values corresponding to <tt>sub</tt>
   *
   * @return The constructed object
   *
   */
  public static SymmetricMatrix rankOne(int dim, int [] sub, double[] cof) {
    if (sub.length != cof.length)
      throw new LengthError("Mismatching array lengths");
    // Every subscript must lie in [0, dim). Duplicates are not rejected, and an empty sub gives a
    // matrix with no entries.
    for (int i = 0; i < sub.length; ++i) {
      if (sub[i] < 0 || sub[i] >= dim)
        throw new LengthError("Invalid index in argument 'sub'");
    }

    // Clones the arrays so that later changes to the caller's arrays do not reach this matrix.
    int[] subi = sub.clone();
    int[] subj = new int[sub.length];
    for (int i = 0; i < sub.length; ++i)
      subj[i] = 0;
    double[] val = cof.clone();

    // The same arrays are shared by both parts
    return new SymmetricMatrix
      (dim,1,
       subi,subj,val,
       subi,subj,val,1.0);
  }

  /**
   *
   * Creates a matrix
   * <pre>
   * A = x*x'
   * </pre>
   * where x is supplied fully.
   *
   * @param cof The (dense) vector
   *
   * @return The constructed object
   */
  public static SymmetricMatrix rankOne(double[] cof) {
    // FIXME: Validation
    int n = cof.length;
    int[] subi = new int[n];
    for (int i = 0; i < n; ++i)
      subi[i] = i;
    int[] subj = new int[n];
    for (int i = 0; i < n; ++i)
      subj[i] = 0;
    // A null cof throws a NullPointerException at cof.length before this point.
    double[] val = cof.clone();
    return new SymmetricMatrix(n, 1,
                               subi,
                               subj,
                               val,
                               subi,
                               subj,
                               val,
                               1.0);
  }

  /* Anti diagonal */
  /**
   *
   * Create a matrix with the given values on the antidiagonal.
   *
   * @param cof The values
   * @return  Returns the constructed matrix.
   */
  public static SymmetricMatrix antiDiag(double[] cof) {
    int n = cof.length;
    int []   subi   =  new int[n];
    int []   subj   =  new int[n];
    double [] ones  =  new double[n];
    for (int i = 0; i < n; ++i)
      subi[i] = i;
    for (int i = 0; i < n; ++i)
      subj[i] = n - 1 - i;
    double [] val   =  cof.clone();
    for (int i = 0; i < n; ++i)
      ones[i] = 1.0;

    // The u part holds cof and the v part holds ones, so the two parts differ, unlike in rankOne.
    return new SymmetricMatrix
      (n,n,
       subi,subj,val,
       subi,subi,ones,1.0);
  }

  /* Diagonal */
  /**
   * Creates a matrix with values on the diagonal:
   *
   * <pre>
   * [1    ]
   * [  2  ]
   * [    3]
   * </pre>
   *
   * @param cof The diagonal values
   * @return  Returns the constructed object.
   */
  public static SymmetricMatrix diag(double[] cof) {
    int n = cof.length;
    double[] vone = new double[n];
    for (int i = 0; i < n; ++i)
      vone[i] = 1.0;
    int[] idx = new int[n];
    for (int i = 0; i < n; ++i)
      idx[i] = i;
    // One idx array serves as both subscript arrays in both parts.
    return new SymmetricMatrix
      (n,n,idx,idx,cof.clone(),idx,idx,vone,1.0);
  }

  /**
   * Return \( a + b \)
   *
   * @param b
   *          The matrix \(b\)
   * @return \(  a + b\)
   */
  public SymmetricMatrix add(SymmetricMatrix b) {
    int dim = this.getdim();
    // Only d0 has to match. The inner widths may differ and are summed in the result.
    if (b.getdim() != dim)
      throw new DimensionError("Mismatching dimensions");


    int nu;
    int nv;
    nv = vsubi.length + b.vsubi.length;
    nu = usubi.length + b.usubi.length;
    double [] vval2 = new double[nv];
    int    [] vsubj2 = new int[nv];
    int    [] vsubi2 = new int[nv];
    double [] uval2 = new double[nu];
    int    [] usubj2 = new int[nu];
    int    [] usubi2 = new int[nu];

    Tools.arraycopy(usubi,0,usubi2,0,usubi.length);
    Tools.arraycopy(b.usubi,0,usubi2,usubi.length,b.usubi.length);
    Tools.arraycopy(usubj,0,usubj2,0,usubi.length);
    // Shifts b's u columns past this matrix's columns. With d1 = 1 and b.d1 = 2, b's column 0
    // becomes 1 and the result has d1 = 3.
    for (int i = 0;  i < b.usubi.length; ++i)
      usubj2[i+usubi.length] = b.usubj[i] + d1;

    // Scales the values into the new arrays unless scale is exactly 1. The result therefore
    // carries scale 1.0.
    if (scale > 1.0 || scale < 1.0)
      for (int i = 0; i < usubi.length; ++i)
        uval2[i] = scale * uval[i];
    else
      Tools.arraycopy(uval,0,uval2,0,usubi.length);
    if (b.scale > 1.0 || b.scale < 1.0)
      for (int i = 0; i < b.usubi.length; ++i)
        uval2[i+usubi.length] = b.scale * b.uval[i];
    else
      Tools.arraycopy(b.uval,0,uval2,usubi.length,b.usubi.length);

    Tools.arraycopy(vsubi,0,vsubi2,0,vsubi.length);
    Tools.arraycopy(b.vsubi,0,vsubi2,vsubi.length,b.vsubi.length);
    Tools.arraycopy(vsubj,0,vsubj2,0,vsubi.length);
    for (int i = 0; i < b.vsubi.length; ++i) {
      vsubj2[i+vsubi.length] = b.vsubj[i] + d1;
    }

    if (scale > 1.0 || scale < 1.0)
      for (int i = 0; i < vsubi.length; ++i)
        vval2[i] = scale * vval[i];
    else
      Tools.arraycopy(vval,0,vval2,0,vsubi.length);
    if (b.scale > 1.0 || b.scale < 1.0)
      for (int i = 0; i < b.vsubi.length; ++i)
        vval2[i+vsubi.length] = b.scale * b.vval[i];
    else
      Tools.arraycopy(b.vval,0,vval2,vsubi.length,b.vsubi.length);

    return new SymmetricMatrix
      (d0, d1+b.d1,
       usubi2, usubj2, uval2,
       vsubi2, vsubj2, vval2,
       1.0);
  }

  /**
   * Subtract matrix
   *
   * @param b The matrix to subtract
   * @return \(  a - b\)
   */
  public SymmetricMatrix sub(SymmetricMatrix b) {
    // b.mul shares b's arrays, and add folds the -1 scale into fresh arrays, so b is left
    // unchanged.
    return add(b.mul(-1.0));
  }

  /**
   * Multiply matrix by a scalar
   *
   * @param v The scalar
   * @return Returns the constructed matrix.
   */
  public SymmetricMatrix mul(double v) {
    // Returns a new object over the same arrays and changes only the scale. This costs nothing in
    // size.
    return new SymmetricMatrix
      (d0,d1,
       this.usubi,this.usubj,this.uval,
       this.vsubi, this.vsubj, this.vval,
       scale * v);
  }

  public int getdim() { return d0; }
}
