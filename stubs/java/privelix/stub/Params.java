/*
 * Stand-in for the solver's native library: the parameter table of a task (names, default values,
 * lookup by name and parsing of values given as text).
 */
package privelix.stub;

import java.util.HashMap;
import privelix.dparam;
import privelix.iparam;
import privelix.rescode;
import privelix.sparam;

public final class Params {
    private Params() {}

    /** parametertype values. */
    public static final int DOU = 1, INT = 2, STR = 3;

    public static final String[] INAMES, DNAMES, SNAMES;     // indexed by parameter value
    private static final int[] IDEF;
    private static final double[] DDEF;
    private static final String[] SDEF;
    /** Upper-case name to type * 2^16 + value. */
    private static final HashMap<String, Integer> BYNAME = new HashMap<>();

    static {
        INAMES = new String[size(iparam.values())];
        DNAMES = new String[size(dparam.values())];
        SNAMES = new String[size(sparam.values())];
        for (iparam p : iparam.values()) reg(INAMES, INT, p.value, "MSK_IPAR_" + p.name());
        for (dparam p : dparam.values()) reg(DNAMES, DOU, p.value, "MSK_DPAR_" + p.name());
        for (sparam p : sparam.values()) reg(SNAMES, STR, p.value, "MSK_SPAR_" + p.name());
        IDEF = new int[INAMES.length];
        DDEF = new double[DNAMES.length];
        SDEF = new String[SNAMES.length];
        java.util.Arrays.fill(SDEF, "");
        int on = 1, free = 2;
        for (iparam p : new iparam[] { iparam.ana_sol_basis, iparam.cache_license, iparam.compress_statfile,
                iparam.infeas_prefer_primal, iparam.intpnt_basis, iparam.intpnt_diff_step, iparam.intpnt_regularization_use,
                iparam.mio_construct_sol, iparam.mio_cut_clique, iparam.mio_cut_cmir, iparam.mio_cut_gmi,
                iparam.mio_cut_implied_bound, iparam.mio_cut_knapsack_cover, iparam.mio_perspective_reformulate,
                iparam.mio_presolve_aggregator_use, iparam.opf_write_header, iparam.opf_write_hints, iparam.opf_write_problem,
                iparam.opf_write_sol_bas, iparam.opf_write_sol_itg, iparam.opf_write_sol_itr, iparam.param_read_case_name,
                iparam.presolve_lindep_use, iparam.ptf_write_transform, iparam.sim_hotstart_lu, iparam.sim_non_singular,
                iparam.sim_detect_pwl, iparam.write_bas_constraints, iparam.write_bas_head, iparam.write_bas_variables,
                iparam.write_int_constraints, iparam.write_int_head, iparam.write_int_variables, iparam.write_lp_full_obj,
                iparam.write_mps_int, iparam.write_sol_barvariables, iparam.write_sol_constraints, iparam.write_sol_head,
                iparam.write_sol_variables, iparam.write_task_inc_sol, iparam.write_generic_names, iparam.write_generic_names_io,
                iparam.mio_mode, iparam.mio_min_rel, iparam.timing_level, iparam.infeas_report_level })
            IDEF[p.value] = on;
        for (iparam p : new iparam[] { iparam.optimizer, iparam.bi_clean_optimizer, iparam.mio_node_optimizer,
                iparam.mio_root_optimizer, iparam.primal_repair_optimizer, iparam.presolve_use, iparam.sim_hotstart })
            IDEF[p.value] = free;
        for (iparam p : new iparam[] { iparam.log_ana_pro, iparam.log_bi, iparam.log_cut_second_opt, iparam.log_expand,
                iparam.log_feas_repair, iparam.log_file, iparam.log_infeas_ana, iparam.log_intpnt, iparam.log_local_info,
                iparam.log_order, iparam.log_presolve, iparam.log_sensitivity, iparam.log_sim_minor })
            IDEF[p.value] = 1;
        for (iparam p : new iparam[] { iparam.intpnt_max_num_cor, iparam.intpnt_max_num_refinement_steps,
                iparam.mio_cut_selection_level, iparam.mio_feaspump_level, iparam.mio_heuristic_level,
                iparam.mio_max_num_branches, iparam.mio_max_num_relaxs, iparam.mio_max_num_solutions,
                iparam.mio_probing_level, iparam.mio_rins_max_nodes, iparam.mio_root_repeat_presolve_level,
                iparam.mio_symmetry_level, iparam.mio_vb_detection_level, iparam.mio_dual_ray_analysis_level,
                iparam.presolve_eliminator_max_fill, iparam.presolve_eliminator_max_num_tries, iparam.presolve_level,
                iparam.presolve_max_num_pass, iparam.presolve_max_num_reductions, iparam.sol_read_name_width })
            IDEF[p.value] = -1;
        i(iparam.log, 10); i(iparam.log_mio, 4); i(iparam.log_sim, 4); i(iparam.log_mio_freq, 10);
        i(iparam.log_bi_freq, 2500); i(iparam.log_sim_freq, 1000); i(iparam.max_num_warnings, 10);
        i(iparam.bi_max_iterations, 1000000); i(iparam.intpnt_max_iterations, 400); i(iparam.intpnt_off_col_trh, 40);
        i(iparam.sim_max_iterations, 10000000); i(iparam.sim_max_num_setbacks, 250); i(iparam.sim_seed, 23456);
        i(iparam.sim_dual_crash, 90); i(iparam.sim_primal_crash, 90); i(iparam.sim_dual_restrict_selection, 50);
        i(iparam.sim_primal_restrict_selection, 50); i(iparam.sim_stability_priority, 50); i(iparam.sim_degen, 1);
        i(iparam.sim_basis_factor_use, 1); i(iparam.sensitivity_optimizer, 3);
        i(iparam.mio_max_num_restarts, 10); i(iparam.mio_max_num_root_cut_rounds, 100); i(iparam.mio_seed, 42);
        i(iparam.license_pause_time, 100); i(iparam.license_trh_expiry_wrn, 7);
        i(iparam.presolve_lindep_abs_work_trh, 100); i(iparam.presolve_lindep_rel_work_trh, 100);
        i(iparam.opf_write_line_length, 80); i(iparam.write_lp_line_width, 80); i(iparam.read_mps_width, 1024);
        i(iparam.sol_read_width, 1024); i(iparam.write_compression, 9); i(iparam.read_mps_format, 1);
        i(iparam.write_mps_format, 1); i(iparam.remote_use_compression, 1);

        d(dparam.ana_sol_infeas_tol, 1e-6); d(dparam.basis_rel_tol_s, 1e-12); d(dparam.basis_tol_s, 1e-6);
        d(dparam.basis_tol_x, 1e-6); d(dparam.check_convexity_rel_tol, 1e-10); d(dparam.data_sym_mat_tol, 1e-12);
        d(dparam.data_sym_mat_tol_huge, 1e20); d(dparam.data_sym_mat_tol_large, 1e10); d(dparam.data_tol_aij_huge, 1e20);
        d(dparam.data_tol_aij_large, 1e10); d(dparam.data_tol_bound_inf, 1e16); d(dparam.data_tol_bound_wrn, 1e8);
        d(dparam.data_tol_c_huge, 1e16); d(dparam.data_tol_cj_large, 1e8); d(dparam.data_tol_qij, 1e-16);
        d(dparam.data_tol_x, 1e-8);
        for (dparam p : new dparam[] { dparam.intpnt_co_tol_dfeas, dparam.intpnt_co_tol_mu_red, dparam.intpnt_co_tol_pfeas,
                dparam.intpnt_co_tol_rel_gap, dparam.intpnt_qo_tol_dfeas, dparam.intpnt_qo_tol_mu_red,
                dparam.intpnt_qo_tol_pfeas, dparam.intpnt_qo_tol_rel_gap, dparam.intpnt_tol_dfeas, dparam.intpnt_tol_pfeas,
                dparam.intpnt_tol_rel_gap, dparam.intpnt_tol_path, dparam.presolve_tol_s, dparam.presolve_tol_x })
            DDEF[p.value] = 1e-8;
        d(dparam.intpnt_co_tol_infeas, 1e-12); d(dparam.intpnt_qo_tol_infeas, 1e-12); d(dparam.intpnt_tol_infeas, 1e-10);
        d(dparam.intpnt_co_tol_near_rel, 1000); d(dparam.intpnt_qo_tol_near_rel, 1000); d(dparam.intpnt_tol_mu_red, 1e-16);
        d(dparam.intpnt_tol_dsafe, 1); d(dparam.intpnt_tol_psafe, 1); d(dparam.intpnt_tol_rel_step, 0.9999);
        d(dparam.intpnt_tol_step_size, 1e-6);
        d(dparam.lower_obj_cut, -1e30); d(dparam.lower_obj_cut_finite_trh, -5e29);
        d(dparam.upper_obj_cut, 1e30); d(dparam.upper_obj_cut_finite_trh, 5e29);
        d(dparam.mio_djc_max_bigm, 1e6); d(dparam.mio_max_time, -1); d(dparam.mio_rel_gap_const, 1e-10);
        d(dparam.mio_tol_abs_gap, 0); d(dparam.mio_tol_abs_relax_int, 1e-5); d(dparam.mio_tol_feas, 1e-6);
        d(dparam.mio_tol_rel_gap, 1e-4); d(dparam.optimizer_max_ticks, -1); d(dparam.optimizer_max_time, -1);
        d(dparam.presolve_tol_abs_lindep, 1e-6); d(dparam.presolve_tol_aij, 1e-12);
        d(dparam.presolve_tol_primal_infeas_perturbation, 1e-6); d(dparam.presolve_tol_rel_lindep, 1e-10);
        d(dparam.qcqo_reformulate_rel_drop_tol, 1e-15); d(dparam.semidefinite_tol_approx, 1e-10);
        d(dparam.sim_lu_tol_rel_piv, 0.01); d(dparam.simplex_abs_tol_piv, 1e-7);
        SDEF[sparam.param_comment_sign.value] = "%%";
    }

