/*
 * Signals that the optimizer failed, carrying the thrower's message.
 */
package privelix.fusion;

/** The optimizer failed. */
public class OptimizeError extends FusionRuntimeException
{
  public OptimizeError(String msg) { super(msg); }
}
