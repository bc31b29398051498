/*
 * Checks the dense and sparse linear algebra that an Env provides without a Task, all on
 * column-major arrays with hand-computed results. It also checks the static code and version
 * lookups, the log stream and the licence calls. Each Env is closed with try-with-resources, while
 * getcodedesc and getversion are called without one.
 */
package privelix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EnvTest {
    /**
     * Relative tolerance with a floor at 1e-6; the message names the index that fails.
     */
    private static void near(double[] want, double[] got) {
        for (int i = 0; i < want.length; i++) assertEquals(want[i], got[i], 1e-6 * Math.max(1, Math.abs(want[i])), "entry " + i);
    }

    @Test
    void denseAlgebra() {
        try (Env env = new Env()) {
            double[] y = { 1, 1, 1 }, xty = new double[1];
            // y = 2 * (1, 2, 3) + (1, 1, 1) = (3, 5, 7), written into y in place.
            env.axpy(3, 2, new double[] { 1, 2, 3 }, y);
            near(new double[] { 3, 5, 7 }, y);
            env.dot(3, new double[] { 1, 2, 3 }, new double[] { 4, 5, 6 }, xty);
            assertEquals(32, xty[0], 1e-9);
            double[] a = { 1, 4, 2, 5, 3, 6 };                 // [[1,2,3],[4,5,6]] by columns
            double[] v = new double[2], w = { 1, 1, 1 };
            // With beta 0, v = A (1, 1, 1), the row sums 6 and 15.
            env.gemv(transpose.no, 2, 3, 1, a, new double[] { 1, 1, 1 }, 0, v);
            near(new double[] { 6, 15 }, v);
            // w = A^T (1, 2) + 2 w = (9, 12, 15) + (2, 2, 2).
            env.gemv(transpose.yes, 2, 3, 1, a, new double[] { 1, 2 }, 2, w);
            near(new double[] { 11, 14, 17 }, w);
            double[] p = { 1, 3, 2, 4 }, q = { 5, 7, 6, 8 }, c = new double[4];
            // p and q are [[1,2],[3,4]] and [[5,6],[7,8]]; the product [[19,22],[43,50]] is read
            // back by columns.
            env.gemm(transpose.no, transpose.no, 2, 2, 2, 1, p, q, 0, c);
            near(new double[] { 19, 43, 22, 50 }, c);
            // P^T Q = [[26,30],[38,44]], stored by columns.
            env.gemm(transpose.yes, transpose.no, 2, 2, 2, 1, p, q, 0, c);
            near(new double[] { 26, 38, 30, 44 }, c);
            double[] s = new double[4];
            env.syrk(uplo.lo, transpose.no, 2, 2, 1, p, 0, s);   // lower triangle of A A^T only
            // P P^T = [[5,11],[11,25]]; with uplo.lo only the lower triangle is written, so slot 2
            // keeps its zero.
            near(new double[] { 5, 11, 0, 25 }, s);
        }
    }

    @Test
    void factorizationsAndEigenvalues() {
        try (Env env = new Env()) {
            double[] a = { 4, 2, 2, 3 };
            env.potrf(uplo.lo, 2, a);
            // L = [[2,0],[1,sqrt 2]], since sqrt(3 - 1) = sqrt 2; the upper slot at index 2 keeps
            // the input value 2.
            near(new double[] { 2, 1, 2, Math.sqrt(2) }, a);
            // [[1,2],[2,1]] has eigenvalues -1 and 3, so it is not positive definite.
            Error e = assertThrows(Error.class, () -> env.potrf(uplo.up, 2, new double[] { 1, 2, 2, 1 }));
            assertEquals(rescode.err_lau_not_positive_definite, e.code);
            double[] w = new double[2], m = { 2, 1, 1, 2 };
            env.syeig(uplo.up, 2, m, w);
            near(new double[] { 1, 3 }, w);
            // Also overwrites m with unit eigenvectors: (1,-1)/sqrt 2 for 1 and (1,1)/sqrt 2 for
            // 3, each up to sign.
            env.syevd(uplo.lo, 2, m, w);
            near(new double[] { 1, 3 }, w);
            double r = Math.sqrt(0.5);
            near(new double[] { r, r, r, r }, new double[] { Math.abs(m[0]), Math.abs(m[1]), Math.abs(m[2]), Math.abs(m[3]) });
            // Signs cannot be fixed, so the check is the sign pattern: opposite signs in column 0,
            // equal signs in column 1.
            assertTrue(m[0] * m[1] < 0 && m[2] * m[3] > 0);
        }
    }

    @Test
    void sparseCholeskyAndSolve() {
        try (Env env = new Env()) {
            // Lower triangle of [[4,2,0],[2,5,1],[0,1,3]] by columns.
            int[][] perm = new int[1][], lnzc = new int[1][], lsubc = new int[1][];
            double[][] diag = new double[1][], lvalc = new double[1][];
            long[][] lptrc = new long[1][]; long[] len = new long[1];
            // Column j has anzc[j] entries starting at aptrc[j], with row indices in asubc; perm,
            // diag, lnzc, lptrc, len, lsubc and lvalc are filled as outputs.
            env.computesparsecholesky(3, -1, 1e-12, new int[] { 2, 2, 1 }, new long[] { 0, 2, 4 }, new int[] { 0, 1, 1, 2, 2 },
                    new double[] { 4, 2, 5, 1, 3 }, perm, diag, lnzc, lptrc, len, lsubc, lvalc);
            assertArrayEquals(new int[] { 0, 1, 2 }, perm[0]);
            // diag holds the pivot perturbations, all zero for this positive definite matrix.
            near(new double[] { 0, 0, 0 }, diag[0]);
            assertEquals(5, len[0]);
            // l00 = 2, l10 = 1, l11 = sqrt(5 - 1) = 2, l21 = 1/2, l22 = sqrt(3 - 0.25).
            near(new double[] { 2, 1, 2, 0.5, Math.sqrt(2.75) }, lvalc[0]);
            double[] b = { 6, 8, 4 };                           // A (1,1,1)
            env.sparsetriangularsolvedense(transpose.no, lnzc[0], lptrc[0], lsubc[0], lvalc[0], b);
            // Solving with L and then with L^T, in place, recovers x from b = A x.
            env.sparsetriangularsolvedense(transpose.yes, lnzc[0], lptrc[0], lsubc[0], lvalc[0], b);
            near(new double[] { 1, 1, 1 }, b);
            // Singular [[1,1],[1,1]]: the second pivot is raised to tol.
            env.computesparsecholesky(2, -1, 1e-6, new int[] { 2, 1 }, new long[] { 0, 2 }, new int[] { 0, 1, 1 },
                    new double[] { 1, 1, 1 }, perm, diag, lnzc, lptrc, len, lsubc, lvalc);
            near(new double[] { 0, 1e-6 }, diag[0]);
            // The pivot 1 - 1 = 0 is raised to 1e-6, so l11 = sqrt(1e-6) = 1e-3, and the raise is
            // recorded in diag.
            near(new double[] { 1, 1, 1e-3 }, lvalc[0]);
        }
    }

    @Test
    void codesVersionIntroAndLicences() {
        StringBuffer sym = new StringBuffer(), desc = new StringBuffer();
        // Fills the two buffers with the code's symbolic name and its description.
        Env.getcodedesc(rescode.err_license_server, sym, desc);
        assertEquals("ERR_LICENSE_SERVER", sym.toString());
        assertEquals("Error: license server", desc.toString());
        int[] ma = new int[1], mi = new int[1], re = new int[1];
        Env.getversion(ma, mi, re);
        assertArrayEquals(new int[] { 10, 2 }, new int[] { ma[0], mi[0] });
        try (Env env = new Env()) {
            StringBuilder log = new StringBuilder();
            env.set_Stream(streamtype.log, new Stream() { public void stream(String s) { log.append(s); } });
            env.echointro(1);
            assertTrue(log.toString().contains("10.2"));
            env.putlicensewait(1);
            env.checkinall();
            // In this environment both licence calls fail with the same code, after putlicensewait
            // and checkinall.
            assertEquals(rescode.err_license_server, assertThrows(Error.class, () -> env.checkoutlicense(feature.pts)).code);
            assertEquals(rescode.err_license_server, assertThrows(Error.class, () -> env.expirylicenses(new long[1])).code);
        }
    }
}
