package privelix;

import java.io.Closeable;

/** PRIVELIX Task class is a container that holds the problem data,
    solver parameters, status of calculation etc. You can think of
    Task as the collection of all variables that define your problem,
    get the problem solved (eg. optimize)
    etc.

    
    @see  Env
*/
/// 
/// Task
/// ====
/// 
/// The *Task* class represents the optimization problem. The problem data such as objective, constraints, etc. are attached to the *Task* object.
/// Methods for solving the current problem are also provided.
/// 
public final class Task implements Closeable
{
  long native_task;

  /// .. method:: getslc(soltype which_sol,double[] slc)
  /// .. method:: getslc(soltype which_sol) -> (double[] slc)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param slc: Dual variables corresponding to the constraints.
  ///
  ///    Obtains the slack of the constraints for the solution specified by :del:`which_sol`.
  ///
  ///    The variant returning an array allocates a new array. The variant with a preallocated argument does not allocated storage, ``slc`` must be an array of length :py:meth:`.getnumcon`.
  ///

  public synchronized void getslc(soltype which_sol, double[] slc) throws Error {
      if (slc == null)
	  throw new NullPointerException ("Argument slc in getslc is null");
      int [] size = new int[1]; p_getnumcon(native_task,size);
      if (slc != null && slc.length < size[0])
	  throw new privelix.ArrayLengthException("getslc","slc");
      
	p_getslc(native_task,which_sol.getValue(),slc);
  }

  public synchronized double[] getslc(soltype which_sol) throws Error {
        int [] size = new int[1]; p_getnumcon(native_task,size);
    double[] slc = new double[size[0]];

	p_getslc(native_task,which_sol.getValue(),slc);


    return slc;
}

  /// .. method:: getslcslice (soltype which_sol,int first,int last,double[] slc)
  /// .. method:: getslcslice (soltype which_sol,int first,int last) -> (double[] slc)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param first:  First index in the sequence.
  ///    :param last:  Last index plus 1 in the sequence.
  ///    :param slc: Dual variables corresponding to the constraints.
  ///
  ///    Obtains a sequence of slc for the solution specified by :del:`which_sol`. The variant with a preallocated argument does not allocated storage, ``slc`` must be an array of length at least :del:`last` :math:`-` :del:`first`.

public synchronized void getslcslice (soltype which_sol,
				      int     first,
				      int     last,
				      double[]  slc)
    throws Error{
	if (slc != null && slc.length < last - first)
	    throw new privelix.ArrayLengthException("getslcslice","slc");

	p_getslcslice(native_task,which_sol.getValue(),first,last,slc);
}

public synchronized double[] getslcslice (soltype which_sol,
				 int     first,
				 int     last)
    throws Error{
	double[] slc = new double[last - first];
    
	p_getslcslice(native_task,which_sol.getValue(),first,last,slc);
    
    return slc;
  }


  /// .. method:: getslx(soltype which_sol,double[] slx)
  /// .. method:: getslx(soltype which_sol) -> (double[] slx)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param slx: Dual variables corresponding to the variable bounds.
  ///
  ///    Obtains the slack of the bound constraints for all the variables for the solution specified by :del:`which_sol`.
  ///
  ///    The variant returning an array allocates a new array. The variant with a preallocated argument does not allocated storage, ``slx`` must be an array of length :py:meth:`.getnumvar`.
  ///

  public synchronized void getslx(soltype which_sol, 
                               double[] slx) throws Error{
    if (slx == null)
	  throw new NullPointerException ("Argument slx in getslx is null");
      int [] size = new int[1]; p_getnumvar(native_task,size);
      if (slx != null && slx.length < size[0])
	  throw new privelix.ArrayLengthException("getslx","slx");
    
	p_getslx(native_task,which_sol.getValue(),slx);
}

public synchronized double[] getslx(soltype which_sol)
    throws Error{
	int [] size = new int[1]; p_getnumvar(native_task,size);
    double[] slx = new double[size[0]];
    
	p_getslx(native_task,which_sol.getValue(),slx);
    
    return slx;
  }


