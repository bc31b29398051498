package privelix;

import java.util.HashMap;

/**
 * Integer parameters.
 */
public enum iparam {
    /**
     * Controls whether the basis matrix is analyzed in solution analyzer.
     */
    ana_sol_basis(0),
    /**
     * Controls whether the solution analyzer prints violated constraints.
     */
    ana_sol_print_violated(1),
    /**
     * Controls whether problem is automatically sorted.
     */
    auto_sort_a_before_opt(2),
    /**
     * Controls if and when the solution information items are updated.
     */
    auto_update_sol_info(3),
    /**
     * Controls the sign convention used for the basis in basis solves.
     */
    basis_solve_use_plus_one(4),
    /**
     * Controls which simplex optimizer is used in the clean-up phase.
     */
    bi_clean_optimizer(5),
    /**
     * Controls if basis identification is performed in case the interior-point optimizer terminates without an optimal solution.
     */
    bi_ignore_max_iter(6),
    /**
     * Turns on basis identification in case the interior-point optimizer terminates due to a numerical problem.
     */
    bi_ignore_num_error(7),
    /**
     * Maximum number of basis identification iterations.
     */
    bi_max_iterations(8),
    /**
     * Controls if license is cached in the task.
     */
    cache_license(9),
    /**
     * Controls if the stat file should be compressed on write.
     */
    compress_statfile(10),
    /**
     * Controls if the generic names rather than user defined names are used in the infeasibility report.
     */
    infeas_generic_names(11),
    /**
     * Controls how the infeasibility report is generated.
     */
    infeas_prefer_primal(12),
    /**
     * Enables/disables automatic production of infeasibility report.
     */
    infeas_report_auto(13),
    /**
     * Controls the infeasibility report level.
     */
    infeas_report_level(14),
    /**
     * Controls whether the interior-point optimizer also computes an optimal basis.
     */
    intpnt_basis(15),
    /**
     * Controls whether different step sizes are used in the primal and dual space.
     */
    intpnt_diff_step(16),
    /**
     * Controls whether the interior-point optimizer is able to utilize an optimal solution to a related problem.
     */
    intpnt_hotstart(17),
    /**
     * IPM maximum number of iterations.
     */
    intpnt_max_iterations(18),
    /**
     * An upper bound on the number of correction directions in the multiple centrality corrector.
     */
    intpnt_max_num_cor(19),
    /**
     * Iterative refinement iteration limit.
     */
    intpnt_max_num_refinement_steps(20),
    /**
     * IPM offending column reorder trigger.
     */
    intpnt_off_col_trh(21),
    /**
     * Number of column orderings are tried in every iteration of an interior point method.
     */
    intpnt_order_gp_num_seeds(22),
    /**
     * Controls the ordering strategy used by the interior-point optimizer when factorizing the Newton equation system.
     */
    intpnt_order_method(23),
    /**
     * Controls the type of purification used by the interior-point optimizer.
     */
    intpnt_purify(24),
    /**
     * Controls the type of regularization used by the interior-point optimizer.
     */
    intpnt_regularization_use(25),
    /**
     * Controls how the problem is scaled before a interior-point optimizer is used.
     */
    intpnt_scaling(26),
    /**
     * Controls whether the primal or the dual problem is solved.
     */
    intpnt_solve_form(27),
    /**
     * Initial point used by the interior-point optimizer.
     */
    intpnt_starting_point(28),
    /**
     * Used for debugging license issues.
     */
    license_debug(29),
    /**
     * Amount of time to pause between license checks.
     */
    license_pause_time(30),
    /**
     * Suppress MSK_RES_WRN_LICENSE_EXPIRE warnings.
     */
    license_suppress_expire_wrns(31),
    /**
     * Warn when a feature is used that is about to expire.
     */
    license_trh_expiry_wrn(32),
    /**
     * Controls what happens if a requested PRIVELIX feature isn't available.
     */
    license_wait(33),
    /**
     * Controls the amount of log information.
     */
    log(34),
    /**
     * Controls the amount of presolve analyzer log information.
     */
    log_ana_pro(35),
    /**
     * Controls the amount of output printed by the basis identification procedure.
     */
    log_bi(36),
    /**
     * Controls the logging frequency.
     */
    log_bi_freq(37),
    /**
     * Controls the amount of log output from the second and subsequent optimizations.
     */
    log_cut_second_opt(38),
    /**
     * The code 39 sits between log_cut_second_opt (38) and log_feas_repair (40) and must keep that
     * number.
     */
    log_expand(39),
    /**
     * Controls the amount of information printed out about an attempts to repair an infeasible problem.
     */
    log_feas_repair(40),
    /**
     * Controls the amount of log information related to reading and writing files.
     */
    log_file(41),
    /**
     * If turned on a summary is shown at the end of the optimization.
     */
    log_include_summary(42),
    /**
     * Controls amount of output printed by the infeasibility analyzer procedures.
     */
    log_infeas_ana(43),
    /**
     * Controls the amount of output printed by the interior-point optimizer.
     */
    log_intpnt(44),
    /**
     * The code 45 must stay unchanged, because fromValue and getValue depend on it.
     */
    log_local_info(45),
    /**
     * Controls the amount of log information from the mixed integer optimizer.
     */
    log_mio(46),
    /**
     * Controls the logging frequency.
     */
    log_mio_freq(47),
    /**
     * Controls the amount of information printed out about ordering algorithm.
     */
    log_order(48),
    /**
     * Controls amount of output printed by the presolve procedure.
     */
    log_presolve(49),
    /**
     * Controls amount of output printed when response codes are reported.
     */
    log_response(50),
    /**
     * Controls the amount of logging during the sensitivity analysis.
     */
    log_sensitivity(51),
    /**
     * Controls the amount of logging from the optimizers employed during the sensitivity analysis.
     */
    log_sensitivity_opt(52),
    /**
     * Controls the amount of log information from the simplex optimizers.
     */
    log_sim(53),
    /**
     * Controls the logging frequency.
     */
    log_sim_freq(54),
    /**
     * Controls the amount of information printed out by the simplex optimizer.
     */
    log_sim_minor(55),
    /**
     * Controls the amount of log information related to storage.
     */
    log_storage(56),
    /**
     * Controls the maximum number of warnings printed.
     */
    max_num_warnings(57),
    /**
     * Controls the branching direction of the mixed-integer optimizer.
     */
    mio_branch_dir(58),
    /**
     * Controls the approximation level used for the outer approximation solution of conic quadratic mixed-integer problems.
     */
    mio_conic_outer_approximation(59),
    /**
     * Controls whether the mixed-integer optimizer constructs an initial solution from the given integer values.
     */
    mio_construct_sol(60),
    /**
     * Controls the generation of clique cuts.
     */
    mio_cut_clique(61),
    /**
     * Controls generation of CMIR cuts.
     */
    mio_cut_cmir(62),
    /**
     * Controls whether Gomory cuts is generated.
     */
    mio_cut_gmi(63),
    /**
     * Controls whether implied bound cuts are generated.
     */
    mio_cut_implied_bound(64),
    /**
     * Controls whether knapsack cover cuts is generated.
     */
    mio_cut_knapsack_cover(65),
    /**
     * Controls whether lift and project cuts are generated.
     */
    mio_cut_lipro(66),
    /**
     * Controls how aggressively cuts are selected to be included in the relaxation.
     */
    mio_cut_selection_level(67),
    /**
     * Controls the way the problem is permuted before the optimizer works on it.
     */
    mio_data_permutation_method(68),
    /**
     * Controls which rays that should be used in the MIP unboundedness analysis.
     */
    mio_dual_ray_analysis_level(69),
    /**
     * Controls the way the feasibility pump heuristic is applied.
     */
    mio_feaspump_level(70),
    /**
     * Controls the amount of heuristics employed by the mixed-integer optimizer.
     */
    mio_heuristic_level(71),
    /**
     * Maximum number of branches allowed during the branch and bound search.
     */
    mio_max_num_branches(72),
    /**
     * Maximum number of relaxations allowed during the branch and bound search.
     */
    mio_max_num_relaxs(73),
    /**
     * Maximum number of restarts allowed during the branch and bound search.
     */
    mio_max_num_restarts(74),
    /**
     * Maximum number of root cut rounds allowed during the branch and bound search.
     */
    mio_max_num_root_cut_rounds(75),
    /**
     * Maximum number of feasible solutions allowed during the branch and bound search.
     */
    mio_max_num_solutions(76),
    /**
     * Controls the amount of memory PRIVELIX can use at any one time.
     */
    mio_memory_emphasis_level(77),
    /**
     * The code 78 must stay unchanged, because fromValue and getValue depend on it.
     */
    mio_min_rel(78),
    /**
     * Controls whether mixed-integer optimizer is turned on.
     */
    mio_mode(79),
    /**
     * Controls which optimizer is used to optimize the continuous relaxations.
     */
    mio_node_optimizer(80),
    /**
     * Controls the rule used to select the next node to process.
     */
    mio_node_selection(81),
    /**
     * Controls how much emphasis is put on numerical care in the mixed-integer optimizer.
     */
    mio_numerical_emphasis_level(82),
    /**
     * If set to on PRIVELIX applies perspective reformulations when a perspective relaxation has been specified.
     */
    mio_perspective_reformulate(83),
    /**
     * Controls whether presolve eliminator should try to aggregate model variables.
     */
    mio_presolve_aggregator_use(84),
    /**
     * Controls whether integer variables get probed in presolve.
     */
    mio_probing_level(85),
    /**
     * Controls whether PRIVELIX tries to maintain feasibility with respect to the objective cut.
     */
    mio_propagate_objective_constraint(86),
    /**
     * Controls the reformulation approach used for mixed-integer QCQO problems.
     */
    mio_qcqo_reformulation_method(87),
    /**
     * Controls the maximum number of nodes allowed in each call to the RINS heuristic.
     */
    mio_rins_max_nodes(88),
    /**
     * Controls which optimizer is used to optimize the root relaxation.
     */
    mio_root_optimizer(89),
    /**
     * Controls whether presolve is to be repeated with reformulation options discovered during optimization.
     */
    mio_root_repeat_presolve_level(90),
    /**
     * Seed used for pseudo random number generation used in MIO algorithms.
     */
    mio_seed(91),
    /**
     * Controls how much effort is used to detect symmetry.
     */
    mio_symmetry_level(92),
    /**
     * Controls the variable selection strategy employed by the mixed-integer optimizer.
     */
    mio_var_selection(93),
    /**
     * Controls how much effort is put into detecting variable bounds.
     */
    mio_vb_detection_level(94),
    /**
     * Specifies the number of iterations to perform while waiting for a thread to become available.
     */
    mt_spincount(95),
    /**
     * The code 96 must stay unchanged, because fromValue and getValue depend on it.
     */
    ng(96),
    /**
     * Number of threads used by the optimizer.
     */
    num_threads(97),
    /**
     * Controls whether a header is written to the OPF file.
     */
    opf_write_header(98),
    /**
     * Controls whether hints are written to the OPF file.
     */
    opf_write_hints(99),
    /**
     * A positive value n makes OPF file use max n characters on each line.
     */
    opf_write_line_length(100),
    /**
     * Controls whether parameters are written to the OPF file.
     */
    opf_write_parameters(101),
    /**
     * Controls whether the problem is written to the OPF file.
     */
    opf_write_problem(102),
    /**
     * Controls whether the basic solution is written to the OPF file.
     */
    opf_write_sol_bas(103),
    /**
     * Controls whether the integer solution is written to the OPF file.
     */
    opf_write_sol_itg(104),
    /**
     * Controls whether the interior-point solution is written to the OPF file.
     */
    opf_write_sol_itr(105),
    /**
     * Controls whether solutions are written to the OPF file.
     */
    opf_write_solutions(106),
    /**
     * Controls which optimizer is used to optimize the task.
     */
    optimizer(107),
    /**
     * Controls whether names in the parameter file are case sensitive.
     */
    param_read_case_name(108),
    /**
     * Ignore unrecognized data in the parameter file.
     */
    param_read_ign_error(109),
    /**
     * Controls the maximum amount fill-in generated by the sparse elimination phase in presolve.
     */
    presolve_eliminator_max_fill(110),
    /**
     * Control the maximum number of times the eliminator is tried.
     */
    presolve_eliminator_max_num_tries(111),
    /**
     * Controls the presolve level.
     */
    presolve_level(112),
    /**
     * Controls how aggressive the algebraic dependency checker should work.
     */
    presolve_lindep_abs_work_trh(113),
    /**
     * Controls whether the new linear dependency checker is used.
     */
    presolve_lindep_new(114),
    /**
     * Controls how aggressive the algebraic dependency checker should work.
     */
    presolve_lindep_rel_work_trh(115),
    /**
     * Controls whether presolve examines the constraint matrix to categorize the linear dependencies in the problem.
     */
    presolve_lindep_use(116),
    /**
     * Control the maximum number times presolve tries to reduce the problem.
     */
    presolve_max_num_pass(117),
    /**
     * Controls how many reductions presolve at most may perform.
     */
    presolve_max_num_reductions(118),
    /**
     * Controls whether the presolve is applied to a problem before it is optimized.
     */
    presolve_use(119),
    /**
     * Controls which optimizer is used to find the primal repair.
     */
    primal_repair_optimizer(120),
    /**
     * Controls whether parameters are written to the PTF file.
     */
    ptf_write_parameters(121),
    /**
     * Controls whether solutions are written to the PTF file.
     */
    ptf_write_solutions(122),
    /**
     * Controls whether a problem transformation matrix is written.
     */
    ptf_write_transform(123),
    /**
     * If turned on, then debugging information is printed to file.
     */
    read_debug(124),
    /**
     * Controls whether the free constraints are included in the problem.
     */
    read_keep_free_con(125),
    /**
     * The mps format option.
     */
    read_mps_format(126),
    /**
     * Maximum number of columns accepted in the free MPS format.
     */
    read_mps_width(127),
    /**
     * Controls which parameters are ignored by the parameter file reader.
     */
    read_task_ignore_param(128),
    /**
     * Controls whether compression is used in remote jobs.
     */
    remote_use_compression(129),
    /**
     * Purge solutions that are not used.
     */
    remove_unused_solutions(130),
    /**
     * Controls whether sensitivity analysis is performed on all items.
     */
    sensitivity_all(131),
    /**
     * Controls which optimizer is used for optimal partition sensitivity analysis.
     */
    sensitivity_optimizer(132),
    /**
     * Controls which type of sensitivity analysis is to be performed.
     */
    sensitivity_type(133),
    /**
     * Controls if and when the base factorization should be used by the simplex optimizer.
     */
    sim_basis_factor_use(134),
    /**
     * Controls how aggressively degenerate simplex bases are avoided.
     */
    sim_degen(135),
    /**
     * Enable detection of piece-wise linear rows in the problem.
     */
    sim_detect_pwl(136),
    /**
     * Controls the type of dual crash employed by the simplex optimizer.
     */
    sim_dual_crash(137),
    /**
     * Controls the type of dual phase-one method used by the simplex optimizer.
     */
    sim_dual_phaseone_method(138),
    /**
     * Controls which variables are chosen as candidates for leaving the basis.
     */
    sim_dual_restrict_selection(139),
    /**
     * Controls the pricing strategy employed by the dual simplex optimizer.
     */
    sim_dual_selection(140),
    /**
     * Controls whether dupvec should be exploited.
     */
    sim_exploit_dupvec(141),
    /**
     * Controls the type of hotstart that the simplex optimizer performs.
     */
    sim_hotstart(142),
    /**
     * Controls if the simplex optimizer uses the LU factorization from the initial basis.
     */
    sim_hotstart_lu(143),
    /**
     * Maximum number of iterations which the simplex optimizer can perform.
     */
    sim_max_iterations(144),
    /**
     * Maximum number of setbacks allowed in the simplex optimizer.
     */
    sim_max_num_setbacks(145),
    /**
     * When a rank deficient matrix arises in the simplex optimizer then PRIVELIX can automatically find data to fix the problem.
     */
    sim_non_singular(146),
    /**
     * Controls the type of primal crash employed by the simplex optimizer.
     */
    sim_primal_crash(147),
    /**
     * Controls the type of primal phase one method used by the simplex optimizer.
     */
    sim_primal_phaseone_method(148),
    /**
     * Controls which variables are chosen as candidates for entering the basis.
     */
    sim_primal_restrict_selection(149),
    /**
     * Controls the pricing strategy employed by the primal simplex optimizer.
     */
    sim_primal_selection(150),
    /**
     * Controls how frequently the basis factorization is refactorized.
     */
    sim_refactor_freq(151),
    /**
     * Controls if the simplex optimizer should reformulate the problem.
     */
    sim_reformulation(152),
    /**
     * Controls whether an LU factorization of the optimal basis should be saved.
     */
    sim_save_lu(153),
    /**
     * Controls how the problem will be scaled before a simplex optimizer is used.
     */
    sim_scaling(154),
    /**
     * Controls how much effort is used in scaling the problem before a simplex optimizer is used.
     */
    sim_scaling_method(155),
    /**
     * Sets the random seed used for choosing pricing candidates by the simplex optimizers.
     */
    sim_seed(156),
    /**
     * Controls whether the primal or the dual problem is solved by the primal-/dual- simplex optimizer.
     */
    sim_solve_form(157),
    /**
     * Controls how high priority is given to numerical stability in the simplex optimizer.
     */
    sim_stability_priority(158),
    /**
     * Controls when the simplex optimizer should switch to the other optimizer when it is having difficulties.
     */
    sim_switch_optimizer(159),
    /**
     * Filter for keeping only basic constraints and variables in the solutions.
     */
    sol_filter_keep_basic(160),
    /**
     * Filter for keeping only ranged constraints and variables in the solutions.
     */
    sol_filter_keep_ranged(161),
    /**
     * Controls the width of names when reading solution files.
     */
    sol_read_name_width(162),
    /**
     * Controls the line width when reading solution files.
     */
    sol_read_width(163),
    /**
     * Controls whether the solution callback is called during optimization.
     */
    solution_callback(164),
    /**
     * Controls the quantity of timing information collected during the optimization.
     */
    timing_level(165),
    /**
     * Controls whether constraints are written to the basic solution file.
     */
    write_bas_constraints(166),
    /**
     * Controls whether the header section is written to the basic solution file.
     */
    write_bas_head(167),
    /**
     * Controls whether variables are written to the basic solution file.
     */
    write_bas_variables(168),
    /**
     * Controls whether compression is used when writing files.
     */
    write_compression(169),
    /**
     * Controls whether parameters are written to the data file.
     */
    write_data_param(170),
    /**
     * Controls if free constraints should be written.
     */
    write_free_con(171),
    /**
     * Controls if generic names should be used in lieu of user names.
     */
    write_generic_names(172),
    /**
     * Controls if generic name should be used in lieu of user names in reading/writing.
     */
    write_generic_names_io(173),
    /**
     * Controls whether items incompatible with the file format are ignored when writing.
     */
    write_ignore_incompatible_items(174),
    /**
     * Controls whether constraints are written to the integer solution file.
     */
    write_int_constraints(175),
    /**
     * Controls whether the header section is written to the integer solution file.
     */
    write_int_head(176),
    /**
     * Controls whether variables are written to the integer solution file.
     */
    write_int_variables(177),
    /**
     * Controls whether JSON files are indented.
     */
    write_json_indentation(178),
    /**
     * If this option is turned on, then all coefficients in the objective are written.
     */
    write_lp_full_obj(179),
    /**
     * Controls the maximum line width while writing an LP file.
     */
    write_lp_line_width(180),
    /**
     * Controls the MPS format used when writing.
     */
    write_mps_format(181),
    /**
     * Controls whether integer markers are written to MPS files.
     */
    write_mps_int(182),
    /**
     * Controls whether barrier variables are written to the solution file.
     */
    write_sol_barvariables(183),
    /**
     * Controls whether constraints are written to the solution file.
     */
    write_sol_constraints(184),
    /**
     * If turned on, then the header section is written in the solution file.
     */
    write_sol_head(185),
    /**
     * Controls if the solution file writer should ignore invalid names.
     */
    write_sol_ignore_invalid_names(186),
    /**
     * Controls whether variables are written to the solution file.
     */
    write_sol_variables(187),
    /**
     * Controls whether solutions are included when writing task files.
     */
    write_task_inc_sol(188),
    /**
     * Controls how XML files are written.
     */
    write_xml_mode(189)
    ;

    /**
     * Declared before the static block so that it is non-null when the block fills it.
     */
    private static HashMap<Integer,iparam> valuemap = new HashMap<Integer,iparam>(iparam.values().length);
    /**
     * The numeric code for this parameter, 0 to 189, in declaration order. Read this field rather
     * than ordinal().
     */
    public final int value;

    /**
     * Fixed at 190, one more than the largest code (189). It must be kept in step with the
     * constant list by hand.
     */
    protected static int size() {
        return 190;
    }

    /**
     * Returns the code that fromValue accepts.
     */
    public int getValue() { return value; }
    /**
     * Each constant receives its code explicitly from its declaration.
     */
    iparam(int value) { this.value = value; }
    static {
        // One entry per constant. Duplicate codes would overwrite each other, so each code must
        // stay unique.
        for (iparam e : iparam.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null for codes outside 0 to 189 or for codes with no constant.
     */
    static public iparam fromValue(int value) { return valuemap.get(value); }
}
