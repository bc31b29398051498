/*
 * Builds the product X*P of a two-dimensional expression X and a two-dimensional parameter matrix
 * P. Each result nonzero becomes a small code program that multiplies one nonzero of X by one
 * parameter entry of P. The constructor checks shapes; eval evaluates X, sorts P's nonzeros by
 * column with a counting sort, and then runs the same row/column matching logic twice. The first
 * pass only counts result elements, nonzeros and code words so the output can be allocated
 * exactly, and the second pass fills it in. The totals are compared at the end, and dense and
 * sparse X take separate branches in both passes.
 */
package privelix.fusion;

public final class ExprMulParamRight extends BaseExpression {
    private Expression e;
    private Parameter p;

    public ExprMulParamRight(Expression _e, Parameter _p) {
        // The result shape is X's row count by P's column count, taken before the checks below;
        // for example X of 3x4 times P of 4x2 gives 3x2.
        super(new int[]{_e.getDim(0), _p.getDim(1)});
        this.p = _p;
        this.e = _e;

        // Both operands must be matrices and X's column count must equal P's row count; either
        // violation raises DimensionError before anything is evaluated.
        if (_p.getND() != 2 || _e.getND() != 2)
            throw new DimensionError("Invalid operand dimensions for multiplication");
        if (_p.getDim(0) != _e.getDim(1))
            throw new DimensionError("Mismatching operand dimensions");
    }

