package privelix;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;

/**
 * Thin synchronized wrapper over a native task handle; every public method locks this instance, so
 * calls on one Task never overlap, and each checks Java-side array sizes before handing arrays to
 * the native side.
 */
public final class Task implements Closeable
{
  long native_task;

  /**
   * activity receives one value per ACC row across all ACCs, so it must be at least getaccntot()
   * long.
   */
  public synchronized void evaluateaccs(soltype solType, double[] activity)
    throws Error
  {
  
    if (activity == null)
      throw new NullPointerException("Argument activity in evaluateaccs is null");
  
    // The native total ACC dimension sets the minimum activity length; a longer array is accepted,
    // a shorter one is rejected before the native call can write past it.
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccntot(native_task, n);
    }
  
    if (activity != null && activity.length < n[0])
      throw new ArrayLengthException("evaluateaccs", "activity");
  
    p_evaluateaccs(native_task, solType.getValue(), activity);
    
  }
  

  public synchronized void generateaccnames
    (long[] sub, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    // The -1 start plus the compare-on-second-sight pattern is shared with the other list
    // arguments; with a single array it only records the length, so the else branch never fires
    // here.
    long subLen = -1l;
    if (sub != null)
    {
      if (subLen < 0) subLen = sub.length;
      else if (subLen != sub.length) throw new ArrayLengthException("generateaccnames", "sub");
    }
    // The null check comes after the length capture, so a null sub is still rejected before any
    // native call; subLen stays -1 only on that path.
    if (sub == null) throw new NullPointerException("Argument sub in generateaccnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generateaccnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generateaccnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generateaccnames is null");
  
    // sp is optional; when given it must hold at least one entry per element of sub, e.g. sub of
    // length 4 needs sp length of at least 4.
    if (sp != null && sp.length < subLen)
      throw new ArrayLengthException("generateaccnames", "sp");
  
    // namedAxisIdxs and names may both be null; their lengths are then passed as -1 to the native
    // call, which distinguishes absent from empty.
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generateaccnames", "namedaxisidxs");
    }
  
    // names is the one length kept as long in every generate method, matching the native
    // signature.
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generateaccnames", "names");
    }
  
    p_generateaccnames(native_task, subLen, sub, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  
  public synchronized void generatebarvarnames
    (int[] subj, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    // Same validation scheme as generateaccnames, but subj is an int index list, so its length is
    // passed as int.
    int subjLen = -1;
    if (subj != null)
    {
      if (subjLen < 0) subjLen = subj.length;
      else if (subjLen != subj.length) throw new ArrayLengthException("generatebarvarnames", "subj");
    }
    if (subj == null) throw new NullPointerException("Argument subj in generatebarvarnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generatebarvarnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generatebarvarnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generatebarvarnames is null");
  
    if (sp != null && sp.length < subjLen)
      throw new ArrayLengthException("generatebarvarnames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generatebarvarnames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generatebarvarnames", "names");
    }
  
    p_generatebarvarnames(native_task, subjLen, subj, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  
  public synchronized void generateconenames
    (int[] subk, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    int subkLen = -1;
    if (subk != null)
    {
      if (subkLen < 0) subkLen = subk.length;
      else if (subkLen != subk.length) throw new ArrayLengthException("generateconenames", "subk");
    }
    if (subk == null) throw new NullPointerException("Argument subk in generateconenames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generateconenames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generateconenames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generateconenames is null");
  
    if (sp != null && sp.length < subkLen)
      throw new ArrayLengthException("generateconenames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generateconenames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generateconenames", "names");
    }
  
    p_generateconenames(native_task, subkLen, subk, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  
  public synchronized void generateconnames
    (int[] subi, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    int subiLen = -1;
    if (subi != null)
    {
      if (subiLen < 0) subiLen = subi.length;
      else if (subiLen != subi.length) throw new ArrayLengthException("generateconnames", "subi");
    }
    if (subi == null) throw new NullPointerException("Argument subi in generateconnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generateconnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generateconnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generateconnames is null");
  
    if (sp != null && sp.length < subiLen)
      throw new ArrayLengthException("generateconnames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generateconnames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generateconnames", "names");
    }
  
    p_generateconnames(native_task, subiLen, subi, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  

  public synchronized void generatedjcnames
    (long[] sub, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    long subLen = -1l;
    if (sub != null)
    {
      if (subLen < 0) subLen = sub.length;
      else if (subLen != sub.length) throw new ArrayLengthException("generatedjcnames", "sub");
    }
    if (sub == null) throw new NullPointerException("Argument sub in generatedjcnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generatedjcnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generatedjcnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generatedjcnames is null");
  
    if (sp != null && sp.length < subLen)
      throw new ArrayLengthException("generatedjcnames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generatedjcnames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generatedjcnames", "names");
    }
  
    p_generatedjcnames(native_task, subLen, sub, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  

  public synchronized void generatevarnames
    (int[] subj, 
    String fmt, 
    int[] dims, 
    long[] sp, 
    int[] namedAxisIdxs, 
    String[] names)
    throws Error
  {
    int subjLen = -1;
    if (subj != null)
    {
      if (subjLen < 0) subjLen = subj.length;
      else if (subjLen != subj.length) throw new ArrayLengthException("generatevarnames", "subj");
    }
    if (subj == null) throw new NullPointerException("Argument subj in generatevarnames is null");
  
    if (fmt == null) throw new NullPointerException("Argument fmt in generatevarnames is null");
  
    int dimsLen = -1;
    if (dims != null)
    {
      if (dimsLen < 0) dimsLen = dims.length;
      else if (dimsLen != dims.length) throw new ArrayLengthException("generatevarnames", "dims");
    }
    if (dims == null) throw new NullPointerException("Argument dims in generatevarnames is null");
  
    if (sp != null && sp.length < subjLen)
      throw new ArrayLengthException("generatevarnames", "sp");
  
    int axisLen = -1;
    if (namedAxisIdxs != null)
    {
      if (axisLen < 0) axisLen = namedAxisIdxs.length;
      else if (axisLen != namedAxisIdxs.length) throw new ArrayLengthException("generatevarnames", "namedaxisidxs");
    }
  
    long namesLen = -1l;
    if (names != null)
    {
      if (namesLen < 0) namesLen = names.length;
      else if (namesLen != names.length) throw new ArrayLengthException("generatevarnames", "names");
    }
  
    p_generatevarnames(native_task, subjLen, subj, fmt, dimsLen, dims, sp, axisLen, namedAxisIdxs, namesLen, names);
    
  }
  

  public synchronized void getaccafeidxlist
    (long acc, 
    long[] afeIdxList)
    throws Error
  {
  
    if (afeIdxList == null)
      throw new NullPointerException("Argument afeidxlist in getaccafeidxlist is null");
  
    // The required size comes from the dimension of this one ACC, not the total over all ACCs.
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccn(native_task, acc, n);
    }
  
    if (afeIdxList != null && afeIdxList.length < n[0])
      throw new ArrayLengthException("getaccafeidxlist", "afeidxlist");
  
    p_getaccafeidxlist(native_task, acc, afeIdxList);
    
  }
  

  public synchronized void getaccb
    (long acc, 
    double[] b)
    throws Error
  {
  
    if (b == null)
      throw new NullPointerException("Argument b in getaccb is null");
  
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccn(native_task, acc, n);
    }
  
    if (b != null && b.length < n[0])
      throw new ArrayLengthException("getaccb", "b");
  
    p_getaccb(native_task, acc, b);
    
  }
  

  public synchronized void getaccbarfblocktriplet
    (long[] numTrip, 
    long[] accAfe, 
    int[] barVar, 
    int[] blkRow, 
    int[] blkCol, 
    double[] blkVal)
    throws Error
  {
    // The triplet count is queried first so every output array can be size-checked; all five must
    // hold at least that many entries.
    long[] count = new long[1];
    {
      p_getaccbarfnumblocktriplets(native_task, count);
    }
    long numTriplets = count[0];
  
    // numTrip is an out-parameter of exactly one slot; a null numTrip throws NullPointerException
    // here via .length, unlike the other arguments, which get a named message.
    if (numTrip.length != 1)
      throw new ArrayLengthException("getaccbarfblocktriplet", "numtrip");
  
  
    if (accAfe == null)
      throw new NullPointerException("Argument acc_afe in getaccbarfblocktriplet is null");
    if (accAfe != null && accAfe.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "acc_afe");
  
    if (barVar == null)
      throw new NullPointerException("Argument bar_var in getaccbarfblocktriplet is null");
    if (barVar != null && barVar.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "bar_var");
  
    if (blkRow == null)
      throw new NullPointerException("Argument blk_row in getaccbarfblocktriplet is null");
    if (blkRow != null && blkRow.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_row");
  
    if (blkCol == null)
      throw new NullPointerException("Argument blk_col in getaccbarfblocktriplet is null");
    if (blkCol != null && blkCol.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_col");
  
    if (blkVal == null)
      throw new NullPointerException("Argument blk_val in getaccbarfblocktriplet is null");
    if (blkVal != null && blkVal.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_val");
  
    p_getaccbarfblocktriplet(native_task, numTriplets, numTrip, accAfe, barVar, blkRow, blkCol, blkVal);
    
  }
  

  /**
   * Same as the overload above but allocates the one-slot count itself and returns the number of
   * triplets written.
   */
  public synchronized long getaccbarfblocktriplet
    (long[] accAfe, 
    int[] barVar, 
    int[] blkRow, 
    int[] blkCol, 
    double[] blkVal)
    throws Error
  {
    long[] count = new long[1];
    {
      p_getaccbarfnumblocktriplets(native_task, count);
    }
    long numTriplets = count[0];
  
    long[] numTrip = new long[1];
  
    if (accAfe == null)
      throw new NullPointerException("Argument acc_afe in getaccbarfblocktriplet is null");
    if (accAfe != null && accAfe.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "acc_afe");
  
    if (barVar == null)
      throw new NullPointerException("Argument bar_var in getaccbarfblocktriplet is null");
    if (barVar != null && barVar.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "bar_var");
  
    if (blkRow == null)
      throw new NullPointerException("Argument blk_row in getaccbarfblocktriplet is null");
    if (blkRow != null && blkRow.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_row");
  
    if (blkCol == null)
      throw new NullPointerException("Argument blk_col in getaccbarfblocktriplet is null");
    if (blkCol != null && blkCol.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_col");
  
    if (blkVal == null)
      throw new NullPointerException("Argument blk_val in getaccbarfblocktriplet is null");
    if (blkVal != null && blkVal.length < numTriplets)
      throw new ArrayLengthException("getaccbarfblocktriplet", "blk_val");
  
    p_getaccbarfblocktriplet(native_task, numTriplets, numTrip, accAfe, barVar, blkRow, blkCol, blkVal);
    
    return numTrip[0];
  }
  
  public synchronized void getaccbarfnumblocktriplets
    (long[] numTrip)
    throws Error
  {
  
    // Single-slot out-parameters in this class must be length exactly 1, not merely at least 1.
    if (numTrip.length != 1)
      throw new ArrayLengthException("getaccbarfnumblocktriplets", "numtrip");
  
  
    p_getaccbarfnumblocktriplets(native_task, numTrip);
    
  }
  

  public synchronized long getaccbarfnumblocktriplets()
    throws Error
  {
  
    long[] numTrip = new long[1];
  
    p_getaccbarfnumblocktriplets(native_task, numTrip);
    
    return numTrip[0];
  }
  

  public synchronized void getaccdomain
    (long acc, 
    long[] domIdx)
    throws Error
  {
  
    if (domIdx.length != 1)
      throw new ArrayLengthException("getaccdomain", "domidx");
  
  
    p_getaccdomain(native_task, acc, domIdx);
    
  }
  

  /**
   * Returns the domain index of the given ACC through an internally allocated one-slot array.
   */
  public synchronized long getaccdomain
    (long acc)
    throws Error
  {
  
    long[] domIdx = new long[1];
  
    p_getaccdomain(native_task, acc, domIdx);
    
    return domIdx[0];
  }
  

  public synchronized void getaccdoty
    (soltype solType, 
    long acc, 
    double[] doty)
    throws Error
  {
  
    if (doty == null)
      throw new NullPointerException("Argument doty in getaccdoty is null");
  
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccn(native_task, acc, n);
    }
  
    if (doty != null && doty.length < n[0])
      throw new ArrayLengthException("getaccdoty", "doty");
  
    p_getaccdoty(native_task, solType.getValue(), acc, doty);
    
  }
  

  public synchronized double[] getaccdoty
    (soltype solType, 
    long acc)
    throws Error
  {
  
    // No size check is needed here because the result array is allocated from the looked-up ACC
    // dimension; the cast to int assumes that dimension fits in an int.
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccn(native_task, acc, n);
    }
  
    /* Allocate result array */
    double[] doty = new double[(int)n[0]];
  
    /* Call API method with allocated array */
    p_getaccdoty(native_task, solType.getValue(), acc, doty);
    
    return doty;
  }
  

  /**
   * Fills doty for all ACCs at once, so its bound is the total dimension rather than one ACC's
   * size.
   */
  public synchronized void getaccdotys
    (soltype solType, 
    double[] doty)
    throws Error
  {
  
    if (doty == null)
      throw new NullPointerException("Argument doty in getaccdotys is null");
  
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccntot(native_task, n);
    }
  
    if (doty != null && doty.length < n[0])
      throw new ArrayLengthException("getaccdotys", "doty");
  
    p_getaccdotys(native_task, solType.getValue(), doty);
    
  }
  

  public synchronized void getaccfnumnz
    (long[] accFnnz)
    throws Error
  {
  
    if (accFnnz.length != 1)
      throw new ArrayLengthException("getaccfnumnz", "accfnnz");
  
  
    p_getaccfnumnz(native_task, accFnnz);
    
  }
  

  public synchronized long getaccfnumnz()
    throws Error
  {
  
    long[] accFnnz = new long[1];
  
    p_getaccfnumnz(native_task, accFnnz);
    
    return accFnnz[0];
  }
  

  /**
   * frow, fcol and fval form parallel triplet arrays, each needing at least getaccfnumnz()
   * entries.
   */
  public synchronized void getaccftrip
    (long[] frow, 
    int[] fcol, 
    double[] fval)
    throws Error
  {
  
    if (frow == null)
      throw new NullPointerException("Argument frow in getaccftrip is null");
  
    long[] nnz = new long[1];
    {
      /* Lookup sparsity size nnz*/
      p_getaccfnumnz(native_task, nnz);
    }
  
    if (frow != null && frow.length < nnz[0])
      throw new ArrayLengthException("getaccftrip", "frow");
  
  
    if (fcol == null)
      throw new NullPointerException("Argument fcol in getaccftrip is null");
  
    // The count is re-queried per array; inside the synchronized method each query sees the same
    // task state, so all three checks use the same bound.
    long[] nnz2 = new long[1];
    {
      /* Lookup sparsity size nnz*/
      p_getaccfnumnz(native_task, nnz2);
    }
  
    if (fcol != null && fcol.length < nnz2[0])
      throw new ArrayLengthException("getaccftrip", "fcol");
  
  
    if (fval == null)
      throw new NullPointerException("Argument fval in getaccftrip is null");
  
    long[] nnz3 = new long[1];
    {
      /* Lookup sparsity size nnz*/
      p_getaccfnumnz(native_task, nnz3);
    }
  
    if (fval != null && fval.length < nnz3[0])
      throw new ArrayLengthException("getaccftrip", "fval");
  
  
    p_getaccftrip(native_task, frow, fcol, fval);
    
  }
  

  /**
   * g is not null-checked here; a null g skips the length test and is passed to the native call as
   * is.
   */
  public synchronized void getaccgvector
    (double[] g)
    throws Error
  {
  
    long[] n = new long[1];
    {
      /* Lookup dimension n */
      p_getaccntot(native_task, n);
    }
  
    if (g != null && g.length < n[0])
      throw new ArrayLengthException("getaccgvector", "g");
  
    p_getaccgvector(native_task, g);
    
  }
  

  public synchronized void getaccn
    (long acc, 
    long[] n)
    throws Error
  {
  
    if (n.length != 1)
      throw new ArrayLengthException("getaccn", "n");
  
  
    p_getaccn(native_task, acc, n);
    
  }
  

  public synchronized long getaccn
    (long acc)
    throws Error
  {
  
    long[] n = new long[1];
  
    p_getaccn(native_task, acc, n);
    
    return n[0];
  }
  

  /**
   * Two native calls: first the name length, then the bytes, decoded as UTF-8.
   */
  public synchronized String getaccname
    (long acc)
    throws Error
  {
    int[] len = new int[1];
  
    {
      p_getaccnamelen(native_task, acc, len);
    }
  
    {
      // One-slot holder for the decoded length, matching the array-as-out-parameter style used
      // elsewhere.
      int[] lenval = new int[1];
  
      // One byte more than the reported length leaves room for a terminating zero byte, so a name
      // of length 5 uses a 6-byte buffer.
      byte[] buf = new byte[1 + len[0]];
      p_getaccname(native_task, acc, buf.length, buf);
  
      /* The name ends at the first zero byte */
      { 
        int i;
        // Scanning for the first zero byte rather than trusting len means a shorter name written
        // by the native side still decodes without trailing zeros; if no zero is found, the whole
        // buffer is used.
        for (i = 0; i < buf.length && buf[i] != 0; ++i);
        lenval[0] = (int)i;
      }
  
      String ret = null;
      try 
      {
        // If UTF-8 were reported unsupported, the exception is swallowed and the method returns
        // null rather than throwing.
        ret = new String(buf,0,(int)lenval[0],"UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
      }
      return ret;
    }
  }
  

  public synchronized void getaccnamelen
    (long acc, 
    int[] len)
    throws Error
  {
  
    if (len.length != 1)
      throw new ArrayLengthException("getaccnamelen", "len");
  
  
    p_getaccnamelen(native_task, acc, len);
    
  }
  

  public synchronized int getaccnamelen
    (long acc)
    throws Error
  {
  
    int[] len = new int[1];
  
    p_getaccnamelen(native_task, acc, len);
    
    return len[0];
  }
  

  public synchronized void getaccntot
    (long[] n)
    throws Error
  {
  
    if (n.length != 1)
      throw new ArrayLengthException("getaccntot", "n");
  
  
    p_getaccntot(native_task, n);
    
  }
  

  public synchronized long getaccntot()
    throws Error
  {
  
    long[] n = new long[1];
  
    p_getaccntot(native_task, n);
    
    return n[0];
  }
  

  /**
   * domIdxList is sized by the number of ACCs, while afeIdxList and b are sized by the total
   * dimension over all ACCs, e.g. two ACCs of sizes 3 and 2 need 2, 5 and 5 entries.
   */
  public synchronized void getaccs
    (long[] domIdxList, 
    long[] afeIdxList, 
    double[] b)
    throws Error
  {
  
    if (domIdxList == null)
      throw new NullPointerException("Argument domidxlist in getaccs is null");
  
    long[] numAcc = new long[1];
    {
      /* Lookup number of ACCs */
      p_getnumacc(native_task, numAcc);
    }
  
    if (domIdxList != null && domIdxList.length < numAcc[0])
      throw new ArrayLengthException("getaccs", "domidxlist");
  
  
    if (afeIdxList == null)
      throw new NullPointerException("Argument afeidxlist in getaccs is null");
  
    long[] ntot = new long[1];
    {
      /* Lookup dimension ntot */
      p_getaccntot(native_task, ntot);
    }
  
    if (afeIdxList != null && afeIdxList.length < ntot[0])
      throw new ArrayLengthException("getaccs", "afeidxlist");
  
  
    if (b == null)
      throw new NullPointerException("Argument b in getaccs is null");
  
    // Re-queried rather than reusing ntot, in the same per-argument pattern as the other
    // multi-array methods; the value cannot change while this method holds the lock.
    long[] ntot2 = new long[1];
    {
      /* Lookup dimension ntot */
      p_getaccntot(native_task, ntot2);
    }
  
    if (b != null && b.length < ntot2[0])
      throw new ArrayLengthException("getaccs", "b");
  
  
    p_getaccs(native_task, domIdxList, afeIdxList, b);
    
  }
  

  /**
   * nzj is a one-slot out-parameter for the column's nonzero count; subj and valj must each fit
   * that many entries, looked up before the native call fills them.
   */
  public synchronized void getacol
    (int col, 
    int[] nzj, 
    int[] subj, 
    double[] valj)
    throws Error
  {
  
    if (nzj.length != 1)
      throw new ArrayLengthException("getacol", "nzj");
  
  
    if (subj == null)
      throw new NullPointerException("Argument subj in getacol is null");
  
    int[] nnz = new int[1];
    {
      /* Lookup sparsity size nnz*/
      p_getacolnumnz(native_task, col, nnz);
    }
  
    if (subj != null && subj.length < nnz[0])
      throw new ArrayLengthException("getacol", "subj");
  
  
    if (valj == null)
      throw new NullPointerException("Argument valj in getacol is null");
  
    int[] nnz2 = new int[1];
    {
      /* Lookup sparsity size nnz*/
      p_getacolnumnz(native_task, col, nnz2);
    }
  
    if (valj != null && valj.length < nnz2[0])
      throw new ArrayLengthException("getacol", "valj");
  
  
    p_getacol(native_task, col, nzj, subj, valj);
    
  }
  

  public synchronized void getacolnumnz
    (int col, 
    int[] nzj)
    throws Error
  {
  
    if (nzj.length != 1)
      throw new ArrayLengthException("getacolnumnz", "nzj");
  
  
    p_getacolnumnz(native_task, col, nzj);
    
  }
  

  /**
   * Returns the nonzero count of column col directly instead of through an out-array.
   */
  public synchronized int getacolnumnz
    (int col)
    throws Error
  {
  
    int[] nzj = new int[1];
  
    p_getacolnumnz(native_task, col, nzj);
    
    return nzj[0];
  }
  
   
}
