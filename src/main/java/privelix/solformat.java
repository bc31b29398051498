package privelix;

import java.util.HashMap;

/**
 * Declaration order is not code order: b is declared first with ordinal 0 but has code 1, and
 * extension has ordinal 1 but code 0. Using ordinal() in place of value would therefore swap these
 * two formats.
 */
public enum solformat {
/** Binary format. */
    b(1),
/** The format is determined from the file extension. */
    extension(0),
/** JSON task format. */
    json_task(3),
/** The file is a binary Task file. */
    task(2);
    /** a map from the element values to their names */
    static private HashMap<Integer,solformat> valuemap = new HashMap<Integer,solformat>(4);
    
    /**
     * Written by hand and must match the number of constants, currently 4.
     */
    static protected int size() { return 4; }
    public int getValue() { return value; }
    /* package */ solformat(int value) { this.value = value; }
    /**
     * Codes 0 to 3 each map to one constant, and anything else returns null.
     */
    public static solformat fromValue(int value) { return valuemap.get(value); }
    public final int value;
    
    static {
		// Filled after the constants are built, because valuemap is not yet initialised while the
		// constructor runs.
		for (solformat code: solformat.values())
			valuemap.put(code.value, code);
    }
}
