package privelix.fusion;

/** Base of the checked errors of the fusion API. */
public class FusionException extends Exception
{
  /**
   * Checked, unlike FusionRuntimeException, so callers must handle or declare it.
   */
  public FusionException(String msg) { super(msg); }
}
