/*
 * Stand-in for the solver's native library: the native methods of privelix.Env (environments,
 * their streams, version and result code texts, the licence calls, dense and sparse linear algebra).
 */
package privelix.stub;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import privelix.rescode;

public final class EnvNatives {
    private EnvNatives() {}

    /** One environment: its streams and the licence settings (stored only). */
    public static final class EnvData {
        public Object owner;
        public final boolean[] streamattached = new boolean[4];
        public final String[] streamfile = new String[4];
        public String licpath; public boolean debuglib;
        public int licdebug, licwait; public int[] liccode;
    }

    private static final AtomicLong next = new AtomicLong(1);
    private static final ConcurrentHashMap<Long, EnvData> envs = new ConcurrentHashMap<>();

    /** The environment behind a handle; an unknown or deleted handle fails with err_null_env. */
    public static EnvData env(long h) {
        EnvData e = envs.get(h);
        if (e == null) throw new privelix.Error(rescode.err_null_env, "No environment for this handle");
        return e;
    }

    /** Writes text to one stream of an environment. */
    public static void stream(EnvData e, int which, String msg) {
        Calls.stream(e.owner, e.streamattached[which], e.streamfile[which], which, msg);
    }

    private static int streamidx(int which) {
        if (which < 0 || which >= 4) throw new privelix.Error(rescode.err_invalid_stream, "Invalid stream " + which);
        return which;
    }

    public static long createEnv(String licpath, boolean useDebugLib) {
        EnvData e = new EnvData(); e.licpath = licpath; e.debuglib = useDebugLib;
        long h = next.getAndIncrement(); envs.put(h, e); return h;
    }
    public static void deleteEnv(long h) { envs.remove(h); }

    public static void attachStream(privelix.Env self, long h, int which) {
        EnvData e = env(h); e.owner = self; e.streamattached[streamidx(which)] = true;
    }
    public static void detachStream(privelix.Env self, long h, int which) {
        EnvData e = env(h); e.owner = self; e.streamattached[streamidx(which)] = false;
    }

    public static void p_linkfiletoenvstream(privelix.Env self, long h, int which, String filename, int append) {
        EnvData e = env(h); e.owner = self;
        if (filename == null) throw new privelix.Error(rescode.err_invalid_file_name, "No file name");
        if (append == 0) {
            try (FileWriter w = new FileWriter(filename, false)) { } catch (IOException x) {
                throw new privelix.Error(rescode.err_file_open, "Cannot open " + filename);
            }
        }
        e.streamfile[streamidx(which)] = filename;
    }

    public static boolean checkversion() { return true; }

    public static void p_getversion(int[] major, int[] minor, int[] revision) { major[0] = 10; minor[0] = 2; revision[0] = 0; }

    /** Symbol: the rescode name in upper case; description: the name as words. */
    public static void p_getcodedesc(int code, byte[] symbol, byte[] desc) {
        rescode r = rescode.fromValue(code);
        if (r == null) throw new privelix.Error(rescode.err_inv_rescode, "Unknown response code " + code);
        String n = r.name();
        String kind = n.startsWith("err_") ? "Error" : n.startsWith("wrn_") ? "Warning" : n.startsWith("trm_") ? "Termination" : null;
        String words = (kind == null ? n : n.substring(4)).replace('_', ' ');
        String d = kind == null ? Character.toUpperCase(words.charAt(0)) + words.substring(1) : kind + ": " + words;
        cstr(n.toUpperCase(), symbol); cstr(d, desc);
    }

    private static void cstr(String s, byte[] buf) {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        int n = Math.min(b.length, buf.length - 1);
        System.arraycopy(b, 0, buf, 0, n); buf[n] = 0;
    }

    public static void p_echointro(privelix.Env self, long h, int eeitype) {
        EnvData e = env(h); e.owner = self;
        stream(e, 0, "Privelix Version 10.2.0 (stand-in build)\n");
    }

    // ---- Licences: the stand-in's licence server always refuses; settings are only stored.

    public static void p_checkoutlicense(privelix.Env self, long h, int feature) {
        env(h);
        throw new privelix.Error(rescode.err_license_server, "The license server is not responding");
    }
    public static void p_expirylicenses(privelix.Env self, long h, long[] expiry) {
        env(h);
        throw new privelix.Error(rescode.err_license_server, "The license server is not responding");
    }
    public static void p_checkinlicense(privelix.Env self, long h, int feature) { env(h); }
    public static void p_checkinall(privelix.Env self, long h) { env(h); }
    public static void p_licensecleanup() { }
    public static void p_resetexpirylicenses(privelix.Env self, long h) { env(h); }
    public static void p_putlicensecode(privelix.Env self, long h, int[] code) { env(h).liccode = code == null ? null : code.clone(); }
    public static void p_putlicensedebug(privelix.Env self, long h, int licdebug) { env(h).licdebug = licdebug; }
    public static void p_putlicensepath(privelix.Env self, long h, String path) { env(h).licpath = path; }
    public static void p_putlicensewait(privelix.Env self, long h, int licwait) { env(h).licwait = licwait; }

