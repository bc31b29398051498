package privelix;

import java.util.HashMap;

/**
 * Controls data permutation method before optimization by mixed integer optimizer.
 */
public enum miodatapermmethod {
    /**
     * Cyclic shift of all constraints indices and variable indices.
     */
    cyclic_shift(1),
    /**
     * Data remain unchanged.
     */
    none(0),
    /**
     * Random permutation of all constraints indices and variable indices.
     */
    random(2)
    ;

    /**
     * Declared before the static block so that it exists when the block fills it.
     */
    private static HashMap<Integer,miodatapermmethod> valuemap = new HashMap<Integer,miodatapermmethod>(miodatapermmethod.values().length);
    /**
     * The code does not follow declaration order: none is 0 but is declared second. Use this
     * field, not ordinal().
     */
    public final int value;

    /**
     * Fixed at 3, matching the codes 0 to 2.
     */
    protected static int size() {
        return 3;
    }

    public int getValue() { return value; }
    miodatapermmethod(int value) { this.value = value; }
    static {
        // Fills the reverse lookup, so lookup works regardless of declaration order.
        for (miodatapermmethod e : miodatapermmethod.values()) {
            valuemap.put(e.value, e);
        }
    }

    /**
     * Returns null for any code other than 0, 1 or 2.
     */
    static public miodatapermmethod fromValue(int value) { return valuemap.get(value); }
}
