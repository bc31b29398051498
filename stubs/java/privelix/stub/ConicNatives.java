/*
 * Stand-in for the solver's native library: the conic parts of a task for the native methods of
 * privelix.Task (affine expressions F, g and barF, domains, affine conic constraints, disjunctive
 * constraints, semidefinite variables, symmetric matrices, barA and barC).
 *
 * Block triplets give entries (k,l), k >= l, of a matrix directly; each put makes one new
 * symmetric matrix of them, and the entry it sets becomes that matrix with weight 1. So every
 * barA, barC and barF entry is a weighted sum of stored symmetric matrices, whichever way it was
 * put, and the block triplet getters expand those sums.
 * barA entries are named by the index TaskData.key(i, j), barC entries by j.
 */
package privelix.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import privelix.Task;
import privelix.rescode;
import privelix.stub.TaskData.Acc;
import privelix.stub.TaskData.Afe;
import privelix.stub.TaskData.BarVar;
import privelix.stub.TaskData.Djc;
import privelix.stub.TaskData.Domain;
import privelix.stub.TaskData.SymMat;
import privelix.stub.TaskData.SymTerms;

public final class ConicNatives {
    private ConicNatives() {}

    // ------------------------------------------------------------------ checks and helpers

    private static privelix.Error err(rescode c, String msg) { return new privelix.Error(c, msg); }

    private static int in(long i, long n, rescode c, String what) {
        if (i < 0 || i >= n) throw err(c, what + " index " + i + " is not in [0," + n + ")");
        return (int) i;
    }
    private static int idx(long i, long n, String what) {
        if (i < 0) throw err(rescode.err_index_is_too_small, what + " index " + i + " is negative");
        if (i >= n) throw err(rescode.err_index_is_too_large, what + " index " + i + " is not below " + n);
        return (int) i;
    }
    private static int afe(TaskData d, long i) { return in(i, d.afes.size(), rescode.err_afe_invalid_index, "AFE"); }
    private static int dom(TaskData d, long i) { return in(i, d.domains.size(), rescode.err_domain_invalid_index, "Domain"); }
    private static int acc(TaskData d, long i) { return in(i, d.accs.size(), rescode.err_acc_invalid_index, "ACC"); }
    private static int djc(TaskData d, long i) { return in(i, d.djcs.size(), rescode.err_djc_invalid_index, "DJC"); }
    private static int var(TaskData d, long j) { return idx(j, d.numvar(), "Variable"); }
    private static int con(TaskData d, long i) { return idx(i, d.numcon(), "Constraint"); }
    private static int barvar(TaskData d, long j) { return idx(j, d.barvars.size(), "Semidefinite variable"); }
    private static int sym(TaskData d, long k) { return idx(k, d.symmats.size(), "Symmetric matrix"); }

    private static void count(long n, String what) {
        if (n < 0) throw err(rescode.err_argument_is_too_small, "Negative " + what);
    }
    private static void slice(long first, long last, long n) {
        if (first < 0 || first > last || last > n) throw err(rescode.err_afe_invalid_index, "Invalid slice [" + first + "," + last + ") of " + n);
    }
    private static void range(long ptr, long len, long size, String what) {
        if (ptr < 0 || len < 0 || ptr + len > size) throw err(rescode.err_index_is_too_large, what + " range " + ptr + "+" + len + " exceeds " + size);
    }
    private static void maxnum(long need, long max) {
        if (need > max) throw err(rescode.err_too_small_max_num_nz, "Room for " + max + " entries, " + need + " needed");
    }

    // ------------------------------------------------------------------ names (as TaskNatives does them)

    private static int namelen(String s) { return TaskNatives.namelen(s); }
    private static void name(String s, int n, byte[] buf) { TaskNatives.name(s, n, buf); }
    private static String[] gennames(long num, String fmt, int ndims, int[] dims, long[] sp, int naxes, int[] axes, String[] names) {
        count(num, "count");
        return TaskNatives.gennames((int) num, fmt, ndims, dims, sp, naxes, axes, names);
    }

    /** Solutions: barx and bars get zeros for new semidefinite variables, doty follows the ACC rows. */
    private static void fitsolutions(TaskData d) {
        long ntot = 0;
        for (Acc a : d.accs) ntot += a.afeidx.length;
        for (TaskData.Solution s : d.sol) {
            if (s == null) continue;
            s.doty = TaskNatives.fit(s.doty, (int) ntot);
            if (s.barx != null) s.barx = fitbar(s.barx, d);
            if (s.bars != null) s.bars = fitbar(s.bars, d);
        }
    }
    private static double[][] fitbar(double[][] x, TaskData d) {
        double[][] r = Arrays.copyOf(x, d.barvars.size());
        for (int j = x.length; j < r.length; j++) r[j] = new double[TaskData.trilen(d.barvars.get(j).dim)];
        return r;
    }

    // ------------------------------------------------------------------ symmetric matrices

    private static int newsym(TaskData d, int dim, TreeMap<Long, Double> e) {
        SymMat m = new SymMat();
        m.dim = dim; m.subi = new int[e.size()]; m.subj = new int[e.size()]; m.val = new double[e.size()];
        int p = 0;
        for (var x : e.entrySet()) { m.subi[p] = TaskData.keyi(x.getKey()); m.subj[p] = TaskData.keyj(x.getKey()); m.val[p++] = x.getValue(); }
        d.symmats.add(m);
        return d.symmats.size() - 1;
    }

    private static SymMat checksym(int dim, long nz, int[] subi, int[] subj, double[] val, int off) {
        if (dim < 1) throw err(rescode.err_invalid_sym_mat_dim, "Invalid dimension " + dim);
        count(nz, "number of nonzeros");
        SymMat m = new SymMat();
        m.dim = dim; m.subi = new int[(int) nz]; m.subj = new int[(int) nz]; m.val = new double[(int) nz];
        HashSet<Long> seen = new HashSet<>();
        for (int k = 0; k < nz; k++) {
            int i = subi[off + k], j = subj[off + k]; double v = val[off + k];
            if (i < 0 || i >= dim) throw err(rescode.err_sym_mat_invalid_row_index, "Row index " + i + " is not in [0," + dim + ")");
            if (j < 0 || j >= dim) throw err(rescode.err_sym_mat_invalid_col_index, "Column index " + j + " is not in [0," + dim + ")");
            if (i < j) throw err(rescode.err_sym_mat_not_lower_tringular, "Entry (" + i + "," + j + ") is above the diagonal");
            if (!Double.isFinite(v)) throw err(rescode.err_sym_mat_invalid_value, "Invalid value " + v);
            if (!seen.add(TaskData.key(i, j))) throw err(rescode.err_sym_mat_duplicate, "Duplicate entry (" + i + "," + j + ")");
            m.subi[k] = i; m.subj[k] = j; m.val[k] = v;
        }
        return m;
    }

    public static void p_appendsparsesymmat(Task self, long t, int dim, long nz, int[] subi, int[] subj, double[] valij, long[] idx) {
        TaskData d = Calls.task(t);
        d.symmats.add(checksym(dim, nz, subi, subj, valij, 0));
        idx[0] = d.symmats.size() - 1;
    }

    public static void p_appendsparsesymmatlist(Task self, long t, int num, int[] dims, long[] nz, int[] subi, int[] subj, double[] valij, long[] idx) {
        TaskData d = Calls.task(t);
        SymMat[] m = new SymMat[num];
        int off = 0;
        for (int k = 0; k < num; k++) { m[k] = checksym(dims[k], nz[k], subi, subj, valij, off); off += (int) nz[k]; }
        for (int k = 0; k < num; k++) { d.symmats.add(m[k]); idx[k] = d.symmats.size() - 1; }
    }

