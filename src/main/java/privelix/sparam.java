package privelix;

import java.util.HashMap;

/**
String parameter codes.<p>
<dl>
<dt> bas_sol_file_name</dt><dd> Name of the updated basic solution file.</dd>
<dt> data_file_name</dt><dd> Data input file name.</dd>
<dt> debug_file_name</dt><dd> PRIVELIX debug file.</dd>
<dt> int_sol_file_name</dt><dd> Name of the updated integer solution file.</dd>
<dt> itr_sol_file_name</dt><dd> Name of the updated interior-point solution file.</dd>
<dt> param_read_file_name</dt><dd> File containing PRIVELIX parameters.</dd>
<dt> param_write_file_name</dt><dd> File to write PRIVELIX parameters to.</dd>
<dt> read_mps_bou_name</dt><dd> Name of the BOUND vector used.</dd>
<dt> read_mps_obj_name</dt><dd> Name of the free constraint used as the objective function.</dd>
<dt> read_mps_ran_name</dt><dd> Name of the RANGE vector used.</dd>
<dt> read_mps_rhs_name</dt><dd> Name of the RHS used.</dd>
<dt> remote_optserver_host</dt><dd> Internet address of an optimization server.</dd>
<dt> remote_tls_cert</dt><dd> TLS Certificate in PEM format (used by remote optimization).</dd>
<dt> remote_tls_cert_path</dt><dd> Path to a file containing a PEM encoded TLS certificate used by remote optimization.</dd>
<dt> sensitivity_file_name</dt><dd> Sensitivity report file name.</dd>
<dt> sensitivity_res_file_name</dt><dd> Name of the sensitivity report output file.</dd>
<dt> sol_filter_xc_low</dt><dd> A filter used to determine which constraints should be listed in the solution file.</dd>
<dt> sol_filter_xc_upr</dt><dd> A filter used to determine which constraints should be listed in the solution file.</dd>
<dt> sol_filter_xx_low</dt><dd> A filter used to determine which variables should be listed in the solution file.</dd>
<dt> sol_filter_xx_upr</dt><dd> A filter used to determine which variables should be listed in the solution file.</dd>
<dt> stat_key</dt><dd> Key used when writing the summary file.</dd>
<dt> stat_name</dt><dd> Name used when writing the statistics file.</dd>
</dl>
*/
public enum sparam {
  /** Name of the updated basic solution file. */
  bas_sol_file_name(_Keys.bas_sol_file_name),
  /** Data input file name. */
  data_file_name(_Keys.data_file_name),
  /** PRIVELIX debug file. */
  debug_file_name(_Keys.debug_file_name),
  /** Name of the updated integer solution file. */
  int_sol_file_name(_Keys.int_sol_file_name),
  /** Name of the updated interior-point solution file. */
  itr_sol_file_name(_Keys.itr_sol_file_name),
  mio_debug_string(_Keys.mio_debug_string),
  param_comment_sign(_Keys.param_comment_sign),
  /** File containing PRIVELIX parameters. */
  param_read_file_name(_Keys.param_read_file_name),
  /** File to write PRIVELIX parameters to. */
  param_write_file_name(_Keys.param_write_file_name),
  /** Name of the BOUND vector used. */
  read_mps_bou_name(_Keys.read_mps_bou_name),
  /** Name of the free constraint used as the objective function. */
  read_mps_obj_name(_Keys.read_mps_obj_name),
  /** Name of the RANGE vector used. */
  read_mps_ran_name(_Keys.read_mps_ran_name),
  /** Name of the RHS used. */
  read_mps_rhs_name(_Keys.read_mps_rhs_name),
  /** Internet address of an optimization server. */
  remote_optserver_host(_Keys.remote_optserver_host),
  /** TLS Certificate in PEM format (used by remote optimization). */
  remote_tls_cert(_Keys.remote_tls_cert),
  /** Path to a file containing a PEM encoded TLS certificate used by remote optimization. */
  remote_tls_cert_path(_Keys.remote_tls_cert_path),
  /** Sensitivity report file name. */
  sensitivity_file_name(_Keys.sensitivity_file_name),
  /** Name of the sensitivity report output file. */
  sensitivity_res_file_name(_Keys.sensitivity_res_file_name),
  /** A filter used to determine which constraints should be listed in the solution file. */
  sol_filter_xc_low(_Keys.sol_filter_xc_low),
  /** A filter used to determine which constraints should be listed in the solution file. */
  sol_filter_xc_upr(_Keys.sol_filter_xc_upr),
  /** A filter used to determine which variables should be listed in the solution file. */
  sol_filter_xx_low(_Keys.sol_filter_xx_low),
  /** A filter used to determine which variables should be listed in the solution file. */
  sol_filter_xx_upr(_Keys.sol_filter_xx_upr),
  /** Key used when writing the summary file. */
  stat_key(_Keys.stat_key),
  /** Name used when writing the statistics file. */
  stat_name(_Keys.stat_name),
  write_lp_gen_var_name(_Keys.write_lp_gen_var_name);

  /**
   * Numeric parameter code from _Keys. Pass this, not ordinal(), wherever a parameter code is
   * expected.
   */
  public final int value;

  /**
   * Codes 0 to 24 are contiguous and follow the declaration order, so ordinal() happens to match
   * value. Adding a constant out of order would break that match, which is why lookups go through
   * valuemap.
   */
  private static class _Keys {
    final static int
    bas_sol_file_name = 0,
    data_file_name = 1,
    debug_file_name = 2,
    int_sol_file_name = 3,
    itr_sol_file_name = 4,
    mio_debug_string = 5,
    param_comment_sign = 6,
    param_read_file_name = 7,
    param_write_file_name = 8,
    read_mps_bou_name = 9,
    read_mps_obj_name = 10,
    read_mps_ran_name = 11,
    read_mps_rhs_name = 12,
    remote_optserver_host = 13,
    remote_tls_cert = 14,
    remote_tls_cert_path = 15,
    sensitivity_file_name = 16,
    sensitivity_res_file_name = 17,
    sol_filter_xc_low = 18,
    sol_filter_xc_upr = 19,
    sol_filter_xx_low = 20,
    sol_filter_xx_upr = 21,
    stat_key = 22,
    stat_name = 23,
    write_lp_gen_var_name = 24;
  }

  /**
   * Built by the static initializer after all constants are constructed. If two entries in _Keys
   * shared a code, the later-declared constant would overwrite the earlier one in fromValue.
   */
  private static HashMap<Integer,sparam> valuemap = new HashMap<Integer,sparam>(25);

  /**
   * Hard-coded to the number of constants, 25, rather than derived from values(), so it must be
   * kept in step by hand.
   */
  protected static int size() { return 25; }
  public  int getValue () { return this.value; }
  sparam(int value) { this.value = value; }
  static { for (sparam v : values()) valuemap.put(v.value,v); }


  /**
   * Returns null for codes outside 0..24 instead of throwing.
   */
  public static sparam fromValue(int value) { return valuemap.get(value); } 
}
