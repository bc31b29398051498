package privelix;

import java.io.Closeable;

/**
 Optimization data structure and functions. An
 instance of class <tt>Task</tt> is an optimization problem environment.
 */
public final class Task implements Closeable
{
    /**
     * Handle to the native optimization task. Every wrapper below passes it to a p_ native call,
     * and each public method is synchronized on this object, so only one thread at a time reaches
     * the native task through this instance.
     */
    long native_task;

    /**
     Obtains a slice of the <i>A</i> matrix, input by columns.
     */

    public synchronized void getacolslice(int first,
			                              int last,
			                              long[] ptrb,
			                              long[] ptre,
			                              int[]  sub,
			                              double[] val)
	    throws Error
    {
	/* sizes */
        long[] numnz_ = new long[1];
        // The slice size must be known before the array checks, because sub and val have to hold
        // every non-zero in columns first to last-1, not one entry per column.
        p_getacolslicenumnz64(native_task,first,last,numnz_);
        long numnz = numnz_[0];

        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in getacolslice is null");
        // ptrb holds one start pointer per column in the half-open range, so it needs last - first
        // entries. For example, first=3 and last=7 needs at least 4.
        if (ptrb != null && ptrb.length < last - first)
            throw new ArrayLengthException("getacolslice", "ptrb"); 
        if (ptre == null)
            throw new NullPointerException("Argument ptre in getacolslice is null");
        if (ptre != null && ptre.length < last - first)
            throw new ArrayLengthException("getacolslice", "ptre"); 
        if (sub == null)
            throw new NullPointerException("Argument sub in getacolslice is null");
        // numnz is a long, so this comparison is also correct for slices with more non-zeros than
        // an int can count. An array whose length covers numnz is still accepted even if it is
        // longer.
        if (sub != null && sub.length < numnz)
            throw new ArrayLengthException("getacolslice", "sub"); 
        if (val == null)
            throw new NullPointerException("Argument val in getacolslice is null");
        if (val != null && val.length < numnz)
            throw new ArrayLengthException("getacolslice", "val"); 

        // The count measured at the start of the method is passed on unchanged. The arrays were
        // checked against that same number, so nothing may change the task between the size query
        // and this call.
        p_getacolslice64(native_task,first,last,numnz,
                       ptrb,ptre,sub,val);

    }
    

    /**
     Obtains the number of non-zero elements in a slice of columns of <i>A</i>. 
     
     @param first The first column in the slice (inclusive).
     @param last Index of the last column in the slice (exclusive).
     @param numnz Number of non-zeros in the slice of <i>A</i>.
     */

    public synchronized void getacolslicenumnz(int      first,
			                                   int      last,
			                                   long[] numnz)
	    throws Error
    {
         
        // The output is a one-element holder. A null numnz fails here with a NullPointerException
        // from reading .length, not with the explicit message used elsewhere.
        if (numnz.length != 1)
            throw new ArrayLengthException("getacolslicenumnz", "numnz");
 
        p_getacolslicenumnz64(native_task,first,last,numnz);
    }
    

    /**
     Obtains the number of non-zero elements in a slice of columns of <i>A</i>. 
     
     @param first The first column in the slice (inclusive).
     @param last Index of the last column in the slice (exclusive).
     @return Number of non-zeros in the slice of <i>A</i>.
     */
    public synchronized long getacolslicenumnz(int first,
                                               int last)
        throws Error
    {
        // The convenience form allocates its own holder and returns the value, so callers need no
        // array.
        long [] numnz = new long[1];
        p_getacolslicenumnz64(native_task,first,last,numnz);
        return numnz[0];
    }
    

    /**
     Obtains a sequence of non-zeroes in a column slice of <i>A</i>.
     
     @param first Index of the first column in the slice. 
     @param last  Index of the last column plus one in the slice.   
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param val Values.
     */

