package privelix;

import java.util.HashMap;

/**
 * The problem types supported by PRIVELIX.
 */
public enum problemtype {
    /**
     * The problem is a conic optimization problem.
     */
    conic(3),
    /**
     * The problem is a linear optimization problem.
     */
    lo(0),
    /**
     * The problem mixes several constraint types.
     */
    mixed(4),
    /**
     * The problem is a quadratically constrained convex optimization problem.
     */
    qcqo(2),
    /**
     * The problem is a quadratic convex optimization problem.
     */
    qo(1)
    ;

    /**
     * Declared before the static block so that it exists when the block fills it.
     */
    private static HashMap<Integer,problemtype> valuemap = new HashMap<Integer,problemtype>(problemtype.values().length);
    /**
     * The code differs from ordinal(); for example, lo is 0 but is declared second.
     */
    public final int value;

    /**
     * Fixed at 5, matching the codes 0 to 4.
     */
    protected static int size() {
        return 5;
    }

    public int getValue() { return value; }
    problemtype(int value) { this.value = value; }
    static {
        // Fills the reverse lookup from code to constant.
        for (problemtype e : problemtype.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null for any code outside 0 to 4.
     */
    static public problemtype fromValue(int value) { return valuemap.get(value); }
}
