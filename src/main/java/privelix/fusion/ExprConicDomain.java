/*
 * Holds an expression together with a cone domain in two public fields.
 */
package privelix.fusion;

public class ExprConicDomain {
    public ConeDomain   dom;
    public Expression  expr;

    public ExprConicDomain(Expression _expr, ConeDomain  _dom) {
        this.expr = _expr;
        this.dom  = _dom ;
    }
}
