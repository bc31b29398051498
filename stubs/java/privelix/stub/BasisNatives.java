/*
 * Stand-in for the solver's native library: the calls on the basis of the basic solution (basis
 * solves, condition number, sensitivity analysis), the reports that analyze a task and its
 * solutions, the infeasibility analysis, the primal repair and the rewriting of quadratic parts
 * as cones.
 */
package privelix.stub;

import static privelix.stub.OptimizerCheck.get;
import static privelix.stub.OptimizerCheck.lo;
import static privelix.stub.OptimizerCheck.up;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;
import privelix.rescode;

public final class BasisNatives {
    private BasisNatives() {}

    private static final double INF = Double.POSITIVE_INFINITY;
    private static final String[] BK = { "LO", "UP", "FX", "FR", "RA" };

    private static privelix.Error err(rescode r, String msg) { return new privelix.Error(r, msg); }

    // ---- the basis ----

    /** The basis of the basic solution, positions in the order constraints then variables; y holds its duals. */
    private static Simplex.Run basis(TaskData t, boolean optimal) {
        TaskData.Solution s = t.sol[privelix.soltype.bas.value];
        if (s == null || s.skc == null || s.skx == null) throw err(rescode.err_no_basis_sol, "No basic solution is defined.");
        if (optimal && s.solsta != privelix.solsta.optimal.value)
            throw err(rescode.err_sen_solution_status, "The basic solution is not optimal.");
        if (optimal && !Simplex.linear(t)) throw err(rescode.err_sen_unhandled_problem_type, "Sensitivity analysis needs a linear problem.");
        Simplex.Lp p = new Simplex.Lp(t);
        int n = p.n, m = p.m, k = 0;
        if (s.skc.length != m || s.skx.length != n) throw err(rescode.err_basis, "The basic solution does not match the task.");
        int[] head = new int[m];
        double[] x = new double[n + m];
        for (int c = 0; c < n + m; c++) {
            int i = c < m ? n + c : c - m;          // constraints first
            boolean bas = i >= n ? s.skc[i - n] == 1 : s.skx[i] == 1;
            x[i] = i >= n ? get(s.xc, i - n) : get(s.xx, i);
            if (!bas) continue;
            if (k == m) throw err(rescode.err_basis, "The basis has too many basic variables.");
            head[k++] = i;
        }
        if (k != m) throw err(rescode.err_basis, "The basis has too few basic variables.");
        Simplex.Run r = new Simplex.Run(p, head, x);
        double[] cb = new double[m];
        for (int q = 0; q < m; q++) cb[q] = p.d[head[q]];
        r.y = r.ttimes(cb);
        return r;
    }

    public static void p_initbasissolve(privelix.Task self, long h, int[] basis) {
        Simplex.Run r = basis(Calls.task(h), false);
        if (basis != null)
            for (int q = 0; q < r.m; q++) basis[q] = r.head[q] >= r.p.n ? r.head[q] - r.p.n : r.m + r.head[q];
    }

    public static void p_solvewithbasis(privelix.Task self, long h, boolean transp, int numnz, int[] sub, double[] val, int[] numnzout) {
        TaskData t = Calls.task(h);
        Simplex.Run r = basis(t, false);
        int m = r.m;
        double[] b = new double[m];
        for (int q = 0; q < numnz; q++) {
            if (sub[q] < 0 || sub[q] >= m) throw err(rescode.err_index_is_too_large, "An index in sub is out of range.");
            b[sub[q]] = val[sub[q]];
        }
        // The slack columns of the basis are -e_i, or +e_i when basis_solve_use_plus_one is on.
        boolean plus = t.ipar != null && t.ipar[privelix.iparam.basis_solve_use_plus_one.value] == 1;
        double[] d = new double[m];
        for (int q = 0; q < m; q++) d[q] = plus && r.head[q] >= r.p.n ? -1 : 1;
        double[] x;
        if (transp) { for (int q = 0; q < m; q++) b[q] *= d[q]; x = r.ttimes(b); }
        else { x = r.times(b); for (int q = 0; q < m; q++) x[q] *= d[q]; }
        double big = 0;
        for (double v : x) big = Math.max(big, Math.abs(v));
        int nz = 0;
        for (int i = 0; i < m; i++) {
            val[i] = Math.abs(x[i]) <= 1e-14 * big ? 0 : x[i];
            if (val[i] != 0) sub[nz++] = i;
        }
        numnzout[0] = nz;
    }

