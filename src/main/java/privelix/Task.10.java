package privelix;

import java.io.Closeable;

public final class Task implements Closeable
{
  long native_task;

  /**
   * Checks whether the double parameter name is valid.
   *
   * @param name Parameter name.
   * @param param Returns the parameter corresponding to the name, if one exists.
   */
  public synchronized void isdouparname(String name, // In CE parameter name
                                  dparam[] param          // In CE Returns the parameter corresponding to the name, if one exists.
                                 ) throws Error
  {
    // The native side writes the parameter code into a one-element array, which is then mapped to
    // the enum. The caller's param array must have at least one slot.
    int[] nparam = new int[1];
    p_isdouparname(native_task,name,nparam);
    param[0] = dparam.fromValue(nparam[0]);
  }

  /**
   * Checks whether the integer parameter name is valid.
   *
   * @param name Parameter name.
   * @param param Returns the parameter corresponding to the name, if one exists.
   */
  public synchronized void isintparname(String name, // In CE parameter name
                                  iparam[] param          // In CE Returns the parameter corresponding to the name, if one exists.
                                 ) throws Error
  {
    int[] nparam = new int[1];
    p_isintparname(native_task,name,nparam);
    param[0] = iparam.fromValue(nparam[0]);
  }

  /**
   * Checks whether the string parameter name is valid.
   *
   * @param name Parameter name.
   * @param param Returns the parameter corresponding to the name, if one exists.
   */
  public synchronized void isstrparname(String name, // In CE parameter name
                                  sparam[] param          // In CE Returns the parameter corresponding to the name, if one exists.
                                 ) throws Error
  {
    int[] nparam = new int[1];
    p_isstrparname(native_task,name,nparam);
    param[0] = sparam.fromValue(nparam[0]);
  }

  /**
   * Redirects the text output to a file.
   *
   * @param strm Index of the stream.
   * @param filename Text.
   * @param appendfl Append to file.
   */
  public synchronized void linkfiletostream(streamtype strm, // In CE Index of the stream.
                                      String filename, // In CE Text.
                                      int appendfl             // In CE Append to file.
                                     ) throws Error
  {
     // appendfl is passed on as an int flag. The stream enum is converted to its native value.
     p_linkfiletotaskstream(native_task,strm.getValue(),filename,appendfl);
  }


  /**
   * Prints a short summary of a specified solution.
   *
   * @param whichstream Index of the stream.
   * @param whichsol Selects a solution.
   */
  public synchronized void onesolutionsummary(streamtype whichstream, // In CE Index of the stream.
                                        soltype whichsol          // In CE Selects a solution.
                                       ) throws Error
  {
    p_onesolutionsummary(native_task,whichstream.getValue(),whichsol.getValue());
  }

 /**
   * Optimizes the problem using multithreading.
   *
   * @param filename If this argument is not a null pointer, then the problem data is read from this file.
   * @param useparam If this argument is not a null pointer, then this option file is read.
   * @param trmcode Is either OK or a termination response code.
   */
  public synchronized void optimizermt(String filename, // In CE If this argument is not a null pointer, then the problem data is read from this file.
                                 String useparam, // In CE If this argument is not a null pointer, then this option file is read.
                                 rescode[] trmcode        // In CE Is either OK or a termination response code.
                                ) throws Error
  {
    // filename and useparam are passed straight through and may be null. trmcode needs at least
    // one slot to receive the termination code.
    int[] ntrmcode = new int[1];
    p_optimizermt(native_task,filename,useparam,ntrmcode);
    trmcode[0] = rescode.fromValue(ntrmcode[0]);
  }

  /**
   * Prints a short summary of the last solution.
   *
   * @param whichstream Index of the stream.
   */
  public synchronized void optimizersummary(streamtype whichstream // In CE Index of the stream.
                                       ) throws Error
  {
    p_optimizersummary(native_task,whichstream.getValue());
  }
  