    public synchronized void getacolslicetrip(int    first,
					                          int    last,
					                          int[]  subi,
					                          int[]  subj,
					                          double[] val)
	    throws Error
    {
         
        // All three output arrays are sized by the total non-zeros in the slice, because each
        // triplet takes one slot in subi, subj and val.
        long[] numnz_ = new long[1];
        p_getacolslicenumnz64(native_task,first,last,numnz_);
        long numnz = numnz_[0];
        // Unlike getacolslice, this method has no null checks. A null array skips its length test
        // and is passed to the native call as it is.
        if (subi != null && subi.length < numnz)
            throw new ArrayLengthException("getacolslicetrip", "subi"); 
        if (subj != null && subj.length < numnz)
            throw new ArrayLengthException("getacolslicetrip", "subj"); 
        if (val != null && val.length < numnz)
            throw new ArrayLengthException("getacolslicetrip", "val"); 

        p_getacolslicetrip(native_task,first,last,numnz,subi,subj,val);
    }
    
	    
    /**
     Obtains a flat list of non-zeros in the <i>F</i> matrix.
     
     @param numtrip Returns the number of non-zeros in the block triplet form.
     @param afeidx Constraint subscripts.
     @param barvaridx Variable subscripts.
     @param subk Block row subscripts.
     @param subl Block column subscripts.
     @param valkl Values.
     */

    public synchronized void getafebarfblocktriplet(long[]   numtrip,
                                                    long[]   afeidx,
                                                    int[]    barvaridx,
                                                    int[]    subk,
                                                    int[]    subl,
                                                    double[] valkl)
	    throws Error
    {
         
        // The capacity comes from the task, not from the caller. The number actually written is
        // returned separately through numtrip and may be less than maxnumtrip.
        long[] numtrip_ = new long[1];
        p_getafebarfnumblocktriplets(native_task,numtrip_);
        long maxnumtrip = numtrip_[0];

        // numtrip is a one-element output holder for the number of triplets written, so it must
        // have exactly one slot.
        if (numtrip.length != 1)
            throw new ArrayLengthException("getafebarfblocktriplet", "numtrip");
        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in getafebarfblocktriplet is null");
        if (afeidx != null && afeidx.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "afeidx"); 
        if (barvaridx == null)
            throw new NullPointerException("Argument barvaridx in getafebarfblocktriplet is null");
        if (barvaridx != null && barvaridx.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "barvaridx"); 
        if (subk == null)
            throw new NullPointerException("Argument subk in getafebarfblocktriplet is null");
        if (subk != null && subk.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "subk"); 
        if (subl == null)
            throw new NullPointerException("Argument subl in getafebarfblocktriplet is null");
        if (subl != null && subl.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "subl"); 
        if (valkl == null)
            throw new NullPointerException("Argument valkl in getafebarfblocktriplet is null");
        if (valkl != null && valkl.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "valkl"); 

        // maxnumtrip tells the native side the capacity that was checked above. numtrip[0]
        // receives the count that was actually filled.
        p_getafebarfblocktriplet(native_task,maxnumtrip,numtrip,afeidx,barvaridx,
                               subk,subl,valkl);
    }
    

    /**
     Obtains a flat list of non-zeros in the <i>F</i> matrix.
     
     @param afeidx Constraint subscripts.
     @param barvaridx Variable subscripts.
     @param subk Block row subscripts.
     @param subl Block column subscripts.
     @param valkl Values.
     @return  Returns the number of non-zeros in the block triplet form.
     */
    public synchronized long getafebarfblocktriplet(long[]   afeidx,
                                                    int[]    barvaridx,
                                                    int[]    subk,
                                                    int[]    subl,
                                                    double[] valkl)
        throws Error
    {
        long[] numtrip_ = new long[1];
        p_getafebarfnumblocktriplets(native_task,numtrip_);
        long maxnumtrip = numtrip_[0];
        // Local holder for the count, so the caller receives it as the return value instead of
        // passing an array.
        long[] numtrip = new long[1];


        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in getafebarfblocktriplet is null");
        if (afeidx != null && afeidx.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "afeidx"); 
        if (barvaridx == null)
            throw new NullPointerException("Argument barvaridx in getafebarfblocktriplet is null");
        if (barvaridx != null && barvaridx.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "barvaridx"); 
        if (subk == null)
            throw new NullPointerException("Argument subk in getafebarfblocktriplet is null");
        if (subk != null && subk.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "subk"); 
        if (subl == null)
            throw new NullPointerException("Argument subl in getafebarfblocktriplet is null");
        if (subl != null && subl.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "subl"); 
        if (valkl == null)
            throw new NullPointerException("Argument valkl in getafebarfblocktriplet is null");
        if (valkl != null && valkl.length < maxnumtrip)
            throw new ArrayLengthException("getafebarfblocktriplet", "valkl"); 

        p_getafebarfblocktriplet(native_task,maxnumtrip,numtrip,afeidx,barvaridx,
                               subk,subl,valkl);
        // This is the number of triplets written, which may be below the capacity checked above.
        return numtrip[0];
    }
    

