/*
 * Stand-in for the solver's native library: solution files, as text (one block per solution)
 * and in the stand-in's own binary form.
 */
package privelix.stub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import privelix.rescode;

final class FormatSol {
    private FormatSol() {}

    // ---- text

    /** One text block for the solution of soltype k. */
    static String text(TaskData t, int k) {
        TaskData.Solution s = t.sol[k];
        if (s == null) throw new privelix.Error(rescode.err_inv_sk, "No solution of type " + privelix.soltype.fromValue(k).name());
        StringBuilder b = new StringBuilder();
        b.append(String.format(Locale.ROOT, "NAME                : %s%n", t.taskname == null ? "" : t.taskname));
        b.append(String.format(Locale.ROOT, "SOLUTION            : %s%n", privelix.soltype.fromValue(k).name().toUpperCase()));
        b.append(String.format(Locale.ROOT, "PROBLEM STATUS      : %s%n", privelix.prosta.fromValue(s.prosta).name().toUpperCase()));
        b.append(String.format(Locale.ROOT, "SOLUTION STATUS     : %s%n", privelix.solsta.fromValue(s.solsta).name().toUpperCase()));
        b.append(String.format(Locale.ROOT, "OBJECTIVE NAME      : %s%n", t.objname == null ? "" : t.objname));
        b.append(String.format(Locale.ROOT, "PRIMAL OBJECTIVE    : %s%n", d(s.pobj)));
        b.append(String.format(Locale.ROOT, "DUAL OBJECTIVE      : %s%n", d(s.dobj)));
        b.append("CONSTRAINTS\nINDEX      AT   ACTIVITY                 Y                        DUAL LOWER               DUAL UPPER               NAME\n");
        for (int i = 0; i < t.cons.size(); i++)
            row(b, i, s.skc, i, new double[][] { s.xc, s.y, s.slc, s.suc }, t.cons.get(i).name);
        b.append("VARIABLES\nINDEX      AT   ACTIVITY                 DUAL LOWER               DUAL UPPER               CONIC DUAL               NAME\n");
        for (int j = 0; j < t.vars.size(); j++)
            row(b, j, s.skx, j, new double[][] { s.xx, s.slx, s.sux, s.snx }, t.vars.get(j).name);
        if (!t.barvars.isEmpty()) {
            b.append("SYMMETRIC MATRIX VARIABLES\nINDEX      I          J          PRIMAL                   DUAL\n");
            for (int j = 0; j < t.barvars.size(); j++) {
                int n = t.barvars.get(j).dim, k2 = 0;
                for (int c = 0; c < n; c++)
                    for (int r = c; r < n; r++, k2++)
                        b.append(String.format(Locale.ROOT, "%-10d %-10d %-10d %-24s %-24s%n", j, r, c,
                                 s.barx == null ? "-" : d(s.barx[j][k2]), s.bars == null ? "-" : d(s.bars[j][k2])));
            }
        }
        if (s.doty != null && s.doty.length > 0) {
            b.append("ACC DUALS\n");
            for (int i = 0; i < s.doty.length; i++) b.append(String.format(Locale.ROOT, "%-10d %s%n", i, d(s.doty[i])));
        }
        return b.append("END\n").toString();
    }

    private static void row(StringBuilder b, int idx, int[] sk, int i, double[][] cols, String name) {
        b.append(String.format(Locale.ROOT, "%-10d %-4s", idx, sk == null ? "-" : privelix.stakey.fromValue(sk[i]).name().toUpperCase()));
        for (double[] c : cols) b.append(String.format(Locale.ROOT, " %-24s", c == null ? "-" : d(c[i])));
        b.append(' ').append(name == null ? "" : name).append('\n');
    }

    private static String d(double v) { return Double.isInfinite(v) ? (v > 0 ? "+inf" : "-inf") : Double.toString(v); }

