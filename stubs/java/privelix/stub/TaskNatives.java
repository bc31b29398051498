/*
 * Stand-in for the solver's native library: the natives of privelix.Task that create, clone and
 * delete a task, attach its streams and progress hook, and put, get, change and remove its core
 * data (variables, constraints, A, c, Q, cones of the older interface, names) and parameters.
 */
package privelix.stub;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import privelix.Env;
import privelix.Task;
import privelix.rescode;
import privelix.stub.TaskData.Bounds;
import privelix.stub.TaskData.Con;
import privelix.stub.TaskData.Cone;
import privelix.stub.TaskData.Solution;
import privelix.stub.TaskData.Var;

public final class TaskNatives {
    private TaskNatives() {}

    /** boundkey values. */
    static final int LO = 0, UP = 1, FX = 2, FR = 3, RA = 4;
    static final double INF = Double.POSITIVE_INFINITY;

    // ---------------------------------------------------------------- helpers

    static privelix.Error err(rescode c, String msg) { return new privelix.Error(c, msg); }

    static TaskData T(long h) { return Calls.task(h); }

    static void index(long i, long n, String what) {
        if (i < 0) throw err(rescode.err_index_is_too_small, what + " index " + i + " is negative");
        if (i >= n) throw err(rescode.err_index_is_too_large, what + " index " + i + " is too large (there are " + n + ")");
    }

    static void slice(long first, long last, long n, String what) {
        if (first < 0) throw err(rescode.err_index_is_too_small, what + " slice start " + first + " is negative");
        if (last > n) throw err(rescode.err_index_is_too_large, what + " slice end " + last + " is too large (there are " + n + ")");
        if (first > last) throw err(rescode.err_index_is_too_large, what + " slice start " + first + " is after its end " + last);
    }

    static void count(long num, String what) {
        if (num < 0) throw err(rescode.err_argument_is_too_small, "Negative number of " + what);
    }

    /** Checks a bound and gives {bl, bu} with the sides that bk makes infinite. */
    static double[] bound(int bk, double bl, double bu) {
        switch (bk) {
            case LO: bu = INF; break;
            case UP: bl = -INF; break;
            case FR: bl = -INF; bu = INF; break;
            case FX: bu = bl; break;
            case RA: break;
            default: throw err(rescode.err_in_argument, "Invalid bound key " + bk);
        }
        if (Double.isNaN(bl)) throw err(rescode.err_lower_bound_is_a_nan, "The lower bound is NaN");
        if (Double.isNaN(bu)) throw err(rescode.err_upper_bound_is_a_nan, "The upper bound is NaN");
        return new double[] { bl, bu };
    }

    static void set(Bounds x, int bk, double[] b) { x.bk = bk; x.bl = b[0]; x.bu = b[1]; }

    /** Puts bounds on the items sub[k] of vars or cons; every index and bound is checked before any is written. */
    static void putbounds(List<? extends Bounds> items, String what, int[] sub, int[] bk, double[] bl, double[] bu) {
        double[][] b = new double[sub.length][];
        for (int k = 0; k < sub.length; k++) { index(sub[k], items.size(), what); b[k] = bound(bk[k], bl[k], bu[k]); }
        for (int k = 0; k < sub.length; k++) set(items.get(sub[k]), bk[k], b[k]);
    }

    /** The same bound on the items sub[k]. */
    static void putbounds(List<? extends Bounds> items, String what, int[] sub, int bk, double bl, double bu) {
        int n = sub.length;
        double[] l = new double[n], u = new double[n];
        Arrays.fill(l, bl); Arrays.fill(u, bu);
        int[] k = new int[n];
        Arrays.fill(k, bk);
        putbounds(items, what, sub, k, l, u);
    }

    static void chgbound(Bounds x, int lower, int finite, double value) {
        double[] b = chg(x.bl, x.bu, lower, finite, value);
        x.bl = b[0]; x.bu = b[1]; x.bk = key(x.bl, x.bu);
    }

    /** Reads the bounds of the items first..last-1 into the arrays that are not null. */
    static void getbounds(List<? extends Bounds> items, int first, int last, int[] bk, double[] bl, double[] bu) {
        for (int j = first; j < last; j++) {
            Bounds x = items.get(j);
            if (bk != null) bk[j - first] = x.bk;
            if (bl != null) bl[j - first] = x.bl;
            if (bu != null) bu[j - first] = x.bu;
        }
    }

    /** The bound key of a lower and an upper bound, each finite or infinite. */
    static int key(double bl, double bu) {
        boolean l = bl > -INF, u = bu < INF;
        return l && u ? (bl == bu ? FX : RA) : l ? LO : u ? UP : FR;
    }

    static double[] chg(double bl, double bu, int lower, int finite, double value) {
        if (finite != 0 && Double.isNaN(value))
            throw err(lower != 0 ? rescode.err_lower_bound_is_a_nan : rescode.err_upper_bound_is_a_nan, "The bound is NaN");
        if (lower != 0) bl = finite != 0 ? value : -INF;
        else bu = finite != 0 ? value : INF;
        return new double[] { bl, bu };
    }

    static long[] longs(int[] a) {
        long[] r = new long[a.length];
        for (int i = 0; i < a.length; i++) r[i] = a[i];
        return r;
    }

    static void nan(double v, String what) {
        if (Double.isNaN(v)) throw err(rescode.err_nan_in_double_data, "NaN in " + what);
    }

    /** Grows or shrinks the arrays of the defined solutions to the current numbers of items. */
    static void fitsolutions(TaskData t) {
        int m = t.numcon(), n = t.numvar(), k = t.cones.size();
        for (Solution s : t.sol) {
            if (s == null) continue;
            s.skc = fit(s.skc, m); s.xc = fit(s.xc, m); s.y = fit(s.y, m); s.slc = fit(s.slc, m); s.suc = fit(s.suc, m);
            s.skx = fit(s.skx, n); s.xx = fit(s.xx, n); s.slx = fit(s.slx, n); s.sux = fit(s.sux, n); s.snx = fit(s.snx, n);
            s.skn = fit(s.skn, k);
        }
    }
    static int[] fit(int[] a, int n) { return a == null || a.length == n ? a : java.util.Arrays.copyOf(a, n); }
    static double[] fit(double[] a, int n) { return a == null || a.length == n ? a : java.util.Arrays.copyOf(a, n); }

    static void dropsolutions(TaskData t) { for (int i = 0; i < t.sol.length; i++) t.sol[i] = null; }

    /** Writes a name as UTF-8 with a terminating zero into buf, of which len bytes may be used. */
    static void name(String s, int len, byte[] buf) {
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        if (buf == null) throw new NullPointerException("Name buffer is null");
        if (b.length + 1 > Math.min(len, buf.length))
            throw err(rescode.err_max_len_is_too_small, "The buffer of " + Math.min(len, buf.length) + " bytes is too short for the name");
        System.arraycopy(b, 0, buf, 0, b.length);
        buf[b.length] = 0;
    }

    static int namelen(String s) { return s == null ? 0 : s.getBytes(StandardCharsets.UTF_8).length; }

    // ---------------------------------------------------------------- tasks, streams, progress

    public static long p_createTask(Task self, Env env, int maxnumcon, int maxnumvar) {
        if (maxnumcon < 0 || maxnumvar < 0) throw err(rescode.err_invalid_max_num, "Negative preallocation");
        TaskData t = new TaskData();
        t.owner = self;
        t.env = env == null ? 0 : env.get();
        t.maxnumcon = maxnumcon; t.maxnumvar = maxnumvar;
        Params.defaults(t);
        return Calls.add(t);
    }

    public static void p_deleteTask(Task self, long task) { Calls.remove(task); }

    public static long p_cloneTask(Task self, long main) {
        TaskData c = T(main).copy();
        c.owner = self;
        return Calls.add(c);
    }

    static int stream(int which) {
        if (which < 0 || which >= 4) throw err(rescode.err_invalid_stream, "Invalid stream " + which);
        return which;
    }

