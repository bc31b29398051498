/*
 * Stand-in for the solver's native library: the data of one task, as the native side keeps it.
 * Every native method of privelix.Task reads and writes an instance of this class.
 */
package privelix.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class TaskData {
    /** The bounds of a variable or a constraint: boundkey value, lower and upper bound. */
    public abstract static class Bounds {
        public int bk = 3; public double bl = Double.NEGATIVE_INFINITY, bu = Double.POSITIVE_INFINITY;
    }
    /** A scalar variable: bounds, objective coefficient, type, name. */
    public static final class Var extends Bounds {
        public double c; public int type; public String name;
        public Var copy() { Var v = new Var(); v.bk = bk; v.bl = bl; v.bu = bu; v.c = c; v.type = type; v.name = name; return v; }
    }
    /** A linear constraint: its row of A (column index to value), bounds, Q of the constraint (lower triangle). */
    public static final class Con extends Bounds {
        public TreeMap<Integer, Double> row = new TreeMap<>();
        public TreeMap<Long, Double> q = new TreeMap<>();
        public String name;
        public Con copy() { Con c = new Con(); c.bk = bk; c.bl = bl; c.bu = bu; c.row = new TreeMap<>(row); c.q = new TreeMap<>(q); c.name = name; return c; }
    }
    /** A cone of the older interface: conetype value, its parameter, its member variables. */
    public static final class Cone {
        public int ct; public double par; public int[] sub; public String name;
        public Cone copy() { Cone k = new Cone(); k.ct = ct; k.par = par; k.sub = sub.clone(); k.name = name; return k; }
    }
    /** Weighted sum of sparse symmetric matrices (indices into symmats). */
    public static final class SymTerms {
        public long[] idx; public double[] w;
        public SymTerms(long[] idx, double[] w) { this.idx = idx; this.w = w; }
        public SymTerms copy() { return new SymTerms(idx.clone(), w.clone()); }
    }
    /** An affine expression: row of F, g, and the barF entries (barvar index to its terms). */
    public static final class Afe {
        public TreeMap<Integer, Double> f = new TreeMap<>();
        public double g;
        public TreeMap<Integer, SymTerms> barf = new TreeMap<>();
        public Afe copy() { Afe a = new Afe(); a.f = new TreeMap<>(f); a.g = g; for (var e : barf.entrySet()) a.barf.put(e.getKey(), e.getValue().copy()); return a; }
    }
    /** A domain: domaintype value, dimension, alpha of power cones (as given; nleft = alpha.length), name. */
    public static final class Domain {
        public int type; public long n; public double[] alpha; public String name;
        public Domain copy() { Domain d = new Domain(); d.type = type; d.n = n; d.alpha = alpha == null ? null : alpha.clone(); d.name = name; return d; }
    }
    /** An affine conic constraint: F x + barF X + g - b in the domain. */
    public static final class Acc {
        public long dom; public long[] afeidx; public double[] b; public String name;
        public Acc copy() { Acc a = new Acc(); a.dom = dom; a.afeidx = afeidx.clone(); a.b = b.clone(); a.name = name; return a; }
    }
    /** A disjunctive constraint: terms of consecutive (domain, afes) pairs; termsize counts domains per term. */
    public static final class Djc {
        public long[] dom = new long[0]; public long[] afeidx = new long[0]; public double[] b = new double[0];
        public long[] termsize = new long[0]; public String name;
        public Djc copy() { Djc d = new Djc(); d.dom = dom.clone(); d.afeidx = afeidx.clone(); d.b = b.clone(); d.termsize = termsize.clone(); d.name = name; return d; }
    }
    /** A PSD matrix variable of dimension dim. */
    public static final class BarVar {
        public int dim; public String name;
        public BarVar copy() { BarVar b = new BarVar(); b.dim = dim; b.name = name; return b; }
    }
    /** A sparse symmetric matrix, lower triangle entries (subi >= subj). */
    public static final class SymMat {
        public int dim; public int[] subi, subj; public double[] val;
    }
    /** One solution (soltype): statuses, values, and the objective values. */
    public static final class Solution {
        public int prosta, solsta;
        public int[] skc, skx, skn;
        public double[] xc, xx, y, slc, suc, slx, sux, snx, doty;
        /** Per barvar, lower triangle packed column by column. */
        public double[][] barx, bars;
        public double pobj, dobj;
        public Solution copy() {
            Solution s = new Solution(); s.prosta = prosta; s.solsta = solsta;
            s.skc = c(skc); s.skx = c(skx); s.skn = c(skn); s.xc = c(xc); s.xx = c(xx); s.y = c(y);
            s.slc = c(slc); s.suc = c(suc); s.slx = c(slx); s.sux = c(sux); s.snx = c(snx); s.doty = c(doty);
            s.barx = c(barx); s.bars = c(bars); s.pobj = pobj; s.dobj = dobj; return s;
        }
        private static int[] c(int[] a) { return a == null ? null : a.clone(); }
        private static double[] c(double[] a) { return a == null ? null : a.clone(); }
        private static double[][] c(double[][] a) { if (a == null) return null; double[][] r = new double[a.length][]; for (int i = 0; i < a.length; i++) r[i] = a[i].clone(); return r; }
    }

    public String taskname, objname;
    public int objsense;            // objsense value: 0 minimize, 1 maximize
    public double cfix;
    public final ArrayList<Var> vars = new ArrayList<>();
    public final ArrayList<Con> cons = new ArrayList<>();
    /** Q of the objective, lower triangle, key i * 2^32 + j with i >= j. */
    public TreeMap<Long, Double> qobj = new TreeMap<>();
    public final ArrayList<Cone> cones = new ArrayList<>();
    public final ArrayList<Afe> afes = new ArrayList<>();
    public final ArrayList<Domain> domains = new ArrayList<>();
    public final ArrayList<Acc> accs = new ArrayList<>();
    public final ArrayList<Djc> djcs = new ArrayList<>();
    public final ArrayList<BarVar> barvars = new ArrayList<>();
    public final ArrayList<SymMat> symmats = new ArrayList<>();
    /** barA: key constraint i * 2^32 + barvar j. barC: barvar j. */
    public TreeMap<Long, SymTerms> bara = new TreeMap<>();
    public TreeMap<Integer, SymTerms> barc = new TreeMap<>();

    public int maxnumcon, maxnumvar, maxnumcone, maxnumbarvar;
    public long maxnumanz, maxnumqnz, maxnumafe, maxnumacc, maxnumdjc, maxnumdomain;
    public double truncatetol;

    public int[] ipar; public double[] dpar; public String[] spar;   // indexed by iparam/dparam/sparam value
    /** Indexed by soltype value (itr 0, bas 1, itg 2); null where the solution is undefined. */
    public final Solution[] sol = new Solution[3];
    public double[] dinf; public int[] iinf; public long[] liinf;   // indexed by dinfitem/iinfitem/liinfitem value

    /** The privelix.Task object that owns this data, for the calls back into Java (streams, progress). */
    public Object owner;
    public final boolean[] streamattached = new boolean[4];
    public final String[] streamfile = new String[4];
    public boolean progressattached;
    public long env;

    public static long key(long i, long j) { return (i << 32) | j; }
    public static int keyi(long k) { return (int) (k >>> 32); }
    public static int keyj(long k) { return (int) (k & 0xffffffffL); }

    public int numvar() { return vars.size(); }
    public int numcon() { return cons.size(); }

    /** A deep copy of all the data, the solutions and the parameters; streams and callbacks are not copied. */
    public TaskData copy() {
        TaskData t = new TaskData();
        t.taskname = taskname; t.objname = objname; t.objsense = objsense; t.cfix = cfix;
        for (Var v : vars) t.vars.add(v.copy());
        for (Con c : cons) t.cons.add(c.copy());
        t.qobj = new TreeMap<>(qobj);
        for (Cone k : cones) t.cones.add(k.copy());
        for (Afe a : afes) t.afes.add(a.copy());
        for (Domain d : domains) t.domains.add(d.copy());
        for (Acc a : accs) t.accs.add(a.copy());
        for (Djc d : djcs) t.djcs.add(d.copy());
        for (BarVar b : barvars) t.barvars.add(b.copy());
        t.symmats.addAll(symmats);                       // symmetric matrices are never changed once added
        for (var e : bara.entrySet()) t.bara.put(e.getKey(), e.getValue().copy());
        for (var e : barc.entrySet()) t.barc.put(e.getKey(), e.getValue().copy());
        t.maxnumcon = maxnumcon; t.maxnumvar = maxnumvar; t.maxnumcone = maxnumcone; t.maxnumbarvar = maxnumbarvar;
        t.maxnumanz = maxnumanz; t.maxnumqnz = maxnumqnz; t.maxnumafe = maxnumafe; t.maxnumacc = maxnumacc;
        t.maxnumdjc = maxnumdjc; t.maxnumdomain = maxnumdomain; t.truncatetol = truncatetol;
        t.ipar = ipar == null ? null : ipar.clone(); t.dpar = dpar == null ? null : dpar.clone(); t.spar = spar == null ? null : spar.clone();
        for (int i = 0; i < 3; i++) t.sol[i] = sol[i] == null ? null : sol[i].copy();
        t.dinf = dinf == null ? null : dinf.clone(); t.iinf = iinf == null ? null : iinf.clone(); t.liinf = liinf == null ? null : liinf.clone();
        t.env = env;
        return t;
    }

    /** Number of entries of the packed lower triangle of a dim x dim matrix. */
    public static int trilen(int dim) { return dim * (dim + 1) / 2; }
}