    /** Solves a batch of tasks (see RemoteNatives.batch). */
    public static void p_optimizebatch(privelix.Env self, long h, boolean israce, double maxtime, int numthreads, long numtask, long[] task, int[] trmcode, int[] rcode) {
        env(h);
        RemoteNatives.batch(israce, maxtime, numthreads, java.util.Arrays.copyOf(task, (int) numtask), trmcode, rcode);
    }

    // ---- Dense linear algebra; matrices are stored column by column.

    public static void p_axpy(privelix.Env self, long h, int n, double a, double[] x, double[] y) {
        for (int i = 0; i < n; i++) y[i] += a * x[i];
    }

    public static void p_dot(privelix.Env self, long h, int n, double[] x, double[] y, double[] xty) {
        double s = 0; for (int i = 0; i < n; i++) s += x[i] * y[i]; xty[0] = s;
    }

    /** y = alpha op(A) x + beta y, A is m x n. */
    public static void p_gemv(privelix.Env self, long h, int transa, int m, int n, double alpha, double[] a, double[] x, double beta, double[] y) {
        boolean t = transa != 0;
        int ny = t ? n : m, nx = t ? m : n;
        double[] r = new double[ny];
        for (int j = 0; j < n; j++)
            for (int i = 0; i < m; i++) {
                double v = a[i + j * m];
                if (t) r[j] += v * x[i]; else r[i] += v * x[j];
            }
        for (int i = 0; i < ny; i++) y[i] = alpha * r[i] + (beta == 0 ? 0 : beta * y[i]);
    }

    /** C = alpha op(A) op(B) + beta C; op(A) is m x k, op(B) is k x n, C is m x n. */
    public static void p_gemm(privelix.Env self, long h, int transa, int transb, int m, int n, int k, double alpha, double[] a, double[] b, double beta, double[] c) {
        for (int j = 0; j < n; j++)
            for (int i = 0; i < m; i++) {
                double s = 0;
                for (int l = 0; l < k; l++)
                    s += (transa != 0 ? a[l + i * k] : a[i + l * m]) * (transb != 0 ? b[j + l * n] : b[l + j * k]);
                c[i + j * m] = alpha * s + (beta == 0 ? 0 : beta * c[i + j * m]);
            }
    }

    /** C = alpha A A^T + beta C (A n x k), or alpha A^T A + beta C (A k x n) when transposed; only the uplo triangle of C. */
    public static void p_syrk(privelix.Env self, long h, int uplo, int trans, int n, int k, double alpha, double[] a, double beta, double[] c) {
        for (int j = 0; j < n; j++)
            for (int i = 0; i < n; i++) {
                if (uplo == 0 ? i < j : i > j) continue;
                double s = 0;
                for (int l = 0; l < k; l++)
                    s += trans != 0 ? a[l + i * k] * a[l + j * k] : a[i + l * n] * a[j + l * n];
                c[i + j * n] = alpha * s + (beta == 0 ? 0 : beta * c[i + j * n]);
            }
    }

    /** Cholesky factor in place: A = L L^T (lower) or A = U^T U (upper); the other triangle is left as is. */
    public static void p_potrf(privelix.Env self, long h, int uplo, int n, double[] a) {
        double[] l = new double[n * n];   // lower factor, column major
        for (int j = 0; j < n; j++)
            for (int i = j; i < n; i++) {
                double s = uplo == 0 ? a[i + j * n] : a[j + i * n];
                for (int p = 0; p < j; p++) s -= l[i + p * n] * l[j + p * n];
                if (i == j) {
                    if (!(s > 0)) throw new privelix.Error(rescode.err_lau_not_positive_definite, "The matrix is not positive definite");
                    l[j + j * n] = Math.sqrt(s);
                } else l[i + j * n] = s / l[j + j * n];
            }
        for (int j = 0; j < n; j++)
            for (int i = j; i < n; i++)
                if (uplo == 0) a[i + j * n] = l[i + j * n]; else a[j + i * n] = l[i + j * n];
    }

    /** Eigenvalues, ascending, of the symmetric matrix given by the uplo triangle of a; a is not changed. */
    public static void p_syeig(privelix.Env self, long h, int uplo, int n, double[] a, double[] w) {
        double[] s = full(uplo, n, a);
        jacobi(n, s, null);
        double[] ev = new double[n];
        for (int i = 0; i < n; i++) ev[i] = s[i + i * n];
        Arrays.sort(ev);
        System.arraycopy(ev, 0, w, 0, n);
    }

