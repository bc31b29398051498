/*
 * Stand-in for the solver's native library: every native method of privelix.Task that reads or
 * writes a file or a stream: task data in the json_task, task, ptf, lp and op formats (plain,
 * gzip or zstd), solution files, the statistics file, read summaries and parameter files.
 */
package privelix.stub;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import privelix.Task;
import privelix.dataformat;
import privelix.rescode;

public final class FileNatives {
    private FileNatives() {}

    /** What the last read gave, per task, for readsummary. */
    private static final Map<TaskData, String> summaries = Collections.synchronizedMap(new WeakHashMap<>());

    // ---- task data

    /** The text of the task in a format. */
    static String encode(TaskData t, int format) {
        if (format == dataformat.json_task.value) return FormatTask.write(t, true, t.ipar == null || t.ipar[privelix.iparam.write_task_inc_sol.value] != 0);
        if (format == dataformat.task.value) return FormatTask.write(t, true, true);
        if (format == dataformat.ptf.value) return FormatPtf.write(t);
        if (format == dataformat.lp.value) return FormatLp.write(t);
        if (format == dataformat.op.value) return FormatOpf.write(t);
        throw new privelix.Error(rescode.err_invalid_format_type, "The stand-in does not write data format " + fmtname(format));
    }

    /** Reads text in a format into t, replacing its data. */
    static void decode(TaskData t, String text, int format, String source) {
        long t0 = System.nanoTime();
        TaskData n;
        boolean params = t.ipar == null || t.ipar[privelix.iparam.read_task_ignore_param.value] == 0;
        if (format == dataformat.json_task.value || format == dataformat.task.value) n = FormatTask.read(text, t, params);
        else if (format == dataformat.ptf.value) n = FormatPtf.read(text, t);
        else if (format == dataformat.lp.value) n = FormatLp.read(text, t);
        else if (format == dataformat.op.value) n = FormatOpf.read(text, t);
        else throw new privelix.Error(rescode.err_invalid_format_type, "The stand-in does not read data format " + fmtname(format));
        FormatTask.assign(t, n, true);
        summaries.put(t, summary(t, source, fmtname(format), (System.nanoTime() - t0) * 1e-9));
    }

    private static String fmtname(int format) {
        dataformat f = dataformat.fromValue(format);
        return f == null ? String.valueOf(format) : f.name();
    }

    public static void p_writedata(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        FileIo.checkName(filename);
        FileIo.write(filename, FileIo.compressOf(filename), encode(t, FileIo.formatOf(filename)));
    }

    public static void p_writetask(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        FileIo.checkName(filename);
        FileIo.write(filename, FileIo.compressOf(filename), encode(t, dataformat.task.value));
    }

    public static void p_writedatastream(Task self, long h, int format, int compress, OutputStream os) {
        TaskData t = Calls.task(h);
        if (format == dataformat.extension.value) throw new privelix.Error(rescode.err_invalid_format_type, "A stream has no file name to take the format from");
        FileIo.checkCompress(compress);
        byte[] b = FileIo.compress(encode(t, format).getBytes(StandardCharsets.UTF_8), compress);
        try { os.write(b); os.flush(); }
        catch (IOException e) { throw new privelix.Error(rescode.err_file_write, "Cannot write to the stream: " + e.getMessage()); }
    }

    public static void p_readdataautoformat(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        FileIo.checkName(filename);
        int f = FileIo.formatOf(filename);
        decode(t, FileIo.readText(filename, FileIo.compressOf(filename)), f, filename);
    }

    public static void p_readdataformat(Task self, long h, String filename, int format, int compress) {
        TaskData t = Calls.task(h);
        FileIo.checkName(filename);
        FileIo.checkCompress(compress);
        int f = format == dataformat.extension.value ? FileIo.formatOf(filename) : format;
        decode(t, FileIo.readText(filename, compress), f, filename);
    }

    public static void p_readtask(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        decode(t, FileIo.readText(filename, FileIo.compressOf(filename == null ? "" : filename)), dataformat.task.value, filename);
    }

    public static void p_readjsonstring(Task self, long h, String data) { decode(Calls.task(h), str(data), dataformat.json_task.value, "a string"); }
    public static void p_readptfstring(Task self, long h, String data) { decode(Calls.task(h), str(data), dataformat.ptf.value, "a string"); }
    public static void p_readlpstring(Task self, long h, String data) { decode(Calls.task(h), str(data), dataformat.lp.value, "a string"); }
    public static void p_readopfstring(Task self, long h, String data) { decode(Calls.task(h), str(data), dataformat.op.value, "a string"); }