    /**
     Obtains the number of non-zeros in the block triplet form of matrix <i>F</i>.
     
     @param numtrip The number of elements in the block triplet form.
     */

    public synchronized void getafebarfnumblocktriplets(long[] numtrip)
	    throws Error
    {
         
        // A null numtrip throws a NullPointerException here, before the native call is made.
        if (numtrip.length != 1)
            throw new ArrayLengthException("getafebarfnumblocktriplets", "numtrip");
 
        p_getafebarfnumblocktriplets(native_task,numtrip);
    }
    

    /**
     Obtains the number of non-zeros in the block triplet form of matrix <i>F</i>.
     
     @return The number of elements in the block triplet form.
     */
    public synchronized long getafebarfnumblocktriplets()
        throws Error
    {
        long [] numtrip = new long[1];
        p_getafebarfnumblocktriplets(native_task,numtrip);
        return numtrip[0];
    }
    

    /**
     Obtains the number of non-zeros in row i of matrix <i>F</i>.
     
     @param afeidx Row index.
     @param numentr Number of non-zeros in row <tt>afeidx</tt>.
     */

    public synchronized void getafebarfnumrowentries(long   afeidx,
                                                     int[]  numentr)
	    throws Error
    {
         
        // numentr receives one int, the entry count of row afeidx.
        if (numentr.length != 1)
            throw new ArrayLengthException("getafebarfnumrowentries", "numentr");
 
        p_getafebarfnumrowentries(native_task,afeidx,numentr);
    }
    

    /**
     Obtains the number of non-zeros in row i of matrix <i>F</i>.
     
     @param afeidx Row index.
     @return Number of non-zeros in row <tt>afeidx</tt>.
     */
    public synchronized int getafebarfnumrowentries(long   afeidx)
        throws Error
    {
        int [] numentr = new int[1];
        p_getafebarfnumrowentries(native_task,afeidx,numentr);
        return numentr[0];
    }
    

    /**
     Obtains the non-zeros in a row of matrix F.
     
     @param afeidx Row index.
     @param barvaridx Indices of semidefinite variables in the entires of the row.
     @param ptrterm Pointers to the first term of each entry in <tt>barvaridx</tt>.
     @param numterm For each entry in <tt>barvaridx</tt> the number of terms in its expansion as a weighted sum of elementary matrices.
     @param termidx For each entry in <tt>nz</tt> the index of the elementary matrix used in its expansion.
     @param termweight For each entry in <tt>nz</tt> the weight of the elementary matrix used in its expansion.
     */

    public synchronized void getafebarfrow(long     afeidx,
                                           int[]    barvaridx,
                                           long[]   ptrterm,
                                           long[]   numterm,
                                           long[]   termidx,
                                           double[] termweight)
	    throws Error
    {


        // The null check comes before the row query, so a null barvaridx fails before any native
        // call is made.
        if (barvaridx == null)
            throw new NullPointerException("Argument barvaridx in getafebarfrow is null");

        int[] numentr = new int[1];
        long[] numterm_ = new long[1];
        // numentr gives the number of entries in the row and sizes barvaridx, ptrterm and numterm.
        // numterm_ gives the total number of terms across the row and sizes termidx and
        // termweight.
        p_getafebarfrowinfo(native_task,afeidx,numentr,numterm_);
        int maxnumentr = numentr[0];

        if (barvaridx != null && barvaridx.length < maxnumentr)
            throw new ArrayLengthException("getafebarfrow", "barvaridx"); 

        if (ptrterm == null)
            throw new NullPointerException("Argument ptrterm in getafebarfrow is null");

        // The row information is queried again before each array check. The values come from the
        // same task state under the same lock, so each check uses the same counts.
        int[] numentr_ = new int[1];
        long[] numterm__ = new long[1];
        p_getafebarfrowinfo(native_task,afeidx,numentr_,numterm__);
        int maxnumentr_ = numentr_[0];

        // ptrterm holds one term offset per entry, so its length must cover the entry count.
        if (ptrterm != null && ptrterm.length < maxnumentr_)
            throw new ArrayLengthException("getafebarfrow", "ptrterm"); 

        if (numterm == null)
            throw new NullPointerException("Argument numterm in getafebarfrow is null");

        int[] numentr__ = new int[1];
        long[] numterm___ = new long[1];
        p_getafebarfrowinfo(native_task,afeidx,numentr__,numterm___);
        int maxnumentr__ = numentr__[0];

        // numterm holds one term count per entry, so like ptrterm it is sized by the entry count
        // and not by the term total.
        if (numterm != null && numterm.length < maxnumentr__)
            throw new ArrayLengthException("getafebarfrow", "numterm"); 

        if (termidx == null)
            throw new NullPointerException("Argument termidx in getafebarfrow is null");

        int[] numentr___ = new int[1];
        long[] numterm____ = new long[1];
        p_getafebarfrowinfo(native_task,afeidx,numentr___,numterm____);
        // termidx and termweight hold one slot per term summed over all entries. For example, two
        // entries with 3 and 2 terms need at least 5 slots.
        long maxnumterm = numterm____[0];

        if (termidx != null && termidx.length < maxnumterm)
            throw new ArrayLengthException("getafebarfrow", "termidx"); 

        if (termweight == null)
            throw new NullPointerException("Argument termweight in getafebarfrow is null");

        int[] numentr____ = new int[1];
        long[] numterm_____ = new long[1];
        p_getafebarfrowinfo(native_task,afeidx,numentr____,numterm_____);
        long maxnumterm_ = numterm_____[0];

        if (termweight != null && termweight.length < maxnumterm_)
            throw new ArrayLengthException("getafebarfrow", "termweight"); 

        // There is no capacity argument here. The native call relies on the length checks above.
        p_getafebarfrow(native_task,afeidx,barvaridx,ptrterm,numterm,termidx,termweight);
    }
    

