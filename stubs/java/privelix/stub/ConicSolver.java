/*
 * Stand-in for the solver's native library: the primal-dual interior-point method on the
 * homogeneous self-dual embedding that solves a ConicProblem.
 */
package privelix.stub;

public final class ConicSolver {
    private static final double[] STEPS = {0.9999, 0.999, 0.995, 0.99, 0.98, 0.97, 0.95, 0.92, 0.9, 0.85, 0.8, 0.75, 0.7, 0.6,
        0.5, 0.4, 0.3, 0.2, 0.1, 0.05, 0.02, 0};
    /** Neighbourhood of the central path: |z / mu + g(s)| in the norm of H(s)^-1, per cone, and |tau kappa / mu - 1|. */
    private static final double BETA = 0.7;

    /** A point or direction of the embedding. */
    private static final class Pt {
        double[] x, y, z, s;
        double tau, kap;

        Pt(int n, int p, int m) {
            x = new double[n];
            y = new double[p];
            z = new double[m];
            s = new double[m];
        }

        /** this = u + a v + b w. */
        void comb(Pt u, double a, Pt v, double b, Pt w) {
            lin(x, u.x, a, v.x, b, w.x);
            lin(y, u.y, a, v.y, b, w.y);
            lin(z, u.z, a, v.z, b, w.z);
            lin(s, u.s, a, v.s, b, w.s);
            tau = u.tau + a * v.tau + b * w.tau;
            kap = u.kap + a * v.kap + b * w.kap;
        }

        private static void lin(double[] r, double[] u, double a, double[] v, double b, double[] w) {
            for (int i = 0; i < r.length; i++) r[i] = u[i] + a * v[i] + b * w[i];
        }
    }

    /**
     * Solves p to relative tolerance tol (gap and feasibility), within maxiter iterations and
     * maxtime seconds (maxtime < 0: no limit). monitor may be null.
     */
    public static ConicProblem.Result solve(ConicProblem p, double tol, int maxiter, double maxtime, ConicProblem.Monitor monitor) {
        return new ConicSolver(p).run(tol, maxiter, maxtime, monitor);
    }

    private final int n, np, m, N;
    private final double[][] A, G;
    private final double[] b, c, h;
    private final ConeBarrier[] cones;
    private final int[] off;
    private final double nu;
    private final double[][] K, LU;
    private final int[] piv;
    private final ConicProblem prob;

    private ConicSolver(ConicProblem p) {
        prob = p;
        n = p.n;
        np = p.b.length;
        m = p.h.length;
        A = p.A;
        G = p.G;
        b = p.b;
        c = p.c;
        h = p.h;
        cones = ConeBarrier.of(p);
        off = new int[cones.length + 1];
        double v = 1;
        for (int k = 0; k < cones.length; k++) {
            off[k + 1] = off[k] + cones[k].dim;
            v += cones[k].nu;
        }
        if (off[cones.length] != m) throw new IllegalArgumentException("cone dimensions do not match G");
        nu = v;
        N = n + np + 1;
        K = new double[N][N];
        LU = new double[N][N];
        piv = new int[N];
    }

