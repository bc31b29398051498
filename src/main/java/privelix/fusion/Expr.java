package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * This class represents an expression in Fusion, that is a linear combination of variables and constants.
 * 
 * An expression is stored as a sparse NxM matrix A together with constant value b and a shape ys, such that each element y of the final expression is computed as 
 * <pre>
 *   y = sum_i x[i]*A[k,i] + b[k]
 * </pre>
 * It is assumed that k is an index between 0 and prod(ys) - 1 in row-major order.
 *
 */
public final class Expr extends BaseExpression {
    /**
     * When not null, inst holds the row-major position of each row within shape, one entry per
     * row, in strictly increasing order.
     */
    private long [] inst = null;
    private double [] cof_v = null;

    /**
     * subj and cof_v hold the nonzeros row by row; row i spans ptrb[i] to ptrb[i+1]-1.
     */
    private long[]  subj = null;
    private long[]  ptrb = null;

    /**
     * bfix holds one constant per row, added after that row's terms.
     */
    private double [] bfix = null;
    private int[] shape = null;

    /**
     * Public constructor: builds the object from copies of the arguments, then checks the
     * structure. Row i spans subj/cof positions ptrb[i] to ptrb[i+1]-1. So ptrb needs at least one
     * entry, and its last entry must equal both subj.length and cof.length. A null shape makes a
     * 1-D expression with one element per row.
     */
    public Expr(long[] ptrb,long[] subj,double[] cof,double[] bfix,int[] shape,long[] inst) { 
        this(Tools.arraycopy(ptrb),
                Tools.arraycopy(subj),
                Tools.arraycopy(cof),
                Tools.arraycopy(bfix),
                (shape != null) ? Tools.arraycopy(shape) : new int[]{ptrb.length-1},
                        (inst != null) ? Tools.arraycopy(inst) : null,
                                1);

        int n = ptrb.length - 1;
        if (n < 0)
            throw new ExpressionError("Invalid ptrb");
        long m = ptrb[n];
        // ptrb[n] is the total nonzero count. A negative count is rejected on its own, since it
        // could never match an array length.
        if (m<0 || m != cof.length || m != subj.length)
            throw new ExpressionError("Invalid ptrb construction");

        boolean valid_shape = true;
        boolean valid_ptrb = true;
        boolean valid_inst = true;
        // The element count of the stored shape is the exclusive upper bound for inst entries.
        long prod_dims = Set.size(this.shape);
        for (int i : this.shape) 
            valid_shape = valid_shape && i >= 0;
        // Row pointers must not decrease; an empty row has ptrb[j] == ptrb[j+1].
        for (int j = 0; j < n; j++)
            valid_ptrb = valid_ptrb && ptrb[j] <= ptrb[j+1];
        // inst must be strictly increasing and lie in [0, prod_dims). Because it is sorted, only
        // the first and last entries need the range test. An empty inst skips the test entirely.
        if (inst != null && inst.length > 0) {
            valid_inst = inst[0]>=0 && inst[n-1] < prod_dims;
            for (int i = 0; i < n-1; i++)
                valid_inst = valid_inst && inst[i] < inst[i+1];
        }
        if (!valid_shape)
            throw new ExpressionError("Invalid shape");
        if (!valid_ptrb)
            throw new ExpressionError("Invalid ptrb");
        if (!valid_inst)
            throw new ExpressionError("Invalid sparsity pattern");

    }

    /**
     * Unchecked constructor: the arrays are stored as given, with no copy and no structural check.
     * The caller must pass well-formed arrays and must not modify them afterwards. The trailing
     * int only selects this overload; its value is never read.
     */
    protected  Expr(long[] ptrb,long[] subj,double[] cof,double[] bfix,int[] shape,long[] inst,int foo) {
        super(shape);
        this.shape = shape; this.ptrb = ptrb; this.subj = subj; this.cof_v = cof; this.bfix = bfix; this.inst = inst;
        if (this.shape == null)
            throw new UnexpectedError("Internal: NULL shape");
    }

    /**
     * Wraps any expression as an Expr. Another Expr shares its arrays directly instead of copying
     * them, so both objects see the same data. Any other expression is evaluated once and its
     * result read back into new arrays.
     */
    protected Expr(Expression e0) { 
        super(e0.getShape()); 
        if (e0 instanceof Expr) {
            Expr e = (Expr)e0;
            this.shape = e.shape;
            this.ptrb = e.ptrb;
            this.subj = e.subj;
            this.cof_v = e.cof_v;
            this.bfix = e.bfix;
            this.inst = e.inst;
        }
        else {
            WorkStack xs = new WorkStack(); 
            WorkStack ws = new WorkStack(); 
            WorkStack rs = new WorkStack(); 
            // The first stack receives the result; the other two are scratch space for eval.
            e0.eval(rs,ws,xs);

            // All results are read back from the result stack
            int nd  =rs.popi32(); 
            // Pops must follow exactly the order in which the fields were pushed: rank, shape, row
            // count, nonzero count, inst flag, row pointers, inst, indices, constants,
            // coefficients. A pop with a count returns an offset into the matching backing array,
            // not a value.
            int s   =rs.popi32(nd);

            // The stack holds the number of rows, and ptrb needs one more entry for the closing
            // pointer.
            int numptr = rs.popi32() + 1;
            int numnz  = rs.popi32();
            // Any nonzero flag counts as present.
            int haveInst  = ( rs.popi32() != 0 ) ? 1 : 0;

            int ptr  = rs.popi32(numptr);

            int idx  = haveInst != 0  ? rs.popi64(numptr-1) : 0;
            int sub  = rs.popi64(numnz);

            int fix  = rs.popf64(numptr-1);
            int cof  = rs.popf64(numnz);

            // The offsets returned by the pops above index into these backing arrays.
            int[]    res_i32 = rs.i32;
            long []  res_i64 = rs.i64;
            double[] res_f64 = rs.f64;

            this.shape = new int  [nd];

            for (int i = 0; i < nd; ++i)
                this.shape[i] = res_i32[s+i];
            {
                // Row pointers come back as int and are widened to long here.
                this.ptrb = new long[numptr];
                for (int i = 0; i < numptr; ++i)
                    this.ptrb[i] = res_i32[ptr+i];
            }
            {
                this.subj = new long[numnz];
                for (int i = 0; i < numnz; ++i)
                    this.subj[i] = res_i64[sub+i];
            }
            {
                this.cof_v   = new double[numnz];
                for (int i = 0; i < numnz; ++i)
                    this.cof_v[i] = res_f64[cof+i];
            }
            {
                this.bfix = new double[numptr-1];
                for (int i = 0; i < numptr-1; ++i)
                    this.bfix[i] = res_f64[fix+i];
            }

            if (haveInst != 0)
            {
                this.inst = new long[numptr-1];
                for (int i = 0; i < numptr-1; ++i)
                    this.inst[i] = res_i64[idx+i];
            }
            else
                this.inst = null;
        }
        // Both branches must leave a shape. The Expr branch takes over whatever shape the source
        // holds.
        if (this.shape == null)
            throw new UnexpectedError("Internal: NULL shape");
    }
    //////////////////////////////////////////////////////////////////////

    private long prod(int[]x) { int p = 1; for (int i : x) p *= i; return p; }


    private static Variable[] varstack(Variable[][] x) { int n = 0; Variable[] l = new Variable[1024]; for (Variable[] r : x) for (Variable v : r) { if (n == l.length) { Variable[] tmp = new Variable[2*l.length]; System.arraycopy(l,0,tmp,0,l.length); l = tmp; } l[n] = v; ++n; } if (l.length > n) { Variable[] tmp = new Variable[n]; System.arraycopy(l,0,tmp,0,n); l = tmp; } return l;  }
    private static Variable[] varstack(Variable[] x, Variable[] y) { if (x == null) return y; if (y == null) return x; Variable[] l = new Variable[x.length+y.length]; for (int i =0; i < x.length; ++i) l[i] = x[i]; for (int i =0; i < y.length; ++i) l[i+x.length] = y[i]; return l; }


    //////////////////////////////////////////////////////////////////////

    /**
     * Convert an Expression to 'simplified' expression-tree (internal usage)
     * 
     * @param e (Expression) to convert
     * @return (Expression) converted expression
     */
    public static Expression condense(Expression e)   { return new ExprCondense(e); }

    /**
     * Flatten the expression. Equivalent to {@link #reshape(Expression,int)} with n = e.getSize().
     * @param e
     */
    public static Expression flatten(Expression e)    {
        if (e == null)
            throw new NullPointerException("Arguments for flatten may not be null");
        long msize = e.getSize();
        // getSize returns a long while reshape takes int dimensions. Sizes beyond
        // Integer.MAX_VALUE are rejected rather than cut by the cast.
        if (msize > Integer.MAX_VALUE)
            throw new LengthError("Maximum dimension size exceeded");
        return reshape(e,(int)msize); 
    }

    /**
     * Reshape the expresion. Similar to {@link #reshape(Expression,int[])}, but only
     * works for 2-dimensional shapes.
     * 
     * @param e
     * @param d0
     * @param d1
     */
    public static Expression reshape(Expression e,int d0,int d1) {
        if (e == null)
            throw new NullPointerException("Arguments for reshape may not be null");
        return reshape(e,Set.make(d0,d1)); }
    
    
    /**
     * Reshape the expresion. Similar to {@link #reshape(Expression,int[])}, but only
     * works for 1-dimensional shapes.
     * 
     * @param e
     * @param d0
     */
    public static Expression reshape(Expression e,int d0) {
        if (e == null)
            throw new NullPointerException("Arguments for reshape may not be null");
        return reshape(e,Set.make(d0)); 
    }
    
    /**
     * Reshape the expression. The operation is equivalent to stacking the
     * elements of the expression in row-major order and then unstacking them
     * again in row-major order in to a new shape. 
     * 
     * The method assumes that the total size of the shape arguments equals the number of elements in the original expresssion.
     * @param e      (Expression) to manipulate
     * @param shape  (int) new shape
     * @return (Expression) Reshaped expresion.    
     */
    public static Expression reshape(Expression e,int[] shape) { return new ExprReshape(shape,e); }
    /**
     * Returns an zero-valued expression with a given shape.
     * @param shape Shape of the generated expression.
     */
    public static Expression zeros(int[] shape) { return constTerm(shape,0.0); }
    /**
     * Returns an n-dimensional zero-valued expression.
     * @param n
     */
    public static Expression zeros(int n)       { return constTerm(n,0.0); }
    /**
     * Returns a scalar expression with value 1.0.
     */
    public static Expression ones()          { return constTerm(1.0); }
    /**
     * Returns an expression with given shape and indices with all nonzero elements equal to 1.
     *
     * @param shape Shape of the expression
     * @param sparsity Sparsity pattern of the result
     */
    public static Expression ones(int[] shape, int[][] sparsity) {
        return constTerm(shape,sparsity, 1.0);
    }
    /** Returns an expression of the given shape with all elements equal to 1.
     *
     * @param shape Shape of the expression
     */
    public static Expression ones(int[] shape)  { return constTerm(shape,1.0); }
    /**
     * Returns length-n one-vector
     * @param n
     */
    public static Expression ones(int n)        { return constTerm(n,1.0); }

