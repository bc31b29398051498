package privelix;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;

/**
 * Optimization task class.
 */
public final class Task implements Closeable {
  /**
   * Native handle for this task. Every native call in this class receives it as its first
   * argument.
   */
  long native_task;

  /**
   * Obtains the bound vector of a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param b The vector b; must hold at least as many entries as the constraint has affine expressions.
   */
  public synchronized void getdjcb(long djcidx, double[] b) throws Error {
  // The null check comes before the native count query, so a null argument fails without touching
  // the task.
  if (b == null)
    throw new NullPointerException("Argument b in getdjcb is null");
  long[] _numafe = new long[1];
  // The required size depends on the constraint, so it is read from the task before anything is
  // copied.
  p_getdjcnumafe(native_task,djcidx,_numafe);
  // Only a lower bound is enforced. A longer array is accepted, and its entries past the count are
  // not part of the result.
  if (b != null && b.length < _numafe[0])
    throw new ArrayLengthException("getdjcb","b");
  p_getdjcb(native_task,djcidx,b);
  }

  /**
   * Obtains the list of domain indexes in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param domidxlist List of domain indexes.
   */
  public synchronized void getdjcdomainidxlist(long djcidx, long[] domidxlist) throws Error {
  if (domidxlist == null)
    throw new NullPointerException("Argument domidxlist in getdjcdomainidxlist is null");
  long[] _numdomain = new long[1];
  p_getdjcnumdomain(native_task,djcidx,_numdomain);
  if (domidxlist != null && domidxlist.length < _numdomain[0])
    throw new ArrayLengthException("getdjcdomainidxlist","domidxlist");
  p_getdjcdomainidxlist(native_task,djcidx,domidxlist);
  }

  /**
   * Obtains the name of a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return The name of the disjunctive constraint.
   */
  public synchronized String getdjcname(long djcidx) throws Error {
  int[] _getdjcname_namelen = new int[1];
  p_getdjcnamelen(native_task,djcidx,_getdjcname_namelen);
  // The buffer is one byte longer than the reported name length to leave room for the terminating
  // zero byte. A 5-byte name gets a 6-byte buffer.
  byte[] _getdjcname_nameref = new byte[1+_getdjcname_namelen[0]];
  // The buffer's full length is passed along so the native side knows how many bytes it may write.
  p_getdjcname(native_task,djcidx,_getdjcname_nameref.length,_getdjcname_nameref);
  int _getdjcname_namelen2 = 0;
  // Counts bytes up to the first zero byte, or the whole buffer if none is found. Only that prefix
  // is decoded, so the terminator and any trailing bytes never reach the String.
  for (int i = 0; i < _getdjcname_nameref.length && _getdjcname_nameref[i] != (byte)0; ++i,++_getdjcname_namelen2) ;
  String _getdjcname_namestr = null;
  // UTF-8 is required on every Java platform, so the empty catch is not expected to run. If it
  // did, the method would return null.
  try { _getdjcname_namestr = new String(_getdjcname_nameref,0,_getdjcname_namelen2,"UTF-8"); } catch (UnsupportedEncodingException e) {} 
  return _getdjcname_namestr;
  }

  /**
   * Obtains the length of the name of a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param out_len Returns the length of the name.
   */
  public synchronized void getdjcnamelen(long djcidx, int[] out_len)  throws Error {
  // Single-value outputs must have exactly one element. Both longer and shorter arrays are
  // rejected.
  if (out_len.length != 1)
    throw new ArrayLengthException("getdjcnamelen","len");
  p_getdjcnamelen(native_task,djcidx,out_len);
  }

  /**
   * Obtains the length of the name of a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return The length of the name.
   */
  public synchronized int getdjcnamelen(long djcidx) throws Error {
  // Overload that returns the value directly instead of filling a caller array.
  int[] _out_len = new int[1];
  p_getdjcnamelen(native_task,djcidx,_out_len);
  return _out_len[0];
  }

  /**
   * Obtains the number of affine expressions in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param out_numafe Number of affine expressions.
   */
  public synchronized void getdjcnumafe(long djcidx, long[] out_numafe)  throws Error {
  if (out_numafe.length != 1)
    throw new ArrayLengthException("getdjcnumafe","numafe");
  p_getdjcnumafe(native_task,djcidx,out_numafe);
  }

  /**
   * Obtains the number of affine expressions in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return Number of affine expressions.
   */
  public synchronized long getdjcnumafe(long djcidx) throws Error {
  long[] _out_numafe = new long[1];
  p_getdjcnumafe(native_task,djcidx,_out_numafe);
  return _out_numafe[0];
  }