    public static void p_basiscond(privelix.Task self, long h, double[] nrmbasis, double[] nrminvbasis) {
        Simplex.Run r = basis(Calls.task(h), false);
        int m = r.m;
        double[][] b = new double[m][];
        for (int q = 0; q < m; q++) b[q] = r.p.column(r.head[q]);      // b[q] is column q of B
        double[][] btb = new double[m][m];
        for (int i = 0; i < m; i++) for (int j = 0; j < m; j++) {
            double s = 0;
            for (int k = 0; k < m; k++) s += b[i][k] * b[j][k];
            btb[i][j] = s;
        }
        double[] ev = eig(btb, new double[m][m]);
        double lo = INF, hi = 0;
        for (double v : ev) { lo = Math.min(lo, v); hi = Math.max(hi, v); }
        // These are exact 2-norms taken from the eigenvalues of B'B. The native library instead
        // reports estimates of the 1-norms of B and B^-1.
        nrmbasis[0] = Math.sqrt(hi);
        nrminvbasis[0] = m == 0 ? 0 : 1 / Math.sqrt(Math.max(lo, 0));
    }

    /** Eigenvalues of the symmetric matrix a (destroyed), eigenvectors into the columns of v (cyclic Jacobi). */
    static double[] eig(double[][] a, double[][] v) {
        int n = a.length;
        for (int i = 0; i < n; i++) { java.util.Arrays.fill(v[i], 0); v[i][i] = 1; }
        for (int sweep = 0; sweep < 100; sweep++) {
            double off = 0, all = 0;
            for (int i = 0; i < n; i++) for (int j = 0; j < n; j++) { all += a[i][j] * a[i][j]; if (i != j) off += a[i][j] * a[i][j]; }
            if (off <= 1e-30 * all) break;
            for (int p = 0; p < n; p++) for (int q = p + 1; q < n; q++) {
                if (a[p][q] == 0) continue;
                double th = (a[q][q] - a[p][p]) / (2 * a[p][q]);
                double tn = (th >= 0 ? 1 : -1) / (Math.abs(th) + Math.sqrt(th * th + 1));
                double c = 1 / Math.sqrt(tn * tn + 1), s = tn * c;
                for (int k = 0; k < n; k++) { double x = a[k][p], y = a[k][q]; a[k][p] = c * x - s * y; a[k][q] = s * x + c * y; }
                for (int k = 0; k < n; k++) { double x = a[p][k], y = a[q][k]; a[p][k] = c * x - s * y; a[q][k] = s * x + c * y; }
                for (int k = 0; k < n; k++) { double x = v[k][p], y = v[k][q]; v[k][p] = c * x - s * y; v[k][q] = s * x + c * y; }
            }
        }
        double[] ev = new double[n];
        for (int i = 0; i < n; i++) ev[i] = a[i][i];
        return ev;
    }

    // ---- sensitivity ----

    /**
     * Sensitivity of one bound (mark 0 lower, 1 upper) of column k (x_j, or xc_i at k = n + i):
     * {leftprice, rightprice, leftrange, rightrange}. The prices are the rate of change of the
     * objective as the bound moves; the ranges are the changes of the bound, leftrange <= 0 <= rightrange,
     * over which the basis stays optimal.
     */
    private static double[] bound(Simplex.Run r, int k, int mark) {
        Simplex.Lp p = r.p;
        if (mark == 0 ? p.lo[k] == -INF : p.up[k] == INF)
            throw err(mark == 0 ? rescode.err_sen_bound_invalid_lo : rescode.err_sen_bound_invalid_up, "The bound to analyze does not exist.");
        double beta = mark == 0 ? p.lo[k] : p.up[k], v = r.x[k];
        boolean active = r.pos[k] < 0 && Math.abs(v - beta) <= 1e-9 * (1 + Math.abs(beta));
        if (!active) return mark == 0 ? new double[] { 0, 0, -INF, Math.max(0, v - beta) } : new double[] { 0, 0, Math.min(0, v - beta), INF };
        double lo = -INF, hi = INF;
        double[] al = r.times(p.column(k));
        for (int q = 0; q < r.m; q++) {
            double rate = -al[q];
            if (Math.abs(rate) < 1e-12) continue;
            int b = r.head[q];
            double tl = (p.lo[b] - r.x[b]) / rate, tu = (p.up[b] - r.x[b]) / rate;
            lo = Math.max(lo, Math.min(tl, tu)); hi = Math.min(hi, Math.max(tl, tu));
        }
        if (p.lo[k] < p.up[k]) { if (mark == 0) hi = Math.min(hi, p.up[k] - p.lo[k]); else lo = Math.max(lo, p.lo[k] - p.up[k]); }
        double price = p.sign * (p.d[k] - p.dot(k, r.y));
        // The left and right prices are always equal here. The native analysis reports them
        // separately, and they can differ at a degenerate basis.
        return new double[] { price, price, Math.min(lo, 0), Math.max(hi, 0) };
    }