    public static void attachStream(Task self, long task, int whichstream) {
        TaskData t = T(task); t.owner = self; t.streamattached[stream(whichstream)] = true;
    }
    public static void detachStream(Task self, long task, int whichstream) {
        T(task).streamattached[stream(whichstream)] = false;
    }
    public static void attachProgress(Task self, long task) { TaskData t = T(task); t.owner = self; t.progressattached = true; }
    public static void detachProgress(Task self, long task) { T(task).progressattached = false; }

    public static void p_linkfiletotaskstream(Task self, long h, int strm, String filename, int appendfl) {
        TaskData t = T(h);
        stream(strm);
        if (filename != null && appendfl == 0) {
            try { new java.io.FileWriter(filename, false).close(); }
            catch (java.io.IOException e) { throw err(rescode.err_file_open, "Cannot open " + filename); }
        }
        t.streamfile[strm] = filename;
    }

    // ---------------------------------------------------------------- variables and constraints

    public static void p_appendvars(Task self, long h, int num) {
        TaskData t = T(h);
        count(num, "variables");
        for (int k = 0; k < num; k++) { Var v = new Var(); v.bk = FX; v.bl = 0; v.bu = 0; t.vars.add(v); }
        fitsolutions(t);
    }

    public static void p_appendcons(Task self, long h, int num) {
        TaskData t = T(h);
        count(num, "constraints");
        for (int k = 0; k < num; k++) { Con c = new Con(); c.bk = FX; c.bl = 0; c.bu = 0; t.cons.add(c); }
        fitsolutions(t);
    }

    public static void p_getnumvar(Task self, long h, int[] numvar) { numvar[0] = T(h).numvar(); }
    public static void p_getnumcon(Task self, long h, int[] numcon) { numcon[0] = T(h).numcon(); }

    public static void p_putvarbound(Task self, long h, int j, int bk, double bl, double bu) {
        putbounds(T(h).vars, "Variable", new int[] { j }, bk, bl, bu);
    }

    public static void p_putvarboundlist(Task self, long h, int num, int[] sub, int[] bk, double[] bl, double[] bu) {
        putbounds(T(h).vars, "Variable", Arrays.copyOf(sub, num), bk, bl, bu);
    }

    public static void p_putvarboundlistconst(Task self, long h, int num, int[] sub, int bk, double bl, double bu) {
        putbounds(T(h).vars, "Variable", Arrays.copyOf(sub, num), bk, bl, bu);
    }

    public static void p_putvarboundslice(Task self, long h, int first, int last, int[] bk, double[] bl, double[] bu) {
        TaskData t = T(h);
        slice(first, last, t.numvar(), "Variable");
        putbounds(t.vars, "Variable", range(first, last), bk, bl, bu);
    }

    public static void p_putvarboundsliceconst(Task self, long h, int first, int last, int bk, double bl, double bu) {
        TaskData t = T(h);
        slice(first, last, t.numvar(), "Variable");
        putbounds(t.vars, "Variable", range(first, last), bk, bl, bu);
    }

    public static void p_putconbound(Task self, long h, int i, int bk, double bl, double bu) {
        putbounds(T(h).cons, "Constraint", new int[] { i }, bk, bl, bu);
    }

    public static void p_putconboundlist(Task self, long h, int num, int[] sub, int[] bk, double[] bl, double[] bu) {
        putbounds(T(h).cons, "Constraint", Arrays.copyOf(sub, num), bk, bl, bu);
    }

    public static void p_putconboundlistconst(Task self, long h, int num, int[] sub, int bk, double bl, double bu) {
        putbounds(T(h).cons, "Constraint", Arrays.copyOf(sub, num), bk, bl, bu);
    }

    public static void p_putconboundslice(Task self, long h, int first, int last, int[] bk, double[] bl, double[] bu) {
        TaskData t = T(h);
        slice(first, last, t.numcon(), "Constraint");
        putbounds(t.cons, "Constraint", range(first, last), bk, bl, bu);
    }

    public static void p_putconboundsliceconst(Task self, long h, int first, int last, int bk, double bl, double bu) {
        TaskData t = T(h);
        slice(first, last, t.numcon(), "Constraint");
        putbounds(t.cons, "Constraint", range(first, last), bk, bl, bu);
    }

    public static void p_chgvarbound(Task self, long h, int j, int lower, int finite, double value) {
        TaskData t = T(h);
        index(j, t.numvar(), "Variable");
        chgbound(t.vars.get(j), lower, finite, value);
    }

    public static void p_chgconbound(Task self, long h, int i, int lower, int finite, double value) {
        TaskData t = T(h);
        index(i, t.numcon(), "Constraint");
        chgbound(t.cons.get(i), lower, finite, value);
    }

    public static void p_getvarbound(Task self, long h, int j, int[] bk, double[] bl, double[] bu) {
        TaskData t = T(h);
        index(j, t.numvar(), "Variable");
        getbounds(t.vars, j, j + 1, bk, bl, bu);
    }

    public static void p_getvarboundslice(Task self, long h, int first, int last, int[] bk, double[] bl, double[] bu) {
        TaskData t = T(h);
        slice(first, last, t.numvar(), "Variable");
        getbounds(t.vars, first, last, bk, bl, bu);
    }

    public static void p_getconbound(Task self, long h, int i, int[] bk, double[] bl, double[] bu) {
        TaskData t = T(h);
        index(i, t.numcon(), "Constraint");
        getbounds(t.cons, i, i + 1, bk, bl, bu);
    }

    public static void p_getconboundslice(Task self, long h, int first, int last, int[] bk, double[] bl, double[] bu) {
        TaskData t = T(h);
        slice(first, last, t.numcon(), "Constraint");
        getbounds(t.cons, first, last, bk, bl, bu);
    }

    // ---------------------------------------------------------------- variable types

    static int vartype(int type) {
        if (type != 0 && type != 1) throw err(rescode.err_inv_var_type, "Invalid variable type " + type);
        return type;
    }

    public static void p_putvartype(Task self, long h, int j, int vartype) {
        TaskData t = T(h);
        index(j, t.numvar(), "Variable");
        t.vars.get(j).type = vartype(vartype);
    }

    public static void p_putvartypelist(Task self, long h, int num, int[] subj, int[] vartype) {
        TaskData t = T(h);
        for (int k = 0; k < num; k++) { index(subj[k], t.numvar(), "Variable"); vartype(vartype[k]); }
        for (int k = 0; k < num; k++) t.vars.get(subj[k]).type = vartype[k];
    }

    public static void p_getvartype(Task self, long h, int j, int[] type) {
        TaskData t = T(h);
        index(j, t.numvar(), "Variable");
        type[0] = t.vars.get(j).type;
    }

    public static void p_getvartypelist(Task self, long h, int num, int[] subj, int[] type) {
        TaskData t = T(h);
        for (int k = 0; k < num; k++) index(subj[k], t.numvar(), "Variable");
        if (type != null) for (int k = 0; k < num; k++) type[k] = t.vars.get(subj[k]).type;
    }

    public static void p_getnumintvar(Task self, long h, int[] numintvar) {
        int n = 0;
        for (Var v : T(h).vars) if (v.type == 1) n++;
        numintvar[0] = n;
    }

    // ---------------------------------------------------------------- objective

    static double cval(double v) {
        if (Double.isNaN(v)) throw err(rescode.err_nan_in_c, "NaN in the objective");
        return v;
    }

    public static void p_putcj(Task self, long h, int j, double cj) {
        TaskData t = T(h);
        index(j, t.numvar(), "Variable");
        t.vars.get(j).c = cval(cj);
    }

    public static void p_putclist(Task self, long h, int num, int[] subj, double[] val) {
        TaskData t = T(h);
        for (int k = 0; k < num; k++) { index(subj[k], t.numvar(), "Variable"); cval(val[k]); }
        for (int k = 0; k < num; k++) t.vars.get(subj[k]).c = val[k];
    }

    public static void p_putcslice(Task self, long h, int first, int last, double[] slice) {
        TaskData t = T(h);
        slice(first, last, t.numvar(), "Variable");
        for (int j = first; j < last; j++) cval(slice[j - first]);
        for (int j = first; j < last; j++) t.vars.get(j).c = slice[j - first];
    }

