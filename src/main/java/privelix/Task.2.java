package privelix;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;

/**
 * Optimization task.
 *
 *
 *
 */
public final class Task implements Closeable {
    /**
     * Handle of the underlying native task, passed as the first argument of every native call.
     */
    long native_task;

    /**
     * Creates a data for a cone.
     *
     *
     * Consider a conic quadratic optimization problem
     * \f{equation*}{\begin{array}{lccccl} \mbox{minimize} & && c^Tx\\ \mbox{subject to} & && Ax & = & b,\\ &&& x & \in & K,\end{array}\f}
     * where &#36;K&#36; is a conic quadratic cone  \f{equation*}{K   =   \{x\in\mathbb{R}^n:x_1\geq\sqrt{x_2^2+\dots+x_n^2}\}.\f}
     *
     * <tt>appendcone</tt>  sets up data for the condition "&#36;x&#36; belongs to &#36;K&#36;" and makes it easily accessible through accessor methods such as
     * ::MSK_getcone.
     *
     * <tt>appendcone</tt>  modifies only the condition data, and not any other part of the problem data; in particular it does not
     * append a new scalar variable in PRIVELIX. Thus, in the above example &#36;x&#36; must already exist in PRIVELIX  as a length &#36;n&#36; sequence of
     * consecutive scalar variables.
     *
     * See also: ref{sec:acclim}.
     *
     * @param ct Specifies the cone type encoded as explained in Section \ref{sec:cone}.
     * @param conepar This argument is currently not used. Specify 0.
     * @param submem &#36;n&#36;-dimensional array of different integers. &#36;submem[i]&#36; is the index of the &#36;i&#36;-th member in the cone.
     */

    public synchronized void appendcone (conetype ct,double conepar,int[] submem) throws Error
    {
        // With a single array the length check can never fail; it only records the member count
        // passed to native code.
        int submem_len = -1;
        if (submem != null)
        {
            if (submem_len < 0)
                submem_len = submem.length;
            else if (submem_len != submem.length)
                throw new ArrayLengthException ("appendcone", "submem");
        }
        // A null submem is rejected before the native call, which is given the array length as the
        // member count.
        if (submem == null)
            throw new NullPointerException ("Argument submem in appendcone is null");
        p_appendcone (native_task, ct.getValue(),conepar,submem_len,submem);
    }

    /**
     * Appends a sequential cone to the problem.
     *
     * @param ct Specifies the cone type (::conetype.quad or MSK_CT_RQUAD).
     * @param conepar Cone parameter (not in use).
     * @param nummem Number of elements in the cone.
     * @param j Index of the first variable in cone.
     */

    public synchronized void appendconeseq (conetype ct,double conepar,int nummem,int j) throws Error
    {
        p_appendconeseq (native_task, ct.getValue(),conepar,nummem,j);
    }

    /**
     * Appends a set of sequential cone to the problem.
     *
     * @param ct Specifies the cone type (::conetype.quad or MSK_CT_RQUAD).
     * @param conepar Cone parameter (not in use).
     * @param nummem Number of elements in the cone.
     * @param j Index of the first variable in cone.
     */

    public synchronized void appendconesseq (conetype[] ct,double[] conepar,int[] nummem,int j) throws Error
    {
        // ct, conepar and nummem must all have the same length
        int ct_len = -1;
        int[] ct_native = null;
        if (ct != null)
        {
            if (ct_len < 0)
                ct_len = ct.length;
            else if (ct_len != ct.length)
                throw new ArrayLengthException ("appendconesseq", "ct");
        }
        if (conepar != null)
        {
            if (ct_len < 0)
                ct_len = conepar.length;
            else if (ct_len != conepar.length)
                throw new ArrayLengthException ("appendconesseq", "conepar");
        }
        if (nummem != null)
        {
            if (ct_len < 0)
                ct_len = nummem.length;
            else if (ct_len != nummem.length)
                throw new ArrayLengthException ("appendconesseq", "nummem");
        }
        if (ct == null)
            throw new NullPointerException ("Argument ct in appendconesseq is null");
        // ct is already known to be non-null here, so the conversion always runs.
        if (ct != null)
        {
            // Cone types are passed to native code as their integer values, one per entry of ct.
            ct_native = new int[ct.length];
            for (int i = 0;  i < ct.length; ++i ) ct_native[i] = ct[i].getValue();
        }
        if (conepar == null)
            throw new NullPointerException ("Argument conepar in appendconesseq is null");
        if (nummem == null)
            throw new NullPointerException ("Argument nummem in appendconesseq is null");
        p_appendconesseq (native_task, ct_len,ct_native,conepar,nummem,j);
    }

