package privelix.fusion;

/** A string does not convert to the wanted value type. */
public class ValueConversionError extends FusionRuntimeException
{
  public ValueConversionError(String msg) { super(msg); }
}
