/*
 * Multiplies expression elements by coefficients from a sparse array, given as sorted linear
 * indexes msp with values mcof. The result keeps the operand's shape and stores only elements
 * listed in msp and, for a sparse operand, also stored by it. The public constructor delegates to
 * the protected one first and validates afterwards, so the fields are already set when validation
 * throws. eval evaluates the operand into ws, counts result nonzeros, elements and code atoms,
 * allocates the result on xs, then fills it in a second pass that repeats the same traversal.
 */
package privelix.fusion;

public final class ExprMulElement extends BaseExpression {
    private Expression expr;
    private long[] msp;
    private double[] mcof;

    public ExprMulElement(double[] mcof, long[] msp, 
                          Expression expr ) {
        this(mcof,msp,expr,1);
        
        int [] ashape  = expr.getShape();        

        final String errmsg = "Invalid matrix specification";

        if ( mcof.length != msp.length )
            throw new LengthError(errmsg); 

        boolean inv_spi = false;
        boolean nonsrt_ij = false;

        // nelm is the operand's total element count, the bound for every linear index.
        long nelm = Set.size(ashape);

        // Any index outside [0, nelm) or any non-increasing neighbour pair, duplicates included,
        // is rejected, with range errors reported first; e.g. msp=[0,3,3] fails as unsorted.
        for (int k = 0, ksiz = msp.length; k < ksiz; ++k) 
            if (msp[k] < 0 || msp[k] >= nelm) 
                inv_spi = true;

        for (int k = 0, ksiz = msp.length-1; k < ksiz; ++k) 
            if (msp[k] >= msp[k+1]) 
                nonsrt_ij = true;

        if (inv_spi)   
            throw new IndexError("Invalid matrix data");  
        if (nonsrt_ij) 
            throw new IndexError("Matrix data not sorted"); 

    }
    
    /**
     * Stores the operands without checks; the result takes the operand's shape, and dummy only
     * distinguishes this signature.
     */
    protected ExprMulElement(double[] mcof, long[] msp, 
                             Expression expr, int dummy)  {
        super(expr.getShape());
        this.expr  = expr;
        this.mcof  = mcof;
        this.msp   = msp;
    }

