package privelix.fusion;

/** The requested solution is not available or not acceptable. */
public class SolutionError extends FusionRuntimeException
{
  /**
   * msg is passed unchanged to FusionRuntimeException.
   */
  public SolutionError(String msg) { super(msg); }
}
