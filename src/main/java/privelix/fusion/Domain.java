package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * Factory methods for creating linear, range, conic and PSD domains.
 */
public class Domain {
  /*======= INTERNAL UTILITES =====================================================================*/

  /*
    Total number of elements in a domain with the given dimensions.
   */
  private static long dimsize(final int[] dims) {
    long sz = 1L;
    for (int d : dims)
      sz *= (long) d;
    return sz;
  }

  private static RangeDomain mkRangedDomain(final Matrix l, final Matrix u) {
    // Both bounds must have identical shape, whether sparse or dense.
    if (l.dimi != u.dimi || l.dimj != u.dimj) throw new DimensionError("Mismatching dimensions in domain");
    // If both bounds are sparse, the result stays sparse over the union of their patterns.
    // Otherwise both bounds are expanded to dense row-major arrays.
    if (l.isSparse() && u.isSparse()) {
      int[] il = new int[(int) l.numNonzeros()];
      int[] jl = new int[(int) l.numNonzeros()];
      double[] vl = new double[(int) l.numNonzeros()];

      int[] iu = new int[(int) u.numNonzeros()];
      int[] ju = new int[(int) u.numNonzeros()];
      double[] vu = new double[(int) u.numNonzeros()];


      l.getDataAsTriplets(il, jl, vl);
      u.getDataAsTriplets(iu, ju, vu);

      // Count the entries in the union of both sparsity patterns
      long nnz = 0;
      int lptr = 0, uptr = 0;
      while (lptr < il.length && uptr < iu.length) {
        // The merge relies on both triplet lists coming back sorted by row, then column. Under
        // that order this comparison picks the entry that comes first, and equal (i,j) pairs are
        // counted once.
        if (il[lptr] < iu[uptr] || (il[lptr] == iu[uptr] && jl[lptr] < ju[uptr])) {
          ++lptr;
          ++nnz;
        } else if (il[lptr] > iu[uptr] || (il[lptr] == iu[uptr] && jl[lptr] > ju[uptr])) {
          ++uptr;
          ++nnz;
        } else {
          ++lptr;
          ++uptr;
          ++nnz;
        }
      }
      // Whatever is left in one list after the other runs out has no partner, and each leftover
      // entry counts once.
      nnz += il.length - lptr;
      nnz += iu.length - uptr;

      int[][] s = new int[(int) nnz][2];
      double[] vli = new double[(int) nnz];
      double[] vui = new double[(int) nnz];


      // Merge both triplet lists; missing bounds become zero
      nnz = 0;
      lptr = 0;
      uptr = 0;
      while (lptr < il.length && uptr < iu.length) {
        if (il[lptr] < iu[uptr] || (il[lptr] == iu[uptr] && jl[lptr] < ju[uptr])) {
          s[(int) nnz][0] = il[lptr];
          s[(int) nnz][1] = jl[lptr];
          vli[(int) nnz] = vl[lptr];
          // A position present only in the lower pattern gets an upper bound of 0.
          vui[(int) nnz] = 0;
          lptr++;
          nnz++;
        } else if (il[lptr] > iu[uptr] || (il[lptr] == iu[uptr] && jl[lptr] > ju[uptr])) {
          s[(int) nnz][0] = iu[uptr];
          s[(int) nnz][1] = ju[uptr];
          // A position present only in the upper pattern gets a lower bound of 0.
          vli[(int) nnz] = 0;
          vui[(int) nnz] = vu[uptr];
          ++uptr;
          ++nnz;
        } else {
          // Both patterns hold this (i,j), so both stored values are kept.
          s[(int) nnz][0] = iu[uptr];
          s[(int) nnz][1] = ju[uptr];
          vli[(int) nnz] = vl[lptr];
          vui[(int) nnz] = vu[uptr];
          ++lptr;
          ++uptr;
          ++nnz;
        }
      }

      // Drain the remaining lower-only entries, again with an upper bound of 0.
      while (lptr < il.length) {
        s[(int) nnz][0] = il[lptr];
        s[(int) nnz][1] = jl[lptr];
        vli[(int) nnz] = vl[lptr];
        vui[(int) nnz] = 0;
        ++lptr;
        ++nnz;
      }

      // Drain the remaining upper-only entries, again with a lower bound of 0.
      while (uptr < iu.length) {
        s[(int) nnz][0] = iu[uptr];
        s[(int) nnz][1] = ju[uptr];
        vli[(int) nnz] = 0;
        vui[(int) nnz] = vu[uptr];
        ++uptr;
        ++nnz;
      }

      // The merged pattern s lists entries in the same row-major order as the inputs.
      return new RangeDomain(false, vli, vui, new int[]{l.dimi, l.dimj}, s, 1);
    } else {
      // The row stride is the column count. Dense index = ld*i + j, so with 3 columns, (1,2) maps
      // to 5.
      int ld = l.dimj;
      int sz = l.dimi * l.dimj;

      double[] ll;
      double[] uu;
      // Positions missing from a sparse lower bound stay 0 in the dense array, because Java
      // zero-fills new arrays.
      if (l.isSparse()) {
        ll = new double[sz];

        int[] il = new int[(int) l.numNonzeros()];
        int[] jl = new int[(int) l.numNonzeros()];
        double[] vl = new double[(int) l.numNonzeros()];

        l.getDataAsTriplets(il, jl, vl);
        for (int i = 0; i < il.length; ++i)
          ll[ld * il[i] + jl[i]] = vl[i];
      } else
        ll = l.getDataAsArray();


      // Positions missing from a sparse upper bound likewise stay 0.
      if (u.isSparse()) {
        uu = new double[sz];

        int[] iu = new int[(int) u.numNonzeros()];
        int[] ju = new int[(int) u.numNonzeros()];
        double[] vu = new double[(int) u.numNonzeros()];

        u.getDataAsTriplets(iu, ju, vu);
        for (int i = 0; i < iu.length; ++i)
          uu[ld * iu[i] + ju[i]] = vu[i];
      } else
        uu = u.getDataAsArray();

      // A null sparsity marks the bounds as a full dense row-major array of dimi*dimj entries.
      return new RangeDomain(false, ll, uu, new int[]{l.dimi, l.dimj}, null, 1);
    }
  }