    /** Sensitivity of the objective coefficient of x_j: {leftprice, rightprice, leftrange, rightrange}. */
    private static double[] cost(Simplex.Run r, int j) {
        Simplex.Lp p = r.p;
        double lo = -INF, hi = INF;
        if (r.pos[j] < 0) {
            double rj = p.d[j] - p.dot(j, r.y);
            if (p.lo[j] == p.up[j]) { }
            else if (r.x[j] == p.lo[j]) lo = Math.min(0, -rj);
            else if (r.x[j] == p.up[j]) hi = Math.max(0, -rj);
            else lo = hi = 0;
        } else {
            double[] row = r.binv[r.pos[j]];
            for (int k = 0; k < r.nn; k++) {
                if (r.pos[k] >= 0 || p.lo[k] == p.up[k]) continue;
                double[] col = p.column(k);
                double a = 0;
                for (int i = 0; i < r.m; i++) a += row[i] * col[i];
                if (Math.abs(a) < 1e-12) continue;
                double rk = p.d[k] - p.dot(k, r.y), lim = rk / a;
                boolean atlo = r.x[k] == p.lo[k], atup = r.x[k] == p.up[k];
                if (!atlo && !atup) { lo = hi = 0; break; }
                if (atlo == a > 0) hi = Math.min(hi, Math.max(lim, 0)); else lo = Math.max(lo, Math.min(lim, 0));
            }
        }
        if (p.sign < 0) { double tmp = lo; lo = -hi; hi = -tmp; }
        return new double[] { r.x[j], r.x[j], lo, hi };
    }

    private static void put(double[][] outs, int q, double[] v) {
        for (int k = 0; k < 4; k++) if (outs[k] != null) outs[k][q] = v[k];
    }

    public static void p_primalsensitivity(privelix.Task self, long h, int nmarki, int[] subi, int[] marki, int nmarkj, int[] subj, int[] markj,
            double[] leftpricei, double[] rightpricei, double[] leftrangei, double[] rightrangei,
            double[] leftpricej, double[] rightpricej, double[] leftrangej, double[] rightrangej) {
        Simplex.Run r = basis(Calls.task(h), true);
        double[][] oi = { leftpricei, rightpricei, leftrangei, rightrangei }, oj = { leftpricej, rightpricej, leftrangej, rightrangej };
        for (int q = 0; q < nmarki; q++) {
            if (subi[q] < 0 || subi[q] >= r.m) throw err(rescode.err_index_is_too_large, "A constraint index is out of range.");
            put(oi, q, bound(r, r.p.n + subi[q], marki[q]));
        }
        for (int q = 0; q < nmarkj; q++) {
            if (subj[q] < 0 || subj[q] >= r.p.n) throw err(rescode.err_index_is_too_large, "A variable index is out of range.");
            put(oj, q, bound(r, subj[q], markj[q]));
        }
    }

    public static void p_dualsensitivity(privelix.Task self, long h, int numj, int[] subj,
            double[] leftpricej, double[] rightpricej, double[] leftrangej, double[] rightrangej) {
        Simplex.Run r = basis(Calls.task(h), true);
        double[][] o = { leftpricej, rightpricej, leftrangej, rightrangej };
        for (int q = 0; q < numj; q++) {
            if (subj[q] < 0 || subj[q] >= r.p.n) throw err(rescode.err_index_is_too_large, "A variable index is out of range.");
            put(o, q, cost(r, subj[q]));
        }
    }

    public static void p_sensitivityreport(privelix.Task self, long h, int whichstream) {
        TaskData t = Calls.task(h);
        Simplex.Run r = basis(t, true);
        int n = r.p.n;
        StringBuilder b = new StringBuilder("BASIS SENSITIVITY ANALYSIS\n");
        String hd = String.format(Locale.ROOT, "%-6s %-16s %-5s %13s %13s %13s %13s%n", "Index", "Name", "Bound", "LeftRange", "RightRange", "LeftPrice", "RightPrice");
        for (int part = 0; part < 2; part++) {
            b.append(part == 0 ? "Constraints\n" : "Variables\n").append(hd);
            for (int i = 0; i < (part == 0 ? r.m : n); i++) {
                int k = part == 0 ? n + i : i;
                String name = part == 0 ? name(t.cons.get(i).name, "c", i) : name(t.vars.get(i).name, "x", i);
                for (int mark = 0; mark < 2; mark++) {
                    if (mark == 0 ? r.p.lo[k] == -INF : r.p.up[k] == INF) continue;
                    double[] v = bound(r, k, mark);
                    b.append(String.format(Locale.ROOT, "%-6d %-16s %-5s %13.6e %13.6e %13.6e %13.6e%n", i, name, mark == 0 ? "LO" : "UP", v[2], v[3], v[0], v[1]));
                }
            }
        }
        b.append("Objective coefficients\n").append(String.format(Locale.ROOT, "%-6s %-16s %13s %13s %13s %13s%n", "Index", "Name", "LeftRange", "RightRange", "LeftPrice", "RightPrice"));
        for (int j = 0; j < n; j++) {
            double[] v = cost(r, j);
            b.append(String.format(Locale.ROOT, "%-6d %-16s %13.6e %13.6e %13.6e %13.6e%n", j, name(t.vars.get(j).name, "x", j), v[2], v[3], v[0], v[1]));
        }
        Calls.stream(t, whichstream, b.toString());
    }