  /**
   * Optimizes the problem.
   *
   * @param trmcode Is either OK or a termination response code.
   */
  public synchronized void optimize(rescode[] trmcode        // In CE Is either OK or a termination response code.
                                ) throws Error
  {
    // This overload writes the code into trmcode[0], so the array must not be empty. The
    // no-argument overload returns the code instead.
    int[] ntrmcode = new int[1];
    p_optimizetrm(native_task,ntrmcode);
    trmcode[0] = rescode.fromValue(ntrmcode[0]);
  }
  /**
   * Optimizes the problem.
   * @return Either OK or a termination response code.
   */
  public synchronized rescode optimize() throws Error
  {
    int[] ntrmcode = new int[1];
    p_optimizetrm(native_task,ntrmcode);
    return rescode.fromValue(ntrmcode[0]);
  }
  /**
   * Repairs a primal infeasible optimization problem.
   *
   * @param wlc Weights on lower bounds on the constraints.
   * @param wuc Weights on upper bounds on the constraints.
   * @param wlx Weights on the lower bounds on the variables.
   * @param wux Weights on the upper bounds on the variables.
   */
  public synchronized void primalrepair(double[] wlc, // In CE Weights on lower bounds on the constraints.
                                  double[] wuc, // In CE Weights on upper bounds on the constraints.
                                  double[] wlx, // In CE Weights on the lower bounds on the variables.
                                  double[] wux           // In CE Weights on the upper bounds on the variables.
                                 ) throws Error
  {
    // The weight arrays are optional. When given, each must cover every constraint (wlc, wuc) or
    // every variable (wlx, wux) in the task at the time of the call. The counts are read again for
    // each array; the results are the same because the method is synchronized.
    int[] numcon = new int[1]; p_getnumcon (native_task,numcon); if (wlc != null && wlc.length < numcon[0]) throw new ArrayLengthException ("primalrepair", "wlc");
    numcon = new int[1]; p_getnumcon (native_task,numcon); if (wuc != null && wuc.length < numcon[0]) throw new ArrayLengthException ("primalrepair", "wuc");
    int[] numvar = new int[1]; p_getnumvar (native_task,numvar); if (wlx != null && wlx.length < numvar[0]) throw new ArrayLengthException ("primalrepair", "wlx");
    numvar = new int[1]; p_getnumvar (native_task,numvar); if (wux != null && wux.length < numvar[0]) throw new ArrayLengthException ("primalrepair", "wux");

    p_primalrepair(native_task,wlc,wuc,wlx,wux);
  }

  /**
   * Calculates sensitivity data for a linear programming problem.
   *
   * @param subi Indexes of rows in the basis for which sensitivity data is computed.
   * @param marki Mark (see mark) which bound to analyze for the row in the basis.
   * @param subj Indexes of columns in the basis for which sensitivity data is computed.
   * @param markj Mark (see mark) which bound to analyze for the columns in the basis.
   * @param leftpricei Left shadow prices for rows.
   * @param rightpricei Right shadow prices for rows.
   * @param leftrangei Left range for rows.
   * @param rightrangei Right range for rows.
   * @param leftpricej Left shadow prices for columns.
   * @param rightpricej Right shadow prices for columns.
   * @param leftrangej Left ranges for columns.
   * @param rightrangej Right ranges for columns.
   */
  public synchronized void primalsensitivity(int[] subi, // In CE Indexes of rows in the basis for which sensitivity data is computed.
                                       mark[] marki, // In CE Mark (see mark) which bound to analyze for the row in the basis.
                                       int[] subj, // In CE Indexes of columns in the basis for which sensitivity data is computed.
                                       mark[] markj, // In CE Mark (see mark) which bound to analyze for the columns in the basis.
                                       double[] leftpricei, // In CE Left shadow prices for rows.
                                       double[] rightpricei, // In CE Right shadow prices for rows.
                                       double[] leftrangei, // In CE Left range for rows.
                                       double[] rightrangei, // In CE Right range for rows.
                                       double[] leftpricej, // In CE Left shadow prices for columns.
                                       double[] rightpricej, // In CE Right shadow prices for columns.
                                       double[] leftrangej, // In CE Left ranges for columns.
                                       double[] rightrangej           // In CE Right ranges for columns.
                                 ) throws Error
  {
    // The count starts at -1 as a marker meaning no array has fixed the length yet. The first
    // non-null array among subi and marki sets it, and any later one of a different length throws.
    // So subi and marki must have the same length, and nmarki is the number of rows analyzed.
    int nmarki = -1;
    if (subi != null) { 
      if (nmarki < 0) nmarki = subi.length; else if (nmarki != subi.length) throw new ArrayLengthException ("primalsensitivity", "subi"); }
    if (marki != null) { 
      if (nmarki < 0) nmarki = marki.length; else if (nmarki != marki.length) throw new ArrayLengthException ("primalsensitivity", "marki"); }
    // Null checks come after length matching, so a null array skips the length step and is then
    // rejected here. The result is that both arrays are always required.
    if (subi == null) throw new NullPointerException ("Argument subi in primalsensitivity is null");
    if (marki == null) throw new NullPointerException ("Argument marki in primalsensitivity is null");

     // Enum marks are turned into their int values because the native call takes plain ints. The
     // null guard cannot be false at this point, since marki was already checked above.
     int[] local_marki = null;
    if (marki != null)
    {
      local_marki = new int[marki.length];

      for(int i_marki = 0;i_marki < marki.length; ++i_marki)
          local_marki[i_marki] = marki[i_marki].getValue();
    }

    // The column arrays follow the same rule as the row arrays: subj and markj must have equal
    // length, and nmarkj is that length.
    int nmarkj = -1;
    if (markj != null) { 
      if (nmarkj < 0) nmarkj = markj.length; else if (nmarkj != markj.length) throw new ArrayLengthException ("primalsensitivity", "markj"); }
    if (subj != null) { 
      if (nmarkj < 0) nmarkj = subj.length; else if (nmarkj != subj.length) throw new ArrayLengthException ("primalsensitivity", "subj"); }
    if (subj == null) throw new NullPointerException ("Argument subj in primalsensitivity is null");
    if (markj == null) throw new NullPointerException ("Argument markj in primalsensitivity is null");

     int[] local_markj = null;
    if (markj != null)
    {
      local_markj = new int[markj.length];

      for(int i_markj = 0;i_markj < markj.length; ++i_markj)
          local_markj[i_markj] = markj[i_markj].getValue();
    }

    // Output arrays may be null, which skips the check and the output. When given, they must hold
    // at least nmarki or nmarkj entries; longer arrays are accepted.
    if (leftpricei != null && leftpricei.length < nmarki) throw new ArrayLengthException ("primalsensitivity", "leftpricei");
    if (rightpricei != null && rightpricei.length < nmarki) throw new ArrayLengthException ("primalsensitivity", "rightpricei");
    if (leftrangei != null && leftrangei.length < nmarki) throw new ArrayLengthException ("primalsensitivity", "leftrangei");
    if (rightrangei != null && rightrangei.length < nmarki) throw new ArrayLengthException ("primalsensitivity", "rightrangei");
    if (leftpricej != null && leftpricej.length < nmarkj) throw new ArrayLengthException ("primalsensitivity", "leftpricej");
    if (rightpricej != null && rightpricej.length < nmarkj) throw new ArrayLengthException ("primalsensitivity", "rightpricej");
    if (leftrangej != null && leftrangej.length < nmarkj) throw new ArrayLengthException ("primalsensitivity", "leftrangej");
    if (rightrangej != null && rightrangej.length < nmarkj) throw new ArrayLengthException ("primalsensitivity", "rightrangej");

    p_primalsensitivity(native_task,nmarki,subi,local_marki,nmarkj,subj,local_markj,leftpricei,rightpricei,leftrangei,rightrangei,leftpricej,rightpricej,leftrangej,rightrangej);
  }

