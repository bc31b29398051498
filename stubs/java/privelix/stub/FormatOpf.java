/*
 * Stand-in for the solver's native library: the OPF text format, made of tagged sections
 * ([variables], [objective], [constraints], [bounds] with [b] and [cone], [integer]); linear and
 * quadratic problems, integers, and the cones of the older interface.
 */
package privelix.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import privelix.rescode;
import static privelix.stub.FormatText.*;

final class FormatOpf {
    private FormatOpf() {}

    static final Set<String> RESERVED = Set.of("free");

    static String write(TaskData t) {
        if (!t.accs.isEmpty()) throw new privelix.Error(rescode.err_invalid_file_format_for_affine_conic_constraints, "Affine conic constraints cannot be written in OPF format");
        if (!t.djcs.isEmpty()) throw new privelix.Error(rescode.err_invalid_file_format_for_disjunctive_constraints, "Disjunctive constraints cannot be written in OPF format");
        if (!t.barvars.isEmpty()) throw new privelix.Error(rescode.err_invalid_file_format_for_sym_mat, "Matrix variables cannot be written in OPF format");
        String[] x = varnames(t, RESERVED, "x");
        StringBuilder b = new StringBuilder("[comment] Written by the privelix stand-in [/comment]\n");
        if (t.taskname != null) b.append("[title] ").append(name(t.taskname, RESERVED)).append(" [/title]\n");
        b.append("[variables]");
        for (String n : x) b.append(' ').append(n);
        b.append(" [/variables]\n");
        b.append("[objective ").append(t.objsense == privelix.objsense.maximize.value ? "maximize" : "minimize");
        if (t.objname != null && !t.objname.isEmpty()) b.append(' ').append(name(t.objname, Set.of("minimize", "maximize")));
        b.append(']');
        for (int j = 0; j < x.length; j++) if (t.vars.get(j).c != 0) term(b, t.vars.get(j).c, x[j]);
        quadTerms(b, t.qobj, x, false);
        if (t.cfix != 0) term(b, t.cfix, null);
        b.append(" [/objective]\n[constraints]\n");
        for (TaskData.Con c : t.cons) {
            b.append("[con");
            if (c.name != null && !c.name.isEmpty()) b.append(' ').append(name(c.name, RESERVED));
            b.append(']');
            if (c.bk == privelix.boundkey.ra.value) b.append(' ').append(num(c.bl)).append(" <=");
            if (c.row.isEmpty() && c.q.isEmpty()) b.append(" 0");
            for (var e : c.row.entrySet()) term(b, e.getValue(), x[e.getKey()]);
            quadTerms(b, c.q, x, false);
            rowbound(b, c);
            b.append(" [/con]\n");
        }
        b.append("[/constraints]\n[bounds]\n");
        for (int j = 0; j < x.length; j++) {
            TaskData.Var v = t.vars.get(j);
            if (v.bk == privelix.boundkey.lo.value && v.bl == 0) continue;
            b.append("[b] ");
            varbound(b, v, x[j]);
            b.append(" [/b]\n");
        }
        for (TaskData.Cone k : t.cones) {
            b.append("[cone ").append(privelix.conetype.fromValue(k.ct).name());
            if (k.name != null && !k.name.isEmpty()) b.append(" '").append(k.name.replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            if (k.ct == privelix.conetype.ppow.value || k.ct == privelix.conetype.dpow.value) b.append(' ').append(num(k.par));
            b.append(']');
            for (int i = 0; i < k.sub.length; i++) b.append(i == 0 ? " " : ", ").append(x[k.sub[i]]);
            b.append(" [/cone]\n");
        }
        b.append("[/bounds]\n");
        boolean any = false;
        for (int j = 0; j < x.length; j++)
            if (t.vars.get(j).type == privelix.variabletype.type_int.value) { b.append(any ? " " : "[integer] ").append(x[j]); any = true; }
        if (any) b.append(" [/integer]\n");
        return b.toString();
    }

    static TaskData read(String text, TaskData like) {
        In in = new In(tokens(text, '#', false, rescode.err_opf_syntax), rescode.err_opf_syntax);
        TaskData t = FormatTask.fresh(like);
        HashMap<String, Integer> vars = new HashMap<>();
        java.util.function.ToIntFunction<String> var = n -> vars.computeIfAbsent(n, z -> {
            TaskData.Var v = new TaskData.Var(); v.name = z; v.bk = privelix.boundkey.lo.value; v.bl = 0; t.vars.add(v); return t.vars.size() - 1;
        });
        HashSet<Integer> fixed = new HashSet<>();
        while (in.peek().kind != FormatText.EOF) {
            String tag = open(in);
            List<Tok> attr = new ArrayList<>();
            while (!in.at("]")) { if (in.peek().kind == FormatText.EOF) throw new privelix.Error(rescode.err_opf_premature_eof, "The OPF text ends inside a tag"); attr.add(in.next()); }
            in.next();
            switch (tag) {
                case "comment": case "hints":
                    while (!(in.at("[") && in.peek(1).is("/") && in.peek(2).word(tag))) {
                        if (in.peek().kind == FormatText.EOF) throw new privelix.Error(rescode.err_opf_premature_eof, "No [/" + tag + "]");
                        in.next();
                    }
                    break;
                case "title": t.taskname = in.name(); break;
                case "variables": while (in.peek().kind == NAME) { var.applyAsInt(in.next().s); in.eat(","); } break;
                case "integer": while (in.peek().kind == NAME) { t.vars.get(var.applyAsInt(in.next().s)).type = privelix.variabletype.type_int.value; in.eat(","); } break;
                case "objective": {
                    if (!attr.isEmpty() && attr.get(0).kind == NAME && !attr.get(0).quoted && attr.get(0).s.toLowerCase().matches("max.*|min.*")) {
                        t.objsense = attr.get(0).s.toLowerCase().startsWith("max") ? privelix.objsense.maximize.value : privelix.objsense.minimize.value;
                        attr.remove(0);
                    }
                    if (!attr.isEmpty()) t.objname = attr.get(0).s;
                    Expr e = expr(in, false, false, RESERVED);
                    for (var x : e.lin.entrySet()) t.vars.get(var.applyAsInt(x.getKey())).c += x.getValue();
                    for (var x : quad(e, var).entrySet()) t.qobj.merge(x.getKey(), x.getValue(), Double::sum);
                    t.cfix += e.cst;
                    break;
                }
                case "constraints": case "bounds": {
                    while (!(in.at("[") && in.peek(1).is("/"))) {
                        String sub = open(in);
                        List<Tok> a = new ArrayList<>();
                        while (!in.at("]")) { if (in.peek().kind == FormatText.EOF) throw new privelix.Error(rescode.err_opf_premature_eof, "The OPF text ends inside a tag"); a.add(in.next()); }
                        in.next();
                        if (tag.equals("constraints") && sub.equals("con")) t.cons.add(con(in, a.isEmpty() ? null : a.get(0).s, false, RESERVED, var));
                        else if (tag.equals("bounds") && sub.equals("b")) bound(in, t, var, fixed);
                        else if (tag.equals("bounds") && sub.equals("cone")) {
                            TaskData.Cone k = new TaskData.Cone();
                            if (a.isEmpty()) throw in.fail("a cone needs its type");
                            try { k.ct = privelix.conetype.valueOf(a.get(0).s.toLowerCase()).value; }
                            catch (IllegalArgumentException e) { throw new privelix.Error(rescode.err_opf_invalid_cone_type, "Invalid cone type " + a.get(0).s); }
                            for (Tok z : a.subList(1, a.size())) { if (z.kind == NAME) k.name = z.s; else if (z.kind == NUM) k.par = z.v; }
                            ArrayList<Integer> m = new ArrayList<>();
                            while (in.peek().kind == NAME) { m.add(var.applyAsInt(in.next().s)); in.eat(","); }
                            k.sub = m.stream().mapToInt(Integer::intValue).toArray();
                            t.cones.add(k);
                        } else throw new privelix.Error(rescode.err_opf_invalid_tag, "Invalid tag [" + sub + "] in [" + tag + "]");
                        close(in, sub);
                    }
                    break;
                }
                default: throw new privelix.Error(rescode.err_opf_invalid_tag, "Invalid tag [" + tag + "]");
            }
            close(in, tag);
        }
        for (int j = 0; j < t.vars.size(); j++) { TaskData.Var v = t.vars.get(j); v.bk = bk(v.bl, v.bu, fixed.contains(j)); }
        return t;
    }

    private static String open(In in) {
        if (!in.eat("[")) throw in.fail("expected a tag, found " + in.peek());
        return in.name().toLowerCase();
    }

    private static void close(In in, String tag) {
        if (in.peek().kind == FormatText.EOF) throw new privelix.Error(rescode.err_opf_premature_eof, "No [/" + tag + "]");
        if (!(in.eat("[") && in.eat("/") && in.name().equalsIgnoreCase(tag) && in.eat("]")))
            throw new privelix.Error(rescode.err_opf_mismatched_tag, "Line " + in.peek().line + ": expected [/" + tag + "]");
    }
}
