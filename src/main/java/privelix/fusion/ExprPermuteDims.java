/*
 * Reorders the axes of an operand expression, so that axis k of the result is axis dims[k] of the
 * operand. The public constructor validates the permutation after delegating field setup to the
 * protected constructor, which derives the result shape through computeshape. At evaluation the
 * operand is evaluated onto exprtmp and popped. A result with the same element, nonzero and
 * code-atom counts is then allocated on fxstack. Each element's nonzero terms and code atoms are
 * copied to its permuted position, with separate paths for sparse and dense operands.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

/** Permuting dimensions of an expression container */
public final class ExprPermuteDims extends BaseExpression {
    private int[] dperm;
    private Expression expr;

    /**
     * Delegates to the protected constructor first, so the shape and fields are set before any
     * check runs. The checks then require one entry per operand axis, each entry in range, and
     * every axis named exactly once.
     */
    public ExprPermuteDims(int[] dims, Expression expr) {
        this(dims,expr,1);
        int[] shape=expr.getShape();

        if (dims.length != shape.length)
            throw new LengthError("Invalid dimension permutation");
        for (int j = 0; j < dims.length; j++) {
            if (dims[j] < 0 || dims[j] > shape.length)
                throw new LengthError("Invalid dimension permutation");
        }

        // occurcount[a] counts how many entries name axis a. Since there are as many entries as
        // axes, any count other than one means an axis is repeated or left out; for example, dims
        // {0,0} on a 2-D operand gives counts {2,0}.
        int[] occurcount = new int[dims.length];
        for (int j = 0; j < occurcount.length; j++) {
            occurcount[dims[j]] += 1;
        }
        for (int j = 0; j < occurcount.length; j++) {
            if (occurcount[j] < 1 || occurcount[j] > 1)
                throw new LengthError("Invalid dimension permutation");
        }
    }

    // The extra argument only selects this constructor, which skips the permutation checks.
    protected ExprPermuteDims(int[] dims, Expression expr,int unchecked) {
        super(computeshape(dims,expr.getShape()));
        this.expr  = expr;
        this.dperm = Tools.arraycopy(dims);
    }

