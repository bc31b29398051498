/*
 * Translates information-item names given as strings into the solver's typed item constants, split
 * into three kinds: double-valued (dinfitem), int-valued (iinfitem) and long-int-valued
 * (liinfitem). Each kind is held as two parallel static arrays: a sorted array of camel-case names
 * and an array of constants in the same order. One lookup method per kind binary-searches that
 * kind's names and returns the constant at the matching index. A name absent from its table yields
 * null rather than an exception, so callers must check the result. The tables are built once at
 * class initialisation and are only read by the three lookups.
 */
package privelix.fusion;

import java.util.Arrays;

import privelix.dinfitem;
import privelix.iinfitem;
import privelix.liinfitem;

/**
 * Holds static members only, with no instance state. Each lookup touches solely its own pair of
 * tables, so the three kinds never share data.
 */
class SolverInfo
{
    /**
     * Must stay sorted ascending by String.compareTo, which is case-sensitive and orders
     * upper-case letters before lower-case ones. Arrays.binarySearch relies on that order, so a
     * new name must go at its sorted position, with its constant at the same index in dinfsyms.
     * Otherwise lookups can miss an existing name or return the wrong item.
     */
    private static String[] dinfnames = { "anaProScalarizedConstraintMatrixDensity", "biCleanDualTime", "biCleanPrimalTime", "biCleanTime", "biDualTime", "biPrimalTime", "biTime", "intpntDualFeas", "intpntDualObj", "intpntFactorNumFlops", "intpntOptStatus", "intpntOrderTime", "intpntPrimalFeas", "intpntPrimalObj", "intpntTime", "mioCliqueSelectionTime", "mioCliqueSeparationTime", "mioCmirSelectionTime", "mioCmirSeparationTime", "mioConstructSolutionObj", "mioDualBoundAfterPresolve", "mioGmiSelectionTime", "mioGmiSeparationTime", "mioImpliedBoundSelectionTime", "mioImpliedBoundSeparationTime", "mioInitialFeasibleSolutionObj", "mioKnapsackCoverSelectionTime", "mioKnapsackCoverSeparationTime", "mioLiproSelectionTime", "mioLiproSeparationTime", "mioObjAbsGap", "mioObjBound", "mioObjInt", "mioObjRelGap", "mioProbingTime", "mioRootCutSelectionTime", "mioRootCutSeparationTime", "mioRootOptimizerTime", "mioRootPresolveTime", "mioRootTime", "mioSymmetryDetectionTime", "mioSymmetryFactor", "mioTime", "mioUserObjCut", "optimizerTicks", "optimizerTime", "presolveEliTime", "presolveLindepTime", "presolveTime", "presolveTotalPrimalPerturbation", "primalRepairPenaltyObj", "qcqoReformulateMaxPerturbation", "qcqoReformulateTime", "qcqoReformulateWorstCholeskyColumnScaling", "qcqoReformulateWorstCholeskyDiagScaling", "readDataTime", "remoteTime", "simDualTime", "simFeas", "simObj", "simPrimalTime", "simTime", "solBasDualObj", "solBasDviolcon", "solBasDviolvar", "solBasNrmBarx", "solBasNrmSlc", "solBasNrmSlx", "solBasNrmSuc", "solBasNrmSux", "solBasNrmXc", "solBasNrmXx", "solBasNrmY", "solBasPrimalObj", "solBasPviolcon", "solBasPviolvar", "solItgNrmBarx", "solItgNrmXc", "solItgNrmXx", "solItgPrimalObj", "solItgPviolacc", "solItgPviolbarvar", "solItgPviolcon", "solItgPviolcones", "solItgPvioldjc", "solItgPviolitg", "solItgPviolvar", "solItrDualObj", "solItrDviolacc", "solItrDviolbarvar", "solItrDviolcon", "solItrDviolcones", "solItrDviolvar", "solItrNrmBars", "solItrNrmBarx", "solItrNrmSlc", "solItrNrmSlx", "solItrNrmSnx", "solItrNrmSuc", "solItrNrmSux", "solItrNrmXc", "solItrNrmXx", "solItrNrmY", "solItrPrimalObj", "solItrPviolacc", "solItrPviolbarvar", "solItrPviolcon", "solItrPviolcones", "solItrPviolvar", "toConicTime", "writeDataTime" };
    /**
     * Follows the same sort rule. For example, "mioNumSolvedNodes" precedes "mioNumbin" because
     * 'S' sorts before 'b', even though a case-insensitive order would reverse them.
     */
    private static String[] iinfnames = { "anaProNumCon", "anaProNumConEq", "anaProNumConFr", "anaProNumConLo", "anaProNumConRa", "anaProNumConUp", "anaProNumVar", "anaProNumVarBin", "anaProNumVarCont", "anaProNumVarEq", "anaProNumVarFr", "anaProNumVarInt", "anaProNumVarLo", "anaProNumVarRa", "anaProNumVarUp", "intpntFactorDimDense", "intpntIter", "intpntNumThreads", "intpntSolveDual", "mioAbsgapSatisfied", "mioCliqueTableSize", "mioConstructSolution", "mioInitialFeasibleSolution", "mioNodeDepth", "mioNumActiveNodes", "mioNumActiveRootCuts", "mioNumBranch", "mioNumIntSolutions", "mioNumRelax", "mioNumRepeatedPresolve", "mioNumRestarts", "mioNumRootCutRounds", "mioNumSelectedCliqueCuts", "mioNumSelectedCmirCuts", "mioNumSelectedGomoryCuts", "mioNumSelectedImpliedBoundCuts", "mioNumSelectedKnapsackCoverCuts", "mioNumSelectedLiproCuts", "mioNumSeparatedCliqueCuts", "mioNumSeparatedCmirCuts", "mioNumSeparatedGomoryCuts", "mioNumSeparatedImpliedBoundCuts", "mioNumSeparatedKnapsackCoverCuts", "mioNumSeparatedLiproCuts", "mioNumSolvedNodes", "mioNumbin", "mioNumbinconevar", "mioNumcon", "mioNumcone", "mioNumconevar", "mioNumcont", "mioNumcontconevar", "mioNumdexpcones", "mioNumdjc", "mioNumdpowcones", "mioNumint", "mioNumintconevar", "mioNumpexpcones", "mioNumppowcones", "mioNumqcones", "mioNumrqcones", "mioNumvar", "mioObjBoundDefined", "mioPresolvedNumbin", "mioPresolvedNumbinconevar", "mioPresolvedNumcon", "mioPresolvedNumcone", "mioPresolvedNumconevar", "mioPresolvedNumcont", "mioPresolvedNumcontconevar", "mioPresolvedNumdexpcones", "mioPresolvedNumdjc", "mioPresolvedNumdpowcones", "mioPresolvedNumint", "mioPresolvedNumintconevar", "mioPresolvedNumpexpcones", "mioPresolvedNumppowcones", "mioPresolvedNumqcones", "mioPresolvedNumrqcones", "mioPresolvedNumvar", "mioRelgapSatisfied", "mioTotalNumSelectedCuts", "mioTotalNumSeparatedCuts", "mioUserObjCut", "optNumcon", "optNumvar", "optimizeResponse", "presolveNumPrimalPerturbations", "purifyDualSuccess", "purifyPrimalSuccess", "rdNumbarvar", "rdNumcon", "rdNumcone", "rdNumintvar", "rdNumq", "rdNumvar", "rdProtype", "simDualDegIter", "simDualHotstart", "simDualHotstartLu", "simDualInfIter", "simDualIter", "simNumcon", "simNumvar", "simPrimalDegIter", "simPrimalHotstart", "simPrimalHotstartLu", "simPrimalInfIter", "simPrimalIter", "simSolveDual", "solBasProsta", "solBasSolsta", "solItgProsta", "solItgSolsta", "solItrProsta", "solItrSolsta", "stoNumARealloc" };
    /**
     * Follows the same ordering rule as the other name tables, and its 21 names pair one-to-one
     * with the 21 constants in liinfsyms. For example, "mioAnz" at index 10 sorts before
     * "mioIntpntIter" because 'A' comes before 'I'.
     */
    private static String[] liinfnames = { "anaProScalarizedConstraintMatrixNumColumns", "anaProScalarizedConstraintMatrixNumNz", "anaProScalarizedConstraintMatrixNumRows", "biCleanDualDegIter", "biCleanDualIter", "biCleanPrimalDegIter", "biCleanPrimalIter", "biDualIter", "biPrimalIter", "intpntFactorNumNz", "mioAnz", "mioIntpntIter", "mioNumDualIllposedCer", "mioNumPrimIllposedCer", "mioPresolvedAnz", "mioSimplexIter", "rdNumacc", "rdNumanz", "rdNumdjc", "rdNumqnz", "simplexIter" };