  /**
   * Obtains the total number of affine expressions in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numafetot Total number of affine expressions.
   */
  public synchronized void getdjcnumafetot(long[] out_numafetot)  throws Error {
  if (out_numafetot.length != 1)
    throw new ArrayLengthException("getdjcnumafetot","numafetot");
  p_getdjcnumafetot(native_task,out_numafetot);
  }

  /**
   * Obtains the total number of affine expressions in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Total number of affine expressions.
   */
  public synchronized long getdjcnumafetot() throws Error {
  long[] _out_numafetot = new long[1];
  p_getdjcnumafetot(native_task,_out_numafetot);
  return _out_numafetot[0];
  }

  /**
   * Obtains the number of domains in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param out_numdomain Number of domains.
   */
  public synchronized void getdjcnumdomain(long djcidx, long[] out_numdomain)  throws Error {
  if (out_numdomain.length != 1)
    throw new ArrayLengthException("getdjcnumdomain","numdomain");
  p_getdjcnumdomain(native_task,djcidx,out_numdomain);
  }

  /**
   * Obtains the number of domains in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return Number of domains.
   */
  public synchronized long getdjcnumdomain(long djcidx) throws Error {
  long[] _out_numdomain = new long[1];
  p_getdjcnumdomain(native_task,djcidx,_out_numdomain);
  return _out_numdomain[0];
  }

  /**
   * Obtains the total number of domains in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numdomaintot Total number of domains.
   */
  public synchronized void getdjcnumdomaintot(long[] out_numdomaintot)  throws Error {
  if (out_numdomaintot.length != 1)
    throw new ArrayLengthException("getdjcnumdomaintot","numdomaintot");
  p_getdjcnumdomaintot(native_task,out_numdomaintot);
  }

  /**
   * Obtains the total number of domains in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Total number of domains.
   */
  public synchronized long getdjcnumdomaintot() throws Error {
  long[] _out_numdomaintot = new long[1];
  p_getdjcnumdomaintot(native_task,_out_numdomaintot);
  return _out_numdomaintot[0];
  }

  /**
   * Obtains the number of terms in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param out_numterm Number of terms.
   */
  public synchronized void getdjcnumterm(long djcidx, long[] out_numterm)  throws Error {
  if (out_numterm.length != 1)
    throw new ArrayLengthException("getdjcnumterm","numterm");
  p_getdjcnumterm(native_task,djcidx,out_numterm);
  }

  /**
   * Obtains the number of terms in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @return Number of terms.
   */
  public synchronized long getdjcnumterm(long djcidx) throws Error {
  long[] _out_numterm = new long[1];
  p_getdjcnumterm(native_task,djcidx,_out_numterm);
  return _out_numterm[0];
  }

  /**
   * Obtains the total number of terms in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numtermtot Total number of terms.
   */
  public synchronized void getdjcnumtermtot(long[] out_numtermtot)  throws Error {
  if (out_numtermtot.length != 1)
    throw new ArrayLengthException("getdjcnumtermtot","numtermtot");
  p_getdjcnumtermtot(native_task,out_numtermtot);
  }

  /**
   * Obtains the total number of terms in all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Total number of terms.
   */
  public synchronized long getdjcnumtermtot() throws Error {
  long[] _out_numtermtot = new long[1];
  p_getdjcnumtermtot(native_task,_out_numtermtot);
  return _out_numtermtot[0];
  }

