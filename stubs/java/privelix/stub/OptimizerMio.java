/*
 * Stand-in for the solver's native library: the mixed-integer optimizer. Branch and bound on the
 * conic relaxation: on a fractional integer variable it splits the bounds; on a disjunctive
 * constraint that the relaxed point does not satisfy it makes one child per term, the child
 * holding that term's domains as extra constraints.
 */
package privelix.stub;

import java.util.ArrayList;
import privelix.callbackcode;
import privelix.dinfitem;
import privelix.dparam;
import privelix.iinfitem;
import privelix.iparam;
import privelix.liinfitem;
import privelix.prosta;
import privelix.rescode;
import privelix.solsta;

final class OptimizerMio {
    private OptimizerMio() {}

    private static final class Node {
        final double[] bl, bu; final int[] choice; final double bound; final int depth;
        Node(double[] bl, double[] bu, int[] choice, double bound, int depth) { this.bl = bl; this.bu = bu; this.choice = choice; this.bound = bound; this.depth = depth; }
    }

    /** Runs the search; the integer solution goes to t.sol[itg]. init: the itg solution put before the solve. */
    static int solve(OptimizerRun run, TaskData.Solution init) {
        TaskData t = run.t;
        int n = t.numvar(), nd = t.djcs.size();
        double sgn = t.objsense == 1 ? -1 : 1;
        double inttol = run.dp(dparam.mio_tol_abs_relax_int) > 0 ? run.dp(dparam.mio_tol_abs_relax_int) : 1e-5;
        double feastol = run.dp(dparam.mio_tol_feas) > 0 ? run.dp(dparam.mio_tol_feas) : 1e-6;
        double absgap = run.dp(dparam.mio_tol_abs_gap), relgap = run.dp(dparam.mio_tol_rel_gap);
        double relconst = run.dp(dparam.mio_rel_gap_const) > 0 ? run.dp(dparam.mio_rel_gap_const) : 1e-10;
        double miotime = run.dp(dparam.mio_max_time);
        int maxrelax = run.ip(iparam.mio_max_num_relaxs), maxbranch = run.ip(iparam.mio_max_num_branches);
        int maxsol = run.ip(iparam.mio_max_num_solutions);
        int nint = 0;
        double[] bl = new double[n], bu = new double[n];
        for (int j = 0; j < n; j++) {
            TaskData.Var v = t.vars.get(j);
            bl[j] = OptimizerCheck.lo(v.bk, v.bl); bu[j] = OptimizerCheck.up(v.bk, v.bu);
            if (v.type == 1) { nint++; bl[j] = Math.ceil(bl[j] - inttol); bu[j] = Math.floor(bu[j] + inttol); }
        }
        run.ii(iinfitem.mio_numint, nint); run.ii(iinfitem.mio_numvar, n); run.ii(iinfitem.mio_numcon, t.numcon());
        run.ii(iinfitem.mio_numdjc, nd); run.ii(iinfitem.mio_numcone, t.cones.size());
        run.logf("Mixed integer optimizer started.\nBRANCHES RELAXS   ACT_NDS  DEPTH    BEST_INT_OBJ         BEST_RELAX_OBJ       REL_GAP(%%)  TIME\n");

        double[] best = null; double[][] bestbar = null; double bestobj = Double.POSITIVE_INFINITY;   // minimized form
        int nrelax = 0, nbranch = 0, nsol = 0, nodes = 0;
        int trm = run.progress(callbackcode.begin_mio, null) ? rescode.trm_user_callback.value : rescode.ok.value;
        boolean unbounded = false, exact = true;
        // the solution put by the user, as it is or with its integers fixed
        if (trm == rescode.ok.value && init != null && init.xx != null && init.xx.length >= n) {
            TaskData.Solution s = new TaskData.Solution();
            s.xx = java.util.Arrays.copyOf(init.xx, n);
            s.barx = init.barx;
            s.xc = OptimizerCheck.conActivity(t, s.xx, s.barx, false);
            if (OptimizerViol.primal(t, s) <= tol(feastol, s)) {
                best = s.xx; bestbar = s.barx; bestobj = sgn * OptimizerCheck.primalObj(t, best, bestbar, false); nsol++;
                run.ii(iinfitem.mio_initial_feasible_solution, 1); run.di(dinfitem.mio_initial_feasible_solution_obj, sgn * bestobj);
            } else if (run.ip(iparam.mio_construct_sol) != 0) {
                double[] fl = bl.clone(), fu = bu.clone();
                boolean ok = true;
                for (int j = 0; j < n; j++)
                    if (t.vars.get(j).type == 1) { fl[j] = fu[j] = Math.rint(s.xx[j]); ok &= fl[j] >= bl[j] && fu[j] <= bu[j]; }
                if (ok) {
                    OptimizerBuild b = new OptimizerBuild(t, fl, fu, null);
                    ConicProblem.Result r = run.relax(b, callbackcode.im_mio_intpnt, false, miotime);
                    nrelax++;
                    if (r.status == ConicProblem.OPTIMAL) {
                        TaskData.Solution c = b.solution(r);
                        if (OptimizerViol.primal(t, c) <= tol(feastol, c)) {
                            best = c.xx; bestbar = c.barx; bestobj = sgn * c.pobj; nsol++;
                            run.ii(iinfitem.mio_construct_solution, 1); run.di(dinfitem.mio_construct_solution_obj, sgn * bestobj);
                        }
                    }
                }
            }
            if (best != null && run.progress(callbackcode.new_int_mio, best.clone())) trm = rescode.trm_user_callback.value;
        }

        ArrayList<Node> open = new ArrayList<>();
        int[] none = new int[nd];
        java.util.Arrays.fill(none, -1);
        open.add(new Node(bl, bu, none, Double.NEGATIVE_INFINITY, 0));
        double lb = Double.NEGATIVE_INFINITY;
        boolean gapclosed = false;
        while (trm == rescode.ok.value && !open.isEmpty()) {
            // depth first until an integer solution is known, then best bound first
            int pick = 0;
            for (int i = 1; i < open.size(); i++) {
                Node a = open.get(i), c = open.get(pick);
                if (best == null ? a.depth > c.depth || (a.depth == c.depth && a.bound < c.bound) : a.bound < c.bound) pick = i;
            }
            lb = Double.POSITIVE_INFINITY;
            for (Node a : open) lb = Math.min(lb, a.bound);
            if (best != null && gap(bestobj, lb, absgap, relgap, relconst)) { gapclosed = true; break; }
            if (maxrelax > 0 && nrelax >= maxrelax) { trm = rescode.trm_mio_num_relaxs.value; break; }
            if (maxbranch > 0 && nbranch >= maxbranch) { trm = rescode.trm_mio_num_branches.value; break; }
            if (maxsol > 0 && nsol >= maxsol) { trm = rescode.trm_num_max_num_int_solutions.value; break; }
            if (run.timeLeft(miotime) == 0) { trm = rescode.trm_max_time.value; break; }
            if (run.progress(callbackcode.im_mio, null)) { trm = rescode.trm_user_callback.value; break; }
            Node nd0 = open.remove(pick);
            if (best != null && gap(bestobj, nd0.bound, absgap, relgap, relconst)) continue;
            ArrayList<OptimizerBuild.Extra> extra = new ArrayList<>();
            for (int k = 0; k < nd; k++) if (nd0.choice[k] >= 0) terms(t, k, nd0.choice[k], extra);
            OptimizerBuild b = new OptimizerBuild(t, nd0.bl, nd0.bu, extra);
            // a relaxation far past the usual iteration count is not going to converge
            ConicProblem.Result r = run.relax(b, callbackcode.im_mio_intpnt, false, miotime, Math.min(run.maxiter, 150));
            nrelax++; nodes++;
            run.ii(iinfitem.mio_num_relax, nrelax); run.li(liinfitem.mio_intpnt_iter, run.iters);
            if (r.status == ConicProblem.STOPPED || (r.status == ConicProblem.UNKNOWN && run.lastTrm == rescode.trm_max_time.value)) {
                trm = run.lastTrm; open.add(nd0); break;
            }
            if (r.status == ConicProblem.PRIMAL_INFEASIBLE) continue;
            int open0 = firstOpen(nd0.choice);
            if (r.status == ConicProblem.DUAL_INFEASIBLE) {
                if (open0 < 0) { unbounded = true; break; }
                nbranch++;
                branchDjc(t, nd0, open0, nd0.bound, open);
                continue;
            }
            // a relaxation that ended without an answer gives no bound; it is still branched on
            boolean sure = r.status == ConicProblem.OPTIMAL || Math.abs(r.pobj - r.dobj) <= 1e-6 * (1 + Math.abs(r.pobj));
            double nb = sure ? Math.max(nd0.bound, Math.min(r.pobj, r.dobj)) : nd0.bound;
            if (best != null && gap(bestobj, nb, absgap, relgap, relconst)) continue;
            // most fractional integer variable
            int jf = -1; double fr = inttol;
            for (int j = 0; j < n; j++)
                if (t.vars.get(j).type == 1) {
                    double f = Math.abs(r.x[j] - Math.rint(r.x[j]));
                    if (f > fr) { fr = f; jf = j; }
                }
            if (jf >= 0) {
                nbranch++;
                double[] u1 = nd0.bu.clone(); u1[jf] = Math.min(u1[jf], Math.floor(r.x[jf]));
                double[] l2 = nd0.bl.clone(); l2[jf] = Math.max(l2[jf], Math.ceil(r.x[jf]));
                open.add(new Node(nd0.bl, u1, nd0.choice, nb, nd0.depth + 1));
                open.add(new Node(l2, nd0.bu, nd0.choice, nb, nd0.depth + 1));
                continue;
            }
            // the integers rounded when that keeps the point feasible
            TaskData.Solution c = b.solution(r);
            double[] raw = c.xx.clone();
            for (int j = 0; j < n; j++) if (t.vars.get(j).type == 1) c.xx[j] = Math.rint(c.xx[j]) + 0.0;
            c.xc = OptimizerCheck.conActivity(t, c.xx, c.barx, false);
            if (OptimizerViol.primal(t, c) > tol(feastol, c)) { c.xx = raw; c.xc = OptimizerCheck.conActivity(t, c.xx, c.barx, false); }
            int unsat = -1;
            for (int k = 0; k < nd && unsat < 0; k++)
                if (nd0.choice[k] < 0 && OptimizerViol.pdjc(t, c.xx, c.barx, k) > tol(feastol, c)) unsat = k;
            if (unsat >= 0) { nbranch++; branchDjc(t, nd0, unsat, nb, open); continue; }
            boolean feas = OptimizerViol.primal(t, c) <= tol(feastol, c);
            if (!sure || !feas) { exact = false; if (!feas) continue; }
            double obj = sgn * OptimizerCheck.primalObj(t, c.xx, c.barx, false);
            if (obj < bestobj) {
                best = c.xx; bestbar = c.barx; bestobj = obj; nsol++;
                run.ii(iinfitem.mio_num_int_solutions, nsol); run.di(dinfitem.mio_obj_int, sgn * obj);
                run.logf("%-8d %-8d %-8d %-8d %-20.12e %-20.12e %-10.2e %.2f  (new integer solution)\n", nbranch, nrelax, open.size(),
                        nd0.depth, sgn * obj, sgn * Math.min(nb, obj), relGap(bestobj, Math.min(nb, bestobj), relconst) * 100, run.elapsed());
                if (run.progress(callbackcode.new_int_mio, best.clone())) { trm = rescode.trm_user_callback.value; break; }
            }
        }
        if (open.isEmpty() && trm == rescode.ok.value && !unbounded) { gapclosed = true; lb = bestobj; }
        else if (!gapclosed) { lb = Double.POSITIVE_INFINITY; for (Node a : open) lb = Math.min(lb, a.bound); lb = Math.min(lb, bestobj); }

        TaskData.Solution s = new TaskData.Solution();
        if (best != null) {
            s.xx = best; s.barx = bestbar;
            s.prosta = prosta.prim_feas.value;
            s.solsta = (gapclosed && exact ? solsta.integer_optimal : solsta.prim_feas).value;
        } else {
            s.prosta = (unbounded ? prosta.prim_infeas_or_unbounded : gapclosed ? prosta.prim_infeas : prosta.unknown).value;
            s.solsta = solsta.unknown.value;
        }
        SolutionNatives.ensure(t, s);
        s.xc = OptimizerCheck.conActivity(t, s.xx, s.barx, false);
        SolutionNatives.keys(t, s);
        s.pobj = OptimizerCheck.primalObj(t, s.xx, s.barx, false);
        s.dobj = s.pobj;
        t.sol[2] = s;

        run.progress(callbackcode.end_mio, null);
        run.ii(iinfitem.mio_num_relax, nrelax); run.ii(iinfitem.mio_num_branch, nbranch); run.ii(iinfitem.mio_num_int_solutions, nsol);
        run.ii(iinfitem.mio_num_solved_nodes, nodes); run.ii(iinfitem.mio_num_active_nodes, open.size());
        run.li(liinfitem.mio_intpnt_iter, run.iters);
        run.di(dinfitem.mio_time, run.elapsed());
        if (best != null) {
            double bound = Math.min(lb, bestobj);
            run.di(dinfitem.mio_obj_int, sgn * bestobj);
            run.di(dinfitem.mio_obj_bound, sgn * bound);
            run.ii(iinfitem.mio_obj_bound_defined, bound > Double.NEGATIVE_INFINITY ? 1 : 0);
            run.di(dinfitem.mio_obj_abs_gap, bestobj - bound);
            run.di(dinfitem.mio_obj_rel_gap, relGap(bestobj, bound, relconst));
            run.ii(iinfitem.mio_absgap_satisfied, bestobj - bound <= absgap ? 1 : 0);
            run.ii(iinfitem.mio_relgap_satisfied, relGap(bestobj, bound, relconst) <= relgap ? 1 : 0);
        } else {
            run.di(dinfitem.mio_obj_abs_gap, -1); run.di(dinfitem.mio_obj_rel_gap, -1);
        }
        run.logf("\nObjective of best integer solution : %s\nBest objective bound               : %s\nNumber of branches                 : %d\n"
                + "Number of relaxations solved       : %d\nMixed integer optimizer terminated. Time: %.2f\n\n",
                best == null ? "not found" : String.format(java.util.Locale.ROOT, "%.12e", sgn * bestobj),
                String.format(java.util.Locale.ROOT, "%.12e", sgn * lb), nbranch, nrelax, run.elapsed());
        return trm;
    }

