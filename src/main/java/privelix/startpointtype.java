package privelix;

import java.util.HashMap;

/**
 Starting Point to Probe Dual Infeasible Problem.<p>
<dl>
<dt> free</dt><dd> The starting point is free.</dd>
<dt> guess</dt><dd> The starting point is guessed by the optimizer.</dd>
<dt> constant</dt><dd> The optimizer constructs a starting point by assigning a constant value to all primal and dual variables. This starting point is normally robust.</dd>
</dl>
*/
public enum startpointtype {
  /** The optimizer constructs a starting point by assigning a constant value to all primal and dual variables. This starting point is normally robust. */
  constant(_Keys.constant),
  /** The starting point is free. */
  free(_Keys.free),
  /** The starting point is guessed by the optimizer. */
  guess(_Keys.guess);

  /**
   * Code from _Keys, independent of declaration order. constant is declared first (ordinal 0) but
   * has value 2, so ordinal() is never the code.
   */
  public final int value;

  private static class _Keys {
    final static int
    free=0,
    guess=1,
    constant=2;
  }

  private static HashMap<Integer,startpointtype> valuemap = new HashMap<Integer,startpointtype>(3);

  protected static int size() { return 3; }
  public  int getValue () { return this.value; }
  startpointtype(int value) { this.value = value; }
  static { for (startpointtype v : values()) valuemap.put(v.value,v); }


  /**
   * Returns null for anything but 0, 1 or 2.
   */
  public static startpointtype fromValue(int value) { return valuemap.get(value); } 
}
