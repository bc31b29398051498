package privelix;

/**
 * High precision double information items.
 */
public enum dinfitem {

  /**
   * MSK_DINF_ANA_PRO_SCALARIZED_CONSTRAINT_MATRIX_DENSITY -- The density of 
  the rows of the LP constraint matrix that were inspected while the 
  conic constraints of the problem were being scalarized.
   */
  ana_pro_scalarized_constraint_matrix_density(0),
  /**
   * MSK_DINF_BI_CLEAN_DUAL_TIME -- Time spent within the dual cleanup 
  optimizer of the basis identification procedure since its invocation.
   */
  bi_clean_dual_time(1),
  /**
   * MSK_DINF_BI_CLEAN_PRIMAL_TIME -- Time spent within the primal cleanup 
  optimizer of the basis identification procedure since its invocation.
   */
  bi_clean_primal_time(2),
  /**
   * MSK_DINF_BI_CLEAN_TIME -- Time spent within the clean-up phase of the basis 
  identification procedure since its invocation.
   */
  bi_clean_time(3),
  /**
   * MSK_DINF_BI_DUAL_TIME -- Time spent within the dual phase basis 
  identification procedure since its invocation.
   */
  bi_dual_time(4),
  /**
   * MSK_DINF_BI_PRIMAL_TIME -- Time spent within the primal phase of the 
  basis identification procedure since its invocation.
   */
  bi_primal_time(5),
  /**
   * MSK_DINF_BI_TIME -- Time spent within the basis identification procedure 
  since its invocation.
   */
  bi_time(6),
  /**
   * MSK_DINF_INTPNT_DUAL_FEAS -- The feasibility measure for the dual 
  problem.
   */
  intpnt_dual_feas(7),
  /**
   * MSK_DINF_INTPNT_DUAL_OBJ -- The dual objective value.
   */
  intpnt_dual_obj(8),
  /**
   * MSK_DINF_INTPNT_FACTOR_NUM_FLOPS -- An estimate of the number of flops 
  used in the factorization.
   */
  intpnt_factor_num_flops(9),
  /**
   * MSK_DINF_INTPNT_OPT_STATUS -- A measure of optimality of the solution. It 
  should converge to zero. If it is less than :para:`MSK DPAR INTPNT CO TOL REL GAP`, then the interior-point optimizer has terminated with 
  u`MSK RES OK`.
   */
  intpnt_opt_status(10),
  /**
   * MSK_DINF_INTPNT_ORDER_TIME -- Order time (in seconds).
   */
  intpnt_order_time(11),
  /**
   * MSK_DINF_INTPNT_PRIMAL_FEAS -- The feasibility measure for the primal 
  problem.
   */
  intpnt_primal_feas(12),
  /**
   * MSK_DINF_INTPNT_PRIMAL_OBJ -- The primal objective value.
   */
  intpnt_primal_obj(13),
  /**
   * MSK_DINF_INTPNT_TIME -- Time spent within the interior-point optimizer 
  since its invocation.
   */
  intpnt_time(14),
  /**
   * MSK_DINF_MIO_CLIQUE_SELECTION_TIME -- Selection time for clique cuts.
   */
  mio_clique_selection_time(15),
  /**
   * MSK_DINF_MIO_CLIQUE_SEPARATION_TIME -- Separation time for clique cuts.
   */
  mio_clique_separation_time(16),
  /**
   * MSK_DINF_MIO_CMIR_SELECTION_TIME -- Selection time for CMIR cuts.
   */
  mio_cmir_selection_time(17),
  /**
   * MSK_DINF_MIO_CMIR_SEPARATION_TIME -- Separation time for CMIR cuts.
   */
  mio_cmir_separation_time(18),
  /**
   * MSK_DINF_MIO_CONSTRUCT_SOLUTION_OBJ -- If PRIVELIX has successfully 
  constructed an integer feasible solution, then this item contains the 
  optimal objective value corresponding to the feasible solution.
   */
  mio_construct_solution_obj(19),
  /**
   * MSK_DINF_MIO_DUAL_BOUND_AFTER_PRESOLVE -- Value of the objective bound 
  after presolve.
   */
  mio_dual_bound_after_presolve(20),
  /**
   * MSK_DINF_MIO_GMI_SELECTION_TIME -- Selection time for GMI cuts.
   */
  mio_gmi_selection_time(21),
  /**
   * MSK_DINF_MIO_GMI_SEPARATION_TIME -- Separation time for GMI cuts.
   */
  mio_gmi_separation_time(22),
  /**
   * MSK_DINF_MIO_IMPLIED_BOUND_SELECTION_TIME -- Selection time for implied 
  bound cuts.
   */
  mio_implied_bound_selection_time(23),
  /**
   * MSK_DINF_MIO_IMPLIED_BOUND_SEPARATION_TIME -- Separation time for implied 
  bound cuts.
   */
  mio_implied_bound_separation_time(24),
  /**
   * MSK_DINF_MIO_INITIAL_FEASIBLE_SOLUTION_OBJ -- The objective value of the 
  first integer feasible solution.
   */
  mio_initial_feasible_solution_obj(25),
  /**
   * MSK_DINF_MIO_KNAPSACK_COVER_SELECTION_TIME -- Selection time for knapsack 
  cover cuts.
   */
  mio_knapsack_cover_selection_time(26),
  /**
   * MSK_DINF_MIO_KNAPSACK_COVER_SEPARATION_TIME -- Separation time for 
  knapsack cover cuts.
   */
  mio_knapsack_cover_separation_time(27),
  /**
   * MSK_DINF_MIO_LIPRO_SELECTION_TIME -- Selection time for lift-and-project 
  cuts.
   */
  mio_lipro_selection_time(28),
  /**
   * MSK_DINF_MIO_LIPRO_SEPARATION_TIME -- Separation time for lift-and-project 
  cuts.
   */
  mio_lipro_separation_time(29),
  /**
   * MSK_DINF_MIO_OBJ_ABS_GAP -- Given an optimal solution has not been located, 
  the absolute gap is 
  :math:`|{\\mathbf{MSK}}_{\\mathbf{DINF}}_{\\mathbf{MIO}}_{\\mathbf{OBJ}}_{\\mathbf{BOUND}} - {\\mathbf{MSK}}_{\\mathbf{DINF}}_{\\mathbf{MIO}}_{\\mathbf{OBJ}}_{\\mathbf{INT}}|` where :math:`{\\mathbf{MSK}}_{\\mathbf{DINF}}_{\\mathbf{MIO}}_{\\mathbf{OBJ}}_{\\mathbf{BOUND}}` is 
  the best known bound and :math:`{\\mathbf{MSK}}_{\\mathbf{DINF}}_{\\mathbf{MIO}}_{\\mathbf{OBJ}}_{\\mathbf{INT}}` is the best known 
  objective of the best integer feasible solution.
   */
  mio_obj_abs_gap(30),
  /**
   * MSK_DINF_MIO_OBJ_BOUND -- The best known bound on the objective function.
   */
  mio_obj_bound(31),
  /**
   * MSK_DINF_MIO_OBJ_INT -- The best known feasible objective function value.
   */
  mio_obj_int(32),
  /**
   * MSK_DINF_MIO_OBJ_REL_GAP -- Given that an optimal solution has not been 
  located, the relative gap is
  :math:`\\frac{|\\mathbf{MSK}_{\\mathbf{DINF}_{\\mathbf{MIO}}_{\\mathbf{OBJ}}_{\\mathbf{BOUND}}} - \\mathbf{MSK}_{\\mathbf{DINF}_{\\mathbf{MIO}}_{\\mathbf{OBJ}}_{\\mathbf{INT}}}|} {\\max(\\delta,|\\mathbf{MSK}_{\\mathbf{DINF}_{\\mathbf{MIO}}_{\\mathbf{OBJ}}_{\\mathbf{INT}}}|)}`
  where :math:`{\\mathbf{MSK}}_{\\mathbf{DINF}}_{\\mathbf{MIO}}_{\\mathbf{OBJ}}_{\\mathbf{BOUND}}` is 
  the best known bound, :math:`{\\mathbf{MSK}}_{\\mathbf{DINF}}_{\\mathbf{MIO}}_{\\mathbf{OBJ}}_{\\mathbf{INT}}` is the best known 
  objective of the best integer feasible solution and :math:`\\delta` is given by 
  :para:`MSK DPAR MIO REL GAP CONST`.
   */
  mio_obj_rel_gap(33),
  /**
   * MSK_DINF_MIO_PROBING_TIME -- Total time for probing.
   */
  mio_probing_time(34),
  /**
   * MSK_DINF_MIO_ROOT_CUT_SELECTION_TIME -- Total time spent selecting cuts at 
  the root node.
   */
  mio_root_cut_selection_time(35),
  /**
   * MSK_DINF_MIO_ROOT_CUT_SEPARATION_TIME -- Total time spent separating cuts 
  at the root node.
   */
  mio_root_cut_separation_time(36),
  /**
   * MSK_DINF_MIO_ROOT_OPTIMIZER_TIME -- Time spent in the root optimize after 
  the root cut generation loop has finished.
   */
  mio_root_optimizer_time(37),
  /**
   * MSK_DINF_MIO_ROOT_PRESOLVE_TIME -- Time spent presolving the problem at 
  the root node.
   */
  mio_root_presolve_time(38),
  /**
   * MSK_DINF_MIO_ROOT_TIME -- Time spent processing the root node.
   */
  mio_root_time(39),
  /**
   * MSK_DINF_MIO_SYMMETRY_DETECTION_TIME -- Time spent in symmetry detection.
   */
  mio_symmetry_detection_time(40),
  /**
   * MSK_DINF_MIO_SYMMETRY_FACTOR -- The detected degree of symmetry of the 
  problem. The larger this number, the more effective symmetry handling 
  is expected to be.
   */
  mio_symmetry_factor(41),
  /**
   * MSK_DINF_MIO_TIME -- Time spent in the mixed-integer optimizer.
   */
  mio_time(42),
  /**
   * MSK_DINF_MIO_USER_OBJ_CUT -- The objective cut used.
   */
  mio_user_obj_cut(43),
  /**
   * MSK_DINF_OPTIMIZER_TICKS -- Deterministic time (in ticks) spent in inner 
  optimizer since its invocation.
   */
  optimizer_ticks(44),
  /**
   * MSK_DINF_OPTIMIZER_TIME -- Time spent in inner optimizer since its 
  invocation.
   */
  optimizer_time(45),
  /**
   * MSK_DINF_PRESOLVE_ELI_TIME -- Total time spent in the eliminator since its 
  invocation.
   */
  presolve_eli_time(46),
  /**
   * MSK_DINF_PRESOLVE_LINDEP_TIME -- Total time spent in the linear dependency 
  checker since its invocation.
   */
  presolve_lindep_time(47),
  /**
   * MSK_DINF_PRESOLVE_TIME -- Total time (in seconds) spent in the 
  presolve since its invocation.
   */
  presolve_time(48),
  /**
   * MSK_DINF_PRESOLVE_TOTAL_PRIMAL_PERTURBATION -- Total primal perturbation 
  applied in the presolve.
   */
  presolve_total_primal_perturbation(49),
  /**
   * MSK_DINF_PRIMAL_REPAIR_PENALTY_OBJ -- The optimal objective value of the 
  penalty function.
   */
  primal_repair_penalty_obj(50),
  /**
   * MSK_DINF_QCQO_REFORMULATE_MAX_PERTURBATION -- The maximum diagonal 
  perturbation applied to Q in a diagonal perturbation.
   */
  qcqo_reformulate_max_perturbation(51),
  /**
   * MSK_DINF_QCQO_REFORMULATE_TIME -- Time spent with conic quadratic 
  reformulation.
   */
  qcqo_reformulate_time(52),
  /**
   * MSK_DINF_QCQO_REFORMULATE_WORST_CHOLESKY_COLUMN_SCALING -- The worst 
  column scaling due to diagonal perturbation.
   */
  qcqo_reformulate_worst_cholesky_column_scaling(53),
  /**
   * MSK_DINF_QCQO_REFORMULATE_WORST_CHOLESKY_DIAG_SCALING -- The worst 
  diagonal scaling due to diagonal perturbation.
   */
  qcqo_reformulate_worst_cholesky_diag_scaling(54),
  /**
   * MSK_DINF_READ_DATA_TIME -- Time spent for reading the data file.
   */
  read_data_time(55),
  /**
   * MSK_DINF_REMOTE_TIME -- Time spent with the remote optimizer.
   */
  remote_time(56),
  /**
   * MSK_DINF_SIM_DUAL_TIME -- Time spent in the dual simplex optimizer since 
  its invocation.
   */
  sim_dual_time(57),
  /**
   * MSK_DINF_SIM_FEAS -- Feasibility measure reported by the simplex 
  optimizer.
   */
  sim_feas(58),
  /**
   * MSK_DINF_SIM_OBJ -- Objective measure reported by the simplex optimizer.
   */
  sim_obj(59),
  /**
   * MSK_DINF_SIM_PRIMAL_TIME -- Time spent in the primal simplex optimizer 
  since its invocation.
   */
  sim_primal_time(60),
  /**
   * MSK_DINF_SIM_TIME -- Time spent in the simplex optimizer since its 
  invocation.
   */
  sim_time(61),
  /**
   * MSK_DINF_SOL_BAS_DUAL_OBJ -- Dual objective value of the basis solution.
   */
  sol_bas_dual_obj(62),
  /**
   * MSK_DINF_SOL_BAS_DVIOLCON -- Maximal dual bound violation for XC in the 
  basic solution.
   */
  sol_bas_dviolcon(63),
  /**
   * MSK_DINF_SOL_BAS_DVIOLVAR -- Maximal dual bound violation for XX in the 
  basic solution.
   */
  sol_bas_dviolvar(64),
  /**
   * MSK_DINF_SOL_BAS_NRM_BARX -- Infinity norm of :math:`\\bar{X} in the basic solution.
   */
  sol_bas_nrm_barx(65),
  /**
   * MSK_DINF_SOL_BAS_NRM_SLC -- Infinity norm of :math:`s_l^c in the basic solution.
   */
  sol_bas_nrm_slc(66),
  /**
   * MSK_DINF_SOL_BAS_NRM_SLX -- Infinity norm of :math:`s_l^x in the basic solution.
   */
  sol_bas_nrm_slx(67),
  /**
   * MSK_DINF_SOL_BAS_NRM_SUC -- Infinity norm of :math:`s_u^c in the basic solution.
   */
  sol_bas_nrm_suc(68),
  /**
   * MSK_DINF_SOL_BAS_NRM_SUX -- Infinity norm of :math:`s_u^x in the basic solution.
   */
  sol_bas_nrm_sux(69),
  /**
   * MSK_DINF_SOL_BAS_NRM_XC -- Infinity norm of XC in the basic solution.
   */
  sol_bas_nrm_xc(70),
  /**
   * MSK_DINF_SOL_BAS_NRM_XX -- Infinity norm of XX in the basic solution.
   */
  sol_bas_nrm_xx(71),
  /**
   * MSK_DINF_SOL_BAS_NRM_Y -- Infinity norm of y in the basic solution.
   */
  sol_bas_nrm_y(72),
  /**
   * MSK_DINF_SOL_BAS_PRIMAL_OBJ -- Primal objective value of the basis 
  solution.
   */
  sol_bas_primal_obj(73),
  /**
   * MSK_DINF_SOL_BAS_PVIOLCON -- Maximal primal bound violation for XC in 
  the basic solution.
   */
  sol_bas_pviolcon(74),
  /**
   * MSK_DINF_SOL_BAS_PVIOLVAR -- Maximal primal bound violation for XX in 
  the basic solution.
   */
  sol_bas_pviolvar(75),
  /**
   * MSK_DINF_SOL_ITG_NRM_BARX -- Infinity norm of :math:`\\bar{X} in the integer solution.
   */
  sol_itg_nrm_barx(76),
  /**
   * MSK_DINF_SOL_ITG_NRM_XC -- Infinity norm of XC in the integer solution.
   */
  sol_itg_nrm_xc(77),
  /**
   * MSK_DINF_SOL_ITG_NRM_XX -- Infinity norm of XX in the integer solution.
   */
  sol_itg_nrm_xx(78),
  /**
   * MSK_DINF_SOL_ITG_PRIMAL_OBJ -- Primal objective value of the integer 
  solution.
   */
  sol_itg_primal_obj(79),
  /**
   * MSK_DINF_SOL_ITG_PVIOLACC -- Maximum primal violation of the affine 
  conic constraints in the integer solution.
   */
  sol_itg_pviolacc(80),
  /**
   * MSK_DINF_SOL_ITG_PVIOLBARVAR -- Maximum primal violation of the 
  symmetric variable matrices in the integer solution.
   */
  sol_itg_pviolbarvar(81),
  /**
   * MSK_DINF_SOL_ITG_PVIOLCON -- Maximal primal bound violation for XC in 
  the integer solution.
   */
  sol_itg_pviolcon(82),
  /**
   * MSK_DINF_SOL_ITG_PVIOLCONES -- Maximal primal violation of the conic 
  constraints in the integer solution.
   */
  sol_itg_pviolcones(83),
  /**
   * MSK_DINF_SOL_ITG_PVIOLDJC -- Maximal primal violation of the 
  disjunctive constraints in the integer solution.
   */
  sol_itg_pvioldjc(84),
  /**
   * MSK_DINF_SOL_ITG_PVIOLITG -- Maximal violation of the integer constraints in the integer solution.
   */
  sol_itg_pviolitg(85),
  /**
   * MSK_DINF_SOL_ITG_PVIOLVAR -- Maximal primal bound violation for XX in 
  the integer solution.
   */
  sol_itg_pviolvar(86),
  /**
   * MSK_DINF_SOL_ITR_DUAL_OBJ -- Dual objective value of the interior-point 
  solution.
   */
  sol_itr_dual_obj(87),
  /**
   * MSK_DINF_SOL_ITR_DVIOLACC -- Maximum dual violation of the affine 
  conic constraints in the interior-point solution.
   */
  sol_itr_dviolacc(88),
  /**
   * MSK_DINF_SOL_ITR_DVIOLBARVAR -- Maximum dual violation of the 
  symmetric variable matrices in the interior-point solution.
   */
  sol_itr_dviolbarvar(89),
  /**
   * MSK_DINF_SOL_ITR_DVIOLCON -- Maximal dual bound violation for XC in 
  the interior-point solution.
   */
  sol_itr_dviolcon(90),
  /**
   * MSK_DINF_SOL_ITR_DVIOLCONES -- Maximal dual violation of the conic 
  constraints in the interior-point solution.
   */
  sol_itr_dviolcones(91),
  /**
   * MSK_DINF_SOL_ITR_DVIOLVAR -- Maximal dual bound violation for XX in 
  the interior-point solution.
   */
  sol_itr_dviolvar(92),
  /**
   * MSK_DINF_SOL_ITR_NRM_BARS -- Infinity norm of :math:`\\bar{S} in the interior-point solution.
   */
  sol_itr_nrm_bars(93),
  /**
   * MSK_DINF_SOL_ITR_NRM_BARX -- Infinity norm of :math:`\\bar{X} in the interior-point solution.
   */
  sol_itr_nrm_barx(94),
  /**
   * MSK_DINF_SOL_ITR_NRM_SLC -- Infinity norm of :math:`s_l^c in the interior-point solution.
   */
  sol_itr_nrm_slc(95),
  /**
   * MSK_DINF_SOL_ITR_NRM_SLX -- Infinity norm of :math:`s_l^x in the interior-point solution.
   */
  sol_itr_nrm_slx(96),
  /**
   * MSK_DINF_SOL_ITR_NRM_SNX -- Infinity norm of :math:`s_n^x in the interior-point solution.
   */
  sol_itr_nrm_snx(97),
  /**
   * MSK_DINF_SOL_ITR_NRM_SUC -- Infinity norm of :math:`s_u^c in the interior-point solution.
   */
  sol_itr_nrm_suc(98),
  /**
   * MSK_DINF_SOL_ITR_NRM_SUX -- Infinity norm of :math:`s_u^x in the interior-point solution.
   */
  sol_itr_nrm_sux(99),
  /**
   * MSK_DINF_SOL_ITR_NRM_XC -- Infinity norm of XC in the interior-point solution.
   */
  sol_itr_nrm_xc(100),
  /**
   * MSK_DINF_SOL_ITR_NRM_XX -- Infinity norm of XX in the interior-point solution.
   */
  sol_itr_nrm_xx(101),
  /**
   * MSK_DINF_SOL_ITR_NRM_Y -- Infinity norm of y in the interior-point solution.
   */
  sol_itr_nrm_y(102),
  /**
   * MSK_DINF_SOL_ITR_PRIMAL_OBJ -- Primal objective value of the 
  interior-point solution.
   */
  sol_itr_primal_obj(103),
  /**
   * MSK_DINF_SOL_ITR_PVIOLACC -- Maximum primal violation of the affine 
  conic constraints in the interior-point solution.
   */
  sol_itr_pviolacc(104),
  /**
   * MSK_DINF_SOL_ITR_PVIOLBARVAR -- Maximum primal violation of the 
  symmetric variable matrices in the interior-point solution.
   */
  sol_itr_pviolbarvar(105),
  /**
   * MSK_DINF_SOL_ITR_PVIOLCON -- Maximal primal bound violation for XC in 
  the interior-point solution.
   */
  sol_itr_pviolcon(106),
  /**
   * MSK_DINF_SOL_ITR_PVIOLCONES -- Maximal primal violation of the conic 
  constraints in the interior-point solution.
   */
  sol_itr_pviolcones(107),
  /**
   * MSK_DINF_SOL_ITR_PVIOLVAR -- Maximal primal bound violation for XX in 
  the interior-point solution.
   */
  sol_itr_pviolvar(108),
  /**
   * MSK_DINF_TO_CONIC_TIME -- Time spent with conic reformulation.
   */
  to_conic_time(109),
  /**
   * MSK_DINF_WRITE_DATA_TIME -- Time spent for writing the data file.
   */
  write_data_time(110)

  ;

  /**
   * The capacity matches the 111 information items, codes 0 to 110, and only presizes the map.
   */
  private final static java.util.HashMap<Integer,dinfitem> valuemap = new java.util.HashMap<Integer,dinfitem>(111);

  /**
   * Every item's code is unique, so each one lands in its own map slot. Lookup by code works no
   * matter how the constants are ordered.
   */
  static
  {
    for (dinfitem enumVal : dinfitem.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * This count is written by hand. It must equal 111, which is one more than the highest code 110,
   * and must be raised whenever an item is appended.
   */
  protected static int size() { return 111; }
  /**
   * Returns the enum numeric value as defined in MSK_X API.
   * @return The enum numeric value as defined in MSK_X API.
   */
  public int getValue() { return value; }
  /**
   * The codes run from 0 to 110 in declaration order without gaps, so they match ordinal() today.
   * Inserting an item in the middle would make the two differ, and callers must rely on this field
   * instead.
   */
  public final int value;

  dinfitem(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in MSK_X API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static dinfitem fromValue(int value)   { return valuemap.get(value); }
}
