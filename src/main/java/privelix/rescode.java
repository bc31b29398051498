package privelix;

import java.util.HashMap;

/**
 * Each constant carries the integer code exchanged with the native solver, so code that converts
 * between the two must use value or getValue(), never ordinal(). Constants are declared in name
 * order, not code order, so ordinal and code do not match: ok has code 0 but sits near the end of
 * the list. The shown codes fall into bands by prefix: ok is 0, wrn_ codes are below 1000, err_
 * codes are 1000 and above, and trm_ codes are 100000 and above. For example, err_index is 1235
 * and trm_max_time is 100001. A new constant needs a code no other constant uses, because the
 * reverse lookup keeps only one constant per code.
 */
public enum rescode {
/** The domain to which the affine expression was assigned did not match
        the shape of the expression. */
    err_acc_afe_domain_mismatch(20602),
/** An invalid entry index has been used in an affine expression. */
    err_acc_invalid_entry_index(20601),
/** An invalid index has been used in an affine conic constraint. */
    err_acc_invalid_index(20600),
/** Invalid code list data. A blank file may cause this error. */
    err_ad_invalid_codelist(3102),
/** An invalid index has been used in an affine conic expression. */
    err_afe_invalid_index(20500),
/** An input array was too short. */
    err_api_array_too_small(3001),
/** An error occurred while connecting to a callback function. */
    err_api_cb_connect(3002),
/** An internal error occurred in the API. Please report this problem. */
    err_api_fatal_error(3005),
/** An internal fault occurred in an user defined function. This can for
        example be caused by incorrectly implemented message hook. */
    err_api_internal(3999),
/** Tried to append a too big cone. */
    err_appending_too_big_cone(1311),
/** The value of an argument is too large. */
    err_arg_is_too_large(1227),
/** The value of an argument is too small. */
    err_arg_is_too_small(1226),
/** An invalid dimension is specified. */
    err_argument_dimension(1201),
/** An input argument is too large. */
    err_argument_is_too_large(5005),
/** An input argument is too small. */
    err_argument_is_too_small(5004),
/** Incorrect length of arguments. */
    err_argument_lenneq(1197),
/** An invalid permutation array is specified. This may e.g. happen if
        permuting problem data or a problem item. It may also happen if a basic
       variable is in a cone. */
    err_argument_perm_array(1299),
/** Incorrect argument type. */
    err_argument_type(1198),
/** An invalid axisname is used. */
    err_axis_name_specification(1083),
/** An invalid semidefinite matrix variable size. */
    err_bar_var_dim(3920),
/** An invalid basis is specified. This can e.g. happen if the
        constraint/variable status keys are invalid or the number of
        basic variables are not equal to the number of constraints. */
    err_basis(1266),
/** The factorization of the basis is invalid. */
    err_basis_factor(1610),
/** The basis is singular and hence cannot be factored. */
    err_basis_singular(1615),
/** An all blank name has been specified. */
    err_blank_name(1070),
/** Duplicate entries in ACOORD. */
    err_cbf_duplicate_acoord(7117),
/** Duplicate constraints specified in BCOORD. */
    err_cbf_duplicate_bcoord(7116),
/** CON muliply defined. */
    err_cbf_duplicate_con(7108),
/** One variable is declared integer more than once. */
    err_cbf_duplicate_int(7111),
/** OBJ multiply defined. */
    err_cbf_duplicate_obj(7107),
/** Duplicate entries in OBJACOORD. */
    err_cbf_duplicate_objacoord(7115),
/** In POWCONES a particular power cone was specified more than once. */
    err_cbf_duplicate_pow_cones(7130),
/** In POWSTARCONES a particular power cone was specified more than once. */
    err_cbf_duplicate_pow_star_cones(7131),
/** PSDCON multiply defined. */
    err_cbf_duplicate_psdcon(7201),
/** PSDVAR multiply defined. */
    err_cbf_duplicate_psdvar(7124),
/** VAR muliply defined. */
    err_cbf_duplicate_var(7110),
/** Expected one of the allowed keywords in CBF file. */
    err_cbf_expected_a_keyword(7158),
/** The constraint type is invalid. */
    err_cbf_invalid_con_type(7113),
/** Declared CONE dimension is invalid. */
    err_cbf_invalid_dimension_of_cones(7141),
/** The dimension is not positive in PSDCON. */
    err_cbf_invalid_dimension_of_psdcon(7202),
/** Invalid domain dimension. */
    err_cbf_invalid_domain_dimension(7114),
/** Invalid exponential cone dimension. */
    err_cbf_invalid_exp_dimension(7127),
/** An invalid index is used in INT section. */
    err_cbf_invalid_int_index(7122),
/** Wrong number of entries in ACOORD. */
    err_cbf_invalid_num_acoord(7152),
/** Wrong number of entries in BCOORD. */
    err_cbf_invalid_num_bcoord(7153),
/** Invalid number of entries in DCOORD. */
    err_cbf_invalid_num_dcoord(7157),
/** Invalid number of entries in FCOORD. */
    err_cbf_invalid_num_fcoord(7155),
/** Invalid number of entries in HCOORD. */
    err_cbf_invalid_num_hcoord(7156),
/** Wrong number of entries in OBJACOORD. */
    err_cbf_invalid_num_objacoord(7150),
/** Wrong number of entries in OBJFCOORD. */
    err_cbf_invalid_num_objfcoord(7151),
/** The number of matrices to be used in the semidefinite
        variables is invalid. */
    err_cbf_invalid_num_psdcon(7200),
/** Invalid number of CONES. */
    err_cbf_invalid_number_of_cones(7140),
/** An invalid power used with power cones. */
    err_cbf_invalid_power(7132),
/** An invalid power cone index was specified. */
    err_cbf_invalid_power_cone_index(7134),
/** An invalid power star cone index was specified. */
    err_cbf_invalid_power_star_cone_index(7135),
/** An invalid block index was specified in PSDCON. */
    err_cbf_invalid_psdcon_block_index(7205),
/** An invalid index was specified in PSDCON. */
    err_cbf_invalid_psdcon_index(7203),
/** An invalid variable index was specified in PSDCON. */
    err_cbf_invalid_psdcon_variable_index(7204),
/** An invalid semidefinite variable dimension. */
    err_cbf_invalid_psdvar_dimension(7125),
/** The variable type is invalid. */
    err_cbf_invalid_var_type(7112),
/** No variables specified. */
    err_cbf_no_variables(7102),
/** No version specified. */
    err_cbf_no_version_specified(7105),
/** Invalid or missing OBJSENSE. */
    err_cbf_obj_sense(7101),
/** Syntax error in CBF file. */
    err_cbf_parse(7100),
/** The power cone is too long. The dimension of a power cone must be 2 or greater. */
    err_cbf_power_cone_is_too_long(7133),
/** The power cone read from file does not match the defined power cone. */
    err_cbf_power_cone_mismatch(7138),
/** The power star cone read from file does not match the defined power star cone. */
    err_cbf_power_star_cone_mismatch(7139),
/** Invalid syntax in CBF file. */
    err_cbf_syntax(7106),
/** Too few constraints defined. */
    err_cbf_too_few_constraints(7119),
/** Expected more INT to appear. */
    err_cbf_too_few_ints(7120),
/** Expected more PSDVAR to appear */
    err_cbf_too_few_psdvar(7126),
/** Too few variables defined. */
    err_cbf_too_few_variables(7118),
/** Too many constraints. */
    err_cbf_too_many_constraints(7103),
/** Too many ints are specified. */
    err_cbf_too_many_ints(7121),
/** Too many variables. */
    err_cbf_too_many_variables(7104),
/** An unhandled power cone type */
    err_cbf_unhandled_power_cone_type(7136),
/** An unhandled power star cone type */
    err_cbf_unhandled_power_star_cone_type(7137),
/** Unsupported feature is present. */
    err_cbf_unsupported(7123),
/** An unsupported change in the CBF file, compared to
        previous file with the same structure. */
    err_cbf_unsupported_change(7210),
/** The matrix Q is not negative semidefinite as expected. */
    err_con_q_not_nsd(1294),
/** The matrix Q is not positive semidefinite as expected. */
    err_con_q_not_psd(1293),
/** An invalid cone index is specified. */
    err_cone_index(1300),
/** An overlapping cone is specified. */
    err_cone_overlap(1302),
/** Given cone type does not support overlaps, but they were specified. */
    err_cone_overlap_append(1307),
/** Invalid cone parameter. Scaling parameter appears to be <=0,
        or too large. */
    err_cone_parameter(1320),
/** A variable is included repeatedly in a cone. */
    err_cone_rep_var(1303),
/** An invalid cone size is specified. */
    err_cone_size(1301),
/** Invalid cone type code is specified. */
    err_cone_type(1305),
/** Invalid cone type string is specified. */
    err_cone_type_str(1306),
/** The data file format cannot be determined from the file name. */
    err_data_file_ext(1055),
/** Invalid dimensions specified. */
    err_dimension_specification(1082),
/** The domain to which the affine expression was assigned did not match
        the shape of the expression. */
    err_djc_afe_domain_mismatch(20702),
/** The termsizes structure did not match the types of the domains in the
        DJC. */
    err_djc_domain_termsize_mismatch(20704),
/** An invalid DJC index. */
    err_djc_invalid_index(20700),
/** An invalid size of a disjunctive term. */
    err_djc_invalid_term_size(20703),
/** The sum of number of terms in all the disjunctions did
        not match the number of affine expressions in the DJC. */
    err_djc_total_num_terms_mismatch(20705),
/** An invalid domain type. */
    err_djc_unsupported_domain_type(20701),
/** The dimension of the domain did not match the number of expressions
        passed. */
    err_domain_dimension(20401),
/** Dimension of vectorized PSD domain must be a perfect square (number of entries in the corresponding matrx). */
    err_domain_dimension_psd(20402),
/** Invalid domain index. */
    err_domain_invalid_index(20400),
/** Some element of the exponent vector must be in the interval [0,1] while the sum of absolute values must be 1. */
    err_domain_power_invalid_alpha(20404),
/** Some element of the exponent vector is negative. */
    err_domain_power_negative_alpha(20405),
/** The number of outputs passed is incompatible with the shape parameter of the domain. */
    err_domain_power_nleft(20406),
/** A name occurs more than one time. */
    err_dup_name(1071),
/** Duplicate elements in A. */
    err_duplicate_aij(1385),
/** Two barvars have the same name. */
    err_duplicate_barvariable_names(4502),
/** Two cones have the same name. */
    err_duplicate_cone_names(4503),
/** Two constraint names are identical. */
    err_duplicate_constraint_names(4500),
/** Two DJCs have the same name. */
    err_duplicate_djc_names(4505),
/** Two domains have the same name. */
    err_duplicate_domain_names(4504),
/** Duplicate elements in F. */
    err_duplicate_fij(20100),
/** Two or more elements in a sparse row or column of A have the same index. */
    err_duplicate_index_in_a_sparse_matrix(20050),
/** Two or more elements in an AFE list have the same index. */
    err_duplicate_index_in_afeidx_list(20060),
/** Two variable names are identical. */
    err_duplicate_variable_names(4501),
/** Unexpectedly the end of file was reached. */
    err_end_of_file(1059),
/** An error occurred while factorizing a matrix. */
    err_factor(1650),
/** The feasibility repair optimizer does not support relaxation of the
        objective. */
    err_feasrepair_cannot_relax(1700),
/** The upper bound is less than the lower bound for a constraint
        or variable in the feasibility repair problem. This may occur if a fixed
       constraint or variable has been assigned a nonzero weight. */
    err_feasrepair_inconsistent_bound(1702),
/** The relaxed feasibility repair problem could not be solved
        to optimality. Please consult the log file for further details. */
    err_feasrepair_solving_relaxed(1701),
/** Invalid license file. */
    err_file_license(1007),
/** File open error. */
    err_file_open(1052),
/** File read error. */
    err_file_read(1053),
/** File write error. */
    err_file_write(1054),
/** An error occurred during the finalization of the solution. */
    err_final_solution(1560),
/** Invalid first. */
    err_first(1570),
/** Invalid firsti. */
    err_firsti(1285),
/** Invalid firstj. */
    err_firstj(1287),
/** A fixed constraint/variable has been specified using
        the bound keys but the numerical value of the
        lower and upper bound is different. */
    err_fixed_bound_values(1420),
/** The FLEXlm license manager reported an error. */
    err_flexlm(1014),
/** The format string is invalid. */
    err_format_string(1072),
/** The global optimizer can only be applied to problems without
        semidefinite variables and containing affine expressions in conic constraints */
    err_global_inv_conic_problem(1503),
/** A numerically huge value is specified in the A matrix. */
    err_huge_aij(1380),
/** A numerically huge value is specified in the c vector. */
    err_huge_c(1375),
/** A numerically huge value is specified in F. */
    err_huge_fij(20102),
/** Some tasks related to this function call were identical. Unique tasks
        where expected.
      */
    err_identical_tasks(3101),
/** Invalid function argument. */
    err_in_argument(1200),
/** An index is out of range. */
    err_index(1235),
/** An index in an array is too large. */
    err_index_arr_is_too_large(1222),
/** An index in an array is too small. */
    err_index_arr_is_too_small(1221),
/** An array of indexes must contain unique indexes. */
    err_index_is_not_unique(1205),
/** An index is too large. */
    err_index_is_too_large(1204),
/** An index is too small. */
    err_index_is_too_small(1203),
/** A double information index is out of range for the specified type. */
    err_inf_dou_index(1219),
/** A double information name is invalid. */
    err_inf_dou_name(1230),
/** An infinite value was used for a double data in API. */
    err_inf_in_double_data(1451),
/** An integer information index is out of range for the specified type. */
    err_inf_int_index(1220),
/** An integer information name is invalid. */
    err_inf_int_name(1231),
/** A long integer information index is out of range for the specified type. */
    err_inf_lint_index(1225),
/** An long integer information name is invalid. */
    err_inf_lint_name(1234),
/** The information item type is not valid. */
    err_inf_type(1232),
/** The requested value is not defined for this solution type. */
    err_infeas_undefined(3910),
/** A numerically huge value is used in a bound. */
    err_infinite_bound(1400),
/** An 64 bit integer could not be cast to a 32 bit integer. */
    err_int64_to_int32_cast(3800),
/** An internal error occurred in the solver. Please contact PRIVELIX support. */
    err_internal(3000),
/** An internal unit test function failed. */
    err_internal_test_failed(3500),
/** aptre[j] is strictly smaller than aptrb[j]. */
    err_inv_aptre(1253),
/** An invalid bound key is specified. */
    err_inv_bk(1255),
/** An invalid bound key is specified for a constraint. */
    err_inv_bkc(1256),
/** An invalid bound key is specified for a variable. */
    err_inv_bkx(1257),
/** An invalid cone type number is encountered. */
    err_inv_cone_type(1272),
/** An invalid cone type string is encountered. */
    err_inv_cone_type_str(1271),
/** An invalid double information item is required. */
    err_inv_dinf(1264),
/** An invalid integer information item is required. */
    err_inv_iinf(1262),
/** An invalid long integer information item is required. */
    err_inv_liinf(1263),
/** Invalid value in marki. */
    err_inv_marki(2501),
/** Invalid value in markj. */
    err_inv_markj(2502),
/** An invalid name item code is used. */
    err_inv_name_item(1280),
/** Invalid numi. */
    err_inv_numi(2503),
/** Invalid numj. */
    err_inv_numj(2504),
/** An invalid optimizer has been chosen for the problem. This means that
        the simplex or the conic optimizer is chosen to optimize a problem
        containing SOS constraints or a problem with general constraints
        posed on the conic form k >= o_k. */
    err_inv_optimizer(1550),
/** Invalid problem type. Probably a nonconvex problem has been defined. */
    err_inv_problem(1500),
/** Invalid value in qcsubi. */
    err_inv_qcon_subi(1405),
/** Invalid value in qcsubj. */
    err_inv_qcon_subj(1406),
/** Invalid value in qcsubk. */
    err_inv_qcon_subk(1404),
/** Invalid values in qcval. The quadratic terms given (qcsubi[t],qcsubj[t])
        imply that the Q matrix is upper triangular. */
    err_inv_qcon_val(1407),
/** Invalid value in qosubi. */
    err_inv_qobj_subi(1401),
/** Invalid value in qosubj. */
    err_inv_qobj_subj(1402),
/** The QP is specified with an invalid triplet. They should satisfy `qosubi[t] >= qosubj[t] >= 0` but this does not hold for triplet `t`. */
    err_inv_qobj_val(1403),
/** An invalid response code. */
    err_inv_rescode(1261),
/** An invalid status key code. */
    err_inv_sk(1270),
/** An invalid status key string is encountered. */
    err_inv_sk_str(1269),
/** An invalid value in skc. */
    err_inv_skc(1267),
/** An invalid value in skn. */
    err_inv_skn(1274),
/** An invalid value in skx. */
    err_inv_skx(1268),
/** An invalid variable type is specified. */
    err_inv_var_type(1258),
/** a_ij is invalid. */
    err_invalid_aij(1473),
/** Invalid AMPL stub. */
    err_invalid_ampl_stub(3700),
/** Invalid entry in b. */
    err_invalid_b(20150),
/** An invalid symmetrix matric variable name is used. */
    err_invalid_barvar_name(1079),
/** Invalid fixed term in the objective. */
    err_invalid_cfix(1469),
/** c_j is invalid. */
    err_invalid_cj(1474),
/** Illegal compression type. */
    err_invalid_compression(1800),
/** An invalid constraint name is used. */
    err_invalid_con_name(1076),
/** An invalid cone name is used. */
    err_invalid_cone_name(1078),
/** Invalid entry in F. */
    err_invalid_fij(20101),
/** Invalid file format for affine conic constraints. */
    err_invalid_file_format_for_affine_conic_constraints(4012),
/** Invalid file format for cfix. */
    err_invalid_file_format_for_cfix(4001),
/** Invalid file format for cones. */
    err_invalid_file_format_for_cones(4005),
/** Invalid file format for disjunctive constraints. */
    err_invalid_file_format_for_disjunctive_constraints(4011),
/** Invalid file format for free constraints. */
    err_invalid_file_format_for_free_constraints(4003),
/** Invalid file format for general nonlinear constraints. */
    err_invalid_file_format_for_nonlinear(4010),
/** Invalid file format for quadratic coefficient matrices. */
    err_invalid_file_format_for_quadratic_terms(4006),
/** Invalid file format for ranged constraints. */
    err_invalid_file_format_for_ranged_constraints(4002),
/** Invalid file format for symmetric matrices. */
    err_invalid_file_format_for_sym_mat(4000),
/** An invalid file name has been specified. */
    err_invalid_file_name(1056),
/** Invalid format type. */
    err_invalid_format_type(1283),
/** Invalid entry in g. */
    err_invalid_g(20103),
/** An invalid index was specified. */
    err_invalid_idx(1246),
/** Invalid iomode. */
    err_invalid_iomode(1801),
/** An invalid maximum number was specified. */
    err_invalid_max_num(1247),
/** An invalid name occurred  in a solution file. */
    err_invalid_name_in_sol_file(1170),
/** An invalid objective name is specified. */
    err_invalid_obj_name(1075),
/** An invalid objective sense is specified. */
    err_invalid_objective_sense(1445),
/** An invalid problem type. Probably a nonconvex problem has been
        specified. */
    err_invalid_problem_type(6000),
/** An invalid file name has been specified. */
    err_invalid_sol_file_name(1057),
/** An invalid stream is referenced. */
    err_invalid_stream(1062),
/** Invalid surplus. */
    err_invalid_surplus(1275),
/** A sparse symmetric matric of invalid dimension is specified. */
    err_invalid_sym_mat_dim(3950),
/** The task is invalid. */
    err_invalid_task(1064),
/** An invalid UTF-8 string is encountered. */
    err_invalid_utf8(2900),
/** An invalid variable name is used. */
    err_invalid_var_name(1077),
/** An invalid wide character is encountered. */
    err_invalid_wchar(2901),
/** whichsol is invalid. */
    err_invalid_whichsol(1228),
/** Semantic error in JSON task format. */
    err_json_data(1179),
/** Incorrect JSON file format. */
    err_json_format(1178),
/** A required data field is missing in the JSON input. */
    err_json_missing_data(1180),
/** Number too large when parsing JSON task. */
    err_json_number_overflow(1177),
/** String value expected in JSON. */
    err_json_string(1176),
/** Syntax error in an JSON Task file. */
    err_json_syntax(1175),
/** Invalid last. */
    err_last(1571),
/** Invalid lasti. */
    err_lasti(1286),
/** Invalid lastj. */
    err_lastj(1288),
/** K must be nonnegative. */
    err_lau_arg_k(7012),
/** M must be nonnegative. */
    err_lau_arg_m(7010),
/** N must be nonnegative. */
    err_lau_arg_n(7011),
/** Invalid value in trans. */
    err_lau_arg_trans(7018),
/** transa is invalid. */
    err_lau_arg_transa(7015),
/** transb is invalid. */
    err_lau_arg_transb(7016),
/** Invalid value in uplo. */
    err_lau_arg_uplo(7017),
/** An invalid lower triangular matrix. */
    err_lau_invalid_lower_triangular_matrix(7002),
/** The sparsity pattern of a symmetric matrix compleety define the matrix. It must containt diagonal entries only a one triangle. */
    err_lau_invalid_sparse_symmetric_matrix(7019),
/** A matrix is not positive definite. */
    err_lau_not_positive_definite(7001),
/** A matrix is singular. */
    err_lau_singular_matrix(7000),
/** Unknown error. */
    err_lau_unknown(7005),
/** Invalid license. */
    err_license(1000),
/** The license system cannot allocate memory. */
    err_license_cannot_allocate(1020),
/** PRIVELIX cannot connect to the license server. */
    err_license_cannot_connect(1021),
/** The license has expired. */
    err_license_expired(1001),
/** A requested feature is not available in the license file(s). */
    err_license_feature(1018),
/** The host ID specified in the license file does not match the host ID of the computer. */
    err_license_invalid_hostid(1025),
/** Maximum number of licenses is reached. */
    err_license_max(1016),
/** The PRIVELIX license manager daemon is not up and running. */
    err_license_moseklm_daemon(1017),
/** No SERVER line exists in the license file. */
    err_license_no_server_line(1028),
/** The PRIVELIX server licenses do not support the requested feature. */
    err_license_no_server_support(1027),
/** Old license version. */
    err_license_old_server_version(1003),
/** The license server is not responding. */
    err_license_server(1015),
/** The version specified in the checkout request is greater than the highest version number the daemon supports. */
    err_license_server_version(1026),
/** The license is valid for another version of PRIVELIX. */
    err_license_version(1002),
/** A file cannot be linked to a DLL. */
    err_link_file_dll(1040),
/** All tasks associated to an environment must be deleted before the environment is deleted. */
    err_living_tasks(1066),
/** The lower bound specified is not a number (nan). */
    err_lower_bound_is_a_nan(1390),
/** A constraint bound is ambiguous. */
    err_lp_ambiguous_constraint_bound(1163),
/** Problem file contains more than 1 sections starting with the same keyword. */
    err_lp_duplicate_section(1164),
/** The problem cannot be written to an LP formatted file. */
    err_lp_empty(1151),
/** Expected a constraint relation. */
    err_lp_expected_constraint_relation(1162),
/** Invalid number. */
    err_lp_expected_number(1158),
/** Missing or invalid OBJ section. */
    err_lp_expected_objective(1161),
/** Syntax error in an LP file. */
    err_lp_file_format(1157),
/** Indicator variable in a constraint must be binary. */
    err_lp_indicator_var(1160),
/** An invalid variable name is specified. */
    err_lp_invalid_var_name(1154),
/** Unable to compute the LU factors of the basis for the numerical factorizer. */
    err_lu_max_num_tries(2800),
/** An invalid maximum length is specified. */
    err_max_len_is_too_small(1289),
/** Maximum number of barvars. */
    err_maxnumbarvar(1242),
/** Maximum number of constraints. */
    err_maxnumcon(1240),
/** Maximum number of cones . */
    err_maxnumcone(1304),
/** The maximum number of quadratic non-zeros specified is smaller
        than the actual number of non-zeros */
    err_maxnumqnz(1243),
/** Maximum number of variables. */
    err_maxnumvar(1241),
/** A fatal error occurred in the MIO. Please contact PRIVELIX support. */
    err_mio_internal(5010),
/** An invalid node optimizer was selected for the problem type. */
    err_mio_invalid_node_optimizer(7701),
/** An invalid root optimizer was selected for the problem type. */
    err_mio_invalid_root_optimizer(7700),
/** No optimizer is available for the current class of problems. */
    err_mio_no_optimizer(1551),
/** The dimension does not match. */
    err_mismatching_dimension(1074),
/** No license file was found. */
    err_missing_license_file(1008),
/** The problem contains both conic and nonlinear constraints. */
    err_mixed_conic_and_nl(1501),
/** A variable is specified to be a member of several cones. */
    err_mps_cone_overlap(1118),
/** A cone is repeated in CSECTION. */
    err_mps_cone_repeat(1119),
/** Invalid cone type specified in a CSECTION. */
    err_mps_cone_type(1117),
/** Duplicate elements is specified in a Q matrix. */
    err_mps_duplicate_q_element(1121),
/** Syntax error in an MPS file. */
    err_mps_file(1100),
/** An invalid field occurred. Probably a field start in column 5 or 6
        is not a valid section header */
    err_mps_inv_field(1101),
/** An invalid marker has been specified in the file. */
    err_mps_inv_marker(1102),
/** The sections in the MPS data file are not in the correct order. */
    err_mps_inv_sec_order(1115),
/** An invalid bound key occurred in an MPS file. */
    err_mps_invalid_bound_key(1108),
/** An invalid constraint key occurred in an MPS file. */
    err_mps_invalid_con_key(1107),
/** Indicators may only be used with linear less-than or greater-than inequality constraints. */
    err_mps_invalid_indicator_constraint(1130),
/** Indicators may only be used with linear constraints. */
    err_mps_invalid_indicator_quadratic_constraint(1133),
/** Indicator values must be 0 or 1. */
    err_mps_invalid_indicator_value(1132),
/** Indicator variables must be binary. */
    err_mps_invalid_indicator_variable(1131),
/** An invalid section key occurred in an MPS file. Probably and invalid row type was specified. */
    err_mps_invalid_key(1129),
/** An invalid objective name is specified. */
    err_mps_invalid_obj_name(1128),
/** An invalid objective sense is specified. */
    err_mps_invalid_objsense(1122),
/** A invalid section name occurred in an MPS file. */
    err_mps_invalid_sec_name(1109),
/** A constraint name was specified multiple times in the `ROWS` section. */
    err_mps_mul_con_name(1112),
/** A CSECTION is specified multiple times in an MPS file. */
    err_mps_mul_csec(1116),
/** The Q term in the objective is specified multiple times in the MPS data file. */
    err_mps_mul_qobj(1114),
/** Unable to open the QSECTION, due to one of the following reasons: The constraint name provided is not valid, it does not exist, it was used in another Q section, it was declared as a linear-type constraint in the ROWS section, it is the objective row name.. */
    err_mps_mul_qsec(1113),
/** No objective is defined in an MPS file. */
    err_mps_no_objective(1110),
/** A non symmetric matrix has been speciifed. */
    err_mps_non_symmetric_q(1120),
/** An empty constraint name is used in an MPS file. */
    err_mps_null_con_name(1103),
/** An empty variable name is used in an MPS file. */
    err_mps_null_var_name(1104),
/** All elements in a column of the A matrix must be specified consecutively. Hence it is illegal to specify non-zeros in one column, then in another and then in the first again. */
    err_mps_splitted_var(1111),
/** A tab char occurred in field 2. */
    err_mps_tab_in_field2(1125),
/** A tab char occurred in field 3. */
    err_mps_tab_in_field3(1126),
/** A tab char occurred in field 5. */
    err_mps_tab_in_field5(1127),
/** An undefined constraint name occurred in an MPS file. */
    err_mps_undef_con_name(1105),
/** An undefined variable name occurred in an MPS file. */
    err_mps_undef_var_name(1106),
/** The cone type does not have a CPLEX LP format representation. */
    err_mps_write_cplex_invalid_cone_type(7750),
/** An element in A is defined multiple times. */
    err_mul_a_element(1254),
/** The name buffer is a null pointer. */
    err_name_is_null(1760),
/** A name is longer than the buffer size. */
    err_name_max_len(1750),
/** l^c_i is not-a-number. */
    err_nan_in_blc(1461),
/** l^x_i is not-a-number. */
    err_nan_in_blx(1471),
/** u^c_i is not-a-number. */
    err_nan_in_buc(1462),
/** u^x_i is not-a-number. */
    err_nan_in_bux(1472),
/** A NaN occurred in c. */
    err_nan_in_c(1470),
/** A NaN occurred in an input data. */
    err_nan_in_double_data(1450),
/** Cannot append a negative number. */
    err_negative_append(1578),
/** Negative surplus. */
    err_negative_surplus(1573),
/** The dynamic link library is newer than the specified version. */
    err_newer_dll(1036),
/** There is no `barx-` or `bars` solutions available. */
    err_no_bars_for_solution(3916),
/** There are no `barx-` solutions available for the problem. */
    err_no_barx_for_solution(3915),
/** No basic solution is defined. */
    err_no_basis_sol(1600),
/** No doty is available. */
    err_no_doty(22010),
/** No dual information is reported for an integer (mixed-integer) solution. */
    err_no_dual_for_itg_sol(2950),
/** No dual certificate is available. */
    err_no_dual_infeas_cer(2001),
/** Environment is not initialized. */
    err_no_init_env(1063),
/** No optimizer is available for this class of problems. */
    err_no_optimizer_var_type(1552),
/** A certificate of primal infeasibility is not available. */
    err_no_primal_infeas_cer(2000),
/** s_n^x is not available for the basis solution. */
    err_no_snx_for_bas_sol(2953),
/** The required solution is not available. */
    err_no_solution_in_callback(2500),
/** An array does not contain unique elements. */
    err_non_unique_array(5000),
/** An optimization problem is nonconvex. */
    err_nonconvex(1291),
/** Nonlinear equality constraint. */
    err_nonlinear_equality(1290),
/** Nonlinear ranged constraint. */
    err_nonlinear_ranged(1292),
/** The domain is not a power domain. */
    err_not_power_domain(20403),
/** env is a null pointer. */
    err_null_env(1060),
/** An argument to a function is unexpectedly a null pointer. */
    err_null_pointer(1065),
/** task is a null pointer. */
    err_null_task(1061),
/** Incorrect number of function arguments. */
    err_num_arguments(1199),
/** The constraint limit is exceeded. */
    err_numconlim(1250),
/** The variable limit is exceeded. */
    err_numvarlim(1251),
/** The quadratic coefficient matrix in the objective is not negative semidefinite as expected. */
    err_obj_q_not_nsd(1296),
/** The quadratic coefficient matrix in the objective is not positive semidefinite as expected. */
    err_obj_q_not_psd(1295),
/** Empty objective range. */
    err_objective_range(1260),
/** The dynamic link library is older than the specified version. */
    err_older_dll(1035),
/** A solution section for the dual solution was found in an OPF file with an integer primal solution section. */
    err_opf_dual_integer_solution(1146),
/** Duplicate bound. */
    err_opf_duplicate_bound(1138),
/** Duplicate cone. */
    err_opf_duplicate_cone_entry(1143),
/** Two or more constraints have the same name. */
    err_opf_duplicate_constraint_name(1139),
/** Invalid value for tag. */
    err_opf_incorrect_tag_param(1141),
/** Invalid cone type. */
    err_opf_invalid_cone_type(1140),
/** An invalid tag name is used. */
    err_opf_invalid_tag(1142),
/** Tag mismatch. */
    err_opf_mismatched_tag(1137),
/** Premature end of file in an OPF file. */
    err_opf_premature_eof(1136),
/** Syntax error in an OPF. */
    err_opf_syntax(1134),
/** The file contains problem data with too large indexes. */
    err_opf_too_large(1144),
/** The optimizer is not licensed. */
    err_optimizer_license(1013),
/** A computation produced an overflow i.e. a very large number. */
    err_overflow(1590),
/** Parameter index is out of range. */
    err_param_index(1210),
/** The parameter value is too large. */
    err_param_is_too_large(1215),
/** The parameter value is too small. */
    err_param_is_too_small(1216),
/** The parameter name is not valid. */
    err_param_name(1206),
/** The parameter name is not valid for a double parameter. */
    err_param_name_dou(1207),
/** The parameter name is not valid for an integer parameter. */
    err_param_name_int(1208),
/** The parameter name is not valid for a string parameter. */
    err_param_name_str(1209),
/** Invalid parameter type. */
    err_param_type(1218),
/** Invalid parameter value. */
    err_param_value_str(1217),
/** A requested license feature is not available for the required platform. */
    err_platform_not_licensed(1019),
/** An error occurred during the postsolve. Please contact PRIVELIX support. */
    err_postsolve(1580),
/** An invalid problem item is specified. */
    err_pro_item(1281),
/** The software is not licensed to solve the problem. */
    err_prob_license(1006),
/** Syntax error in a PTF file. */
    err_ptf_format(1184),
/** The PTF file is not compatible with the current task. */
    err_ptf_incompatibility(1181),
/** The PTF file is inconsistent. */
    err_ptf_inconsistency(1183),
/** Undefined item in a PTF file. */
    err_ptf_undefined_item(1182),
/** Invalid value in qcsubi. */
    err_qcon_subi_too_large(1409),
/** Invalid value in qcsubi. */
    err_qcon_subi_too_small(1408),
/** An element in the upper triangle of a Qk is specified. */
    err_qcon_upper_triangle(1417),
/** An element in the upper triangle of Q^o is specified. */
    err_qobj_upper_triangle(1415),
/** The specified format cannot be used to read a file. */
    err_read_format(1090),
/** No or invalid GZIP library. */
    err_read_gzip(1067),
/** The LP reader does not support delayed row format. */
    err_read_lp_delayed_rows_not_supported(1165),
/** Missing end tag in an LP file. */
    err_read_lp_missing_end_tag(1159),
/** No or invalid ZSTD library. */
    err_read_zstd(1068),
/** A variable cannot be removed because it will make a cone invalid */
    err_remove_cone_variable(1310),
/** The feasibility repair does not support the specified problem type. */
    err_repair_invalid_problem(1710),
/** Computation the optimal relaxation failed. The cause may have been numerical problems. */
    err_repair_optimization_failed(1711),
/** Analysis of lower bound requested for an index, where no lower bound exists. */
    err_sen_bound_invalid_lo(3054),
/** Analysis of upper bound requested for an index, where no upper bound exists. */
    err_sen_bound_invalid_up(3053),
/** Syntax error in sensitivity analysis file. */
    err_sen_format(3050),
/** Invalid range given in the sensitivity file. */
    err_sen_index_invalid(3055),
/** Index out of range in the sensitivity analysis file. */
    err_sen_index_range(3052),
/** Syntax error in regular expression. */
    err_sen_invalid_regexp(3056),
/** Numerical difficulties encountered performing the sensitivity analysis. */
    err_sen_numerical(3058),
/** No optimal solution found to the original problem given for sensitivity analysis. */
    err_sen_solution_status(3057),
/** An undefined name was encountered in the sensitivity analysis file. */
    err_sen_undef_name(3051),
/** Sensitivity analysis cannot be performed for the specified problem. The optimizer for continuous problem must be used. */
    err_sen_unhandled_problem_type(3080),
/** An invalid access token. */
    err_server_access_token(8007),
/** Invalid server URL. */
    err_server_address(8004),
/** Invalid server certificate. */
    err_server_certificate(8005),
/** Could not connect to the OptServer. */
    err_server_connect(8000),
/** The problem exceeds the size limit allowed by the OptServer. */
    err_server_problem_size(8008),
/** Unexpected response from the OptServer. */
    err_server_protocol(8001),
/** Invalid response code from the OptServer. */
    err_server_status(8002),
/** The SSL/TLS client failed. */
    err_server_tls_client(8006),
/** An invalid OptServer access token. */
    err_server_token(8003),
/** The size of a varaible or constraint is too large. */
    err_shape_is_too_large(1202),
/** Problem exceeds the limits of the license. */
    err_size_license(1005),
/** The problem has too many constraints to be solved with the available license. */
    err_size_license_con(1010),
/** The problem contains too many integer variables to be solved with the available license. */
    err_size_license_intvar(1012),
/** The computer contains more cpu cores than the licensing system supports. */
    err_size_license_numcores(3900),
/** The problem has too many variables to be solved with the available license. */
    err_size_license_var(1011),
/** Invalid slice size specified. */
    err_slice_size(1572),
/** An invalid number is specified in a solution file. */
    err_sol_file_invalid_number(1350),
/** Invalid solution item. */
    err_solitem(1237),
/** Problem type does not match the chosen optimizer. */
    err_solver_probtype(1259),
/** Out of space. */
    err_space(1051),
/** Space leaking. */
    err_space_leaking(1080),
/** No available information about the space usage. */
    err_space_no_info(1081),
/** Sparsity specification error. */
    err_sparsity_specification(1073),
/** A duplicate index pair (row, column) is specified in a symmetric sparse matrix entry. */
    err_sym_mat_duplicate(3944),
/** A numerically huge value is specified in a symmetric matrix. */
    err_sym_mat_huge(1482),
/** A symmetric matrix is invalid. */
    err_sym_mat_invalid(1480),
/** An invalid column index is specified in a symmetric sparse matrix entry. */
    err_sym_mat_invalid_col_index(3941),
/** An invalid row index is specified in a symmetric sparse matrix entry. */
    err_sym_mat_invalid_row_index(3940),
/** An invalid value is specified in a symmetric sparse matrix entry. Can happen if inf or nan is used. */
    err_sym_mat_invalid_value(3943),
/** An element in the upper triangular part of a symmetric matrix is specified. */
    err_sym_mat_not_lower_tringular(3942),
/** The Task file is incompatible with this platform. */
    err_task_incompatible(2560),
/** The Task file is invalid. */
    err_task_invalid(2561),
/** Failed to write a Task file. */
    err_task_write(2562),
/** Initializing a condition cannot be performed. */
    err_thread_cond_init(1049),
/** Creating a thread cannot be performed. */
    err_thread_create(1048),
/** Could not initialize a mutex. */
    err_thread_mutex_init(1045),
/** Could not lock a mutex. */
    err_thread_mutex_lock(1046),
/** Could not unlock a mutex. */
    err_thread_mutex_unlock(1047),
/** Not all constraints in the matrix part of the constraint matrix were cast to conic. */
    err_toconic_constr_not_conic(7803),
/** Not all matrix constraints can be transformed into a conic problem because they are not PSD. */
    err_toconic_constr_q_not_psd(7800),
/** Not all fixed constraints can be transformed into a conic problem. */
    err_toconic_constraint_fx(7801),
/** Not all ranged constraints can be transofmed into a conic problem. */
    err_toconic_constraint_ra(7802),
/** The objective cannot be transformed into a conic problem because it is not PSD. */
    err_toconic_objective_not_psd(7804),
/** An invalid accuracy truncation is specified. */
    err_too_small_a_truncation_value(1421),
/** The number specified as maximum number of non-zeros in a
        matrix is too small. */
    err_too_small_max_num_nz(1245),
/** Maximum number of non-zeros. */
    err_too_small_maxnumanz(1252),
/** An unallowed value of whichsol. The value given does
        not specify an existing solution. */
    err_unallowed_whichsol(1248),
/** A step size in an optimizer was unexpectedly almost 0. */
    err_unb_step_size(3100),
/** The requested solution is not defined. */
    err_undef_solution(22000),
/** The objective sense has not been specified before an optimization is attempted. */
    err_undefined_objective_sense(1446),
/** Unhandled solution status */
    err_unhandled_solution_status(6010),
/** Unspecified error. */
    err_unknown(1050),
/** The upper bound specified is not a number (nan). */
    err_upper_bound_is_a_nan(1391),
/** An element in the upper triangle of a lower triangular matrix is specified. */
    err_upper_triangle(6020),
/** whichitem is unacceptable. */
    err_whichitem_not_allowed(1238),
/** The solution defined by whichsol does not exists. */
    err_whichsol(1236),
/** An invalid name is created when writing to an MPS file. This is probably because the MPS format has limited flexibility with respect to the syntax of names. */
    err_write_mps_invalid_name(1153),
/** Empty variable names cannot be written to OPF files. */
    err_write_opf_invalid_var_name(1156),
/** An error occurred while writing file. */
    err_writing_file(1166),
/** An invalid problem type is specified in an XML file. */
    err_xml_invalid_problem_type(3600),
/** The y value is undefined. */
    err_y_is_undefined(1449),
/** No error occurred. */
    ok(0),
/** The optimizer is terminated due to some internal reason. Please contact
        PRIVELIX support. */
    trm_internal(100030),
/** The optimizer is terminated due to some internal reason. Please contact
        PRIVELIX support. */
    trm_internal_stop(100031),
/** Signifies that the parallel optimization was aborted by another solver, and no
        solution originating from the current optimizer is available. */
    trm_lost_race(100027),
/** The optimizer terminated at the maximum number of iterations. In this
        situation the Privelix::Task status may indicate that the problem is primal
        or dual infeasible. If the Privelix::Task status is unknown, then the
        optimizer was stopped due to maximum number of iterations; for example
        due to numerical problems. */
    trm_max_iterations(100000),
/** The optimizer terminated after maximum number of set-backs. */
    trm_max_num_setbacks(100020),
/** The optimizer is terminated due to the time limit. In this situation the
        Privelix::Task status may indicate that the problem is primal or dual
        infeasible. If the Privelix::Task status is unknown, then the optimizer
        was stopped due to time limit; for example due to numerical problems.
      */
    trm_max_time(100001),
/** The mixed-integer optimizer is terminated due to the maximum number of
        branches. */
    trm_mio_num_branches(100009),
/** The mixed-integer optimizer is terminated due to the maximum number of
        relaxations. */
    trm_mio_num_relaxs(100008),
/** The optimizer terminated because the maximum number of integer feasible
        solutions was found. */
    trm_num_max_num_int_solutions(100015),
/** The optimizer is terminated due to some numerical problem. Specifically
        this response code indicates that a modified variable or value became so
       large or small, that further computations would have cause undefined
       behavior. */
    trm_numerical_problem(100025),
/** The optimizer terminated due to the dual objective value is outside
        the interval defined by the dparam::optimizer_max_objective parameter. */
    trm_objective_range(100002),
/** The optimizer is terminated due to insufficient progress. In this
        situation, the Privelix::Task status may indicate that the problem is primal
        or dual infeasible. If the Privelix::Task status is unknown,
        then the termination was caused by a lack of progress; for example due to
        numerical problems. */
    trm_stall(100006),
/** The optimizer is terminated due to the return of the user-defined
        call-back function. */
    trm_user_callback(100007),
/** For an integer variable all the bounds are very close to an integer value, but
       not integral. */
    wrn_ana_almost_int_bounds(904),
/** A c coefficient in the objective vector is negligible small. */
    wrn_ana_c_zero(901),
/** Upper and lower bounds on a constraint or variable are close. */
    wrn_ana_close_bounds(903),
/** Some columns in the linear constraint matrix are empty. */
    wrn_ana_empty_cols(902),
/** Some bounds are very large. */
    wrn_ana_large_bounds(900),
/** One or more non-zero entries of Q^o were dropped. */
    wrn_dropped_nz_qobj(201),
/** A barvar name is repeated more than once. */
    wrn_duplicate_barvariable_names(852),
/** A cone name is repeated more than once. */
    wrn_duplicate_cone_names(853),
/** A constraint name is repeated more than once. */
    wrn_duplicate_constraint_names(850),
/** A variable name is repeated more than once. */
    wrn_duplicate_variable_names(851),
/** The eliminator is skipped at least once due to lack of space. */
    wrn_eliminator_space(801),
/** A variable or constraint name is empty. The output file may be invalid. */
    wrn_empty_name(502),
/** PTP or solution file specifies an integer solution,
        but the problem does not contain integer variables. */
    wrn_ignore_integer(250),
/** The linear dependency check(s) is not performed to completion. */
    wrn_incomplete_linear_dependency_check(800),
/** A name is invalid in an MPS file. */
    wrn_invalid_mps_name(504),
/** A invalid objective name is specified. */
    wrn_invalid_mps_obj_name(505),
/** A numerically large value is specified in the A matrix. */
    wrn_large_aij(62),
/** A bound value is large. */
    wrn_large_bound(51),
/** A numerically large value is specified for the c vector. */
    wrn_large_cj(57),
/** An equality constraint is fixed to a large value. */
    wrn_large_con_fx(54),
/** A numerically large value is specified in the F matrix. */
    wrn_large_fij(980),
/** A lower bound value is large. */
    wrn_large_lo_bound(52),
/** An upper bound value is large. */
    wrn_large_up_bound(53),
/** The license expires */
    wrn_license_expire(500),
/** The license of a licensed module expires. */
    wrn_license_feature_expire(509),
/** Problems occurred with the license server while requesting a new license.
        The optimizer continued for a while using borrowed a license token from the pool. */
    wrn_license_server(501),
/** Ignored a variable because it was not used in any of the objectives. */
    wrn_lp_drop_variable(85),
/** Missing or invalid 'QUADOBJ'/'QUADCON' section name. */
    wrn_lp_old_quad_format(80),
/** The final mixed-integer problem with all the integer variables fixed at their
       optimal values is infeasible. */
    wrn_mio_infeasible_final(270),
/** A double parameter value has been modified. */
    wrn_modified_double_parameter(970),
/** A BOUNDS vector is split into several nonadjacent parts. */
    wrn_mps_split_bou_vector(72),
/** A RANGES vector is split into several nonadjacent parts. */
    wrn_mps_split_ran_vector(71),
/** A RHS vector is split into several nonadjacent parts. */
    wrn_mps_split_rhs_vector(70),
/** A name longer than the buffer, may be truncated when printed. */
    wrn_name_max_len(65),
/** No automatic dualizer is available for the specified problem. */
    wrn_no_dualizer(950),
/** No global optimizer is available. */
    wrn_no_global_optimizer(251),
/** The infeasibility report feature is not supported when semidefinite variables are present. */
    wrn_no_infeasibility_report_when_matrix_variables(930),
/** Some (part of a) constraint contains variable(s) of the strict upper triangle of a semidefinite variable. */
    wrn_nz_in_upr_tri(200),
/** The parameter file could not be opened. */
    wrn_open_param_file(50),
/** A parameter is ignored by the CMIO tool. */
    wrn_param_ignored_cmio(516),
/** A double parameter name is not recognized. */
    wrn_param_name_dou(510),
/** An integer parameter name is not recognized. */
    wrn_param_name_int(511),
/** A string parameter name is not recognized. */
    wrn_param_name_str(512),
/** The string parameter cannot be changed to the specified value. */
    wrn_param_str_value(515),
/** The presolve eliminator is skipped at least once due to lack of space. */
    wrn_presolve_outofspace(802),
/** Presolve has perturbed the problem data for numerical stability reasons. */
    wrn_presolve_primal_pertubations(803),
/** Some constraint lines are ignored in a solution file. */
    wrn_sol_file_ignored_con(351),
/** Some variable lines are ignored in a solution file. */
    wrn_sol_file_ignored_var(352),
/** Invalid solution file filter. */
    wrn_sol_filter(300),
/** A variable name longer than the buffer, may be truncated when printed. */
    wrn_spar_max_len(66),
/** A numerically large value is specified in a symmetric matrix. */
    wrn_sym_mat_large(960),
/** The number of basis variables specified in a basis file or
        passed to the API as the xc and/or xx vectors is too
        small. */
    wrn_too_few_basis_vars(400),
/** The number of basis variables specified in a basis file or
        passed to the API as the xc and/or xx vectors is too
        large. */
    wrn_too_many_basis_vars(405),
/** Undefined name occurred in a solution. */
    wrn_undef_sol_file_name(350),
/** A nameless item is renamed. */
    wrn_using_generic_names(503),
/** Some names are changed because they were invalid for the output file format. */
    wrn_write_changed_names(830),
/** The fixed term in the objective could not be saved to the MPS file. */
    wrn_write_discarded_cfix(831),
/** Two constraint names are identical after they were sanitized. */
    wrn_write_lp_duplicate_con_names(857),
/** Two variable names are identical after they were sanitized. */
    wrn_write_lp_duplicate_var_names(855),
/** Some constraint names were invalid for the LP file format. */
    wrn_write_lp_invalid_con_names(856),
/** Some variable names were invalid for the LP file format. */
    wrn_write_lp_invalid_var_names(854),
/** An element in A is numerically zero. */
    wrn_zero_aij(63),
/** One or more zero elements are specified in a sparse column. */
    wrn_zeros_in_sparse_col(710),
/** One or more zero elements are specified in a sparse row. */
    wrn_zeros_in_sparse_row(705);
    /** a map from the element values to their names */
    static private HashMap<Integer,rescode> valuemap = new HashMap<Integer,rescode>(545);
    
    /**
     * This count is written by hand and is not derived from values(), so it must be changed
     * whenever a constant is added or removed. It equals values().length only while the list holds
     * exactly 545 constants.
     */
    static protected int size() { return 545; }
    /**
     * Returns the same number as the public value field.
     */
    public int getValue() { return value; }
    /* package */ rescode(int value) { this.value = value; }
    /**
     * Reverse lookup from a solver code to its constant, for example 1235 gives err_index and 0
     * gives ok. A code with no constant, such as -1, yields null because HashMap.get returns null
     * for a missing key, so callers must check for null before switching on the result.
     */
    public static rescode fromValue(int value) { return valuemap.get(value); }
    /**
     * Fixed at construction, so the code attached to a constant never changes and the valuemap key
     * stays valid.
     */
    public final int value;
    
    static {
		// The map is filled here and not in the constructor because enum constants are built
		// before the class's other static fields are initialised, so valuemap would still be null
		// inside the constructor. valuemap is declared above this block, so it exists by the time
		// the loop runs. If two constants shared a code, the one declared later would silently
		// replace the earlier one in the map.
		for (rescode code: rescode.values())
			valuemap.put(code.value, code);
    }
}
