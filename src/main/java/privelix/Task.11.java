package privelix;

import java.io.Closeable;

/**
 * Java front end over a native task handle; every public method is synchronized, so calls on one
 * Task instance run one at a time before reaching the native layer.
 */
public final class Task implements Closeable {
    long native_task;

    public synchronized void putafefentrylist(long afeidx[], int varidx[], double val[])
            throws Error {
        // -1 marks "length not yet taken"; the first non-null array sets the count and every later
        // non-null array must match it, so for example lengths 3, 3, 4 throw ArrayLengthException
        // naming the third array checked.
        long num = -1;
        if (varidx != null) {
            if (num < 0)
                num = (long) (varidx.length);
            else if (num != varidx.length)
                throw new ArrayLengthException("putafefentrylist", "varidx");
        }
        if (val != null) {
            if (num < 0)
                num = (long) (val.length);
            else if (num != val.length)
                throw new ArrayLengthException("putafefentrylist", "val");
        }
        if (afeidx != null) {
            if (num < 0)
                num = (long) (afeidx.length);
            else if (num != afeidx.length)
                throw new ArrayLengthException("putafefentrylist", "afeidx");
        }
        // Null checks come after the length checks, so a call with one null array and two
        // mismatched arrays reports the mismatch rather than the null.
        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in putafefentrylist is null");
        if (varidx == null)
            throw new NullPointerException("Argument varidx in putafefentrylist is null");
        if (val == null)
            throw new NullPointerException("Argument val in putafefentrylist is null");

        // num is the shared length of all three arrays, passed as a long; an all-empty call passes
        // 0.
        p_putafefentrylist(native_task, num, afeidx, varidx, val);
    }

    public synchronized void putafefrow(long afeidx, int varidx[], double val[])
            throws Error {
        // Same length agreement as the list form, but the count is an int because it describes one
        // row's entries; afeidx is a single index here, not an array.
        int num = -1;
        if (varidx != null) {
            if (num < 0)
                num = (int) (varidx.length);
            else if (num != varidx.length)
                throw new ArrayLengthException("putafefrow", "varidx");
        }
        if (val != null) {
            if (num < 0)
                num = (int) (val.length);
            else if (num != val.length)
                throw new ArrayLengthException("putafefrow", "val");
        }
        if (varidx == null)
            throw new NullPointerException("Argument varidx in putafefrow is null");
        if (val == null)
            throw new NullPointerException("Argument val in putafefrow is null");

        p_putafefrow(native_task, afeidx, num, varidx, val);
    }

    public synchronized void putafefrowlist(long afeidx[], int numnzrow[], long ptrrow[], int varidx[], double val[])
            throws Error {
        // Two separate counts are kept: num for the per-row arrays (afeidx, numnzrow, ptrrow) and
        // numvar for the flat entry arrays (varidx, val).
        long num = -1;
        if (ptrrow != null) {
            if (num < 0)
                num = (long) (ptrrow.length);
            else if (num != ptrrow.length)
                throw new ArrayLengthException("putafefrowlist", "ptrrow");
        }
        if (numnzrow != null) {
            if (num < 0)
                num = (long) (numnzrow.length);
            else if (num != numnzrow.length)
                throw new ArrayLengthException("putafefrowlist", "numnzrow");
        }
        if (afeidx != null) {
            if (num < 0)
                num = (long) (afeidx.length);
            else if (num != afeidx.length)
                throw new ArrayLengthException("putafefrowlist", "afeidx");
        }
        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in putafefrowlist is null");
        if (numnzrow == null)
            throw new NullPointerException("Argument numnzrow in putafefrowlist is null");
        if (ptrrow == null)
            throw new NullPointerException("Argument ptrrow in putafefrowlist is null");
        // numvar is checked only for varidx and val agreeing with each other; nothing here ties it
        // to the row pointers or to the sum of numnzrow.
        long numvar = -1;
        if (varidx != null) {
            if (numvar < 0)
                numvar = (long) (varidx.length);
            else if (numvar != varidx.length)
                throw new ArrayLengthException("putafefrowlist", "varidx");
        }
        if (val != null) {
            if (numvar < 0)
                numvar = (long) (val.length);
            else if (numvar != val.length)
                throw new ArrayLengthException("putafefrowlist", "val");
        }
        if (varidx == null)
            throw new NullPointerException("Argument varidx in putafefrowlist is null");
        if (val == null)
            throw new NullPointerException("Argument val in putafefrowlist is null");

        p_putafefrowlist(native_task, num, afeidx, numnzrow, ptrrow, numvar, varidx, val);
    }