    public static void p_getc(Task self, long h, double[] c) {
        TaskData t = T(h);
        if (c != null) for (int j = 0; j < t.numvar(); j++) c[j] = t.vars.get(j).c;
    }

    public static void p_getcj(Task self, long h, int j, double[] cj) {
        TaskData t = T(h);
        index(j, t.numvar(), "Variable");
        cj[0] = t.vars.get(j).c;
    }

    public static void p_getclist(Task self, long h, int num, int[] subj, double[] c) {
        TaskData t = T(h);
        for (int k = 0; k < num; k++) index(subj[k], t.numvar(), "Variable");
        for (int k = 0; k < num; k++) c[k] = t.vars.get(subj[k]).c;
    }

    public static void p_getcslice(Task self, long h, int first, int last, double[] c) {
        TaskData t = T(h);
        slice(first, last, t.numvar(), "Variable");
        if (c != null) for (int j = first; j < last; j++) c[j - first] = t.vars.get(j).c;
    }

    public static void p_putcfix(Task self, long h, double cfix) { T(h).cfix = cval(cfix); }
    public static void p_getcfix(Task self, long h, double[] cfix) { cfix[0] = T(h).cfix; }

    public static void p_putobjsense(Task self, long h, int sense) {
        TaskData t = T(h);
        if (sense != 0 && sense != 1) throw err(rescode.err_invalid_objective_sense, "Invalid objective sense " + sense);
        t.objsense = sense;
    }
    public static void p_getobjsense(Task self, long h, int[] sense) { sense[0] = T(h).objsense; }

    // ---------------------------------------------------------------- A

    /** Checks one entry of A. */
    static void aentry(TaskData t, long i, long j, double v) {
        index(i, t.numcon(), "Constraint");
        index(j, t.numvar(), "Variable");
        nan(v, "A");
    }

    /** Puts one entry; a value within the truncation tolerance removes it. */
    static void aset(TaskData t, int i, int j, double v) {
        if (Math.abs(v) <= t.truncatetol) t.cons.get(i).row.remove(j);
        else t.cons.get(i).row.put(j, v);
    }

    /** Entries b..e of sub/val as index to value; repeated indices are summed. */
    static TreeMap<Integer, Double> sum(int[] sub, double[] val, long b, long e) {
        TreeMap<Integer, Double> m = new TreeMap<>();
        for (long p = b; p < e; p++) m.merge(sub[(int) p], val[(int) p], Double::sum);
        return m;
    }

    public static void p_putaij(Task self, long h, int i, int j, double aij) {
        TaskData t = T(h);
        aentry(t, i, j, aij);
        aset(t, i, j, aij);
    }

    public static void p_putaijlist64(Task self, long h, long num, int[] subi, int[] subj, double[] valij) {
        TaskData t = T(h);
        for (int k = 0; k < num; k++) aentry(t, subi[k], subj[k], valij[k]);
        for (int k = 0; k < num; k++) aset(t, subi[k], subj[k], valij[k]);
    }

    /** Replaces the rows rows[k] with the entries ptrb[k]..ptre[k] of asub/aval (a repeated column is summed). */
    static void putrows(TaskData t, int[] rows, long[] ptrb, long[] ptre, int[] asub, double[] aval) {
        for (int k = 0; k < rows.length; k++) {
            index(rows[k], t.numcon(), "Constraint");
            for (long p = ptrb[k]; p < ptre[k]; p++) aentry(t, rows[k], asub[(int) p], aval[(int) p]);
        }
        for (int k = 0; k < rows.length; k++) {
            t.cons.get(rows[k]).row.clear();
            for (Map.Entry<Integer, Double> e : sum(asub, aval, ptrb[k], ptre[k]).entrySet()) aset(t, rows[k], e.getKey(), e.getValue());
        }
    }

    /** Replaces the columns cols[k] with the entries ptrb[k]..ptre[k] of asub/aval (a repeated row is summed). */
    static void putcols(TaskData t, int[] cols, long[] ptrb, long[] ptre, int[] asub, double[] aval) {
        HashSet<Integer> set = new HashSet<>();
        for (int k = 0; k < cols.length; k++) {
            index(cols[k], t.numvar(), "Variable");
            for (long p = ptrb[k]; p < ptre[k]; p++) aentry(t, asub[(int) p], cols[k], aval[(int) p]);
            set.add(cols[k]);
        }
        for (Con c : t.cons) if (!c.row.isEmpty()) c.row.keySet().removeIf(set::contains);
        for (int k = 0; k < cols.length; k++)
            for (Map.Entry<Integer, Double> e : sum(asub, aval, ptrb[k], ptre[k]).entrySet()) aset(t, e.getKey(), cols[k], e.getValue());
    }

    static int[] range(int first, int last) {
        int[] r = new int[Math.max(0, last - first)];
        for (int k = 0; k < r.length; k++) r[k] = first + k;
        return r;
    }

    public static void p_putarow(Task self, long h, int i, int count, int[] subi, double[] vali) {
        putrows(T(h), new int[] { i }, new long[] { 0 }, new long[] { count }, subi, vali);
    }

    public static void p_putarowlist(Task self, long h, int num, int[] sub, int[] ptrb, int[] ptre, int[] asub, double[] aval) {
        putrows(T(h), java.util.Arrays.copyOf(sub, num), longs(ptrb), longs(ptre), asub, aval);
    }

    public static void p_putarowlist64(Task self, long h, int num, int[] sub, long[] ptrb, long[] ptre, int[] asub, double[] aval) {
        putrows(T(h), java.util.Arrays.copyOf(sub, num), ptrb, ptre, asub, aval);
    }

    public static void p_putarowslice(Task self, long h, int first, int last, int[] ptrb, int[] ptre, int[] asub, double[] aval) {
        p_putarowslice64(self, h, first, last, longs(ptrb), longs(ptre), asub, aval);
    }

    public static void p_putarowslice64(Task self, long h, int first, int last, long[] ptrb, long[] ptre, int[] asub, double[] aval) {
        TaskData t = T(h);
        slice(first, last, t.numcon(), "Constraint");
        putrows(t, range(first, last), ptrb, ptre, asub, aval);
    }

    public static void p_putacol(Task self, long h, int j, int nzj, int[] subj, double[] valj) {
        putcols(T(h), new int[] { j }, new long[] { 0 }, new long[] { nzj }, subj, valj);
    }

    public static void p_putacollist(Task self, long h, int num, int[] sub, int[] ptrb, int[] ptre, int[] asub, double[] aval) {
        putcols(T(h), java.util.Arrays.copyOf(sub, num), longs(ptrb), longs(ptre), asub, aval);
    }

    public static void p_putacolslice(Task self, long h, int first, int last, int[] ptrb, int[] ptre, int[] asub, double[] aval) {
        p_putacolslice64(self, h, first, last, longs(ptrb), longs(ptre), asub, aval);
    }

    public static void p_putacolslice64(Task self, long h, int first, int last, long[] ptrb, long[] ptre, int[] asub, double[] aval) {
        TaskData t = T(h);
        slice(first, last, t.numvar(), "Variable");
        if (ptrb.length < last - first || ptre.length < last - first)
            throw err(rescode.err_index_arr_is_too_small, "ptrb/ptre shorter than the slice");
        putcols(t, range(first, last), ptrb, ptre, asub, aval);
    }

    public static void p_putatruncatetol(Task self, long h, double tolzero) {
        TaskData t = T(h);
        if (!(tolzero >= 0)) throw err(rescode.err_too_small_a_truncation_value, "Negative truncation tolerance");
        t.truncatetol = tolzero;
    }
    public static void p_getatruncatetol(Task self, long h, double[] tolzero) { tolzero[0] = T(h).truncatetol; }

    public static void p_getaij(Task self, long h, int i, int j, double[] aij) {
        TaskData t = T(h);
        index(i, t.numcon(), "Constraint");
        index(j, t.numvar(), "Variable");
        aij[0] = t.cons.get(i).row.getOrDefault(j, 0.0);
    }

    public static void p_getarownumnz(Task self, long h, int i, int[] nzi) {
        TaskData t = T(h);
        index(i, t.numcon(), "Constraint");
        nzi[0] = t.cons.get(i).row.size();
    }

