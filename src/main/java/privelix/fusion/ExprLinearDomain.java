/*
 * Pairs an expression with a linear domain and turns the pair into a Term through DJC.term.
 */
package privelix.fusion;

public class ExprLinearDomain implements ExprDomain
{
  public LinearDomain dom; 
  public Expression   expr;

  public ExprLinearDomain(Expression expr, LinearDomain dom)
  {
    this.expr = expr;
    this.dom  = dom;
  }
  
  @Override
  public Term toDJCTerm()
  {
    return DJC.term(expr, dom);
  }
}