    public synchronized void putafeg(long afeidx, double g)
            throws Error {
        // Single-entry setter with no Java-side checks; index range is left to the native call.
        p_putafeg(native_task, afeidx, g);
    }

    public synchronized void putafeglist(long afeidx[], double g[])
            throws Error {
        long num = -1;
        if (g != null) {
            if (num < 0)
                num = (long) (g.length);
            else if (num != g.length)
                throw new ArrayLengthException("putafeglist", "g");
        }
        if (afeidx != null) {
            if (num < 0)
                num = (long) (afeidx.length);
            else if (num != afeidx.length)
                throw new ArrayLengthException("putafeglist", "afeidx");
        }
        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in putafeglist is null");
        if (g == null)
            throw new NullPointerException("Argument g in putafeglist is null");

        p_putafeglist(native_task, num, afeidx, g);
    }

    public synchronized void putafegslice(long first, long last, double slice[])
            throws Error {
        if (slice == null)
            throw new NullPointerException("Argument slice in putafegslice is null");
        // Only a lower bound is enforced: slice may be longer than last - first, and e.g. first=2,
        // last=5 needs at least 3 entries. The null test in this condition is already guaranteed
        // by the line above.
        if (slice != null && slice.length < last - first)
            throw new ArrayLengthException("putafegslice", "slice");

        p_putafegslice(native_task, first, last, slice);
    }

    public synchronized void putaij(int i, int j, double aij)
            throws Error {
        p_putaij(native_task, i, j, aij);
    }

    public synchronized void putaijlist(int subi[], int subj[], double valij[])
            throws Error {
        long num = -1;
        if (subi != null) {
            if (num < 0)
                num = (long) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putaijlist", "subi");
        }
        if (subj != null) {
            if (num < 0)
                num = (long) (subj.length);
            else if (num != subj.length)
                throw new ArrayLengthException("putaijlist", "subj");
        }
        if (valij != null) {
            if (num < 0)
                num = (long) (valij.length);
            else if (num != valij.length)
                throw new ArrayLengthException("putaijlist", "valij");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putaijlist is null");
        if (subj == null)
            throw new NullPointerException("Argument subj in putaijlist is null");
        if (valij == null)
            throw new NullPointerException("Argument valij in putaijlist is null");

        // Arrays are sized by int length but the count goes to the 64-bit native entry point as a
        // long.
        p_putaijlist64(native_task, num, subi, subj, valij);
    }

    public synchronized void putarow(int i, int subi[], double vali[])
            throws Error {

        // Same agreement rule as the other list setters: subi and vali must have equal length,
        // giving the number of nonzeros in row i.
        int count = -1;
        if (subi != null) {
            if (count < 0)
                count = (int) (subi.length);
            else if (count != subi.length)
                throw new ArrayLengthException("putarow", "subi");
        }
        if (vali != null) {
            if (count < 0)
                count = (int) (vali.length);
            else if (count != vali.length)
                throw new ArrayLengthException("putarow", "vali");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putarow is null");
        if (vali == null)
            throw new NullPointerException("Argument vali in putarow is null");

        p_putarow(native_task, i, count, subi, vali);
    }

    public synchronized void putarowlist(int subi[], int ptrb[], int ptre[], int asub[], double aval[])
            throws Error {
        // num counts rows and must match across ptre, ptrb and subi; asub and aval are sized
        // independently as the flat entry storage.
        int num = -1;
        if (ptre != null) {
            if (num < 0)
                num = (int) (ptre.length);
            else if (num != ptre.length)
                throw new ArrayLengthException("putarowlist", "ptre");
        }
        if (ptrb != null) {
            if (num < 0)
                num = (int) (ptrb.length);
            else if (num != ptrb.length)
                throw new ArrayLengthException("putarowlist", "ptrb");
        }
        if (subi != null) {
            if (num < 0)
                num = (int) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putarowlist", "sub");
        }
        if (subi == null)
            throw new NullPointerException("Argument sub in putarowlist is null");
        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putarowlist is null");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putarowlist is null");
        if (asub == null)
            throw new NullPointerException("Argument asub in putarowlist is null");
        if (aval == null)
            throw new NullPointerException("Argument aval in putarowlist is null");
        // Repeats the ptrb/ptre length agreement already enforced through num; it is a no-op once
        // that passes.
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putarowlist", "ptrb");
        if (asub.length != aval.length)
            throw new ArrayLengthException("putarowlist", "asub");
        // Each row's range [ptrb, ptre) must be non-decreasing; an empty row has ptrb == ptre.
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putarowlist", "ptrb/ptre");
        // Ranges must lie inside the flat arrays: with aval.length = 10, ptrb = {0, 4} and ptre =
        // {4, 10} pass, while a ptre of 11 throws. Ranges may overlap or leave gaps; that is not
        // checked.
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > aval.length)
                throw new ArrayIndexException("putarowlist", "ptrb/ptre");

        p_putarowlist(native_task, num, subi, ptrb, ptre, asub, aval);
    }