    public static void p_getacolnumnz(Task self, long h, int j, int[] nzj) {
        TaskData t = T(h);
        index(j, t.numvar(), "Variable");
        int n = 0;
        for (Con c : t.cons) if (c.row.containsKey(j)) n++;
        nzj[0] = n;
    }

    public static void p_getarow(Task self, long h, int i, int[] nzi, int[] subi, double[] vali) {
        TaskData t = T(h);
        index(i, t.numcon(), "Constraint");
        int k = 0;
        for (Map.Entry<Integer, Double> e : t.cons.get(i).row.entrySet()) { subi[k] = e.getKey(); vali[k] = e.getValue(); k++; }
        nzi[0] = k;
    }

    public static void p_getacol(Task self, long h, int j, int[] nzj, int[] subj, double[] valj) {
        TaskData t = T(h);
        index(j, t.numvar(), "Variable");
        int k = 0;
        for (int i = 0; i < t.numcon(); i++) {
            Double v = t.cons.get(i).row.get(j);
            if (v != null) { subj[k] = i; valj[k] = v; k++; }
        }
        nzj[0] = k;
    }

    static long rowslicenz(TaskData t, int first, int last) {
        slice(first, last, t.numcon(), "Constraint");
        long n = 0;
        for (int i = first; i < last; i++) n += t.cons.get(i).row.size();
        return n;
    }

    static long colslicenz(TaskData t, int first, int last) {
        slice(first, last, t.numvar(), "Variable");
        long n = 0;
        for (Con c : t.cons) n += c.row.subMap(first, last).size();
        return n;
    }

    static void room(long need, long max) {
        if (need > max) throw err(rescode.err_too_small_max_num_nz, "Room for " + max + " non-zeros, " + need + " needed");
    }

    public static void p_getarowslicenumnz64(Task self, long h, int first, int last, long[] numnz) { numnz[0] = rowslicenz(T(h), first, last); }
    public static void p_getacolslicenumnz64(Task self, long h, int first, int last, long[] numnz) { numnz[0] = colslicenz(T(h), first, last); }

    public static void p_getarowslice64(Task self, long h, int first, int last, long maxnumnz, long[] ptrb, long[] ptre, int[] sub, double[] val) {
        TaskData t = T(h);
        room(rowslicenz(t, first, last), maxnumnz);
        int k = 0;
        for (int i = first; i < last; i++) {
            ptrb[i - first] = k;
            for (Map.Entry<Integer, Double> e : t.cons.get(i).row.entrySet()) { sub[k] = e.getKey(); val[k] = e.getValue(); k++; }
            ptre[i - first] = k;
        }
    }

    /** Entries of columns first..last-1, column by column, rows ascending: {row, col} and values. */
    static void colslice(TaskData t, int first, int last, int[] rows, int[] cols, double[] vals, long[] ptrb, long[] ptre) {
        int n = last - first;
        int[] cnt = new int[n + 1];
        for (Con c : t.cons) for (int j : c.row.subMap(first, last).keySet()) cnt[j - first + 1]++;
        for (int j = 0; j < n; j++) cnt[j + 1] += cnt[j];
        if (ptrb != null) for (int j = 0; j < n; j++) { ptrb[j] = cnt[j]; ptre[j] = cnt[j + 1]; }
        for (int i = 0; i < t.numcon(); i++)
            for (Map.Entry<Integer, Double> e : t.cons.get(i).row.subMap(first, last).entrySet()) {
                int p = cnt[e.getKey() - first]++;
                if (rows != null) rows[p] = i;
                if (cols != null) cols[p] = e.getKey();
                if (vals != null) vals[p] = e.getValue();
            }
    }

    public static void p_getacolslice64(Task self, long h, int first, int last, long maxnumnz, long[] ptrb, long[] ptre, int[] sub, double[] val) {
        TaskData t = T(h);
        room(colslicenz(t, first, last), maxnumnz);
        colslice(t, first, last, sub, null, val, ptrb, ptre);
    }

    public static void p_getarowslicetrip(Task self, long h, int first, int last, long maxnumtrip, int[] subi, int[] subj, double[] val) {
        TaskData t = T(h);
        room(rowslicenz(t, first, last), maxnumtrip);
        int k = 0;
        for (int i = first; i < last; i++)
            for (Map.Entry<Integer, Double> e : t.cons.get(i).row.entrySet()) {
                if (subi != null) subi[k] = i;
                if (subj != null) subj[k] = e.getKey();
                if (val != null) val[k] = e.getValue();
                k++;
            }
    }

    public static void p_getacolslicetrip(Task self, long h, int first, int last, long maxnumtrip, int[] subi, int[] subj, double[] val) {
        TaskData t = T(h);
        room(colslicenz(t, first, last), maxnumtrip);
        colslice(t, first, last, subi, subj, val, null, null);
    }

    public static void p_getatrip(Task self, long h, long maxnumtrip, int[] subi, int[] subj, double[] val) {
        TaskData t = T(h);
        p_getarowslicetrip(self, h, 0, t.numcon(), maxnumtrip, subi, subj, val);
    }

    public static void p_getapiecenumnz(Task self, long h, int firsti, int lasti, int firstj, int lastj, int[] numnz) {
        TaskData t = T(h);
        slice(firsti, lasti, t.numcon(), "Constraint");
        slice(firstj, lastj, t.numvar(), "Variable");
        int n = 0;
        for (int i = firsti; i < lasti; i++) n += t.cons.get(i).row.subMap(firstj, lastj).size();
        numnz[0] = n;
    }

    static long numanz(TaskData t) {
        long n = 0;
        for (Con c : t.cons) n += c.row.size();
        return n;
    }
    public static void p_getnumanz(Task self, long h, int[] numanz) { numanz[0] = (int) numanz(T(h)); }
    public static void p_getnumanz64(Task self, long h, long[] numanz) { numanz[0] = numanz(T(h)); }

    // ---------------------------------------------------------------- Q

    /** Checks lower-triangular entries with indices below numvar; codes for row, column, value and upper triangle. */
    static void qcheck(TaskData t, int num, int[] subi, int[] subj, double[] val, rescode ci, rescode cj, rescode cv, rescode up) {
        int n = t.numvar();
        for (int k = 0; k < num; k++) {
            if (subi[k] < 0 || subi[k] >= n) throw err(ci, "Invalid row index " + subi[k] + " in Q");
            if (subj[k] < 0 || subj[k] >= n) throw err(cj, "Invalid column index " + subj[k] + " in Q");
            if (subj[k] > subi[k]) throw err(up, "Q entry (" + subi[k] + "," + subj[k] + ") is in the upper triangle");
            if (Double.isNaN(val[k])) throw err(cv, "NaN in Q");
        }
    }

    /** Adds entries to a lower-triangle map; repeated entries are summed and zeros are not kept. */
    static void qadd(TreeMap<Long, Double> q, int i, int j, double v) {
        long key = TaskData.key(i, j);
        double s = q.getOrDefault(key, 0.0) + v;
        if (s == 0) q.remove(key); else q.put(key, s);
    }

    public static void p_putqobj(Task self, long h, int num, int[] subi, int[] subj, double[] val) {
        TaskData t = T(h);
        qcheck(t, num, subi, subj, val, rescode.err_inv_qobj_subi, rescode.err_inv_qobj_subj, rescode.err_inv_qobj_val, rescode.err_qobj_upper_triangle);
        TreeMap<Long, Double> q = new TreeMap<>();
        for (int k = 0; k < num; k++) qadd(q, subi[k], subj[k], val[k]);
        t.qobj = q;
    }

    public static void p_putqobjij(Task self, long h, int i, int j, double v) {
        TaskData t = T(h);
        qcheck(t, 1, new int[] { i }, new int[] { j }, new double[] { v }, rescode.err_inv_qobj_subi, rescode.err_inv_qobj_subj, rescode.err_inv_qobj_val, rescode.err_qobj_upper_triangle);
        if (v == 0) t.qobj.remove(TaskData.key(i, j)); else t.qobj.put(TaskData.key(i, j), v);
    }

