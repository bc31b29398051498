package privelix.fusion;

/** The data of an expression is inconsistent. */
public class ExpressionError extends FusionRuntimeException
{
  /**
   * Unchecked, like every error derived from FusionRuntimeException.
   */
  public ExpressionError(String msg) { super(msg); }
}
