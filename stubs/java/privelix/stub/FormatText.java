/*
 * Stand-in for the solver's native library: what the text formats (lp, op, ptf) share: a
 * tokenizer, linear and quadratic expressions, numbers and names.
 */
package privelix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import privelix.rescode;

final class FormatText {
    private FormatText() {}

    static final int NUM = 0, NAME = 1, SYM = 2, EOL = 3, EOF = 4;

    static final class Tok {
        final int kind; final String s; final double v; final int line;
        Tok(int kind, String s, double v, int line) { this.kind = kind; this.s = s; this.v = v; this.line = line; }
        boolean is(String sym) { return kind == SYM && s.equals(sym); }
        boolean word(String w) { return kind == NAME && !quoted && s.equalsIgnoreCase(w); }
        boolean quoted;
        public String toString() { return kind == EOL ? "end of line" : kind == EOF ? "end of file" : "'" + s + "'"; }
    }

    /** Splits text into tokens; comment starts a comment to the end of the line; eol keeps line ends. */
    static List<Tok> tokens(String text, char comment, boolean eol, rescode err) {
        List<Tok> r = new ArrayList<>();
        int i = 0, n = text.length(), line = 1;
        while (i < n) {
            char c = text.charAt(i);
            if (c == '\n') { if (eol) r.add(new Tok(EOL, "\n", 0, line)); line++; i++; continue; }
            if (Character.isWhitespace(c)) { i++; continue; }
            if (c == comment) { while (i < n && text.charAt(i) != '\n') i++; continue; }
            if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(text.charAt(i + 1)))) {
                int b = i;
                while (i < n && Character.isDigit(text.charAt(i))) i++;
                if (i < n && text.charAt(i) == '.') { i++; while (i < n && Character.isDigit(text.charAt(i))) i++; }
                if (i < n && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
                    int k = i + 1;
                    if (k < n && (text.charAt(k) == '+' || text.charAt(k) == '-')) k++;
                    if (k < n && Character.isDigit(text.charAt(k))) { i = k; while (i < n && Character.isDigit(text.charAt(i))) i++; }
                }
                r.add(new Tok(NUM, text.substring(b, i), Double.parseDouble(text.substring(b, i)), line));
                continue;
            }
            if (Character.isLetter(c) || c == '_') {
                int b = i;
                while (i < n && isNameChar(text.charAt(i))) i++;
                r.add(new Tok(NAME, text.substring(b, i), 0, line));
                continue;
            }
            if (c == '\'' || c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (true) {
                    if (i >= n) throw new privelix.Error(err, "Unterminated name on line " + line);
                    char d = text.charAt(i++);
                    if (d == c) break;
                    if (d == '\\' && i < n) d = text.charAt(i++);
                    b.append(d);
                }
                Tok t = new Tok(NAME, b.toString(), 0, line); t.quoted = true; r.add(t);
                continue;
            }
            String two = i + 1 < n ? text.substring(i, i + 2) : "";
            if (two.equals("<=") || two.equals(">=") || two.equals("=<") || two.equals("=>")) {
                r.add(new Tok(SYM, two.charAt(0) == '<' || two.charAt(1) == '<' ? "<=" : ">=", 0, line)); i += 2; continue;
            }
            if ("+-*/^:[]<>=;,()@".indexOf(c) >= 0) { r.add(new Tok(SYM, String.valueOf(c), 0, line)); i++; continue; }
            throw new privelix.Error(err, "Unexpected character '" + c + "' on line " + line);
        }
        r.add(new Tok(EOF, "", 0, line));
        return r;
    }

    static boolean isNameChar(char c) { return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '$' || c == '#'; }

    /** A cursor over tokens that reports errors with the format's rescode. */
    static final class In {
        final List<Tok> t; int p; final rescode err;
        In(List<Tok> t, rescode err) { this.t = t; this.err = err; }
        Tok peek() { return t.get(p); }
        Tok peek(int k) { return t.get(Math.min(p + k, t.size() - 1)); }
        Tok next() { Tok x = t.get(p); if (x.kind != EOF) p++; return x; }
        boolean at(String sym) { return peek().is(sym); }
        boolean eat(String sym) { if (at(sym)) { p++; return true; } return false; }
        void expect(String sym) { if (!eat(sym)) throw fail("expected '" + sym + "'"); }
        void skipEol() { while (peek().kind == EOL) p++; }
        String name() { Tok x = next(); if (x.kind != NAME) throw fail("expected a name, found " + x); return x.s; }
        privelix.Error fail(String msg) { return new privelix.Error(err, "Line " + peek().line + ": " + msg); }

        /** A signed number, inf or infinity included. */
        double num() {
            double s = 1;
            while (at("+") || at("-")) if (next().s.equals("-")) s = -s;
            Tok x = next();
            if (x.kind == NUM) return s * x.v;
            if (x.kind == NAME && !x.quoted && (x.s.equalsIgnoreCase("inf") || x.s.equalsIgnoreCase("infinity"))) return s * Double.POSITIVE_INFINITY;
            p--;
            throw fail("expected a number, found " + x);
        }
        boolean atNum() {
            int k = 0;
            while (peek(k).is("+") || peek(k).is("-")) k++;
            Tok x = peek(k);
            return x.kind == NUM || (x.kind == NAME && !x.quoted && (x.s.equalsIgnoreCase("inf") || x.s.equalsIgnoreCase("infinity")));
        }
    }

    /** Sum of coef * var, coef * var_i * var_j, matrix-weighted barvars, and a constant. */
    static final class Expr {
        final LinkedHashMap<String, Double> lin = new LinkedHashMap<>();
        final List<String[]> qv = new ArrayList<>(); final List<Double> qc = new ArrayList<>();
        final LinkedHashMap<String, TreeMap<Long, Double>> bar = new LinkedHashMap<>();
        double cst;
        boolean constant() { return lin.isEmpty() && qv.isEmpty() && bar.isEmpty(); }
        void add(Expr e, double s) {
            for (var x : e.lin.entrySet()) lin.merge(x.getKey(), s * x.getValue(), Double::sum);
            for (int k = 0; k < e.qv.size(); k++) { qv.add(e.qv.get(k)); qc.add(s * e.qc.get(k)); }
            for (var x : e.bar.entrySet()) { var m = bar.computeIfAbsent(x.getKey(), z -> new TreeMap<>()); for (var y : x.getValue().entrySet()) m.merge(y.getKey(), s * y.getValue(), Double::sum); }
            cst += s * e.cst;
        }
    }

    /**
     * An expression: terms [sign][number][name | name^2 | name*name | <i,j,v;...> name], and, when
     * brackets, [ quadratic terms ] / number. It ends at a line end, at a reserved word (stop) and
     * at any token that cannot go on it.
     */
    static Expr expr(In in, boolean brackets, boolean matrices, Set<String> stop) { return expr(in, brackets, matrices, stop, false); }

    /** lines: a line that starts with a sign or a bracket goes on with the expression. */
    static Expr expr(In in, boolean brackets, boolean matrices, Set<String> stop, boolean lines) {
        Expr e = new Expr();
        for (boolean first = true; ; first = false) {
            if (lines && in.peek().kind == EOL) {
                int k = 0;
                while (in.peek(k).kind == EOL) k++;
                Tok n = in.peek(k);
                if (n.is("+") || n.is("-") || n.is("[")) in.skipEol();
            }
            if (in.peek().kind == EOL || in.peek().kind == EOF) break;
            int save = in.p;
            double s = 1; boolean signed = false;
            while (in.at("+") || in.at("-")) { if (in.next().s.equals("-")) s = -s; signed = true; }
            if (!first && !signed) { in.p = save; break; }
            if (brackets && in.at("[")) {
                in.next();
                Expr q = expr(in, false, false, stop, lines);
                in.expect("]");
                double div = in.eat("/") ? in.num() : 1;
                if (!q.lin.isEmpty() || q.cst != 0 || !q.bar.isEmpty()) throw in.fail("only quadratic terms may stand in brackets");
                e.add(q, s / div);
                continue;
            }
            Tok x = in.peek();
            boolean coef = false; double c = 1;
            if (x.kind == NUM || (x.kind == NAME && !x.quoted && (x.s.equalsIgnoreCase("inf") || x.s.equalsIgnoreCase("infinity")))) {
                c = x.kind == NUM ? x.v : Double.POSITIVE_INFINITY; coef = true; in.next();
                if (in.at("*") && in.peek(1).kind == NAME) in.next();
                x = in.peek();
            }
            if (matrices && x.is("<")) {
                in.next();
                TreeMap<Long, Double> m = new TreeMap<>();
                while (!in.at(">")) {
                    int i = (int) in.num(); in.expect(","); int j = (int) in.num(); in.expect(","); double v = in.num();
                    if (i < j) { int k = i; i = j; j = k; }
                    if (j < 0) throw in.fail("negative matrix index");
                    m.merge(TaskData.key(i, j), s * c * v, Double::sum);
                    if (!in.eat(";")) break;
                }
                in.expect(">");
                var old = e.bar.computeIfAbsent(in.name(), z -> new TreeMap<>());
                for (var y : m.entrySet()) old.merge(y.getKey(), y.getValue(), Double::sum);
            } else if (x.kind == NAME && (x.quoted || !stop.contains(x.s.toLowerCase(Locale.ROOT)))) {
                String v = in.next().s;
                if (in.eat("^")) {
                    if (in.num() != 2) throw in.fail("only squares may stand in a quadratic term");
                    e.qv.add(new String[] { v, v }); e.qc.add(s * c);
                } else if (in.at("*") && in.peek(1).kind == NAME) {
                    in.next();
                    e.qv.add(new String[] { v, in.name() }); e.qc.add(s * c);
                } else e.lin.merge(v, s * c, Double::sum);
            } else if (coef) e.cst += s * c;
            else { in.p = save; break; }
        }
        return e;
    }

    /** Q (lower triangle) of 1/2 x'Qx from the sum of c x_i x_j terms. */
    static TreeMap<Long, Double> quad(Expr e, java.util.function.ToIntFunction<String> var) {
        TreeMap<Long, Double> q = new TreeMap<>();
        for (int k = 0; k < e.qv.size(); k++) {
            int i = var.applyAsInt(e.qv.get(k)[0]), j = var.applyAsInt(e.qv.get(k)[1]);
            double c = e.qc.get(k);
            if (i == j) c *= 2;
            q.merge(TaskData.key(Math.max(i, j), Math.min(i, j)), c, Double::sum);
        }
        return q;
    }

    static boolean relop(Tok t) { return t.is("<=") || t.is(">=") || t.is("=") || t.is("<") || t.is(">"); }

    /** A constraint: expression relation expression, or l relation expression relation u. */
    static TaskData.Con con(In in, String label, boolean brackets, Set<String> stop, java.util.function.ToIntFunction<String> var) {
        Expr e1 = expr(in, brackets, false, stop, true);
        if (!relop(in.peek())) throw in.fail("expected a constraint relation, found " + in.peek());
        String op1 = in.next().s;
        in.skipEol();
        Expr e2 = expr(in, brackets, false, stop), body;
        double bl, bu; boolean eq = false;
        if (relop(in.peek())) {
            String op2 = in.next().s;
            Expr e3 = expr(in, brackets, false, stop);
            if (!e1.constant() || !e3.constant() || op1.equals("=") || op1.charAt(0) != op2.charAt(0))
                throw in.fail("a ranged constraint is written l <= expression <= u");
            body = e2; bl = e1.cst - e2.cst; bu = e3.cst - e2.cst;
            if (op1.startsWith(">")) { double z = bl; bl = bu; bu = z; }
        } else {
            body = new Expr(); body.add(e1, 1); body.add(e2, -1);
            double rhs = -body.cst;
            if (op1.startsWith("<")) { bl = Double.NEGATIVE_INFINITY; bu = rhs; }
            else if (op1.startsWith(">")) { bl = rhs; bu = Double.POSITIVE_INFINITY; }
            else { bl = bu = rhs; eq = true; }
        }
        TaskData.Con c = new TaskData.Con();
        c.name = label; c.bk = bk(bl, bu, eq); c.bl = bl; c.bu = bu;
        for (var x : body.lin.entrySet()) if (x.getValue() != 0) c.row.merge(var.applyAsInt(x.getKey()), x.getValue(), Double::sum);
        c.q = quad(body, var);
        return c;
    }

    /** A bound: x free, x op v, v op x [op v]; fixed collects the variables given with '='. */
    static void bound(In in, TaskData t, java.util.function.ToIntFunction<String> var, java.util.Set<Integer> fixed) {
        double l = Double.NaN, u = Double.NaN; String n; boolean eq = false;
        if (in.atNum()) {
            double a = in.num();
            if (!relop(in.peek())) throw in.fail("expected a relation in a bound");
            String op = in.next().s; n = in.name();
            if (op.equals("=")) { l = u = a; eq = true; } else if (op.startsWith("<")) l = a; else u = a;
            if (relop(in.peek())) { String op2 = in.next().s; double z = in.num(); if (op2.startsWith("<")) u = z; else l = z; }
        } else {
            n = in.name();
            if (in.peek().word("free")) { in.next(); l = Double.NEGATIVE_INFINITY; u = Double.POSITIVE_INFINITY; }
            else {
                if (!relop(in.peek())) throw in.fail("expected a relation in a bound");
                String op = in.next().s; double a = in.num();
                if (op.equals("=")) { l = u = a; eq = true; } else if (op.startsWith("<")) u = a; else l = a;
            }
        }
        int j = var.applyAsInt(n);
        TaskData.Var v = t.vars.get(j);
        if (!Double.isNaN(l)) v.bl = l;
        if (!Double.isNaN(u)) v.bu = u;
        if (eq) fixed.add(j); else fixed.remove(j);
    }

    // ---- writing

    /** The relation and right-hand side that end a constraint row in the LP and OPF texts. */
    static void rowbound(StringBuilder b, TaskData.Con c) {
        if (c.bk == privelix.boundkey.fr.value) b.append(" >= -inf");
        else if (c.bk == privelix.boundkey.lo.value) b.append(" >= ").append(num(c.bl));
        else if (c.bk == privelix.boundkey.fx.value) b.append(" = ").append(num(c.bl));
        else b.append(" <= ").append(num(c.bu));
    }

    /** A variable's bounds as the LP and OPF texts write them. */
    static void varbound(StringBuilder b, TaskData.Var v, String x) {
        if (v.bk == privelix.boundkey.fr.value) b.append(x).append(" free");
        else if (v.bk == privelix.boundkey.lo.value) b.append(x).append(" >= ").append(num(v.bl));
        else if (v.bk == privelix.boundkey.fx.value) b.append(x).append(" = ").append(num(v.bl));
        else if (v.bk == privelix.boundkey.up.value) b.append("-inf <= ").append(x).append(" <= ").append(num(v.bu));
        else b.append(num(v.bl)).append(" <= ").append(x).append(" <= ").append(num(v.bu));
    }

    static String num(double d) {
        if (Double.isInfinite(d)) return d > 0 ? "+inf" : "-inf";
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return Double.toString(d);
    }

    /** A name as it can be read back: plain when it is a plain word that is not reserved, else quoted. */
    static String name(String n, Set<String> reserved) {
        if (n.matches("[A-Za-z_][A-Za-z0-9_.$#]*") && !reserved.contains(n.toLowerCase(Locale.ROOT))
            && !n.toLowerCase(Locale.ROOT).matches("inf|infinity|e[0-9]*|free")) return n;
        return "'" + n.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    /** " + c name" or " - c name"; the 1 is left out. */
    static void term(StringBuilder b, double c, String name) {
        b.append(c < 0 ? " - " : " + ");
        double a = Math.abs(c);
        if (a != 1 || name == null) { b.append(num(a)); if (name != null) b.append(' '); }
        if (name != null) b.append(name);
    }

    /** The quadratic terms of 1/2 x'Qx as c x_i^2 and c x_i*x_j (factor is 1/2 outside brackets, 1 in "[...] / 2"). */
    static void quadTerms(StringBuilder b, TreeMap<Long, Double> q, String[] names, boolean halved) {
        for (var e : q.entrySet()) {
            int i = TaskData.keyi(e.getKey()), j = TaskData.keyj(e.getKey());
            double c = e.getValue();
            if (i == j) { term(b, halved ? c : c / 2, names[i]); b.append("^2"); }
            else { term(b, halved ? 2 * c : c, names[i]); b.append('*').append(names[j]); }
        }
    }

    /** Names of the variables for writing: the task's own (made readable) or x1, x2, ... where missing. */
    static String[] varnames(TaskData t, Set<String> reserved, String prefix) {
        String[] r = new String[t.vars.size()];
        java.util.HashSet<String> used = new java.util.HashSet<>();
        for (int j = 0; j < r.length; j++) {
            String n = t.vars.get(j).name;
            if (n == null || n.isEmpty() || !used.add(n)) { n = prefix + (j + 1); while (!used.add(n)) n = n + "_"; }
            r[j] = name(n, reserved);
        }
        return r;
    }

    /** Bound key from bounds: free, up, lo, fixed (when eq) or ranged. */
    static int bk(double bl, double bu, boolean eq) {
        if (bl == Double.NEGATIVE_INFINITY && bu == Double.POSITIVE_INFINITY) return privelix.boundkey.fr.value;
        if (bl == Double.NEGATIVE_INFINITY) return privelix.boundkey.up.value;
        if (bu == Double.POSITIVE_INFINITY) return privelix.boundkey.lo.value;
        return eq ? privelix.boundkey.fx.value : privelix.boundkey.ra.value;
    }

    /** The bounds that a bound key leaves in force (the others become infinite). */
    static double lo(int bk, double bl) { return bk == privelix.boundkey.lo.value || bk == privelix.boundkey.ra.value || bk == privelix.boundkey.fx.value ? bl : Double.NEGATIVE_INFINITY; }
    static double up(int bk, double bl, double bu) {
        if (bk == privelix.boundkey.fx.value) return bl;
        return bk == privelix.boundkey.up.value || bk == privelix.boundkey.ra.value ? bu : Double.POSITIVE_INFINITY;
    }
}
