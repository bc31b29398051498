package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * Base for constraint views. Each element of the shape maps to one native constraint index in
 * row-major order, so con_nativeidxs.length is expected to equal the product of shape.
 */
public abstract class Constraint {
    private Model model;
    private int[] shape;
    private int[] con_nativeidxs;

    /**
     * Makes a view that shares the shape and index arrays of c but belongs to bptr. The arrays are
     * not copied, so changes to one show in the other.
     */
    public Constraint(Constraint c, Model bptr) {
        model = bptr;
        shape = c.shape;
        con_nativeidxs = c.con_nativeidxs;
    }

    /**
     * The arrays are kept by reference, not copied; callers must not change them afterwards.
     */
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
     * Writes duals starting at values[indexoffset]. The up flag is passed through to the model as
     * it is.
     */
    protected void dual_lu (int indexoffset, double[] values, boolean up) throws SolutionError {
        model.getConstraintDuals(up, con_nativeidxs, values, indexoffset);
    }

    private void values(boolean up, int indexoffset, double[] values) throws SolutionError {
        model.getConstraintValues(up, con_nativeidxs, values, indexoffset);
    }


    /**
     * Note that this asks for values with up=false and level() with up=true; both go through
     * getConstraintValues.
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

    public void remove() { throw new DeletionError("Only original constraints can be removed"); }

    /**
     * Treats data as a constant term reshaped to this constraint's shape and updates with no
     * variable. lowtriangular=true means remapping gets a leading 0 for an empty instance list.
     */
    public void update (double[] data) {
        update(Expr.reshape(Expr.constTerm(data), getShape()), new NilVariable(), true);
    }

    /**
     * The expression shape must be a prefix of this shape, and any trailing dimensions must be 1.
     * For example, {3} fits {3,1}, but {3,2} does not fit {3}.
     */
    public void update ( Expression expr ) {
        int[] mydims    = shape;
        int[] exprdims  = expr.getShape();
        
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

    /**
     * Same shape rule as update(Expression). It also builds a remapping from the native indices of
     * x's instantiated elements, which the model uses to update only those columns.
     */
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

        // A sparse x has fewer instances than elements, so the four-argument inst is used to get
        // indices only.
        int    nvar = x.numInst();
        long[] ind  = new long[nvar];

        if ( nvar < x.getSize() ) {
            x.inst(0,new long[nvar],0,ind);
        }
        else {
            x.inst(0,ind);
        }

        {
            // A negative index marks a semidefinite term, and those cannot be updated here.
            for (int i = 0, end_i = nvar; i < end_i; ++i)
                if ( ind[i] < 0 )
                    throw new UpdateError("Semidefinite terms cannot be updated");
            // With strictly increasing indices, the list is already sorted and duplicate free, so
            // it is used as it is.
            boolean increasing = true;
            for (int i = 0, end_i = nvar-1; i < end_i; ++i)
                increasing = increasing && (ind[i] < ind[i+1]);

            int[] remapping;

            if ( increasing ) {
                if ( ! lowtriangular ) {
                    int res$4 = 0;
                    int min$6 = 0;
                    int max$7 = nvar;

                    int[] res$5 = new int[min$6 < max$7 ? max$7 - min$6 : 0];       {
                        for (int p$9 = min$6 ; p$9 < max$7 ; ++p$9) {
                            res$5[res$4++] = (int)ind[p$9];
                        }
                    }    remapping = res$5;
                }
                else {
                    // In lower-triangular mode a leading 0 is prepended. For example, ind {2,5}
                    // gives {0,2,5}.
                    int[] res$7 = new int[nvar + 1];       res$7[0] = 0;       {
                        int res$10 = 0;
                        int max$12 = nvar;

                        for (int p$14 = res$10 = 0 ; p$14 < max$12 ; ++p$14) {
                            res$7[res$10 + 1 + p$14] = (int)ind[p$14];
                        }
                    }    remapping = res$7;
                }
            }
            else {
                // Otherwise ind2 becomes a permutation that sorts ind, and the distinct values are
                // collected in ascending order. For example, ind {5,2,5} gives {2,5}, or {0,2,5}
                // in lower-triangular mode.
                long[] ind2 = new long[0 < nvar ? nvar - 0 : 0];
                int res$15 = 0;
                int min$16 = 0;
                int max$17 = nvar;

                for (int p$19 = min$16 ; p$19 < max$17 ; ++p$19) {
                    ind2[res$15++] = p$19;
                }
                long[] fm$10 = ind2;
                CommonTools.argQsort(fm$10, ind, null, 0, (int)nvar);
                ind2         = fm$10;

                // count distinct indices in sorted order
                int numuniq = 1;
                {
                    int min$20 = 1;
                    int max$21 = nvar;

                    // This counts a new value each time the sorted sequence steps up, so equal
                    // neighbours are counted once.
                    for (int i = min$20 ; i < max$21 ; ++i) numuniq += (ind[(int)ind2[i-1+0]] < ind[(int)ind2[i+0]] ? 1 : 0);
                    if(lowtriangular) ++numuniq;

                }
                int pos = 0;
                int[] uniqueInd = new int[numuniq];

                if ( lowtriangular )
                    uniqueInd[pos++] = 0;

                // The smallest index always goes in first, so nvar must be at least 1 on this
                // path.
                uniqueInd[pos++] = (int)ind[(int)ind2[0]];


                {
                    int min$22 = 1;
                    int max$23 = nvar;

                    for (int k = min$22 ; k < max$23 ; ++k)
                        if ( ind[(int)ind2[k-1]] < ind[(int)ind2[k]] ) uniqueInd[pos++] = (int)ind[(int)ind2[k]];
                }remapping = uniqueInd;
            }
            model.update(con_nativeidxs,expr,remapping);
        }
    }

