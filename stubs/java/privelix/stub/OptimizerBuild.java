/*
 * Stand-in for the solver's native library: turns a task into the ConicProblem that its
 * interior-point method solves, and the result back into a solution of the task.
 *
 * Conic variables: the task's variables, then svec(X_j) of each barvar, then the epigraph
 * variable of a quadratic objective. A maximized objective is negated; the duals found for the
 * minimized form are negated back, which gives the task's sign conventions for maximization.
 */
package privelix.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import privelix.prosta;
import privelix.rescode;
import privelix.solsta;

final class OptimizerBuild {
    /** A constraint added on top of the task (a term of a disjunction): afe rows - b in the domain. */
    static final class Extra {
        final long dom; final long[] afeidx; final double[] b;
        Extra(long dom, long[] afeidx, double[] b) { this.dom = dom; this.afeidx = afeidx; this.b = b; }
    }

    final TaskData t;
    final int n, m, nv, tvar;
    final int[] baroff;
    final double sgn;
    final ConicProblem p = new ConicProblem();
    /** Rows that hold each item: G row (first row of its block) or A row, -1 when none. */
    final int[] varGlo, varGup, varA, conGlo, conGup, conA, coneG, coneA, accG, accA, barG;
    /** -1 for an rminus ACC (its rows hold -(F x + g - b)), else 1. */
    final int[] accSign;

    private final ArrayList<double[]> grows = new ArrayList<>(), arows = new ArrayList<>();
    private final ArrayList<Double> hs = new ArrayList<>(), bs = new ArrayList<>();
    private final ArrayList<int[]> blocks = new ArrayList<>();     // {type, dim}
    private final ArrayList<double[]> pars = new ArrayList<>();

