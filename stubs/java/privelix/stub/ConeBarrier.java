/*
 * Stand-in for the solver's native library: the barriers of the cones that its interior-point
 * method works with (derivatives, interior test, central point).
 */
package privelix.stub;

abstract class ConeBarrier {
    final int dim;
    final double nu;
    /** Gradient, Hessian H = B'B and its factor at the last point given to eval. */
    final double[] g;
    final double[][] H, B;
    private final double[][] L;

    ConeBarrier(int dim, double nu, int rows) {
        this.dim = dim;
        this.nu = nu;
        g = new double[dim];
        H = new double[dim][dim];
        B = new double[rows][dim];
        L = new double[dim][dim];
    }

    /** Sets g and B at s[off .. off+dim); false if s is not in the interior. */
    abstract boolean grad(double[] s, int off);

    /** Sets g and H at s[off .. off+dim); false if s is not in the interior. */
    final boolean eval(double[] s, int off) {
        if (!grad(s, off)) return false;
        hess();
        return true;
    }

    /** Sets H = B'B. */
    void hess() {
        for (int i = 0; i < dim; i++)
            for (int j = 0; j <= i; j++) {
                double v = 0;
                for (double[] r : B) v += r[i] * r[j];
                H[i][j] = H[j][i] = v;
            }
    }

    /** Writes some interior point to s. */
    abstract void start(double[] s);

    /** The cones of p, NONNEG split into single coordinates. */
    static ConeBarrier[] of(ConicProblem p) {
        java.util.ArrayList<ConeBarrier> l = new java.util.ArrayList<>();
        for (int k = 0; k < p.conetype.length; k++) {
            int d = p.conedim[k];
            double[] a = p.conepar != null && k < p.conepar.length ? p.conepar[k] : null;
            switch (p.conetype[k]) {
                case ConicProblem.NONNEG: for (int i = 0; i < d; i++) l.add(new Orthant()); break;
                case ConicProblem.QUAD: l.add(new Quad(d, false)); break;
                case ConicProblem.RQUAD: l.add(new Quad(d, true)); break;
                case ConicProblem.PEXP: l.add(new Exp(false)); break;
                case ConicProblem.DEXP: l.add(new Exp(true)); break;
                case ConicProblem.PPOW:
                case ConicProblem.DPOW: {
                    double sum = 0;
                    for (double v : a) sum += v;
                    double[] an = new double[a.length], sc = new double[d];
                    java.util.Arrays.fill(sc, 1);
                    for (int i = 0; i < a.length; i++) {
                        an[i] = a[i] / sum;
                        if (p.conetype[k] == ConicProblem.DPOW) sc[i] = 1 / an[i];
                    }
                    l.add(new Pow(an, d, sc));
                    break;
                }
                case ConicProblem.PGEO:
                case ConicProblem.DGEO: {
                    double[] an = new double[d - 1], sc = new double[d];
                    java.util.Arrays.fill(an, 1.0 / (d - 1));
                    java.util.Arrays.fill(sc, 1);
                    if (p.conetype[k] == ConicProblem.DGEO) sc[d - 1] = 1.0 / (d - 1);
                    l.add(new Pow(an, d, sc));
                    break;
                }
                case ConicProblem.PSD: l.add(new Psd(d)); break;
                default: throw new IllegalArgumentException("cone type " + p.conetype[k]);
            }
        }
        return l.toArray(new ConeBarrier[0]);
    }

    /** L with L L' = H, from a QR factorization of B (no squaring of its condition); false if singular. */
    boolean factor() {
        int r = B.length;
        double[][] Q = new double[r][];
        for (int i = 0; i < r; i++) Q[i] = B[i].clone();
        for (int j = 0; j < dim; j++) {
            double nrm = 0;
            for (int i = j; i < r; i++) nrm += Q[i][j] * Q[i][j];
            nrm = Math.sqrt(nrm);
            if (!(nrm > 0) || Double.isInfinite(nrm)) return false;
            double a = Q[j][j] > 0 ? -nrm : nrm, v0 = Q[j][j] - a;
            // Householder vector (v0, Q[j+1..][j]); reflect the remaining columns
            double vv = v0 * v0 + nrm * nrm - Q[j][j] * Q[j][j];
            for (int k = j + 1; k < dim; k++) {
                double d = v0 * Q[j][k];
                for (int i = j + 1; i < r; i++) d += Q[i][j] * Q[i][k];
                d = 2 * d / vv;
                Q[j][k] -= d * v0;
                for (int i = j + 1; i < r; i++) Q[i][k] -= d * Q[i][j];
            }
            Q[j][j] = a;
            for (int k = 0; k < dim; k++) L[k][j] = k < j ? 0 : Q[j][k];
        }
        return true;
    }

