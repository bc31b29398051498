package privelix.fusion;

/** A parameter name or value is invalid. */
public class ParameterError extends FusionRuntimeException
{
  /**
   * msg is passed unchanged to FusionRuntimeException.
   */
  public ParameterError(String msg) { super(msg); }
}
