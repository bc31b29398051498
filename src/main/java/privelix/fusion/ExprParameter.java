package privelix.fusion;

/**
 * A parameter used as an expression: each stored entry is one term whose value is the parameter's
 * current value (a code atom referring to it), so the model can update it when the value changes.
 */
public class ExprParameter extends BaseExpression
{
  private Parameter p;

  public ExprParameter(Parameter p)
  {
    super(p.getShape());
    this.p = p;
  }

  /**
   * Evaluation is delegated entirely, so the output is exactly what the parameter writes.
   */
  @Override
  public void eval(WorkStack rs, WorkStack ws, WorkStack xs) { p.eval(rs,ws,xs); }

  @Override
  public String toString()
  {
    return new privelix.fusion.Utils.StringBuffer().a("ExprParameter(").a(p.toString()).a(")").toString();
  }
}