    /**
     * Runs parallel to dinfnames: entry i is the constant for name i, so this array needs the same
     * length and order. For example, "biTime" sits at index 6 in both arrays and maps to
     * dinfitem.bi_time. If this array were shorter, a name found past its end would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static dinfitem[] dinfsyms = { dinfitem.ana_pro_scalarized_constraint_matrix_density, dinfitem.bi_clean_dual_time, dinfitem.bi_clean_primal_time, dinfitem.bi_clean_time, dinfitem.bi_dual_time, dinfitem.bi_primal_time, dinfitem.bi_time, dinfitem.intpnt_dual_feas, dinfitem.intpnt_dual_obj, dinfitem.intpnt_factor_num_flops, dinfitem.intpnt_opt_status, dinfitem.intpnt_order_time, dinfitem.intpnt_primal_feas, dinfitem.intpnt_primal_obj, dinfitem.intpnt_time, dinfitem.mio_clique_selection_time, dinfitem.mio_clique_separation_time, dinfitem.mio_cmir_selection_time, dinfitem.mio_cmir_separation_time, dinfitem.mio_construct_solution_obj, dinfitem.mio_dual_bound_after_presolve, dinfitem.mio_gmi_selection_time, dinfitem.mio_gmi_separation_time, dinfitem.mio_implied_bound_selection_time, dinfitem.mio_implied_bound_separation_time, dinfitem.mio_initial_feasible_solution_obj, dinfitem.mio_knapsack_cover_selection_time, dinfitem.mio_knapsack_cover_separation_time, dinfitem.mio_lipro_selection_time, dinfitem.mio_lipro_separation_time, dinfitem.mio_obj_abs_gap, dinfitem.mio_obj_bound, dinfitem.mio_obj_int, dinfitem.mio_obj_rel_gap, dinfitem.mio_probing_time, dinfitem.mio_root_cut_selection_time, dinfitem.mio_root_cut_separation_time, dinfitem.mio_root_optimizer_time, dinfitem.mio_root_presolve_time, dinfitem.mio_root_time, dinfitem.mio_symmetry_detection_time, dinfitem.mio_symmetry_factor, dinfitem.mio_time, dinfitem.mio_user_obj_cut, dinfitem.optimizer_ticks, dinfitem.optimizer_time, dinfitem.presolve_eli_time, dinfitem.presolve_lindep_time, dinfitem.presolve_time, dinfitem.presolve_total_primal_perturbation, dinfitem.primal_repair_penalty_obj, dinfitem.qcqo_reformulate_max_perturbation, dinfitem.qcqo_reformulate_time, dinfitem.qcqo_reformulate_worst_cholesky_column_scaling, dinfitem.qcqo_reformulate_worst_cholesky_diag_scaling, dinfitem.read_data_time, dinfitem.remote_time, dinfitem.sim_dual_time, dinfitem.sim_feas, dinfitem.sim_obj, dinfitem.sim_primal_time, dinfitem.sim_time, dinfitem.sol_bas_dual_obj, dinfitem.sol_bas_dviolcon, dinfitem.sol_bas_dviolvar, dinfitem.sol_bas_nrm_barx, dinfitem.sol_bas_nrm_slc, dinfitem.sol_bas_nrm_slx, dinfitem.sol_bas_nrm_suc, dinfitem.sol_bas_nrm_sux, dinfitem.sol_bas_nrm_xc, dinfitem.sol_bas_nrm_xx, dinfitem.sol_bas_nrm_y, dinfitem.sol_bas_primal_obj, dinfitem.sol_bas_pviolcon, dinfitem.sol_bas_pviolvar, dinfitem.sol_itg_nrm_barx, dinfitem.sol_itg_nrm_xc, dinfitem.sol_itg_nrm_xx, dinfitem.sol_itg_primal_obj, dinfitem.sol_itg_pviolacc, dinfitem.sol_itg_pviolbarvar, dinfitem.sol_itg_pviolcon, dinfitem.sol_itg_pviolcones, dinfitem.sol_itg_pvioldjc, dinfitem.sol_itg_pviolitg, dinfitem.sol_itg_pviolvar, dinfitem.sol_itr_dual_obj, dinfitem.sol_itr_dviolacc, dinfitem.sol_itr_dviolbarvar, dinfitem.sol_itr_dviolcon, dinfitem.sol_itr_dviolcones, dinfitem.sol_itr_dviolvar, dinfitem.sol_itr_nrm_bars, dinfitem.sol_itr_nrm_barx, dinfitem.sol_itr_nrm_slc, dinfitem.sol_itr_nrm_slx, dinfitem.sol_itr_nrm_snx, dinfitem.sol_itr_nrm_suc, dinfitem.sol_itr_nrm_sux, dinfitem.sol_itr_nrm_xc, dinfitem.sol_itr_nrm_xx, dinfitem.sol_itr_nrm_y, dinfitem.sol_itr_primal_obj, dinfitem.sol_itr_pviolacc, dinfitem.sol_itr_pviolbarvar, dinfitem.sol_itr_pviolcon, dinfitem.sol_itr_pviolcones, dinfitem.sol_itr_pviolvar, dinfitem.to_conic_time, dinfitem.write_data_time };
    /**
     * Runs parallel to iinfnames and is ordered by the name table, not by the constants' own
     * spelling. That is why mio_num_solved_nodes sits right before mio_numbin here: their
     * camel-case names sort that way.
     */
    private static iinfitem[] iinfsyms = { iinfitem.ana_pro_num_con, iinfitem.ana_pro_num_con_eq, iinfitem.ana_pro_num_con_fr, iinfitem.ana_pro_num_con_lo, iinfitem.ana_pro_num_con_ra, iinfitem.ana_pro_num_con_up, iinfitem.ana_pro_num_var, iinfitem.ana_pro_num_var_bin, iinfitem.ana_pro_num_var_cont, iinfitem.ana_pro_num_var_eq, iinfitem.ana_pro_num_var_fr, iinfitem.ana_pro_num_var_int, iinfitem.ana_pro_num_var_lo, iinfitem.ana_pro_num_var_ra, iinfitem.ana_pro_num_var_up, iinfitem.intpnt_factor_dim_dense, iinfitem.intpnt_iter, iinfitem.intpnt_num_threads, iinfitem.intpnt_solve_dual, iinfitem.mio_absgap_satisfied, iinfitem.mio_clique_table_size, iinfitem.mio_construct_solution, iinfitem.mio_initial_feasible_solution, iinfitem.mio_node_depth, iinfitem.mio_num_active_nodes, iinfitem.mio_num_active_root_cuts, iinfitem.mio_num_branch, iinfitem.mio_num_int_solutions, iinfitem.mio_num_relax, iinfitem.mio_num_repeated_presolve, iinfitem.mio_num_restarts, iinfitem.mio_num_root_cut_rounds, iinfitem.mio_num_selected_clique_cuts, iinfitem.mio_num_selected_cmir_cuts, iinfitem.mio_num_selected_gomory_cuts, iinfitem.mio_num_selected_implied_bound_cuts, iinfitem.mio_num_selected_knapsack_cover_cuts, iinfitem.mio_num_selected_lipro_cuts, iinfitem.mio_num_separated_clique_cuts, iinfitem.mio_num_separated_cmir_cuts, iinfitem.mio_num_separated_gomory_cuts, iinfitem.mio_num_separated_implied_bound_cuts, iinfitem.mio_num_separated_knapsack_cover_cuts, iinfitem.mio_num_separated_lipro_cuts, iinfitem.mio_num_solved_nodes, iinfitem.mio_numbin, iinfitem.mio_numbinconevar, iinfitem.mio_numcon, iinfitem.mio_numcone, iinfitem.mio_numconevar, iinfitem.mio_numcont, iinfitem.mio_numcontconevar, iinfitem.mio_numdexpcones, iinfitem.mio_numdjc, iinfitem.mio_numdpowcones, iinfitem.mio_numint, iinfitem.mio_numintconevar, iinfitem.mio_numpexpcones, iinfitem.mio_numppowcones, iinfitem.mio_numqcones, iinfitem.mio_numrqcones, iinfitem.mio_numvar, iinfitem.mio_obj_bound_defined, iinfitem.mio_presolved_numbin, iinfitem.mio_presolved_numbinconevar, iinfitem.mio_presolved_numcon, iinfitem.mio_presolved_numcone, iinfitem.mio_presolved_numconevar, iinfitem.mio_presolved_numcont, iinfitem.mio_presolved_numcontconevar, iinfitem.mio_presolved_numdexpcones, iinfitem.mio_presolved_numdjc, iinfitem.mio_presolved_numdpowcones, iinfitem.mio_presolved_numint, iinfitem.mio_presolved_numintconevar, iinfitem.mio_presolved_numpexpcones, iinfitem.mio_presolved_numppowcones, iinfitem.mio_presolved_numqcones, iinfitem.mio_presolved_numrqcones, iinfitem.mio_presolved_numvar, iinfitem.mio_relgap_satisfied, iinfitem.mio_total_num_selected_cuts, iinfitem.mio_total_num_separated_cuts, iinfitem.mio_user_obj_cut, iinfitem.opt_numcon, iinfitem.opt_numvar, iinfitem.optimize_response, iinfitem.presolve_num_primal_perturbations, iinfitem.purify_dual_success, iinfitem.purify_primal_success, iinfitem.rd_numbarvar, iinfitem.rd_numcon, iinfitem.rd_numcone, iinfitem.rd_numintvar, iinfitem.rd_numq, iinfitem.rd_numvar, iinfitem.rd_protype, iinfitem.sim_dual_deg_iter, iinfitem.sim_dual_hotstart, iinfitem.sim_dual_hotstart_lu, iinfitem.sim_dual_inf_iter, iinfitem.sim_dual_iter, iinfitem.sim_numcon, iinfitem.sim_numvar, iinfitem.sim_primal_deg_iter, iinfitem.sim_primal_hotstart, iinfitem.sim_primal_hotstart_lu, iinfitem.sim_primal_inf_iter, iinfitem.sim_primal_iter, iinfitem.sim_solve_dual, iinfitem.sol_bas_prosta, iinfitem.sol_bas_solsta, iinfitem.sol_itg_prosta, iinfitem.sol_itg_solsta, iinfitem.sol_itr_prosta, iinfitem.sol_itr_solsta, iinfitem.sto_num_a_realloc };
    /**
     * Runs parallel to liinfnames under the same index-for-index rule, so adding a long-int item
     * means editing both arrays at the same position.
     */
    private static liinfitem[] liinfsyms = { liinfitem.ana_pro_scalarized_constraint_matrix_num_columns, liinfitem.ana_pro_scalarized_constraint_matrix_num_nz, liinfitem.ana_pro_scalarized_constraint_matrix_num_rows, liinfitem.bi_clean_dual_deg_iter, liinfitem.bi_clean_dual_iter, liinfitem.bi_clean_primal_deg_iter, liinfitem.bi_clean_primal_iter, liinfitem.bi_dual_iter, liinfitem.bi_primal_iter, liinfitem.intpnt_factor_num_nz, liinfitem.mio_anz, liinfitem.mio_intpnt_iter, liinfitem.mio_num_dual_illposed_cer, liinfitem.mio_num_prim_illposed_cer, liinfitem.mio_presolved_anz, liinfitem.mio_simplex_iter, liinfitem.rd_numacc, liinfitem.rd_numanz, liinfitem.rd_numdjc, liinfitem.rd_numqnz, liinfitem.simplex_iter };

