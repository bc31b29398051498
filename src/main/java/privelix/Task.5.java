package privelix;

import java.io.Closeable;

/** \ingroup Task
 * %Task is the PRIVELIX class used to interact with an optimization task. Each
 *  %Task object corresponds to a task in a PRIVELIX native shared library.
 */
public final class Task implements Closeable
{
  long native_task;

  /**
   * Fills i, j and num with one value each from the native call, so each must have length exactly
   * 1; sub and weights must each hold at least the count the task reports for this index.
   */
  public synchronized void getbaraidx(final long idx, int[] i, int[] j, long[] num, long[] sub, double[] weights) throws Error
  {
    long __smat_n__[] = new long[1];
    // Asks the task for the entry count first, so the length checks below use the same maxnum that
    // is passed to the native fill.
    p_getbaraidxinfo(this.native_task, idx, __smat_n__);
    long maxnum = __smat_n__[0];
    int[] __result_i = i;
    if (i.length != 1) throw new ArrayLengthException("getbaraidx","i");
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbaraidx","j");
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbaraidx","num");
    if ( null == sub ) throw new NullPointerException("Argument sub in getbaraidx is null");
    // The null test just above has already thrown, so only the length check matters here; a
    // shorter array is rejected before any native write.
    if ( sub != null && sub.length < maxnum) throw new ArrayLengthException("getbaraidx","sub");
    if ( null == weights ) throw new NullPointerException("Argument weights in getbaraidx is null");
    if ( weights != null && weights.length < maxnum) throw new ArrayLengthException("getbaraidx","weights");
    p_getbaraidx(this.native_task, idx, maxnum, __result_i, __result_j, __result_num, sub, weights);
  }
  
  /**
   * Works like the overload above, but num is a private one-element buffer and its value is
   * returned instead of written to a caller array.
   */
  public synchronized long getbaraidx(final long idx, int[] i, int[] j, long[] sub, double[] weights) throws Error
  {
    long __smat_n__[] = new long[1];
    p_getbaraidxinfo(this.native_task, idx, __smat_n__);
    long maxnum = __smat_n__[0];
    int[] __result_i = i;
    if (i.length != 1) throw new ArrayLengthException("getbaraidx","i");
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbaraidx","j");
    long[] __result_num = new long[1];
    if ( null == sub ) throw new NullPointerException("Argument sub in getbaraidx is null");
    if ( sub != null && sub.length < maxnum) throw new ArrayLengthException("getbaraidx","sub");
    if ( null == weights ) throw new NullPointerException("Argument weights in getbaraidx is null");
    if ( weights != null && weights.length < maxnum) throw new ArrayLengthException("getbaraidx","weights");
    p_getbaraidx(this.native_task, idx, maxnum, __result_i, __result_j, __result_num, sub, weights);
    return (long)(__result_num[0]);
  }
  
  /**
   * Reads only the two indices for idx; both output arrays must have length exactly 1.
   */
  public synchronized void getbaraidxij(final long idx, int[] i, int[] j) throws Error
  {
    int[] __result_i = i;
    if (i.length != 1) throw new ArrayLengthException("getbaraidxij","i");
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbaraidxij","j");
    p_getbaraidxij(this.native_task, idx, __result_i, __result_j);
  }
  
  /**
   * The caller's num must have length exactly 1, because the count is written into its first
   * element.
   */
  public synchronized void getbaraidxinfo(final long idx, long[] num) throws Error
  {
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbaraidxinfo","num");
    p_getbaraidxinfo(this.native_task, idx, __result_num);
  }
  
  /**
   * Returns the entry count that callers use to size sub and weights before calling getbaraidx.
   */
  public synchronized long getbaraidxinfo(final long idx) throws Error
  {
    long[] num = new long[1];
    p_getbaraidxinfo(this.native_task, idx, num );
    return ((long)(num[0]));
  }

  /**
   * idxij must hold at least as many entries as the task's current nonzero count, which is read
   * again on each call; numnz receives the number actually written.
   */
  public synchronized void getbarasparsity(long[] numnz, long[] idxij) throws Error
  {
    long[] __barasparsity_numnz = new long[1];
    p_getnumbaranz(this.native_task, __barasparsity_numnz);
    long maxlen = __barasparsity_numnz[0];
    long[] __result_numnz = numnz;
    if (numnz.length != 1) throw new ArrayLengthException("getbarasparsity","numnz");
    if ( null == idxij ) throw new NullPointerException("Argument idxij in getbarasparsity is null");
    if ( idxij != null && idxij.length < maxlen) throw new ArrayLengthException("getbarasparsity","idxij");
    // maxlen is passed as the capacity, so the native side never writes more than the checked
    // length of idxij.
    p_getbarasparsity(this.native_task, maxlen, __result_numnz, idxij);
  }
  
