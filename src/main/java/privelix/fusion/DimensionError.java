package privelix.fusion;

/** Shapes or dimensions of the operands do not fit. */
public class DimensionError extends FusionRuntimeException
{
  /**
   * Raised, for example, for a non-scalar variable or mismatched multiplication shapes.
   */
  public DimensionError(String msg) { super(msg); }
}
