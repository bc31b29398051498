/*
 * Forms the diagonal of the product of a two-dimensional expression and a sparse matrix m, which
 * is given as row, column and value triplets. Result element j is the sum over the stored entries
 * (i,j) of m of m[i,j] times expression element (j,i). An element is kept only for a column with
 * stored entries of m and, for a sparse operand, a matching stored operand element. The public
 * constructor validates shapes and triplet order before any field is set. eval evaluates the
 * operand, sorts m's entries by column in is, counts sizes in a first pass, allocates the result
 * on xs, writes it in a second pass with the same traversal, and checks that both passes agree.
 */
package privelix.fusion;

public final class ExprMulDiagRight extends BaseExpression {
    private Expression expr;
    private double[] mval;
    private int[] msubj;
    private int[] msubi;
    private int mdim1;
    private int mdim0;

    /**
     * Stores the operands without checks; the result is one-dimensional with mdim1 elements, and
     * dummy only distinguishes this signature from the public one.
     */
    protected ExprMulDiagRight(
                               int mdim0,
                               int mdim1, int[] msubi,
                               int[] msubj,
                               double[] mval,
                               Expression expr, int dummy) {
        super(new int[]{mdim1});
        this.mdim0 = mdim0;
        this.mdim1 = mdim1;
        this.msubi = msubi;
        this.msubj = msubj;
        this.mval = mval;
        this.expr = expr;
    }