    public static void p_getnumsymmat(Task self, long t, long[] num) { num[0] = Calls.task(t).symmats.size(); }

    public static void p_getsymmatinfo(Task self, long t, long idx, int[] dim, long[] num, int[] qo) {
        TaskData d = Calls.task(t);
        SymMat m = d.symmats.get(sym(d, idx));
        dim[0] = m.dim; num[0] = m.val.length; qo[0] = privelix.symmattype.sparse.getValue();
    }

    public static void p_getsparsesymmat(Task self, long t, long idx, long num, int[] subi, int[] subj, double[] valij) {
        TaskData d = Calls.task(t);
        SymMat m = d.symmats.get(sym(d, idx));
        int n = (int) Math.min(num, m.val.length);
        if (subi != null) System.arraycopy(m.subi, 0, subi, 0, n);
        if (subj != null) System.arraycopy(m.subj, 0, subj, 0, n);
        if (valij != null) System.arraycopy(m.val, 0, valij, 0, n);
    }

    /** The terms sub[off..off+n) with weights w, all matrices of dimension dim. */
    private static SymTerms terms(TaskData d, int dim, long n, long[] sub, double[] w, long off) {
        count(n, "number of terms");
        long[] s = new long[(int) n]; double[] x = new double[(int) n];
        for (int k = 0; k < n; k++) {
            s[k] = sub[(int) off + k]; x[k] = w[(int) off + k];
            SymMat m = d.symmats.get(sym(d, s[k]));
            if (m.dim != dim) throw err(rescode.err_mismatching_dimension, "Symmetric matrix " + s[k] + " has dimension " + m.dim + ", not " + dim);
            if (!Double.isFinite(x[k])) throw err(rescode.err_invalid_fij, "Invalid weight " + x[k]);
        }
        return new SymTerms(s, x);
    }

    /** Lower triangle entries key(k, l) of the weighted sum. */
    private static TreeMap<Long, Double> expand(TaskData d, SymTerms s) {
        TreeMap<Long, Double> e = new TreeMap<>();
        for (int q = 0; q < s.idx.length; q++) {
            SymMat m = d.symmats.get((int) s.idx[q]);
            for (int p = 0; p < m.val.length; p++) e.merge(TaskData.key(m.subi[p], m.subj[p]), s.w[q] * m.val[p], Double::sum);
        }
        return e;
    }

    /** Groups block triplets by their (outer, barvar) key into matrices, checked against the barvar dimension. */
    private static LinkedHashMap<Long, TreeMap<Long, Double>> blocks(TaskData d, long num, long[] outer, int[] bar, int[] subk, int[] subl, double[] val) {
        count(num, "number of triplets");
        LinkedHashMap<Long, TreeMap<Long, Double>> g = new LinkedHashMap<>();
        for (int p = 0; p < num; p++) {
            int dim = d.barvars.get(barvar(d, bar[p])).dim, k = subk[p], l = subl[p];
            if (k < 0 || k >= dim || l < 0 || l >= dim) throw err(rescode.err_index_is_too_large, "Block entry (" + k + "," + l + ") is outside dimension " + dim);
            if (k < l) throw err(rescode.err_upper_triangle, "Block entry (" + k + "," + l + ") is above the diagonal");
            if (!Double.isFinite(val[p])) throw err(rescode.err_invalid_fij, "Invalid value " + val[p]);
            g.computeIfAbsent(TaskData.key(outer[p], bar[p]), x -> new TreeMap<>()).merge(TaskData.key(k, l), val[p], Double::sum);
        }
        return g;
    }

    private static SymTerms one(TaskData d, int barj, TreeMap<Long, Double> e) {
        return new SymTerms(new long[] { newsym(d, d.barvars.get(barj).dim, e) }, new double[] { 1.0 });
    }

    private static int ntrip(TaskData d, Map<?, SymTerms> m) {
        int n = 0;
        for (SymTerms s : m.values()) n += expand(d, s).size();
        return n;
    }

    // ------------------------------------------------------------------ AFEs: F and g

    public static void p_appendafes(Task self, long t, long num) {
        TaskData d = Calls.task(t);
        if (num < 0) throw err(rescode.err_negative_append, "Cannot append " + num + " AFEs");
        for (long k = 0; k < num; k++) d.afes.add(new Afe());
    }

    public static void p_getnumafe(Task self, long t, long[] numafe) { numafe[0] = Calls.task(t).afes.size(); }

    private static void setf(TreeMap<Integer, Double> f, int j, double v) {
        if (!Double.isFinite(v)) throw err(rescode.err_invalid_fij, "Invalid F value " + v);
        if (v == 0) f.remove(j); else f.put(j, v);
    }

    /** Checks a list of (row, col, value) entries of F: indices, values, duplicates. */
    private static void checkf(TaskData d, long num, long[] rows, long row, int[] cols, double[] val, long off) {
        HashSet<Long> seen = new HashSet<>();
        for (int k = 0; k < num; k++) {
            long i = rows != null ? rows[k] : row; int j = cols[(int) off + k]; double v = val[(int) off + k];
            afe(d, i); var(d, j);
            if (!Double.isFinite(v)) throw err(rescode.err_invalid_fij, "Invalid F value " + v);
            if (!seen.add(TaskData.key(i, j))) throw err(rescode.err_duplicate_fij, "Duplicate F entry (" + i + "," + j + ")");
        }
    }

    public static void p_putafefentry(Task self, long t, long afeidx, int varidx, double value) {
        TaskData d = Calls.task(t);
        Afe a = d.afes.get(afe(d, afeidx));
        var(d, varidx);
        setf(a.f, varidx, value);
    }

    public static void p_putafefentrylist(Task self, long t, long num, long[] afeidx, int[] varidx, double[] val) {
        TaskData d = Calls.task(t);
        checkf(d, num, afeidx, 0, varidx, val, 0);
        for (int k = 0; k < num; k++) setf(d.afes.get((int) afeidx[k]).f, varidx[k], val[k]);
    }

    public static void p_putafefrow(Task self, long t, long afeidx, int num, int[] varidx, double[] val) {
        TaskData d = Calls.task(t);
        checkf(d, num, null, afeidx, varidx, val, 0);
        Afe a = d.afes.get((int) afeidx);
        a.f.clear();
        for (int k = 0; k < num; k++) setf(a.f, varidx[k], val[k]);
    }

    public static void p_putafefrowlist(Task self, long t, long num, long[] afeidx, int[] numnzrow, long[] ptrrow, long numvar, int[] varidx, double[] val) {
        TaskData d = Calls.task(t);
        HashSet<Long> rows = new HashSet<>();
        for (int k = 0; k < num; k++) {
            range(ptrrow[k], numnzrow[k], numvar, "Row entries");
            checkf(d, numnzrow[k], null, afeidx[k], varidx, val, ptrrow[k]);
            if (!rows.add(afeidx[k])) throw err(rescode.err_duplicate_index_in_afeidx_list, "AFE " + afeidx[k] + " is listed twice");
        }
        for (int k = 0; k < num; k++) {
            Afe a = d.afes.get((int) afeidx[k]);
            a.f.clear();
            for (int p = 0; p < numnzrow[k]; p++) setf(a.f, varidx[(int) ptrrow[k] + p], val[(int) ptrrow[k] + p]);
        }
    }

    public static void p_putafefcol(Task self, long t, int j, long nent, long[] afeidx, double[] val) {
        TaskData d = Calls.task(t);
        var(d, j);
        int[] cols = new int[(int) nent];
        Arrays.fill(cols, j);
        checkf(d, nent, afeidx, 0, cols, val, 0);
        for (Afe a : d.afes) a.f.remove(j);
        for (int k = 0; k < nent; k++) setf(d.afes.get((int) afeidx[k]).f, j, val[k]);
    }