  /**
   * Sets an affine conic constraint.
   *
   * @param accidx Index of the affine conic constraint.
   * @param domidx Domain index.
   * @param afeidxlist Elements of index list.
   * @param b Constant vector.
   */
  public synchronized void putacc(long accidx, // In CE Index of the affine conic constraint.
                            long domidx, // In CE Domain index.
                            long[] afeidxlist, // In CE Elements of index list.
                            double[] b           // In CE Constant vector.
                           ) throws Error
  {
    // The length of afeidxlist is the number of AFE rows in the constraint. b is optional, and
    // when given it needs at least that many entries.
    long n = -1;
    if (afeidxlist != null) { 
      if (n < 0) n = afeidxlist.length; else if (n != afeidxlist.length) throw new ArrayLengthException ("putacc", "afeidxlist"); }
    if (afeidxlist == null) throw new NullPointerException ("Argument afeidxlist in putacc is null");
    if (b != null && b.length < n) throw new ArrayLengthException ("putacc", "b");

    p_putacc(native_task,accidx,domidx,n,afeidxlist,b);
  }

  /**
   * Input the vector b for an affine conic constraint.
   *
   * @param accidx Index of the affine conic constraint.
   * @param b Right hand side.
   */
  public synchronized void putaccb(long accidx, // In CE Index of the affine conic constraint.
                             double[] b           // In CE Right hand side.
                            ) throws Error
  {
    // With b null, numafe stays -1 and both -1 and null go to the native call. A non-null b passes
    // its own length.
    long numafe = -1;
    if (b != null) { 
      if (numafe < 0) numafe = b.length; else if (numafe != b.length) throw new ArrayLengthException ("putaccb", "b"); }

    p_putaccb(native_task,accidx,numafe,b);
  }

  /**
   * Inputs one entry of the vector b for an affine conic constraint.
   *
   * @param accidx Which affine conic constraint.
   * @param afeidx Which row of the AFE array.
   * @param b Right hand side.
   */
  public synchronized void putaccbj(long accidx, // In CE Which affine conic constraint.
                              long afeidx, // In CE Which row of the AFE array.
                              double b           // In CE Right hand side.
                             ) throws Error
  {
    p_putaccbj(native_task,accidx,afeidx,b);
  }