    /**
     *  Converts NDSparseArray to a constant expression of the same shape.
     *
     * @param v   NDSparseArray to convert to constant.
     * @return   Expression equal to v.
     */
    public static Expression constTerm(NDSparseArray v) { return new ExprConst(v.dims,v.inst,v.cof); }

    /**
     * Converts Matrix object to an Expression of the same shape. 
     * 
     * @param M Matrix value to use as constant.
     * @return Expression that has the same value as M
     */
    public static Expression constTerm(Matrix M)  {
        int nrows = M.numRows(), ncols = M.numColumns();
        int[] shape = Set.make(nrows,ncols);
        if (M.isSparse()) {
            double[] cof  = new double[(int)M.numNonzeros()];
            int[]    subj = new int[(int)M.numNonzeros()];
            int[]    subi = new int[(int)M.numNonzeros()];
            M.getDataAsTriplets(subi,subj,cof);
            int numnz = 0;
            long[] inst = new long[subj.length];
            // Row-major position of each nonzero: with 3 columns, entry (1,2) goes to 3*1+2 = 5.
            // The order follows the triplets returned by the matrix; nothing is sorted here.
            for (int i = 0; i < subj.length; ++i) 
                inst[numnz++] = ncols * subi[i] + subj[i];
            return new ExprConst(shape,inst,cof); 
        }
        else {
            // A dense matrix carries no inst, so every element is present.
            return new ExprConst(shape,null,M.getDataAsArray()); 
        }
    }
    /**
     * Returns scalar constant expression
     * @param v constant value
     */
    public static Expression constTerm(double v) { return new ExprConst(new int[]{},null,v); }

    /**
     * Returns sparse constant expression
     * @param shape    Shape of the array
     * @param sparsity Indexes of non-zeros
     * @param v        Value of non-zeros
     */
    public static Expression constTerm(int[] shape,int[][] sparsity,double v) {
        int cnum   = sparsity.length;
        int shape_len = shape.length;
        long[] inst = new long[cnum];
        long[] mult = new long[shape_len];

        // mult holds row-major strides. shape needs at least one dimension because the last stride
        // is written unconditionally. Example: shape {2,3,4} gives mult {12,4,1}, so index {1,2,3}
        // maps to 12+8+3 = 23.
        mult[shape_len-1] = 1;
        for (int d = 1; d < shape_len; ++d)
            mult[shape_len-d-1] = (mult[shape_len-d]) * shape[shape_len-d];

        // Positions keep the order of sparsity; they are not sorted, deduplicated or range-checked
        // here. Every nonzero gets the single value v.
        for (int i = 0; i < cnum; ++i) 
        { 
            for (int d = 0; d < shape_len; ++d)
                inst[i] += mult[d] * sparsity[i][d]; 
        }

        return new ExprConst(shape,inst,v); 
    }
    /**
     * Returns sparse constant expression
     * 
     * @param shape    Shape of the array
     * @param sparsity Indexes of non-zeros
     * @param v        Values of non-zeros
     */
    public static Expression constTerm(int[] shape,int[][] sparsity,double[] v) {
        int cnum   = sparsity.length;
        int shape_len = shape.length;
        long[] inst = new long[cnum];
        long[] mult = new long[shape_len];

        // Same row-major strides as the single-value overload, with v[i] as the value at
        // sparsity[i].
        mult[shape_len-1] = 1;
        for (int d = 1; d < shape_len; ++d)
            mult[shape_len-d-1] = (mult[shape_len-d]) * shape[shape_len-d];

        for (int i = 0; i < cnum; ++i) 
        { 
            for (int d = 0; d < shape_len; ++d)
                inst[i] += mult[d] * sparsity[i][d]; 
        }

        return new ExprConst(shape,inst,v); 
    }
    /**
     * Returns constant expression
     * @param value constant value
     */
    public static Expression constTerm(int[] shape,double value) {
        // A null inst marks a dense constant, so every element of shape gets value.
        return new ExprConst(shape,null,value); 
    }
    /**
     * Returns a constant expression filled with a constant value.
     * 
     * @param len
     * @param value
     */
    public static Expression constTerm(int len,double value) {
        double[] v = new double[len];
        for (int i = 0; i < v.length; ++i) v[i] = value;
        return new ExprConst(new int[]{len},null,v);
    }
    /**
     * Converts a dense array to an expression with the same shape and data.
     * @param val array to convert.
     */
    public static Expression constTerm(double[][] val) {
        // val must have at least one row. The width comes from val[0], and every row is read for
        // exactly that many entries, in row-major order.
        double[] v = new double[val.length*val[0].length];
        int k = 0;
        for (int i = 0; i < val.length; ++i) for (int j = 0; j < val[0].length; ++j) v[k++] = val[i][j];
        return new ExprConst(new int[]{val.length,val[0].length},null,v);
    }
    /**
     * Converts a dense vector to an expression with the same shape and data.
     * @param val vector to convert
     */
    public static Expression constTerm(double[] val) { 
        return new ExprConst(new int[]{val.length},null,val);
    }


    /** Create an expression summing a given expression over an axis.
     * 
     * @param expr (Expression) to manipulate
     * @param dim (int) dimension to sum along
     * @return (Expression) summing expression
     */
    public static Expression sum(Expression expr, int dim) { return new ExprSumReduce(dim,expr); }
    /**
     * Create an expression summing all elements of an expression.
     * @param expr
     * @return an expression representing the sum
     */
    public static Expression sum(Expression expr) {
        // Flattening first lets a single reduction along axis 0 sum an expression of any rank down
        // to a scalar.
        return new ExprSumReduce(0,flatten(expr));
    }
    /**
     * Negate an expression
     * @param A
     * @return negated expression
     */
    public static Expression neg(Expression A) { return new ExprMulScalarConst(-1.0,A); } 

    /**
     * 
     * Multiply an expression by a diagonal matrix
     *
     * @param left      left-hand side factor is left
     * @param M         (Matrix) Symmetric positive semidefinite diagonal matrix with shape [n,n].
     * @param expr      (Expression) Expression with shape [n,...]
     * 
     */
    private static Expression mulDiag(boolean left,Matrix M,Expression expr) {
        // The triplet arrays are sized by the int cast of the nonzero count. left is true in the
        // overloads that take the matrix first.
        long numnz = M.numNonzeros();
        int nrow = M.numRows();
        int ncol = M.numColumns();
        double[]  cof  = new double[(int)numnz];
        int    []  subj = new int   [(int)numnz];
        int    []  subi = new int   [(int)numnz];
        M.getDataAsTriplets(subi,subj,cof);
        if (left)
            return new ExprMulDiagLeft(nrow,ncol,subi,subj,cof,expr);
        else
            return new ExprMulDiagRight(nrow,ncol,subi,subj,cof,expr);
    } 

