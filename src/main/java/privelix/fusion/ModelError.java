package privelix.fusion;

/** An object is used with a model it does not belong to. */
public class ModelError extends FusionRuntimeException
{
  /**
   * Unchecked; raised when objects from different models are mixed.
   */
  public ModelError(String msg) { super(msg); }
}