    public static void p_putqconk(Task self, long h, int k, int num, int[] subi, int[] subj, double[] val) {
        TaskData t = T(h);
        index(k, t.numcon(), "Constraint");
        qcheck(t, num, subi, subj, val, rescode.err_inv_qcon_subi, rescode.err_inv_qcon_subj, rescode.err_inv_qcon_val, rescode.err_qcon_upper_triangle);
        TreeMap<Long, Double> q = new TreeMap<>();
        for (int p = 0; p < num; p++) qadd(q, subi[p], subj[p], val[p]);
        t.cons.get(k).q = q;
    }

    /** Replaces the Q of every constraint by the given entries. */
    public static void p_putqcon(Task self, long h, int num, int[] subk, int[] subi, int[] subj, double[] val) {
        TaskData t = T(h);
        if (subk.length < num) throw err(rescode.err_index_arr_is_too_small, "qcsubk is shorter than the other lists");
        for (int p = 0; p < num; p++)
            if (subk[p] < 0 || subk[p] >= t.numcon()) throw err(rescode.err_inv_qcon_subk, "Invalid constraint index " + subk[p] + " in Q");
        qcheck(t, num, subi, subj, val, rescode.err_inv_qcon_subi, rescode.err_inv_qcon_subj, rescode.err_inv_qcon_val, rescode.err_qcon_upper_triangle);
        for (Con c : t.cons) c.q = new TreeMap<>();
        for (int p = 0; p < num; p++) qadd(t.cons.get(subk[p]).q, subi[p], subj[p], val[p]);
    }

    static void qget(TreeMap<Long, Double> q, long num, long[] numnz, int[] subi, int[] subj, double[] val) {
        room(q.size(), num);
        int k = 0;
        for (Map.Entry<Long, Double> e : q.entrySet()) {
            subi[k] = TaskData.keyi(e.getKey()); subj[k] = TaskData.keyj(e.getKey()); val[k] = e.getValue(); k++;
        }
        numnz[0] = k;
    }

    public static void p_getqobj64(Task self, long h, long num, long[] numqonz, int[] subi, int[] subj, double[] val) {
        qget(T(h).qobj, num, numqonz, subi, subj, val);
    }

    public static void p_getqobjij(Task self, long h, int i, int j, double[] qoij) {
        TaskData t = T(h);
        index(i, t.numvar(), "Variable");
        index(j, t.numvar(), "Variable");
        qoij[0] = t.qobj.getOrDefault(TaskData.key(Math.max(i, j), Math.min(i, j)), 0.0);
    }

    public static void p_getqconk64(Task self, long h, int k, long num, long[] numqcnz, int[] subi, int[] subj, double[] val) {
        TaskData t = T(h);
        index(k, t.numcon(), "Constraint");
        qget(t.cons.get(k).q, num, numqcnz, subi, subj, val);
    }

    public static void p_getnumqobjnz64(Task self, long h, long[] numqonz) { numqonz[0] = T(h).qobj.size(); }

    public static void p_getnumqconknz64(Task self, long h, int k, long[] numqcnz) {
        TaskData t = T(h);
        index(k, t.numcon(), "Constraint");
        numqcnz[0] = t.cons.get(k).q.size();
    }

    // ---------------------------------------------------------------- cones of the older interface

    /** A checked cone; except is the index of a cone it may overlap (the one it replaces), or -1. */
    static Cone cone(TaskData t, int ct, double par, int nummem, int[] sub, int except, rescode overlap) {
        if (ct < 0 || ct > 6) throw err(rescode.err_cone_type, "Invalid cone type " + ct);
        int min = ct == 0 || ct == 6 ? 1 : 2;
        if (nummem < min || (ct == 2 || ct == 3) && nummem != 3) throw err(rescode.err_cone_size, "Invalid cone size " + nummem);
        if ((ct == 4 || ct == 5) && !(par > 0 && par < 1)) throw err(rescode.err_cone_parameter, "Invalid power cone parameter " + par);
        HashSet<Integer> mem = new HashSet<>();
        for (int k = 0; k < nummem; k++) {
            index(sub[k], t.numvar(), "Variable");
            if (!mem.add(sub[k])) throw err(rescode.err_cone_rep_var, "Variable " + sub[k] + " repeated in a cone");
        }
        for (int c = 0; c < t.cones.size(); c++) {
            if (c == except) continue;
            for (int j : t.cones.get(c).sub)
                if (mem.contains(j)) throw err(overlap, "Variable " + j + " is already a member of cone " + c);
        }
        Cone k = new Cone();
        k.ct = ct; k.par = par; k.sub = java.util.Arrays.copyOf(sub, nummem);
        return k;
    }

    public static void p_appendcone(Task self, long h, int ct, double conepar, int nummem, int[] submem) {
        TaskData t = T(h);
        t.cones.add(cone(t, ct, conepar, nummem, submem, -1, rescode.err_cone_overlap_append));
        fitsolutions(t);
    }

    public static void p_appendconeseq(Task self, long h, int ct, double conepar, int nummem, int j) {
        p_appendcone(self, h, ct, conepar, nummem, range(j, j + Math.max(0, nummem)));
    }

    public static void p_appendconesseq(Task self, long h, int num, int[] ct, double[] conepar, int[] nummem, int j) {
        TaskData t = T(h);
        int n0 = t.cones.size();
        try {
            for (int k = 0; k < num; k++) {
                t.cones.add(cone(t, ct[k], conepar[k], nummem[k], range(j, j + Math.max(0, nummem[k])), -1, rescode.err_cone_overlap_append));
                j += nummem[k];
            }
        } catch (RuntimeException e) {
            while (t.cones.size() > n0) t.cones.remove(t.cones.size() - 1);
            throw e;
        }
        fitsolutions(t);
    }

    public static void p_putcone(Task self, long h, int k, int ct, double conepar, int nummem, int[] submem) {
        TaskData t = T(h);
        index(k, t.cones.size(), "Cone");
        Cone c = cone(t, ct, conepar, nummem, submem, k, rescode.err_cone_overlap);
        c.name = t.cones.get(k).name;
        t.cones.set(k, c);
    }

    public static void p_getcone(Task self, long h, int k, int[] ct, double[] conepar, int[] nummem, int[] submem) {
        TaskData t = T(h);
        index(k, t.cones.size(), "Cone");
        Cone c = t.cones.get(k);
        ct[0] = c.ct; conepar[0] = c.par; nummem[0] = c.sub.length;
        if (submem != null) System.arraycopy(c.sub, 0, submem, 0, c.sub.length);
    }

    public static void p_getconeinfo(Task self, long h, int k, int[] ct, double[] conepar, int[] nummem) {
        p_getcone(self, h, k, ct, conepar, nummem, null);
    }

    public static void p_getnumcone(Task self, long h, int[] numcone) { numcone[0] = T(h).cones.size(); }

    public static void p_getnumconemem(Task self, long h, int k, int[] nummem) {
        TaskData t = T(h);
        index(k, t.cones.size(), "Cone");
        nummem[0] = t.cones.get(k).sub.length;
    }

    public static void p_removecones(Task self, long h, int num, int[] subset) {
        TaskData t = T(h);
        boolean[] gone = marks(subset, num, t.cones.size(), "Cone");
        ArrayList<Cone> keep = new ArrayList<>();
        for (int k = 0; k < t.cones.size(); k++) if (!gone[k]) keep.add(t.cones.get(k));
        t.cones.clear(); t.cones.addAll(keep);
        dropsolutions(t);
    }

    // ---------------------------------------------------------------- removing and resizing

    static boolean[] marks(int[] subset, int num, int n, String what) {
        boolean[] gone = new boolean[n];
        for (int k = 0; k < num; k++) { index(subset[k], n, what); gone[subset[k]] = true; }
        return gone;
    }

    /** New index of each old index, -1 for a removed one. */
    static int[] renumber(boolean[] gone) {
        int[] to = new int[gone.length];
        int n = 0;
        for (int k = 0; k < gone.length; k++) to[k] = gone[k] ? -1 : n++;
        return to;
    }