    // ---- reports ----

    private static String name(String s, String prefix, int i) { return s == null || s.isEmpty() ? prefix + i : s; }

    private static TaskData.Solution sol(TaskData t, int whichsol) {
        if (whichsol < 0 || whichsol > 2) throw err(rescode.err_index, "Invalid solution type.");
        if (t.sol[whichsol] == null) throw err(rescode.err_undef_solution, "The requested solution is not defined.");
        return t.sol[whichsol];
    }

    private static String range(double lo, double hi) {
        return lo > hi ? "-" : String.format(Locale.ROOT, "[%.3e, %.3e]", lo, hi);
    }

    public static void p_analyzeproblem(privelix.Task self, long h, int whichstream) {
        TaskData t = Calls.task(h);
        int[] cb = new int[5], vb = new int[5];
        int nint = 0, qcon = 0;
        long anz = 0;
        double amin = INF, amax = 0, cmin = INF, cmax = 0;
        int cnz = 0;
        for (TaskData.Var v : t.vars) {
            vb[v.bk]++; if (v.type != 0) nint++;
            if (v.c != 0) { cnz++; cmin = Math.min(cmin, Math.abs(v.c)); cmax = Math.max(cmax, Math.abs(v.c)); }
        }
        for (TaskData.Con c : t.cons) {
            cb[c.bk]++; if (!c.q.isEmpty()) qcon++;
            for (double a : c.row.values()) if (a != 0) { anz++; amin = Math.min(amin, Math.abs(a)); amax = Math.max(amax, Math.abs(a)); }
        }
        boolean conic = !t.cones.isEmpty() || !t.accs.isEmpty() || !t.barvars.isEmpty();
        String type = conic ? "CONIC" : qcon > 0 ? "QCQO" : !t.qobj.isEmpty() ? "QO" : "LO";
        StringBuilder b = new StringBuilder("Analyzing the problem\n");
        b.append(String.format(Locale.ROOT, "  Name               : %s%n  Type               : %s%n  Objective sense    : %s%n",
                t.taskname == null ? "" : t.taskname, type, t.objsense == 1 ? "maximize" : "minimize"));
        b.append(String.format(Locale.ROOT, "  Constraints        : %d%n  Variables          : %d (integer %d)%n", t.numcon(), t.numvar(), nint));
        b.append(String.format(Locale.ROOT, "  Cones              : %d%n  Affine conic cons. : %d%n  Disjunctive cons.  : %d%n  Matrix variables   : %d%n",
                t.cones.size(), t.accs.size(), t.djcs.size(), t.barvars.size()));
        for (int part = 0; part < 2; part++) {
            int[] c = part == 0 ? cb : vb;
            b.append(part == 0 ? "Constraint bounds  :" : "Variable bounds    :");
            for (int k = 0; k < 5; k++) b.append(String.format(Locale.ROOT, " %s %d", BK[k].toLowerCase(Locale.ROOT), c[k]));
            b.append('\n');
        }
        b.append(String.format(Locale.ROOT, "Objective c        : nonzeros %d, |c| in %s%n", cnz, range(cmin, cmax)));
        b.append(String.format(Locale.ROOT, "Constraint matrix A: nonzeros %d, |a| in %s%n", anz, range(amin, amax)));
        if (!t.qobj.isEmpty() || qcon > 0)
            b.append(String.format(Locale.ROOT, "Quadratic terms    : objective nonzeros %d, quadratic constraints %d%n", t.qobj.size(), qcon));
        Calls.stream(t, whichstream, b.toString());
    }

