/*
 * Computes the product of a fixed sparse d0×d1 matrix M with a two-dimensional expression E of
 * shape (d1, n), giving an expression of shape (d0, n). M is held as triplets sorted row-major.
 * The public constructor validates the triplets and the shapes before any field is set. eval
 * evaluates E onto the result stack and runs a counting pass to size the output. It then allocates
 * the output on the work stack and fills it in a second pass that walks the same loops in the same
 * order. Each nonzero of E that meets an entry of M is copied with its coefficient scaled by that
 * entry, and its code atoms get a CONST/MUL pair appended; scratch space comes from tmp and is
 * cleared at the end.
 */
package privelix.fusion;

import java.util.Arrays;

final public class ExprMulLeft extends BaseExpression {
    private Expression expr;
    /**
     * Values of M's entries, parallel to msubi and msubj, so entry k is M[msubi[k], msubj[k]].
     */
    private double[] mval;
    /**
     * Row and column indices of M's entries, sorted by row and then by strictly increasing column,
     * as validate requires.
     */
    private int[] msubj, msubi;
    private int mdim1,mdim0;

    /**
     * Keeps references to the given arrays without checking them, and p is never read.
     * computeshape runs inside super(...), so a wrong shape for E fails before any field is
     * assigned.
     */
    protected ExprMulLeft(final int d0, final int d1, final int[] i, final int[] j, final double[] v, final Expression e, final int p) {
        super(computeshape(d0,d1,e.getShape()));

        mdim0 = d0;
        mdim1 = d1;

        msubi = i;
        msubj = j;
        mval  = v;
        expr = e;
    }

    public ExprMulLeft(final int d0, final int d1, final int[] i, final int[] j, final double[] v, final Expression e) {
        // validate has to run before the other constructor's body, and Java only allows
        // expressions inside the this(...) call, so its dummy int result is passed along as p.
        this(d0,d1,i,j,v,e,validate(d0,d1,i,j,v,e));
    }

