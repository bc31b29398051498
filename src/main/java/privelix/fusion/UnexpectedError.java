package privelix.fusion;

/** An internal inconsistency, or a failure of the underlying task. */
public class UnexpectedError extends FusionRuntimeException
{
  public UnexpectedError(String msg) { super(msg); }
}