  /**
   * Input a part of the dual solution for a given affine conic constraint.
   *
   * @param whichsol Solution.
   * @param accidx Index of the affine conic constraint.
   * @param doty Entries in DOT.
   */
  public synchronized void putaccdoty(soltype whichsol, // In CE Solution.
                                long accidx, // In CE Index of the affine conic constraint.
                                double[] doty           // In CE Entries in DOT.
                               ) throws Error
  {
    // doty must be present and hold at least as many entries as the affine conic constraint has,
    // as reported by the native count for accidx.
    if (doty == null) throw new NullPointerException ("Argument doty in putaccdoty is null");
    long[] accn = new long[1]; p_getaccn (native_task,accidx,accn);if (doty != null && doty.length < accn[0]) throw new ArrayLengthException ("putaccdoty", "doty");

    p_putaccdoty(native_task,whichsol.getValue(),accidx,doty);
  }

  /**
   * Sets several affine conic constraints.
   *
   * @param accidxs Indices of the affine conic constraints.
   * @param domidxs Domain indices.
   * @param afeidxlist List of elements.
   * @param b Constants of the affine expressions.
   */
  public synchronized void putacclist(long[] accidxs, // In CE Indices of the affine conic constraints.
                                long[] domidxs, // In CE Domain indices.
                                long[] afeidxlist, // In CE List of elements.
                                double[] b           // In CE Constants of the affine expressions.
                               ) throws Error
  {
    // accidxs and domidxs are paired one to one, so their lengths must match; num is the number of
    // constraints set.
    long num = -1;
    if (domidxs != null) { 
      if (num < 0) num = domidxs.length; else if (num != domidxs.length) throw new ArrayLengthException ("putacclist", "domidxs"); }
    if (accidxs != null) { 
      if (num < 0) num = accidxs.length; else if (num != accidxs.length) throw new ArrayLengthException ("putacclist", "accidxs"); }
    if (accidxs == null) throw new NullPointerException ("Argument accidxs in putacclist is null");
    if (domidxs == null) throw new NullPointerException ("Argument domidxs in putacclist is null");

    // afeidxlist holds the AFE rows of all listed constraints one after another. Its length is
    // passed as the total, and b, when given, must be at least that long.
    long numafeidxlist = -1;
    if (afeidxlist != null) { 
      if (numafeidxlist < 0) numafeidxlist = afeidxlist.length; else if (numafeidxlist != afeidxlist.length) throw new ArrayLengthException ("putacclist", "afeidxlist"); }
    if (afeidxlist == null) throw new NullPointerException ("Argument afeidxlist in putacclist is null");
    if (b != null && b.length < numafeidxlist) throw new ArrayLengthException ("putacclist", "b");

    p_putacclist(native_task,num,accidxs,domidxs,numafeidxlist,afeidxlist,b);
  }

  /**
   * Sets a name for an affine conic constraint.
   *
   * @param accidx Index of the affine conic constraint.
   * @param accname Name of the affine conic constraint.
   */
  public synchronized void putaccname(long accidx, // In CE Index of the affine conic constraint.
                                String accname           // In CE Name of the affine conic constraint.
                               ) throws Error
  {
    // The message names the argument "name", although the parameter is accname.
    if (accname == null) throw new NullPointerException ("Argument name in putaccname is null");
    p_putaccname(native_task,accidx,accname);
  }

  /**
   * Replaces all elements in one column of the linear constraint matrix.
   *
   * @param j Column position.
   * @param subj Row subscripts appearing in the jth column.
   * @param valj Values appearing in the jth column.
   */
  public synchronized void putacol(int j, // In CE Column position.
                             int[] subj, // In CE Row subscripts appearing in the jth column.
                             double[] valj           // In CE Values appearing in the jth column.
                            ) throws Error
  {
    // subj and valj form (row, value) pairs for column j. Both are required and must be the same
    // length. An empty pair of arrays gives nzj 0, which empties the column.
    int nzj = -1;
    if (valj != null) { 
      if (nzj < 0) nzj = valj.length; else if (nzj != valj.length) throw new ArrayLengthException ("putacol", "valj"); }
    if (subj != null) { 
      if (nzj < 0) nzj = subj.length; else if (nzj != subj.length) throw new ArrayLengthException ("putacol", "subj"); }
    if (subj == null) throw new NullPointerException ("Argument subj in putacol is null");
    if (valj == null) throw new NullPointerException ("Argument valj in putacol is null");

    p_putacol(native_task,j,nzj,subj,valj);
  }