    static TreeMap<Integer, Double> remap(TreeMap<Integer, Double> m, int[] to) {
        TreeMap<Integer, Double> r = new TreeMap<>();
        for (Map.Entry<Integer, Double> e : m.entrySet()) if (to[e.getKey()] >= 0) r.put(to[e.getKey()], e.getValue());
        return r;
    }

    static TreeMap<Long, Double> remapq(TreeMap<Long, Double> q, int[] to) {
        TreeMap<Long, Double> r = new TreeMap<>();
        for (Map.Entry<Long, Double> e : q.entrySet()) {
            int i = to[TaskData.keyi(e.getKey())], j = to[TaskData.keyj(e.getKey())];
            if (i >= 0 && j >= 0) r.put(TaskData.key(i, j), e.getValue());
        }
        return r;
    }

    public static void p_removevars(Task self, long h, int num, int[] subset) {
        TaskData t = T(h);
        boolean[] gone = marks(subset, num, t.numvar(), "Variable");
        for (Cone c : t.cones)
            for (int j : c.sub) if (gone[j]) throw err(rescode.err_remove_cone_variable, "Variable " + j + " is a member of a cone");
        int[] to = renumber(gone);
        ArrayList<Var> keep = new ArrayList<>();
        for (int j = 0; j < gone.length; j++) if (!gone[j]) keep.add(t.vars.get(j));
        t.vars.clear(); t.vars.addAll(keep);
        for (Con c : t.cons) { c.row = remap(c.row, to); c.q = remapq(c.q, to); }
        t.qobj = remapq(t.qobj, to);
        for (Cone c : t.cones) for (int k = 0; k < c.sub.length; k++) c.sub[k] = to[c.sub[k]];
        for (TaskData.Afe a : t.afes) a.f = remap(a.f, to);
        dropsolutions(t);
    }

    public static void p_removecons(Task self, long h, int num, int[] subset) {
        TaskData t = T(h);
        boolean[] gone = marks(subset, num, t.numcon(), "Constraint");
        int[] to = renumber(gone);
        ArrayList<Con> keep = new ArrayList<>();
        for (int i = 0; i < gone.length; i++) if (!gone[i]) keep.add(t.cons.get(i));
        t.cons.clear(); t.cons.addAll(keep);
        TreeMap<Long, TaskData.SymTerms> bara = new TreeMap<>();
        for (var e : t.bara.entrySet()) {
            int i = to[TaskData.keyi(e.getKey())];
            if (i >= 0) bara.put(TaskData.key(i, TaskData.keyj(e.getKey())), e.getValue());
        }
        t.bara = bara;
        dropsolutions(t);
    }

    static void maxnum(long n, long have, rescode code, String what) {
        if (n < have) throw err(code, "Cannot preallocate " + n + " " + what + ", the task has " + have);
    }

    public static void p_putmaxnumvar(Task self, long h, int maxnum) { TaskData t = T(h); maxnum(maxnum, t.numvar(), rescode.err_maxnumvar, "variables"); t.maxnumvar = maxnum; }
    public static void p_putmaxnumcon(Task self, long h, int maxnum) { TaskData t = T(h); maxnum(maxnum, t.numcon(), rescode.err_maxnumcon, "constraints"); t.maxnumcon = maxnum; }
    public static void p_putmaxnumcone(Task self, long h, int maxnum) { TaskData t = T(h); maxnum(maxnum, t.cones.size(), rescode.err_maxnumcone, "cones"); t.maxnumcone = maxnum; }
    public static void p_putmaxnumbarvar(Task self, long h, int maxnum) { TaskData t = T(h); maxnum(maxnum, t.barvars.size(), rescode.err_maxnumbarvar, "matrix variables"); t.maxnumbarvar = maxnum; }
    public static void p_putmaxnumanz(Task self, long h, long maxnum) { TaskData t = T(h); maxnum(maxnum, numanz(t), rescode.err_too_small_maxnumanz, "non-zeros"); t.maxnumanz = maxnum; }
    public static void p_putmaxnumqnz(Task self, long h, long maxnum) { TaskData t = T(h); maxnum(maxnum, numqnz(t), rescode.err_maxnumqnz, "quadratic non-zeros"); t.maxnumqnz = maxnum; }
    public static void p_putmaxnumafe(Task self, long h, long maxnum) { TaskData t = T(h); maxnum(maxnum, 0, rescode.err_invalid_max_num, "affine expressions"); t.maxnumafe = maxnum; }
    public static void p_putmaxnumacc(Task self, long h, long maxnum) { TaskData t = T(h); maxnum(maxnum, 0, rescode.err_invalid_max_num, "affine conic constraints"); t.maxnumacc = maxnum; }
    public static void p_putmaxnumdjc(Task self, long h, long maxnum) { TaskData t = T(h); maxnum(maxnum, 0, rescode.err_invalid_max_num, "disjunctive constraints"); t.maxnumdjc = maxnum; }
    public static void p_putmaxnumdomain(Task self, long h, long maxnum) { TaskData t = T(h); maxnum(maxnum, 0, rescode.err_invalid_max_num, "domains"); t.maxnumdomain = maxnum; }

    static long numqnz(TaskData t) {
        long n = t.qobj.size();
        for (Con c : t.cons) n += c.q.size();
        return n;
    }

    public static void p_getmaxnumvar(Task self, long h, int[] maxnum) { TaskData t = T(h); maxnum[0] = Math.max(t.maxnumvar, t.numvar()); }
    public static void p_getmaxnumcon(Task self, long h, int[] maxnum) { TaskData t = T(h); maxnum[0] = Math.max(t.maxnumcon, t.numcon()); }
    public static void p_getmaxnumcone(Task self, long h, int[] maxnum) { TaskData t = T(h); maxnum[0] = Math.max(t.maxnumcone, t.cones.size()); }
    public static void p_getmaxnumbarvar(Task self, long h, int[] maxnum) { TaskData t = T(h); maxnum[0] = Math.max(t.maxnumbarvar, t.barvars.size()); }
    public static void p_getmaxnumanz64(Task self, long h, long[] maxnum) { TaskData t = T(h); maxnum[0] = Math.max(t.maxnumanz, numanz(t)); }
    public static void p_getmaxnumqnz64(Task self, long h, long[] maxnum) { TaskData t = T(h); maxnum[0] = Math.max(t.maxnumqnz, numqnz(t)); }

    public static void p_resizetask(Task self, long h, int maxnumcon, int maxnumvar, int maxnumcone, long maxnumanz, long maxnumqnz) {
        TaskData t = T(h);
        maxnum(maxnumcon, t.numcon(), rescode.err_maxnumcon, "constraints");
        maxnum(maxnumvar, t.numvar(), rescode.err_maxnumvar, "variables");
        maxnum(maxnumcone, t.cones.size(), rescode.err_maxnumcone, "cones");
        maxnum(maxnumanz, numanz(t), rescode.err_too_small_maxnumanz, "non-zeros");
        maxnum(maxnumqnz, numqnz(t), rescode.err_maxnumqnz, "quadratic non-zeros");
        t.maxnumcon = maxnumcon; t.maxnumvar = maxnumvar; t.maxnumcone = maxnumcone; t.maxnumanz = maxnumanz; t.maxnumqnz = maxnumqnz;
    }

    public static void p_checkmemtask(Task self, long h, String file, int line) { T(h); }
    public static void p_commitchanges(Task self, long h) { T(h); }

    public static void p_getmemusagetask(Task self, long h, long[] meminuse, long[] maxmemuse) {
        TaskData t = T(h);
        long m = 1024 + 64L * (t.numvar() + t.numcon() + t.cones.size() + t.afes.size()) + 48L * (numanz(t) + numqnz(t));
        meminuse[0] = m; maxmemuse[0] = m;
    }

    public static void p_getmionumthreads(Task self, long h, int[] numthreads) {
        int n = T(h).ipar[privelix.iparam.num_threads.value];
        numthreads[0] = n > 0 ? n : Runtime.getRuntime().availableProcessors();
    }

