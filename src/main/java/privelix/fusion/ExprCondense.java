package privelix.fusion;

/**
 * Mark an expression as <em>condensed</em>: if the evaluated expression
 * carries a sparsity pattern, that pattern is removed.
 **/
public class ExprCondense extends BaseExpression {
    private Expression expr;

    public ExprCondense(Expression expr_) {
        super(expr_.getShape());
        this.expr = expr_;
    }

    public void eval(WorkStack wt_expr,
                     WorkStack wt_out,
                     WorkStack tmpw) {
        expr.eval(wt_expr, wt_out, tmpw);
        // Checks that an expression is on top of wt_expr without removing it.
        wt_expr.peek_expr();

        if (wt_expr.hassp) {
            // The top i32 value is a count of entries below it to drop; then n and m are read and
            // one more value is dropped, followed by n i64 sparsity entries.
            wt_expr.popi32(wt_expr.popi32());
            int n  = wt_expr.popi32();
            int m  = wt_expr.popi32();
            wt_expr.popi32();
            wt_expr.popi64(n);

            // Push the header back without sparsity info
            wt_expr.pushi32(0);
            wt_expr.pushi32(m);
            wt_expr.pushi32(n);
            wt_expr.pushi32(n);
            wt_expr.pushi32(1);
            wt_expr.peek_expr();
        }
    }

    public String toString() {
        return new privelix.fusion.Utils.StringBuffer().a("ExprCondense(").a(expr.toString()).a(")").toString();
    }
}
