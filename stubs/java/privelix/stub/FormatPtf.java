/*
 * Stand-in for the solver's native library: the PTF text format (linear and conic problems,
 * matrix variables included). Sections start at the line start (Task, Objective, Constraints,
 * Variables, Integer); their entries are indented, and a more indented line goes on with the
 * entry above it (for an affine conic constraint, each such line is one row).
 */
package privelix.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import privelix.domaintype;
import privelix.rescode;
import static privelix.stub.FormatText.*;

final class FormatPtf {
    private FormatPtf() {}

    static final Set<String> RESERVED = Set.of("minimize", "maximize");
    private static final String[] DOM = new String[13];
    static {
        DOM[domaintype.r.value] = "R"; DOM[domaintype.rzero.value] = "RZERO"; DOM[domaintype.rplus.value] = "RPLUS";
        DOM[domaintype.rminus.value] = "RMINUS"; DOM[domaintype.quadratic_cone.value] = "QUAD"; DOM[domaintype.rquadratic_cone.value] = "RQUAD";
        DOM[domaintype.primal_exp_cone.value] = "PEXP"; DOM[domaintype.dual_exp_cone.value] = "DEXP";
        DOM[domaintype.primal_power_cone.value] = "PPOW"; DOM[domaintype.dual_power_cone.value] = "DPOW";
        DOM[domaintype.primal_geo_mean_cone.value] = "PGMEAN"; DOM[domaintype.dual_geo_mean_cone.value] = "DGMEAN";
        DOM[domaintype.svec_psd_cone.value] = "SVECPSD";
    }

    static String write(TaskData t) {
        if (!t.cones.isEmpty()) throw new privelix.Error(rescode.err_invalid_file_format_for_cones, "Cones of the older interface cannot be written in PTF format");
        if (!t.djcs.isEmpty()) throw new privelix.Error(rescode.err_invalid_file_format_for_disjunctive_constraints, "Disjunctive constraints cannot be written in PTF format");
        if (!t.qobj.isEmpty() || t.cons.stream().anyMatch(c -> !c.q.isEmpty()))
            throw new privelix.Error(rescode.err_invalid_file_format_for_quadratic_terms, "Quadratic terms cannot be written in PTF format");
        String[] x = varnames(t, RESERVED, "x");
        String[] bx = new String[t.barvars.size()];
        for (int j = 0; j < bx.length; j++) { String n = t.barvars.get(j).name; bx[j] = name(n == null || n.isEmpty() ? "X" + (j + 1) : n, RESERVED); }
        StringBuilder b = new StringBuilder("# Written by the privelix stand-in\n");
        b.append("Task");
        if (t.taskname != null) b.append(' ').append(name(t.taskname, Set.of())).append('\n'); else b.append('\n');
        b.append("Objective");
        if (t.objname != null && !t.objname.isEmpty()) b.append(' ').append(name(t.objname, Set.of()));
        b.append("\n    ").append(t.objsense == privelix.objsense.maximize.value ? "Maximize" : "Minimize");
        for (int j = 0; j < x.length; j++) if (t.vars.get(j).c != 0) term(b, t.vars.get(j).c, x[j]);
        for (var e : t.barc.entrySet()) mat(b, t, e.getValue(), bx[e.getKey()]);
        if (t.cfix != 0) term(b, t.cfix, null);
        b.append("\nConstraints\n");
        for (int i = 0; i < t.cons.size(); i++) {
            TaskData.Con c = t.cons.get(i);
            b.append("    ").append(name(c.name == null || c.name.isEmpty() ? "c" + (i + 1) : c.name, RESERVED));
            b.append(" [").append(num(lo(c.bk, c.bl))).append(';').append(num(up(c.bk, c.bl, c.bu))).append(']');
            for (var e : c.row.entrySet()) term(b, e.getValue(), x[e.getKey()]);
            for (var e : t.bara.subMap(TaskData.key(i, 0), TaskData.key(i + 1, 0)).entrySet()) mat(b, t, e.getValue(), bx[TaskData.keyj(e.getKey())]);
            b.append('\n');
        }
        for (int k = 0; k < t.accs.size(); k++) {
            TaskData.Acc a = t.accs.get(k);
            TaskData.Domain d = t.domains.get((int) a.dom);
            b.append("    ").append(name(a.name == null || a.name.isEmpty() ? "k" + (k + 1) : a.name, RESERVED));
            b.append(" [").append(DOM[d.type]).append('(').append(d.n);
            if (d.alpha != null && (d.type == domaintype.primal_power_cone.value || d.type == domaintype.dual_power_cone.value))
                for (int i = 0; i < d.alpha.length; i++) b.append(i == 0 ? ";" : ",").append(num(d.alpha[i]));
            b.append(")]\n");
            for (int r = 0; r < a.afeidx.length; r++) {
                TaskData.Afe f = t.afes.get((int) a.afeidx[r]);
                b.append("       ");
                int len = b.length();
                for (var e : f.f.entrySet()) term(b, e.getValue(), x[e.getKey()]);
                for (var e : f.barf.entrySet()) mat(b, t, e.getValue(), bx[e.getKey()]);
                double g = f.g - a.b[r];
                if (g != 0 || b.length() == len) term(b, g, null);
                b.append('\n');
            }
        }
        b.append("Variables\n");
        for (int j = 0; j < x.length; j++) {
            TaskData.Var v = t.vars.get(j);
            b.append("    ").append(x[j]).append(" [").append(num(lo(v.bk, v.bl))).append(';').append(num(up(v.bk, v.bl, v.bu))).append("]\n");
        }
        for (int j = 0; j < bx.length; j++) b.append("    ").append(bx[j]).append(" [PSD(").append(t.barvars.get(j).dim).append(")]\n");
        boolean any = false;
        for (int j = 0; j < x.length; j++)
            if (t.vars.get(j).type == privelix.variabletype.type_int.value) { if (!any) b.append("Integer\n"); any = true; b.append("    ").append(x[j]).append('\n'); }
        return b.toString();
    }