    /** Reads the text blocks; only: the soltype to take (the first block goes to it), or -1 for each block to its own. */
    static void readText(TaskData t, String text, int only) {
        String[] lines = text.split("\r?\n");
        TaskData.Solution[] got = new TaskData.Solution[3];
        int p = 0;
        while (p < lines.length) {
            if (lines[p].isBlank()) { p++; continue; }
            TaskData.Solution s = new TaskData.Solution();
            int k = -1;
            for (; p < lines.length && lines[p].contains(":") && !lines[p].startsWith("CONSTRAINTS"); p++) {
                String key = lines[p].substring(0, lines[p].indexOf(':')).trim(), v = lines[p].substring(lines[p].indexOf(':') + 1).trim();
                try {
                    switch (key) {
                        case "SOLUTION": k = privelix.soltype.valueOf(v.toLowerCase()).value; break;
                        case "PROBLEM STATUS": s.prosta = privelix.prosta.valueOf(v.toLowerCase()).value; break;
                        case "SOLUTION STATUS": s.solsta = privelix.solsta.valueOf(v.toLowerCase()).value; break;
                        case "PRIMAL OBJECTIVE": s.pobj = num(v); break;
                        case "DUAL OBJECTIVE": s.dobj = num(v); break;
                        default:
                    }
                } catch (IllegalArgumentException e) { throw new privelix.Error(rescode.err_file_read, "Invalid " + key.toLowerCase() + ": " + v); }
            }
            if (k < 0) throw new privelix.Error(rescode.err_file_read, "A solution block without its SOLUTION line");
            int nc = t.cons.size(), n = t.vars.size();
            double[][] c = new double[4][nc], v = new double[4][n];
            boolean[] cdef = new boolean[4], vdef = new boolean[4];
            int[] skc = new int[nc], skx = new int[n];
            boolean skcdef = false, skxdef = false;
            double[][] barx = new double[t.barvars.size()][], bars = new double[t.barvars.size()][];
            for (int j = 0; j < barx.length; j++) { barx[j] = new double[TaskData.trilen(t.barvars.get(j).dim)]; bars[j] = new double[barx[j].length]; }
            boolean bxdef = false, bsdef = false;
            List<Double> doty = new ArrayList<>();
            String part = "";
            for (; p < lines.length && !lines[p].equals("END"); p++) {
                String l = lines[p];
                if (l.equals("CONSTRAINTS") || l.equals("VARIABLES") || l.equals("SYMMETRIC MATRIX VARIABLES") || l.equals("ACC DUALS")) { part = l; continue; }
                if (l.startsWith("INDEX") || l.isBlank()) continue;
                String[] f = l.trim().split("\\s+");
                try {
                    int i = Integer.parseInt(f[0]);
                    if (part.equals("CONSTRAINTS") || part.equals("VARIABLES")) {
                        boolean con = part.equals("CONSTRAINTS");
                        if (i < 0 || i >= (con ? nc : n)) throw new privelix.Error(rescode.err_mismatching_dimension, "Index " + i + " lies outside the task");
                        if (!f[1].equals("-")) { (con ? skc : skx)[i] = privelix.stakey.valueOf(f[1].toLowerCase()).value; if (con) skcdef = true; else skxdef = true; }
                        for (int q = 0; q < 4; q++)
                            if (!f[2 + q].equals("-")) { (con ? c : v)[q][i] = num(f[2 + q]); (con ? cdef : vdef)[q] = true; }
                    } else if (part.equals("SYMMETRIC MATRIX VARIABLES")) {
                        int r = Integer.parseInt(f[1]), cc = Integer.parseInt(f[2]), dim = t.barvars.get(i).dim;
                        if (r < cc || r >= dim) throw new privelix.Error(rescode.err_mismatching_dimension, "Matrix entry outside the barvar");
                        int pos = cc * dim - cc * (cc - 1) / 2 + (r - cc);
                        if (!f[3].equals("-")) { barx[i][pos] = num(f[3]); bxdef = true; }
                        if (!f[4].equals("-")) { bars[i][pos] = num(f[4]); bsdef = true; }
                    } else if (part.equals("ACC DUALS")) doty.add(num(f[1]));
                    else throw new privelix.Error(rescode.err_file_read, "A line outside any section: " + l);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    throw new privelix.Error(rescode.err_sol_file_invalid_number, "Invalid line in a solution file: " + l);
                } catch (IllegalArgumentException e) {
                    throw new privelix.Error(rescode.err_inv_sk_str, "Invalid status key in: " + l);
                }
            }
            p++;
            s.skc = skcdef ? skc : null; s.skx = skxdef ? skx : null;
            s.xc = cdef[0] ? c[0] : null; s.y = cdef[1] ? c[1] : null; s.slc = cdef[2] ? c[2] : null; s.suc = cdef[3] ? c[3] : null;
            s.xx = vdef[0] ? v[0] : null; s.slx = vdef[1] ? v[1] : null; s.sux = vdef[2] ? v[2] : null; s.snx = vdef[3] ? v[3] : null;
            s.barx = bxdef || barx.length == 0 ? barx : null; s.bars = bsdef || bars.length == 0 ? bars : null;
            s.doty = doty.stream().mapToDouble(Double::doubleValue).toArray();
            if (only >= 0) { got[only] = s; break; }
            got[k] = s;
        }
        boolean any = false;
        for (int k = 0; k < 3; k++) if (got[k] != null) { t.sol[k] = got[k]; any = true; }
        if (!any) throw new privelix.Error(rescode.err_file_read, "The solution file holds no solution");
    }