    /**
     * <a name="appendcons"></a>
     *
     * Appends a number of constraints  to the
     * optimization task.
     *
     *
     *
     * The new constraints will be fixed at zero.
     *
     * @param num Number of constraints that should be appended..
     */

    public synchronized void appendcons (int num) throws Error
    {
        p_appendcons (native_task, num);
    }

    /**
     * Append a number of disjunctive constraints.
     *
     *
     * @param num
     */

    public synchronized void appenddjcs (long num) throws Error
    {
        p_appenddjcs (native_task, num);
    }

    /**
     * Appends an exponential cone domain to the PRIVELIX task.
     *
     * @param domidx
     */

    public synchronized void appenddualexpconedomain 
(long[] domidx) throws Error
    {
        // The domain index comes back through this array, so it must have exactly one slot; a null
        // array fails with a NullPointerException on the length check.
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appenddualexpconedomain", "domidx");
        p_appenddualexpconedomain (native_task, domidx_i);
    }

    /**
     * Appends an exponential cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @return domidx
     */

    public synchronized long appenddualexpconedomain () throws Error
    {
        // The native call writes the new domain index into the single slot, which is then
        // returned.
        long[] domidx = new long [1];
        p_appenddualexpconedomain (native_task, domidx);
        return domidx[0];
    }


    /**
     * Appends a dual geometric mean cone domain to the PRIVELIX task.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appenddualgeomeanconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appenddualgeomeanconedomain", "domidx");
        p_appenddualgeomeanconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a dual geometric mean cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appenddualgeomeanconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appenddualgeomeanconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a dual power cone domain to the PRIVELIX task.
     *
     * @param n
     * @param alpha
     * @param domidx
     */

    public synchronized void appenddualpowerconedomain 
(long n,double[] alpha,long[] domidx) throws Error
    {
        // The number of exponents passed to native code is the length of alpha; a null alpha is
        // rejected before the call.
        long alpha_len = -1;
        long[] domidx_i = domidx;
        if (alpha != null)
        {
            if (alpha_len < 0)
                alpha_len = alpha.length;
            else if (alpha_len != alpha.length)
                throw new ArrayLengthException ("appenddualpowerconedomain", "alpha");
        }
        if (alpha == null)
            throw new NullPointerException ("Argument alpha in appenddualpowerconedomain is null");
        if(domidx.length != 1)
            throw new ArrayLengthException ("appenddualpowerconedomain", "domidx");
        p_appenddualpowerconedomain (native_task, n,alpha_len,alpha,domidx_i);
    }

    /**
     * Appends a dual power cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @param alpha
     * @return domidx
     */

    public synchronized long appenddualpowerconedomain (long n, double[] alpha) throws Error
    {
        long alpha_len = -1;
        if (alpha != null)
        {
            if (alpha_len < 0)
                alpha_len = alpha.length;
            else if (alpha_len != alpha.length)
                throw new ArrayLengthException ("appenddualpowerconedomain", "alpha");
        }
        if (alpha == null)
            throw new NullPointerException ("Argument alpha in appenddualpowerconedomain is null");
        // The new domain index comes back through this one-slot array.
        long[] domidx = new long [1];
        p_appenddualpowerconedomain (native_task, n, alpha_len,alpha, domidx);
        return domidx[0];
    }


    /**
     * Appends an exponential cone domain to the PRIVELIX task.
     *
     * @param domidx
     */

    public synchronized void appendprimalexpconedomain 
(long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendprimalexpconedomain", "domidx");
        p_appendprimalexpconedomain (native_task, domidx_i);
    }

    /**
     * Appends an exponential cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @return domidx
     */

