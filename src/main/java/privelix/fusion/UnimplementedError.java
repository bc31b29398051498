package privelix.fusion;

/** The operation is not supported. */
public class UnimplementedError extends FusionRuntimeException
{
  public UnimplementedError(String msg) { super(msg); }
}