    @Override
    public void eval(WorkStack xs, WorkStack ws, WorkStack is) {

        // The operand is evaluated with ws and xs swapped and popped from ws; the fields read
        // below describe it.
        this.expr.eval(ws, xs, is);
        ws.pop_expr();

        int wnd          = ws.nd;
        int wnelm        = ws.nelem;
        int wnnz         = ws.nnz;
        int wncode       = ws.ncodeatom;
        boolean whassp   = ws.hassp;        
        int wshape_ptr   = ws.shape_base;
        int wptr_ptr     = ws.ptr_base;
        int wnidxs_ptr   = ws.nidxs_base;
        int wsp_ptr      = ws.sp_base;
        int wcof_ptr     = ws.cof_base;
        int wcode_ptr    = ws.code_base;
        int wcodeptr_ptr = ws.codeptr_base;
        int wcconst_ptr  = ws.cconst_base;

        // wi64_ptr is the int array of ws, holding ptr, codeptr, shape and code, while sparsity
        // and variable indexes are in i64.
        int [] wi64_ptr = ws.i32;
        long [] wi64    = ws.i64;
        double [] wf64  = ws.f64;

        int    nnz   = 0;
        int    ncode = 0;
        int    nelm  = 0;

        // Dense operand: msp[k] is directly the storage position of the element, so every listed
        // index becomes a result element.
        if (!whassp) {
            nelm = this.msp.length;
              
            for (int k = 0, len = msp.length; k < len; ++k) 
                nnz += wi64_ptr[wptr_ptr + (int)msp[k]+1] - wi64_ptr[wptr_ptr + (int)msp[k]];

            // Each nonzero adds its code atoms plus two for the CONST and MUL appended when
            // writing.
            if (wncode > 0) {
                for (int k = 0, len = msp.length; k < len; ++k)
                    ncode += (wi64_ptr[wcodeptr_ptr+wi64_ptr[wptr_ptr + (int)msp[k]+1]]
                              - wi64_ptr[wcodeptr_ptr+wi64_ptr[wptr_ptr + (int)msp[k]]]
                              +2*(wi64_ptr[wptr_ptr + (int)msp[k]+1]
                                  - wi64_ptr[wptr_ptr + (int)msp[k]]));
            }

        }
        else {
            /* Both msp and sp are sorted */
            int k = 0, l = 0, len = msp.length, slen = wnelm;
            // Only indexes present in both lists contribute; e.g. msp=[1,4,6] against stored
            // [0,4,6,7] gives two elements, 4 and 6, with l as their storage position.
            while (k < len && l < slen) {
                if (msp[k] < wi64[wsp_ptr+l])
                    ++k;
                else if (msp[k] > wi64[wsp_ptr+l])
                    ++l;
                else {
                    nnz += wi64_ptr[wptr_ptr+l+1] - wi64_ptr[wptr_ptr+l];
                    if (wncode > 0)
                        ncode += (wi64_ptr[wcodeptr_ptr + wi64_ptr[wptr_ptr+l+1]]
                                  - wi64_ptr[wcodeptr_ptr + wi64_ptr[wptr_ptr+l]]
                                  + 2*(wi64_ptr[wptr_ptr+l+1]-wi64_ptr[wptr_ptr+l]));
                    ++k;++l;++nelm; 
                }
            }    
        }

        // szcode is the full element count of the shape; a result with fewer elements is sparse,
        // otherwise the sparsity indexes go to a scratch block on xs released at the end.
        long szcode = 1;
        for (int k = 0, len = wnd; k < len; ++k)
            szcode *= wi64_ptr[wshape_ptr+k];

        boolean reuse_memory = (nelm < szcode);
        xs.alloc_expr(wnd,nelm,nnz,reuse_memory,ncode);

        int xptr_ptr     = xs.ptr_base;
        int xshape_ptr   = xs.shape_base;
        int xnidxs_ptr   = xs.nidxs_base;
        int xsp_ptr      = (reuse_memory ? xs.sp_base : xs.alloci64(nelm));
        int xcof_ptr     = xs.cof_base;
        int xcode_ptr    = xs.code_base;
        int xcodeptr_ptr = xs.codeptr_base;
        int xcconst_ptr  = xs.cconst_base;

        int [] xi32_ptr   = xs.i32;
        long [] xi64_ptr    = xs.i64;
        double [] xf64_ptr  = xs.f64;

        {
            int k,p,len;
            p = nnz = 0;
            /* Write stuff to work_x */
            xi32_ptr[xptr_ptr] = 0;
            if (ncode > 0) xi32_ptr[xcodeptr_ptr] = p;
            // The result copies the operand's shape.
            for (k = 0, len = wnd; k < len; ++k)
                xi32_ptr[xshape_ptr+k] = wi64_ptr[wshape_ptr+k];
            
            if (!whassp) {
                for (k = 0, len = msp.length; k < len; ++k) {
                    // Scales each nonzero coefficient of operand element msp[k] by mcof[k],
                    // keeping its variable index.
                    for (int pp = wi64_ptr[wptr_ptr + (int)msp[k]], end = wi64_ptr[wptr_ptr + (int)msp[k] +1] ; pp < end; ++pp) {
                        xi64_ptr[xnidxs_ptr + nnz]   = wi64[wnidxs_ptr + pp];
                        xf64_ptr[xcof_ptr + nnz]   = wf64[wcof_ptr + pp]*mcof[k];
                        if (wncode > 0) {
                            // Copies the operand's code atoms and appends CONST mcof[k] and MUL,
                            // so the sequence evaluates to the operand value times the
                            // coefficient; codeptr[nnz+1] marks its end.
                            for (int pp_ = wi64_ptr[wcodeptr_ptr+pp], end_ = wi64_ptr[wcodeptr_ptr+pp+1]; pp_ < end_; ++pp_) {
                                xi32_ptr[xcode_ptr+p]   = wi64_ptr[wcode_ptr+pp_];
                                xf64_ptr[xcconst_ptr+p] = wf64[wcconst_ptr+pp_];
                                ++p;
                            }
                            xi32_ptr[xcode_ptr+p]   = ExprCode.CONST;
                            xf64_ptr[xcconst_ptr+p] = mcof[k];
                            ++p;
                            xi32_ptr[xcode_ptr+p]   = ExprCode.MUL; // mul
                            ++p;
                            xi32_ptr[xcodeptr_ptr+nnz+1] = p;
                        }
                        ++nnz;                            
                    }
                    // Result element k ends at the current nonzero count and keeps index msp[k].
                    xi32_ptr[xptr_ptr + 1 + k] = nnz;
                    xi64_ptr[xsp_ptr + k] = msp[k]; 
                }
            }
            else {
                int a = 0;
                int b = 0;
                // submatch counts matched elements and gives each match its position in the
                // result.
                int submatch = 0;
                final int lena = msp.length;
                final int lenb = wnelm;
                while (a < lena && b < lenb) {
                    /* msp is sorted so a matches wsp sequentially */
                    if (msp[a] < wi64[wsp_ptr+b])
                        ++a;
                    else if (msp[a] > wi64[wsp_ptr+b])
                        ++b;
                    else {
                        for (int pp = wi64_ptr[wptr_ptr+b], end = wi64_ptr[wptr_ptr+b+1]; pp < end; ++pp) {
                            xi64_ptr[xnidxs_ptr + nnz]   = wi64[wnidxs_ptr + pp];
                            // The coefficient comes from msp position a, while the operand
                            // nonzeros come from stored element b.
                            xf64_ptr[xcof_ptr + nnz]   = wf64[wcof_ptr + pp]*mcof[a];
                            if (wncode > 0) {
                                for (int pp_ = wi64_ptr[wcodeptr_ptr+pp], end_ = wi64_ptr[wcodeptr_ptr+pp+1]; pp_ < end_; ++pp_) {
                                    xi32_ptr[xcode_ptr+p]   = wi64_ptr[wcode_ptr+pp_];
                                    xf64_ptr[xcconst_ptr+p] = wf64[wcconst_ptr+pp_];
                                    ++p;
                                }
                                xi32_ptr[xcode_ptr+p]   = ExprCode.CONST;
                                xf64_ptr[xcconst_ptr+p] = mcof[a];
                                ++p;
                                xi32_ptr[xcode_ptr+p]   = ExprCode.MUL; // mul
                                ++p;
                                xi32_ptr[xcodeptr_ptr+nnz+1] = p;
                            }
                            ++nnz;
                        }
                        xi32_ptr[xptr_ptr+submatch+1]=nnz;
                        xi64_ptr[xsp_ptr+submatch]=msp[a];

                        ++a;
                        ++b;
                        ++submatch;
                    }
                }
            }
        }

        // Releases the scratch sparsity block used when the result is dense.
        if (!reuse_memory)
            xs.popi64(nelm);
    }

    @Override
    public String toString() {
       
        // The coefficient array is printed only as M.
        return new privelix.fusion.Utils.StringBuffer()
            .a("ExprMulElement(M,").a(this.expr.toString()).a(")").toString();
    }
}
