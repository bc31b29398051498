/*
 * Stand-in for the solver's native library: a conic problem in the form that its interior-point
 * method solves.
 *
 *   minimize    c'x + c0
 *   subject to  A x = b,
 *               G x + s = h,  s in K = K_1 x ... x K_k   (x free)
 *
 * Its dual:     maximize  -h'z - b'y + c0  subject to  G'z + A'y + c = 0,  z in K*.
 * The blocks of s (and z) follow in the order of conetype, each conedim long.
 */
package privelix.stub;

public final class ConicProblem {
    /** Nonnegative orthant. */
    public static final int NONNEG = 0;
    /** x1 >= ||x2:n||. */
    public static final int QUAD = 1;
    /** 2 x1 x2 >= ||x3:n||^2, x1, x2 >= 0. */
    public static final int RQUAD = 2;
    /** x1 >= x2 exp(x3 / x2), x1, x2 >= 0. */
    public static final int PEXP = 3;
    /** x1 >= -x3 exp(-1) exp(x2 / x3), x1 >= 0, x3 <= 0. */
    public static final int DEXP = 4;
    /** prod_{i<nl} xi^(ai) >= ||x_{nl:n}||, xi >= 0 for i < nl; conepar = a (nl entries, any positive scale: normalized to sum 1). */
    public static final int PPOW = 5;
    /** prod_{i<nl} (xi / ai)^(ai) >= ||x_{nl:n}||, with a normalized to sum 1. */
    public static final int DPOW = 6;
    /** (x1 ... x_{n-1})^(1/(n-1)) >= |xn|, xi >= 0. */
    public static final int PGEO = 7;
    /** (n-1) (x1 ... x_{n-1})^(1/(n-1)) >= |xn|, xi >= 0. */
    public static final int DGEO = 8;
    /** svec of a symmetric d x d PSD matrix: lower triangle column by column, off-diagonal entries times sqrt(2); conedim = d(d+1)/2. */
    public static final int PSD = 9;

    public int n;
    public double[] c;
    public double c0;
    /** p x n, p = A.length. */
    public double[][] A = new double[0][];
    public double[] b = new double[0];
    /** m x n, m = G.length = sum of conedim. */
    public double[][] G = new double[0][];
    public double[] h = new double[0];
    public int[] conetype = new int[0];
    public int[] conedim = new int[0];
    /** Per cone: the parameters its type needs (PPOW, DPOW: a), else null. */
    public double[][] conepar = new double[0][];

    /** Outcome of a solve. */
    public static final int OPTIMAL = 0, PRIMAL_INFEASIBLE = 1, DUAL_INFEASIBLE = 2, UNKNOWN = 3, STOPPED = 4;

    /** The result: for OPTIMAL a primal-dual solution; for PRIMAL_INFEASIBLE a certificate (y, z)
     *  with h'z + b'y < 0, G'z + A'y = 0, z in K*; for DUAL_INFEASIBLE a certificate (x, s) with
     *  c'x < 0, G x + s = 0, A x = 0, s in K. UNKNOWN and STOPPED carry the last iterate. */
    public static final class Result {
        public int status;
        public double[] x, s, y, z;
        public double pobj, dobj;
        public int iterations;
        public double time;
    }

    /** Called at each iteration with the iteration number, the primal and dual objective and mu; true asks to stop. */
    public interface Monitor {
        boolean iteration(int k, double pobj, double dobj, double mu);
    }
}
