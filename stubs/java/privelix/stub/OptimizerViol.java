/*
 * Stand-in for the solver's native library: primal and dual violations of a solution of a task,
 * item by item (constraints, variables, barvars, cones, ACCs, DJCs, integrality).
 */
package privelix.stub;

import static privelix.stub.OptimizerCheck.get;

final class OptimizerViol {
    private OptimizerViol() {}

    static final double INF = Double.POSITIVE_INFINITY;

    /** Bound violation of xc and its distance from the activity of the row. */
    static double pcon(TaskData t, TaskData.Solution s, int i) {
        TaskData.Con c = t.cons.get(i);
        double xc = get(s.xc, i), act = 0;
        for (var e : c.row.entrySet()) act += e.getValue() * get(s.xx, e.getKey());
        if (!c.q.isEmpty() && s.xx != null) act += 0.5 * OptimizerCheck.quad(c.q, s.xx);
        for (var e : t.bara.subMap(TaskData.key(i, 0), TaskData.key(i + 1, 0)).entrySet()) {
            int j = TaskData.keyj(e.getKey()), d = t.barvars.get(j).dim;
            act += OptimizerCheck.dot(t, e.getValue(), OptimizerCheck.bar(s.barx, j, TaskData.trilen(d)), d);
        }
        return Math.max(bound(c.bk, c.bl, c.bu, xc), Math.abs(xc - act));
    }

    static double bound(int bk, double bl, double bu, double x) {
        return Math.max(0, Math.max(OptimizerCheck.lo(bk, bl) - x, x - OptimizerCheck.up(bk, bu)));
    }

    static double pvar(TaskData t, TaskData.Solution s, int j) {
        TaskData.Var v = t.vars.get(j);
        return bound(v.bk, v.bl, v.bu, get(s.xx, j));
    }

    static double pbarvar(TaskData t, double[][] barx, int j) {
        int d = t.barvars.get(j).dim;
        return Math.max(0, -OptimizerCheck.minEig(OptimizerCheck.full(OptimizerCheck.bar(barx, j, TaskData.trilen(d)), d)));
    }

    static double pcone(TaskData t, double[] xx, int k) {
        TaskData.Cone c = t.cones.get(k);
        double[] v = new double[c.sub.length];
        for (int i = 0; i < v.length; i++) v[i] = get(xx, c.sub[i]);
        int type = OptimizerCheck.coneOfConetype(c.ct);
        if (type < 0) { double r = 0; for (double e : v) r = Math.max(r, Math.abs(e)); return r; }
        return OptimizerCheck.coneViol(type, v, type == ConicProblem.PPOW || type == ConicProblem.DPOW ? new double[] { c.par, 1 - c.par } : null);
    }

    /** Violation of afe rows - b in domain dom. */
    static double pdom(TaskData t, long dom, long[] afeidx, double[] b, int off, int len, double[] xx, double[][] barx) {
        double[] e = new double[len];
        for (int r = 0; r < len; r++) e[r] = OptimizerCheck.afe(t, afeidx[off + r], xx, barx) - (b == null || b.length == 0 ? 0 : b[off + r]);
        return OptimizerCheck.domViol(t.domains.get((int) dom), e, false);
    }

    static double pacc(TaskData t, double[] xx, double[][] barx, int k) {
        TaskData.Acc a = t.accs.get(k);
        return pdom(t, a.dom, a.afeidx, a.b, 0, a.afeidx.length, xx, barx);
    }

    /** Violation of each term of a DJC (the largest of its domains'). */
    static double[] djcTerms(TaskData t, double[] xx, double[][] barx, int k) {
        TaskData.Djc d = t.djcs.get(k);
        double[] r = new double[d.termsize.length];
        int di = 0, off = 0;
        for (int term = 0; term < r.length; term++)
            for (long q = 0; q < d.termsize[term]; q++, di++) {
                int len = (int) t.domains.get((int) d.dom[di]).n;
                r[term] = Math.max(r[term], pdom(t, d.dom[di], d.afeidx, d.b, off, len, xx, barx));
                off += len;
            }
        return r;
    }

    static double pdjc(TaskData t, double[] xx, double[][] barx, int k) {
        double r = INF;
        for (double v : djcTerms(t, xx, barx, k)) r = Math.min(r, v);
        return r == INF ? 0 : r;
    }

    static double pitg(TaskData t, double[] xx) {
        double r = 0;
        for (int j = 0; j < t.numvar(); j++)
            if (t.vars.get(j).type == 1) r = Math.max(r, Math.abs(get(xx, j) - Math.rint(get(xx, j))));
        return r;
    }

