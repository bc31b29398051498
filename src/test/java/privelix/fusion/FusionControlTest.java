/*
 * Exercises the Model wrapper's control over its solver task: parameter setting and checking, log
 * and callback handlers, stopping a solve, solution statuses and infeasibility certificates,
 * export, cloning, disposal, remote and batch solving, and licence settings. Several tests build
 * the small LP from lp, whose optimum is known in closed form, so solver results are compared
 * against fixed numbers through near. Settings made through the Model are often read back from the
 * Task returned by getTask, which shows they reached the task before any solve. Models are
 * released by try-with-resources or by explicit dispose calls.
 */
package privelix.fusion;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import privelix.callbackcode;
import privelix.dinfitem;
import privelix.dparam;
import privelix.iparam;
import privelix.sparam;

class FusionControlTest {
    /**
     * Endpoint given both to solve(server, ...) and to optserverHost, and read back from the
     * task's remote host string parameter.
     */
    private static final String SERVER = "http://localhost:30080";

    /**
     * Tolerance is absolute below 1 and relative above it: want = 2000 allows an error of 2e-3,
     * while want = 0.5 allows 1e-6.
     */
    private static void near(double want, double got) {
        assertEquals(want, got, 1e-6 * Math.max(1, Math.abs(want)));
    }

    /** maximize x0 + 2 x1, x0 + x1 <= cap, x >= 0: optimum 2 cap at x = (0, cap). */
    private static Model lp(double cap) {
        Model m = new Model("lp");
        Variable x = m.variable("x", 2, Domain.greaterThan(0.0));
        // Expr.sum folds the two variables into one row, so the task has exactly two nonzeros,
        // which is the value rdNumanz reports later.
        m.constraint("c", Expr.sum(x), Domain.lessThan(cap));
        m.objective(ObjectiveSense.Maximize, Expr.dot(new double[] { 1, 2 }, x));
        return m;
    }

    /**
     * Adapts a lambda over numeric callback codes to the Progress interface; the lambda's result
     * becomes the callback's return value, and every lambda here returns 0.
     */
    private static privelix.Progress progress(java.util.function.IntUnaryOperator f) {
        return new privelix.Progress() { public int progress(callbackcode c) { return f.applyAsInt(c.value); } };
    }

    @Test
    void solverControl() {
        try (Model m = lp(1)) {
            // Camel-case names map onto task parameters, and a string value such as "intpnt" is
            // resolved to its symbolic constant, as the three reads below confirm.
            m.setSolverParam("numThreads", 2);
            m.setSolverParam("intpntCoTolRelGap", 1e-9);
            m.setSolverParam("optimizer", "intpnt");
            privelix.Task t = m.getTask();
            assertEquals(2, t.getintparam(iparam.num_threads));
            assertEquals(1e-9, t.getdouparam(dparam.intpnt_co_tol_rel_gap));
            assertEquals(privelix.Val.optimizer_intpnt, t.getintparam(iparam.optimizer));
            StringWriter log = new StringWriter();
            m.setLogHandler(log);
            List<Integer> codes = new ArrayList<>();
            // One-element array so the anonymous callback can write a value the test reads after
            // the solve.
            double[] last = new double[1];
            m.setCallbackHandler(progress(c -> { codes.add(c); return 0; }));
            m.setDataCallbackHandler(new privelix.DataCallback() {
                public int callback(callbackcode c, double[] d, int[] i, long[] l) {
                    // The double info array is indexed by the info item's numeric value; only
                    // interior-point calls update the captured objective.
                    if (c == callbackcode.intpnt) last[0] = d[dinfitem.intpnt_primal_obj.value];
                    return 0;
                }
            });
            // dataReport writes through the log handler installed above, so its text is already in
            // the StringWriter.
            m.dataReport();
            assertTrue(log.toString().contains("Constraints"));
            m.solve();
            near(2, m.primalObjValue());
            near(1, m.getVariable("x").level()[1]);
            assertEquals(callbackcode.begin_optimizer.value, codes.get(0));
            assertTrue(codes.contains(callbackcode.intpnt.value));
            near(2, last[0]);
            near(2, m.getSolverDoubleInfo("intpntPrimalObj"));
            // One intpnt progress call per interior-point iteration: the count of such codes
            // equals the iteration counter.
            assertEquals(m.getSolverIntInfo("intpntIter"), codes.stream().filter(c -> c == callbackcode.intpnt.value).count());
            assertEquals(2, m.getSolverLIntInfo("rdNumanz"));
            assertTrue(log.toString().contains("OPTIMAL"));
        }
    }