  /**
   * Both arrays are read as rectangular, with the width taken from row 0. An empty outer array
   * makes l[0] throw before any domain is built.
   */
  private static RangeDomain mkRangedDomain(final double[][] l, final double[][] u) {
    if (l.length != u.length || l[0].length != u[0].length) throw new DimensionError("Mismatching dimensions in domain");
    int d = l[0].length;
    int j = l.length;
    double[] ll = new double[j * d];
    double[] uu = new double[j * d];

    // Flattens in row-major order. For example {{1,2},{3,4}} becomes {1,2,3,4} with shape {2,2}.
    int c = 0;
    for (int i = 0; i < j; ++i)
      for (int k = 0; k < d; ++k) {
        ll[c] = l[i][k];
        uu[c] = u[i][k];
        ++c;
      }

    return new RangeDomain(false, ll, uu, new int[]{j, d}, null, 1);
  }

  /*======= UTILITES =============================================================*/

  private static LinearDomain mkLinearDomain(final RelationKey key, final Matrix m) {
    if (m.isSparse()) {
      int[] ti = new int[(int) m.numNonzeros()];
      int[] tj = new int[(int) m.numNonzeros()];
      double[] tv = new double[(int) m.numNonzeros()];
      m.getDataAsTriplets(ti, tj, tv);
      int[][] s = new int[ti.length][2];
      for (int k = 0; k < ti.length; ++k) {
        s[k][0] = ti[k];
        s[k][1] = tj[k];
      }
      return new LinearDomain(key, false, tv, new int[]{m.dimi, m.dimj}, s, 1);
    } else
      return new LinearDomain(key, false, m.getDataAsArray(), new int[]{m.dimi, m.dimj}, null, 1);
  }

  /**
   * Same product as dimsize. An empty dims array gives 1.
   */
  private static long prod(final int[] dims) {
    long sz = 1L;
    for (int i : dims) sz *= i;
    return sz;
  }

  /**
   * Validation runs in this order: bound lengths, then sparsity length, then lb <= ub per entry,
   * then total size. A failure throws before any domain is created.
   */
  private static RangeDomain inRange(final boolean isconst, final double[] lb, final double[] ub, final int[][] sparsity, final int[] dims) {
    // The length check is skipped for constant (scalar) domains.
    if (!isconst && lb.length != ub.length)
      throw new LengthError("Mismatching lengths of upper and lower bounds.");
    if (sparsity != null && sparsity.length != lb.length)
      throw new LengthError("Mismatching lengths of upper/lower bounds and sparsity.");
    // The per-entry check indexes lb by ub's length, so the check above has to pass first for
    // non-constant input.
    for (int i = 0; i < ub.length; ++i)
      if (lb[i] > ub[i]) throw new DomainError("Invalid range specified");
    // A null dims skips the size check.
    if (dims != null && dimsize(dims) != lb.length)
      throw new LengthError("Mismatching dimensions.");
    // The domain is built dense first, then restricted to the given sparsity.
    return (new RangeDomain(isconst, lb, ub, dims)).sparse(sparsity);
  }

  /**
   * Creates a symmetric version of the domain.
   *
   * @param dom The domain to get the symmetric version of.
   * @return A symmetric version of the domain.
   */
  public static SymmetricRangeDomain symmetric(RangeDomain dom) {
    return dom.symmetric();
  }

  /**
   * Creates a symmetric version of the domain.
   *
   * @param dom The domain to get the symmetric version of.
   * @return A symmetric version of the domain.
   */
  public static SymmetricLinearDomain symmetric(LinearDomain dom) {
    return dom.symmetric();
  }

  /**
   * Get a sparse version of input domain, with given sparsity pattern.
   *
   * @param dom     The domain to generate a sparse version of.
   * @param pattern The sparsity pattern to apply.
   * @return A new domain with specified sparsity pattern.
   */
  public static RangeDomain sparse(final RangeDomain dom, final int[][] pattern) {
    return dom.sparse(pattern);
  }

  /**
   * Get a sparse version of input domain, with given linear sparsity pattern.
   *
   * @param dom     The domain to generate a sparse version of.
   * @param pattern The sparsity pattern to apply.
   * @return A new domain with specified sparsity pattern.
   */
  public static RangeDomain sparse(final RangeDomain dom, final int[] pattern) {
    return dom.sparse(pattern);
  }

