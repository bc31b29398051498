package privelix;

import java.util.HashMap;

/**
 * Controls the order in which the nodes in the Branch & Bound tree are processed.
 */
public enum mionodeseltype {
    /**
     * The optimizer chooses the node with the best bound.
     */
    best(2),
    /**
     * The node that was created last is processed next.
     */
    first(1),
    /**
     * The optimizer decides.
     */
    free(0),
    /**
     * The optimizer chooses the node based on pseudo costs.
     */
    pseudo(3)
    ;

    /**
     * Declared before the static block so that it exists when the block fills it.
     */
    private static HashMap<Integer,mionodeseltype> valuemap = new HashMap<Integer,mionodeseltype>(mionodeseltype.values().length);
    /**
     * The code differs from ordinal(); for example, best has code 2 but is declared first.
     */
    public final int value;

    /**
     * Fixed at 4, matching the codes 0 to 3.
     */
    protected static int size() {
        return 4;
    }

    public int getValue() { return value; }
    mionodeseltype(int value) { this.value = value; }
    static {
        // Fills the reverse lookup from code to constant.
        for (mionodeseltype e : mionodeseltype.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null for any code outside 0 to 3.
     */
    static public mionodeseltype fromValue(int value) { return valuemap.get(value); }
}