    /** sqrt(v' H^-1 v), after factor. */
    double invNorm(double[] v, int off) {
        double[] w = new double[dim];
        double r = 0;
        for (int i = 0; i < dim; i++) {
            double t = v[off + i];
            for (int j = 0; j < i; j++) t -= L[i][j] * w[j];
            w[i] = t / L[i][i];
            r += w[i] * w[i];
        }
        return Math.sqrt(r);
    }

    /** The central point s = -g(s) written to out[off ..], by damped Newton on F(s) + |s|^2 / 2. */
    final void central(double[] out, int off) {
        double[] s = new double[dim], r = new double[dim];
        double[][] M = new double[dim][dim], C = new double[dim][dim];
        start(s);
        for (int it = 0; it < 200; it++) {
            eval(s, 0);
            for (int i = 0; i < dim; i++) {
                r[i] = -g[i] - s[i];
                for (int j = 0; j < dim; j++) M[i][j] = H[i][j] + (i == j ? 1 : 0);
            }
            chol(M, C, dim);
            double[] d = cholSolve(C, r, dim);
            double lam = 0;
            for (int i = 0; i < dim; i++) lam += d[i] * r[i];
            lam = Math.sqrt(Math.max(lam, 0));
            double t = lam > 0.2 ? 1 / (1 + lam) : 1;
            for (int i = 0; i < dim; i++) s[i] += t * d[i];
            if (lam < 1e-14) break;
        }
        System.arraycopy(s, 0, out, off, dim);
    }

    static boolean chol(double[][] M, double[][] C, int n) {
        for (int j = 0; j < n; j++) {
            double d = M[j][j];
            for (int k = 0; k < j; k++) d -= C[j][k] * C[j][k];
            if (!(d > 0)) return false;
            C[j][j] = Math.sqrt(d);
            for (int i = j + 1; i < n; i++) {
                double t = M[i][j];
                for (int k = 0; k < j; k++) t -= C[i][k] * C[j][k];
                C[i][j] = t / C[j][j];
            }
        }
        return true;
    }

    static double[] cholSolve(double[][] C, double[] r, int n) {
        double[] w = new double[n];
        for (int i = 0; i < n; i++) {
            double t = r[i];
            for (int j = 0; j < i; j++) t -= C[i][j] * w[j];
            w[i] = t / C[i][i];
        }
        for (int i = n - 1; i >= 0; i--) {
            double t = w[i];
            for (int j = i + 1; j < n; j++) t -= C[j][i] * w[j];
            w[i] = t / C[i][i];
        }
        return w;
    }

    /** x >= 0: -log x. */
    static final class Orthant extends ConeBarrier {
        Orthant() { super(1, 1, 1); }

        boolean grad(double[] s, int off) {
            double v = s[off];
            if (!(v > 0)) return false;
            g[0] = -1 / v;
            B[0][0] = 1 / v;
            return true;
        }

        void start(double[] s) { s[0] = 1; }
    }

    /** Rows (sqrt 2 / zeta) [u; v; sqrt(zeta) (0, I - e e')], u = (t, -x), v = (|x|, -t e), e = x / |x|, whose
     *  Gram matrix is the Hessian of -log(t^2 - |x|^2), zeta = t^2 - |x|^2, written to B from row r0. */
    static void socRows(double t, double[] x, double zeta, double[][] B, int r0) {
        int k = x.length;
        double nx = 0;
        for (double v : x) nx += v * v;
        nx = Math.sqrt(nx);
        double c = Math.sqrt(2) / zeta, rz = Math.sqrt(zeta);
        double[] e = new double[k];
        for (int i = 0; i < k; i++) e[i] = nx > 0 ? x[i] / nx : i == 0 ? 1 : 0;
        B[r0][0] = c * t;
        B[r0 + 1][0] = c * nx;
        for (int i = 0; i < k; i++) {
            B[r0][1 + i] = -c * x[i];
            B[r0 + 1][1 + i] = -c * t * e[i];
            B[r0 + 2 + i][0] = 0;
            for (int j = 0; j < k; j++) B[r0 + 2 + i][1 + j] = c * rz * ((i == j ? 1 : 0) - e[i] * e[j]);
        }
    }

    /** -log(t^2 - |x|^2) (quadratic cone); the rotated cone maps onto it by the symmetric orthogonal
     *  T: (x1, x2, w) -> ((x1 + x2) / sqrt 2, (x1 - x2) / sqrt 2, w). */
    static final class Quad extends ConeBarrier {
        static final double R = Math.sqrt(0.5);
        final boolean rot;

