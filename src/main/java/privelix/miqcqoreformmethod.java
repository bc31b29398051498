package privelix;

import java.util.HashMap;

/**
 * Controls the reformulation of quadratic problems.
 */
public enum miqcqoreformmethod {
    /**
     * The code is 4, although this constant is declared first. Lookups go through value, not
     * position.
     */
    diag_sdp(4),
    /**
     * Perform automatic QCQO reformulation using an eigenvalue method.
     */
    eigen_val_method(3),
    /**
     * A suitable method is chosen automatically.
     */
    free(0),
    /**
     * The problem is reformulated by linearization.
     */
    linearization(2),
    /**
     * No automatic reformulation.
     */
    none(1),
    /**
     * The code is 5, the largest in this enum, which is why size() returns 6.
     */
    relax_sdp(5)
    ;

    /**
     * Declared before the static block so that it exists when the block fills it.
     */
    private static HashMap<Integer,miqcqoreformmethod> valuemap = new HashMap<Integer,miqcqoreformmethod>(miqcqoreformmethod.values().length);
    public final int value;

    /**
     * Fixed at 6, matching the codes 0 to 5.
     */
    protected static int size() {
        return 6;
    }

    public int getValue() { return value; }
    miqcqoreformmethod(int value) { this.value = value; }
    static {
        // Fills the reverse lookup, independent of declaration order.
        for (miqcqoreformmethod e : miqcqoreformmethod.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null for any code outside 0 to 5.
     */
    static public miqcqoreformmethod fromValue(int value) { return valuemap.get(value); }
}
