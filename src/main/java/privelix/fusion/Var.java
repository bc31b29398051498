package privelix.fusion;

/** Static helpers on variables. */
public class Var
{
  /** The variable v seen with the given shape. */
  public static Variable reshape(Variable v, int[] shape) { return v.reshape(shape); }
}