    private static double num(String v) {
        if (v.equals("+inf")) return Double.POSITIVE_INFINITY;
        if (v.equals("-inf")) return Double.NEGATIVE_INFINITY;
        return Double.parseDouble(v);
    }

    // ---- binary

    private static final String MAGIC = "PRIVELIX-BSOL-1";

    static byte[] binary(TaskData t) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(bo);
            o.writeUTF(MAGIC);
            o.writeInt(t.vars.size()); o.writeInt(t.cons.size()); o.writeInt(t.barvars.size());
            for (int k = 0; k < 3; k++) {
                TaskData.Solution s = t.sol[k];
                o.writeBoolean(s != null);
                if (s == null) continue;
                o.writeInt(s.prosta); o.writeInt(s.solsta); o.writeDouble(s.pobj); o.writeDouble(s.dobj);
                for (int[] a : new int[][] { s.skc, s.skx, s.skn }) {
                    o.writeInt(a == null ? -1 : a.length);
                    if (a != null) for (int x : a) o.writeInt(x);
                }
                for (double[] a : new double[][] { s.xc, s.xx, s.y, s.slc, s.suc, s.slx, s.sux, s.snx, s.doty }) dbls(o, a);
                for (double[][] m : new double[][][] { s.barx, s.bars }) {
                    o.writeInt(m == null ? -1 : m.length);
                    if (m != null) for (double[] a : m) dbls(o, a);
                }
            }
            o.flush();
            return bo.toByteArray();
        } catch (IOException e) { throw new privelix.Error(rescode.err_file_write, e.getMessage()); }
    }

    private static void dbls(DataOutputStream o, double[] a) throws IOException {
        o.writeInt(a == null ? -1 : a.length);
        if (a != null) for (double x : a) o.writeDouble(x);
    }

    static void readBinary(TaskData t, byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            if (!in.readUTF().equals(MAGIC)) throw new IOException("not a binary solution file");
            if (in.readInt() != t.vars.size() || in.readInt() != t.cons.size() || in.readInt() != t.barvars.size())
                throw new privelix.Error(rescode.err_mismatching_dimension, "The solution file is for a task of other dimensions");
            TaskData.Solution[] got = new TaskData.Solution[3];
            for (int k = 0; k < 3; k++) {
                if (!in.readBoolean()) continue;
                TaskData.Solution s = new TaskData.Solution();
                s.prosta = in.readInt(); s.solsta = in.readInt(); s.pobj = in.readDouble(); s.dobj = in.readDouble();
                int[][] ik = new int[3][];
                for (int q = 0; q < 3; q++) {
                    int n = in.readInt();
                    if (n >= 0) { ik[q] = new int[n]; for (int i = 0; i < n; i++) ik[q][i] = in.readInt(); }
                }
                s.skc = ik[0]; s.skx = ik[1]; s.skn = ik[2];
                s.xc = dbls(in); s.xx = dbls(in); s.y = dbls(in); s.slc = dbls(in); s.suc = dbls(in);
                s.slx = dbls(in); s.sux = dbls(in); s.snx = dbls(in); s.doty = dbls(in);
                double[][][] mm = new double[2][][];
                for (int q = 0; q < 2; q++) {
                    int n = in.readInt();
                    if (n >= 0) { mm[q] = new double[n][]; for (int i = 0; i < n; i++) mm[q][i] = dbls(in); }
                }
                s.barx = mm[0]; s.bars = mm[1];
                got[k] = s;
            }
            System.arraycopy(got, 0, t.sol, 0, 3);
        } catch (IOException | NegativeArraySizeException | OutOfMemoryError e) {
            throw new privelix.Error(rescode.err_file_read, "Invalid binary solution file: " + e.getMessage());
        }
    }

    private static double[] dbls(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0) return null;
        if (n > in.available() / 8) throw new IOException("truncated");
        double[] a = new double[n];
        for (int i = 0; i < n; i++) a[i] = in.readDouble();
        return a;
    }
}
