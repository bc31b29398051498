package privelix.fusion;

/** Matrix data is invalid. */
public class MatrixError extends FusionRuntimeException
{
  /**
   * Unchecked, like the other fusion errors; no throws clause is needed.
   */
  public MatrixError(String msg) { super(msg); }
}