    /** Builds the problem with the given variable bounds (null: the task's) and extra constraints. */
    OptimizerBuild(TaskData t, double[] bl, double[] bu, List<Extra> extra) {
        this.t = t;
        n = t.numvar(); m = t.numcon();
        sgn = t.objsense == 1 ? -1 : 1;
        baroff = new int[t.barvars.size()];
        int k = n;
        for (int j = 0; j < baroff.length; j++) { baroff[j] = k; k += TaskData.trilen(t.barvars.get(j).dim); }
        tvar = t.qobj.isEmpty() ? -1 : k;
        nv = tvar < 0 ? k : k + 1;
        varGlo = fill(n); varGup = fill(n); varA = fill(n);
        conGlo = fill(m); conGup = fill(m); conA = fill(m);
        coneG = fill(t.cones.size()); coneA = fill(t.cones.size());
        accG = fill(t.accs.size()); accA = fill(t.accs.size()); accSign = new int[t.accs.size()];
        barG = fill(baroff.length);

        // objective
        p.n = nv;
        p.c = new double[nv];
        p.c0 = sgn * t.cfix;
        for (int j = 0; j < n; j++) p.c[j] = sgn * t.vars.get(j).c;
        for (var e : t.barc.entrySet()) OptimizerCheck.svecAdd(t, e.getValue(), sgn, p.c, baroff[e.getKey()], t.barvars.get(e.getKey()).dim);
        if (tvar >= 0) {
            double[][] l = factor(t.qobj, sgn);
            if (l == null)
                throw new privelix.Error(sgn > 0 ? rescode.err_obj_q_not_psd : rescode.err_obj_q_not_nsd,
                        "The quadratic term of the objective is not " + (sgn > 0 ? "positive" : "negative") + " semidefinite.");
            p.c[tvar] = 1;
            // (1, t, L'x) in the rotated cone: 2 t >= x'Qx
            double[] g2 = new double[nv]; g2[tvar] = -1;
            addBlock(ConicProblem.RQUAD, null, new double[nv], 1, g2, 0);
            for (double[] col : l) { double[] g = new double[nv]; for (int j = 0; j < col.length; j++) g[j] = -col[j]; grow(g, 0); }
        }

        // variable bounds
        for (int j = 0; j < n; j++) {
            TaskData.Var v = t.vars.get(j);
            double l = bl != null ? bl[j] : OptimizerCheck.lo(v.bk, v.bl), u = bu != null ? bu[j] : OptimizerCheck.up(v.bk, v.bu);
            double[] e = new double[nv]; e[j] = 1;
            if (l == u) { varA[j] = arow(e, l); continue; }
            if (l > Double.NEGATIVE_INFINITY) { varGlo[j] = grows.size(); addBlock(ConicProblem.NONNEG, null, neg(e), -l); }
            if (u < Double.POSITIVE_INFINITY) { varGup[j] = grows.size(); addBlock(ConicProblem.NONNEG, null, e.clone(), u); }
        }

        // constraints
        double[][] arow = new double[m][nv];
        for (int i = 0; i < m; i++) for (var e : t.cons.get(i).row.entrySet()) arow[i][e.getKey()] += e.getValue();
        for (var e : t.bara.entrySet()) {
            int j = TaskData.keyj(e.getKey());
            OptimizerCheck.svecAdd(t, e.getValue(), 1, arow[TaskData.keyi(e.getKey())], baroff[j], t.barvars.get(j).dim);
        }
        for (int i = 0; i < m; i++) {
            TaskData.Con c = t.cons.get(i);
            double l = OptimizerCheck.lo(c.bk, c.bl), u = OptimizerCheck.up(c.bk, c.bu);
            double[] a = arow[i];
            if (!c.q.isEmpty()) {
                boolean hasl = l > Double.NEGATIVE_INFINITY, hasu = u < Double.POSITIVE_INFINITY;
                if (hasl && hasu)
                    throw new privelix.Error(l == u ? rescode.err_nonlinear_equality : rescode.err_nonlinear_ranged,
                            "Constraint " + i + " is quadratic and has two bounds.");
                if (!hasl && !hasu) continue;
                double[][] lf = factor(c.q, hasu ? 1 : -1);
                if (lf == null)
                    throw new privelix.Error(hasu ? rescode.err_con_q_not_psd : rescode.err_con_q_not_nsd,
                            "The quadratic term of constraint " + i + " is not " + (hasu ? "positive" : "negative") + " semidefinite.");
                // (1, u - a'x, L'x) or (1, a'x - l, L'x) in the rotated cone
                if (hasu) conGup[i] = grows.size() + 1; else conGlo[i] = grows.size() + 1;
                addBlock(ConicProblem.RQUAD, null, new double[nv], 1, hasu ? a.clone() : neg(a), hasu ? u : -l);
                for (double[] col : lf) { double[] g = new double[nv]; for (int j = 0; j < col.length; j++) g[j] = -col[j]; grow(g, 0); }
                continue;
            }
            if (l == u) { conA[i] = arow(a, l); continue; }
            if (l > Double.NEGATIVE_INFINITY) { conGlo[i] = grows.size(); addBlock(ConicProblem.NONNEG, null, neg(a), -l); }
            if (u < Double.POSITIVE_INFINITY) { conGup[i] = grows.size(); addBlock(ConicProblem.NONNEG, null, a.clone(), u); }
        }

        // cones of the older interface: x_sub in K
        for (int q = 0; q < t.cones.size(); q++) {
            TaskData.Cone cn = t.cones.get(q);
            int type = OptimizerCheck.coneOfConetype(cn.ct);
            if (type < 0) {
                coneA[q] = arows.size();
                for (int s : cn.sub) { double[] e = new double[nv]; e[s] = 1; arow(e, 0); }
                continue;
            }
            coneG[q] = grows.size();
            double[] par = type == ConicProblem.PPOW || type == ConicProblem.DPOW ? new double[] { cn.par, 1 - cn.par } : null;
            begin(type, par);
            for (int s : cn.sub) { double[] e = new double[nv]; e[s] = -1; grow(e, 0); }
        }

        // affine conic constraints, then the extra ones
        for (int q = 0; q < t.accs.size(); q++) {
            TaskData.Acc a = t.accs.get(q);
            accSign[q] = t.domains.get((int) a.dom).type == 3 ? -1 : 1;
            int[] r = acc(a.dom, a.afeidx, a.b);
            accG[q] = r[0]; accA[q] = r[1];
        }
        if (extra != null) for (Extra x : extra) acc(x.dom, x.afeidx, x.b);

        // barvars: svec(X_j) in the PSD cone
        for (int j = 0; j < baroff.length; j++) {
            int len = TaskData.trilen(t.barvars.get(j).dim);
            barG[j] = grows.size();
            begin(ConicProblem.PSD, null);
            for (int k2 = 0; k2 < len; k2++) { double[] e = new double[nv]; e[baroff[j] + k2] = -1; grow(e, 0); }
        }

        // merge neighbouring orthant blocks
        ArrayList<int[]> mb = new ArrayList<>(); ArrayList<double[]> mp = new ArrayList<>();
        for (int b = 0; b < blocks.size(); b++) {
            int[] bl0 = blocks.get(b);
            if (bl0[0] == ConicProblem.NONNEG && !mb.isEmpty() && mb.get(mb.size() - 1)[0] == ConicProblem.NONNEG) mb.get(mb.size() - 1)[1] += bl0[1];
            else { mb.add(bl0.clone()); mp.add(pars.get(b)); }
        }
        p.G = grows.toArray(new double[0][]);
        p.h = unbox(hs);
        p.A = arows.toArray(new double[0][]);
        p.b = unbox(bs);
        p.conetype = new int[mb.size()]; p.conedim = new int[mb.size()]; p.conepar = new double[mb.size()][];
        for (int b = 0; b < mb.size(); b++) { p.conetype[b] = mb.get(b)[0]; p.conedim[b] = mb.get(b)[1]; p.conepar[b] = mp.get(b); }
    }