  /**
   * Get a sparse version of input domain, with given sparsity pattern.
   *
   * @param dom     The domain to generate a sparse version of.
   * @param pattern The sparsity pattern to apply.
   * @return A new domain with specified sparsity pattern.
   */
  public static LinearDomain sparse(final LinearDomain dom, final int[][] pattern) {
    return dom.sparse(pattern);
  }

  /**
   * Get a sparse version of input domain, with given linear sparsity pattern.
   *
   * @param dom     The domain to generate a sparse version of.
   * @param pattern The sparsity pattern to apply.
   * @return A new domain with specified sparsity pattern.
   */
  public static LinearDomain sparse(final LinearDomain dom, final int[] pattern) {
    return dom.sparse(pattern);
  }

  /**
   * Creates a domain representing a set of integral vectors, intersecting dom with ℤⁿ.
   *
   * @param dom Domain to intersect with ℤⁿ
   * @return A new integral version of input domain.
   */
  public static RangeDomain integral(final RangeDomain dom) {
    return dom.integral();
  }

  /**
   * Creates a domain representing a set of integral vectors, intersecting dom with ℤⁿ.
   *
   * @param dom Domain to intersect with ℤⁿ
   * @return A new integral version of input domain.
   */
  public static LinearDomain integral(final LinearDomain dom) {
    return dom.integral();
  }

  /**
   * Creates a domain representing a set of integral vectors, intersecting dom with ℤⁿ.
   *
   * @param dom Domain to intersect with ℤⁿ.
   * @return A new integral version of input domain.
   */
  public static ConeDomain integral(final ConeDomain dom) {
    return dom.integral();
  }

  /**
   * Creates a version of the cone domain where the cones lie along the given axis.
   *
   * @param dom  The domain to generate a conic version of.
   * @param axis New axis to use as cone axis.
   * @return A new conic version of input domain.
   */
  public static ConeDomain axis(final ConeDomain dom, final int axis) {
    return dom.axis(axis);
  }

  /*======= DIRECT CREATORS ======================================================*/

  /**
   * Creates a dual power cone domain.
   *
   * @param alpha Exponent vector α.
   * @param dims  Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inDPowerCone(final double[] alpha, final int[] dims) {
    // dims is cloned so later caller edits do not change the domain's shape.
    return new ConeDomain(QConeKey.InDPowCone, alpha, dims.clone());
  }

  /**
   * Creates n dual power cones of size 3.
   *
   * @param alpha Exponent vector α.
   * @param n     Number of cones to create.
   * @return A new domain.
   */
  public static ConeDomain inDPowerCone(final double[] alpha, final int n) {
    // n cones of size 3 form an n x 3 shape, with one cone per row.
    return new ConeDomain(QConeKey.InDPowCone, alpha, new int[]{n, 3});
  }

  /**
   * Creates a dual power cone domain.
   *
   * @param alpha Exponent vector α.
   * @return A new domain.
   */
  public static ConeDomain inDPowerCone(final double[] alpha) {
    // A null dims leaves the shape unset at creation.
    return new ConeDomain(QConeKey.InDPowCone, alpha, null);
  }

  /**
   * Creates a dual power cone domain with exponents α and 1-α.
   *
   * @param alpha Exponent α.
   * @param dims  Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inDPowerCone(final double alpha, final int[] dims) {
    // A scalar α expands to the two exponents {α, 1-α}. For example, 0.3 gives {0.3, 0.7}.
    return new ConeDomain(QConeKey.InDPowCone, new double[]{alpha, 1 - alpha}, dims.clone());
  }

  /**
   * Creates n dual power cones of size 3 with exponents α and 1-α.
   *
   * @param alpha Exponent α.
   * @param n     Number of cones to create.
   * @return A new domain.
   */
  public static ConeDomain inDPowerCone(final double alpha, final int n) {
    return new ConeDomain(QConeKey.InDPowCone, new double[]{alpha, 1 - alpha}, new int[]{n, 3});
  }

  /**
   * Creates a dual power cone domain with exponents α and 1-α.
   *
   * @param alpha Exponent α.
   * @return A new domain.
   */
  public static ConeDomain inDPowerCone(final double alpha) {
    return new ConeDomain(QConeKey.InDPowCone, new double[]{alpha, 1 - alpha}, null);
  }


  /**
   * Creates a primal power cone domain.
   *
   * @param alpha Exponent vector α.
   * @param dims  Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inPPowerCone(final double[] alpha, final int[] dims) {
    return new ConeDomain(QConeKey.InPPowCone, alpha, dims.clone());
  }

  /**
   * Creates n primal power cones of size 3.
   *
   * @param alpha Exponent vector α.
   * @param n     Number of cones to create.
   * @return A new domain.
   */
  public static ConeDomain inPPowerCone(final double[] alpha, final int n) {
    return new ConeDomain(QConeKey.InPPowCone, alpha, new int[]{n, 3});
  }

  /**
   * Creates a primal power cone domain.
   *
   * @param alpha Exponent vector α.
   * @return A new domain.
   */
  public static ConeDomain inPPowerCone(final double[] alpha) {
    return new ConeDomain(QConeKey.InPPowCone, alpha, null);
  }