    @Override
    public void eval(WorkStack _xs, WorkStack _rs, WorkStack _iws) {
        // Each eval leaves its result on its first stack argument, so X is evaluated with the
        // stacks swapped: its result lands on _rs, which is read below as xs, while this node's
        // result is built on _xs.
        e.eval(_rs, _xs, _iws);

        WorkStack xs = _rs;
        WorkStack rs = _xs;
        WorkStack iws = _iws;

        // The fields read after pop_expr describe the popped operand X and are read in place from
        // xs's arrays.
        xs.pop_expr();

        int[] xi = xs.i32;
        long[] xj = xs.i64;
        double[] xf = xs.f64;
        int xnd = xs.nd;
        int xnelm = xs.nelem;
        int xnnz = xs.nnz;
        boolean xhassp = xs.hassp;
        int xptr = xs.ptr_base;
        int xncodeatom = xs.ncodeatom;
        int xshp = xs.shape_base;
        int xsp = xs.sp_base;
        int xnidx = xs.nidxs_base;
        int xof = xs.cof_base;
        int xcof = xs.cconst_base;
        int xcptr = xs.codeptr_base;
        int xcode = xs.code_base;

        // The shape is checked again on the evaluated X, because the index arithmetic below
        // divides by the evaluated column count.
        if (xnd != 2 || p.getDim(0) != xi[xshp + 1])
            throw new DimensionError("Mismatching operand dimensions");

        /* both operands are matrices */
        int xRows = xi[xshp];
        int xCols = xi[xshp + 1];
        int pRows = p.getDim(0);
        int pCols = p.getDim(1);

        int pNnz = p.getNumNonzero();
        // pinds holds the parameter index of each P nonzero in P's own order, so later lookups go
        // through msarr to reach the right slot.
        int pinds = iws.alloci32(p.getNumNonzero());
        p.getAllIndexes(iws.i32, pinds);

        int msarr = iws.alloci32(pNnz);
        int mjarr = iws.alloci64(pNnz);

        int i = 0, jarrj = 0;

        // mjarr receives P's pattern as row-major linear indices, so an entry v sits in row v /
        // pCols and column v % pCols; with pCols = 3, v = 7 is row 2, column 1.
        p.getSp(iws.i64, mjarr);

        int ibptrc = iws.alloci32(pCols + 1);
        int[] workI = iws.i32;
        long[] workJ = iws.i64;

        /* count the entries of P in each column */
        for (int j = 0; j < pCols + 1; ++j)
            workI[j + ibptrc] = 0;
        // Column c is counted in slot c + 1, so after the prefix sum slot c holds the first sorted
        // position of column c.
        for (int k = 0; k < pNnz; ++k)
            ++workI[(int) (ibptrc + workJ[mjarr + k] % pCols + 1)];
        /* Now we know exactly how many entries will be in each column. */
        for (int k = 0; k < pCols; ++k)
            workI[ibptrc + k + 1] += workI[ibptrc + k];
        /* msarr lists the entries of P sorted by column */
        for (int k = 0; k < pNnz; ++k) {
            // Slot c serves as the running insert position for column c and is bumped after each
            // placement, so entries keep their original order within a column. For example, with
            // pCols = 2 and entries at 1, 2, 3 (columns 1, 0, 1), the starts are [0, 1, 3] and
            // msarr becomes [1, 0, 2]. If P's linear indices ascend, each column's run is in
            // ascending row order, which the merge loops rely on.
            workI[msarr + workI[(int) (ibptrc + workJ[mjarr + k] % pCols)]] = k;
            workI[(int) (ibptrc + workJ[mjarr + k] % pCols)] += 1;
        }
        workI = iws.i32;
        workJ = iws.i64;

        int en = 0;
        int enz = 0;
        int nz = 0;

        // Counting pass: only the sums of en, nz and enz matter here, so it may visit pairs in a
        // different order than the fill pass.
        if (p.isSparse() || xhassp) {
            if (xhassp) {
                i = 0;
                while (i < xnelm) {
                    /*
                     * Determine the range in X associated with the row
                     * i0 of the current element
                     */
                    long i0 = xj[xsp + i] / xCols;
                    int iend;
                    for (iend = i; iend < xnelm && (xj[xsp + iend] < (i0 + 1) * xCols); ++iend)
                        ;

                    /* Loop over P sorted by column */
                    jarrj = 0;
                    while (jarrj < pNnz) {
                        long itj = workJ[mjarr + workI[msarr + jarrj]] % pCols;
                        /* Range of P entries in column itj */
                        int jendj;
                        // jendj ends the run of sorted P positions that share column itj.
                        for (jendj = jarrj; jendj < pNnz && itj == workJ[mjarr + workI[msarr + jendj]] % pCols; ++jendj)
                            ;
                        /*
                         * Entry (i0,itj) is a linear combination of X(i0,*)
                         * Match entries of X(i0,*) with those of P(*,itj)
                         */
                        int itjl, itlj;
                        int nzentry = 0;
                        itjl = jarrj;
                        itlj = i;
                        // This is a merge-join of X's row entries, ordered by column, with P's
                        // column entries, ordered by row. The smaller side advances, and equal
                        // indices pair X(i0,l) with P(l,itj); for example, X columns {0,2,3}
                        // against P rows {2,3} match twice.
                        while (itlj < iend && itjl < jendj) {
                            long itl = xj[xsp + itlj] % xCols;
                            long itlrt = workJ[mjarr + workI[msarr + itjl]] / pCols;
                            /* Advance ranges */
                            if (itl < itlrt)
                                ++itlj;
                            else if (itl > itlrt)
                                ++itjl;
                            else {
                                int cnt = xi[xptr + itlj + 1] - xi[xptr + itlj];
                                nz += cnt;
                                // Per nonzero with atom code there are four fixed words (push
                                // coefficient, add, push parameter, multiply) plus the
                                // copied atoms. Without atom code there are three. For example, 2
                                // nonzeros carrying 5 atoms in total need 5 + 8 = 13 words.
                                enz += xncodeatom > 0
                                        ? xi[xcptr + xi[xptr + itlj + 1]] - xi[xcptr + xi[xptr + itlj]] + cnt * 4
                                        : cnt * 3;
                                ++nzentry;
                                ++itjl;
                                ++itlj;
                            }
                        }

                        // Element (i0,itj) exists only if at least one pair matched, so empty dot
                        // products are left out of the result.
                        if (0 < nzentry) {
                            ++en;
                        }

                        jarrj = jendj;
                    }
                    i = iend;
                }
            } else {
                /* Loop over P sorted by column */
                jarrj = 0;
                // With dense X every row has every column, so each P entry at (prow,itj) pairs
                // with X(irow,prow) for all rows. Every nonempty column of P therefore yields
                // exactly xRows elements.
                while (jarrj < pNnz) {
                    long itj = workJ[mjarr + workI[msarr + jarrj]] % pCols;
                    for (; jarrj < pNnz && workJ[mjarr + workI[msarr + jarrj]] % pCols == itj; ++jarrj) {
                        long prow = workJ[mjarr + workI[msarr + jarrj]] / pCols;
                        /* Every row of X contributes X(irow,prow) */
                        for (int irow = 0; irow < xRows; ++irow) {
                            // Because X is dense, its row-major linear index addresses its pointer
                            // array directly.
                            long xelm = irow * xCols + prow;
                            int cnt = xi[(int) (xptr + xelm + 1)] - xi[(int) (xptr + xelm)];
                            nz += cnt;
                            enz += xncodeatom > 0
                                    ? xi[xcptr + xi[(int) (xptr + xelm + 1)]] - xi[xcptr + xi[(int) (xptr + xelm)]] + cnt * 4
                                    : cnt * 3;
                        }
                    }
                    en += xRows;
                }
            }
        } else /* p is dense and X is not sparse */ {
            // Each X nonzero is reused once per column of P; for example, xRows=3, pCols=2, xnnz=5
            // and xncodeatom=4 give en=6, nz=10 and enz=(4+20)*2=48.
            en = xRows * pCols;
            nz = xnnz * pCols;
            /*
             * if xncodeatom is zero we do not need 4 op codes for each
             * nonzero
             */
            enz = xncodeatom > 0 ? ((xncodeatom + 4 * xnnz) * pCols) : (nz * 3);
        }

        int newxnd = 2; /* since this is a 2d multiplication */
        // The result is stored sparse only when some of its xRows*pCols elements are missing; for
        // a 3x2 result, en=4 is sparse and en=6 is dense.
        boolean sparsify = (en < (pCols * xRows));

        rs.alloc_expr(newxnd, en, nz, sparsify, enz);

        int bptr = rs.ptr_base;
        int bsubj = rs.nidxs_base;
        // A dense result has no sparsity area, but the fill loops write subscripts
        // unconditionally, so a scratch block of en longs is taken on rs and popped after the
        // fill.
        int bsubi = sparsify ? rs.sp_base : rs.alloci64(en);
        int bof = rs.cof_base;
        boolean bhassp = rs.hassp;
        int bshp = rs.shape_base;
        int bcptr = rs.codeptr_base;
        int bcode = rs.code_base;
        int bcof = rs.cconst_base;

        long[] wsp = rs.i64;
        double[] wcof = rs.f64;
        int[] wi = rs.i32;

        // Pointer arrays start at zero, and each finished element or nonzero stores its end offset
        // at index + 1; the code pointer is only touched when there is code.
        wi[bptr] = 0;
        if (enz > 0) {
            wi[bcptr] = 0;
        }

        wi[bshp++] = xRows;
        wi[bshp++] = pCols;

        int itot_new = 0;
        int idxcode = 0;
        int idx = 0;

        if (!xhassp) /* Unsparsified case */
        {
            // Dense X fill: rows are outer and P's columns inner in ascending order, so the
            // subscripts irow*pCols+itt come out ascending.
            for (int irow = 0; irow < xRows; ++irow) {
                int itot = 0;
                while (itot < pNnz) {
                    int ibeg = itot;
                    long itt = workJ[mjarr + workI[msarr + itot]] % pCols;
                    while (itot < pNnz && itt == workJ[mjarr + workI[msarr + itot]] % pCols)
                        ++itot;

                    for (int j = ibeg; j < itot; ++j) {
                        /* Entry (irow,itt) is a linear combination of X(irow,*) */
                        long xelm = irow * xCols + workJ[mjarr + workI[msarr + j]] / pCols;
                        // msarr maps the sorted position back to P's original order, where pinds
                        // holds the parameter index.
                        int pidx = workI[pinds + workI[msarr + j]];
                        int l0 = xi[(int) (xptr + xelm)];
                        int l1 = xi[(int) (xptr + xelm + 1)];

                        /*
                         * For each nonzero of the X element we copy it to
                         * output and multiply it by the parameter entry
                         */
                        for (int k = l0; k < l1; ++k) {
                            wsp[bsubj + idx] = xj[xnidx + k];
                            // The fixed coefficient stays zero because CONST carries X's
                            // coefficient, so the code computes the whole term, coefficient plus
                            // atom value, times the parameter.
                            wcof[bof + idx] = 0.0;
                            // The code sequence for each nonzero is: push the constant coefficient
                            // (op 2), apply X's own atom code followed by an add (op 3), push the
                            // parameter (op 1, index stored as a double), then multiply (op 5).
                            wi[bcode + idxcode] = ExprCode.CONST;
                            wcof[bcof + idxcode] = xf[xof + k];
                            ++idxcode;
                            if (xncodeatom > 0) {
                                // ADD is emitted for each nonzero whenever X has any atom code,
                                // even if this nonzero's own atom range is empty, which matches
                                // the four fixed words counted earlier.
                                for (int t = xi[xcptr + k]; t < xi[xcptr + k + 1]; ++t) {
                                    wi[bcode + idxcode] = xi[xcode + t];
                                    wcof[bcof + idxcode] = xf[xcof + t];
                                    ++idxcode;
                                }
                                wi[bcode + idxcode] = ExprCode.ADD;
                                ++idxcode;
                            }
                            /* put the parameter entry on the stack */
                            wi[bcode + idxcode] = ExprCode.PARAMREF;
                            wcof[bcof + idxcode] = pidx;
                            ++idxcode;
                            /* multiply */
                            wi[bcode + idxcode] = ExprCode.MUL;
                            ++idxcode;
                            /* signal completed stack point */
                            wi[bcptr + idx + 1] = idxcode;

                            ++idx;
                        }
                    }
                    // One element is closed per nonempty P column for each row, which matches the
                    // xRows per column counted in the first pass.
                    wi[bptr + itot_new + 1] = idx;
                    wsp[bsubi + itot_new] = irow * pCols + itt;
                    ++itot_new;
                }
            }
        } else {
            // Sparse X fill: this repeats the counting pass's row runs and merge-join, now copying
            // nonzeros and code. Rows follow X's order, so the output subscripts ascend when X's
            // do.
            int itot = 0;
            while (itot < xnelm) {
                /* Range of X entries in row i0 */
                long i0 = xj[xsp + itot] / xCols;
                int ibeg = itot;
                while (itot < xnelm && xj[xsp + itot] < (i0 + 1) * xCols)
                    ++itot;
                int iendj = itot;

                int jarr = 0;
                while (jarr < pNnz) {
                    long itt = workJ[mjarr + workI[msarr + jarr]] % pCols;
                    int jbeg = jarr;
                    while (jarr < pNnz && itt == workJ[mjarr + workI[msarr + jarr]] % pCols)
                        ++jarr;

                    int nzentry = 0;
                    int itemp = jbeg;
                    int iarr = ibeg;
                    while (iarr < iendj && itemp < jarr) {
                        long itit = xj[xsp + iarr] % xCols;
                        long itjt = workJ[mjarr + workI[msarr + itemp]] / pCols;
                        if (itit < itjt) {
                            ++iarr;
                        } else if (itit > itjt) {
                            ++itemp;
                        } else {
                            /*
                             * Entry (i0,itt) is a linear combination of X(i0,*)
                             */
                            int pidx = workI[pinds + workI[msarr + itemp]];
                            int l0 = xi[xptr + iarr];
                            int l1 = xi[xptr + iarr + 1];

                            for (int k = l0; k < l1; ++k) {
                                wsp[bsubj + idx] = xj[xnidx + k];
                                wcof[bof + idx] = 0.0;
                                wi[bcode + idxcode] = ExprCode.CONST;
                                wcof[bcof + idxcode] = xf[xof + k];
                                ++idxcode;
                                if (xncodeatom > 0) {
                                    for (int t = xi[xcptr + k]; t < xi[xcptr + k + 1]; ++t) {
                                        wi[bcode + idxcode] = xi[xcode + t];
                                        wcof[bcof + idxcode] = xf[xcof + t];
                                        ++idxcode;
                                    }
                                    wi[bcode + idxcode] = ExprCode.ADD;
                                    ++idxcode;
                                }
                                /* put the parameter entry on the stack */
                                wi[bcode + idxcode] = ExprCode.PARAMREF;
                                wcof[bcof + idxcode] = pidx;
                                ++idxcode;
                                /* multiply */
                                wi[bcode + idxcode] = ExprCode.MUL;
                                ++idxcode;
                                /* signal completed stack point */
                                wi[bcptr + idx + 1] = idxcode;
                                ++idx;
                            }
                            ++iarr;
                            ++itemp;
                            ++nzentry;
                        }
                    }
                    // This is the same nzentry test as in the counting pass, so the element counts
                    // agree.
                    if (nzentry > 0) {
                        /* signal completed element (i0,itt) */
                        wi[bptr + itot_new + 1] = idx;
                        wsp[bsubi + itot_new] = i0 * pCols + itt;
                        ++itot_new;
                    }
                }
            }
        }

        if (!bhassp) {
            // Releases the scratch subscript block taken on rs for a dense result.
            rs.popi64(en);
        }
        // The fill must reproduce exactly the counts used for allocation; any difference between
        // the passes is reported instead of leaving a corrupt expression on rs.
        if (itot_new != en) {
            throw new UnexpectedError("broken elmi");
        }
        if (idx != nz) {
            throw new UnexpectedError("broken nzi");
        }
        if (idxcode != enz) {
            throw new UnexpectedError("broken codei");
        }
        // Frees the P index, pattern and sort scratch taken on iws.
        iws.clear();
    }

    @Override
    public String toString() {
        return (new privelix.fusion.Utils.StringBuffer()).a("ExprMulParamRight(")
            .a(this.e.toString())
            .a(",")
            .a(this.p.toString())
            .a(")")
            .toString();
    }
}