    /** The largest primal violation of every kind (bounds, rows, cones, ACCs, DJCs, integrality). */
    static double primal(TaskData t, TaskData.Solution s) {
        double r = pitg(t, s.xx);
        for (int i = 0; i < t.numcon(); i++) r = Math.max(r, pcon(t, s, i));
        for (int j = 0; j < t.numvar(); j++) r = Math.max(r, pvar(t, s, j));
        for (int j = 0; j < t.barvars.size(); j++) r = Math.max(r, pbarvar(t, s.barx, j));
        for (int k = 0; k < t.cones.size(); k++) r = Math.max(r, pcone(t, s.xx, k));
        for (int k = 0; k < t.accs.size(); k++) r = Math.max(r, pacc(t, s.xx, s.barx, k));
        for (int k = 0; k < t.djcs.size(); k++) r = Math.max(r, pdjc(t, s.xx, s.barx, k));
        return r;
    }

    // ---- dual; d = 1 for minimize, -1 for maximize (the duals of a maximization have the opposite signs) ----

    static double d(TaskData t) { return t.objsense == 1 ? -1 : 1; }

    static double dcon(TaskData t, TaskData.Solution s, int i) {
        TaskData.Con c = t.cons.get(i);
        double d = d(t), sl = d * get(s.slc, i), su = d * get(s.suc, i);
        double r = Math.max(0, Math.max(-sl, -su));
        r = Math.max(r, Math.abs(get(s.y, i) - (get(s.slc, i) - get(s.suc, i))));
        if (OptimizerCheck.lo(c.bk, c.bl) == Double.NEGATIVE_INFINITY) r = Math.max(r, Math.abs(sl));
        if (OptimizerCheck.up(c.bk, c.bu) == INF) r = Math.max(r, Math.abs(su));
        return r;
    }

    /** c + Q x - sum y_k Q^k x - A'y - F'doty - (slx - sux + snx), per variable. */
    static double[] residual(TaskData t, TaskData.Solution s) {
        int n = t.numvar();
        double[] r = new double[n], x = s.xx == null ? new double[n] : s.xx;
        for (int j = 0; j < n; j++) r[j] = t.vars.get(j).c - (get(s.slx, j) - get(s.sux, j) + get(s.snx, j));
        OptimizerCheck.quadGrad(t.qobj, x, 1, r);
        for (int i = 0; i < t.numcon(); i++) {
            TaskData.Con c = t.cons.get(i);
            double y = get(s.y, i);
            for (var e : c.row.entrySet()) r[e.getKey()] -= y * e.getValue();
            if (!c.q.isEmpty()) OptimizerCheck.quadGrad(c.q, x, -y, r);
        }
        int p = 0;
        for (TaskData.Acc a : t.accs)
            for (long k : a.afeidx) {
                double y = get(s.doty, p++);
                for (var e : t.afes.get((int) k).f.entrySet()) r[e.getKey()] -= y * e.getValue();
            }
        return r;
    }

    static double dvar(TaskData t, TaskData.Solution s, int j, double[] res) {
        TaskData.Var v = t.vars.get(j);
        double d = d(t), sl = d * get(s.slx, j), su = d * get(s.sux, j);
        double r = Math.max(0, Math.max(-sl, -su));
        if (OptimizerCheck.lo(v.bk, v.bl) == Double.NEGATIVE_INFINITY) r = Math.max(r, Math.abs(sl));
        if (OptimizerCheck.up(v.bk, v.bu) == INF) r = Math.max(r, Math.abs(su));
        return Math.max(r, Math.abs(res[j]));
    }

    static double dbarvar(TaskData t, TaskData.Solution s, int j) {
        int dim = t.barvars.get(j).dim;
        double[] b = OptimizerCheck.bar(s.bars, j, TaskData.trilen(dim)).clone();
        if (d(t) < 0) for (int i = 0; i < b.length; i++) b[i] = -b[i];
        return Math.max(0, -OptimizerCheck.minEig(OptimizerCheck.full(b, dim)));
    }

    static double dcone(TaskData t, TaskData.Solution s, int k) {
        TaskData.Cone c = t.cones.get(k);
        int type = OptimizerCheck.coneOfConetype(c.ct);
        if (type < 0) return 0;
        double[] v = new double[c.sub.length];
        for (int i = 0; i < v.length; i++) v[i] = d(t) * get(s.snx, c.sub[i]);
        return OptimizerCheck.coneViol(OptimizerCheck.dualCone(type), v,
                type == ConicProblem.PPOW || type == ConicProblem.DPOW ? new double[] { c.par, 1 - c.par } : null);
    }

    static int accOffset(TaskData t, int k) { int p = 0; for (int q = 0; q < k; q++) p += t.accs.get(q).afeidx.length; return p; }

    static double dacc(TaskData t, TaskData.Solution s, int k) {
        TaskData.Acc a = t.accs.get(k);
        int p = accOffset(t, k);
        double[] v = new double[a.afeidx.length];
        for (int i = 0; i < v.length; i++) v[i] = d(t) * get(s.doty, p + i);
        return OptimizerCheck.domViol(t.domains.get((int) a.dom), v, true);
    }
}
