package privelix;

import java.io.Closeable;

public final class Task implements Closeable {
  long native_task = 0;


/** \code{Task.putbarcblocktriplet} --- Inputs C in block triplet form. 

*/
	public synchronized
  void putbarcblocktriplet (
		
			  /**
			 * \param subj Symmetric matrix index 
			 */
			
			int[] subj,
		
			  /**
			 * \param subk Symmetric matrix row index 
			 */
			
			int[] subk,
		
			  /**
			 * \param subl Symmetric matrix column index 
			 */
			
			int[] subl,
		
			  /**
			 * \param valjkl The numerical value associated with each entry in the block triplet form of \f$C\f$. 
			 */
			
			double[] valjkl
		) throws Error
  {
	  // The entry count starts at -1, meaning "not yet known". The first non-null array sets it,
	  // and every later non-null array must match it exactly. The arrays are read in the order
	  // subk, valjkl, subl, subj, so with lengths 3, 3, 2 the exception names subl, the first
	  // array that disagrees.
	  long numterm = -1;
	  
	    if ( subk != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = subk.length;
	      }
	      else if ( numterm != subk.length )
	      {
	        throw new ArrayLengthException("putbarcblocktriplet","subk");
	      }
	    }
	    if ( valjkl != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = valjkl.length;
	      }
	      else if ( numterm != valjkl.length )
	      {
	        throw new ArrayLengthException("putbarcblocktriplet","valjkl");
	      }
	    }
	    if ( subl != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = subl.length;
	      }
	      else if ( numterm != subl.length )
	      {
	        throw new ArrayLengthException("putbarcblocktriplet","subl");
	      }
	    }
	    if ( subj != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = subj.length;
	      }
	      else if ( numterm != subj.length )
	      {
	        throw new ArrayLengthException("putbarcblocktriplet","subj");
	      }
	    }

// By this point all four arrays have equal lengths, so each "length < numterm" test below can
// never fail. Still, each array has to be non-null before it crosses to the native side.
if (subj == null)
  throw new NullPointerException("Argument subj in putbarcblocktriplet is null");
if ( subj != null && subj.length < numterm )
{
throw new ArrayLengthException("putbarcblocktriplet","subj");
}

if (subk == null)
  throw new NullPointerException("Argument subk in putbarcblocktriplet is null");
if ( subk != null && subk.length < numterm )
{
throw new ArrayLengthException("putbarcblocktriplet","subk");
}

if (subl == null)
  throw new NullPointerException("Argument subl in putbarcblocktriplet is null");
if ( subl != null && subl.length < numterm )
{
throw new ArrayLengthException("putbarcblocktriplet","subl");
}

if (valjkl == null)
  throw new NullPointerException("Argument valjkl in putbarcblocktriplet is null");
if ( valjkl != null && valjkl.length < numterm )
{
throw new ArrayLengthException("putbarcblocktriplet","valjkl");
}

      // numterm is passed as a long, and every array holds at least numterm entries.
      p_putbarcblocktriplet ( native_task,numterm,subj,subk,subl,valjkl);
  }




/** \code{Task.putbarcj} --- Sets one entry of C. 

*/
	public synchronized
  void putbarcj (
		
			  /**
			 * \param j Variable index. 
			 */
			
			int j,
		
			  /**
			 * \param sub Indexes of the terms. 
			 */
			
			long[] sub,
		
			  /**
			 * \param weights Weights of the terms. 
			 */
			
			double[] weights
		) throws Error
  {
	  // When both arrays are given their lengths must agree. For example, sub of length 4 with
	  // weights of length 3 throws an exception naming sub, because weights is checked first and
	  // sets num to 3.
	  long num = -1;
	  
	    if ( weights != null )
	    {
	      if ( num < 0 )
	      {
	        num = weights.length;
	      }
	      else if ( num != weights.length )
	      {
	        throw new ArrayLengthException("putbarcj","weights");
	      }
	    }
	    if ( sub != null )
	    {
	      if ( num < 0 )
	      {
	        num = sub.length;
	      }
	      else if ( num != sub.length )
	      {
	        throw new ArrayLengthException("putbarcj","sub");
	      }
	    }

if (sub == null)
  throw new NullPointerException("Argument sub in putbarcj is null");
if (weights == null)
  throw new NullPointerException("Argument weights in putbarcj is null");
      // A null array is rejected before this call, so num is always the common length here and is
      // never -1.
      p_putbarcj ( native_task,j,num,sub,weights);
  }




/** \code{Task.putbarsj} --- Sets the dual solution for a semidefinite variable.

Sets the \f$j\f$-th block of \f${\bar s}\f$.

*/
	public synchronized
  void putbarsj (
		
			  /**
			 * \param solType Defines which solution. 
			 */
			
			soltype solType,
		
			  /**
			 * \param j index of the semidefinite variable whose dual solution are modified. 
			 */
			
			int j,
		
			  /**
			 * \param barsj A vectorized dual solution for the \f$j\f$-th semidefinite variable. 
			 */
			
			double[] barsj
		) throws Error
  {
if (barsj == null)
  throw new NullPointerException("Argument barsj in putbarsj is null");
	    // The required length comes from the task itself, through the native length of the j-th
	    // semidefinite variable. The array may be longer than that but never shorter. The length
	    // query runs before the put, so an invalid j fails at the query.
	    long[] len = new long[1];
	    p_getlenbarvarj (native_task,j,len);
	    if ( barsj != null && barsj.length <  len[0] )
	    {
	      throw new ArrayLengthException("putbarsj","barsj");
	    }

      p_putbarsj ( native_task,solType.getValue(),j,barsj);
  }




