/*
 * Stand-in for the solver's native library: the measures taken on a solution of a task
 * (activities, objective values, violations of bounds, cones and domains) and the small dense
 * linear algebra they need.
 */
package privelix.stub;

import java.util.Map;

final class OptimizerCheck {
    private OptimizerCheck() {}

    static final double SQRT2 = Math.sqrt(2);

    /** Effective lower and upper bound of a boundkey. */
    static double lo(int bk, double bl) { return bk == 0 || bk == 2 || bk == 4 ? bl : Double.NEGATIVE_INFINITY; }
    static double up(int bk, double bu) { return bk == 1 || bk == 2 || bk == 4 ? bu : Double.POSITIVE_INFINITY; }

    /** Position of (i, j), i >= j, in the packed lower triangle (column by column) of a dim x dim matrix. */
    static int tri(int i, int j, int dim) { return j * dim - j * (j - 1) / 2 + (i - j); }

    /** Adds w * M (a weighted sum of symmats) in svec form (off-diagonal times sqrt 2) to row at off. */
    static void svecAdd(TaskData t, TaskData.SymTerms st, double w, double[] row, int off, int dim) {
        for (int k = 0; k < st.idx.length; k++) {
            TaskData.SymMat s = t.symmats.get((int) st.idx[k]);
            for (int e = 0; e < s.val.length; e++) {
                int i = Math.max(s.subi[e], s.subj[e]), j = Math.min(s.subi[e], s.subj[e]);
                row[off + tri(i, j, dim)] += w * st.w[k] * s.val[e] * (i == j ? 1 : SQRT2);
            }
        }
    }

    /** <M, X> for a weighted sum of symmats M and X packed lower triangle. */
    static double dot(TaskData t, TaskData.SymTerms st, double[] x, int dim) {
        double r = 0;
        for (int k = 0; k < st.idx.length; k++) {
            TaskData.SymMat s = t.symmats.get((int) st.idx[k]);
            for (int e = 0; e < s.val.length; e++) {
                int i = Math.max(s.subi[e], s.subj[e]), j = Math.min(s.subi[e], s.subj[e]);
                r += st.w[k] * s.val[e] * x[tri(i, j, dim)] * (i == j ? 1 : 2);
            }
        }
        return r;
    }

    /** x'Qx for Q given by its lower triangle. */
    static double quad(Map<Long, Double> q, double[] x) {
        double r = 0;
        for (var e : q.entrySet()) {
            int i = TaskData.keyi(e.getKey()), j = TaskData.keyj(e.getKey());
            r += (i == j ? 1 : 2) * e.getValue() * x[i] * x[j];
        }
        return r;
    }

    /** Adds w * Q x to g. */
    static void quadGrad(Map<Long, Double> q, double[] x, double w, double[] g) {
        for (var e : q.entrySet()) {
            int i = TaskData.keyi(e.getKey()), j = TaskData.keyj(e.getKey());
            g[i] += w * e.getValue() * x[j];
            if (i != j) g[j] += w * e.getValue() * x[i];
        }
    }

    static double get(double[] a, int i) { return a == null || i >= a.length ? 0 : a[i]; }
    static double[] bar(double[][] b, int j, int len) { return b == null || j >= b.length || b[j] == null ? new double[len] : b[j]; }

    /** xc of the task: A x + 1/2 x'Q x + <barA, X> per constraint; linear part only when lin. */
    static double[] conActivity(TaskData t, double[] xx, double[][] barx, boolean lin) {
        double[] xc = new double[t.numcon()];
        for (int i = 0; i < xc.length; i++) {
            TaskData.Con c = t.cons.get(i);
            double r = 0;
            for (var e : c.row.entrySet()) r += e.getValue() * get(xx, e.getKey());
            if (!lin && !c.q.isEmpty()) r += 0.5 * quad(c.q, xx);
            xc[i] = r;
        }
        for (var e : t.bara.entrySet()) {
            int i = TaskData.keyi(e.getKey()), j = TaskData.keyj(e.getKey()), d = t.barvars.get(j).dim;
            xc[i] += dot(t, e.getValue(), bar(barx, j, TaskData.trilen(d)), d);
        }
        return xc;
    }

    /** Value of one AFE: F x + barF X + g. */
    static double afe(TaskData t, long k, double[] xx, double[][] barx) {
        TaskData.Afe a = t.afes.get((int) k);
        double r = a.g;
        for (var e : a.f.entrySet()) r += e.getValue() * get(xx, e.getKey());
        for (var e : a.barf.entrySet()) {
            int d = t.barvars.get(e.getKey()).dim;
            r += dot(t, e.getValue(), bar(barx, e.getKey(), TaskData.trilen(d)), d);
        }
        return r;
    }

    static long accntot(TaskData t) { long n = 0; for (TaskData.Acc a : t.accs) n += a.afeidx.length; return n; }
    static int numbarx(TaskData t) { int n = 0; for (TaskData.BarVar b : t.barvars) n += TaskData.trilen(b.dim); return n; }