    /** The primal part: xx and barx of the conic variables x. */
    void primal(double[] x, TaskData.Solution s) {
        s.xx = new double[n];
        if (x != null) System.arraycopy(x, 0, s.xx, 0, n);
        s.barx = new double[baroff.length][];
        for (int j = 0; j < baroff.length; j++) {
            int d = t.barvars.get(j).dim;
            s.barx[j] = new double[TaskData.trilen(d)];
            if (x != null) for (int c = 0; c < d; c++) for (int i = c; i < d; i++)
                s.barx[j][OptimizerCheck.tri(i, c, d)] = x[baroff[j] + OptimizerCheck.tri(i, c, d)] / (i == c ? 1 : OptimizerCheck.SQRT2);
        }
    }

    /** The dual part from y (A rows) and z (G rows), in the task's signs. */
    void dual(double[] y, double[] z, TaskData.Solution s) {
        s.y = new double[m]; s.slc = new double[m]; s.suc = new double[m];
        s.slx = new double[n]; s.sux = new double[n]; s.snx = new double[n];
        s.doty = new double[(int) OptimizerCheck.accntot(t)];
        s.bars = new double[baroff.length][];
        for (int j = 0; j < baroff.length; j++) s.bars[j] = new double[TaskData.trilen(t.barvars.get(j).dim)];
        if (y == null || z == null) return;
        for (int j = 0; j < n; j++) {
            if (varGlo[j] >= 0) s.slx[j] += z[varGlo[j]];
            if (varGup[j] >= 0) s.sux[j] += z[varGup[j]];
            if (varA[j] >= 0) { double v = -y[varA[j]]; s.slx[j] += Math.max(v, 0); s.sux[j] += Math.max(-v, 0); }
        }
        for (int i = 0; i < m; i++) {
            if (conGlo[i] >= 0) s.slc[i] += z[conGlo[i]];
            if (conGup[i] >= 0) s.suc[i] += z[conGup[i]];
            if (conA[i] >= 0) { double v = -y[conA[i]]; s.slc[i] += Math.max(v, 0); s.suc[i] += Math.max(-v, 0); }
            s.y[i] = s.slc[i] - s.suc[i];
        }
        for (int q = 0; q < coneG.length; q++) {
            int[] sub = t.cones.get(q).sub;
            for (int k = 0; k < sub.length; k++)
                s.snx[sub[k]] += coneG[q] >= 0 ? z[coneG[q] + k] : -y[coneA[q] + k];
        }
        int off = 0;
        for (int q = 0; q < accG.length; q++) {
            int k = t.accs.get(q).afeidx.length;
            for (int r = 0; r < k; r++)
                s.doty[off + r] = accG[q] >= 0 ? accSign[q] * z[accG[q] + r] : accA[q] >= 0 ? -y[accA[q] + r] : 0;
            off += k;
        }
        for (int j = 0; j < baroff.length; j++) {
            int d = t.barvars.get(j).dim;
            for (int c = 0; c < d; c++) for (int i = c; i < d; i++)
                s.bars[j][OptimizerCheck.tri(i, c, d)] = z[barG[j] + OptimizerCheck.tri(i, c, d)] / (i == c ? 1 : OptimizerCheck.SQRT2);
        }
        if (sgn < 0) {
            for (double[] a : new double[][] { s.y, s.slc, s.suc, s.slx, s.sux, s.snx, s.doty }) for (int i = 0; i < a.length; i++) a[i] = -a[i];
            for (double[] a : s.bars) for (int i = 0; i < a.length; i++) a[i] = -a[i];
        }
    }

