/*
 * Holds groups of int constants that share a name prefix. Most groups have a prefix_min and
 * prefix_max pair that bounds them, and the named values in each such group fill every integer
 * between those bounds, starting at zero. A value can be checked by testing that it lies
 * inclusively within its group's min and max, then read by comparing it against the named members.
 * Every field is static and final, so the class holds no mutable state and needs no order of
 * calls.
 */
package privelix;

/**
 * Integer constants used as symbolic parameter values.
 */
public final class Val {
  /**
   * An inclusive check bi_min <= v <= bi_max accepts exactly the five named bi values. For example
   * 3 (bi_if_feasible) passes and 5 fails.
   */
  public static final int bi_min = 0;
  public static final int bi_max = 4;
  public static final int bi_never = 0;
  public static final int bi_always = 1;
  public static final int bi_no_error = 2;
  public static final int bi_if_feasible = 3;
  /**
   * This equals bi_max, so it is the top of the valid range; lowering bi_max would reject it.
   */
  public static final int bi_reservered = 4;
  /**
   * These are plain codes, not bit flags. iomode_read | iomode_write gives 1, which is
   * iomode_write, while iomode_readwrite is a separate value, 2.
   */
  public static final int iomode_min = 0;
  public static final int iomode_max = 2;
  public static final int iomode_read = 0;
  public static final int iomode_write = 1;
  public static final int iomode_readwrite = 2;
  public static final int branch_dir_min = 0;
  /**
   * There are eight direction values, so any new one must raise branch_dir_max past 7, or range
   * checks will reject it.
   */
  public static final int branch_dir_max = 7;
  public static final int branch_dir_free = 0;
  public static final int branch_dir_up = 1;
  public static final int branch_dir_down = 2;
  public static final int branch_dir_near = 3;
  public static final int branch_dir_far = 4;
  public static final int branch_dir_root_lp = 5;
  public static final int branch_dir_guided = 6;
  public static final int branch_dir_pseudocost = 7;
  /**
   * The range is 0..5. The free option keeps 0, and none is 1, so a value of 0 does not mean no
   * reformulation.
   */
  public static final int mio_qcqo_reformulation_method_min = 0;
  public static final int mio_qcqo_reformulation_method_max = 5;
  public static final int mio_qcqo_reformulation_method_free = 0;
  public static final int mio_qcqo_reformulation_method_none = 1;
  public static final int mio_qcqo_reformulation_method_linearization = 2;
  public static final int mio_qcqo_reformulation_method_eigen_val_method = 3;
  public static final int mio_qcqo_reformulation_method_diag_sdp = 4;
  public static final int mio_qcqo_reformulation_method_relax_sdp = 5;
  public static final int mio_data_permutation_method_min = 0;
  public static final int mio_data_permutation_method_max = 2;
  public static final int mio_data_permutation_method_none = 0;
  public static final int mio_data_permutation_method_cyclic_shift = 1;
  public static final int mio_data_permutation_method_random = 2;
  public static final int mio_cont_sol_min = 0;
  public static final int mio_cont_sol_max = 3;
  public static final int mio_cont_sol_none = 0;
  public static final int mio_cont_sol_root = 1;
  public static final int mio_cont_sol_itg = 2;
  public static final int mio_cont_sol_itg_rel = 3;
  public static final int mio_mode_min = 0;
  public static final int mio_mode_max = 1;
  public static final int mio_mode_ignored = 0;
  public static final int mio_mode_satisfied = 1;
  public static final int mio_node_selection_min = 0;
  public static final int mio_node_selection_max = 3;
  public static final int mio_node_selection_free = 0;
  public static final int mio_node_selection_first = 1;
  public static final int mio_node_selection_best = 2;
  public static final int mio_node_selection_pseudo = 3;
  public static final int mio_var_selection_min = 0;
  public static final int mio_var_selection_max = 2;
  public static final int mio_var_selection_free = 0;
  public static final int mio_var_selection_pseudocost = 1;
  public static final int mio_var_selection_strong = 2;
  public static final int mps_format_min = 0;
  public static final int mps_format_max = 3;
  public static final int mps_format_strict = 0;
  public static final int mps_format_relaxed = 1;
  public static final int mps_format_free = 2;
  public static final int mps_format_cplex = 3;
  /**
   * These four share only the values 0 and 1 and have no min/max bounds, so a stored 1 cannot tell
   * max from on.
   */
  public static final int min = 0;
  public static final int max = 1;
  public static final int off = 0;
  public static final int on = 1;
  /**
   * Here the free option is 2, not 0 as in most groups, so 0 selects optimizer_conic; code must
   * not treat 0 as the free choice.
   */
  public static final int optimizer_min = 0;
  public static final int optimizer_max = 6;
  public static final int optimizer_conic = 0;
  public static final int optimizer_dual_simplex = 1;
  public static final int optimizer_free = 2;
  public static final int optimizer_free_simplex = 3;
  public static final int optimizer_intpnt = 4;
  public static final int optimizer_mixed_int = 5;
  public static final int optimizer_primal_simplex = 6;
  public static final int order_method_min = 0;
  public static final int order_method_max = 5;
  public static final int order_method_free = 0;
  public static final int order_method_appminloc = 1;
  public static final int order_method_experimental = 2;
  public static final int order_method_try_graphpar = 3;
  public static final int order_method_force_graphpar = 4;
  public static final int order_method_none = 5;
  public static final int presolve_mode_min = 0;
  public static final int presolve_mode_max = 2;
  /**
   * The off and on values match the standalone off and on constants above (0 and 1), and free
   * extends the range to 2.
   */
  public static final int presolve_mode_off = 0;
  public static final int presolve_mode_on = 1;
  public static final int presolve_mode_free = 2;
  public static final int scaling_min = 0;
  public static final int scaling_max = 1;
  public static final int scaling_free = 0;
  public static final int scaling_none = 1;
  public static final int scaling_method_min = 0;
  public static final int scaling_method_max = 1;
  /**
   * The order differs from scaling just above: here 0 is pow2 and free is 1, while in scaling,
   * free is 0.
   */
  public static final int scaling_method_pow2 = 0;
  public static final int scaling_method_free = 1;
  public static final int sensitivity_type_min = 0;
  /**
   * Min and max are both 0, so the range holds the single value sensitivity_type_basis.
   */
  public static final int sensitivity_type_max = 0;
  public static final int sensitivity_type_basis = 0;
  public static final int sim_selection_min = 0;
  public static final int sim_selection_max = 5;
  public static final int sim_selection_free = 0;
  public static final int sim_selection_full = 1;
  public static final int sim_selection_ase = 2;
  public static final int sim_selection_devex = 3;
  public static final int sim_selection_se = 4;
  public static final int sim_selection_partial = 5;
  public static final int solve_min = 0;
  public static final int solve_max = 2;
  public static final int solve_free = 0;
  public static final int solve_primal = 1;
  public static final int solve_dual = 2;
  public static final int starting_point_min = 0;
  public static final int starting_point_max = 2;
  public static final int starting_point_free = 0;
  public static final int starting_point_guess = 1;
  public static final int starting_point_constant = 2;
  /**
   * These two stand alone, outside any min/max group, so no range check covers them.
   */
  public static final int license_buffer_length = 21;
  public static final int max_str_len = 1024;
}