    @Override
    public void eval(final WorkStack wo, final WorkStack rs, final WorkStack tmp) {
        // E is evaluated onto rs with wo as its scratch. After the pop, the code below reads E's
        // layout (shape, pointers, sparsity, coefficients and code) from rs's fields and arrays.
        expr.eval(rs,wo,tmp);
        rs.pop_expr();

        /*
           Input
           */

        final int  nd, nnz,nelem,ncodeatom;
        final boolean hassp;
        final int       shape_base,
                        ptr_base,
                        sp_base,
                        nidxs_base,
                        cof_base,
                        codeptr_base,code_base,cconst_base;
        final long[]    i64;
        final int[]     i32;
        final double[]  f64;


        nd         = rs.nd;
        nnz        = rs.nnz;
        nelem      = rs.nelem;
        ncodeatom  = rs.ncodeatom;
        hassp      = rs.hassp;

        shape_base = rs.shape_base;
        ptr_base   = rs.ptr_base;
        sp_base    = rs.sp_base;
        nidxs_base = rs.nidxs_base;
        cof_base   = rs.cof_base;
        codeptr_base = rs.codeptr_base;
        code_base    = rs.code_base;
        cconst_base  = rs.cconst_base;

        i32 = rs.i32;
        i64 = rs.i64;
        f64 = rs.f64;

        if ( nd != 2 ) throw new DimensionError("Invalid operator shape for multiplication");


        // Placeholder values; the column buckets at qsptloc and qlo are only built and read when E
        // is sparse.
        final int sptloc=9999, lo=9999;
        int qsptloc = sptloc;
        int qlo     = lo  ;


        final int  shape_base0,shape_base1,mnnz;
        int nelemi, xnnz;
        long nidxs;
        final boolean sparsemul;

        mnnz        = msubi.length;

        shape_base0 = i32[shape_base];
        shape_base1 = i32[shape_base+1];
        // The long cast keeps d0*d1 from overflowing. validate forbids duplicates, so mnnz equals
        // d0*d1 exactly when M stores every position, and only then is the dense path taken. For
        // example, a 2×3 M with 6 entries is dense, while one with 5 entries is sparse.
        sparsemul   = (mnnz < mdim0 * (long)mdim1);

        nelemi=0;

        nidxs=0; xnnz=0;
        // E is sparse here, and its element index p lies at row p / n and column p % n, with n
        // being shape_base1.
        if ( hassp ) {
            // qsptloc holds nelem slots for E's element numbers grouped by column, and qlo holds
            // n+1 start offsets, one per column plus an end.
            qsptloc = tmp.alloci32(nelem);
            tmp.alloci32(nelem);
            qlo     = tmp.alloci32(shape_base1+1);

            final int[]  iw   = tmp.i32;
            int i;

            Arrays.fill(iw,qlo,qlo+shape_base1+1,0);
            // First step of a counting sort: the number of elements in each column is tallied into
            // iw[qlo+1+col].
            for(i=0; i< nelem; ++i) iw[qlo+1+(int)(i64[sp_base+i] % shape_base1)]++;

            // After this prefix sum, iw[qlo+j] is the start of column j. For example, counts 2,0,1
            // with n=3 become starts 0,2,2,3.
            for(i=0; i< shape_base1; ++i) iw[qlo+i+1] += iw[qlo+i];

            for(i=0; i< nelem; ++i) {
                final long xi = i64[sp_base+i] % shape_base1;

                // Puts element i into its column's next free slot and advances that slot. Elements
                // keep their original relative order inside a column, which the merge below relies
                // on to see rows in order.
                iw[qsptloc+iw[(int)(qlo+xi)]] = i;
                iw[(int)(qlo+xi)]++;
            }

            // Placement pushed each start up to the next column's start, so shifting everything
            // right by one and zeroing the first entry restores the starts.
            for(i=shape_base1; i> 0; i--) iw[qlo+i] = iw[qlo+i-1];
            iw[qlo] = 0;

            /* Now iw[qsptloc...] holds the element indices sorted by column,
               column j occupying iw[qsptloc+iw[qlo+j]] .. iw[qsptloc+iw[qlo+j+1]] */

            if ( sparsemul ) {
                /* m is sparse: match the nonzeros of each row of m against the column lists */

                /* Then, for Matrix elements i=p/shape_base1, j=p % shape_base1 */

                for (int kl = 0, ku; kl < mnnz; kl = ku) { /* for each row of m */
                    final int mli = msubi[kl];

                    // A row of M is the contiguous run kl..ku-1, which holds because the triplets
                    // are sorted by row.
                    ku = kl + 1;
                    while ( ku < mnnz && msubi[ku] == msubi[kl] ) ku++;

                    for (int j = 0; j < shape_base1; j++) { // For all j' ..
                        boolean anyx = false;
                        // Merge join between M's row entries, which increase by column of M, and
                        // column j of E, which increases by row of E. Each match of an M column
                        // with an E row feeds output element (row of M, j).
                        for (int xl = kl, xu = ku, lh = iw[qlo + j], uh = iw[qlo + j + 1];
                             xl < xu && lh < uh; ) {
                            final int lt = iw[qsptloc + lh];

                            if ( msubj[xl] < i64[sp_base + lt] / shape_base1 ) {
                                ++xl;
                            }
                            else if ( msubj[xl] > i64[sp_base+lt] / shape_base1 ) {
                                ++lh;
                            }
                            else {
                                anyx = true;
                                // A match takes all of element lt's nonzeros. Its code needs that
                                // element's atoms plus two per nonzero for the appended CONST and
                                // MUL.
                                nidxs += i32[ptr_base + lt + 1] - i32[ptr_base + lt];
                                if ( ncodeatom > 0 ) {
                                    xnnz += i32[codeptr_base + i32[ptr_base + lt + 1]]
                                            - i32[codeptr_base + i32[ptr_base + lt]]
                                            + 2 * (i32[ptr_base + lt + 1] - i32[ptr_base + lt]);
                                }
                                ++lh;
                                ++xl;
                            }

                        }
                        if ( anyx ) {
                            // Only output elements with at least one match are created, so empty
                            // products leave no element behind.
                            ++nelemi;
                        }
                    }
                }
            }
            else {
                /* if shape_m matrix is dense: */
                nelemi= mdim0 * shape_base1;
                // With M dense, each row of M takes every nonzero of E once; for example, nnz 5
                // and d0 3 give 15. Every (row, column) pair also becomes an element, even when
                // that column of E is empty.
                nidxs = (long)nnz * mdim0;
                if ( ncodeatom > 0 ) {
                    xnnz  = (int)(ncodeatom* mdim0+2L*nidxs);
                }
            }
        }
        else {
            // E is dense, so every one of its d1*n elements has a pointer range.
            if ( sparsemul ) {
                /* Case 1: m is sparse */
                for (int kl = 0, ku; kl < mnnz; kl = ku) {
                    for (ku = kl + 1; ku < mnnz && (msubi[kl] == msubi[ku]); ku++) ;

                    final int mi = msubi[kl];
                    for (int j = 0; j < shape_base1; j++) {
                        boolean anyx = false;
                        for (int l = kl, u = ku; l < u; ++l) {
                            // In a dense E, element (r, j) has linear index r*n + j, so ptr gives
                            // its nonzero range directly without a search.
                            int    jcj  = shape_base1 * msubj[l] + j;
                            final int  nnzj = i32[ptr_base + jcj + 1] - i32[ptr_base + jcj];

                            nidxs += nnzj;
                            if ( ncodeatom > 0 ) {
                                xnnz += i32[codeptr_base + i32[ptr_base + jcj + 1]]
                                        - i32[codeptr_base + i32[ptr_base + jcj]]
                                        + 2 * (i32[ptr_base + jcj + 1] - i32[ptr_base + jcj]);
                            }
                            // A run is never empty, so each row of M that has entries yields n
                            // elements, and nelemi ends up as the number of such rows times n.
                            anyx = true;
                        }
                        if ( anyx ) {
                            ++nelemi;
                        }
                    }
                }
            }
            else {
                /* Case 2: m is dense, A is dense */
                nidxs = (long)nnz * mdim0;
                if ( ncodeatom > 0 ) {
                    xnnz  = (int)(ncodeatom*mdim0+2L*nidxs);
                }
                nelemi= mdim0 * shape_base1;
            }
        }

        // nidxs is a long so the total can be checked against the int limit before it is cast for
        // allocation.
        if ( nidxs > 0x7fffffffl ) {
            throw new LengthError("Maximum number of nonzeros exceeded in multiplication");
        }

        // True exactly when fewer than d0*n elements are produced; for example, a 4×3 result with
        // 7 elements gives true.
        final boolean fully_dense = ( nelemi < shape_base1*mdim0 );

        int
            ptr_base_i, shape_base_i,
            sp_base_i, nidxs_base_i,cof_base_i,
            codeptr_base_i,code_base_i,cconst_base_i;

        long[]   i64i;
        int[]    i32i,iw;
        double[] f64i;

        /*
           Merge-loop
           */

        wo.alloc_expr(2,nelemi,(int)nidxs,fully_dense,xnnz);

        // Points at the column buckets built during counting; tmp is only cleared once filling is
        // done.
        iw = tmp.i32;

        ptr_base_i = wo.ptr_base;
        nidxs_base_i= wo.nidxs_base;
        // When the flag is true, the sparsity indices go into the region that alloc_expr reserved.
        // Otherwise they go into a scratch i64 block on wo that is popped at the end.
        sp_base_i     = fully_dense ? wo.sp_base : wo.alloci64(nelemi);
        cof_base_i = wo.cof_base;

        shape_base_i= wo.shape_base;
        code_base_i   = wo.code_base;
        codeptr_base_i= wo.codeptr_base;
        cconst_base_i = wo.cconst_base;

        i64i = wo.i64;
        f64i = wo.f64;
        i32i = wo.i32;


        int ioptr,icodeptr,iononzero;
        iononzero = icodeptr= ioptr = 0;


        // The output shape is (d0, n). Slot 0 of ptr and codeptr is zero, and each later slot gets
        // the running end offset.
        i32i[shape_base_i] = mdim0;
        i32i[shape_base_i+1] = shape_base1;
        i32i[ptr_base_i]   = ioptr;
        if ( xnnz > 0 ) i32i[codeptr_base_i] = iononzero;


        if ( hassp ) {
            if ( sparsemul ) {
                /*
                   Case 1: sparse expression,
                   M is sparse */

                for (int kl = 0, ku; kl < mnnz; kl = ku) {
                    for (ku = kl + 1; ku < mnnz && (msubi[kl] == msubi[ku]); ku++) ;

                    final int mi = msubi[kl];
                    for (int jj = 0; jj < shape_base1; jj++) {
                        int anyx = 0;
                        for (int l = kl, u = ku, lh = iw[qlo+jj], uh = iw[qlo+jj + 1]; l < u && lh < uh; ) {
                            int lt = iw[qsptloc+lh];
                            if ( msubj[l] < i64[sp_base + lt] / shape_base1 ) {
                                ++l;
                            }
                            else if ( msubj[l] > i64[sp_base+lt] / shape_base1 ) {
                                ++lh;
                            }
                            else {
                                anyx = 1;
                                final int s0 = i32[ptr_base+lt],s1 = i32[ptr_base+lt+1];

                                for (int x = s0; x < s1; x++, ++iononzero) {
                                    i64i[nidxs_base_i+iononzero] = i64[nidxs_base+x];
                                    // The variable index is kept unchanged, while the coefficient
                                    // is scaled by the matched entry of M.
                                    f64i[cof_base_i+iononzero] = f64[cof_base+x] * mval[l];

                                    if ( xnnz > 0 ) {
                                        final int xs0 = i32[codeptr_base+x], xs1 = i32[codeptr_base+x+1];

                                        for (int z = xs0; z < xs1; z++) {
                                            i32i[code_base_i+icodeptr] = i32[code_base+z];
                                            f64i[cconst_base_i+icodeptr++] = f64[cconst_base+z];
                                        }
                                        /* append the scaling by the entry of m */
                                        i32i[code_base_i+icodeptr] = ExprCode.CONST;
                                        f64i[cconst_base_i+icodeptr++] = mval[l];

                                        i32i[code_base_i+icodeptr++] = ExprCode.MUL;
                                        // codeptr slot k+1 marks where the atoms of nonzero k end.
                                        i32i[codeptr_base_i+iononzero+1] = icodeptr;
                                    }
                                }

                                ++l;
                                ++lh;
                            }
                        }
                        if ( anyx > 0 ) {
                            // The output sparsity index is row-major in the (d0, n) result, for
                            // example row 2, column 1 with n=3 gives 7.
                            i64i[sp_base_i+ioptr]   = mi * shape_base1 + jj;
                            i32i[ptr_base_i+1+ioptr]= iononzero;
                            ++ioptr;
                        }
                    }
                }
            }
            else {
                /*
                   case 2: M is dense */
                for (int i = 0; i < mdim0; i++) {
                    for (int j = 0; j < shape_base1; j++) {
                        for (int lh = iw[qlo+j], uh = iw[qlo+j+1]; lh < uh; ++lh) {
                            final int lt = iw[qsptloc+lh];

                            // Pick element no. lt

                            final long ll = (long)i * mdim1 + i64[sp_base + lt] / shape_base1;
                            final int s0 = i32[ptr_base+lt],s1 = i32[ptr_base+lt+1];


                            for (int x = s0; x < s1; x++, ++iononzero) {
                                i64i[nidxs_base_i+iononzero] = i64[nidxs_base+x];
                                f64i[cof_base_i+iononzero]     = f64[cof_base+x] * mval[(int)ll];

                                if ( xnnz > 0 ) {
                                    final int xs0 = i32[codeptr_base+x], xs1 = i32[codeptr_base+x+1];

                                    for (int z = xs0; z < xs1; z++) {
                                        i32i[code_base_i+icodeptr] = i32[code_base+z];
                                        f64i[cconst_base_i+icodeptr++] = f64[cconst_base+z];
                                    }
                                    /* append the scaling by the entry of m */
                                    i32i[code_base_i+icodeptr] = ExprCode.CONST;
                                    f64i[cconst_base_i+icodeptr++] = mval[(int) ll];
                                    i32i[code_base_i+icodeptr++]= ExprCode.MUL;

                                    i32i[codeptr_base_i+iononzero+1] = icodeptr;
                                }
                            }
                        }

                        // Every (i, j) pair becomes an element here, even one with no nonzeros,
                        // which matches nelemi = d0*n from counting.
                        ++ioptr;
                        i32i[ptr_base_i+ioptr] = iononzero;
                    }
                }

                // The fill must reproduce the counts used for allocation exactly; any difference
                // is reported as an internal error.
                if ( ioptr != nelemi ) throw new UnexpectedError("Internal: Incorrect number of elements");
                if ( iononzero != nidxs ) throw new UnexpectedError("Internal: Incorrect number of non-zeros");
                if ( icodeptr != xnnz  ) throw new UnexpectedError("Internal: Incorrect number of code atoms");
            }
        }
        else {
            /* Dense expression */
            for (int kl = 0, ku; kl < mnnz; kl = ku) {
                for (ku = kl + 1; ku < mnnz && (msubi[kl] == msubi[ku]); ku++) ;

                final int mi = msubi[kl];
                for (int j = 0; j < shape_base1; j++) {
                    boolean anyx = false;
                    for (int l = kl, jcj, u = ku; l < u; ++l) {
                        /* Picking element <u,v> (can be several) */
                        jcj = shape_base1* msubj[l] + j;

                        // Copies every nonzero of E element (msubj[l], j), so output element (mi,
                        // j) collects terms from each entry in M's row.
                        for (int s0 = i32[ptr_base+jcj], s1 = i32[ptr_base+jcj+1],x = s0; x < s1; x++, ++iononzero) {
                            i64i[nidxs_base_i+iononzero] = i64[nidxs_base+x];
                            f64i[cof_base_i+iononzero]     = f64[cof_base+x] * mval[l];

                            if ( xnnz > 0 ) {
                                final int xs0 = i32[codeptr_base+x], xs1 = i32[codeptr_base+x+1];

                                for (int z = xs0; z < xs1; z++) {
                                    i32i[code_base_i+icodeptr] = i32[code_base+z];
                                    f64i[cconst_base_i+icodeptr++] = f64[cconst_base+z];
                                }
                                /* append the scaling by the entry of m */
                                i32i[code_base_i+icodeptr] = ExprCode.CONST;
                                f64i[cconst_base_i+icodeptr++] = mval[l];
                                i32i[code_base_i+icodeptr++] = ExprCode.MUL;

                                i32i[codeptr_base_i+iononzero+1] = icodeptr;
                            }
                        }
                        anyx = true;
                    }

                    if ( anyx == true ) {
                        i64i[sp_base_i+ioptr] = mi * shape_base1 + j;
                        i32i[ptr_base_i+1+ioptr] = iononzero;
                        ++ioptr;
                    }
                }
            }

            if ( ioptr != nelemi ) throw new UnexpectedError("Internal: Incorrect number of elements");
            if ( iononzero != nidxs ) throw new UnexpectedError("Internal: Incorrect number of non-zeros");
            if ( icodeptr != xnnz  ) throw new UnexpectedError("Internal: Incorrect number of code atoms");
        }

        // Only the scratch sparsity block was pushed separately, so only it is popped here.
        if ( ! fully_dense ) {
            wo.popi64(nelemi);
        }
        // Releases the column buckets and any other scratch taken from tmp.
        tmp.clear();
    }

