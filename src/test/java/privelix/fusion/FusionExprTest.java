/*
 * Checks how expressions turn into task rows, and how parameters and update calls later rewrite
 * those rows. The rows helper adds an expression as an unbounded constraint, reads each new row
 * back through getarow, and prints it as compact text, so a single string fixes the shape, every
 * coefficient and its column. Other tests solve parameterised models and check primal values and
 * duals, the error types raised for bad shapes, lengths, indices and slices, and the triplet
 * helpers in CommonTools.
 */
package privelix.fusion;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class FusionExprTest {
    private static void near(double want, double got) {
        assertEquals(want, got, 1e-6 * Math.max(1, Math.abs(want)));
    }

    private static void near(double[] want, double[] got) {
        assertEquals(want.length, got.length);
        for (int i = 0; i < want.length; ++i) near(want[i], got[i]);
    }

    /** Task rows from..to-1 as text: one [..] per row, a plain number for column 0 (the constant), k v j for k*column j. */
    private static String rows(Model m, int from, int to) {
        // Parameter-dependent coefficients are written into the task by flushParameters, so it
        // runs before any row is read.
        m.flushParameters();
        privelix.Task t = m.getTask();
        int n = t.getnumvar();
        StringBuilder s = new StringBuilder();
        for (int i = from; i < to; ++i) {
            // Buffers are sized to the number of variables, which bounds the nonzeros of any row.
            int[] nz = new int[1], sub = new int[n];
            double[] val = new double[n];
            t.getarow(i, nz, sub, val);
            double[] row = new double[n];
            for (int k = 0; k < nz[0]; ++k) row[sub[k]] = val[k];
            StringBuilder r = new StringBuilder();
            for (int j = 0; j < n; ++j) {
                // Rounds to six decimals; whole values print without a fraction, so 2.0 prints as
                // "2" and 1.5 as "1.5".
                double v = Math.round(row[j] * 1e6) / 1e6;
                // Column 0 prints as a bare number and any other column j gets the suffix "v" + j,
                // so 4 at column 3 prints as "4v3".
                if (v != 0) r.append(r.length() > 0 ? " " : "").append(v == Math.rint(v) ? "" + (long) v : "" + v).append(j > 0 ? "v" + j : "");
            }
            s.append('[').append(r).append(']');
        }
        return s.toString();
    }

    /** The shape of e and the rows it gives as an unbounded constraint. */
    private static String rows(Model m, Expression e) {
        // New rows are numbered from the earlier row count m0, so only the rows of e are read
        // back.
        int m0 = m.getTask().getnumcon();
        m.constraint(e, Domain.unbounded());
        return Arrays.toString(e.getShape()) + rows(m, m0, m.getTask().getnumcon());
    }

    @Test
    void parametersAndUpdates() throws SolutionError {
        try (Model m = new Model("upd")) {
            // maximize 3 x0 + x1 with x in [0,3]^2 and 1 <= p x0 + x1 <= 4
            RangedVariable x = m.variable("x", 2, Domain.inRange(0.0, 3.0));
            Parameter p = m.parameter("p");
            p.setValue(2.0);
            RangedConstraint c = m.constraint("c", Expr.add(Expr.mul(p, x.index(0)), x.index(1)), Domain.inRange(1.0, 4.0));
            m.objective(ObjectiveSense.Maximize, Expr.dot(new double[] { 3, 1 }, x));
            m.solve(); // x0 gains 3/2 per unit of the row, x1 only 1: x = (2, 0), row dual 1.5, x1's reduced cost 1 - 1.5
            near(6, m.primalObjValue());
            near(new double[] { 2, 0 }, x.level());
            near(new double[] { 1.5 }, c.upperBoundCon().dual());
            near(new double[] { 0 }, c.lowerBoundCon().dual());
            // slice(1, 2) picks x1's lower-bound row.
            near(new double[] { -0.5 }, x.lowerBoundVar().slice(1, 2).dual());
            p.setValue(0.5);
            m.solve(); // x0 = 3 at its bound (reduced cost 3 - 0.5), x1 = 4 - 1.5
            near(11.5, m.primalObjValue());
            near(new double[] { 3, 2.5 }, x.level());
            near(new double[] { 2.5 }, x.upperBoundVar().pick(new int[] { 0 }).dual());
            // The update replaces the row's whole expression, which also drops the parameter term.
            c.update(Expr.add(x.index(0), x.index(1)));
            m.solve(); // x0 + x1 <= 4: x = (3, 1)
            near(10, m.primalObjValue());
            // Only x0's coefficient is replaced, giving -x0 + x1; x1 stops at its bound of 3 with
            // the row slack, and x0 drops to 0.
            m.updateObjective(Expr.mul(-1.0, x.index(0)), x.index(0));
            m.solve(); // -x0 + x1
            near(3, m.primalObjValue());
            near(new double[] { 0, 3 }, x.level());
        }
    }

    @Test
    void updatesCarryParameterCode() throws SolutionError {
        try (Model m = new Model("par")) {
            Variable x = m.variable("x", 3, Domain.inRange(0.0, 10.0)); // columns 1..3
            Parameter p = m.parameter("p", new int[] { 3 }, new int[][] { { 1 }, { 2 } }); // p = (0, p1, p2)
            p.setValue(new double[] { 0, 2, 4 });
            Constraint c = m.constraint("c", x, Domain.lessThan(4.0));
            // p0 is structurally zero, so row 0 of c becomes empty and rows 1 and 2 carry p1 and
            // p2.
            c.update(Expr.mulElm(p, x)); // a sparse parameterized expression
            assertEquals("[][2v2][4v3]", rows(m, 0, 3));
            // a partial update of rows next to parameterized ones; the coefficient of x2 is p2 + 4
            Constraint d = m.constraint("d", Expr.vstack(Expr.sum(x), x.index(0)), Domain.lessThan(100.0));
            // Restricted to x, row 0 becomes p1 x1 + (p2 + 4) x2 and row 1 becomes 2 x0 at column
            // 1.
            d.update(Expr.vstack(Expr.add(Expr.dot(p, x), Expr.mul(4.0, x.index(2))), Expr.mul(2.0, x.index(0))), x);
            m.objective(ObjectiveSense.Maximize, Expr.sum(x));
            // The objective over x is replaced by p1 x1 + (p2 + 3) x2, so x0's coefficient
            // disappears.
            m.updateObjective(Expr.add(Expr.dot(p, x), Expr.mul(3.0, x.index(2))), x);
            p.setValue(new double[] { 0, 1, 8 });
            assertEquals("[][1v2][8v3][1v2 12v3][2v1]", rows(m, 0, 5));
            m.solve(); // x1 <= 4, 8 x2 <= 4: 1*4 + 11*0.5
            near(9.5, m.primalObjValue());
            // With p = (0, 2, 1): 2 x1 <= 4 and x2 <= 4, giving 2*2 + (1+3)*4 = 20; row 0 of d,
            // 2*2 + 5*4 = 24, stays under 100.
            p.setValue(new double[] { 0, 2, 1 });
            m.solve(); // x1 <= 2, x2 <= 4: 2*2 + 4*4
            near(20, m.primalObjValue());

            assertThrows(UpdateError.class, () -> c.update(Expr.mul(2.0, x), x));
            assertThrows(UpdateError.class, () -> m.updateObjective(Expr.sum(x), x));
            // Expr.sum(x) is a scalar but c has three rows, so the shapes disagree; p has three
            // entries, so two values fail on length.
            assertThrows(DimensionError.class, () -> c.update(Expr.sum(x)));
            assertThrows(LengthError.class, () -> p.setValue(new double[] { 1, 2 }));
        }
    }

    @Test
    void expressionsAndMatrices() throws SolutionError {
        try (Model m = new Model("expr")) {
            Variable x = m.variable("x", 3); // columns 1..3
            Variable X = m.variable("X", new int[] { 2, 3 }); // columns 4..9, row-major
            Matrix A = Matrix.dense(new double[][] { { 1, 2, 3 }, { 4, 5, 6 } });
            // S holds 7 at (0,2) and 8 at (1,0).
            Matrix S = Matrix.sparse(2, 3, new int[] { 0, 1 }, new int[] { 2, 0 }, new double[] { 7, 8 });
            Expression Y = Expr.mulElm(S, X); // sparse: Y[0,2] = 7 v6, Y[1,0] = 8 v7
            Parameter p = m.parameter("p");
            p.setValue(10.0);
            Parameter P = m.parameter("P", 2, 3);
            P.setValue(new double[][] { { 1, 2, 3 }, { 4, 5, 6 } });
            NDSparseArray N = NDSparseArray.make(new int[] { 2, 3 }, new int[][] { { 0, 1 }, { 1, 2 } }, new double[] { 3, 4 });

            assertEquals("[3][1 -1v1][2 -1v2][3 -1v3]", rows(m, Expr.neg(Expr.sub(x, new double[] { 1, 2, 3 }))));
            // N adds the constant 3 to X[0,1] (column 5) and 4 to X[1,2] (column 9).
            assertEquals("[2, 3][1v4][3 1v5][1v6][1v7][1v8][4 1v9]", rows(m, Expr.add(N, X.asExpr())));
            assertEquals("[2][1v1 2v2 3v3][4v1 5v2 6v3]", rows(m, Expr.mul(A, x)));
            assertEquals("[2][7v3][8v1]", rows(m, Expr.mul(S, x.asExpr())));
            // S transposed has 8 at (0,1) and 7 at (2,0), so result row 0 is 8 times X's second
            // row (columns 7..9), row 1 is empty, and row 2 is 7 times X's first row.
            assertEquals("[3, 3][8v7][8v8][8v9][][][][7v4][7v5][7v6]", rows(m, Expr.mul(S.transpose(), X)));
            assertEquals("[2, 2][7v6][8v4][7v9][8v7]", rows(m, Expr.mul(X.asExpr(), S.transpose())));
            assertEquals("[2, 2][1v4 2v5 3v6][4v4 5v5 6v6][1v7 2v8 3v9][4v7 5v8 6v9]", rows(m, Expr.mul(X, A.transpose())));
            // Entry (i,j) is A[0,i] Y[0,j] + A[1,i] Y[1,j]; only Y[0,2] = 7v6 and Y[1,0] = 8v7
            // exist, so column 0 gets 8 * (4,5,6) and column 2 gets 7 * (1,2,3).
            assertEquals("[3, 3][32v7][][7v6][40v7][][14v6][48v7][][21v6]", rows(m, Expr.mul(A.transpose(), Y)));
            // p scales Y to 70v6 and 80v7; then 8 * 80 = 640 lands at (0,0) and 7 * 70 = 490 at
            // (2,2).
            assertEquals("[3, 3][640v7][][][][][][][][490v6]", rows(m, Expr.mul(S.transpose(), Expr.mul(p, Y))));
            // P[0,2] * 7 = 21 on column 6 and P[1,0] * 8 = 32 on column 7.
            assertEquals("[][21v6 32v7]", rows(m, Expr.dot(P, Y)));
            assertEquals("[2, 3][][3v5][][][][4v9]", rows(m, Expr.mulElm(N, X.asExpr())));
            // Row i is the dot product of A's row i with X's row i.
            assertEquals("[2][1v4 2v5 3v6][4v7 5v8 6v9]", rows(m, Expr.mulDiag(A, X.transpose())));
            assertEquals("[][7v6 8v7]", rows(m, Expr.dot(X.asExpr(), S)));
            assertEquals("[3, 2][1v1][2v1][1v2][2v2][1v3][2v3]", rows(m, Expr.outer(x.asExpr(), new double[] { 1, 2 })));
            assertEquals("[3][1v4 1v7][1v5 1v8][1v6 1v9]", rows(m, Expr.sum(X, 0)));
            assertEquals("[][7v6 8v7]", rows(m, Expr.sum(Y)));
            assertEquals("[3][1v1][1][1v3]", rows(m, Expr.vstack(x.index(0), 1.0, x.index(2))));
            // One stored element at flat position 2: constant 1 plus 3 times column 2; positions 0
            // and 1 give empty rows.
            assertEquals("[3][][][1 3v2]", rows(m, new Expr(new long[] { 0, 1 }, new long[] { 2 }, new double[] { 3 }, new double[] { 1 }, new int[] { 3 }, new long[] { 2 })));
            assertEquals("[3, 3][1v4][1v7][1v1][1v5][1v8][1v2][1v6][1v9][1v3]", rows(m, Expr.hstack(X.transpose(), Expr.reshape(x, 3, 1))));
            assertEquals("[3, 2][1v1][2v1][1v2][2v2][1v3][2v3]", rows(m, Expr.stack(1, x.asExpr(), Expr.mul(2.0, x))));
            assertEquals("[6][1v1][1v2][1v3][1v1][1v2][1v3]", rows(m, Expr.repeat(x, 2, 0)));
            assertEquals("[3, 2][1v4][1v5][1v6][1v7][1v8][1v9]", rows(m, Expr.reshape(X, 3, 2)));
            assertEquals("[6][][][7v6][8v7][][]", rows(m, Expr.flatten(Y)));
            assertEquals("[3, 2][1v4][1v7][1v5][1v8][1v6][1v9]", rows(m, Expr.transpose(X)));
            assertEquals("[3, 2][1v4][1v7][1v5][1v8][1v6][1v9]", rows(m, new ExprPermuteDims(new int[] { 1, 0 }, X.asExpr())));
            // New axis 0 is old axis 2, so Y[0,2] moves to [2,0,0] and Y[1,0] to [0,0,1].
            assertEquals("[3, 1, 2][][8v7][][][7v6][]", rows(m, new ExprPermuteDims(new int[] { 2, 0, 1 }, Expr.reshape(Y, new int[] { 1, 2, 3 }))));
            assertEquals("[2, 3][7v6][8v7]", rows(m, Expr.condense(Y))); // only the stored elements remain
            assertEquals("[][1v9]", rows(m, X.index(1, 2).asExpr()));
            assertEquals("[2, 2][1v5][1v6][1v8][1v9]", rows(m, X.slice(new int[] { 0, 1 }, new int[] { 2, 3 }).asExpr()));
            assertEquals("[2][1v7][1v6]", rows(m, X.pick(new int[][] { { 1, 0 }, { 0, 2 } }).asExpr()));
            assertEquals("[1, 2][2v7][2v8]", rows(m, Expr.mul(2.0, X).slice(new int[] { 1, 0 }, new int[] { 2, 2 })));
            assertEquals("[2][2v9][2v4]", rows(m, Expr.mul(2.0, X).pick(new int[][] { { 1, 2 }, { 0, 0 } })));
            assertEquals("[][6 1v1]", rows(m, Expr.add(P.index(new int[] { 1, 2 }), x.index(0).asExpr())));
            Expression twoEach = Expr.mulElm(S, Expr.add(X.asExpr(), Expr.reshape(Expr.repeat(x, 2, 0), 2, 3)));
            // The repeated and reshaped x has rows (x0, x1, x2) twice, so S keeps 7(X02 + x2) and
            // 8(X10 + x0); adding 10 X gives 7v3 17v6 and 8v1 18v7, and 10 times each other entry.
            assertEquals("[2, 3][10v4][10v5][7v3 17v6][8v1 18v7][10v8][10v9]", rows(m, Expr.add(new Expression[] { Expr.mul(p, X.asExpr()), twoEach })));
            // no stored element meets a parameter nonzero on the diagonal
            Parameter Q = m.parameter("Q", new int[] { 3, 2 }, new int[][] { { 0, 0 } });
            // Diagonal entry i is the sum over k of Q[i,k] Y[k,i].
            assertEquals("[3][][][]", rows(m, Expr.mulDiag(Q, Y)));
            assertEquals("[2][][]", rows(m, Expr.mulDiag(Y, Q)));
            // Z' keeps Z02 at (2,0) and Z11 at (1,1): packed positions 3 and 2
            Variable Z = m.variable("Z", new int[] { 3, 3 }, Domain.unbounded().sparse(new int[][] { { 0, 2 }, { 1, 1 } })); // columns 10, 11
            assertEquals("[2][1v11][1v10]", rows(m, Z.transpose().tril().pick(new int[] { 2, 3 }).asExpr()));
        }
        try (Model m = new Model("views")) {
            Variable X = m.variable("X", new int[] { 2, 3 }, Domain.greaterThan(0.0));
            Constraint c = m.constraint("c", X, Domain.lessThan(new double[][] { { 1, 2, 3 }, { 11, 12, 13 } }));
            m.objective(ObjectiveSense.Maximize, Expr.sum(X));
            m.solve();
            // Maximising the sum pushes each entry to its upper bound, and each bound row has dual
            // 1 because each objective coefficient is 1.
            near(new double[] { 13 }, c.index(new int[] { 1, 2 }).level());
            near(new double[] { 2, 3, 12, 13 }, c.slice(new int[] { 0, 1 }, new int[] { 2, 3 }).level());
            near(new double[] { 1 }, c.index(new int[] { 0, 0 }).dual());
        }
    }

    @Test
    void expressionErrors() {
        try (Model m = new Model("err")) {
            Variable x = m.variable("x", 3);
            Variable X = m.variable("X", new int[] { 2, 3 });
            Matrix A = Matrix.dense(new double[][] { { 1, 2, 3 }, { 4, 5, 6 } });
            Constraint c = m.constraint(x, Domain.lessThan(1.0));
            // Each call combines operands whose shapes cannot match, for example a length-3 vector
            // with a 2 x 3 variable.
            for (org.junit.jupiter.api.function.Executable f : new org.junit.jupiter.api.function.Executable[] {
                    () -> Expr.add(x, X.asExpr()),
                    () -> Expr.mul(A, X),
                    () -> Expr.mul(X, A),
                    () -> Expr.mulElm(A, x.asExpr()),
                    () -> Expr.mulDiag(A, X.asExpr()),
                    () -> Expr.dot(x.asExpr(), new double[] { 1, 2 }),
                    () -> Expr.outer(X.asExpr(), new double[] { 1, 2 }),
                    () -> Expr.vstack(X.asExpr(), x.asExpr()),
                    () -> Expr.repeat(x, 2, 2),
                    () -> m.constraint(x, Domain.lessThan(new double[] { 1, 2 })) })
                assertThrows(DimensionError.class, f);
            // Six elements cannot be reshaped to 4 x 2 = 8; the second call gives one index for
            // two values.
            assertThrows(LengthError.class, () -> Expr.reshape(X, 4, 2));
            assertThrows(LengthError.class, () -> NDSparseArray.make(new int[] { 2, 2 }, new int[][] { { 0, 1 } }, new double[] { 1, 2 }));
            // Each index reaches 3 along an axis of length 3 or fewer, one past its last valid
            // position.
            for (org.junit.jupiter.api.function.Executable f : new org.junit.jupiter.api.function.Executable[] {
                    () -> x.index(3),
                    () -> X.pick(new int[][] { { 0, 3 } }),
                    () -> x.asExpr().pick(new int[] { 3 }),
                    () -> X.asExpr().slice(new int[] { 0, 0 }, new int[] { 3, 1 }),
                    () -> c.index(3),
                    () -> NDSparseArray.make(new int[] { 2, 2 }, new int[][] { { 0, 2 } }, new double[] { 1 }) })
                assertThrows(IndexError.class, f);
            // A slice whose start exceeds its end is a SliceError rather than an IndexError.
            assertThrows(SliceError.class, () -> x.asExpr().slice(2, 1));
            assertThrows(SliceError.class, () -> c.slice(2, 1));
        }
    }

    @Test
    void sparseTripletTools() {
        assertEquals(4, CommonTools.binarySearch(new int[] { 0, 1, 2, 3, 4, 5, 6 }, 4));
        // [[1,2],[0,3]] stored by rows; its transpose by rows is (0,0,1) (1,0,2) (1,1,3)
        int[][] ti = new int[1][], tj = new int[1][];
        long[][] li = new long[1][], lj = new long[1][];
        double[][] tc = new double[1][], lc = new double[1][];
        // The int and long overloads must produce identical transposed triplets, sorted by row.
        CommonTools.transposeTriplets(new int[] { 0, 0, 1 }, new int[] { 0, 1, 1 }, new double[] { 1, 2, 3 }, ti, tj, tc, 3, 2, 2);
        CommonTools.transposeTriplets(new int[] { 0, 0, 1 }, new int[] { 0, 1, 1 }, new double[] { 1, 2, 3 }, li, lj, lc, 3, 2, 2);
        assertEquals("[0, 1, 1][0, 0, 1][1.0, 2.0, 3.0]", Arrays.toString(ti[0]) + Arrays.toString(tj[0]) + Arrays.toString(tc[0]));
        assertEquals("[0, 1, 1][0, 0, 1][1.0, 2.0, 3.0]", Arrays.toString(li[0]) + Arrays.toString(lj[0]) + Arrays.toString(lc[0]));
        // one column of three rows; (0,0) stands twice and is summed
        CommonTools.tripletSort(new int[] { 2, 0, 1, 0 }, new int[] { 0, 0, 0, 0 }, new double[] { 1, 2, 3, 4 }, ti, tj, tc, 4, 3, 1);
        // Entries come out sorted by row, and the two (0,0) entries are summed: 2 + 4 = 6.
        assertEquals("[0, 1, 2][0, 0, 0][6.0, 3.0, 1.0]", Arrays.toString(ti[0]) + Arrays.toString(tj[0]) + Arrays.toString(tc[0]));
    }
}