  /// .. method:: getslxslice (soltype which_sol,int first,int last,double[] slx)
  /// .. method:: getslxslice (soltype which_sol,int first,int last) -> (double[] slx)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param first:  First index in the sequence.
  ///    :param last:  Last index plus 1 in the sequence.
  ///    :param slx: Dual variables corresponding to the bounds on the variables.
  ///
  ///    Obtains a sequence of slx for the solution specified by :del:`which_sol`. The variant with a preallocated argument does not allocated storage, ``slx`` must be an array of length at least :del:`last` :math:`-` :del:`first`.


public synchronized void getslxslice (soltype which_sol,
				      int     first,
				      int     last,
				      double[]  slx)
    throws Error{
	if (slx != null && slx.length < last - first)
	    throw new privelix.ArrayLengthException("getslxslice","slx");

	p_getslxslice(native_task,which_sol.getValue(),first,last,slx);
    }

public synchronized double[] getslxslice (soltype which_sol,
				 int     first,
				 int     last)
    throws Error{
	double[] slx = new double[last - first];
    
	p_getslxslice(native_task,which_sol.getValue(),first,last,slx);
    
    return slx;
}

  /// .. method:: getsnx(soltype which_sol,double[] snx)
  /// .. method:: getsnx(soltype which_sol) -> (double[] snx)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param snx: Dual variables corresponding to the constraints.
  ///
  ///    Obtains the dual variable :del:`snx` to the dual problem.
  ///
  ///    The variant returning an array allocates a new array. The variant with a preallocated argument does not allocated storage, ``snx`` must be an array of length :py:meth:`.getnumvar`.
  ///

public synchronized void getsnx(soltype  which_sol,
				double[] snx)
    throws Error{
	if (snx == null)
	    throw new NullPointerException ("Argument snx in getsnx is null");
      int [] size = new int[1]; p_getnumvar(native_task,size);
      if (snx != null && snx.length < size[0])
	  throw new privelix.ArrayLengthException("getsnx","snx");
    
	p_getsnx(native_task,which_sol.getValue(),snx);
    }

public synchronized double[] getsnx(soltype  which_sol)
    throws Error{
	int [] size = new int[1]; p_getnumvar(native_task,size);
	double[] snx = new double[size[0]];
    
	p_getsnx(native_task,which_sol.getValue(),snx);
    
    return snx;
}


  /// .. method:: getsnxslice (soltype which_sol,int first,int last,double[] snx)
  /// .. method:: getsnxslice (soltype which_sol,int first,int last) -> (double[] snx)
  ///
  ///    :param which_sol:  Selects a solution.
  ///    :param first:  Index of the first dual variable to read from :del:`snx`.
  ///    :param last:  Index of the last dual variable to read from :del:`snx` plus 1.
  ///    :param snx: Dual variables corresponding to the constraints.
  ///
  ///    Obtains a slice of the dual variable :del:`snx` to the dual problem.
  ///
  ///    The variant with a preallocated argument does not allocated storage, ``snx`` must be an array of length at least :del:`last` :math:`-` :del:`first`.


public synchronized void getsnxslice (soltype which_sol,
				      int     first,
				      int     last,
				      double[]  snx)
    throws Error{
    if (snx != null && snx.length < last - first)
	throw new privelix.ArrayLengthException("getsnxslice","snx");

	p_getsnxslice(native_task,which_sol.getValue(),first,last,snx);
    }

public synchronized double[] getsnxslice (soltype which_sol,
				 int     first,
				 int     last)
    throws Error{
	double[] snx = new double[last - first];
    
	p_getsnxslice(native_task,which_sol.getValue(),first,last,snx);
    
    return snx;
}

  /// .. method:: getsolsta(soltype whichsol,solsta[] solsta)
  /// .. method:: getsolsta(soltype whichsol) -> (solsta[] solsta)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param solsta:   Status of the solution.
  ///
  ///    Obtains the solution status.
  ///
  /// See information about the allocation of the array in the :ref:`array argument allocation rules <allocarray>`.
  ///
  public synchronized void getsolsta(soltype whichsol, solsta[] solsta) throws Error {
    int[] solstar = new int[1];

    p_getsolsta(native_task, whichsol.getValue(), solstar);

    solsta[0] = privelix.solsta.fromValue(solstar[0]);
  }

