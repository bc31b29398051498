/*
 * Stand-in for the solver's native library: the JSON task file (json_task, and the task format,
 * which is the same text with everything in it) and the JSON solution file.
 */
package privelix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import privelix.rescode;

final class FormatTask {
    private FormatTask() {}

    static final String SCHEMA = "privelix-task-1";

    // ---- writing

    /** The JSON text of a task; params and sols say whether parameters and solutions go in. */
    static String write(TaskData t, boolean params, boolean sols) {
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("$schema", SCHEMA);
        if (t.taskname != null) top.put("Task/name", t.taskname);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("numvar", t.vars.size()); info.put("numcon", t.cons.size()); info.put("numcone", t.cones.size());
        info.put("numbarvar", t.barvars.size()); info.put("numafe", t.afes.size()); info.put("numacc", t.accs.size());
        info.put("numdjc", t.djcs.size()); info.put("numdomain", t.domains.size()); info.put("numsymmat", t.symmats.size());
        top.put("Task/INFO", info);
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("sense", privelix.objsense.fromValue(t.objsense).name());
        if (t.objname != null) obj.put("name", t.objname);
        obj.put("cfix", t.cfix);
        obj.put("Q", trip(t.qobj));
        d.put("objective", obj);
        List<Object> l = new ArrayList<>();
        for (TaskData.Var v : t.vars) {
            Map<String, Object> m = named(v.name);
            bounds(m, v.bk, v.bl, v.bu); m.put("c", v.c); m.put("type", privelix.variabletype.fromValue(v.type).name());
            l.add(m);
        }
        d.put("var", l);
        l = new ArrayList<>();
        for (TaskData.Con c : t.cons) {
            Map<String, Object> m = named(c.name);
            bounds(m, c.bk, c.bl, c.bu); m.put("a", sparse(c.row));
            if (!c.q.isEmpty()) m.put("q", trip(c.q));
            l.add(m);
        }
        d.put("con", l);
        l = new ArrayList<>();
        for (TaskData.Cone k : t.cones) {
            Map<String, Object> m = named(k.name);
            m.put("type", privelix.conetype.fromValue(k.ct).name()); m.put("par", k.par); m.put("sub", ints(k.sub));
            l.add(m);
        }
        d.put("cones", l);
        l = new ArrayList<>();
        for (TaskData.BarVar b : t.barvars) { Map<String, Object> m = named(b.name); m.put("dim", b.dim); l.add(m); }
        d.put("barvar", l);
        l = new ArrayList<>();
        for (TaskData.SymMat s : t.symmats) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dim", s.dim); m.put("subi", ints(s.subi)); m.put("subj", ints(s.subj)); m.put("val", dbls(s.val));
            l.add(m);
        }
        d.put("symmat", l);
        l = new ArrayList<>();
        for (var e : t.barc.entrySet()) l.add(terms(null, e.getKey(), e.getValue()));
        d.put("barc", l);
        l = new ArrayList<>();
        for (var e : t.bara.entrySet()) l.add(terms(TaskData.keyi(e.getKey()), TaskData.keyj(e.getKey()), e.getValue()));
        d.put("bara", l);
        l = new ArrayList<>();
        for (TaskData.Afe a : t.afes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("f", sparse(a.f)); m.put("g", a.g);
            if (!a.barf.isEmpty()) {
                List<Object> bf = new ArrayList<>();
                for (var e : a.barf.entrySet()) bf.add(terms(null, e.getKey(), e.getValue()));
                m.put("barf", bf);
            }
            l.add(m);
        }
        d.put("afe", l);
        l = new ArrayList<>();
        for (TaskData.Domain dm : t.domains) {
            Map<String, Object> m = named(dm.name);
            m.put("type", privelix.domaintype.fromValue(dm.type).name()); m.put("n", dm.n);
            if (dm.alpha != null) m.put("alpha", dbls(dm.alpha));
            l.add(m);
        }
        d.put("domains", l);
        l = new ArrayList<>();
        for (TaskData.Acc a : t.accs) {
            Map<String, Object> m = named(a.name);
            m.put("domain", a.dom); m.put("afeidx", longs(a.afeidx)); m.put("b", dbls(a.b));
            l.add(m);
        }
        d.put("acc", l);
        l = new ArrayList<>();
        for (TaskData.Djc a : t.djcs) {
            Map<String, Object> m = named(a.name);
            m.put("domain", longs(a.dom)); m.put("afeidx", longs(a.afeidx)); m.put("b", dbls(a.b)); m.put("termsize", longs(a.termsize));
            l.add(m);
        }
        d.put("djc", l);
        Map<String, Object> mx = new LinkedHashMap<>();
        mx.put("con", t.maxnumcon); mx.put("var", t.maxnumvar); mx.put("cone", t.maxnumcone); mx.put("barvar", t.maxnumbarvar);
        mx.put("anz", t.maxnumanz); mx.put("qnz", t.maxnumqnz); mx.put("afe", t.maxnumafe); mx.put("acc", t.maxnumacc);
        mx.put("djc", t.maxnumdjc); mx.put("domain", t.maxnumdomain);
        d.put("maxnum", mx);
        d.put("truncatetol", t.truncatetol);
        top.put("Task/data", d);
        if (params) top.put("Task/parameters", params(t));
        if (sols) top.put("Task/solutions", solutions(t));
        return FormatJson.write(top, indent(t));
    }

    static int indent(TaskData t) {
        return t.ipar != null && t.ipar[privelix.iparam.write_json_indentation.value] == 0 ? 0 : 1;
    }

    /** The JSON solution file: the task's name and its defined solutions. */
    static String writeSolutions(TaskData t) {
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("$schema", SCHEMA);
        if (t.taskname != null) top.put("Task/name", t.taskname);
        top.put("Task/solutions", solutions(t));
        return FormatJson.write(top, indent(t));
    }

    private static Map<String, Object> params(TaskData t) {
        Map<String, Object> p = new LinkedHashMap<>();
        Map<String, Object> m = new LinkedHashMap<>();
        if (t.ipar != null) for (privelix.iparam e : privelix.iparam.values()) if (e.value < t.ipar.length) m.put(e.name(), t.ipar[e.value]);
        p.put("iparam", m);
        m = new LinkedHashMap<>();
        if (t.dpar != null) for (privelix.dparam e : privelix.dparam.values()) if (e.value < t.dpar.length) m.put(e.name(), t.dpar[e.value]);
        p.put("dparam", m);
        m = new LinkedHashMap<>();
        if (t.spar != null) for (privelix.sparam e : privelix.sparam.values()) if (e.value < t.spar.length && t.spar[e.value] != null) m.put(e.name(), t.spar[e.value]);
        p.put("sparam", m);
        return p;
    }

    private static Map<String, Object> solutions(TaskData t) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < 3; k++) {
            TaskData.Solution s = t.sol[k];
            if (s == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("prosta", privelix.prosta.fromValue(s.prosta).name());
            m.put("solsta", privelix.solsta.fromValue(s.solsta).name());
            m.put("pobj", s.pobj); m.put("dobj", s.dobj);
            if (s.skc != null) m.put("skc", keys(s.skc));
            if (s.skx != null) m.put("skx", keys(s.skx));
            if (s.skn != null) m.put("skn", keys(s.skn));
            String[] names = { "xc", "xx", "y", "slc", "suc", "slx", "sux", "snx", "doty" };
            double[][] arrs = { s.xc, s.xx, s.y, s.slc, s.suc, s.slx, s.sux, s.snx, s.doty };
            for (int i = 0; i < names.length; i++) if (arrs[i] != null) m.put(names[i], dbls(arrs[i]));
            if (s.barx != null) m.put("barx", mats(s.barx));
            if (s.bars != null) m.put("bars", mats(s.bars));
            r.put(privelix.soltype.fromValue(k).name(), m);
        }
        return r;
    }

    private static Map<String, Object> named(String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (name != null) m.put("name", name);
        return m;
    }
    private static void bounds(Map<String, Object> m, int bk, double bl, double bu) {
        m.put("bk", privelix.boundkey.fromValue(bk).name()); m.put("bl", bl); m.put("bu", bu);
    }
    private static Map<String, Object> sparse(TreeMap<Integer, Double> row) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> j = new ArrayList<>(), v = new ArrayList<>();
        for (var e : row.entrySet()) { j.add(e.getKey()); v.add(e.getValue()); }
        m.put("subj", j); m.put("val", v);
        return m;
    }
    private static Map<String, Object> trip(TreeMap<Long, Double> q) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> i = new ArrayList<>(), j = new ArrayList<>(), v = new ArrayList<>();
        for (var e : q.entrySet()) { i.add(TaskData.keyi(e.getKey())); j.add(TaskData.keyj(e.getKey())); v.add(e.getValue()); }
        m.put("subi", i); m.put("subj", j); m.put("val", v);
        return m;
    }
    private static Map<String, Object> terms(Integer i, int j, TaskData.SymTerms s) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (i != null) m.put("i", i);
        m.put("j", j); m.put("idx", longs(s.idx)); m.put("w", dbls(s.w));
        return m;
    }
    private static List<Object> ints(int[] a) { List<Object> l = new ArrayList<>(); for (int x : a) l.add(x); return l; }
    private static List<Object> longs(long[] a) { List<Object> l = new ArrayList<>(); for (long x : a) l.add(x); return l; }
    private static List<Object> dbls(double[] a) { List<Object> l = new ArrayList<>(); for (double x : a) l.add(x); return l; }
    private static List<Object> keys(int[] a) { List<Object> l = new ArrayList<>(); for (int x : a) l.add(privelix.stakey.fromValue(x).name()); return l; }
    private static List<Object> mats(double[][] a) { List<Object> l = new ArrayList<>(); for (double[] x : a) l.add(dbls(x)); return l; }

    // ---- reading

    /** Semantic errors while reading: the message, turned into err_json_data by the caller. */
    static final class DataError extends RuntimeException { DataError(String m) { super(m); } }

    /** A task from JSON text; params says whether the parameters in it are taken. */
    static TaskData read(String text, TaskData like, boolean params) {
        Object o = parse(text);
        try {
            Map<String, Object> top = map(o, "the file");
            TaskData t = fresh(like);
            t.taskname = (String) top.get("Task/name");
            Map<String, Object> d = map(need(top, "Task/data"), "Task/data");
            Map<String, Object> obj = map(need(d, "objective"), "objective");
            t.objsense = privelix.objsense.valueOf(str(obj.get("sense"), "minimize")).value;
            t.objname = (String) obj.get("name");
            t.cfix = obj.containsKey("cfix") ? FormatJson.dbl(obj.get("cfix")) : 0;
            if (obj.containsKey("Q")) t.qobj = trip(obj.get("Q"));
            for (Object x : list(d.get("var"))) {
                Map<String, Object> m = map(x, "var"); TaskData.Var v = new TaskData.Var();
                v.name = (String) m.get("name");
                int[] bk = new int[1]; double[] b = bounds(m, bk); v.bk = bk[0]; v.bl = b[0]; v.bu = b[1];
                v.c = m.containsKey("c") ? FormatJson.dbl(m.get("c")) : 0;
                v.type = privelix.variabletype.valueOf(str(m.get("type"), "type_cont")).value;
                t.vars.add(v);
            }
            for (Object x : list(d.get("con"))) {
                Map<String, Object> m = map(x, "con"); TaskData.Con c = new TaskData.Con();
                c.name = (String) m.get("name");
                int[] bk = new int[1]; double[] b = bounds(m, bk); c.bk = bk[0]; c.bl = b[0]; c.bu = b[1];
                if (m.containsKey("a")) c.row = sparse(m.get("a"), t.vars.size());
                if (m.containsKey("q")) c.q = trip(m.get("q"));
                t.cons.add(c);
            }
            for (Object x : list(d.get("cones"))) {
                Map<String, Object> m = map(x, "cone"); TaskData.Cone k = new TaskData.Cone();
                k.name = (String) m.get("name"); k.ct = privelix.conetype.valueOf(str(m.get("type"), null)).value;
                k.par = m.containsKey("par") ? FormatJson.dbl(m.get("par")) : 0; k.sub = ints(need(m, "sub"));
                t.cones.add(k);
            }
            for (Object x : list(d.get("barvar"))) {
                Map<String, Object> m = map(x, "barvar"); TaskData.BarVar b = new TaskData.BarVar();
                b.name = (String) m.get("name"); b.dim = (int) lng(need(m, "dim")); t.barvars.add(b);
            }
            for (Object x : list(d.get("symmat"))) {
                Map<String, Object> m = map(x, "symmat"); TaskData.SymMat s = new TaskData.SymMat();
                s.dim = (int) lng(need(m, "dim")); s.subi = ints(need(m, "subi")); s.subj = ints(need(m, "subj")); s.val = dbls(need(m, "val"));
                t.symmats.add(s);
            }
            for (Object x : list(d.get("barc"))) { Map<String, Object> m = map(x, "barc"); t.barc.put((int) lng(need(m, "j")), terms(m)); }
            for (Object x : list(d.get("bara"))) { Map<String, Object> m = map(x, "bara"); t.bara.put(TaskData.key(lng(need(m, "i")), lng(need(m, "j"))), terms(m)); }
            for (Object x : list(d.get("afe"))) {
                Map<String, Object> m = map(x, "afe"); TaskData.Afe a = new TaskData.Afe();
                if (m.containsKey("f")) a.f = sparse(m.get("f"), t.vars.size());
                a.g = m.containsKey("g") ? FormatJson.dbl(m.get("g")) : 0;
                for (Object y : list(m.get("barf"))) { Map<String, Object> bm = map(y, "barf"); a.barf.put((int) lng(need(bm, "j")), terms(bm)); }
                t.afes.add(a);
            }
            for (Object x : list(d.get("domains"))) {
                Map<String, Object> m = map(x, "domain"); TaskData.Domain dm = new TaskData.Domain();
                dm.name = (String) m.get("name"); dm.type = privelix.domaintype.valueOf(str(m.get("type"), null)).value;
                dm.n = lng(need(m, "n")); dm.alpha = m.containsKey("alpha") ? dbls(m.get("alpha")) : null;
                t.domains.add(dm);
            }
            for (Object x : list(d.get("acc"))) {
                Map<String, Object> m = map(x, "acc"); TaskData.Acc a = new TaskData.Acc();
                a.name = (String) m.get("name"); a.dom = lng(need(m, "domain")); a.afeidx = longs(need(m, "afeidx")); a.b = dbls(need(m, "b"));
                t.accs.add(a);
            }
            for (Object x : list(d.get("djc"))) {
                Map<String, Object> m = map(x, "djc"); TaskData.Djc a = new TaskData.Djc();
                a.name = (String) m.get("name"); a.dom = longs(need(m, "domain")); a.afeidx = longs(need(m, "afeidx"));
                a.b = dbls(need(m, "b")); a.termsize = longs(need(m, "termsize"));
                t.djcs.add(a);
            }
            if (d.get("maxnum") != null) {
                Map<String, Object> mx = map(d.get("maxnum"), "maxnum");
                t.maxnumcon = (int) lng(mx.getOrDefault("con", 0L)); t.maxnumvar = (int) lng(mx.getOrDefault("var", 0L));
                t.maxnumcone = (int) lng(mx.getOrDefault("cone", 0L)); t.maxnumbarvar = (int) lng(mx.getOrDefault("barvar", 0L));
                t.maxnumanz = lng(mx.getOrDefault("anz", 0L)); t.maxnumqnz = lng(mx.getOrDefault("qnz", 0L));
                t.maxnumafe = lng(mx.getOrDefault("afe", 0L)); t.maxnumacc = lng(mx.getOrDefault("acc", 0L));
                t.maxnumdjc = lng(mx.getOrDefault("djc", 0L)); t.maxnumdomain = lng(mx.getOrDefault("domain", 0L));
            }
            if (d.containsKey("truncatetol")) t.truncatetol = FormatJson.dbl(d.get("truncatetol"));
            check(t);
            if (params && top.get("Task/parameters") != null) readParams(t, map(top.get("Task/parameters"), "Task/parameters"));
            if (top.get("Task/solutions") != null) readSolutions(t, map(top.get("Task/solutions"), "Task/solutions"));
            return t;
        } catch (ClassCastException | IllegalArgumentException | NullPointerException | IndexOutOfBoundsException | FormatJson.SyntaxError | DataError e) {
            throw new privelix.Error(rescode.err_json_data, "Invalid task data: " + e.getMessage());
        }
    }

    /** The solutions of a JSON solution file, put into t (its sizes must match). */
    static void readSolutionFile(TaskData t, String text) {
        Object o = parse(text);
        try {
            Map<String, Object> top = map(o, "the file");
            readSolutions(t, map(need(top, "Task/solutions"), "Task/solutions"));
        } catch (ClassCastException | IllegalArgumentException | NullPointerException | IndexOutOfBoundsException | FormatJson.SyntaxError | DataError e) {
            throw new privelix.Error(rescode.err_json_data, "Invalid solution data: " + e.getMessage());
        }
    }

    private static Object parse(String text) {
        try { return FormatJson.parse(text); }
        catch (FormatJson.SyntaxError e) { throw new privelix.Error(rescode.err_json_syntax, e.getMessage()); }
    }

    /** A new TaskData with the parameters of like (a read replaces the data, not the settings). */
    static TaskData fresh(TaskData like) {
        TaskData t = new TaskData();
        t.ipar = like.ipar == null ? null : like.ipar.clone(); t.dpar = like.dpar == null ? null : like.dpar.clone();
        t.spar = like.spar == null ? null : like.spar.clone();
        t.maxnumcon = like.maxnumcon; t.maxnumvar = like.maxnumvar; t.maxnumcone = like.maxnumcone; t.maxnumbarvar = like.maxnumbarvar;
        t.maxnumanz = like.maxnumanz; t.maxnumqnz = like.maxnumqnz; t.maxnumafe = like.maxnumafe; t.maxnumacc = like.maxnumacc;
        t.maxnumdjc = like.maxnumdjc; t.maxnumdomain = like.maxnumdomain; t.truncatetol = like.truncatetol;
        return t;
    }

    /** Index checks that keep a read task consistent. */
    static void check(TaskData t) {
        int n = t.vars.size(), m = t.cons.size();
        for (TaskData.Con c : t.cons) for (long k : c.q.keySet()) idx(TaskData.keyi(k), n, "q");
        for (long k : t.qobj.keySet()) idx(TaskData.keyi(k), n, "Q");
        for (TaskData.Cone k : t.cones) for (int j : k.sub) idx(j, n, "cone member");
        for (TaskData.SymMat s : t.symmats) for (int i = 0; i < s.subi.length; i++) { idx(s.subi[i], s.dim, "symmat"); idx(s.subj[i], s.subi[i] + 1, "symmat"); }
        for (int j : t.barc.keySet()) idx(j, t.barvars.size(), "barc");
        for (long k : t.bara.keySet()) { idx(TaskData.keyi(k), m, "bara"); idx(TaskData.keyj(k), t.barvars.size(), "bara"); }
        for (TaskData.SymTerms s : t.barc.values()) for (long i : s.idx) idx(i, t.symmats.size(), "symmat index");
        for (TaskData.SymTerms s : t.bara.values()) for (long i : s.idx) idx(i, t.symmats.size(), "symmat index");
        for (TaskData.Afe a : t.afes) for (var e : a.barf.entrySet()) { idx(e.getKey(), t.barvars.size(), "barf"); for (long i : e.getValue().idx) idx(i, t.symmats.size(), "symmat index"); }
        for (TaskData.Acc a : t.accs) { idx(a.dom, t.domains.size(), "domain"); for (long i : a.afeidx) idx(i, t.afes.size(), "afe"); }
        for (TaskData.Djc a : t.djcs) { for (long i : a.dom) idx(i, t.domains.size(), "domain"); for (long i : a.afeidx) idx(i, t.afes.size(), "afe"); }
    }
    private static void idx(long i, long n, String what) {
        if (i < 0 || i >= n) throw new DataError("Index " + i + " of a " + what + " is out of range");
    }

    private static void readParams(TaskData t, Map<String, Object> p) {
        if (t.ipar != null && p.get("iparam") != null)
            for (var e : map(p.get("iparam"), "iparam").entrySet()) t.ipar[privelix.iparam.valueOf(e.getKey()).value] = (int) lng(e.getValue());
        if (t.dpar != null && p.get("dparam") != null)
            for (var e : map(p.get("dparam"), "dparam").entrySet()) t.dpar[privelix.dparam.valueOf(e.getKey()).value] = FormatJson.dbl(e.getValue());
        if (t.spar != null && p.get("sparam") != null)
            for (var e : map(p.get("sparam"), "sparam").entrySet()) t.spar[privelix.sparam.valueOf(e.getKey()).value] = (String) e.getValue();
    }

    private static void readSolutions(TaskData t, Map<String, Object> r) {
        TaskData.Solution[] sol = new TaskData.Solution[3];
        for (var e : r.entrySet()) {
            int k = privelix.soltype.valueOf(e.getKey()).value;
            Map<String, Object> m = map(e.getValue(), "solution");
            TaskData.Solution s = new TaskData.Solution();
            s.prosta = privelix.prosta.valueOf(str(m.get("prosta"), "unknown")).value;
            s.solsta = privelix.solsta.valueOf(str(m.get("solsta"), "unknown")).value;
            s.pobj = m.containsKey("pobj") ? FormatJson.dbl(m.get("pobj")) : 0;
            s.dobj = m.containsKey("dobj") ? FormatJson.dbl(m.get("dobj")) : 0;
            int n = t.vars.size(), nc = t.cons.size();
            s.skc = keys(m.get("skc"), nc); s.skx = keys(m.get("skx"), n); s.skn = keys(m.get("skn"), -1);
            s.xc = dbls(m.get("xc"), nc); s.xx = dbls(m.get("xx"), n); s.y = dbls(m.get("y"), nc);
            s.slc = dbls(m.get("slc"), nc); s.suc = dbls(m.get("suc"), nc); s.slx = dbls(m.get("slx"), n);
            s.sux = dbls(m.get("sux"), n); s.snx = dbls(m.get("snx"), n); s.doty = dbls(m.get("doty"), -1);
            s.barx = mats(m.get("barx"), t); s.bars = mats(m.get("bars"), t);
            sol[k] = s;
        }
        System.arraycopy(sol, 0, t.sol, 0, 3);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o, String what) {
        if (!(o instanceof Map)) throw new DataError(what + " must be an object");
        return (Map<String, Object>) o;
    }
    static Object need(Map<String, Object> m, String k) {
        if (!m.containsKey(k)) throw new DataError("Missing \"" + k + "\"");
        return m.get(k);
    }
    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        if (o == null) return new ArrayList<>();
        if (!(o instanceof List)) throw new DataError("An array was expected");
        return (List<Object>) o;
    }
    static String str(Object o, String dflt) {
        if (o == null) { if (dflt == null) throw new DataError("Missing name"); return dflt; }
        return (String) o;
    }
    static long lng(Object o) {
        if (o instanceof Long) return (Long) o;
        double d = FormatJson.dbl(o);
        if (d != Math.rint(d)) throw new DataError("An integer was expected, found " + o);
        return (long) d;
    }
    private static double[] bounds(Map<String, Object> m, int[] bk) {
        bk[0] = privelix.boundkey.valueOf(str(m.get("bk"), "fr")).value;
        return new double[] { m.containsKey("bl") ? FormatJson.dbl(m.get("bl")) : Double.NEGATIVE_INFINITY,
                              m.containsKey("bu") ? FormatJson.dbl(m.get("bu")) : Double.POSITIVE_INFINITY };
    }
    private static TreeMap<Integer, Double> sparse(Object o, int n) {
        Map<String, Object> m = map(o, "sparse vector");
        int[] j = ints(need(m, "subj")); double[] v = dbls(need(m, "val"));
        if (j.length != v.length) throw new DataError("subj and val differ in length");
        TreeMap<Integer, Double> r = new TreeMap<>();
        for (int k = 0; k < j.length; k++) { idx(j[k], n, "variable"); r.put(j[k], v[k]); }
        return r;
    }
    private static TreeMap<Long, Double> trip(Object o) {
        Map<String, Object> m = map(o, "triplets");
        int[] i = ints(need(m, "subi")), j = ints(need(m, "subj")); double[] v = dbls(need(m, "val"));
        if (i.length != j.length || i.length != v.length) throw new DataError("subi, subj and val differ in length");
        TreeMap<Long, Double> r = new TreeMap<>();
        for (int k = 0; k < i.length; k++) {
            if (j[k] < 0 || i[k] < j[k]) throw new DataError("Entry (" + i[k] + "," + j[k] + ") is not in the lower triangle");
            r.put(TaskData.key(i[k], j[k]), v[k]);
        }
        return r;
    }
    private static TaskData.SymTerms terms(Map<String, Object> m) {
        long[] idx = longs(need(m, "idx")); double[] w = dbls(need(m, "w"));
        if (idx.length != w.length) throw new DataError("idx and w differ in length");
        return new TaskData.SymTerms(idx, w);
    }
    static int[] ints(Object o) { List<Object> l = list(o); int[] a = new int[l.size()]; for (int k = 0; k < a.length; k++) a[k] = (int) lng(l.get(k)); return a; }
    static long[] longs(Object o) { List<Object> l = list(o); long[] a = new long[l.size()]; for (int k = 0; k < a.length; k++) a[k] = lng(l.get(k)); return a; }
    static double[] dbls(Object o) { List<Object> l = list(o); double[] a = new double[l.size()]; for (int k = 0; k < a.length; k++) a[k] = FormatJson.dbl(l.get(k)); return a; }
    private static double[] dbls(Object o, int n) {
        if (o == null) return null;
        double[] a = dbls(o);
        if (n >= 0 && a.length != n) throw new DataError("A solution array has length " + a.length + ", expected " + n);
        return a;
    }
    private static int[] keys(Object o, int n) {
        if (o == null) return null;
        List<Object> l = list(o);
        if (n >= 0 && l.size() != n) throw new DataError("A status key array has length " + l.size() + ", expected " + n);
        int[] a = new int[l.size()];
        for (int k = 0; k < a.length; k++) a[k] = privelix.stakey.valueOf((String) l.get(k)).value;
        return a;
    }
    private static double[][] mats(Object o, TaskData t) {
        if (o == null) return null;
        List<Object> l = list(o);
        if (l.size() != t.barvars.size()) throw new DataError("The number of barvar values does not match the task");
        double[][] a = new double[l.size()][];
        for (int k = 0; k < a.length; k++) {
            a[k] = dbls(l.get(k));
            if (a[k].length != TaskData.trilen(t.barvars.get(k).dim)) throw new DataError("A barvar value has the wrong length");
        }
        return a;
    }

    /** Moves the data (and solutions, and parameters when params) of n into t; owner, streams and env stay. */
    static void assign(TaskData t, TaskData n, boolean params) {
        t.taskname = n.taskname; t.objname = n.objname; t.objsense = n.objsense; t.cfix = n.cfix;
        t.vars.clear(); t.vars.addAll(n.vars); t.cons.clear(); t.cons.addAll(n.cons); t.qobj = n.qobj;
        t.cones.clear(); t.cones.addAll(n.cones); t.afes.clear(); t.afes.addAll(n.afes);
        t.domains.clear(); t.domains.addAll(n.domains); t.accs.clear(); t.accs.addAll(n.accs);
        t.djcs.clear(); t.djcs.addAll(n.djcs); t.barvars.clear(); t.barvars.addAll(n.barvars);
        t.symmats.clear(); t.symmats.addAll(n.symmats); t.bara = n.bara; t.barc = n.barc;
        t.maxnumcon = n.maxnumcon; t.maxnumvar = n.maxnumvar; t.maxnumcone = n.maxnumcone; t.maxnumbarvar = n.maxnumbarvar;
        t.maxnumanz = n.maxnumanz; t.maxnumqnz = n.maxnumqnz; t.maxnumafe = n.maxnumafe; t.maxnumacc = n.maxnumacc;
        t.maxnumdjc = n.maxnumdjc; t.maxnumdomain = n.maxnumdomain; t.truncatetol = n.truncatetol;
        if (params) { t.ipar = n.ipar; t.dpar = n.dpar; t.spar = n.spar; }
        System.arraycopy(n.sol, 0, t.sol, 0, 3);
    }
}
