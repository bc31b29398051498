package privelix;

import java.util.HashMap;

/**
 * Controls the solution purification employed by the optimizer.
 */
public enum purify {
    /**
     * The optimizer chooses the purification strategy.
     */
    auto(4),
    /**
     * Dual purification is performed.
     */
    dual(2),
    /**
     * No solution purification is performed.
     */
    none(0),
    /**
     * Primal purification is performed.
     */
    primal(1),
    /**
     * Both primal and dual purification are performed.
     */
    primal_dual(3)
    ;

    /**
     * Declared before the static block so that it exists when the block fills it.
     */
    private static HashMap<Integer,purify> valuemap = new HashMap<Integer,purify>(purify.values().length);
    /**
     * The code differs from ordinal(); for example, auto is 4 but is declared first.
     */
    public final int value;

    /**
     * Fixed at 5, matching the codes 0 to 4.
     */
    protected static int size() {
        return 5;
    }

    public int getValue() { return value; }
    purify(int value) { this.value = value; }
    static {
        // Fills the reverse lookup from code to constant.
        for (purify e : purify.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null for any code outside 0 to 4.
     */
    static public purify fromValue(int value) { return valuemap.get(value); }
}