  public synchronized solsta getsolsta(soltype whichsol) throws Error {
    int[] solstar = new int[1];

    p_getsolsta(native_task, whichsol.getValue(), solstar);

    return solsta.fromValue(solstar[0]);
  }


  /// 
  /// .. method:: getsolution(soltype whichsol,prosta[] prosta,solsta[] solsta,stakey[] skc,stakey[] skx,stakey[] skn,double[] xc,double[] xx,double[] y,double[] slc,double[] suc,double[] slx,double[] sux,double[] snx)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param prosta:   Problem status after the solution was obtained.
  ///    :param solsta:   Solution status after the solution was obtained.
  ///    :param skc:      Status keys for the constraints.
  ///    :param skx:      Status keys for the variables.
  ///    :param skn:      Status keys for the conic constraints.
  ///    :param xc:       Primal constraint solution.
  ///    :param xx:       Primal variable solution.
  ///    :param y:        Dual variables corresponding to the constraints.
  ///    :param slc:      Dual variables corresponding to the lower bounds on the constraints.
  ///    :param suc:      Dual variables corresponding to the upper bounds on the constraints.
  ///    :param slx:      Dual variables corresponding to the lower bounds on the variables.
  ///    :param sux:      Dual variables corresponding to the upper bounds on the variables.
  ///    :param snx:      Dual variables corresponding to the constraints.
  ///
  ///    Obtains the complete solution, except for the barx section.
  ///