    /**
     Obtains information about a row in matrix <i>F</i>.
     
     @param afeidx Row index.
     @param numentr Number of non-zeros in row <tt>afeidx</tt>.
     @param numterm For each entry in <tt>barvaridx</tt> the number of terms in its expansion as a weighted sum of elementary matrices.
     */

    public synchronized void getafebarfrowinfo(long     afeidx,
                                               int[]    numentr,
                                               long[]   numterm)
	    throws Error
    {
         
        // Both outputs are one-element holders, and each is checked on its own. A null array
        // throws a NullPointerException from reading .length.
        if (numentr.length != 1)
            throw new ArrayLengthException("getafebarfrowinfo", "numentr");
 
        if (numterm.length != 1)
            throw new ArrayLengthException("getafebarfrowinfo", "numterm");
 
        p_getafebarfrowinfo(native_task,afeidx,numentr,numterm);
    }
    

    /**
     Obtains the number of non-zeros in the <i>F</i> matrix.
     
     @param numnz Number of non-zeros in the <i>F</i> matrix.
     */

    public synchronized void getafefnumnz(long[] numnz)
	    throws Error
    {
         
        // numnz receives a single long, the total number of non-zeros in F.
        if (numnz.length != 1)
            throw new ArrayLengthException("getafefnumnz", "numnz");
 
        p_getafefnumnz(native_task,numnz);
    }
    

    /**
     Obtains the number of non-zeros in the <i>F</i> matrix.
     
     @return Number of non-zeros in the <i>F</i> matrix.
     */
    public synchronized long getafefnumnz()
        throws Error
    {
        long [] numnz = new long[1];
        p_getafefnumnz(native_task,numnz);
        return numnz[0];
    }
    

    /**
     Obtains a row of the <i>F</i> matrix.
     
     @param afeidx Row index.
     @param numnz Number of non-zeros in the row.
     @param varidx Variable indices.
     @param val Coefficient values.
     */

    public synchronized void getafefrow(long     afeidx,
                                        int[]    numnz,
                                        int[]    varidx,
                                        double[] val)
	    throws Error
    {
         
        // numnz is the one-element holder for how many entries of the row were written.
        if (numnz.length != 1)
            throw new ArrayLengthException("getafefrow", "numnz");

        int[] numentr = new int[1];
        // The row's non-zero count sizes both varidx and val. It is queried once for each array.
        p_getafefrownumnz(native_task,afeidx,numentr);
        int maxnumnz = numentr[0];

        // A null varidx or val skips its length check and goes to the native call unchanged,
        // because this method does not reject nulls.
        if (varidx != null && varidx.length < maxnumnz)
            throw new ArrayLengthException("getafefrow", "varidx"); 

        int[] numentr_ = new int[1];
        p_getafefrownumnz(native_task,afeidx,numentr_);
        int maxnumnz_ = numentr_[0];

        if (val != null && val.length < maxnumnz_)
            throw new ArrayLengthException("getafefrow", "val"); 

        p_getafefrow(native_task,afeidx,numnz,varidx,val);
    }
    

