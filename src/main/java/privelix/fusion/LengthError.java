package privelix.fusion;

/** An array or a count has the wrong length. */
public class LengthError extends FusionRuntimeException
{
  /**
   * Raised when triplet arrays differ in length or dense data has the wrong size.
   */
  public LengthError(String msg) { super(msg); }
}
