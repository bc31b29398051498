package privelix.fusion;

/** A slice has invalid bounds. */
public class SliceError extends FusionRuntimeException
{
  /**
   * msg is passed unchanged to FusionRuntimeException.
   */
  public SliceError(String msg) { super(msg); }
}