    /** Names checked for the generic (0), MPS (1) or LP (2) format. */
    public static void p_analyzenames(privelix.Task self, long h, int whichstream, int nametype) {
        TaskData t = Calls.task(h);
        if (nametype < 0 || nametype > 2) throw err(rescode.err_index, "Invalid name type.");
        StringBuilder b = new StringBuilder("Analyzing names for the " + new String[] { "generic", "MPS", "LP" }[nametype] + " format\n");
        String[][] groups = new String[4][];
        groups[0] = new String[] { t.taskname };
        groups[1] = t.cons.stream().map(c -> c.name).toArray(String[]::new);
        groups[2] = t.vars.stream().map(v -> v.name).toArray(String[]::new);
        groups[3] = t.cones.stream().map(c -> c.name).toArray(String[]::new);
        String[] what = { "Task", "Constraints", "Variables", "Cones" };
        for (int g = 0; g < 4; g++) {
            int none = 0, bad = 0, dup = 0;
            HashSet<String> seen = new HashSet<>();
            StringBuilder list = new StringBuilder();
            for (String s : groups[g]) {
                if (s == null || s.isEmpty()) { none++; continue; }
                if (!seen.add(s)) dup++;
                if (!valid(s, nametype)) { bad++; list.append("    invalid: '").append(s).append("'\n"); }
            }
            b.append(String.format(Locale.ROOT, "  %-12s: %d names, %d unnamed, %d duplicated, %d invalid%n", what[g], groups[g].length - none, none, dup, bad));
            b.append(list);
        }
        Calls.stream(t, whichstream, b.toString());
    }

    private static boolean valid(String s, int nametype) {
        for (char c : s.toCharArray()) if (c < 33 || c > 126 && nametype != 0) return nametype == 0 && !Character.isISOControl(c);
        if (nametype != 2) return true;
        if (Character.isDigit(s.charAt(0)) || s.charAt(0) == '.') return false;
        for (char c : s.toCharArray()) if ("+-*/^<>=:[]\\".indexOf(c) >= 0) return false;
        return true;
    }