    private static int[] computeshape(final int d0,
                                      final int d1,
                                      final int[] s) {
        // E must be two-dimensional with as many rows as M has columns. The result takes M's row
        // count and E's column count.
        if ( s.length != 2 ) throw new privelix.fusion.DimensionError("Mismatching dimensions");
        if ( d1 != s[0] ) throw new privelix.fusion.DimensionError("Mismatching dimensions");
        return new int[] { d0,s[1] };
    }

    private static int validate(final int d0, final int d1, final int[] i, final int[] j, final double[] v, final Expression e) {
        // Unlike computeshape, this runs before either constructor body and also checks the
        // triplet arrays.
        if (e.getND()!=2 ) throw new DimensionError("Invalid operand dimensions");
        final int e_dim0 = e.getDim(0);
        e.getDim(0);

        if ( d0 < 0 || d1 < 0 )
            throw new DimensionError("Invalid operand dimensions");
        if ( d1 != e_dim0 )
            throw new DimensionError("Mismatching operand dimensions");
        final int nnz = i.length;
        // The three triplet arrays must have the same length.
        if (nnz != j.length || nnz != v.length)
            throw new LengthError("Invalid matrix data");

        {
            boolean badpos = false;
            boolean illsort = false;

            // Every row index must lie in [0, d0) and every column index in [0, d1).
            for (int k = 0; k < nnz; ++k)
                badpos = (badpos || (i[k] < 0 || i[k] >= d0 || j[k] < 0 || j[k] >= d1));

            // Triplets must strictly increase in (row, column) order, which rules out duplicates.
            // For example, (0,2) followed by (0,2), or (1,0) followed by (0,3), fails.
            for (int k = 0; k < nnz - 1; ++k)
                illsort = (illsort || ((i[k] > i[k + 1]) || (i[k] == i[k + 1] && j[k] >= j[k + 1])));

            if (badpos)
                throw new LengthError("Invalid matrix data");
            if (illsort)
                throw new LengthError("Unsorted matrix data");
        }
        // The value carries no information; it only lets this check run inside the this(...) call.
        return 1;

    }

    @Override
    public String toString() {
        // Shows M's dimensions and E's own rendering, but not M's entries.
        return new privelix.fusion.Utils.StringBuffer().a("ExprMulLeft(M(")
            .a(mdim0).a(",").a(mdim1).a("),").a(expr.toString()).a(")").toString();
    }
}
