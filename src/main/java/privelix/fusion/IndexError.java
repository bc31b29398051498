package privelix.fusion;

/** An index lies outside its valid range. */
public class IndexError extends FusionRuntimeException
{
  /**
   * Raised for out-of-range matrix subscripts and out-of-bounds slice limits.
   */
  public IndexError(String msg) { super(msg); }
}
