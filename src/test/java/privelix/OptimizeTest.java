/*
 * Solves small models whose optimum is known by hand (linear, quadratic, each cone family, a
 * semidefinite matrix variable, mixed integer and a disjunction) and checks objective values,
 * duals, statuses and information items against those numbers. task builds free variables, acc
 * attaches an ACC over freshly appended AFEs, and near compares with a relative tolerance. Other
 * tests check how infeasibility is reported through problem and solution statuses, how a progress
 * callback can stop or observe a solve, and which rescode an Error carries when a solution or a
 * dual is missing.
 */
package privelix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OptimizeTest {
    /**
     * 1e30 marks the open side of bounds here; the key decides which side counts.
     */
    private static final double INF = 1e30;

    private static void near(double want, double got) {
        // The tolerance is 1e-6 scaled by |want| once that exceeds 1: want 5 allows 5e-6, and want
        // 0.5 allows 1e-6.
        assertEquals(want, got, 1e-6 * Math.max(1, Math.abs(want)));
    }

    private static void code(rescode want, org.junit.jupiter.api.function.Executable f) {
        // The code field of the thrown Error is compared with the expected rescode.
        assertEquals(want, assertThrows(Error.class, f).code);
    }

    private static double dobj(Task t) {
        double[] d = new double[1];
        t.getdualobj(soltype.itr, d);
        return d[0];
    }

    /** A task with n free variables. */
    private static Task task(int n) {
        Task t = new Task();
        t.appendvars(n);
        for (int j = 0; j < n; j++) t.putvarbound(j, boundkey.fr, -INF, INF);
        return t;
    }

    /** Appends an ACC on the variables sub (one AFE each, plus the constants g) in domain dom. */
    private static void acc(Task t, long dom, int[] sub, double[] g) {
        // New AFEs start after those already in the task, so repeated calls on one task never
        // share rows.
        long a = t.getnumafe();
        t.appendafes(sub.length);
        long[] afe = new long[sub.length];
        for (int k = 0; k < sub.length; k++) {
            afe[k] = a + k;
            // A negative index leaves the AFE with only its constant; the exponential cone case
            // uses this for its middle entry 1.
            if (sub[k] >= 0) t.putafefentry(a + k, sub[k], 1);
            t.putafeg(a + k, g[k]);
        }
        t.appendaccs(new long[] { dom }, afe, null);
    }

    @Test
    void linearWithDualsAndStop() {
        // maximize x + 2y, x + y <= 4, x + 3y <= 6, x, y >= 0: (3, 1), value 5, y = (0.5, 0.5)
        try (Task t = task(2)) {
            t.putobjsense(objsense.maximize);
            t.putcj(0, 1); t.putcj(1, 2);
            for (int j = 0; j < 2; j++) t.putvarbound(j, boundkey.lo, 0, INF);
            t.appendcons(2);
            t.putarow(0, new int[] { 0, 1 }, new double[] { 1, 1 });
            t.putarow(1, new int[] { 0, 1 }, new double[] { 1, 3 });
            t.putconbound(0, boundkey.up, -INF, 4);
            t.putconbound(1, boundkey.up, -INF, 6);
            assertEquals(rescode.ok, t.optimize());
            assertEquals(solsta.optimal, t.getsolsta(soltype.itr));
            assertEquals(prosta.prim_and_dual_feas, t.getprosta(soltype.itr));
            double[] x = t.getxx(soltype.itr), y = t.gety(soltype.itr), suc = t.getsuc(soltype.itr);
            near(3, x[0]); near(1, x[1]);
            near(0.5, y[0]); near(0.5, y[1]);
            near(-0.5, suc[0]);                                  // maximization: suc <= 0, y = slc - suc
            near(5, t.getprimalobj(soltype.itr));
            near(5, dobj(t));
            // This information item repeats the interior-point primal objective, 5.
            near(5, t.getdouinf(dinfitem.sol_itr_primal_obj));
            assertTrue(t.getintinf(iinfitem.intpnt_iter) > 0);
            double[] rc = new double[2];
            // Reduced costs for variables 0 and 1; x sits at 3, strictly above its bound 0, so its
            // reduced cost is 0.
            t.getreducedcosts(soltype.itr, 0, 2, rc);
            near(0, rc[0]);
            // a callback that asks to stop at an iteration ends the solve with trm_user_callback
            t.set_Progress(new Progress() { public int progress(callbackcode c) { return c == callbackcode.intpnt ? 1 : 0; } });
            // A user stop is reported as the return value rather than thrown, and it leaves the
            // solution status unknown.
            assertEquals(rescode.trm_user_callback, t.optimize());
            assertEquals(solsta.unknown, t.getsolsta(soltype.itr));
        }
    }

    @Test
    void quadraticObjective() {
        // minimize x^2 + y^2 with x + y >= 1: (0.5, 0.5), value 0.5, y = 1
        try (Task t = task(2)) {
            // Diagonal (2, 2) in the lower triangle; the test takes this as the objective x^2 +
            // y^2.
            t.putqobj(new int[] { 0, 1 }, new int[] { 0, 1 }, new double[] { 2, 2 });
            t.appendcons(1);
            t.putarow(0, new int[] { 0, 1 }, new double[] { 1, 1 });
            t.putconbound(0, boundkey.lo, 1, INF);
            t.optimize();
            near(0.5, t.getprimalobj(soltype.itr));
            near(0.5, dobj(t));
            // The dual of x + y >= 1 is 1: the gradient 2x equals 1 at x = 0.5.
            near(1, t.gety(soltype.itr)[0]);
            // Diagonal (2, -2) is indefinite, and optimize is expected to throw rather than return
            // a code.
            t.putqobj(new int[] { 0, 1 }, new int[] { 0, 1 }, new double[] { 2, -2 });
            code(rescode.err_obj_q_not_psd, () -> t.optimize());
        }
    }

    @Test
    void coneFamilies() {
        // minimize t with (t, x, y) in the quadratic cone and x + y = 2: sqrt 2
        try (Task t = task(3)) {
            t.putcj(0, 1);
            t.appendcons(1);
            t.putarow(0, new int[] { 1, 2 }, new double[] { 1, 1 });
            t.putconbound(0, boundkey.fx, 2, 2);
            // Variable 0 is the cone's leading member t, so t >= sqrt(x^2 + y^2), and with x + y =
            // 2 the minimum lies at x = y = 1.
            t.appendcone(conetype.quad, 0, new int[] { 0, 1, 2 });
            t.optimize();
            near(Math.sqrt(2), t.getprimalobj(soltype.itr));
        }
        // minimize x with (x, 1, y) in the exponential cone and y = 1: e
        try (Task t = task(2)) {
            t.putcj(0, 1);
            t.putvarbound(1, boundkey.fx, 1, 1);
            // AFEs (x, 1, y) go into the exponential cone; with y fixed at 1, the smallest
            // feasible x is e^(1/1) = e.
            acc(t, t.appendprimalexpconedomain(), new int[] { 0, -1, 1 }, new double[] { 0, 1, 0 });
            t.optimize();
            near(Math.E, t.getprimalobj(soltype.itr));
            near(Math.E, dobj(t));
        }
        // maximize z with x^0.5 y^0.5 >= |z| and x + y <= 2: 1; the same with the geometric mean and x + 2y <= 4: sqrt 2
        for (int geo = 0; geo < 2; geo++)
            try (Task t = task(3)) {
                t.putobjsense(objsense.maximize);
                t.putcj(2, 1);
                t.appendcons(1);
                // geo selects the row x + y <= 2 or x + 2y <= 4, with the matching right side 2 +
                // 2 geo below.
                t.putarow(0, new int[] { 0, 1 }, new double[] { 1, geo + 1 });
                t.putconbound(0, boundkey.up, -INF, 2 + 2 * geo);
                // Equal weights (1, 1) give x^0.5 y^0.5 >= |z|, and the dimension-3 geometric mean
                // cone gives the same inequality.
                long d = geo == 0 ? t.appendprimalpowerconedomain(3, new double[] { 1, 1 }) : t.appendprimalgeomeanconedomain(3);
                acc(t, d, new int[] { 0, 1, 2 }, new double[3]);
                t.optimize();
                // x = y = 1 gives z = 1; under x + 2y <= 4 the best point is x = 2, y = 1, with z
                // = sqrt 2.
                near(geo == 0 ? 1 : Math.sqrt(2), t.getprimalobj(soltype.itr));
            }
        // minimize <[2 1; 1 2], X> with trace X = 1, X PSD: the smallest eigenvalue 1
        try (Task t = new Task()) {
            t.appendbarvars(new int[] { 2 });
            // Lower triangle of [2 1; 1 2]: (0,0) = 2, (1,0) = 1, (1,1) = 2.
            long c = t.appendsparsesymmat(2, new int[] { 0, 1, 1 }, new int[] { 0, 0, 1 }, new double[] { 2, 1, 2 });
            // The identity matrix, so the constraint row is the trace of X.
            long e = t.appendsparsesymmat(2, new int[] { 0, 1 }, new int[] { 0, 1 }, new double[] { 1, 1 });
            t.putbarcj(0, new long[] { c }, new double[] { 1 });
            t.appendcons(1);
            t.putbaraij(0, 0, new long[] { e }, new double[] { 1 });
            t.putconbound(0, boundkey.fx, 1, 1);
            t.optimize();
            near(1, t.getprimalobj(soltype.itr));
            double[] x = t.getbarxj(soltype.itr, 0);              // (1/2) [1 -1; -1 1], lower triangle
            // x holds (0,0), (1,0) and (1,1) in that order.
            near(0.5, x[0]); near(-0.5, x[1]); near(0.5, x[2]);
        }
    }

    @Test
    void mixedInteger() {
        // maximize 5x + 4y, 6x + 4y <= 24, x + 2y <= 6, x, y integer >= 0: (4, 0), value 20 (relaxation 21)
        try (Task t = task(2)) {
            t.putobjsense(objsense.maximize);
            t.putcj(0, 5); t.putcj(1, 4);
            t.appendcons(2);
            t.putarow(0, new int[] { 0, 1 }, new double[] { 6, 4 });
            t.putarow(1, new int[] { 0, 1 }, new double[] { 1, 2 });
            t.putconbound(0, boundkey.up, -INF, 24);
            t.putconbound(1, boundkey.up, -INF, 6);
            for (int j = 0; j < 2; j++) { t.putvarbound(j, boundkey.lo, 0, INF); t.putvartype(j, variabletype.type_int); }
            int[] found = new int[1];
            t.set_Progress(new Progress() {
                // Counts each new integer solution reported; returning 0 lets the solve go on.
                public int progress(callbackcode c) { if (c == callbackcode.new_int_mio) found[0]++; return 0; }
            });
            t.optimize();
            assertEquals(solsta.integer_optimal, t.getsolsta(soltype.itg));
            // The integer problem yields only the itg solution, so no interior solution is
            // defined.
            assertFalse(t.solutiondef(soltype.itr));
            near(20, t.getprimalobj(soltype.itg));
            double[] x = t.getxx(soltype.itg);
            // x = 4 uses all of 6x + 4y <= 24, and the relaxed optimum 21 is not integral.
            near(4, x[0]); near(0, x[1]);
            assertTrue(found[0] > 0);
            near(20, t.getdouinf(dinfitem.mio_obj_int));
            // Integer solutions carry no duals, so asking for y fails with its own code.
            code(rescode.err_no_dual_for_itg_sol, () -> t.gety(soltype.itg));
        }
    }

    @Test
    void disjunction() {
        // minimize x, 0 <= x <= 10, x >= 3 or x <= -2: 3
        try (Task t = task(1)) {
            t.putcj(0, 1);
            t.putvarbound(0, boundkey.ra, 0, 10);
            t.appendafes(1);
            t.putafefentry(0, 0, 1);
            long ge = t.appendrplusdomain(1), le = t.appendrminusdomain(1);
            t.appenddjcs(1);
            // Two terms with one domain each, both over AFE 0 = x; the offsets 3 and -2 give x >=
            // 3 in the R+ term and x <= -2 in the R- term. With 0 <= x, only x >= 3 is reachable,
            // so the minimum is 3.
            t.putdjc(0, new long[] { ge, le }, new long[] { 0, 0 }, new double[] { 3, -2 }, new long[] { 1, 1 });
            t.optimize();
            // The disjunction makes the problem integer, so the answer is in the itg solution.
            assertEquals(solsta.integer_optimal, t.getsolsta(soltype.itg));
            near(3, t.getprimalobj(soltype.itg));
        }
    }

    @Test
    void infeasibility() {
        // x >= 1 and x <= 0: primal infeasible; minimize -x with x >= 0: dual infeasible
        try (Task t = task(1)) {
            t.putcj(0, 1);
            t.putvarbound(0, boundkey.lo, 1, INF);
            t.appendcons(1);
            t.putarow(0, new int[] { 0 }, new double[] { 1 });
            t.putconbound(0, boundkey.up, -INF, 0);
            // An infeasible model still counts as a successful optimize; the outcome is in the
            // statuses.
            assertEquals(rescode.ok, t.optimize());
            assertEquals(prosta.prim_infeas, t.getprosta(soltype.itr));
            assertEquals(solsta.prim_infeas_cer, t.getsolsta(soltype.itr));
            // A positive dual objective serves here as the certificate of primal infeasibility.
            assertTrue(dobj(t) > 0);
        }
        try (Task t = task(1)) {
            t.putcj(0, -1);
            t.putvarbound(0, boundkey.lo, 0, INF);
            t.optimize();
            assertEquals(prosta.dual_infeas, t.getprosta(soltype.itr));
            assertEquals(solsta.dual_infeas_cer, t.getsolsta(soltype.itr));
            // The primal ray drives -x downward, so the reported primal objective is negative.
            assertTrue(t.getprimalobj(soltype.itr) < 0);
        }
    }

    @Test
    void solutionAccess() {
        try (Task t = task(2)) {
            // Before any solve or put, no interior solution exists.
            code(rescode.err_undef_solution, () -> t.getxx(soltype.itr));
            // Putting xx alone defines the itg solution, with status unknown.
            t.putxx(soltype.itg, new double[] { 1, 2 });
            assertTrue(t.solutiondef(soltype.itg));
            assertEquals(solsta.unknown, t.getsolsta(soltype.itg));
            // The slice covers the half-open range [1, 2), so it holds only the second value, 2.
            assertArrayEquals(new double[] { 2 }, t.getxxslice(soltype.itg, 1, 2));
            // End index 3 exceeds the two variables.
            code(rescode.err_index_is_too_large, () -> t.getxxslice(soltype.itg, 0, 3));
            t.deletesolution(soltype.itg);
            assertFalse(t.solutiondef(soltype.itg));
        }
    }
}