    /**
     Obtains the number of non-zeros in a row of the <i>F</i> matrix.
     
     @param afeidx Row index.
     @param numnz Number of non-zeros in the row.
     */

    public synchronized void getafefrownumnz(long    afeidx,
                                             int[]   numnz)
	    throws Error
    {
         
        if (numnz.length != 1)
            throw new ArrayLengthException("getafefrownumnz", "numnz");
 
        p_getafefrownumnz(native_task,afeidx,numnz);
    }
    

    /**
     Obtains the number of non-zeros in a row of the <i>F</i> matrix.
     
     @param afeidx Row index.
     @return Number of non-zeros in the row.
     */
    public synchronized int getafefrownumnz(long    afeidx)
        throws Error
    {
        int [] numnz = new int[1];
        p_getafefrownumnz(native_task,afeidx,numnz);
        return numnz[0];
    }
    

    /**
     Obtains a list of the non-zero entries in the <i>F</i> matrix.
     
     @param afeidx Row indees of non-zeros.
     @param varidx Corresponding variable indexes.
     @param val Corresponding coefficient values.
     */

    public synchronized void getafeftrip(long[]   afeidx,
                                         int[]    varidx,
                                         double[] val)
	    throws Error
    {


        if (afeidx == null)
            throw new NullPointerException("Argument afeidx in getafeftrip is null");

        long[] numnz = new long[1];
        // Every output array must hold all non-zeros of F, because this call returns the whole
        // matrix in triplet form.
        p_getafefnumnz(native_task,numnz);
        long maxnumnz = numnz[0];

        if (afeidx != null && afeidx.length < maxnumnz)
            throw new ArrayLengthException("getafeftrip", "afeidx"); 

        if (varidx == null)
            throw new NullPointerException("Argument varidx in getafeftrip is null");

        long[] numnz_ = new long[1];
        p_getafefnumnz(native_task,numnz_);
        long maxnumnz_ = numnz_[0];

        if (varidx != null && varidx.length < maxnumnz_)
            throw new ArrayLengthException("getafeftrip", "varidx"); 

        if (val == null)
            throw new NullPointerException("Argument val in getafeftrip is null");

        long[] numnz__ = new long[1];
        p_getafefnumnz(native_task,numnz__);
        long maxnumnz__ = numnz__[0];

        if (val != null && val.length < maxnumnz__)
            throw new ArrayLengthException("getafeftrip", "val"); 

        // All three arrays share one index, so position k of afeidx, varidx and val describes the
        // same non-zero.
        p_getafeftrip(native_task,afeidx,varidx,val);
    }
    

    /**
     Obtains the constant term vector of the <i>F</i> matrix.
     
     @param afeidx Which index in the vector <i>g</i>.
     @param g The entry in <i>g</i>.
     */

    public synchronized void getafeg(long     afeidx,
                                     double[] g)
	    throws Error
    {
         
        // g is a one-element holder for the entry at position afeidx.
        if (g.length != 1)
            throw new ArrayLengthException("getafeg", "g");
 
        p_getafeg(native_task,afeidx,g);
    }
    

    /**
     Obtains the constant term vector of the <i>F</i> matrix.
     
     @param afeidx Which index in the vector <i>g</i>.
     @return The entry in <i>g</i>.
     */
    public synchronized double getafeg(long     afeidx)
        throws Error
    {
        double [] g = new double[1];
        p_getafeg(native_task,afeidx,g);
        return g[0];
    }
    

    /**
     Obtains a sequence of elements in the vector <i>g</i>.
     
     @param first First index in the sequence.
     @param last Last index in the sequence plus one.
     @param g The vector <i>g</i> to which the values are copied.
     */

    public synchronized void getafegslice(long     first,
                                          long     last,
                                          double[] g)
	    throws Error
    {


        // g must hold last - first values, for example 10 for first=5 and last=15. A null g is not
        // checked here and goes straight to the native call.
        if (g != null && g.length < last - first)
            throw new ArrayLengthException("getafegslice", "g"); 

        p_getafegslice(native_task,first,last,g);
    }
    

    /**
     Obtains a single coefficient in <i>A</i>.
     
     @param i Constraint index.
     @param j Column index.
     @param aij The required coefficient is returned here.
     */

    public synchronized void getaij(int       i,
                                    int       j,
                                    double[]  aij)
	    throws Error
    {
         
        // aij receives the single coefficient at row i and column j.
        if (aij.length != 1)
            throw new ArrayLengthException("getaij", "aij");
 
        p_getaij(native_task,i,j,aij);
    }
    