    public synchronized long appendprimalexpconedomain () throws Error
    {
        long[] domidx = new long [1];
        p_appendprimalexpconedomain (native_task, domidx);
        return domidx[0];
    }


    /**
     * Appends a primal geometric mean cone domain to the PRIVELIX task.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendprimalgeomeanconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendprimalgeomeanconedomain", "domidx");
        p_appendprimalgeomeanconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a primal geometric mean cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendprimalgeomeanconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendprimalgeomeanconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a primal power cone domain to the PRIVELIX task.
     *
     * @param n
     * @param alpha
     * @param domidx
     */

    public synchronized void appendprimalpowerconedomain 
(long n,double[] alpha,long[] domidx) throws Error
    {
        long alpha_len = -1;
        long[] domidx_i = domidx;
        if (alpha != null)
        {
            if (alpha_len < 0)
                alpha_len = alpha.length;
            else if (alpha_len != alpha.length)
                throw new ArrayLengthException ("appendprimalpowerconedomain", "alpha");
        }
        if (alpha == null)
            throw new NullPointerException ("Argument alpha in appendprimalpowerconedomain is null");
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendprimalpowerconedomain", "domidx");
        p_appendprimalpowerconedomain (native_task, n,alpha_len,alpha,domidx_i);
    }

    /**
     * Appends a primal power cone domain to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @param alpha
     * @return domidx
     */

    public synchronized long appendprimalpowerconedomain (long n, double[] alpha) throws Error
    {
        long alpha_len = -1;
        if (alpha != null)
        {
            if (alpha_len < 0)
                alpha_len = alpha.length;
            else if (alpha_len != alpha.length)
                throw new ArrayLengthException ("appendprimalpowerconedomain", "alpha");
        }
        if (alpha == null)
            throw new NullPointerException ("Argument alpha in appendprimalpowerconedomain is null");
        long[] domidx = new long [1];
        p_appendprimalpowerconedomain (native_task, n, alpha_len,alpha, domidx);
        return domidx[0];
    }


    /**
     * Appends a quadratic cone domain of size &#36;n&#36; to the PRIVELIX task.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendquadraticconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendquadraticconedomain", "domidx");
        p_appendquadraticconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a quadratic cone domain of size &#36;n&#36; to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendquadraticconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendquadraticconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a real number free domain
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrdomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrdomain", "domidx");
        p_appendrdomain (native_task, n,domidx_i);
    }

    /**
     * Appends a real number free domain. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrdomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrdomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a real number nonpositive domain
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrminusdomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrminusdomain", "domidx");
        p_appendrminusdomain (native_task, n,domidx_i);
    }

    /**
     * Appends a real number nonpositive domain. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrminusdomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrminusdomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a real number nonnegative domain
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrplusdomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrplusdomain", "domidx");
        p_appendrplusdomain (native_task, n,domidx_i);
    }

    /**
     * Appends a real number nonnegative domain. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrplusdomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrplusdomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a rotated quadratic cone domain of size &#36;n&#36;.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrquadraticconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrquadraticconedomain", "domidx");
        p_appendrquadraticconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a rotated quadratic cone domain of size &#36;n&#36;. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrquadraticconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrquadraticconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a real number zero domain
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendrzerodomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendrzerodomain", "domidx");
        p_appendrzerodomain (native_task, n,domidx_i);
    }

    /**
     * Appends a real number zero domain. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendrzerodomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendrzerodomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * Appends a sparse symmetric matrix to the storage of symmetric matrices.
     *
     * @param dim Dimension of the symmetric matrix that is appended.
     * @param subi Row subscripts of the symmetric matrix.
     * @param subj Column subscripts of the symmetric matrix.
     * @param valij Coefficients of the symmetric matrix.
     * @param idx The index of the appended symmetric matrix.
     */