    private ConicProblem.Result run(double tol, int maxiter, double maxtime, ConicProblem.Monitor monitor) {
        long t0 = System.nanoTime();
        Pt cur = new Pt(n, np, m), cand = new Pt(n, np, m), res = new Pt(n, np, m);
        Pt dp = new Pt(n, np, m), dc = new Pt(n, np, m);
        for (int k = 0; k < cones.length; k++) cones[k].central(cur.s, off[k]);
        System.arraycopy(cur.s, 0, cur.z, 0, m);
        cur.tau = cur.kap = 1;
        evalCones(cur.s);
        double nb = norm(b), nh = norm(h), nc = norm(c), nAG = 0;
        for (double[] r : A) nAG += dot(r, r);
        for (double[] r : G) nAG += dot(r, r);
        nAG = Math.sqrt(nAG);
        ConicProblem.Result r = new ConicProblem.Result();
        r.status = ConicProblem.UNKNOWN;
        // directions of x that no constraint sees, and of y that A' does not see: certificates if c or b
        // has a part there, else kept out of the steps
        double[][] AG = new double[np + m][];
        System.arraycopy(A, 0, AG, 0, np);
        System.arraycopy(G, 0, AG, np, m);
        nx = nullBasis(AG, n);
        double[][] At = new double[n][np];
        for (int i = 0; i < np; i++)
            for (int j = 0; j < n; j++) At[j][i] = A[i][j];
        ny = nullBasis(At, np);
        double[] pc = c.clone(), pb = b.clone();
        project(pc, nx);
        project(pb, ny);
        for (int i = 0; i < n; i++) pc[i] = c[i] - pc[i];
        for (int i = 0; i < np; i++) pb[i] = b[i] - pb[i];
        if (norm(pc) > tol * Math.max(1, nc)) {
            cur.x = scale(pc, -1 / dot(pc, c));
            cur.s = new double[m];
            cur.tau = 0;
            r.status = ConicProblem.DUAL_INFEASIBLE;
        } else if (norm(pb) > tol * Math.max(1, nb)) {
            cur.y = scale(pb, -1 / dot(pb, b));
            cur.z = new double[m];
            cur.tau = 0;
            r.status = ConicProblem.PRIMAL_INFEASIBLE;
        }
        for (int it = 0; r.status == ConicProblem.UNKNOWN; it++) {
            r.iterations = it;
            residual(cur, res);
            double mu = (dot(cur.s, cur.z) + cur.tau * cur.kap) / nu;
            double cx = dot(c, cur.x), byhz = dot(b, cur.y) + dot(h, cur.z);
            double pobj = cx / cur.tau, dobj = -byhz / cur.tau;
            double pres = Math.max(norm(res.y) / (1 + nb), norm(res.z) / (1 + nh)) / cur.tau;
            double dres = norm(res.x) / (1 + nc) / cur.tau;
            double gap = Math.abs(pobj - dobj), sz = dot(cur.s, cur.z) / (cur.tau * cur.tau);
            double scale = Math.max(1, Math.min(Math.abs(pobj), Math.abs(dobj)));
            if (pres <= tol && dres <= tol && gap <= tol * scale && sz <= tol * scale) {
                r.status = ConicProblem.OPTIMAL;
                break;
            }
            if (byhz < 0) {
                double[] t = new double[n];
                atx(A, cur.y, t);
                atx(G, cur.z, t);
                if (norm(t) * Math.max(1, Math.hypot(nb, nh)) <= -byhz * tol * Math.max(1, nAG)) {
                    r.status = ConicProblem.PRIMAL_INFEASIBLE;
                    break;
                }
            }
            if (cx < 0) {
                double[] ax = new double[np], gx = new double[m];
                ax(A, cur.x, ax);
                ax(G, cur.x, gx);
                for (int i = 0; i < m; i++) gx[i] += cur.s[i];
                if (Math.hypot(norm(ax), norm(gx)) * Math.max(1, nc) <= -cx * tol * Math.max(1, nAG)) {
                    r.status = ConicProblem.DUAL_INFEASIBLE;
                    break;
                }
            }
            if (monitor != null && monitor.iteration(it, pobj + prob.c0, dobj + prob.c0, mu)) {
                r.status = ConicProblem.STOPPED;
                break;
            }
            if (it >= maxiter || maxtime >= 0 && (System.nanoTime() - t0) * 1e-9 > maxtime) break;
            // predictor dp (removes the residual and aims at s'z = tau kappa = 0) and centering dc (aims at
            // z = -mu g(s), tau kappa = mu); the step is a dp + (1 - a) dc for the largest a that stays in the
            // neighbourhood, else a damped centering step
            factor(cur, mu);
            direction(cur, res, true, mu, dp);
            direction(cur, res, false, mu, dc);
            boolean ok = false;
            for (int i = 0; !ok && i < STEPS.length; i++) {
                cand.comb(cur, STEPS[i], dp, 1 - STEPS[i], dc);
                ok = inNbhd(cand);
            }
            for (double a = 0.5; !ok && a > 1e-4; a /= 2) {
                cand.comb(cur, 0, dp, a, dc);
                ok = inNbhd(cand);
            }
            if (!ok) break;
            Pt t = cur;
            cur = cand;
            cand = t;
        }
        double ti = r.status == ConicProblem.PRIMAL_INFEASIBLE ? -1 / (dot(b, cur.y) + dot(h, cur.z))
            : r.status == ConicProblem.DUAL_INFEASIBLE ? -1 / dot(c, cur.x) : 1 / cur.tau;
        r.x = scale(cur.x, r.status == ConicProblem.PRIMAL_INFEASIBLE ? 0 : ti);
        r.s = scale(cur.s, r.status == ConicProblem.PRIMAL_INFEASIBLE ? 0 : ti);
        r.y = scale(cur.y, r.status == ConicProblem.DUAL_INFEASIBLE ? 0 : ti);
        r.z = scale(cur.z, r.status == ConicProblem.DUAL_INFEASIBLE ? 0 : ti);
        r.pobj = dot(c, r.x) + prob.c0;
        r.dobj = -dot(h, r.z) - dot(b, r.y) + prob.c0;
        r.time = (System.nanoTime() - t0) * 1e-9;
        return r;
    }

