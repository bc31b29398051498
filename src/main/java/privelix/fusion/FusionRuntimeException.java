package privelix.fusion;

/** Base of the unchecked errors of the fusion API. */
public class FusionRuntimeException extends RuntimeException
{
  /**
   * Unchecked base that every fusion error class shown here extends.
   */
  public FusionRuntimeException(String msg) { super(msg); }
}