  /**
   * Obtains full data of all disjunctive constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domidxlist Domain indexes of all constraints.
   * @param afeidxlist Affine expression indexes of all constraints.
   * @param b The vector b of all constraints.
   * @param termsizelist Term sizes of all constraints.
   * @param numterms Number of terms in each constraint.
   */
  public synchronized void getdjcs(long[] domidxlist, long[] afeidxlist, double[] b, long[] termsizelist, long[] numterms)  throws Error {
  // Each output array is checked against its own total, in argument order. The first array that is
  // null or too short stops the call before p_getdjcs runs.
  if (domidxlist == null)
    throw new NullPointerException("Argument domidxlist in getdjcs is null");
  long[] _numdomaintot = new long[1];
  p_getdjcnumdomaintot(native_task,_numdomaintot);
  if (domidxlist != null && domidxlist.length < _numdomaintot[0])
    throw new ArrayLengthException("getdjcs","domidxlist");
  if (afeidxlist == null)
    throw new NullPointerException("Argument afeidxlist in getdjcs is null");
  long[] _numafetot = new long[1];
  p_getdjcnumafetot(native_task,_numafetot);
  if (afeidxlist != null && afeidxlist.length < _numafetot[0])
    throw new ArrayLengthException("getdjcs","afeidxlist");
  if (b == null)
    throw new NullPointerException("Argument b in getdjcs is null");
  // b holds one value per affine expression, so it is sized by the same total as afeidxlist. For
  // example, two constraints with 3 and 4 affine expressions need at least 7 entries in both
  // arrays.
  long[] _numafetot_b = new long[1];
  p_getdjcnumafetot(native_task,_numafetot_b);
  if (b != null && b.length < _numafetot_b[0])
    throw new ArrayLengthException("getdjcs","b");
  if (termsizelist == null)
    throw new NullPointerException("Argument termsizelist in getdjcs is null");
  long[] _numtermtot = new long[1];
  p_getdjcnumtermtot(native_task,_numtermtot);
  if (termsizelist != null && termsizelist.length < _numtermtot[0])
    throw new ArrayLengthException("getdjcs","termsizelist");
  if (numterms == null)
    throw new NullPointerException("Argument numterms in getdjcs is null");
  // numterms holds one entry per disjunctive constraint, so its bound is the constraint count
  // rather than a term total.
  long[] _numdjc = new long[1];
  p_getnumdjc(native_task,_numdjc);
  if (numterms != null && numterms.length < _numdjc[0])
    throw new ArrayLengthException("getdjcs","numterms");
  // Runs only after every array has passed its null and length check.
  p_getdjcs(native_task,domidxlist,afeidxlist,b,termsizelist,numterms);
  }

  /**
   * Obtains the list of term sizes in a disjunctive constraint.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param djcidx Index of the disjunctive constraint.
   * @param termsizelist List of term sizes.
   */
  public synchronized void getdjctermsizelist(long djcidx, long[] termsizelist) throws Error {
  if (termsizelist == null)
    throw new NullPointerException("Argument termsizelist in getdjctermsizelist is null");
  long[] _numterm = new long[1];
  p_getdjcnumterm(native_task,djcidx,_numterm);
  if (termsizelist != null && termsizelist.length < _numterm[0])
    throw new ArrayLengthException("getdjctermsizelist","termsizelist");
  p_getdjctermsizelist(native_task,djcidx,termsizelist);
  }

  /**
   * Obtains the dimension of a domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domidx Domain index.
   * @param out_n Dimension of the domain.
   */
  public synchronized void getdomainn(long domidx, long[] out_n)  throws Error {
  if (out_n.length != 1)
    throw new ArrayLengthException("getdomainn","n");
  p_getdomainn(native_task,domidx,out_n);
  }

  /**
   * Obtains the dimension of a domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domidx Domain index.
   * @return Dimension of the domain.
   */
  public synchronized long getdomainn(long domidx) throws Error {
  long[] _out_n = new long[1];
  p_getdomainn(native_task,domidx,_out_n);
  return _out_n[0];
  }

  /**
   * This function returns the name of the domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @return Returns the name of the domain.
   */
  public synchronized String getdomainname(long domain) throws Error {
  int[] _getdomainname_namelen = new int[1];
  p_getdomainnamelen(native_task,domain,_getdomainname_namelen);
  byte[] _getdomainname_nameref = new byte[1+_getdomainname_namelen[0]];
  p_getdomainname(native_task,domain,_getdomainname_nameref.length,_getdomainname_nameref);
  int _getdomainname_namelen2 = 0;
  for (int i = 0; i < _getdomainname_nameref.length && _getdomainname_nameref[i] != (byte)0; ++i,++_getdomainname_namelen2) ;
  String _getdomainname_namestr = null;
  try { _getdomainname_namestr = new String(_getdomainname_nameref,0,_getdomainname_namelen2,"UTF-8"); } catch (UnsupportedEncodingException e) {} 
  return _getdomainname_namestr;
  }

  /**
   * This function returns the length of the name of a domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @return Returns the length of the name of a domain.
   */
  public synchronized int getdomainnamelen(long domain) throws Error {
  int[] _out_g = new int[1];
  p_getdomainnamelen(native_task,domain,_out_g);
  return _out_g[0];
  }

