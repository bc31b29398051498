/*
 * Represents a block of solver constraints as a shape plus an array of native constraint indices
 * held by an owning Model, and offers queries and edits over that block. Solution values and duals
 * are fetched by handing the index array to the Model. The update methods first check that an
 * expression's shape is the constraint shape, possibly followed by trailing 1s, before passing the
 * indices on. Indexing, slicing and the static stacking helpers rearrange native indices in
 * row-major order into a new index array and shape, and wrap them in a SliceConstraint bound to
 * the same Model. Stacking rejects arguments whose non-null models are different objects.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

public abstract class Constraint {
    private Model model;
    private int[] shape;
    /**
     * Native constraint indices in row-major order of shape, so position p is the element whose
     * coordinates have linear offset p; dual() and level() size their result by this array's
     * length.
     */
    private int[] con_nativeidxs;

    /**
     * Rebinds to another model, but the shape and index arrays are the same array objects as in c,
     * not copies, so neither should be changed in place.
     */
    public Constraint(Constraint c, Model bptr) {
        model = bptr;
        shape = c.shape;
        con_nativeidxs = c.con_nativeidxs;
    }

    public Constraint(Model bptr, int[] _shape, int[] nativeidxs) {
        model = bptr;
        shape = _shape;
        con_nativeidxs = nativeidxs;
    }


    public String toString() {
        throw new UnimplementedError("Constraint.toString");
    }

    protected void toStringArray(long[] idx, long pos, String[] str) {}

    /**
     * Writes one dual per native index into values starting at indexoffset; the flag is passed
     * unchanged to Model.getConstraintDuals.
     */
    protected void dual_lu (int indexoffset, double[] values, boolean up) throws SolutionError {
        model.getConstraintDuals(up, con_nativeidxs, values, indexoffset);
    }

    private void values(boolean up, int indexoffset, double[] values) throws SolutionError {
        model.getConstraintValues(up, con_nativeidxs, values, indexoffset);
    }


    /**
     * Allocates one slot per native index and fills it from Model.getConstraintValues with the
     * flag false; level() is identical except that it passes true.
     */
    public double [] dual() throws SolutionError {
        double [] res = new double [con_nativeidxs.length];
        values(false,0,res);
        return res;
    }

    public double [] level() throws SolutionError {
        double [] res = new double [con_nativeidxs.length];
        values(true,0,res);
        return res;
    }

    /**
     * The base implementation always throws DeletionError, so slices and stacks built from a
     * constraint cannot be removed through it.
     */
    public void remove() { throw new DeletionError("Only original constraints can be removed"); }

    public void update (double[] data) {
        // Wraps the constant data as an expression reshaped to this constraint's shape, and routes
        // it through the three-argument update with an empty NilVariable and lowtriangular set to
        // true.
        update(Expr.reshape(Expr.constTerm(data), getShape()), new NilVariable(), true);
    }

    public void update ( Expression expr ) {
        int[] mydims    = shape;
        int[] exprdims  = expr.getShape();
        
        // The expression's shape must be a prefix of the constraint shape, and any extra trailing
        // constraint dimensions must be 1; e.g. a constraint of shape [3,1] accepts [3] or [3,1]
        // but rejects [1,3].
        if ( mydims.length < exprdims.length )
            throw new DimensionError("Expression shape does not match constraint");

        for (int i = 0, end_i = exprdims.length; i < end_i; ++i)
            if ( exprdims[i] != mydims[i] )
                throw new DimensionError("Expression shape does not match constraint");
        for (int i = exprdims.length, end_i = mydims.length; i < end_i; ++i)
            if ( mydims[i] != 1 )
                throw new DimensionError("Expression shape does not match constraint");

        model.update(con_nativeidxs,expr);
    }

    public void update ( Expression expr, Variable x , boolean lowtriangular)  {
        int n = getND();

        int[] mydims    = shape;
        int[] exprdims  = expr.getShape();

        if ( n < exprdims.length )
            throw new DimensionError("Expression shape does not match constraint");

        for (int i = 0, end_i = exprdims.length; i < end_i; ++i)
            if ( exprdims[i] != mydims[i] )
                throw new DimensionError("Expression shape does not match constraint");
        for (int i = exprdims.length, end_i = mydims.length; i < end_i; ++i)
            if ( mydims[i] != 1 )
                throw new DimensionError("Expression shape does not match constraint");

        // Collects the native indices of the variable's instantiated entries into ind; when fewer
        // entries are instantiated than the variable's size, the sparse form of inst is used and
        // the positions it returns are discarded.
        int    nvar = x.numInst();
        long[] ind  = new long[nvar];

        if ( nvar < x.getSize() ) {
            x.inst(0,new long[nvar],0,ind);
        }
        else {
            x.inst(0,ind);
        }

        {
            // Any negative native index is rejected as a semidefinite term, which this update does
            // not handle.
            for (int i = 0, end_i = nvar; i < end_i; ++i)
                if ( ind[i] < 0 )
                    throw new UpdateError("Semidefinite terms cannot be updated");
            // Strictly increasing indices are already sorted and distinct, so they become the
            // remapping directly; an empty or one-element list also counts as increasing, so the
            // else branch only runs with at least two entries.
            boolean increasing = true;
            for (int i = 0, end_i = nvar-1; i < end_i; ++i)
                increasing = increasing && (ind[i] < ind[i+1]);

            int[] remapping;

            if ( increasing ) {
                if ( ! lowtriangular ) {
                    int pos = 0;

                    int[] sortedInd = new int[nvar];
                    {
                        for (int i = 0; i < nvar; ++i) {
                            sortedInd[pos++] = (int)ind[i];
                        }
                    }
                    remapping = sortedInd;
                }
                else {
                    // With lowtriangular set, the remapping gets an extra leading 0 before the
                    // variable indices, so its length is nvar + 1.
                    int[] sortedInd = new int[nvar + 1];
                    sortedInd[0] = 0;
                    {
                        for (int i = 0; i < nvar; ++i) {
                            sortedInd[1 + i] = (int)ind[i];
                        }
                    }
                    remapping = sortedInd;
                }
            }
            else {
                // ind2 starts as the identity permutation 0..nvar-1 and is passed to argQsort with
                // ind as keys; the code after it reads ind through ind2 as an ascending sequence,
                // so duplicates sit next to each other.
                long[] ind2 = new long[0 < nvar ? nvar - 0 : 0];
                int ind2Pos = 0;

                for (int i = 0; i < nvar; ++i) {
                    ind2[ind2Pos++] = i;
                }
                CommonTools.argQsort(ind2, ind, null, 0, (int)nvar);

                // count distinct indices in sorted order
                int numuniq = 1;
                {
                    // The first sorted entry always starts a run, and each later entry strictly
                    // greater than its predecessor adds one; e.g. indices [7,3,7] read as 3,7,7
                    // give 2 distinct values, plus 1 for the leading 0 when lowtriangular.
                    for (int i = 1; i < nvar; ++i) numuniq += (ind[(int)ind2[i-1+0]] < ind[(int)ind2[i+0]] ? 1 : 0);
                    if(lowtriangular) ++numuniq;

                }
                int pos = 0;
                int[] uniqueInd = new int[numuniq];

                if ( lowtriangular )
                    uniqueInd[pos++] = 0;

                uniqueInd[pos++] = (int)ind[(int)ind2[0]];


                {
                    // Fills uniqueInd in ascending order with one copy of each value; [7,3,7] with
                    // lowtriangular false gives [3,7], and with it true gives [0,3,7].
                    for (int k = 1; k < nvar; ++k)
                        if ( ind[(int)ind2[k-1]] < ind[(int)ind2[k]] ) uniqueInd[pos++] = (int)ind[(int)ind2[k]];
                }remapping = uniqueInd;
            }
            // The model receives the constraint indices, the expression and the variable index
            // remapping built above.
            model.update(con_nativeidxs,expr,remapping);
        }
    }

    /**
     * Same as the three-argument form, without the leading 0 in the remapping.
     */
    public void update ( Expression expr, Variable x ) {
        update(expr,x,false);
    }

    public Model get_model() { return model; }

    public int get_nd() { return shape.length; }

    /**
     * Product of the shape dimensions accumulated in a long, while getSize computes the same
     * product in an int; a scalar with shape [] gives 1.
     */
    public long size() { long r = 1; for (int i = 0, end_i = shape.length; i < end_i; ++i) r *= shape[i]; return r; }

    public static Constraint stack(Constraint[] exprarray, int d)  {
        return dstack(exprarray,d);
    }

    public static Constraint stack (Constraint expr0, Constraint expr1, Constraint expr2, int dim)   {
        return dstack(new Constraint[] { expr0,expr1,expr2 },dim);
    }

    public static Constraint stack (Constraint expr0, Constraint expr1, int dim)  {
        return dstack(new Constraint[] { expr0,expr1 },dim);
    }

    /**
     * hstack stacks along dimension 1 and vstack along dimension 0, both through dstack.
     */
    public static Constraint hstack ( Constraint[] exprarray ) {
        return dstack(exprarray,1);
    }

    public static Constraint vstack ( Constraint[] e ) {
        return dstack(e,0);
    }

    public static Constraint hstack ( Constraint e0, Constraint e1, Constraint e2 )  {
        return dstack(new Constraint[] { e0,e1,e2 }, 1);
    }

    public static Constraint vstack ( Constraint e0, Constraint e1, Constraint e2) {
        return dstack(new Constraint[] { e0,e1,e2 }, 0);
    }

    public static Constraint hstack ( Constraint e0, Constraint e1 ) {
        return dstack(new Constraint[] { e0,e1 }, 1 );
    }

    public static Constraint vstack ( Constraint e0 , Constraint e1 )  {
        return dstack(new Constraint[] { e0,e1 }, 0);
    }

    /**
     * Concatenates the arguments along dimension dim. Every other dimension must agree once each
     * shape is padded with trailing 1s to the common rank. The result is a SliceConstraint whose
     * native indices are laid out in row-major order of the stacked shape.
     */
    protected static Constraint dstack(Constraint[] coargs, int dim)  {
        Model M = null;

        {
            // The model comes from the first argument; a later argument whose model is non-null
            // and a different object raises ModelError, with '?' shown for an empty model name.
            for (int i = 0; i < coargs.length; ++i) {
                if ( M == null)  M = coargs[i].getModel();
                else if ( coargs[i].model != null && (! (coargs[i].model == M))) {
                    privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer();
                    sb.a("Constraints belong to different models: '");
                    sb.a(M.getName().length() > 0 ? M.getName() : "?");
                    sb.a("' and '");
                    sb.a(coargs[i].getModel().getName().length() > 0 ? coargs[i].getModel().getName() : "?");
                    sb.a("'");

                    throw new ModelError(sb.toString());
                }
            }
        }
        int[][] dims;

        // No arguments give an empty constraint of shape [0] with no model; a single argument is
        // returned unchanged without checking dim.
        if ( coargs.length == 0 )
            return new SliceConstraint((Model)null,new int[] { 0 }, new int[] { });
        else if ( coargs.length == 1 )
            return coargs[0];
        else {
            int nmax = 1;
            int nargs = coargs.length;

            {
                // nmax is the largest rank among the arguments, at least 1; stacking on a dim
                // equal to that rank adds a new trailing axis, e.g. two shape-[3] constraints
                // stacked on dim 1 become rank 2.
                for (int i = 0; i < nargs; ++i) nmax = coargs[i].getND() > nmax ? coargs[i].getND() : nmax;
            }
            if ( dim == nmax ) ++nmax;

            // Each argument's shape is copied into a row of dims and padded with 1s at the end, so
            // a shape-[3] argument becomes [3,1] when nmax is 2.
            dims = new int[nargs][nmax];

            {
                for (int i = 0; i < nargs; ++i) {
                    {
                        for (int j = 0; j < nmax; ++j) {
                            dims[i][j] = 1;
                        }
                    }
                }
            }

            int[] sizes = new int[coargs.length];
            {
                for (int i = 0; i < coargs.length; ++i) {
                    sizes[i] = coargs[i].getSize();
                }
            }
            // msize is the total number of native indices over all arguments, which is the length
            // of the result's index array.
            int msize = 0;

            {
                for (int i = 0; i < nargs; ++i) msize += sizes[i];
            }
            {
                for (int i = 0; i < nargs; ++i) {
                    int[] csh = coargs[i].getShape();

                    {
                        for (int j = 0; j < csh.length; ++j)
                            dims[i][j] = csh[j];
                    }
                }
            }

            if ( dim < 0 || dim > nmax )
                throw new DimensionError("Invalid stacking dimension");

            int[] con_nativeidxs;
            int[] newStackedDims;
            {
                // Every dimension except dim must equal the first argument's; e.g. shapes [2,3]
                // and [2,1] can be stacked on dim 1 but not on dim 0.
                for (int j = 0; j < dim; ++j) {
                    {
                        for (int i = 1; i < nargs; ++i)
                            if ( dims[0][j] != dims[i][j] )
                                throw new DimensionError("Constraint dimensions do not match");
                    }
                }
            }
            {
                for (int j = dim + 1; j < nmax; ++j) {
                    {
                        for (int i = 1; i < nargs; ++i)
                            if ( dims[0][j] != dims[i][j] )
                                throw new DimensionError("Constraint dimensions do not match");
                    }
                }
            }
            // The result shape starts as a copy of the first argument's padded shape, and its dim
            // entry is then summed over all arguments, giving [2,4] for the [2,3] and [2,1]
            // example.
            con_nativeidxs = new int[msize];       {
                int pos = 0;

                int[] firstDims = new int[nmax];
                {
                    for (int i = 0; i < nmax; ++i) {
                        firstDims[pos++] = dims[0][i];
                    }
                }
                newStackedDims = firstDims;
            }

            {
                for (int k = 1; k < nargs; ++k)
                    newStackedDims[dim] += dims[k][dim];
            }

            {
                long[] offsets = new long[coargs.length + 1];
                offsets[0] = 0;
                {
                    for (int i = 0; i < coargs.length; ++i) {
                        offsets[1 + i] = offsets[i] + dims[i][dim];
                    }
                }        }

            // In row-major order the first axis is outermost, so stacking on dimension 0 is plain
            // concatenation of the index arrays in argument order.
            if ( dim == 0 ) {
                int p = 0;

                {
                    for (int i = 0; i < nargs; ++i) {
                        int len = coargs[i].con_nativeidxs.length;

                        Tools.arraycopy(coargs[i].con_nativeidxs,0,con_nativeidxs,p,len);
                        p += len;
                    }
                }
            }
            else {
                int[][] nativeidx = new int[nargs][];

                {
                    for (int i = 0; i < nargs; ++i) {
                        nativeidx[i] = coargs[i].con_nativeidxs;
                    }
                }
                if ( dim < nmax ) {
                    // outerloop counts positions in the dimensions before dim, and innerloop
                    // counts elements in each slab after it; for outer position i, argument j
                    // contributes the contiguous block of dims[j][dim] * innerloop indices
                    // starting at i * innerloop * dims[j][dim].
                    int outerloop = 1;

                    {
                        for (int i = 0; i < dim; ++i) outerloop *= newStackedDims[i];
                    }
                    int innerloop = 1;

                    {
                        for (int i = dim + 1; i < nmax; ++i) innerloop *= newStackedDims[i];
                    }
                    int k = 0;

                    // for each outer position, append the block of each argument along the stacking dimension
                    {
                        for (int i = 0; i < outerloop; ++i) {
                            {
                                for (int j = 0; j < nargs; ++j) {
                                    int skip = 0;

                                    {
                                        for (int jj = 0; jj < dims[j][dim]; ++jj) {
                                            {
                                                for (int l = 0; l < innerloop; ++l) {
                                                    // With [2,3] and [2,1] stacked on dim 1, outerloop
                                                    // is 2 and innerloop is 1, so the result reads
                                                    // a0[0..2], a1[0], a0[3..5], a1[1]; skip counts up
                                                    // through the current block.
                                                    con_nativeidxs[k++] = coargs[j].con_nativeidxs[i * innerloop * dims[j][dim] + skip++];
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    int outerloop = 1;

                    {
                        for (int i = 0; i < nmax; ++i) outerloop *= newStackedDims[i];
                    }
                    int k = 0;

                    {
                        for (int i = 0; i < outerloop; ++i) {
                            {
                                for (int j = 0; j < nargs; ++j) {
                                    con_nativeidxs[k++] = nativeidx[j][i];
                                }
                            }
                        }
                    }
                }
            }
            return new SliceConstraint(M,newStackedDims,con_nativeidxs);
        }
    }
    
    /**
     * Returns the single element at coordinates x as a shape-[] constraint; each coordinate must
     * lie in 0..shape[i]-1.
     */
    public Constraint index (final int[] x) {
        if ( x.length != shape.length )
            throw new DimensionError("variable shape and slice do not match");
        {
            for (int i = 0; i < shape.length; ++i)
                if ( x[i] < 0 || x[i] >= shape[i] )
                    throw new IndexError("index is out of bounds");
        }
        int n = shape.length;
        long[] stride = new long[n];

        // Row-major strides: each stride is the product of all later dimensions, e.g. shape [2,3]
        // gives strides [3,1], so x = [1,2] maps to position 1*3 + 2*1 = 5.
        stride[n - 1] = 1;

        {
            for (int k = 1; k < n; ++k)
                stride[n - k - 1] = stride[n - k] * shape[n - k];
        }
        int appCoord = 0;

        {
            for (int j = 0; j < n; ++j)
                appCoord += (int)(stride[j] * x[j]);
        }
        return new SliceConstraint(this.model,new int[] {   }, new int[] {  con_nativeidxs[appCoord]  });
    }
    
    public Constraint index (int i) {
        // A scalar constraint indexed at 0 is itself; otherwise the constraint must be
        // one-dimensional and i must lie within range.
        if ( shape.length == 0 && i == 0 )
            return this;
        else {
            if ( shape.length != 1 )
                throw new DimensionError("Variable shape and slice do not match");
            if ( i < 0 || i >= shape[0] )
                throw new IndexError("Index is out of bounds");

            return new SliceConstraint(model,new int[] { }, new int[] { con_nativeidxs[i] });
        }
    }
    
    /**
     * Returns the box first[i] <= coordinate < last[i] in every dimension as a new constraint of
     * shape last - first; first equal to last in any dimension yields an empty constraint.
     */
    public Constraint slice (int[] first, final int[] last) {
        if ( first.length != last.length )
            throw new SliceError("invalid slice");
        else if ( first.length != shape.length )
            throw new DimensionError("variable shape and slice do not match");

        {
            for (int i = 0; i < shape.length; ++i) {
                if ( first[i] < 0 || last[i] > shape[i] )
                    throw new IndexError("slice is out of bounds");
                if ( first[i] > last[i] )
                    throw new SliceError("invalid slice");
            }
        }
        int[] sliceShape = new int[shape.length];
        int pos = 0;

        for (int i = 0; i < shape.length; ++i) {
            sliceShape[pos++] = last[i] - first[i];
        }

        int n = 1;

        {
            for (int i = 0; i < shape.length; ++i) n *= last[i] - first[i];
        }
        if ( n == 0 )
            return new SliceConstraint(model,sliceShape,new int[] { });

        int[] idx = new int[n];
        int[] stride = new int[shape.length];

        stride[shape.length - 1] = 1;

        {
            for (int k = 1; k < shape.length; ++k)
                stride[shape.length - k - 1] = stride[shape.length - k] * shape[shape.length - k];
        }
        // offset is the linear position of the corner first, and every entry of sfinal starts
        // there; sfinal[k] tracks the linear position where the current run of dimension k begins.
        int offset = 0;

        {
            for (int i = 0; i < shape.length; ++i) offset += first[i] * stride[i];
        }int[] sfinal  = new int[0 < shape.length ? shape.length - 0 : 0];       {
            int sfinalPos = 0;

            for (int i = 0; i < shape.length; ++i) {
                sfinal[sfinalPos++] = offset;
            }
        }
        int[] cur = new int[shape.length];
        for (int i = 0; i < shape.length; ++i) cur[i] = first[i];

        // walk the slice like an odometer, last dimension fastest
        {
            for (int i = 0; i < n; ++i) {
                idx[i] = con_nativeidxs[sfinal[shape.length - 1]];
                ++cur[shape.length - 1];
                sfinal[shape.length - 1] += stride[shape.length - 1];

                // When the last coordinate passes its bound, the carry moves into earlier
                // dimensions: each finished dimension resets to first, the previous one advances
                // by one, and its start moves by its stride. The loop stops at k = 0, so k never
                // goes negative.
                if ( cur[shape.length - 1] >= last[shape.length - 1] ) {
                    int k = shape.length - 1;

                    while ( k > 0 && cur[k] >= last[k] ) {
                        cur[k] = first[k];
                        ++cur[k - 1];
                        sfinal[k - 1] += stride[k - 1];
                        --k;
                    }                   {
                        // Deeper dimensions restart at the new start of dimension k; for shape
                        // [3,4] with first [1,1] and last [3,3] (strides [4,1], offset 5), the
                        // walk reads positions 5 and 6, carries so sfinal becomes 9, then reads 9
                        // and 10.
                        for (int j = k + 1; j < shape.length; ++j) sfinal[j] = sfinal[k < 0 || k >= sfinal.length ? -1 : k];
                    }}
            }
        }
        return new SliceConstraint(this.getModel(),sliceShape,idx);
    }
    
    /**
     * Takes the one-dimensional range [first, last); the full range returns this constraint itself
     * without copying.
     */
    public Constraint slice (int first, int last) {
        if ( shape.length != 1 )
            throw new DimensionError("Variable shape and slice do not match");
        if ( first == 0 && last == shape[0] ) {
            return this;
        }
        else {
            if ( first < 0 || last > shape[0] )
                throw new IndexError("Slice is out of bounds");
            if ( first > last )
                throw new SliceError("Invalid slice");

            int[] idx = new int[first < last ? last - first : 0];
            int pos = 0;

            for (int i = first; i < last; ++i) {
                idx[pos++] = con_nativeidxs[i];
            }

            return new SliceConstraint(model, new int[] { last - first }, idx);
        }
    }

    public int getND()           { return shape.length; }
    /**
     * Same product as size() but accumulated in an int; dstack uses it to size the stacked index
     * array.
     */
    public int getSize()         { int size=1; for (int i=0;i<shape.length;++i) size *= shape[i]; return size; }

    public Model getModel()      { return model; }
    /**
     * Returns a fresh copy, so callers cannot alter the stored shape; getND, get_nd and size read
     * the stored array directly.
     */
    public int[] getShape() {
        {
            int pos = 0;

            int[] shapeCopy = new int[shape.length];
            {
                for (int i = 0; i < shape.length; ++i) {
                    shapeCopy[pos++] = shape[i];
                }
            }
            return shapeCopy;
        }
    }

    /**
     * Returns the internal index array itself, not a copy.
     */
    protected int[] getNativeidxs() { return con_nativeidxs; }
}