    public void update ( Expression expr, Variable x ) {
        update(expr,x,false);
    }

    public Model get_model() { return model; }

    public int get_nd() { return shape.length; }

    /**
     * This is a long product, unlike getSize, which multiplies in int and can overflow for large
     * shapes.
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
     * Concatenates constraints along dimension dim. All arguments with a model must share the
     * first model found; arguments whose model is null are not checked.
     */
    protected static Constraint dstack(Constraint[] coargs, int dim)  {
        Model M = null;

        {
            int min$2 = 0;
            int max$3 = coargs.length;

            for (int i = min$2 ; i < max$3 ; ++i) {
                if ( M == null)  M = coargs[i].getModel();
                else if ( coargs[i].model != null && (! (coargs[i].model == M))) {
                    privelix.fusion.Utils.StringBuffer _sb$8 = new privelix.fusion.Utils.StringBuffer();
                    _sb$8.a("Constraints belong to different models: '");
                    _sb$8.a(M.getName().length() > 0 ? M.getName() : "?");
                    _sb$8.a("' and '");
                    _sb$8.a(coargs[i].getModel().getName().length() > 0 ? coargs[i].getModel().getName() : "?");
                    _sb$8.a("'");

                    throw new ModelError(_sb$8.toString());
                }
            }
        }
        int[][] dims;

        // An empty argument list gives an empty one-dimensional constraint with no model. A single
        // argument is returned as it is, without a copy or a check on dim.
        if ( coargs.length == 0 )
            return new SliceConstraint((Model)null,new int[] { 0 }, new int[] { });
        else if ( coargs.length == 1 )
            return coargs[0];
        else {
            int nmax = 1;
            int nargs = coargs.length;

            {
                int min$10 = 0;
                int max$11 = nargs;

                // nmax is the largest rank among the arguments, at least 1. Stacking on the next
                // new axis adds one dimension. For example, two {3} constraints stacked on dim 1
                // become shape {3,2}.
                for (int i = min$10 ; i < max$11 ; ++i) nmax = coargs[i].getND() > nmax ? coargs[i].getND() : nmax;
            }
            if ( dim == nmax ) ++nmax;

            // Lower-rank shapes are padded with trailing 1s, so a {3} argument acts as {3,1}.
            dims = new int[nargs][nmax];

            {
                int min$15 = 0;
                int max$16 = nargs;

                for (int i = min$15 ; i < max$16 ; ++i) {
                    {
                        int min$18 = 0;
                        int max$19 = nmax;

                        for (int j = min$18 ; j < max$19 ; ++j) {
                            dims[i][j] = 1;
                        }
                    }
                }
            }

            int[] res$21 = new int[coargs.length];
            {
                int res$24 = 0;
                int max$26 = coargs.length;

                for (int p$28 = res$24 = 0 ; p$28 < max$26 ; ++p$28) {
                    res$21[res$24 + p$28] = coargs[p$28].getSize();
                }
            }
            int msize = 0;

            {
                int min$29 = 0;
                int max$30 = nargs;

                for (int i = min$29 ; i < max$30 ; ++i) msize += res$21[i];
            }
            {
                int min$31 = 0;
                int max$32 = nargs;

                for (int i = min$31 ; i < max$32 ; ++i) {
                    int[] csh = coargs[i].getShape();

                    {
                        int min$33 = 0;
                        int max$34 = csh.length;

                        for (int j = min$33 ; j < max$34 ; ++j)
                            dims[i][j] = csh[j];
                    }
                }
            }

            // dim is checked only after nmax may have been raised, so dim equal to the original
            // rank is accepted.
            if ( dim < 0 || dim > nmax )
                throw new DimensionError("Invalid stacking dimension");

            int[] con_nativeidxs;
            int[] newStackedDims;
            {
                int min$35 = 0;
                int max$36 = dim;

                // Every dimension other than dim must agree across all arguments.
                for (int j = min$35 ; j < max$36 ; ++j) {
                    {
                        int min$38 = 1;
                        int max$39 = nargs;

                        for (int i = min$38 ; i < max$39 ; ++i)
                            if ( dims[0][j] != dims[i][j] )
                                throw new DimensionError("Constraint dimensions do not match");
                    }
                }
            }
            {
                int min$41 = dim + 1;
                int max$42 = nmax;

                for (int j = min$41 ; j < max$42 ; ++j) {
                    {
                        int min$44 = 1;
                        int max$45 = nargs;

                        for (int i = min$44 ; i < max$45 ; ++i)
                            if ( dims[0][j] != dims[i][j] )
                                throw new DimensionError("Constraint dimensions do not match");
                    }
                }
            }
            con_nativeidxs = new int[msize];       {
                int res$47 = 0;
                int min$48 = 0;
                int max$49 = nmax;

                // The result shape starts as the first argument's padded shape. Below, the other
                // arguments' extents along dim are added to it.
                int[] res$50 = new int[min$48 < max$49 ? max$49 - min$48 : 0];           {
                    for (int p$52 = min$48 ; p$52 < max$49 ; ++p$52) {
                        res$50[res$47++] = dims[0][p$52];
                    }
                }            newStackedDims = res$50;
            }

            {
                int min$54 = 1;
                int max$55 = nargs;

                for (int k = min$54 ; k < max$55 ; ++k)
                    newStackedDims[dim] += dims[k][dim];
            }

            {
                long[] res$57 = new long[coargs.length + 1];       res$57[0] = 0;       {
                    int res$60 = 0;
                    int max$62 = coargs.length;

                    for (int p$64 = res$60 = 0 ; p$64 < max$62 ; ++p$64) {
                        res$57[res$60 + 1 + p$64] = res$57[res$60 + p$64] + dims[p$64][dim];
                    }
                }        }

            // Stacking on dim 0 in row-major order is plain concatenation of the index arrays.
            if ( dim == 0 ) {
                int p = 0;

                {
                    int min$65 = 0;
                    int max$66 = nargs;

                    for (int i = min$65 ; i < max$66 ; ++i) {
                        int len = coargs[i].con_nativeidxs.length;

                        Tools.arraycopy(coargs[i].con_nativeidxs,0,con_nativeidxs,p,len);
                        p += len;
                    }
                }
            }
            else {
                int[][] nativeidx = new int[nargs][];

                {
                    int res$78 = 0;
                    int max$80 = nargs;

                    for (int p$82 = res$78 = 0 ; p$82 < max$80 ; ++p$82) {
                        nativeidx[res$78 + p$82] = coargs[p$82].con_nativeidxs;
                    }
                }
                if ( dim < nmax ) {
                    // outerloop is the product of the dimensions before dim, and innerloop the
                    // product of those after it. For example, {2,3} and {2,1} on dim 1 give
                    // outerloop 2 and innerloop 1, and each row takes 3 entries from the first
                    // argument and then 1 from the second, giving shape {2,4}.
                    int outerloop = 1;

                    {
                        int min$84 = 0;
                        int max$85 = dim;

                        for (int i = min$84 ; i < max$85 ; ++i) outerloop *= newStackedDims[i];
                    }
                    int innerloop = 1;

                    {
                        int min$87 = dim + 1;
                        int max$88 = nmax;

                        for (int i = min$87 ; i < max$88 ; ++i) innerloop *= newStackedDims[i];
                    }
                    int k = 0;

                    // for each outer position, append the block of each argument along the stacking dimension
                    {
                        int min$90 = 0;
                        int max$91 = outerloop;

                        for (int i = min$90 ; i < max$91 ; ++i) {
                            {
                                int min$93 = 0;
                                int max$94 = nargs;

                                for (int j = min$93 ; j < max$94 ; ++j) {
                                    int skip = 0;

                                    {
                                        int min$96 = 0;
                                        int max$97 = dims[j][dim];

                                        for (int jj = min$96 ; jj < max$97 ; ++jj) {
                                            {
                                                int min$99 = 0;
                                                int max$100 = innerloop;

                                                for (int l = min$99 ; l < max$100 ; ++l) {
                                                    // Within argument j, the block for outer position i
                                                    // starts at i*innerloop*dims[j][dim], and skip moves
                                                    // through its dims[j][dim]*innerloop entries.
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
                    // Here every result element is interleaved one per argument, taking element i
                    // of each in turn.
                    int outerloop = 1;

                    {
                        int min$103 = 0;
                        int max$104 = nmax;

                        for (int i = min$103 ; i < max$104 ; ++i) outerloop *= newStackedDims[i];
                    }
                    int k = 0;

                    {
                        int min$106 = 0;
                        int max$107 = outerloop;

                        for (int i = min$106 ; i < max$107 ; ++i) {
                            {
                                int min$109 = 0;
                                int max$110 = nargs;

                                for (int j = min$109 ; j < max$110 ; ++j) {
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
     * Picks a single element and returns a scalar (shape {}) view of its native index.
     */
    public Constraint index (final int[] x) {
        if ( x.length != shape.length )
            throw new DimensionError("variable shape and slice do not match");
        {
            int min$2 = 0;
            int max$3 = shape.length;

            for (int i = min$2 ; i < max$3 ; ++i)
                if ( x[i] < 0 || x[i] >= shape[i] )
                    throw new IndexError("index is out of bounds");
        }
        int n = shape.length;
        long[] stride = new long[n];

        // Row-major strides: shape {2,3,4} gives strides {12,4,1}, so x {1,2,3} maps to 12+8+3=23.
        stride[n - 1] = 1;

        {
            int min$6 = 1;
            int max$7 = n;

            for (int k = min$6 ; k < max$7 ; ++k)
                stride[n - k - 1] = stride[n - k] * shape[n - k];
        }
        int appCoord = 0;

        {
            int min$9 = 0;
            int max$10 = n;

            for (int j = min$9 ; j < max$10 ; ++j)
                appCoord += (int)(stride[j] * x[j]);
        }
        return new SliceConstraint(this.model,new int[] {   }, new int[] {  con_nativeidxs[appCoord]  });
    }
    
    /**
     * A scalar constraint can be indexed only by 0, which returns this object itself.
     */
    public Constraint index (int i) {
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
     * Returns the box [first, last) in every dimension as a new view with shape last-first. An
     * empty box gives an empty view.
     */
    public Constraint slice (int[] first, final int[] last) {
        if ( first.length != last.length )
            throw new SliceError("invalid slice");
        else if ( first.length != shape.length )
            throw new DimensionError("variable shape and slice do not match");

        {
            int min$2 = 0;
            int max$3 = shape.length;

            for (int i = min$2 ; i < max$3 ; ++i) {
                if ( first[i] < 0 || last[i] > shape[i] )
                    throw new IndexError("slice is out of bounds");
                if ( first[i] > last[i] )
                    throw new SliceError("invalid slice");
            }
        }
        int[] fm$6 = new int[shape.length];
        int res$7 = 0;
        int min$9 = 0;
        int max$10 = shape.length;

        for (int p$12 = min$9 ; p$12 < max$10 ; ++p$12) {
            fm$6[res$7++] = last[p$12] - first[p$12];
        }
        int[] min$4 = fm$6;

        int n = 1;

        {
            int min$13 = 0;
            int max$14 = shape.length;

            for (int i = min$13 ; i < max$14 ; ++i) n *= last[i] - first[i];
        }
        if ( n == 0 )
            return new SliceConstraint(model,min$4,new int[] { });

        int[] idx = new int[n];
        int[] stride = new int[shape.length];

        // Row-major strides, as in index(int[]).
        stride[shape.length - 1] = 1;

        {
            int min$18 = 1;
            int max$19 = shape.length;

            for (int k = min$18 ; k < max$19 ; ++k)
                stride[shape.length - k - 1] = stride[shape.length - k] * shape[shape.length - k];
        }
        int offset = 0;

        {
            int min$21 = 0;
            int max$22 = shape.length;

            for (int i = min$21 ; i < max$22 ; ++i) offset += first[i] * stride[i];
        }int[] sfinal  = new int[0 < shape.length ? shape.length - 0 : 0];       {
            int res$28 = 0;
            int min$29 = 0;
            int max$30 = shape.length;

            for (int p$32 = min$29 ; p$32 < max$30 ; ++p$32) {
                sfinal[res$28++] = offset;
            }
        }
        int[] cur = new int[shape.length];
        for (int i = 0; i < shape.length; ++i) cur[i] = first[i];

        // walk the slice like an odometer, last dimension fastest
        {
            int min$33 = 0;
            int max$34 = n;

            // The last dimension moves fastest. When it passes last, the carry rolls back lower
            // dimensions and moves the next higher one by its stride. The deeper offsets are then
            // reset from the level that advanced.
            for (int i = min$33 ; i < max$34 ; ++i) {
                idx[i] = con_nativeidxs[sfinal[shape.length - 1]];
                ++cur[shape.length - 1];
                sfinal[shape.length - 1] += stride[shape.length - 1];

                if ( cur[shape.length - 1] >= last[shape.length - 1] ) {
                    int k = shape.length - 1;

                    while ( k > 0 && cur[k] >= last[k] ) {
                        cur[k] = first[k];
                        ++cur[k - 1];
                        sfinal[k - 1] += stride[k - 1];
                        --k;
                    }                   {
                        int min$35 = k + 1;
                        int max$36 = shape.length;

                        for (int j = min$35 ; j < max$36 ; ++j) sfinal[j] = sfinal[k < 0 || k >= sfinal.length ? -1 : k];
                    }}
            }
        }
        return new SliceConstraint(this.getModel(),min$4,idx);
    }
    
    public Constraint slice (int first, int last) {
        if ( shape.length != 1 )
            throw new DimensionError("Variable shape and slice do not match");
        // The full range returns this object itself rather than a copy.
        if ( first == 0 && last == shape[0] ) {
            return this;
        }
        else {
            if ( first < 0 || last > shape[0] )
                throw new IndexError("Slice is out of bounds");
            if ( first > last )
                throw new SliceError("Invalid slice");

            int[] fm$3 = new int[first < last ? last - first : 0];
            int res$4 = 0;
            int min$6 = first;
            int max$7 = last;

            for (int p$9 = min$6 ; p$9 < max$7 ; ++p$9) {
                fm$3[res$4++] = con_nativeidxs[p$9];
            }

            return new SliceConstraint(model, new int[] { last - first }, fm$3);
        }
    }

    public int getND()           { return shape.length; }
    public int getSize()         { int size=1; for (int i=0;i<shape.length;++i) size *= shape[i]; return size; }

    public Model getModel()      { return model; }
    /**
     * Returns a copy, so callers cannot change this constraint's shape.
     */
    public int[] getShape() {
        {
            int res$0 = 0;
            int min$3 = 0;

            int[] res$1 = new int[(min$3 < shape.length ? shape.length - min$3 : 0)];           {
                for (int p$7 = min$3 ; p$7 < shape.length ; ++p$7) {
                    res$1[res$0++] = shape[p$7];
                }
            }        return res$1;
        }
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    protected int[] getNativeidxs() { return con_nativeidxs; }
}
