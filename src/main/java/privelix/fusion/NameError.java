package privelix.fusion;

/** A name is invalid or already in use. */
public class NameError extends FusionRuntimeException
{
  /**
   * msg is passed unchanged to FusionRuntimeException.
   */
  public NameError(String msg) { super(msg); }
}