    /**
     Obtains a single coefficient in <i>A</i>.
     
     @param i Constraint index.
     @param j Column index.
     @return The required coefficient is returned here.
     */
    public synchronized double getaij(int       i,
                                      int       j)
        throws Error
    {
        double [] aij = new double[1];
        p_getaij(native_task,i,j,aij);
        return aij[0];
    }
    

    /**
     Obtains the number of non-zero elements in <i>A</i> in a rectangular piece of the matrix.
     
     @param first_row First row index.
     @param last_row Last row index plus one.
     @param first_column First column index.
     @param last_column Last column index plus one.
     @param numnz Number of non-zeros in the rectangular piece of the matrix.
     */

    public synchronized void getapiecenumnz(int      first_row,
                                            int      last_row,
                                            int      first_column,
                                            int      last_column,
                                            int[]    numnz)
	    throws Error
    {
         
        // numnz is an int holder here, unlike the long holders used for the slice counts.
        if (numnz.length != 1)
            throw new ArrayLengthException("getapiecenumnz", "numnz");
 
        p_getapiecenumnz(native_task,first_row,last_row,first_column,last_column,numnz);
    }
    
    
    /**
     Obtains the number of non-zero elements in <i>A</i> in a rectangular piece of the matrix.
     
     @param first_row First row index.
     @param last_row Last row index plus one.
     @param first_column First column index.
     @param last_column Last column index plus one.
     @return Number of non-zeros in the rectangular piece of the matrix.
     */
    public synchronized int getapiecenumnz(int      first_row,
                                           int      last_row,
                                           int      first_column,
                                           int      last_column)
        throws Error
    {
        int [] numnz = new int[1];
        p_getapiecenumnz(native_task,first_row,last_row,first_column,last_column,numnz);
        return numnz[0];
    }
    

    /**
     Obtains one row of <i>A</i>.
     
     @param i Index of the row. 
     @param nzi Number of non-zeros in the row obtained.
     @param subi Column indices of the non-zeros in the row obtained.
     @param vali Numerical values of the non-zeros in the row obtained.
     */

    public synchronized void getarow(int i,
                                     int[]   nzi,
                                     int[]   subi,
                                     double[] vali)
	    throws Error
    {
         
        // nzi is the one-element holder for how many entries of row i were written.
        if (nzi.length != 1)
            throw new ArrayLengthException("getarow", "nzi");

        if (subi == null)
            throw new NullPointerException("Argument subi in getarow is null");

        int[] numnz = new int[1];
        // subi and vali are each checked against the row's current non-zero count.
        p_getarownumnz(native_task,i,numnz);
        int maxnzj = numnz[0];

        if (subi != null && subi.length < maxnzj)
            throw new ArrayLengthException("getarow", "subi"); 

        if (vali == null)
            throw new NullPointerException("Argument vali in getarow is null");

        int[] numnz_ = new int[1];
        p_getarownumnz(native_task,i,numnz_);
        int maxnzj_ = numnz_[0];

        if (vali != null && vali.length < maxnzj_)
            throw new ArrayLengthException("getarow", "vali"); 

        p_getarow(native_task,i,nzi,subi,vali);
    }
    

    /**
     Obtains the number of non-zeros in one row of <i>A</i>.
     
     @param i Index of the row. 
     @param nzi Number of non-zeros in the row obtained.
     */

    public synchronized void getarownumnz(int    i,
                                          int[]   nzi)
	    throws Error
    {
         
        if (nzi.length != 1)
            throw new ArrayLengthException("getarownumnz", "nzi");
 
        p_getarownumnz(native_task,i,nzi);
    }
    

    /**
     Obtains the number of non-zeros in one row of <i>A</i>.
     
     @param i Index of the row. 
     @return Number of non-zeros in the row obtained.
     */
    public synchronized int getarownumnz(int    i)
        throws Error
    {
        int [] nzi = new int[1];
        p_getarownumnz(native_task,i,nzi);
        return nzi[0];
    }
    

    /**
     Obtains a slice of rows from the constraint matrix <i>A</i>.
     
     @param first The first row in the slice.
     @param last Index of the last row plus one in the slice.
     @param ptrb Row start pointers.
     @param ptre Row end pointers.
     @param sub Concatenated column subscripts of the non-zeros in the slice of rows.
     @param val Coefficient values.
     */

