/*
 * Multiplies a scalar expression x by a parameter array p. The result takes p's shape and has one
 * element per nonzero of p. Each element holds copies of all of x's nonzeros, multiplied by that
 * parameter entry. eval evaluates x, fetches p's parameter indices into scratch, allocates the
 * result and lays out pointers, shape, sparsity and subject indices. It then emits the code blocks
 * in the same element-major order.
 */
package privelix.fusion;

public final class ExprMulParamScalarExpr extends BaseExpression {
    private Expression e;
    private Parameter p;

    public ExprMulParamScalarExpr(Parameter _p, Expression _e) {
        super(_p.getShape());
        this.p = _p;
        this.e = _e;

        if (_e.getND() != 0)
            throw new DimensionError("Invalid operand dimensions for multiplication");
    }

    @Override
    public void eval(WorkStack _xs, WorkStack _rs, WorkStack _iws) {
        e.eval(_rs, _xs, _iws);

        WorkStack xs = _rs;
        WorkStack rs = _xs;
        WorkStack iws = _iws;

        xs.pop_expr();

        int[] xi = xs.i32;
        long[] xj = xs.i64;
        double[] xf = xs.f64;
        int xnd = xs.nd;
        int xnelm = xs.nelem;
        int xnnz = xs.nnz;
        boolean xhassp = xs.hassp;
        int xptr = xs.ptr_base;
        int xncodeatom = xs.ncodeatom;
        int xsp = xs.sp_base;
        int xnidx = xs.nidxs_base;
        int xof = xs.cof_base;
        int xcof = xs.cconst_base;
        int xcptr = xs.codeptr_base;
        int xcode = xs.code_base;

        // The scalar check is repeated on the evaluated x, whose shape is what the layout below
        // depends on.
        if (xnd != 0)
            throw new DimensionError("Invalid operator shape for multiplication");

        int newxnd = p.getND();
        // en counts result nonzeros, not elements; x with 2 nonzeros and p with 3 nonzeros gives 6
        // nonzeros in 3 elements.
        int en = xnnz * p.getNumNonzero();
        int parnelm = p.getNumNonzero();
        // Atoms are copied once per element, so 2 atoms, 3 p nonzeros and en=6 need 2*3+6*4=30
        // words.
        int enz = xncodeatom > 0 ? (xncodeatom * parnelm + en * 4) : (en * 3);
        int parinds = iws.alloci32(parnelm);
        int[] wpi = iws.i32;
        p.getAllIndexes(wpi, parinds);

        // The result is sparse only when p has fewer nonzeros than entries, and then p's sparsity
        // pattern becomes its subscripts.
        rs.alloc_expr(newxnd, parnelm, en, (p.getNumNonzero() < p.getSize()), enz);

        long[] wsp = rs.i64;
        double[] wcof = rs.f64;
        int[] wi = rs.i32;

        int bptr = rs.ptr_base;
        int bnzidxs = rs.nidxs_base;
        int bsubi = rs.sp_base;
        int bof = rs.cof_base;
        boolean bhassp = rs.hassp;
        int bshp = rs.shape_base;
        int bcptr = rs.codeptr_base;
        int bcode = rs.code_base;
        int bcof = rs.cconst_base;

        for (int i = 0; i < en; ++i)
            wcof[bof + i] = 0.0;
        // Every element holds exactly xnnz nonzeros, so element i spans i*xnnz up to (i+1)*xnnz.
        for (int i = 0; i < parnelm + 1; ++i)
            wi[bptr + i] = i * xnnz;
        for (int i = 0; i < newxnd; ++i)
            wi[bshp + i] = p.getDim(i);
        if (bhassp)
            p.getSp(wsp, bsubi);
        for (int i = 0; i < en; ++i)
            wsp[bnzidxs + i] = -999;

        // Nonzero l_ = i*xnnz + sp repeats x's subject indices for each element, so every slot
        // filled with -999 above is overwritten.
        int l_ = 0;
        for (int i = 0; i < parnelm; ++i)
            for (int sp = 0; sp < xnnz; ++sp) {
                wsp[bnzidxs + l_] = xj[xnidx + sp];
                ++l_;
            }

        /* Form stack for computing x*p(i) */
        if (enz > 0) {
            wi[bcptr] = 0;
        }
        // The two branches differ only in copying x's atoms and an ADD; the outer loop over p's
        // nonzeros keeps the code blocks in the same order as the subject indices.
        if (xncodeatom == 0) {
            int iidx = 0;
            int iziptr = 0;
            for (int i = 0; i < parnelm; ++i) {
                for (int sp = 0; sp < xnnz; ++sp) {
                    /* push the coefficient of the sp-th nonzero of X */
                    wi[bcode + iidx] = ExprCode.CONST;
                    wcof[bcof + iidx] = xf[xof + sp];
                    ++iidx;
                    /* put p onto the stack */
                    wi[bcode + iidx] = ExprCode.PARAMREF;
                    // The parameter index of p's i-th nonzero is stored as a double in the
                    // constant array as the PARAMREF operand.
                    wcof[bcof + iidx] = wpi[parinds + i];
                    ++iidx;
                    /* execute multiply */
                    wi[bcode + iidx] = ExprCode.MUL;
                    ++iidx;
                    // iziptr counts nonzeros across all elements, so code pointer i+1 closes the
                    // block of nonzero l_ = iziptr.
                    wi[bcptr + iziptr + 1] = iidx;
                    ++iziptr;
                }
            }
        } else {
            int iidx = 0;
            int iziptr = 0;
            for (int i = 0; i < parnelm; ++i) {
                for (int sp = 0; sp < xnnz; ++sp) {
                    /* push the coefficient of the sp-th nonzero of X */
                    wi[bcode + iidx] = ExprCode.CONST;
                    wcof[bcof + iidx] = xf[xof + sp];
                    ++iidx;
                    /* copy the code of this nonzero */
                    for (int k = xi[xcptr + sp]; k < xi[xcptr + sp + 1]; ++k) {
                        wi[bcode + iidx] = xi[xcode + k];
                        wcof[bcof + iidx] = xf[xcof + k];
                        ++iidx;
                    }
                    wi[bcode + iidx] = ExprCode.ADD;
                    ++iidx;
                    /* put p onto the stack */
                    wi[bcode + iidx] = ExprCode.PARAMREF;
                    wcof[bcof + iidx] = wpi[parinds + i];
                    ++iidx;
                    /* execute multiply (takes items from the stack) */
                    wi[bcode + iidx] = ExprCode.MUL;
                    ++iidx;
                    wi[bcptr + iziptr + 1] = iidx;
                    ++iziptr;
                }
            }
        }
        iws.clear();
    }

    @Override
    public String toString() {
        return (new privelix.fusion.Utils.StringBuffer()).a("ExprMulParamScalarExpr(")
            .a(this.p.toString())
            .a(",")
            .a(this.e.toString())
            .a(")")
            .toString();
    }
}