        Quad(int dim, boolean rot) {
            super(dim, 2, dim + 1);
            this.rot = rot;
        }

        boolean grad(double[] s, int off) {
            double t = s[off];
            double[] x = new double[dim - 1];
            for (int i = 1; i < dim; i++) x[i - 1] = s[off + i];
            if (rot) {
                if (!(s[off] > 0 && s[off + 1] > 0)) return false;
                t = R * (s[off] + s[off + 1]);
                x[0] = R * (s[off] - s[off + 1]);
            }
            double nx = 0;
            for (double v : x) nx += v * v;
            nx = Math.sqrt(nx);
            if (!(t > nx)) return false;
            double zeta = (t - nx) * (t + nx);
            if (!(zeta > 0)) return false;
            g[0] = -2 * t / zeta;
            for (int i = 1; i < dim; i++) g[i] = 2 * x[i - 1] / zeta;
            socRows(t, x, zeta, B, 0);
            if (rot) {
                double a = g[0], b = g[1];
                g[0] = R * (a + b);
                g[1] = R * (a - b);
                for (double[] r : B) {
                    a = r[0];
                    b = r[1];
                    r[0] = R * (a + b);
                    r[1] = R * (a - b);
                }
            }
            return true;
        }

        void start(double[] s) {
            java.util.Arrays.fill(s, 0);
            s[0] = 1;
            if (rot) s[1] = 1;
        }
    }

    /** x1 >= x2 exp(x3 / x2): -log(psi) - log x1 - log x2, psi = x2 log(x1 / x2) - x3. The dual cone maps
     *  onto it by the symmetric T: (u, v, w) -> (u, -w, w - v). */
    static final class Exp extends ConeBarrier {
        static final double[][] T = {{1, 0, 0}, {0, 0, -1}, {0, -1, 1}};
        final boolean dual;

        Exp(boolean dual) {
            super(3, 3, 4);
            this.dual = dual;
        }

        boolean grad(double[] s, int off) {
            double x = s[off], y = s[off + 1], z = s[off + 2];
            if (dual) {
                y = -s[off + 2];
                z = s[off + 2] - s[off + 1];
            }
            if (!(x > 0 && y > 0)) return false;
            double lg = Math.log(x / y), psi = y * lg - z;
            if (!(psi > 0)) return false;
            // Hessian = dpsi dpsi' / psi^2 + q q' / (y psi) + e1 e1' / x^2 + e2 e2' / y^2
            double[][] b = {{y / x / psi, (lg - 1) / psi, -1 / psi}, {-y / x / Math.sqrt(y * psi), 1 / Math.sqrt(y * psi), 0},
                {1 / x, 0, 0}, {0, 1 / y, 0}};
            double[] gg = {-b[0][0] - 1 / x, -b[0][1] - 1 / y, 1 / psi};
            for (int i = 0; i < 3; i++) {
                g[i] = dual ? T[0][i] * gg[0] + T[1][i] * gg[1] + T[2][i] * gg[2] : gg[i];
                for (int r = 0; r < 4; r++) B[r][i] = dual ? b[r][0] * T[0][i] + b[r][1] * T[1][i] + b[r][2] * T[2][i] : b[r][i];
            }
            return true;
        }

        void start(double[] s) {
            s[0] = 1.3;
            s[1] = dual ? 0 : 0.8;
            s[2] = -0.8;
        }
    }

    /** phi(u) = prod_{i<nl} u_i^a_i >= |w| on (u, w) = sc .* s (sum a = 1):
     *  F = -log(phi^2 - |w|^2) - sum (1 - a_i) log u_i, whose Hessian is J' H_soc(phi, w) J
     *  + (2 phi / zeta) (-phi'') + diag((1 - a_i) / u_i^2), J = d(phi, w) / d(u, w). */
    static final class Pow extends ConeBarrier {
        final double[] a, sc;

        Pow(double[] a, int dim, double[] sc) {
            super(dim, a.length + 1, 2 + dim + a.length);
            this.a = a;
            this.sc = sc;
        }