    public synchronized void appendsparsesymmat 
(int dim,int[] subi,int[] subj,double[] valij,long[] idx) throws Error
    {
        // The nonzero count is the common length of subi, subj and valij; the first non-null array
        // sets it and any other of a different length is rejected. Null arrays are rejected only
        // afterwards, so a length mismatch is reported before a null.
        long nz = -1;
        if (subi != null)
        {
            if (nz < 0)
                nz = subi.length;
            else if (nz != subi.length)
                throw new ArrayLengthException ("appendsparsesymmat", "subi");
        }
        if (subj != null)
        {
            if (nz < 0)
                nz = subj.length;
            else if (nz != subj.length)
                throw new ArrayLengthException ("appendsparsesymmat", "subj");
        }
        if (valij != null)
        {
            if (nz < 0)
                nz = valij.length;
            else if (nz != valij.length)
                throw new ArrayLengthException ("appendsparsesymmat", "valij");
        }
        if (subi == null)
            throw new NullPointerException ("Argument subi in appendsparsesymmat is null");
        if (subj == null)
            throw new NullPointerException ("Argument subj in appendsparsesymmat is null");
        if (valij == null)
            throw new NullPointerException ("Argument valij in appendsparsesymmat is null");
        // idx is an output holder and must have exactly one slot; a null idx fails with a
        // NullPointerException on the length check.
        long[] idx_i = idx;
        if(idx.length != 1)
            throw new ArrayLengthException ("appendsparsesymmat", "idx");
        // This repeats the pairwise length check already done above, so any mismatch among subi,
        // subj and valij is reported against subi.
        if ( subi.length != subj.length || subi.length != valij.length) throw new ArrayLengthException("appendsparsesymmat","subi");
        p_appendsparsesymmat (native_task, dim,nz,subi,subj,valij,idx_i);
    }

    /**
     * Appends a sparse symmetric matrix to the storage of symmetric matrices. Returns the appended index.
     *
     * @param dim Dimension of the symmetric matrix that is appended.
     * @param subi Row subscripts of the symmetric matrix.
     * @param subj Column subscripts of the symmetric matrix.
     * @param valij Coefficients of the symmetric matrix.
     * @return idx The index of the appended symmetric matrix.
     */
    public synchronized long appendsparsesymmat (final int dim,final int[] subi,final int[] subj,final double[] valij) throws Error
    {
        long nz = -1;
        if (subi != null)
        {
            if (nz < 0)
                nz = subi.length;
            else if (nz != subi.length)
                throw new ArrayLengthException ("appendsparsesymmat", "subi");
        }
        if (subj != null)
        {
            if (nz < 0)
                nz = subj.length;
            else if (nz != subj.length)
                throw new ArrayLengthException ("appendsparsesymmat", "subj");
        }
        if (valij != null)
        {
            if (nz < 0)
                nz = valij.length;
            else if (nz != valij.length)
                throw new ArrayLengthException ("appendsparsesymmat", "valij");
        }
        if (subi == null)
            throw new NullPointerException ("Argument subi in appendsparsesymmat is null");
        if (subj == null)
            throw new NullPointerException ("Argument subj in appendsparsesymmat is null");
        if (valij == null)
            throw new NullPointerException ("Argument valij in appendsparsesymmat is null");
        // The index is returned through a one-slot array filled by the native call.
        long[] idx = new long [1];
        if ( subi.length != subj.length || subi.length != valij.length) throw new ArrayLengthException("appendsparsesymmat","subi");
        p_appendsparsesymmat (native_task, dim,nz, subi,subj,valij, idx);
        return idx[0];
    }



    /**
     * Appends a sparse symmetric matrix to the storage of symmetric matrices.
     *
     * @param dims Dimensions of the appended symmetric matrices
     * @param nz Number of nonzeros in the symmetric matrices.
     * @param subi Row subscripts of the symmetric matrices.
     * @param subj Column subscripts of the symmetric matrices.
     * @param valij Coefficients of the symmetric matrices.
     * @param idx Indices of the appended symmetric matrices.
     */

