/*
 * Checks that tasks survive file and stream input and output. A task with names, every bound key,
 * an integer variable and a quadratic objective is written in several formats, read back into a
 * fresh task and compared through its full json_task dump; a conic task makes the same trip
 * through PTF text. The LP, OPF, PTF and JSON string readers are checked field by field, and
 * solution and parameter files are round-tripped. Bad input is expected to throw Error carrying a
 * specific rescode.
 */
package privelix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTest {
    /**
     * Positive infinity fills the open side of a bound, so for keys fr, lo and up only the finite
     * side carries a value.
     */
    static final double INF = Double.POSITIVE_INFINITY;
    /**
     * JUnit injects a fresh temporary directory for each test, and every file written below is
     * resolved inside it.
     */
    @TempDir Path dir;

    /** The task as json_task text: all that a reader must give back. */
    private static String dump(Task t) {
        // Writing uncompressed into memory lets two tasks be compared as plain strings, so any
        // field that a reader drops shows up as a mismatch.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        t.writedatastream(dataformat.json_task, compresstype.none, b);
        return b.toString();
    }

    /** A quadratic task with an integer variable, names and every bound key. */
    private static Task qp() {
        Task t = new Task();
        t.puttaskname("demo"); t.putobjname("cost"); t.putobjsense(objsense.maximize);
        t.appendvars(3); t.appendcons(4);
        String[] x = { "x", "y", "z" }, c = { "c1", "c2", "c3", "c4" };
        for (int j = 0; j < 3; j++) t.putvarname(j, x[j]);
        for (int i = 0; i < 4; i++) t.putconname(i, c[i]);
        // Together with the constraint keys lo, ra, fx and up below, these make all five bound
        // keys appear in the written data.
        t.putvarbound(0, boundkey.ra, 0, 10); t.putvarbound(1, boundkey.fr, -INF, INF); t.putvarbound(2, boundkey.lo, 1, INF);
        t.putvartype(2, variabletype.type_int);
        t.putcj(0, 1); t.putcj(1, -2.5); t.putcfix(3);
        // Lower-triangle entries (0,0) = -2 and (1,0) = 1 of the objective's Q.
        t.putqobj(new int[] { 0, 1 }, new int[] { 0, 0 }, new double[] { -2, 1 });
        t.putarow(0, new int[] { 0, 1 }, new double[] { 1, 1 }); t.putconbound(0, boundkey.lo, 1, INF);
        t.putarow(1, new int[] { 0, 2 }, new double[] { 1, -1 }); t.putconbound(1, boundkey.ra, -1, 4);
        t.putarow(2, new int[] { 1 }, new double[] { 1 }); t.putconbound(2, boundkey.fx, 2, 2);
        t.putarow(3, new int[] { 2 }, new double[] { 0.5 }); t.putconbound(3, boundkey.up, -INF, 7);
        return t;
    }

    @Test
    void roundTripInEachFormat() throws java.io.IOException {
        Task t = qp();
        t.putintparam(iparam.log, 3);
        // The format and the compression follow from the file name alone, so an unknown extension
        // fails, as the last test shows.
        for (String name : new String[] { "a.lp", "a.opf", "a.jtask.gz", "a.task.zst" }) {
            String f = dir.resolve(name).toString();
            t.writedata(f);
            // A fresh reader on each pass keeps one format's result from leaking into the next
            // comparison.
            Task r = new Task();
            if (!name.contains("task")) r.putintparam(iparam.log, 3);      // parameters travel in json only
            r.readdata(f);
            // The file name is the assertion message, so a failure names the format that lost
            // data.
            assertEquals(dump(t), dump(r), name);
        }
        // Conic: a quadratic cone over affine expressions and a matrix variable, through PTF text.
        Task k = new Task();
        k.puttaskname("cone"); k.appendvars(3); k.appendcons(1);
        for (int j = 0; j < 3; j++) { k.putvarname(j, "x" + j); k.putvarbound(j, boundkey.fr, -INF, INF); }
        k.putconname(0, "sum"); k.putarow(0, new int[] { 1, 2 }, new double[] { 1, 1 }); k.putconbound(0, boundkey.fx, 1, 1);
        k.putcj(0, 1);
        k.appendafes(3);
        // The three AFEs are x0, x1 and 2 x2, and the next line adds the constant 0.5 to the
        // third, so the cone holds (x0, x1, 2 x2 + 0.5).
        k.putafefentrylist(new long[] { 0, 1, 2 }, new int[] { 0, 1, 2 }, new double[] { 1, 1, 2 });
        k.putafeg(2, 0.5);
        k.appendaccs(new long[] { k.appendquadraticconedomain(3) }, new long[] { 0, 1, 2 }, null);
        k.putaccname(0, "q");
        k.appendbarvars(new int[] { 2 }); k.putbarvarname(0, "X");
        // The symmetric 2 x 2 matrix is given by its lower triangle, (0,0) = 1 and (1,0) = 0.5,
        // and enters the objective term of X with weight 1.
        k.putbarcj(0, new long[] { k.appendsparsesymmat(2, new int[] { 0, 1 }, new int[] { 0, 0 }, new double[] { 1, 0.5 }) }, new double[] { 1 });
        ByteArrayOutputStream ptf = new ByteArrayOutputStream();
        k.writedatastream(dataformat.ptf, compresstype.none, ptf);
        Task r = new Task();
        // Reading into an empty task must rebuild the cone, the AFEs and the matrix variable
        // exactly as k's dump shows them.
        r.readptfstring(ptf.toString());
        assertEquals(dump(k), dump(r));
    }

    @Test
    void stringReaders() {
        Task t = new Task();
        // Text with a maximize sense, a bracketed quadratic term, a free bound on y, and x listed
        // in the general section as integer.
        t.readlpstring("maximize\n obj: 3 x + 2 y + [ x^2 ] / 2\nsubject to\n c1: x + y <= 4\nbounds\n y free\ngeneral\n x\nend\n");
        assertEquals(objsense.maximize, t.getobjsense());
        assertEquals(2, t.getnumvar());
        // Row 0 is c1 and column 1 is y, so the coefficient 1 of y comes back.
        assertEquals(1.0, t.getaij(0, 1), 0);
        assertEquals(boundkey.fr, bk(t, 1));
        // Each string reader replaces the whole task, so the checks after it see only the OPF
        // model.
        t.readopfstring("[variables] a b [/variables]\n[objective minimize] 2 a + b^2 [/objective]\n"
                + "[constraints] [con 'r'] 1 <= a - b <= 5 [/con] [/constraints]\n[bounds] [b] a free [/b] [/bounds]\n");
        double[] c = new double[2];
        t.getc(c);
        // b appears only squared in the objective, so its linear coefficient is 0 while a keeps 2.
        assertArrayEquals(new double[] { 2, 0 }, c, 0);
        assertEquals("r", t.getconname(0));
        assertEquals(-1.0, t.getaij(0, 1), 0);
        t.readptfstring("Task t\nObjective\n    Minimize + u\nConstraints\n    k [QUAD(2)]\n        + u\n        + v - 1\nVariables\n    u [-inf;+inf]\n    v [0;+inf]\n");
        assertEquals(1, t.getnumacc());
        assertEquals(2, t.getnumafe());
        // One variable with lower bound 1 and no constraints; the count of 0 shows that the
        // constraint from the PTF read is gone.
        t.readjsonstring("{\"Task/data\": {\"objective\": {\"sense\": \"minimize\"}, \"var\": [{\"bk\": \"lo\", \"bl\": 1.0, \"c\": 4.0}]}}");
        assertEquals(1, t.getnumvar());
        assertEquals(0, t.getnumcon());
        assertEquals(boundkey.lo, bk(t, 0));
    }

    private static boundkey bk(Task t, int j) {
        // Single-element arrays act as out parameters, and the bound values are discarded.
        boundkey[] k = new boundkey[1];
        t.getvarbound(j, k, new double[1], new double[1]);
        return k[0];
    }

    @Test
    void solutionAndParameterFiles() {
        Task t = qp();
        double[] xx = { 1, 2, 3 }, y = { 0.5, 0, -1, 0 };
        t.putsolution(soltype.itr, new stakey[] { stakey.low, stakey.bas, stakey.fix, stakey.bas }, new stakey[] { stakey.bas, stakey.bas, stakey.low },
                null, new double[] { 3, -2, 2, 1.5 }, xx, y, new double[] { 0.5, 0, 0, 0 }, new double[] { 0, 0, 1, 0 },
                new double[3], new double[3], new double[3]);
        for (String name : new String[] { "s.sol", "s.jsol", "s.bsol" }) {
            String f = dir.resolve(name).toString();
            t.writesolutionfile(f);
            // The reader task is rebuilt with qp() so its dimensions match the written solution.
            Task r = qp();
            r.readsolutionfile(f);
            double[] gx = new double[3], gy = new double[4];
            r.getxx(soltype.itr, gx); r.gety(soltype.itr, gy);
            // Tolerance 0: each format must return xx and y exactly.
            assertArrayEquals(xx, gx, 0, name);
            assertArrayEquals(y, gy, 0, name);
        }
        // One parameter of each kind, integer, double and string, goes through the parameter file;
        // the string includes a space.
        t.putintparam(iparam.log, 2); t.putdouparam(dparam.optimizer_max_time, 12.5); t.putstrparam(sparam.stat_name, "my run");
        String f = dir.resolve("p.par").toString();
        t.writeparamfile(f);
        Task r = new Task();
        r.readparamfile(f);
        assertEquals(2, r.getintparam(iparam.log));
        assertEquals(12.5, r.getdouparam(dparam.optimizer_max_time), 0);
        assertEquals("my run", r.getstrparam(sparam.stat_name, new int[1]));
    }

    @Test
    void badFilesFailWithTheirCode() throws java.io.IOException {
        Task t = new Task();
        Path lp = dir.resolve("bad.lp");
        // Row c1 has no relational operator before 3, which the reader must report as a format
        // error.
        Files.writeString(lp, "minimize\n obj: x\nsubject to\n c1: x + y 3\nend\n");
        assertEquals(rescode.err_lp_file_format, assertThrows(Error.class, () -> t.readdata(lp.toString())).code);
        Path js = dir.resolve("bad.jtask");
        // Truncated JSON with an array and an object never closed, so it fails on syntax.
        Files.writeString(js, "{\"Task/data\": [1, 2");
        assertEquals(rescode.err_json_syntax, assertThrows(Error.class, () -> t.readdata(js.toString())).code);
        assertEquals(rescode.err_data_file_ext, assertThrows(Error.class, () -> t.writedata(dir.resolve("a.xyz").toString())).code);
        // Stream output takes the format explicitly, and mps is expected to be refused there.
        assertEquals(rescode.err_invalid_format_type,
                assertThrows(Error.class, () -> t.writedatastream(dataformat.mps, compresstype.none, new ByteArrayOutputStream())).code);
        assertEquals(rescode.err_invalid_compression,
                assertThrows(Error.class, () -> t.writedatastream(dataformat.lp, compresstype.free, new ByteArrayOutputStream())).code);
        // The file does not exist, so the read fails on opening rather than on parsing.
        assertEquals(rescode.err_file_open, assertThrows(Error.class, () -> t.readdata(new File(dir.toFile(), "none.lp").toString())).code);
    }
}
