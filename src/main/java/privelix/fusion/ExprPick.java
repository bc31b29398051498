/*
 * Selects a list of operand elements into a one-dimensional expression whose length is the number
 * of picks. Both constructors reduce the picks to row-major linear indices in idxs after bounds
 * checks, starting either from coordinate tuples or from linear indices. At evaluation the operand
 * is popped from exprtmp. A dense operand is read by direct offset, while a sparse one is searched
 * once per pick. In both cases the nonzeros and code atoms are counted first, the dense result is
 * allocated on fxstack, and the picked entries are then copied in pick order.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

/** Picking specific elements from an expression container */
public class ExprPick extends BaseExpression {
    private long[] idxs;
    private Expression expr;

    /**
     * Each row of sidxs is one coordinate tuple, and every coordinate must lie in [0, shape[j]);
     * all tuples are scanned before a single IndexError is thrown.
     */
    public ExprPick(Expression expr, int[][] sidxs) {
        super(new int[] { sidxs.length });
        int[] shape = expr.getShape();
        int ndim = shape.length;

        this.expr = expr;

        this.idxs = new long[sidxs.length];
        long[] idxs = this.idxs;

        if (sidxs[0].length != ndim)
            throw new DimensionError("Mismatching shape and index dimensions");

        boolean toobig = false;
        for (int i = 0; i < sidxs.length; i++) {
            for (int j = 0; j < ndim; j++) {
                if (sidxs[i][j] < 0 || sidxs[i][j] >= shape[j])
                    toobig = true;
            }

        }

        if (toobig)
            throw new IndexError("Pick index out of bounds");

        // Row-major strides turn a tuple into a linear index: for shape (2,3) the strides are
        // {3,1}, so tuple (1,2) becomes 1*3+2*1 = 5.
        long[] strides = new long[ndim];
        strides[ndim-1] = 1;
        for (int k = 1; k < ndim; k++) {
            strides[ndim-k-1] = strides[ndim-k]*shape[ndim-k];
        }

        for (int i = 0; i < sidxs.length; i++) {
            long     ss   = 0;
            for (int k = 0; k < ndim; k++) {
                ss += strides[k]*sidxs[i][k];
            }

            idxs[i] = ss;
        }
    }

    /**
     * Takes linear row-major indices directly, each required to lie in [0, Set.size(shape)).
     * Repeated indices are accepted, and each repeat copies the element again.
     */
    public ExprPick(Expression expr, long[] idxs) {
        super(new int[] { idxs.length });
        this.expr = expr;

        long size = Set.size(expr.getShape());

        boolean toobig = false;
        for (int j = 0; j < idxs.length; j++) {
            if (idxs[j] < 0 || idxs[j] >= size)
                toobig = true;
        }

        if (toobig)
            throw new IndexError("Pick index out of bounds");

        this.idxs = Tools.arraycopy(idxs);
    }

