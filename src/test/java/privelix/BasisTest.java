/*
 * Exercises the solver's basic-solution layer on small LP, infeasible and quadratic problems whose
 * answers are worked out by hand. The builders lp() and infeasible() each return a fresh, unsolved
 * Task, and each test closes it with try-with-resources. Each test calls optimize() before it
 * reads any solution, basis, sensitivity or repair value. Numeric checks go through close(), and
 * expected failures go through code(), which compares the rescode carried by the thrown Error.
 */
package privelix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BasisTest {
    private static final double INF = Double.POSITIVE_INFINITY;

    /**
     * Walks only the length of want, so got may be longer; the conic test relies on this to check
     * just the first two of four variables.
     */
    private static void close(double[] want, double[] got) {
        for (int i = 0; i < want.length; i++) close(want[i], got[i]);
    }

    /**
     * An infinite expected value has no relative error, so it must match exactly; otherwise the
     * tolerance is relative, 1e-6 times |want|, with a floor of 1e-6 for values near zero.
     */
    private static void close(double want, double got) {
        if (Double.isInfinite(want)) assertEquals(want, got);
        else assertEquals(want, got, 1e-6 * Math.max(1, Math.abs(want)));
    }

    /**
     * Reads the dual objective of the basic solution through a one-element output array.
     */
    private static double dobj(Task t) {
        double[] d = new double[1];
        t.getdualobj(soltype.bas, d);
        return d[0];
    }

    /**
     * Passes only if r throws an Error whose code field equals want; any other exception type
     * fails the assertion.
     */
    private static void code(rescode want, Runnable r) {
        assertEquals(want, assertThrows(Error.class, r::run).code);
    }

    /**
     * minimize -3 x0 - 4 x1 + x2,  c0: x0 + x1 + x2 <= 4,  c1: 2 x0 + 3 x1 <= 9,  x0, x1 >= 0, 0 <= x2 <= 10.
     * Optimal basis {x0, x1}: x = (3, 1, 0), y = (-1, -1), reduced cost of x2 = 2.
     */
    private static Task lp() {
        Task t = new Task();
        t.appendvars(3);
        t.appendcons(2);
        t.putarow(0, new int[] { 0, 1, 2 }, new double[] { 1, 1, 1 });
        t.putarow(1, new int[] { 0, 1 }, new double[] { 2, 3 });
        t.putconbound(0, boundkey.up, -INF, 4);
        t.putconbound(1, boundkey.up, -INF, 9);
        t.putvarbound(0, boundkey.lo, 0, INF);
        t.putvarbound(1, boundkey.lo, 0, INF);
        t.putvarbound(2, boundkey.ra, 0, 10);
        t.putclist(new int[] { 0, 1, 2 }, new double[] { -3, -4, 1 });
        // The simplex optimizer produces the basic solution (soltype.bas) that every test on lp()
        // reads.
        t.putintparam(iparam.optimizer, Val.optimizer_primal_simplex);
        return t;
    }

    /** minimize x0 + 2 x1,  demand: x0 + x1 >= 5,  0 <= x <= 1: infeasible by 3. */
    private static Task infeasible() {
        Task t = new Task();
        t.appendvars(2);
        t.appendcons(1);
        t.putconname(0, "demand");
        t.putarow(0, new int[] { 0, 1 }, new double[] { 1, 1 });
        t.putconbound(0, boundkey.lo, 5, INF);
        t.putvarboundsliceconst(0, 2, boundkey.ra, 0, 1);
        t.putclist(new int[] { 0, 1 }, new double[] { 1, 2 });
        t.putintparam(iparam.optimizer, Val.optimizer_dual_simplex);
        return t;
    }

    @Test
    void basicSolutionHasKeysAndDualsInBothSenses() {
        try (Task t = lp()) {
            t.optimize();
            assertEquals(solsta.optimal, t.getsolsta(soltype.bas));
            // Both rows are tight at x = (3, 1, 0), since 3+1+0 = 4 and 2*3+3*1 = 9, so both sit
            // at their upper bound; x0 and x1 are basic and x2 rests at its lower bound 0.
            assertArrayEquals(new stakey[] { stakey.bas, stakey.bas, stakey.low }, t.getskx(soltype.bas));
            assertArrayEquals(new stakey[] { stakey.upr, stakey.upr }, t.getskc(soltype.bas));
            double[] x = new double[3], y = new double[2];
            t.getxx(soltype.bas, x);
            t.gety(soltype.bas, y);
            close(new double[] { 3, 1, 0 }, x);
            // From B^T y = c_B: y0 + 2 y1 = -3 and y0 + 3 y1 = -4 give y1 = -1 and then y0 = -1.
            close(new double[] { -1, -1 }, y);
            // The upper-bound duals are -y = (1, 1); x2's lower-bound dual is its reduced cost 1 -
            // (1 * -1) = 2.
            close(new double[] { 1, 1 }, t.getsuc(soltype.bas));
            close(new double[] { 0, 0, 2 }, t.getslx(soltype.bas));
            // -3*3 - 4*1 + 1*0 = -13, which matches the dual objective, so the duality gap is
            // zero.
            close(-13, t.getprimalobj(soltype.bas));
            close(-13, dobj(t));

            t.putclist(new int[] { 0, 1, 2 }, new double[] { 3, 4, -1 });   // the same problem, maximized
            t.putobjsense(objsense.maximize);
            t.optimize();
            t.gety(soltype.bas, y);
            close(new double[] { 1, 1 }, y);                                   // signs flip
            close(new double[] { -1, -1 }, t.getsuc(soltype.bas));
            close(new double[] { 0, 0, -2 }, t.getslx(soltype.bas));
            close(13, t.getprimalobj(soltype.bas));
        }
    }

    @Test
    void basisSolvesAndCondition() {
        try (Task t = lp()) {
            t.optimize();
            int[] basis = new int[2];
            // Fills basis with the index of each basic column; a constraint slack would be i and a
            // variable is numcon + j.
            t.initbasissolve(basis);
            assertArrayEquals(new int[] { 2 + 0, 2 + 1 }, basis);              // numcon + j: x0, x1
            int[] sub = { 0, 0 };
            double[] val = { 1, 0 };
            // sub and val are both input and output: e0 goes in as one nonzero (index 0, value 1)
            // and comes back as B^-1 e0. The return value is the count of nonzeros in the result.
            // With det B = 1, B^-1 = [3 -1; -2 1], so column 0 is (3, -2).
            assertEquals(2, t.solvewithbasis(false, 1, sub, val));            // B = [1 1; 2 3], B^-1 e0 = (3, -2)
            close(new double[] { 3, -2 }, val);
            // Both arrays were overwritten by the previous solve and must be reset before they are
            // reused as input.
            sub = new int[] { 0, 0 };
            val = new double[] { 1, 0 };
            t.solvewithbasis(true, 1, sub, val);                               // B'^-1 e0 = (3, -1)
            close(new double[] { 3, -1 }, val);
            double[] nb = new double[1], ninv = new double[1];
            t.basiscond(nb, ninv);
            double l = Math.sqrt((15 + Math.sqrt(221)) / 2);                  // eig(B'B) = (15 +- sqrt 221) / 2, product 1
            // ||B||_2 = sqrt(lambda_max) and ||B^-1||_2 = 1/sqrt(lambda_min); the eigenvalues
            // multiply to det(B'B) = 1, so both norms equal sqrt(lambda_max).
            close(l, nb[0]);
            close(l, ninv[0]);
        }
    }

    @Test
    void sensitivityOfBoundsAndCosts() {
        try (Task t = lp()) {
            t.optimize();
            double[] lpi = new double[2], rpi = new double[2], lri = new double[2], rri = new double[2];
            double[] lpj = new double[2], rpj = new double[2], lrj = new double[2], rrj = new double[2];
            // Asks about the upper bounds of c0 and c1 and the lower bounds of x2 and x0. Outputs
            // are the left and right shadow price and the left and right range of the change: the
            // first four arrays are for constraints, the last four for variables.
            t.primalsensitivity(new int[] { 0, 1 }, new mark[] { mark.up, mark.up }, new int[] { 2, 0 }, new mark[] { mark.lo, mark.lo },
                    lpi, rpi, lri, rri, lpj, rpj, lrj, rrj);
            // Inside the range the basis is unchanged, so both prices equal the duals y = (-1,
            // -1).
            close(new double[] { -1, -1 }, lpi);
            close(new double[] { -1, -1 }, rpi);
            close(new double[] { -1, -1 }, lri);      // c0: u0 + d keeps x0 = 3 + 3d, x1 = 1 - 2d >= 0
            close(new double[] { 0.5, 3 }, rri);      // c1: x0 = 3 - d, x1 = 1 + d
            close(new double[] { 2, 0 }, lpj);        // x2 at its lower bound; x0 basic: bound inactive
            close(new double[] { -0.5, -INF }, lrj);
            close(new double[] { 1, 3 }, rrj);
            // x0 has only a lower bound (boundkey.lo), so asking for upper-bound sensitivity on it
            // is rejected.
            code(rescode.err_sen_bound_invalid_up, () -> t.primalsensitivity(new int[0], new mark[0], new int[] { 0 }, new mark[] { mark.up },
                    null, null, null, null, lpj, rpj, lrj, rrj));

            // Ranges the objective coefficients of x0 and x2, reusing the variable output arrays.
            t.dualsensitivity(new int[] { 0, 2 }, lpj, rpj, lrj, rrj);
            close(new double[] { 3, 0 }, lpj);        // the prices are the values
            close(new double[] { -1, -2 }, lrj);      // c0 in [-4, -8/3] keeps y <= 0; x2's reduced cost 2
            close(new double[] { 1.0 / 3, INF }, rrj);

            StringBuilder log = new StringBuilder();
            // Routes the log stream into a buffer so the reports below can be inspected as text.
            t.set_Stream(streamtype.log, new Stream() { public void stream(String s) { log.append(s); } });
            t.sensitivityreport(streamtype.log);
            assertTrue(log.toString().contains("Objective coefficients"));
            log.setLength(0);
            t.analyzeproblem(streamtype.log);
            // A holds 3 + 2 = 5 nonzeros from the two putarow calls.
            assertTrue(log.toString().contains("nonzeros 5"));
        }
    }

    @Test
    void infeasibleSubproblemReportAndRepair() {
        try (Task t = infeasible()) {
            t.optimize();
            // The dual simplex returns a certificate of primal infeasibility in place of a
            // solution.
            assertEquals(solsta.prim_infeas_cer, t.getsolsta(soltype.bas));
            close(new double[] { 1 }, t.getslc(soltype.bas));                  // 1 * (x0 + x1 >= 5) - x0 <= 1 - x1 <= 1
            close(new double[] { 1, 1 }, t.getsux(soltype.bas));
            // The certificate's dual objective is 5*1 - 1*1 - 1*1 = 3, the amount by which demand
            // exceeds what x0 + x1 can reach.
            close(3, dobj(t));

            StringBuilder log = new StringBuilder();
            t.set_Stream(streamtype.log, new Stream() { public void stream(String s) { log.append(s); } });
            t.infeasibilityreport(streamtype.log, soltype.bas);
            assertTrue(log.toString().contains("demand"));

            // The subproblem holds only the constraint and bounds that the certificate uses, and
            // on its own it is still infeasible.
            try (Task sub = t.getinfeasiblesubproblem(soltype.bas)) {
                assertEquals(1, sub.getnumcon());
                boundkey[] bk = new boundkey[1];
                double[] bl = new double[1], bu = new double[1];
                sub.getvarbound(0, bk, bl, bu);                                  // the unused lower bound is dropped
                assertEquals(boundkey.up, bk[0]);
                assertEquals(1, bu[0]);
                sub.optimize();
                assertEquals(solsta.prim_infeas_cer, sub.getsolsta(soltype.bas));
            }
            // lp() solves to optimality, so there is no infeasibility certificate to extract a
            // subproblem from.
            code(rescode.err_no_primal_infeas_cer, () -> { try (Task f = lp()) { f.optimize(); f.getinfeasiblesubproblem(soltype.bas); } });

            // relaxing x1's upper bound by 3 costs 1.5, less than c0 (3) or x0 (6)
            t.primalrepair(new double[] { 1 }, new double[] { 1 }, new double[] { 1, 1 }, new double[] { 2, 0.5 });
            // The arguments are weights for the constraint lower and upper bounds and for the
            // variable lower and upper bounds. The cheapest way to close the gap of 3 is 3 * 0.5
            // on x1's upper bound, so the task's bounds change in place.
            close(1.5, t.getdouinf(dinfitem.primal_repair_penalty_obj));
            boundkey[] bk = new boundkey[1];
            double[] bl = new double[1], bu = new double[1];
            // x1's upper bound has moved from 1 to 4 while its lower bound is kept, so the key
            // stays ranged.
            t.getvarbound(1, bk, bl, bu);
            assertEquals(boundkey.ra, bk[0]);
            assertEquals(4, bu[0], 1e-9);
            double[] x = new double[2];
            t.getxx(soltype.bas, x);
            // With x1 <= 4 and x0 <= 1, minimizing x0 + 2 x1 under x0 + x1 >= 5 forces x0 = 1 and
            // x1 = 4.
            close(new double[] { 1, 4 }, x);
        }
    }

    @Test
    void toconicKeepsTheOptimum() {
        // minimize x0^2 + x1^2 - 2 x0 - 4 x1  s.t.  x1^2 <= 1,  x0 + x1 <= 3: optimum (1, 1), -4
        try (Task t = new Task()) {
            t.appendvars(2);
            t.appendcons(2);
            // Both variables are free, so only the quadratic constraint limits them.
            t.putvarboundsliceconst(0, 2, boundkey.fr, -INF, INF);
            // The coefficient 2 yields the plain x0^2 and x1^2 in the objective above, so the
            // quadratic term is halved.
            t.putqobj(new int[] { 0, 1 }, new int[] { 0, 1 }, new double[] { 2, 2 });
            t.putclist(new int[] { 0, 1 }, new double[] { -2, -4 });
            // Likewise 2 gives x1^2 in row 0, which together with the upper bound 1 keeps |x1| <=
            // 1.
            t.putqconk(0, new int[] { 1 }, new int[] { 1 }, new double[] { 2 });
            t.putconbound(0, boundkey.up, -INF, 1);
            t.putarow(1, new int[] { 0, 1 }, new double[] { 1, 1 });
            t.putconbound(1, boundkey.up, -INF, 3);
            // Unconstrained, the minimum would be at (1, 2); capping x1 at 1 gives 1 + 1 - 2 - 4 =
            // -4.
            t.optimize();
            close(-4, t.getprimalobj(soltype.itr));
            t.toconic();
            assertEquals(4, t.getnumvar());                                    // one epigraph variable per Q
            // One affine conic constraint replaces each quadratic term: the objective's and row
            // 0's.
            assertEquals(2, t.getnumacc());
            t.optimize();
            close(-4, t.getprimalobj(soltype.itr));
            double[] x = new double[4];
            t.getxx(soltype.itr, x);
            // close() reads only the first two of the four entries, the original variables; the
            // added epigraph variables are not checked.
            close(new double[] { 1, 1 }, x);
        }
    }
}