  /**
   * Replaces all elements in several columns of the linear constraint matrix.
   *
   * @param sub Index of the columns
   * @param ptrb First element for each column
   * @param ptre Last element+1 for each column
   * @param asub Coefficient's row index
   * @param aval Coefficient's values
   */
  public synchronized void putacollist(int[] sub, // In CE Index of the columns
                                 int[] ptrb, // In CE First element for each column
                                 int[] ptre, // In CE Last element+1 for each column
                                 int[] asub, // In CE Coefficient's row index
                                 double[] aval           // In CE Coefficient's values
                                ) throws Error
  {
    // sub, ptrb and ptre must all have the same length num, which is one entry per column listed
    // in sub.
    int num = -1;
    if (ptre != null) { 
      if (num < 0) num = ptre.length; else if (num != ptre.length) throw new ArrayLengthException ("putacollist", "ptre"); }
    if (ptrb != null) { 
      if (num < 0) num = ptrb.length; else if (num != ptrb.length) throw new ArrayLengthException ("putacollist", "ptrb"); }
    if (sub != null) { 
      if (num < 0) num = sub.length; else if (num != sub.length) throw new ArrayLengthException ("putacollist", "sub"); }
    if (sub == null) throw new NullPointerException ("Argument sub in putacollist is null");
    if (ptrb == null) throw new NullPointerException ("Argument ptrb in putacollist is null");
    if (ptre == null) throw new NullPointerException ("Argument ptre in putacollist is null");
    if (asub == null) throw new NullPointerException ("Argument asub in putacollist is null");
    if (aval == null) throw new NullPointerException ("Argument aval in putacollist is null");
    // Lengths were already matched above, so this check can only fail if that matching is changed;
    // it ties ptrb and ptre to one length that is also the column count passed on.
    if (ptrb.length != ptre.length) throw new ArrayLengthException ("putacollist", "ptrb");
    if (asub.length !=  aval.length) throw new ArrayLengthException ("putacollist", "asub");
    // Each column k takes its entries from the range [ptrb[k], ptre[k]) of asub and aval. An empty
    // range (ptrb[k] == ptre[k]) is allowed and clears that column. With aval.length 5, ptrb {0,2}
    // and ptre {2,5} give column sub[0] entries 0..1 and column sub[1] entries 2..4.
    for (int k = 0; k < ptrb.length; ++k)
      if    (ptrb[k] > ptre[k]) throw new ArrayIndexException("putacollist", "ptrb/ptre");
      else if (ptrb[k] < 0 || ptre[k] > aval.length) throw new ArrayIndexException("putacollist", "ptrb/ptre");

    p_putacollist(native_task,num,sub,ptrb,ptre,asub,aval);
  }


