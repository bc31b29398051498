/*
 * Stand-in for the solver's native library: optimize, and every native method of privelix.Task
 * that reads or writes a solution, an information item or a solution summary.
 */
package privelix.stub;

import java.util.Locale;
import privelix.Task;
import privelix.dinfitem;
import privelix.iinfitem;
import privelix.liinfitem;
import privelix.rescode;

public final class SolutionNatives {
    private SolutionNatives() {}

    /** Optimizes the task; gives the termination code (rescode value). */
    public static int optimize(TaskData t) { return new OptimizerRun(t).run(); }

    public static void p_optimizetrm(Task self, long h, int[] trmcode) { trmcode[0] = optimize(Calls.task(h)); }

    // ---- helpers ----

    static privelix.Error err(rescode c, String msg) { return new privelix.Error(c, msg); }

    static void which(int w) { if (w < 0 || w > 2) throw err(rescode.err_invalid_whichsol, "Invalid solution type " + w + "."); }

    /** A defined solution, its arrays sized to the task as it is now. */
    static TaskData.Solution sol(TaskData t, int w) {
        which(w);
        TaskData.Solution s = t.sol[w];
        if (s == null) throw err(rescode.err_undef_solution, "The solution " + name(w) + " is not defined.");
        ensure(t, s);
        return s;
    }

    /** The solution to write into, made (all zero, status unknown) when undefined. */
    static TaskData.Solution solw(TaskData t, int w) {
        which(w);
        if (t.sol[w] == null) t.sol[w] = new TaskData.Solution();
        TaskData.Solution s = t.sol[w];
        ensure(t, s);
        s.prosta = 0; s.solsta = 0;                      // unknown
        return s;
    }

    static String name(int w) { return w == 0 ? "itr" : w == 1 ? "bas" : "itg"; }

    static void noDual(int w) {
        if (w == 2) throw err(rescode.err_no_dual_for_itg_sol, "An integer solution has no dual values.");
    }

    static double[] fit(double[] a, int n) { return a == null ? new double[n] : a.length == n ? a : java.util.Arrays.copyOf(a, n); }
    static int[] fit(int[] a, int n) { return a == null ? new int[n] : a.length == n ? a : java.util.Arrays.copyOf(a, n); }

    /** Sizes every array of s to the task's current dimensions (new entries zero). */
    static void ensure(TaskData t, TaskData.Solution s) {
        int n = t.numvar(), m = t.numcon();
        s.skc = fit(s.skc, m); s.skx = fit(s.skx, n); s.skn = fit(s.skn, t.cones.size());
        s.xc = fit(s.xc, m); s.y = fit(s.y, m); s.slc = fit(s.slc, m); s.suc = fit(s.suc, m);
        s.xx = fit(s.xx, n); s.slx = fit(s.slx, n); s.sux = fit(s.sux, n); s.snx = fit(s.snx, n);
        s.doty = fit(s.doty, (int) OptimizerCheck.accntot(t));
        int nb = t.barvars.size();
        if (s.barx == null || s.barx.length != nb) s.barx = s.barx == null ? new double[nb][] : java.util.Arrays.copyOf(s.barx, nb);
        if (s.bars == null || s.bars.length != nb) s.bars = s.bars == null ? new double[nb][] : java.util.Arrays.copyOf(s.bars, nb);
        for (int j = 0; j < nb; j++) {
            int len = TaskData.trilen(t.barvars.get(j).dim);
            s.barx[j] = fit(s.barx[j], len); s.bars[j] = fit(s.bars[j], len);
        }
    }

    static void index(long i, long n, rescode c) {
        if (i < 0 || i >= n) throw err(c, "Index " + i + " is out of range [0, " + n + ").");
    }

    static void need(Object a, long len) {
        if (a == null) throw err(rescode.err_null_pointer, "An array argument is null.");
        int l = a instanceof double[] ? ((double[]) a).length : a instanceof int[] ? ((int[]) a).length
                : a instanceof long[] ? ((long[]) a).length : ((boolean[]) a).length;
        if (l < len) throw err(rescode.err_api_array_too_small, "An array argument is too short.");
    }

    // solitem values: xc 0, xx 1, y 2, slc 3, suc 4, slx 5, sux 6, snx 7
    static double[] vec(TaskData.Solution s, int item) {
        switch (item) {
            case 0: return s.xc; case 1: return s.xx; case 2: return s.y; case 3: return s.slc;
            case 4: return s.suc; case 5: return s.slx; case 6: return s.sux; case 7: return s.snx;
            default: throw err(rescode.err_solitem, "Invalid solution item " + item + ".");
        }
    }