    public static void p_getprobtype(Task self, long h, int[] val) {
        TaskData t = T(h);
        boolean conic = !t.cones.isEmpty() || !t.accs.isEmpty() || !t.barvars.isEmpty() || !t.djcs.isEmpty();
        boolean qcon = false;
        for (Con c : t.cons) qcon |= !c.q.isEmpty();
        boolean q = qcon || !t.qobj.isEmpty();
        val[0] = conic ? (q ? privelix.problemtype.mixed.value : privelix.problemtype.conic.value)
               : qcon ? privelix.problemtype.qcqo.value : q ? privelix.problemtype.qo.value : privelix.problemtype.lo.value;
    }

    /** An enum constant from its name, with or without the given prefix, any letter case; -1 if none. */
    static int symbol(String s, String prefix, Enum<?>[] vals, java.util.function.ToIntFunction<Enum<?>> value) {
        if (s == null) return -1;
        String u = s.trim().toLowerCase();
        if (u.startsWith(prefix)) u = u.substring(prefix.length());
        for (Enum<?> e : vals) if (e.name().equals(u)) return value.applyAsInt(e);
        return -1;
    }

    public static void p_strtoconetype(Task self, long h, String str, int[] type) {
        T(h);
        int v = symbol(str, "msk_ct_", privelix.conetype.values(), e -> ((privelix.conetype) e).value);
        if (v < 0) throw err(rescode.err_inv_cone_type_str, "Invalid cone type " + str);
        type[0] = v;
    }

    public static void p_strtosk(Task self, long h, String str, int[] sk) {
        T(h);
        int v = symbol(str, "msk_sk_", privelix.stakey.values(), e -> ((privelix.stakey) e).value);
        if (v < 0) throw err(rescode.err_inv_sk_str, "Invalid status key " + str);
        sk[0] = v;
    }

    public static void p_inputdata(Task self, long h, int maxnumcon, int maxnumvar, int numcon, int numvar, double[] c, double cfix,
                                   int[] aptrb, int[] aptre, int[] asub, double[] aval, int[] bkc, double[] blc, double[] buc,
                                   int[] bkx, double[] blx, double[] bux) {
        p_inputdata64(self, h, maxnumcon, maxnumvar, numcon, numvar, c, cfix, longs(aptrb), longs(aptre), asub, aval, bkc, blc, buc, bkx, blx, bux);
    }

    /** Sets the first numcon constraints and numvar variables (appended as needed): c, cfix, columns of A, bounds. */
    public static void p_inputdata64(Task self, long h, int maxnumcon, int maxnumvar, int numcon, int numvar, double[] c, double cfix,
                                     long[] aptrb, long[] aptre, int[] asub, double[] aval, int[] bkc, double[] blc, double[] buc,
                                     int[] bkx, double[] blx, double[] bux) {
        TaskData t = T(h);
        count(numcon, "constraints");
        count(numvar, "variables");
        double[][] bc = new double[numcon][], bx = new double[numvar][];
        for (int i = 0; i < numcon; i++) bc[i] = bound(bkc[i], blc[i], buc[i]);
        for (int j = 0; j < numvar; j++) { bx[j] = bound(bkx[j], blx[j], bux[j]); if (c != null) cval(c[j]); }
        cval(cfix);
        for (int j = 0; j < numvar; j++)
            for (long p = aptrb[j]; p < aptre[j]; p++) {
                index(asub[(int) p], numcon, "Constraint");
                nan(aval[(int) p], "A");
            }
        if (t.numcon() < numcon) p_appendcons(self, h, numcon - t.numcon());
        if (t.numvar() < numvar) p_appendvars(self, h, numvar - t.numvar());
        t.maxnumcon = Math.max(t.maxnumcon, maxnumcon); t.maxnumvar = Math.max(t.maxnumvar, maxnumvar);
        for (int i = 0; i < numcon; i++) set(t.cons.get(i), bkc[i], bc[i]);
        for (int j = 0; j < numvar; j++) { set(t.vars.get(j), bkx[j], bx[j]); if (c != null) t.vars.get(j).c = c[j]; }
        t.cfix = cfix;
        putcols(t, range(0, numvar), aptrb, aptre, asub, aval);
    }

    // ---------------------------------------------------------------- names

    public static void p_putvarname(Task self, long h, int j, String name) {
        TaskData t = T(h);
        index(j, t.numvar(), "Variable");
        t.vars.get(j).name = name;
    }
    public static void p_putconname(Task self, long h, int i, String name) {
        TaskData t = T(h);
        index(i, t.numcon(), "Constraint");
        t.cons.get(i).name = name;
    }
    public static void p_putconename(Task self, long h, int k, String name) {
        TaskData t = T(h);
        index(k, t.cones.size(), "Cone");
        t.cones.get(k).name = name;
    }
    public static void p_puttaskname(Task self, long h, String name) { T(h).taskname = name; }
    public static void p_putobjname(Task self, long h, String name) { T(h).objname = name; }

    static String varname(TaskData t, int j) { index(j, t.numvar(), "Variable"); return t.vars.get(j).name; }
    static String conname(TaskData t, int i) { index(i, t.numcon(), "Constraint"); return t.cons.get(i).name; }
    static String conename(TaskData t, int k) { index(k, t.cones.size(), "Cone"); return t.cones.get(k).name; }

    public static void p_getvarnamelen(Task self, long h, int j, int[] len) { len[0] = namelen(varname(T(h), j)); }
    public static void p_getvarname(Task self, long h, int j, int len, byte[] buf) { name(varname(T(h), j), len, buf); }
    public static void p_getconnamelen(Task self, long h, int i, int[] len) { len[0] = namelen(conname(T(h), i)); }
    public static void p_getconname(Task self, long h, int i, int len, byte[] buf) { name(conname(T(h), i), len, buf); }
    public static void p_getconenamelen(Task self, long h, int k, int[] len) { len[0] = namelen(conename(T(h), k)); }
    public static void p_getconename(Task self, long h, int k, int len, byte[] buf) { name(conename(T(h), k), len, buf); }
    public static void p_gettasknamelen(Task self, long h, int[] len) { len[0] = namelen(T(h).taskname); }
    public static void p_gettaskname(Task self, long h, int len, byte[] buf) { name(T(h).taskname, len, buf); }
    public static void p_getobjnamelen(Task self, long h, int[] len) { len[0] = namelen(T(h).objname); }
    public static void p_getobjname(Task self, long h, int len, byte[] buf) { name(T(h).objname, len, buf); }

    /** asgn[0] is 1 and index[0] the first index with the name, or asgn[0] is 0 and index[0] -1. */
    static void nameindex(String name, java.util.List<String> names, int[] asgn, int[] index) {
        int k = name == null ? -1 : names.indexOf(name);
        asgn[0] = k >= 0 ? 1 : 0;
        index[0] = k;
    }

    public static void p_getvarnameindex(Task self, long h, String name, int[] asgn, int[] index) {
        ArrayList<String> n = new ArrayList<>();
        for (Var v : T(h).vars) n.add(v.name);
        nameindex(name, n, asgn, index);
    }
    public static void p_getconnameindex(Task self, long h, String name, int[] asgn, int[] index) {
        ArrayList<String> n = new ArrayList<>();
        for (Con c : T(h).cons) n.add(c.name);
        nameindex(name, n, asgn, index);
    }
    public static void p_getconenameindex(Task self, long h, String name, int[] asgn, int[] index) {
        ArrayList<String> n = new ArrayList<>();
        for (Cone c : T(h).cones) n.add(c.name);
        nameindex(name, n, asgn, index);
    }

    /** Names as one block of zero-terminated UTF-8 strings; name k spans ptrb[k]..ptrb[k+1]. */
    public static void p_putvarnamelist(Task self, long h, int num, IntBuffer subj, LongBuffer ptrb, ByteBuffer names) {
        TaskData t = T(h);
        String[] s = new String[num];
        for (int k = 0; k < num; k++) {
            index(subj.get(k), t.numvar(), "Variable");
            int b = (int) ptrb.get(k), e = (int) ptrb.get(k + 1) - 1;
            byte[] bytes = new byte[Math.max(0, e - b)];
            for (int p = 0; p < bytes.length; p++) bytes[p] = names.get(b + p);
            s[k] = new String(bytes, StandardCharsets.UTF_8);
        }
        for (int k = 0; k < num; k++) t.vars.get(subj.get(k)).name = s[k];
    }