  /**
   * This function returns the length of the name of a domain.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @param out_g Returns the length of the name of a domain.
   */
  public synchronized void getdomainnamelen(long domain, int[] out_g)  throws Error {
  if (out_g.length != 1)
    throw new ArrayLengthException("getdomainnamelen","len");
  p_getdomainnamelen(native_task,domain,out_g);
  }

  /**
   * Obtains the type of a domain
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @return The type of the domain.
   */
  public synchronized domaintype getdomaintype(long domain) throws Error {
  int[] _out_g = new int[1];
  p_getdomaintype(native_task,domain,_out_g);
  // The raw int is mapped to the enum through fromValue.
  return domaintype.fromValue(_out_g[0]);
  }

  /**
   * Obtains the type of a domain
   * 
   * Failures are reported by throwing Error exceptions.
   * @param domain Domain index.
   * @param out_g The type of the domain.
   */
  public synchronized void getdomaintype(long domain, domaintype[] out_g)  throws Error {
  // The native value arrives as an int in a temporary array and is converted with
  // domaintype.fromValue before it is stored.
  int[] _lout_g = new int[1];
  p_getdomaintype(native_task,domain,_lout_g);
  // Only out_g[0] is written, after the native call has run, so out_g must have at least one
  // element.
  out_g[0] = domaintype.fromValue(_lout_g[0]);
  }

  /**
   * Obtains a double information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichdinf Specifies a double information item.
   * @return The value of the required double information item.
   */
  public synchronized double getdouinf(dinfitem whichdinf) throws Error {
  double[] _out_dvalue = new double[1];
  // The enum is passed to native code as its numeric value from getValue.
  p_getdouinf(native_task,whichdinf.getValue(),_out_dvalue);
  return _out_dvalue[0];
  }

  /**
   * Obtains a double information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichdinf Specifies a double information item.
   * @param out_dvalue The value of the required double information item.
   */
  public synchronized void getdouinf(dinfitem whichdinf, double[] out_dvalue)  throws Error {
  if (out_dvalue.length != 1)
    throw new ArrayLengthException("getdouinf","dvalue");
  p_getdouinf(native_task,whichdinf.getValue(),out_dvalue);
  }

  /**
   * Obtains the value of a double parameter.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param param Which parameter.
   * @return Parameter value.
   */
  public synchronized double getdouparam(dparam param) throws Error {
  double[] _out_parvalue = new double[1];
  p_getdouparam(native_task,param.getValue(),_out_parvalue);
  return _out_parvalue[0];
  }

  /**
   * Obtains the value of a double parameter.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param param Which parameter.
   * @param out_parvalue Parameter value.
   */
  public synchronized void getdouparam(dparam param, double[] out_parvalue)  throws Error {
  if (out_parvalue.length != 1)
    throw new ArrayLengthException("getdouparam","parvalue");
  p_getdouparam(native_task,param.getValue(),out_parvalue);
  }

  /**
  Computes the dual objective value associated with the solution
 
  @param whichsol Specifies a solution.
  @param out_dualobj Objective dual value of the solution.
   */
  public synchronized void getdualobj(soltype whichsol, double[] out_dualobj)  throws Error {
  // Exactly one element is required, because the native call writes a single double.
  if (out_dualobj.length != 1)
    throw new ArrayLengthException("getdualobj","dualobj");
  p_getdualobj(native_task,whichsol.getValue(),out_dualobj);
  }