    public synchronized void getarowslice(int      first,
                                          int      last,
                                          long[]   ptrb,
                                          long[]   ptre,
                                          int[]    sub,
                                          double[] val)
	    throws Error
    {


    	long[] numnz_ = new long[1];
        // The row form mirrors getacolslice. Pointers are sized by the number of rows in the
        // range, and sub and val by the slice's non-zero total.
        p_getarowslicenumnz64(native_task,first,last,numnz_);
        long numnz = numnz_[0];

        if (ptrb == null)
            throw new NullPointerException("Argument ptrb in getarowslice is null");
        // ptrb and ptre need one slot per row from first to last-1.
        if (ptrb != null && ptrb.length < last - first)
            throw new ArrayLengthException("getarowslice", "ptrb"); 
        if (ptre == null)
            throw new NullPointerException("Argument ptre in getarowslice is null");
        if (ptre != null && ptre.length < last - first)
            throw new ArrayLengthException("getarowslice", "ptre"); 
        if (sub == null)
            throw new NullPointerException("Argument sub in getarowslice is null");
        if (sub != null && sub.length < numnz)
            throw new ArrayLengthException("getarowslice", "sub"); 
        if (val == null)
            throw new NullPointerException("Argument val in getarowslice is null");
        if (val != null && val.length < numnz)
            throw new ArrayLengthException("getarowslice", "val"); 

        // The non-zero count measured at the start is passed so the native call agrees with the
        // lengths checked above.
        p_getarowslice64(native_task,first,last,numnz,
                       ptrb,ptre,sub,val);
    }
    

    /**
     Obtains the number of non-zeros in a slice of rows of the coefficient matrix.
     
     @param first The first row in the slice.
     @param last Index of the last row plus one in the slice.
     @param numnz Number of non-zeros in the slice.
     */

    public synchronized void getarowslicenumnz(int    first,
                                               int    last,
                                               long[] numnz)
	    throws Error
    {
         
        // numnz is a one-element long holder for the slice's non-zero total.
        if (numnz.length != 1)
            throw new ArrayLengthException("getarowslicenumnz", "numnz");
 
        p_getarowslicenumnz64(native_task,first,last,numnz);
    }
    

    /**
     Obtains the number of non-zeros in a slice of rows of the coefficient matrix.
     
     @param first The first row in the slice.
     @param last Index of the last row plus one in the slice.
     @return Number of non-zeros in the slice.
     */
    public synchronized long getarowslicenumnz(int    first,
                                               int    last)
        throws Error
    {
        long [] numnz = new long[1];
        p_getarowslicenumnz64(native_task,first,last,numnz);
        return numnz[0];
    }
    

    /**
     Obtains a sequence of non-zeroes in a row slice of <i>A</i>.
     
     @param first Index of the first row in the slice. 
     @param last Index of the last row plus one in the slice.   
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param val Values.
     */

    public synchronized void getarowslicetrip(int    first,
			                                  int    last,
			                                  int[]  subi,
			                                  int[]  subj,
			                                  double[] val)
	    throws Error
    {
         
        // Each triplet uses one slot in each of subi, subj and val, so all three are sized by the
        // slice total.
        long[] numnz_ = new long[1];
        p_getarowslicenumnz64(native_task,first,last,numnz_);
        long numnz = numnz_[0];
        // A null array is not rejected here. It passes the length check and is handed to the
        // native call as it is.
        if (subi != null && subi.length < numnz)
            throw new ArrayLengthException("getarowslicetrip", "subi"); 
        if (subj != null && subj.length < numnz)
            throw new ArrayLengthException("getarowslicetrip", "subj"); 
        if (val != null && val.length < numnz)
            throw new ArrayLengthException("getarowslicetrip", "val"); 
        p_getarowslicetrip(native_task,first,last,numnz,subi,subj,val);
    }
    

    /**
     Obtains the non-zeros of <i>A</i> in triplet form.
     
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param val Values.
     */

    public synchronized void getatrip(int[]    subi,
                                      int[]    subj,
                                      double[] val)
	    throws Error
    {


        long[] num_ = new long[1];
        // Every output array is sized by the total non-zeros in A, because the whole matrix is
        // returned as triplets.
        p_getnumanz64(native_task,num_);
        long num = num_[0];

        if (subi != null && subi.length < num)
            throw new ArrayLengthException("getatrip", "subi"); 
        if (subj != null && subj.length < num)
            throw new ArrayLengthException("getatrip", "subj"); 
        if (val != null && val.length < num)
            throw new ArrayLengthException("getatrip", "val"); 

        // num is passed so the native side writes no more than the length that was checked.
        p_getatrip(native_task,num,subi,subj,val);
    }
    