  /**
   * Replaces all elements in a sequence of columns of the linear constraint matrix.
   *
   * @param first First column in the slice.
   * @param last Last column plus one in the slice.
   * @param ptrb First element for each column
   * @param ptre Last element+1 for each column
   * @param asub Coefficient's row index
   * @param aval Coefficient's values
   */
  public synchronized void putacolslice(int first, // In CE First column in the slice.
                                  int last, // In CE Last column plus one in the slice.
                                  int[] ptrb, // In CE First element for each column
                                  int[] ptre, // In CE Last element+1 for each column
                                  int[] asub, // In CE Coefficient's row index
                                  double[] aval           // In CE Coefficient's values
                                 ) throws Error
  {
    // This overload has no argument giving the column count. The native call gets ptrb and ptre as
    // they are, with the range last minus first. Each range is still checked against aval, as in
    // putacollist.
    if (ptrb == null) throw new NullPointerException ("Argument ptrb in putacolslice is null");
    if (ptre == null) throw new NullPointerException ("Argument ptre in putacolslice is null");
    if (asub == null) throw new NullPointerException ("Argument asub in putacolslice is null");
    if (aval == null) throw new NullPointerException ("Argument aval in putacolslice is null");
    if (ptrb.length != ptre.length) throw new ArrayLengthException ("putacolslice", "ptrb");
    if (asub.length !=  aval.length) throw new ArrayLengthException ("putacolslice", "asub");
    for (int k = 0; k < ptrb.length; ++k)
      if    (ptrb[k] > ptre[k]) throw new ArrayIndexException("putacolslice", "ptrb/ptre");
      else if (ptrb[k] < 0 || ptre[k] > aval.length) throw new ArrayIndexException("putacolslice", "ptrb/ptre");

    p_putacolslice(native_task,first,last,ptrb,ptre,asub,aval);
  }
  /**
   * Replaces all elements in a sequence of columns of the linear constraint matrix.
   *
   * @param first First column in the slice.
   * @param last Last column plus one in the slice.
   * @param ptrb First element for each column
   * @param ptre Last element+1 for each column
   * @param asub Coefficient's row index
   * @param aval Coefficient's values
   */
  public synchronized void putacolslice(int first, // In CE First column in the slice.
                                  int last, // In CE Last column plus one in the slice.
                                  long[] ptrb, // In CE First element for each column
                                  long[] ptre, // In CE Last element+1 for each column
                                  int[] asub, // In CE Coefficient's row index
                                  double[] aval           // In CE Coefficient's values
                                 ) throws Error
  {
    // This is the same as the int version, but with long pointers for element counts beyond the
    // int range. Error messages name it putacolslice64 to match the native entry point.
    if (ptrb == null) throw new NullPointerException ("Argument ptrb in putacolslice is null");
    if (ptre == null) throw new NullPointerException ("Argument ptre in putacolslice is null");
    if (asub == null) throw new NullPointerException ("Argument asub in putacolslice is null");
    if (aval == null) throw new NullPointerException ("Argument aval in putacolslice is null");
    if (ptrb.length != ptre.length) throw new ArrayLengthException ("putacolslice64", "ptrb");
    if (asub.length !=  aval.length) throw new ArrayLengthException ("putacolslice64", "asub");
    // The bound check compares long pointers with an int array length. Any pointer past
    // aval.length throws, whatever its width.
    for (int k = 0; k < ptrb.length; ++k)
      if    (ptrb[k] > ptre[k]) throw new ArrayIndexException("putacolslice64", "ptrb/ptre");
      else if (ptrb[k] < 0 || ptre[k] > aval.length) throw new ArrayIndexException("putacolslice64", "ptrb/ptre");

    p_putacolslice64(native_task,first,last,ptrb,ptre,asub,aval);
  }

  /**
   * Inputs barF entries given as block triplets.
   *
   * @param afeidx Indices of the AFE rows.
   * @param barvaridx Indices of the symmetric matrices.
   * @param subk Block row indices.
   * @param subl Block column indices.
   * @param valkl Block values.
   */
  public synchronized void putafebarfblocktriplet(long[] afeidx, // In CE Indices of the AFE rows.
                                            int[] barvaridx, // In CE Indices of the symmetric matrices.
                                            int[] subk, // In CE Block row indices.
                                            int[] subl, // In CE Block column indices.
                                            double[] valkl           // In CE Block values.
                                           ) throws Error
  {
    // Every triplet array must have the same length. After matching, each array is checked for
    // null. The length checks that follow a null check cannot fail once matching has passed.
    long num = -1;
    if (barvaridx != null) { 
      if (num < 0) num = barvaridx.length; else if (num != barvaridx.length) throw new ArrayLengthException ("putafebarfblocktriplet", "barvaridx"); }
    if (subk != null) { 
      if (num < 0) num = subk.length; else if (num != subk.length) throw new ArrayLengthException ("putafebarfblocktriplet", "subk"); }
    if (valkl != null) { 
      if (num < 0) num = valkl.length; else if (num != valkl.length) throw new ArrayLengthException ("putafebarfblocktriplet", "valkl"); }
    if (subl != null) { 
      if (num < 0) num = subl.length; else if (num != subl.length) throw new ArrayLengthException ("putafebarfblocktriplet", "subl"); }
    if (afeidx != null) { 
      if (num < 0) num = afeidx.length; else if (num != afeidx.length) throw new ArrayLengthException ("putafebarfblocktriplet", "afeidx"); }
    if (afeidx == null) throw new NullPointerException ("Argument afeidx in putafebarfblocktriplet is null");
    if (afeidx != null && afeidx.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "afeidx");
    if (barvaridx == null) throw new NullPointerException ("Argument barvaridx in putafebarfblocktriplet is null");
    if (barvaridx != null && barvaridx.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "barvaridx");
    if (subk == null) throw new NullPointerException ("Argument subk in putafebarfblocktriplet is null");
    if (subk != null && subk.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "subk");
    if (subl == null) throw new NullPointerException ("Argument subl in putafebarfblocktriplet is null");
    if (subl != null && subl.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "subl");
    if (valkl == null) throw new NullPointerException ("Argument valkl in putafebarfblocktriplet is null");
    if (valkl != null && valkl.length < num) throw new ArrayLengthException ("putafebarfblocktriplet", "valkl");

    p_putafebarfblocktriplet(native_task,num,afeidx,barvaridx,subk,subl,valkl);
  }