    /** The task's solution for a result of ConicSolver. */
    TaskData.Solution solution(ConicProblem.Result r) {
        TaskData.Solution s = new TaskData.Solution();
        switch (r.status) {
            case ConicProblem.OPTIMAL: s.prosta = prosta.prim_and_dual_feas.value; s.solsta = solsta.optimal.value; break;
            case ConicProblem.PRIMAL_INFEASIBLE: s.prosta = prosta.prim_infeas.value; s.solsta = solsta.prim_infeas_cer.value; break;
            case ConicProblem.DUAL_INFEASIBLE: s.prosta = prosta.dual_infeas.value; s.solsta = solsta.dual_infeas_cer.value; break;
            default: s.prosta = prosta.unknown.value; s.solsta = solsta.unknown.value;
        }
        boolean pcer = r.status == ConicProblem.PRIMAL_INFEASIBLE, dcer = r.status == ConicProblem.DUAL_INFEASIBLE;
        primal(pcer ? null : r.x, s);
        dual(dcer ? null : r.y, dcer ? null : r.z, s);
        s.xc = OptimizerCheck.conActivity(t, s.xx, s.barx, dcer);
        SolutionNatives.keys(t, s);
        s.pobj = OptimizerCheck.primalObj(t, s.xx, s.barx, dcer);
        s.dobj = OptimizerCheck.dualObj(t, s, pcer);
        return s;
    }