    /**
     Obtains a truncation tolerance for <i>A</i>.
     
     @param tolzero Truncation tolerance.
     */

    public synchronized void getatruncatetol(double[] tolzero)
	    throws Error
    {


        // The array must be non-null and have at least one element. Only tolzero[0] is meaningful
        // as the output.
        if (tolzero == null)
            throw new NullPointerException("Argument tolzero in getatruncatetol is null");
        if (tolzero != null && tolzero.length < 1)
            throw new ArrayLengthException("getatruncatetol", "tolzero"); 

        p_getatruncatetol(native_task,tolzero);
    }
    

    /**
     Obtains the positions of all non-zero elements in <i>barA</i>.
     
     @param num Number of elements returned.
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param subk Block row subscripts.
     @param subl Block column subscripts.
     @param valijkl Values.
     */

    public synchronized void getbarablocktriplet(long[]   num,
                                                 int[]    subi,
                                                 int[]    subj,
                                                 int[]    subk,
                                                 int[]    subl,
                                                 double[] valijkl)
	    throws Error
    {


        // The capacity is read from the task before the array checks. The count written comes back
        // in num.
        long[] numtrip_ = new long[1];
        p_getnumbarablocktriplets(native_task,numtrip_);
        long maxnumtrip = numtrip_[0];

        // num is the one-element holder for the number of triplets written.
        if (num.length != 1)
            throw new ArrayLengthException("getbarablocktriplet", "num");

        if (subi == null)
            throw new NullPointerException("Argument subi in getbarablocktriplet is null");
        if (subi != null && subi.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subi"); 
        if (subj == null)
            throw new NullPointerException("Argument subj in getbarablocktriplet is null");
        if (subj != null && subj.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subj"); 
        if (subk == null)
            throw new NullPointerException("Argument subk in getbarablocktriplet is null");
        if (subk != null && subk.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subk"); 
        if (subl == null)
            throw new NullPointerException("Argument subl in getbarablocktriplet is null");
        if (subl != null && subl.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subl"); 
        if (valijkl == null)
            throw new NullPointerException("Argument valijkl in getbarablocktriplet is null");
        if (valijkl != null && valijkl.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "valijkl"); 

        // maxnumtrip is the capacity checked above, and num[0] receives the number of triplets
        // actually filled.
        p_getbarablocktriplet(native_task,maxnumtrip,num,subi,subj,subk,subl,valijkl);
    }
    

    /**
     Obtains the positions of all non-zero elements in <i>barA</i>.
     
     @param subi Constraint subscripts.
     @param subj Column subscripts.
     @param subk Block row subscripts.
     @param subl Block column subscripts.
     @param valijkl Values.
     @return Number of elements returned.
     */
    public synchronized long getbarablocktriplet(int[]    subi,
                                                 int[]    subj,
                                                 int[]    subk,
                                                 int[]    subl,
                                                 double[] valijkl)
        throws Error
    {
        long[] numtrip_ = new long[1];
        p_getnumbarablocktriplets(native_task,numtrip_);
        long maxnumtrip = numtrip_[0];
        // Local holder for the count, so the caller gets it as the return value.
        long[] num = new long[1];


        if (subi == null)
            throw new NullPointerException("Argument subi in getbarablocktriplet is null");
        if (subi != null && subi.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subi"); 
        if (subj == null)
            throw new NullPointerException("Argument subj in getbarablocktriplet is null");
        if (subj != null && subj.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subj"); 
        if (subk == null)
            throw new NullPointerException("Argument subk in getbarablocktriplet is null");
        if (subk != null && subk.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subk"); 
        if (subl == null)
            throw new NullPointerException("Argument subl in getbarablocktriplet is null");
        if (subl != null && subl.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "subl"); 
        if (valijkl == null)
            throw new NullPointerException("Argument valijkl in getbarablocktriplet is null");
        if (valijkl != null && valijkl.length < maxnumtrip)
            throw new ArrayLengthException("getbarablocktriplet", "valijkl"); 

        p_getbarablocktriplet(native_task,maxnumtrip,num,subi,subj,subk,subl,valijkl);
        // The returned count may be less than maxnumtrip.
        return num[0];
    }
    
 
}