    /** The residuals of the embedding: A'y + G'z + c tau, -A x + b tau, -G x + h tau - s, -c'x - b'y - h'z - kappa. */
    private void residual(Pt u, Pt r) {
        for (int i = 0; i < n; i++) r.x[i] = c[i] * u.tau;
        atx(A, u.y, r.x);
        atx(G, u.z, r.x);
        for (int i = 0; i < np; i++) r.y[i] = b[i] * u.tau - dot(A[i], u.x);
        for (int i = 0; i < m; i++) r.z[i] = h[i] * u.tau - dot(G[i], u.x) - u.s[i];
        r.tau = -dot(c, u.x) - dot(b, u.y) - dot(h, u.z) - u.kap;
    }

    private boolean evalCones(double[] s) {
        for (int k = 0; k < cones.length; k++)
            if (!cones[k].eval(s, off[k])) return false;
        return true;
    }

    /** Whether u is interior and close to the central path; leaves the cones evaluated at u.s. */
    private boolean inNbhd(Pt u) {
        if (!(u.tau > 0 && u.kap > 0)) return false;
        double mu = (dot(u.s, u.z) + u.tau * u.kap) / nu;
        if (!(mu > 0) || Math.abs(u.tau * u.kap / mu - 1) > BETA) return false;
        double[] v = new double[m];
        for (int k = 0; k < cones.length; k++) {
            ConeBarrier q = cones[k];
            if (!q.eval(u.s, off[k]) || !q.factor()) return false;
            for (int i = 0; i < q.dim; i++) v[off[k] + i] = u.z[off[k] + i] / mu + q.g[i];
            if (!(q.invNorm(v, off[k]) < BETA)) return false;
        }
        return true;
    }

    private double[][] W;

    /** Forms and factors the reduced Newton matrix at u with the scaling mu H. */
    private void factor(Pt u, double mu) {
        W = new double[m][];
        double[][] WG = new double[m][n];
        double[] Wh = new double[m];
        for (int k = 0; k < cones.length; k++) {
            ConeBarrier q = cones[k];
            for (int i = 0; i < q.dim; i++) {
                int r = off[k] + i;
                W[r] = new double[q.dim];
                for (int j = 0; j < q.dim; j++) {
                    double w = mu * q.H[i][j];
                    W[r][j] = w;
                    if (w == 0) continue;
                    double[] gr = G[off[k] + j];
                    for (int l = 0; l < n; l++) WG[r][l] += w * gr[l];
                    Wh[r] += w * h[off[k] + j];
                }
            }
        }
        for (double[] row : K) java.util.Arrays.fill(row, 0);
        for (int r = 0; r < m; r++)
            for (int i = 0; i < n; i++) {
                double gi = G[r][i];
                if (gi == 0) continue;
                for (int j = 0; j < n; j++) K[i][j] += gi * WG[r][j];
            }
        double hWh = dot(h, Wh);
        for (int i = 0; i < n; i++) {
            double gwh = 0;
            for (int r = 0; r < m; r++) gwh += G[r][i] * Wh[r];
            K[i][N - 1] = c[i] - gwh;
            K[N - 1][i] = c[i] + gwh;
            for (int j = 0; j < np; j++) K[i][n + j] = K[n + j][i] = A[j][i];
        }
        for (int j = 0; j < np; j++) {
            K[n + j][N - 1] = -b[j];
            K[N - 1][n + j] = b[j];
        }
        K[N - 1][N - 1] = -(hWh + u.kap / u.tau);
        // y along null(A') (dependent rows of A) gets the projector onto it: K stays regular, dy keeps no part there
        for (double[] e : ny)
            for (int i = 0; i < np; i++)
                for (int j = 0; j < np; j++) K[n + i][n + j] += e[i] * e[j];
        double mx = 1;
        for (int i = 0; i < N; i++) mx = Math.max(mx, Math.abs(K[i][i]));
        double reg = 1e-13 * mx;
        for (int i = 0; i < N; i++) {
            System.arraycopy(K[i], 0, LU[i], 0, N);
            if (i < n) LU[i][i] += reg;
            else if (i < n + np) LU[i][i] -= 1e-13 / mx;
        }
        lu();
    }

