/*
 * Stand-in for the solver's native library: the simplex method that gives the basic solution of
 * a linear task.
 */
package privelix.stub;

/**
 * This Simplex stands in for the solver library's own simplex optimizers. It inverts the basis
 * densely by Gauss-Jordan elimination and refactors it every max(50, m/2) iterations. Each
 * inversion costs O(m^3) time and an m by m array. It runs only a primal method: a composite phase
 * 1 followed by Dantzig pricing, which switches to Bland's rule after more than 20 degenerate
 * steps. The library's simplex works on a sparse factorization of the basis.
 */
public final class Simplex {
    private Simplex() {}

    static final double INF = Double.POSITIVE_INFINITY;

    /** The task as  A x - xc = 0,  lo <= (x, xc) <= up,  minimize d'x: column k < n is x_k, column n + i is xc_i. */
    static final class Lp {
        final int m, n;
        /** The columns of A. */
        final double[][] a;
        final double[] lo, up, d;
        /** 1 to minimize, -1 to maximize: d = sign * c. */
        final double sign;

        Lp(TaskData t) {
            m = t.numcon(); n = t.numvar();
            a = new double[n][m]; lo = new double[n + m]; up = new double[n + m]; d = new double[n + m];
            sign = t.objsense == 1 ? -1 : 1;
            for (int j = 0; j < n; j++) {
                TaskData.Var v = t.vars.get(j);
                bounds(j, v.bk, v.bl, v.bu); d[j] = sign * v.c;
            }
            for (int i = 0; i < m; i++) {
                TaskData.Con c = t.cons.get(i);
                bounds(n + i, c.bk, c.bl, c.bu);
                for (var e : c.row.entrySet()) a[e.getKey()][i] = e.getValue();
            }
        }

        private void bounds(int k, int bk, double bl, double bu) {
            lo[k] = bk == 0 || bk == 2 || bk == 4 ? bl : -INF;
            up[k] = bk == 1 || bk == 4 ? bu : bk == 2 ? bl : INF;
        }

        /** Column k of [A -I]. */
        double[] column(int k) {
            if (k < n) return a[k].clone();
            double[] c = new double[m];
            c[k - n] = -1;
            return c;
        }

        /** col_k' y. */
        double dot(int k, double[] y) {
            if (k >= n) return -y[k - n];
            double s = 0;
            double[] c = a[k];
            for (int i = 0; i < m; i++) s += c[i] * y[i];
            return s;
        }
    }

    /** Inverse of the square matrix b (rows), or null when it is singular. */
    static double[][] inverse(double[][] b) {
        int m = b.length;
        double[][] w = new double[m][2 * m];
        for (int i = 0; i < m; i++) { System.arraycopy(b[i], 0, w[i], 0, m); w[i][m + i] = 1; }
        for (int c = 0; c < m; c++) {
            int p = c;
            for (int r = c + 1; r < m; r++) if (Math.abs(w[r][c]) > Math.abs(w[p][c])) p = r;
            if (Math.abs(w[p][c]) < 1e-12) return null;
            double[] tmp = w[p]; w[p] = w[c]; w[c] = tmp;
            double piv = w[c][c];
            for (int k = 0; k < 2 * m; k++) w[c][k] /= piv;
            for (int r = 0; r < m; r++) {
                double f = w[r][c];
                if (r != c && f != 0) for (int k = 0; k < 2 * m; k++) w[r][k] -= f * w[c][k];
            }
        }
        double[][] inv = new double[m][m];
        for (int i = 0; i < m; i++) System.arraycopy(w[i], m, inv[i], 0, m);
        return inv;
    }

    static final int OPTIMAL = 0, INFEASIBLE = 1, UNBOUNDED = 2, LIMIT = 3;

    /** A basis of an Lp and the primal simplex method on it. */
    static final class Run {
        final Lp p; final int m, nn;
        /** Basic column of each position; position of each column or -1. */
        final int[] head, pos;
        final double[] x;
        double[][] binv;
        /** After run: the duals of the last pricing; for UNBOUNDED the entering column, its direction and B^-1 a. */
        double[] y; int enter, dir; double[] alpha;
        int iters;

        /** The slack basis, nonbasic columns at a finite bound or at zero. */
        Run(Lp p) {
            this.p = p; m = p.m; nn = p.n + p.m;
            head = new int[m]; pos = new int[nn]; x = new double[nn];
            java.util.Arrays.fill(pos, -1);
            for (int i = 0; i < m; i++) { head[i] = p.n + i; pos[p.n + i] = i; }
            for (int k = 0; k < p.n; k++) x[k] = p.lo[k] > -INF ? p.lo[k] : p.up[k] < INF ? p.up[k] : 0;
            factor();
        }

