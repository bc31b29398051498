/*
 * Checks how a Task stores the data of conic models: the affine expression rows F x + g, cone
 * domains, affine conic constraints (ACCs) built from domains and expression rows, disjunctive
 * constraints (DJCs), sparse symmetric matrices, and the semidefinite terms barA, barC and barF
 * that refer to them by index. Each test builds a small model, reads it back through the getters,
 * and then triggers one error per argument rule through code(), which expects an Error with a
 * given rescode. Domains and symmetric matrices must be appended before anything can refer to them
 * by their returned index.
 */
package privelix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConicDataTest {
    /**
     * Takes an Executable so the lambda may call methods that throw checked exceptions; it passes
     * only if an Error is thrown and its code field equals want.
     */
    private static void code(rescode want, org.junit.jupiter.api.function.Executable f) {
        assertEquals(want, assertThrows(Error.class, f).code);
    }

    @Test
    void affineExpressions() {
        try (Task t = new Task()) {
            t.appendvars(3);
            t.appendafes(3);
            t.putafefentry(0, 0, 1.5);
            t.putafefrow(1, new int[] { 2, 0 }, new double[] { 3, -1 });
            // Adds (2,1) = 4 and (2,2) = 5, giving 1 + 2 + 2 = 5 nonzeros in F.
            t.putafefentrylist(new long[] { 2, 2 }, new int[] { 1, 2 }, new double[] { 4, 5 });
            assertEquals(5, t.getafefnumnz());
            // Removes (0,0) = 1.5 and (1,0) = -1 and leaves only (2,0) = 7 in column 0.
            t.putafefcol(0, new long[] { 2 }, new double[] { 7 });    // replaces column 0
            long[] r = new long[4]; int[] c = new int[4]; double[] v = new double[4];
            t.getafeftrip(r, c, v);
            // Triplets come back sorted by row, then column: (1,2) = 3, then (2,0), (2,1), (2,2).
            assertArrayEquals(new long[] { 1, 2, 2, 2 }, r);
            assertArrayEquals(new int[] { 2, 0, 1, 2 }, c);
            assertArrayEquals(new double[] { 3, 7, 4, 5 }, v);
            t.emptyafefcol(1);
            // After column 1 and row 1 are emptied, row 2 keeps only (2,0) = 7 and (2,2) = 5.
            t.emptyafefrowlist(new long[] { 1 });
            int[] nz = new int[1], sub = new int[3]; double[] val = new double[3];
            t.getafefrow(2, nz, sub, val);
            assertEquals(2, nz[0]);
            // Only the first nz entries of sub and val are defined; the arrays were sized for
            // three.
            assertArrayEquals(new int[] { 0, 2 }, java.util.Arrays.copyOf(sub, 2));
            assertArrayEquals(new double[] { 7, 5 }, java.util.Arrays.copyOf(val, 2));

            t.putafegslice(0, 3, new double[] { 1, 2, 3 });
            // Later writes override: g0 = 1 becomes -1 and g2 = 3 becomes 9, and g1 is then set to
            // 4.
            t.putafeglist(new long[] { 0, 2 }, new double[] { -1, 9 });
            t.putafeg(1, 4);
            double[] g = new double[2];
            // The slice runs from 1 up to but not including 3, so it holds g1 and g2.
            t.getafegslice(1, 3, g);
            assertArrayEquals(new double[] { 4, 9 }, g);

            // Rows 0 to 2 exist, so row 3 is out of range.
            code(rescode.err_afe_invalid_index, () -> t.putafefentry(3, 0, 1));
            // Only variables 0 to 2 exist, so column 3 is rejected with a different code than a
            // bad row.
            code(rescode.err_index_is_too_large, () -> t.putafefentry(0, 3, 1));
            // A column may appear only once within one row.
            code(rescode.err_duplicate_fij, () -> t.putafefrow(0, new int[] { 1, 1 }, new double[] { 1, 2 }));
            // The slice end 4 lies beyond the three rows.
            code(rescode.err_afe_invalid_index, () -> t.getafegslice(2, 4, new double[2]));
        }
    }

    @Test
    void domains() {
        try (Task t = new Task()) {
            // Indices are handed out in append order: q = 0, p = 1, s = 2, e = 3. The power cone's
            // alpha array has length 2, which becomes nleft.
            long q = t.appendquadraticconedomain(3), p = t.appendprimalpowerconedomain(3, new double[] { 1, 2 });
            // 6 is the size of the scaled lower triangle of a 3 x 3 matrix, 3*4/2; the dual
            // exponential cone always has dimension 3.
            long s = t.appendsvecpsdconedomain(6), e = t.appenddualexpconedomain();
            t.appendrzerodomain(0);
            // The zero-dimensional domain is still counted, as index 4.
            assertEquals(5, t.getnumdomain());
            assertEquals(domaintype.quadratic_cone, t.getdomaintype(q));
            assertEquals(domaintype.svec_psd_cone, t.getdomaintype(s));
            assertEquals(3, t.getdomainn(e));
            long[] n = new long[1], nleft = new long[1];
            double[] alpha = new double[2];
            t.getpowerdomaininfo(p, n, nleft);
            t.getpowerdomainalpha(p, alpha);
            assertEquals(3, n[0]);
            assertEquals(2, nleft[0]);
            assertArrayEquals(new double[] { 1, 2 }, alpha);
            t.putdomainname(q, "cone");
            assertEquals("cone", t.getdomainname(q));

            // 4 is not of the form k(k+1)/2 (1, 3, 6, 10, ...), so it is not the size of any
            // triangle.
            code(rescode.err_domain_dimension_psd, () -> t.appendsvecpsdconedomain(4));
            code(rescode.err_domain_dimension, () -> t.appendrquadraticconedomain(1));
            code(rescode.err_domain_power_negative_alpha, () -> t.appenddualpowerconedomain(3, new double[] { -1, 1 }));
            // nleft = 2 (the alpha length) cannot exceed the dimension 1.
            code(rescode.err_domain_power_nleft, () -> t.appendprimalpowerconedomain(1, new double[] { 1, 1 }));
            code(rescode.err_not_power_domain, () -> t.getpowerdomaininfo(q, n, nleft));
            // Only domains 0 to 4 exist.
            code(rescode.err_domain_invalid_index, () -> t.getdomaintype(5));
        }
    }

    @Test
    void affineConicConstraints() {
        try (Task t = new Task()) {
            t.appendvars(2);
            t.appendafes(4);
            // F has (0,0) = 1, (1,1) = 1 and (2,0) = 2, so rows 0 to 2 carry x0, x1 and 2 x0.
            t.putafefentrylist(new long[] { 0, 1, 2 }, new int[] { 0, 1, 0 }, new double[] { 1, 1, 2 });
            t.putafeglist(new long[] { 2, 3 }, new double[] { 1, 5 });
            long q = t.appendquadraticconedomain(3), r = t.appendrplusdomain(1);
            // The afe list is consumed domain by domain: q takes afes 3, 0 and 1, and r takes afe
            // 2. b holds one shift per ACC row in the same order.
            t.appendaccs(new long[] { q, r }, new long[] { 3, 0, 1, 2 }, new double[] { 0, 0, 0, 0.5 });
            assertEquals(2, t.getnumacc());
            long[] dom = new long[2], afe = new long[4]; double[] b = new double[4];
            t.getaccs(dom, afe, b);
            assertArrayEquals(new long[] { q, r }, dom);
            assertArrayEquals(new long[] { 3, 0, 1, 2 }, afe);
            assertArrayEquals(new double[] { 0, 0, 0, 0.5 }, b);
            // F and g of the ACC rows stacked: rows are afes 3, 0, 1, 2; g minus b.
            long[] fr = new long[3]; int[] fc = new int[3]; double[] fv = new double[3], g = new double[4];
            assertEquals(3, t.getaccfnumnz());
            t.getaccftrip(fr, fc, fv);
            // ACC row 0 is afe 3, which has no F entries, so the stacked rows start at 1.
            assertArrayEquals(new long[] { 1, 2, 3 }, fr);
            assertArrayEquals(new int[] { 0, 1, 0 }, fc);
            assertArrayEquals(new double[] { 1, 1, 2 }, fv);
            t.getaccgvector(g);
            // afe 3: 5 - 0 = 5; afes 0 and 1: 0; afe 2: 1 - 0.5 = 0.5.
            assertArrayEquals(new double[] { 5, 0, 0, 0.5 }, g);

            // Sets entry 2 of ACC 0's b, which belongs to afe 1, to 3.
            t.putaccbj(0, 2, 3);
            t.putaccb(1, new double[] { 2 });
            double[] b0 = new double[3];
            t.getaccb(0, b0);
            assertArrayEquals(new double[] { 0, 0, 3 }, b0);
            double[] b1 = new double[1];
            t.getaccb(1, b1);
            assertEquals(2, b1[0]);
            // Redefines ACC 1 with domain q over afes 0, 1 and 2, so its size grows from 1 to 3; a
            // null b is passed.
            t.putacc(1, q, new long[] { 0, 1, 2 }, null);
            assertEquals(3, t.getaccn(1));
            assertEquals(q, t.getaccdomain(1));
            t.putacclist(new long[] { 0, 1 }, new long[] { r, r }, new long[] { 3, 2 }, null);
            // Both ACCs now use the one-dimensional domain r, so the total is 1 + 1.
            assertEquals(2, t.getaccntot());

            t.putaccname(0, "k");
            assertEquals("k", t.getaccname(0));
            // %0 is replaced by the index in the first dimension, of size 2, so ACC 1 is named
            // c[1].
            t.generateaccnames(new long[] { 0, 1 }, "c[%0]", new int[] { 2 }, null, null, null);
            assertEquals("c[1]", t.getaccname(1));

            // q needs three afes but only two are given.
            code(rescode.err_acc_afe_domain_mismatch, () -> t.appendaccs(new long[] { q }, new long[] { 0, 1 }, null));
            code(rescode.err_afe_invalid_index, () -> t.putacc(0, r, new long[] { 9 }, null));
            // ACC 0 now has dimension 1 under r, so entry 1 does not exist.
            code(rescode.err_acc_invalid_entry_index, () -> t.putaccbj(0, 1, 1));
            // Only ACCs 0 and 1 exist.
            code(rescode.err_acc_invalid_index, () -> t.getaccn(2));
        }
    }

    @Test
    void disjunctiveConstraints() {
        try (Task t = new Task()) {
            t.appendvars(1);
            t.appendafes(4);
            // Both domains have dimension 1, so each uses exactly one afe.
            long z = t.appendrzerodomain(1), p = t.appendrplusdomain(1);
            t.appenddjcs(2);
            // Term sizes {2, 1} split the three domains into two terms: (z on afe 0, p on afe 1),
            // then (z on afe 2). The b array shifts each afe in order.
            t.putdjc(0, new long[] { z, p, z }, new long[] { 0, 1, 2 }, new double[] { 1, 0, 2 }, new long[] { 2, 1 });
            // Defines DJC 1 over the range [1, 2) with one term holding p on afe 3. The null b
            // reads back as 0 below; the last two arrays give term sizes and term counts per DJC.
            t.putdjcslice(1, 2, new long[] { p }, new long[] { 3 }, null, new long[] { 1 }, new long[] { 1 });
            assertEquals(3, t.getdjcnumdomain(0));
            assertEquals(2, t.getdjcnumterm(0));
            assertEquals(4, t.getdjcnumafetot());
            assertEquals(3, t.getdjcnumtermtot());
            long[] dom = new long[4], afe = new long[4], ts = new long[3], nt = new long[2];
            double[] b = new double[4];
            t.getdjcs(dom, afe, b, ts, nt);
            assertArrayEquals(new long[] { z, p, z, p }, dom);
            assertArrayEquals(new long[] { 0, 1, 2, 3 }, afe);
            assertArrayEquals(new double[] { 1, 0, 2, 0 }, b);
            // Term sizes from both DJCs are concatenated: 2 and 1 from DJC 0, then 1 from DJC 1.
            assertArrayEquals(new long[] { 2, 1, 1 }, ts);
            assertArrayEquals(new long[] { 2, 1 }, nt);
            t.putdjcname(1, "or");
            assertEquals("or", t.getdjcname(1));

            // A term of size 2 needs two domains, but only one is listed.
            code(rescode.err_djc_domain_termsize_mismatch, () -> t.putdjc(0, new long[] { z }, new long[] { 0 }, null, new long[] { 2 }));
            // Domain z has dimension 1, but two afes are given.
            code(rescode.err_djc_afe_domain_mismatch, () -> t.putdjc(0, new long[] { z }, new long[] { 0, 1 }, null, new long[] { 1 }));
            // The term count 2 does not match the single term size that is listed.
            code(rescode.err_djc_total_num_terms_mismatch, () -> t.putdjcslice(1, 2, new long[] { p }, new long[] { 3 }, null, new long[] { 1 }, new long[] { 2 }));
            // Only DJCs 0 and 1 exist.
            code(rescode.err_djc_invalid_index, () -> t.getdjcnumafe(2));
        }
    }

    @Test
    void symmetricMatricesBarAAndBarC() {
        try (Task t = new Task()) {
            t.appendcons(1);
            t.appendbarvars(new int[] { 2, 3 });
            // Entries are lower triangular as (row, column): (0,0) = 1 and (1,0) = 0.5. The return
            // is the matrix index, here 0.
            long e0 = t.appendsparsesymmat(2, new int[] { 0, 1 }, new int[] { 0, 0 }, new double[] { 1, 0.5 });
            long[] idx = new long[2];
            // Appends two matrices with one nonzero each: a 2 x 2 with (1,1) = 2 and a 3 x 3 with
            // (2,0) = 3. Their indices, 1 and 2, are written into idx.
            t.appendsparsesymmatlist(new int[] { 2, 3 }, new long[] { 1, 1 }, new int[] { 1, 2 }, new int[] { 1, 0 }, new double[] { 2, 3 }, idx);
            assertArrayEquals(new long[] { 1, 2 }, idx);
            int[] dim = new int[1]; long[] nz = new long[1]; symmattype[] st = new symmattype[1];
            t.getsymmatinfo(2, dim, nz, st);
            assertEquals(3, dim[0]);
            assertEquals(1, nz[0]);
            int[] si = new int[2], sj = new int[2]; double[] sv = new double[2];
            t.getsparsesymmat(e0, si, sj, sv);
            assertArrayEquals(new int[] { 0, 1 }, si);
            assertArrayEquals(new double[] { 1, 0.5 }, sv);

            // barA(0,0) = 2 E0 - E1, barA(0,1) from a block triplet.
            t.putbaraij(0, 0, new long[] { e0, 1 }, new double[] { 2, -1 });
            // Adds barA(0,1) directly as the single block element (2,0) = 4 without a stored
            // matrix.
            t.putbarablocktriplet(new int[] { 0 }, new int[] { 1 }, new int[] { 2 }, new int[] { 0 }, new double[] { 4 });
            // Counts nonempty (i, j) pairs, not matrix elements.
            assertEquals(2, t.getnumbaranz());
            long[] len = new long[1], pos = new long[2];
            t.getbarasparsity(len, pos);
            int[] i = new int[1], j = new int[1];
            long[] sub = new long[2]; double[] w = new double[2];
            // Returns the number of terms in the entry at pos[0], here the two weighted matrices.
            assertEquals(2, t.getbaraidx(pos[0], i, j, sub, w));
            assertArrayEquals(new long[] { 0, 1 }, sub);
            assertArrayEquals(new double[] { 2, -1 }, w);
            t.getbaraidxij(pos[1], i, j);
            assertEquals(1, j[0]);
            int n = (int) t.getnumbarablocktriplets();
            int[] bi = new int[n], bj = new int[n], bk = new int[n], bl = new int[n]; double[] bv = new double[n];
            // Expands every entry into elements: 2*E0 gives (0,0) = 2 and (1,0) = 1, -1*E1 gives
            // (1,1) = -2, and the block triplet adds (2,0) = 4 on barvar 1.
            assertEquals(4, t.getbarablocktriplet(bi, bj, bk, bl, bv));
            assertArrayEquals(new int[] { 0, 0, 0, 1 }, bj);
            assertArrayEquals(new int[] { 0, 1, 1, 2 }, bk);
            assertArrayEquals(new int[] { 0, 0, 1, 0 }, bl);
            assertArrayEquals(new double[] { 2, 1, -2, 4 }, bv);
            t.putbaraij(0, 1, new long[0], new double[0]);    // an empty entry is removed
            // Replaces all of row 0 with the single entry barA(0,1) = 0.5 * E2 (ptrb 0 to ptre 1),
            // which also drops barA(0,0).
            t.putbararowlist(new int[] { 0 }, new long[] { 0 }, new long[] { 1 }, new int[] { 1 }, new long[] { 1 }, new long[] { 2 }, new double[] { 0.5 });
            assertEquals(1, t.getnumbaranz());
            t.getbarasparsity(len, pos);
            t.getbaraidxij(pos[0], i, j);
            assertEquals(1, j[0]);

            // 3 * E1, whose only element is (1,1) = 2, becomes the block element 6.
            t.putbarcj(0, new long[] { 1 }, new double[] { 3 });
            t.putbarcblocktriplet(new int[] { 1 }, new int[] { 1 }, new int[] { 1 }, new double[] { 0.5 });
            assertEquals(2, t.getnumbarcnz());
            int[] cj = new int[2], ck = new int[2], cl = new int[2]; double[] cv = new double[2];
            assertEquals(2, t.getbarcblocktriplet(cj, ck, cl, cv));
            assertArrayEquals(new int[] { 0, 1 }, cj);
            assertArrayEquals(new double[] { 6, 0.5 }, cv);

            t.putbarvarname(1, "Y");
            assertEquals(1, t.getbarvarnameindex("Y", new int[1]));
            t.removebarvars(new int[] { 0 });
            assertEquals(1, t.getnumbarvar());
            // The remaining barvar was index 1, of dimension 3; it is now index 0.
            assertEquals(3, t.getdimbarvarj(0));
            t.getbarasparsity(len, pos);
            t.getbaraidxij(pos[0], i, j);
            // barA's entry has been renumbered from barvar 1 to 0, and barC's entry on the removed
            // barvar is gone.
            assertEquals(0, j[0]);
            assertEquals(1, t.getnumbarcnz());

            // (0,1) lies above the diagonal.
            code(rescode.err_sym_mat_not_lower_tringular, () -> t.appendsparsesymmat(2, new int[] { 0 }, new int[] { 1 }, new double[] { 1 }));
            // Barvar 0 is now 3 x 3, while E0 is 2 x 2.
            code(rescode.err_mismatching_dimension, () -> t.putbaraij(0, 0, new long[] { e0 }, new double[] { 1 }));
            // Only constraint 0 exists.
            code(rescode.err_index_is_too_large, () -> t.putbaraij(1, 0, new long[] { 2 }, new double[] { 1 }));
            // 5 is not an entry index that getbarasparsity returned.
            code(rescode.err_invalid_idx, () -> t.getbaraidxinfo(5));
        }
    }

    @Test
    void barF() {
        try (Task t = new Task()) {
            t.appendafes(2);
            t.appendbarvars(new int[] { 2 });
            long e0 = t.appendsparsesymmat(2, new int[] { 0, 1 }, new int[] { 0, 0 }, new double[] { 1, 0.5 });
            // barF(0,0) = 2 * E0, which expands to (0,0) = 2 and (1,0) = 1.
            t.putafebarfentry(0, 0, new long[] { e0 }, new double[] { 2 });
            // afe 1 gets the single block element (1,1) = 3 on barvar 0.
            t.putafebarfblocktriplet(new long[] { 1 }, new int[] { 0 }, new int[] { 1 }, new int[] { 1 }, new double[] { 3 });
            int[] ne = new int[1], bj = new int[1]; long[] nt = new long[1], ptr = new long[1], num = new long[1], ti = new long[1];
            double[] tw = new double[1];
            t.getafebarfrowinfo(0, ne, nt);
            assertEquals(1, ne[0]);
            // The outputs are barvar indices, per-entry offsets and term counts, then matrix
            // indices and weights.
            t.getafebarfrow(0, bj, ptr, num, ti, tw);
            assertEquals(e0, ti[0]);
            assertEquals(2, tw[0]);
            long[] a = new long[3]; int[] j = new int[3], k = new int[3], l = new int[3]; double[] v = new double[3];
            assertEquals(3, t.getafebarfblocktriplet(a, j, k, l, v));
            assertArrayEquals(new long[] { 0, 0, 1 }, a);
            assertArrayEquals(new double[] { 2, 1, 3 }, v);
            // ACC rows: afe 1 then afe 0.
            t.appendaccs(new long[] { t.appendrdomain(2) }, new long[] { 1, 0 }, null);
            // Rows are numbered by their position in the ACC: afe 1's element goes to row 0, and
            // afe 0's two elements go to row 1.
            assertEquals(3, t.getaccbarfblocktriplet(a, j, k, l, v));
            assertArrayEquals(new long[] { 0, 1, 1 }, a);
            assertArrayEquals(new double[] { 3, 2, 1 }, v);
            // Replaces afe 1's row with -1 * E0, giving two elements.
            t.putafebarfrow(1, new int[] { 0 }, new long[] { 1 }, new long[] { 0 }, new long[] { e0 }, new double[] { -1 });
            t.emptyafebarfrow(0);
            // afe 1's two elements remain after afe 0's row is emptied.
            assertEquals(2, t.getafebarfnumblocktriplets());
            assertEquals(0, t.getafebarfnumrowentries(0));

            // Only barvar 0 exists.
            code(rescode.err_index_is_too_large, () -> t.putafebarfentry(0, 1, new long[] { e0 }, new double[] { 1 }));
            // Element (k, l) = (0, 1) lies above the diagonal.
            code(rescode.err_upper_triangle, () -> t.putafebarfblocktriplet(new long[] { 0 }, new int[] { 0 }, new int[] { 0 }, new int[] { 1 }, new double[] { 1 }));
        }
    }
}
