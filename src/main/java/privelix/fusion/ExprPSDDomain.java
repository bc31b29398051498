package privelix.fusion;

/** Joins an expression and a PSD domain, as taken by Model.constraint. */
public class ExprPSDDomain {
    public PSDDomain   dom;
    public Expression  expr;

    /**
     * Stores both references as given, without checks.
     */
    public ExprPSDDomain(Expression _expr, PSDDomain _dom) {
        this.expr = _expr;
        this.dom  = _dom;
    }
}