    public static void p_emptyafefrow(Task self, long t, long afeidx) {
        TaskData d = Calls.task(t);
        d.afes.get(afe(d, afeidx)).f.clear();
    }

    public static void p_emptyafefrowlist(Task self, long t, long num, long[] afeidx) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) afe(d, afeidx[k]);
        for (int k = 0; k < num; k++) d.afes.get((int) afeidx[k]).f.clear();
    }

    public static void p_emptyafefcol(Task self, long t, int varidx) {
        TaskData d = Calls.task(t);
        var(d, varidx);
        for (Afe a : d.afes) a.f.remove(varidx);
    }

    public static void p_emptyafefcollist(Task self, long t, long num, int[] varidx) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) var(d, varidx[k]);
        for (Afe a : d.afes) for (int k = 0; k < num; k++) a.f.remove(varidx[k]);
    }

    public static void p_getafefnumnz(Task self, long t, long[] numnz) {
        long n = 0;
        for (Afe a : Calls.task(t).afes) n += a.f.size();
        numnz[0] = n;
    }

    public static void p_getafefrownumnz(Task self, long t, long i, int[] nz) {
        TaskData d = Calls.task(t);
        nz[0] = d.afes.get(afe(d, i)).f.size();
    }

    public static void p_getafefrow(Task self, long t, long row, int[] numnz, int[] varidx, double[] val) {
        TaskData d = Calls.task(t);
        Afe a = d.afes.get(afe(d, row));
        int p = 0;
        for (var e : a.f.entrySet()) {
            if (varidx != null) varidx[p] = e.getKey();
            if (val != null) val[p] = e.getValue();
            p++;
        }
        numnz[0] = p;
    }

    public static void p_getafeftrip(Task self, long t, long[] row, int[] col, double[] val) {
        TaskData d = Calls.task(t);
        int p = 0;
        for (int i = 0; i < d.afes.size(); i++)
            for (var e : d.afes.get(i).f.entrySet()) { row[p] = i; col[p] = e.getKey(); val[p++] = e.getValue(); }
    }

    private static double g(double v) {
        if (!Double.isFinite(v)) throw err(rescode.err_invalid_g, "Invalid g value " + v);
        return v;
    }

    public static void p_putafeg(Task self, long t, long afeidx, double gval) {
        TaskData d = Calls.task(t);
        d.afes.get(afe(d, afeidx)).g = g(gval);
    }

    public static void p_putafeglist(Task self, long t, long num, long[] afeidx, double[] gl) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) { afe(d, afeidx[k]); g(gl[k]); }
        for (int k = 0; k < num; k++) d.afes.get((int) afeidx[k]).g = gl[k];
    }

    public static void p_putafegslice(Task self, long t, long first, long last, double[] gs) {
        TaskData d = Calls.task(t);
        slice(first, last, d.afes.size());
        for (long i = first; i < last; i++) g(gs[(int) (i - first)]);
        for (long i = first; i < last; i++) d.afes.get((int) i).g = gs[(int) (i - first)];
    }

    public static void p_getafeg(Task self, long t, long row, double[] gval) {
        TaskData d = Calls.task(t);
        gval[0] = d.afes.get(afe(d, row)).g;
    }

    public static void p_getafegslice(Task self, long t, long first, long last, double[] gs) {
        TaskData d = Calls.task(t);
        slice(first, last, d.afes.size());
        if (gs != null) for (long i = first; i < last; i++) gs[(int) (i - first)] = d.afes.get((int) i).g;
    }

    // ------------------------------------------------------------------ AFEs: barF

    private static void putbarf(TaskData d, long afeidx, int barj, long n, long[] termidx, double[] termweight, long off) {
        Afe a = d.afes.get(afe(d, afeidx));
        SymTerms s = terms(d, d.barvars.get(barvar(d, barj)).dim, n, termidx, termweight, off);
        if (n == 0) a.barf.remove(barj); else a.barf.put(barj, s);
    }

    public static void p_putafebarfentry(Task self, long t, long afeidx, int barvaridx, long n, long[] termidx, double[] termweight) {
        putbarf(Calls.task(t), afeidx, barvaridx, n, termidx, termweight, 0);
    }

    public static void p_putafebarfentrylist(Task self, long t, long num, long[] afeidx, int[] barvaridx, long[] numterm, long[] ptrterm, long maxnumnz, long[] termidx, double[] termweight) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) {
            range(ptrterm[k], numterm[k], maxnumnz, "Terms");
            afe(d, afeidx[k]); terms(d, d.barvars.get(barvar(d, barvaridx[k])).dim, numterm[k], termidx, termweight, ptrterm[k]);
        }
        for (int k = 0; k < num; k++) putbarf(d, afeidx[k], barvaridx[k], numterm[k], termidx, termweight, ptrterm[k]);
    }

    public static void p_putafebarfrow(Task self, long t, long afeidx, int num, int[] barvaridx, long[] numterm, long[] ptrterm, long maxnumnz, long[] termidx, double[] termweight) {
        TaskData d = Calls.task(t);
        Afe a = d.afes.get(afe(d, afeidx));
        for (int k = 0; k < num; k++) {
            range(ptrterm[k], numterm[k], maxnumnz, "Terms");
            terms(d, d.barvars.get(barvar(d, barvaridx[k])).dim, numterm[k], termidx, termweight, ptrterm[k]);
        }
        a.barf.clear();
        for (int k = 0; k < num; k++) putbarf(d, afeidx, barvaridx[k], numterm[k], termidx, termweight, ptrterm[k]);
    }

    public static void p_putafebarfblocktriplet(Task self, long t, long num, long[] afeidx, int[] barvaridx, int[] subk, int[] subl, double[] valkl) {
        TaskData d = Calls.task(t);
        for (int p = 0; p < num; p++) afe(d, afeidx[p]);
        for (var e : blocks(d, num, afeidx, barvaridx, subk, subl, valkl).entrySet()) {
            int i = TaskData.keyi(e.getKey()), j = TaskData.keyj(e.getKey());
            d.afes.get(i).barf.put(j, one(d, j, e.getValue()));
        }
    }

    public static void p_emptyafebarfrow(Task self, long t, long afeidx) {
        TaskData d = Calls.task(t);
        d.afes.get(afe(d, afeidx)).barf.clear();
    }

    public static void p_emptyafebarfrowlist(Task self, long t, long num, long[] afeidxlist) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) afe(d, afeidxlist[k]);
        for (int k = 0; k < num; k++) d.afes.get((int) afeidxlist[k]).barf.clear();
    }

    public static void p_getafebarfnumblocktriplets(Task self, long t, long[] numtrip) {
        TaskData d = Calls.task(t);
        long n = 0;
        for (Afe a : d.afes) n += ntrip(d, a.barf);
        numtrip[0] = n;
    }

    public static void p_getafebarfblocktriplet(Task self, long t, long maxnum, long[] numtrip, long[] afeidx, int[] barvaridx, int[] subk, int[] subl, double[] valkl) {
        TaskData d = Calls.task(t);
        int p = 0;
        for (int i = 0; i < d.afes.size(); i++)
            for (var b : d.afes.get(i).barf.entrySet())
                for (var e : expand(d, b.getValue()).entrySet()) {
                    maxnum(p + 1, maxnum);
                    afeidx[p] = i; barvaridx[p] = b.getKey(); subk[p] = TaskData.keyi(e.getKey()); subl[p] = TaskData.keyj(e.getKey()); valkl[p++] = e.getValue();
                }
        numtrip[0] = p;
    }

    public static void p_getafebarfnumrowentries(Task self, long t, long row, int[] numentr) {
        TaskData d = Calls.task(t);
        numentr[0] = d.afes.get(afe(d, row)).barf.size();
    }

    public static void p_getafebarfrowinfo(Task self, long t, long row, int[] numentr, long[] numterm) {
        TaskData d = Calls.task(t);
        Afe a = d.afes.get(afe(d, row));
        long n = 0;
        for (SymTerms s : a.barf.values()) n += s.idx.length;
        numentr[0] = a.barf.size(); numterm[0] = n;
    }

    public static void p_getafebarfrow(Task self, long t, long row, int[] barvaridx, long[] ptrterm, long[] numterm, long[] termidx, double[] termweight) {
        TaskData d = Calls.task(t);
        Afe a = d.afes.get(afe(d, row));
        int k = 0, p = 0;
        for (var b : a.barf.entrySet()) {
            SymTerms s = b.getValue();
            barvaridx[k] = b.getKey(); ptrterm[k] = p; numterm[k++] = s.idx.length;
            System.arraycopy(s.idx, 0, termidx, p, s.idx.length);
            System.arraycopy(s.w, 0, termweight, p, s.w.length);
            p += s.idx.length;
        }
    }

    // ------------------------------------------------------------------ domains

    private static void domain(TaskData d, int type, long n, double[] alpha, long[] domidx) {
        Domain m = new Domain();
        m.type = type; m.n = n; m.alpha = alpha;
        d.domains.add(m);
        domidx[0] = d.domains.size() - 1;
    }
    private static void dimension(boolean ok, long n) {
        if (!ok) throw err(rescode.err_domain_dimension, "Invalid domain dimension " + n);
    }

    public static void p_appendrdomain(Task self, long t, long n, long[] domidx) { dimension(n >= 0, n); domain(Calls.task(t), privelix.domaintype.r.getValue(), n, null, domidx); }
    public static void p_appendrzerodomain(Task self, long t, long n, long[] domidx) { dimension(n >= 0, n); domain(Calls.task(t), privelix.domaintype.rzero.getValue(), n, null, domidx); }
    public static void p_appendrplusdomain(Task self, long t, long n, long[] domidx) { dimension(n >= 0, n); domain(Calls.task(t), privelix.domaintype.rplus.getValue(), n, null, domidx); }
    public static void p_appendrminusdomain(Task self, long t, long n, long[] domidx) { dimension(n >= 0, n); domain(Calls.task(t), privelix.domaintype.rminus.getValue(), n, null, domidx); }
    public static void p_appendquadraticconedomain(Task self, long t, long n, long[] domidx) { dimension(n >= 1, n); domain(Calls.task(t), privelix.domaintype.quadratic_cone.getValue(), n, null, domidx); }
    public static void p_appendrquadraticconedomain(Task self, long t, long n, long[] domidx) { dimension(n >= 2, n); domain(Calls.task(t), privelix.domaintype.rquadratic_cone.getValue(), n, null, domidx); }
    public static void p_appendprimalexpconedomain(Task self, long t, long[] domidx) { domain(Calls.task(t), privelix.domaintype.primal_exp_cone.getValue(), 3, null, domidx); }
    public static void p_appenddualexpconedomain(Task self, long t, long[] domidx) { domain(Calls.task(t), privelix.domaintype.dual_exp_cone.getValue(), 3, null, domidx); }
    public static void p_appendprimalgeomeanconedomain(Task self, long t, long n, long[] domidx) { dimension(n >= 2, n); domain(Calls.task(t), privelix.domaintype.primal_geo_mean_cone.getValue(), n, null, domidx); }
    public static void p_appenddualgeomeanconedomain(Task self, long t, long n, long[] domidx) { dimension(n >= 2, n); domain(Calls.task(t), privelix.domaintype.dual_geo_mean_cone.getValue(), n, null, domidx); }

    public static void p_appendsvecpsdconedomain(Task self, long t, long n, long[] domidx) {
        long dim = (long) Math.floor((Math.sqrt(8.0 * n + 1) - 1) / 2);
        if (n < 1 || dim * (dim + 1) / 2 != n) throw err(rescode.err_domain_dimension_psd, "Dimension " + n + " is not d(d+1)/2");
        domain(Calls.task(t), privelix.domaintype.svec_psd_cone.getValue(), n, null, domidx);
    }

    private static void power(TaskData d, int type, long n, long nleft, double[] alpha, long[] domidx) {
        if (nleft < 1 || nleft > n) throw err(rescode.err_domain_power_nleft, "nleft " + nleft + " is not in [1," + n + "]");
        double s = 0;
        for (int k = 0; k < nleft; k++) {
            if (!(alpha[k] >= 0) || Double.isInfinite(alpha[k])) throw err(rescode.err_domain_power_negative_alpha, "Invalid alpha " + alpha[k]);
            s += alpha[k];
        }
        if (s <= 0) throw err(rescode.err_domain_power_invalid_alpha, "The alphas sum to zero");
        domain(d, type, n, Arrays.copyOf(alpha, (int) nleft), domidx);
    }

    public static void p_appendprimalpowerconedomain(Task self, long t, long n, long nleft, double[] alpha, long[] domidx) {
        power(Calls.task(t), privelix.domaintype.primal_power_cone.getValue(), n, nleft, alpha, domidx);
    }
    public static void p_appenddualpowerconedomain(Task self, long t, long n, long nleft, double[] alpha, long[] domidx) {
        power(Calls.task(t), privelix.domaintype.dual_power_cone.getValue(), n, nleft, alpha, domidx);
    }

    public static void p_getnumdomain(Task self, long t, long[] num) { num[0] = Calls.task(t).domains.size(); }
    public static void p_getdomainn(Task self, long t, long domidx, long[] n) { TaskData d = Calls.task(t); n[0] = d.domains.get(dom(d, domidx)).n; }
    public static void p_getdomaintype(Task self, long t, long domidx, int[] domtype) { TaskData d = Calls.task(t); domtype[0] = d.domains.get(dom(d, domidx)).type; }

    private static Domain powerdomain(TaskData d, long domidx) {
        Domain m = d.domains.get(dom(d, domidx));
        if (m.alpha == null) throw err(rescode.err_not_power_domain, "Domain " + domidx + " is not a power cone");
        return m;
    }
    public static void p_getpowerdomaininfo(Task self, long t, long domidx, long[] n, long[] nleft) {
        Domain m = powerdomain(Calls.task(t), domidx);
        n[0] = m.n; nleft[0] = m.alpha.length;
    }
    public static void p_getpowerdomainalpha(Task self, long t, long domidx, double[] alpha) {
        Domain m = powerdomain(Calls.task(t), domidx);
        System.arraycopy(m.alpha, 0, alpha, 0, m.alpha.length);
    }

    public static void p_putdomainname(Task self, long t, long domain, String name) { TaskData d = Calls.task(t); d.domains.get(dom(d, domain)).name = name; }
    public static void p_getdomainnamelen(Task self, long t, long domidx, int[] len) { TaskData d = Calls.task(t); len[0] = namelen(d.domains.get(dom(d, domidx)).name); }
    public static void p_getdomainname(Task self, long t, long domidx, int n, byte[] buf) { TaskData d = Calls.task(t); name(d.domains.get(dom(d, domidx)).name, n, buf); }

    // ------------------------------------------------------------------ affine conic constraints

    /** An ACC of domain domidx on afeidx[off..off+n) with b[off..] (zeros for a null b). */
    private static Acc makeacc(TaskData d, long domidx, long n, long[] afeidx, long off, double[] b, long boff) {
        Domain m = d.domains.get(dom(d, domidx));
        if (n != m.n) throw err(rescode.err_acc_afe_domain_mismatch, n + " AFEs for a domain of dimension " + m.n);
        Acc a = new Acc();
        a.dom = domidx; a.afeidx = new long[(int) n]; a.b = new double[(int) n];
        for (int k = 0; k < n; k++) {
            a.afeidx[k] = afeidx == null ? off + k : afeidx[(int) off + k];
            afe(d, a.afeidx[k]);
            if (b != null) a.b[k] = b[(int) boff + k];
            if (!Double.isFinite(a.b[k])) throw err(rescode.err_invalid_b, "Invalid b value " + a.b[k]);
        }
        return a;
    }

    /** ACCs of the domains dom[0..num), on consecutive parts of afeidx (or of first, first+1, ...). */
    private static Acc[] makeaccs(TaskData d, long num, long[] domidx, long numafe, long[] afeidx, long first, double[] b) {
        count(num, "number of ACCs");
        Acc[] r = new Acc[(int) num];
        long off = 0;
        for (int k = 0; k < num; k++) {
            long n = d.domains.get(dom(d, domidx[k])).n;
            if (off + n > numafe) throw err(rescode.err_acc_afe_domain_mismatch, "Too few AFEs for the domains");
            r[k] = makeacc(d, domidx[k], n, afeidx, afeidx == null ? first + off : off, b, off);
            off += n;
        }
        if (off != numafe) throw err(rescode.err_acc_afe_domain_mismatch, numafe + " AFEs for domains of total dimension " + off);
        return r;
    }

    public static void p_appendacc(Task self, long t, long domidx, long numafe, long[] afeidx, double[] b) {
        TaskData d = Calls.task(t);
        d.accs.add(makeacc(d, domidx, numafe, afeidx, 0, b, 0));
        fitsolutions(d);
    }
    public static void p_appendaccs(Task self, long t, long num, long[] domidx, long numafe, long[] afeidx, double[] b) {
        TaskData d = Calls.task(t);
        d.accs.addAll(Arrays.asList(makeaccs(d, num, domidx, numafe, afeidx, 0, b)));
        fitsolutions(d);
    }
    public static void p_appendaccseq(Task self, long t, long domidx, long numafe, long afeidxfirst, double[] b) {
        TaskData d = Calls.task(t);
        d.accs.add(makeacc(d, domidx, numafe, null, afeidxfirst, b, 0));
        fitsolutions(d);
    }
    public static void p_appendaccsseq(Task self, long t, long num, long[] domidx, long numafe, long afeidxfirst, double[] b) {
        TaskData d = Calls.task(t);
        d.accs.addAll(Arrays.asList(makeaccs(d, num, domidx, numafe, null, afeidxfirst, b)));
        fitsolutions(d);
    }

    private static void replace(TaskData d, int k, Acc a) { a.name = d.accs.get(k).name; d.accs.set(k, a); fitsolutions(d); }

    public static void p_putacc(Task self, long t, long accidx, long domidx, long n, long[] afeidxlist, double[] b) {
        TaskData d = Calls.task(t);
        int k = acc(d, accidx);
        replace(d, k, makeacc(d, domidx, n, afeidxlist, 0, b, 0));
    }

    public static void p_putacclist(Task self, long t, long num, long[] accidxs, long[] domidxs, long numafeidxlist, long[] afeidxlist, double[] b) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) acc(d, accidxs[k]);
        Acc[] r = makeaccs(d, num, domidxs, numafeidxlist, afeidxlist, 0, b);
        for (int k = 0; k < num; k++) replace(d, (int) accidxs[k], r[k]);
    }

    public static void p_putaccb(Task self, long t, long accidx, long numafe, double[] b) {
        TaskData d = Calls.task(t);
        Acc a = d.accs.get(acc(d, accidx));
        if (b != null && numafe != a.b.length) throw err(rescode.err_acc_afe_domain_mismatch, numafe + " values for an ACC of dimension " + a.b.length);
        double[] nb = new double[a.b.length];
        for (int k = 0; k < nb.length; k++) {
            if (b != null) nb[k] = b[k];
            if (!Double.isFinite(nb[k])) throw err(rescode.err_invalid_b, "Invalid b value " + nb[k]);
        }
        a.b = nb;
    }

    public static void p_putaccbj(Task self, long t, long accidx, long afeidx, double b) {
        TaskData d = Calls.task(t);
        Acc a = d.accs.get(acc(d, accidx));
        int k = in(afeidx, a.b.length, rescode.err_acc_invalid_entry_index, "ACC entry");
        if (!Double.isFinite(b)) throw err(rescode.err_invalid_b, "Invalid b value " + b);
        a.b[k] = b;
    }

    public static void p_putaccname(Task self, long t, long accidx, String name) { TaskData d = Calls.task(t); d.accs.get(acc(d, accidx)).name = name; }
    public static void p_getaccnamelen(Task self, long t, long accidx, int[] len) { TaskData d = Calls.task(t); len[0] = namelen(d.accs.get(acc(d, accidx)).name); }
    public static void p_getaccname(Task self, long t, long accidx, int n, byte[] buf) { TaskData d = Calls.task(t); name(d.accs.get(acc(d, accidx)).name, n, buf); }

    public static void p_getnumacc(Task self, long t, long[] num) { num[0] = Calls.task(t).accs.size(); }
    public static void p_getaccn(Task self, long t, long accidx, long[] n) { TaskData d = Calls.task(t); n[0] = d.accs.get(acc(d, accidx)).afeidx.length; }
    public static void p_getaccdomain(Task self, long t, long accidx, long[] domidx) { TaskData d = Calls.task(t); domidx[0] = d.accs.get(acc(d, accidx)).dom; }

    public static void p_getaccntot(Task self, long t, long[] n) {
        long s = 0;
        for (Acc a : Calls.task(t).accs) s += a.afeidx.length;
        n[0] = s;
    }

    public static void p_getaccafeidxlist(Task self, long t, long accidx, long[] afeidxlist) {
        TaskData d = Calls.task(t);
        Acc a = d.accs.get(acc(d, accidx));
        System.arraycopy(a.afeidx, 0, afeidxlist, 0, a.afeidx.length);
    }

    public static void p_getaccb(Task self, long t, long accidx, double[] b) {
        TaskData d = Calls.task(t);
        Acc a = d.accs.get(acc(d, accidx));
        System.arraycopy(a.b, 0, b, 0, a.b.length);
    }

    public static void p_getaccs(Task self, long t, long[] domidx, long[] afeidx, double[] b) {
        TaskData d = Calls.task(t);
        int p = 0;
        for (int k = 0; k < d.accs.size(); k++) {
            Acc a = d.accs.get(k);
            domidx[k] = a.dom;
            System.arraycopy(a.afeidx, 0, afeidx, p, a.afeidx.length);
            System.arraycopy(a.b, 0, b, p, a.b.length);
            p += a.b.length;
        }
    }

    // The F, g and barF of the ACCs: rows stacked ACC after ACC, g of a row is g of its AFE minus b.

    public static void p_getaccfnumnz(Task self, long t, long[] fnumnz) {
        TaskData d = Calls.task(t);
        long n = 0;
        for (Acc a : d.accs) for (long i : a.afeidx) n += d.afes.get((int) i).f.size();
        fnumnz[0] = n;
    }

    public static void p_getaccftrip(Task self, long t, long[] afeidx, int[] varidx, double[] f) {
        TaskData d = Calls.task(t);
        int p = 0, r = 0;
        for (Acc a : d.accs)
            for (long i : a.afeidx) {
                for (var e : d.afes.get((int) i).f.entrySet()) { afeidx[p] = r; varidx[p] = e.getKey(); f[p++] = e.getValue(); }
                r++;
            }
    }

    public static void p_getaccgvector(Task self, long t, double[] g) {
        TaskData d = Calls.task(t);
        if (g == null) return;
        int r = 0;
        for (Acc a : d.accs) for (int k = 0; k < a.afeidx.length; k++) g[r++] = d.afes.get((int) a.afeidx[k]).g - a.b[k];
    }

    public static void p_getaccbarfnumblocktriplets(Task self, long t, long[] num) {
        TaskData d = Calls.task(t);
        long n = 0;
        for (Acc a : d.accs) for (long i : a.afeidx) n += ntrip(d, d.afes.get((int) i).barf);
        num[0] = n;
    }

    public static void p_getaccbarfblocktriplet(Task self, long t, long maxnum, long[] numtrip, long[] accafe, int[] barvaridx, int[] subk, int[] subl, double[] val) {
        TaskData d = Calls.task(t);
        int p = 0, r = 0;
        for (Acc a : d.accs)
            for (long i : a.afeidx) {
                for (var b : d.afes.get((int) i).barf.entrySet())
                    for (var e : expand(d, b.getValue()).entrySet()) {
                        maxnum(p + 1, maxnum);
                        accafe[p] = r; barvaridx[p] = b.getKey(); subk[p] = TaskData.keyi(e.getKey()); subl[p] = TaskData.keyj(e.getKey()); val[p++] = e.getValue();
                    }
                r++;
            }
        numtrip[0] = p;
    }

    public static void p_generateaccnames(Task self, long t, long num, long[] sub, String fmt, int ndims, int[] dims, long[] sp, int naxes, int[] axes, long nnames, String[] names) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) acc(d, sub[k]);
        String[] s = gennames(num, fmt, ndims, dims, sp, naxes, axes, names);
        for (int k = 0; k < num; k++) d.accs.get((int) sub[k]).name = s[k];
    }

    // ------------------------------------------------------------------ disjunctive constraints

    /** A DJC of numterm terms of ts[toff..]; the terms take domains of dom[doff..], those take afe[aoff..] and b[aoff..]. */
    private static Djc makedjc(TaskData d, long numdomain, long[] dom, long doff, long numafe, long[] afe, long aoff, double[] b, long numterm, long[] ts, long toff) {
        count(numterm, "number of terms");
        long nd = 0, na = 0;
        for (int k = 0; k < numterm; k++) {
            if (ts[(int) toff + k] < 1) throw err(rescode.err_djc_invalid_term_size, "Invalid term size " + ts[(int) toff + k]);
            nd += ts[(int) toff + k];
        }
        if (nd != numdomain) throw err(rescode.err_djc_domain_termsize_mismatch, numdomain + " domains for terms of total size " + nd);
        for (int k = 0; k < numdomain; k++) na += d.domains.get(dom(d, dom[(int) doff + k])).n;
        if (na != numafe) throw err(rescode.err_djc_afe_domain_mismatch, numafe + " AFEs for domains of total dimension " + na);
        Djc j = new Djc();
        j.dom = Arrays.copyOfRange(dom, (int) doff, (int) (doff + numdomain));
        j.afeidx = Arrays.copyOfRange(afe, (int) aoff, (int) (aoff + numafe));
        j.b = b == null ? new double[(int) numafe] : Arrays.copyOfRange(b, (int) aoff, (int) (aoff + numafe));
        j.termsize = Arrays.copyOfRange(ts, (int) toff, (int) (toff + numterm));
        for (long i : j.afeidx) afe(d, i);
        for (double v : j.b) if (!Double.isFinite(v)) throw err(rescode.err_invalid_b, "Invalid b value " + v);
        return j;
    }

    private static void replace(TaskData d, int k, Djc j) { j.name = d.djcs.get(k).name; d.djcs.set(k, j); }

    public static void p_appenddjcs(Task self, long t, long num) {
        TaskData d = Calls.task(t);
        if (num < 0) throw err(rescode.err_negative_append, "Cannot append " + num + " DJCs");
        for (long k = 0; k < num; k++) d.djcs.add(new Djc());
    }

    public static void p_putdjc(Task self, long t, long djcidx, long numdomain, long[] domidxlist, long numafe, long[] afeidxlist, double[] b, long numterm, long[] termsizelist) {
        TaskData d = Calls.task(t);
        int k = djc(d, djcidx);
        replace(d, k, makedjc(d, numdomain, domidxlist, 0, numafe, afeidxlist, 0, b, numterm, termsizelist, 0));
    }

    public static void p_putdjcslice(Task self, long t, long first, long last, long numdomain, long[] domidxlist, long numafe, long[] afeidxlist, double[] b, long numterm, long[] termsizelist, long[] termsindjc) {
        TaskData d = Calls.task(t);
        if (first < 0 || first > last || last > d.djcs.size()) throw err(rescode.err_djc_invalid_index, "Invalid slice [" + first + "," + last + ") of " + d.djcs.size());
        Djc[] r = new Djc[(int) (last - first)];
        long to = 0, dof = 0, ao = 0;
        for (int k = 0; k < r.length; k++) {
            long nt = termsindjc[k], nd = 0, na = 0;
            if (nt < 0 || to + nt > numterm) throw err(rescode.err_djc_total_num_terms_mismatch, "Too few terms for the DJCs");
            for (long q = to; q < to + nt; q++) nd += Math.max(termsizelist[(int) q], 0);
            if (dof + nd > numdomain) throw err(rescode.err_djc_domain_termsize_mismatch, "Too few domains for the terms");
            for (long q = dof; q < dof + nd; q++) na += d.domains.get(dom(d, domidxlist[(int) q])).n;
            if (ao + na > numafe) throw err(rescode.err_djc_afe_domain_mismatch, "Too few AFEs for the domains");
            r[k] = makedjc(d, nd, domidxlist, dof, na, afeidxlist, ao, b, nt, termsizelist, to);
            to += nt; dof += nd; ao += na;
        }
        if (to != numterm) throw err(rescode.err_djc_total_num_terms_mismatch, numterm + " terms, " + to + " used");
        if (dof != numdomain) throw err(rescode.err_djc_domain_termsize_mismatch, numdomain + " domains, " + dof + " used");
        if (ao != numafe) throw err(rescode.err_djc_afe_domain_mismatch, numafe + " AFEs, " + ao + " used");
        for (int k = 0; k < r.length; k++) replace(d, (int) first + k, r[k]);
    }

    public static void p_putdjcname(Task self, long t, long djcidx, String name) { TaskData d = Calls.task(t); d.djcs.get(djc(d, djcidx)).name = name; }
    public static void p_getdjcnamelen(Task self, long t, long djcidx, int[] len) { TaskData d = Calls.task(t); len[0] = namelen(d.djcs.get(djc(d, djcidx)).name); }
    public static void p_getdjcname(Task self, long t, long djcidx, int n, byte[] buf) { TaskData d = Calls.task(t); name(d.djcs.get(djc(d, djcidx)).name, n, buf); }

    public static void p_getnumdjc(Task self, long t, long[] num) { num[0] = Calls.task(t).djcs.size(); }
    public static void p_getdjcnumafe(Task self, long t, long djcidx, long[] n) { TaskData d = Calls.task(t); n[0] = d.djcs.get(djc(d, djcidx)).afeidx.length; }
    public static void p_getdjcnumdomain(Task self, long t, long djcidx, long[] n) { TaskData d = Calls.task(t); n[0] = d.djcs.get(djc(d, djcidx)).dom.length; }
    public static void p_getdjcnumterm(Task self, long t, long djcidx, long[] n) { TaskData d = Calls.task(t); n[0] = d.djcs.get(djc(d, djcidx)).termsize.length; }

    public static void p_getdjcnumafetot(Task self, long t, long[] n) { long s = 0; for (Djc j : Calls.task(t).djcs) s += j.afeidx.length; n[0] = s; }
    public static void p_getdjcnumdomaintot(Task self, long t, long[] n) { long s = 0; for (Djc j : Calls.task(t).djcs) s += j.dom.length; n[0] = s; }
    public static void p_getdjcnumtermtot(Task self, long t, long[] n) { long s = 0; for (Djc j : Calls.task(t).djcs) s += j.termsize.length; n[0] = s; }

    public static void p_getdjcafeidxlist(Task self, long t, long djcidx, long[] out) { TaskData d = Calls.task(t); Djc j = d.djcs.get(djc(d, djcidx)); System.arraycopy(j.afeidx, 0, out, 0, j.afeidx.length); }
    public static void p_getdjcb(Task self, long t, long djcidx, double[] out) { TaskData d = Calls.task(t); Djc j = d.djcs.get(djc(d, djcidx)); System.arraycopy(j.b, 0, out, 0, j.b.length); }
    public static void p_getdjcdomainidxlist(Task self, long t, long djcidx, long[] out) { TaskData d = Calls.task(t); Djc j = d.djcs.get(djc(d, djcidx)); System.arraycopy(j.dom, 0, out, 0, j.dom.length); }
    public static void p_getdjctermsizelist(Task self, long t, long djcidx, long[] out) { TaskData d = Calls.task(t); Djc j = d.djcs.get(djc(d, djcidx)); System.arraycopy(j.termsize, 0, out, 0, j.termsize.length); }

    public static void p_getdjcs(Task self, long t, long[] domidxlist, long[] afeidxlist, double[] b, long[] termsizelist, long[] numterms) {
        TaskData d = Calls.task(t);
        int pd = 0, pa = 0, pt = 0;
        for (int k = 0; k < d.djcs.size(); k++) {
            Djc j = d.djcs.get(k);
            System.arraycopy(j.dom, 0, domidxlist, pd, j.dom.length); pd += j.dom.length;
            System.arraycopy(j.afeidx, 0, afeidxlist, pa, j.afeidx.length);
            System.arraycopy(j.b, 0, b, pa, j.b.length); pa += j.b.length;
            System.arraycopy(j.termsize, 0, termsizelist, pt, j.termsize.length); pt += j.termsize.length;
            numterms[k] = j.termsize.length;
        }
    }

    public static void p_generatedjcnames(Task self, long t, long num, long[] sub, String fmt, int ndims, int[] dims, long[] sp, int naxes, int[] axes, long nnames, String[] names) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) djc(d, sub[k]);
        String[] s = gennames(num, fmt, ndims, dims, sp, naxes, axes, names);
        for (int k = 0; k < num; k++) d.djcs.get((int) sub[k]).name = s[k];
    }

    // ------------------------------------------------------------------ semidefinite variables

    public static void p_appendbarvars(Task self, long t, int num, int[] dim) {
        TaskData d = Calls.task(t);
        if (num < 0) throw err(rescode.err_negative_append, "Cannot append " + num + " semidefinite variables");
        for (int k = 0; k < num; k++) if (dim[k] < 1) throw err(rescode.err_bar_var_dim, "Invalid dimension " + dim[k]);
        for (int k = 0; k < num; k++) { BarVar b = new BarVar(); b.dim = dim[k]; d.barvars.add(b); }
        fitsolutions(d);
    }

    public static void p_getnumbarvar(Task self, long t, int[] numbarvar) { numbarvar[0] = Calls.task(t).barvars.size(); }
    public static void p_getdimbarvarj(Task self, long t, int j, int[] dim) { TaskData d = Calls.task(t); dim[0] = d.barvars.get(barvar(d, j)).dim; }
    public static void p_getlenbarvarj(Task self, long t, int j, long[] len) { TaskData d = Calls.task(t); len[0] = TaskData.trilen(d.barvars.get(barvar(d, j)).dim); }

    public static void p_putbarvarname(Task self, long t, int j, String name) { TaskData d = Calls.task(t); d.barvars.get(barvar(d, j)).name = name; }
    public static void p_getbarvarnamelen(Task self, long t, int j, int[] len) { TaskData d = Calls.task(t); len[0] = namelen(d.barvars.get(barvar(d, j)).name); }
    public static void p_getbarvarname(Task self, long t, int j, int n, byte[] buf) { TaskData d = Calls.task(t); name(d.barvars.get(barvar(d, j)).name, n, buf); }

    public static void p_getbarvarnameindex(Task self, long t, String somename, int[] asgn, int[] index) {
        ArrayList<String> n = new ArrayList<>();
        for (BarVar b : Calls.task(t).barvars) n.add(b.name);
        TaskNatives.nameindex(somename, n, asgn, index);
    }

    public static void p_generatebarvarnames(Task self, long t, int num, int[] sub, String fmt, int ndims, int[] dims, long[] sp, int naxes, int[] axes, long nnames, String[] names) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) barvar(d, sub[k]);
        String[] s = gennames(num, fmt, ndims, dims, sp, naxes, axes, names);
        for (int k = 0; k < num; k++) d.barvars.get(sub[k]).name = s[k];
    }

    /** Removes the listed semidefinite variables; the others, and barA, barC, barF, move down. */
    public static void p_removebarvars(Task self, long t, int num, int[] subset) {
        TaskData d = Calls.task(t);
        int n = d.barvars.size();
        boolean[] gone = new boolean[n];
        for (int k = 0; k < num; k++) gone[barvar(d, subset[k])] = true;
        int[] map = new int[n];
        ArrayList<BarVar> keep = new ArrayList<>();
        for (int j = 0; j < n; j++) { map[j] = gone[j] ? -1 : keep.size(); if (!gone[j]) keep.add(d.barvars.get(j)); }
        d.barvars.clear(); d.barvars.addAll(keep);
        TreeMap<Long, SymTerms> bara = new TreeMap<>();
        for (var e : d.bara.entrySet()) {
            int j = map[TaskData.keyj(e.getKey())];
            if (j >= 0) bara.put(TaskData.key(TaskData.keyi(e.getKey()), j), e.getValue());
        }
        d.bara = bara;
        d.barc = renumber(d.barc, map);
        for (Afe a : d.afes) a.barf = renumber(a.barf, map);
        TaskNatives.dropsolutions(d);
    }

    private static TreeMap<Integer, SymTerms> renumber(TreeMap<Integer, SymTerms> m, int[] map) {
        TreeMap<Integer, SymTerms> r = new TreeMap<>();
        for (var e : m.entrySet()) if (map[e.getKey()] >= 0) r.put(map[e.getKey()], e.getValue());
        return r;
    }

    // ------------------------------------------------------------------ barA

    private static void putbara(TaskData d, int i, int j, long n, long[] sub, double[] w, long off) {
        con(d, i);
        SymTerms s = terms(d, d.barvars.get(barvar(d, j)).dim, n, sub, w, off);
        if (n == 0) d.bara.remove(TaskData.key(i, j)); else d.bara.put(TaskData.key(i, j), s);
    }

    public static void p_putbaraij(Task self, long t, int i, int j, long num, long[] sub, double[] weights) {
        putbara(Calls.task(t), i, j, num, sub, weights, 0);
    }

    public static void p_putbaraijlist(Task self, long t, int num, int[] subi, int[] subj, long[] ptrb, long[] ptre, long[] matidx, double[] weights) {
        TaskData d = Calls.task(t);
        for (int k = 0; k < num; k++) {
            range(ptrb[k], ptre[k] - ptrb[k], matidx.length, "Terms");
            con(d, subi[k]);
            terms(d, d.barvars.get(barvar(d, subj[k])).dim, ptre[k] - ptrb[k], matidx, weights, ptrb[k]);
        }
        for (int k = 0; k < num; k++) putbara(d, subi[k], subj[k], ptre[k] - ptrb[k], matidx, weights, ptrb[k]);
    }

    /** Replaces the listed rows of barA: row subi[k] gets the entries ptrb[k]..ptre[k] of subj and nummat. */
    public static void p_putbararowlist(Task self, long t, int num, int[] subi, long[] ptrb, long[] ptre, int[] subj, long[] nummat, long[] matidx, double[] weights) {
        TaskData d = Calls.task(t);
        long[] start = new long[nummat.length + 1];
        for (int q = 0; q < nummat.length; q++) start[q + 1] = start[q] + nummat[q];
        for (int k = 0; k < num; k++) {
            con(d, subi[k]);
            range(ptrb[k], ptre[k] - ptrb[k], nummat.length, "Row entries");
            for (long q = ptrb[k]; q < ptre[k]; q++) {
                range(start[(int) q], nummat[(int) q], Math.min(matidx.length, weights.length), "Terms");
                terms(d, d.barvars.get(barvar(d, subj[(int) q])).dim, nummat[(int) q], matidx, weights, start[(int) q]);
            }
        }
        for (int k = 0; k < num; k++) d.bara.subMap(TaskData.key(subi[k], 0), TaskData.key(subi[k] + 1L, 0)).clear();
        for (int k = 0; k < num; k++)
            for (long q = ptrb[k]; q < ptre[k]; q++) putbara(d, subi[k], subj[(int) q], nummat[(int) q], matidx, weights, start[(int) q]);
    }

    public static void p_putbarablocktriplet(Task self, long t, long num, int[] subi, int[] subj, int[] subk, int[] subl, double[] valijkl) {
        TaskData d = Calls.task(t);
        long[] rows = new long[(int) num];
        for (int p = 0; p < num; p++) rows[p] = con(d, subi[p]);
        for (var e : blocks(d, num, rows, subj, subk, subl, valijkl).entrySet())
            d.bara.put(e.getKey(), one(d, TaskData.keyj(e.getKey()), e.getValue()));
    }

    private static SymTerms baraat(TaskData d, long idx) {
        SymTerms s = d.bara.get(idx);
        if (s == null) throw err(rescode.err_invalid_idx, "No barA entry with index " + idx);
        return s;
    }

    public static void p_getnumbaranz(Task self, long t, long[] nz) { nz[0] = Calls.task(t).bara.size(); }

    public static void p_getbarasparsity(Task self, long t, long maxnumnz, long[] numnz, long[] idx) {
        TaskData d = Calls.task(t);
        maxnum(d.bara.size(), maxnumnz);
        int p = 0;
        for (long k : d.bara.keySet()) idx[p++] = k;
        numnz[0] = p;
    }

    public static void p_getbaraidxinfo(Task self, long t, long idx, long[] num) { num[0] = baraat(Calls.task(t), idx).idx.length; }

    public static void p_getbaraidxij(Task self, long t, long idx, int[] i, int[] j) {
        baraat(Calls.task(t), idx);
        i[0] = TaskData.keyi(idx); j[0] = TaskData.keyj(idx);
    }

    public static void p_getbaraidx(Task self, long t, long idx, long maxnum, int[] i, int[] j, long[] num, long[] sub, double[] weights) {
        SymTerms s = baraat(Calls.task(t), idx);
        maxnum(s.idx.length, maxnum);
        i[0] = TaskData.keyi(idx); j[0] = TaskData.keyj(idx); num[0] = s.idx.length;
        System.arraycopy(s.idx, 0, sub, 0, s.idx.length);
        System.arraycopy(s.w, 0, weights, 0, s.w.length);
    }

    public static void p_getnumbarablocktriplets(Task self, long t, long[] num) { TaskData d = Calls.task(t); num[0] = ntrip(d, d.bara); }

    public static void p_getbarablocktriplet(Task self, long t, long maxnum, long[] num, int[] subi, int[] subj, int[] subk, int[] subl, double[] val) {
        TaskData d = Calls.task(t);
        int p = 0;
        for (var b : d.bara.entrySet())
            for (var e : expand(d, b.getValue()).entrySet()) {
                maxnum(p + 1, maxnum);
                subi[p] = TaskData.keyi(b.getKey()); subj[p] = TaskData.keyj(b.getKey());
                subk[p] = TaskData.keyi(e.getKey()); subl[p] = TaskData.keyj(e.getKey()); val[p++] = e.getValue();
            }
        num[0] = p;
    }

    // ------------------------------------------------------------------ barC

    public static void p_putbarcj(Task self, long t, int j, long num, long[] sub, double[] weights) {
        TaskData d = Calls.task(t);
        SymTerms s = terms(d, d.barvars.get(barvar(d, j)).dim, num, sub, weights, 0);
        if (num == 0) d.barc.remove(j); else d.barc.put(j, s);
    }

    public static void p_putbarcblocktriplet(Task self, long t, long numterm, int[] subj, int[] subk, int[] subl, double[] valjkl) {
        TaskData d = Calls.task(t);
        for (var e : blocks(d, numterm, new long[(int) Math.max(numterm, 0)], subj, subk, subl, valjkl).entrySet())
            d.barc.put(TaskData.keyj(e.getKey()), one(d, TaskData.keyj(e.getKey()), e.getValue()));
    }

    private static SymTerms barcat(TaskData d, long idx) {
        SymTerms s = idx < 0 || idx > Integer.MAX_VALUE ? null : d.barc.get((int) idx);
        if (s == null) throw err(rescode.err_invalid_idx, "No barC entry with index " + idx);
        return s;
    }

    public static void p_getnumbarcnz(Task self, long t, long[] nz) { nz[0] = Calls.task(t).barc.size(); }

    public static void p_getbarcsparsity(Task self, long t, long maxnumnz, long[] numnz, long[] idxj) {
        TaskData d = Calls.task(t);
        maxnum(d.barc.size(), maxnumnz);
        int p = 0;
        for (int j : d.barc.keySet()) idxj[p++] = j;
        numnz[0] = p;
    }

    public static void p_getbarcidxinfo(Task self, long t, long idx, long[] num) { num[0] = barcat(Calls.task(t), idx).idx.length; }
    public static void p_getbarcidxj(Task self, long t, long idx, int[] j) { barcat(Calls.task(t), idx); j[0] = (int) idx; }

    public static void p_getbarcidx(Task self, long t, long idx, long maxnum, int[] j, long[] num, long[] sub, double[] weights) {
        SymTerms s = barcat(Calls.task(t), idx);
        maxnum(s.idx.length, maxnum);
        j[0] = (int) idx; num[0] = s.idx.length;
        System.arraycopy(s.idx, 0, sub, 0, s.idx.length);
        System.arraycopy(s.w, 0, weights, 0, s.w.length);
    }

    public static void p_getnumbarcblocktriplets(Task self, long t, long[] num) { TaskData d = Calls.task(t); num[0] = ntrip(d, d.barc); }

    public static void p_getbarcblocktriplet(Task self, long t, long maxnum, long[] num, int[] subj, int[] subk, int[] subl, double[] val) {
        TaskData d = Calls.task(t);
        int p = 0;
        for (var b : d.barc.entrySet())
            for (var e : expand(d, b.getValue()).entrySet()) {
                maxnum(p + 1, maxnum);
                subj[p] = b.getKey(); subk[p] = TaskData.keyi(e.getKey()); subl[p] = TaskData.keyj(e.getKey()); val[p++] = e.getValue();
            }
        num[0] = p;
    }
}