    /**
     * Overload taking long row pointers for flat arrays addressed with 64-bit offsets; checks
     * match the int form, but error messages carry the putarowlist64 name and it calls the 64-bit
     * native routine.
     */
    public synchronized void putarowlist(int subi[], long ptrb[], long ptre[], int asub[], double aval[])
            throws Error {
        int num = -1;
        if (ptre != null) {
            if (num < 0)
                num = (int) (ptre.length);
            else if (num != ptre.length)
                throw new ArrayLengthException("putarowlist", "ptre");
        }
        if (ptrb != null) {
            if (num < 0)
                num = (int) (ptrb.length);
            else if (num != ptrb.length)
                throw new ArrayLengthException("putarowlist", "ptrb");
        }
        if (subi != null) {
            if (num < 0)
                num = (int) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putarowlist", "sub");
        }
        if (subi == null)
            throw new NullPointerException("Argument sub in putarowlist is null");
        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putarowlist is null");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putarowlist is null");
        if (asub == null)
            throw new NullPointerException("Argument asub in putarowlist is null");
        if (aval == null)
            throw new NullPointerException("Argument aval in putarowlist is null");
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putarowlist64", "ptrb");
        if (asub.length != aval.length)
            throw new ArrayLengthException("putarowlist64", "asub");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putarowlist64", "ptrb/ptre");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > aval.length)
                throw new ArrayIndexException("putarowlist64", "ptrb/ptre");

