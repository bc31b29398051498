/*
 * Multiplies an expression X of any shape by a scalar parameter p. X's structure is kept, and each
 * nonzero's code is rewritten so that it evaluates to X's term times p. eval evaluates X with the
 * stacks swapped and copies its pointers, shape, subject indices and sparsity to the result. It
 * then emits one code block per nonzero.
 */
package privelix.fusion;

public final class ExprMulParamScalar extends BaseExpression {
    private Expression e;
    private Parameter p;

    public ExprMulParamScalar(Parameter _p, Expression _e) {
        super(_e.getShape());
        this.p = _p;
        this.e = _e;

        if (_p.getND() != 0)
            throw new DimensionError("Invalid operand dimensions for multiplication");
    }

    @Override
    public void eval(WorkStack _xs, WorkStack _rs, WorkStack _iws) {
        // The child leaves X on _rs, which is read as xs, while this node's result goes onto _xs.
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
        int xshp = xs.shape_base;
        int xsp = xs.sp_base;
        int xnidx = xs.nidxs_base;
        int xof = xs.cof_base;
        int xcof = xs.cconst_base;
        int xcptr = xs.codeptr_base;
        int xcode = xs.code_base;

        int newxnd = xnd;
        // Three words per nonzero without atom code, or four per nonzero plus all copied atoms
        // with it; 3 nonzeros and 4 atoms give 16 words, and without atoms 9.
        int enz = xncodeatom == 0 ? (xnnz * 3) : (xnnz * 4 + xncodeatom);
        int en = xnnz;

        // X's shape, sparsity, pointers and subscripts are copied unchanged.
        rs.alloc_expr(newxnd, xnelm, en, xhassp, enz);

        long[] wsp = rs.i64;
        double[] wof = rs.f64;
        int[] wi = rs.i32;

        int bptr = rs.ptr_base;
        int bnzidxs = rs.nidxs_base;
        int bsp = rs.sp_base;
        int bof = rs.cof_base;
        boolean bhassp = rs.hassp;
        int bshp = rs.shape_base;
        int bcptr = rs.codeptr_base;
        int bcode = rs.code_base;
        int bcof = rs.cconst_base;

        // p is 0-dimensional, so every nonzero references its single parameter index.
        int pj = p.getIndex(0);

        // Fixed coefficients are zeroed because CONST in each code block carries X's coefficient.
        for (int i = 0; i < en; ++i)
            wof[bof + i] = 0.0;
        for (int i = 0; i < xnelm + 1; ++i)
            wi[bptr + i] = xi[xptr + i];
        for (int i = 0; i < xnd; ++i)
            wi[bshp + i] = xi[xshp + i];
        for (int i = 0; i < en; ++i)
            wsp[bnzidxs + i] = xj[xnidx + i];
        if (bhassp)
            for (int i = 0; i < xnelm; ++i)
                wsp[bsp + i] = xj[xsp + i];

        int idx = 0;

        if (enz > 0) {
            wi[bcptr] = 0;
        }
        for (int sp = 0; sp < en; ++sp) {
            /* push the coefficient of the sp-th nonzero of X */
            wi[bcode + idx] = ExprCode.CONST;
            wof[bcof + idx] = xf[xof + sp];
            ++idx;

            // ADD follows even an empty atom range, as the four-per-nonzero count assumes.
            if (xncodeatom > 0) {
                for (int k = xi[xcptr + sp]; k < xi[xcptr + sp + 1]; ++k) {
                    wi[bcode + idx] = xi[xcode + k];
                    wof[bcof + idx] = xf[xcof + k];
                    ++idx;
                }
                wi[bcode + idx] = ExprCode.ADD;
                ++idx;
            }

            /* put p onto the stack */
            wi[bcode + idx] = ExprCode.PARAMREF;
            wof[bcof + idx] = pj;
            ++idx;

            /* execute multiply (takes items from the stack) */
            wi[bcode + idx] = ExprCode.MUL;
            ++idx;

            // Nonzero sp's code block spans from the previous end to idx, so the pointer stays in
            // step with the word count.
            wi[bcptr + sp + 1] = idx;
        }
        iws.clear();
    }

    @Override
    public String toString() {
        return (new privelix.fusion.Utils.StringBuffer()).a("ExprMulParamScalar(")
            .a(this.p.toString())
            .a(",")
            .a(this.e.toString())
            .a(")")
            .toString();
    }
}