    /** Feasibility tolerance relative to the size of the point. */
    static double tol(double feastol, TaskData.Solution s) {
        return feastol * Math.max(1, Math.max(SolutionNatives.nrm(s.xx), SolutionNatives.nrm(s.xc)));
    }

    static double relGap(double best, double bound, double relconst) { return (best - bound) / Math.max(relconst, Math.abs(best)); }

    static boolean gap(double best, double bound, double absgap, double relgap, double relconst) {
        return best - bound <= Math.max(absgap, 1e-9 * (1 + Math.abs(best))) || relGap(best, bound, relconst) <= relgap;
    }

    static int firstOpen(int[] choice) { for (int k = 0; k < choice.length; k++) if (choice[k] < 0) return k; return -1; }

    private static void branchDjc(TaskData t, Node nd0, int k, double bound, ArrayList<Node> open) {
        for (int term = 0; term < t.djcs.get(k).termsize.length; term++) {
            int[] ch = nd0.choice.clone(); ch[k] = term;
            open.add(new Node(nd0.bl, nd0.bu, ch, bound, nd0.depth + 1));
        }
    }

    /** The domains of term of DJC k as extra constraints. */
    static void terms(TaskData t, int k, int term, ArrayList<OptimizerBuild.Extra> out) {
        TaskData.Djc d = t.djcs.get(k);
        int di = 0, off = 0;
        for (int q = 0; q < d.termsize.length; q++)
            for (long e = 0; e < d.termsize[q]; e++, di++) {
                int len = (int) t.domains.get((int) d.dom[di]).n;
                if (q == term)
                    out.add(new OptimizerBuild.Extra(d.dom[di], java.util.Arrays.copyOfRange(d.afeidx, off, off + len),
                            d.b == null || d.b.length == 0 ? new double[len] : java.util.Arrays.copyOfRange(d.b, off, off + len)));
                off += len;
            }
    }
}
