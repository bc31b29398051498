/*
 * Builds small optimization models through Model, Variable, Constraint, Expr and Domain, solves
 * them, and compares statuses, primal levels, duals and objective values with optima worked out by
 * hand, within the tolerance of near. Each test opens its Model in try-with-resources, so the
 * model is closed even when an assertion fails. Levels and duals are read only after solve;
 * modelRules shows that reading a level before a solve, or while the solution status is not
 * accepted, throws SolutionError. Vector results are compared entry by entry in flattened order,
 * which is row-major for shaped variables.
 */
package privelix.fusion;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FusionSolveTest {
    /**
     * The tolerance is 1e-6 absolute while |want| <= 1 and 1e-6 relative above that. So want =
     * 14.5 accepts 14.5 ± 1.45e-5, and want = 0 accepts ± 1e-6.
     */
    private static void near(double want, double got) {
        assertEquals(want, got, 1e-6 * Math.max(1, Math.abs(want)));
    }

    /**
     * Comparing the lengths first turns a result of the wrong size into an assertion failure,
     * instead of an index exception or a tail that is silently ignored.
     */
    private static void near(double[] want, double[] got) {
        assertEquals(want.length, got.length);
        for (int i = 0; i < want.length; i++) near(want[i], got[i]);
    }

    /**
     * Varargs hands back the argument array itself, which gives a short literal for double
     * vectors.
     */
    private static double[] v(double... a) { return a; }

    @Test
    void linearModel() {
        // max x0 + 2 x1 + 2 y + u: the vertex where c1, c2, c3 and the lower side of c4 hold.
        try (Model m = new Model("lin")) {
            Variable x = m.variable("x", 2, Domain.greaterThan(0.0));
            Variable y = m.variable("y", 1, Domain.lessThan(3.0));
            Variable z = m.variable("z", Domain.inRange(-1.0, 2.0));
            Variable u = m.variable("u", 1, Domain.equalsTo(5.0));
            Constraint c1 = m.constraint("c1", Expr.add(x.index(0), x.index(1)), Domain.lessThan(4.0));
            Constraint c2 = m.constraint("c2", Expr.sub(x.index(0), y), Domain.greaterThan(1.0));
            Constraint c3 = m.constraint("c3", Expr.add(z, y), Domain.equalsTo(2.0));
            Constraint c4 = m.constraint("c4", Expr.add(x.index(1), z), Domain.inRange(0.0, 3.0));
            m.objective(ObjectiveSense.Maximize, Expr.add(Expr.dot(v(1, 2), x), Expr.add(Expr.mul(2.0, y), u)));
            m.solve();
            assertEquals(ProblemStatus.PrimalAndDualFeasible, m.getProblemStatus());
            assertEquals(SolutionStatus.Optimal, m.getPrimalSolutionStatus());
            assertEquals(SolutionStatus.Optimal, m.getDualSolutionStatus());
            // Check: 3.5 + 0.5 = 4 fills c1, 3.5 - 2.5 = 1 meets c2, -0.5 + 2.5 = 2 meets c3, and
            // 0.5 - 0.5 = 0 sits on the lower side of c4. The objective is 3.5 + 1 + 5 + 5 = 14.5,
            // and the constraint levels checked below are these row values.
            near(v(3.5, 0.5), x.level());
            near(2.5, y.level()[0]);
            near(-0.5, z.level()[0]);
            near(5, u.level()[0]);
            near(14.5, m.primalObjValue());
            near(14.5, m.dualObjValue());
            // c = A'y + reduced costs: y = (2.5, -1.5, 0.5, -0.5), only u's bound carries a cost.
            near(v(2.5, -1.5, 0.5, -0.5), v(c1.dual()[0], c2.dual()[0], c3.dual()[0], c4.dual()[0]));
            // Both x entries lie strictly above their bound 0, so neither bound is active and both
            // duals are zero.
            near(v(0, 0), x.dual());
            near(1, u.dual()[0]);
            near(v(4, 1, 2, 0), v(c1.level()[0], c2.level()[0], c3.level()[0], c4.level()[0]));
        }
    }

    @Test
    void quadraticCones() {
        try (Model m = new Model("qc")) {
            Variable x = m.variable("x", 3, Domain.inQCone());
            Variable r = m.variable("r", 3, Domain.inRotatedQCone());
            Variable t = m.variable("t", 1, Domain.unbounded());
            Variable s = m.variable("s", 1, Domain.unbounded());
            m.constraint(Expr.add(x.index(1), x.index(2)), Domain.equalsTo(2.0));
            // pick fixes r1 = 1 and r2 = 2, leaving r0 as the only entry the objective can move.
            m.constraint(r.pick(new int[] { 1, 2 }), Domain.equalsTo(v(1, 2)));
            Constraint q = m.constraint("q", Expr.vstack(t, Expr.constTerm(3.0), Expr.constTerm(4.0)), Domain.inQCone());
            Constraint rq = m.constraint("rq", Expr.vstack(s, Expr.constTerm(1.0), Expr.constTerm(3.0)), Domain.inRotatedQCone());
            m.objective(ObjectiveSense.Minimize, Expr.add(Expr.add(x.index(0), r.index(0)), Expr.add(t, s)));
            m.solve();
            // x0 >= |(1,1)|, 2 r0 >= 4, t >= |(3,4)|, 2 s >= 9
            near(v(Math.sqrt(2), 1, 1), x.level());
            near(v(2, 1, 2), r.level());
            near(5, t.level()[0]);
            near(4.5, s.level()[0]);
            near(Math.sqrt(2) + 11.5, m.primalObjValue());
            // The dual of x is (1, -(1,1)/√2). It lies on the cone boundary and is orthogonal to
            // the optimal x, since √2 - 1/√2 - 1/√2 = 0.
            near(v(1, -Math.sqrt(0.5), -Math.sqrt(0.5)), x.dual());
            // Same pattern for q: (1, -(3,4)/5), whose tail has norm 1.
            near(v(1, -0.6, -0.8), q.dual());
            // For the rotated cone, 2 * 1 * 4.5 = 9 = (-3)^2, so this dual also lies on the cone
            // boundary.
            near(v(1, 4.5, -3), rq.dual());
        }
    }

    @Test
    void exponentialCones() {
        try (Model m = new Model("exp")) {
            Variable x = m.variable("x", 3, Domain.inPExpCone());
            Variable d = m.variable("d", 3, Domain.inDExpCone());
            Variable t = m.variable("t", 1, Domain.unbounded());
            Variable u = m.variable("u", 1, Domain.unbounded());
            m.constraint(x.pick(new int[] { 1, 2 }), Domain.equalsTo(v(1, 2)));
            m.constraint(d.index(2), Domain.equalsTo(-1.0));
            // (t, 1, u) in the primal exponential cone reads t >= 1 * exp(u / 1), that is t >=
            // e^u.
            m.constraint(Expr.vstack(t, Expr.constTerm(1.0), u), Domain.inPExpCone());
            m.objective(ObjectiveSense.Minimize, Expr.add(Expr.add(x.index(0), Expr.sub(t, u)), Expr.add(d.index(0), d.index(1))));
            m.solve();
            // x0 >= e^2; t >= e^u so t - u is least at u = 0; d0 >= e^(-1-d1) so d0 + d1 is least at d1 = -1.
            near(Math.exp(2), x.level()[0]);
            near(v(1, -1, -1), d.level());
            near(v(1, 0), v(t.level()[0], u.level()[0]));
            // The objective adds x0 = e^2, t - u = 1 - 0 = 1 and d0 + d1 = 1 - 1 = 0.
            near(Math.exp(2) + 1, m.primalObjValue());
        }
    }

    @Test
    void powerAndGeometricMeanCones() {
        try (Model m = new Model("pow")) {
            Variable p = m.variable("p", 3, Domain.inPPowerCone(1.0 / 3));
            Variable q = m.variable("q", 3, Domain.inDPowerCone(0.5));
            Variable a = m.variable("a", 3, Domain.unbounded());
            Variable g = m.variable("g", 4, Domain.unbounded());
            Variable h = m.variable("h", 4, Domain.unbounded());
            // Each cone has all but its last entry fixed, so the objective only pushes that last
            // entry to the limit the cone allows.
            m.constraint(p.pick(new int[] { 0, 1 }), Domain.equalsTo(v(8, 1)));
            m.constraint(q.pick(new int[] { 0, 1 }), Domain.equalsTo(v(1, 4)));
            m.constraint(a.pick(new int[] { 0, 1 }), Domain.equalsTo(v(1, 8)));
            m.constraint(g.pick(new int[] { 0, 1, 2 }), Domain.equalsTo(v(1, 8, 27)));
            m.constraint(h.pick(new int[] { 0, 1, 2 }), Domain.equalsTo(v(1, 8, 27)));
            // The weights (2, 1) act as exponents 2/3 and 1/3, which the expected a2 = 1^(2/3)
            // 8^(1/3) = 2 relies on.
            m.constraint(a, Domain.inPPowerCone(v(2, 1)));
            m.constraint(g, Domain.inPGeoMeanCone());
            // h has the same fixed entries as g, yet its last entry reaches 18, three times g's 6,
            // under the dual geometric mean cone.
            m.constraint(h, Domain.inDGeoMeanCone());
            m.objective(ObjectiveSense.Maximize, Expr.add(Expr.add(p.index(2), q.index(2)),
                    Expr.add(a.index(2), Expr.add(g.index(3), h.index(3)))));
            m.solve();
            // 8^(1/3); 2 sqrt(1*4); 1^(2/3) 8^(1/3); (1*8*27)^(1/3); 3 (1*8*27)^(1/3)
            near(v(2, 4, 2, 6, 18), v(p.level()[2], q.level()[2], a.level()[2], g.level()[3], h.level()[3]));
            // 2 + 4 + 2 + 6 + 18 = 32.
            near(32, m.primalObjValue());
        }
    }

    @Test
    void semidefinite() {
        try (Model m = new Model("psd")) {
            double[][] a = { { 2, 1 }, { 1, 2 } };
            Variable X = m.variable("X", Domain.inPSDCone(2));
            m.constraint(Expr.sum(X.diag()), Domain.equalsTo(1.0));
            Variable t = m.variable("t", 1, Domain.unbounded());
            // t I - A in the PSD cone forces t >= lambda_max(A) = 3.
            Constraint c = m.constraint("c", Expr.sub(Expr.mul(Matrix.eye(2), t.index(0)), Matrix.dense(a)), Domain.inPSDCone());
            // only the lower triangle counts: [[u-4, *], [-1, u-3]] psd
            Variable u = m.variable("u", 1, Domain.unbounded());
            m.constraint(Expr.sub(Expr.mul(Matrix.eye(2), u.index(0)), Matrix.dense(new double[][] { { 4, 100 }, { 1, 3 } })), Domain.isTrilPSD());
            // Y is a 2x2 variable in the lower-triangular PSD domain with Y10 fixed at 1. So Y00
            // Y11 >= 1, and the least trace is 2 at Y = all ones.
            Variable Y = m.variable("Y", 2, Domain.isTrilPSD());
            m.constraint(Y.index(1, 0), Domain.equalsTo(1.0));
            // Read as the svec of a 2x2 matrix (X00, √2 X10, X11), s1 = √2 means X10 = 1, so s0 +
            // s2 is least at 1 + 1 = 2.
            Variable s = m.variable("s", 3, Domain.inSVecPSDCone());
            m.constraint(s.index(1), Domain.equalsTo(Math.sqrt(2)));
            m.objective(ObjectiveSense.Minimize, Expr.add(Expr.add(Expr.dot(Matrix.dense(a), X), Expr.add(t, u)),
                    Expr.add(Expr.sum(Y.diag()), Expr.add(s.index(0), s.index(2)))));
            m.solve();
            // min <A,X> with trace 1 is lambda_min(A) = 1; t = lambda_max(A) = 3; u = lambda_max([[4,1],[1,3]]).
            near(v(0.5, -0.5, -0.5, 0.5), X.level());
            near(3, t.level()[0]);
            double lmax = (7 + Math.sqrt(5)) / 2;
            near(lmax, u.level()[0]);
            near(v(1, 1, 1, 1), Y.level());
            near(v(1, Math.sqrt(2), 1), s.level());
            near(1 + 3 + lmax + 2 + 2, m.primalObjValue());
            // The dual of c is w w' for the eigenvector w = (1, 1)/√2 of eigenvalue 3. Its trace
            // is 1, matching t's objective coefficient.
            near(v(0.5, 0.5, 0.5, 0.5), c.dual());
            // X's dual is A - 1 * I = [[1,1],[1,1]], that is A minus the multiplier of the trace
            // constraint, and it is orthogonal to X.
            near(v(1, 1, 1, 1), X.dual());
        }
        // a sparse [[t+1, t, 0], [3t, t+1, 0], [0, 0, 1]] is symmetrized to off-diagonal 2t: t <= 1
        try (Model m = new Model("sym")) {
            Variable t = m.variable("t", 1, Domain.unbounded());
            Matrix S = Matrix.sparse(3, 3, new int[] { 0, 0, 1, 1 }, new int[] { 0, 1, 0, 1 }, v(1, 1, 3, 1));
            Matrix I = Matrix.sparse(3, 3, new int[] { 0, 1, 2 }, new int[] { 0, 1, 2 }, v(1, 1, 1));
            m.constraint(Expr.add(Expr.mul(S, t.index(0).asExpr()), Expr.constTerm(I)), Domain.inPSDCone());
            m.objective(ObjectiveSense.Maximize, t);
            m.solve();
            // At t = 1 the leading block is [[2,2],[2,2]], which is singular, so any larger t
            // gives a negative eigenvalue.
            near(1, t.level()[0]);
        }
    }

    @Test
    void semidefiniteDependentRows() {
        // X10 = 1 and X01 = 1 are the same row on the barvar
        try (Model m = new Model("dep")) {
            Variable X = m.variable("X", Domain.inPSDCone(2));
            m.constraint(X.index(1, 0), Domain.equalsTo(1.0));
            m.constraint(X.index(0, 1), Domain.equalsTo(1.0));
            m.objective(ObjectiveSense.Minimize, Expr.add(X.index(0, 0), X.index(1, 1)));
            m.solve();
            // Fixing the same entry twice leaves the problem feasible with a normal status, so the
            // duplicate row is absorbed.
            assertEquals(ProblemStatus.PrimalAndDualFeasible, m.getProblemStatus());
            near(v(1, 1, 1, 1), X.level());
            // X = all ones gives trace 2, and the dual objective matches it.
            near(2, m.dualObjValue());
        }
    }

    @Test
    void mixedInteger() {
        try (Model m = new Model("mip")) {
            Variable x = m.variable("x", 2, Domain.integral(Domain.inRange(0.0, 4.0)));
            Variable y = m.variable("y", 1, Domain.greaterThan(0.0));
            Variable b = m.variable("b", 1, Domain.binary());
            m.constraint(Expr.add(Expr.add(Expr.dot(v(3, 5), x), Expr.mul(2.0, y)), Expr.mul(4.0, b)), Domain.lessThan(17.5));
            m.objective(ObjectiveSense.Maximize, Expr.add(Expr.add(Expr.dot(v(4, 7), x), Expr.mul(2.5, y)), Expr.mul(6.0, b)));
            // x = (1, 1) and b = 1 are given as a starting point. y is left unset, and the comment
            // below counts it as 0.
            x.setLevel(v(1, 1));
            b.setLevel(v(1));
            m.solve();
            // the initial point (1, 1, 0, 1) is feasible with objective 17
            assertEquals(1, m.getSolverIntInfo("mioInitialFeasibleSolution"));
            near(17, m.getSolverDoubleInfo("mioInitialFeasibleSolutionObj"));
            assertEquals(SolutionStatus.Optimal, m.getPrimalSolutionStatus());
            // 3 + 10 + 2 * 0.25 + 4 = 17.5 fills the budget exactly, and the objective is 4 + 14 +
            // 0.625 + 6 = 24.625.
            near(v(1, 2, 0.25, 1), v(x.level()[0], x.level()[1], y.level()[0], b.level()[0]));
            near(24.625, m.primalObjValue());
            // The integer solution carries no dual values, so asking y for them throws.
            assertThrows(SolutionError.class, y::dual);
            // Changing variable types between solves re-solves the same model. With x1 continuous
            // and y integer, 5 * 2.7 + 4 = 17.5 and 7 * 2.7 + 6 = 24.9.
            x.index(1).makeContinuous();
            y.makeInteger();
            m.solve();
            near(v(0, 2.7, 0, 1), v(x.level()[0], x.level()[1], y.level()[0], b.level()[0]));
            near(24.9, m.primalObjValue());
        }
    }

    @Test
    void domainsWithOwnShape() {
        try (Model m = new Model("shaped")) {
            // A domain given a size or shape of its own makes the variable take that shape, which
            // getShape reports.
            Variable x = m.variable("x", Domain.lessThan(5.0, 3));
            Variable w = m.variable("w", Domain.equalsTo(2.0, 2, 2));
            Variable b = m.variable("b", Domain.binary(4));
            Variable p = m.variable("p", Domain.binary(2, 2));
            assertArrayEquals(new int[] { 3 }, x.getShape());
            assertArrayEquals(new int[] { 2, 2 }, w.getShape());
            assertArrayEquals(new int[] { 4 }, b.getShape());
            assertArrayEquals(new int[] { 2, 2 }, p.getShape());
            // b.slice(0, 3) takes b0..b2 to match the length 3 of x, so each x_i + b_i <= 5.5 with
            // x_i <= 5.
            m.constraint(Expr.add(x, b.slice(0, 3)), Domain.lessThan(5.5, new int[] { 3 }));
            // One axis sum is bounded by 1 and the other is fixed at 1. That gives p exactly one 1
            // per row or per column and at most one along the other axis, which makes it a 2x2
            // permutation.
            m.constraint(Expr.sum(p, 0), Domain.lessThan(1.0, 2));
            m.constraint(Expr.sum(p, 1), Domain.equalsTo(1.0, 2));
            m.objective(ObjectiveSense.Maximize, Expr.add(Expr.add(Expr.sum(x), Expr.dot(v(3, 1, 2, -1), b)),
                    Expr.add(Expr.dot(new double[][] { { 1, 4 }, { 3, 2 } }, p), Expr.sum(w))));
            m.solve();
            // b_i costs x_i 0.5 and gains 3, 1, 2; p is the permutation 4 + 3 over 1 + 2
            near(v(4.5, 4.5, 4.5), x.level());
            near(v(2, 2, 2, 2), w.level());
            near(v(1, 1, 1, 0), b.level());
            near(v(0, 1, 1, 0), p.level());
            near(13.5 + 6 + 7 + 8, m.primalObjValue());
        }
    }

    @Test
    void disjunctions() {
        try (Model m = new Model("djc")) {
            Variable x = m.variable("x", 2, Domain.inRange(-10.0, 10.0));
            // x in [1,2]^2, or x = (5,-1), or (x0 in [-3,-2] and x1 <= 3)
            DisjunctionTerms terms = new DisjunctionTerms(new DisjunctionTerms(new Term[] { DJC.term(x, Domain.inRange(1.0, 2.0)) }),
                    DJC.term(x, Domain.equalsTo(v(5, -1))));
            m.disjunction("d", new DisjunctionTerms(terms,
                    DJC.AND(DJC.term(x.index(0), Domain.inRange(-3.0, -2.0)), DJC.term(x.index(1), Domain.lessThan(3.0)))));
            double[][] w = { { 2, 1 }, { 1, -1 }, { -1, 1 } }, want = { { 5, -1 }, { -2, -10 }, { -3, 3 } };
            // Each pass replaces the objective and solves again. (2,1) gets 9 at (5,-1) against 6
            // in the box; (1,-1) gets 8 at (-2,-10); (-1,1) gets 6 at (-3,3).
            for (int i = 0; i < 3; i++) {
                m.objective(ObjectiveSense.Maximize, Expr.dot(w[i], x));
                m.solve();
                near(want[i], x.level());
            }
            // The objective value is the one from the last pass.
            near(6, m.primalObjValue());
        }
        // a semidefinite entry in the second term: x = 1, or x = X00 with trace X <= 10
        try (Model m = new Model("djcpsd")) {
            Variable x = m.variable("x", 1, Domain.inRange(-10.0, 10.0));
            Variable X = m.variable("X", Domain.inPSDCone(2));
            m.constraint(Expr.add(X.index(0, 0), X.index(1, 1)), Domain.lessThan(10.0));
            m.disjunction(DJC.term(x, Domain.equalsTo(1.0)), DJC.term(Expr.sub(x, X.index(0, 0)), Domain.equalsTo(0.0)));
            m.objective(ObjectiveSense.Maximize, x);
            m.solve();
            // The second alternative lets x follow X00, which the trace bound caps at 10 when X11
            // = 0.
            near(10, x.level()[0]);
        }
    }

    @Test
    void conesAlongAnAxis() {
        // cones run down the columns: y = [[y00, y01], [1, 6], [1, 8]]
        try (Model m = new Model("axis")) {
            // Domain.axis(..., 0) applies the cone to each column, running along axis 0.
            Variable y = m.variable("y", new int[] { 3, 2 }, Domain.axis(Domain.inQCone(), 0));
            m.constraint(y.slice(new int[] { 1, 0 }, new int[] { 3, 2 }), Domain.equalsTo(new double[][] { { 1, 6 }, { 1, 8 } }));
            Variable t = m.variable("t", 2, Domain.unbounded());
            Constraint c = m.constraint("c", Expr.vstack(Expr.reshape(t, 1, 2), Expr.constTerm(new double[][] { { 3, 5 }, { 4, 12 } })),
                    Domain.axis(Domain.inQCone(), 0));
            m.objective(ObjectiveSense.Minimize, Expr.add(Expr.sum(y.slice(new int[] { 0, 0 }, new int[] { 1, 2 })), Expr.sum(t)));
            m.solve();
            near(v(Math.sqrt(2), 10, 1, 6, 1, 8), y.level());
            // Levels are flattened row-major, so the first row holds the cone heads 5 = |(3,4)|
            // and 13 = |(5,12)|.
            near(v(5, 13, 3, 5, 4, 12), c.level());
            // Per column the dual is (1, -(3,4)/5) and (1, -(5,12)/13), interleaved in the same
            // row-major order.
            near(v(1, 1, -0.6, -5.0 / 13, -0.8, -12.0 / 13), c.dual());
        }
        // 2x2 semidefinite blocks W[:,:,k] with off-diagonal b_k = (1, 3): least trace has diagonal b_k
        for (int way = 0; way < 2; way++) try (Model m = new Model("psdaxis")) {
            // Way 0 takes a free W and adds the fixed upper entries and the PSD constraint itself.
            // Way 1 declares each slice W[:,:,k] PSD, so fixing only the lower entry W[1,0,k]
            // suffices. Both ways must give the same levels.
            Variable w = way == 0 ? m.variable("W", new int[] { 2, 2, 2 }, Domain.unbounded())
                    : m.variable("W", new int[] { 2, 2, 2 }, Domain.inPSDCone().axis(0, 1));
            m.constraint(w.slice(new int[] { 1, 0, 0 }, new int[] { 2, 1, 2 }), Domain.equalsTo(v(1, 3), new int[] { 1, 1, 2 }));
            if (way == 0) {
                m.constraint(w.slice(new int[] { 0, 1, 0 }, new int[] { 1, 2, 2 }), Domain.equalsTo(v(1, 3), new int[] { 1, 1, 2 }));
                m.constraint(w, Domain.inPSDCone(2, 2).axis(0, 1));
            }
            m.objective(ObjectiveSense.Minimize, Expr.add(Expr.sum(w.slice(new int[] { 0, 0, 0 }, new int[] { 1, 1, 2 })),
                    Expr.sum(w.slice(new int[] { 1, 1, 0 }, new int[] { 2, 2, 2 }))));
            m.solve();
            // Each slice becomes [[b_k, b_k], [b_k, b_k]], so row-major order over (i, j, k)
            // alternates 1 and 3.
            near(v(1, 3, 1, 3, 1, 3, 1, 3), w.level());
        }
    }

    @Test
    void modelRules() {
        try (Model m = new Model("rules")) {
            Variable x = m.variable("x", 3, Domain.greaterThan(0.0));
            // A second variable named x is rejected.
            assertThrows(NameError.class, () -> m.variable("x", 1));
            // Each of these domains rejects the size it is given with DimensionError. For example,
            // 4 is not an svec size n(n+1)/2 (1, 3, 6, ...).
            assertThrows(DimensionError.class, () -> m.variable(4, Domain.inPExpCone()));
            assertThrows(DimensionError.class, () -> m.constraint(x.slice(0, 2), Domain.inRotatedQCone()));
            assertThrows(DimensionError.class, () -> m.constraint(x, Domain.inPPowerCone(v(1))));
            assertThrows(DimensionError.class, () -> m.variable(4, Domain.inSVecPSDCone()));
            // An integral domain is refused for a constraint and for a disjunction term, and so is
            // a domain of 2 values on the 3 entries of x.
            assertThrows(DomainError.class, () -> m.constraint(x, Domain.integral(Domain.lessThan(1.0))));
            assertThrows(DomainError.class, () -> DJC.term(x, Domain.integral(Domain.lessThan(1.0))));
            assertThrows(DomainError.class, () -> DJC.term(x, Domain.lessThan(v(1, 2))));
            // No solve has run yet, so there is no level to read.
            assertThrows(SolutionError.class, x::level);
            // unbounded: no optimal point, a primal ray instead
            m.constraint(Expr.sub(x.index(0), x.index(1)), Domain.lessThan(1.0));
            m.objective(ObjectiveSense.Maximize, Expr.sum(x.slice(0, 2)));
            m.solve();
            assertEquals(ProblemStatus.DualInfeasible, m.getProblemStatus());
            assertEquals(SolutionStatus.Certificate, m.getPrimalSolutionStatus());
            // A certificate is not accepted by default, so level keeps throwing until
            // acceptedSolutionStatus admits it.
            assertThrows(SolutionError.class, x::level);
            m.acceptedSolutionStatus(AccSolutionStatus.Certificate);
            double[] ray = x.level();
            // The ray is checked only for what any valid direction must satisfy: it raises the
            // objective, does not increase x0 - x1, and stays nonnegative.
            assertTrue(ray[0] + ray[1] > 0 && ray[0] - ray[1] <= 1e-9 && ray[0] >= 0 && ray[1] >= 0);
        }
        // removing a conic variable takes its cone along and no other constraint; an empty one goes too
        try (Model m = new Model("remove")) {
            Variable y = m.variable("y", 1, Domain.greaterThan(0.0));
            m.constraint(y, Domain.greaterThan(2.0));
            Variable x = m.variable("x", 3, Domain.inQCone());
            m.constraint(x.index(0), Domain.lessThan(1.0));
            x.remove();
            m.variable("e", 0, Domain.unbounded()).remove();
            m.objective(ObjectiveSense.Minimize, y);
            m.solve();
            // What remains on y is y >= 2, so its minimum is 2.
            near(2, y.level()[0]);
        }
    }
}
