package privelix.fusion;

/** A domain is invalid or does not fit its use. */
public class DomainError extends FusionRuntimeException
{
  /**
   * Unchecked like every FusionRuntimeException, so no throws clause is needed.
   */
  public DomainError(String msg) { super(msg); }
}
