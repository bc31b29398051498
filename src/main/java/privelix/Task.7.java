package privelix;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;

public final class Task implements Closeable {
  long native_task;

  /**
   * Obtains the number of non-zero entries in $A$.
   */
  public synchronized int getnumanz() throws Error {
    int[] numanz = new int[1];
    p_getnumanz(native_task, numanz);
    return numanz[0];
  }

  /**
   * Obtains the number of non-zero entries in $A$.
   * @param numanz The number of non-zero elements in $A$.
   */
  public synchronized void getnumanz64(long[] numanz) throws Error {
    if (numanz.length != 1) throw new ArrayLengthException("getnumanz64","numanz");
    p_getnumanz64(native_task,numanz);
  }

  /**
   * Obtains the number of non-zero entries in $A$.
   */
  public synchronized long getnumanz64() throws Error {
    long[] numanz = new long[1];
    p_getnumanz64(native_task, numanz);
    return numanz[0];
  }

  /**
   * Obtains the number of structural non-zeros in block diagonal matrices appearing in linear matrix inequalities.
   * @param num Number of triplets.
   */
  public synchronized void getnumbarablocktriplets(long[] num) throws Error {
    if (num.length != 1) throw new ArrayLengthException("getnumbarablocktriplets","num");
    p_getnumbarablocktriplets(native_task,num);
  }

  /**
   * Obtains the number of structural non-zeros in block diagonal matrices appearing in linear matrix inequalities.
   */
  public synchronized long getnumbarablocktriplets() throws Error {
    long[] num = new long[1];
    p_getnumbarablocktriplets(native_task, num);
    return num[0];
  }

  /**
   * Obtains the number of non-zero elements in barA.
   * @param nz Number of non-zeros in barA.
   */
  public synchronized void getnumbaranz(long[] nz) throws Error {
    if (nz.length != 1) throw new ArrayLengthException("getnumbaranz","nz");
    p_getnumbaranz(native_task,nz);
  }

  /**
   * Obtains the number of non-zero elements in barA.
   */
  public synchronized long getnumbaranz() throws Error {
    long[] nz = new long[1];
    p_getnumbaranz(native_task, nz);
    return nz[0];
  }

  /**
   * Obtains the number of structural non-zeros in block diagonal matrices appearing in the coefficient matrix barC.
   * @param num The number of symmetric matrix block triplets.
   */
  public synchronized void getnumbarcblocktriplets(long[] num) throws Error {
    if (num.length != 1) throw new ArrayLengthException("getnumbarcblocktriplets","num");
    p_getnumbarcblocktriplets(native_task,num);
  }

  /**
   * Obtains the number of structural non-zeros in block diagonal matrices appearing in the coefficient matrix barC.
   */
  public synchronized long getnumbarcblocktriplets() throws Error {
    long[] num = new long[1];
    p_getnumbarcblocktriplets(native_task, num);
    return num[0];
  }

  /**
   * Obtains the number of non-zero elements in barC.
   * @param nz The number of non-zeros in barC.
   */
  public synchronized void getnumbarcnz(long[] nz) throws Error {
    if (nz.length != 1) throw new ArrayLengthException("getnumbarcnz","nz");
    p_getnumbarcnz(native_task,nz);
  }

  /**
   * Obtains the number of non-zero elements in barC.
   */
  public synchronized long getnumbarcnz() throws Error {
    long[] nz = new long[1];
    p_getnumbarcnz(native_task, nz);
    return nz[0];
  }

  /**
   * Obtains the number of semidefinite variables.
   * @param numbarvar Number of semidefinite variables in the problem.
   */
  public synchronized void getnumbarvar(int[] numbarvar) throws Error {
    if (numbarvar.length != 1) throw new ArrayLengthException("getnumbarvar","numbarvar");
    p_getnumbarvar(native_task,numbarvar);
  }

  /**
   * Obtains the number of semidefinite variables.
   */
  public synchronized int getnumbarvar() throws Error {
    int[] numbarvar = new int[1];
    p_getnumbarvar(native_task, numbarvar);
    return numbarvar[0];
  }