    /** c'x + 1/2 x'Qx + <barC, X> (+ cfix unless ray). */
    static double primalObj(TaskData t, double[] xx, double[][] barx, boolean ray) {
        double r = ray ? 0 : t.cfix;
        for (int j = 0; j < t.numvar(); j++) r += t.vars.get(j).c * get(xx, j);
        if (!ray && !t.qobj.isEmpty()) r += 0.5 * quad(t.qobj, xx);
        for (var e : t.barc.entrySet()) {
            int d = t.barvars.get(e.getKey()).dim;
            r += dot(t, e.getValue(), bar(barx, e.getKey(), TaskData.trilen(d)), d);
        }
        return r;
    }

    /** The dual objective of the task's dual (bound terms, ACC constants, cfix and the quadratic term unless ray). */
    static double dualObj(TaskData t, TaskData.Solution s, boolean ray) {
        double r = ray ? 0 : t.cfix;
        for (int i = 0; i < t.numcon(); i++) {
            TaskData.Con c = t.cons.get(i);
            double l = lo(c.bk, c.bl), u = up(c.bk, c.bu);
            if (l > Double.NEGATIVE_INFINITY) r += l * get(s.slc, i);
            if (u < Double.POSITIVE_INFINITY) r -= u * get(s.suc, i);
        }
        for (int j = 0; j < t.numvar(); j++) {
            TaskData.Var v = t.vars.get(j);
            double l = lo(v.bk, v.bl), u = up(v.bk, v.bu);
            if (l > Double.NEGATIVE_INFINITY) r += l * get(s.slx, j);
            if (u < Double.POSITIVE_INFINITY) r -= u * get(s.sux, j);
        }
        int p = 0;
        for (TaskData.Acc a : t.accs)
            for (int k = 0; k < a.afeidx.length; k++, p++)
                r -= (t.afes.get((int) a.afeidx[k]).g - a.b[k]) * get(s.doty, p);
        if (!ray) {
            double[] x = s.xx == null ? new double[t.numvar()] : s.xx;
            r -= 0.5 * quad(t.qobj, x);
            for (int i = 0; i < t.numcon(); i++)
                if (!t.cons.get(i).q.isEmpty()) r += 0.5 * get(s.y, i) * quad(t.cons.get(i).q, x);
        }
        return r;
    }

    // ---- cones ----

    /** The ConicProblem cone type of a domaintype value, or -1 for the linear ones. */
    static int coneOf(int domtype) {
        switch (domtype) {
            case 4: return ConicProblem.QUAD; case 5: return ConicProblem.RQUAD;
            case 6: return ConicProblem.PEXP; case 7: return ConicProblem.DEXP;
            case 8: return ConicProblem.PPOW; case 9: return ConicProblem.DPOW;
            case 10: return ConicProblem.PGEO; case 11: return ConicProblem.DGEO;
            case 12: return ConicProblem.PSD; default: return -1;
        }
    }

    /** The ConicProblem cone type of an old-interface conetype value, -1 for zero. */
    static int coneOfConetype(int ct) {
        switch (ct) {
            case 0: return ConicProblem.QUAD; case 1: return ConicProblem.RQUAD;
            case 2: return ConicProblem.PEXP; case 3: return ConicProblem.DEXP;
            case 4: return ConicProblem.PPOW; case 5: return ConicProblem.DPOW; default: return -1;
        }
    }

    static int dualCone(int type) {
        switch (type) {
            case ConicProblem.PEXP: return ConicProblem.DEXP; case ConicProblem.DEXP: return ConicProblem.PEXP;
            case ConicProblem.PPOW: return ConicProblem.DPOW; case ConicProblem.DPOW: return ConicProblem.PPOW;
            case ConicProblem.PGEO: return ConicProblem.DGEO; case ConicProblem.DGEO: return ConicProblem.PGEO;
            default: return type;
        }
    }