    @Test
    void breakSolverStopsTheSolve() throws InterruptedException {
        try (Model m = lp(1)) {
            int[] calls = { 0 };
            // From the user's callback: the next progress call stops the solve.
            m.setCallbackHandler(progress(c -> {
                // Breaks on the second interior-point call, so the solve ends after exactly 2
                // iterations with the user-callback termination code and no usable solution.
                if (c == callbackcode.intpnt.value && ++calls[0] == 2) m.breakSolver();
                return 0;
            }));
            m.solve();
            assertEquals(2, m.getSolverIntInfo("intpntIter"));
            assertEquals(privelix.rescode.trm_user_callback.value, m.getSolverIntInfo("optimizeResponse"));
            assertEquals(SolutionStatus.Unknown, m.getPrimalSolutionStatus());
            assertThrows(SolutionError.class, () -> m.getVariable("x").level());
            // From another thread while the solve waits; the next solve starts afresh.
            m.setCallbackHandler(progress(c -> {
                if (c != callbackcode.intpnt.value) return 0;
                // The helper thread is joined before the callback returns, so the break is
                // recorded before the solver's next check; the solve then stops after 1 iteration.
                Thread th = new Thread(m::breakSolver);
                th.start();
                try { th.join(); } catch (InterruptedException e) { throw new RuntimeException(e); }
                return 0;
            }));
            m.solve();
            assertEquals(1, m.getSolverIntInfo("intpntIter"));
            // With the handler cleared, the following solve reaches Optimal, showing the earlier
            // break does not linger.
            m.setCallbackHandler(null);
            m.solve();
            assertEquals(SolutionStatus.Optimal, m.getPrimalSolutionStatus());
        }
    }

    @Test
    void infeasibleModelGivesACertificate() {
        // x >= 0, x <= -1: a Farkas certificate has y_c = -s_x < 0.
        try (Model m = new Model()) {
            Variable x = m.variable("x", 1, Domain.greaterThan(0.0));
            Constraint c = m.constraint("c", x, Domain.lessThan(-1.0));
            m.objective(ObjectiveSense.Minimize, Expr.sum(x));
            m.solve();
            assertEquals(ProblemStatus.PrimalInfeasible, m.getProblemStatus());
            // The primal side has no solution while the dual side holds a certificate, so reads on
            // either side fail until the accepted status is changed.
            assertEquals(SolutionStatus.Undefined, m.getPrimalSolutionStatus());
            assertEquals(SolutionStatus.Certificate, m.getDualSolutionStatus());
            assertThrows(SolutionError.class, x::level);
            assertThrows(SolutionError.class, c::dual);
            m.acceptedSolutionStatus(AccSolutionStatus.Certificate);
            assertEquals(AccSolutionStatus.Certificate, m.getAcceptedSolutionStatus());
            double y = c.dual()[0];
            assertTrue(y < 0);
            // The certificate satisfies y_c = -s_x: for y = -1 the variable's dual is 1.
            near(-y, x.dual()[0]);
            // Accepting certificates does not help the primal level, whose status is Undefined
            // rather than Certificate.
            assertThrows(SolutionError.class, x::level);
            // Choosing the interior solution explicitly gives the same certificate signs.
            m.selectedSolution(SolutionType.Interior);
            y = c.dual()[0];
            assertTrue(y < 0);
            near(-y, x.dual()[0]);
        }
    }