  /**
   * Obtains the number of constraints.
   * @param numcon Number of constraints.
   */
  public synchronized void getnumcon(int[] numcon) throws Error {
    if (numcon.length != 1) throw new ArrayLengthException("getnumcon","numcon");
    p_getnumcon(native_task,numcon);
  }

  /**
   * Obtains the number of constraints.
   */
  public synchronized int getnumcon() throws Error {
    int[] numcon = new int[1];
    p_getnumcon(native_task, numcon);
    return numcon[0];
  }

  /**
   * Obtains the number of cones.
   * @param numcone Number of conic constraints in the task.
   */
  public synchronized void getnumcone(int[] numcone) throws Error {
    if (numcone.length != 1) throw new ArrayLengthException("getnumcone","numcone");
    p_getnumcone(native_task,numcone);
  }

  /**
   * Obtains the number of cones.
   */
  public synchronized int getnumcone() throws Error {
    int[] numcone = new int[1];
    p_getnumcone(native_task, numcone);
    return numcone[0];
  }

  /**
   * Obtains the number of members in a cone.
   * @param k The index of the cone.
   * @param nummem Number of members in the cone.
   */
  public synchronized void getnumconemem(int k, int[] nummem) throws Error {
    if (nummem.length != 1) throw new ArrayLengthException("getnumconemem","nummem");
    p_getnumconemem(native_task,k,nummem);
  }

  /**
   * Obtain the number of DJCs in the task.
   * @param num Number of DJCs.
   */
  public synchronized void getnumdjc(long[] num) throws Error {
    if (num.length != 1) throw new ArrayLengthException("getnumdjc","num");
    p_getnumdjc(native_task,num);
  }

  /**
   * Obtain the number of DJCs in the task.
   */
  public synchronized long getnumdjc() throws Error {
    long[] num = new long[1];
    p_getnumdjc(native_task, num);
    return num[0];
  }

  /**
   * Obtains the number of domains.
   * @param numdomain Number of conic domains in the task.
   */
  public synchronized void getnumdomain(long[] numdomain) throws Error {
    if (numdomain.length != 1) throw new ArrayLengthException("getnumdomain","numdomain");
    p_getnumdomain(native_task,numdomain);
  }

  /**
   * Obtains the number of domains.
   */
  public synchronized long getnumdomain() throws Error {
    long[] numdomain = new long[1];
    p_getnumdomain(native_task, numdomain);
    return numdomain[0];
  }

  /**
   * Obtains the number of integer-constrained variables.
   * @param numintvar Number of integer variables.
   */
  public synchronized void getnumintvar(int[] numintvar) throws Error {
    if (numintvar.length != 1) throw new ArrayLengthException("getnumintvar","numintvar");
    p_getnumintvar(native_task,numintvar);
  }

  /**
   * Obtains the number of integer-constrained variables.
   */
  public synchronized int getnumintvar() throws Error {
    int[] numintvar = new int[1];
    p_getnumintvar(native_task, numintvar);
    return numintvar[0];
  }

  /**
   * Obtains the number of parameters of a given type.
   * @param whichparam Parameter type.
   * @param numparam Returns the number of parameters of the requested type.
   */
  public synchronized void getnumparam(parametertype whichparam, int[] numparam) throws Error {
    if (numparam.length != 1) throw new ArrayLengthException("getnumparam","numparam");
    p_getnumparam(native_task,whichparam.getValue(),numparam);
  }

  /**
   * Obtains the number of non-zero quadratic terms in a constraint.
   * @param i The index of the constraint for which the solution information is requested.
   * @param numqcnz Number of quadratic terms.
   */
  public synchronized void getnumqconknz(int i, long[] numqcnz) throws Error {
    if (numqcnz.length != 1) throw new ArrayLengthException("getnumqconknz","numqcnz");
    p_getnumqconknz64(native_task,i,numqcnz);
  }