    @Override 
    public void eval(WorkStack fxstack,
                     WorkStack exprtmp,
                     WorkStack rstack) {
        // The operand goes into exprtmp with the stacks swapped, leaving fxstack free for the
        // result.
        expr.eval(exprtmp,fxstack,rstack);
        exprtmp.pop_expr();

        int      nd    = exprtmp.nd;
        int      shape_base = exprtmp.shape_base;
        int      nelem = exprtmp.nelem;
        int      nnz   = exprtmp.nnz;
        int      ncodeatom = exprtmp.ncodeatom;
        boolean  hassp   = exprtmp.hassp;

        int      ptr_base = exprtmp.ptr_base;
        int      sp_base  = exprtmp.sp_base;
        int      nidxs_base = exprtmp.nidxs_base;
        int      cof_base = exprtmp.cof_base;
        int      code_base = exprtmp.code_base;
        int      codeptr_base = exprtmp.codeptr_base;
        int      cconst_base = exprtmp.cconst_base;
        int[]    i32 = exprtmp.i32;
        long[]   i64 = exprtmp.i64;
        double[] f64 = exprtmp.f64;

        long[]   idxs = this.idxs;

        // For a dense operand, linear index idxs[p] is directly the element position, so
        // ptr[idxs[p]] and ptr[idxs[p]+1] bound its nonzeros.
        if (!hassp) {

            int hnd   = 1;
            int hnelem = idxs.length;
            int hnnz = 0;
            int hncodeatom = 0;
            // This first pass only sizes the result: nonzeros per pick are ptr differences, and
            // code atoms per pick are codeptr differences taken at those nonzero bounds.
            for (int p = 0; p < idxs.length; p++) {
                hnnz += i32[(int)(ptr_base+idxs[p]+1)] - i32[(int)(ptr_base+idxs[p])];
                if (ncodeatom > 0) {
                    hncodeatom += i32[codeptr_base+i32[(int)(ptr_base+idxs[p]+1)]] - i32[codeptr_base+i32[(int)(ptr_base+idxs[p])]];
                }
            }

            // The result is always dense, with no sparsity pattern, and has shape {idxs.length}.
            fxstack.alloc_expr(hnd,hnelem,hnnz,false,hncodeatom);

            int    hcof_base   = fxstack.cof_base;
            int    hnidxs_base = fxstack.nidxs_base;
            int    hptr_base   = fxstack.ptr_base;
            int    hshape_base = fxstack.shape_base;
            int    hnidxs_codebase = fxstack.code_base;
            int    hptr_codebase = fxstack.codeptr_base;
            int    hcconst_base = fxstack.cconst_base;
            int[]  hi32 = fxstack.i32;
            long[] hi64 = fxstack.i64;
            double[] hf64= fxstack.f64;

            hi32[hshape_base] = idxs.length;

            int hptrindex = 0, hindex = 0;

            hi32[hptr_base] = 0;
            if (hncodeatom > 0) {
                hi32[hptr_codebase] = 0;
            }
            // The second pass appends each picked element's nonzero terms and code atoms. Result
            // ptr entry p+1, and the codeptr entry after each nonzero, record running end offsets
            // starting from the zeroed heads.
            for (int p = 0; p < idxs.length; p++) {
                int    hindextmp  = i32[(int)(ptr_base+idxs[p])];
                int    hptrend    = i32[(int)(ptr_base+idxs[p]+1)];

                for (; hindextmp<hptrend; hindextmp++) {
                    hi64[hnidxs_base+hindex] = i64[nidxs_base+hindextmp];
                    hf64[hcof_base+hindex] = f64[cof_base+hindextmp];

                    if (hncodeatom > 0) {
                        int rcstart = i32[codeptr_base+hindextmp];
                        int rcend   = i32[codeptr_base+hindextmp+1];
                        for (int rc = rcstart; rc < rcend; rc++) {
                            hi32[hnidxs_codebase+hptrindex] = i32[code_base+rc];
                            hf64[hcconst_base+hptrindex] = f64[cconst_base+rc];
                            hptrindex += 1;
                        }

                        hi32[hptr_codebase+hindex+1] = hptrindex;
                    }
                    hindex += 1;
                }
                hi32[hptr_base+p+1] = hindex;
            }
        } else {
            int  hnd  = 1;
            int  hnelem = idxs.length;
            int  hnnz  = 0;
            int  hncodeatom = 0;

            long[] hidxs = idxs;
            // Scratch space on rstack holds, for each pick, the position of the matching sparse
            // element or -1.
            int    hiptr = rstack.alloci32(hidxs.length);
            int[]  hi32 = rstack.i32;

            for (int p = 0; p < hidxs.length; p++) {
                int hleft  = 0;
                int hright = nelem;

                // binary search for the picked index among the sparsity pattern
                while (hleft < hright) {
                    // This is a lower-bound search over the sparsity pattern, which must be
                    // ascending. Afterwards hleft is the first position whose index is not below
                    // the pick, or nelem if there is none.
                    int hmid = (hleft+hright)/2;
                    if (i64[sp_base+hmid] < hidxs[p]) {
                        hleft = hmid+1;
                    }
                    else
                    {
                        hright  = hmid;
                    }
                }

                // Counts as a hit only when that position holds exactly the pick. With pattern
                // {1,4,7}, pick 4 gives hleft=1, a hit; pick 5 gives hleft=2 and 7 != 5, a miss.
                if (hleft < nelem && i64[sp_base+hleft] == hidxs[p]) {
                    hi32[hiptr+p] = hleft;
                    hnnz += i32[ptr_base+hleft+1] - i32[ptr_base+hleft];
                    if (ncodeatom > 0) {
                        hncodeatom += i32[codeptr_base+i32[ptr_base+hleft+1]] - i32[codeptr_base+i32[ptr_base+hleft]];
                    }
                }
                else
                {
                    // The picked element is structurally zero, so it contributes no nonzeros or
                    // code atoms.
                    hi32[hiptr+p] = -1;
                }
            }

            fxstack.alloc_expr(hnd,hnelem,hnnz,false,hncodeatom);

            {
                final int  hptr_base    = fxstack.ptr_base;
                final int  hnidxs_base  = fxstack.nidxs_base;
                final int  hcof_base    = fxstack.cof_base;
                final int  hshape_base  = fxstack.shape_base;
                final int  hnidxs_codebase = fxstack.code_base;
                final int  hptr_codebase = fxstack.codeptr_base;
                final int  hcconst_base = fxstack.cconst_base;
                final int[]  ri32          = fxstack.i32;
                final long[]   hi64           = fxstack.i64;
                final double[] hf64           = fxstack.f64;

                ri32[hshape_base] = hidxs.length;

                int hindex=0,hptrindex=0;
                ri32[hptr_base] = 0;
                if (hncodeatom > 0) {
                    ri32[hptr_codebase] = 0;
                }

                for (int r = 0; r < hidxs.length; r++) {
                    if (hi32[hiptr+r] >= 0) {
                        int    hrowptr = hi32[hiptr+r];
                        int    hindextmp = i32[ptr_base+hrowptr];
                        int    hptrend  = i32[ptr_base+hrowptr+1];

                        for (int j = hindextmp; j < hptrend; j++) {
                            hi64[hnidxs_base+hindex] = i64[nidxs_base+j];
                            hf64[hcof_base+hindex] = f64[cof_base+j];

                            if (hncodeatom > 0) {
                                int rcstart = i32[codeptr_base+j];
                                int rcend   = i32[codeptr_base+j+1];

                                for (int rc = rcstart; rc < rcend; rc++) {
                                    ri32[hnidxs_codebase+hptrindex] = i32[code_base+rc];
                                    hf64[hcconst_base+hptrindex] = f64[cconst_base+rc];
                                    hptrindex += 1;
                                }

                                ri32[hptr_codebase+hindex+1] = hptrindex;
                            }

                            hindex += 1;
                        }
                    }

                    // For a miss, this entry repeats the previous end offset, leaving that result
                    // element empty, which means zero.
                    ri32[hptr_base+r+1] = hindex;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "ExprPick()";
    }
}
