package privelix;

/**
 * Double parameters.
 */
public enum dparam {

  /**
   * MSK_DPAR_ANA_SOL_INFEAS_TOL -- A measure on absolute infeasibility 
  during the analysis of an infeasible problem.
   */
  ana_sol_infeas_tol(0),
  /**
   * MSK_DPAR_BASIS_REL_TOL_S -- Maximum relative dual bound violation 
  allowed in an optimal basic solution.
   */
  basis_rel_tol_s(1),
  /**
   * MSK_DPAR_BASIS_TOL_S -- Maximum absolute dual bound violation in an 
  optimal basic solution.
   */
  basis_tol_s(2),
  /**
   * MSK_DPAR_BASIS_TOL_X -- Maximum absolute primal bound violation allowed in 
  an optimal basic solution.
   */
  basis_tol_x(3),
  /**
   * MSK_DPAR_CHECK_CONVEXITY_REL_TOL -- Tolerance for convexity check.
   */
  check_convexity_rel_tol(4),
  /**
   * MSK_DPAR_DATA_SYM_MAT_TOL -- Threshold for when a number is considered 
  different from zero in a symmetric matrix.
   */
  data_sym_mat_tol(5),
  /**
   * MSK_DPAR_DATA_SYM_MAT_TOL_HUGE -- Identifies a huge number in a symmetric matrix.
   */
  data_sym_mat_tol_huge(6),
  /**
   * MSK_DPAR_DATA_SYM_MAT_TOL_LARGE -- Identifies a large number in a symmetric matrix.
   */
  data_sym_mat_tol_large(7),
  /**
   * MSK_DPAR_DATA_TOL_AIJ_HUGE -- Data tolerance threshold.
   */
  data_tol_aij_huge(8),
  /**
   * MSK_DPAR_DATA_TOL_AIJ_LARGE -- Data tolerance threshold.
   */
  data_tol_aij_large(9),
  /**
   * MSK_DPAR_DATA_TOL_BOUND_INF -- Data tolerance threshold.
   */
  data_tol_bound_inf(10),
  /**
   * MSK_DPAR_DATA_TOL_BOUND_WRN -- Data tolerance threshold.
   */
  data_tol_bound_wrn(11),
  /**
   * MSK_DPAR_DATA_TOL_C_HUGE -- Data tolerance threshold.
   */
  data_tol_c_huge(12),
  /**
   * MSK_DPAR_DATA_TOL_CJ_LARGE -- Data tolerance threshold.
   */
  data_tol_cj_large(13),
  /**
   * MSK_DPAR_DATA_TOL_QIJ -- Data tolerance threshold.
   */
  data_tol_qij(14),
  /**
   * MSK_DPAR_DATA_TOL_X -- Data tolerance threshold.
   */
  data_tol_x(15),
  /**
   * MSK_DPAR_INTPNT_CO_TOL_DFEAS -- Dual feasibility tolerance used by the 
  interior-point optimizer for conic problems.
   */
  intpnt_co_tol_dfeas(16),
  /**
   * MSK_DPAR_INTPNT_CO_TOL_INFEAS -- Nonlinear solver infeasibility tolerance 
  parameter.
   */
  intpnt_co_tol_infeas(17),
  /**
   * MSK_DPAR_INTPNT_CO_TOL_MU_RED -- Termination criteria for 
  ::math:`\\mu currently not used in PRIVELIX.
   */
  intpnt_co_tol_mu_red(18),
  /**
   * MSK_DPAR_INTPNT_CO_TOL_NEAR_REL -- If the interior-point solution for a 
  conic problem is 
  :math:`{\\mathbf{MSK}}_{\\mathbf{DPAR}}_{\\mathbf{INTPNT}}_{\\mathbf{CO}}_{\\mathbf{TOL}}_{\\mathbf{REL}}_{\\mathbf{GAP}}` away from optimal 
  according to the termination criterion, then PRIVELIX reports that an almost 
  optimal solution is found. In that case, PRIVELIX reports a near optimal 
  solution together with with the response code :term:`rescode`.MSK_RES_TRM_NEAR_REL_GAP.
   */
  intpnt_co_tol_near_rel(19),
  /**
   * MSK_DPAR_INTPNT_CO_TOL_PFEAS -- Primal feasibility tolerance used by the 
  interior-point optimizer for conic problems.
   */
  intpnt_co_tol_pfeas(20),
  /**
   * MSK_DPAR_INTPNT_CO_TOL_REL_GAP -- Relative gap termination tolerance used 
  by the interior-point optimizer for conic problems.
   */
  intpnt_co_tol_rel_gap(21),
  /**
   * MSK_DPAR_INTPNT_QO_TOL_DFEAS -- Dual feasibility tolerance used by the 
  interior-point optimizer for quadratic problems.
   */
  intpnt_qo_tol_dfeas(22),
  /**
   * MSK_DPAR_INTPNT_QO_TOL_INFEAS -- Nonlinear solver infeasibility tolerance 
  parameter.
   */
  intpnt_qo_tol_infeas(23),
  /**
   * MSK_DPAR_INTPNT_QO_TOL_MU_RED -- Termination criteria for 
  ::math:`\\mu currently not used in PRIVELIX.
   */
  intpnt_qo_tol_mu_red(24),
  /**
   * MSK_DPAR_INTPNT_QO_TOL_NEAR_REL -- If the interior-point solution for a 
  quadratic problem is 
  :math:`{\\mathbf{MSK}}_{\\mathbf{DPAR}}_{\\mathbf{INTPNT}}_{\\mathbf{QO}}_{\\mathbf{TOL}}_{\\mathbf{REL}}_{\\mathbf{GAP}}` away from optimal 
  according to the termination criterion, then PRIVELIX reports that an almost 
  optimal solution is found. In that case, PRIVELIX reports a near optimal 
  solution together with with the response code :term:`rescode`.MSK_RES_TRM_NEAR_REL_GAP.
   */
  intpnt_qo_tol_near_rel(25),
  /**
   * MSK_DPAR_INTPNT_QO_TOL_PFEAS -- Primal feasibility tolerance used by the 
  interior-point optimizer for quadratic problems.
   */
  intpnt_qo_tol_pfeas(26),
  /**
   * MSK_DPAR_INTPNT_QO_TOL_REL_GAP -- Relative gap termination tolerance used 
  by the interior-point optimizer for quadratic problems.
   */
  intpnt_qo_tol_rel_gap(27),
  /**
   * MSK_DPAR_INTPNT_TOL_DFEAS -- Dual feasibility tolerance used by the 
  interior-point optimizer for linear problems.
   */
  intpnt_tol_dfeas(28),
  /**
   * MSK_DPAR_INTPNT_TOL_DSAFE -- Controls how close to the boundary the 
  interior-point optimizer is allowed to approach in the dual problem.
   */
  intpnt_tol_dsafe(29),
  /**
   * MSK_DPAR_INTPNT_TOL_INFEAS -- Nonlinear solver infeasibility tolerance 
  parameter.
   */
  intpnt_tol_infeas(30),
  /**
   * MSK_DPAR_INTPNT_TOL_MU_RED -- Termination criteria for 
  ::math:`\\mu currently not used in PRIVELIX.
   */
  intpnt_tol_mu_red(31),
  /**
   * MSK_DPAR_INTPNT_TOL_PATH -- Controls how close the interior-point 
  optimizer follows the central path.
   */
  intpnt_tol_path(32),
  /**
   * MSK_DPAR_INTPNT_TOL_PFEAS -- Primal feasibility tolerance used by the 
  interior-point optimizer for linear problems.
   */
  intpnt_tol_pfeas(33),
  /**
   * MSK_DPAR_INTPNT_TOL_PSAFE -- Controls how close to the boundary the 
  interior-point optimizer is allowed to approach in the primal problem.
   */
  intpnt_tol_psafe(34),
  /**
   * MSK_DPAR_INTPNT_TOL_REL_GAP -- Relative gap termination tolerance used by 
  the interior-point optimizer for linear problems.
   */
  intpnt_tol_rel_gap(35),
  /**
   * MSK_DPAR_INTPNT_TOL_REL_STEP -- Relative step size to the boundary for 
  linear and quadratic optimization problems.
   */
  intpnt_tol_rel_step(36),
  /**
   * MSK_DPAR_INTPNT_TOL_STEP_SIZE -- If the step size falls below the value of 
  this parameter the interior-point optimizer assumes that it is stalled. 
  In other words the interior-point optimizer does not make any progress 
  and therefore it is better to stop.
   */
  intpnt_tol_step_size(37),
  /**
   * MSK_DPAR_LOWER_OBJ_CUT -- Objective bound.
   */
  lower_obj_cut(38),
  /**
   * MSK_DPAR_LOWER_OBJ_CUT_FINITE_TRH -- Objective bound.
   */
  lower_obj_cut_finite_trh(39),
  /**
   * MSK_DPAR_MIO_DJC_MAX_BIGM -- Controls the maximum allowed big-M value when 
  reformulating disjunctions.
   */
  mio_djc_max_bigm(40),
  /**
   * MSK_DPAR_MIO_MAX_TIME -- This parameter limits the maximum time spent by 
  the mixed-integer optimizer. A negative number means infinity.
   */
  mio_max_time(41),
  /**
   * MSK_DPAR_MIO_REL_GAP_CONST -- This value is used to compute the relative 
  gap for the solution to an integer optimization problem.
   */
  mio_rel_gap_const(42),
  /**
   * MSK_DPAR_MIO_TOL_ABS_GAP -- Absolute optimality tolerance employed by the 
  mixed-integer optimizer.
   */
  mio_tol_abs_gap(43),
  /**
   * MSK_DPAR_MIO_TOL_ABS_RELAX_INT -- Absolute integer feasibility tolerance.
   */
  mio_tol_abs_relax_int(44),
  /**
   * MSK_DPAR_MIO_TOL_FEAS -- Feasibility tolerance for mixed integer solver.
   */
  mio_tol_feas(45),
  /**
   * MSK_DPAR_MIO_TOL_REL_DUAL_BOUND_IMPROVEMENT -- Relative dual bound 
  improvement tolerance.
   */
  mio_tol_rel_dual_bound_improvement(46),
  /**
   * MSK_DPAR_MIO_TOL_REL_GAP -- Relative optimality tolerance employed by the 
  mixed-integer optimizer.
   */
  mio_tol_rel_gap(47),
  /**
   * MSK_DPAR_OPTIMIZER_MAX_TICKS -- Maximum amount of ticks the optimizer is 
  allowed to spent on optimizing.
   */
  optimizer_max_ticks(48),
  /**
   * MSK_DPAR_OPTIMIZER_MAX_TIME -- Maximum amount of time the optimizer is 
  allowed to spent on the optimization. A negative number means infinity.
   */
  optimizer_max_time(49),
  /**
   * MSK_DPAR_PRESOLVE_TOL_ABS_LINDEP -- Absolute tolerance employed by the 
  linear dependency checker. Linear dependencies are detected using an LU 
  factorization. This means numbers are considered to be zero if they are 
  smaller than the LU tolerances. Hence, ``MSK_DPAR_PRESOLVE_TOL_ABS_LINDEP`` should 
  be at least as large as the LU tolerances.
   */
  presolve_tol_abs_lindep(50),
  /**
   * MSK_DPAR_PRESOLVE_TOL_AIJ -- Absolute zero tolerance employed for 
  constraint coefficients in the presolve.
   */
  presolve_tol_aij(51),
  /**
   * MSK_DPAR_PRESOLVE_TOL_PRIMAL_INFEAS_PERTURBATION -- If a problem is 
  detected to be infeasible in the presolve, then it can help to make small 
  relaxations to the constraint bounds. This parameter controls how much 
  the relaxations can be modified.
   */
  presolve_tol_primal_infeas_perturbation(52),
  /**
   * MSK_DPAR_PRESOLVE_TOL_REL_LINDEP -- Relative tolerance employed by the 
  linear dependency checker.
   */
  presolve_tol_rel_lindep(53),
  /**
   * MSK_DPAR_PRESOLVE_TOL_S -- Absolute zero tolerance employed for 
  slack variables in the presolver.
   */
  presolve_tol_s(54),
  /**
   * MSK_DPAR_PRESOLVE_TOL_X -- Absolute zero tolerance employed for 
  variables in the presolve.
   */
  presolve_tol_x(55),
  /**
   * MSK_DPAR_QCQO_REFORMULATE_REL_DROP_TOL -- This parameter determines when 
  columns are dropped in incomplete Cholesky factorization during the 
  conic quadratic reformulation of quadratic problems.
   */
  qcqo_reformulate_rel_drop_tol(56),
  /**
   * MSK_DPAR_SEMIDEFINITE_TOL_APPROX -- Tolerance to define a matrix to be 
  positive semidefinite.
   */
  semidefinite_tol_approx(57),
  /**
   * MSK_DPAR_SIM_LU_TOL_REL_PIV -- Relative pivot tolerance employed when 
  computing the LU factorization of the basis in the simplex optimizers 
  and the basis identification procedure.
   */
  sim_lu_tol_rel_piv(58),
  /**
   * MSK_DPAR_SIMPLEX_ABS_TOL_PIV -- Absolute pivot tolerance employed by the 
  simplex optimizers.
   */
  simplex_abs_tol_piv(59),
  /**
   * MSK_DPAR_UPPER_OBJ_CUT -- Objective range
   */
  upper_obj_cut(60),
  /**
   * MSK_DPAR_UPPER_OBJ_CUT_FINITE_TRH -- Objective range
   */
  upper_obj_cut_finite_trh(61)

  ;

  /**
   * The capacity matches the 62 parameters, codes 0 to 61, and only presizes the map.
   */
  private final static java.util.HashMap<Integer,dparam> valuemap = new java.util.HashMap<Integer,dparam>(62);

  /**
   * Each parameter code appears exactly once, so no entry is overwritten while the map is filled.
   */
  static
  {
    for (dparam enumVal : dparam.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * This count is written by hand. It must equal 62, one more than the highest code 61, and must
   * change whenever a parameter is added or removed.
   */
  protected static int size() { return 62; }
  /**
   * Returns the enum numeric value as defined in MSK_X API.
   * @return The enum numeric value as defined in MSK_X API.
   */
  public int getValue() { return value; }
  /**
   * The codes run from 0 to 61 in declaration order, so today they equal ordinal(). Only this
   * field is the code passed to the native layer, and adding a parameter out of order would make
   * the two differ.
   */
  public final int value;

  dparam(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in MSK_X API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static dparam fromValue(int value)   { return valuemap.get(value); }
}