  /**
   * Obtains the number of non-zero quadratic terms in a constraint.
   * @param i The index of the constraint for which the solution information is requested.
   */
  public synchronized long getnumqconknz(int i) throws Error {
    long[] numqcnz = new long[1];
    p_getnumqconknz64(native_task, i, numqcnz);
    return numqcnz[0];
  }

  /**
   * Obtains the number non-zeros in $Q^o$ for the objective.
   * @param numqonz Number of non-zero elements in $Q^o$ for the objective.
   */
  public synchronized void getnumqobjnz(long[] numqonz) throws Error {
    if (numqonz.length != 1) throw new ArrayLengthException("getnumqobjnz","numqonz");
    p_getnumqobjnz64(native_task,numqonz);
  }

  /**
   * Obtains the number non-zeros in $Q^o$ for the objective.
   */
  public synchronized long getnumqobjnz() throws Error {
    long[] numqonz = new long[1];
    p_getnumqobjnz64(native_task, numqonz);
    return numqonz[0];
  }

  /**
   * Obtain the number of symmetric positive semidefinite matrices appearing in the problem.
   * @param num The number of symmetric matrices.
   */
  public synchronized void getnumsymmat(long[] num) throws Error {
    if (num.length != 1) throw new ArrayLengthException("getnumsymmat","num");
    p_getnumsymmat(native_task,num);
  }

  /**
   * Obtains the number of variables.
   * @param numvar Number of variables in the task.
   */
  public synchronized void getnumvar(int[] numvar) throws Error {
    if (numvar.length != 1) throw new ArrayLengthException("getnumvar","numvar");
    p_getnumvar(native_task,numvar);
  }

  /**
   * Obtains the number of variables.
   */
  public synchronized int getnumvar() throws Error {
    int[] numvar = new int[1];
    p_getnumvar(native_task, numvar);
    return numvar[0];
  }

  /**
   * Obtains the name of the objective.
   */
  public synchronized String getobjname() throws Error {
    // The name length from the native side excludes a terminator, so the buffer gets one extra
    // byte; a name of length 5 needs a 6-byte buffer.
    int[] len = new int[1]; p_getobjnamelen(native_task,len);
    byte[] buf = new byte[len[0]+1];
    p_getobjname(native_task,buf.length,buf);
    // Scan up to the first zero byte so only the name itself is decoded; if no zero byte is found
    // the whole buffer is used.
    int i = 0; while (i < buf.length && buf[i] != 0) ++i;
    String val = null;
    // UTF-8 is always supported by the Java platform, so the catch that leaves the result null is
    // not reached in practice.
    try { val = new String(buf,0,i,"UTF-8"); }
    catch (UnsupportedEncodingException e) { val = null; }
    return val;
  }

  /**
   * Obtains the length of a the name of the objective.
   * @param len Returns the length of requested the name.
   */
  public synchronized void getobjnamelen(int[] len) throws Error {
    if (len.length != 1) throw new ArrayLengthException("getobjnamelen","len");
    p_getobjnamelen(native_task,len);
  }

  /**
   * Obtains the length of a the name of the objective.
   */
  public synchronized int getobjnamelen() throws Error {
    int[] len = new int[1];
    p_getobjnamelen(native_task, len);
    return len[0];
  }

  /**
   * Gets the objective sense.
   * @param sense The returned objective sense.
   */
  public synchronized void getobjsense(objsense[] sense) throws Error {
    int[] val = new int[1];
    p_getobjsense(native_task,val);
    sense[0] = objsense.fromValue(val[0]);
  }

  /**
   * Gets the objective sense.
   */
  public synchronized objsense getobjsense() throws Error {
    int[] val = new int[1];
    p_getobjsense(native_task, val);
    return objsense.fromValue(val[0]);
  }

  /**
   * Obtains the maximum value for a parameter.
   * @param whichparam Which parameter.
   * @param parammax Maximum value for the parameter.
   */
  public synchronized void getparammax(parametertype whichparam, int[] parammax) throws Error {
    if (parammax.length != 1) throw new ArrayLengthException("getparammax","parammax");
    p_getparammax(native_task,whichparam.getValue(),parammax);
  }

