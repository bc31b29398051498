/*
 * Holds constant values for an expression of a given shape, either one per position or one per
 * listed sparsity index, and writes them as an expression with no code atoms. Each nonzero value
 * becomes an element whose single entry has index 0 and the value as coefficient; a zero value
 * gives an element with no entries. The constructors copy their arrays and check lengths and index
 * ranges when the object is built.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * Fixed/constant sparse expression of arbitrary shape.
 */
public final class ExprConst extends BaseExpression {
    private double[] bfix;
    private long[]   sparsity;

    public ExprConst(int[] shape, long[] sparsity_, double[] values) {
        super(shape);
        this.bfix     = Tools.arraycopy(values);
        this.sparsity = sparsity_ != null ? Tools.arraycopy(sparsity_) : null;
        validate(shape, values, sparsity_);
    }

    public ExprConst(int[] shape, long[] sparsity_, double value) {
        super(shape);

        // There is one value per sparsity index, or one per position of the shape when dense; the
        // repeated value fills that many slots.
        long nelm = sparsity_ == null ? Set.size(shape) : sparsity_.length;
        int i = 0;
        long value_i = 0;
        long end_i = nelm;

        double[] values = new double[(int)(value_i < end_i ? end_i - value_i : 0)];

        while (value_i < end_i) {
            values[i++] = value;
            value_i++;
        }
        this.bfix = values;
        this.sparsity = sparsity_ != null ? Tools.arraycopy(sparsity_) : null;
        validate(shape, this.bfix, sparsity_);
    }

    public void eval(WorkStack wt_expr,
                     WorkStack wt_out,
                     WorkStack tmpw) {
        final int[] shape = this.getShape();
        final int  nd    = shape.length;
        int nz = 0; // Number of non-zeros
        int ptr = 0; // ptr of elements

        for (int i = 0; i < bfix.length; ++i)
            if (!(bfix[i] <= 0) || !(bfix[i] >= 0)) ++nz;

        final int  nelem = this.bfix.length; // Number of elements
        // A sparsity list as long as the full size writes no sparsity data; e.g. shape [2,3] with
        // six indexes is treated as dense.
        final boolean hassp   = this .sparsity != null && this.sparsity.length < Set.size(shape);

        wt_expr.alloc_expr(nd, nelem, nz, hassp, 0);
        int shape_base   = wt_expr.shape_base;
        int ptr_base     = wt_expr.ptr_base;
        int sp_base      = wt_expr.sp_base;
        int nidxs_base   = wt_expr.nidxs_base;
        int cof_base     = wt_expr.cof_base;

        final int[] wt_expr_i32    = wt_expr.i32;
        final long[] wt_expr_i64    = wt_expr.i64;
        final double[] wt_expr_f64   = wt_expr.f64;

        for (int i = 0; i < nd; ++i) wt_expr_i32[shape_base+i] = shape[i];
        wt_expr_i32[ptr_base+0] = 0;

        if (hassp)
            for (int i = 0; i < nelem; ++i) wt_expr_i64[sp_base+i] = sparsity[i];

        for (int i = 0; i < nelem; ++i) {
            if (!(bfix[i] <= 0) || !(bfix[i] >= 0)) {
                wt_expr_i64[ nidxs_base + ptr] = 0;
                wt_expr_f64[cof_base+ptr] = bfix[i];
                ++ptr;
            }
            // The end pointer is written for every element, so zero values give empty elements.
            wt_expr_i32[ptr_base+1+i] = ptr;
        }
    }

    private static void validate(int[] shape, double[] values, long[] sparsity_) {

        long nelm = Set.size(shape);
        if (sparsity_ != null) {
            if (sparsity_.length != values.length)
                throw new LengthError("Mismatching data lengths");

            boolean valid = true;
            for (int i = 0; i < sparsity_.length; ++i) {
                // Each index must lie in [0, size of shape).
                valid = valid && sparsity_[i] >= 0 && sparsity_[i] < nelm;
            }
            if (!valid) throw new IndexError("Invalid sparsity index");
        }
        else
            if (values.length != nelm)
                throw new LengthError("Mismatching data length");
    }

    public String toString() {
        return "ExprConst()";
    }
}
