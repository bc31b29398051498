package privelix;

import java.io.Closeable;

/**
 * Every public method here is synchronized on this Task, so calls that share the one native_task
 * handle never interleave from different threads.
 */
public final class Task implements Closeable {
  /**
   * Handle to the native task object. Every native call receives it as its first argument.
   */
  long native_task;

  /**
   * Writes the slc part of a solution for the index range first..last, with last exclusive.
   */
  public synchronized void putslcslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] slc) throws Error {
    if (slc == null)
      throw new NullPointerException("Argument slc in putslcslice is null");
    // The array must hold at least last-first entries. For example, first=2 and last=5 need 3
    // entries. Longer arrays pass the check, and only the count is checked against the range. If
    // last is below first, the difference is negative and any array passes.
    if (slc != null && slc.length < (last-first))
      throw new ArrayLengthException("putslcslice","slc");
    p_putslcslice (native_task, whichsol.getValue(), first, last, slc);
  }

  /**
   * Writes slx for every variable of the chosen solution.
   */
  public synchronized void putslx (soltype whichsol,
                                   double[] slx) throws Error {
    if (slx == null)
      throw new NullPointerException("Argument slx in putslx is null");
    // The variable count is read from the native task at call time, so it reflects variables added
    // or removed earlier. A one-element array receives the value.
    int[] _numvar = new int[1];
    p_getnumvar (native_task,_numvar);
    // The array needs at least numvar entries. Extra trailing entries pass the check.
    if (slx != null && slx.length < _numvar[0])
      throw new ArrayLengthException("putslx","slx");
    p_putslx (native_task, whichsol.getValue(), slx);
  }

  public synchronized void putslxslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] slx) throws Error {
    if (slx == null)
      throw new NullPointerException("Argument slx in putslxslice is null");
    if (slx != null && slx.length < (last-first))
      throw new ArrayLengthException("putslxslice","slx");
    p_putslxslice (native_task, whichsol.getValue(), first, last, slx);
  }

  /**
   * The array needs at least as many entries as the task has variables, read at call time.
   */
  public synchronized void putsnx (soltype whichsol,
                                   double[] sux) throws Error {
    if (sux == null)
      throw new NullPointerException("Argument sux in putsnx is null");
    int[] _numvar = new int[1];
    p_getnumvar (native_task,_numvar);
    if (sux != null && sux.length < _numvar[0])
      throw new ArrayLengthException("putsnx","sux");
    p_putsnx (native_task, whichsol.getValue(), sux);
  }

  public synchronized void putsnxslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] snx) throws Error {
    if (snx == null)
      throw new NullPointerException("Argument snx in putsnxslice is null");
    if (snx != null && snx.length < (last-first))
      throw new ArrayLengthException("putsnxslice","snx");
    p_putsnxslice (native_task, whichsol.getValue(), first, last, snx);
  }

  /**
   * Writes a complete solution. The stakey arrays are turned into their int codes before the
   * native call.
   */
  public synchronized void putsolution (soltype whichsol,
                                        stakey[] skc,
                                        stakey[] skx,
                                        stakey[] skn,
                                        double[] xc,
                                        double[] xx,
                                        double[] y,
                                        double[] slc,
                                        double[] suc,
                                        double[] slx,
                                        double[] sux,
                                        double[] snx) throws Error {
    // A null stakey array stays null and is passed on as null. A non-null array is copied element
    // by element, so a null element throws NullPointerException before anything is written.
    int[] _skc_1 = null;
    if (skc != null) {
      _skc_1 = new int[skc.length];
      for (int _tmp_skc_2 = 0; _tmp_skc_2 < skc.length; _tmp_skc_2++) 
        _skc_1[_tmp_skc_2] = skc[_tmp_skc_2].getValue();
    }
    int[] _skx_3 = null;
    if (skx != null) {
      _skx_3 = new int[skx.length];
      for (int _tmp_skx_4 = 0; _tmp_skx_4 < skx.length; _tmp_skx_4++) 
        _skx_3[_tmp_skx_4] = skx[_tmp_skx_4].getValue();
    }
    int[] _skn_5 = null;
    if (skn != null) {
      _skn_5 = new int[skn.length];
      for (int _tmp_skn_6 = 0; _tmp_skn_6 < skn.length; _tmp_skn_6++) 
        _skn_5[_tmp_skn_6] = skn[_tmp_skn_6].getValue();
    }
    // Unlike the single-vector setters, this method checks neither the nullness nor the length of
    // the double arrays in Java.
    p_putsolution (native_task, whichsol.getValue(), _skc_1, _skx_3, _skn_5, xc, xx, y, slc, suc, slx, sux, snx);
  }

  /**
   * Same conversion as putsolution, with one more vector, doty, passed through unchanged.
   */
  public synchronized void putsolutionnew (soltype whichsol,
                                           stakey[] skc,
                                           stakey[] skx,
                                           stakey[] skn,
                                           double[] xc,
                                           double[] xx,
                                           double[] y,
                                           double[] slc,
                                           double[] suc,
                                           double[] slx,
                                           double[] sux,
                                           double[] snx,
                                           double[] doty) throws Error {
    // Null stays null. Each element is converted with getValue, so a null entry throws before the
    // native call.
    int[] _skc_1 = null;
    if (skc != null) {
      _skc_1 = new int[skc.length];
      for (int _tmp_skc_2 = 0; _tmp_skc_2 < skc.length; _tmp_skc_2++) 
        _skc_1[_tmp_skc_2] = skc[_tmp_skc_2].getValue();
    }
    int[] _skx_3 = null;
    if (skx != null) {
      _skx_3 = new int[skx.length];
      for (int _tmp_skx_4 = 0; _tmp_skx_4 < skx.length; _tmp_skx_4++) 
        _skx_3[_tmp_skx_4] = skx[_tmp_skx_4].getValue();
    }
    int[] _skn_5 = null;
    if (skn != null) {
      _skn_5 = new int[skn.length];
      for (int _tmp_skn_6 = 0; _tmp_skn_6 < skn.length; _tmp_skn_6++) 
        _skn_5[_tmp_skn_6] = skn[_tmp_skn_6].getValue();
    }
    p_putsolutionnew (native_task, whichsol.getValue(), _skc_1, _skx_3, _skn_5, xc, xx, y, slc, suc, slx, sux, snx, doty);
  }

  /**
   * Sets the y value of the single constraint i in the chosen solution. No index check is done in
   * Java.
   */
  public synchronized void putsolutionyi (int i,
                                          soltype whichsol,
                                          double y) throws Error {
    p_putsolutionyi (native_task, i, whichsol.getValue(), y);
  }

  public synchronized void putstrparam (sparam param,
                                        String parvalue) throws Error {
    p_putstrparam (native_task, param.getValue(), parvalue);
  }

  /**
   * The suc vector covers constraints, so its length is checked against numcon, not numvar.
   */
  public synchronized void putsuc (soltype whichsol,
                                   double[] suc) throws Error {
    if (suc == null)
      throw new NullPointerException("Argument suc in putsuc is null");
    // The constraint count is queried from the native task at call time.
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (suc != null && suc.length < _numcon[0])
      throw new ArrayLengthException("putsuc","suc");
    p_putsuc (native_task, whichsol.getValue(), suc);
  }

  public synchronized void putsucslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] suc) throws Error {
    if (suc == null)
      throw new NullPointerException("Argument suc in putsucslice is null");
    if (suc != null && suc.length < (last-first))
      throw new ArrayLengthException("putsucslice","suc");
    p_putsucslice (native_task, whichsol.getValue(), first, last, suc);
  }

  public synchronized void putsux (soltype whichsol,
                                   double[] sux) throws Error {
    if (sux == null)
      throw new NullPointerException("Argument sux in putsux is null");
    int[] _numvar = new int[1];
    p_getnumvar (native_task,_numvar);
    if (sux != null && sux.length < _numvar[0])
      throw new ArrayLengthException("putsux","sux");
    p_putsux (native_task, whichsol.getValue(), sux);
  }

  public synchronized void putsuxslice (soltype whichsol,
                                        int first,
                                        int last,
                                        double[] sux) throws Error {
    if (sux == null)
      throw new NullPointerException("Argument sux in putsuxslice is null");
    if (sux != null && sux.length < (last-first))
      throw new ArrayLengthException("putsuxslice","sux");
    p_putsuxslice (native_task, whichsol.getValue(), first, last, sux);
  }

  public synchronized void puttaskname (String taskname) throws Error {
    p_puttaskname (native_task, taskname);
  }

  public synchronized void putvarbound (int j,
                                        boundkey bk,
                                        double bl,
                                        double bu) throws Error {
    p_putvarbound (native_task, j, bk.getValue(), bl, bu);
  }

  /**
   * Sets bounds for the variables listed in sub. All four arrays must have the same length, and
   * that length becomes the count passed to the native side.
   */
  public synchronized void putvarboundlist (int[] sub,
                                            boundkey[] bkx,
                                            double[] blx,
                                            double[] bux) throws Error {
    // The value -1 means no length is known yet. The first non-null array, checked in the order
    // bux, sub, bkx, blx, sets the length, and each later one must match it. For example, bux of
    // length 2 and sub of length 3 fail on "sub".
    int _tmp_numsub_7 = -1;
    if (bux != null) {
      if (_tmp_numsub_7 < 0) _tmp_numsub_7 = bux.length;
      else if (_tmp_numsub_7 != bux.length) throw new ArrayLengthException("putvarboundlist","bux");
    }
    if (sub != null) {
      if (_tmp_numsub_7 < 0) _tmp_numsub_7 = sub.length;
      else if (_tmp_numsub_7 != sub.length) throw new ArrayLengthException("putvarboundlist","sub");
    }
    if (bkx != null) {
      if (_tmp_numsub_7 < 0) _tmp_numsub_7 = bkx.length;
      else if (_tmp_numsub_7 != bkx.length) throw new ArrayLengthException("putvarboundlist","bkx");
    }
    if (blx != null) {
      if (_tmp_numsub_7 < 0) _tmp_numsub_7 = blx.length;
      else if (_tmp_numsub_7 != blx.length) throw new ArrayLengthException("putvarboundlist","blx");
    }
    // Null checks come after the length agreement. A call with mismatched lengths therefore
    // reports ArrayLengthException even when another array is null.
    if (sub == null)
      throw new NullPointerException("Argument sub in putvarboundlist is null");
    if (bkx == null)
      throw new NullPointerException("Argument bkx in putvarboundlist is null");
    // Bound keys are passed to the native side as int codes. A null element throws
    // NullPointerException here.
    int[] _bkx_9 = null;
    if (bkx != null) {
      _bkx_9 = new int[bkx.length];
      for (int _tmp_bkx_10 = 0; _tmp_bkx_10 < bkx.length; _tmp_bkx_10++) 
        _bkx_9[_tmp_bkx_10] = bkx[_tmp_bkx_10].getValue();
    }
    if (blx == null)
      throw new NullPointerException("Argument blx in putvarboundlist is null");
    if (bux == null)
      throw new NullPointerException("Argument bux in putvarboundlist is null");
    // The count equals the common length of the four arrays. An empty sub gives a count of 0.
    p_putvarboundlist (native_task, _tmp_numsub_7, sub, _bkx_9, blx, bux);
  }

  /**
   * Applies one bound key and one pair of bounds to every variable index in sub.
   */
  public synchronized void putvarboundlistconst (int[] sub,
                                                 boundkey bk,
                                                 double bl,
                                                 double bu) throws Error {
    // With only one array, the count is simply sub.length.
    int _tmp_numsub_11 = -1;
    if (sub != null) {
      if (_tmp_numsub_11 < 0) _tmp_numsub_11 = sub.length;
      else if (_tmp_numsub_11 != sub.length) throw new ArrayLengthException("putvarboundlistconst","sub");
    }
    if (sub == null)
      throw new NullPointerException("Argument sub in putvarboundlistconst is null");
    p_putvarboundlistconst (native_task, _tmp_numsub_11, sub, bk.getValue(), bl, bu);
  }

  /**
   * Sets bounds for the variables first..last, with last exclusive. Each of the three arrays needs
   * at least last-first entries.
   */
  public synchronized void putvarboundslice (int first,
                                             int last,
                                             boundkey[] bk,
                                             double[] bl,
                                             double[] bu) throws Error {
    // The Java parameter is named bk, but the messages say bkx, blx and bux.
    if (bk == null)
      throw new NullPointerException("Argument bkx in putvarboundslice is null");
    if (bk != null && bk.length < (last-first))
      throw new ArrayLengthException("putvarboundslice","bkx");
    // The whole bk array is converted, including any entries beyond last-first.
    int[] _bk_12 = null;
    if (bk != null) {
      _bk_12 = new int[bk.length];
      for (int _tmp_bk_13 = 0; _tmp_bk_13 < bk.length; _tmp_bk_13++) 
        _bk_12[_tmp_bk_13] = bk[_tmp_bk_13].getValue();
    }
    if (bl == null)
      throw new NullPointerException("Argument blx in putvarboundslice is null");
    if (bl != null && bl.length < (last-first))
      throw new ArrayLengthException("putvarboundslice","blx");
    if (bu == null)
      throw new NullPointerException("Argument bux in putvarboundslice is null");
    if (bu != null && bu.length < (last-first))
      throw new ArrayLengthException("putvarboundslice","bux");
    p_putvarboundslice (native_task, first, last, _bk_12, bl, bu);
  }

  /**
   * Applies one bound key and one pair of bounds to every variable in first..last.
   */
  public synchronized void putvarboundsliceconst (int first,
                                                  int last,
                                                  boundkey bk,
                                                  double bl,
                                                  double bu) throws Error {
    p_putvarboundsliceconst (native_task, first, last, bk.getValue(), bl, bu);
  }

  public synchronized void putvarname (int j,
                                       String varname) throws Error {
    if (varname == null)
      throw new NullPointerException("Argument name in putvarname is null");
    p_putvarname (native_task, j, varname);
  }

  /**
   * Writes status key, value and the three dual values for the single variable j in the chosen
   * solution.
   */
  public synchronized void putvarsolutionj (int j,
                                            soltype whichsol,
                                            stakey sk,
                                            double x,
                                            double sl,
                                            double su,
                                            double sn) throws Error {
    p_putvarsolutionj (native_task, j, whichsol.getValue(), sk.getValue(), x, sl, su, sn);
  }

  public synchronized void putvartype (int j,
                                       variabletype vartype) throws Error {
    p_putvartype (native_task, j, vartype.getValue());
  }

  /**
   * Sets the types of the variables in subj. subj and vartype must have equal lengths.
   */
  public synchronized void putvartypelist (int[] subj,
                                           variabletype[] vartype) throws Error {
    // The first non-null array sets the count, and the second must match it. The length check runs
    // before the null checks.
    int _tmp_num_16 = -1;
    if (subj != null) {
      if (_tmp_num_16 < 0) _tmp_num_16 = subj.length;
      else if (_tmp_num_16 != subj.length) throw new ArrayLengthException("putvartypelist","subj");
    }
    if (vartype != null) {
      if (_tmp_num_16 < 0) _tmp_num_16 = vartype.length;
      else if (_tmp_num_16 != vartype.length) throw new ArrayLengthException("putvartypelist","vartype");
    }
    if (subj == null)
      throw new NullPointerException("Argument subj in putvartypelist is null");
    if (vartype == null)
      throw new NullPointerException("Argument vartype in putvartypelist is null");
    // Variable types are passed as int codes. A null element throws NullPointerException.
    int[] _vartype_18 = null;
    if (vartype != null) {
      _vartype_18 = new int[vartype.length];
      for (int _tmp_vartype_19 = 0; _tmp_vartype_19 < vartype.length; _tmp_vartype_19++) 
        _vartype_18[_tmp_vartype_19] = vartype[_tmp_vartype_19].getValue();
    }
    p_putvartypelist (native_task, _tmp_num_16, subj, _vartype_18);
  }

  /**
   * The xc vector is per constraint, so its length is checked against numcon.
   */
  public synchronized void putxc (soltype whichsol,
                                  double[] xc) throws Error {
    if (xc == null)
      throw new NullPointerException("Argument xc in putxc is null");
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (xc != null && xc.length < _numcon[0])
      throw new ArrayLengthException("putxc","xc");
    p_putxc (native_task, whichsol.getValue(), xc);
  }

  public synchronized void putxcslice (soltype whichsol,
                                       int first,
                                       int last,
                                       double[] xc) throws Error {
    if (xc == null)
      throw new NullPointerException("Argument xc in putxcslice is null");
    if (xc != null && xc.length < (last-first))
      throw new ArrayLengthException("putxcslice","xc");
    p_putxcslice (native_task, whichsol.getValue(), first, last, xc);
  }

  /**
   * The xx vector is per variable, so its length is checked against numvar.
   */
  public synchronized void putxx (soltype whichsol,
                                  double[] xx) throws Error {
    if (xx == null)
      throw new NullPointerException("Argument xx in putxx is null");
    int[] _numvar = new int[1];
    p_getnumvar (native_task,_numvar);
    if (xx != null && xx.length < _numvar[0])
      throw new ArrayLengthException("putxx","xx");
    p_putxx (native_task, whichsol.getValue(), xx);
  }

  public synchronized void putxxslice (soltype whichsol,
                                       int first,
                                       int last,
                                       double[] xx) throws Error {
    if (xx == null)
      throw new NullPointerException("Argument xx in putxxslice is null");
    if (xx != null && xx.length < (last-first))
      throw new ArrayLengthException("putxxslice","xx");
    p_putxxslice (native_task, whichsol.getValue(), first, last, xx);
  }

  /**
   * The y vector is per constraint and must have at least numcon entries.
   */
  public synchronized void puty (soltype whichsol,
                                 double[] y) throws Error {
    if (y == null)
      throw new NullPointerException("Argument y in puty is null");
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (y != null && y.length < _numcon[0])
      throw new ArrayLengthException("puty","y");
    p_puty (native_task, whichsol.getValue(), y);
  }

  public synchronized void putyslice (soltype whichsol,
                                      int first,
                                      int last,
                                      double[] y) throws Error {
    if (y == null)
      throw new NullPointerException("Argument y in putyslice is null");
    if (y != null && y.length < (last-first))
      throw new ArrayLengthException("putyslice","y");
    p_putyslice (native_task, whichsol.getValue(), first, last, y);
  }

  public synchronized void readbsolution (String filename,
                                          compresstype compress) throws Error {
    p_readbsolution (native_task, filename, compress.getValue());
  }

  public synchronized void readdata (String filename) throws Error {
    p_readdataautoformat (native_task, filename);
  }

  public synchronized void readdataformat (String filename,
                                           dataformat format,
                                           compresstype compress) throws Error {
    p_readdataformat (native_task, filename, format.getValue(), compress.getValue());
  }

  public synchronized void readjsonsol (String filename) throws Error {
    p_readjsonsol (native_task, filename);
  }

  public synchronized void readjsonstring (String data) throws Error {
    p_readjsonstring (native_task, data);
  }

  public synchronized void readlpstring (String data) throws Error {
    p_readlpstring (native_task, data);
  }

  public synchronized void readopfstring (String data) throws Error {
    p_readopfstring (native_task, data);
  }

  public synchronized void readparamfile (String filename) throws Error {
    p_readparamfile (native_task, filename);
  }

  public synchronized void readptfstring (String data) throws Error {
    p_readptfstring (native_task, data);
  }

  public synchronized void readsolution (soltype whichsol,
                                         String filename) throws Error {
    p_readsolution (native_task, whichsol.getValue(), filename);
  }

  public synchronized void readsolutionfile (String filename) throws Error {
    p_readsolutionfile (native_task, filename);
  }

  public synchronized void readsummary (streamtype whichstream) throws Error {
    p_readsummary (native_task, whichstream.getValue());
  }

  public synchronized void readtask (String filename) throws Error {
    p_readtask (native_task, filename);
  }

  /**
   * The count passed to the native side is subset.length. An empty subset passes a count of 0.
   */
  public synchronized void removebarvars (int[] subset) throws Error {
    int _tmp_num_21 = -1;
    if (subset != null) {
      if (_tmp_num_21 < 0) _tmp_num_21 = subset.length;
      else if (_tmp_num_21 != subset.length) throw new ArrayLengthException("removebarvars","subset");
    }
    if (subset == null)
      throw new NullPointerException("Argument subset in removebarvars is null");
    p_removebarvars (native_task, _tmp_num_21, subset);
  }

  /**
   * The count passed to the native side is subset.length.
   */
  public synchronized void removecones (int[] subset) throws Error {
    int _tmp_num_22 = -1;
    if (subset != null) {
      if (_tmp_num_22 < 0) _tmp_num_22 = subset.length;
      else if (_tmp_num_22 != subset.length) throw new ArrayLengthException("removecones","subset");
    }
    if (subset == null)
      throw new NullPointerException("Argument subset in removecones is null");
    p_removecones (native_task, _tmp_num_22, subset);
  }

  /**
   * The count passed to the native side is subset.length.
   */
  public synchronized void removecons (int[] subset) throws Error {
    int _tmp_num_23 = -1;
    if (subset != null) {
      if (_tmp_num_23 < 0) _tmp_num_23 = subset.length;
      else if (_tmp_num_23 != subset.length) throw new ArrayLengthException("removecons","subset");
    }
    if (subset == null)
      throw new NullPointerException("Argument subset in removecons is null");
    p_removecons (native_task, _tmp_num_23, subset);
  }

  /**
   * The count passed to the native side is subset.length.
   */
  public synchronized void removevars (int[] subset) throws Error {
    int _tmp_num_24 = -1;
    if (subset != null) {
      if (_tmp_num_24 < 0) _tmp_num_24 = subset.length;
      else if (_tmp_num_24 != subset.length) throw new ArrayLengthException("removevars","subset");
    }
    if (subset == null)
      throw new NullPointerException("Argument subset in removevars is null");
    p_removevars (native_task, _tmp_num_24, subset);
  }

  /**
   * The capacities are passed through without checks. The nonzero counts are long, while the
   * others are int.
   */
  public synchronized void resizetask (int maxnumcon,
                                       int maxnumvar,
                                       int maxnumcone,
                                       long maxnumanz,
                                       long maxnumqnz) throws Error {
    p_resizetask (native_task, maxnumcon, maxnumvar, maxnumcone, maxnumanz, maxnumqnz);
  }

  public synchronized void sensitivityreport (streamtype whichstream) throws Error {
    p_sensitivityreport (native_task, whichstream.getValue());
  }

  public synchronized void setdefaults () throws Error {
    p_setdefaults (native_task);
  }

  /**
   * Output form of solutiondef. isdef must have exactly one element, and the result is written
   * into isdef[0].
   */
  public synchronized void solutiondef (soltype whichsol,
                                        boolean[] isdef) throws Error {
    boolean[] _isdef_25 = isdef;
    // A length other than 1 throws before any native call.
    if (isdef.length != 1)
      throw new ArrayLengthException("solutiondef","isdef");
    p_solutiondef (native_task, whichsol.getValue(), _isdef_25);
  }

  /**
   * Returning form. It uses its own one-element buffer, so the caller needs no array.
   */
  public synchronized boolean solutiondef (soltype whichsol) throws Error {
    boolean[] _isdef_1 = new boolean[1];
    p_solutiondef (native_task, whichsol.getValue(), _isdef_1);
    return _isdef_1[0];
  }

  public synchronized void solutionsummary (streamtype whichstream) throws Error {
    p_solutionsummary (native_task, whichstream.getValue());
  }

  /**
   * Output form. sub and val must each have at least numcon entries, read from the native task.
   * numnzout must have exactly one element and receives the output count.
   */
  public synchronized void solvewithbasis (boolean transp,
                                           int numnz,
                                           int[] sub,
                                           double[] val,
                                           int[] numnzout) throws Error {
    if (sub == null)
      throw new NullPointerException("Argument sub in solvewithbasis is null");
    // numcon is queried once for sub and again for val. Both reads happen inside the same
    // synchronized call.
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (sub != null && sub.length < _numcon[0])
      throw new ArrayLengthException("solvewithbasis","sub");
    if (val == null)
      throw new NullPointerException("Argument val in solvewithbasis is null");
    int[] _numcon_26 = new int[1];
    p_getnumcon (native_task,_numcon_26);
    if (val != null && val.length < _numcon_26[0])
      throw new ArrayLengthException("solvewithbasis","val");
    int[] _numnzout_3 = numnzout;
    // numnzout must have length 1. Any other length throws before the native call.
    if (numnzout.length != 1)
      throw new ArrayLengthException("solvewithbasis","numnzout");
    p_solvewithbasis (native_task, transp, numnz, sub, val, _numnzout_3);
  }

  /**
   * Returning form of solvewithbasis. It has the same length rules for sub and val and returns the
   * output count directly.
   */
  public synchronized int solvewithbasis (boolean transp,
                                          int numnz,
                                          int[] sub,
                                          double[] val) throws Error {
    if (sub == null)
      throw new NullPointerException("Argument sub in solvewithbasis is null");
    int[] _numcon = new int[1];
    p_getnumcon (native_task,_numcon);
    if (sub != null && sub.length < _numcon[0])
      throw new ArrayLengthException("solvewithbasis","sub");
    if (val == null)
      throw new NullPointerException("Argument val in solvewithbasis is null");
    int[] _numcon_27 = new int[1];
    p_getnumcon (native_task,_numcon_27);
    if (val != null && val.length < _numcon_27[0])
      throw new ArrayLengthException("solvewithbasis","val");
    // A one-element buffer collects the count that the native side writes.
    int[] _numnzout_3 = new int[1];
    p_solvewithbasis (native_task, transp, numnz, sub, val, _numnzout_3);
    return _numnzout_3[0];
  }

  /**
   * Parses str into a cone type and stores it in t[0]. t must have at least one element.
   */
  public synchronized void strtoconetype (String str,
                                          conetype[] t) throws Error {
    int[] _t_4 = new int[1];
    p_strtoconetype (native_task, str, _t_4);
    // The native side writes an int code, which fromValue maps back to the enum before it is
    // stored.
    t[0] = conetype.fromValue(_t_4[0]);
  }

  /**
   * Parses str into a status key and stores it in sk[0]. sk must have at least one element.
   */
  public synchronized void strtosk (String str,
                                    stakey[] sk) throws Error {
    int[] _sk_5 = new int[1];
    p_strtosk (native_task, str, _sk_5);
    sk[0] = stakey.fromValue(_sk_5[0]);
  }

  public synchronized void toconic () throws Error {
    p_toconic (native_task);
  }

  public synchronized void updatesolutioninfo (soltype whichsol) throws Error {
    p_updatesolutioninfo (native_task, whichsol.getValue());
  }

  public synchronized void writebsolution (String filename,
                                           compresstype compress) throws Error {
    p_writebsolution (native_task, filename, compress.getValue());
  }

  public synchronized void writedata (String filename) throws Error {
    p_writedata (native_task, filename);
  }

  public synchronized void writejsonsol (String filename) throws Error {
    p_writejsonsol (native_task, filename);
  }

  public synchronized void writeparamfile (String filename) throws Error {
    p_writeparamfile (native_task, filename);
  }

  public synchronized void writesolution (soltype whichsol,
                                          String filename) throws Error {
    p_writesolution (native_task, whichsol.getValue(), filename);
  }

  public synchronized void writesolutionfile (String filename) throws Error {
    p_writesolutionfile (native_task, filename);
  }

  public synchronized void writestat (String filename) throws Error {
    p_writestat (native_task, filename);
  }

  public synchronized void writetask (String filename) throws Error {
    p_writetask (native_task, filename);
  }

  /**
   * Implementing Closeable lets a Task be used in try-with-resources. Closing delegates to dispose
   * under the same lock as the other calls.
   */
  @Override
  public synchronized void close() {
    dispose();
  }

}