  /**
   * Obtains the name of a parameter.
   * @param whichparam Which parameter.
   * @param param Returns the parameter name.
   */
  public synchronized void getparamname(parametertype whichparam, int iparam, StringBuffer param) throws Error {
    // The parameter name is read into a fixed 1024-byte buffer rather than one sized by a length
    // query.
    byte[] buf = new byte[1024];
    p_getparamname(native_task,whichparam.getValue(),iparam,buf);
    // Decode only the bytes before the first zero byte; without this the trailing zero padding
    // would end up in the appended name.
    int i = 0; while (i < buf.length && buf[i] != 0) ++i;
    String val = null;
    try { val = new String(buf,0,i,"UTF-8"); }
    catch (UnsupportedEncodingException e) { val = null; }
    // The decoded name is appended to what the caller's buffer already holds; the buffer is not
    // cleared first.
    param.append(val);
  }

  /**
   * Obtains the $\alpha$ parameters of a given power cone domain.
   * @param domidx A domain index.
   * @param alpha The alpha values defining the domain. This should be pre-allocated by the user. The length can be obtained using getpowerdomaininfo.
   */
  public synchronized void getpowerdomainalpha(long domidx, double[] alpha) throws Error {
    if (alpha == null) {
      throw new NullPointerException("Argument alpha in getpowerdomainalpha is null");
    }
    {
      // The power domain info is queried to size-check alpha; nleft is the required length, and n
      // is fetched only because the native call fills both.
      long[] n = new long[1];
      long[] nleft = new long[1];
      p_getpowerdomaininfo(native_task,domidx,n,nleft);
      // alpha may be longer than nleft but never shorter; with nleft 3, an array of length 2 is
      // rejected before the native call writes into it.
      if (alpha != null && alpha.length < nleft[0]) {
        throw new ArrayLengthException("getpowerdomainalpha","alpha");
      }
    }
    p_getpowerdomainalpha(native_task,domidx,alpha);
  }

  /**
   * Obtains information about a conic domain.
   * @param domidx A domain index.
   * @param n The dimension of the domain.
   * @param nleft The dimension of the left-hand side expression.
   */
  public synchronized void getpowerdomaininfo(long domidx, long[] n, long[] nleft) throws Error {
    if (n.length != 1) throw new ArrayLengthException("getpowerdomaininfo","n");
    if (nleft.length != 1) throw new ArrayLengthException("getpowerdomaininfo","nleft");
    p_getpowerdomaininfo(native_task,domidx,n,nleft);
  }

  /**
   * Obtains the primal objective value.
   * @param whichsol Which solution.
   * @param primalobj Objective value corresponding to the primal solution.
   */
  public synchronized void getprimalobj(soltype whichsol, double[] primalobj) throws Error {
    if (primalobj.length != 1) throw new ArrayLengthException("getprimalobj","primalobj");
    p_getprimalobj(native_task,whichsol.getValue(),primalobj);
  }

  /**
   * Obtains the primal objective value.
   * @param whichsol Which solution.
   */
  public synchronized double getprimalobj(soltype whichsol) throws Error {
    double[] primalobj = new double[1];
    p_getprimalobj(native_task, whichsol.getValue(), primalobj);
    return primalobj[0];
  }

  /**
   * Compute norms of the primal solution to ease separation and identification of a solution.
   * @param whichsol Which solution.
   * @param nrmxc The maximum norm of constraint solution `xc`.
   * @param nrmxx The maximum norm of variable solution `xx`.
   * @param nrmbarx The maximum norm of symmetric matrix variable solution `barx`.
   */
  public synchronized void getprimalsolutionnorms(soltype whichsol, double[] nrmxc, double[] nrmxx, double[] nrmbarx) throws Error {
    if (nrmxc.length != 1) throw new ArrayLengthException("getprimalsolutionnorms","nrmxc");
    if (nrmxx.length != 1) throw new ArrayLengthException("getprimalsolutionnorms","nrmxx");
    if (nrmbarx.length != 1) throw new ArrayLengthException("getprimalsolutionnorms","nrmbarx");
    p_getprimalsolutionnorms(native_task,whichsol.getValue(),nrmxc,nrmxx,nrmbarx);
  }