    public ExprMulDiagRight(
                            int mdim0,
                            int mdim1, int[] msubi,
                            int []msubj,
                            double []mval,
                            Expression expr) {
        // validate runs as an argument of the delegating call, so the checks happen before any
        // field is set; its return value only fills the dummy slot.
        this(mdim0, mdim1, msubi, msubj, mval, expr, validate(mdim0, mdim1, msubi, msubj, mval, expr));
    }

    
    /**
     * Throws if expr is not mdim1 x mdim0, if the three triplet arrays differ in length, if any
     * (i,j) lies outside mdim0 x mdim1, or if the triplets are not strictly increasing in
     * row-major order, which also rejects duplicate entries; range errors are reported before
     * ordering errors.
     */
    static private int validate(             
                                int mdim0,
                                int mdim1, int []msubi,
                                int []msubj,
                                double []mval,
                                Expression expr) 
    {
        int [] expr_shape = expr.getShape();
        if (expr_shape.length > 2)
            throw new DimensionError("Invalid operand dimensions");
        int expr_0 = expr_shape[0]; 
        int expr_1 = expr_shape[1]; 
        
        if (mdim0 < 0 || mdim1 < 0 || expr_0 < 0 || expr_1 < 0)
            throw new DimensionError("Invalid operand dimensions");

        /* m is mdim0 x mdim1, expr must be mdim1 x mdim0 */
        if (mdim0 != expr_1 || mdim1 != expr_0)
            throw new DimensionError("Mismatching operand dimensions");

        if ( msubi.length != msubj.length || msubi.length != mval.length)
            throw new LengthError("Invalid matrix data");

        boolean inv_subi = false, nonsrt_ij = false;
        for (int k = 0, len = msubi.length; k < len; ++k) {
            if (msubi[k] < 0 || msubi[k] >= mdim0 || msubj[k] < 0 || msubj[k] >= mdim1)
                inv_subi = true;
        }

        // Example: (0,1),(0,2),(1,0) passes, while (0,2),(0,1) or a repeated (0,1) sets nonsrt_ij.
        for (int k = 0, len = msubi.length - 1; k < len; ++k) {
            if (msubi[k] > msubi[k + 1] || 
                msubi[k] == msubi[k + 1] && msubj[k] >= msubj[k + 1])
                nonsrt_ij = true;
        }

        if (inv_subi)
            throw new LengthError("Invalid matrix data");
        if (nonsrt_ij)
            throw new LengthError("Unsorted matrix data");
        return 1;

    }

        
    /* Diagonal of expr * m, one element per column of m */
    @Override
    public void eval(WorkStack xs, WorkStack ws, WorkStack is) {

        // The operand is evaluated with ws as its output and xs as its scratch, then popped from
        // ws; the fields read below describe that operand.
        this.expr.eval(ws, xs, is);
        ws.pop_expr();
        int wnd    = ws.nd;
        int wnnz   = ws.nnz;
        int wnelem = ws.nelem;
        int wncode = ws.ncodeatom;
        boolean whassp   = ws.hassp;        
        int wshape_ptr   = ws.shape_base;
        int wptr_ptr     = ws.ptr_base;
        int wsp_ptr      = ws.sp_base;
        int wnidxs_ptr   = ws.nidxs_base;
        int wcof_ptr     = ws.cof_base;
        int wcodeptr_ptr = ws.codeptr_base;
        int wcode_ptr    = ws.code_base;
        int wcconst_ptr  = ws.cconst_base;

        // Despite their names, wi64_ptr and the *_ptr locals index the int array of ws: ptr,
        // codeptr, shape and code live there, while sparsity and variable indexes are in i64 and
        // coefficients in f64.
        int [] wi64_ptr = ws.i32;
        long [] wi64    = ws.i64;
        double [] wf64  = ws.f64;


        // The operand is ndim0 x ndim1, which validation made equal to mdim1 x mdim0; dense
        // operand element (r,c) sits at linear position r*ndim1+c.
        int ndim0 = wi64_ptr[wshape_ptr];
        int ndim1 = wi64_ptr[wshape_ptr+1];

        int nmnz = mval.length;
         
        // temp_p will hold the triplet positions ordered by column, and temp_subiptr the start of
        // each column's run within it.
        int temp_p     = is.alloci32(nmnz);
        int temp_subiptr = is.alloci32(mdim1+1);
        int [] ti64_ptr  = is.i32;
        for (int k = 0, len = mdim1 + 1; k < len; ++k) ti64_ptr[temp_subiptr +k] = 0;
        /* Prepare sorting permutation */

        /* Permutation sorted w. respect to j */
        for (int k = 0; k < nmnz; ++k)
            ti64_ptr[temp_subiptr + msubj[k]+1]++;
        // Per-column counts were stored shifted by one, so this prefix sum makes temp_subiptr[j]
        // the first slot of column j.
        for (int k = 0; k < mdim1; ++k)
            ti64_ptr[temp_subiptr + k+1] += ti64_ptr[temp_subiptr+k];

        // Scatters positions into their column slots; because the triplets arrive sorted by row,
        // each column keeps increasing row order, which the sparse merge relies on. Example:
        // mdim1=3 and msubj=[1,2,0,2] give offsets [0,1,2,4] and temp_p=[2,0,1,3].
        for (int k = 0; k < nmnz; ++k) {
            ti64_ptr[temp_p + ti64_ptr[temp_subiptr + msubj[k]]] = k;
            ti64_ptr[temp_subiptr + msubj[k]]++;
        }
        // The scatter moved every start to the next column's start, here [1,2,4,4], so shifting
        // right by one and zeroing slot 0 restores [0,1,2,4].
        for (int k = 0; k < mdim1; ++k)
            ti64_ptr[temp_subiptr + mdim1 - k] = ti64_ptr[temp_subiptr + mdim1 - k-1];
        ti64_ptr[temp_subiptr] = 0;

        int nnz    = 0;
        int nelem  = 0;
        int ncode  = 0;

        // The first pass computes only sizes, so the second pass can write into storage allocated
        // once.
        if (!whassp) {
            /* op not sparse */
            for (int ptr = 0; ptr < nmnz; ) {
                // Each run of equal column rc yields one result element, even when the matching
                // operand elements hold no nonzeros.
                int rc = msubj[ti64_ptr[temp_p+ptr]];
                    
                int bgn = ptr;
                while (ptr < nmnz && rc == msubj[ti64_ptr[temp_p+ptr]])
                    ++ptr;
                int end = ptr;
                    
                for (int p = bgn; p < end; ++p) {
                    // Entry (i,j) of m pairs with dense operand element (j,i). Each nonzero adds
                    // its own code atoms plus two for the CONST and MUL appended later; e.g. two
                    // nonzeros spanning three atoms add 3+4=7.
                    int i = msubj[ti64_ptr[temp_p+p]]*ndim1 + msubi[ti64_ptr[temp_p+p]];
                    nnz += wi64_ptr[wptr_ptr+i+1]-wi64_ptr[wptr_ptr+i];
                    if (wncode > 0)
                        ncode += (wi64_ptr[wcodeptr_ptr+wi64_ptr[wptr_ptr+i+1]]
                                  - wi64_ptr[wcodeptr_ptr+wi64_ptr[wptr_ptr+i]]
                                  + 2*(wi64_ptr[wptr_ptr+i+1]-wi64_ptr[wptr_ptr+i]));
                }
                ++nelem;
            } 
        }
        else {
            // Sparse operand: its stored elements are sorted by linear index, so those in row j
            // are consecutive and are consumed as j advances; k and ptr end at the close of row j
            // of the operand and of column j of m.
            int ptr = 0;
            int k   = 0;
            for (int j = 0; j < mdim1; ++j) {
                int bgn_ptr = ptr;
                int bgn_k   = k;           
                    
                while (ptr < nmnz && j == msubj[ti64_ptr[temp_p+ptr]])
                    ptr++;
                while (k < wnelem && j == wi64[wsp_ptr+k]/ndim1)
                    ++k;

                // Merge-join of operand column sp%ndim1 against m's row index, both increasing
                // within the run; b is the stored-element position, not the linear index.
                int a = bgn_ptr, b = bgn_k;
                boolean to_update = false;
                while (b < k && a < ptr) {
                    if (wi64[wsp_ptr+b]%ndim1 < msubi[ti64_ptr[temp_p+a]])
                        ++b;
                    else if (wi64[wsp_ptr+b]%ndim1 > msubi[ti64_ptr[temp_p+a]])
                        ++a;
                    else {
                        to_update = true;
                        nnz += wi64_ptr[wptr_ptr+b+1]-wi64_ptr[wptr_ptr+b];
                        if (wncode > 0) {
                            ncode += (wi64_ptr[wcodeptr_ptr+wi64_ptr[wptr_ptr+b+1]]
                                      - wi64_ptr[wcodeptr_ptr+wi64_ptr[wptr_ptr+b]]
                                      + 2*(wi64_ptr[wptr_ptr+b+1]-wi64_ptr[wptr_ptr+b]));
                        }
                        ++a;++b;
                    }
                } /* while */
                // Column j becomes a result element only when at least one pair matched.
                if (to_update)
                    ++nelem;
                
            } /* for */
        } /* if */

        // Since ndim0 equals mdim1, fewer elements than that means a sparse result; otherwise the
        // sparsity indexes go to a scratch block on xs that is released after writing.
        boolean reuse_memory = nelem < ndim0;
        xs.alloc_expr(1, nelem, nnz, reuse_memory, ncode);

        int xptr_ptr     = xs.ptr_base;
        int xnidxs_ptr   = xs.nidxs_base;
        int xsp_ptr      = (reuse_memory 
                            ? xs.sp_base
                            : xs.alloci64(nelem));
        int xcof_ptr     = xs.cof_base;
        int xshape_ptr   = xs.shape_base;
        int xcode_ptr    = xs.code_base;
        int xcodeptr_ptr = xs.codeptr_base;
        int xcconst_ptr  = xs.cconst_base;

        long [] xi64_ptr    = xs.i64;
        double [] xf64_ptr  = xs.f64;
        int [] xi32_ptr   = xs.i32;
        ti64_ptr = is.i32;

        /* Now put it all together */      
        int total_nnz = nnz;
        // nnz is recounted while writing and must end equal to total_nnz; m counts code atoms and
        // l counts result elements.
        nnz = 0;
        int k = 0;
        int l = 0;
        int m = 0;
        /* Write stuff to work_x */
        xi32_ptr[xptr_ptr] = 0;
        if (ncode > 0) xi32_ptr[xcodeptr_ptr] = 0;
        xi32_ptr[xshape_ptr] = mdim1;
            
        // The write passes mirror the counting passes step by step, so a change to one must be
        // made to the other.
        if (!whassp) {
            for (int p = 0; p < nmnz;) {
                int rc = msubj[ti64_ptr[temp_p + p]];
                int bgn = p;

                while (p < nmnz && rc == msubj[ti64_ptr[temp_p + p]])
                    ++p;

                int end = p;
                for (int pp = bgn; pp < end; ++pp) {
                    int q   = ti64_ptr[temp_p+pp];
                    int qi  = msubj[q]*ndim1+msubi[q];

                    // Each nonzero of operand element qi keeps its variable index and has its
                    // coefficient scaled by mval[q].
                    for (int pp_ = wi64_ptr[wptr_ptr + qi], end_ = wi64_ptr[wptr_ptr+qi+1]; pp_ < end_; ++pp_) {
                        xi64_ptr[xnidxs_ptr+nnz]   = wi64[wnidxs_ptr+pp_];
                        xf64_ptr[xcof_ptr+nnz]     = wf64[wcof_ptr+pp_]*mval[q];
                        if (wncode > 0) {
                            // The operand's code atoms are copied, then CONST mval[q] and MUL are
                            // appended, so the sequence evaluates to the operand value times m's
                            // entry; codeptr[nnz+1] closes it.
                            for (int pp__ = wi64_ptr[wcodeptr_ptr + pp_], end__ = wi64_ptr[wcodeptr_ptr + pp_ + 1];pp__ < end__;++pp__) {
                                xi32_ptr[xcode_ptr+m]     = wi64_ptr[wcode_ptr + pp__];
                                xf64_ptr[xcconst_ptr + m] = wf64[wcconst_ptr + pp__];
                                ++m;
                            }
                            xi32_ptr[xcode_ptr+(m++)]        = ExprCode.CONST;
                            xf64_ptr[xcconst_ptr+(m-1)]      = mval[q];

                            xi32_ptr[xcode_ptr+(m++)] = ExprCode.MUL;
                            xi32_ptr[xcodeptr_ptr+nnz+1] = m;
                        }
                        ++nnz;
                    }
                }

                // Closes result element l at the current nonzero count and records its column rc
                // as the sparsity index.
                xi32_ptr[xptr_ptr + l + 1] = nnz;
                xi64_ptr[xsp_ptr + l++] = rc;
            }
        }
        else {
            int p = 0;

            for (int  j = 0; j < mdim1; ++j) {
                int bgn_p = p;
                int bgn_k = k;

                /* Find end p,k such that both lists have the same align*/
                while (k < wnelem && j == wi64[wsp_ptr+k]/ndim1)
                    ++k;                
                while (p < nmnz && j == msubj[ti64_ptr[temp_p+p]])
                    ++p;
                    
                int a = bgn_p;
                int b = bgn_k;

                boolean persist = false;

                while (b < k && a < p) {
                    if (wi64[wsp_ptr+b]%ndim1 < msubi[ti64_ptr[temp_p+a]])
                        ++b;
                    else if (wi64[wsp_ptr+b]%ndim1 > msubi[ti64_ptr[temp_p+a]])
                        ++a;
                    else {  /* wi64[wsp_ptr+b]%ndim1 == msubi[ti64_ptr[temp_p+a]] */
                        // q is the triplet position of the matched entry, while the operand
                        // nonzeros come from stored element b.
                        int q = ti64_ptr[temp_p+a];
                        for (int pp_ = wi64_ptr[wptr_ptr + b], end_ = wi64_ptr[wptr_ptr+b+1]; pp_ < end_; ++pp_) {
                            xi64_ptr[xnidxs_ptr+nnz]   = wi64[wnidxs_ptr+pp_];
                            xf64_ptr[xcof_ptr+nnz]     = wf64[wcof_ptr+pp_]*mval[q];
                            if (wncode > 0) {
                                for (int pp__ = wi64_ptr[wcodeptr_ptr + pp_], end__ = wi64_ptr[wcodeptr_ptr + pp_+1];pp__ < end__;++pp__) {
                                    xi32_ptr[xcode_ptr+m]     = wi64_ptr[wcode_ptr + pp__];
                                    xf64_ptr[xcconst_ptr + m] = wf64[wcconst_ptr + pp__];
                                    ++m;
                                }
                                xi32_ptr[xcode_ptr+(m++)]   = ExprCode.CONST;
                                xf64_ptr[xcconst_ptr+(m-1)] = mval[q];
                                    
                                xi32_ptr[xcode_ptr+(m++)] = ExprCode.MUL;
                                xi32_ptr[xcodeptr_ptr+nnz+1] = m;

                            }
                            ++nnz;
                        }
                        ++a;
                        ++b;
                        persist = true;
                    }
                    /* while */
                }

                // Unmatched columns leave no element, keeping l in step with nelem from the first
                // pass.
                if (persist) {
                    xi32_ptr[xptr_ptr + l + 1] = nnz;
                    xi64_ptr[xsp_ptr + l++] = j;
                }

            } /* for */
        } /* if */


        // Releases the scratch sparsity block taken when the result is dense.
        if (!reuse_memory)
            xs.popi64(nelem);
        if (total_nnz != nnz)
            throw new UnexpectedError("Incorrect number of non-zeros");
        if (nelem != l)
            throw new UnexpectedError("Incorrect number of elements");

        // Frees the permutation and column starts held in is.
        is.clear();
    }

    @Override
    public String toString() {
        // The matrix is printed only as m, without its data.
        return new privelix.fusion.Utils.StringBuffer()
            .a("ExprMulDiagRight(").a(this.expr.toString()).a(",m)").toString();
    }
}
