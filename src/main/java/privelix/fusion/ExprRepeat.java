/*
 * Concatenates n copies of an operand along axis dim, or stacks them on a new trailing axis when
 * dim equals the operand rank. getshape computes the result shape for the constructor. eval pops
 * the operand from exprtmp and allocates a result on fxstack with n times its elements, nonzeros
 * and code atoms. It treats the operand as blkextra outer blocks, each a slab of
 * elemextra*eleminner elements written out n times in a row. Sparse operands also get their
 * indices remapped.
 */
package privelix.fusion;

/** Creating a repeated version of an expression */
public final class ExprRepeat extends BaseExpression {
    private int dim;
    private int n;

    private Expression expr;

    public ExprRepeat(Expression expr, int dim, int n) {
        super(getshape(expr,dim,n));

        this.expr = expr;
        this.dim  = dim;
        this.n    = n;
    }

    @Override 
    public void eval(WorkStack fxstack,
                     WorkStack exprtmp,
                     WorkStack rstack) {
        expr.eval(exprtmp,fxstack,rstack);
        exprtmp.pop_expr();
        int      nd          = exprtmp.nd;
        int      shape_base  = exprtmp.shape_base;
        int      nelem       = exprtmp.nelem;
        int      nnz         = exprtmp.nnz;
        int      ncodeatom   = exprtmp.ncodeatom;
        boolean  hassp       = exprtmp.hassp;

        int      ptr_base    = exprtmp.ptr_base;
        int      sp_base     = exprtmp.sp_base;
        int      nidxs_base  = exprtmp.nidxs_base;
        int      cof_base    = exprtmp.cof_base;
        int      code_base   = exprtmp.code_base;
        int      codeptr_base= exprtmp.codeptr_base;
        int      cconst_base = exprtmp.cconst_base;
        int[]    i32         = exprtmp.i32;
        long[]   i64         = exprtmp.i64;
        double[] f64         = exprtmp.f64;

        // A new axis is added only when dim is not one of the operand's existing axes.
        int   rnd          = (dim < nd ? nd : nd+1);
        int   rnelem       = nelem*n;
        int   rnnz         = nnz*n;
        int   rncodeatom = ncodeatom*n;

        fxstack.alloc_expr(rnd,rnelem,rnnz,hassp,rncodeatom);

        int[]    wi32            = fxstack.i32;
        long[]   wi64            = fxstack.i64;
        double[] wf64            = fxstack.f64;
        int      wshape_base     = fxstack.shape_base;
        int      wptr_base       = fxstack.ptr_base;
        int      wsp_base        = fxstack.sp_base;
        int      wnidxs_base     = fxstack.nidxs_base;
        int      wcof_base       = fxstack.cof_base;
        int      wnidxs_codebase = fxstack.code_base;
        int      wptr_codebase   = fxstack.codeptr_base;
        int      wcconst_base    = fxstack.cconst_base;

        // blkextra, elemextra and eleminner are the products of extents before, at and after dim.
        // For shape (2,3) with dim=1 and n=2 they are 2, 3 and 1, and colextra is 6, so result row
        // 0 reads a00 a01 a02 a00 a01 a02. With dim=2 they are 6, 1 and 1, so each element is
        // repeated n times in place.
        int blkextra = 1;
        for (int k = 0; k < dim; k++) blkextra *= i32[shape_base+k];
        int elemextra = (dim  <  nd ? i32[shape_base+dim] : 1);
        int colextra  = n*elemextra;
        int eleminner = 1;
        for (int k = dim+1; k < nd; k++) eleminner *= i32[shape_base+k];

        for (int k = 0; k < nd; k++) wi32[wshape_base+k] = i32[shape_base+k];
        // Overwrites the repeated axis, or fills the appended slot when dim equals nd.
        wi32[wshape_base+dim] = colextra;

        wi32[wptr_base]  = 0;
        // Result offset arrays start at zero; the codeptr head is written only when there are code
        // atoms.
        if (rncodeatom != 0) {
            wi32[wptr_codebase] = 0; 
        }

        int wcolindex = 0, windex = 0;
        if (hassp) {
            int codeindex = 0;
            int p0 = 0;
            // The sparse path walks the pattern one slab at a time and relies on indices being
            // ascending.
            while (p0 < nelem) {
                long    row0 = i64[sp_base+p0];
                // row1 is the first linear index of the next slab: with slab size 3, index 4 gives
                // 4-1+3 = 6, so every following element below 6 joins the group.
                long    row1 = row0 - row0 % (elemextra*eleminner) + (elemextra*eleminner);

                // elements [p1,p0) share the same block of the repeated dimension
                int p1 = p0; p0 ++;
                while (p0 < nelem && i64[sp_base+p0] < row1) p0 ++;

                // The whole group is emitted n times before the walk moves on, which keeps result
                // indices ascending.
                for (int ne = 0; ne < n; ne++) {
                    for (int p = p1; p < p0; p++) {
                        long    r1 = i64[sp_base+p] / (elemextra*eleminner);
                        long    r2 = (i64[sp_base+p] / eleminner) % elemextra;
                        long    r3 = i64[sp_base+p] % eleminner;

                        int ptrl = i32[ptr_base+p];
                        int ptr0  = i32[ptr_base+p+1];

                        for (int j = ptrl; j < ptr0; j++) {
                            wi64[wnidxs_base+windex] = i64[nidxs_base+j];
                            wf64[wcof_base+windex] = f64[cof_base+j];

                            if (ncodeatom > 0) {
                                int rcstart = i32[codeptr_base+j];
                                int rcend   = i32[codeptr_base+j+1];

                                for (int rc = rcstart; rc < rcend; rc++) {
                                    wi32[wnidxs_codebase+codeindex] = i32[code_base+rc];
                                    wf64[wcconst_base+codeindex] = f64[cconst_base+rc];
                                    codeindex += 1;
                                }
                                wi32[wptr_codebase+windex+1] = codeindex;
                            }
                            windex += 1;
                        }
                        wi32[wptr_base+wcolindex+1] = windex;
                        // Splits the index into block r1, position r2 on dim and inner offset r3,
                        // then shifts the position by ne slabs. Index 4 in shape (2,3) with dim=1
                        // gives r1=1, r2=1, r3=0; copy ne=1 lands at 6+3+1 = 10, which is (1,4) in
                        // the 2x6 result.
                        wi64[wsp_base+wcolindex] = ((r1*colextra + ne*elemextra + r2)*eleminner+r3);
                        wcolindex += 1;
                    }
                }

            }
        } else {
            int codeindex = 0;
            // In the dense path positions are implicit, so slab blk covers element positions
            // blk*slab up to (blk+1)*slab and is copied n times.
            for (int blk = 0; blk < blkextra; blk++) {
                for (int ne = 0; ne < n; ne++) {
                    for (int p = blk*elemextra*eleminner; p < (blk+1)*elemextra*eleminner; p++) {
                        int ptrl = i32[ptr_base+p];
                        int ptr0  = i32[ptr_base+p+1];

                        for (int j = ptrl; j < ptr0; j++) {
                            wi64[wnidxs_base+windex] = i64[nidxs_base+j];
                            wf64[wcof_base+windex] = f64[cof_base+j];

                            if (ncodeatom > 0) {
                                int rcstart = i32[codeptr_base+j];
                                int rcend   = i32[codeptr_base+j+1];
                                for (int rc = rcstart; rc < rcend; rc++) {
                                    wi32[wnidxs_codebase+codeindex] = i32[code_base+rc];
                                    wf64[wcconst_base+codeindex] = f64[cconst_base+rc];
                                    codeindex += 1;
                                }

                                wi32[wptr_codebase+windex+1] = codeindex;
                            }
                            windex += 1;
                        }
                        wi32[wptr_base+wcolindex+1] = windex;
                        wcolindex += 1;
                    }
                }

            }
        }

    }

    /**
     * When dim is an existing axis its extent is multiplied by n; when dim equals nd, a new
     * trailing axis of length n is appended.
     */
    private static int[] getshape(Expression expr,
                                  int        dim,
                                  int        n) {
        int[] shape = expr.getShape();
        int    nd = shape.length;

        if (dim < nd) {
            shape[dim] *= n;
            return shape;
        } else {
            int[] t = (dim == nd ? new int[ nd+1 ] : shape);
            for (int k = 0; k < nd; k++) t[k] = shape[k];
            t[dim] = n;

            return t;
        }
    }

    @Override
    public String toString() {
        return new Utils.StringBuffer().a("ExprRepeat(dim=").a(dim).a(",").a(expr.toString()).a(")").toString();

    }
}
