/*
 * Stand-in for the solver's native library: the LP text format (linear, quadratic and integer
 * problems): objective, constraints, bounds, general and binary sections, one statement a line.
 */
package privelix.stub;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import privelix.rescode;
import static privelix.stub.FormatText.*;

final class FormatLp {
    private FormatLp() {}

    static final Set<String> RESERVED = Set.of("minimize", "minimise", "min", "maximize", "maximise", "max", "subject", "such", "st", "s.t.", "st.",
            "bounds", "bound", "general", "generals", "gen", "integer", "integers", "int", "binary", "binaries", "bin", "end", "free");

    static void unsupported(TaskData t, String fmt) {
        if (!t.cones.isEmpty()) throw new privelix.Error(rescode.err_invalid_file_format_for_cones, "Cones cannot be written in " + fmt + " format");
        if (!t.accs.isEmpty()) throw new privelix.Error(rescode.err_invalid_file_format_for_affine_conic_constraints, "Affine conic constraints cannot be written in " + fmt + " format");
        if (!t.djcs.isEmpty()) throw new privelix.Error(rescode.err_invalid_file_format_for_disjunctive_constraints, "Disjunctive constraints cannot be written in " + fmt + " format");
        if (!t.barvars.isEmpty()) throw new privelix.Error(rescode.err_invalid_file_format_for_sym_mat, "Matrix variables cannot be written in " + fmt + " format");
    }

    static String write(TaskData t) {
        unsupported(t, "LP");
        String[] x = varnames(t, RESERVED, "x");
        StringBuilder b = new StringBuilder("\\ Written by the privelix stand-in\n");
        if (t.taskname != null) b.append("\\ Problem name: ").append(t.taskname.replace('\n', ' ')).append('\n');
        b.append(t.objsense == privelix.objsense.maximize.value ? "maximize\n" : "minimize\n");
        b.append(' ');
        if (t.objname != null && !t.objname.isEmpty()) b.append(name(t.objname, RESERVED)).append(':');
        for (int j = 0; j < x.length; j++) term(b, t.vars.get(j).c, x[j]);
        if (!t.qobj.isEmpty()) { b.append(" + ["); quadTerms(b, t.qobj, x, true); b.append(" ] / 2"); }
        if (t.cfix != 0 || x.length == 0) term(b, t.cfix, null);
        b.append("\nsubject to\n");
        for (TaskData.Con c : t.cons) {
            b.append(' ');
            if (c.name != null && !c.name.isEmpty()) b.append(name(c.name, RESERVED)).append(':');
            if (c.bk == privelix.boundkey.ra.value) b.append(' ').append(num(c.bl)).append(" <=");
            if (c.row.isEmpty() && c.q.isEmpty()) b.append(" 0");
            for (var e : c.row.entrySet()) term(b, e.getValue(), x[e.getKey()]);
            if (!c.q.isEmpty()) { b.append(" + ["); quadTerms(b, c.q, x, true); b.append(" ] / 2"); }
            rowbound(b, c);
            b.append('\n');
        }
        b.append("bounds\n");
        for (int j = 0; j < x.length; j++) {
            TaskData.Var v = t.vars.get(j);
            if (v.bk == privelix.boundkey.lo.value && v.bl == 0) continue;
            b.append(' ');
            varbound(b, v, x[j]);
            b.append('\n');
        }
        boolean gen = false;
        for (int j = 0; j < x.length; j++)
            if (t.vars.get(j).type == privelix.variabletype.type_int.value) { if (!gen) b.append("general\n"); gen = true; b.append(' ').append(x[j]).append('\n'); }
        return b.append("end\n").toString();
    }


    static TaskData read(String text, TaskData like) {
        List<Tok> tk = tokens(text, '\\', true, rescode.err_lp_file_format);
        In in = new In(tk, rescode.err_lp_file_format);
        TaskData t = FormatTask.fresh(like);
        java.util.regex.Matcher pn = java.util.regex.Pattern.compile("(?m)^\\\\ Problem name: (.*)$").matcher(text);
        if (pn.find()) t.taskname = pn.group(1);
        HashMap<String, Integer> vars = new HashMap<>();
        java.util.function.ToIntFunction<String> var = n -> vars.computeIfAbsent(n, z -> {
            TaskData.Var v = new TaskData.Var(); v.name = z; v.bk = privelix.boundkey.lo.value; v.bl = 0; t.vars.add(v); return t.vars.size() - 1;
        });
        java.util.HashSet<Integer> fixed = new java.util.HashSet<>();
        String sec = null;
        boolean objseen = false;
        while (true) {
            in.skipEol();
            Tok h = in.peek();
            if (h.kind == EOF) throw new privelix.Error(rescode.err_read_lp_missing_end_tag, "The LP text has no end");
            String w = h.kind == NAME && !h.quoted ? h.s.toLowerCase() : "";
            if (w.matches("minimi[sz]e|min|maximi[sz]e|max") && (in.peek(1).kind == EOL || in.peek(1).kind == EOF)) {
                if (objseen) throw new privelix.Error(rescode.err_lp_duplicate_section, "A second objective section");
                objseen = true; in.next(); sec = "obj";
                t.objsense = w.startsWith("max") ? privelix.objsense.maximize.value : privelix.objsense.minimize.value;
                continue;
            }
            if ((w.equals("subject") && in.peek(1).word("to")) || (w.equals("such") && in.peek(1).word("that"))) { in.next(); in.next(); sec = "con"; continue; }
            if (w.matches("st|s\\.t\\.|st\\.") && in.peek(1).kind == EOL) { in.next(); sec = "con"; continue; }
            if (w.matches("bounds?") && in.peek(1).kind == EOL) { in.next(); sec = "bnd"; continue; }
            if (w.matches("generals?|gen|integers?") && in.peek(1).kind == EOL) { in.next(); sec = "gen"; continue; }
            if (w.matches("binary|binaries|bin") && in.peek(1).kind == EOL) { in.next(); sec = "bin"; continue; }
            if (w.equals("end")) break;
            if (sec == null) throw new privelix.Error(rescode.err_lp_expected_objective, "Line " + h.line + ": the LP text must start with minimize or maximize");
            String label = null;
            if ((sec.equals("obj") || sec.equals("con")) && h.kind == NAME && in.peek(1).is(":")) { label = in.next().s; in.next(); in.skipEol(); }
            if (sec.equals("obj")) {
                Expr e = expr(in, true, false, RESERVED, true);
                t.objname = label;
                for (var x : e.lin.entrySet()) t.vars.get(var.applyAsInt(x.getKey())).c += x.getValue();
                for (var x : quad(e, var).entrySet()) t.qobj.merge(x.getKey(), x.getValue(), Double::sum);
                t.cfix += e.cst;
            } else if (sec.equals("con")) t.cons.add(con(in, label, true, RESERVED, var));
            else if (sec.equals("bnd")) bound(in, t, var, fixed);
            else {
                while (in.peek().kind == NAME) {
                    TaskData.Var v = t.vars.get(var.applyAsInt(in.next().s));
                    v.type = privelix.variabletype.type_int.value;
                    if (sec.equals("bin")) { v.bl = 0; v.bu = 1; }
                }
            }
            if (in.peek().kind != EOL && in.peek().kind != EOF) throw in.fail("unexpected " + in.peek());
        }
        for (int j = 0; j < t.vars.size(); j++) { TaskData.Var v = t.vars.get(j); v.bk = bk(v.bl, v.bu, fixed.contains(j)); }
        return t;
    }
}