        boolean grad(double[] s, int off) {
            int nl = a.length, m = dim - nl;
            double[] u = new double[nl], w = new double[m];
            double lphi = 0, w2 = 0;
            for (int i = 0; i < dim; i++) {
                double v = sc[i] * s[off + i];
                if (i < nl) {
                    if (!(v > 0)) return false;
                    u[i] = v;
                    lphi += a[i] * Math.log(v);
                } else {
                    w[i - nl] = v;
                    w2 += v * v;
                }
            }
            double phi = Math.exp(lphi), nw = Math.sqrt(w2);
            if (!(phi > nw)) return false;
            double zeta = (phi - nw) * (phi + nw);
            if (!(zeta > 0)) return false;
            for (double[] r : B) java.util.Arrays.fill(r, 0);
            double[][] S = new double[m + 2][m + 1];
            socRows(phi, w, zeta, S, 0);
            for (int r = 0; r < m + 2; r++) {
                for (int i = 0; i < nl; i++) B[r][i] = S[r][0] * phi * a[i] / u[i];
                for (int j = 0; j < m; j++) B[r][nl + j] = S[r][1 + j];
            }
            double c = Math.sqrt(2 / zeta) * phi;
            for (int i = 0; i < nl; i++) {
                for (int j = 0; j < nl; j++) B[m + 2 + i][j] = c * Math.sqrt(a[i]) * ((i == j ? 1 : 0) - a[j]) / u[j];
                B[m + 2 + nl + i][i] = Math.sqrt(1 - a[i]) / u[i];
                g[i] = -2 * phi * phi * a[i] / (u[i] * zeta) - (1 - a[i]) / u[i];
            }
            for (int j = 0; j < m; j++) g[nl + j] = 2 * w[j] / zeta;
            for (int i = 0; i < dim; i++) {
                g[i] *= sc[i];
                for (double[] r : B) r[i] *= sc[i];
            }
            return true;
        }

        void start(double[] s) {
            for (int i = 0; i < dim; i++) s[i] = i < a.length ? 1 / sc[i] : 0;
        }
    }

    /** -log det X, X = smat(s) (lower triangle by columns, off-diagonal scaled by sqrt 2): g = -svec(X^-1),
     *  H svec(V) = svec(X^-1 V X^-1), |v| in the norm of H^-1 = |L' smat(v) L|_F with X = L L'. */
    static final class Psd extends ConeBarrier {
        static final double R2 = Math.sqrt(2);
        final int d;
        final int[] ri, ci;
        final double[][] C, Y;

        Psd(int dim) {
            super(dim, (int) Math.round((Math.sqrt(8.0 * dim + 1) - 1) / 2), 0);
            d = (int) nu;
            ri = new int[dim];
            ci = new int[dim];
            C = new double[d][d];
            Y = new double[d][d];
            for (int j = 0, k = 0; j < d; j++)
                for (int i = j; i < d; i++, k++) {
                    ri[k] = i;
                    ci[k] = j;
                }
        }

        double[][] smat(double[] s, int off) {
            double[][] X = new double[d][d];
            for (int k = 0; k < dim; k++) {
                double v = ri[k] == ci[k] ? s[off + k] : s[off + k] / R2;
                X[ri[k]][ci[k]] = X[ci[k]][ri[k]] = v;
            }
            return X;
        }

        boolean grad(double[] s, int off) {
            if (!chol(smat(s, off), C, d)) return false;
            for (int i = 0; i < d; i++) {
                double[] e = new double[d];
                e[i] = 1;
                Y[i] = cholSolve(C, e, d);
            }
            for (int k = 0; k < dim; k++) g[k] = -(ri[k] == ci[k] ? 1 : R2) * Y[ri[k]][ci[k]];
            return true;
        }

        void hess() {
            for (int k = 0; k < dim; k++) {
                int i = ri[k], j = ci[k];
                for (int l = 0; l <= k; l++) {
                    int p = ri[l], q = ci[l];
                    // <E_k, Y E_l Y>, E = e_i e_i' or (e_i e_j' + e_j e_i') / sqrt 2
                    double v = Y[i][p] * Y[q][j] + Y[i][q] * Y[p][j];
                    if (i == j) v /= R2;
                    if (p == q) v /= R2;
                    H[k][l] = H[l][k] = v;
                }
            }
        }

        boolean factor() {
            return true;
        }

        double invNorm(double[] v, int off) {
            double[][] V = smat(v, off), T = new double[d][d];
            double r = 0;
            for (int i = 0; i < d; i++)
                for (int j = 0; j < d; j++) {
                    double t = 0;
                    for (int k = i; k < d; k++) t += C[k][i] * V[k][j];
                    T[i][j] = t;
                }
            for (int i = 0; i < d; i++)
                for (int j = 0; j < d; j++) {
                    double t = 0;
                    for (int k = j; k < d; k++) t += T[i][k] * C[k][j];
                    r += t * t;
                }
            return Math.sqrt(r);
        }

        void start(double[] s) {
            for (int k = 0; k < dim; k++) s[k] = ri[k] == ci[k] ? 1 : 0;
        }
    }
}
