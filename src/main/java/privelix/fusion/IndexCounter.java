package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * Index counter holding state of a tensor iteration.
 */
public class IndexCounter {
    private long start;
    private int[] dims;

    private long[] strides;
    /**
     * st[j] is the flat position at which the run of level j began. st[0] is the current position.
     */
    private long[] st;
    private int[] ii;
    private int n;

    /**
     * Create a new instance with
     * @param dims Dimensions for the index counter object.
     */
    public IndexCounter(int[] dims) {
        n = dims.length;
        ii = new int[n];
        st = new long[n];
        start = 0;

        strides = Set.strides(dims);
        // This constructor copies dims. The other constructors keep references to the caller's
        // arrays.
        this.dims = Tools.arraycopy(dims);
    }

    /**
     * Creates a new instance where the range of each index does not need to equal the size of the corresponding dimension.
     * @param start      First index
     * @param shape      Dimension sizes.
     * @param lastdims   Range of individual indices. 
     */
    public IndexCounter(long start, int[] lastdims, int[] shape) { 
        n = lastdims.length;
        ii = new int[n];
        st = new long[n];
        for (int i = 0, numi = n; i < numi; ++i) st[i] = start;
        strides = Set.strides(shape);
        this.dims = lastdims;
        this.start = start;
    }

    /**
     * Creates a new instance where both the range of each index and strides does not need to be determined by the sizes of dimensions.
     * 
     * @param start     First index.
     * @param dims      Range of individual indices.
     * @param strides   New strides.
     */
    public IndexCounter(long start, int[] dims, long[] strides) {   
        n = dims.length;
        ii = new int[n];
        st = new long[n];
        for (int i = 0, numi = n; i < numi; ++i) st[i] = start;
        this.strides = strides;
        this.dims = dims;
        this.start = start;
    }

    /**
     * Checks if the counter has reached the end of iteration.
     */
    public boolean atEnd() {
        // With n == 0 this indexes -1 and throws.
        return ii[n - 1] >= dims[0];
    }

    /**
     * Returns the current index value.
     */
    public int[] getIndex() {
        // This returns the internal array, which changes on every inc().
        return ii;
    }

    /**
     * Returns the current flat index and then increases the counter.
     * @return The current flat index.
     */
    public long next() {
        long t = get();
        inc();
        return t;
    }

    /**
     * Gets the flat position of the current index.
     * @return The current flat index.
     */
    public long get() {
        return st[0];
    }

    /**
     * Increase the counter.
     */
    public void inc() {
        ++ii[0];
        st[0] += strides[n - 1];

        int i = 0;
        // On overflow of a level, that level resets, the next level advances by its stride, and
        // the lower levels restart from there. For example, with dims {2,3} and strides {3,1}, the
        // third inc makes ii={0,1} and st[0]=3.
        while (i < n - 1 && ii[i] == dims[n - i - 1])
            for (; i < n - 1 && ii[i] == dims[n - i - 1]; ++i) {
                ii[i] = 0;
                ++ii[i + 1];
                st[i + 1] += strides[n - i - 2];
            }

        for (int j = 0, numj = i; j < numj; ++j)
            st[j] = st[i];
    }

    public void reset() {
        // The positions go back to start and ii goes back to zero.
        ii = new int[n];
        st = new long[n];
        for (int i = 0, numi = n; i < numi; ++i)
            st[i] = start;
    }
}