    public synchronized void appendsparsesymmatlist 
(int[] dims,long[] nz,int[] subi,int[] subj,double[] valij,long[] idx) throws Error
    {
        // The count of matrices is taken from the first non-null of dims and nz, and the other
        // must match it; a null array is skipped here and rejected just below.
        int num = -1;
        if (dims != null)
        {
            if (num < 0)
                num = dims.length;
            else if (num != dims.length)
                throw new ArrayLengthException ("appendsparsesymmatlist", "dims");
        }
        if (nz != null)
        {
            if (num < 0)
                num = nz.length;
            else if (num != nz.length)
                throw new ArrayLengthException ("appendsparsesymmatlist", "nz");
        }
        if (dims == null)
            throw new NullPointerException ("Argument dims in appendsparsesymmatlist is null");
        if (nz == null)
            throw new NullPointerException ("Argument nz in appendsparsesymmatlist is null");
        // The total nonzero count is the sum of the per-matrix counts; for nz = {3, 2} the flat
        // subi, subj and valij arrays must hold at least 5 entries each. The sum is a long, so
        // large counts do not overflow an int.
        long nnz = 0;
        for ( long item : nz ) nnz += item;
        // The flat arrays may be longer than the summed count; only a shorter array is rejected.
        if (subi == null)
            throw new NullPointerException ("Argument subi in appendsparsesymmatlist is null");
        else if (subi != null && subi.length < nnz )
            throw new ArrayLengthException ("appendsparsesymmatlist", "subi");
        if (subj == null)
            throw new NullPointerException ("Argument subj in appendsparsesymmatlist is null");
        else if (subj != null && subj.length < nnz )
            throw new ArrayLengthException ("appendsparsesymmatlist", "subj");
        if (valij == null)
            throw new NullPointerException ("Argument valij in appendsparsesymmatlist is null");
        else if (valij != null && valij.length < nnz )
            throw new ArrayLengthException ("appendsparsesymmatlist", "valij");
        // idx receives one index per appended matrix, so it needs at least as many slots as dims
        // has entries.
        if (idx == null)
            throw new NullPointerException ("Argument idx in appendsparsesymmatlist is null");
        else if (idx != null && idx.length < num )
            throw new ArrayLengthException ("appendsparsesymmatlist", "idx");
        p_appendsparsesymmatlist (native_task, num,dims,nz,subi,subj,valij,idx);
    }

    /**
     * Appends a semidefinite vectorized matrix cone domain of size &#36;n&#36; to the PRIVELIX task.
     *
     * @param n
     * @param domidx
     */

    public synchronized void appendsvecpsdconedomain 
(long n,long[] domidx) throws Error
    {
        long[] domidx_i = domidx;
        if(domidx.length != 1)
            throw new ArrayLengthException ("appendsvecpsdconedomain", "domidx");
        p_appendsvecpsdconedomain (native_task, n,domidx_i);
    }

    /**
     * Appends a semidefinite vectorized matrix cone domain of size &#36;n&#36; to the PRIVELIX task. Returns the domain id.
     *
     * @param n
     * @return domidx
     */

    public synchronized long appendsvecpsdconedomain (long n) throws Error
    {
        long[] domidx = new long [1];
        p_appendsvecpsdconedomain (native_task, n, domidx);
        return domidx[0];
    }


    /**
     * <a name="appendvars"></a>
     *
     * Appends a number of variables  to the
     * optimization task.
     *
     *
     *
     * The new variables will be fixed at zero.
     *
     * @param num Number of variables that should be appended.
     */

    public synchronized void appendvars (int num) throws Error
    {
        p_appendvars (native_task, num);
    }

    /**
     * Requests information about the response to a previously sent asynchronous command.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     * @param respavail
     * @param resp
     * @param trm
     */

    public synchronized void asyncgetresult 
(String host,String creds,String token,boolean[] respavail,rescode[] resp,rescode[] trm) throws Error
    {
        // respavail must have exactly one slot to receive the availability flag. resp and trm are
        // not length-checked; only their first slot is written, and an empty array fails with an
        // index exception after the native call.
        boolean[] respavail_i = respavail;
        if(respavail.length != 1)
            throw new ArrayLengthException ("asyncgetresult", "respavailable");
        // Result codes come back as integers and are converted to rescode values afterwards.
        int[] resp_i = new int [1];
        int[] trm_i = new int [1];
        p_asyncgetresult (native_task, host,creds,token,respavail_i,resp_i,trm_i);
        resp[0] = rescode.fromValue(resp_i[0]);
        trm[0] = rescode.fromValue(trm_i[0]);
    }