/** \code{Task.putbarvarname} --- Sets a name for a semidefinite variable.

Assigns a name to a matrix variable.

*/
	public synchronized
  void putbarvarname (
		
			  /**
			 * \param j Index of the variable. 
			 */
			
			int j,
		
			  /**
			 * \param name The variable name. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putbarvarname is null");
      p_putbarvarname ( native_task,j,name);
  }




/** \code{Task.putbarxj} --- Sets the primal solution for a semidefinite variable.

Sets the \f$j\f$-th block of \f${\bar x}\f$.

*/
	public synchronized
  void putbarxj (
		
			  /**
			 * \param solType Defines which solution. 
			 */
			
			soltype solType,
		
			  /**
			 * \param j Index of the semidefinite variable whose primal solution should be modified. 
			 */
			
			int j,
		
			  /**
			 * \param barxj Solution for the \f$j\f$-th semidefinite variable. 
			 */
			
			double[] barxj
		) throws Error
  {
if (barxj == null)
  throw new NullPointerException("Argument barxj in putbarxj is null");
	    // Same rule as putbarsj: barxj must hold at least as many entries as the native task
	    // reports for variable j.
	    long[] len = new long[1];
	    p_getlenbarvarj (native_task,j,len);
	    if ( barxj != null && barxj.length <  len[0] )
	    {
	      throw new ArrayLengthException("putbarxj","barxj");
	    }

      p_putbarxj ( native_task,solType.getValue(),j,barxj);
  }




/** \code{Task.putcfix} --- Replaces the fixed term in the objective.

Modifies the fixed term (objective constant) in the objective.

*/
	public synchronized
  void putcfix (
		
			  /**
			 * \param constant Fixed term in the objective function. 
			 */
			
			double constant
		) throws Error
  {
      p_putcfix ( native_task,constant);
  }




/** \code{Task.putcj} --- Modifies one linear coefficient in the objective.

Modifies one coefficient in the linear term of the objective.

*/
	public synchronized
  void putcj (
		
			  /**
			 * \param j Variable (column) index. 
			 */
			
			int j,
		
			  /**
			 * \param cj New coefficient of the \f$j\f$-th variable in the linear term in the objective. 
			 */
			
			double cj
		) throws Error
  {
      p_putcj ( native_task,j,cj);
  }




/** \code{Task.putclist} --- Modifies a part of the linear term in the objective.

Replaces a sub-vector of \f$c\f$.

*/
	public synchronized
  void putclist (
		
			  /**
			 * \param subj j-indices for which coefficients should be replaced. 
			 */
			
			int[] subj,
		
			  /**
			 * \param val List of new \f$c_j\f$ values. 
			 */
			
			double[] val
		) throws Error
  {
	  // subj and val must have the same length. An empty pair gives num 0 and is still passed to
	  // the native call.
	  int num = -1;
	  
	    if ( val != null )
	    {
	      if ( num < 0 )
	      {
	        num = val.length;
	      }
	      else if ( num != val.length )
	      {
	        throw new ArrayLengthException("putclist","val");
	      }
	    }
	    if ( subj != null )
	    {
	      if ( num < 0 )
	      {
	        num = subj.length;
	      }
	      else if ( num != subj.length )
	      {
	        throw new ArrayLengthException("putclist","subj");
	      }
	    }

if (subj == null)
  throw new NullPointerException("Argument subj in putclist is null");
if (val == null)
  throw new NullPointerException("Argument val in putclist is null");
      p_putclist ( native_task,num,subj,val);
  }




/** \code{Task.putconbound} --- Changes the bounds of one constraint.

Sets the bounds on one constraints.

*/
	public synchronized
  void putconbound (
		
			  /**
			 * \param con Index of the constraint. 
			 */
			
			int con,
		
			  /**
			 * \param bk New bound key for the constraint. 
			 */
			
			boundkey bk,
		
			  /**
			 * \param lower Numerical value of the new lower bound. 
			 */
			
			double lower,
		
			  /**
			 * \param upper Numerical value of the new upper bound. 
			 */
			
			double upper
		) throws Error
  {
      p_putconbound ( native_task,con,bk.getValue(),lower,upper);
  }




/** \code{Task.putconboundlist} --- Changes the bounds for one or more constraints.



*/
	public synchronized
  void putconboundlist (
		
			  /**
			 * \param sub Constraint indices. 
			 */
			
			int[] sub,
		
			  /**
			 * \param bkc List of new bound keys. 
			 */
			
			boundkey[] bkc,
		
			  /**
			 * \param blc List of new lower bound values. 
			 */
			
			double[] blc,
		
			  /**
			 * \param buc List of new upper bound values. 
			 */
			
			double[] buc
		) throws Error
  {
	  // All four lists must have one common length, checked in the order blc, bkc, sub, buc. The
	  // first list that disagrees is the one named in the exception.
	  int num = -1;
	  
	    if ( blc != null )
	    {
	      if ( num < 0 )
	      {
	        num = blc.length;
	      }
	      else if ( num != blc.length )
	      {
	        throw new ArrayLengthException("putconboundlist","blc");
	      }
	    }
	    if ( bkc != null )
	    {
	      if ( num < 0 )
	      {
	        num = bkc.length;
	      }
	      else if ( num != bkc.length )
	      {
	        throw new ArrayLengthException("putconboundlist","bkc");
	      }
	    }
	    if ( sub != null )
	    {
	      if ( num < 0 )
	      {
	        num = sub.length;
	      }
	      else if ( num != sub.length )
	      {
	        throw new ArrayLengthException("putconboundlist","sub");
	      }
	    }
	    if ( buc != null )
	    {
	      if ( num < 0 )
	      {
	        num = buc.length;
	      }
	      else if ( num != buc.length )
	      {
	        throw new ArrayLengthException("putconboundlist","buc");
	      }
	    }

if (sub == null)
  throw new NullPointerException("Argument sub in putconboundlist is null");
if (bkc == null)
  throw new NullPointerException("Argument bkc in putconboundlist is null");
// Each enum bound key is turned into its integer value for the native call. A null element inside
// bkc throws NullPointerException here, before anything is sent to the task.
int[] tmp_bkc = null;
if (bkc != null)
{
  tmp_bkc = new int[bkc.length];
  for (int __tmp_var__ = 0; __tmp_var__ < bkc.length; __tmp_var__++)
    tmp_bkc[__tmp_var__] = bkc[__tmp_var__].getValue();
}
if (blc == null)
  throw new NullPointerException("Argument blc in putconboundlist is null");
if (buc == null)
  throw new NullPointerException("Argument buc in putconboundlist is null");
      p_putconboundlist ( native_task,num,sub,tmp_bkc,blc,buc);
  }




/** \code{Task.putconboundlistconst} --- Changes the bounds for one or more constraints to a single value.

Sets a list of constraints to a non-ranged value.

*/
	public synchronized
  void putconboundlistconst (
		
			  /**
			 * \param sub Constraint indices. 
			 */
			
			int[] sub,
		
			  /**
			 * \param bk New bound key for all constraints in the list. 
			 */
			
			boundkey bk,
		
			  /**
			 * \param lower New lower bound for all constraints in the list. 
			 */
			
			double lower,
		
			  /**
			 * \param upper New upper bound for all constraints in the list. 
			 */
			
			double upper
		) throws Error
  {
	  // The loop has only one array to check, so it just takes sub's length. No mismatch is
	  // possible.
	  int num = -1;
	  
	    if ( sub != null )
	    {
	      if ( num < 0 )
	      {
	        num = sub.length;
	      }
	      else if ( num != sub.length )
	      {
	        throw new ArrayLengthException("putconboundlistconst","sub");
	      }
	    }

if (sub == null)
  throw new NullPointerException("Argument sub in putconboundlistconst is null");
      p_putconboundlistconst ( native_task,num,sub,bk.getValue(),lower,upper);
  }




/** \code{Task.putconboundslice} --- Changes the bounds for a contiguous block of constraints.



*/
	public synchronized
  void putconboundslice (
		
			  /**
			 * \param first First constraint (row) index in the slice. 
			 */
			
			int first,
		
			  /**
			 * \param last Last constraint (row) index plus one. 
			 */
			
			int last,
		
			  /**
			 * \param bkc List of bound keys. 
			 */
			
			boundkey[] bkc,
		
			  /**
			 * \param blc List of lower bounds. 
			 */
			
			double[] blc,
		
			  /**
			 * \param buc List of upper bounds. 
			 */
			
			double[] buc
		) throws Error
  {
// A slice covers the rows from first up to, but not including, last, so it has last-first entries.
// For example, first 2 and last 5 need at least 3 keys. Longer arrays are accepted, and the whole
// array is converted. When last < first, the difference is negative and the length check passes.
if (bkc == null)
  throw new NullPointerException("Argument bkc in putconboundslice is null");
if ( bkc != null && bkc.length < last-first )
{
throw new ArrayLengthException("putconboundslice","bkc");
}
// Every element of bkc is converted, including any past last-first. So a null anywhere in the
// array throws, even outside the slice.
int[] tmp_bkc = null;
if (bkc != null)
{
  tmp_bkc = new int[bkc.length];
  for (int __tmp_var__ = 0; __tmp_var__ < bkc.length; __tmp_var__++)
    tmp_bkc[__tmp_var__] = bkc[__tmp_var__].getValue();
}
if (blc == null)
  throw new NullPointerException("Argument blc in putconboundslice is null");
if ( blc != null && blc.length < last-first )
{
throw new ArrayLengthException("putconboundslice","blc");
}
if (buc == null)
  throw new NullPointerException("Argument buc in putconboundslice is null");
if ( buc != null && buc.length < last-first )
{
throw new ArrayLengthException("putconboundslice","buc");
}
      p_putconboundslice ( native_task,first,last,tmp_bkc,blc,buc);
  }




/** \code{Task.putconboundsliceconst} --- Changes the bounds for a contiguous block of constraints.

Sets the bounds for a sequence of constraints to a non-ranged value.

*/
	public synchronized
  void putconboundsliceconst (
		
			  /**
			 * \param first First constraint (row) index in the slice. 
			 */
			
			int first,
		
			  /**
			 * \param last Last constraint (row) index plus one. 
			 */
			
			int last,
		
			  /**
			 * \param bk New bound key for all constraints in the slice. 
			 */
			
			boundkey bk,
		
			  /**
			 * \param lower New lower bound for all constraints in the slice. 
			 */
			
			double lower,
		
			  /**
			 * \param upper New upper bound for all constraints in the slice. 
			 */
			
			double upper
		) throws Error
  {
      // No check is made on the Java side. The range and key are handed straight to the task.
      p_putconboundsliceconst ( native_task,first,last,bk.getValue(),lower,upper);
  }




/** \code{Task.putcone} --- Replaces a conic constraint.



*/
	public synchronized
  void putcone (
		
			  /**
			 * \param con Cone index (an integer between 0 and \seeparam{maxnumcone}). 
			 */
			
			int con,
		
			  /**
			 * \param coneType Specifies the type of the cone. 
			 */
			
			conetype coneType,
		
			  /**
			 * \param param Cone parameter. 
			 */
			
			double param,
		
			  /**
			 * \param submem Variable subscripts of the members in the cone. 
			 */
			
			int[] submem
		) throws Error
  {
	  // nummem is simply submem.length, and a null submem is rejected just below.
	  int nummem = -1;
	  
	    if ( submem != null )
	    {
	      if ( nummem < 0 )
	      {
	        nummem = submem.length;
	      }
	      else if ( nummem != submem.length )
	      {
	        throw new ArrayLengthException("putcone","submem");
	      }
	    }

if (submem == null)
  throw new NullPointerException("Argument submem in putcone is null");
      p_putcone ( native_task,con,coneType.getValue(),param,nummem,submem);
  }




/** \code{Task.putconename} --- Sets the name of a cone.



*/
	public synchronized
  void putconename (
		
			  /**
			 * \param con Index of the cone. 
			 */
			
			int con,
		
			  /**
			 * \param name The name which should be assigned to the cone. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putconename is null");
      p_putconename ( native_task,con,name);
  }




/** \code{Task.putconname} --- Sets the name of a constraint.

Sets the name of a constraint.

*/
	public synchronized
  void putconname (
		
			  /**
			 * \param con Index of the constraint. 
			 */
			
			int con,
		
			  /**
			 * \param name Value of the name. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putconname is null");
      p_putconname ( native_task,con,name);
  }




/** \code{Task.putconsolutioni} --- Sets the primal and dual solution information for a single constraint.



*/
	public synchronized
  void putconsolutioni (
		
			  /**
			 * \param con Index of the constraint. 
			 */
			
			int con,
		
			  /**
			 * \param solType Selects a solution. 
			 */
			
			soltype solType,
		
			  /**
			 * \param sk Status key of the constraint. 
			 */
			
			stakey sk,
		
			  /**
			 * \param slc Dual variable associated with the lower bound. 
			 */
			
			double slc,
		
			  /**
			 * \param suc Dual variable associated with the upper bound. 
			 */
			
			double suc,
		
			  /**
			 * \param xc Primal constraint activity. 
			 */
			
			double xc
		) throws Error
  {
      p_putconsolutioni ( native_task,con,solType.getValue(),sk.getValue(),slc,suc,xc);
  }




/** \code{Task.putcslice} --- Modifies a block of adjacent c coefficients.

Modifies a slice of the linear term in the objective.

*/
	public synchronized
  void putcslice (
		
			  /**
			 * \param first First element of c that should be modified. 
			 */
			
			int first,
		
			  /**
			 * \param last Last element of c plus one. 
			 */
			
			int last,
		
			  /**
			 * \param slice New objective coefficients. 
			 */
			
			double[] slice
		) throws Error
  {
// slice needs at least last-first values. For example, first 0 and last 10 need 10.
if (slice == null)
  throw new NullPointerException("Argument slice in putcslice is null");
if ( slice != null && slice.length < last-first )
{
throw new ArrayLengthException("putcslice","slice");
}
      p_putcslice ( native_task,first,last,slice);
  }




/** \code{Task.putdjc} --- Inputs a disjunctive constraint.



*/
	public synchronized
  void putdjc (
		
			  /**
			 * \param djcIndex Constraint index (an integer between 0 and \seeparam{maxnumdjc}). 
			 */
			
			long djcIndex,
		
			  /**
			 * \param domidxlist Indices of domains for AFEs. 
			 */
			
			long[] domidxlist,
		
			  /**
			 * \param afeidxlist AFEs indices. 
			 */
			
			long[] afeidxlist,
		
			  /**
			 * \param b Constant term. 
			 */
			
			double[] b,
		
			  /**
			 * \param termsizelist Number of affine expressions in OR terms. 
			 */
			
			long[] termsizelist
		) throws Error
  {
	  // Each list is sized on its own here: numdomain from domidxlist, numafe from afeidxlist,
	  // numterm from termsizelist. No cross-check between the lists is made in Java.
	  long numdomain = -1;
	  
	    if ( domidxlist != null )
	    {
	      if ( numdomain < 0 )
	      {
	        numdomain = domidxlist.length;
	      }
	      else if ( numdomain != domidxlist.length )
	      {
	        throw new ArrayLengthException("putdjc","domidxlist");
	      }
	    }

if (domidxlist == null)
  throw new NullPointerException("Argument domidxlist in putdjc is null");
	  long numafe = -1;
	  
	    if ( afeidxlist != null )
	    {
	      if ( numafe < 0 )
	      {
	        numafe = afeidxlist.length;
	      }
	      else if ( numafe != afeidxlist.length )
	      {
	        throw new ArrayLengthException("putdjc","afeidxlist");
	      }
	    }

if (afeidxlist == null)
  throw new NullPointerException("Argument afeidxlist in putdjc is null");
// b may be null. When it is given, it needs at least numafe entries, one constant for each listed
// affine expression. If b is null, null is passed to the native side.
if ( b != null && b.length < numafe )
{
throw new ArrayLengthException("putdjc","b");
}
	  long numterm = -1;
	  
	    if ( termsizelist != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = termsizelist.length;
	      }
	      else if ( numterm != termsizelist.length )
	      {
	        throw new ArrayLengthException("putdjc","termsizelist");
	      }
	    }

if (termsizelist == null)
  throw new NullPointerException("Argument termsizelist in putdjc is null");
      p_putdjc ( native_task,djcIndex,numdomain,domidxlist,numafe,afeidxlist,b,numterm,termsizelist);
  }




/** \code{Task.putdjcname} --- Sets the name of a disjunctive constraint.



*/
	public synchronized
  void putdjcname (
		
			  /**
			 * \param djcIndex Index of the disjunctive constraint. 
			 */
			
			long djcIndex,
		
			  /**
			 * \param name The name which should be assigned to the disjunctive constraint. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putdjcname is null");
      p_putdjcname ( native_task,djcIndex,name);
  }




/** \code{Task.putdjcslice} --- Inputs disjunctive constraints.



*/
	public synchronized
  void putdjcslice (
		
			  /**
			 * \param first Index of first disjunctive constraint. 
			 */
			
			long first,
		
			  /**
			 * \param last Index of last disjunctive constraint, plus one. 
			 */
			
			long last,
		
			  /**
			 * \param domidxlist Indices of domains for AFEs. 
			 */
			
			long[] domidxlist,
		
			  /**
			 * \param afeidxlist AFEs indices. 
			 */
			
			long[] afeidxlist,
		
			  /**
			 * \param b Constant term. 
			 */
			
			double[] b,
		
			  /**
			 * \param termsizelist Number of affine expressions in OR terms. 
			 */
			
			long[] termsizelist,
		
			  /**
			 * \param termsindjc Number of OR terms in disjunctive constraints. 
			 */
			
			long[] termsindjc
		) throws Error
  {
	  // Sizing works as in putdjc. numdomain, numafe and numterm each come from their own list.
	  long numdomain = -1;
	  
	    if ( domidxlist != null )
	    {
	      if ( numdomain < 0 )
	      {
	        numdomain = domidxlist.length;
	      }
	      else if ( numdomain != domidxlist.length )
	      {
	        throw new ArrayLengthException("putdjcslice","domidxlist");
	      }
	    }

if (domidxlist == null)
  throw new NullPointerException("Argument domidxlist in putdjcslice is null");
	  long numafe = -1;
	  
	    if ( afeidxlist != null )
	    {
	      if ( numafe < 0 )
	      {
	        numafe = afeidxlist.length;
	      }
	      else if ( numafe != afeidxlist.length )
	      {
	        throw new ArrayLengthException("putdjcslice","afeidxlist");
	      }
	    }

if (afeidxlist == null)
  throw new NullPointerException("Argument afeidxlist in putdjcslice is null");
// The optional b must cover every affine expression in afeidxlist.
if ( b != null && b.length < numafe )
{
throw new ArrayLengthException("putdjcslice","b");
}
	  long numterm = -1;
	  
	    if ( termsizelist != null )
	    {
	      if ( numterm < 0 )
	      {
	        numterm = termsizelist.length;
	      }
	      else if ( numterm != termsizelist.length )
	      {
	        throw new ArrayLengthException("putdjcslice","termsizelist");
	      }
	    }

if (termsizelist == null)
  throw new NullPointerException("Argument termsizelist in putdjcslice is null");
if (termsindjc == null)
  throw new NullPointerException("Argument termsindjc in putdjcslice is null");
// termsindjc has one count for each disjunctive constraint in the range from first up to, but not
// including, last.
if ( termsindjc != null && termsindjc.length < last-first )
{
throw new ArrayLengthException("putdjcslice","termsindjc");
}
      p_putdjcslice ( native_task,first,last,numdomain,domidxlist,numafe,afeidxlist,b,numterm,termsizelist,termsindjc);
  }




/** \code{Task.putdomainname} --- Sets the name of a domain.



*/
	public synchronized
  void putdomainname (
		
			  /**
			 * \param domain Index of a domain (an integer between 0 and the number of domains minus one). 
			 */
			
			long domain,
		
			  /**
			 * \param name The name which should be assigned to the given domain. 
			 */
			
			String name
		) throws Error
  {
if (name == null)
  throw new NullPointerException("Argument name in putdomainname is null");
      p_putdomainname ( native_task,domain,name);
  }




/** \code{Task.putdouparam} --- Sets a double parameter.

Sets a double parameter of the task.

*/
	public synchronized
  void putdouparam (
		
			  /**
			 * \param param Which parameter. 
			 */
			
			dparam param,
		
			  /**
			 * \param value Parameter value. 
			 */
			
			double value
		) throws Error
  {
      p_putdouparam ( native_task,param.getValue(),value);
  }




/** \code{Task.putintparam} --- Sets an integer parameter.

Sets an integer parameter of the task.

*/
	public synchronized
  void putintparam (
		
			  /**
			 * \param param Which parameter. 
			 */
			
			iparam param,
		
			  /**
			 * \param value Parameter value. 
			 */
			
			int value
		) throws Error
  {
      p_putintparam ( native_task,param.getValue(),value);
  }




/** \code{Task.putmaxnumacc} --- Modifies the number of preallocated affine conic constraints.



*/
	public synchronized
  void putmaxnumacc (
		
			  /**
			 * \param maxnum Number of preallocated affine conic constraints. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumacc ( native_task,maxnum);
  }




/** \code{Task.putmaxnumafe} --- Modifies the number of preallocated affine expressions in the affine expression store.



*/
	public synchronized
  void putmaxnumafe (
		
			  /**
			 * \param maxnum Number of affine expressions which is **at least** stored in the affine expression store. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumafe ( native_task,maxnum);
  }




/** \code{Task.putmaxnumanz} --- Sets the size of the preallocated storage for the linear coefficients in A.

*/
	public synchronized
  void putmaxnumanz (
		
			  /**
			 * \param maxnum New size of the storage reserved for storing the linear coefficients. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumanz ( native_task,maxnum);
  }




/** \code{Task.putmaxnumbarvar} --- Sets the number of preallocated symmetric matrix variables.

Sets the number of preallocated symmetric matrix variables in the task.

*/
	public synchronized
  void putmaxnumbarvar (
		
			  /**
			 * \param maxnum Number of preallocated symmetric matrix variables. 
			 */
			
			int maxnum
		) throws Error
  {
      p_putmaxnumbarvar ( native_task,maxnum);
  }




/** \code{Task.putmaxnumcon} --- Sets the number of preallocated constraints in the optimization task.

Sets the number of preallocated constraints in the optimization task.

*/
	public synchronized
  void putmaxnumcon (
		
			  /**
			 * \param maxnum Number of preallocated constraints in the optimization task. 
			 */
			
			int maxnum
		) throws Error
  {
      p_putmaxnumcon ( native_task,maxnum);
  }




/** \code{Task.putmaxnumcone} --- Sets the number of preallocated conic constraints.


*/
	public synchronized
  void putmaxnumcone (
		
			  /**
			 * \param maxnum Number of preallocated conic constraints in the optimization task. 
			 */
			
			int maxnum
		) throws Error
  {
      p_putmaxnumcone ( native_task,maxnum);
  }




/** \code{Task.putmaxnumdjc} --- Modifies the number of predefined disjunctive constraints.



*/
	public synchronized
  void putmaxnumdjc (
		
			  /**
			 * \param maxnum Number of disjunctive constraints which are **at least** to be stored. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumdjc ( native_task,maxnum);
  }




/** \code{Task.putmaxnumdomain} --- Modifies the number of predefined domains.



*/
	public synchronized
  void putmaxnumdomain (
		
			  /**
			 * \param maxnum Number of domains which are **at least** to be stored. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumdomain ( native_task,maxnum);
  }




/** \code{Task.putmaxnumqnz} --- Sets the number of non--zero elements preallocated in quadratic coefficient matrices.

*/
	public synchronized
  void putmaxnumqnz (
		
			  /**
			 * \param maxnum Number of non--zeros preallocated for quadratic terms in objective and constraints. 
			 */
			
			long maxnum
		) throws Error
  {
      p_putmaxnumqnz ( native_task,maxnum);
  }




/** \code{Task.putmaxnumvar} --- Sets the number of preallocated variables in the optimization task.

Sets the number of preallocated variables in the optimization task.

*/
	public synchronized
  void putmaxnumvar (
		
			  /**
			 * \param maxnum Number of preallocated variables in the optimization task. 
			 */
			
			int maxnum
		) throws Error
  {
      p_putmaxnumvar ( native_task,maxnum);
  }




/** \code{Task.putnadouparam} --- Sets a double parameter.



*/
	public synchronized
  void putnadouparam (
		
			  /**
			 * \param paramname Name of a parameter. 
			 */
			
			String paramname,
		
			  /**
			 * \param paramvalue Value of the parameter. 
			 */
			
			double paramvalue
		) throws Error
  {
      // No null check is made on paramname here, so a null value is handed straight to the native
      // call.
      p_putnadouparam ( native_task,paramname,paramvalue);
  }




/** \code{Task.putnaintparam} --- Sets an integer parameter.



*/
	public synchronized
  void putnaintparam (
		
			  /**
			 * \param paramname Name of a parameter. 
			 */
			
			String paramname,
		
			  /**
			 * \param paramvalue Value of the parameter. 
			 */
			
			int paramvalue
		) throws Error
  {
      p_putnaintparam ( native_task,paramname,paramvalue);
  }




/** \code{Task.putnastrparam} --- Sets a string parameter.

Sets a string parameter of the task, where the name of the parameter is given as a string.

*/
	public synchronized
  void putnastrparam (
		
			  /**
			 * \param paramname Name of a parameter. 
			 */
			
			String paramname,
		
			  /**
			 * \param paramvalue Value of the parameter. 
			 */
			
			String paramvalue
		) throws Error
  {
      // Neither string is checked for null here. Both go straight to the native call.
      p_putnastrparam ( native_task,paramname,paramvalue);
  }




/** \code{Task.putobjname} --- Assigns a new name to the objective.

Sets the name of the objective.

*/
	public synchronized
  void putobjname (
		
			  /**
			 * \param objname Name of the objective. 
			 */
			
			String objname
		) throws Error
  {
      // A null objname is not rejected on the Java side.
      p_putobjname ( native_task,objname);
  }




/** \code{Task.putobjsense} --- Sets the objective sense.

Sets the objective sense of the task.

*/
	public synchronized
  void putobjsense (
		
			  /**
			 * \param sense The objective sense of the task 
			 */
			
			objsense sense
		) throws Error
  {
      p_putobjsense ( native_task,sense.getValue());
  }




/** \code{Task.putoptserverhost} --- Specify an OptServer for remote optimization.

Specify an OptServer for remote optimization.

*/
	public synchronized
  void putoptserverhost (
		
			  /**
			 * \param host A URL specifying an OptServer. 
			 */
			
			String host
		) throws Error
  {
if (host == null)
  throw new NullPointerException("Argument host in putoptserverhost is null");
      p_putoptserverhost ( native_task,host);
  }




/** \code{Task.putparam} --- Modifies a parameter value.

Modifies the parameter corresponding to the string parname.

*/
	public synchronized
  void putparam (
		
			  /**
			 * \param parname Parameter name. 
			 */
			
			String parname,
		
			  /**
			 * \param parvalue Parameter value. 
			 */
			
			String parvalue
		) throws Error
  {
      // Both strings go through unchecked. How the value string is parsed is up to the task.
      p_putparam ( native_task,parname,parvalue);
  }




/** \code{Task.putqcon} --- Replaces all quadratic terms in constraints.

Replaces all quadratic entries in the constraints. The lists qcsubi, qcsubj and qcval must all have the same length.

*/
	public synchronized
  void putqcon (
		
			  /**
			 * \param qcsubk Constraint indexes. 
			 */
			
			int[] qcsubk,
		
			  /**
			 * \param qcsubi Row subscripts of the entries. 
			 */
			
			int[] qcsubi,
		
			  /**
			 * \param qcsubj Column subscripts of the entries. 
			 */
			
			int[] qcsubj,
		
			  /**
			 * \param qcval Coefficient values of the entries. 
			 */
			
			double[] qcval
		) throws Error
  {
	  // qcsubk is not part of this length agreement. Only qcsubi, qcval and qcsubj must match one
	  // another, and qcsubk is only checked for null. A shorter qcsubk therefore reaches the
	  // native call with numqcnz larger than its length.
	  int numqcnz = -1;
	  
	    if ( qcsubi != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcsubi.length;
	      }
	      else if ( numqcnz != qcsubi.length )
	      {
	        throw new ArrayLengthException("putqcon","qcsubi");
	      }
	    }
	    if ( qcval != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcval.length;
	      }
	      else if ( numqcnz != qcval.length )
	      {
	        throw new ArrayLengthException("putqcon","qcval");
	      }
	    }
	    if ( qcsubj != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcsubj.length;
	      }
	      else if ( numqcnz != qcsubj.length )
	      {
	        throw new ArrayLengthException("putqcon","qcsubj");
	      }
	    }

if (qcsubk == null)
  throw new NullPointerException("Argument qcsubk in putqcon is null");
if (qcsubi == null)
  throw new NullPointerException("Argument qcsubi in putqcon is null");
if (qcsubj == null)
  throw new NullPointerException("Argument qcsubj in putqcon is null");
if (qcval == null)
  throw new NullPointerException("Argument qcval in putqcon is null");
      p_putqcon ( native_task,numqcnz,qcsubk,qcsubi,qcsubj,qcval);
  }




/** \code{Task.putqconk} --- Replaces all quadratic terms in a constraint.

Replaces all quadratic terms in constraint k. Removes all the existing terms.

*/
	public synchronized
  void putqconk (
		
			  /**
			 * \param k The constraint in which the new elements are to be inserted. 
			 */
			
			int k,
		
			  /**
			 * \param qcsubi Row subscripts of the entries. 
			 */
			
			int[] qcsubi,
		
			  /**
			 * \param qcsubj Column subscripts of the entries. 
			 */
			
			int[] qcsubj,
		
			  /**
			 * \param qcval Coefficient values of the entries. 
			 */
			
			double[] qcval
		) throws Error
  {
	  // qcsubi, qcval and qcsubj must share one length, which becomes numqcnz.
	  int numqcnz = -1;
	  
	    if ( qcsubi != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcsubi.length;
	      }
	      else if ( numqcnz != qcsubi.length )
	      {
	        throw new ArrayLengthException("putqconk","qcsubi");
	      }
	    }
	    if ( qcval != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcval.length;
	      }
	      else if ( numqcnz != qcval.length )
	      {
	        throw new ArrayLengthException("putqconk","qcval");
	      }
	    }
	    if ( qcsubj != null )
	    {
	      if ( numqcnz < 0 )
	      {
	        numqcnz = qcsubj.length;
	      }
	      else if ( numqcnz != qcsubj.length )
	      {
	        throw new ArrayLengthException("putqconk","qcsubj");
	      }
	    }

if (qcsubi == null)
  throw new NullPointerException("Argument qcsubi in putqconk is null");
if (qcsubj == null)
  throw new NullPointerException("Argument qcsubj in putqconk is null");
if (qcval == null)
  throw new NullPointerException("Argument qcval in putqconk is null");
    // Repeats the length check that the loop above already made, and always names qcsubi in the
    // exception whichever array is off, so the message says nothing about which one differs.
    if ( qcsubi.length != qcsubj.length ||
        qcsubi.length != qcval.length)
    {
      throw new ArrayLengthException("putqconk",
          "qcsubi");
    }
      p_putqconk ( native_task,k,numqcnz,qcsubi,qcsubj,qcval);
  }




/** \code{Task.putqobj} --- Replaces all quadratic terms in the objective.

Replaces all quadratic terms in the objective.

*/
	public synchronized
  void putqobj (
		
			  /**
			 * \param qosubi Row subscripts of the entries. 
			 */
			
			int[] qosubi,
		
			  /**
			 * \param qosubj Column subscripts of the entries. 
			 */
			
			int[] qosubj,
		
			  /**
			 * \param qoval Coefficient values of the entries. 
			 */
			
			double[] qoval
		) throws Error
  {
	  // The three objective lists must share one length, checked in the order qoval, qosubj,
	  // qosubi.
	  int numqonz = -1;
	  
	    if ( qoval != null )
	    {
	      if ( numqonz < 0 )
	      {
	        numqonz = qoval.length;
	      }
	      else if ( numqonz != qoval.length )
	      {
	        throw new ArrayLengthException("putqobj","qoval");
	      }
	    }
	    if ( qosubj != null )
	    {
	      if ( numqonz < 0 )
	      {
	        numqonz = qosubj.length;
	      }
	      else if ( numqonz != qosubj.length )
	      {
	        throw new ArrayLengthException("putqobj","qosubj");
	      }
	    }
	    if ( qosubi != null )
	    {
	      if ( numqonz < 0 )
	      {
	        numqonz = qosubi.length;
	      }
	      else if ( numqonz != qosubi.length )
	      {
	        throw new ArrayLengthException("putqobj","qosubi");
	      }
	    }

if (qosubi == null)
  throw new NullPointerException("Argument qosubi in putqobj is null");
if (qosubj == null)
  throw new NullPointerException("Argument qosubj in putqobj is null");
if (qoval == null)
  throw new NullPointerException("Argument qoval in putqobj is null");
    // Repeats the length check of the loop above; the exception always names qosubi, even when
    // qosubj or qoval is the array that differs.
    if ( qosubi.length != qosubj.length ||
        qosubi.length != qoval.length)
    {
      throw new ArrayLengthException("putqobj",
          "qosubi");
    }
      p_putqobj ( native_task,numqonz,qosubi,qosubj,qoval);
  }




/** \code{Task.putqobjij} --- Replaces one coefficient in the quadratic term in the objective.

Replaces one coefficient in the quadratic term, \f$Q\f$, of the objective.

*/
	public synchronized
  void putqobjij (
		
			  /**
			 * \param i Row index for the new element. 
			 */
			
			int i,
		
			  /**
			 * \param j Column index for the new element. 
			 */
			
			int j,
		
			  /**
			 * \param qoval New coefficient in the quadratic term. 
			 */
			
			double qoval
		) throws Error
  {
      p_putqobjij ( native_task,i,j,qoval);
  }




/** \code{Task.putskc} --- Sets the status keys for all constraints.

Sets the status keys for the constraints.

*/
	public synchronized
  void putskc (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param skc Status keys for the constraints. 
			 */
			
			stakey[] skc
		) throws Error
  {
if (skc == null)
  throw new NullPointerException("Argument skc in putskc is null");
	    // skc must cover every constraint currently in the task. The count is read from the task
	    // at call time, so it reflects any constraints added before this call.
	    int[] tmp = new int[1];
	    p_getnumcon (native_task,tmp);
	    if ( skc != null && skc.length <  tmp[0] )
	    {
	      throw new ArrayLengthException("putskc","skc");
	    }

// Every element is converted to its integer value, and a null key throws here.
int[] tmp_skc = null;
if (skc != null)
{
  tmp_skc = new int[skc.length];
  for (int __tmp_var__ = 0; __tmp_var__ < skc.length; __tmp_var__++)
    tmp_skc[__tmp_var__] = skc[__tmp_var__].getValue();
}
      p_putskc ( native_task,whichsol.getValue(),tmp_skc);
  }




/** \code{Task.putskcslice} --- Sets the status keys for a slice of the constraints.

Sets the status keys for a slice of the constraints.

*/
	public synchronized
  void putskcslice (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param first First index in the sequence. 
			 */
			
			int first,
		
			  /**
			 * \param last Last index plus 1 in the sequence. 
			 */
			
			int last,
		
			  /**
			 * \param skc Status keys for the constraints. 
			 */
			
			stakey[] skc
		) throws Error
  {
// Unlike the other slice setters, skc is not checked for null here. A null skc skips both the
// length check and the conversion, and reaches the native call as null.
if ( skc != null && skc.length < last-first )
{
throw new ArrayLengthException("putskcslice","skc");
}
int[] tmp_skc = null;
if (skc != null)
{
  tmp_skc = new int[skc.length];
  for (int __tmp_var__ = 0; __tmp_var__ < skc.length; __tmp_var__++)
    tmp_skc[__tmp_var__] = skc[__tmp_var__].getValue();
}
      p_putskcslice ( native_task,whichsol.getValue(),first,last,tmp_skc);
  }




/** \code{Task.putskx} --- Sets the status keys for the scalar variables.

Sets the status keys for the scalar variables.

*/
	public synchronized
  void putskx (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param skx Status keys for the variables. 
			 */
			
			stakey[] skx
		) throws Error
  {
if (skx == null)
  throw new NullPointerException("Argument skx in putskx is null");
	    // skx must hold at least one key for each scalar variable the task has right now.
	    int[] tmp = new int[1];
	    p_getnumvar (native_task,tmp);
	    if ( skx != null && skx.length <  tmp[0] )
	    {
	      throw new ArrayLengthException("putskx","skx");
	    }

int[] tmp_skx = null;
if (skx != null)
{
  tmp_skx = new int[skx.length];
  for (int __tmp_var__ = 0; __tmp_var__ < skx.length; __tmp_var__++)
    tmp_skx[__tmp_var__] = skx[__tmp_var__].getValue();
}
      p_putskx ( native_task,whichsol.getValue(),tmp_skx);
  }




/** \code{Task.putskxslice} --- Sets the status keys for the scalar variables.

Sets the status keys for a slice of the variables.

*/
	public synchronized
  void putskxslice (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param first First index in the sequence. 
			 */
			
			int first,
		
			  /**
			 * \param last Last index plus 1 in the sequence. 
			 */
			
			int last,
		
			  /**
			 * \param skx Status keys for the variables. 
			 */
			
			stakey[] skx
		) throws Error
  {
if (skx == null)
  throw new NullPointerException("Argument skx in putskxslice is null");
// skx needs at least last-first keys, one for each variable in the range from first up to, but not
// including, last.
if ( skx != null && skx.length < last-first )
{
throw new ArrayLengthException("putskxslice","skx");
}
int[] tmp_skx = null;
if (skx != null)
{
  tmp_skx = new int[skx.length];
  for (int __tmp_var__ = 0; __tmp_var__ < skx.length; __tmp_var__++)
    tmp_skx[__tmp_var__] = skx[__tmp_var__].getValue();
}
      p_putskxslice ( native_task,whichsol.getValue(),first,last,tmp_skx);
  }




/** \code{Task.putslc} --- Sets the slc vector for one solution.

Sets the slc values of all constraints.

*/
	public synchronized
  void putslc (
		
			  /**
			 * \param whichsol Selects a solution. 
			 */
			
			soltype whichsol,
		
			  /**
			 * \param slc Values of slc, one per constraint. 
			 */
			
			double[] slc
		) throws Error
  {
if (slc == null)
  throw new NullPointerException("Argument slc in putslc is null");
	    // slc needs one value for each constraint currently in the task. Extra trailing entries
	    // are allowed.
	    int[] tmp = new int[1];
	    p_getnumcon (native_task,tmp);
	    if ( slc != null && slc.length <  tmp[0] )
	    {
	      throw new ArrayLengthException("putslc","slc");
	    }

      p_putslc ( native_task,whichsol.getValue(),slc);
  }


}