    /**
     * Multiply a variable by a diagonal matrix
     *
     * Elementwise-multiplication of a matrix expression
     * 
     * Let X be of shape [n,m] and D of length n, then this 
     * multiplies corresponding columns of X with D.
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <pre>
     *     y = x*D
     *     x is required to have shape [-1,len(p)]
     * </pre>
     *
     * @param expr Expression x to multiply
     * @param p (Parameter) Vector to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Variable e,Parameter p) { return new ExprMulParamDiagRight(e.asExpr(),p); }
    /**
     * Multiply a variable by a diagonal matrix
     *
     * Elementwise-multiplication of a matrix expression
     * 
     * Let X be of shape [n,m] and D of length n, then this 
     * multiplies corresponding columns of X with D.
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <pre>
     *     y = x*D
     *     x is required to have shape [-1,len(p)]
     * </pre>
     *
     * @param expr Expression x to multiply
     * @param p (Parameter) Vector to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Parameter p,Variable e) { return new ExprMulParamDiagLeft(p,e.asExpr()); }
    /**
     * Multiply an expression by a diagonal matrix
     *
     * Elementwise-multiplication of a matrix expression
     * 
     * Let X be of shape [n,m] and D of length n, then this 
     * multiplies corresponding columns of X with D.
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <pre>
     *     y = x*D
     *     x is required to have shape [-1,len(p)]
     * </pre>
     *
     * @param expr Expression x to multiply
     * @param p (Parameter) Vector to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Expression expr,Parameter p) { return new ExprMulParamDiagRight(expr,p); }
    /**
     * Multiply an expression by a diagonal matrix
     *
     * Elementwise-multiplication of a matrix expression
     * 
     * Let X be of shape [n,m] and D of length n, then this 
     * multiplies corresponding columns of X with D.
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <pre>
     *     y = x*D
     *     x is required to have shape [-1,len(p)]
     * </pre>
     *
     * @param expr Expression x to multiply
     * @param p (Parameter) Vector to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Parameter p,Expression expr) { return new ExprMulParamDiagLeft(p,expr); }
    /**
     * Multiply a variable by a diagonal matrix
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <calc>
     *     y = x*D
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param D (Matrix) (sparse) matrix to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Variable e,Matrix M) { return mulDiag(false,M,e.asExpr()); }
    /**
     * Multiply a variable by a diagonal matrix
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <calc>
     *     y = x*D
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param D (Matrix) (sparse) matrix to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Matrix M,Variable e) { return mulDiag(true,M,e.asExpr()); }
    /**
     * Multiply an expression by a diagonal matrix
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <calc>
     *     y = x*D
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param D (Matrix) (sparse) matrix to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Expression expr,Matrix M) { return mulDiag(false,M,expr); }
    /**
     * Multiply an expression by a diagonal matrix
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <calc>
     *     y = x*D
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param D (Matrix) (sparse) matrix to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Matrix M,Expression expr) { return mulDiag(true,M,expr); }
    /**
     * Multiply an expression by a diagonal matrix
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <calc>
     *     y = x*D
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param D (double[][]) matrix to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Variable e,double[][] val) {
        // Every entry of val becomes a triplet in row-major order, zeros included. For a 2x2 array
        // the rows are {0,0,1,1}, the columns {0,1,0,1}, and the values val[0][0], val[0][1],
        // val[1][0], val[1][1]. val needs at least one row, and its width comes from val[0].
        int[] i = new int[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) i[k++] = ii; } } 
        int[] j = new int[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) j[k++] = jj; } } 
        double[]      v = new double[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) v[k++] = val[ii][jj] ; } }  
        return new ExprMulDiagRight(val.length,val[0].length,i,j,v,e.asExpr());
    }
    /**
     * Multiply an expression by a diagonal matrix
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <calc>
     *     y = x*D
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param D (double[][]) matrix to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(Expression expr, double[][] val) {
        // Same dense triplet expansion as mulDiag(Variable,double[][]), applied to an expression.
        int[] i = new int[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) i[k++] = ii; } } 
        int[] j = new int[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) j[k++] = jj; } } 
        double[]      v = new double[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) v[k++] = val[ii][jj] ; } }  
        return new ExprMulDiagRight(val.length,val[0].length,i,j,v,expr);
    }
    /**
     * Multiply an expression by a diagonal matrix
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <calc>
     *     y = x*D
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param D (double[][]) matrix to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(double[][] val,Variable e) {
        // Same dense triplet expansion, with the matrix as the left factor.
        int[] i = new int[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) i[k++] = ii; } } 
        int[] j = new int[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) j[k++] = jj; } } 
        double[]      v = new double[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) v[k++] = val[ii][jj] ; } }  
        return new ExprMulDiagLeft(val.length,val[0].length,i,j,v,e.asExpr());
    }
    /**
     * Multiply an expression by a diagonal matrix
     *
     * This code performs the multiplication of an expression by a
     * diagonal matrix
     * <calc>
     *     y = x*D
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param D (double[][]) matrix to multiply with
     * @return The resulting expression
     */
    public static Expression mulDiag(double[][] val, Expression expr) {
        // Same dense triplet expansion, with the matrix as the left factor of an expression.
        int[] i = new int[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) i[k++] = ii; } } 
        int[] j = new int[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) j[k++] = jj; } } 
        double[]      v = new double[val.length*val[0].length]; { int k=0; for (int ii = 0  ; ii < val.length    ; ++ii) { for (int jj =0; jj<val[0].length;++jj) v[k++] = val[ii][jj] ; } }  
        return new ExprMulDiagLeft(val.length,val[0].length,i,j,v,expr);
    }

    /**
     * Multiply elementwise by a sparse matrix expression
     *
     * @param M     matrix to multiply with
     * @param expr expression to multiply
     * @return expression multiplied elementwise by M
     */
    private static Expression mulElm_(Matrix M, Expression expr) {
        Expression e = expr;
        int[] s = e.getShape();
        // A 1-D expression of length n is treated as an n x 1 column, so it can be matched against
        // a matrix with one column.
        if (s.length == 1) { s = new int[]{s[0],1}; e = new ExprReshape(s,expr); }

        if (s.length != 2 || M.numRows() != s[0] || M.numColumns() != s[1]) 
            throw new DimensionError("Dimensions of operands do not match");

        int numcol = (int)M.numColumns();

        long numnz = M.numNonzeros();
        int[] subi = new int[(int)numnz];
        int[] subj = new int[(int)numnz];
        double[] cof = new double[(int)numnz];
        M.getDataAsTriplets(subi,subj,cof);
        long[] inst = new long[(int)numnz];
        int k = 0;
        // Row-major position of each matrix nonzero within the operand; for example, with 4
        // columns entry (2,1) maps to 9.
        for (long i = 0; i < numnz; ++i) 
            inst[k ++] = subi[(int)i]*numcol+subj[(int)i];
        return new ExprMulElement(cof,inst,e,1);  
    }
    /**
     * Multiply elementwise by a dense vector
     *
     * @param M     vector to multiply with
     * @param expr expression to multiply
     * @return expression multiplied elementwise by M
     */
    private static Expression mulElm_(double[] M,Expression expr) {
        if (M == null || expr == null)
            throw new NullPointerException("Arguments for mulElm may not be null");
        // A scalar expression pairs only with a length-1 vector and becomes a plain scaling. A 1-D
        // expression needs the same length and uses positions 0..n-1. Anything else, including 2-D
        // operands, is rejected.
        if      (expr.getND() == 0 && M.length == 1)
            return new ExprMulScalarConst(M[0],expr);
        else if (expr.getND() == 1 && expr.getDim(0) == M.length) {
            long[] subj = new long[M.length]; { int k=0; for (int i=0; i < M.length; ++i) subj[k++] = i; }
            return new ExprMulElement(M,subj,expr);
        }
        else
            throw new DimensionError("Dimensions of operands do not match");
    }
    /**
     * Multiply elementwise by a sparse matrix expression
     *
     * @param M     matrix to multiply with
     * @param expr expression to multiply
     * @return expression multiplied elementwise by M
     */
    private static Expression mulElm_(NDSparseArray M,Expression expr) {
        if (M == null || expr == null)
            throw new NullPointerException("Arguments for mulElm may not be null");

        int[] shape = expr.getShape();
        // Ranks are compared before the individual dimensions, so the loop below cannot index past
        // shape.
        if (shape.length != M.dims.length) throw new LengthError("Dimension mismatch");
        for (int i = 0; i < M.dims.length; ++i) if (M.dims[i] != shape[i]) throw new DimensionError("Dimensions of operands do not match");
        return new ExprMulElement(M.cof,M.inst,expr);  
    }

    /**
     * Multiply an expression with a constant
     * 
     * <calc>
     * y = c*x
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param val  Scalar constant to multiply with
     * @return The resulting expression
     */
    public static Expression mul(Expression expr,double val) { return new ExprMulScalarConst(val,expr); }
    /**
     * Multiply a variable with a constant
     * 
     * <calc>
     * y = c*x
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param val  Scalar constant to multiply with
     * @return The resulting expression
     */
    public static Expression mul(double val,Expression expr) { return new ExprMulScalarConst(val,expr); }
    /**
     * Multiply a variable by a matrix constant
     * 
     * <calc>
     * y = M*x
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param val  vector to multiply with
     * @return The resulting expression
     */
    public static Expression mul(Expression expr,double[] val)   { return mul(false,val,expr); }
    /**
     * Multiply a variable by a vector constant
     * 
     * <calc>
     * y = M*x
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param val  double
     * @return The resulting expression
     */
    public static Expression mul(double[] val,Expression expr)   { return mul(true,val,expr); }
    /**
     * Multiply a variable by a matrix constant
     * 
     * <calc>
     * y = M*x
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression mul(Expression expr,double[][] val) { return mul(false,val,expr); }
    /**
     * Multiply a variable by a matrix constant
     * 
     * <calc>
     * y = M*x
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression mul(double[][] val,Expression expr) { return mul(true,val,expr); }
    /**
     * Multiply a variable by a matrix constant
     * 
     * <calc>
     * y = M*x
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression mul(Expression expr,Matrix val) { return mul(false,val,expr); }
    /**
     * Multiply a variable by a matrix constant
     * 
     * <calc>
     * y = M*x
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression mul(Matrix val,Expression expr) { return mul(true,val,expr); }

    /**
     * left means val is the left factor. Only rank-0 and rank-2 expressions are handled; a 1-D
     * expression ends in the final DimensionError.
     */
    private static Expression mul(boolean left,double[] val,Expression expr)  {
        // Scalar expression: val becomes a len x 1 column scaled by the scalar, then reshaped to a
        // vector of length len.
        if (expr.getND() == 0) { // Scalar*array and array * scalar
            val = Tools.arraycopy(val);
            int len = val.length;
            int[] subi = new int[len]; { int k=0; for (int i = 0  ; i < len ; ++i) subi[k++] = i;  }
            int[] subj = new int[len]; { int k=0; for (int i =0; i<len;++i) subj[k++] = 0; }
            return new ExprReshape(new int[] {val.length},
                    new ExprScalarMul(val.length,1,subi,subj,val,expr,1));
        }
        else if (expr.getND() == 2) {
            // val as a 1 x len row times an expression of shape [len,m] gives [1,m], reshaped to
            // [m]. This branch is tried first, so when len is 1 and the expression has one row it
            // wins over the outer-product branch below.
            if (left && expr.getDim(0) == val.length) { // row-vector times matrix
                val = Tools.arraycopy(val);
                int len = val.length;
                int[] subi = new int[len]; 
                { int k=0; for (int i = 0  ; i < len ; ++i) subi[k++] = 0;  }
                int[] subj = new int[len];
                { int k=0; for (int i =0; i<len;++i) subj[k++] = i; }

                return new ExprReshape(new int[] {expr.getDim(1)}, 
                        new ExprMulLeft(1,val.length, 
                                subi,
                                subj,
                                val,expr));
            }
            else if (left && expr.getDim(0) == 1) { // column-vector times row-vector
                // val as a len x 1 column times a 1 x m expression gives the len x m outer
                // product, which stays 2-D.
                val = Tools.arraycopy(val);
                int len = val.length;
                int[] subi = new int[len];
                { int k=0; for (int i=0; i<len;++i) subi[k++] = i; }
                int[] subj = new int[len];
                { int k=0; for (int i=0; i<len;++i) subj[k++] = 0; }

                return  new ExprMulLeft(val.length,1,subi,subj,val,expr,1);
            }
            else if (!left && expr.getDim(1) == val.length) { // matrix times column-vector
                // An expression of shape [n,len] times val as a len x 1 column gives [n,1],
                // reshaped to [n].
                val = Tools.arraycopy(val);
                int len = val.length;
                int[] subi = new int[len];
                { int k=0; for (int i=0; i<len;++i) subi[k++] = i; }
                int[] subj = new int[len];
                { int k=0; for (int i=0; i<len;++i) subj[k++] = 0; }
                return new ExprReshape(new int[] { expr.getDim(0) }, 
                        new ExprMulRight(val.length,1, 
                                subi,
                                subj,
                                val,expr));
            }
            else if (!left && expr.getDim(1) == 1) { // column-vector times row-vector
                // An n x 1 expression times val as a 1 x len row gives the n x len outer product.
                val = Tools.arraycopy(val);
                int len = val.length;
                int[] subi = new int[len]; 
                { int k=0; for (int i=0; i<len;++i) subi[k++] = 0; }
                int[] subj = new int[len];
                { int k=0; for (int i=0; i<len;++i) subj[k++] = i; }
                return new ExprMulRight(1,val.length,subi,subj,val,expr,1);
            }
            else
                throw new DimensionError("Mismatching operand shapes");
        }
        else 
            throw new DimensionError("Invalid operand dimensions");
    }
    /**
     * Every entry of val becomes a triplet, zeros included, so the product node sees a dense
     * val.length x val[0].length matrix. val needs at least one row, and its width is taken from
     * val[0].
     */
    private static Expression mul(boolean left,double[][] val,Expression expr)  {
        int[]    subi = new int   [val.length*val[0].length];
        int[]    subj = new int   [val.length*val[0].length];
        double[] cof  = new double[val.length*val[0].length];
        { int k=0; for (int i=0; i<val.length ; ++i) for (int j = 0 ; j<val[0].length ; ++j) { subi[k] = i; subj[k] = j; cof[k] = val[i][j];  ++k; } }
        expr.getSize();
        int[] shape = expr.getShape();
        if      (shape.length == 0)
            return new ExprScalarMul(val.length,val[0].length,subi,subj,cof,expr,1);
        else if (left) {
            // On the left, a 1-D expression of length n is multiplied as an n x 1 column. The
            // [rows,1] result is reshaped back to a vector of length rows.
            if (shape.length == 1)
                return new ExprReshape(new int[] {val.length}, 
                        new ExprMulLeft(val.length,val[0].length,subi,subj,cof, 
                                new ExprReshape(new int[] {shape[0],1},expr)));
            else if (shape.length == 2)
                return new ExprMulLeft(val.length,val[0].length,subi,subj,cof,expr);
            else
                throw new DimensionError("Mismatching operand shapes");
        }
        else {
            // On the right, a 1-D expression is used as a 1 x n row, and the [1,cols] result is
            // reshaped to length cols.
            if (shape.length == 1)
                return new ExprReshape(new int[]{val[0].length},
                        new ExprMulRight(val.length,val[0].length,subi,subj,cof, 
                                new ExprReshape(new int[] {1,shape[0]},expr)));
            else if (shape.length == 2)
                return new ExprMulRight(val.length,val[0].length,subi,subj,cof,expr);
            else
                throw new DimensionError("Mismatching operand shapes");
        }
    }

    private static Expression mul(boolean left, Matrix val, Expression expr) {
        long numnz = val.numNonzeros();
        int[]    subi = new int   [(int)numnz];
        int[]    subj = new int   [(int)numnz];
        double[] cof  = new double[(int)numnz];
        long nrow = val.numRows();
        long ncol = val.numColumns();
        val.getDataAsTriplets(subi,subj,cof);
        // Rank 1 becomes a column on the left or a row on the right, as in the double[][]
        // overload. Ranks above 2 are rejected.
        if (expr.getND() == 0)
            return new ExprScalarMul((int)nrow,(int)ncol,subi,subj,cof,expr);
        else if (expr.getND() == 1) {
            int[] shape = expr.getShape();
            if (left)
                return new ExprReshape(new int[] {(int)nrow},
                        new ExprMulLeft((int)nrow,(int)ncol,subi,subj,cof,new ExprReshape(new int[] {shape[0],1},expr)));
            else
                return new ExprReshape(new int[] {(int)ncol},
                        new ExprMulRight((int)nrow,(int)ncol,subi,subj,cof,new ExprReshape(new int[] {1,shape[0]},expr)));

        }
        else if (expr.getND() == 2) {
            if (left)
                return new ExprMulLeft((int)nrow,(int)ncol,subi,subj,cof,expr);
            else
                return new ExprMulRight((int)nrow,(int)ncol,subi,subj,cof,expr);
        }
        else
            throw new DimensionError("Mismatching dimensions for multiplication");
    }

    /**
     * Multiply a variable by a matrix constant
     * 
     * y = x*M
     * 
     * @param expr Expression x to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression mul(Variable e,double[][] val) {
        int[]    subi = new int   [val.length*val[0].length];
        int[]    subj = new int   [val.length*val[0].length];
        double[] cof  = new double[val.length*val[0].length];
        { int k=0; for (int i=0; i<val.length ; ++i) for (int j = 0 ; j<val[0].length ; ++j) { subi[k] = i; subj[k] = j; cof[k] = val[i][j];  ++k; } }
        return mul(false,val.length,val[0].length,subi,subj,cof,e); 
    }
    /**
     * Multiply a variable by a matrix constant
     * 
     * <calc>
     *     y = M*x
     * </calc>
     * 
     * @param val Matrix constant multiply with
     * @param expr Expression x to multiply
     * @return The resulting expression
     */
    public static Expression mul(double[][] val,Variable e) { 
        int[]    subi = new int   [val.length*val[0].length];
        int[]    subj = new int   [val.length*val[0].length];
        double[] cof  = new double[val.length*val[0].length];
        { int k=0; for (int i=0; i<val.length ; ++i) for (int j = 0 ; j<val[0].length ; ++j) { subi[k] = i; subj[k] = j; cof[k] = val[i][j];  ++k; } }
        return mul(true,val.length,val[0].length,subi,subj,cof,e);  
    }
    /**
     * Multiply a variable by a matrix constant
     * 
     * <calc>
     *     y = x*M
     * </calc>
     * 
     * @param expr Variable x to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression mul(Variable e,Matrix val) { 
        int nrows = val.numRows(), ncols = val.numColumns();
        double[] cof  = new double[(int)val.numNonzeros()];
        int[]    subj = new int[(int)val.numNonzeros()];
        int[]    subi = new int[(int)val.numNonzeros()];
        val.getDataAsTriplets(subi,subj,cof);
        return mul(false,nrows,ncols,subi,subj,cof,e);
    }
    /**
     * Multiply a variable by a matrix constant
     * 
     * <calc>
     *     y = M*x
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression mul(Matrix val,Variable e) {
        int nrows = val.numRows(), ncols = val.numColumns();
        double[] cof  = new double[(int)val.numNonzeros()];
        int[]    subj = new int[(int)val.numNonzeros()];
        int[]    subi = new int[(int)val.numNonzeros()];
        val.getDataAsTriplets(subi,subj,cof);
        return mul(true,nrows,ncols,subi,subj,cof,e);
    }

    /**
     * A 1-D variable is reshaped with Var.reshape into a column on the left or a row on the right.
     * The result is then reshaped to dimi entries on the left or dimj on the right. Scalar
     * variables go to a separate scalar node; rank 2 and above go straight to ExprMulVar.
     */
    private static Expression mul(boolean left,int dimi,int dimj,int[] subk,int[] subl,double[] cof,Variable e) {
        if      (e.getND() == 0) 
            return new ExprMulScalarVar(dimi,dimj,subk,subl,cof,e);
        else if (e.getND() == 1) {
            int[] shape = e.getShape(); 
            e = left ? Var.reshape(e,new int[]{shape[0],1}) : Var.reshape(e,new int[]{1,shape[0]});
            int new_i = left ? dimi : dimj;
            return new ExprReshape(new int[] {new_i},new ExprMulVar(left,dimi,dimj,subk,subl,cof,e));
        }
        else 
            return new ExprMulVar(left,dimi,dimj,subk,subl,cof,e);  
    }

    /**
     * Multiply a variable with an Expression
     * 
     * <calc>
     *     y = Pe
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param p (Parameter) to multiply with
     * @return The resulting expression
     */
    public static Expression mul(Expression expr, Parameter p) {
        // A 1-D parameter is taken as a column, giving a result of length expr.getDim(0). A 1-D
        // expression is taken as a row, giving length p.getDim(1). p is tested for rank 0 before
        // expr, so when both are scalars the parameter-scalar node is used.
        if (p.getND() == 2 && expr.getND() == 2)
            return new ExprMulParamRight(expr,p);
        else if (p.getND() == 1 && expr.getND() == 2) {
            return new ExprReshape(new int[]{expr.getDim(0)},new ExprMulParamRight(expr,p.reshape(new int[]{p.getDim(0),1})));
        }
        else if (p.getND() == 2 && expr.getND() == 1) {
            return new ExprReshape(new int[]{p.getDim(1)},new ExprMulParamRight(new ExprReshape(new int[]{1,expr.getDim(0)},expr),p));
        }
        else if (p.getND() == 0) 
            return new ExprMulParamScalar(p,expr);
        else if (expr.getND() == 0)
            return new ExprMulParamScalarExpr(p,expr);
        else 
            throw new DimensionError("Invalid operand dimensions for multiplication");
    }
    /**
     * Multiply a variable with an Expression
     * 
     * <calc>
     *     y = Pe
     * </calc>
     * 
     * @param expr Expression to multiply
     * @param p (Parameter) to multiply with
     * @return The resulting expression
     */
    public static Expression mul(Parameter p,Expression expr) {
        // Mirror of mul(Expression,Parameter): a 1-D parameter becomes a row and a 1-D expression
        // a column. p being scalar is again tested before expr.
        if (p.getND() == 2 && expr.getND() == 2)
            return new ExprMulParamLeft(p,expr);
        else if (p.getND() == 1 && expr.getND() == 2) {
            return new ExprReshape(new int[]{expr.getDim(1)},new ExprMulParamLeft(p.reshape(new int[]{1,p.getDim(0)}),expr));
        }
        else if (p.getND() == 2 && expr.getND() == 1) {
            return new ExprReshape(new int[]{p.getDim(0)},new ExprMulParamLeft(p,new ExprReshape(new int[]{expr.getDim(0),1},expr)));
        }
        else if (p.getND() == 0) 
            return new ExprMulParamScalar(p,expr);
        else if (expr.getND() == 0)
            return new ExprMulParamScalarExpr(p,expr);
        else 
            throw new DimensionError("Invalid operand dimensions for multiplication");
    }

    /*
     * Transposed multiplication
     */
    /**
     * Multiply an expression with a matrix constant
     * 
     * <calc>
     *     y = e'M
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression dot(Expression e,Matrix M) {
        long  numnz = M.numNonzeros();
        long[]  inst;
        double[] cof;
        // A dense matrix uses every position 0..numnz-1 in the order getDataAsArray returns. A
        // sparse one maps each triplet to its row-major position row*numColumns + col.
        if (!M.isSparse()) {
            inst = new long[(int)numnz]; { int k=0; for (long i =0; i<numnz;++i) inst[k++] = i; }
            cof = M.getDataAsArray();
        }
        else {
            int[]    subi = new int   [(int)numnz]; 
            int[]    subj = new int   [(int)numnz];
            cof = new double[(int)numnz];
            int dimj = (int)M.numColumns();
            M.getDataAsTriplets(subi,subj,cof);
            inst = new long[subi.length]; { int k=0; for (int ii = 0  ; ii < subi.length    ; ++ii) inst[k++] = subi[ii]*dimj+subj[ii]; }
        }
        return new ExprInner(e,inst,cof);
    }
    /**
     * Multiply an expression with a matrix constant
     * 
     * <calc>
     *     y = e'M
     * </calc>
     * 
     * @param val Matrix constant multiply with
     * @param expr Expression x to multiply
     * @return The resulting expression
     */
    public static Expression dot(Expression e,double[][] M) {
        // Every entry of M is used, zeros included. Position ii is the row-major index, matching
        // the order in which cof is filled below.
        long[] inst = new long[M.length*M[0].length]; { int k=0; for (int ii = 0  ; ii < inst.length    ; ++ii) inst[k++] = ii; }
        double[] cof = new double[M.length*M[0].length]; { int k=0; for (int ii = 0  ; ii < M.length    ; ++ii) for (int j = 0; j < M[0].length; ++j) cof[k++] = M[ii][j]; }
        return new ExprInner(e,inst,cof);
    }
    /**
     * Multiply an expression with a matrix constant
     * 
     * <calc>
     *     y = e'M
     * </calc>
     * 
     * @param val Matrix constant multiply with
     * @param expr Expression x to multiply
     * @return The resulting expression
     */
    public static Expression dot(Expression e,NDSparseArray val) { return new ExprInner(e,val.inst,val.cof); }
    /**
     * Multiply an expression with a vector constant
     * 
     * <calc>
     *     y = e'M
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param val  Vector constant multiply with
     * @return The resulting expression
     */
    public static Expression dot(Expression expr,double[] val)  { 
        int[] shape = expr.getShape();
        // A multi-dimensional expression with at most one dimension above 1, such as [1,5] or
        // [5,1,1], is flattened to [size] first. One with two or more such dimensions, such as
        // [2,3] against 6 values, is rejected. A 1-D expression, or one whose size differs from
        // val.length, is passed through unchanged.
        if (expr.getSize() == val.length && shape.length > 1) {
            int cnt  = 0;
            for (int i : shape) if (i > 1) ++cnt;
            if (cnt > 1) throw new DimensionError("Mismatching operand shapes");
            return new ExprInner(new ExprReshape(new int[] { (int)expr.getSize() }, expr), val);
        }
        return new ExprInner(expr,val);
    }

    /**
     * Multiply an expression with a matrix constant
     * 
     * <calc>
     *     y = e'M
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression dot(Matrix val,Expression expr)    { return dot(expr,val); }
    /**
     * Multiply an expression with a matrix constant
     * 
     * <calc>
     *     y = e'M
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression dot(NDSparseArray val,Expression expr)    { return dot(expr,val); }
    /**
     * Multiply an expression with a matrix constant
     * 
     * <calc>
     *     y = e'M
     * </calc>
     * 
     * @param expr Expression x to multiply
     * @param val  Matrix constant multiply with
     * @return The resulting expression
     */
    public static Expression dot(double[][] val,Expression expr) { return dot(expr,val); }
    /**
     * Multiply an expression with a vector constant
     * 
     * <calc>
     *     y = e'v
     * </calc>
     * 
     * @param expr Expresion e to multiply
     * @param val  Vector constant multiply with
     * @return The resulting expression
     */
    public static Expression dot(double[] val,Expression expr)  { return dot(expr,val); }
    /**
     * Multiply an expression with a vector parameter
     * 
     * <calc>
     *     y = e'p
     * </calc>
     * 
     * @param expr Expression e to multiply
     * @param p (Parameter) vector to multiply with
     * @return The resulting expression
     */
    public static Expression dot(Expression expr, Parameter p) { return new ExprDotParam(p,expr); }
    /**
     * Multiply an expression with a vector parameter
     * 
     * <calc>
     *     y = p'e
     * </calc>
     * 
     * @param expr Expression e to multiply
     * @param p (Parameter) vector to multiply with
     * @return The resulting expression
     */
    public static Expression dot(Parameter p, Expression expr) { return new ExprDotParam(p,expr); }

    /**
     * Create outer product.
     * @param p  (Parameter) Left-hand side factor
     * @param e  (Expression) Right-hand side factor
     * @return   (Expression) Outer product A[m,n] with A[i,j] = p[i]*e[j]
     */
    public static Expression outer(Parameter p,Expression e) {
        int[] shape = e.getShape();
        // Accepts e of shape [n] or [n,1]. p of shape [m] or [m,1] becomes an m x 1 column and e a
        // 1 x n row, giving [m,n].
        if (shape.length != 1 && (shape.length != 2 || shape[1] != 1)) throw new DimensionError("Expression argument must be one-dimensional"); 
        int[] shape1 = p.getShape();
        if (p.getND() != 1 && (p.getND() != 2 || shape1[1] != 1)) throw new DimensionError("Parameter argument must be one-dimensional");
        return mul(p.reshape(new int[] {shape1[0], 1}),
                reshape(e,  1,shape[0]));
    }

    /**
     * Create outer product.
     * @param e  (Expression) Left-hand side factor
     * @param p  (Parameter)  Right-hand side factor
     * @return   (Expression) Outer product A[m,n] with A[i,j] = e[i]*p[j]
     */
    public static Expression outer(Expression e, Parameter p) {
        int[] shape = e.getShape();
        // Here e becomes an n x 1 column and p a 1 x m row, giving [n,m].
        if (e.getND() != 1 && (e.getND() != 2 || shape[1] != 1)) throw new DimensionError("Expression argument must be one-dimensional"); 
        int[] shape1 = p.getShape();
        if (p.getND() != 1 && (p.getND() != 2 || shape1[1] != 1)) throw new DimensionError("Parameter argument must be one-dimensional");
        return mul(reshape(e,shape[0],1),
                p.reshape(new int[] {1,shape1[0]}));
    }

    /**
     * Create outer product.
     * @param k  Matrix to multiply
     * @param e  Expression to multiply
     * @return Outer product k*e.T
     */
    public static Expression outer(Matrix k,Expression e) {
        int[] shape = e.getShape();
        if (shape.length != 1 && (shape.length != 2 || shape[1] != 1)) throw new DimensionError("Expression argument must be one-dimensional"); 
        // k must have exactly one column. k (m x 1) times e as a 1 x n row gives [m,n].
        if (k.dimj != 1)  throw new DimensionError("Constant matrix must be a column-vector");
        return mul(k,reshape(e,1,shape[0]));
    }

    /**
     * Create outer product.
     * @param e  Expression to multiply
     * @param k  Matrix to multiply
     * @return Outer product e*k.T
     */
    public static Expression outer(Expression e,Matrix k) {
        int[] shape = e.getShape();
        if (e.getND() != 1 && (e.getND() != 2 || shape[1] != 1)) throw new DimensionError("Expression argument must be one-dimensional"); 
        // k is transposed to a 1 x m row, so e as an n x 1 column times it gives [n,m].
        if (k.dimj != 1)  throw new DimensionError("Constant matrix must be a column-vector");
        return mul(reshape(e,shape[0],1), k.transpose());
    }

    /**
     * Create outer product.
     * @param k  Vector to multiply
     * @param e  Expression to multiply
     * @return Outer product k*e.T
     */
    public static Expression outer(double[] k,Expression e) {
        int[] shape = e.getShape();
        if (e.getND() != 1 && (e.getND() != 2 || shape[1] != 1)) throw new DimensionError("Expression argument must be one-dimensional"); 
        // k is wrapped as a dense k.length x 1 matrix, so the result has shape [k.length, n].
        return mul(Matrix.dense(k.length,1,k),reshape(e,1,shape[0]));
    }

    /**
     * Create outer product.
     * @param e  Expression to multiply
     * @param k  Vector to multiply
     * @return Outer product e*k.T
     */
    public static Expression outer(Expression e,double[] k) {
        int[] shape = e.getShape();
        if (e.getND() != 1 && (e.getND() != 2 || shape[1] != 1)) throw new DimensionError("Expression argument must be one-dimensional"); 
        // k is wrapped as a dense 1 x k.length row, so the result has shape [n, k.length].
        return mul(reshape(e,shape[0],1),Matrix.dense(1,k.length,k));
    }

    private static Expression outer_(int LeftDim,long[] ptrb,long[] subj,double[] cof,double[] bfix,long[] inst,double[] v,int[] subi,int mdim,boolean left) {
        // The shape is [LeftDim, mdim] when left is false and [mdim, LeftDim] when it is true.
        int[] shape = !left ? Set.make(LeftDim,mdim) : Set.make(mdim,LeftDim);
        int    nidx = v.length*inst.length;
        int    nelm = v.length*subj.length;
        long[] sub = new long[nidx];
        // A constant part is carried only when the source has one; a null bfix gives a null f.
        double[] f = bfix != null ? new double[nidx] : null;
        double[] c = new double[nelm];
        long[] subs = new long[nelm];
        long[]  ptb = new long[nidx+1];
        int lastelm = (int)ptb[ptb.length-1];

        if (!left) {
            // right multiplication
            long ptr_b = 0; // ptrb index
            long ptr_e = 0; // position in extended sparsity array
            for (int i = 0; i < inst.length; ++i) {
                long num_elm = ptrb[i+1] - ptrb[i];
                for (int j = 0; j < v.length; ++j) {
                    inst[(int)ptr_b] = inst[i]*mdim + subi[j];
                    ptb[(int)ptr_b + 1] = ptb[(int)ptr_b] + num_elm;
                    ++ptr_b;

                    for (long ptr = ptrb[i]; ptr < ptrb[i+1]; ++ptr) {
                        subs[(int)ptr_e] = subj[(int)ptr];
                        c[(int)ptr_e]    = cof[(int)ptr] * v[j];
                        ++ptr_e;
                    }
                }
            }

            if (f != null) {
                int curr = 0;
                for (int i = 0; i < inst.length; ++i) 
                    for (int j = 0; j < v.length; ++j)
                        f[curr++] = v[j] * bfix[i];
            }
        }
        else {
            // left multiplication
            long ptr_e = 0; 
            long ptr_b = 0; 

            for (int j = 0; j < v.length; ++j) {
                double vj = v[j];
                Tools.arraycopy(subj,0L,subs,ptr_e,lastelm);
                for (int k = 0; k < lastelm; ++k) c[(int)ptr_e + k] = cof[k] * v[j];

                for (int i = 0; i < inst.length; ++i) {
                    long num_elm = ptrb[i+1] - ptrb[i];
                    inst[(int)ptr_b] = inst[i]*mdim + subi[j];
                    ptb[(int)ptr_b+1] = ptb[(int)ptr_b ] + num_elm;
                    ++ptr_b;
                }

                ptr_e += lastelm;
            }
            if (f != null) {
                int curr = 0;
                for (int j=0; j < v.length; ++j) {
                    double vj = v[j];
                    for (int i = 0; i < inst.length; ++i, ++curr)
                        f[curr] = bfix[i] * vj;
                }
            }
        }

        return new Expr(ptb,subs,c,f,shape,sub); 
    }

    /**
     * Builds an expression with exactly one term per element, so ptrb[k+1] = k+1. When cof has
     * mdim entries the result is dense and inst stays null. Otherwise subj gives the positions
     * along mdim that cof fills, and inst records each element's linear position.
     */
    private static Expression outer_(Variable e,int lastdim,double[] cof,int[] subj,int mdim,boolean left) { 

        int[] shape = !left ? Set.make(lastdim,mdim) : Set.make(mdim,lastdim);
        long[] inst = null; if (mdim != cof.length) inst = new long[lastdim*cof.length];
        // The constant part is left all zero.
        double[] bfix = new double[lastdim*cof.length];
        double[] coff = new double[lastdim*cof.length];
        long[]  subj_e = new long[lastdim*cof.length];
        long[]  ptrb = new long[lastdim*cof.length + 1];

        if (mdim == cof.length) {
            if (!left) {
                long ptr = 0;
                for (int i = 0; i < lastdim; ++i)
                    for (int j = 0; j < mdim; ++j) {
                        ptrb[(int)ptr+1] = ptr+1;
                        subj_e[(int)ptr] = i;
                        coff[(int)ptr]   = cof[j];
                        ++ptr;
                    }
            }
            else {
                long ptr = 0;
                for (int i = 0; i < mdim; ++i)
                    for (int j = 0; j < lastdim; ++j) {
                        ptrb[(int)ptr+1] = ptr+1;
                        subj_e[(int)ptr] = j;
                        coff[(int)ptr]   = cof[i];
                        ++ptr;
                    }
            }
        }
        else {
            // mdim != cof.length
            long ptr = 0;
            if (!left) {
                for (int i = 0; i < lastdim; ++i) 
                    for (int j = 0; j < cof.length; ++j) {
                        ptrb[(int)ptr+1] = ptr+1;
                        subj_e[(int)ptr] = i;
                        coff[(int)ptr]   = cof[j];
                        // Row-major position in [lastdim, mdim]: with mdim = 4, i = 2 and subj[j]
                        // = 3 the position is 11. Since i runs outermost, inst increases strictly,
                        // as the checking constructor requires, only when subj is strictly
                        // increasing and below mdim.
                        inst[(int)ptr]   = i * mdim + subj[j];
                        ++ptr;
                    }
            }
            else {
                for (int j = 0; j < cof.length; ++j) 
                    for (int i = 0; i < lastdim; ++i) {
                        ptrb[(int)ptr+1] = ptr+1;
                        subj_e[(int)ptr] = i;
                        coff[(int)ptr]   = cof[j];
                        // Position in the [mdim, lastdim] layout. Here j runs outermost, so
                        // positions rise in the order they are written, again only for strictly
                        // increasing subj.
                        inst[(int)ptr]   = subj[j] * lastdim + i;
                        ++ptr;
                    }
            }
        }

        // Goes through the checking constructor, which rejects a non-increasing or out-of-range
        // inst.
        return new Expr(ptrb,subj_e,coff,bfix,shape,inst);
    }

    /**
     * Stack a two-dimensional array of expressions.
     * 
     * Each row of exprs is stacked horizontally, and the resulting rows are
     * stacked vertically.
     * 
     * @param exprs Expression[][] of expressions
     *
     *
     */
    public static Expression stack(Expression[][] exprs) {
        // Every row and entry is checked for null before any stacking starts.
        if (exprs == null)
            throw new NullPointerException("Argument exprs may not be null");
        for (Expression[] i : exprs) {
            if (i == null)
                throw new NullPointerException("Arguments for stack may not be null");
            for (Expression j : i) 
                if (j == null)
                    throw new NullPointerException("Arguments for stack may not be null");
        }
        // Each row is joined along axis 1, then the rows are joined along axis 0.
        Expression[] stack0 = new Expression[exprs.length];
        { int i = 0; for (Expression[] expr : exprs) stack0[i++] = stack(1,expr); }
        return stack(0,stack0);
    }

    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     * @param e3            Expression to stack
     */
    public static Expression vstack(double e1,double e2,double e3) { return stack_(new Expression[]{constTerm(e1),constTerm(e2),constTerm(e3)},0); }
    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     * @param e3            Expression to stack
     */
    public static Expression vstack(double e1,double e2,Expression e3) { return stack_(new Expression[]{constTerm(e1),constTerm(e2),e3},0); }
    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     * @param e3            Expression to stack
     */
    public static Expression vstack(double e1,Expression e2,double e3) { return stack_(new Expression[]{constTerm(e1),e2,constTerm(e3)},0); }
    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     * @param e3            Expression to stack
     */
    public static Expression vstack(double e1,Expression e2,Expression e3) { return stack_(new Expression[]{constTerm(e1),e2,e3},0); }
    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     * @param e3            Expression to stack
     */
    public static Expression vstack(Expression e1,double e2,double e3) { return stack_(new Expression[]{e1,constTerm(e2),constTerm(e3)},0); }
    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     * @param e3            Expression to stack
     */
    public static Expression vstack(Expression e1,double e2,Expression e3) { return stack_(new Expression[]{e1,constTerm(e2),e3},0); }
    /** Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     * @param e3            Expression to stack
     */
    public static Expression vstack(Expression e1,Expression e2,double e3) { return stack_(new Expression[]{e1,e2,constTerm(e3)},0); }
    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     * @param e3            Expression to stack
     */
    public static Expression vstack(Expression e1,Expression e2,Expression e3) { return stack_(new Expression[]{e1,e2,e3},0); }
    /**
     * Stack experession vertically. Synonymous with stack0.
     * 
     * @param e1 Expression to stack
     * @param exprs Expression to stack
     */
    public static Expression vstack(double e1,Expression exprs) { return stack_(new Expression[]{constTerm(e1),exprs},0); }
    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     */
    public static Expression vstack(Expression e1,double e2) { return stack_(new Expression[]{e1,constTerm(e2)},0); }
    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param e1            Expression to stack
     * @param e2            Expression to stack
     */
    public static Expression vstack(Expression e1,Expression e2) { return stack_(new Expression[]{e1,e2},0); }

    /**
     * Stack expressions vertically. Synonymous with stack0.
     * 
     * @param exprs Expressions to stack
     */
    public static Expression vstack(Expression[] exprs) { 
        if (exprs == null)
            throw new NullPointerException("Argument exprs may not be null");
        for (Expression i : exprs)
            if (i == null)
                throw new NullPointerException("Arguments for vstack may not be null");
        return stack_(exprs,0); 
    }

    /**
     * Stack expressions horizontally. Synonymous with stack1.
     * 
     * @param e1 Expression to stack
     * @param e2 Expression to stack
     * @param e3 Expression to stack
     */
    public static Expression hstack(Expression e1,Expression e2,Expression e3) { 
        if (e1 == null || e2 == null || e3 == null)
            throw new NullPointerException("Arguments e1, e2 and e3 may not be null");
        return stack_(new Expression[]{e1,e2,e3},1); }
    
    
    /**
     * Stack expressions horizontally. Synonymous with stack1.
     * 
     * @param e1 Expression to stack
     * @param e2 Expression to stack
     * @param e3 Expression to stack
     */
    public static Expression hstack(Expression e1,Expression e2,double e3) { return stack_(new Expression[]{e1,e2,constTerm(e3)},1); }
    /**
     * Stack expressions horizontally. Synonymous with stack1.
     * 
     * @param e1 Expression to stack
     * @param e2 Expression to stack
     * @param e3 Expression to stack
     */
    public static Expression hstack(Expression e1,double e2,Expression e3) { return stack_(new Expression[]{e1,constTerm(e2),e3},1); }
    /**
     * Stack expressions horizontally. Synonymous with stack1.
     * 
     * @param e1 Expression to stack
     * @param e2 Expression to stack
     * @param e3 Expression to stack
     */
    public static Expression hstack(Expression e1,double e2,double e3) { return stack_(new Expression[]{e1,constTerm(e2),constTerm(e3)},1); }
    /**
     * Stack expressions horizontally. Synonymous with stack1.
     * 
     * @param e1 Expression to stack
     * @param e2 Expression to stack
     * @param e3 Expression to stack
     */
    public static Expression hstack(double e1,Expression e2,Expression e3) { return stack_(new Expression[]{constTerm(e1),e2,e3},1); }
    /**
     * Stack expressions horizontally. Synonymous with stack1.
     * 
     * @param e1 Expression to stack
     * @param e2 Expression to stack
     * @param e3 Expression to stack
     */
    public static Expression hstack(double e1,Expression e2,double e3) { return stack_(new Expression[]{constTerm(e1),e2,constTerm(e3)},1); }
    /**
     * Stack expressions horizontally. Synonymous with stack1.
     * 
     * @param e1 Expression to stack
     * @param e2 Expression to stack
     * @param e3 Expression to stack
     */
    public static Expression hstack(double e1,double e2,Expression e3) { return stack_(new Expression[]{constTerm(e1),constTerm(e2),e3},1); }
    /**
     * Stack a scalar before an expression in a row-vector. 
     * 
     * <pre>
     * matrix = [e1 | e2]
     * </pre>
     * @param e1  A scalar
     * @param e2  Variable of expression to add horizontally at the right side in expression
     */
    public static Expression hstack(double e1,Expression e2) { return stack_(new Expression[]{constTerm(e1),e2},1); }
    /**
     * Stack a scalar after an expression in a row-vector. 
     * 
     * <pre>
     * matrix = [e1 | e2]
     * </pre>
     * @param e1  Variable of expression to add horizontally at the left side in expression
     * @param e2  A scalar
     */
    public static Expression hstack(Expression e1,double e2) { return stack_(new Expression[]{e1,constTerm(e2)},1); }
    /**
     * Stack expressions horizontally. 
     * Synonymous with stack1.
     * <pre>
     * matrix = [e1 | e2]
     * </pre>
     * @param e1  Expression to stack.
     * @param e2  Expression to stack.
     */
    public static Expression hstack(Expression e1,Expression e2) { return stack_(new Expression[]{e1,e2},1); }
    /**
     * Stack expressions horizontally. Synonymous with stack1.
     * 
     * @param exprs Expressions to stack
     */
    public static Expression hstack(Expression[] exprs) { 
        if (exprs == null)
            throw new NullPointerException("Argument exprs may not be null");
        for (Expression i : exprs)
            if (i == null)
                throw new NullPointerException("Arguments for hstack may not be null");
        return stack_(exprs,1); 
    }
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param exprs (Expression list) of Expresions to stack
     */
    public static Expression stack(int dim,Expression[] exprs) { return stack_(exprs,dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (Expression)
     * @param e1 (Expression)
     * @param e2 (Expression)
     */
    public static Expression stack(int dim,Expression e0,Expression e1,Expression e2) { return stack_(new Expression[] {e0,e1,e2},dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (Expression)
     * @param e1 (Expression)
     * @param e2 (double)
     */
    public static Expression stack(int dim,Expression e0,Expression e1,double e2) { return stack_(new Expression[] {e0,e1,constTerm(e2) },dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (Expression)
     * @param e1 (double)
     * @param e2 (Expression)
     */
    public static Expression stack(int dim,Expression e0,double e1,Expression e2) { return stack_(new Expression[] {e0,constTerm(e1),e2 },dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (Expression)
     * @param e1 (double)
     * @param e2 (double)
     */
    public static Expression stack(int dim,Expression e0,double e1,double e2) { return stack_(new Expression[] {e0,constTerm(e1),constTerm(e2) },dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (double)
     * @param e1 (Expression)
     * @param e2 (Expression)
     */
    public static Expression stack(int dim,double e0,Expression e1,Expression e2) { return stack_(new Expression[] {constTerm(e0),e1,e2  },dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (double)
     * @param e1 (Expression)
     * @param e2 (double)
     */
    public static Expression stack(int dim,double e0,Expression e1,double e2) { return stack_(new Expression[] {constTerm(e0),e1,constTerm(e2)  },dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (double)
     * @param e1 (double)
     * @param e2 (Expression)
     */
    public static Expression stack(int dim,double e0,double e1,Expression e2) { return stack_(new Expression[] {constTerm(e0),constTerm(e1),e2  },dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (double)
     * @param e1 (Expression)
     */
    public static Expression stack(int dim,double e0,Expression e1) { return stack_(new Expression[] {constTerm(e0),e1 },dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (Expression)
     * @param e1 (double)
     */
    public static Expression stack(int dim,Expression e0,double e1) { return stack_(new Expression[] {e0,constTerm(e1) },dim); }
    /**
     * Stack expressions along an axis.
     * 
     * Given a collection of expressions with the same shape, stack them along 
     * the dimension dim. If dim = 0 it has the similar effect to 
     * npstack([npstack(col) for col in zip(exprs)]) 
     * and dim=1 has the similar effect to 
     * npstack([npstack(row) for row in exprs]), 
     * where npstack is the counterpart to stack in NumPy.
     * 
     * 
     * @param dim (int) stacking dimension
     * @param e0 (Expression)
     * @param e1 (Expression)
     */
    public static Expression stack(int dim,Expression e0,Expression e1) { return stack_(new Expression[]{e0,e1},dim); }

    private static Expression stack_(Expression[] exprs,int dim) {
        // A single expression is returned unchanged, without rank promotion or any shape check.
        if ( exprs.length == 1) return exprs[0];
        return new ExprStack(promote(exprs,dim),dim);
    }

    // Pads lower-dimensional expressions with trailing unit dimensions up to the common number of dimensions
    private static Expression[] promote(Expression[] exprs,int dim) { 
        int n = exprs.length;
        int[] shape = new int[n]; { int k=0; for (Expression i : exprs) shape[k++] = i.getND(); }
        // maxshape is the smallest rank and maxshape_ the largest. The largest is raised to dim so
        // that stacking along a new axis works. Example: scalars stacked along dim 1 get maxshape_
        // = 1 and are reshaped to [1].
        int maxshape = shape[0]; { for (int i : shape) { if (i<maxshape) maxshape = i;} }
        int maxshape_ = shape[0]; { for (int i : shape) { if (i>maxshape_) maxshape_ = i;} }
        if (maxshape_ < dim)   maxshape_ = dim;

        // Nothing changes when all ranks are equal and at least dim. Otherwise every lower-rank
        // expression gets trailing 1s, so [3] next to [3,2] becomes [3,1].
        if (maxshape < maxshape_) {
            Expression[] newexpr = new Expression[n];
            int[] newshape = new int[maxshape_];
            { for (int i =0; i < n ; ++i) { if (exprs[i].getND() == maxshape_) newexpr[i] = exprs[i]; else { int[] a = exprs[i].getShape(); { int k = 0; for (int s : a) newshape[k++] = s; } { for (int k = a.length; k < maxshape_; ++k) newshape[k] = 1; } newexpr[i] = reshape(exprs[i],newshape); } } }
            return newexpr;
        }
        else return exprs;
    }

    ////////////////////////////////////////Repeating/////////////////

    /**
     * Repeat a variable rep times along the given axis.
     * 
     * Returns the concatenation of the variable with 
     * itself 
     * rep
     * times along axis. In other words, repeat(var,rep,0) means stacking var vertically rep times.
     * 
     * @param var (Variable) to stack
     * @param rep   repeat the expression n times
     * @param axis  stacking dimension
     *
     */
    public static Expression repeat(Variable var,int rep,int axis) { return repeat(var.asExpr(),rep,axis); }

    /**
     * Repeat an expression rep times along the given axis.
     * 
     * Returns the concatenation of the expression e with itself rep times along axis.
     * In other words, repeat(expr,rep,0) means stacking expr vertically rep times.
     * 
     * @param e (Expression) to stack
     * @param rep (int) number of times to repeat the expression
     * @param axis (int) stacking dimension
     *
     */
    public static Expression repeat(Expression e,int rep,int axis) {
        // rep must be at least 1. axis may equal the rank, which repeats along a new trailing
        // axis.
        if (rep <= 0) throw new DimensionError("Cannot repeat Expression 0 or less times");
        if (axis < 0 || axis > e.getND()) throw new DimensionError("Invalid stacking dimension");
        // For axis equal to the rank, a unit dimension is appended first: [3] repeated 4 times
        // along axis 1 is reshaped to [3,1] and concatenated to [3,4].
        if (axis == e.getND()) {
            int[] resh = new int[axis + 1];
            { for (int i=0; i< axis ; ++i) resh[i] = e.getDim(i); } 
            resh[axis] = 1;
            return new ExprRepeat(reshape(e,resh),axis,rep);
        }
        else
            return new ExprRepeat(e,axis,rep); 
    }

    /**
     * Add an arbitrary collection of expressions.
     * 
     * @param (Expression[]) exprs Collection of expressions to sum
     * @return Expression representing sum
     */
    public static Expression add(Expression[] exprs) { 
        // A plain sum of all operands, expressed as a weighted sum with every weight 1.0.
        double vals[] = new double[exprs.length];
        {int k = 0; for (int i = 0  ; i < vals    .length ; ++i)   vals    [k++] = 1.0; }
        return new ExprWSum(exprs,vals);
    }

    /**
     * Add an arbitrary collection of variables elementwise.
     * 
     * In the special case where vs is empty an empty expression is returned. 
     * 
     * @param (Variable[]) exprs Collection of variables to sum elementwise.
     */
    public static Expression add(Variable[] vs) { 
        if (vs == null)
            throw new NullPointerException("Argument vs may not be null");
        // An empty array yields a 1-D expression of length 0 with no entries, built through the
        // unchecked constructor.
        if (vs.length == 0)
            return new Expr(new long[] {0},new long[0],new double[0],null,Set.make(0),new long[0],1);
        else if (vs.length > 0 && vs[0] == null)
            throw new NullPointerException("Argument vs may contain null");
        // The result rank is the largest operand rank, and lower-rank shapes are padded with
        // trailing 1s before comparing. So [3] and [3,1] are accepted together, while [3] and
        // [1,3] are rejected.
        int nd = vs[0].getND(); for (int i = 1; i < vs.length; ++i) if (nd < vs[i].getND()) nd = vs[i].getND();
        int[][] shapes = new int[vs.length][nd]; for (int i = 0; i < vs.length; ++i) { int[] tmp = vs[i].getShape(); { int j=0; for (int k : tmp) shapes[i][j++] = k; } { int j = tmp.length; for (int k = j; k < nd; ++k) shapes[i][j++] = 1;} }
        for (int i = 1; i < vs.length; ++i)  for (int j = 0; j < nd; ++j) if (shapes[0][j] != shapes[i][j]) throw new DimensionError("Mismatching operand dimensions");

        int[] shape = new int[nd]; { int k=0; for (int s : shapes[0]) shape[k++] = s; }
        int size = 1; for (int i = 0; i < nd; ++i) size *= shape[i];

        int ninstm = 0;
        int maxninst = 0;
        for (Variable v : vs) { int i = v.numInst(); ninstm += i; maxninst = maxninst > i ? maxninst : i; }

        long[]  ptrb = new long[size+1];
        long[]  subj = new long[ninstm];
        double[] cof = new double[ninstm];   { int k = 0; for (int i = 0; i < ninstm; ++i) cof[k++] = 1.0; }
        long[]  blk_cols = new long[maxninst];
        long[]  blk_cofs = new long[maxninst];

        // Counting pass: for each element position, count how many variable entries land there.
        // Counts are stored one slot ahead, in ptrb[pos+1], so the prefix sum below turns them
        // into row starts.
        for (Variable v : vs) {
            // inst fills blk_cols with element positions and blk_cofs with the values stored into
            // subj, and returns how many it wrote. Both buffers are sized to the largest numInst,
            // so one call per variable always fits.
            int nz = v.inst(0,blk_cols,0,blk_cofs);
            for (int j = 0; j < nz; ++j) ptrb[(int)blk_cols[j]+1] += 1;
        }
        // Prefix sum over the counts. Example with counts {2,0,1}: ptrb goes from {0,2,0,1} to
        // {0,2,2,3}.
        for (int i = 0; i < size; ++i)
            ptrb[i+1] += ptrb[i];

        // Scatter pass: each write advances ptrb[pos], so afterwards ptrb[pos] holds the end of
        // row pos rather than its start. Entries within a row keep the order of vs. A variable
        // index that appears twice in one element stays as two separate entries of 1.0.
        for (Variable v : vs) {
            int nz = v.inst(0,blk_cols,0,blk_cofs);
            for (int j = 0; j < nz; ++j) { subj[(int)ptrb[(int)blk_cols[j]]] = blk_cofs[j]; ++ptrb[(int)blk_cols[j]]; }
        }
        // Shift the row ends one place right to recover the starts. The loop must run from the top
        // down, or it would overwrite values it still needs to read. Example continued: after
        // scattering ptrb is {2,2,3,3}; after this shift and ptrb[0] = 0 it is {0,2,2,3}.
        for (int i = 0; i < size; ++i) ptrb[size-i] = ptrb[size-i-1];
        ptrb[0] = 0;

        double[] bfix = new double[size]; { int k = 0; for (int i = 0; i < size; ++i) bfix[k++] = 0.0; }
        // Uses the unchecked constructor, so these arrays are handed over as they are. The
        // constant part is all zero.
        return new Expr(ptrb,subj,cof,bfix,shape,null,1);
    }

    private static Expression add_(Expression e1,double alpha1,Expression e2,double alpha2) 
    { 
        int nd1 = e1.getND();
        int nd2 = e2.getND();
        // Equal ranks go straight to ExprAdd. Otherwise the lower-rank operand gets trailing 1s,
        // so [3] plus [3,1] is added as [3,1] plus [3,1]. Sizes are not compared here.
        if (nd1 == nd2)
            return new ExprAdd(e1,e2,alpha1,alpha2); 
        else {
            int nd = nd1 > nd2 ? nd1 : nd2;
            int[] shape = new int[nd];
            if (nd1 < nd2) {
                {
                    int[] s_ = e1.getShape(); 
                    for (int i = 0; i < nd1;   ++i) {shape[i] = s_[i]; }
                    for (int i = nd1; i < nd; ++i) { shape[i] = 1; }
                }
                return new ExprAdd(new ExprReshape(shape,e1),e2,alpha1,alpha2);
            }
            else { 
                {
                    int[] s_ = e2.getShape(); 
                    for (int i = 0; i < nd2; ++i) { shape[i] = s_[i]; }
                    for (int i = nd2; i < nd; ++i) { shape[i] = 1; }
                }
                return new ExprAdd(e1,new ExprReshape(shape,e2),alpha1,alpha2);
            }
        }
    }

    /**
     * Compute transpose of the expression
     * 
     * The expression will only be transposed if it is 2 dimensional. 
     * If it is a scalar it is simply returned. If it is 1 dimensional 
     * it is converted to a row vector by reshape.
     * 
     * @param e (Expression) to transpose
     * @return (Expression) resulting expression 
     */
    public static Expression transpose(Expression e) { 
        // A scalar is returned unchanged and a 1-D [n] becomes a [1,n] row. So transposing a
        // vector twice gives [n,1], not the original shape.
        if      (e.getND() == 0) return e;
        if      (e.getND() == 1) return new ExprReshape(new int[]{1,e.getDim(0)},e);
        else if (e.getND() == 2) return new ExprTranspose(e);
        else
            throw new DimensionError("Incorrect number of dimensions for transpose");
    }

    //////////////////////////////////

    /**
     * Multiply elementwise by a matrix constant
     *
     * @param M     (Matrix) to multiply with
     * @param expr (Expression) to multiply
     * @return (Expression) elementwise product
     */
    public static Expression mulElm(Matrix M,Expression expr) { return mulElm_(M,expr); }
    /**
     * Sparse elementwise multiplicaiton with constant
     *
     * @param M     (NDSparseArray) to multiply with
     * @param expr (Expression) to multiply
     * @return (Expression) elementwise product
     */
    public static Expression mulElm(NDSparseArray M,Expression expr) { return mulElm_(M,expr); 
    }

    /**
     * Multiply elementwise by a dense vector constant
     *
     * @param M  (double[]) vector to multiply with
     * @param expr Expression to multiply
     * @return (Expression) elementwise product
     */
    public static Expression mulElm(double[] M,Expression expr) { return mulElm_(M,expr); }

    /**
     * Multiply elementwise by a dense matrix constant
     *
     * @param M  (double[][]) matrix to multiply with
     * @param expr Expression to multiply
     * @return (Expression) elementwise product
     */
    public static Expression mulElm(double[][] M,Expression expr) { return mulElm_(Matrix.dense(M),expr); }

    /**
     * Multiply elementwise by a matrix constant
     *
     * @param expr Expression to multiply
     * @param M     (Matrix) to multiply with
     * @return (Expression) elementwise product
     */
    public static Expression mulElm(Expression expr, Matrix M) { return mulElm_(M,expr); }

    /**
     * Multiply elementwise by a dense matrix constant
     *
     * @param expr (Expression) to multiply
     * @param M    (double[][]) to multiply with
     * @return elementwise product
     */
    public static Expression mulElm(Expression expr, double[][] M) { return mulElm_(Matrix.dense(M),expr); }

    /**
     * Multiply elementwise by a dense vector constant
     *
     * @param expr (Expression) to multiply
     * @param M    (double[]) to multiply with
     * @return elementwise product
     */
    public static Expression mulElm(Expression expr, double[] M) { return mulElm_(M,expr); }

    /**
     * Multiply elementwise by a sparse array constant
     *
     * @param expr (Expression) to multiply
     * @param M    (NDSparseArray) to multiply with
     * @return elementwise product
     */
    public static Expression mulElm(Expression expr, NDSparseArray M) { return mulElm_(M,expr);  
    }

    /**
     * Multiply an expression elementwise by a parameter
     * 
     * @param p    (Parameter) to multiply with expr
     * @param expr (Expression) to multiply with p
     * @return (Expression) elementwise product
     */
    public static Expression mulElm(Parameter p,Expression expr) { return new ExprMulParamElem(p,expr); }
    /**
     * Multiply an expression elementwise by a parameter
     * 
     * @param expr (Expression) to multiply with p
     * @param p    (Parameter) to multiply with expr
     * @return (Expression) elementwise product
     */
    public static Expression mulElm(Expression expr,Parameter p) { return new ExprMulParamElem(p,expr); }

    /////// sub ///////////////////////


    /**
     * Subtract two expressions elementwise
     * <calc>
     *   z_i = M_i - e_i
     * </calc>
     * @param M   (NDSparseArray)
     * @param e0  (Expression)
     */
    public static Expression sub(NDSparseArray M,Expression e0) { return add_(constTerm(M),1.0,e0,-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = e_i - M_i
     * </calc>
     * @param e0  (Expression) z_i = e_i - M_i
     * @param M   (NDSparseArray)  z_i = e_i - M_i
     */
    public static Expression sub(Expression e0,NDSparseArray M) { return add_(e0,1.0,constTerm(M),-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = M_i - e_i
     * </calc>
     * @param M   (Matrix)
     * @param e0  (Expression)
     */
    public static Expression sub(Matrix M,Expression e0) { return add_(constTerm(M),1.0,e0,-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = e_i - M_i
     * </calc>
     * @param e0  (Expression) z_i = e_i - M_i
     * @param M   (Matrix)  z_i = e_i - M_i
     */
    public static Expression sub(Expression e0,Matrix M) { return add_(e0,1.0,constTerm(M),-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = e0 - e_i
     * </calc>
     * @param e0  (double)
     * @param e   (Expression)
     */
    public static Expression sub(double e0,Expression e) { return add_(constTerm(e.getShape(),e0),1.0,e,-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = e_i - e0
     * </calc>
     * @param e   (Expression)
     * @param e0  (double)
     */
    public static Expression sub(Expression e,double e0) { return add_(e,1.0,constTerm(e.getShape(),e0),-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = M_i - e_i
     * </calc>
     * @param M   (double[][])
     * @param e   (Expression)
     */  
    public static Expression sub(double[][] M,Expression e) { return add_(constTerm(M),1.0,e,-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = M_i - e_i
     * </calc>
     * @param M   (double[])
     * @param e   (Expression)
     */
    public static Expression sub(double[] M,Expression e) { return add_(constTerm(M),1.0,e,-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = e_i - M_i
     * </calc>
     * @param e   (Expression) z_i = e_i - M_i
     * @param M   (double[][])  z_i = e_i - M_i
     */
    public static Expression sub(Expression e,double[][] M) { return add_(e,1.0,constTerm(M),-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = e_i - M_i
     * </calc>
     * @param e  Expression to subtract elementwise
     * @param M  double[] to subtract elementwise. Must have the same length as e.
     * @return Expression z_i = e_i - M_i
     */
    public static Expression sub(Expression e,double[] M) { return add_(e,1.0,constTerm(M),-1.0); }
    /**
     * Subtract two expressions elementwise 
     * <calc>
     *   z_i = e0_i - e1_i
     * </calc>
     * @param e0  (Expression)
     * @param e1  (Expression)
     */
    public static Expression sub(Expression e0,Expression e1) { return add_(e0,1.0,e1,-1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e0_i + M_i
     * </calc>
     * @param M   NDSparseArray to add.
     * @param e0  (Expression) to add.
     * @return   (Expression) z_i = e0_i + M_i
     */
    public static Expression add(NDSparseArray M,Expression e0) { return add_(e0,1.0,constTerm(M),1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e0_i + M_i
     * </calc>
     * @param e0  (Expression) to add.
     * @param M   NDSparseArray to add.
     * @return   (Expression) z_i = e0_i + M_i
     */
    public static Expression add(Expression e0,NDSparseArray M) { return add_(e0,1.0,constTerm(M),1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e0_i + M_i
     * </calc>
     * @param M   Matrix to add.
     * @param e0  (Expression) to add.
     * @return   (Expression) z_i = e0_i + M_i
     */
    public static Expression add(Matrix M,Expression e0) { return add_(e0,1.0,constTerm(M),1.0); }

    /**
     * Add two expressions elementwise. 
     * <calc>
     *   z_i = e0_i + M_i
     * </calc>
     * @param e0  (Expression) to add.
     * @param M   Matrix to add.
     * @return   (Expression) z_i = e0_i + M_i
     */
    public static Expression add(Expression e0,Matrix M) { return add_(e0,1.0,constTerm(M),1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e_i + e0
     * </calc>
     * @param e0  (double)
     * @param e   (Expression)
     */
    public static Expression add(double e0,Expression e) { return add_(e,1.0,constTerm(e.getShape(),e0),1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e_i + e0
     * </calc>
     * @param e   (Expression)
     * @param e0  (double)
     */
    public static Expression add(Expression e,double e0) { return add_(e,1.0,constTerm(e.getShape(),e0),1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e_i + M_i
     * </calc>
     * @param M   (double[][]) z_i = e_i + M_i
     * @param e0  (Expression) to add.
     */  
    public static Expression add(double[][] M,Expression e0) { return add_(e0,1.0,constTerm(M),1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e0_i + M_i
     * </calc>
     * @param M   (double[])  z_i = e_i + M_i
     * @param e0  (Expression) to add.
     */
    public static Expression add(double[] M,Expression e0) { return add_(e0,1.0,constTerm(M),1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e_i + M_i
     * </calc>
     * @param e   (Expression) to add
     * @param M   (double[][]) z_i = e_i + M_i
     */
    public static Expression add(Expression e,double[][] M) { return add_(e,1.0,constTerm(M),1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e_i + M_i
     * </calc>
     * @param e   (Expression) to add
     * @param M   (double[]) z_i = e_i + M_i
     */
    public static Expression add(Expression e,double[] M) { return add_(e,1.0,constTerm(M),1.0); }

    /**
     * Add two expressions elementwise 
     * <calc>
     *   z_i = e0_i + e1_i
     * </calc>
     * @param e0  (Expression) 
     * @param e1   (Expression) 
     */
    public static Expression add(Expression e0,Expression e1) { return add_(e0,1.0,e1,1.0); }

    @Override
    public void eval(WorkStack rs, WorkStack ws, WorkStack xs) {
        int numptr = (int)ptrb.length-1;
        // Each row is written as its own nonzeros followed by one extra entry that holds the
        // constant bfix[i] with index 0. So the output needs one slot per row beyond ptrb[numptr].
        // Example: ptrb {0,2,3} gives 2 rows and 3 nonzeros, so 5 entries are allocated and the
        // row pointers written are {0,3,5}.
        int numnz  = numptr + (int)ptrb[numptr];
        // All output arrays live in the first stack. This method never touches the other two
        // stacks.
        rs.alloc_expr(this.shape.length,numptr,numnz,inst != null);

        int ptr_base   = rs.ptr_base;
        int nidxs_base = rs.nidxs_base;
        int sp_base    = rs.sp_base;
        int cof_base   = rs.cof_base;
        int shape_base = rs.shape_base;

        int[]       i32 = rs.i32;
        long[]      i64 = rs.i64;
        double [] f64 = rs.f64;

        for (int i=0; i<this.shape.length; ++i) {
            i32[shape_base + i] = this.shape[i] ;
        }

        i32[ptr_base] = 0;
        int k = 0;
        for (int i = 0; i < numptr; ++i) {
            long p0 = ptrb[i];
            long p1 = ptrb[i+1];
            if (inst != null)
                i64[sp_base + i] = inst[i];
            for (long j = p0; j<p1;j++) {
                i64[nidxs_base + k] = subj  [(int)j];
                f64[cof_base + k]   = cof_v [(int)j];
                ++k;
            }
            // This is the trailing constant entry for row i. It is written after the row's
            // nonzeros so that the row pointer set below counts it.
            i64[nidxs_base + k] = 0;
            f64[cof_base + k]   = bfix[i];
            ++k;
            // Row pointers are stored as int, so nonzeros plus rows must fit in an int.
            i32[ptr_base+i+1] = k;
        }
    }


    // Validatation

    private static void validateData(long[] ptrb,long[] subj,double[] cof,double[] bfix,int[] shape,long[] inst) {
        // Checks the same layout as the public constructor, with three more rules: ptrb starts at
        // 0, bfix has one entry per row, and without a sparse inst the row count must equal the
        // element count of shape.
        if (shape == null)
            throw new ExpressionError("Array 'shape' in expression is null");

        int numptr = ptrb.length-1;
        long numcon  = ptrb[ptrb.length-1];
        long prod    = 1;
        for (int i : shape) prod *= i;

        if (ptrb.length < 1)
            throw new ExpressionError("Array 'ptrb' in expression has wrong size");
        if (numcon != subj.length)
            throw new ExpressionError("Array 'subj' in expression has wrong size");
        if (numcon != cof.length)
            throw new ExpressionError("Array 'cof' in expression has wrong size");
        if (bfix == null || numptr != bfix.length)
            throw new ExpressionError("Array 'bfix' in expression has wrong length");
        // inst counts as sparse only when it is shorter than the element count. Then it needs one
        // entry per row, strictly increasing, within [0, prod). An inst at least as long as prod
        // falls through to the dense check below.
        if (inst != null && inst.length < prod)
        {
            if (inst.length != numptr)
                throw new ExpressionError("Array 'inst' in expression has wrong length");
            else if (inst.length > 0)
            {
                if (inst[0] < 0 || inst[0] >= prod)
                    throw new ExpressionError("Array 'inst' contains an invalid index");
                boolean valid_inst = true;
                {
                    long dims = prod;
                    for (int j=1; j<inst.length; ++j) valid_inst = valid_inst && inst[j] >= 0 && inst[j] < dims && inst[j] > inst[j-1];
                }
                if (!valid_inst)
                    throw new ExpressionError("Invalid array 'inst'");
            }
        }
        else if (prod != numptr)
            throw new ExpressionError("Array 'ptrb' in expression has wrong length");


        boolean valid_ptrb = true;
        // The first row must start at position 0 of subj and cof.
        if (ptrb[0] != 0)
            throw new ExpressionError("Invalid 'ptrb' argument in expression");
        for (int i=0; i<numptr; ++i) valid_ptrb = valid_ptrb && ptrb[i] <= ptrb[i+1];
        if (!valid_ptrb)
            throw new ExpressionError("Invalid 'ptrb' argument in expression");
    }

    ////////////////////////////////////////////////////////

    
    // Special access methods
    /**
     * Model of the first variable in the array, if any.
     */
    private static Model extractModel(Variable[] e) { return e == null || e.length == 0 ? null : e[0].getModel(); }


}