    /**
     * Requests information about the response to a previously sent asynchronous command.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     * @param resp
     * @param trm
     * @return respavail
     */

    public synchronized boolean asyncgetresult 
(String host,String creds,String token,rescode[] resp,rescode[] trm) throws Error
    {
        // The availability flag and both result codes are received through one-slot arrays filled
        // by the native call.
        boolean[] respavail = new boolean [1];
        int[] resp_i = new int [1];
        int[] trm_i = new int [1];
        p_asyncgetresult (native_task, host, creds,token,respavail, resp_i, trm_i);
        resp[0] = rescode.fromValue(resp_i[0]);
        trm[0] = rescode.fromValue(trm_i[0]);
        return respavail[0];
    }


    /**
     * Offload the optimization task to a solver server. The call returns as soon as the task is uploaded.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @return token
     */

    public synchronized String asyncoptimize 
(String host,String creds) throws Error
    {
        // The server writes a zero-terminated token into this fixed buffer; 65 bytes leaves room
        // for at most 64 token bytes plus the terminator.
        byte[] token = new byte[65];
        p_asyncoptimize (native_task, host,creds,token);
        // The token length is taken up to the first zero byte, or the whole buffer if none is
        // found, so trailing unused bytes never reach the string.
        int len  = 0;
        while (len < token.length && token[len] != 0) ++len;
        String s = null;
        try
        {
            // UTF-8 is always supported by the Java platform, so the empty catch is not expected
            // to run; if it did, null would be returned.
            s = new String(token,0,len,"UTF-8");
        } catch (UnsupportedEncodingException e) { }
        return s;
    }

    /**
     * Requests information about a remote job.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     * @param respavail
     * @param resp
     * @param trm
     */

    public synchronized void asyncpoll 
(String host,String creds,String token,boolean[] respavail,rescode[] resp,rescode[] trm) throws Error
    {
        // respavail must have exactly one slot; resp and trm receive only their first element.
        boolean[] respavail_i = respavail;
        if(respavail.length != 1)
            throw new ArrayLengthException ("asyncpoll", "respavailable");
        int[] resp_i = new int [1];
        int[] trm_i = new int [1];
        p_asyncpoll (native_task, host,creds,token,respavail_i,resp_i,trm_i);
        resp[0] = rescode.fromValue(resp_i[0]);
        trm[0] = rescode.fromValue(trm_i[0]);
    }

    /**
     * Requests information about a remote job.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     * @param resp
     * @param trm
     * @return respavail
     */

    public synchronized boolean asyncpoll 
(String host,String creds,String token,rescode[] resp,rescode[] trm) throws Error
    {
        // The flag and the two codes come back through one-slot arrays; the flag is returned and
        // the codes are stored in the caller's arrays.
        boolean[] respavail = new boolean [1];
        int[] resp_i = new int [1];
        int[] trm_i = new int [1];
        p_asyncpoll (native_task, host, creds,token,respavail, resp_i, trm_i);
        resp[0] = rescode.fromValue(resp_i[0]);
        trm[0] = rescode.fromValue(trm_i[0]);
        return respavail[0];
    }



    /**
     * Request a remote job be terminated.
     *
     * @param host
     * @param creds SSL or TLS credentials if needed for secure connection
     * @param token
     */

    public synchronized void asyncstop 
(String host,String creds,String token) throws Error
    {
        p_asyncstop (native_task, host,creds,token);
    }

    /**
     * Compute a 2-norm estimate of the condition number of the basis.
     *
     * See ::MSK_basiscond.
     *
     * @param nrmbasis An estimate for the 2-norm of &#36;B&#36;.
     * @param nrminvbasis An estimate for the 2-norm of &#36;B^{-1}&#36;.
     */

    public synchronized void basiscond (double[] nrmbasis,double[] nrminvbasis) throws Error
    {

        // Both norm estimates are returned through caller arrays that must each have exactly one
        // slot.
        double[] nrmbasis_i = nrmbasis;
        if(nrmbasis.length != 1)
            throw new ArrayLengthException ("basiscond", "nrmbasis");
        double[] nrminvbasis_i = nrminvbasis;
        if(nrminvbasis.length != 1)
            throw new ArrayLengthException ("basiscond", "nrminvbasis");
        p_basiscond (native_task, nrmbasis_i,nrminvbasis_i);
    }