  /**
   * Obtains the problem type.
   * @param probtype Problem type.
   */
  public synchronized void getprobtype(problemtype[] probtype) throws Error {
    int[] val = new int[1];
    p_getprobtype(native_task,val);
    probtype[0] = problemtype.fromValue(val[0]);
  }

  /**
   * Obtains the problem type.
   */
  public synchronized problemtype getprobtype() throws Error {
    int[] val = new int[1];
    p_getprobtype(native_task, val);
    return problemtype.fromValue(val[0]);
  }

  /**
   * Obtains the status of the solution.
   * @param whichsol Which solution.
   * @param prostas Problem status.
   */
  public synchronized void getprosta(soltype whichsol, prosta[] prostas) throws Error {
    int[] val = new int[1];
    p_getprosta(native_task,whichsol.getValue(),val);
    prostas[0] = prosta.fromValue(val[0]);
  }

  /**
   * Obtains the status of the solution.
   * @param whichsol Which solution.
   */
  public synchronized prosta getprosta(soltype whichsol) throws Error {
    int[] val = new int[1];
    p_getprosta(native_task, whichsol.getValue(), val);
    return prosta.fromValue(val[0]);
  }

  /**
   * For an affine conic constraint (ACC) this function returns reorganized solution information.
   * @param whichsol      Which solution.   
   * @param accidxlist    List of indexes of ACCs.      
   * @param viol          Violation in the ACCs.
   */
  public synchronized void getpviolacc(soltype whichsol, long[] accidxlist, double[] viol) throws Error {
    // The count starts at -1 and is taken from the index list, which fixes how many violations the
    // native call writes.
    long num_ = -1;
    if (accidxlist != null) {
      if (num_ < 0) num_ = accidxlist.length;
      else if (num_ != accidxlist.length) {
        throw new ArrayLengthException("getpviolacc","accidxlist");
      }
    }
    // The null check comes after the length step; that step skips a null list, so a null list
    // still reaches this exception.
    if (accidxlist == null) {
      throw new NullPointerException("Argument accidxlist in getpviolacc is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolacc is null");
    }
    // viol must hold at least one entry per listed index; with 4 indexes, a viol of length 3 is
    // rejected.
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolacc","viol");
    p_getpviolacc(native_task,whichsol.getValue(),num_,accidxlist,viol);
  }