  public synchronized void getsolution(soltype whichsol, prosta[] prosta, solsta[] solsta, stakey[] skc, stakey[] skx, stakey[] skn, double[] xc, double[] xx, double[] y, double[] slc, double[] suc, double[] slx, double[] sux, double[] snx) throws Error {
    int[] prostar = new int[1];
      int[] solstar = new int[1];
      int[] skcr = null;
      int[] skxr = null;
      int[] sknr = null;
      int[] size = new int[1];
      p_getnumcon(native_task,size);
      if (skc != null) 
      { 
         if ( skc.length < size[0] )
             throw new privelix.ArrayLengthException("getsolution","skc");

	  skcr = new int[skc.length];

      }
      p_getnumvar(native_task,size);
      if (skx != null) 
      { 
         if ( skx.length < size[0] )
             throw new privelix.ArrayLengthException("getsolution","skx");

	  skxr = new int[skx.length];
      }
      p_getnumcone(native_task,size);
      if (skn != null) 
      { 
         if ( skn.length < size[0] )
	     throw new privelix.ArrayLengthException("getsolution","skn");

	  sknr = new int[skn.length];
      }      

      p_getnumcon(native_task,size);
      if (xc != null && xc.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","xc");

      p_getnumvar(native_task,size);
      if (xx != null && xx.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","xx");

      p_getnumcon(native_task,size);
      if (y != null && y.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","y");

      p_getnumcon(native_task,size);
      if (slc != null && slc.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","slc");

      p_getnumcon(native_task,size);
      if (suc != null && suc.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","suc");

      p_getnumvar(native_task,size);
      if (slx != null && slx.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","slx");

      p_getnumvar(native_task,size);
      if (sux != null && sux.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","sux");
      
      p_getnumvar(native_task,size);
      if (snx != null && snx.length < size[0])
	  throw new privelix.ArrayLengthException("getsolution","snx");
      

      p_getsolution(native_task,  whichsol.getValue(), 
	              prostar, solstar, 
                      skcr, skxr, sknr,
		      xc,xx,y,
		      slc,suc,
		      slx,sux,snx);
      prosta[0] = privelix.prosta.fromValue(prostar[0]);
      solsta[0] = privelix.solsta.fromValue(solstar[0]);
      if (skc != null) 
      { 
         for(int _i = 0; _i < skc.length; _i++){ skc[_i] = stakey.fromValue(skcr[_i]);; }
      }
      if (skx != null) 
      { 
         for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]);; }
      }
      if (skn != null) 
      { 
         for(int _i = 0; _i < skn.length; _i++){ skn[_i] = stakey.fromValue(sknr[_i]);; }

      }      
  }


  /// .. method:: getsolutioninfo(soltype whichsol,double[] pobj,double[] pviolcon,double[] pviolvar,double[] pviolbarvar,double[] pviolcone,double[] pviolitg,double[] dobj,double[] dviolcon,double[] dviolvar,double[] dviolbarvar,double[] dviolcone)
  ///
  ///    :param whichsol:  Selects a solution.
  ///    :param pobj:      Primal objective value.
  ///    :param pviolcon:  Maximal primal bound violation for a constraint.
  ///    :param pviolvar:  Maximal primal bound violation for a variable.
  ///    :param pviolbarvar:Maximal primal bound violation for a PSD variable.
  ///    :param pviolcone: Maximal primal violation for a cone constraint.
  ///    :param pviolitg:  Maximal violation in the integer constraints.
  ///    :param dobj:      Dual objective value.
  ///    :param dviolcon:  Maximal violation of the dual bounds related to the
  ///    :param dviolvar:  Maximal violation of the dual bounds related to the
  ///    :param dviolbarvar:Maximal violation of the dual bounds related to the
  ///    :param dviolcone: Maximal degree of violation of the dual conic
  ///
  ///    Obtains information about the solution. Each argument must be an
  ///    array of length 1.
  ///
  public synchronized void getsolutioninfo(soltype whichsol,
                                      double[] pobj,double[] pviolcon,
                                      double[] pviolvar,double[] pviolbarvar,
                                           double[] pviolcone,double[] pviolitg,
                                      double[] dobj,double[] dviolcon,
                                           double[] dviolvar,double[] dviolbarvar,
                                           double[] dviolcone)
    throws Error {

    if (pobj.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pobj");
    if (pviolcon.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolcon");
    if (pviolvar.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolvar");
    if (pviolbarvar.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolbarvar");
    if (pviolcone.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolcone");
    if (pviolitg.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","pviolitg");
    if (dobj.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dobj");
    if (dviolcon.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dviolcon");
    if (dviolvar.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dviolvar");
    if (dviolbarvar.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dviolbarvar");
    if (dviolcone.length != 1)
      throw new privelix.ArrayLengthException("getsolutioninfo","dviolcone");

    p_getsolutioninfo (native_task, whichsol.getValue(),
                       pobj,      pviolcon,
                       pviolvar,  pviolbarvar,
                       pviolcone, pviolitg,
                       dobj,      dviolcon,
                       dviolvar,  dviolbarvar,
                       dviolcone);

  }


  /// .. method:: getsolutioninfonew(soltype whichsol,double[] pobj,double[] pviolcon,double[] pviolvar,double[] pviolbarvar,double[] pviolcone,double[] pviolacc,double[] pvioldjc,double[] pviolitg,double[] dobj,double[] dviolcon,double[] dviolvar,double[] dviolbarvar,double[] dviolcone,double[] dviolacc)
  ///
  ///    :param whichsol:  Selects a solution.
  ///    :param pobj:      Primal objective value.
  ///    :param pviolcon:  Maximal primal bound violation for a constraint.
  ///    :param pviolvar:  Maximal primal bound violation for a variable.
  ///    :param pviolbarvar:Maximal primal bound violation for a PSD variable.
  ///    :param pviolcone: Maximal primal violation for a conic constraint.
  ///    :param pviolacc:  Maximal primal violation for an affine conic constraint.
  ///    :param pvioldjc:  Maximal primal violation for a disjunctive constraint.
  ///    :param pviolitg:  Maximal violation in the integer constraints.
  ///    :param dobj:      Dual objective value.
  ///    :param dviolcon:  Maximal violation of the dual bounds related to the
  ///    :param dviolvar:  Maximal violation of the dual bounds related to the
  ///    :param dviolbarvar:Maximal violation of the dual bounds related to the
  ///    :param dviolcone: Maximal degree of violation of the dual conic
  ///    :param dviolacc:  Maximal degree of violation of the dual conic
  ///
  ///
  ///    Obtains information about the solution. Compared to
  ///    getsolutioninfo, further information items are returned, among
  ///    them ``pviolacc`` and ``dviolacc``, reporting primal and dual
  ///    violations of affine conic constraints.
  ///
public synchronized void getsolutioninfonew(soltype whichsol,
					    double[] pobj,
					    double[] pviolcon,
					    double[] pviolvar,
					    double[] pviolbarvar,
					    double[] pviolcone,
					    double[] pviolacc,
					    double[] pvioldjc,
					    double[] pviolitg,
					    double[] dobj,
					    double[] dviolcon,
					    double[] dviolvar,
					    double[] dviolbarvar,
					    double[] dviolcone,
					    double[] dviolacc
                  )
    throws Error {
    if (pobj.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pobj");
    if (pviolcon.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolcon");
    if (pviolvar.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolvar");
    if (pviolbarvar.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolbarvar");
    if (pviolcone.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolcone");
    if (pviolacc.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolacc");
    if (pvioldjc.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pvioldjc");
    if (pviolitg.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","pviolitg");
    if (dobj.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dobj");
    if (dviolcon.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolcon");
    if (dviolvar.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolvar");
    if (dviolbarvar.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolbarvar");
    if (dviolcone.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolcone");
    if (dviolacc.length != 1)
	throw new privelix.ArrayLengthException("getsolutioninfonew","dviolacc");

    p_getsolutioninfonew (native_task, whichsol.getValue(),
			  pobj,
			  pviolcon,
			  pviolvar,
			  pviolbarvar,
			  pviolcone,
			  pviolacc,
				  pvioldjc,
			  pviolitg,
			  dobj,
			  dviolcon,
			  dviolvar,
			  dviolbarvar,
			  dviolcone,
			  dviolacc);
}


  /// .. method:: getsolutionnew(soltype whichsol,prosta[] prosta,solsta[] solsta,stakey[] skc,stakey[] skx,stakey[] skn,double[] xc,double[] xx,double[] y,double[] slc,double[] suc,double[] slx,double[] sux,double[] snx,double[] doty)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param prosta:   Problem status after the solution was obtained.
  ///    :param solsta:   Solution status after the solution was obtained.
  ///    :param skc:      Status keys for the constraints.
  ///    :param skx:      Status keys for the variables.
  ///    :param skn:      Status keys for the conic constraints.
  ///    :param xc:       Primal constraint solution.
  ///    :param xx:       Primal variable solution.
  ///    :param y:        Dual variables corresponding to the constraints.
  ///    :param slc:      Dual variable related to the lower bounds on the constraints.
  ///    :param suc:      Dual variable related to the upper bounds on the constraints.
  ///    :param slx:      Dual variables corresponding to the lower bounds on the variables.
  ///    :param sux:      Dual variables corresponding to the upper bounds on the variables.
  ///    :param snx:      Dual variables corresponding to the primal conic constraints.
  ///    :param doty:     Dual variables corresponding to the affine conic constraints.
  ///
  ///    Obtains the complete solution.
  ///
  public synchronized void getsolutionnew(soltype whichsol,
                                          prosta[] prosta,solsta[] solsta,
                                          stakey[] skc,stakey[] skx,stakey[] skn,
                                          double[] xc,double[] xx,double[] y,
                                          double[] slc,double[] suc,double[] slx,double[] sux,
				   double[] snx,double[] doty)
    throws Error{
        int[] prostar = new int[1];
        int[] solstar = new int[1];
        int[] skcr = null;
        int[] skxr = null;
        int[] sknr = null;
        int[] size = new int[1];
        p_getnumcon(native_task,size);
        if (skc != null) 
        { 
	    if (skc.length < size[0])
		throw new privelix.ArrayLengthException("getsolutionnew","skc");

	    skcr = new int[skc.length];
        }

        p_getnumvar(native_task,size);
        if (skx != null) 
        { 
	    if (skx.length < size[0])
		throw new privelix.ArrayLengthException("getsolutionnew","skx");

	    skxr = new int[skx.length];
        }
        p_getnumcone(native_task,size);
        if (skn != null) 
        { 
	    if (skn.length < size[0])
		throw new privelix.ArrayLengthException("getsolutionnew","skn");

	    sknr = new int[skn.length];
        }      
        p_getnumcon(native_task,size);
	if (xc != null && xc.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","xc");

        p_getnumvar(native_task,size);
	if (xx != null && xx.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","xx");

        p_getnumcon(native_task,size);
	if (y != null && y.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","y");

        p_getnumcon(native_task,size);
	if (slc != null && slc.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","slc");

        p_getnumcon(native_task,size);
	if (suc != null && suc.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","suc");

        p_getnumvar(native_task,size);
	if (slx != null && slx.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","slx");

        p_getnumvar(native_task,size);
	if (sux != null && sux.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","sux");

        p_getnumvar(native_task,size);
	if (snx != null && snx.length < size[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","snx");

	long [] sizel = new long[1]; p_getaccntot(native_task,sizel);
	if (doty != null && doty.length < sizel[0])
	    throw new privelix.ArrayLengthException("getsolutionnew","doty");

        p_getsolutionnew(native_task,  whichsol.getValue(), 
                         prostar, solstar, 
                         skcr, skxr, sknr,
                         xc,xx,y,
                         slc,suc,
                         slx,sux,snx,doty);

        prosta[0] = privelix.prosta.fromValue(prostar[0]);
        solsta[0] = privelix.solsta.fromValue(solstar[0]);
        if (skc != null) 
        { 
            for(int _i = 0; _i < skc.length; _i++){ skc[_i] = stakey.fromValue(skcr[_i]);; }
        }
        if (skx != null) 
        { 
            for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]);; }
        }
        if (skn != null) 
        { 
            for(int _i = 0; _i < skn.length; _i++){ skn[_i] = stakey.fromValue(sknr[_i]);; }
            
        }
        
    }

  /// .. method:: getskcslice(soltype whichsol,int first,int last) -> (stakey[] skc)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param first:  Index of the first constraint in the sequence.
  ///    :param last:  Index of the last constraint plus 1 in the sequence.
  ///    :param skc:      Status keys for the constraints.
  ///
  ///    Obtains a sequence of status keys for the constraints.

public synchronized privelix.stakey[] getskcslice (soltype whichsol,int first,int last) throws Error {
    privelix.stakey[] skc = new privelix.stakey[last - first];
    int [] skcr = null;
    if (skc != null )
    {
	skcr = new int[skc.length];
    }

    p_getskcslice(native_task,whichsol.getValue(),first,last,skcr);
    
    if (skc != null)
    { 
	for(int _i = 0; _i < skc.length; _i++){ skc[_i] = stakey.fromValue(skcr[_i]); }
    }
    
    return skc;
}
  /// .. method:: getskxslice(soltype whichsol,int first,int last,stakey[] skx)
  /// .. method:: getskxslice(soltype whichsol,int first,int last) -> (stakey[] skx)
  ///
  ///    :param whichsol:  Selects a solution.
  ///    :param first:  Index of the first variable in the sequence.
  ///    :param last:  Index of the last variable plus 1 in the sequence.
  ///    :param skx:   Status keys for the variables.
  ///
  ///    Obtains a sequence of status keys for the variables.
  ///

public synchronized void getskxslice (soltype whichsol,int first,int last,privelix.stakey[] skx)
    throws Error{
    if (skx != null && skx.length  < last - first)
        throw new privelix.ArrayLengthException("getskxslice","skx");
    int [] skxr = null;
    if (skx != null)
    {
	skxr = new int[skx.length];
    }

    p_getskxslice(native_task,whichsol.getValue(),first,last,skxr);
    
    if (skx != null)
    {
	for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]); }
    }
}

public synchronized privelix.stakey[] getskxslice (soltype whichsol,int first,int last) throws Error {
    privelix.stakey[] skx = new privelix.stakey[last - first];
    int [] skxr = null;
    if (skx != null)
    {
        skxr = new int[skx.length];
    }
    
    p_getskxslice(native_task,whichsol.getValue(),first,last,skxr);
    
    if (skx != null)
    {
	for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]); }
    }

    return skx;

}

  /// .. method:: getskx(soltype whichsol,stakey[] skx)
  /// .. method:: getskx(soltype whichsol) -> (stakey[] skx)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param skx:      Status keys for the variables.
  ///
  ///    Obtains the status keys for the variables.
  ///
  ///
  public synchronized void getskx(soltype whichsol,privelix.stakey[] skx) throws Error{
      int [] size = new int[1]; p_getnumvar(native_task,size);
      if (skx != null && skx.length < size[0])
	  throw new privelix.ArrayLengthException("getskx","skx");
    
    int [] skxr = null;
    if (skx != null)
    {
	skxr = new int[skx.length];
    }

    p_getskx(native_task,whichsol.getValue(),skxr);
    
    if (skx != null)
    {
	for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]); }
    }

}

public synchronized privelix.stakey[] getskx (soltype whichsol)
    throws Error{
	int[] size = new int[1];
	p_getnumvar(native_task,size);
	privelix.stakey[] skx = new privelix.stakey[size[0]];
    int [] skxr = null;
    if (skx != null)
    {
	skxr = new int[skx.length];
    }

    p_getskx(native_task,whichsol.getValue(),skxr);
    
    if (skx != null)
    {
	for(int _i = 0; _i < skx.length; _i++){ skx[_i] = stakey.fromValue(skxr[_i]); }
    }

    return skx;

}

  /// .. method:: getskn(soltype whichsol,stakey[] skn)
  /// .. method:: getskn(soltype whichsol) -> (stakey[] skn)
  ///
  ///    :param whichsol: Selects a solution.
  ///    :param skn:      Status keys for the conic constraints.
  ///
  ///    Obtains status keys for the conic constraints.
  ///
  ///
public synchronized void getskn(soltype whichsol,privelix.stakey[] skn)
    throws Error{
	int[] size = new int[1];
	p_getnumcone(native_task,size);
	if (skn != null && skn.length < size[0])
	    throw new privelix.ArrayLengthException("getskn","skn");
    int [] sknr = null;
    if (skn != null)
    {
	sknr = new int[skn.length];
    }

    p_getskn(native_task,whichsol.getValue(),sknr);

    if (skn != null)
    {
	for(int _i = 0; _i < skn.length; _i++){ skn[_i] = stakey.fromValue(sknr[_i]); }
    }
}

public synchronized privelix.stakey[] getskn(soltype whichsol)
    throws Error{
	int[] size = new int[1];
	p_getnumcone(native_task,size);
	privelix.stakey[] skn = new privelix.stakey[size[0]];
    int [] sknr = null;
    if (skn != null)
    {
	sknr = new int[skn.length];
    }

    p_getskn(native_task,whichsol.getValue(),sknr);

    if (skn != null)
    {
	for(int _i = 0; _i < skn.length; _i++){ skn[_i] = stakey.fromValue(sknr[_i]); }
    }
    return skn;
}

    
    

    public synchronized void getsparsesymmat(long idx,
					     int[] subi,
					     int[] subj,
					     double[] valij) throws Error {
	int[] dim = new int[1];
	long[] num = new long[1];
	int[] qo = new int[1];

        // the number of nonzeros of the matrix bounds the output arrays
        p_getsymmatinfo(native_task,idx,dim,num,qo);
	if (subi!=null && subi.length < num[0]) throw new privelix.ArrayLengthException("getsparsesymmat","subi");
	if (subj!=null && subj.length < num[0]) throw new privelix.ArrayLengthException("getsparsesymmat","subj");
	if (valij!=null && valij.length < num[0]) throw new privelix.ArrayLengthException("getsparsesymmat","valij");
	
	p_getsparsesymmat(native_task,idx,num[0],subi,subj,valij);
    }


    public synchronized void getsolutionslice(
					      soltype  whichsol,
					      solitem  whichitem,
					      int    first,
					      int    last,
					      double[] values) throws Error 
    {
	if (values != null && values.length < last - first)
	    throw new privelix.ArrayLengthException("getsolutionslice","values");
	p_getsolutionslice(native_task,whichsol.getValue(),whichitem.getValue(),first,last,values);
    }
    


}