        /** The given basis (head), nonbasic columns at the values in x. */
        Run(Lp p, int[] head, double[] x) {
            this.p = p; m = p.m; nn = p.n + p.m;
            this.head = head; this.x = x; pos = new int[nn];
            java.util.Arrays.fill(pos, -1);
            for (int r = 0; r < m; r++) pos[head[r]] = r;
            factor();
        }

        void factor() {
            double[][] b = new double[m][m];
            for (int r = 0; r < m; r++) { double[] c = p.column(head[r]); for (int i = 0; i < m; i++) b[i][r] = c[i]; }
            binv = inverse(b);
            if (binv == null) throw new privelix.Error(privelix.rescode.err_basis_singular, "The basis is singular");
        }

        double[] times(double[] v) {
            double[] r = new double[m];
            for (int i = 0; i < m; i++) { double s = 0; for (int k = 0; k < m; k++) s += binv[i][k] * v[k]; r[i] = s; }
            return r;
        }

        /** y with B'y = cb. */
        double[] ttimes(double[] cb) {
            double[] r = new double[m];
            for (int i = 0; i < m; i++) { double s = 0; for (int k = 0; k < m; k++) s += binv[k][i] * cb[k]; r[i] = s; }
            return r;
        }

        void basics() {
            double[] rhs = new double[m];
            for (int k = 0; k < nn; k++) {
                if (pos[k] >= 0 || x[k] == 0) continue;
                if (k < p.n) for (int i = 0; i < m; i++) rhs[i] -= p.a[k][i] * x[k];
                else rhs[k - p.n] += x[k];
            }
            double[] xb = times(rhs);
            for (int r = 0; r < m; r++) x[head[r]] = xb[r];
        }

        static double tol(double b) { return 1e-9 * (1 + Math.abs(b)); }
        boolean below(int k) { return x[k] < p.lo[k] - tol(p.lo[k]); }
        boolean above(int k) { return x[k] > p.up[k] + tol(p.up[k]); }

        int run(int maxit) {
            int degenerate = 0;
            for (iters = 0; ; iters++) {
                if (iters > 0 && iters % Math.max(50, m / 2) == 0) factor();
                basics();
                double[] cb = new double[m];
                boolean phase1 = false;
                for (int r = 0; r < m; r++) {
                    int k = head[r];
                    if (below(k)) { cb[r] = -1; phase1 = true; } else if (above(k)) { cb[r] = 1; phase1 = true; }
                }
                if (!phase1) for (int r = 0; r < m; r++) cb[r] = p.d[head[r]];
                y = ttimes(cb);
                if (iters >= maxit) return LIMIT;
                boolean bland = degenerate > 20;
                int q = -1, qdir = 0; double best = 0;
                for (int k = 0; k < nn; k++) {
                    if (pos[k] >= 0 || p.lo[k] == p.up[k]) continue;
                    double rk = (phase1 ? 0 : p.d[k]) - p.dot(k, y);
                    int dk = rk < -1e-9 && x[k] < p.up[k] ? 1 : rk > 1e-9 && x[k] > p.lo[k] ? -1 : 0;
                    if (dk == 0) continue;
                    if (bland) { q = k; qdir = dk; break; }
                    if (Math.abs(rk) > best) { best = Math.abs(rk); q = k; qdir = dk; }
                }
                if (q < 0) return phase1 ? INFEASIBLE : OPTIMAL;
                double[] al = times(p.column(q));
                double step = p.up[q] - p.lo[q];
                int leave = -1; double leavebound = 0, leavepiv = 0;
                for (int r = 0; r < m; r++) {
                    double delta = -qdir * al[r];
                    if (Math.abs(delta) < 1e-9) continue;
                    int k = head[r]; double v = x[k], bound;
                    if (delta < 0) {
                        if (above(k)) bound = p.up[k];
                        else if (!below(k) && p.lo[k] > -INF) bound = p.lo[k];
                        else continue;
                    } else {
                        if (below(k)) bound = p.lo[k];
                        else if (!above(k) && p.up[k] < INF) bound = p.up[k];
                        else continue;
                    }
                    double ratio = Math.max(0, (bound - v) / delta);
                    boolean take = ratio < step - 1e-12
                        || ratio <= step + 1e-12 && leave >= 0 && (bland ? k < head[leave] : Math.abs(delta) > leavepiv);
                    if (take) { step = ratio; leave = r; leavebound = bound; leavepiv = Math.abs(delta); }
                }
                if (step == INF) { enter = q; dir = qdir; alpha = al; return UNBOUNDED; }
                degenerate = step < 1e-12 ? degenerate + 1 : 0;
                if (leave < 0) { x[q] = qdir > 0 ? p.up[q] : p.lo[q]; continue; }
                int out = head[leave];
                x[out] = leavebound;
                head[leave] = q; pos[q] = leave; pos[out] = -1;
                double piv = al[leave];
                double[] row = binv[leave];
                for (int k = 0; k < m; k++) row[k] /= piv;
                for (int r = 0; r < m; r++) {
                    if (r == leave || al[r] == 0) continue;
                    double f = al[r];
                    for (int k = 0; k < m; k++) binv[r][k] -= f * row[k];
                }
            }
        }

