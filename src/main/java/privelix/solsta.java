package privelix;

import java.util.HashMap;

/**
Solution status keys.<p>
<dl>
<dt> unknown</dt><dd> Status of the solution is unknown.</dd>
<dt> optimal</dt><dd> The solution is optimal.</dd>
<dt> prim_feas</dt><dd> The solution is primal feasible.</dd>
<dt> dual_feas</dt><dd> The solution is dual feasible.</dd>
<dt> prim_and_dual_feas</dt><dd> The solution is both primal and dual feasible.</dd>
<dt> prim_infeas_cer</dt><dd> Certificate of primal infeasibility.</dd>
<dt> dual_infeas_cer</dt><dd> Certificate of dual infeasibility.</dd>
<dt> prim_illposed_cer</dt><dd> The problem is primal illposed.</dd>
<dt> dual_illposed_cer</dt><dd> The problem is dual illposed.</dd>
<dt> integer_optimal</dt><dd> The primal solution is integer optimal.</dd>
</dl>
*/
public enum solsta {
  /** The solution is dual feasible. */
  dual_feas(_Keys.dual_feas),
  /** The problem is dual illposed. */
  dual_illposed_cer(_Keys.dual_illposed_cer),
  /** Certificate of dual infeasibility. */
  dual_infeas_cer(_Keys.dual_infeas_cer),
  /** The primal solution is integer optimal. */
  integer_optimal(_Keys.integer_optimal),
  /** The solution is optimal. */
  optimal(_Keys.optimal),
  /** The solution is both primal and dual feasible. */
  prim_and_dual_feas(_Keys.prim_and_dual_feas),
  /** The solution is primal feasible. */
  prim_feas(_Keys.prim_feas),
  /** The problem is primal illposed. */
  prim_illposed_cer(_Keys.prim_illposed_cer),
  /** Certificate of primal infeasibility. */
  prim_infeas_cer(_Keys.prim_infeas_cer),
  /** Status of the solution is unknown. */
  unknown(_Keys.unknown);

  /**
   * Numeric status code taken from _Keys, not from declaration order.
   */
  public final int value;

  /**
   * Codes run 0 to 9 here while the constants above are listed alphabetically, so ordinal()
   * differs from value: optimal has ordinal 4 but value 1.
   */
  private static class _Keys {
    final static int
    unknown             = 0,
    optimal             = 1,
    prim_feas           = 2,
    dual_feas           = 3,
    prim_and_dual_feas  = 4,
    prim_infeas_cer     = 5,
    dual_infeas_cer     = 6,
    prim_illposed_cer   = 7,
    dual_illposed_cer   = 8,
    integer_optimal     = 9;
  }

  /**
   * Filled once by the static block below, after every constant exists.
   */
  private static HashMap<Integer,solsta> valuemap = new HashMap<Integer,solsta>(10);

  protected static int size() { return 10; }
  public  int getValue () { return this.value; }
  solsta(int value) { this.value = value; }
  static { for (solsta v : values()) valuemap.put(v.value,v); }


  /**
   * Returns null for any code outside 0..9 instead of throwing.
   */
  public static solsta fromValue(int value) { return valuemap.get(value); } 
}
