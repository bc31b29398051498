/*
 * Stand-in for the solver's native library: a small JSON reader and writer for the task and
 * solution files. Values are LinkedHashMap, ArrayList, String, Double, Long, Boolean and null.
 */
package privelix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FormatJson {
    private FormatJson() {}

    /** Thrown on a syntax error; the caller turns it into the rescode of its format. */
    static final class SyntaxError extends RuntimeException {
        SyntaxError(String m) { super(m); }
    }

    static Object parse(String s) {
        FormatJson.Parser p = new FormatJson.Parser(s);
        Object v = p.value();
        p.ws();
        if (p.i < s.length()) throw new SyntaxError("Text after the JSON value at offset " + p.i);
        return v;
    }

    private static final class Parser {
        final String s; int i;
        Parser(String s) { this.s = s; }
        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        char peek() { ws(); if (i >= s.length()) throw new SyntaxError("Unexpected end of JSON text"); return s.charAt(i); }
        void expect(char c) { if (peek() != c) throw new SyntaxError("Expected '" + c + "' at offset " + i); i++; }
        Object value() {
            char c = peek();
            if (c == '{') {
                i++; Map<String, Object> m = new LinkedHashMap<>();
                if (peek() == '}') { i++; return m; }
                while (true) {
                    String k = string(); expect(':'); m.put(k, value());
                    if (peek() == ',') { i++; continue; }
                    expect('}'); return m;
                }
            }
            if (c == '[') {
                i++; List<Object> l = new ArrayList<>();
                if (peek() == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    if (peek() == ',') { i++; continue; }
                    expect(']'); return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int b = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(b, i);
            try {
                if (n.matches("-?\\d+")) return Long.parseLong(n);
                return Double.parseDouble(n);
            } catch (NumberFormatException e) { throw new SyntaxError("Invalid value at offset " + b); }
        }
        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw new SyntaxError("Unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                if (i >= s.length()) throw new SyntaxError("Unterminated string");
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw new SyntaxError("Bad escape");
                        b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }
    }

    /** JSON text of v; indent > 0 puts each member on its own line (arrays of numbers stay on one line). */
    static String write(Object v, int indent) {
        StringBuilder b = new StringBuilder();
        write(b, v, indent, 0);
        return b.append('\n').toString();
    }

    private static void write(StringBuilder b, Object v, int indent, int level) {
        if (v == null) b.append("null");
        else if (v instanceof String) str(b, (String) v);
        else if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) str(b, num(d));
            else if (d == Math.rint(d) && Math.abs(d) < 1e15) b.append((long) d).append(".0");
            else b.append(Double.toString(d));
        }
        else if (v instanceof Number || v instanceof Boolean) b.append(v);
        else if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) b.append(',');
                first = false;
                nl(b, indent, level + 1);
                str(b, e.getKey().toString()); b.append(indent > 0 ? ": " : ":");
                write(b, e.getValue(), indent, level + 1);
            }
            if (!m.isEmpty()) nl(b, indent, level);
            b.append('}');
        } else if (v instanceof List) {
            List<?> l = (List<?>) v;
            boolean flat = l.stream().noneMatch(x -> x instanceof Map || x instanceof List);
            b.append('[');
            for (int k = 0; k < l.size(); k++) {
                if (k > 0) b.append(flat && indent > 0 ? ", " : ",");
                if (!flat) nl(b, indent, level + 1);
                write(b, l.get(k), indent, level + 1);
            }
            if (!flat && !l.isEmpty()) nl(b, indent, level);
            b.append(']');
        } else throw new IllegalArgumentException(v.getClass().toString());
    }

    private static void nl(StringBuilder b, int indent, int level) {
        if (indent <= 0) return;
        b.append('\n');
        for (int k = 0; k < indent * level; k++) b.append(' ');
    }

    private static void str(StringBuilder b, String s) {
        b.append('"');
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }

    /** Text of a double where infinities and NaN have no JSON number: "+inf", "-inf", "nan". */
    static String num(double d) { return Double.isNaN(d) ? "nan" : d > 0 ? "+inf" : "-inf"; }

    /** A double from a JSON number or one of the strings that num gives. */
    static double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if ("+inf".equals(o) || "inf".equals(o)) return Double.POSITIVE_INFINITY;
        if ("-inf".equals(o)) return Double.NEGATIVE_INFINITY;
        if ("nan".equals(o)) return Double.NaN;
        throw new SyntaxError("Number expected, found " + o);
    }
}