    /** Rows of one ACC; gives {first G row, first A row}, -1 where none. */
    private int[] acc(long dom, long[] afeidx, double[] b) {
        TaskData.Domain d = t.domains.get((int) dom);
        if (d.n != afeidx.length)
            throw new privelix.Error(rescode.err_acc_afe_domain_mismatch, "The number of AFEs does not match the domain's dimension.");
        int k = afeidx.length;
        double[][] f = new double[k][nv];
        double[] g = new double[k];
        for (int r = 0; r < k; r++) {
            TaskData.Afe a = t.afes.get((int) afeidx[r]);
            for (var e : a.f.entrySet()) f[r][e.getKey()] += e.getValue();
            for (var e : a.barf.entrySet()) OptimizerCheck.svecAdd(t, e.getValue(), 1, f[r], baroff[e.getKey()], t.barvars.get(e.getKey()).dim);
            g[r] = a.g - (b == null || b.length == 0 ? 0 : b[r]);
        }
        if (k == 0 || d.type == 0) return new int[] { -1, -1 };
        if (d.type == 1) {
            int first = arows.size();
            for (int r = 0; r < k; r++) arow(f[r], -g[r]);
            return new int[] { -1, first };
        }
        int first = grows.size();
        if (d.type == 3) { for (int r = 0; r < k; r++) addBlock(ConicProblem.NONNEG, null, f[r], -g[r]); return new int[] { first, -1 }; }
        int type = d.type == 2 ? ConicProblem.NONNEG : OptimizerCheck.coneOf(d.type);
        begin(type, d.alpha);
        for (int r = 0; r < k; r++) grow(neg(f[r]), g[r]);
        return new int[] { first, -1 };
    }

    /** Starts a block of cone type; grow adds its rows. */
    private void begin(int type, double[] par) { blocks.add(new int[] { type, 0 }); pars.add(par); }

    /** A block with the rows (g0, h0) and (g1, h1) given. */
    private void addBlock(int type, double[] par, double[] g0, double h0) { begin(type, par); grow(g0, h0); }
    private void addBlock(int type, double[] par, double[] g0, double h0, double[] g1, double h1) { begin(type, par); grow(g0, h0); grow(g1, h1); }

    /** Adds the row G = g, h to the last block. */
    private void grow(double[] g, double h) { grows.add(g); hs.add(h); blocks.get(blocks.size() - 1)[1]++; }

    private int arow(double[] a, double b) { arows.add(a); bs.add(b); return arows.size() - 1; }

    private static double[] neg(double[] a) { double[] r = new double[a.length]; for (int i = 0; i < a.length; i++) r[i] = -a[i]; return r; }
    private static int[] fill(int n) { int[] r = new int[n]; java.util.Arrays.fill(r, -1); return r; }
    private static double[] unbox(List<Double> l) { double[] r = new double[l.size()]; for (int i = 0; i < r.length; i++) r[i] = l.get(i); return r; }

    /** Columns L_k (over the task's variables) with s Q = sum L_k L_k', or null when s Q is not PSD. */
    static double[][] factor(Map<Long, Double> q, double s) {
        java.util.TreeSet<Integer> idx = new java.util.TreeSet<>();
        for (long key : q.keySet()) { idx.add(TaskData.keyi(key)); idx.add(TaskData.keyj(key)); }
        int[] sub = idx.stream().mapToInt(Integer::intValue).toArray();
        int k = sub.length, nmax = sub.length == 0 ? 0 : sub[k - 1] + 1;
        java.util.HashMap<Integer, Integer> pos = new java.util.HashMap<>();
        for (int i = 0; i < k; i++) pos.put(sub[i], i);
        double[][] a = new double[k][k];
        for (var e : q.entrySet()) {
            int i = pos.get(TaskData.keyi(e.getKey())), j = pos.get(TaskData.keyj(e.getKey()));
            a[i][j] += s * e.getValue(); if (i != j) a[j][i] += s * e.getValue();
        }
        double[][] v = new double[k][k];
        double[] ev = OptimizerCheck.eig(a, v);
        double mx = 0;
        for (double e : ev) mx = Math.max(mx, Math.abs(e));
        ArrayList<double[]> cols = new ArrayList<>();
        for (int c = 0; c < k; c++) {
            if (ev[c] < -1e-10 * Math.max(1, mx)) return null;
            if (ev[c] <= 1e-13 * mx) continue;
            double[] col = new double[nmax];
            double sq = Math.sqrt(ev[c]);
            for (int i = 0; i < k; i++) col[sub[i]] = sq * v[i][c];
            cols.add(col);
        }
        return cols.toArray(new double[0][]);
    }
}