    /**
     * Examines the objects allocated in the task and reports
     *               incorrect use of the API. This function is mainly used to debug
     *               programs using the Optimizer API.
     *
     * @param file File from which the function is called
     * @param line Line in the file from which the function is called
     */

    public synchronized void checkmem (String file,int line) throws Error
    {
        p_checkmemtask (native_task, file,line);
    }

    /**
     * Changes the bounds of a linear constraint.
     *
     * @param i Constraint index.
     * @param lower Non-zero if the lower bound should be changed.
     * @param finite Non-zero if the bound should be finite.
     * @param value New value for the bound.
     */

    public synchronized void chgconbound (int i,int lower,int finite,double value) throws Error
    {
        p_chgconbound (native_task, i,lower,finite,value);
    }

    /**
     * Changes the bounds of a variable.
     *
     * @param j Column index.
     * @param lower Non-zero if the lower bound should be changed.
     * @param finite Non-zero if the bound value should be finite.
     * @param value New value for the bound.
     */

    public synchronized void chgvarbound (int j,int lower,int finite,double value) throws Error
    {
        p_chgvarbound (native_task, j,lower,finite,value);
    }

    /**
     * Commits all cached problem changes to the task.
     *
     */

    public synchronized void commitchanges () throws Error
    {
        p_commitchanges (native_task);
    }

    /**
     * Undefine a solution and free the memory it uses.
     *
     * @param whichsol Selects a solution.
     */

    public synchronized void deletesolution (soltype whichsol) throws Error
    {
        p_deletesolution (native_task, whichsol.getValue());
    }

    /**
     * Obtains sensitivity information for the bounds on the constraints associated with a given subset. The information is valid for the optimal basis.
     *
     * See ::MSK_dualsensitivity.
     *
     * @param subj Indexes of constraints for which sensitivity information is required.
     * @param leftpricej &#36;leftprice[i]&#36; is the shadow price of the lower bound of constraint &#36;subj[i]&#36;; specifically it is the rate at which the objective is decreasing for an increase in the lower bound.
     * @param rightpricej &#36;rightprice[i]&#36; is the shadow price of the upper bound of constraint &#36;subj[i]&#36;; specifically it is the rate at which the objective is increasing for an increase in the upper bound.
     * @param leftrangej Left range for the constraint bounds associated with the optimal basis.
     * @param rightrangej Right range for the constraint bounds associated with the optimal basis.
     */

    public synchronized void dualsensitivity 
(int[] subj,double[] leftpricej,double[] rightpricej,double[] leftrangej,double[] rightrangej) throws Error
    {
        // The number of constraints queried is the length of subj; every output array must hold at
        // least that many values.
        int numj = -1;
        if (subj != null)
        {
            if (numj < 0)
                numj = subj.length;
            else if (numj != subj.length)
                throw new ArrayLengthException ("dualsensitivity", "subj");
        }
        if (subj == null)
            throw new NullPointerException ("Argument subj in dualsensitivity is null");
        // Output arrays are checked only when non-null and only for being too short; longer arrays
        // are accepted, and a null output array is passed through to the native call as it is.
        if (leftpricej != null && leftpricej.length < numj)
            throw new ArrayLengthException ("dualsensitivity", "leftpricej");
        if (rightpricej != null && rightpricej.length < numj)
            throw new ArrayLengthException ("dualsensitivity", "rightpricej");
        if (leftrangej != null && leftrangej.length < numj)
            throw new ArrayLengthException ("dualsensitivity", "leftrangej");
        if (rightrangej != null && rightrangej.length < numj)
            throw new ArrayLengthException ("dualsensitivity", "rightrangej");
        p_dualsensitivity 
(native_task, numj,subj,leftpricej,rightpricej,leftrangej,rightrangej);
    }