    /** How far v is from the cone (0 inside); par: the power cone's alpha. */
    static double coneViol(int type, double[] v, double[] par) {
        int n = v.length;
        double r = 0;
        switch (type) {
            case ConicProblem.NONNEG:
                for (double e : v) r = Math.max(r, -e);
                return r;
            case ConicProblem.QUAD:
                return n == 0 ? 0 : Math.max(0, norm(v, 1) - v[0]);
            case ConicProblem.RQUAD:
                if (n < 2) return 0;
                return Math.max(Math.max(0, Math.max(-v[0], -v[1])), norm(v, 2) - Math.sqrt(2 * Math.max(v[0], 0) * Math.max(v[1], 0)));
            case ConicProblem.PEXP:
                if (v[1] > 0) return Math.max(Math.max(0, -v[0]), v[1] * Math.exp(v[2] / v[1]) - v[0]);
                return Math.max(Math.max(0, -v[1]), Math.max(-v[0], v[2]));
            case ConicProblem.DEXP:
                if (v[2] < 0) return Math.max(Math.max(0, -v[0]), -v[2] * Math.exp(-1 + v[1] / v[2]) - v[0]);
                return Math.max(Math.max(0, v[2]), Math.max(-v[0], -v[1]));
            case ConicProblem.PPOW: case ConicProblem.DPOW: {
                int nl = par.length;
                double s = 0, pr = 1;
                for (double a : par) s += a;
                for (int i = 0; i < nl; i++) {
                    double a = par[i] / s;
                    r = Math.max(r, -v[i]);
                    pr *= Math.pow(Math.max(v[i], 0) / (type == ConicProblem.DPOW ? a : 1), a);
                }
                return Math.max(r, norm(v, nl) - pr);
            }
            case ConicProblem.PGEO: case ConicProblem.DGEO: {
                if (n < 2) return 0;
                double lg = 0;
                for (int i = 0; i < n - 1; i++) { r = Math.max(r, -v[i]); lg += Math.log(Math.max(v[i], 0)) / (n - 1); }
                double g = Math.exp(lg) * (type == ConicProblem.DGEO ? n - 1 : 1);
                return Math.max(r, Math.abs(v[n - 1]) - g);
            }
            case ConicProblem.PSD: {
                int d = (int) Math.round((Math.sqrt(1 + 8.0 * n) - 1) / 2);
                double[][] m = new double[d][d];
                for (int j = 0; j < d; j++)
                    for (int i = j; i < d; i++) m[i][j] = m[j][i] = v[tri(i, j, d)] / (i == j ? 1 : SQRT2);
                return Math.max(0, -minEig(m));
            }
            default: return 0;
        }
    }

    static double norm(double[] v, int from) { double s = 0; for (int i = from; i < v.length; i++) s += v[i] * v[i]; return Math.sqrt(s); }

    /** How far e = F x + g - b is from the domain, or with dual true how far y is from the dual cone. */
    static double domViol(TaskData.Domain d, double[] e, boolean dual) {
        double r = 0;
        switch (d.type) {
            case 0: if (dual) for (double v : e) r = Math.max(r, Math.abs(v)); return r;
            case 1: if (!dual) for (double v : e) r = Math.max(r, Math.abs(v)); return r;
            case 2: for (double v : e) r = Math.max(r, -v); return r;
            case 3: for (double v : e) r = Math.max(r, v); return r;
            default: {
                int ct = coneOf(d.type);
                return coneViol(dual ? dualCone(ct) : ct, e, d.alpha);
            }
        }
    }

    /** Smallest eigenvalue of a symmetric matrix. */
    static double minEig(double[][] a) {
        if (a.length == 0) return 0;
        double[] ev = eig(a, null);
        double m = ev[0];
        for (double v : ev) m = Math.min(m, v);
        return m;
    }

    /** Eigenvalues of the symmetric a (cyclic Jacobi); the eigenvectors go to the columns of vec when given. */
    static double[] eig(double[][] a0, double[][] vec) {
        int n = a0.length;
        double[][] a = new double[n][];
        for (int i = 0; i < n; i++) a[i] = a0[i].clone();
        if (vec != null) for (int i = 0; i < n; i++) { java.util.Arrays.fill(vec[i], 0); vec[i][i] = 1; }
        for (int sweep = 0; sweep < 100; sweep++) {
            double off = 0, tot = 0;
            for (int i = 0; i < n; i++)
                for (int j = 0; j < n; j++) { tot += a[i][j] * a[i][j]; if (i != j) off += a[i][j] * a[i][j]; }
            if (off <= 1e-30 * tot || off == 0) break;
            for (int p = 0; p < n; p++)
                for (int q = p + 1; q < n; q++) {
                    if (a[p][q] == 0) continue;
                    double th = (a[q][q] - a[p][p]) / (2 * a[p][q]);
                    double tn = Math.signum(th) / (Math.abs(th) + Math.sqrt(th * th + 1));
                    if (th == 0) tn = 1;
                    double c = 1 / Math.sqrt(tn * tn + 1), s = tn * c;
                    for (int k = 0; k < n; k++) {
                        double akp = a[k][p], akq = a[k][q];
                        a[k][p] = c * akp - s * akq; a[k][q] = s * akp + c * akq;
                    }
                    for (int k = 0; k < n; k++) {
                        double apk = a[p][k], aqk = a[q][k];
                        a[p][k] = c * apk - s * aqk; a[q][k] = s * apk + c * aqk;
                    }
                    if (vec != null)
                        for (int k = 0; k < n; k++) {
                            double vkp = vec[k][p], vkq = vec[k][q];
                            vec[k][p] = c * vkp - s * vkq; vec[k][q] = s * vkp + c * vkq;
                        }
                }
        }
        double[] ev = new double[n];
        for (int i = 0; i < n; i++) ev[i] = a[i][i];
        return ev;
    }

    /** Packed lower triangle to a full symmetric matrix. */
    static double[][] full(double[] v, int d) {
        double[][] m = new double[d][d];
        for (int j = 0; j < d; j++)
            for (int i = j; i < d; i++) m[i][j] = m[j][i] = v[tri(i, j, d)];
        return m;
    }
}
