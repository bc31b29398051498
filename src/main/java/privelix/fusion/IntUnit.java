package privelix.fusion;

/** Helpers for int arrays. */
public class IntUnit
{
  /** An array of n copies of v. */
  public static int[] repeat(int v, int n)
  {
    // A negative n throws NegativeArraySizeException; an n of 0 gives an empty array.
    int[] r = new int[n];
    java.util.Arrays.fill(r, v);
    return r;
  }
}