  /**
   * Creates a primal power cone domain with exponents α and 1-α.
   *
   * @param alpha Exponent α.
   * @param dims  Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inPPowerCone(final double alpha, final int[] dims) {
    return new ConeDomain(QConeKey.InPPowCone, new double[]{alpha, 1 - alpha}, dims.clone());
  }

  /**
   * Creates n primal power cones of size 3 with exponents α and 1-α.
   *
   * @param alpha Exponent α.
   * @param n     Number of cones to create.
   * @return A new domain.
   */
  public static ConeDomain inPPowerCone(final double alpha, final int n) {
    return new ConeDomain(QConeKey.InPPowCone, new double[]{alpha, 1 - alpha}, new int[]{n, 3});
  }

  /**
   * Creates a primal power cone domain with exponents α and 1-α.
   *
   * @param alpha Exponent α.
   * @return A new domain.
   */
  public static ConeDomain inPPowerCone(final double alpha) {
    return new ConeDomain(QConeKey.InPPowCone, new double[]{alpha, 1 - alpha}, null);
  }

  /**
   * Creates a dual exponential cone domain.
   *
   * @param dims Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inDExpCone(final int[] dims) {
    return new ConeDomain(QConeKey.InDExpCone, dims.clone());
  }

  /**
   * Creates n dual exponential cones of size 3.
   *
   * @param n Number of cones to create.
   * @return A new domain.
   */
  public static ConeDomain inDExpCone(final int n) {
    return new ConeDomain(QConeKey.InDExpCone, new int[]{n, 3});
  }

  /**
   * Creates a dual exponential cone domain.
   *
   * @return A new domain.
   */
  public static ConeDomain inDExpCone() {
    return new ConeDomain(QConeKey.InDExpCone, null);
  }

  /**
   * Creates a primal exponential cone domain.
   *
   * @param dims Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inPExpCone(final int[] dims) {
    return new ConeDomain(QConeKey.InPExpCone, dims.clone());
  }

  /**
   * Creates n primal exponential cones of size 3.
   *
   * @param n Number of cones to create.
   * @return A new domain.
   */
  public static ConeDomain inPExpCone(final int n) {
    return new ConeDomain(QConeKey.InPExpCone, new int[]{n, 3});
  }

  /**
   * Creates a primal exponential cone domain.
   *
   * @return A new domain.
   */
  public static ConeDomain inPExpCone() {
    return new ConeDomain(QConeKey.InPExpCone, null);
  }

  /**
   * Creates a dual geometric mean cone domain.
   *
   * @param dims Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inDGeoMeanCone(final int[] dims) {
    return new ConeDomain(QConeKey.InDGeoMeanCone, dims.clone());
  }

  /**
   * Creates a dual geometric mean cone domain of shape n x m.
   *
   * @param n Size of the first dimension.
   * @param m Size of the second dimension.
   * @return A new domain.
   */
  public static ConeDomain inDGeoMeanCone(final int n, final int m) {
    return new ConeDomain(QConeKey.InDGeoMeanCone, new int[]{n, m});
  }

  /**
   * Creates a dual geometric mean cone domain of dimension n.
   *
   * @param n Dimension of the domain.
   * @return A new domain.
   */
  public static ConeDomain inDGeoMeanCone(final int n) {
    return new ConeDomain(QConeKey.InDGeoMeanCone, new int[]{n});
  }

  /**
   * Creates a dual geometric mean cone domain.
   *
   * @return A new domain.
   */
  public static ConeDomain inDGeoMeanCone() {
    return new ConeDomain(QConeKey.InDGeoMeanCone, null);
  }

  /**
   * Creates a primal geometric mean cone domain.
   *
   * @param dims Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inPGeoMeanCone(final int[] dims) {
    return new ConeDomain(QConeKey.InPGeoMeanCone, dims.clone());
  }

  /**
   * Creates a primal geometric mean cone domain of shape n x m.
   *
   * @param n Size of the first dimension.
   * @param m Size of the second dimension.
   * @return A new domain.
   */
  public static ConeDomain inPGeoMeanCone(final int n, final int m) {
    return new ConeDomain(QConeKey.InPGeoMeanCone, new int[]{n, m});
  }

  /**
   * Creates a primal geometric mean cone domain of dimension n.
   *
   * @param n Dimension of the cone.
   * @return A new domain.
   */
  public static ConeDomain inPGeoMeanCone(final int n) {
    return new ConeDomain(QConeKey.InPGeoMeanCone, new int[]{n});
  }

  /**
   * Creates a primal geometric mean cone domain.
   *
   * @return A new domain.
   */
  public static ConeDomain inPGeoMeanCone() {
    return new ConeDomain(QConeKey.InPGeoMeanCone, null);
  }

  /**
   * Creates a rotated quadratic cone domain of the form
   * <pre>
   * 2*x[0]*x[1] ≥ x[2]^2 + ... + x[n-1]^2, x[0], x[1] ≥ 0
   * </pre>
   *
   * @param dims Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inRotatedQCone(final int[] dims) {
    return new ConeDomain(QConeKey.InRotatedQCone, dims.clone());
  }

  /**
   * Creates a rotated quadratic cone domain of shape n x m.
   *
   * @param n Size of the first dimension.
   * @param m Size of the second dimension.
   * @return A new domain.
   */
  public static ConeDomain inRotatedQCone(final int n, final int m) {
    return new ConeDomain(QConeKey.InRotatedQCone, new int[]{n, m});
  }

  /**
   * Creates a rotated quadratic cone domain of dimension n.
   *
   * @param n Dimension of the domain.
   * @return A new domain.
   */
  public static ConeDomain inRotatedQCone(final int n) {
    return new ConeDomain(QConeKey.InRotatedQCone, new int[]{n});
  }