    private static int size(Enum<?>[] vals) {
        int n = 0;
        for (Enum<?> e : vals) n = Math.max(n, value(e) + 1);
        return n;
    }
    private static int value(Enum<?> e) {
        if (e instanceof iparam) return ((iparam) e).value;
        if (e instanceof dparam) return ((dparam) e).value;
        return ((sparam) e).value;
    }
    private static void reg(String[] names, int type, int value, String name) {
        names[value] = name.toUpperCase();
        BYNAME.put(names[value], (type << 16) | value);
    }
    private static void i(iparam p, int v) { IDEF[p.value] = v; }
    private static void d(dparam p, double v) { DDEF[p.value] = v; }

    /** Puts the default value in every parameter. */
    public static void defaults(TaskData t) {
        t.ipar = IDEF.clone(); t.dpar = DDEF.clone(); t.spar = SDEF.clone();
    }

    /** The (type << 16 | value) of a parameter name, any letter case; -1 when unknown. */
    public static int find(String name) {
        if (name == null) return -1;
        Integer k = BYNAME.get(name.trim().toUpperCase());
        return k == null ? -1 : k;
    }

    /** Names of one parameter type; fails with err_param_type for another type. */
    public static String[] names(int type) {
        if (type == INT) return INAMES;
        if (type == DOU) return DNAMES;
        if (type == STR) return SNAMES;
        throw new privelix.Error(rescode.err_param_type, "Invalid parameter type " + type);
    }