    /** " + <i,j,v;...> X": the weighted sum of the symmetric matrices as one matrix. */
    private static void mat(StringBuilder b, TaskData t, TaskData.SymTerms s, String bar) {
        TreeMap<Long, Double> m = new TreeMap<>();
        for (int k = 0; k < s.idx.length; k++) {
            TaskData.SymMat a = t.symmats.get((int) s.idx[k]);
            for (int e = 0; e < a.val.length; e++) m.merge(TaskData.key(a.subi[e], a.subj[e]), s.w[k] * a.val[e], Double::sum);
        }
        b.append(" + <");
        boolean first = true;
        for (var e : m.entrySet()) {
            if (!first) b.append(';');
            first = false;
            b.append(TaskData.keyi(e.getKey())).append(',').append(TaskData.keyj(e.getKey())).append(',').append(num(e.getValue()));
        }
        b.append("> ").append(bar);
    }

    private static final class Entry { final List<Tok> head; final List<List<Tok>> more = new ArrayList<>(); Entry(List<Tok> h) { head = h; } }

    static TaskData read(String text, TaskData like) {
        // Sections and their entries, by indentation.
        HashMap<String, List<Entry>> sec = new HashMap<>();
        HashMap<String, List<Tok>> header = new HashMap<>();
        List<Entry> cur = null; int entryIndent = -1, lineno = 0;
        for (String line : text.split("\n", -1)) {
            lineno++;
            List<Tok> tk = tokens(line, '#', false, rescode.err_ptf_format);
            if (tk.size() == 1) continue;
            for (int k = 0; k < tk.size(); k++) { Tok z = tk.get(k); Tok y = new Tok(z.kind, z.s, z.v, lineno); y.quoted = z.quoted; tk.set(k, y); }
            int ind = 0;
            while (ind < line.length() && (line.charAt(ind) == ' ' || line.charAt(ind) == '\t')) ind++;
            if (ind == 0) {
                String h = tk.get(0).s;
                if (!h.matches("Task|Objective|Constraints|Variables|Integer") || sec.containsKey(h))
                    throw new privelix.Error(rescode.err_ptf_format, "Line " + lineno + ": unknown or repeated section " + h);
                cur = new ArrayList<>(); sec.put(h, cur); header.put(h, tk); entryIndent = -1;
            } else {
                if (cur == null) throw new privelix.Error(rescode.err_ptf_format, "Line " + lineno + ": an entry before any section");
                if (entryIndent >= 0 && ind > entryIndent) cur.get(cur.size() - 1).more.add(tk);
                else { cur.add(new Entry(tk)); entryIndent = ind; }
            }
        }
        TaskData t = FormatTask.fresh(like);
        HashMap<String, Integer> vars = new HashMap<>(), bars = new HashMap<>();
        if (header.containsKey("Task")) { In in = new In(header.get("Task"), rescode.err_ptf_format); in.next(); if (in.peek().kind == NAME) t.taskname = in.next().s; }
        for (Entry e : sec.getOrDefault("Variables", List.of())) {
            In in = new In(e.head, rescode.err_ptf_format);
            String n = in.name();
            in.expect("[");
            if (in.peek().word("PSD")) {
                in.next(); in.expect("("); TaskData.BarVar v = new TaskData.BarVar(); v.name = n; v.dim = (int) in.num(); in.expect(")");
                if (bars.put(n, t.barvars.size()) != null) throw in.fail("matrix variable " + n + " is defined twice");
                t.barvars.add(v);
            } else {
                TaskData.Var v = new TaskData.Var(); v.name = n; v.bl = in.num(); in.expect(";"); v.bu = in.num();
                v.bk = bk(v.bl, v.bu, v.bl == v.bu);
                if (vars.put(n, t.vars.size()) != null) throw in.fail("variable " + n + " is defined twice");
                t.vars.add(v);
            }
            in.expect("]");
            end(in);
        }
        java.util.function.ToIntFunction<String> var = n -> {
            Integer j = vars.get(n);
            if (j == null) throw new privelix.Error(rescode.err_ptf_undefined_item, "Undefined variable " + n);
            return j;
        };
        for (Entry e : sec.getOrDefault("Integer", List.of())) {
            In in = new In(e.head, rescode.err_ptf_format);
            while (in.peek().kind == NAME) t.vars.get(var.applyAsInt(in.next().s)).type = privelix.variabletype.type_int.value;
            end(in);
        }
        if (header.containsKey("Objective")) {
            In hin = new In(header.get("Objective"), rescode.err_ptf_format); hin.next();
            if (hin.peek().kind == NAME) t.objname = hin.next().s;
            for (Entry e : sec.get("Objective")) {
                In in = new In(join(e), rescode.err_ptf_format);
                Tok s = in.peek();
                if (s.word("maximize")) t.objsense = privelix.objsense.maximize.value;
                else if (!s.word("minimize")) throw in.fail("expected Minimize or Maximize");
                in.next();
                Expr x = expr(in, false, true, RESERVED);
                end(in);
                for (var z : x.lin.entrySet()) t.vars.get(var.applyAsInt(z.getKey())).c += z.getValue();
                for (var z : x.bar.entrySet()) t.barc.put(bar(t, bars, z.getKey(), in), sym(t, bars, z.getKey(), z.getValue(), in));
                t.cfix = x.cst;
            }
        }
        for (Entry e : sec.getOrDefault("Constraints", List.of())) {
            In in = new In(e.head, rescode.err_ptf_format);
            String n = in.name();
            in.expect("[");
            if (in.peek().kind == NAME && in.peek(1).is("(")) {
                String dn = in.next().s; in.expect("(");
                TaskData.Domain d = new TaskData.Domain();
                d.type = -1;
                for (int k = 0; k < DOM.length; k++) if (DOM[k].equalsIgnoreCase(dn)) d.type = k;
                if (d.type < 0) throw new privelix.Error(rescode.err_ptf_undefined_item, "Line " + e.head.get(0).line + ": unknown domain " + dn);
                d.n = (long) in.num();
                if (in.eat(";")) { ArrayList<Double> al = new ArrayList<>(); do al.add(in.num()); while (in.eat(",")); d.alpha = al.stream().mapToDouble(Double::doubleValue).toArray(); }
                in.expect(")"); in.expect("]");
                end(in);
                if (e.more.size() != d.n) throw new privelix.Error(rescode.err_ptf_inconsistency, "Line " + e.head.get(0).line + ": " + n + " has " + e.more.size() + " rows for a domain of size " + d.n);
                TaskData.Acc a = new TaskData.Acc();
                a.name = n; a.dom = t.domains.size(); a.afeidx = new long[(int) d.n]; a.b = new double[(int) d.n];
                t.domains.add(d);
                for (int r = 0; r < d.n; r++) {
                    In rin = new In(e.more.get(r), rescode.err_ptf_format);
                    Expr x = expr(rin, false, true, RESERVED);
                    end(rin);
                    TaskData.Afe f = new TaskData.Afe();
                    for (var z : x.lin.entrySet()) if (z.getValue() != 0) f.f.merge(var.applyAsInt(z.getKey()), z.getValue(), Double::sum);
                    for (var z : x.bar.entrySet()) f.barf.put(bar(t, bars, z.getKey(), rin), sym(t, bars, z.getKey(), z.getValue(), rin));
                    f.g = x.cst;
                    a.afeidx[r] = t.afes.size();
                    t.afes.add(f);
                }
                t.accs.add(a);
            } else {
                TaskData.Con c = new TaskData.Con(); c.name = n;
                c.bl = in.num(); in.expect(";"); c.bu = in.num(); in.expect("]");
                c.bk = bk(c.bl, c.bu, c.bl == c.bu);
                List<Tok> rest = new ArrayList<>(e.head.subList(in.p, e.head.size() - 1));
                for (List<Tok> m : e.more) rest.addAll(m.subList(0, m.size() - 1));
                rest.add(e.head.get(e.head.size() - 1));
                In ein = new In(rest, rescode.err_ptf_format);
                Expr x = expr(ein, false, true, RESERVED);
                end(ein);
                if (x.cst != 0) throw ein.fail("a constant in a linear constraint");
                for (var z : x.lin.entrySet()) if (z.getValue() != 0) c.row.merge(var.applyAsInt(z.getKey()), z.getValue(), Double::sum);
                int i = t.cons.size();
                for (var z : x.bar.entrySet()) t.bara.put(TaskData.key(i, bar(t, bars, z.getKey(), ein)), sym(t, bars, z.getKey(), z.getValue(), ein));
                t.cons.add(c);
            }
        }
        return t;
    }

