/*
 * Exercises solving on a remote server: a synchronous remote optimize, an asynchronous cycle of
 * submit, poll and fetch, stopping a submitted job, and several tasks solved in one batch call.
 * Every case uses the two-variable LP from lp, whose optimum is the smaller of the two costs, so
 * each expected objective follows directly from the costs passed in.
 */
package privelix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RemoteTest {
    /** minimize c0 x + c1 y subject to x + y >= 1, x, y >= 0: optimum min(c0, c1). */
    private static Task lp(double c0, double c1) {
        Task t = new Task();
        t.appendvars(2); t.appendcons(1);
        t.putvarbound(0, boundkey.lo, 0, Double.POSITIVE_INFINITY); t.putvarbound(1, boundkey.lo, 0, Double.POSITIVE_INFINITY);
        t.putcj(0, c0); t.putcj(1, c1);
        t.putarow(0, new int[] { 0, 1 }, new double[] { 1, 1 }); t.putconbound(0, boundkey.lo, 1, Double.POSITIVE_INFINITY);
        return t;
    }

    @Test
    void remoteSolve() {
        Task t = lp(1, 2);
        t.putoptserverhost("http://solve.example:30080");
        rescode[] trm = new rescode[1];
        // The empty string is passed as the access token, and trm receives the termination code of
        // the remote solve.
        t.optimizermt("http://solve.example:30080", "", trm);
        assertEquals(rescode.ok, trm[0]);
        assertEquals(1.0, t.getprimalobj(soltype.itr), 1e-6);
    }

    @Test
    void asyncRound() throws InterruptedException {
        Task t = lp(3, 2);
        String token = t.asyncoptimize("http://solve.example:30080", "");
        rescode[] resp = new rescode[1], trm = new rescode[1];
        // Polls every 10 ms for up to 1000 rounds, about 10 s, until asyncpoll reports that the
        // job is done.
        for (int k = 0; k < 1000 && !t.asyncpoll("http://solve.example:30080", "", token, resp, trm); k++) Thread.sleep(10);
        // Fetching the result loads the solution into t, which is why the objective is then read
        // from t.
        assertTrue(t.asyncgetresult("http://solve.example:30080", "", token, resp, trm));
        assertEquals(rescode.ok, resp[0]);
        assertEquals(rescode.ok, trm[0]);
        // The costs are 3 and 2, so y = 1 gives 2.
        assertEquals(2.0, t.getprimalobj(soltype.itr), 1e-6);
    }

    @Test
    void stopEndsTheJobAndUnknownTokensFail() {
        Task t = lp(1, 1);
        String token = t.asyncoptimize("http://solve.example:30080", "");
        t.asyncstop("http://solve.example:30080", "", token);
        rescode[] resp = new rescode[1], trm = new rescode[1];
        // After asyncstop the token is expected to be unknown to the server, so polling fails.
        assertEquals(rescode.err_server_token, assertThrows(Error.class, () -> t.asyncpoll("http://solve.example:30080", "", token, resp, trm)).code);
        assertEquals(rescode.err_server_token, assertThrows(Error.class, () -> t.asyncgetresult("http://solve.example:30080", "", "nosuchjob", resp, trm)).code);
    }

    @Test
    void batch() {
        try (Env env = new Env()) {
            Task[] tasks = { lp(1, 2), lp(5, 4), lp(-1, 3) };
            tasks[2].putvarbound(0, boundkey.ra, 0, 2);          // optimum -2 at x = 2
            rescode[] trm = new rescode[3], rc = new rescode[3];
            // trm and rc receive one termination code and one response code per task, in task
            // order.
            env.optimizebatch(false, -1, 2, tasks, trm, rc);
            // min(1, 2) = 1, min(5, 4) = 4, and -2 for the third task.
            double[] want = { 1, 4, -2 };
            for (int i = 0; i < 3; i++) {
                assertEquals(rescode.ok, trm[i]);
                assertEquals(rescode.ok, rc[i]);
                assertEquals(want[i], tasks[i].getprimalobj(soltype.itr), 1e-6);
            }
        }
    }
}