    /** Sets a parameter given by name from its text form; an integer parameter also takes a symbolic constant. */
    public static void put(TaskData t, String name, String value) {
        int k = find(name);
        if (k < 0) throw new privelix.Error(rescode.err_param_name, "Unknown parameter name " + name);
        int type = k >> 16, p = k & 0xffff;
        if (type == STR) { t.spar[p] = value == null ? "" : value; return; }
        if (value == null) throw new privelix.Error(rescode.err_param_value_str, "Missing value for " + name);
        String v = value.trim();
        try {
            if (type == DOU) t.dpar[p] = Double.parseDouble(v);
            else t.ipar[p] = symbol(v);
        } catch (NumberFormatException e) {
            throw new privelix.Error(rescode.err_param_value_str, "Invalid value " + value + " for " + name);
        }
    }

    /** An integer, or a symbolic constant such as MSK_ON or MSK_OPTIMIZER_INTPNT. */
    private static int symbol(String v) {
        String u = v.toUpperCase();
        if (u.startsWith("MSK_")) u = u.substring(4);
        // Only OFF, ON and the optimizer names are known here, unlike the library, which accepts
        // every symbolic constant of the parameter. Any other symbol falls through to parseInt and
        // fails with err_param_value_str.
        switch (u) {
            case "OFF": return 0;
            case "ON": return 1;
            case "OPTIMIZER_CONIC": return 0;
            case "OPTIMIZER_DUAL_SIMPLEX": return 1;
            case "OPTIMIZER_FREE": return 2;
            case "OPTIMIZER_FREE_SIMPLEX": return 3;
            case "OPTIMIZER_INTPNT": return 4;
            case "OPTIMIZER_MIXED_INT": return 5;
            case "OPTIMIZER_PRIMAL_SIMPLEX": return 6;
            default: return Integer.parseInt(v);
        }
    }
}