    private static List<Tok> join(Entry e) {
        List<Tok> r = new ArrayList<>(e.head.subList(0, e.head.size() - 1));
        for (List<Tok> m : e.more) r.addAll(m.subList(0, m.size() - 1));
        r.add(e.head.get(e.head.size() - 1));
        return r;
    }

    private static void end(In in) { if (in.peek().kind != FormatText.EOF) throw in.fail("unexpected " + in.peek()); }

    private static int bar(TaskData t, HashMap<String, Integer> bars, String n, In in) {
        Integer j = bars.get(n);
        if (j == null) throw new privelix.Error(rescode.err_ptf_undefined_item, "Undefined matrix variable " + n);
        return j;
    }

    /** A new symmetric matrix of the barvar's size from lower triangle entries, as a one-term sum. */
    private static TaskData.SymTerms sym(TaskData t, HashMap<String, Integer> bars, String n, TreeMap<Long, Double> m, In in) {
        int dim = t.barvars.get(bar(t, bars, n, in)).dim;
        TaskData.SymMat s = new TaskData.SymMat();
        s.dim = dim; s.subi = new int[m.size()]; s.subj = new int[m.size()]; s.val = new double[m.size()];
        int k = 0;
        for (var e : m.entrySet()) {
            s.subi[k] = TaskData.keyi(e.getKey()); s.subj[k] = TaskData.keyj(e.getKey()); s.val[k] = e.getValue();
            if (s.subi[k] >= dim) throw new privelix.Error(rescode.err_ptf_inconsistency, "A matrix entry lies outside " + n);
            k++;
        }
        t.symmats.add(s);
        return new TaskData.SymTerms(new long[] { t.symmats.size() - 1 }, new double[] { 1 });
    }
}