  /**
   * Creates a rotated quadratic cone domain.
   *
   * @return A new domain.
   */
  public static ConeDomain inRotatedQCone() {
    return new ConeDomain(QConeKey.InRotatedQCone, null);
  }

  /**
   * Creates a quadratic cone domain of the form
   * <pre>
   * x[0] ≥ √(x[1]^2 + ... + x[n-1]^2)
   * </pre>
   *
   * @param dims Dimensions of the domain.
   * @return A new domain.
   */
  public static ConeDomain inQCone(final int[] dims) {
    return new ConeDomain(QConeKey.InQCone, dims.clone());
  }

  /**
   * Creates a quadratic cone domain of shape n x m.
   *
   * @param n Size of the first dimension.
   * @param m Size of the second dimension.
   * @return A new domain.
   */
  public static ConeDomain inQCone(final int n, final int m) {
    return new ConeDomain(QConeKey.InQCone, new int[]{n, m});
  }

  /**
   * Creates a quadratic cone domain of dimension n.
   *
   * @param n Dimension of the domain.
   * @return A new domain.
   */
  public static ConeDomain inQCone(final int n) {
    return new ConeDomain(QConeKey.InQCone, new int[]{n});
  }

  /**
   * Creates a quadratic cone domain.
   *
   * @return A new domain.
   */
  public static ConeDomain inQCone() {
    return new ConeDomain(QConeKey.InQCone, null);
  }

  /**
   * Creates a domain of svec-ed symmetric PSD matrices.
   *
   * @param dims Dimensions of the domain.
   * @return A new domain
   */
  public static ConeDomain inSVecPSDCone(final int[] dims) {
    return new ConeDomain(QConeKey.InSVecPSDCone, dims);
  }

  /**
   * Creates a domain of svec-ed symmetric PSD matrices of shape n x ndom.
   *
   * @param n    Size of the first dimension.
   * @param ndom Size of the second dimension.
   * @return A new domain.
   */
  public static ConeDomain inSVecPSDCone(final int n, final int ndom) {
    return new ConeDomain(QConeKey.InSVecPSDCone, new int[]{n, ndom});
  }

  /**
   * Creates a domain of svec-ed symmetric PSD matrices of dimension n.
   *
   * @param n Dimension of the domain.
   * @return A new domain.
   */
  public static ConeDomain inSVecPSDCone(final int n) {
    return new ConeDomain(QConeKey.InSVecPSDCone, new int[]{n});
  }

  /**
   * Creates a domain of svec-ed symmetric PSD matrices.
   *
   * @return A new domain
   */
  public static ConeDomain inSVecPSDCone() {
    return new ConeDomain(QConeKey.InSVecPSDCone, null);
  }

  /**
   * Creates ndom PSD domains of size n x n given by their lower triangular parts.
   *
   * @param n    Size of psd cone.
   * @param ndom Number of cones
   * @return A new domain.
   */
  public static PSDDomain isTrilPSD(final int n, final int ndom) {
    // The multi-cone form puts the cone count first, giving shape {ndom, n, n}.
    return new PSDDomain(PSDKey.IsTrilPSD, new int[]{ndom, n, n}, 1, 2);
  }

  /**
   * Creates a PSD domain of size n x n given by its lower triangular part.
   *
   * @param n Size of cone.
   * @return A new domain.
   */
  public static PSDDomain isTrilPSD(final int n) {
    return new PSDDomain(PSDKey.IsTrilPSD, new int[]{n, n}, 0, 1);
  }

  /**
   * Creates a PSD domain given by the lower triangular part.
   *
   * @return A new domain
   */
  public static PSDDomain isTrilPSD() {
    return new PSDDomain(PSDKey.IsTrilPSD);
  }

  /**
   * Creates ndom symmetric PSD domains of size n x n.
   *
   * @param n    Size of PSD cone.
   * @param ndom Number of PSD components
   * @return A new domain.
   */
  public static PSDDomain inPSDCone(final int n, final int ndom) {
    // The shape is {ndom, n, n}, with one n x n block per cone.
    return new PSDDomain(PSDKey.IsSymPSD, new int[]{ndom, n, n});
  }

  /**
   * Creates a symmetric PSD domain of size n x n.
   *
   * @param n Size of cone.
   * @return A new domain.
   */
  public static PSDDomain inPSDCone(final int n) {
    return new PSDDomain(PSDKey.IsSymPSD, new int[]{n, n});
  }

  /**
   * Creates a symmetric PSD domain.
   *
   * @return A new domain.
   */
  public static PSDDomain inPSDCone() {
    return new PSDDomain(PSDKey.IsSymPSD);
  }

  /*======= SIMPLIFIED UNIT RANGE DOMAINS =======================================*/

  /**
   * Creates a binary domain.
   */
  public static RangeDomain binary() {
    // A binary domain is the range [0,1] restricted to integers.
    return inRange(0.0, 1.0).integral();
  }

  /**
   * Creates a binary domain.
   *
   * @param dims Shape of the domain.
   * @return A new domain.
   */
  public static RangeDomain binary(final int[] dims) {
    return inRange(0.0, 1.0).withShape(dims).integral();
  }