  /**
   * Inputs an element of a particular barx in a particular row of AFE.
   *
   * @param afeidx Index of the affine expression (row of AFE).
   * @param barvaridx Which symmetric matrix.
   * @param termidx Matrix term's number in the barx expression.
   * @param termweight Weight with which (0.5 Aij) is multiplied.
   */
  public synchronized void putafebarfentry(long afeidx, // In CE Index of the affine expression (row of AFE).
                                     int barvaridx, // In CE Which symmetric matrix.
                                     long[] termidx, // In CE Matrix term's number in the barx expression.
                                     double[] termweight           // In CE Weight with which (0.5 Aij) is multiplied.
                                    ) throws Error
  {
    // termidx and termweight are paired one to one, so n is the number of weighted terms. Both
    // arrays are required.
    long n = -1;
    if (termweight != null) { 
      if (n < 0) n = termweight.length; else if (n != termweight.length) throw new ArrayLengthException ("putafebarfentry", "termweight"); }
    if (termidx != null) { 
      if (n < 0) n = termidx.length; else if (n != termidx.length) throw new ArrayLengthException ("putafebarfentry", "termidx"); }
    if (termidx == null) throw new NullPointerException ("Argument termidx in putafebarfentry is null");
    if (termweight == null) throw new NullPointerException ("Argument termweight in putafebarfentry is null");

    p_putafebarfentry(native_task,afeidx,barvaridx,n,termidx,termweight);
  }

  /**
   * Inputs several elements from particular barx for multiple AFE rows.
   *
   * @param afeidx Index of the affine expression (row of AFE).
   * @param barvaridx Which symmetric matrix.
   * @param numterm Number of (weighted) terms of the expression.
   * @param ptrterm Pointers to the start of the expression for each row of AFE.
   * @param termidx The indices of matrix terms from which the expressions are built up.
   * @param termweight The weights with which matrix terms are multiplied.
   */
  public synchronized void putafebarfentrylist(long[] afeidx, // In CE Index of the affine expression (row of AFE).
                                         int[] barvaridx, // In CE Which symmetric matrix.
                                         long[] numterm, // In CE Number of (weighted) terms of the expression.
                                         long[] ptrterm, // In CE Pointers to the start of the expression for each row of AFE.
                                         long[] termidx, // In CE The indices of matrix terms from which the expressions are built up.
                                         double[] termweight           // In CE The weights with which matrix terms are multiplied.
                                        ) throws Error
  {
    // afeidx, barvaridx, numterm and ptrterm describe one entry each and must all have length num.
    // For entry k, numterm[k] terms start at ptrterm[k] in termidx and termweight.
    long num = -1;
    if (ptrterm != null) { 
      if (num < 0) num = ptrterm.length; else if (num != ptrterm.length) throw new ArrayLengthException ("putafebarfentrylist", "ptrterm"); }
    if (barvaridx != null) { 
      if (num < 0) num = barvaridx.length; else if (num != barvaridx.length) throw new ArrayLengthException ("putafebarfentrylist", "barvaridx"); }
    if (numterm != null) { 
      if (num < 0) num = numterm.length; else if (num != numterm.length) throw new ArrayLengthException ("putafebarfentrylist", "numterm"); }
    if (afeidx != null) { 
      if (num < 0) num = afeidx.length; else if (num != afeidx.length) throw new ArrayLengthException ("putafebarfentrylist", "afeidx"); }
    if (afeidx == null) throw new NullPointerException ("Argument afeidx in putafebarfentrylist is null");
    if (barvaridx == null) throw new NullPointerException ("Argument barvaridx in putafebarfentrylist is null");
    if (numterm == null) throw new NullPointerException ("Argument numterm in putafebarfentrylist is null");
    if (ptrterm == null) throw new NullPointerException ("Argument ptrterm in putafebarfentrylist is null");

    // termidx and termweight share one length, passed on as maxnumnz. The ptrterm and numterm
    // ranges are not bounds-checked here, only passed to the native call.
    long maxnumnz = -1;
    if (termweight != null) { 
      if (maxnumnz < 0) maxnumnz = termweight.length; else if (maxnumnz != termweight.length) throw new ArrayLengthException ("putafebarfentrylist", "termweight"); }
    if (termidx != null) { 
      if (maxnumnz < 0) maxnumnz = termidx.length; else if (maxnumnz != termidx.length) throw new ArrayLengthException ("putafebarfentrylist", "termidx"); }
    if (termidx == null) throw new NullPointerException ("Argument termidx in putafebarfentrylist is null");
    if (termweight == null) throw new NullPointerException ("Argument termweight in putafebarfentrylist is null");

    p_putafebarfentrylist(native_task,num,afeidx,barvaridx,numterm,ptrterm,maxnumnz,termidx,termweight);
  }

