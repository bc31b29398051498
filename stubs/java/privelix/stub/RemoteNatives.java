/*
 * Stand-in for the solver's native library: optimization on a server (optimizermt, the async
 * calls) and batches of tasks. No server can be had: the stand-in plays the server on this
 * machine with its own optimizer, one thread per job, and contacts no network address.
 */
package privelix.stub;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import privelix.Task;
import privelix.rescode;

public final class RemoteNatives {
    private RemoteNatives() {}

    /** Receives the solve's progress calls in place of a Task and answers stop when asked. */
    static final class Stopper {
        volatile int reason;        // rescode value that ends the solve, 0 while it may go on
        final long deadline;        // System.nanoTime() limit, or Long.MAX_VALUE
        Stopper(double maxtime) { deadline = maxtime >= 0 ? System.nanoTime() + (long) (maxtime * 1e9) : Long.MAX_VALUE; }
        @SuppressWarnings("unused")
        private int progress_func(int code, double[] dinf, int[] iinf, long[] liinf, double[] itg) {
            if (reason == 0 && System.nanoTime() > deadline) reason = rescode.trm_max_time.value;
            return reason != 0 ? 1 : 0;
        }
    }

    /** The outcome of one solve on a copy: termination code and response (result) code. */
    static final class Outcome { int trm, resp; }

    /** Solves the copy w (its progress calls go to s); errors become the response code. */
    static Outcome solve(TaskData w, Stopper s) {
        Outcome o = new Outcome();
        w.owner = s; w.progressattached = true;
        java.util.Arrays.fill(w.streamattached, false);
        java.util.Arrays.fill(w.streamfile, null);
        try {
            o.trm = SolutionNatives.optimize(w);
            if (s.reason != 0 && o.trm == rescode.trm_user_callback.value) o.trm = s.reason;
        } catch (privelix.Error e) {
            o.resp = e.code.value; o.trm = rescode.ok.value;
        }
        return o;
    }

    /** Puts the results of a solved copy into the task: solutions and information items. */
    static void back(TaskData t, TaskData w) {
        synchronized (t) {
            System.arraycopy(w.sol, 0, t.sol, 0, 3);
            t.dinf = w.dinf; t.iinf = w.iinf; t.liinf = w.liinf;
        }
    }

    private static void address(String a) {
        if (a == null || a.isBlank()) throw new privelix.Error(rescode.err_server_address, "No server address given");
    }

    /**
     * The address is only checked for being blank and the access token is not used; the task is
     * solved here on a copy, where the library would send it to the server at that address.
     */
    public static void p_optimizermt(Task self, long h, String address, String accesstoken, int[] trmcode) {
        TaskData t = Calls.task(h);
        address(address);
        TaskData w = t.copy();
        Outcome o = solve(w, new Stopper(-1));
        if (o.resp != rescode.ok.value) throw new privelix.Error(o.resp, "The server reported an error");
        back(t, w);
        trmcode[0] = o.trm;
    }

    public static void p_putoptserverhost(Task self, long h, String host) {
        TaskData t = Calls.task(h);
        if (t.spar == null) Params.defaults(t);
        t.spar[privelix.sparam.remote_optserver_host.value] = host;
    }

    /** A job of the stand-in server. */
    private static final class Job {
        final TaskData work; final Stopper stop = new Stopper(-1); final Thread thread;
        volatile Outcome out;
        Job(TaskData work) {
            this.work = work;
            thread = new Thread(() -> out = solve(work, stop), "privelix-remote-job");
            thread.setDaemon(true);
        }
    }

    private static final ConcurrentHashMap<String, Job> jobs = new ConcurrentHashMap<>();

    private static Job job(String token) {
        Job j = token == null ? null : jobs.get(token);
        if (j == null) throw new privelix.Error(rescode.err_server_token, "Unknown job token " + token);
        return j;
    }

