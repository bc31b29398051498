package privelix;

import java.util.HashMap;

/**
 * A single constant, basis, with code 0. Conversions must still use value.
 */
public enum sensitivitytype {
/** Basis sensitivity analysis is performed. */
    basis(0);
    /** a map from the element values to their names */
    static private HashMap<Integer,sensitivitytype> valuemap = new HashMap<Integer,sensitivitytype>(1);
    
    /**
     * Written by hand and must match the number of constants, currently 1.
     */
    static protected int size() { return 1; }
    public int getValue() { return value; }
    /* package */ sensitivitytype(int value) { this.value = value; }
    /**
     * Only code 0 maps to a constant, and any other code returns null.
     */
    public static sensitivitytype fromValue(int value) { return valuemap.get(value); }
    public final int value;
    
    static {
		// Filled after the constants are built, because valuemap is still null while the
		// constructor runs.
		for (sensitivitytype code: sensitivitytype.values())
			valuemap.put(code.value, code);
    }
}
