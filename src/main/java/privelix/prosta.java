package privelix;

import java.util.HashMap;

/**
 * Problem status keys.
 */
public enum prosta {
    /**
     * Problem is dual feasible.
     */
    dual_feas(3),
    /**
     * The problem is dual infeasible.
     */
    dual_infeas(5),
    /**
     * The problem status is ill-posed. For example, it may be primal and/or dual feasible but to achieve optimality the interior of a cone must be crossed.
     */
    ill_posed(7),
    /**
     * The problem is primal and dual feasible.
     */
    prim_and_dual_feas(1),
    /**
     * The problem is primal and dual infeasible.
     */
    prim_and_dual_infeas(6),
    /**
     * Problem is primal feasible.
     */
    prim_feas(2),
    /**
     * The problem is primal infeasible.
     */
    prim_infeas(4),
    /**
     * Used for indicating that a problem is either primal infeasible or unbounded.
     */
    prim_infeas_or_unbounded(8),
    /**
     * Unknown problem status.
     */
    unknown(0)
    ;

    /**
     * Declared before the static block so that it exists when the block fills it.
     */
    private static HashMap<Integer,prosta> valuemap = new HashMap<Integer,prosta>(prosta.values().length);
    /**
     * The code differs from ordinal(); for example, unknown is 0 but is declared last.
     */
    public final int value;

    /**
     * Fixed at 9, matching the codes 0 to 8.
     */
    protected static int size() {
        return 9;
    }

    public int getValue() { return value; }
    prosta(int value) { this.value = value; }
    static {
        // Fills the reverse lookup from code to constant.
        for (prosta e : prosta.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null for an unmapped code. This null is distinct from unknown, which has code 0.
     */
    static public prosta fromValue(int value) { return valuemap.get(value); }
}