  /**
   * Inputs many elements of particular barxj in one row of AFE.
   *
   * @param afeidx Index of the affine expression (row of AFE).
   * @param barvaridx Indices of symmetric matrices.
   * @param numterm Number of (weighted) terms of the expression.
   * @param ptrterm Pointers to the start of the expression for each row of AFE.
   * @param termidx The indices of matrix terms from which the expressions are built up.
   * @param termweight The weights with which matrix terms are multiplied.
   */
  public synchronized void putafebarfrow(long afeidx, // In CE Index of the affine expression (row of AFE).
                                   int[] barvaridx, // In CE Indices of symmetric matrices.
                                   long[] numterm, // In CE Number of (weighted) terms of the expression.
                                   long[] ptrterm, // In CE Pointers to the start of the expression for each row of AFE.
                                   long[] termidx, // In CE The indices of matrix terms from which the expressions are built up.
                                   double[] termweight           // In CE The weights with which matrix terms are multiplied.
                                  ) throws Error
  {
    // This works like putafebarfentrylist, but for one AFE row, so afeidx is a scalar and num
    // counts the matrices. Here num is an int, while the entry-list version uses long.
    int num = -1;
    if (barvaridx != null) { 
      if (num < 0) num = barvaridx.length; else if (num != barvaridx.length) throw new ArrayLengthException ("putafebarfrow", "barvaridx"); }
    if (numterm != null) { 
      if (num < 0) num = numterm.length; else if (num != numterm.length) throw new ArrayLengthException ("putafebarfrow", "numterm"); }
    if (ptrterm != null) { 
      if (num < 0) num = ptrterm.length; else if (num != ptrterm.length) throw new ArrayLengthException ("putafebarfrow", "ptrterm"); }
    if (barvaridx == null) throw new NullPointerException ("Argument barvaridx in putafebarfrow is null");
    if (numterm == null) throw new NullPointerException ("Argument numterm in putafebarfrow is null");
    if (ptrterm == null) throw new NullPointerException ("Argument ptrterm in putafebarfrow is null");

    long maxnumnz = -1;
    if (termweight != null) { 
      if (maxnumnz < 0) maxnumnz = termweight.length; else if (maxnumnz != termweight.length) throw new ArrayLengthException ("putafebarfrow", "termweight"); }
    if (termidx != null) { 
      if (maxnumnz < 0) maxnumnz = termidx.length; else if (maxnumnz != termidx.length) throw new ArrayLengthException ("putafebarfrow", "termidx"); }
    if (termidx == null) throw new NullPointerException ("Argument termidx in putafebarfrow is null");
    if (termweight == null) throw new NullPointerException ("Argument termweight in putafebarfrow is null");

    p_putafebarfrow(native_task,afeidx,num,barvaridx,numterm,ptrterm,maxnumnz,termidx,termweight);
  }

  /**
   * Inputs all nonzero elements of one column of the scalar AFE part.
   *
   * @param j Index of the column of F.
   * @param afeidx Indices of the AFE rows (indices of rows of F).
   * @param val F's values for the rows.
   */
  public synchronized void putafefcol(int j, // In CE Index of the column of F.
                                long[] afeidx, // In CE Indices of the AFE rows (indices of rows of F).
                                double[] val           // In CE F's values for the rows.
                               ) throws Error
  {
    // afeidx and val pair row indices with values for column j. Both are required and must be the
    // same length.
    long nent = -1;
    if (val != null) { 
      if (nent < 0) nent = val.length; else if (nent != val.length) throw new ArrayLengthException ("putafefcol", "val"); }
    if (afeidx != null) { 
      if (nent < 0) nent = afeidx.length; else if (nent != afeidx.length) throw new ArrayLengthException ("putafefcol", "afeidx"); }
    if (afeidx == null) throw new NullPointerException ("Argument afeidx in putafefcol is null");
    if (val == null) throw new NullPointerException ("Argument val in putafefcol is null");

    p_putafefcol(native_task,j,nent,afeidx,val);
  }

  /**
   * Inputs one element of the scalar AFE part.
   *
   * @param afeidx Index of the row in F.
   * @param varidx Index of the column of F.
   * @param value New value of the F entry.
   */
  public synchronized void putafefentry(long afeidx, // In CE Index of the row in F.
                                  int varidx, // In CE Index of the column of F.
                                  double value           // In CE New value of the F entry.
                                 ) throws Error
  {
    p_putafefentry(native_task,afeidx,varidx,value);
  }

}