    /** The predictor (linear right-hand side -res, z + dz + W ds = 0, (tau kappa)' = -tau kappa) or
     *  centering direction (0, z + dz + W ds = -mu g, (tau kappa)' = mu - tau kappa) at u into d. */
    private void direction(Pt u, Pt res, boolean pred, double mu, Pt d) {
        Pt rl = new Pt(n, np, m), e = new Pt(n, np, m), dd = new Pt(n, np, m);
        double[] r5 = new double[m], e5 = new double[m];
        rl.comb(res, pred ? -2 : -1, res, 0, res);
        for (int k = 0; k < cones.length; k++)
            for (int i = 0; i < cones[k].dim; i++) {
                int j = off[k] + i;
                r5[j] = -u.z[j] - (pred ? 0 : mu * cones[k].g[i]);
            }
        double r6 = (pred ? 0 : mu) - u.tau * u.kap;
        newton(u, rl, r5, r6, d);
        // iterative refinement on the whole system
        double best = Double.MAX_VALUE;
        for (int it = 0; it < 3; it++) {
            residual(d, e);
            e.comb(rl, -1, e, 0, e);
            double e6 = r6 - u.kap * d.tau - u.tau * d.kap, nr = Math.abs(e6) + Math.abs(e.tau);
            for (int k = 0; k < cones.length; k++)
                for (int i = 0; i < cones[k].dim; i++) {
                    int j = off[k] + i;
                    double v = r5[j] - d.z[j];
                    for (int l = 0; l < cones[k].dim; l++) v -= W[j][l] * d.s[off[k] + l];
                    e5[j] = v;
                }
            nr += norm(e.x) + norm(e.y) + norm(e.z) + norm(e5);
            if (!(nr < best) || nr == 0) break;
            best = nr;
            newton(u, e, e5, e6, dd);
            d.comb(d, 1, dd, 0, dd);
        }
        project(d.x, nx);
        project(d.y, ny);
    }

    /** Solves the Newton system: M d - (0, 0, ds, dkap) = rl, dz + W ds = r5, kap dtau + tau dkap = r6. */
    private void newton(Pt u, Pt rl, double[] r5, double r6, Pt d) {
        double[] q = new double[m];
        // q = r5 + W r3
        for (int k = 0; k < cones.length; k++)
            for (int i = 0; i < cones[k].dim; i++) {
                int j = off[k] + i;
                double t = r5[j];
                for (int l = 0; l < cones[k].dim; l++) t += W[j][l] * rl.z[off[k] + l];
                q[j] = t;
            }
        double[] rhs = new double[N];
        for (int i = 0; i < n; i++) rhs[i] = rl.x[i];
        for (int r = 0; r < m; r++)
            for (int i = 0; i < n; i++) rhs[i] -= G[r][i] * q[r];
        for (int j = 0; j < np; j++) rhs[n + j] = -rl.y[j];
        rhs[N - 1] = -(rl.tau + dot(h, q) + r6 / u.tau);
        double[] sol = solveRefined(rhs);
        System.arraycopy(sol, 0, d.x, 0, n);
        System.arraycopy(sol, n, d.y, 0, np);
        d.tau = sol[N - 1];
        for (int i = 0; i < m; i++) d.s[i] = -dot(G[i], d.x) + h[i] * d.tau - rl.z[i];
        for (int k = 0; k < cones.length; k++)
            for (int i = 0; i < cones[k].dim; i++) {
                int j = off[k] + i;
                double t = r5[j];
                for (int l = 0; l < cones[k].dim; l++) t -= W[j][l] * d.s[off[k] + l];
                d.z[j] = t;
            }
        d.kap = (r6 - u.kap * d.tau) / u.tau;
    }

    private double[][] nx, ny;

    /** v minus its parts along the orthonormal vectors in basis. */
    private static void project(double[] v, double[][] basis) {
        for (double[] e : basis) {
            double a = dot(e, v);
            for (int i = 0; i < v.length; i++) v[i] -= a * e[i];
        }
    }

