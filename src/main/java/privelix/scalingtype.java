package privelix;

import java.util.HashMap;

/**
 * Codes are passed to and from the native solver through value. Here ordinal happens to equal the
 * code (free is 0, none is 1), but conversions should still go through value.
 */
public enum scalingtype {
/** The problem is scaled in order to improve the numerical stability. */
    free(0),
/** The problem is not scaled. This may improve performance if the problem is well scaled. */
    none(1);
    /** a map from the element values to their names */
    static private HashMap<Integer,scalingtype> valuemap = new HashMap<Integer,scalingtype>(2);
    
    /**
     * Written by hand and must match the number of constants, currently 2.
     */
    static protected int size() { return 2; }
    public int getValue() { return value; }
    /* package */ scalingtype(int value) { this.value = value; }
    /**
     * Returns null for any code other than 0 or 1.
     */
    public static scalingtype fromValue(int value) { return valuemap.get(value); }
    public final int value;
    
    static {
		// Filled after all constants exist, because the map is not yet initialised while the
		// constructor runs.
		for (scalingtype code: scalingtype.values())
			valuemap.put(code.value, code);
    }
}