    /** Eigenvalues, ascending, into w and the matching unit eigenvectors into the columns of a. */
    public static void p_syevd(privelix.Env self, long h, int uplo, int n, double[] a, double[] w) {
        double[] s = full(uplo, n, a), v = new double[n * n];
        for (int i = 0; i < n; i++) v[i + i * n] = 1;
        jacobi(n, s, v);
        Integer[] ord = new Integer[n];
        for (int i = 0; i < n; i++) ord[i] = i;
        Arrays.sort(ord, (p, q) -> Double.compare(s[p + p * n], s[q + q * n]));
        for (int j = 0; j < n; j++) {
            int o = ord[j];
            w[j] = s[o + o * n];
            System.arraycopy(v, o * n, a, j * n, n);
        }
    }

    private static double[] full(int uplo, int n, double[] a) {
        double[] s = new double[n * n];
        for (int j = 0; j < n; j++)
            for (int i = j; i < n; i++) {
                double v = uplo == 0 ? a[i + j * n] : a[j + i * n];
                s[i + j * n] = v; s[j + i * n] = v;
            }
        return s;
    }

    /** Cyclic Jacobi rotations until s is diagonal; v (may be null) collects the rotations. */
    private static void jacobi(int n, double[] s, double[] v) {
        for (int sweep = 0; sweep < 100; sweep++) {
            double off = 0, tot = 0;
            for (int j = 0; j < n; j++)
                for (int i = 0; i < n; i++) { double x = s[i + j * n] * s[i + j * n]; tot += x; if (i != j) off += x; }
            if (off <= 1e-30 * tot || off == 0) return;
            for (int p = 0; p < n; p++)
                for (int q = p + 1; q < n; q++) {
                    double apq = s[p + q * n];
                    if (apq == 0) continue;
                    double theta = (s[q + q * n] - s[p + p * n]) / (2 * apq);
                    double t = Math.signum(theta) / (Math.abs(theta) + Math.sqrt(theta * theta + 1));
                    if (theta == 0) t = 1;
                    double c = 1 / Math.sqrt(t * t + 1), sn = t * c;
                    for (int k = 0; k < n; k++) {   // columns p, q
                        double kp = s[k + p * n], kq = s[k + q * n];
                        s[k + p * n] = c * kp - sn * kq; s[k + q * n] = sn * kp + c * kq;
                    }
                    for (int k = 0; k < n; k++) {   // rows p, q
                        double pk = s[p + k * n], qk = s[q + k * n];
                        s[p + k * n] = c * pk - sn * qk; s[q + k * n] = sn * pk + c * qk;
                    }
                    if (v != null)
                        for (int k = 0; k < n; k++) {
                            double kp = v[k + p * n], kq = v[k + q * n];
                            v[k + p * n] = c * kp - sn * kq; v[k + q * n] = sn * kp + c * kq;
                        }
                }
        }
    }

    // ---- Sparse Cholesky.

