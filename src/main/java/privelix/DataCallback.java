package privelix;

/** Called during a solve with the information items; a non-zero answer asks the solver to stop. */
public abstract class DataCallback {
    /**
     * The three arrays carry the information items by element type; return 0 to continue.
     */
    public abstract int callback(callbackcode caller, double[] douinf, int[] intinf, long[] lintinf);
}