  /**
  Compute norms of the dual solution.
 
  @param whichsol Specifies a solution.
  @param out_nrmy Norm of the y vector.
  @param out_nrmslc Norm of the slc vector.
  @param out_nrmsuc Norm of the suc vector.
  @param out_nrmslx Norm of the slx vector.
  @param out_nrmsux Norm of the sux vector.
  @param out_nrmsnx Norm of the snx vector.
  @param out_nrmbars Norm of the bars vector.
   */
  public synchronized void getdualsolutionnorms(soltype whichsol, double[] out_nrmy, double[] out_nrmslc, double[] out_nrmsuc, double[] out_nrmslx, double[] out_nrmsux, double[] out_nrmsnx, double[] out_nrmbars)  throws Error {
  // Every norm output is checked to have exactly one element before the native call. The first
  // array that fails stops the call, and nothing is computed.
  if (out_nrmy.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmy");
  if (out_nrmslc.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmslc");
  if (out_nrmsuc.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmsuc");
  if (out_nrmslx.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmslx");
  if (out_nrmsux.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmsux");
  if (out_nrmsnx.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmsnx");
  if (out_nrmbars.length != 1)
    throw new ArrayLengthException("getdualsolutionnorms","nrmbars");
  p_getdualsolutionnorms(native_task,whichsol.getValue(),out_nrmy,out_nrmslc,out_nrmsuc,out_nrmslx,out_nrmsux,out_nrmsnx,out_nrmbars);
  }

  /**
  Evaluates the feasibility of dual solution on affine conic constraints. 
 
  @param whichsol Specifies a solution.
  @param sub Constraint indexes.
  @param out_viol Versatile violation measure.
   */
  public synchronized void getdviolacc(soltype whichsol, long[] sub, double[] out_viol)  throws Error {
  // _num starts at -1 and takes the length of sub. An empty sub gives _num 0, and then any viol
  // array, even an empty one, passes the length check.
  long _num = -1;
  if (sub != null) {
    if (_num < 0) {
      _num = sub.length;
    }
    else if (_num != sub.length) {
      throw new ArrayLengthException("getdviolacc","accidxlist");
    }
  }
  if (sub == null)
    throw new NullPointerException("Argument accidxlist in getdviolacc is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolacc is null");
  // viol needs one entry per requested index. Longer arrays are accepted.
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolacc","viol");
  // The count passed on is sub.length, not viol.length.
  p_getdviolacc(native_task,whichsol.getValue(),_num,sub,out_viol);
  }

  /**
  Evaluates the feasibility of dual solution to semidefinite variable bounds.
 
  @param whichsol Specifies a solution.
  @param sub Indexes of semidefinite variables.
  @param out_viol Violation of the bound.
   */
  public synchronized void getdviolbarvar(soltype whichsol, int[] sub, double[] out_viol)  throws Error {
  // The count is taken from sub.length. viol must have at least that many entries, so an empty sub
  // needs no viol space.
  int _num = -1;
  if (sub != null) {
    if (_num < 0) {
      _num = sub.length;
    }
    else if (_num != sub.length) {
      throw new ArrayLengthException("getdviolbarvar","sub");
    }
  }
  if (sub == null)
    throw new NullPointerException("Argument sub in getdviolbarvar is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolbarvar is null");
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolbarvar","viol");
  p_getdviolbarvar(native_task,whichsol.getValue(),_num,sub,out_viol);
  }

  /**
  Evaluates the feasibility of dual solution to linear constraint bounds.
 
  @param whichsol Specifies a solution.
  @param sub Indexes of constraints.
  @param out_viol Violation of the bound.
   */
  public synchronized void getdviolcon(soltype whichsol, int[] sub, double[] out_viol)  throws Error {
  // The count is taken from sub.length, and viol must be at least that long.
  int _num = -1;
  if (sub != null) {
    if (_num < 0) {
      _num = sub.length;
    }
    else if (_num != sub.length) {
      throw new ArrayLengthException("getdviolcon","sub");
    }
  }
  if (sub == null)
    throw new NullPointerException("Argument sub in getdviolcon is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolcon is null");
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolcon","viol");
  p_getdviolcon(native_task,whichsol.getValue(),_num,sub,out_viol);
  }

  /**
  Evaluates the feasibility of dual solution on conic constraints.
 
  @param whichsol Specifies a solution.
  @param subk Constraint indexes.
  @param out_viol Violation.
   */
  public synchronized void getdviolcones(soltype whichsol, int[] subk, double[] out_viol)  throws Error {
  // The count is taken from subk.length. The exception messages refer to the argument as "sub".
  int _num = -1;
  if (subk != null) {
    if (_num < 0) {
      _num = subk.length;
    }
    else if (_num != subk.length) {
      throw new ArrayLengthException("getdviolcones","sub");
    }
  }
  if (subk == null)
    throw new NullPointerException("Argument sub in getdviolcones is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolcones is null");
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolcones","viol");
  p_getdviolcones(native_task,whichsol.getValue(),_num,subk,out_viol);
  }

  /**
  Evaluates the feasibility of dual solution to variable bounds.
 
  @param whichsol Specifies a solution.
  @param sub Indexes of variables.
  @param out_viol Violation of the bound.
   */
  public synchronized void getdviolvar(soltype whichsol, int[] sub, double[] out_viol)  throws Error {
  // The count is taken from sub.length, and viol must be at least that long.
  int _num = -1;
  if (sub != null) {
    if (_num < 0) {
      _num = sub.length;
    }
    else if (_num != sub.length) {
      throw new ArrayLengthException("getdviolvar","sub");
    }
  }
  if (sub == null)
    throw new NullPointerException("Argument sub in getdviolvar is null");
  if (out_viol == null)
    throw new NullPointerException("Argument viol in getdviolvar is null");
  if (out_viol != null && out_viol.length < _num) 
    throw new ArrayLengthException("getdviolvar","viol");
  p_getdviolvar(native_task,whichsol.getValue(),_num,sub,out_viol);
  }

  /**
   * Obtain infeasible subproblem
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichsol Gives the type of the requested solution.
   * @return A new task containing the infeasible subproblem.
   */
  public synchronized Task getinfeasiblesubproblem(soltype whichsol) throws Error {
  // Starts at 0 and is filled by the native call with the handle of the new task.
  long[] _out_inftask = { 0 };
  p_getinfeasiblesubproblem(native_task,whichsol.getValue(),_out_inftask);
  // The handle is wrapped in a separate Task object. That object implements Closeable, so the
  // caller is responsible for closing it, independently of this task.
  return new Task(_out_inftask[0]);
  }

  /**
   * Obtain infeasible subproblem
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichsol Gives the type of the requested solution.
   * @param out_inftask A new task containing the infeasible subproblem.
   */
  public synchronized void getinfeasiblesubproblem(soltype whichsol, Task[] out_inftask)  throws Error {
  long[] _lout_inftask = { 0 };
  p_getinfeasiblesubproblem(native_task,whichsol.getValue(),_lout_inftask);
  // Stores the new Task in out_inftask[0]. The array must have at least one element, and only
  // index 0 is written.
  out_inftask[0] = new Task(_lout_inftask[0]);
  }

  /**
   * Obtains the index of an information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param itemtype Type of the information item.
   * @param infitemname Name of the information item.
   * @param out_infitemnum The item index.
   */
  public synchronized void getinfindex(inftype itemtype, String infitemname, int[] out_infitemnum)  throws Error {
  if (out_infitemnum.length != 1)
    throw new ArrayLengthException("getinfindex","infindex");
  p_getinfindex(native_task,itemtype.getValue(),infitemname,out_infitemnum);
  }

  /**
   * Obtain maximum length of information item names.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param itemtype Type of the information item.
   * @param out_infmax The maximum length of information item names.
   */
  public synchronized void getinfmax(inftype itemtype, int[] out_infmax)  throws Error {
  // When out_infmax is not null, it must hold at least 1024 entries. A null array skips this check
  // and goes straight to the native call.
  if ( (out_infmax != null) && (out_infmax.length < 1024) )
      throw new ArrayLengthException("getinfmax","infmax");
  p_getinfmax(native_task,itemtype.getValue(),out_infmax);
  }

  /**
   * Obtains the name of an information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param itemtype Type of the information item.
   * @param infitem Index of the information item.
   * @param buf_infitemname The item name.
   */
  public synchronized void getinfname(inftype itemtype, int infitem, StringBuffer buf_infitemname) throws Error {
  // The name is read into a fixed 1024-byte buffer rather than one sized by a length query.
  byte[] _infitemname_nameref = new byte[1024];
  p_getinfname(native_task,itemtype.getValue(),infitem,_infitemname_nameref);
  int _infitemname_namelen2 = 0;
  for (int i = 0; i < _infitemname_nameref.length && _infitemname_nameref[i] != (byte)0; ++i,++_infitemname_namelen2) ;
  String _infitemname_namestr = null;
  try { _infitemname_namestr = new String(_infitemname_nameref,0,_infitemname_namelen2,"UTF-8"); } catch (UnsupportedEncodingException e) {} 
  // The name is appended, so any earlier contents of buf_infitemname are kept ahead of it.
  buf_infitemname.append(_infitemname_namestr);
  }

  /**
   * Obtains an integer information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichiinf Specifies an integer information item.
   * @return The value of the requested integer information item.
   */
  public synchronized int getintinf(iinfitem whichiinf) throws Error {
  int[] _out_ivalue = new int[1];

  p_getintinf(native_task,whichiinf.getValue(),_out_ivalue);

  return _out_ivalue[0];
  }

  /**
   * Obtains an integer information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichiinf Specifies an integer information item.
   * @param out_ivalue The value of the requested integer information item.
   */
  public synchronized void getintinf(iinfitem whichiinf, int[] out_ivalue)  throws Error {

  if (out_ivalue.length != 1)
    throw new ArrayLengthException("getintinf","ivalue");

  p_getintinf(native_task,whichiinf.getValue(),out_ivalue);
  }

  /**
   * Obtains the value of an integer parameter.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param param Which parameter.
   * @return Parameter value.
   */
  public synchronized int getintparam(iparam param) throws Error {
  int[] _out_parvalue = new int[1];

  p_getintparam(native_task,param.getValue(),_out_parvalue);

  return _out_parvalue[0];
  }

  /**
   * Obtains the value of an integer parameter.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param param Which parameter.
   * @param out_parvalue Parameter value.
   */
  public synchronized void getintparam(iparam param, int[] out_parvalue)  throws Error {

  if (out_parvalue.length != 1)
    throw new ArrayLengthException("getintparam","parvalue");

  p_getintparam(native_task,param.getValue(),out_parvalue);
  }

  /**
   * Obtains the length of one semidefinite variable.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param j The index of the semidefinite variable.
   * @return The dimension of the j'th semidefinite variable.
   */
  public synchronized long getlenbarvarj(int j) throws Error {
  long[] _out_lenbarvarj = new long[1];

  p_getlenbarvarj(native_task,j,_out_lenbarvarj);

  return _out_lenbarvarj[0];
  }

  /**
   * Obtains the length of one semidefinite variable.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param j The index of the semidefinite variable.
   * @param out_lenbarvarj The dimension of the j'th semidefinite variable.
   */
  public synchronized void getlenbarvarj(int j, long[] out_lenbarvarj)  throws Error {

  if (out_lenbarvarj.length != 1)
    throw new ArrayLengthException("getlenbarvarj","lenbarvarj");

  p_getlenbarvarj(native_task,j,out_lenbarvarj);
  }

  /**
   * Obtains a long integer information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichliinf Specifies a long information item.
   * @return The value of the requested integer information item.
   */
  public synchronized long getlintinf(liinfitem whichliinf) throws Error {
  long[] _out_ivalue = new long[1];

  p_getlintinf(native_task,whichliinf.getValue(),_out_ivalue);

  return _out_ivalue[0];
  }

  /**
   * Obtains a long integer information item.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param whichliinf Specifies a long information item.
   * @param out_ivalue The value of the requested integer information item.
   */
  public synchronized void getlintinf(liinfitem whichliinf, long[] out_ivalue)  throws Error {

  if (out_ivalue.length != 1)
    throw new ArrayLengthException("getlintinf","ivalue");

  p_getlintinf(native_task,whichliinf.getValue(),out_ivalue);
  }

  /**
   * Obtains the number of preallocated nonzeros in the linear part of A.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Number of preallocated nonzero entries in A.
   */
  public synchronized long getmaxnumanz() throws Error {
  long[] _out_maxnumanz = new long[1];

  // Uses the 64-bit native variant, so the count is returned as a long.
  p_getmaxnumanz64(native_task,_out_maxnumanz);

  return _out_maxnumanz[0];
  }

  /**
   * Obtains the number of preallocated nonzeros in the linear part of A.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumanz Number of preallocated nonzero entries in A.
   */
  public synchronized void getmaxnumanz(long[] out_maxnumanz)  throws Error {

  if (out_maxnumanz.length != 1)
    throw new ArrayLengthException("getmaxnumanz","maxnumanz");

  p_getmaxnumanz64(native_task,out_maxnumanz);
  }

  /**
   * Obtains the number of preallocated symmetric matrix variables.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Maximum number of symmetric matrix variables for which space is currently preallocated.
   */
  public synchronized int getmaxnumbarvar() throws Error {
  int[] _out_maxnumbarvar = new int[1];

  p_getmaxnumbarvar(native_task,_out_maxnumbarvar);

  return _out_maxnumbarvar[0];
  }

  /**
   * Obtains the number of preallocated symmetric matrix variables.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumbarvar Maximum number of symmetric matrix variables for which space is currently preallocated.
   */
  public synchronized void getmaxnumbarvar(int[] out_maxnumbarvar)  throws Error {

  if (out_maxnumbarvar.length != 1)
    throw new ArrayLengthException("getmaxnumbarvar","maxnumbarvar");

  p_getmaxnumbarvar(native_task,out_maxnumbarvar);
  }

  /**
   * Obtains the number of preallocated constraints in the optimization task.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumcon Number of preallocated constraints in the optimization task.
   */
  public synchronized void getmaxnumcon(int[] out_maxnumcon)  throws Error {

  if (out_maxnumcon.length != 1)
    throw new ArrayLengthException("getmaxnumcon","maxnumcon");

  p_getmaxnumcon(native_task,out_maxnumcon);
  }

  /**
   * Obtains the number of preallocated conic constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumcone Number of preallocated conic constraints in the optimization task.
   */
  public synchronized void getmaxnumcone(int[] out_maxnumcone)  throws Error {

  if (out_maxnumcone.length != 1)
    throw new ArrayLengthException("getmaxnumcone","maxnumcone");

  p_getmaxnumcone(native_task,out_maxnumcone);
  }

  /**
   * Obtains the number of preallocated nonzeros for Hessians and quadratic coefficient matrices.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumqnz Number of preallocated nonzero entries in quadratic terms.
   */
  public synchronized void getmaxnumqnz(long[] out_maxnumqnz)  throws Error {

  if (out_maxnumqnz.length != 1)
    throw new ArrayLengthException("getmaxnumqnz","maxnumqnz");

  // Also uses the 64-bit native variant, matching the long[] output.
  p_getmaxnumqnz64(native_task,out_maxnumqnz);
  }

  /**
   * Obtains the maximum number variables allowed.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_maxnumvar Number of preallocated variables in the optimization task.
   */
  public synchronized void getmaxnumvar(int[] out_maxnumvar)  throws Error {

  if (out_maxnumvar.length != 1)
    throw new ArrayLengthException("getmaxnumvar","maxnumvar");

  p_getmaxnumvar(native_task,out_maxnumvar);
  }

  /**
   * Obtains information about the amount of memory used by a task.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_meminuse Current amount of memory used by the task.
   * @param out_maxmemuse Maximum amount of memory used by the task until now.
   */
  public synchronized void getmemusage(long[] out_meminuse, long[] out_maxmemuse)  throws Error {

  if (out_meminuse.length != 1)
    throw new ArrayLengthException("getmemusage","meminuse");

  if (out_maxmemuse.length != 1)
    throw new ArrayLengthException("getmemusage","maxmemuse");

  // Both outputs are filled by one native call. The second value is the peak memory use so far,
  // which is at least the first.
  p_getmemusagetask(native_task,out_meminuse,out_maxmemuse);
  }

  /**
   * Get the number of threads to be used when running the mixed-integer optimizer.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Number of threads to be used.
   */
  public synchronized int getmionumthreads() throws Error {
  int[] _out_numthreads = new int[1];

  p_getmionumthreads(native_task,_out_numthreads);

  return _out_numthreads[0];
  }

  /**
   * Get the number of threads to be used when running the mixed-integer optimizer.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numthreads Number of threads to be used.
   */
  public synchronized void getmionumthreads(int[] out_numthreads)  throws Error {

  if (out_numthreads.length != 1)
    throw new ArrayLengthException("getmionumthreads","numthreads");

  p_getmionumthreads(native_task,out_numthreads);
  }

  /**
   * Obtains the number of affine conic constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Number of affine conic constraints.
   */
  public synchronized long getnumacc() throws Error {
  long[] _out_num = new long[1];

  p_getnumacc(native_task,_out_num);

  return _out_num[0];
  }

  /**
   * Obtains the number of affine conic constraints.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_num Number of affine conic constraints.
   */
  public synchronized void getnumacc(long[] out_num)  throws Error {

  if (out_num.length != 1)
    throw new ArrayLengthException("getnumacc","num");

  p_getnumacc(native_task,out_num);
  }

  /**
   * Obtains the number of affine expressions in the affine expression storage.
   * 
   * Failures are reported by throwing Error exceptions.
   * @return Number of affine expressions in the storage.
   */
  public synchronized long getnumafe() throws Error {
  long[] _out_numafe = new long[1];

  p_getnumafe(native_task,_out_numafe);

  return _out_numafe[0];
  }

  /**
   * Obtains the number of affine expressions in the affine expression storage.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numafe Number of affine expressions in the storage.
   */
  public synchronized void getnumafe(long[] out_numafe)  throws Error {

  if (out_numafe.length != 1)
    throw new ArrayLengthException("getnumafe","numafe");

  p_getnumafe(native_task,out_numafe);
  }

  /**
   * Obtains the number of non-zeros in A.
   * 
   * Failures are reported by throwing Error exceptions.
   * @param out_numanz Number of non-zero elements in A.
   */
  public synchronized void getnumanz(int[] out_numanz)  throws Error {

  if (out_numanz.length != 1)
    throw new ArrayLengthException("getnumanz","numanz");

  // Writes into an int[], so this count is read through the 32-bit native call.
  p_getnumanz(native_task,out_numanz);
  }

}