  /**
   * Creates a binary domain.
   *
   * @param dimi Number of rows.
   * @param dimj Number of columns.
   * @return A new domain.
   */
  public static RangeDomain binary(final int dimi, final int dimj) {
    return inRange(0.0, 1.0).withShape(dimi, dimj).integral();
  }

  /**
   * Creates a binary domain.
   *
   * @param dim Length of the vector.
   * @return A new domain.
   */
  public static RangeDomain binary(final int dim) {
    return inRange(0.0, 1.0).withShape(dim).integral();
  }

  /*======= RANGE BUILDERS =======================================================*/

  /**
   * Creates a matrix domain where each element x[i,j] satisfies
   * <pre>
   * lb[i,j] &le; x[i,j] &le; ub[i,j].
   * </pre>
   *
   * @param lb Lower bound
   * @param ub Upper bound
   * @return A new domain.
   */
  public static RangeDomain inRange(final Matrix lb, final Matrix ub) {
    return mkRangedDomain(lb, ub);
  }

  /**
   * Creates a matrix domain where each element x[i,j] satisfies
   * <pre>
   * lb[i][j] &le; x[i,j] &le; ub[i][j].
   * </pre>
   *
   * @param lb Lower bound
   * @param ub Upper bound
   * @return A new domain.
   */
  public static RangeDomain inRange(final double[][] lb, final double[][] ub) {
    return mkRangedDomain(lb, ub);
  }

  /**
   * Creates a range domain where each element x[i] satisfies
   * <pre>
   * lb[i] &le; x[i] &le; ub[i].
   * </pre>
   *
   * @param lb   Lower bound
   * @param ub   Upper bound
   * @param dims Shape of the domain.
   * @return A new domain.
   */
  public static RangeDomain inRange(final double[] lb, final double[] ub, final int[] dims) {
    // The bounds are passed through as given. No lb <= ub or length check happens on this path.
    return new RangeDomain(false, lb, ub, dims);
  }

  /**
   * Creates a range domain where each element x[i] satisfies
   * <pre>
   * lb[i] &le; x[i] &le; ubval.
   * </pre>
   *
   * @param lb    Lower bound
   * @param ubval Upper bound
   * @param dims  Shape of the domain.
   * @return A new domain.
   */
  public static RangeDomain inRange(final double[] lb, final double ubval, final int[] dims) {
    // Fills every entry with ubval so it matches lb's length.
    double[] ub = new double[lb.length - 0];
    for (int i = 0, s = 0; i < ub.length; ++i, ++s)
      ub[i] = ubval;
    return new RangeDomain(false, lb, ub, dims);
  }

  /**
   * Creates a range domain where each element x[i] satisfies
   * <pre>
   * lbval &le; x[i] &le; ub[i].
   * </pre>
   *
   * @param lbval Lower bound
   * @param ub    Upper bound
   * @param dims  Shape of the domain.
   * @return A new domain.
   */
  public static RangeDomain inRange(final double lbval, final double ub[], final int[] dims) {
    // Fills every entry with lbval so it matches ub's length.
    double[] lb = new double[ub.length - 0];
    for (int i = 0, s = 0; i < lb.length; ++i, ++s)
      lb[i] = lbval;
    return new RangeDomain(false, lb, ub, dims);
  }

  /**
   * Creates a range domain where each element x[i] satisfies
   * <pre>
   * lb[i] &le; x[i] &le; ub[i].
   * </pre>
   *
   * @param lb Lower bound on x.
   * @param ub Upper bound on x.
   * @return A new domain.
   */
  public static RangeDomain inRange(final double[] lb, final double[] ub) {
    return new RangeDomain(false, lb, ub, new int[]{lb.length});
  }

  /**
   * Creates a range domain where each element x[i] satisfies
   * <pre>
   * lb[i] &le; x[i] &le; ubval.
   * </pre>
   *
   * @param lb    Lower bound.
   * @param ubval Upper bound in each entry.
   * @return A new domain.
   */
  public static RangeDomain inRange(final double[] lb, final double ubval) {
    // Fills every entry with ubval so it matches lb's length.
    double[] ub=new double[lb.length-0];
    for (int i=0,s=0;i<ub.length;++i,++s)
      ub[i] = ubval;
    return new RangeDomain(false,lb, ub, new int[]{lb.length});
  }

  /**
   * Creates a range domain where each element x[i] satisfies
   * <pre>
   * lbval &le; x[i] &le; ub[i].
   * </pre>
   *
   * @param lbval Lower bound in each entry.
   * @param ub    Upper bound.
   * @return A new domain.
   */
  public static RangeDomain inRange(final double lbval, final double[] ub) {
    // Fills every entry with lbval so it matches ub's length.
    double[] lb=new double[ub.length-0];
    for (int i=0,s=0;i<lb.length;++i,++s)
      lb[i] = lbval;
    return new RangeDomain(false,lb, ub, new int[]{ub.length});
  }

  /**
   * Creates a scalar range domain
   * <pre>
   * lb &le; x &le; ub.
   * </pre>
   *
   * @param lb Lower bound.
   * @param ub Upper bound.
   * @return A new domain.
   */
  public static RangeDomain inRange(final double lb, final double ub) {
    // A scalar range is flagged constant and has no shape.
    return new RangeDomain(true, new double[]{lb}, new double[]{ub}, null);
  }