    public static void p_analyzesolution(privelix.Task self, long h, int whichstream, int whichsol) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, whichsol);
        int n = t.numvar(), m = t.numcon();
        StringBuilder b = new StringBuilder(String.format(Locale.ROOT, "Analyzing the %s solution%n",
                privelix.soltype.fromValue(whichsol).name()));
        b.append(String.format(Locale.ROOT, "  Problem status  : %s%n  Solution status : %s%n  Primal objective: %.8e%n  Dual objective  : %.8e%n",
                privelix.prosta.fromValue(s.prosta), privelix.solsta.fromValue(s.solsta), s.pobj, s.dobj));
        boolean pcer = s.solsta == privelix.solsta.prim_infeas_cer.value, dcer = s.solsta == privelix.solsta.dual_infeas_cer.value;
        if (!pcer) {
            // primal: bound violations of xc and xx (of their recession cone for a certificate), and |A x - xc|
            double[] worst = new double[3]; int[] at = { -1, -1, -1 };
            for (int k = 0; k < n + m; k++) {
                int bk = k < n ? t.vars.get(k).bk : t.cons.get(k - n).bk;
                double bl = k < n ? t.vars.get(k).bl : t.cons.get(k - n).bl, bu = k < n ? t.vars.get(k).bu : t.cons.get(k - n).bu;
                double v = k < n ? get(s.xx, k) : get(s.xc, k - n), l = lo(bk, bl), u = up(bk, bu);
                if (dcer) { l = l > -INF ? 0 : l; u = u < INF ? 0 : u; }
                double viol = Math.max(Math.max(l - v, v - u), 0);
                int g = k < n ? 1 : 0;
                if (viol > worst[g]) { worst[g] = viol; at[g] = k < n ? k : k - n; }
            }
            for (int i = 0; i < m; i++) {
                double a = -get(s.xc, i);
                for (var e : t.cons.get(i).row.entrySet()) a += e.getValue() * get(s.xx, e.getKey());
                if (Math.abs(a) > worst[2]) { worst[2] = Math.abs(a); at[2] = i; }
            }
            b.append(String.format(Locale.ROOT, "  Max. bound violation, constraints: %.3e (index %d)%n", worst[0], at[0]));
            b.append(String.format(Locale.ROOT, "  Max. bound violation, variables  : %.3e (index %d)%n", worst[1], at[1]));
            b.append(String.format(Locale.ROOT, "  Max. |A x - xc|                  : %.3e (index %d)%n", worst[2], at[2]));
        }
        if (!dcer && whichsol != privelix.soltype.itg.value && s.y != null) {
            // dual: |c - A'y - slx + sux| (c = 0 for a certificate; linear tasks only) and the wrong-signed s
            double f = t.objsense == 1 ? -1 : 1, sv = 0;
            double[] r = new double[n];
            for (int j = 0; j < n; j++) r[j] = (pcer ? 0 : t.vars.get(j).c) - get(s.slx, j) + get(s.sux, j);
            for (int i = 0; i < m; i++) for (var e : t.cons.get(i).row.entrySet()) r[e.getKey()] -= e.getValue() * get(s.y, i);
            for (double[] a : new double[][] { s.slc, s.suc, s.slx, s.sux }) if (a != null) for (double v : a) sv = Math.max(sv, -f * v);
            if (Simplex.linear(t)) {
                double dv = 0;
                for (double v : r) dv = Math.max(dv, Math.abs(v));
                b.append(String.format(Locale.ROOT, "  Max. |c - A'y - slx + sux|       : %.3e%n", dv));
            }
            b.append(String.format(Locale.ROOT, "  Max. dual sign violation         : %.3e%n", sv));
        }
        Calls.stream(t, whichstream, b.toString());
    }

    // ---- infeasibility ----

    /** The bounds a primal certificate uses: per constraint then variable, bit 1 lower, bit 2 upper. */
    private static int[] used(TaskData t, TaskData.Solution s) {
        int n = t.numvar(), m = t.numcon();
        double big = 0;
        for (double[] a : new double[][] { s.slc, s.suc, s.slx, s.sux }) for (double v : a) big = Math.max(big, Math.abs(v));
        double tol = 1e-7 * Math.max(big, 1e-300);
        int[] u = new int[m + n];
        for (int i = 0; i < m; i++) u[i] = (Math.abs(s.slc[i]) > tol ? 1 : 0) | (Math.abs(s.suc[i]) > tol ? 2 : 0);
        for (int j = 0; j < n; j++) u[m + j] = (Math.abs(s.slx[j]) > tol ? 1 : 0) | (Math.abs(s.sux[j]) > tol ? 2 : 0);
        return u;
    }

    private static TaskData.Solution primalCertificate(TaskData t, int whichsol) {
        TaskData.Solution s = sol(t, whichsol);
        if (s.solsta != privelix.solsta.prim_infeas_cer.value || s.slc == null)
            throw err(rescode.err_no_primal_infeas_cer, "A certificate of primal infeasibility is not available.");
        return s;
    }

    public static void p_getinfeasiblesubproblem(privelix.Task self, long h, int whichsol, long[] inftask_) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = primalCertificate(t, whichsol);
        int[] u = used(t, s);
        int m = t.numcon(), n = t.numvar();
        TaskData c = t.copy();
        for (int k = 0; k < 3; k++) c.sol[k] = null;
        c.cons.clear();
        int[] newi = new int[m];
        for (int i = 0; i < m; i++) {
            newi[i] = -1;
            if (u[i] == 0) continue;
            TaskData.Con k = t.cons.get(i).copy();
            restrict(k, u[i]);
            newi[i] = c.cons.size();
            c.cons.add(k);
        }
        c.bara.clear();
        for (var e : t.bara.entrySet()) {
            int i = newi[TaskData.keyi(e.getKey())];
            if (i >= 0) c.bara.put(TaskData.key(i, TaskData.keyj(e.getKey())), e.getValue().copy());
        }
        for (int j = 0; j < n; j++) {
            TaskData.Var v = c.vars.get(j);
            int w = u[m + j];
            int bk = v.bk; double bl = v.bl, bu = v.bu;
            TaskData.Con tmp = new TaskData.Con(); tmp.bk = bk; tmp.bl = bl; tmp.bu = bu;
            restrict(tmp, w);
            v.bk = tmp.bk; v.bl = tmp.bl; v.bu = tmp.bu;
        }
        // ACCs whose dual part of the certificate is zero, and all disjunctions, are left out
        ArrayList<TaskData.Acc> keep = new ArrayList<>();
        int off = 0;
        for (TaskData.Acc a : t.accs) {
            boolean zero = true;
            for (int r = 0; r < a.afeidx.length; r++) if (get(s.doty, off + r) != 0) zero = false;
            off += a.afeidx.length;
            if (!zero) keep.add(a.copy());
        }
        c.accs.clear(); c.accs.addAll(keep); c.djcs.clear();
        c.owner = null;
        inftask_[0] = Calls.add(c);
    }

    /** Keeps the bounds of a constraint (or variable) that the mask names, frees the others. */
    private static void restrict(TaskData.Con k, int w) {
        double l = lo(k.bk, k.bl), u = up(k.bk, k.bu);
        boolean lo = (w & 1) != 0 && l > -INF, up = (w & 2) != 0 && u < INF;
        if (lo && up) return;
        k.bk = lo ? 0 : up ? 1 : 3;
        k.bl = lo ? l : -INF; k.bu = up ? u : INF;
    }

    public static void p_infeasibilityreport(privelix.Task self, long h, int whichstream, int whichsol) {
        TaskData t = Calls.task(h);
        TaskData.Solution s = sol(t, whichsol);
        int m = t.numcon(), n = t.numvar();
        StringBuilder b = new StringBuilder();
        if (s.solsta == privelix.solsta.dual_infeas_cer.value) {
            b.append("Dual infeasibility report (the problem is unbounded along the direction below)\n");
            b.append(String.format(Locale.ROOT, "%-6s %-16s %15s %15s%n", "Index", "Name", "Direction", "Objective"));
            for (int j = 0; j < n; j++)
                if (s.xx[j] != 0) b.append(String.format(Locale.ROOT, "%-6d %-16s %15.6e %15.6e%n", j, name(t.vars.get(j).name, "x", j), s.xx[j], t.vars.get(j).c));
            Calls.stream(t, whichstream, b.toString());
            return;
        }
        primalCertificate(t, whichsol);
        int[] u = used(t, s);
        b.append("Primal infeasibility report\n");
        String hd = String.format(Locale.ROOT, "%-6s %-16s %15s %15s %15s %15s%n", "Index", "Name", "Lower bound", "Upper bound", "Dual lower", "Dual upper");
        for (int part = 0; part < 2; part++) {
            b.append(part == 0 ? "Problem constraints:\n" : "Problem variables:\n").append(hd);
            for (int q = 0; q < (part == 0 ? m : n); q++) {
                if (u[part * m + q] == 0) continue;
                int bk = part == 0 ? t.cons.get(q).bk : t.vars.get(q).bk;
                double bl = part == 0 ? t.cons.get(q).bl : t.vars.get(q).bl, bu = part == 0 ? t.cons.get(q).bu : t.vars.get(q).bu;
                b.append(String.format(Locale.ROOT, "%-6d %-16s %15.6e %15.6e %15.6e %15.6e%n", q,
                        part == 0 ? name(t.cons.get(q).name, "c", q) : name(t.vars.get(q).name, "x", q),
                        lo(bk, bl), up(bk, bu),
                        part == 0 ? s.slc[q] : s.slx[q], part == 0 ? s.suc[q] : s.sux[q]));
            }
        }
        Calls.stream(t, whichstream, b.toString());
    }

    // ---- primal repair ----

    /**
     * Relaxes the bounds of the task by the violations v >= 0 that minimize the weighted sum
     * wlc'vlc + wuc'vuc + wlx'vlx + wux'vux (null weights count as 1), stores that minimum as the
     * info item primal_repair_penalty_obj, and then optimizes the task with its repaired bounds.
     */
    public static void p_primalrepair(privelix.Task self, long h, double[] wlc, double[] wuc, double[] wlx, double[] wux) {
        TaskData t = Calls.task(h);
        if (!t.cones.isEmpty() || !t.barvars.isEmpty() || !t.accs.isEmpty() || !t.djcs.isEmpty() || t.cons.stream().anyMatch(c -> !c.q.isEmpty()))
            throw err(rescode.err_repair_invalid_problem, "The primal repair needs linear constraints.");
        int n = t.numvar(), m = t.numcon();
        TaskData r = new TaskData();
        for (int j = 0; j < n; j++) r.vars.add(new TaskData.Var());      // x, free
        // elastic variables: [column, kind (0 con lo, 1 con up, 2 var lo, 3 var up), index]
        ArrayList<int[]> el = new ArrayList<>();
        for (int k = 0; k < m + n; k++) {
            boolean con = k < m;
            int q = con ? k : k - m;
            int bk = con ? t.cons.get(q).bk : t.vars.get(q).bk;
            if (bk == 3) continue;
            TaskData.Con row = new TaskData.Con();
            if (con) { TaskData.Con c = t.cons.get(q); row.bk = c.bk; row.bl = c.bl; row.bu = c.bu; row.row.putAll(c.row); }
            else { TaskData.Var v = t.vars.get(q); row.bk = v.bk; row.bl = v.bl; row.bu = v.bu; row.row.put(q, 1.0); }
            for (int side = 0; side < 2; side++) {
                if (side == 0 ? bk == 1 : bk == 0) continue;
                double[] w = con ? (side == 0 ? wlc : wuc) : (side == 0 ? wlx : wux);
                TaskData.Var e = new TaskData.Var();
                e.bk = 0; e.bl = 0; e.c = w == null ? 1 : w[q];
                row.row.put(r.vars.size(), side == 0 ? 1.0 : -1.0);
                el.add(new int[] { r.vars.size(), (con ? 0 : 2) + side, q });
                r.vars.add(e);
            }
            r.cons.add(row);
        }
        TaskData.Solution s = Simplex.solve(r);
        if (s.solsta != privelix.solsta.optimal.value)
            throw err(rescode.err_repair_optimization_failed, "The repair problem could not be solved.");
        for (int[] e : el) {
            double v = s.xx[e[0]];
            if (v <= 1e-9) continue;
            boolean con = e[1] < 2, lower = e[1] % 2 == 0;
            TaskData.Con c = con ? t.cons.get(e[2]) : null;
            TaskData.Var x = con ? null : t.vars.get(e[2]);
            int bk = con ? c.bk : x.bk;
            double bl = con ? c.bl : x.bl, bu = con ? c.bu : x.bu;
            if (bk == 2) bu = bl;
            if (lower) bl -= v; else bu += v;
            if (bk == 2) bk = 4;
            if (con) { c.bk = bk; c.bl = bl; c.bu = bu; } else { x.bk = bk; x.bl = bl; x.bu = bu; }
        }
        SolutionNatives.optimize(t);
        if (t.dinf != null) t.dinf[privelix.dinfitem.primal_repair_penalty_obj.value] = s.pobj;
    }

    // ---- quadratic parts as cones ----

    /** Q of the objective and of the constraints replaced by epigraph variables in rotated quadratic cones. */
    public static void p_toconic(privelix.Task self, long h) {
        TaskData t = Calls.task(h);
        if (!t.qobj.isEmpty()) {
            double s = t.objsense == 1 ? -1 : 1;
            int v = epigraph(t, t.qobj, s, s > 0 ? rescode.err_obj_q_not_psd : rescode.err_obj_q_not_nsd);
            if (v >= 0) t.vars.get(v).c = s;
            t.qobj = new TreeMap<>();
        }
        for (TaskData.Con c : t.cons) {
            if (c.q.isEmpty()) continue;
            if (c.bk == 2) throw err(rescode.err_nonlinear_equality, "A quadratic equality constraint is not convex.");
            if (c.bk == 4) throw err(rescode.err_nonlinear_ranged, "A quadratic ranged constraint is not convex.");
            if (c.bk != 3) {
                double s = c.bk == 1 ? 1 : -1;
                int v = epigraph(t, c.q, s, s > 0 ? rescode.err_con_q_not_psd : rescode.err_con_q_not_nsd);
                if (v >= 0) c.row.put(v, s);
            }
            c.q = new TreeMap<>();
        }
        for (int k = 0; k < 3; k++) t.sol[k] = null;
    }

    /**
     * Adds a variable v and the ACC (v, 1, L'x) in a rotated quadratic cone, with s Q = L L', so that
     * v >= 0.5 x' (s Q) x. Gives v, or -1 when Q is zero; fails with the given code when s Q is not PSD.
     */
    private static int epigraph(TaskData t, TreeMap<Long, Double> q, double s, rescode notpsd) {
        TreeSet<Integer> vs = new TreeSet<>();
        for (long key : q.keySet()) { vs.add(TaskData.keyi(key)); vs.add(TaskData.keyj(key)); }
        Integer[] idx = vs.toArray(new Integer[0]);
        int k = idx.length;
        java.util.HashMap<Integer, Integer> at = new java.util.HashMap<>();
        for (int a = 0; a < k; a++) at.put(idx[a], a);
        double[][] mq = new double[k][k], v = new double[k][k];
        for (var e : q.entrySet()) {
            int a = at.get(TaskData.keyi(e.getKey())), b = at.get(TaskData.keyj(e.getKey()));
            mq[a][b] = mq[b][a] = s * e.getValue();
        }
        double[] ev = eig(mq, v);
        double big = 0;
        for (double l : ev) big = Math.max(big, Math.abs(l));
        ArrayList<TaskData.Afe> rows = new ArrayList<>();
        for (int e = 0; e < k; e++) {
            if (ev[e] < -1e-9 * Math.max(1, big)) throw err(notpsd, "The quadratic term is not convex.");
            if (ev[e] <= 1e-12 * big) continue;
            TaskData.Afe a = new TaskData.Afe();
            for (int i = 0; i < k; i++) if (v[i][e] != 0) a.f.put(idx[i], Math.sqrt(ev[e]) * v[i][e]);
            rows.add(a);
        }
        if (rows.isEmpty()) return -1;
        int tv = t.vars.size();
        t.vars.add(new TaskData.Var());
        TaskData.Afe a0 = new TaskData.Afe(), a1 = new TaskData.Afe();
        a0.f.put(tv, 1.0); a1.g = 1;
        rows.add(0, a1); rows.add(0, a0);
        TaskData.Acc acc = new TaskData.Acc();
        acc.afeidx = new long[rows.size()]; acc.b = new double[rows.size()];
        for (int r = 0; r < rows.size(); r++) { acc.afeidx[r] = t.afes.size(); t.afes.add(rows.get(r)); }
        TaskData.Domain d = new TaskData.Domain();
        d.type = privelix.domaintype.rquadratic_cone.value; d.n = rows.size();
        acc.dom = t.domains.size();
        t.domains.add(d);
        t.accs.add(acc);
        return tv;
    }
}