    static void getvec(long h, int w, int item, int first, int last, double[] out) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, w);
        if (item >= 2) noDual(w);
        double[] v = vec(s, item);
        if (first < 0 && last < 0) { first = 0; last = v.length; }
        TaskNatives.slice(first, last, v.length, "Solution");
        need(out, last - first);
        System.arraycopy(v, first, out, 0, last - first);
    }

    static void putvec(long h, int w, int item, int first, int last, double[] in) {
        TaskData t = Calls.task(h);
        double[] v = vec(solw(t, w), item);
        if (first < 0 && last < 0) { first = 0; last = v.length; }
        TaskNatives.slice(first, last, v.length, "Solution");
        need(in, last - first);
        System.arraycopy(in, 0, v, first, last - first);
    }

    static void getsk(long h, int w, int kind, int first, int last, int[] out) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, w);
        int[] v = kind == 0 ? s.skc : kind == 1 ? s.skx : s.skn;
        if (first < 0 && last < 0) { first = 0; last = v.length; }
        TaskNatives.slice(first, last, v.length, "Solution");
        need(out, last - first);
        System.arraycopy(v, first, out, 0, last - first);
    }

    static void putsk(long h, int w, int kind, int first, int last, int[] in) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = solw(t, w);
        int[] v = kind == 0 ? s.skc : kind == 1 ? s.skx : s.skn;
        if (first < 0 && last < 0) { first = 0; last = v.length; }
        TaskNatives.slice(first, last, v.length, "Solution");
        need(in, last - first);
        for (int i = 0; i < last - first; i++) sk(in[i], kind);
        System.arraycopy(in, 0, v, first, last - first);
    }

    static int sk(int v, int kind) {
        if (v < 0 || v > 6)
            throw err(kind == 0 ? rescode.err_inv_skc : kind == 1 ? rescode.err_inv_skx : rescode.err_inv_skn, "Invalid status key " + v + ".");
        return v;
    }

    /** Status keys of the constraints and variables from the values and duals (low, upr, fix, bas). */
    static void keys(TaskData t, TaskData.Solution s) {
        int n = t.numvar(), m = t.numcon();
        double d = t.objsense == 1 ? -1 : 1;
        s.skx = new int[n]; s.skc = new int[m]; s.skn = new int[t.cones.size()];
        for (int j = 0; j < n; j++) {
            TaskData.Var v = t.vars.get(j);
            s.skx[j] = key(v.bk, v.bl, v.bu, OptimizerCheck.get(s.xx, j), d * OptimizerCheck.get(s.slx, j), d * OptimizerCheck.get(s.sux, j));
        }
        for (int i = 0; i < m; i++) {
            TaskData.Con c = t.cons.get(i);
            s.skc[i] = key(c.bk, c.bl, c.bu, OptimizerCheck.get(s.xc, i), d * OptimizerCheck.get(s.slc, i), d * OptimizerCheck.get(s.suc, i));
        }
        java.util.Arrays.fill(s.skn, 1);
    }

    static int key(int bk, double bl, double bu, double x, double sl, double su) {
        if (bk == 2) return 5;
        double l = OptimizerCheck.lo(bk, bl), u = OptimizerCheck.up(bk, bu);
        boolean atl = l > Double.NEGATIVE_INFINITY && (x - l <= 1e-9 * (1 + Math.abs(l)) || sl > x - l);
        boolean atu = u < Double.POSITIVE_INFINITY && (u - x <= 1e-9 * (1 + Math.abs(u)) || su > u - x);
        if (atl && atu) return sl >= su ? 3 : 4;
        return atl ? 3 : atu ? 4 : 1;
    }

    // ---- whole solutions ----

    public static void p_getsolution(Task self, long h, int w, int[] prosta, int[] solsta, int[] skc, int[] skx, int[] skn,
            double[] xc, double[] xx, double[] y, double[] slc, double[] suc, double[] slx, double[] sux, double[] snx) {
        p_getsolutionnew(self, h, w, prosta, solsta, skc, skx, skn, xc, xx, y, slc, suc, slx, sux, snx, null);
    }

    public static void p_getsolutionnew(Task self, long h, int w, int[] prosta, int[] solsta, int[] skc, int[] skx, int[] skn,
            double[] xc, double[] xx, double[] y, double[] slc, double[] suc, double[] slx, double[] sux, double[] snx, double[] doty) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, w);
        if (prosta != null) prosta[0] = s.prosta;
        if (solsta != null) solsta[0] = s.solsta;
        Object[][] pairs = { { skc, s.skc }, { skx, s.skx }, { skn, s.skn }, { xc, s.xc }, { xx, s.xx }, { y, s.y }, { slc, s.slc },
            { suc, s.suc }, { slx, s.slx }, { sux, s.sux }, { snx, s.snx }, { doty, s.doty } };
        for (Object[] p : pairs) {
            if (p[0] == null) continue;
            int len = java.lang.reflect.Array.getLength(p[1]);
            need(p[0], len);
            System.arraycopy(p[1], 0, p[0], 0, len);
        }
    }

    public static void p_putsolution(Task self, long h, int w, int[] skc, int[] skx, int[] skn,
            double[] xc, double[] xx, double[] y, double[] slc, double[] suc, double[] slx, double[] sux, double[] snx) {
        p_putsolutionnew(self, h, w, skc, skx, skn, xc, xx, y, slc, suc, slx, sux, snx, null);
    }

    public static void p_putsolutionnew(Task self, long h, int w, int[] skc, int[] skx, int[] skn,
            double[] xc, double[] xx, double[] y, double[] slc, double[] suc, double[] slx, double[] sux, double[] snx, double[] doty) {
        TaskData t = Calls.task(h);
        which(w);
        TaskData.Solution s = t.sol[w] == null ? new TaskData.Solution() : t.sol[w].copy();
        ensure(t, s);
        int[][] ks = { skc, skx, skn };
        int[][] kd = { s.skc, s.skx, s.skn };
        for (int k = 0; k < 3; k++)
            if (ks[k] != null) { need(ks[k], kd[k].length); for (int i = 0; i < kd[k].length; i++) kd[k][i] = sk(ks[k][i], k); }
        double[][] in = { xc, xx, y, slc, suc, slx, sux, snx, doty };
        double[][] to = { s.xc, s.xx, s.y, s.slc, s.suc, s.slx, s.sux, s.snx, s.doty };
        for (int k = 0; k < in.length; k++)
            if (in[k] != null) { need(in[k], to[k].length); System.arraycopy(in[k], 0, to[k], 0, to[k].length); }
        s.prosta = 0; s.solsta = 0;                      // unknown
        t.sol[w] = s;
    }

    public static void p_getsolutionslice(Task self, long h, int w, int item, int first, int last, double[] values) {
        getvec(h, w, item, first, last, values);
    }

    // ---- vectors ----

    public static void p_getxc(Task self, long h, int w, double[] v) { getvec(h, w, 0, -1, -1, v); }
    public static void p_getxx(Task self, long h, int w, double[] v) { getvec(h, w, 1, -1, -1, v); }
    public static void p_gety(Task self, long h, int w, double[] v) { getvec(h, w, 2, -1, -1, v); }
    public static void p_getslc(Task self, long h, int w, double[] v) { getvec(h, w, 3, -1, -1, v); }
    public static void p_getsuc(Task self, long h, int w, double[] v) { getvec(h, w, 4, -1, -1, v); }
    public static void p_getslx(Task self, long h, int w, double[] v) { getvec(h, w, 5, -1, -1, v); }
    public static void p_getsux(Task self, long h, int w, double[] v) { getvec(h, w, 6, -1, -1, v); }
    public static void p_getsnx(Task self, long h, int w, double[] v) { getvec(h, w, 7, -1, -1, v); }
    public static void p_getxcslice(Task self, long h, int w, int f, int l, double[] v) { getvec(h, w, 0, f, l, v); }
    public static void p_getxxslice(Task self, long h, int w, int f, int l, double[] v) { getvec(h, w, 1, f, l, v); }
    public static void p_getyslice(Task self, long h, int w, int f, int l, double[] v) { getvec(h, w, 2, f, l, v); }
    public static void p_getslcslice(Task self, long h, int w, int f, int l, double[] v) { getvec(h, w, 3, f, l, v); }
    public static void p_getsucslice(Task self, long h, int w, int f, int l, double[] v) { getvec(h, w, 4, f, l, v); }
    public static void p_getslxslice(Task self, long h, int w, int f, int l, double[] v) { getvec(h, w, 5, f, l, v); }
    public static void p_getsuxslice(Task self, long h, int w, int f, int l, double[] v) { getvec(h, w, 6, f, l, v); }
    public static void p_getsnxslice(Task self, long h, int w, int f, int l, double[] v) { getvec(h, w, 7, f, l, v); }

    public static void p_putxc(Task self, long h, int w, double[] v) { putvec(h, w, 0, -1, -1, v); }
    public static void p_putxx(Task self, long h, int w, double[] v) { putvec(h, w, 1, -1, -1, v); }
    public static void p_puty(Task self, long h, int w, double[] v) { putvec(h, w, 2, -1, -1, v); }
    public static void p_putslc(Task self, long h, int w, double[] v) { putvec(h, w, 3, -1, -1, v); }
    public static void p_putsuc(Task self, long h, int w, double[] v) { putvec(h, w, 4, -1, -1, v); }
    public static void p_putslx(Task self, long h, int w, double[] v) { putvec(h, w, 5, -1, -1, v); }
    public static void p_putsux(Task self, long h, int w, double[] v) { putvec(h, w, 6, -1, -1, v); }
    public static void p_putsnx(Task self, long h, int w, double[] v) { putvec(h, w, 7, -1, -1, v); }
    public static void p_putxcslice(Task self, long h, int w, int f, int l, double[] v) { putvec(h, w, 0, f, l, v); }
    public static void p_putxxslice(Task self, long h, int w, int f, int l, double[] v) { putvec(h, w, 1, f, l, v); }
    public static void p_putyslice(Task self, long h, int w, int f, int l, double[] v) { putvec(h, w, 2, f, l, v); }
    public static void p_putslcslice(Task self, long h, int w, int f, int l, double[] v) { putvec(h, w, 3, f, l, v); }
    public static void p_putsucslice(Task self, long h, int w, int f, int l, double[] v) { putvec(h, w, 4, f, l, v); }
    public static void p_putslxslice(Task self, long h, int w, int f, int l, double[] v) { putvec(h, w, 5, f, l, v); }
    public static void p_putsuxslice(Task self, long h, int w, int f, int l, double[] v) { putvec(h, w, 6, f, l, v); }
    public static void p_putsnxslice(Task self, long h, int w, int f, int l, double[] v) { putvec(h, w, 7, f, l, v); }

    public static void p_getskc(Task self, long h, int w, int[] v) { getsk(h, w, 0, -1, -1, v); }
    public static void p_getskx(Task self, long h, int w, int[] v) { getsk(h, w, 1, -1, -1, v); }
    public static void p_getskn(Task self, long h, int w, int[] v) { getsk(h, w, 2, -1, -1, v); }
    public static void p_getskcslice(Task self, long h, int w, int f, int l, int[] v) { getsk(h, w, 0, f, l, v); }
    public static void p_getskxslice(Task self, long h, int w, int f, int l, int[] v) { getsk(h, w, 1, f, l, v); }
    public static void p_putskc(Task self, long h, int w, int[] v) { putsk(h, w, 0, -1, -1, v); }
    public static void p_putskx(Task self, long h, int w, int[] v) { putsk(h, w, 1, -1, -1, v); }
    public static void p_putskcslice(Task self, long h, int w, int f, int l, int[] v) { putsk(h, w, 0, f, l, v); }
    public static void p_putskxslice(Task self, long h, int w, int f, int l, int[] v) { putsk(h, w, 1, f, l, v); }

    public static void p_putconsolutioni(Task self, long h, int i, int w, int sk, double slc, double suc, double xc) {
        TaskData t = Calls.task(h);
        index(i, t.numcon(), rescode.err_index_is_too_large);
        TaskData.Solution s = solw(t, w);
        s.skc[i] = sk(sk, 0); s.slc[i] = slc; s.suc[i] = suc; s.xc[i] = xc; s.y[i] = slc - suc;
    }

    public static void p_putvarsolutionj(Task self, long h, int j, int w, int sk, double x, double sl, double su, double sn) {
        TaskData t = Calls.task(h);
        index(j, t.numvar(), rescode.err_index_is_too_large);
        TaskData.Solution s = solw(t, w);
        s.skx[j] = sk(sk, 1); s.xx[j] = x; s.slx[j] = sl; s.sux[j] = su; s.snx[j] = sn;
    }

    public static void p_putsolutionyi(Task self, long h, int i, int w, double y) {
        TaskData t = Calls.task(h);
        index(i, t.numcon(), rescode.err_index_is_too_large);
        solw(t, w).y[i] = y;
    }

    // ---- barvars ----

    static void getbar(long h, int w, boolean dual, int first, int last, long size, double[] out) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, w);
        if (dual) noDual(w);
        TaskNatives.slice(first, last, t.barvars.size(), "Solution");
        long len = 0;
        for (int j = first; j < last; j++) len += TaskData.trilen(t.barvars.get(j).dim);
        if (size < len) throw err(rescode.err_slice_size, "The slice size is too small.");
        need(out, len);
        int p = 0;
        for (int j = first; j < last; j++) { double[] b = dual ? s.bars[j] : s.barx[j]; System.arraycopy(b, 0, out, p, b.length); p += b.length; }
    }

    public static void p_getbarxj(Task self, long h, int w, int j, double[] v) { index(j, Calls.task(h).barvars.size(), rescode.err_index_is_too_large); getbar(h, w, false, j, j + 1, Long.MAX_VALUE, v); }
    public static void p_getbarsj(Task self, long h, int w, int j, double[] v) { index(j, Calls.task(h).barvars.size(), rescode.err_index_is_too_large); getbar(h, w, true, j, j + 1, Long.MAX_VALUE, v); }
    public static void p_getbarxslice(Task self, long h, int w, int f, int l, long size, double[] v) { getbar(h, w, false, f, l, size, v); }
    public static void p_getbarsslice(Task self, long h, int w, int f, int l, long size, double[] v) { getbar(h, w, true, f, l, size, v); }

    static void putbar(long h, int w, int j, boolean dual, double[] in) {
        TaskData t = Calls.task(h);
        index(j, t.barvars.size(), rescode.err_index_is_too_large);
        TaskData.Solution s = solw(t, w);
        double[] b = dual ? s.bars[j] : s.barx[j];
        need(in, b.length);
        System.arraycopy(in, 0, b, 0, b.length);
    }

    public static void p_putbarxj(Task self, long h, int w, int j, double[] v) { putbar(h, w, j, false, v); }
    public static void p_putbarsj(Task self, long h, int w, int j, double[] v) { putbar(h, w, j, true, v); }

    // ---- ACCs ----

    public static void p_evaluateacc(Task self, long h, int w, long acc, double[] activity) {
        TaskData t = Calls.task(h);
        index(acc, t.accs.size(), rescode.err_acc_invalid_index);
        TaskData.Solution s = sol(t, w);
        long[] afe = t.accs.get((int) acc).afeidx;
        need(activity, afe.length);
        for (int r = 0; r < afe.length; r++) activity[r] = OptimizerCheck.afe(t, afe[r], s.xx, s.barx);
    }

    public static void p_evaluateaccs(Task self, long h, int w, double[] activity) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, w);
        need(activity, OptimizerCheck.accntot(t));
        int p = 0;
        for (TaskData.Acc a : t.accs) for (long k : a.afeidx) activity[p++] = OptimizerCheck.afe(t, k, s.xx, s.barx);
    }

    public static void p_getaccdoty(Task self, long h, int w, long acc, double[] doty) {
        TaskData t = Calls.task(h);
        index(acc, t.accs.size(), rescode.err_acc_invalid_index);
        TaskData.Solution s = sol(t, w);
        noDual(w);
        int n = t.accs.get((int) acc).afeidx.length;
        need(doty, n);
        System.arraycopy(s.doty, OptimizerViol.accOffset(t, (int) acc), doty, 0, n);
    }

    public static void p_getaccdotys(Task self, long h, int w, double[] doty) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, w);
        noDual(w);
        need(doty, s.doty.length);
        System.arraycopy(s.doty, 0, doty, 0, s.doty.length);
    }

    public static void p_putaccdoty(Task self, long h, int w, long acc, double[] doty) {
        TaskData t = Calls.task(h);
        index(acc, t.accs.size(), rescode.err_acc_invalid_index);
        TaskData.Solution s = solw(t, w);
        int n = t.accs.get((int) acc).afeidx.length;
        need(doty, n);
        System.arraycopy(doty, 0, s.doty, OptimizerViol.accOffset(t, (int) acc), n);
    }

    // ---- status, objectives, norms ----

    public static void p_solutiondef(Task self, long h, int w, boolean[] isdef) { TaskData t = Calls.task(h); which(w); isdef[0] = t.sol[w] != null; }
    public static void p_deletesolution(Task self, long h, int w) { TaskData t = Calls.task(h); which(w); t.sol[w] = null; }
    public static void p_getprosta(Task self, long h, int w, int[] v) { v[0] = sol(Calls.task(h), w).prosta; }
    public static void p_getsolsta(Task self, long h, int w, int[] v) { v[0] = sol(Calls.task(h), w).solsta; }

    static double pobj(TaskData t, TaskData.Solution s) { return OptimizerCheck.primalObj(t, s.xx, s.barx, s.solsta == privelix.solsta.dual_infeas_cer.value); }
    static double dobj(TaskData t, TaskData.Solution s) { return OptimizerCheck.dualObj(t, s, s.solsta == privelix.solsta.prim_infeas_cer.value); }

    public static void p_getprimalobj(Task self, long h, int w, double[] v) { TaskData t = Calls.task(h); v[0] = pobj(t, sol(t, w)); }
    public static void p_getdualobj(Task self, long h, int w, double[] v) { TaskData t = Calls.task(h); TaskData.Solution s = sol(t, w); noDual(w); v[0] = dobj(t, s); }

    public static void p_getreducedcosts(Task self, long h, int w, int first, int last, double[] red) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, w);
        noDual(w);
        TaskNatives.slice(first, last, t.numvar(), "Solution");
        need(red, last - first);
        for (int j = first; j < last; j++) red[j - first] = s.slx[j] - s.sux[j];
    }

    static double nrm(double[] a) { double r = 0; if (a != null) for (double v : a) r = Math.max(r, Math.abs(v)); return r; }
    static double nrm(double[][] a) { double r = 0; if (a != null) for (double[] v : a) r = Math.max(r, nrm(v)); return r; }

    public static void p_getprimalsolutionnorms(Task self, long h, int w, double[] nxc, double[] nxx, double[] nbarx) {
        TaskData.Solution s = sol(Calls.task(h), w);
        nxc[0] = nrm(s.xc); nxx[0] = nrm(s.xx); nbarx[0] = nrm(s.barx);
    }

    public static void p_getdualsolutionnorms(Task self, long h, int w, double[] ny, double[] nslc, double[] nsuc,
            double[] nslx, double[] nsux, double[] nsnx, double[] nbars) {
        TaskData.Solution s = sol(Calls.task(h), w);
        noDual(w);
        ny[0] = nrm(s.y); nslc[0] = nrm(s.slc); nsuc[0] = nrm(s.suc); nslx[0] = nrm(s.slx); nsux[0] = nrm(s.sux); nsnx[0] = nrm(s.snx); nbars[0] = nrm(s.bars);
    }

    // ---- violations ----

    interface Viol { double of(TaskData t, TaskData.Solution s, int k); }

    static void viol(long h, int w, boolean dual, long num, int[] sub, long[] lsub, long n, Viol f, double[] out) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, w);
        if (dual) noDual(w);
        need(sub != null ? sub : lsub, num);
        need(out, num);
        for (int k = 0; k < num; k++) {
            long i = sub != null ? sub[k] : lsub[k];
            index(i, n, i < 0 ? rescode.err_index_is_too_small : rescode.err_index_is_too_large);
            out[k] = f.of(t, s, (int) i);
        }
    }

    public static void p_getpviolcon(Task self, long h, int w, int num, int[] sub, double[] v) { viol(h, w, false, num, sub, null, Calls.task(h).numcon(), OptimizerViol::pcon, v); }
    public static void p_getpviolvar(Task self, long h, int w, int num, int[] sub, double[] v) { viol(h, w, false, num, sub, null, Calls.task(h).numvar(), OptimizerViol::pvar, v); }
    public static void p_getpviolbarvar(Task self, long h, int w, int num, int[] sub, double[] v) { viol(h, w, false, num, sub, null, Calls.task(h).barvars.size(), (t, s, k) -> OptimizerViol.pbarvar(t, s.barx, k), v); }
    public static void p_getpviolcones(Task self, long h, int w, int num, int[] sub, double[] v) { viol(h, w, false, num, sub, null, Calls.task(h).cones.size(), (t, s, k) -> OptimizerViol.pcone(t, s.xx, k), v); }
    public static void p_getpviolacc(Task self, long h, int w, long num, long[] sub, double[] v) { viol(h, w, false, num, null, sub, Calls.task(h).accs.size(), (t, s, k) -> OptimizerViol.pacc(t, s.xx, s.barx, k), v); }
    public static void p_getpvioldjc(Task self, long h, int w, long num, long[] sub, double[] v) { viol(h, w, false, num, null, sub, Calls.task(h).djcs.size(), (t, s, k) -> OptimizerViol.pdjc(t, s.xx, s.barx, k), v); }
    public static void p_getdviolcon(Task self, long h, int w, int num, int[] sub, double[] v) { viol(h, w, true, num, sub, null, Calls.task(h).numcon(), OptimizerViol::dcon, v); }
    public static void p_getdviolbarvar(Task self, long h, int w, int num, int[] sub, double[] v) { viol(h, w, true, num, sub, null, Calls.task(h).barvars.size(), OptimizerViol::dbarvar, v); }
    public static void p_getdviolcones(Task self, long h, int w, int num, int[] sub, double[] v) { viol(h, w, true, num, sub, null, Calls.task(h).cones.size(), OptimizerViol::dcone, v); }
    public static void p_getdviolacc(Task self, long h, int w, long num, long[] sub, double[] v) { viol(h, w, true, num, null, sub, Calls.task(h).accs.size(), OptimizerViol::dacc, v); }
    public static void p_getdviolvar(Task self, long h, int w, int num, int[] sub, double[] v) {
        TaskData t0 = Calls.task(h);
        double[][] res = new double[1][];
        viol(h, w, true, num, sub, null, t0.numvar(), (t, s, k) -> {
            if (res[0] == null) res[0] = OptimizerViol.residual(t, s);
            return OptimizerViol.dvar(t, s, k, res[0]);
        }, v);
    }

    /** The measures of a solution: objectives and the largest violation of each kind. */
    static final class Meas {
        double pobj, pcon, pvar, pbarvar, pcone, pacc, pdjc, pitg, dobj, dcon, dvar, dbarvar, dcone, dacc;
    }

    static Meas meas(TaskData t, TaskData.Solution s, int w) {
        ensure(t, s);
        Meas r = new Meas();
        r.pobj = pobj(t, s);
        for (int i = 0; i < t.numcon(); i++) r.pcon = Math.max(r.pcon, OptimizerViol.pcon(t, s, i));
        for (int j = 0; j < t.numvar(); j++) r.pvar = Math.max(r.pvar, OptimizerViol.pvar(t, s, j));
        for (int j = 0; j < t.barvars.size(); j++) r.pbarvar = Math.max(r.pbarvar, OptimizerViol.pbarvar(t, s.barx, j));
        for (int k = 0; k < t.cones.size(); k++) r.pcone = Math.max(r.pcone, OptimizerViol.pcone(t, s.xx, k));
        for (int k = 0; k < t.accs.size(); k++) r.pacc = Math.max(r.pacc, OptimizerViol.pacc(t, s.xx, s.barx, k));
        for (int k = 0; k < t.djcs.size(); k++) r.pdjc = Math.max(r.pdjc, OptimizerViol.pdjc(t, s.xx, s.barx, k));
        if (w == 2) { r.pitg = OptimizerViol.pitg(t, s.xx); return r; }
        r.dobj = dobj(t, s);
        double[] res = OptimizerViol.residual(t, s);
        for (int i = 0; i < t.numcon(); i++) r.dcon = Math.max(r.dcon, OptimizerViol.dcon(t, s, i));
        for (int j = 0; j < t.numvar(); j++) r.dvar = Math.max(r.dvar, OptimizerViol.dvar(t, s, j, res));
        for (int j = 0; j < t.barvars.size(); j++) r.dbarvar = Math.max(r.dbarvar, OptimizerViol.dbarvar(t, s, j));
        for (int k = 0; k < t.cones.size(); k++) r.dcone = Math.max(r.dcone, OptimizerViol.dcone(t, s, k));
        for (int k = 0; k < t.accs.size(); k++) r.dacc = Math.max(r.dacc, OptimizerViol.dacc(t, s, k));
        return r;
    }

    public static void p_getsolutioninfo(Task self, long h, int w, double[] pobj, double[] pviolcon, double[] pviolvar,
            double[] pviolbarvar, double[] pviolcone, double[] pviolitg, double[] dobj, double[] dviolcon, double[] dviolvar,
            double[] dviolbarvar, double[] dviolcone) {
        TaskData t = Calls.task(h);
        Meas m = meas(t, sol(t, w), w);
        pobj[0] = m.pobj; pviolcon[0] = m.pcon; pviolvar[0] = m.pvar; pviolbarvar[0] = m.pbarvar; pviolcone[0] = m.pcone;
        pviolitg[0] = m.pitg; dobj[0] = m.dobj; dviolcon[0] = m.dcon; dviolvar[0] = m.dvar; dviolbarvar[0] = m.dbarvar; dviolcone[0] = m.dcone;
    }

    public static void p_getsolutioninfonew(Task self, long h, int w, double[] pobj, double[] pviolcon, double[] pviolvar,
            double[] pviolbarvar, double[] pviolcone, double[] pviolacc, double[] pvioldjc, double[] pviolitg, double[] dobj,
            double[] dviolcon, double[] dviolvar, double[] dviolbarvar, double[] dviolcone, double[] dviolacc) {
        TaskData t = Calls.task(h);
        Meas m = meas(t, sol(t, w), w);
        pobj[0] = m.pobj; pviolcon[0] = m.pcon; pviolvar[0] = m.pvar; pviolbarvar[0] = m.pbarvar; pviolcone[0] = m.pcone;
        pviolacc[0] = m.pacc; pvioldjc[0] = m.pdjc; pviolitg[0] = m.pitg; dobj[0] = m.dobj; dviolcon[0] = m.dcon;
        dviolvar[0] = m.dvar; dviolbarvar[0] = m.dbarvar; dviolcone[0] = m.dcone; dviolacc[0] = m.dacc;
    }

    public static void p_updatesolutioninfo(Task self, long h, int w) {
        TaskData t = Calls.task(h);
        sol(t, w);
        info(t);
        solInfo(t, w);
    }

    // ---- information items ----

    static int size(Enum<?>[] vals) {
        int n = 0;
        for (Enum<?> e : vals)
            n = Math.max(n, 1 + (e instanceof dinfitem ? ((dinfitem) e).value : e instanceof iinfitem ? ((iinfitem) e).value : ((liinfitem) e).value));
        return n;
    }

    /** Allocates the information items of a task. */
    static void info(TaskData t) {
        if (t.dinf == null) t.dinf = new double[size(dinfitem.values())];
        if (t.iinf == null) t.iinf = new int[size(iinfitem.values())];
        if (t.liinf == null) t.liinf = new long[size(liinfitem.values())];
    }

    static void setd(TaskData t, String name, double v) { try { t.dinf[dinfitem.valueOf(name).value] = v; } catch (IllegalArgumentException e) { } }

    /** The sol_<which>_* information items of a defined solution. */
    static void solInfo(TaskData t, int w) {
        TaskData.Solution s = t.sol[w];
        Meas m = meas(t, s, w);
        String p = "sol_" + name(w) + "_";
        t.iinf[iinfitem.valueOf(p + "prosta").value] = s.prosta;
        t.iinf[iinfitem.valueOf(p + "solsta").value] = s.solsta;
        setd(t, p + "primal_obj", m.pobj); setd(t, p + "dual_obj", m.dobj);
        setd(t, p + "pviolcon", m.pcon); setd(t, p + "pviolvar", m.pvar); setd(t, p + "pviolbarvar", m.pbarvar);
        setd(t, p + "pviolcones", m.pcone); setd(t, p + "pviolacc", m.pacc); setd(t, p + "pvioldjc", m.pdjc); setd(t, p + "pviolitg", m.pitg);
        setd(t, p + "dviolcon", m.dcon); setd(t, p + "dviolvar", m.dvar); setd(t, p + "dviolbarvar", m.dbarvar);
        setd(t, p + "dviolcones", m.dcone); setd(t, p + "dviolacc", m.dacc);
        setd(t, p + "nrm_xc", nrm(s.xc)); setd(t, p + "nrm_xx", nrm(s.xx)); setd(t, p + "nrm_barx", nrm(s.barx));
        setd(t, p + "nrm_y", nrm(s.y)); setd(t, p + "nrm_slc", nrm(s.slc)); setd(t, p + "nrm_suc", nrm(s.suc));
        setd(t, p + "nrm_slx", nrm(s.slx)); setd(t, p + "nrm_sux", nrm(s.sux)); setd(t, p + "nrm_snx", nrm(s.snx)); setd(t, p + "nrm_bars", nrm(s.bars));
        if (w == 0) {
            setd(t, "intpnt_primal_feas", Math.max(Math.max(m.pcon, m.pvar), Math.max(Math.max(m.pbarvar, m.pcone), m.pacc)));
            setd(t, "intpnt_dual_feas", Math.max(Math.max(m.dcon, m.dvar), Math.max(Math.max(m.dbarvar, m.dcone), m.dacc)));
        }
    }

    public static void p_getdouinf(Task self, long h, int k, double[] v) {
        TaskData t = Calls.task(h); info(t);
        index(k, t.dinf.length, rescode.err_inv_dinf);
        v[0] = t.dinf[k];
    }

    public static void p_getintinf(Task self, long h, int k, int[] v) {
        TaskData t = Calls.task(h); info(t);
        index(k, t.iinf.length, rescode.err_inv_iinf);
        v[0] = t.iinf[k];
    }

    public static void p_getlintinf(Task self, long h, int k, long[] v) {
        TaskData t = Calls.task(h); info(t);
        index(k, t.liinf.length, rescode.err_inv_liinf);
        v[0] = t.liinf[k];
    }

    static Enum<?>[] items(int inftype) {
        switch (inftype) {
            case 0: return dinfitem.values(); case 1: return iinfitem.values(); case 2: return liinfitem.values();
            default: throw err(rescode.err_inf_type, "Invalid information item type " + inftype + ".");
        }
    }

    static int itemValue(Enum<?> e) { return e instanceof dinfitem ? ((dinfitem) e).value : e instanceof iinfitem ? ((iinfitem) e).value : ((liinfitem) e).value; }

    public static void p_getinfindex(Task self, long h, int inftype, String name, int[] idx) {
        Calls.task(h);
        Enum<?>[] it = items(inftype);
        String nm = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        String tag = inftype == 0 ? "dinf_" : inftype == 1 ? "iinf_" : "liinf_";
        int p = nm.indexOf(tag);
        if (p == 0 || (p > 0 && nm.charAt(p - 1) == '_')) nm = nm.substring(p + tag.length());
        for (Enum<?> e : it) if (e.name().equals(nm)) { idx[0] = itemValue(e); return; }
        throw err(inftype == 0 ? rescode.err_inf_dou_name : inftype == 1 ? rescode.err_inf_int_name : rescode.err_inf_lint_name,
                "Unknown information item name '" + name + "'.");
    }

    public static void p_getinfmax(Task self, long h, int inftype, int[] max) {
        Calls.task(h);
        int r = 0;
        for (Enum<?> e : items(inftype)) r = Math.max(r, e.name().length());
        max[0] = r;
    }

    public static void p_getinfname(Task self, long h, int inftype, int k, byte[] buf) {
        Calls.task(h);
        for (Enum<?> e : items(inftype))
            if (itemValue(e) == k) {
                byte[] b = e.name().toUpperCase(Locale.ROOT).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                int n = Math.min(b.length, buf.length - 1);
                System.arraycopy(b, 0, buf, 0, n);
                buf[n] = 0;
                return;
            }
        throw err(inftype == 0 ? rescode.err_inf_dou_index : inftype == 1 ? rescode.err_inf_int_index : rescode.err_inf_lint_index,
                "Invalid information item index " + k + ".");
    }

    // ---- summaries ----

    static void stream(int which) { if (which < 0 || which > 3) throw err(rescode.err_invalid_stream, "Invalid stream " + which + "."); }

    public static void p_optimizersummary(Task self, long h, int which) {
        TaskData t = Calls.task(h); stream(which); info(t);
        double[] d = t.dinf; int[] i = t.iinf;
        // The optimizer summary in this stub prints only the total, interior-point and
        // mixed-integer lines. The library's own summary also reports its other phases, such as
        // presolve and the simplex optimizers.
        Calls.stream(t, which, String.format(Locale.ROOT,
                "Optimizer summary\n  Optimizer                 -                        time: %.2f\n"
                + "    Interior-point          - iterations : %-10d     time: %.2f\n"
                + "    Mixed integer           - relaxations: %-10d     time: %.2f\n\n",
                d[dinfitem.optimizer_time.value], i[iinfitem.intpnt_iter.value], d[dinfitem.intpnt_time.value],
                i[iinfitem.mio_num_relax.value], d[dinfitem.mio_time.value]));
    }

    public static void p_solutionsummary(Task self, long h, int which) {
        TaskData t = Calls.task(h); stream(which);
        // The Problem block in this stub holds only the task name and the objective sense. The
        // library's solution summary also lists the problem type and the counts of constraints,
        // cones and variables.
        StringBuilder b = new StringBuilder("Problem\n  Name                   : " + (t.taskname == null ? "" : t.taskname)
                + "\n  Objective sense        : " + (t.objsense == 1 ? "maximize" : "minimize") + "\n\n");
        for (int w : new int[] { 0, 1, 2 }) if (t.sol[w] != null) b.append(summary(t, w));
        Calls.stream(t, which, b.toString());
    }

    public static void p_onesolutionsummary(Task self, long h, int which, int w) {
        TaskData t = Calls.task(h); stream(which); sol(t, w);
        Calls.stream(t, which, summary(t, w));
    }

    static String summary(TaskData t, int w) {
        TaskData.Solution s = sol(t, w);
        Meas m = meas(t, s, w);
        String title = w == 0 ? "Interior-point" : w == 1 ? "Basic" : "Integer";
        StringBuilder b = new StringBuilder(title + " solution summary\n");
        b.append("  Problem status  : ").append(privelix.prosta.fromValue(s.prosta).name().toUpperCase(Locale.ROOT)).append('\n');
        b.append("  Solution status : ").append(privelix.solsta.fromValue(s.solsta).name().toUpperCase(Locale.ROOT)).append('\n');
        b.append(String.format(Locale.ROOT, "  Primal.  obj: %.10e    nrm: %.0e    Viol.  con: %.0e    var: %.0e    barvar: %.0e    acc: %.0e%s\n",
                m.pobj, Math.max(nrm(s.xx), nrm(s.barx)), m.pcon, m.pvar, m.pbarvar, Math.max(m.pacc, m.pcone),
                w == 2 ? String.format(Locale.ROOT, "    itg: %.0e", m.pitg) : ""));
        if (w != 2)
            b.append(String.format(Locale.ROOT, "  Dual.    obj: %.10e    nrm: %.0e    Viol.  con: %.0e    var: %.0e    barvar: %.0e    acc: %.0e\n",
                    m.dobj, Math.max(Math.max(nrm(s.y), nrm(s.slx)), Math.max(nrm(s.sux), nrm(s.bars))), m.dcon, m.dvar, m.dbarvar, Math.max(m.dacc, m.dcone)));
        return b.append('\n').toString();
    }
}
