package privelix;

import java.util.HashMap;

/**
 * Controls the branch variable selection strategy used by the mixed integer optimizer.
 */
public enum miovarseltype {
    /**
     * The optimizer decides.
     */
    free(0),
    /**
     * The optimizer branches on a pseudocost estimate.
     */
    pseudocost(1),
    /**
     * The optimizer branches based on strong branching.
     */
    strong(2)
    ;

    /**
     * Declared before the static block so that it exists when the block fills it.
     */
    private static HashMap<Integer,miovarseltype> valuemap = new HashMap<Integer,miovarseltype>(miovarseltype.values().length);
    /**
     * Here the codes 0 to 2 happen to match declaration order, but callers should still use this
     * field.
     */
    public final int value;

    /**
     * Fixed at 3, matching the codes 0 to 2.
     */
    protected static int size() {
        return 3;
    }

    public int getValue() { return value; }
    miovarseltype(int value) { this.value = value; }
    static {
        // Fills the reverse lookup from code to constant.
        for (miovarseltype e : miovarseltype.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null for any code outside 0 to 2.
     */
    static public miovarseltype fromValue(int value) { return valuemap.get(value); }
}