  /**
   * Obtains violation in the bounds on semidefinite variable, reorganized by variable index.
   * @param whichsol      Which solution.   
   * @param sub           Index of variables.      
   * @param viol          Violation in  bounds    .
   */
  public synchronized void getpviolbarvar(soltype whichsol, int[] sub, double[] viol) throws Error {
    // Same pattern as getpviolacc, but with int indexes and an int count: the count comes from sub
    // and viol must be at least that long.
    int num_ = -1;
    if (sub != null) {
      if (num_ < 0) num_ = sub.length;
      else if (num_ != sub.length) {
        throw new ArrayLengthException("getpviolbarvar","sub");
      }
    }
    if (sub == null) {
      throw new NullPointerException("Argument sub in getpviolbarvar is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolbarvar is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolbarvar","viol");
    p_getpviolbarvar(native_task,whichsol.getValue(),num_,sub,viol);
  }

  /**
   * Obtains violation in the bounds of a set of linear constraints, in the order the constraints were listed, i.e. out of range constraint indexes are ignored.
   * @param whichsol      Which solution.   
   * @param sub           Index of constraints.      
   * @param viol          Violation in  bounds.     
   */
  public synchronized void getpviolcon(soltype whichsol, int[] sub, double[] viol) throws Error {
    // The count comes from sub; viol needs at least sub.length entries, one for each listed
    // constraint.
    int num_ = -1;
    if (sub != null) {
      if (num_ < 0) num_ = sub.length;
      else if (num_ != sub.length) {
        throw new ArrayLengthException("getpviolcon","sub");
      }
    }
    if (sub == null) {
      throw new NullPointerException("Argument sub in getpviolcon is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolcon is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolcon","viol");
    p_getpviolcon(native_task,whichsol.getValue(),num_,sub,viol);
  }

  /**
   * Obtains violation in the cones, the vector is packed as the cones.
   * @param whichsol      Which solution.   
   * @param sub           Index of cones.      
   * @param viol          Violation in the cones.
   */
  public synchronized void getpviolcones(soltype whichsol, int[] sub, double[] viol) throws Error {
    // The count comes from sub; viol needs at least sub.length entries, one for each listed cone.
    int num_ = -1;
    if (sub != null) {
      if (num_ < 0) num_ = sub.length;
      else if (num_ != sub.length) {
        throw new ArrayLengthException("getpviolcones","sub");
      }
    }
    if (sub == null) {
      throw new NullPointerException("Argument sub in getpviolcones is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolcones is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolcones","viol");
    p_getpviolcones(native_task,whichsol.getValue(),num_,sub,viol);
  }

  /**
   * For a DJC this function returns reorganized solution information
   * @param whichsol      Which solution.   
   * @param djcidxlist    List of indexes of DJCs.      
   * @param viol          Violation in the DJCs.
   */
  public synchronized void getpvioldjc(soltype whichsol, long[] djcidxlist, double[] viol) throws Error {
    // Same as getpviolacc, but for DJC indexes: the count comes from djcidxlist and viol must be
    // at least that long.
    long num_ = -1;
    if (djcidxlist != null) {
      if (num_ < 0) num_ = djcidxlist.length;
      else if (num_ != djcidxlist.length) {
        throw new ArrayLengthException("getpvioldjc","djcidxlist");
      }
    }
    if (djcidxlist == null) {
      throw new NullPointerException("Argument djcidxlist in getpvioldjc is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpvioldjc is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpvioldjc","viol");
    p_getpvioldjc(native_task,whichsol.getValue(),num_,djcidxlist,viol);
  }

  /**
   * Obtains violation in the bounds on scalar variables.
   * @param whichsol      Which solution.   
   * @param sub           Index of variables.      
   * @param viol          Violation in  bounds.     
   */
  public synchronized void getpviolvar(soltype whichsol, int[] sub, double[] viol) throws Error {
    // The count comes from sub; viol needs at least sub.length entries, one for each listed
    // variable.
    int num_ = -1;
    if (sub != null) {
      if (num_ < 0) num_ = sub.length;
      else if (num_ != sub.length) {
        throw new ArrayLengthException("getpviolvar","sub");
      }
    }
    if (sub == null) {
      throw new NullPointerException("Argument sub in getpviolvar is null");
    }
    if (viol == null) {
      throw new NullPointerException("Argument viol in getpviolvar is null");
    }
    if (viol != null && viol.length < num_)
      throw new ArrayLengthException("getpviolvar","viol");
    p_getpviolvar(native_task,whichsol.getValue(),num_,sub,viol);
  }

  /**
   * Obtains all the quadratic terms in a constraint.
   * @param i Which constraint.
   * @param numqcnz Number of non-zero quadratic term.
   * @param qcsubi Row subscript in quadratic constraint matrix.
   * @param qcsubj Column subscript in quadratic constraint matrix.
   * @param qcval Quadratic constraint coefficient values.
   */
  public synchronized void getqconk(int i, long[] numqcnz, int[] qcsubi, int[] qcsubj, double[] qcval) throws Error {
    // The constraint's non-zero count is read first and passed to the native call as the capacity
    // of the three output arrays.
    long[] nz_ = new long[1];
    p_getnumqconknz64(native_task,i,nz_);
    long num_ = nz_[0];
    // numqcnz is an output holder and must have exactly one slot.
    if (numqcnz.length != 1) throw new ArrayLengthException("getqconk","numqcnz");
    if (qcsubi == null) {
      throw new NullPointerException("Argument qcsubi in getqconk is null");
    }
    {
      // The count is queried again before each array check; every query is made under this
      // method's lock, so all of them see the same task state.
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      // Each output array must hold at least the constraint's non-zero count; longer arrays are
      // accepted.
      if (qcsubi != null && qcsubi.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcsubi");
      }
    }
    if (qcsubj == null) {
      throw new NullPointerException("Argument qcsubj in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcsubj != null && qcsubj.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcsubj");
      }
    }
    if (qcval == null) {
      throw new NullPointerException("Argument qcval in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcval != null && qcval.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcval");
      }
    }
    p_getqconk64(native_task,i,num_,numqcnz,qcsubi,qcsubj,qcval);
    return;
  }

  /**
   * Obtains all the quadratic terms in a constraint.
   * @param i Which constraint.
   * @param qcsubi Row subscript in quadratic constraint matrix.
   * @param qcsubj Column subscript in quadratic constraint matrix.
   * @param qcval Quadratic constraint coefficient values.
   */
  public synchronized long getqconk(int i, int[] qcsubi, int[] qcsubj, double[] qcval) throws Error {
    // This overload returns the written count instead of taking a holder array; otherwise its
    // checks match the overload above.
    long[] nz_ = new long[1];
    p_getnumqconknz64(native_task,i,nz_);
    long num_ = nz_[0];
    // A local one-slot holder receives the count from the native call so it can be returned.
    long[] numqcnz = new long[1];
    if (qcsubi == null) {
      throw new NullPointerException("Argument qcsubi in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcsubi != null && qcsubi.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcsubi");
      }
    }
    if (qcsubj == null) {
      throw new NullPointerException("Argument qcsubj in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcsubj != null && qcsubj.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcsubj");
      }
    }
    if (qcval == null) {
      throw new NullPointerException("Argument qcval in getqconk is null");
    }
    {
      long[] numqcnz_ = new long[1];
      p_getnumqconknz64(native_task,i,numqcnz_);
      if (qcval != null && qcval.length < numqcnz_[0]) {
        throw new ArrayLengthException("getqconk","qcval");
      }
    }
    p_getqconk64(native_task,i,num_,numqcnz,qcsubi,qcsubj,qcval);
    return numqcnz[0];
  }