    /**
     * Resolves a double-valued item by its camel-case name: "biTime" gives dinfitem.bi_time. The
     * underscore spelling "bi_time" or a differently cased "BiTime" is not found and gives null. A
     * null name throws NullPointerException, because the search calls compareTo on each probed
     * String with the key.
     */
    protected static dinfitem getdouinf(String name) 
    { 
        // Takes O(log n) comparisons. A miss returns a negative value encoding the insertion
        // point, not specifically -1, which is why the test below checks pos >= 0 rather than
        // equality with -1.
        int pos = Arrays.binarySearch(dinfnames,name); 
        // A non-negative position indexes the parallel constant array directly; any negative value
        // means the name is absent and maps to null.
        if (pos >= 0) return dinfsyms[pos];
        else return null; 
    }

    /**
     * Resolves an int-valued item against the int tables only. For example, "optNumcon" finds
     * iinfitem.opt_numcon, while a double-table name such as "biTime" returns null here. Callers
     * must pick the method matching the item's kind.
     */
    protected static iinfitem getintinf(String name) 
    { 
        // Requires an exact, case-sensitive match of the whole name. A prefix such as "mioNum"
        // alone matches no entry and yields a negative position.
        int pos = Arrays.binarySearch(iinfnames,name); 
        // Maps the found index to the constant stored at the same position in iinfsyms; a negative
        // position maps to null.
        if (pos >= 0) return iinfsyms[pos]; 
        else return null; 
    }

    /**
     * Resolves a long-int item from the smallest of the three tables. The last name,
     * "simplexIter", maps to the last constant, liinfitem.simplex_iter, and an unknown or
     * null-mapped name returns null as in the other two lookups.
     */
    protected static liinfitem getlintinf(String name) 
    { 
        // Searches only liinfnames, so int-kind names such as "intpntIter" are not found here even
        // though "intpntFactorNumNz" is.
        int pos = Arrays.binarySearch(liinfnames,name); 
        // Relies on liinfnames and liinfsyms having equal length, so every found position is a
        // valid index into the constant array.
        if (pos >= 0) return liinfsyms[pos]; 
        else return null; 
    }
}