  /*======= LINEAR BUILDERS =======================================================*/

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i,j] &ge; m[i,j]
   * </pre>
   *
   * @param m Right hand side.
   * @return A new domain.
   */
  public static LinearDomain greaterThan(final Matrix m) {
    return mkLinearDomain(RelationKey.GreaterThan, m);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] &ge; m[i]
   * </pre>
   *
   * @param m    Right hand side.
   * @param dims Shape of the domain.
   * @return A new domain.
   */
  public static LinearDomain greaterThan(final double[] m, final int[] dims) {
    // The input array is copied, so later caller edits to m do not reach the domain.
    return new LinearDomain(RelationKey.GreaterThan, false, Tools.arraycopy(m), dims);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i,j] &ge; m[i][j]
   * </pre>
   *
   * @param m Right hand side.
   * @return A new domain.
   */
  public static LinearDomain greaterThan(final double[][] m) {
    // The rows are flattened row-major, with the width taken from m[0]. The array must be
    // rectangular and non-empty.
    double[] r = new double[m.length * m[0].length];
    int c = 0;
    for (int i = 0; i < m.length; ++i)
      for (int j = 0; j < m[0].length; ++j) {
        r[c] = m[i][j];
        ++c;
      }
    return new LinearDomain(RelationKey.GreaterThan, false, r, new int[]{m.length, m[0].length});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] &ge; m[i]
   * </pre>
   *
   * @param m Right hand side.
   * @return A new domain.
   */
  public static LinearDomain greaterThan(final double[] m) {
    return new LinearDomain(RelationKey.GreaterThan, false, Tools.arraycopy(m), new int[]{m.length});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] &ge; rhs      (element-wise)
   * </pre>
   *
   * @param rhs  Right hand side.
   * @param dims Shape of the domain.
   * @return A new domain.
   */
  public static LinearDomain greaterThan(final double rhs, final int[] dims) {
    // A negative product is clamped to an empty array. The long product is then cast to int, so
    // totals above the int range do not fit here.
    double[] r = new double[(int) Math.max(prod(dims), 0L)];
    for (int i = 0, s = 0; i < r.length; ++i, ++s)
      r[i] = rhs;
    return new LinearDomain(RelationKey.GreaterThan, false, r, dims);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i,j] &ge; rhs      (element-wise)
   * </pre>
   *
   * @param rhs Right hand side.
   * @param lx0 Number of rows.
   * @param lx1 Number of columns.
   * @return A new domain.
   */
  public static LinearDomain greaterThan(final double rhs, final int lx0, final int lx1) {
    // The product is taken in int here. A negative result gives an empty value array.
    double[] r = new double[Math.max(lx1 * lx0, 0)];
    for (int i = 0, s = 0; i < r.length; ++i, ++s)
      r[i] = rhs;
    return new LinearDomain(RelationKey.GreaterThan, false, r, new int[]{lx0, lx1});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] &ge; rhs           (element-wise)
   * </pre>
   *
   * @param lx  Size of the domain.
   * @param rhs Right hand side.
   * @return A new domain.
   */
  public static LinearDomain greaterThan(final double rhs, final int lx) {
    // A negative length gives an empty value array instead of an exception from new.
    double[] r = new double[Math.max(lx, 0)];
    for (int i = 0, s = 0; i < r.length; ++i, ++s)
      r[i] = rhs;
    return new LinearDomain(RelationKey.GreaterThan, false, r, new int[]{lx});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x &ge; rhs
   * </pre>
   *
   * @param rhs Right hand side.
   * @return A new domain.
   */
  public static LinearDomain greaterThan(final double rhs) {
    // The flag true with null dims marks a scalar domain holding one value.
    return new LinearDomain(RelationKey.GreaterThan, true, new double[]{rhs}, null);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i,j] &le; m[i,j]
   * </pre>
   *
   * @param m Right hand side.
   * @return A new domain.
   */
  public static LinearDomain lessThan(final Matrix m) {
    return mkLinearDomain(RelationKey.LessThan, m);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] &le; m[i]
   * </pre>
   *
   * @param m    Right hand side.
   * @param dims Shape of the domain.
   * @return A new domain.
   */
  public static LinearDomain lessThan(final double[] m, final int[] dims) {
    return new LinearDomain(RelationKey.LessThan, false, Tools.arraycopy(m), dims);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i,j] &le; m[i][j]
   * </pre>
   *
   * @param m Right hand side.
   * @return A new domain.
   */
  public static LinearDomain lessThan(final double[][] m) {
    // The rows are flattened row-major, with the width taken from m[0]. The array must be
    // rectangular and non-empty.
    double[] r = new double[m.length * m[0].length];
    int c = 0;
    for (int i = 0; i < m.length; ++i)
      for (int j = 0; j < m[0].length; ++j) {
        r[c] = m[i][j];
        ++c;
      }
    return new LinearDomain(RelationKey.LessThan, false, r, new int[]{m.length, m[0].length});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] &le; m[i]
   * </pre>
   *
   * @param m Right hand side.
   * @return A new domain.
   */
  public static LinearDomain lessThan(final double[] m) {
    return new LinearDomain(RelationKey.LessThan, false, Tools.arraycopy(m), new int[]{m.length});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] &le; lx      (element-wise)
   * </pre>
   *
   * @param lx   Right hand side.
   * @param dims Shape of the domain.
   * @return A new domain.
   */
  public static LinearDomain lessThan(final double lx, final int[] dims) {
    // One value per element, as in the greaterThan forms.
    double[] r = new double[(int) Math.max(prod(dims), 0L)];
    java.util.Arrays.fill(r, lx);
    return new LinearDomain(RelationKey.LessThan, false, r, dims);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i,j] &le; rhs      (element-wise)
   * </pre>
   *
   * @param rhs Right hand side.
   * @param lx0 Number of rows.
   * @param lx1 Number of columns.
   * @return A new domain.
   */
  public static LinearDomain lessThan(final double rhs, final int lx0, final int lx1) {
    return lessThan(rhs, new int[]{lx0, lx1});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] &le; rhs           (element-wise)
   * </pre>
   *
   * @param lx  Size of the domain.
   * @param rhs Right hand side.
   * @return A new domain.
   */
  public static LinearDomain lessThan(final double rhs, final int lx) {
    return lessThan(rhs, new int[]{lx});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x &le; rhs
   * </pre>
   *
   * @param rhs Right hand side.
   * @return A new domain.
   */
  public static LinearDomain lessThan(final double rhs) {
    return new LinearDomain(RelationKey.LessThan, true, new double[]{rhs}, null);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i,j] = m[i,j]
   * </pre>
   *
   * @param m Right hand side.
   * @return A new domain.
   */
  public static LinearDomain equalsTo(final Matrix m) {
    return mkLinearDomain(RelationKey.EqualsTo, m);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] = m[i]
   * </pre>
   *
   * @param m    Right hand side.
   * @param dims Shape of the domain.
   * @return A new domain.
   */
  public static LinearDomain equalsTo(final double[] m, final int[] dims) {
    return new LinearDomain(RelationKey.EqualsTo, false, Tools.arraycopy(m), dims);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i,j] = m[i][j]
   * </pre>
   *
   * @param m Right hand side.
   * @return A new domain.
   */
  public static LinearDomain equalsTo(final double[][] m) {
    // The rows are flattened row-major, with the width taken from m[0]. The array must be
    // rectangular and non-empty.
    double[] r = new double[m.length * m[0].length];
    int c = 0;
    for (int i = 0; i < m.length; ++i)
      for (int j = 0; j < m[0].length; ++j) {
        r[c] = m[i][j];
        ++c;
      }
    return new LinearDomain(RelationKey.EqualsTo, false, r, new int[]{m.length, m[0].length});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] = m[i]
   * </pre>
   *
   * @param m Right hand side.
   * @return A new domain.
   */
  public static LinearDomain equalsTo(final double[] m) {
    return new LinearDomain(RelationKey.EqualsTo, false, Tools.arraycopy(m), new int[]{m.length});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] = lx      (element-wise)
   * </pre>
   *
   * @param lx   Right hand side.
   * @param dims Shape of the domain.
   * @return A new domain.
   */
  public static LinearDomain equalsTo(final double lx, final int[] dims) {
    // One value per element, as in the greaterThan forms.
    double[] r = new double[(int) Math.max(prod(dims), 0L)];
    java.util.Arrays.fill(r, lx);
    return new LinearDomain(RelationKey.EqualsTo, false, r, dims);
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i,j] = rhs      (element-wise)
   * </pre>
   *
   * @param rhs Right hand side.
   * @param lx0 Number of rows.
   * @param lx1 Number of columns.
   * @return A new domain.
   */
  public static LinearDomain equalsTo(final double rhs, final int lx0, final int lx1) {
    return equalsTo(rhs, new int[]{lx0, lx1});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x[i] = rhs           (element-wise)
   * </pre>
   *
   * @param lx  Size of the domain.
   * @param rhs Right hand side.
   * @return A new domain.
   */
  public static LinearDomain equalsTo(final double rhs, final int lx) {
    return equalsTo(rhs, new int[]{lx});
  }

  /**
   * Creates a linear domain of the form
   * <pre>
   * x = rhs
   * </pre>
   *
   * @param rhs Right hand side.
   * @return A new domain.
   */
  public static LinearDomain equalsTo(final double rhs) {
    return new LinearDomain(RelationKey.EqualsTo, true, new double[]{rhs}, null);
  }

  /**
   * Creates a free domain where no element x[i] is constrained.
   *
   * @param dims Shape of the domain.
   * @return A new domain.
   */
  public static LinearDomain unbounded(final int[] dims) {
    // A free domain carries no values, only a shape. The shape is cloned so later caller edits to
    // dims do not change it.
    return new LinearDomain(RelationKey.IsFree, false, null, dims.clone());
  }

  /**
   * Creates a free m x n domain where no element is constrained.
   *
   * @param m Number of rows.
   * @param n Number of columns.
   * @return A new domain.
   */
  public static LinearDomain unbounded(final int m, final int n) {
    return new LinearDomain(RelationKey.IsFree, false, null, new int[]{m, n});
  }

  /**
   * Creates a free domain where no element x[i] is constrained.
   *
   * @param m Length of the vector domain.
   * @return A new domain.
   */
  public static LinearDomain unbounded(final int m) {
    return new LinearDomain(RelationKey.IsFree, false, null, new int[]{m});
  }

  /**
   * Creates a free domain where a scalar value is not constrained.
   */
  public static LinearDomain unbounded() {
    // A scalar free domain has neither values nor a shape.
    return new LinearDomain(RelationKey.IsFree, true, null, null);
  }
}