        p_putarowlist64(native_task, num, subi, ptrb, ptre, asub, aval);
    }

    public synchronized void putarowslice(int first, int last, int ptrb[], int ptre[], int asub[], double aval[])
            throws Error {

        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putarowslice is null");
        // last - first rows are expected, so ptrb must have at least that many entries; longer
        // arrays are accepted and the pointer checks below then scan every element, not only the
        // first last - first.
        if (ptrb != null && ptrb.length < last - first)
            throw new ArrayLengthException("putarowslice", "ptrb");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putarowslice is null");
        if (ptre != null && ptre.length < last - first)
            throw new ArrayLengthException("putarowslice", "ptre");
        if (asub == null)
            throw new NullPointerException("Argument asub in putarowslice is null");
        if (aval == null)
            throw new NullPointerException("Argument aval in putarowslice is null");
        // Pointer arrays must also be of equal length to each other, beyond each meeting the
        // minimum.
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putarowslice", "ptrb");
        if (asub.length != aval.length)
            throw new ArrayLengthException("putarowslice", "asub");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putarowslice", "ptrb/ptre");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > aval.length)
                throw new ArrayIndexException("putarowslice", "ptrb/ptre");

        p_putarowslice(native_task, first, last, ptrb, ptre, asub, aval);
    }

    /**
     * 64-bit pointer overload of putarowslice with the same checks; errors name putarowslice64.
     */
    public synchronized void putarowslice(int first, int last, long ptrb[], long ptre[], int asub[], double aval[])
            throws Error {

        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putarowslice is null");
        if (ptrb != null && ptrb.length < last - first)
            throw new ArrayLengthException("putarowslice", "ptrb");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putarowslice is null");
        if (ptre != null && ptre.length < last - first)
            throw new ArrayLengthException("putarowslice", "ptre");
        if (asub == null)
            throw new NullPointerException("Argument asub in putarowslice is null");
        if (aval == null)
            throw new NullPointerException("Argument aval in putarowslice is null");
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putarowslice64", "ptrb");
        if (asub.length != aval.length)
            throw new ArrayLengthException("putarowslice64", "asub");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putarowslice64", "ptrb/ptre");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > aval.length)
                throw new ArrayIndexException("putarowslice64", "ptrb/ptre");

        p_putarowslice64(native_task, first, last, ptrb, ptre, asub, aval);
    }

    public synchronized void putatruncatetol(double tolzero)
            throws Error {
        // Forwards the tolerance unchanged; no range check on tolzero is done here.
        p_putatruncatetol(native_task, tolzero);
    }

    public synchronized void putbarablocktriplet(int subi[], int subj[], int subk[], int subl[], double valijkl[])
            throws Error {
        // num is fixed by the first non-null among subk, valijkl, subl, subj; subi never sets it
        // and is only required to be at least num long.
        long num = -1;
        if (subk != null) {
            if (num < 0)
                num = (long) (subk.length);
            else if (num != subk.length)
                throw new ArrayLengthException("putbarablocktriplet", "subk");
        }
        if (valijkl != null) {
            if (num < 0)
                num = (long) (valijkl.length);
            else if (num != valijkl.length)
                throw new ArrayLengthException("putbarablocktriplet", "valijkl");
        }
        if (subl != null) {
            if (num < 0)
                num = (long) (subl.length);
            else if (num != subl.length)
                throw new ArrayLengthException("putbarablocktriplet", "subl");
        }
        if (subj != null) {
            if (num < 0)
                num = (long) (subj.length);
            else if (num != subj.length)
                throw new ArrayLengthException("putbarablocktriplet", "subj");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putbarablocktriplet is null");
        // These "at least num" checks accept arrays longer than num for subi; for the other four,
        // the earlier equality checks already force their length to num.
        if (subi != null && subi.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "subi");
        if (subj == null)
            throw new NullPointerException("Argument subj in putbarablocktriplet is null");
        if (subj != null && subj.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "subj");
        if (subk == null)
            throw new NullPointerException("Argument subk in putbarablocktriplet is null");
        if (subk != null && subk.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "subk");
        if (subl == null)
            throw new NullPointerException("Argument subl in putbarablocktriplet is null");
        if (subl != null && subl.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "subl");
        if (valijkl == null)
            throw new NullPointerException("Argument valijkl in putbarablocktriplet is null");
        if (valijkl != null && valijkl.length < num)
            throw new ArrayLengthException("putbarablocktriplet", "valijkl");

        p_putbarablocktriplet(native_task, num, subi, subj, subk, subl, valijkl);
    }

    public synchronized void putbaraij(int i, int j, long sub[], double weights[])
            throws Error {

        // sub and weights must have equal length; that shared count is the number of terms
        // combined for the (i, j) entry.
        long num = -1;
        if (weights != null) {
            if (num < 0)
                num = (long) (weights.length);
            else if (num != weights.length)
                throw new ArrayLengthException("putbaraij", "weights");
        }
        if (sub != null) {
            if (num < 0)
                num = (long) (sub.length);
            else if (num != sub.length)
                throw new ArrayLengthException("putbaraij", "sub");
        }
        if (sub == null)
            throw new NullPointerException("Argument sub in putbaraij is null");
        if (weights == null)
            throw new NullPointerException("Argument weights in putbaraij is null");

        p_putbaraij(native_task, i, j, num, sub, weights);
    }

    public synchronized void putbaraijlist(int subi[], int subj[], long alphaptrb[], long alphaptre[], long matidx[], double weights[])
            throws Error {
        // num counts (i, j) entries and must agree across alphaptrb, subi, alphaptre and subj;
        // matidx and weights form the flat term storage.
        int num = -1;
        if (alphaptrb != null) {
            if (num < 0)
                num = (int) (alphaptrb.length);
            else if (num != alphaptrb.length)
                throw new ArrayLengthException("putbaraijlist", "alphaptrb");
        }
        if (subi != null) {
            if (num < 0)
                num = (int) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putbaraijlist", "subi");
        }
        if (alphaptre != null) {
            if (num < 0)
                num = (int) (alphaptre.length);
            else if (num != alphaptre.length)
                throw new ArrayLengthException("putbaraijlist", "alphaptre");
        }
        if (subj != null) {
            if (num < 0)
                num = (int) (subj.length);
            else if (num != subj.length)
                throw new ArrayLengthException("putbaraijlist", "subj");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putbaraijlist is null");
        if (subj == null)
            throw new NullPointerException("Argument subj in putbaraijlist is null");
        if (alphaptrb == null)
            throw new NullPointerException("Argument alphaptrb in putbaraijlist is null");
        if (alphaptre == null)
            throw new NullPointerException("Argument alphaptre in putbaraijlist is null");
        if (matidx == null)
            throw new NullPointerException("Argument matidx in putbaraijlist is null");
        if (weights == null)
            throw new NullPointerException("Argument weights in putbaraijlist is null");
        if (alphaptrb.length != alphaptre.length)
            throw new ArrayLengthException("putbaraijlist", "alphaptrb");
        if (matidx.length != weights.length)
            throw new ArrayLengthException("putbaraijlist", "matidx");
        for (int _tmp_i = 0; _tmp_i < alphaptrb.length; ++_tmp_i)
            if (alphaptrb[_tmp_i] > alphaptre[_tmp_i])
                throw new ArrayIndexException("putbaraijlist", "alphaptrb/alphaptre");
        // Each entry's term range [alphaptrb, alphaptre) must fit within weights, e.g.
        // weights.length = 5 allows ranges up to 5 but not 6.
        for (int _tmp_i = 0; _tmp_i < alphaptrb.length; ++_tmp_i)
            if (alphaptrb[_tmp_i] < 0 || alphaptre[_tmp_i] > weights.length)
                throw new ArrayIndexException("putbaraijlist", "alphaptrb/alphaptre");

        p_putbaraijlist(native_task, num, subi, subj, alphaptrb, alphaptre, matidx, weights);
    }

    public synchronized void putbararowlist(int subi[], long ptrb[], long ptre[], int subj[], long nummat[], long matidx[], double weights[])
            throws Error {
        // num counts rows across ptre, ptrb and subi; the per-row pointers index into subj and
        // nummat, not into matidx or weights.
        int num = -1;
        if (ptre != null) {
            if (num < 0)
                num = (int) (ptre.length);
            else if (num != ptre.length)
                throw new ArrayLengthException("putbararowlist", "ptre");
        }
        if (ptrb != null) {
            if (num < 0)
                num = (int) (ptrb.length);
            else if (num != ptrb.length)
                throw new ArrayLengthException("putbararowlist", "ptrb");
        }
        if (subi != null) {
            if (num < 0)
                num = (int) (subi.length);
            else if (num != subi.length)
                throw new ArrayLengthException("putbararowlist", "subi");
        }
        if (subi == null)
            throw new NullPointerException("Argument subi in putbararowlist is null");
        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in putbararowlist is null");
        if (ptre == null)
            throw new NullPointerException("Argument ptre in putbararowlist is null");
        if (subj == null)
            throw new NullPointerException("Argument subj in putbararowlist is null");
        if (nummat == null)
            throw new NullPointerException("Argument nummat in putbararowlist is null");
        // nummat must be at least as long as subj here, and the check further down tightens this
        // to equal length.
        if (nummat != null && nummat.length < subj.length)
            throw new ArrayLengthException("putbararowlist", "nummat");
        if (matidx == null)
            throw new NullPointerException("Argument matidx in putbararowlist is null");
        // matidx and weights must hold at least the total of all nummat counts, e.g. nummat = {2,
        // 3} requires 5 entries in each; longer arrays are accepted. The sum is a long, so many
        // int-sized counts do not overflow it.
        long sum_nummat = 0;
        for (long tmpval : nummat)
            sum_nummat += tmpval;
        if (matidx != null && matidx.length < sum_nummat)
            throw new ArrayLengthException("putbararowlist", "matidx");
        if (weights == null)
            throw new NullPointerException("Argument weights in putbararowlist is null");
        // Recomputes the same total for the weights check; both sums always agree.
        long sum_nummat_1 = 0;
        for (long tmpval : nummat)
            sum_nummat_1 += tmpval;
        if (weights != null && weights.length < sum_nummat_1)
            throw new ArrayLengthException("putbararowlist", "weights");
        if (ptrb.length != ptre.length)
            throw new ArrayLengthException("putbararowlist", "ptrb");
        if (subj.length != nummat.length)
            throw new ArrayLengthException("putbararowlist", "subj");
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] > ptre[_tmp_i])
                throw new ArrayIndexException("putbararowlist", "ptrb/ptre");
        // Row pointer ranges are bounded by nummat.length, i.e. the number of (column, term count)
        // pairs, since each pair in subj/nummat belongs to one row range.
        for (int _tmp_i = 0; _tmp_i < ptrb.length; ++_tmp_i)
            if (ptrb[_tmp_i] < 0 || ptre[_tmp_i] > nummat.length)
                throw new ArrayIndexException("putbararowlist", "ptrb/ptre");

        p_putbararowlist(native_task, num, subi, ptrb, ptre, subj, nummat, matidx, weights);
    }
}