    private static String str(String s) {
        if (s == null) throw new privelix.Error(rescode.err_in_argument, "No data given");
        return s;
    }

    // ---- solutions

    public static void p_writesolution(Task self, long h, int whichsol, String filename) {
        TaskData t = Calls.task(h);
        SolutionNatives.which(whichsol);
        if (t.sol[whichsol] == null) throw new privelix.Error(rescode.err_undef_solution, "The solution " + SolutionNatives.name(whichsol) + " is not defined.");
        FileIo.write(filename, FileIo.compressOf(filename), FormatSol.text(t, whichsol));
    }

    public static void p_readsolution(Task self, long h, int whichsol, String filename) {
        TaskData t = Calls.task(h);
        SolutionNatives.which(whichsol);
        FormatSol.readText(t, FileIo.readText(filename, FileIo.compressOf(filename)), whichsol);
    }

    /** Solutions in the form the name gives: .jsol JSON, .bsol binary, else text (every defined solution). */
    public static void p_writesolutionfile(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        FileIo.checkName(filename);
        String n = FileIo.stripCompress(filename).toLowerCase(Locale.ROOT);
        int c = FileIo.compressOf(filename);
        if (n.endsWith(".jsol")) { FileIo.write(filename, c, FormatTask.writeSolutions(t)); return; }
        if (n.endsWith(".bsol")) { FileIo.write(filename, c, FormatSol.binary(t)); return; }
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 3; k++) if (t.sol[k] != null) b.append(FormatSol.text(t, k));
        if (b.length() == 0) throw new privelix.Error(rescode.err_undef_solution, "No solution is defined.");
        FileIo.write(filename, c, b.toString());
    }

    public static void p_readsolutionfile(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        FileIo.checkName(filename);
        String n = FileIo.stripCompress(filename).toLowerCase(Locale.ROOT);
        int c = FileIo.compressOf(filename);
        if (n.endsWith(".jsol")) FormatTask.readSolutionFile(t, FileIo.readText(filename, c));
        else if (n.endsWith(".bsol")) FormatSol.readBinary(t, FileIo.read(filename, c));
        else FormatSol.readText(t, FileIo.readText(filename, c), -1);
    }

    public static void p_writejsonsol(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        FileIo.write(filename, FileIo.compressOf(filename == null ? "" : filename), FormatTask.writeSolutions(t));
    }

    public static void p_readjsonsol(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        FormatTask.readSolutionFile(t, FileIo.readText(filename, FileIo.compressOf(filename == null ? "" : filename)));
    }

    public static void p_writebsolution(Task self, long h, String filename, int compress) {
        TaskData t = Calls.task(h);
        FileIo.write(filename, compress, FormatSol.binary(t));
    }

    public static void p_readbsolution(Task self, long h, String filename, int compress) {
        TaskData t = Calls.task(h);
        FormatSol.readBinary(t, FileIo.read(filename, compress));
    }

    // ---- statistics, summaries, parameters

    public static void p_writestat(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        StringBuilder b = new StringBuilder();
        String[] k = { "NAME", "OBJECTIVE SENSE", "NUMVAR", "NUMINTVAR", "NUMCON", "NUMANZ", "NUMQNZ", "NUMCONE", "NUMBARVAR", "NUMAFE", "NUMACC", "NUMDJC" };
        long anz = 0, qnz = t.qobj.size(), nint = 0;
        for (TaskData.Con c : t.cons) { anz += c.row.size(); qnz += c.q.size(); }
        for (TaskData.Var v : t.vars) if (v.type == privelix.variabletype.type_int.value) nint++;
        Object[] v = { t.taskname == null ? "" : t.taskname, privelix.objsense.fromValue(t.objsense).name(), t.vars.size(), nint, t.cons.size(),
                       anz, qnz, t.cones.size(), t.barvars.size(), t.afes.size(), t.accs.size(), t.djcs.size() };
        for (int i = 0; i < k.length; i++) b.append(String.format(Locale.ROOT, "%-20s: %s%n", k[i], v[i]));
        for (int s = 0; s < 3; s++) {
            TaskData.Solution so = t.sol[s];
            if (so == null) continue;
            b.append(String.format(Locale.ROOT, "%-20s: %s %s %s %s%n", "SOLUTION " + SolutionNatives.name(s).toUpperCase(),
                     privelix.prosta.fromValue(so.prosta).name().toUpperCase(), privelix.solsta.fromValue(so.solsta).name().toUpperCase(),
                     Double.toString(so.pobj), Double.toString(so.dobj)));
        }
        FileIo.write(filename, FileIo.compressOf(filename == null ? "" : filename), b.toString());
    }

    private static String summary(TaskData t, String source, String format, double secs) {
        long anz = 0;
        for (TaskData.Con c : t.cons) anz += c.row.size();
        boolean q = !t.qobj.isEmpty() || t.cons.stream().anyMatch(c -> !c.q.isEmpty());
        boolean conic = !t.cones.isEmpty() || !t.accs.isEmpty() || !t.barvars.isEmpty() || !t.djcs.isEmpty();
        boolean mixed = t.vars.stream().anyMatch(v -> v.type == privelix.variabletype.type_int.value) || !t.djcs.isEmpty();
        String type = (mixed ? "Mixed integer " : "") + (conic ? "conic" : q ? "quadratic" : "linear");
        return String.format(Locale.ROOT, "Read summary%n  Source           : %s%n  Format           : %s%n  Type             : %s%n"
                + "  Objective sense  : %s%n  Scalar variables : %d%n  Matrix variables : %d%n  Constraints      : %d%n"
                + "  A nonzeros       : %d%n  Cones            : %d%n  Affine conic cons: %d%n  Disjunctive cons : %d%n  Time             : %.3f s%n",
                source, format, type, privelix.objsense.fromValue(t.objsense).name(), t.vars.size(), t.barvars.size(), t.cons.size(),
                anz, t.cones.size(), t.accs.size(), t.djcs.size(), secs);
    }

    public static void p_readsummary(Task self, long h, int whichstream) {
        TaskData t = Calls.task(h);
        if (whichstream < 0 || whichstream >= 4) throw new privelix.Error(rescode.err_invalid_stream, "Invalid stream " + whichstream);
        String s = summaries.get(t);
        Calls.stream(t, whichstream, s == null ? "No data file has been read.\n" : s);
    }

    /** "BEGIN PRIVELIX", one "name value" line per parameter, "END PRIVELIX"; string values in quotes. */
    public static void p_writeparamfile(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        if (t.ipar == null) Params.defaults(t);
        StringBuilder b = new StringBuilder("BEGIN PRIVELIX\n");
        for (int i = 0; i < Params.INAMES.length; i++) if (Params.INAMES[i] != null) b.append(String.format(Locale.ROOT, "   %-50s %d%n", Params.INAMES[i], t.ipar[i]));
        for (int i = 0; i < Params.DNAMES.length; i++) if (Params.DNAMES[i] != null) b.append(String.format(Locale.ROOT, "   %-50s %s%n", Params.DNAMES[i], Double.toString(t.dpar[i])));
        for (int i = 0; i < Params.SNAMES.length; i++)
            if (Params.SNAMES[i] != null) b.append(String.format(Locale.ROOT, "   %-50s \"%s\"%n", Params.SNAMES[i], t.spar[i] == null ? "" : t.spar[i].replace("\\", "\\\\").replace("\"", "\\\"")));
        b.append("END PRIVELIX\n");
        FileIo.write(filename, FileIo.compressOf(filename == null ? "" : filename), b.toString());
    }

    public static void p_readparamfile(Task self, long h, String filename) {
        TaskData t = Calls.task(h);
        if (t.ipar == null) Params.defaults(t);
        String text = FileIo.readText(filename, FileIo.compressOf(filename == null ? "" : filename));
        // Parse into a copy, so that a bad line changes nothing.
        TaskData c = new TaskData();
        c.ipar = t.ipar.clone(); c.dpar = t.dpar.clone(); c.spar = t.spar.clone();
        int no = 0;
        for (String line : text.split("\r?\n")) {
            no++;
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("%") || l.startsWith("#") || l.toUpperCase(Locale.ROOT).matches("(BEGIN|END)(\\s.*)?")) continue;
            String[] f = l.split("\\s+", 2);
            String v = f.length > 1 ? f[1].trim() : null;
            if (v != null && v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
            try { Params.put(c, f[0], v); }
            catch (privelix.Error e) { throw new privelix.Error(e.code, "Line " + no + " of " + filename + ": " + e.msg); }
        }
        t.ipar = c.ipar; t.dpar = c.dpar; t.spar = c.spar;
    }
}
