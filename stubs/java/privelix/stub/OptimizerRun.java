/*
 * Stand-in for the solver's native library: one call of optimize on a task. Chooses the
 * interior-point path or the mixed-integer one, keeps time and iteration counts, writes the log,
 * calls the progress callback and fills the information items.
 */
package privelix.stub;

import java.util.Locale;
import privelix.callbackcode;
import privelix.dinfitem;
import privelix.dparam;
import privelix.iinfitem;
import privelix.iparam;
import privelix.liinfitem;
import privelix.rescode;

final class OptimizerRun {
    final TaskData t;
    final long start = System.nanoTime();
    final boolean log;
    final int maxiter;
    final double tol;
    int iters;
    /** Set when a limit or the callback ended the last relaxation. */
    int lastTrm;

    OptimizerRun(TaskData t) {
        this.t = t;
        SolutionNatives.info(t);
        log = ip(iparam.log) > 0;
        maxiter = ip(iparam.intpnt_max_iterations) > 0 ? ip(iparam.intpnt_max_iterations) : 400;
        boolean conic = !t.cones.isEmpty() || !t.barvars.isEmpty();
        for (TaskData.Acc a : t.accs) conic |= t.domains.get((int) a.dom).type > 3;
        boolean quad = !t.qobj.isEmpty();
        for (TaskData.Con c : t.cons) quad |= !c.q.isEmpty();
        double g, pf, df;
        if (conic) { g = dp(dparam.intpnt_co_tol_rel_gap); pf = dp(dparam.intpnt_co_tol_pfeas); df = dp(dparam.intpnt_co_tol_dfeas); }
        else if (quad) { g = dp(dparam.intpnt_qo_tol_rel_gap); pf = dp(dparam.intpnt_qo_tol_pfeas); df = dp(dparam.intpnt_qo_tol_dfeas); }
        else { g = dp(dparam.intpnt_tol_rel_gap); pf = dp(dparam.intpnt_tol_pfeas); df = dp(dparam.intpnt_tol_dfeas); }
        double m = Math.min(g, Math.min(pf, df));
        // The library tests the relative gap, primal feasibility and dual feasibility each against
        // its own tolerance. This stub uses one tolerance for all three: the smallest of them,
        // floored at 1e-14, or 1e-8 when that smallest is not positive.
        tol = m > 0 ? Math.max(m, 1e-14) : 1e-8;
    }

    int ip(iparam p) { return t.ipar == null ? 0 : t.ipar[p.value]; }
    double dp(dparam p) { return t.dpar == null ? 0 : t.dpar[p.value]; }
    double elapsed() { return (System.nanoTime() - start) * 1e-9; }
    void log(String s) { if (log) Calls.stream(t, 0, s); }
    void logf(String f, Object... a) { log(String.format(Locale.ROOT, f, a)); }
    boolean progress(callbackcode c, double[] itg) {
        t.dinf[dinfitem.optimizer_time.value] = elapsed();
        return Calls.progress(t, c.value, t.dinf, t.iinf, t.liinf, itg);
    }
    void di(dinfitem k, double v) { t.dinf[k.value] = v; }
    void ii(iinfitem k, int v) { t.iinf[k.value] = v; }
    void li(liinfitem k, long v) { t.liinf[k.value] = v; }

    /** Time left under optimizer_max_time and limit (negative: none), -1 when unlimited. */
    double timeLeft(double limit) {
        double a = dp(dparam.optimizer_max_time), left = -1;
        if (a >= 0) left = a - elapsed();
        if (limit >= 0) left = left < 0 ? limit - elapsed() : Math.min(left, limit - elapsed());
        return left < 0 && (a >= 0 || limit >= 0) ? 0 : left;
    }

    /** Solves one conic problem; verbose writes a line per iteration. code: the callback code of its iterations. */
    ConicProblem.Result relax(OptimizerBuild b, callbackcode code, boolean verbose, double limit) {
        return relax(b, code, verbose, limit, maxiter);
    }

    ConicProblem.Result relax(OptimizerBuild b, callbackcode code, boolean verbose, double limit, int maxiter) {
        double sg = b.sgn, left = timeLeft(limit);
        if (verbose) log("ITE PRIMAL OBJ             DUAL OBJ               MU          TIME\n");
        ConicProblem.Result r = ConicSolver.solve(b.p, tol, maxiter, left, (k, po, dobj, mu) -> {
            iters++;
            di(dinfitem.intpnt_primal_obj, sg * po); di(dinfitem.intpnt_dual_obj, sg * dobj);
            ii(iinfitem.intpnt_iter, k);
            di(dinfitem.intpnt_time, elapsed());
            if (verbose) logf("%-3d %-22.14e %-22.14e %-11.3e %.2f\n", k, sg * po, sg * dobj, mu, elapsed());
            return progress(code, null);
        });
        lastTrm = rescode.ok.value;
        if (r.status == ConicProblem.STOPPED) lastTrm = rescode.trm_user_callback.value;
        else if (r.status == ConicProblem.UNKNOWN)
            lastTrm = left >= 0 && timeLeft(limit) <= 0 ? rescode.trm_max_time.value
                    : r.iterations >= maxiter ? rescode.trm_max_iterations.value : rescode.trm_stall.value;
        return r;
    }