  /**
   * Obtains the $Q^o$ matrix as a list of triplets.
   * @param numqonz Returns the number of non-zeros in the $Q^o$ matrix of the objective.
   * @param qosubi Row subscripts for quadratic objective coefficients.
   * @param qosubj Column subscripts for quadratic objective coefficients.
   * @param qoval Quadratic objective coefficient values.
   */
  public synchronized void getqobj(long[] numqonz, int[] qosubi, int[] qosubj, double[] qoval) throws Error {
    // The objective's non-zero count sets both the minimum length of each output array and the
    // capacity given to the native call.
    long[] nz_ = new long[1];
    p_getnumqobjnz64(native_task,nz_);
    long num_ = nz_[0];
    if (numqonz.length != 1) throw new ArrayLengthException("getqobj","numqonz");
    if (qosubi == null) {
      throw new NullPointerException("Argument qosubi in getqobj is null");
    }
    // qosubi, qosubj and qoval must each hold at least num_ entries; with 10 non-zeros, each needs
    // length 10 or more.
    if (qosubi != null && qosubi.length < num_)
      throw new ArrayLengthException("getqobj","qosubi");
    if (qosubj == null) {
      throw new NullPointerException("Argument qosubj in getqobj is null");
    }
    if (qosubj != null && qosubj.length < num_)
      throw new ArrayLengthException("getqobj","qosubj");
    if (qoval == null) {
      throw new NullPointerException("Argument qoval in getqobj is null");
    }
    if (qoval != null && qoval.length < num_)
      throw new ArrayLengthException("getqobj","qoval");
    p_getqobj64(native_task,num_,numqonz,qosubi,qosubj,qoval);
    return;
  }