        /** The status key of column k. */
        int key(int k) {
            if (pos[k] >= 0) return below(k) || above(k) ? 6 : 1;
            if (p.lo[k] == p.up[k]) return 5;
            if (x[k] == p.lo[k]) return 3;
            if (x[k] == p.up[k]) return 4;
            return 2;
        }
    }

    /** True when the task is linear and continuous: no cones, Q, barvars, integers, ACCs or DJCs. */
    public static boolean linear(TaskData t) {
        if (!t.cones.isEmpty() || !t.qobj.isEmpty() || !t.barvars.isEmpty() || !t.accs.isEmpty() || !t.djcs.isEmpty()) return false;
        for (TaskData.Con c : t.cons) if (!c.q.isEmpty()) return false;
        for (TaskData.Var v : t.vars) if (v.type != 0) return false;
        return true;
    }

    /** The basic solution (soltype.bas) of a linear task, or null when the task is not linear. */
    public static TaskData.Solution solve(TaskData t) {
        if (!linear(t)) return null;
        Lp p = new Lp(t);
        Run s = new Run(p);
        int maxit = t.ipar != null ? t.ipar[privelix.iparam.sim_max_iterations.value] : 0;
        int status = s.run(maxit > 0 ? maxit : 100000);
        if (t.iinf != null) t.iinf[privelix.iinfitem.sim_primal_iter.value] = s.iters;
        return solution(t, p, s, status);
    }

    /** The solution of the final basis of a run. */
    static TaskData.Solution solution(TaskData t, Lp p, Run s, int status) {
        int n = p.n, m = p.m, nn = n + m;
        TaskData.Solution sol = new TaskData.Solution();
        sol.skc = new int[m]; sol.skx = new int[n]; sol.skn = new int[0];
        double[] z = new double[nn], sl = new double[nn], su = new double[nn];
        for (int k = 0; k < nn; k++) { int sk = s.key(k); if (k < n) sol.skx[k] = sk; else sol.skc[k - n] = sk; }
        double[] y = new double[m];
        if (status == UNBOUNDED) {
            z[s.enter] = s.dir;
            for (int r = 0; r < m; r++) if (Math.abs(s.alpha[r]) >= 1e-9) z[s.head[r]] = -s.dir * s.alpha[r];
            sol.prosta = privelix.prosta.dual_infeas.value; sol.solsta = privelix.solsta.dual_infeas_cer.value;
        } else {
            if (status != INFEASIBLE) System.arraycopy(s.x, 0, z, 0, nn);
            double f = p.sign;
            for (int i = 0; i < m; i++) y[i] = f * s.y[i];
            for (int k = 0; k < nn; k++) {
                double r = status == INFEASIBLE ? -p.dot(k, s.y) : s.pos[k] >= 0 ? 0 : p.d[k] - p.dot(k, s.y);
                if (r > 0 && p.lo[k] > -INF) sl[k] = f * r;
                else if (r < 0 && p.up[k] < INF) su[k] = -f * r;
            }
            sol.prosta = status == OPTIMAL ? privelix.prosta.prim_and_dual_feas.value
                : status == INFEASIBLE ? privelix.prosta.prim_infeas.value : privelix.prosta.unknown.value;
            sol.solsta = status == OPTIMAL ? privelix.solsta.optimal.value
                : status == INFEASIBLE ? privelix.solsta.prim_infeas_cer.value : privelix.solsta.unknown.value;
        }
        sol.xx = java.util.Arrays.copyOfRange(z, 0, n); sol.xc = java.util.Arrays.copyOfRange(z, n, nn);
        sol.y = y;
        sol.slx = java.util.Arrays.copyOfRange(sl, 0, n); sol.sux = java.util.Arrays.copyOfRange(su, 0, n);
        sol.slc = java.util.Arrays.copyOfRange(sl, n, nn); sol.suc = java.util.Arrays.copyOfRange(su, n, nn);
        sol.snx = new double[n]; sol.doty = new double[0]; sol.barx = new double[0][]; sol.bars = new double[0][];
        boolean cer = status == INFEASIBLE || status == UNBOUNDED;
        double pobj = cer ? 0 : t.cfix, dobj = cer ? 0 : t.cfix;
        for (int j = 0; j < n; j++) pobj += t.vars.get(j).c * z[j];
        for (int k = 0; k < nn; k++) {
            if (sl[k] != 0) dobj += p.lo[k] * sl[k];
            if (su[k] != 0) dobj -= p.up[k] * su[k];
        }
        sol.pobj = status == INFEASIBLE ? 0 : pobj; sol.dobj = dobj;
        return sol;
    }
}
