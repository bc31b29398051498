package privelix;

import java.util.HashMap;

/**
 * Integer information items.
 */
public enum iinfitem {
    /**
     * Number of constraints in the problem after analysis or presolve.
     */
    ana_pro_num_con(0),
    /**
     * Number of equality constraints in the problem after analysis or presolve.
     */
    ana_pro_num_con_eq(1),
    /**
     * Number of unbounded constraints in the problem after analysis or presolve.
     */
    ana_pro_num_con_fr(2),
    /**
     * Number of constraints with a lower bound and an infinite upper bound in the problem after analysis or presolve.
     */
    ana_pro_num_con_lo(3),
    /**
     * Number of constraints with finite lower and upper bounds.
     */
    ana_pro_num_con_ra(4),
    /**
     * Number of constraints with lower bound -infinite and a finite upper bound in the problem after analysis or presolve.
     */
    ana_pro_num_con_up(5),
    /**
     * Number of variables in the problem after analysis or presolve.
     */
    ana_pro_num_var(6),
    /**
     * Number of binary (0-1) variables in the problem after analysis or presolve.
     */
    ana_pro_num_var_bin(7),
    /**
     * Number of continuous variables in the problem after analysis or presolve.
     */
    ana_pro_num_var_cont(8),
    /**
     * Number of fixed variables in the problem after analysis or presolve.
     */
    ana_pro_num_var_eq(9),
    /**
     * Number of free variables in the problem after analysis or presolve.
     */
    ana_pro_num_var_fr(10),
    /**
     * Number of general integer variables in the problem after analysis or presolve.
     */
    ana_pro_num_var_int(11),
    /**
     * Number of variables with a lower bound and an infinite upper bound in the problem after analysis or presolve.
     */
    ana_pro_num_var_lo(12),
    /**
     * Number of variables with finite lower and upper bounds.
     */
    ana_pro_num_var_ra(13),
    /**
     * Number of variables with lower bound -infinite and a finite upper bound in the problem after analysis or presolve.
     */
    ana_pro_num_var_up(14),
    /**
     * Dimension of the factorized system.
     */
    intpnt_factor_dim_dense(15),
    /**
     * Number of interior-point or basis identification iterations since the start of the last optimization.
     */
    intpnt_iter(16),
    /**
     * Number of threads that the interior-point optimizer is using.
     */
    intpnt_num_threads(17),
    /**
     * Non-zero if the interior-point optimizer has chosen to solve the dual problem.
     */
    intpnt_solve_dual(18),
    /**
     * Non-zero if the absolute optimality gap is satisfied.
     */
    mio_absgap_satisfied(19),
    /**
     * Total size of the clique table.
     */
    mio_clique_table_size(20),
    /**
     * Non-zero if the construction of an initial feasible solution from the existing integer solution was switched on.
     */
    mio_construct_solution(21),
    /**
     * Non-zero if an initial feasible solution has been specified by user.
     */
    mio_initial_feasible_solution(22),
    /**
     * Depth of the last node solved in the mixed integer optimizer.
     */
    mio_node_depth(23),
    /**
     * Number of active nodes maintained by the mixed-integer optimizer.
     */
    mio_num_active_nodes(24),
    /**
     * Number of active cuts in the cut pool.
     */
    mio_num_active_root_cuts(25),
    /**
     * Number of branches performed during the optimization.
     */
    mio_num_branch(26),
    /**
     * Number of feasible integer solutions which have been found.
     */
    mio_num_int_solutions(27),
    /**
     * Number of relaxations which have been solved.
     */
    mio_num_relax(28),
    /**
     * Number of times the problem has been tried to be presolved before the root relaxation.
     */
    mio_num_repeated_presolve(29),
    /**
     * Number of restarts performed by the mixed-integer optimizer.
     */
    mio_num_restarts(30),
    /**
     * Number of rounds of root cut generation.
     */
    mio_num_root_cut_rounds(31),
    /**
     * Number of clique cuts selected to be included in the relaxation.
     */
    mio_num_selected_clique_cuts(32),
    /**
     * Number of mixed integer rounding cuts selected to be included in the relaxation.
     */
    mio_num_selected_cmir_cuts(33),
    /**
     * Number of Gomory cuts selected to be included in the relaxation.
     */
    mio_num_selected_gomory_cuts(34),
    /**
     * Number of times an implied bound cut was selected to be included in the relaxation.
     */
    mio_num_selected_implied_bound_cuts(35),
    /**
     * Number of times a knapsack cover was selected to be included in the relaxation.
     */
    mio_num_selected_knapsack_cover_cuts(36),
    /**
     * Number of lift-and-project cuts selected to be included in the relaxation.
     */
    mio_num_selected_lipro_cuts(37),
    /**
     * Number of times a clique cut was separated.
     */
    mio_num_separated_clique_cuts(38),
    /**
     * Number of mixed integer rounding cuts separated during optimization.
     */
    mio_num_separated_cmir_cuts(39),
    /**
     * Number of Gomory cuts separated during optimization.
     */
    mio_num_separated_gomory_cuts(40),
    /**
     * Number of separated implied bound cuts separated during optimization.
     */
    mio_num_separated_implied_bound_cuts(41),
    /**
     * Number of separated knapsack cover cuts separated during optimization.
     */
    mio_num_separated_knapsack_cover_cuts(42),
    /**
     * Number of lift-and-project cuts separated during optimization.
     */
    mio_num_separated_lipro_cuts(43),
    /**
     * Number of nodes solved so far in the solution process.
     */
    mio_num_solved_nodes(44),
    /**
     * Number of binary variables in the problem.
     */
    mio_numbin(45),
    /**
     * Number of binary variables appearing in conic constraints in the problem.
     */
    mio_numbinconevar(46),
    /**
     * Number of linear constraints in the problem.
     */
    mio_numcon(47),
    /**
     * Number of conic constraints in the problem.
     */
    mio_numcone(48),
    /**
     * Number of variables appearing in conic constraints in the problem.
     */
    mio_numconevar(49),
    /**
     * Number of continuous variables in the problem.
     */
    mio_numcont(50),
    /**
     * Number of continuous variables appearing in conic constraints in the problem.
     */
    mio_numcontconevar(51),
    /**
     * Number of dual exponential cones in the problem.
     */
    mio_numdexpcones(52),
    /**
     * Number of disjunctive constraints in the problem.
     */
    mio_numdjc(53),
    /**
     * Number of dual power cones in the problem.
     */
    mio_numdpowcones(54),
    /**
     * Number of integer variables in the problem.
     */
    mio_numint(55),
    /**
     * Number of integer variables appearing in conic constraints in the problem.
     */
    mio_numintconevar(56),
    /**
     * Number of primal exponential cones in the problem.
     */
    mio_numpexpcones(57),
    /**
     * Number of primal power cones in the problem.
     */
    mio_numppowcones(58),
    /**
     * Number of quadratic cones in the problem.
     */
    mio_numqcones(59),
    /**
     * Number of rotated quadratic cones in the problem.
     */
    mio_numrqcones(60),
    /**
     * Number of variables in the problem.
     */
    mio_numvar(61),
    /**
     * Non-zero if the objective bound is defined.
     */
    mio_obj_bound_defined(62),
    /**
     * Number of binary variables in the presolved problem.
     */
    mio_presolved_numbin(63),
    /**
     * Number of binary variables appearing in conic constraints in the presolved problem.
     */
    mio_presolved_numbinconevar(64),
    /**
     * Number of linear constraints in the presolved problem.
     */
    mio_presolved_numcon(65),
    /**
     * Number of conic constraints in the presolved problem.
     */
    mio_presolved_numcone(66),
    /**
     * Number of variables appearing in conic constraints in the presolved problem.
     */
    mio_presolved_numconevar(67),
    /**
     * Number of continuous variables in the presolved problem.
     */
    mio_presolved_numcont(68),
    /**
     * Number of continuous variables appearing in conic constraints in the presolved problem.
     */
    mio_presolved_numcontconevar(69),
    /**
     * Number of dual exponential cones in the presolved problem.
     */
    mio_presolved_numdexpcones(70),
    /**
     * Number of disjunctive constraints in the presolved problem.
     */
    mio_presolved_numdjc(71),
    /**
     * Number of dual power cones in the presolved problem.
     */
    mio_presolved_numdpowcones(72),
    /**
     * Number of integer variables in the presolved problem.
     */
    mio_presolved_numint(73),
    /**
     * Number of integer variables appearing in conic constraints in the presolved problem.
     */
    mio_presolved_numintconevar(74),
    /**
     * Number of primal exponential cones in the presolved problem.
     */
    mio_presolved_numpexpcones(75),
    /**
     * Number of primal power cones in the presolved problem.
     */
    mio_presolved_numppowcones(76),
    /**
     * Number of quadratic cones in the presolved problem.
     */
    mio_presolved_numqcones(77),
    /**
     * Number of rotated quadratic cones in the presolved problem.
     */
    mio_presolved_numrqcones(78),
    /**
     * Number of variables in the presolved problem.
     */
    mio_presolved_numvar(79),
    /**
     * Non-zero if the relative optimality gap is satisfied.
     */
    mio_relgap_satisfied(80),
    /**
     * The number of times a cut selection has been made during the solution process.
     */
    mio_total_num_selected_cuts(81),
    /**
     * Number of times a cut generation has been attempted during the solution process.
     */
    mio_total_num_separated_cuts(82),
    /**
     * Non-zero if the objective cut is defined.
     */
    mio_user_obj_cut(83),
    /**
     * Number of constraints in the problem as input to the optimizer.
     */
    opt_numcon(84),
    /**
     * Number of variables in the problem as input to the optimizer.
     */
    opt_numvar(85),
    /**
     * The response code returned by optimize.
     */
    optimize_response(86),
    /**
     * Number of primal perturbations performed by presolve.
     */
    presolve_num_primal_perturbations(87),
    /**
     * Is non-zero if the dual solution has been purified.
     */
    purify_dual_success(88),
    /**
     * Is non-zero if the primal solution has been purified.
     */
    purify_primal_success(89),
    /**
     * Number of barrier variables in the problem.
     */
    rd_numbarvar(90),
    /**
     * Number of constraints in the problem.
     */
    rd_numcon(91),
    /**
     * Number of conic constraints in the problem.
     */
    rd_numcone(92),
    /**
     * Number of general integer variables in the problem.
     */
    rd_numintvar(93),
    /**
     * Number of quadratic terms in the problem.
     */
    rd_numq(94),
    /**
     * Number of variables in the problem.
     */
    rd_numvar(95),
    /**
     * Problem type.
     */
    rd_protype(96),
    /**
     * Number of dual degenerate simplex iterations performed in the simplex optimizer.
     */
    sim_dual_deg_iter(97),
    /**
     * If 1 then a dual simplex hotstart is used in the simplex optimizer.
     */
    sim_dual_hotstart(98),
    /**
     * If 1 then the LU factorization is reused when doing a dual hotstart.
     */
    sim_dual_hotstart_lu(99),
    /**
     * Number of iterations taken by the dual simplex optimizer to locate the primal infeasibility.
     */
    sim_dual_inf_iter(100),
    /**
     * Number of iterations performed by the dual simplex optimizer.
     */
    sim_dual_iter(101),
    /**
     * Number of constraints in the problem solved by the simplex optimizer.
     */
    sim_numcon(102),
    /**
     * Number of variables in the problem solved by the simplex optimizer.
     */
    sim_numvar(103),
    /**
     * Number of primal degenerate simplex iterations performed in the simplex optimizer.
     */
    sim_primal_deg_iter(104),
    /**
     * If 1 then a primal simplex hotstart is used in the simplex optimizer.
     */
    sim_primal_hotstart(105),
    /**
     * If 1 then the LU factorization is reused when doing a primal hotstart.
     */
    sim_primal_hotstart_lu(106),
    /**
     * Number of iterations taken by the primal simplex optimizer to locate the dual infeasibility.
     */
    sim_primal_inf_iter(107),
    /**
     * Number of iterations performed by the primal simplex optimizer.
     */
    sim_primal_iter(108),
    /**
     * Non-zero if the dual problem is solved.
     */
    sim_solve_dual(109),
    /**
     * Problem status of the basic solution.
     */
    sol_bas_prosta(110),
    /**
     * Solution status of the basic solution.
     */
    sol_bas_solsta(111),
    /**
     * Problem status of the integer solution.
     */
    sol_itg_prosta(112),
    /**
     * Solution status of the integer solution.
     */
    sol_itg_solsta(113),
    /**
     * Problem status of the interior-point solution.
     */
    sol_itr_prosta(114),
    /**
     * Solution status of the interior-point solution.
     */
    sol_itr_solsta(115),
    /**
     * The number of times the A matrix storage space is resized.
     */
    sto_num_a_realloc(116)
    ;

    /**
     * Built with one slot per constant. It must be declared before the static block below, which
     * fills it after all constants exist.
     */
    private static HashMap<Integer,iinfitem> valuemap = new HashMap<Integer,iinfitem>(iinfitem.values().length);
    /**
     * The numeric code for this item. For this enum it equals the declaration position, 0 to 116,
     * but code should read this field rather than ordinal().
     */
    public final int value;

    /**
     * Fixed at 117, one more than the largest code (116). It must be updated by hand whenever an
     * item is added or removed.
     */
    protected static int size() {
        return 117;
    }

    /**
     * Returns the same number that fromValue maps back to this constant.
     */
    public int getValue() { return value; }
    /**
     * Codes are assigned explicitly, so reordering the constants does not change any item's
     * number.
     */
    iinfitem(int value) { this.value = value; }
    static {
        // Maps each code to its constant. A duplicate code would silently replace the earlier
        // entry, and fromValue would then return only the last one.
        for (iinfitem e : iinfitem.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null for any code with no constant, for example -1 or 117. Callers must check for
     * null before use.
     */
    static public iinfitem fromValue(int value) { return valuemap.get(value); }
}