  /**
   * Obtains one entry in the $Q^o$ matrix.
   * @param i Row index of the coefficient.
   * @param j Column index of the coefficient.
   * @param qoij The required coefficient in the $Q^o$ matrix.
   */
  public synchronized void getqobjij(int i, int j, double[] qoij) throws Error {
    if (qoij.length != 1) throw new ArrayLengthException("getqobjij","qoij");
    p_getqobjij(native_task,i,j,qoij);
  }

  /**
   * Obtains the reduced costs for a list of variables.
   * @param whichsol The solution for which the reduced costs should be returned.
   * @param first The index of the first variable.
   * @param last The index of the last variable plus one.
   * @param redcosts Returns the reduced costs for each variable.
   */
  public synchronized void getreducedcosts(soltype whichsol, int first, int last, double[] redcosts) throws Error {
    // The range is half-open, so it covers last-first variables; first 2 and last 5 needs at least
    // 3 slots. A null redcosts skips this check and is passed straight to the native call.
    if (redcosts != null && redcosts.length < last-first)
      throw new ArrayLengthException("getreducedcosts","redcosts");
    p_getreducedcosts(native_task,whichsol.getValue(),first,last,redcosts);
  }

  /**
   * Obtains the status keys for the constraints.
   * @param whichsol The solution for which status keys should be retrieved.
   * @param skc Status keys for the constraints.
   */
  public synchronized void getskc(soltype whichsol, stakey[] skc) throws Error {
    // The constraint count is read so that an array too short for every constraint is rejected
    // before the native write.
    int[] numcon = new int[1];
    p_getnumcon(native_task,numcon);
    if (skc != null && skc.length < numcon[0])
      throw new ArrayLengthException("getskc","skc");
    int[] skc_ = null;
    // The native side fills int codes, so a parallel int array is filled and then mapped to stakey
    // values. It uses skc.length, so any extra entries are converted too.
    if (skc != null) skc_ = new int[skc.length];
    p_getskc(native_task,whichsol.getValue(),skc_);
    // Every slot is converted, including any beyond the constraint count; those hold the int
    // array's default of zero.
    if (skc != null) for (int i_ = 0; i_ < skc.length; ++i_)
      skc[i_] = stakey.fromValue(skc_[i_]);
  }

  /**
   * Obtains the status keys for the constraints.
   * @param whichsol The solution for which status keys should be retrieved.
   */
  public synchronized stakey[] getskc(soltype whichsol) throws Error {
    int[] numcon = new int[1];
    p_getnumcon(native_task,numcon);
    // The result array has exactly one entry per constraint; with zero constraints it is empty.
    stakey[] skc = new stakey[numcon[0]];

    // skc was just allocated, so these null checks always pass here.
    int[] skc_ = null;
    if (skc != null) skc_ = new int[skc.length];
    p_getskc(native_task,whichsol.getValue(),skc_);
    if (skc != null) for (int i_ = 0; i_ < skc.length; ++i_)
      skc[i_] = stakey.fromValue(skc_[i_]);
    return skc;
  }

  /**
   * Obtains the status keys for a slice of the constraints.
   * @param whichsol The solution for which status keys should be retrieved.
   * @param first First constraint in the slice.
   * @param last Last constraint plus one in the slice.
   * @param skc Status keys for the requested constraints.
   */
  public synchronized void getskcslice(soltype whichsol, int first, int last, stakey[] skc) throws Error {
    // The slice is half-open; first 0 and last 4 needs at least 4 slots. A null skc skips the
    // check and sends a null int array to the native call.
    if (skc != null && skc.length < last-first)
      throw new ArrayLengthException("getskcslice","skc");
    int[] skc_ = null;
    // Conversion covers the whole caller array, so entries past last-first get the value for a
    // zero code.
    if (skc != null) skc_ = new int[skc.length];
    p_getskcslice(native_task,whichsol.getValue(),first,last,skc_);
    if (skc != null) for (int i_ = 0; i_ < skc.length; ++i_)
      skc[i_] = stakey.fromValue(skc_[i_]);
  }

}