    /**
     * P (A + D) P^T = L L^T. A is given by its lower triangle, column j holding anzc[j] entries
     * from aptrc[j] in asubc/avalc. perm[k] is the original index of the k-th pivot (a minimum
     * degree order); diag[i] is the perturbation D added to A[i][i] where a pivot fell below tol.
     * L comes back column by column (rows ascending, diagonal first) in the permuted numbering.
     * maxfill >= 0 keeps the identity order when the chosen order gives more than maxfill times
     * the fill of the identity order.
     */
    public static void p_computesparsecholesky(privelix.Env self, long h, int n, int maxfill, double tol, int numanz, int[] anzc, long[] aptrc, int[] asubc, double[] avalc,
                                               int[][] perm, double[][] diag, int[][] lnzc, long[][] lptrc, long[] lensubnval, int[][] lsubc, double[][] lvalc) {
        double[][] m = new double[n][n];
        for (int j = 0; j < n; j++)
            for (long p = aptrc[j]; p < aptrc[j] + anzc[j]; p++) {
                int i = asubc[(int) p];
                if (i < j || i >= n) throw new privelix.Error(rescode.err_in_argument, "Entry (" + i + "," + j + ") is not in the lower triangle");
                m[i][j] += avalc[(int) p]; if (i != j) m[j][i] += avalc[(int) p];
            }
        int[] pm = mindegree(n, m), id = new int[n];
        for (int i = 0; i < n; i++) id[i] = i;
        if (maxfill >= 0 && fill(n, m, pm) > (long) maxfill * Math.max(1, fill(n, m, id))) pm = id;
        // Permuted matrix, then a dense right-looking factorization that keeps the sparsity of L.
        double[][] b = new double[n][n];
        for (int i = 0; i < n; i++) for (int j = 0; j < n; j++) b[i][j] = m[pm[i]][pm[j]];
        boolean[][] nz = new boolean[n][n];
        for (int i = 0; i < n; i++) for (int j = 0; j <= i; j++) nz[i][j] = b[i][j] != 0;
        double[] d = new double[n];
        for (int k = 0; k < n; k++) {
            if (b[k][k] < tol) { d[pm[k]] = tol - b[k][k]; b[k][k] = tol; }
            double piv = Math.sqrt(b[k][k]);
            b[k][k] = piv;
            for (int i = k + 1; i < n; i++) b[i][k] /= piv;
            for (int j = k + 1; j < n; j++) {
                if (!nz[j][k]) continue;
                for (int i = j; i < n; i++)
                    if (nz[i][k]) { b[i][j] -= b[i][k] * b[j][k]; nz[i][j] = true; }
            }
        }
        int[] cnt = new int[n]; long[] ptr = new long[n];
        ArrayList<Integer> sub = new ArrayList<>(); ArrayList<Double> val = new ArrayList<>();
        for (int j = 0; j < n; j++) {
            ptr[j] = sub.size();
            for (int i = j; i < n; i++) if (nz[i][j] || i == j) { sub.add(i); val.add(b[i][j]); cnt[j]++; }
        }
        perm[0] = pm; diag[0] = d; lnzc[0] = cnt; lptrc[0] = ptr; lensubnval[0] = sub.size();
        lsubc[0] = sub.stream().mapToInt(Integer::intValue).toArray();
        lvalc[0] = val.stream().mapToDouble(Double::doubleValue).toArray();
    }

    /** Minimum degree order of the symmetric pattern of m. */
    private static int[] mindegree(int n, double[][] m) {
        boolean[][] g = new boolean[n][n]; boolean[] done = new boolean[n];
        for (int i = 0; i < n; i++) for (int j = 0; j < n; j++) g[i][j] = i != j && m[i][j] != 0;
        int[] order = new int[n];
        for (int k = 0; k < n; k++) {
            int best = -1, bd = Integer.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                if (done[i]) continue;
                int deg = 0; for (int j = 0; j < n; j++) if (g[i][j] && !done[j]) deg++;
                if (deg < bd) { bd = deg; best = i; }
            }
            order[k] = best; done[best] = true;
            for (int i = 0; i < n; i++) if (g[best][i] && !done[i])
                for (int j = 0; j < n; j++) if (g[best][j] && !done[j] && i != j) g[i][j] = true;
        }
        return order;
    }

    /** Number of entries of L under the order pm (symbolic elimination). */
    private static long fill(int n, double[][] m, int[] pm) {
        boolean[][] nz = new boolean[n][n]; long c = 0;
        for (int i = 0; i < n; i++) for (int j = 0; j <= i; j++) nz[i][j] = i == j || m[pm[i]][pm[j]] != 0;
        for (int k = 0; k < n; k++)
            for (int j = k + 1; j < n; j++) if (nz[j][k]) for (int i = j; i < n; i++) if (nz[i][k]) nz[i][j] = true;
        for (int i = 0; i < n; i++) for (int j = 0; j <= i; j++) if (nz[i][j]) c++;
        return c;
    }

    /** b = L^-1 b, or L^-T b when transposed; L as computesparsecholesky gives it. */
    public static void p_sparsetriangularsolvedense(privelix.Env self, long h, int transpose, int n, int[] lnzc, long[] lptrc, long lensubnval, int[] lsubc, double[] lvalc, double[] b) {
        double[] dg = new double[n];
        for (int j = 0; j < n; j++)
            for (long p = lptrc[j]; p < lptrc[j] + lnzc[j]; p++) if (lsubc[(int) p] == j) dg[j] = lvalc[(int) p];
        for (int j = 0; j < n; j++)
            if (dg[j] == 0) throw new privelix.Error(rescode.err_in_argument, "Zero on the diagonal of L in column " + j);
        if (transpose == 0) {
            for (int j = 0; j < n; j++) {
                b[j] /= dg[j];
                for (long p = lptrc[j]; p < lptrc[j] + lnzc[j]; p++) { int i = lsubc[(int) p]; if (i != j) b[i] -= lvalc[(int) p] * b[j]; }
            }
        } else {
            for (int j = n - 1; j >= 0; j--) {
                double s = b[j];
                for (long p = lptrc[j]; p < lptrc[j] + lnzc[j]; p++) { int i = lsubc[(int) p]; if (i != j) s -= lvalc[(int) p] * b[i]; }
                b[j] = s / dg[j];
            }
        }
    }
}