    @Override 
    public void eval(WorkStack fxstack,
                     WorkStack exprtmp,
                     WorkStack rstack) {
        // The operand is evaluated onto exprtmp with the first two stacks swapped, then popped to
        // expose the layout fields read below, while fxstack stays free for the result.
        expr.eval(exprtmp,fxstack,rstack);
        exprtmp.pop_expr();

        // general situation with permuted dimensions

        int      nd       = exprtmp.nd;
        int      nelem    = exprtmp.nelem;
        int      nnz      = exprtmp.nnz;
        int      ncodeatom = exprtmp.ncodeatom;
        boolean  hassp    = exprtmp.hassp;

        int    shape_base = exprtmp.shape_base;

        long[] rstrides    = new long[nd];
        rstrides[nd-1] = 1;
        for (int k = 1; k < nd; k++) {
            rstrides[nd-k-1] = rstrides[nd-k]*exprtmp.i32[shape_base+nd-k];
        }

        // Row-major strides of the permuted shape, built from operand extents taken in dperm
        // order. With operand shape (2,3) and dperm {1,0}, rstrides is {3,1}, the result shape is
        // (3,2) and these strides are {2,1}.
        int[] new_rstrides = new int[nd];
        new_rstrides[nd-1] = 1;
        for (int k = 1; k < nd; k++) {
            new_rstrides[nd-k-1] = new_rstrides[nd-k]*exprtmp.i32[shape_base+dperm[nd-k]];
        }

        int      ptr_base    = exprtmp.ptr_base;
        int      sp_base     = exprtmp.sp_base;
        int      nidxs_base  = exprtmp.nidxs_base;
        int      cof_base    = exprtmp.cof_base;
        int      code_base   = exprtmp.code_base;
        int      codeptr_base = exprtmp.codeptr_base;
        int      cconst_base = exprtmp.cconst_base;
        int[]    i32         = exprtmp.i32;
        long[]   i64         = exprtmp.i64;
        double[] f64         = exprtmp.f64;

        // Permuting only moves elements, so the result needs exactly the operand's counts and
        // keeps its sparsity flag.
        fxstack.alloc_expr(nd,nelem,nnz,hassp,ncodeatom);
        int rptr_base   = fxstack.ptr_base;
        int rshape_base = fxstack.shape_base;
    	int rnidxs_base = fxstack.nidxs_base;
        int rsp_base    = fxstack.sp_base;
        int rcof_base   = fxstack.cof_base;
        int rcode_base  = fxstack.code_base;
        int rcodeptr_base = fxstack.codeptr_base;
        int rcconst_base  = fxstack.cconst_base;
        int[]    ri32   = fxstack.i32;
        long[]   ri64   = fxstack.i64;
        double[] rf64   = fxstack.f64;

        // setup rshape
        for (int k = 0; k < nd; k++) {
            ri32[rshape_base+k] = i32[shape_base+dperm[k]];
        }

        // setup rspidx (if hassp)
        if (hassp) {
            long[] idxs = new long[nelem];
            for (int p = 0; p < nelem; p++) {
                long pm = 0;
                for (int d = 0; d < nd; d++) {
                    // Extracts the coordinate on operand axis dperm[d] from the linear index and
                    // scales it by the result stride of axis d. Example with shape (2,3) and dperm
                    // {1,0}: operand index 2 is (0,2); d=0 gives 2*2=4 and d=1 gives 0, so the new
                    // index is 4, which is (2,0) in the 3x2 result.
                    pm += (i64[sp_base+p] / rstrides[dperm[d]] % i32[shape_base+dperm[d]])*new_rstrides[d];
                }

                idxs[p] = pm;
            }

            // q starts as 0..nelem-1 and is passed to CommonTools.argQsort with idxs as keys. The
            // loop below emits elements in the order q is left in, so result element p is operand
            // element q[p] and carries new index idxs[q[p]].
            long[] q = java.util.stream.LongStream.rangeClosed(0,nelem-1).toArray();
            CommonTools.argQsort(q,idxs,null,0L,nelem);

            // compute rptr
            long harr=0;
            ri32[rptr_base] = 0;
            if (ncodeatom > 0) {
                ri32[rcodeptr_base] = 0;
            }
            // hindex counts nonzeros written so far and hptrindex counts code atoms; each is
            // stored as the next end offset in the result ptr and codeptr arrays.
            int hindex=0;
            int hptrindex=0;
            for (int p = 0; p < nelem; p++) {
                harr = q[p];

                int hindextmp = i32[(int)(ptr_base+harr)];
                int hptrend = i32[(int)(ptr_base+harr+1)];
                for (; hindextmp<hptrend; hindextmp++) {
                    ri64[rnidxs_base+hindex] = i64[nidxs_base+hindextmp];
                    rf64[rcof_base+hindex] = f64[cof_base+hindextmp];
                    if (ncodeatom > 0) {
                        int rcstart = i32[codeptr_base+hindextmp];
                        int rcend   = i32[codeptr_base+hindextmp+1];
                        for (int rc = rcstart; rc < rcend; rc++) {
                            ri32[rcode_base+hptrindex] = i32[code_base+rc];
                            rf64[rcconst_base+hptrindex] = f64[cconst_base+rc];
                            hptrindex += 1;
                        }

                        ri32[rcodeptr_base+hindex+1] = hptrindex;
                    }

                    hindex += 1;
                }

                ri64[rsp_base+p] = idxs[(int)harr];
                ri32[rptr_base+p+1] = hindex;
            }
        } else {
            ri32[rptr_base] = 0;
            if (ncodeatom > 0) {
                ri32[rcodeptr_base] = 0;
            }
            int    hindex = 0;
            int    hptrindex =0;

            for (int rspidx: java.util.stream.IntStream.rangeClosed(0,nelem-1).toArray()) {
                long pm = 0;

                for (int d = 0; d < nd; d++) {
                    // The dense path works backwards: for each result index it decodes coordinates
                    // with the result strides and rebuilds the operand index with the operand
                    // strides. Same example: result index 4 is (2,0); d=0 gives 4/2%3=2 times
                    // stride 1, and d=1 gives 0, so operand element 2 is read.
                    pm += (rspidx / new_rstrides[d] % i32[shape_base+dperm[d]])*rstrides[dperm[d]];
                }

                long harr = pm;
                int hindextmp = i32[(int)(ptr_base+harr)];
                int hptrend = i32[(int)(ptr_base+harr+1)];
                for (int k = hindextmp; k < hptrend; k++) {
                    ri64[rnidxs_base + hindex] = i64[nidxs_base + k];
                    rf64[rcof_base + hindex] = f64[cof_base + k];
                    if(ncodeatom > 0){
                        int rcstart = i32[codeptr_base + k];
                        int rcend   = i32[codeptr_base + k + 1];
                        for(int rc = rcstart; rc < rcend; rc++){
                            ri32[rcode_base + hptrindex] = i32[code_base+rc];
                            rf64[rcconst_base + hptrindex] = f64[cconst_base + rc];
                            hptrindex += 1;
                        }

                        ri32[rcodeptr_base + hindex + 1] = hptrindex;
                    }

                    hindex += 1;
                }

                ri32[rptr_base + rspidx + 1] = hindex;
            }
        }
    }

    /**
     * Result extent k is operand extent dims[k]; this runs in the super call, before the public
     * constructor's checks.
     */
    private static int[] computeshape(int[] dims,int[] shape){
        return java.util.stream.IntStream.rangeClosed(0,dims.length-1).map(j-> shape[dims[j]]).toArray();
    }
}