    @Test
    void writeCloneAndNames(@TempDir Path dir) throws java.io.IOException {
        Model m = lp(1);
        Path f = dir.resolve("m.opf");
        m.writeTask(f.toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.writeTaskStream("ptf", out);
        // Stream export in the named format writes indexed element names such as x[1].
        assertTrue(out.toString().contains("'x[1]'"));
        // A bare Task reads the written file and solves it independently, confirming the file
        // carries the whole model; it is disposed by hand because it is not try-managed.
        privelix.Task t = new privelix.Task();
        t.readdata(f.toString());
        t.optimize();
        double[] obj = new double[1];
        t.getprimalobj(privelix.soltype.itr, obj);
        near(2, obj[0]);
        t.dispose();
        // The scalar constraint c is written with an empty index list.
        assertTrue(Files.readString(f).contains("'c[]'"));

        m.solve();
        // The clone owns a separate task and separate Variable objects, found again by name.
        Model c = m.clone();
        assertNotSame(m.getTask(), c.getTask());
        Variable cx = c.getVariable("x");
        assertNotSame(m.getVariable("x"), cx);
        // Only the clone gains x1 <= 0.5; the spare capacity goes to x0, giving 0.5 + 2 * 0.5 =
        // 1.5.
        c.constraint(cx.index(1), Domain.lessThan(0.5));
        c.solve();
        near(1.5, c.primalObjValue());
        // dispose clears the task, and a second dispose is accepted without error.
        m.dispose();
        assertNull(m.getTask());
        m.dispose();
        // The clone still solves after the original is gone, so it does not depend on the
        // original's task.
        c.solve();
        near(0.5, c.getVariable("x").level()[0]);
        assertTrue(c.hasVariable("x") && c.hasConstraint("c"));
        c.dispose();
    }

    @Test
    void remoteAndBatchSolve() {
        try (Model r = lp(1); Model h = lp(2)) {
            r.solve(SERVER, "");
            near(2, r.primalObjValue());
            near(1, r.getVariable("x").level()[1]);
            // optserverHost stores the host as the task's remote host string parameter.
            h.optserverHost(SERVER);
            assertEquals(SERVER, h.getTask().getstrparam(sparam.remote_optserver_host, new int[1]));
            h.solve();
            near(4, h.primalObjValue());
        }
        Model[] ms = { lp(1), lp(3), lp(5) };
        SolverStatus[] st = Model.solveBatch(false, -1, 2, ms);
        for (int i = 0; i < 3; i++) {
            assertEquals(SolverStatus.OK, st[i]);
            // lp(cap) has optimum 2 cap, so caps 1, 3 and 5 give 2, 6 and 10, which is 2(2i+1).
            near(2 * (2 * i + 1), ms[i].primalObjValue());
            ms[i].dispose();
        }
    }

    @Test
    void licenceSettingsReachTheEnvironment() {
        Model.putlicensepath("/nonexistent/privelix.lic");
        Model.putlicensewait(false);
        // An array of 21 entries passes the length check; 3 entries are rejected.
        Model.putlicensecode(new int[21]);
        // The environment's own checks answer.
        assertThrows(privelix.ArrayLengthException.class, () -> Model.putlicensecode(new int[3]));
        assertThrows(NullPointerException.class, () -> Model.putlicensepath(null));
        try (privelix.Env env = new privelix.Env()) {
            // With the licence path set to a missing file and waiting turned off, checkout raises
            // an Error that carries the license-server response code.
            privelix.Error e = assertThrows(privelix.Error.class, () -> env.checkoutlicense(privelix.feature.pts));
            assertEquals(privelix.rescode.err_license_server, e.code);
        }
    }

    @Test
    void parameterRules() {
        try (Model m = new Model()) {
            privelix.Task t = m.getTask();
            m.setSolverParam("intpntMaxIterations", 77.0);     // an integer parameter from a whole double
            // String values are parsed by the parameter's type: "3" as an integer, "off" as a
            // symbolic value stored as 0, and "12.5" as a double.
            m.setSolverParam("numThreads", "3");
            m.setSolverParam("presolveUse", "off");
            m.setSolverParam("optimizerMaxTime", "12.5");
            assertEquals(77, t.getintparam(iparam.intpnt_max_iterations));
            assertEquals(3, t.getintparam(iparam.num_threads));
            assertEquals(0, t.getintparam(iparam.presolve_use));
            assertEquals(12.5, t.getdouparam(dparam.optimizer_max_time));
            // Each entry breaks one rule: unknown name, wrong case, a negative or fractional
            // integer, a non-numeric string, a value above the range, an out-of-range tolerance,
            // an unknown symbol, and an integer given to a symbolic parameter.
            Object[][] bad = { { "noSuch", 1 }, { "NumThreads", 1 }, { "numThreads", -1 }, { "numThreads", 2.5 },
                    { "numThreads", "abc" }, { "mtSpincount", 1000000001 }, { "intpntCoTolRelGap", 2.0 },
                    { "intpntCoTolRelGap", "x" }, { "optimizer", "bogus" }, { "presolveUse", 1 } };
            for (Object[] b : bad) {
                String k = (String) b[0];
                ParameterError e = assertThrows(ParameterError.class, () -> {
                    // The value's boxed type picks the setSolverParam overload.
                    if (b[1] instanceof Integer) m.setSolverParam(k, (Integer) b[1]);
                    else if (b[1] instanceof Double) m.setSolverParam(k, (Double) b[1]);
                    else m.setSolverParam(k, (String) b[1]);
                }, k);
                // Unrecognised names give a message containing "Unknown"; for other failures the
                // message names the parameter.
                assertTrue(e.getMessage().contains(k.equals("noSuch") || k.equals("NumThreads") ? "Unknown" : k));
            }
            // Rejected settings leave the earlier value of 3 in place.
            assertEquals(3, t.getintparam(iparam.num_threads));
            // An info item asked for through the wrong-typed accessor raises NameError.
            assertThrows(NameError.class, () -> m.getSolverDoubleInfo("intpntIter"));
            assertThrows(NameError.class, () -> m.getSolverIntInfo("optimizerTime"));
            assertThrows(NameError.class, () -> m.getSolverLIntInfo("intpntIter"));
        }
    }

    @Test
    void lookupsAndMissingSolutions() {
        try (Model m = lp(1)) {
            Variable z = m.variable("z", Domain.inQCone(2));
            Constraint q = m.constraint("q", z, Domain.inQCone());
            assertSame(q, m.getConstraint("q"));
            assertSame(z, m.getVariable("z"));
            assertFalse(m.hasVariable("y"));
            assertFalse(m.hasConstraint("d"));
            // Lookups of missing names return null rather than throwing.
            assertNull(m.getVariable("y"));
            assertNull(m.getConstraint("d"));
            assertThrows(SolutionError.class, m::primalObjValue);   // not solved yet
            assertEquals(SolutionStatus.Undefined, m.getPrimalSolutionStatus());
            m.solve();
            // A continuous model has no integer solution, so selecting it makes level throw and
            // the problem status Unknown.
            m.selectedSolution(SolutionType.Integer);
            assertThrows(SolutionError.class, () -> m.getVariable("x").level());
            assertEquals(ProblemStatus.Unknown, m.getProblemStatus());
        }
        SolutionStruct grown = new SolutionStruct(0, 0, 0, 0, 0); // a solution of an empty task
        // Resizing an all-empty solution allocates arrays of the requested sizes, as the lengths
        // below show.
        grown.resize(2, 1, 1, 1, 3);
        assertEquals(3, grown.accx.length);
        assertEquals(2, grown.accptr.length);
    }

    @Test
    void cloneKeepsSemidefiniteBlocks() {
        // Two 2x2 blocks, read after a solve; then one more block in the model and in a clone.
        try (Model m = new Model()) {
            Variable x = m.variable("X", 2, 2, Domain.inPSDCone());
            // Fixes the sum of one diagonal entry from each block to 2 and minimises that same
            // sum, so the optimum is 2.
            m.constraint(Expr.add(x.index(0, 0, 0), x.index(1, 1, 1)), Domain.equalsTo(2.0));
            m.objective(ObjectiveSense.Minimize, Expr.add(x.index(0, 0, 0), x.index(1, 1, 1)));
            m.solve();
            x.level();
            Model c = m.clone();
            for (Model k : new Model[] { m, c }) {
                // Y00 is fixed at 3 and Y11 only enters the minimised objective, so the objective
                // stays 2; the original and the clone must agree.
                Variable kx = k.getVariable("X"), y = k.variable("Y", Domain.inPSDCone(2));
                k.constraint(y.index(0, 0), Domain.equalsTo(3.0));
                k.objective(ObjectiveSense.Minimize, Expr.add(Expr.add(kx.index(0, 0, 0), kx.index(1, 1, 1)), y.index(1, 1)));
                k.solve();
                near(2, k.primalObjValue());
                near(3, y.level()[0]);
            }
            c.dispose();
        }
    }
}
