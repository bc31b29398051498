package privelix;

import java.util.HashMap;

/**
 * Long integer information items.
 */
public enum liinfitem {
    /**
     * Number of columns in the scalarized constraint matrix.
     */
    ana_pro_scalarized_constraint_matrix_num_columns(0),
    /**
     * Number of non-zero entries in the scalarized constraint matrix.
     */
    ana_pro_scalarized_constraint_matrix_num_nz(1),
    /**
     * Number of rows in the scalarized constraint matrix.
     */
    ana_pro_scalarized_constraint_matrix_num_rows(2),
    /**
     * Number of dual degenerate clean iterations performed in the simplex clean phase.
     */
    bi_clean_dual_deg_iter(3),
    /**
     * Number of dual clean iterations performed in the simplex clean phase.
     */
    bi_clean_dual_iter(4),
    /**
     * Number of primal degenerate clean iterations performed in the simplex clean phase.
     */
    bi_clean_primal_deg_iter(5),
    /**
     * Number of primal clean iterations performed in the simplex clean phase.
     */
    bi_clean_primal_iter(6),
    /**
     * Number of dual simplex iterations performed during basis identification.
     */
    bi_dual_iter(7),
    /**
     * Number of primal simplex iterations performed during basis identification.
     */
    bi_primal_iter(8),
    /**
     * Number of non-zeros in factorization.
     */
    intpnt_factor_num_nz(9),
    /**
     * Number of non-zeros in A.
     */
    mio_anz(10),
    /**
     * Number of interior-point iterations performed by the mixed integer optimizer.
     */
    mio_intpnt_iter(11),
    /**
     * Number of dual ill-posed certificates encountered by the mixed integer optimizer.
     */
    mio_num_dual_illposed_cer(12),
    /**
     * Number of primal ill-posed certificates encountered by the mixed integer optimizer.
     */
    mio_num_prim_illposed_cer(13),
    /**
     * Number of non-zeros in A in presolved problem.
     */
    mio_presolved_anz(14),
    /**
     * Number of simplex iterations performed by the mixed integer optimizer.
     */
    mio_simplex_iter(15),
    /**
     * Number of affine conic constraints after reading the problem.
     */
    rd_numacc(16),
    /**
     * Number of nonzeros in the A matrix after reading the problem.
     */
    rd_numanz(17),
    /**
     * Number of disjunctive constraints after reading the problem.
     */
    rd_numdjc(18),
    /**
     * Number of non-zeros in all quadratic terms.
     */
    rd_numqnz(19),
    /**
     * Number of simplex iterations performed during optimization.
     */
    simplex_iter(20)
    ;

    /**
     * Declared before the static block so that it exists when the block fills it.
     */
    private static HashMap<Integer,liinfitem> valuemap = new HashMap<Integer,liinfitem>(liinfitem.values().length);
    /**
     * The numeric code, 0 to 20. These items are looked up by int code, even though their values
     * are long integers.
     */
    public final int value;

    /**
     * Fixed at 21, one more than the largest code (20). It must be updated by hand.
     */
    protected static int size() {
        return 21;
    }

    /**
     * Returns the code accepted by fromValue.
     */
    public int getValue() { return value; }
    liinfitem(int value) { this.value = value; }
    static {
        // Fills the reverse lookup after all constants have been constructed.
        for (liinfitem e : liinfitem.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null when no item has the given code.
     */
    static public liinfitem fromValue(int value) { return valuemap.get(value); }
}