    /**
     * Removes a single row from the affine expressions in the affine conic constraint F storage.
     *
     * @param afeidx Index of the row that should be removed.
     */

    public synchronized void emptyafebarfrow (long afeidx) throws Error
    {
        p_emptyafebarfrow (native_task, afeidx);
    }

    /**
     * Removes a set of rows from the affine expressions in the affine conic constraint F storage.
     *
     * @param afeidxlist List of row indices that should be removed.
     */

    public synchronized void emptyafebarfrowlist (long[] afeidxlist) throws Error
    {
        // The count passed to native code is the length of the list; a null list is rejected
        // before the call.
        long afeidxlist_len = -1;
        if (afeidxlist != null)
        {
            if (afeidxlist_len < 0)
                afeidxlist_len = afeidxlist.length;
            else if (afeidxlist_len != afeidxlist.length)
                throw new ArrayLengthException ("emptyafebarfrowlist", "afeidxlist");
        }
        if (afeidxlist == null)
            throw new NullPointerException ("Argument afeidxlist in emptyafebarfrowlist is null");
        p_emptyafebarfrowlist (native_task, afeidxlist_len,afeidxlist);
    }

    /**
     * Removes a single column from the affine conic constraint storage.
     *
     * @param varidx Index of the variable to be removed.
     */

    public synchronized void emptyafefcol (int varidx) throws Error
    {
        p_emptyafefcol (native_task, varidx);
    }

    /**
     * Removes a set of columns from the affine conic constraint storage.
     *
     * @param varidx List of variable indices of variables that should be removed. There should be no duplicates in the list.
     */

    public synchronized void emptyafefcollist (int[] varidx) throws Error
    {
        // The number of columns removed is the length of varidx; a null list is rejected before
        // the call.
        long varidx_len = -1;
        if (varidx != null)
        {
            if (varidx_len < 0)
                varidx_len = varidx.length;
            else if (varidx_len != varidx.length)
                throw new ArrayLengthException ("emptyafefcollist", "varidx");
        }
        if (varidx == null)
            throw new NullPointerException ("Argument varidx in emptyafefcollist is null");
        p_emptyafefcollist (native_task, varidx_len,varidx);
    }

    /**
     * Removes a single row from the affine conic constraint storage.
     *
     * @param afeidx Index of the row that should be removed.
     */

    public synchronized void emptyafefrow (long afeidx) throws Error
    {
        p_emptyafefrow (native_task, afeidx);
    }

    /**
     * Removes a set of rows from the affine conic constraint storage.
     *
     * @param afeidx List of AFE indices that should be removed. There should be no duplicates in the list.
     */

    public synchronized void emptyafefrowlist (long[] afeidx) throws Error
    {
        // The number of rows removed is the length of afeidx; a null list is rejected before the
        // call.
        long afeidx_len = -1;
        if (afeidx != null)
        {
            if (afeidx_len < 0)
                afeidx_len = afeidx.length;
            else if (afeidx_len != afeidx.length)
                throw new ArrayLengthException ("emptyafefrowlist", "afeidx");
        }
        if (afeidx == null)
            throw new NullPointerException ("Argument afeidx in emptyafefrowlist is null");
        p_emptyafefrowlist (native_task, afeidx_len,afeidx);
    }


    /**
     * Evaluates the primal activity of a given affine conic constraint as defined by the &#36;AFE&#36; storage.
     *
     * @param whichsol Selects a solution.
     * @param accidx
     * @param activity Receives the activity of the affine conic constraint.
     */

    public synchronized void evaluateacc 
(soltype whichsol,long accidx,double[] activity) throws Error
    {
        // The null check comes before the size query so a missing output array fails without a
        // native call.
        if (activity == null)
            throw new NullPointerException ("Argument activity in evaluateacc is null");

        // The activity length is not passed to the native call, so the size of the constraint is
        // fetched first and the caller's array checked against it before anything is written.
        long[] numact = new long[1];
        p_getaccn(native_task,accidx,numact);
        if (activity != null && activity.length < numact[0] )
            throw new ArrayLengthException ("evaluateacc", "activity");
        p_evaluateacc (native_task, whichsol.getValue(),accidx,activity);
    }

}