    /**
     * Names of items laid out in an array of shape dims (row-major): item k sits at linear position
     * sp[k] (k itself when sp is null). In fmt, %d stands for the item's index along axis d, or for
     * the name of that index when axis d is among the named axes; the names of the named axes come
     * one axis after the other in names, dims[axis] names per axis.
     */
    static String[] gennames(int num, String fmt, int ndims, int[] dims, long[] sp, int naxes, int[] axes, String[] names) {
        long size = 1;
        for (int d = 0; d < ndims; d++) {
            if (dims[d] < 0) throw err(rescode.err_dimension_specification, "Negative dimension " + dims[d]);
            size *= dims[d];
        }
        long[] offset = new long[ndims];
        java.util.Arrays.fill(offset, -1);
        long o = 0;
        for (int a = 0; a < naxes; a++) {
            if (axes[a] < 0 || axes[a] >= ndims) throw err(rescode.err_axis_name_specification, "Invalid named axis " + axes[a]);
            offset[axes[a]] = o;
            o += dims[axes[a]];
        }
        if (naxes > 0 && (names == null || names.length < o)) throw err(rescode.err_axis_name_specification, "Too few axis names");
        String[] r = new String[num];
        long[] coord = new long[ndims];
        for (int k = 0; k < num; k++) {
            long p = sp == null ? k : sp[k];
            if (p < 0 || p >= size) throw err(rescode.err_sparsity_specification, "Position " + p + " outside the shape");
            for (int d = ndims - 1; d >= 0; d--) { coord[d] = p % dims[d]; p /= dims[d]; }
            StringBuilder b = new StringBuilder();
            for (int c = 0; c < fmt.length(); c++) {
                char ch = fmt.charAt(c);
                int e = c + 1;
                while (ch == '%' && e < fmt.length() && Character.isDigit(fmt.charAt(e))) e++;
                if (e == c + 1) { b.append(ch); continue; }
                int d = Integer.parseInt(fmt.substring(c + 1, e));
                if (d >= ndims) throw err(rescode.err_format_string, "Axis %" + d + " outside the " + ndims + " dimensions in " + fmt);
                b.append(offset[d] >= 0 ? names[(int) (offset[d] + coord[d])] : Long.toString(coord[d]));
                c = e - 1;
            }
            r[k] = b.toString();
        }
        return r;
    }

    public static void p_generatevarnames(Task self, long h, int num, int[] subj, String fmt, int ndims, int[] dims, long[] sp,
                                          int naxes, int[] axes, long numnames, String[] names) {
        TaskData t = T(h);
        for (int k = 0; k < num; k++) index(subj[k], t.numvar(), "Variable");
        String[] r = gennames(num, fmt, ndims, dims, sp, naxes, axes, names);
        for (int k = 0; k < num; k++) t.vars.get(subj[k]).name = r[k];
    }

    public static void p_generateconnames(Task self, long h, int num, int[] subi, String fmt, int ndims, int[] dims, long[] sp,
                                          int naxes, int[] axes, long numnames, String[] names) {
        TaskData t = T(h);
        for (int k = 0; k < num; k++) index(subi[k], t.numcon(), "Constraint");
        String[] r = gennames(num, fmt, ndims, dims, sp, naxes, axes, names);
        for (int k = 0; k < num; k++) t.cons.get(subi[k]).name = r[k];
    }

    public static void p_generateconenames(Task self, long h, int num, int[] subk, String fmt, int ndims, int[] dims, long[] sp,
                                           int naxes, int[] axes, long numnames, String[] names) {
        TaskData t = T(h);
        for (int k = 0; k < num; k++) index(subk[k], t.cones.size(), "Cone");
        String[] r = gennames(num, fmt, ndims, dims, sp, naxes, axes, names);
        for (int k = 0; k < num; k++) t.cones.get(subk[k]).name = r[k];
    }

    // ---------------------------------------------------------------- parameters

    static void param(int p, int n) {
        if (p < 0 || p >= n) throw err(rescode.err_param_index, "Invalid parameter index " + p);
    }

    public static void p_putintparam(Task self, long h, int p, int v) { TaskData t = T(h); param(p, t.ipar.length); t.ipar[p] = v; }
    public static void p_putdouparam(Task self, long h, int p, double v) { TaskData t = T(h); param(p, t.dpar.length); t.dpar[p] = v; }
    public static void p_putstrparam(Task self, long h, int p, String v) { TaskData t = T(h); param(p, t.spar.length); t.spar[p] = v == null ? "" : v; }
    public static void p_getintparam(Task self, long h, int p, int[] v) { TaskData t = T(h); param(p, t.ipar.length); v[0] = t.ipar[p]; }
    public static void p_getdouparam(Task self, long h, int p, double[] v) { TaskData t = T(h); param(p, t.dpar.length); v[0] = t.dpar[p]; }
    public static void p_getstrparamlen(Task self, long h, int p, int[] len) { TaskData t = T(h); param(p, t.spar.length); len[0] = namelen(t.spar[p]); }

    public static void p_getstrparam(Task self, long h, int p, int sz, int[] len, byte[] buf) {
        TaskData t = T(h);
        param(p, t.spar.length);
        name(t.spar[p], sz, buf);
        len[0] = namelen(t.spar[p]);
    }

    /** The (type << 16 | value) of a parameter name; an unknown name fails with the given code. */
    static int byname(String name, rescode unknown) {
        int k = Params.find(name);
        if (k < 0) throw err(unknown, "Unknown parameter name " + name);
        return k;
    }

    public static void p_putnaintparam(Task self, long h, String name, int v) {
        TaskData t = T(h);
        int k = byname(name, rescode.err_param_name_int), type = k >> 16, p = k & 0xffff;
        if (type == Params.INT) t.ipar[p] = v;
        else if (type == Params.DOU) t.dpar[p] = v;
        else throw err(rescode.err_param_type, name + " is not a numeric parameter");
    }

    public static void p_putnadouparam(Task self, long h, String name, double v) {
        TaskData t = T(h);
        int k = byname(name, rescode.err_param_name_dou), type = k >> 16, p = k & 0xffff;
        if (type == Params.DOU) t.dpar[p] = v;
        else if (type == Params.INT && v == Math.rint(v) && Math.abs(v) <= Integer.MAX_VALUE) t.ipar[p] = (int) v;
        else throw err(rescode.err_param_type, "Invalid value " + v + " for " + name);
    }

    public static void p_putnastrparam(Task self, long h, String name, String v) {
        TaskData t = T(h);
        byname(name, rescode.err_param_name_str);
        Params.put(t, name, v);
    }

    public static void p_putparam(Task self, long h, String name, String v) {
        TaskData t = T(h);
        byname(name, rescode.err_param_name);
        Params.put(t, name, v);
    }

    static void isname(String name, int type, rescode code, int[] nparam) {
        int k = Params.find(name);
        if (k < 0 || k >> 16 != type) throw err(code, "Not a parameter name of this type: " + name);
        nparam[0] = k & 0xffff;
    }
    public static void p_isintparname(Task self, long h, String name, int[] nparam) { T(h); isname(name, Params.INT, rescode.err_param_name_int, nparam); }
    public static void p_isdouparname(Task self, long h, String name, int[] nparam) { T(h); isname(name, Params.DOU, rescode.err_param_name_dou, nparam); }
    public static void p_isstrparname(Task self, long h, String name, int[] nparam) { T(h); isname(name, Params.STR, rescode.err_param_name_str, nparam); }

    public static void p_setdefaults(Task self, long h) { Params.defaults(T(h)); }

    public static void p_getnumparam(Task self, long h, int partype, int[] numparam) { T(h); numparam[0] = Params.names(partype).length; }
    public static void p_getparammax(Task self, long h, int partype, int[] parammax) { T(h); parammax[0] = Params.names(partype).length - 1; }

    public static void p_getparamname(Task self, long h, int partype, int p, byte[] parname) {
        T(h);
        String[] n = Params.names(partype);
        param(p, n.length);
        name(n[p], parname.length, parname);
    }
}
