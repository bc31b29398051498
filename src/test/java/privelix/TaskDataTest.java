/*
 * Checks the task's data model without solving. The data covered includes bounds, the objective,
 * and the constraint matrix read by row, column, slice and triplet, as well as quadratic terms,
 * cones and the problem type they imply. Other tests cover removal and copying, parameters set by
 * enum and by name, and names given singly, in lists or generated from a pattern. The rest check
 * the errors raised for bad indices, bad values and a disposed task. small builds its 2 x 3 matrix
 * by row, by column and by single entry, so the later reads also check that the three put forms
 * combine.
 */
package privelix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TaskDataTest {
    private static final double INF = Double.POSITIVE_INFINITY;

    private static void code(rescode want, Runnable r) {
        // The Error escapes run() unchecked, and its code field is compared with the expected
        // rescode.
        assertEquals(want, assertThrows(Error.class, r::run).code);
    }

    private static double qij(Task t, int i, int j) {
        double[] q = new double[1];
        // The single out slot receives the Q entry at (i, j).
        t.getqobjij(i, j, q);
        return q[0];
    }

    /** 2 x 3: rows [1 0 2], [0 3 4]. */
    private static Task small() {
        Task t = new Task();
        t.appendvars(3);
        t.appendcons(2);
        // Row 0 gets (0,2) = 2 and (0,0) = 1, given in unsorted order.
        t.putarow(0, new int[] { 2, 0 }, new double[] { 2, 1 });
        // Column 1 gets (1,1) = 3, then putaij adds (1,2) = 4.
        t.putacol(1, new int[] { 1 }, new double[] { 3 });
        t.putaij(1, 2, 4);
        return t;
    }

    @Test
    void linearDataComesBackInEveryForm() {
        try (Task t = small()) {
            boundkey[] bk = new boundkey[3];
            double[] bl = new double[3], bu = new double[3];
            t.getvarboundslice(0, 3, bk, bl, bu);
            assertArrayEquals(new boundkey[] { boundkey.fx, boundkey.fx, boundkey.fx }, bk);   // appended fixed at 0
            assertArrayEquals(new double[] { 0, 0, 0 }, bu);
            double[] b = { 1, 2, 3 };                      // one array for both sides: the key picks the side
            t.putvarboundlist(new int[] { 0, 1, 2 }, new boundkey[] { boundkey.lo, boundkey.up, boundkey.fr }, b, b);
            t.getvarboundslice(0, 3, bk, bl, bu);
            // lo with b = 1 sets only the lower side, up with 2 sets only the upper, and fr
            // ignores both, leaving them infinite.
            assertArrayEquals(new double[] { 1, -INF, -INF }, bl);
            assertArrayEquals(new double[] { INF, 2, INF }, bu);
            // Both constraints become ranges [-1, 5]; the slice end 2 is exclusive.
            t.putconboundsliceconst(0, 2, boundkey.ra, -1, 5);
            t.chgconbound(1, 0, 0, 0);                     // drop the upper side: ra -> lo
            t.getconboundslice(1, 2, bk, bl, bu);
            assertEquals(boundkey.lo, bk[0]);
            assertEquals(-1, bl[0]);
            assertEquals(INF, bu[0]);

            t.putclist(new int[] { 2, 0 }, new double[] { 7, 5 });
            t.putcj(1, 6);
            t.putcfix(0.5);
            t.putobjsense(objsense.maximize);
            double[] c = new double[3];
            t.getc(c);
            // putclist set c2 = 7 and c0 = 5, and putcj filled c1 = 6.
            assertArrayEquals(new double[] { 5, 6, 7 }, c);
            assertEquals(0.5, t.getcfix());
            assertEquals(objsense.maximize, t.getobjsense());

            int[] nz = new int[1], sub = new int[2];
            double[] val = new double[2];
            // nz receives the row's count, and sub and val come back sorted by column.
            t.getarow(1, nz, sub, val);
            assertArrayEquals(new int[] { 1, 2 }, sub);
            assertArrayEquals(new double[] { 3, 4 }, val);
            t.getacol(2, nz, sub, val);
            assertArrayEquals(new int[] { 0, 1 }, sub);
            assertArrayEquals(new double[] { 2, 4 }, val);
            long[] pb = new long[3], pe = new long[3];
            int[] s4 = new int[4];
            double[] v4 = new double[4];
            // pb and pe give each column's start and end in s4 and v4: column 0 holds [0, 1),
            // column 1 holds [1, 2), and column 2 holds [2, 4) with values 2 and 4.
            t.getacolslice(0, 3, pb, pe, s4, v4);
            assertArrayEquals(new long[] { 0, 1, 2 }, pb);
            assertArrayEquals(new long[] { 1, 2, 4 }, pe);
            assertArrayEquals(new double[] { 1, 3, 2, 4 }, v4);
            int[] ti = new int[4], tj = new int[4];
            // The triplets come back ordered by row, then by column.
            t.getatrip(ti, tj, v4);
            assertArrayEquals(new int[] { 0, 0, 1, 1 }, ti);
            assertArrayEquals(new int[] { 0, 2, 1, 2 }, tj);
            // Counts nonzeros in rows [0, 2) and columns [2, 3), which are the two entries of
            // column 2.
            assertEquals(2, t.getapiecenumnz(0, 2, 2, 3));

            t.putatruncatetol(1e-3);                       // a put within the tolerance removes the entry
            t.putaijlist(new int[] { 0, 1 }, new int[] { 0, 1 }, new double[] { 1e-4, 8 });
            // There were 4 entries before the put. The value 1e-4 at (0,0) is under 1e-3 and
            // removes the 1 there, while 8 replaces 3 at (1,1), leaving 3.
            assertEquals(3, t.getnumanz());
            assertEquals(8, t.getaij(1, 1));
            assertEquals(0, t.getaij(0, 0));
        }
    }

    @Test
    void quadraticConesAndProblemType() {
        try (Task t = small()) {
            assertEquals(problemtype.lo, t.getprobtype());
            t.putqobj(new int[] { 0, 1, 1 }, new int[] { 0, 0, 0 }, new double[] { 2, 1, 0.5 });   // repeats are summed
            // The entry stored at (1,0) is read back through (0,1), so reads are symmetric: 1 +
            // 0.5 = 1.5.
            assertEquals(1.5, qij(t, 0, 1));
            assertEquals(problemtype.qo, t.getprobtype());
            t.putqobj(new int[] { 2 }, new int[] { 2 }, new double[] { 4 });                        // replaces the whole Q
            assertEquals(1, t.getnumqobjnz());
            // Constraint 1 gets the quadratic term (2,1) = 3, which makes the task quadratically
            // constrained.
            t.putqconk(1, new int[] { 2 }, new int[] { 1 }, new double[] { 3 });
            int[] qi = new int[1], qj = new int[1];
            double[] qv = new double[1];
            // The returned count is the number of quadratic entries in constraint 1.
            assertEquals(1, t.getqconk(1, qi, qj, qv));
            assertEquals(2, qi[0]);
            assertEquals(problemtype.qcqo, t.getprobtype());
            // Single entries must lie in the lower triangle, and (0,1) lies above it.
            code(rescode.err_qobj_upper_triangle, () -> t.putqobjij(0, 1, 1));

            // Empty puts clear both quadratic parts, so only the cone below decides the type.
            t.putqobj(new int[0], new int[0], new double[0]);
            t.putqcon(new int[0], new int[0], new int[0], new double[0]);
            // Two members starting at variable 0, as getcone confirms with the members 0 and 1.
            t.appendconeseq(conetype.quad, 0, 2, 0);
            assertEquals(problemtype.conic, t.getprobtype());
            conetype[] ct = new conetype[1];
            double[] par = new double[1];
            int[] nm = new int[1], mem = new int[2];
            t.getcone(0, ct, par, nm, mem);
            assertEquals(conetype.quad, ct[0]);
            assertArrayEquals(new int[] { 0, 1 }, mem);
            // Variable 1 already belongs to cone 0, and the test expects a variable to be refused
            // a second cone.
            code(rescode.err_cone_overlap_append, () -> t.appendcone(conetype.quad, 0, new int[] { 1, 2 }));
            // A variable that is a cone member cannot be removed.
            code(rescode.err_remove_cone_variable, () -> t.removevars(new int[] { 1 }));
        }
    }

    @Test
    void removeReindexesAndCloneIsIndependent() {
        try (Task t = small()) {
            // Q gets (2,0) = 1 and (2,2) = 2; removing variable 0 must drop the first entry and
            // move the second.
            t.putqobj(new int[] { 2, 2 }, new int[] { 0, 2 }, new double[] { 1, 2 });
            t.putvarname(2, "z");
            // c is built from t, and the checks on c show that the removals below change only t.
            try (Task c = new Task(t)) {
                t.removevars(new int[] { 0 });
                t.removecons(new int[] { 0 });
                assertEquals(2, t.getnumvar());
                assertEquals(1, t.getnumcon());
                assertEquals(4, t.getaij(0, 1));            // old (1,2)
                assertEquals(2, qij(t, 1, 1));         // old (2,2); (2,0) is gone
                assertEquals(1, t.getnumqobjnz());
                // z moves from index 2 to index 1, and the call returns that index.
                assertEquals(1, t.getvarnameindex("z", new int[1]));
                assertEquals(3, c.getnumvar());
                assertEquals(2, c.getaij(0, 2));
                assertEquals("z", c.getvarname(2));
            }
        }
    }

    @Test
    void parametersByEnumAndByName() {
        try (Task t = new Task()) {
            // The defaults the test expects are log level 10, relative gap 1e-8 and -1 for the
            // time limit.
            assertEquals(10, t.getintparam(iparam.log));
            assertEquals(1e-8, t.getdouparam(dparam.intpnt_co_tol_rel_gap));
            assertEquals(-1, t.getdouparam(dparam.optimizer_max_time));
            t.putintparam(iparam.log, 0);
            t.putnaintparam("MSK_IPAR_LOG_INTPNT", 3);
            t.putnadouparam("MSK_IPAR_NUM_THREADS", 4.0);     // an integer parameter given as a double
            t.putnadouparam("MSK_DPAR_MIO_MAX_TIME", 2.5);
            // Symbolic values given by name are stored as integers, which read back below as 4 and
            // 0.
            t.putparam("MSK_IPAR_OPTIMIZER", "MSK_OPTIMIZER_INTPNT");
            // Parameter names are accepted in lower case.
            t.putparam("msk_ipar_presolve_use", "MSK_OFF");
            t.putnastrparam("MSK_SPAR_STAT_NAME", "run1");
            assertEquals(0, t.getintparam(iparam.log));
            assertEquals(3, t.getintparam(iparam.log_intpnt));
            assertEquals(4, t.getintparam(iparam.num_threads));
            assertEquals(2.5, t.getdouparam(dparam.mio_max_time));
            assertEquals(4, t.getintparam(iparam.optimizer));
            assertEquals(0, t.getintparam(iparam.presolve_use));
            assertEquals("run1", t.getstrparam(sparam.stat_name, new int[1]));
            iparam[] ip = new iparam[1];
            t.isintparname("MSK_IPAR_LOG_EXPAND", ip);
            assertEquals(iparam.log_expand, ip[0]);
            StringBuffer name = new StringBuffer();
            t.getparamname(parametertype.dou_type, dparam.mio_tol_rel_gap.value, name);
            assertEquals("MSK_DPAR_MIO_TOL_REL_GAP", name.toString());
            // An unknown name fails with err_param_name, while through putnadouparam the error is
            // the double-specific one.
            code(rescode.err_param_name, () -> t.putparam("MSK_IPAR_NO_SUCH", "1"));
            code(rescode.err_param_name_dou, () -> t.putnadouparam("MSK_DPAR_NO_SUCH", 1));
            // A non-numeric string for a double parameter fails on the value, not on the name.
            code(rescode.err_param_value_str, () -> t.putparam("MSK_DPAR_MIO_MAX_TIME", "soon"));
            // A double parameter's name is not accepted as an integer name.
            code(rescode.err_param_name_int, () -> t.isintparname("MSK_DPAR_MIO_MAX_TIME", ip));
            // setdefaults resets the parameters, so log is back at 10.
            t.setdefaults();
            assertEquals(10, t.getintparam(iparam.log));
        }
    }

    @Test
    void namesGivenOneByOneInListsAndGenerated() {
        try (Task t = small()) {
            // Variables 0 and 2 are named, the second with a non-ASCII character; variable 1 stays
            // unnamed and reads back as an empty string.
            t.putvarnamelist(new int[] { 0, 2 }, new String[] { "x", "y\u00e9" });
            assertEquals("y\u00e9", t.getvarname(2));
            assertEquals("", t.getvarname(1));
            int[] asgn = new int[1];
            // The call returns index 2, and asgn[0] = 1 marks the name as found; for an unknown
            // name asgn[0] is 0.
            assertEquals(2, t.getvarnameindex("y\u00e9", asgn));
            assertEquals(1, asgn[0]);
            t.getvarnameindex("none", asgn);
            assertEquals(0, asgn[0]);
            t.puttaskname("task");
            t.putobjname("profit");
            assertEquals("task", t.gettaskname());
            assertEquals("profit", t.getobjname());

            // Positions 0, 1, 3 of a 2 x 2 shape; axis 1 has the names a, b.
            t.generatevarnames(new int[] { 2, 1, 0 }, "v[%0,%1]", new int[] { 2, 2 }, new long[] { 0, 1, 3 },
                               new int[] { 1 }, new String[] { "a", "b" });
            // Positions run row-major over the 2 x 2 shape: 0 is (0,0), 1 is (0,1) and 3 is (1,1).
            // Axis 1 prints a or b, and the positions go to variables 2, 1 and 0 in order.
            assertEquals("v[0,a]", t.getvarname(2));
            assertEquals("v[0,b]", t.getvarname(1));
            assertEquals("v[1,b]", t.getvarname(0));
            // With no sparsity and no axis names, constraints 0 and 1 take positions 0 and 1 of
            // the one-axis shape, giving c[0] and c[1].
            t.generateconnames(new int[] { 0, 1 }, "c[%0]", new int[] { 2 }, null, null, null);
            assertEquals("c[1]", t.getconname(1));
            assertEquals(1, t.getconnameindex("c[1]", asgn));
            // The shape has one axis, so %1 refers to an axis that does not exist.
            code(rescode.err_format_string, () -> t.generateconnames(new int[] { 0 }, "c[%1]", new int[] { 2 }, null, null, null));
        }
    }

    @Test
    void indicesOutOfRangeAndReleasedTaskFail() {
        Task t = small();
        // Index 3 equals the variable count, one past the last.
        code(rescode.err_index_is_too_large, () -> t.putvarbound(3, boundkey.fr, 0, 0));
        code(rescode.err_index_is_too_small, () -> t.putcj(-1, 1));
        code(rescode.err_index_is_too_large, () -> t.putarow(0, new int[] { 3 }, new double[] { 1 }));
        code(rescode.err_index_is_too_large, () -> t.getconbound(2, new boundkey[1], new double[1], new double[1]));
        // The slice [1, 4) runs past the three variables.
        code(rescode.err_index_is_too_large, () -> t.putcslice(1, 4, new double[3]));
        code(rescode.err_index_is_too_large, () -> t.getvarname(5));
        // Q index 3 is out of range for three variables.
        code(rescode.err_inv_qobj_subi, () -> t.putqobj(new int[] { 3 }, new int[] { 0 }, new double[] { 1 }));
        code(rescode.err_upper_bound_is_a_nan, () -> t.putconbound(0, boundkey.ra, 0, Double.NaN));
        assertEquals(1, t.getaij(0, 0));                   // failed puts leave the data unchanged
        // After dispose, a call such as getnumvar fails with err_null_task.
        t.dispose();
        code(rescode.err_null_task, t::getnumvar);
    }
}