    boolean linear() {
        if (!t.cones.isEmpty() || !t.barvars.isEmpty() || !t.qobj.isEmpty() || !t.djcs.isEmpty()) return false;
        for (TaskData.Con c : t.cons) if (!c.q.isEmpty()) return false;
        for (TaskData.Var v : t.vars) if (v.type == 1) return false;
        for (TaskData.Acc a : t.accs) if (t.domains.get((int) a.dom).type > 3) return false;
        return true;
    }

    int run() {
        java.util.Arrays.fill(t.dinf, 0); java.util.Arrays.fill(t.iinf, 0); java.util.Arrays.fill(t.liinf, 0);
        TaskData.Solution init = t.sol[2];
        t.sol[0] = t.sol[1] = t.sol[2] = null;
        int n = t.numvar(), m = t.numcon(), nint = 0;
        for (TaskData.Var v : t.vars) if (v.type == 1) nint++;
        long anz = 0, qnz = t.qobj.size();
        for (TaskData.Con c : t.cons) { anz += c.row.size(); qnz += c.q.size(); }
        ii(iinfitem.rd_numvar, n); ii(iinfitem.rd_numcon, m); ii(iinfitem.rd_numcone, t.cones.size());
        ii(iinfitem.rd_numbarvar, t.barvars.size()); ii(iinfitem.rd_numintvar, nint); ii(iinfitem.rd_numq, qnz > 0 ? 1 : 0);
        ii(iinfitem.opt_numvar, n); ii(iinfitem.opt_numcon, m);
        li(liinfitem.rd_numanz, anz); li(liinfitem.rd_numqnz, qnz); li(liinfitem.rd_numacc, t.accs.size()); li(liinfitem.rd_numdjc, t.djcs.size());
        logf("Problem\n  Name                   : %s\n  Objective sense        : %s\n  Constraints            : %d\n"
                + "  Affine conic cons.     : %d\n  Disjunctive cons.      : %d\n  Cones                  : %d\n"
                + "  Scalar variables       : %d\n  Matrix variables       : %d\n  Integer variables      : %d\n\n",
                t.taskname == null ? "" : t.taskname, t.objsense == 1 ? "maximize" : "minimize", m, t.accs.size(), t.djcs.size(),
                t.cones.size(), n, t.barvars.size(), nint);
        int trm;
        if (progress(callbackcode.begin_optimizer, null)) trm = rescode.trm_user_callback.value;
        else if (nint > 0 || !t.djcs.isEmpty()) trm = OptimizerMio.solve(this, init);
        else trm = continuous();
        di(dinfitem.optimizer_time, elapsed());
        ii(iinfitem.optimize_response, trm);
        for (int w = 0; w < 3; w++) if (t.sol[w] != null) SolutionNatives.solInfo(t, w);
        logf("Optimizer terminated. Time: %.2f\n\n", elapsed());
        progress(callbackcode.end_optimizer, null);              // the solve is over: a stop request changes nothing
        return trm;
    }

    private int continuous() {
        OptimizerBuild b = new OptimizerBuild(t, null, null, null);
        logf("Optimizer  - solved problem         : the primal\n  Constraints : %d  Cones : %d  Scalar variables : %d\n\n",
                b.p.A.length + b.p.G.length, b.p.conetype.length, b.nv);
        if (progress(callbackcode.begin_intpnt, null)) return rescode.trm_user_callback.value;
        ConicProblem.Result r = relax(b, callbackcode.intpnt, true, -1);
        TaskData.Solution s = b.solution(r);
        t.sol[0] = s;
        di(dinfitem.intpnt_time, elapsed());
        di(dinfitem.intpnt_primal_obj, s.pobj); di(dinfitem.intpnt_dual_obj, s.dobj);
        ii(iinfitem.intpnt_iter, r.iterations);
        int trm = lastTrm;
        log("Interior-point optimizer terminated. Time: " + String.format(Locale.ROOT, "%.2f", elapsed()) + "\n\n");
        progress(callbackcode.end_intpnt, null);
        int opt = ip(iparam.optimizer);
        // With intpnt_basis on, the library gets the basic solution of a linear problem by basis
        // identification after the interior-point run. This stub ignores intpnt_basis and solves
        // again by Simplex instead, and gives no basic solution when conic or intpnt is chosen.
        if (trm == rescode.ok.value && linear() && opt != privelix.Val.optimizer_conic && opt != privelix.Val.optimizer_intpnt
                && opt != privelix.Val.optimizer_mixed_int) {
            TaskData.Solution bs = Simplex.solve(t);
            if (bs != null) t.sol[1] = bs;
        }
        return trm;
    }
}