    /**
     * No request goes to the server: the job is a random hex token and a local daemon thread that
     * solves a copy of the task, so the token is only known inside this process.
     */
    public static void p_asyncoptimize(Task self, long h, String address, String accesstoken, byte[] token) {
        TaskData t = Calls.task(h);
        address(address);
        String tok = UUID.randomUUID().toString().replace("-", "");
        Job j = new Job(t.copy());
        jobs.put(tok, j);
        j.thread.start();
        byte[] b = tok.getBytes(StandardCharsets.UTF_8);
        int n = Math.min(b.length, token.length - 1);
        System.arraycopy(b, 0, token, 0, n);
        token[n] = 0;
    }

    public static void p_asyncpoll(Task self, long h, String address, String accesstoken, String token, boolean[] respavailable, int[] resp, int[] trm) {
        Calls.task(h);
        Outcome o = job(token).out;
        respavailable[0] = o != null;
        resp[0] = o == null ? rescode.ok.value : o.resp;
        trm[0] = o == null ? rescode.ok.value : o.trm;
    }

    /** As poll; once the job is done its solutions go into the task and the token ends. */
    public static void p_asyncgetresult(Task self, long h, String address, String accesstoken, String token, boolean[] respavailable, int[] resp, int[] trm) {
        TaskData t = Calls.task(h);
        Job j = job(token);
        Outcome o = j.out;
        respavailable[0] = o != null;
        resp[0] = o == null ? rescode.ok.value : o.resp;
        trm[0] = o == null ? rescode.ok.value : o.trm;
        if (o != null) { back(t, j.work); jobs.remove(token); }
    }

    /** Ends the job: its solve stops and the token is no longer known. */
    public static void p_asyncstop(Task self, long h, String address, String accesstoken, String token) {
        Calls.task(h);
        Job j = job(token);
        j.stop.reason = rescode.trm_user_callback.value;
        try { j.thread.join(10000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        jobs.remove(token);
    }

    /**
     * Solves the tasks on numthreads threads (all at once when numthreads <= 0); each gets its
     * termination and result code. maxtime >= 0 bounds the whole batch; israce stops the others
     * (trm_lost_race) once one task has finished without error.
     */
    static void batch(boolean israce, double maxtime, int numthreads, long[] handles, int[] trmcode, int[] rcode) {
        int n = handles.length;
        TaskData[] t = new TaskData[n], w = new TaskData[n];
        for (int i = 0; i < n; i++) { t[i] = Calls.task(handles[i]); w[i] = t[i].copy(); }
        Stopper[] s = new Stopper[n];
        for (int i = 0; i < n; i++) s[i] = new Stopper(maxtime);
        java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newFixedThreadPool(numthreads > 0 ? Math.min(numthreads, Math.max(n, 1)) : Math.max(n, 1), r -> {
            Thread th = new Thread(r, "privelix-batch"); th.setDaemon(true); return th;
        });
        try {
            java.util.List<java.util.concurrent.Future<?>> fs = new java.util.ArrayList<>();
            for (int i = 0; i < n; i++) {
                final int k = i;
                fs.add(pool.submit(() -> {
                    Outcome o = s[k].reason != 0 ? null : solve(w[k], s[k]);
                    if (o == null) { trmcode[k] = s[k].reason; rcode[k] = rescode.ok.value; return; }
                    trmcode[k] = o.trm; rcode[k] = o.resp;
                    back(t[k], w[k]);
                    if (israce && o.resp == rescode.ok.value && o.trm == rescode.ok.value)
                        for (int q = 0; q < n; q++) if (q != k && s[q].reason == 0) s[q].reason = rescode.trm_lost_race.value;
                }));
            }
            for (java.util.concurrent.Future<?> f : fs) f.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new privelix.Error(rescode.err_internal, "The batch was interrupted");
        } catch (java.util.concurrent.ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new privelix.Error(rescode.err_internal, String.valueOf(e.getCause()));
        } finally {
            pool.shutdownNow();
        }
    }
}