  /**
   * All four triplet arrays must hold at least the task's block triplet count; num must have
   * length exactly 1 and receives the number written.
   */
  public synchronized void getbarcblocktriplet(long[] num, int[] subj, int[] subk,
                                               int[] subl, double[] valjkl) throws Error
  {
    long __barcblocktriplet_n[] = new long[1];
    p_getnumbarcblocktriplets(this.native_task, __barcblocktriplet_n);
    long maxnum = __barcblocktriplet_n[0];
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbarcblocktriplet","num");
    if ( null == subj ) throw new NullPointerException("Argument subj in getbarcblocktriplet is null");
    if ( subj != null && subj.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subj");
    if ( null == subk ) throw new NullPointerException("Argument subk in getbarcblocktriplet is null");
    if ( subk != null && subk.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subk");
    if ( null == subl ) throw new NullPointerException("Argument subl in getbarcblocktriplet is null");
    if ( subl != null && subl.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subl");
    if ( null == valjkl ) throw new NullPointerException("Argument valjkl in getbarcblocktriplet is null");
    if ( valjkl != null && valjkl.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","valjkl");
    p_getbarcblocktriplet(this.native_task, maxnum, __result_num, subj, subk, subl, valjkl);
  }
  
  /**
   * Same contract as the overload above, with the written count returned rather than stored in a
   * caller array.
   */
  public synchronized long getbarcblocktriplet(int[] subj, int[] subk, int[] subl,
                                               double[] valjkl) throws Error
  {
    long __barcblocktriplet_n[] = new long[1];
    p_getnumbarcblocktriplets(this.native_task, __barcblocktriplet_n);
    long maxnum = __barcblocktriplet_n[0];
    long[] __result_num = new long[1];
    if ( null == subj ) throw new NullPointerException("Argument subj in getbarcblocktriplet is null");
    if ( subj != null && subj.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subj");
    if ( null == subk ) throw new NullPointerException("Argument subk in getbarcblocktriplet is null");
    if ( subk != null && subk.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subk");
    if ( null == subl ) throw new NullPointerException("Argument subl in getbarcblocktriplet is null");
    if ( subl != null && subl.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","subl");
    if ( null == valjkl ) throw new NullPointerException("Argument valjkl in getbarcblocktriplet is null");
    if ( valjkl != null && valjkl.length < maxnum) throw new ArrayLengthException("getbarcblocktriplet","valjkl");
    p_getbarcblocktriplet(this.native_task, maxnum, __result_num, subj, subk, subl, valjkl);
    return ((long)(__result_num[0]));

  }

  /**
   * j and num must each have length exactly 1; sub and weights must hold at least the count
   * reported for idx.
   */
  public synchronized void getbarcidx(final long idx, int[] j, long[] num, long[] sub, double[] weights) throws Error
  {
    long __smat_n__[] = new long[1];
    p_getbarcidxinfo(this.native_task, idx, __smat_n__);
    long maxnum = __smat_n__[0];
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbarcidx","j");
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbarcidx","num");
    if ( null == sub ) throw new NullPointerException("Argument sub in getbarcidx is null");
    if ( sub != null && sub.length < maxnum) throw new ArrayLengthException("getbarcidx","sub");
    if ( null == weights ) throw new NullPointerException("Argument weights in getbarcidx is null");
    if ( weights != null && weights.length < maxnum) throw new ArrayLengthException("getbarcidx","weights");
    p_getbarcidx(this.native_task, idx, maxnum, __result_j, __result_num, sub, weights);
  }
  
  /**
   * num must have length exactly 1, because the count for idx is written into its first element.
   */
  public synchronized void getbarcidxinfo(final long idx, long[] num) throws Error
  {
    long[] __result_num = num;
    if (num.length != 1) throw new ArrayLengthException("getbarcidxinfo","num");
    p_getbarcidxinfo(this.native_task, idx, __result_num);
  }
  
  public synchronized long getbarcidxinfo(final long idx) throws Error
  {
    long[] num = new long[1];
    p_getbarcidxinfo(this.native_task, idx, num );
    return ((long)(num[0]));
  }
  
  /**
   * j must have length exactly 1; it receives the single index stored for idx.
   */
  public synchronized void getbarcidxj(final long idx, int[] j) throws Error
  {
    int[] __result_j = j;
    if (j.length != 1) throw new ArrayLengthException("getbarcidxj","j");
    p_getbarcidxj(this.native_task, idx, __result_j);
  }
  
  /**
   * idxj is sized against the task's nonzero count, read again on each call; numnz receives the
   * number actually written.
   */
  public synchronized void getbarcsparsity(long[] numnz, long[] idxj) throws Error
  {
    long[] barcsparsity_maxnumnz = new long[1];
    p_getnumbarcnz(this.native_task,barcsparsity_maxnumnz);
    long maxnumnz = barcsparsity_maxnumnz[0];
    long[] __result_numnz = numnz;
    if (numnz.length != 1) throw new ArrayLengthException("getbarcsparsity","numnz");
    if ( null == idxj ) throw new NullPointerException("Argument idxj in getbarcsparsity is null");
    if ( idxj != null && idxj.length < maxnumnz) throw new ArrayLengthException("getbarcsparsity","idxj");
    p_getbarcsparsity(this.native_task, maxnumnz, __result_numnz, idxj);
  }
  
  /**
   * barsj must hold at least the length the task reports for j; the length is read before the
   * native fill so the check matches the current task.
   */
  public synchronized void getbarsj(soltype whichsol, int j, double[] barsj) throws Error
  {
    if ( null == barsj ) throw new NullPointerException("Argument barsj in getbarsj is null");
    long[] lenbarvarj = new long[1];
    p_getlenbarvarj(this.native_task,j,lenbarvarj);
    if ( barsj != null && barsj.length < lenbarvarj[0]) throw new ArrayLengthException("getbarsj","barsj");
    p_getbarsj(this.native_task, whichsol.getValue(), j, barsj);
  }
  
  /**
   * Allocates exactly the reported length; the cast to int assumes that length fits in a Java
   * array.
   */
  public synchronized double[] getbarsj(soltype whichsol, int j) throws Error
  {
    long[] lenbarvarj = new long[1];
    p_getlenbarvarj(this.native_task,j,lenbarvarj);
    double[] __barsj = new double[(int)lenbarvarj[0]];
    p_getbarsj(this.native_task, whichsol.getValue(), j, __barsj);
    return __barsj;
  }
  
  /**
   * Only slicesize is checked against the array; the native call writes the values for first to
   * last into barsslice.
   */
  public synchronized void getbarsslice(soltype whichsol, int first, int last, long slicesize, double[] barsslice) throws Error
  {
    if ( null == barsslice ) throw new NullPointerException("Argument barsslice in getbarsslice is null");
    if ( barsslice != null && barsslice.length < slicesize) throw new ArrayLengthException("getbarsslice","barsslice");
    p_getbarsslice(this.native_task, whichsol.getValue(), first, last, slicesize, barsslice);
  }
  
  /**
   * Allocates slicesize doubles, so slicesize must fit in an int and must cover the range from
   * first to last.
   */
  public synchronized double[] getbarsslice(soltype whichsol, int first, int last, long slicesize) throws Error
  {
    double[] __barsslice = new double[(int)slicesize];
    p_getbarsslice(this.native_task, whichsol.getValue(), first, last, slicesize, __barsslice);
    return __barsslice;
  }

  /**
   * Gets the name length first and adds one byte for the terminating zero, so a name of length 5
   * uses a 6-byte buffer.
   */
  public synchronized String getbarvarname(int i) throws Error
  {
    int[] len = new int[1]; 

    p_getbarvarnamelen(this.native_task,i,len);
    
    byte[] nationalname = new byte[1+len[0]];
    p_getbarvarname(this.native_task,i,nationalname.length,nationalname);
    String name = null;
    int n = 0;
    while ( n < nationalname.length && nationalname[n] != 0 ) ++n;
    // If UTF-8 were unsupported the exception would be dropped and null returned, but every Java
    // platform is required to support UTF-8.
    try { name = new String(nationalname,0,n,"UTF-8"); } catch (java.io.UnsupportedEncodingException e) {}
    return (name);
  }

  /**
   * asgn and index must each have length exactly 1; the native lookup writes one value into each.
   */
  public synchronized void getbarvarnameindex(String somename, int[] asgn, int[] index) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getbarvarnameindex","asgn");
    int[] __result_index = index;
    if (index.length != 1) throw new ArrayLengthException("getbarvarnameindex","index");
    p_getbarvarnameindex(this.native_task, somename, __result_asgn, __result_index);
  }

  /**
   * Returns the index directly; asgn must still be a one-element array to receive the assignment
   * flag.
   */
  public synchronized int getbarvarnameindex(String somename, int[] asgn) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getbarvarnameindex","asgn");
    int[] index = new int[1];
    p_getbarvarnameindex(this.native_task, somename, __result_asgn, index );
    return ((int)(index[0]));
  }

  /**
   * len must have length exactly 1; it receives the name length, which excludes the terminator
   * that getbarvarname adds.
   */
  public synchronized void getbarvarnamelen(int i, int[] len) throws Error
  {
    int[] __result_len = len;
    if (len.length != 1) throw new ArrayLengthException("getbarvarnamelen","len");
    p_getbarvarnamelen(this.native_task, i, __result_len);
  }

  public synchronized int getbarvarnamelen(int i) throws Error
  {
    int[] len = new int[1];
    p_getbarvarnamelen(this.native_task, i, len );
    return ((int)(len[0]));
  }
  
  /**
   * barxj must hold at least the length the task reports for j, and that length is read just
   * before the fill.
   */
  public synchronized void getbarxj(soltype whichsol, int j, double[] barxj) throws Error
  {
    if ( null == barxj ) throw new NullPointerException("Argument barxj in getbarxj is null");
    long[] lenbarvarj = new long[1]; p_getlenbarvarj(this.native_task,j,lenbarvarj);
    if ( barxj != null && barxj.length < lenbarvarj[0]) throw new ArrayLengthException("getbarxj","barxj");
    p_getbarxj(this.native_task, whichsol.getValue(), j, barxj);
  }
  
  /**
   * Allocates exactly the reported length for j; the cast to int assumes it fits in a Java array.
   */
  public synchronized double[] getbarxj(soltype whichsol, int j) throws Error
  {
    long[] lenbarvarj = new long[1];
    p_getlenbarvarj(this.native_task,j,lenbarvarj);
    double[] __barxj = new double[(int)lenbarvarj[0]];
    p_getbarxj(this.native_task, whichsol.getValue(), j, __barxj);
    return __barxj;
  }

  /**
   * Only slicesize is checked against the array; it must cover the range from first to last.
   */
  public synchronized void getbarxslice(soltype whichsol, int first, int last,long slicesize, double[] barxslice) throws Error
  {
    if ( null == barxslice ) throw new NullPointerException("Argument barxslice in getbarxslice is null");
    if ( barxslice != null && barxslice.length < slicesize) throw new ArrayLengthException("getbarxslice","barxslice");
    p_getbarxslice(this.native_task, whichsol.getValue(), first, last, slicesize, barxslice);
  }
  
  public synchronized double[] getbarxslice(soltype whichsol, int first, int last,long slicesize) throws Error
  {
    double[] __barxslice = new double[(int)slicesize];
    p_getbarxslice(this.native_task, whichsol.getValue(), first, last, slicesize, __barxslice);
    return __barxslice;
  }
  
  /**
   * A null c skips the length check and is passed straight to the native call; otherwise c needs
   * at least one entry per variable.
   */
  public synchronized void getc(double[] c) throws Error
  {
    int[] getc_numvar = new int[1];
    p_getnumvar(this.native_task,getc_numvar);
    if (c != null && c.length < getc_numvar[0]) throw new ArrayLengthException("getc","c");
    p_getc(this.native_task, c);
  }
  
  /**
   * cfix must have length exactly 1; the constant term is written into its first element.
   */
  public synchronized void getcfix(double[] cfix) throws Error
  {
    double[] __result_cfix = cfix;
    if (cfix.length != 1) throw new ArrayLengthException("getcfix","cfix");
    p_getcfix(this.native_task, __result_cfix);
  }
  
  public synchronized double getcfix() throws Error
  {
    double[] cfix = new double[1];
    p_getcfix(this.native_task, cfix );
    return ((double)(cfix[0]));
  }

  /**
   * cj must have length exactly 1; it receives the cost of variable j.
   */
  public synchronized void getcj(int j, double[] cj) throws Error
  {
    double[] __result_cj = cj;
    if (cj.length != 1) throw new ArrayLengthException("getcj","cj");
    p_getcj(this.native_task, j, __result_cj);
  }
  
  public synchronized void getclist(int[] subj, double[] c) throws Error
  {
    // num starts at -1 and is taken from subj's length, so c must be at least as long as subj.
    int num = -1;
    if ( subj != null ) { if (num < 0) num = subj.length; else if (num != subj.length) throw new ArrayLengthException("getclist","subj"); }
    // This runs after subj's length has already been read, so a null subj throws this exception
    // rather than reaching the native call.
    if ( null == subj ) throw new NullPointerException("Argument subj in getclist is null");
    if ( null == c ) throw new NullPointerException("Argument c in getclist is null");
    if ( c != null && c.length < num) throw new ArrayLengthException("getclist","c");
    p_getclist(this.native_task, num, subj, c);
  }
  
  public synchronized void getconbound(int i,
                                       boundkey[] bk,
                                       double[] bl,
                                       double[] bu) throws Error
  {
    // The native side writes an int code, which is converted into the caller's bk array after the
    // call; bk must have room for at least one element.
    int[] __result_bk = new int[1];
    if (bl.length != 1) throw new ArrayLengthException("getconbound","bl");
    if (bu.length != 1) throw new ArrayLengthException("getconbound","bu");
    p_getconbound(this.native_task, i, __result_bk, bl, bu);
    bk[0] = boundkey.fromValue(__result_bk[0]);
  }
  
  public synchronized void getconboundslice(int first,
                                            int last,
                                            boundkey[] bk,
                                            double[] bl,
                                            double[] bu) throws Error
  {
    // Each non-null output must hold last-first entries, so for first=2 and last=5 each needs at
    // least 3; a null array skips its check.
    if (bk != null && bk.length < last-first) throw new ArrayLengthException("getconboundslice","bk");
    int[] __result_bk = null;
    // The int buffer matches bk's full length, and every element is converted back afterwards, so
    // any entries beyond last-first are also overwritten.
    if (bk != null) __result_bk = new int[bk.length];
    if (bl != null && bl.length < last-first) throw new ArrayLengthException("getconboundslice","bl");
    if (bu != null && bu.length < last-first) throw new ArrayLengthException("getconboundslice","bu");
    p_getconboundslice(this.native_task, first, last, __result_bk, bl, bu);
    if (bk != null) for (int i=0; i < bk.length; ++i) bk[i] = boundkey.fromValue(__result_bk[i]);
  }

  public synchronized void getcone(int k,conetype[] ct,double[] conepar,int[] nummem , int[] submem ) throws Error
  {
    int[] __result_ct = new int[1];

    double[] __result_conepar = conepar;


    if (conepar.length != 1) throw new ArrayLengthException("getcone","conepar");
    int[] __result_nummem = nummem;
    if (nummem.length != 1) throw new ArrayLengthException("getcone","nummem");
    // Reads the cone information first, because submem has to be checked against the member count
    // before the native call fills it.
    int[] num = new int[1]; double[] conepar_dummy = new double[1]; int[] nummem_dummy = new int[1];
    p_getconeinfo(this.native_task, k, num, conepar_dummy, nummem_dummy);
    
    if ( submem != null && submem.length < nummem_dummy[0]) throw new ArrayLengthException("getcone","submem");
    p_getcone(this.native_task, k, __result_ct, __result_conepar, __result_nummem, submem);
    // The cone type comes back as an int code and is converted only after the native call
    // succeeds.
    ct[0] = conetype.fromValue(__result_ct[0]);
  }

  /**
   * conepar and nummem must each have length exactly 1; conetypes receives one converted value in
   * its first element.
   */
  public synchronized void getconeinfo(int k, conetype[] conetypes , double[] conepar, int[] nummem) throws Error
  {
    int[] __result_ct = new int[1];
    double[] __result_conepar = conepar;
    if (conepar.length != 1) throw new ArrayLengthException("getconeinfo","conepar");
    int[] __result_nummem = nummem;
    if (nummem.length != 1) throw new ArrayLengthException("getconeinfo","nummem");
    p_getconeinfo(this.native_task, k, __result_ct, __result_conepar, __result_nummem);
    conetypes[0] = conetype.fromValue(__result_ct[0]);
  }

  /**
   * Uses the same length-plus-terminator buffer and zero-byte scan as getbarvarname.
   */
  public synchronized String getconename(int i) throws Error
  {
    int[] len = new int[1]; 

    p_getconenamelen(this.native_task,i,len);
    
    byte[] nationalname = new byte[1+len[0]];
    p_getconename(this.native_task,i,nationalname.length,nationalname);
    String name = null;
    int n = 0;
    while ( n < nationalname.length && nationalname[n] != 0 ) ++n;
    try { name = new String(nationalname,0,n,"UTF-8"); } catch (java.io.UnsupportedEncodingException e) {}
    return (name);
  }

  public synchronized void getconenameindex(String somename, int[] asgn, int[] index) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getconenameindex","asgn");
    int[] __result_index = index;
    if (index.length != 1) throw new ArrayLengthException("getconenameindex","index");
    p_getconenameindex(this.native_task, somename, __result_asgn, __result_index);
  }

  public synchronized int getconenameindex(String somename, int[] asgn) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getconenameindex","asgn");
    int[] index = new int[1];
    p_getconenameindex(this.native_task, somename, __result_asgn, index );
    return ((int)(index[0]));
  }
  
  public synchronized void getconenamelen(int i, int[] len) throws Error
  {
    int[] __result_len = len;
    if (len.length != 1) throw new ArrayLengthException("getconenamelen","len");
    p_getconenamelen(this.native_task, i, __result_len);
  }
  
  public synchronized int getconenamelen(int i) throws Error
  {
    int[] len = new int[1];
    p_getconenamelen(this.native_task, i, len );
    return ((int)(len[0]));
  }

  /**
   * Uses the same length-plus-terminator buffer and zero-byte scan as getbarvarname.
   */
  public synchronized String getconname(int i) throws Error
  {
    int[] len = new int[1]; 

    p_getconnamelen(this.native_task,i,len);
    
    byte[] nationalname = new byte[1+len[0]];
    p_getconname(this.native_task,i,nationalname.length,nationalname);
    String name = null;
    int n = 0;
    while ( n < nationalname.length && nationalname[n] != 0 ) ++n;
    try { name = new String(nationalname,0,n,"UTF-8"); } catch (java.io.UnsupportedEncodingException e) {}
    return (name);
  }

  public synchronized void getconnameindex(String somename, int[] asgn, int[] index) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getconnameindex","asgn");
    int[] __result_index = index;
    if (index.length != 1) throw new ArrayLengthException("getconnameindex","index");
    p_getconnameindex(this.native_task, somename, __result_asgn, __result_index);
  }

  public synchronized int getconnameindex(String somename, int[] asgn) throws Error
  {
    int[] __result_asgn = asgn;
    if (asgn.length != 1) throw new ArrayLengthException("getconnameindex","asgn");
    int[] index = new int[1];
    p_getconnameindex(this.native_task, somename, __result_asgn, index );
    return ((int)(index[0]));
  }
  
  public synchronized void getconnamelen(int i, int[] len) throws Error
  {
    int[] __result_len = len;
    if (len.length != 1) throw new ArrayLengthException("getconnamelen","len");
    p_getconnamelen(this.native_task, i, __result_len);
  }
  
  public synchronized int getconnamelen(int i) throws Error
  {
    int[] len = new int[1];
    p_getconnamelen(this.native_task, i, len );
    return ((int)(len[0]));
  }
  
  public synchronized void getcslice(int first, int last, double[] c) throws Error
  {
    // A null c skips this check; otherwise c needs at least last-first entries.
    if (c != null && c.length < last-first) throw new ArrayLengthException("getcslice","c");
    p_getcslice(this.native_task, first, last, c);
  }

  /**
   * dimbarvarj must have length exactly 1; the dimension is written into its first element.
   */
  public synchronized void getdimbarvarj(int j, int[] dimbarvarj) throws Error
  {
    int[] __result_dimbarvarj = dimbarvarj;
    if (dimbarvarj.length != 1) throw new ArrayLengthException("getdimbarvarj","dimbarvarj");
    p_getdimbarvarj(this.native_task, j, __result_dimbarvarj);
  }

  public synchronized int getdimbarvarj(int j) throws Error
  {
    int[] dimbarvarj = new int[1];
    p_getdimbarvarj(this.native_task, j, dimbarvarj);
    return ((int)(dimbarvarj[0]));
  }

  /**
   * afeidxlist must hold at least the number of indices that the task reports for djcidx, and that
   * count is read before the fill.
   */
  public synchronized void getdjcafeidxlist(long djcidx, long[] afeidxlist) throws Error
  {
    if ( null == afeidxlist ) throw new NullPointerException("Argument afeidxlist in getdjcafeidxlist is null");
    long[] numafe = new long[1];
    p_getdjcnumafe(this.native_task,djcidx, numafe);

    if (afeidxlist != null && afeidxlist.length < numafe[0]) throw new ArrayLengthException("getdjcafeidxlist","afeidxlist");
    p_getdjcafeidxlist(this.native_task, djcidx, afeidxlist);
  }
  
}