    /** An orthonormal basis of the null space of the matrix with the given rows and cols columns. */
    private static double[][] nullBasis(double[][] rows, int cols) {
        double[][] R = new double[rows.length][];
        double mx = 0;
        for (int i = 0; i < rows.length; i++) {
            R[i] = rows[i].clone();
            for (double v : R[i]) mx = Math.max(mx, Math.abs(v));
        }
        // reduced row echelon form
        int[] pivcol = new int[rows.length];
        boolean[] pivot = new boolean[cols];
        int rank = 0;
        for (int j = 0; j < cols && rank < R.length; j++) {
            int p = rank;
            for (int i = rank + 1; i < R.length; i++)
                if (Math.abs(R[i][j]) > Math.abs(R[p][j])) p = i;
            if (!(Math.abs(R[p][j]) > 1e-12 * mx)) continue;
            double[] t = R[p];
            R[p] = R[rank];
            R[rank] = t;
            double d = t[j];
            for (int k = 0; k < cols; k++) t[k] /= d;
            for (int i = 0; i < R.length; i++) {
                double f = R[i][j];
                if (i == rank || f == 0) continue;
                for (int k = 0; k < cols; k++) R[i][k] -= f * t[k];
            }
            pivot[j] = true;
            pivcol[rank++] = j;
        }
        java.util.ArrayList<double[]> l = new java.util.ArrayList<>();
        for (int f = 0; f < cols; f++) {
            if (pivot[f]) continue;
            double[] v = new double[cols];
            v[f] = 1;
            for (int i = 0; i < rank; i++) v[pivcol[i]] = -R[i][f];
            for (int pass = 0; pass < 2; pass++)
                for (double[] e : l) {
                    double a = dot(e, v);
                    for (int i = 0; i < cols; i++) v[i] -= a * e[i];
                }
            double nv = norm(v);
            for (int i = 0; i < cols; i++) v[i] /= nv;
            l.add(v);
        }
        return l.toArray(new double[0][]);
    }

    private double[] solveRefined(double[] rhs) {
        double[] x = luSolve(rhs), r = new double[N];
        double best = Double.MAX_VALUE;
        for (int it = 0; it < 5; it++) {
            for (int i = 0; i < N; i++) r[i] = rhs[i] - dot(K[i], x);
            double nr = norm(r);
            if (nr >= best || nr == 0) break;
            best = nr;
            double[] dx = luSolve(r);
            for (int i = 0; i < N; i++) x[i] += dx[i];
        }
        return x;
    }

    private void lu() {
        for (int k = 0; k < N; k++) {
            int pk = k;
            for (int i = k + 1; i < N; i++)
                if (Math.abs(LU[i][k]) > Math.abs(LU[pk][k])) pk = i;
            piv[k] = pk;
            double[] t = LU[k];
            LU[k] = LU[pk];
            LU[pk] = t;
            double d = LU[k][k];
            if (d == 0) d = LU[k][k] = 1e-300;
            for (int i = k + 1; i < N; i++) {
                double f = LU[i][k] / d;
                if (f == 0) continue;
                LU[i][k] = f;
                double[] ri = LU[i], rk = LU[k];
                for (int j = k + 1; j < N; j++) ri[j] -= f * rk[j];
            }
        }
    }

    private double[] luSolve(double[] rhs) {
        double[] x = rhs.clone();
        for (int k = 0; k < N; k++) {
            double t = x[k];
            x[k] = x[piv[k]];
            x[piv[k]] = t;
        }
        for (int i = 0; i < N; i++)
            for (int j = 0; j < i; j++) x[i] -= LU[i][j] * x[j];
        for (int i = N - 1; i >= 0; i--) {
            for (int j = i + 1; j < N; j++) x[i] -= LU[i][j] * x[j];
            x[i] /= LU[i][i];
        }
        return x;
    }

    private static double dot(double[] u, double[] v) {
        double r = 0;
        for (int i = 0; i < u.length; i++) r += u[i] * v[i];
        return r;
    }

    private static double norm(double[] u) {
        return Math.sqrt(dot(u, u));
    }

    private static double[] scale(double[] u, double a) {
        double[] r = new double[u.length];
        for (int i = 0; i < u.length; i++) r[i] = a * u[i];
        return r;
    }

    /** r += M' v. */
    private static void atx(double[][] M, double[] v, double[] r) {
        for (int i = 0; i < M.length; i++)
            for (int j = 0; j < r.length; j++) r[j] += M[i][j] * v[i];
    }

    private static void ax(double[][] M, double[] v, double[] r) {
        for (int i = 0; i < M.length; i++) r[i] = dot(M[i], v);
    }
}
