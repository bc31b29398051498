/*
 * Rewrites an evaluated expression so that each index appears at most once per element, in
 * ascending order. When there are no code atoms, entries whose coefficients are all zero are
 * dropped. eval evaluates the wrapped expression onto its second work stack, pops it, and scans
 * it. If indexes already strictly increase and no zero entry needs removal, it copies the data
 * unchanged onto the first stack. Otherwise arg_sort builds a per-element permutation ordering
 * entries by index on the scratch stack. Two passes over runs of equal indexes then count and
 * write the merged entries, summing coefficients and appending a SUM atom where code is merged.
 */
package privelix.fusion;

/**
 * Evaluator of an expression that "compresses" an expression:
 * duplicate indexes in each element are summed, elements with a zero
 * factor are eliminated, and the indexes are sorted.
 */
public final class ExprCompress extends BaseExpression {
    private Expression expr;

    public ExprCompress(Expression expr_) {
        // The result keeps the wrapped expression's shape, since merging entries only changes the
        // entries inside each element, not the number of elements.
        super(expr_.getShape());
        this.expr = expr_;
    }

    /**
     * For each element i and each p in [ptr[i], ptr[i+1]), writes to wt_out at dstBase+p the
     * position in w whose index comes (p-ptr[i])-th in ascending order, so the permutation holds
     * absolute positions. Lengths 1 and 2 are handled directly. Longer elements use a counting
     * sort when the index range is no larger than the length, else a stable bottom-up merge sort.
     * Both share one scratch block in wt_out, and wt_out must already hold nnz slots at dstBase.
     */
    public static void arg_sort(WorkStack w,        // Workstack.
                                WorkStack wt_out,
                                int dstBase,            // offset of the permutation in wt_out
                                int    nelem,      // number of rows
                                int    nnz,         // Total nnz
                                int    ptrBase,
                                int    idxBase) {
        {
            int sortbuf_sz = 0;
            int cntbuf = 0;

            int[]  w_i32 = w.i32;
            long[] w_i64 = w.i64;

            // Longest element length; it sizes the shared scratch so every element can reuse one
            // allocation.
            for (int i = 0; i < nelem; ++i)
                if (w_i32[ptrBase+i+1] - w_i32[ptrBase+i] > sortbuf_sz)
                    sortbuf_sz = w_i32[ptrBase+i+1] - w_i32[ptrBase+i];

            // Elements of length up to 2 never touch the scratch, so none is allocated if no
            // element is longer. The counting sort needs range+1 slots (at most len+1) and the
            // merge sort needs 2*len, both within 2*sortbuf_sz.
            if (sortbuf_sz > 2)
                cntbuf = wt_out.alloci32(2*sortbuf_sz);

            // Read after the allocation above, so this is the array that allocation leaves on
            // wt_out.
            int[]  wt_out_i32 = wt_out.i32;

            for (int i = 0; i < nelem; ++i) {
                int sbegin = w_i32[ptrBase+i];
                int send   = w_i32[ptrBase+i+1];
                int len    = send-sbegin;

                if (len == 0) continue;

                if (len==1)
                    wt_out_i32[dstBase+sbegin] = sbegin;
                else if (len == 2)
                {
                    // Using <= keeps equal indexes in their original order, matching the stability
                    // of the longer cases.
                    if (w_i64[idxBase + sbegin] <= w_i64[idxBase + sbegin + 1]) {
                        wt_out_i32[dstBase+sbegin+0] = sbegin + 0;
                        wt_out_i32[dstBase+sbegin+1] = sbegin + 1;
                    } else {
                        wt_out_i32[dstBase+sbegin+0] = sbegin + 1;
                        wt_out_i32[dstBase+sbegin+1] = sbegin + 0;
                    }
                }

                else {
                    // Find the index range
                    long minval = w_i64[idxBase + sbegin];
                    long maxval = w_i64[idxBase + sbegin];
                    boolean asc = false;

                    for (int j = sbegin + 1; j < send; ++j) {
                        asc &= (w_i64[idxBase + j - 1] <= w_i64[idxBase+j]);
                        if (minval > w_i64[idxBase + j]) minval = w_i64[idxBase+j];
                        if (maxval < w_i64[idxBase + j]) maxval = w_i64[idxBase+j];
                    }
                    if (asc) {
                        for (int j = sbegin; j < send; ++j)
                            wt_out_i32[dstBase+j] = j;
                    }
                    else if ((maxval - minval + 1) <= len) {
                        // Counting sort over the index range
                        for (long j = 0; j < (maxval - minval + 1 + 1); ++j)
                            wt_out_i32[(int)(cntbuf + j)] = 0;

                        // Counts go at offset idx-minval+1, so after the prefix sums slot
                        // idx-minval holds the first output position for idx. Example: indexes
                        // {3,5,4} give counts [0,1,1,1], prefix sums [0,1,2,3], and placement
                        // writes sbegin, sbegin+2, sbegin+1.
                        for (int j = sbegin; j < send; ++j)
                            wt_out_i32[(int)(cntbuf + (w_i64[idxBase +j]-minval+1))]++;

                        for (long j = 0; j < (maxval - minval + 1); ++j)
                            wt_out_i32[(int)(cntbuf + (j+1))] += wt_out_i32[(int)(cntbuf + j)];

                        // Each placement bumps its slot, so repeated indexes land in consecutive
                        // positions in their original order.
                        for (int j = sbegin; j < send; ++j) {
                            wt_out_i32[dstBase+sbegin+(wt_out_i32[(int)(cntbuf + (w_i64[idxBase+j]-minval))])] = j;
                            wt_out_i32[(int)(cntbuf + (w_i64[idxBase +j]-minval))]++;
                        }
                    }
                    else {
                        // Non trivial sort
                        {
                            // The two halves of the scratch, each len long, hold relative
                            // positions 0..len-1 and swap roles after every pass; comparisons add
                            // sbegin back to reach w's indexes.
                            int sbuff0 = 0;
                            int sbuff1 = len;

                            for (int j = 0; j < len; ++j)
                                wt_out_i32[cntbuf + sbuff0 + j] = j;

                            // Each pass merges pairs of runs of length blockhlen into runs twice
                            // as long; len=5 takes passes with blockhlen 1, 2 and 4.
                            for (int blockhlen = 1; blockhlen < len; blockhlen *= 2) {
                                int nblocks = len / (2 * blockhlen);
                                // Counts a final pair whose right run is partial. For len=7,
                                // blockhlen=2: 7/4=1 and 4+2<7, so a second pair [4,6)+[6,7) is
                                // merged. For len=5 the test fails and element 4 is left for the
                                // tail copy.
                                if (nblocks * 2 * blockhlen + blockhlen < len)
                                    ++nblocks;

                                int sptr = 0;

                                for (int b = 0; b < nblocks; ++b) {
                                    int j = b * 2 * blockhlen;
                                    int j2 = j + blockhlen;
                                    int euq = j + blockhlen;
                                    int lq = j + 2*blockhlen;
                                    // Clamps the right run of a partial final pair to the
                                    // element's end.
                                    if (lq > len) lq = len;

                                    // Taking the left run on equal indexes keeps the sort stable.
                                    while (j < euq && j2 < lq) {
                                        if (w_i64[idxBase+wt_out_i32[cntbuf + sbuff0 + j ] + sbegin] <=
                                                w_i64[idxBase+wt_out_i32[cntbuf + sbuff0 + j2] + sbegin]) {
                                            wt_out_i32[cntbuf + sbuff1 + sptr++] = wt_out_i32[cntbuf + sbuff0 + j++];
                                        }
                                        else {
                                            wt_out_i32[cntbuf + sbuff1 + sptr++] = wt_out_i32[cntbuf + sbuff0 + j2++];
                                        }
                                    }
                                    while (j < euq)
                                        wt_out_i32[cntbuf + sbuff1 + sptr++] = wt_out_i32[cntbuf + sbuff0 + j++];
                                    while (j2 < lq)
                                        wt_out_i32[cntbuf + sbuff1 + sptr++] = wt_out_i32[cntbuf + sbuff0 + j2++];
                                }
                                // A trailing left run with no partner is copied unchanged so the
                                // target half holds all len positions.
                                if (nblocks * 2 * blockhlen < len)
                                {
                                    int j = nblocks * 2 * blockhlen;
                                    while (j < len) {
                                        wt_out_i32[cntbuf + sbuff1 + sptr++] = wt_out_i32[cntbuf + sbuff0 + j];
                                        ++j;
                                    }
                                }

                                // After the swap sbuff0 names the half holding the latest pass
                                // output, which the copy below reads.
                                int tmp = sbuff1;
                                sbuff1 = sbuff0;
                                sbuff0 = tmp;
                            }
                            // Copy/fix pointers
                            {
                                // Converts relative positions back to absolute ones by adding
                                // sbegin.
                                for (int j = 0; j < len; ++j)
                                    wt_out_i32[dstBase+sbegin + j] = wt_out_i32[cntbuf + sbuff0 + j] + sbegin;
                            }
                        }
                    }
                }
            }
        }
    } //arg_sort()

    /**
     * Sorts positions 0..nnz-1 by keys[keyBase+position] within each of the nelem segments
     * [sortbuf[ptrBase+j], sortbuf[ptrBase+j+1]), leaving the permutation at dstBase. Pointers,
     * permutation and scratch all live in the one int array. The scratch at cntbuf is addressed by
     * absolute position, so it needs nnz slots that overlap neither the dstBase range nor the
     * pointers.
     */
    public static void merge_sort(final int dstBase,
                                   final int cntbuf,
                                   final int nelem,
                                   final int nnz,
                                   final int ptrBase,
                                   final int keyBase,
                                   final int[]  sortbuf,
                                   final long[] keys) {
      // Identity start; segments of length 0 or 1 keep it unchanged.
      for(int j = 0; j < nnz; ++j)
        sortbuf[dstBase+j] = j;
      for(int j = 0; j < nelem; ++j) {
        // src and dst alternate between the permutation area and the scratch, and are reset for
        // each segment so each segment starts reading from dstBase.
        int src = dstBase,dst = cntbuf;

        // Merge sort the segment s in [sji,sjk)
        int sji = sortbuf[ptrBase+j];
        int sjk = sortbuf[ptrBase+j+1];
        int m  = 0;

        if (sji + 1 < sjk) {
          // m is floor(log2(length)), and m+1 passes with run sizes 1, 2, ..., 2^m cover the
          // segment. For length 5, m=2 and the passes use s=1, 2 and 4.
          for(int l = sjk-sji; l > 1; l /= 2) ++m;

          int l = sjk-sji;
          int s = 1;

          for(int i = 0; i <= m; ++i) {
            // There are ceil(l/s) runs, and half of them rounded down form full pairs; e.g. l=5,
            // s=2 gives 3 runs and one merge.
            int ns = (int)(((long)(l+s-1)/(long)s)/2L); // Number of merges to run

            int sptr = sji;
            for (int i2 = 0; i2 < ns; ++i2) {
              int offset  = + i2 * 2 * s;
              int emerge = sji + offset + 2*s < sjk ?
                             sji + offset + 2*s : sjk;
              // lslot ends the left run and rslot starts the right one, so both sit at offset+s.
              int lslot = sji + offset + s;
              int rslot = sji + offset + s;
              int mslot = sji + offset;
              while (mslot < lslot && rslot < emerge) {
                // Using <= favours the left run, so equal keys keep their order.
                if (keys[keyBase+sortbuf[src + mslot]] <= keys[keyBase+sortbuf[src + rslot]]) {
                  sortbuf[dst+sptr++] = sortbuf[src + mslot++];
                }
                else {
                  sortbuf[dst + sptr++] = sortbuf[src + rslot++];
                }
              }
              while (mslot < lslot)
                sortbuf[dst+sptr++] = sortbuf[src + mslot++];
              while (rslot < emerge)
                sortbuf[dst+sptr++] = sortbuf[src + rslot++];
            }
            // An unpaired last run is copied as is, so dst holds the full segment before the swap.
            for(int i3 = sptr; i3 < sjk; ++i3)
              sortbuf[dst + i3] = sortbuf[src + i3];

            int tmp = src;
            src = dst;
            dst = tmp;
            s *= 2;
          }
        }

        // Copy if needed
        for(int sk = sji; sk < sjk ; ++sk)
          sortbuf[dstBase+sk] = sortbuf[src + sk] ;
      }
    } //merge_Sort()

    /**
     * The compressed result is allocated on wt_out, the first argument. wt_expr receives the
     * wrapped expression's value, and tmpw holds the permutation and sort scratch.
     */
    public void eval(WorkStack wt_out,
                     WorkStack wt_expr,
                     WorkStack tmpw) {
        // The first two stacks are passed swapped, so the child leaves its value on wt_expr and
        // the result of this node can go on wt_out.
        expr.eval(wt_expr, wt_out, tmpw);
        // The header fields read below describe the popped expression. Its arrays are still read
        // afterwards, and nothing is pushed onto wt_expr in this method.
        wt_expr.pop_expr();
        final int nd = wt_expr.nd;
        final int shape_base = wt_expr.shape_base;
        final int nelem = wt_expr.nelem;
        final int nnz = wt_expr.nnz;
        final boolean hassp = wt_expr.hassp;
        final int ncodeatom = wt_expr.ncodeatom;

        final int ptr_base = wt_expr.ptr_base;
        final int sp_base = wt_expr.sp_base;
        final int nidxs_base = wt_expr.nidxs_base;
        final int cof_base = wt_expr.cof_base;
        final int code_base = wt_expr.code_base;
        final int codeptr_base = wt_expr.codeptr_base;
        final int cconst_base = wt_expr.cconst_base;

        final int[] w_i32 = wt_expr.i32;
        final long[] w_i64 = wt_expr.i64;
        final double[] w_f64 = wt_expr.f64;

        // Check if the structure is already compressed
        boolean is_it = true;

        final int[] tmp_i32 = tmpw.i32;
        final long[] tmp_i64 = tmpw.i64;
        final double[] tmp_f64 = tmpw.f64;

        // Check early exit
        for (int i = 0; i < nelem; ++i) {
            final int sbegin= w_i32[ptr_base+i];
            // send is one less than the element end so that j+1 stays inside the element. The
            // strict < means a repeated index also forces the rewrite.
            final int send  = w_i32[ptr_base+i+1]-1;
            for (int j = sbegin; j < send; ++j)
                is_it = is_it && w_i64[nidxs_base+j] < w_i64[nidxs_base+j+1];
        }
        if (is_it) {
            // With code atoms, an entry fails the check only when its coefficient is zero and its
            // code is exactly one CONST atom with a nonzero constant. Without code atoms, any zero
            // coefficient forces the rewrite so the entry can be dropped.
            if (ncodeatom > 0) {

                for (int j = 0; j < nnz; ++j) {
                    // These zero tests use <= 0 && >= 0, which is true for 0.0 and -0.0 and false
                    // for NaN.
                    is_it = is_it && (!(w_f64[cof_base + j] >= 0 && 0 >= w_f64[cof_base+j]) ||
                                      w_i32[codeptr_base+j+1] - w_i32[codeptr_base+j] == 0 ||
                                      w_i32[codeptr_base+j+1] - w_i32[codeptr_base+j] != 1 ||
                                      w_i32[code_base+w_i32[codeptr_base+j]] != ExprCode.CONST ||
                                      (w_f64[cconst_base+w_i32[codeptr_base+j]] <= 0 && w_f64[cconst_base+w_i32[codeptr_base+j]] >= 0));
                }
            }
            else {
                // No codeatoms; just base it on the data
                for (int j = 0; j < nnz; ++j)
                    is_it = is_it && (!(w_f64[cof_base + j] <= 0 && 0 <= w_f64[cof_base + j]));
            }
        }

        if (is_it) {
            // Fast path: counts and layout are unchanged, so every array is copied verbatim.
            wt_out.alloc_expr(nd, nelem, nnz, hassp, ncodeatom);
            final int out_ptr_base = wt_out.ptr_base;
            final int out_nidxs_base = wt_out.nidxs_base;
            final int out_sp_base = wt_out.sp_base;
            final int out_cof_base = wt_out.cof_base;
            final int out_shape_base = wt_out.shape_base;
            final int out_code_base = wt_out.code_base;
            final int out_codeptr_base = wt_out.codeptr_base;
            final int out_cconst_base = wt_out.cconst_base;

            final int[] wt_out_base_i32 = wt_out.i32;
            final long[] wt_out_base_i64 = wt_out.i64;
            final double[] wt_out_base_f64 = wt_out.f64;

            for (int i = 0; i < nd; ++i)
                wt_out_base_i32[out_shape_base +i] = w_i32[shape_base+i];
            for (int i = 0; i < nelem+1; ++i) {
                wt_out_base_i32[out_ptr_base + i] = w_i32[ptr_base+i];
            }
            for (int j = 0; j < nnz; ++j) {
                wt_out_base_i64[out_nidxs_base + j] = w_i64[nidxs_base+j];
            }
            for (int j = 0; j < nnz; ++j) {
                wt_out_base_f64[ out_cof_base + j] = w_f64[cof_base+j];
            }
            if (hassp)
                for (int i = 0; i < nelem; ++i)
                    wt_out_base_i64[out_sp_base + i] = w_i64[sp_base+i];
            {
                if (ncodeatom > 0) {
                    for (int j = 0; j < ncodeatom; ++j) {
                        wt_out_base_i32[ out_code_base + j ] = w_i32[code_base + j];
                    }
                    for (int j = 0; j < ncodeatom; ++j) {
                        wt_out_base_f64[ out_cconst_base + j ] = w_f64[ cconst_base + j ];
                    }
                    for (int j = 0; j < nnz+1;     ++j) {
                        wt_out_base_i32[ out_codeptr_base + j ] = w_i32[codeptr_base+j];
                    }
                }
            }
            if (ncodeatom > 0 ) {
                // The last code pointer must equal the atom count of the copied input.
                if (wt_out_base_i32[out_codeptr_base+nnz] != ncodeatom)
                    throw new UnexpectedError("Internal: Incorrect codeptr");
            }
        }
        else {
            // Permutation over all nnz positions; arg_sort allocates its own scratch after it on
            // tmpw.
            final int prm_optr = tmpw.alloci32(nnz);
            arg_sort(wt_expr, tmpw, prm_optr, nelem, nnz, ptr_base, nidxs_base);
            // Taken only after arg_sort, whose allocation on tmpw follows the permutation, so this
            // is the array that allocation leaves.
            final int[] prm_optr_base = tmpw.i32;

            int nz_nnz = 0;
            // Every input atom is copied, so the count starts at ncodeatom and only SUM atoms are
            // added.
            int nz_code = ncodeatom;

            // Count nnz and code atoms
            for (int i = 0; i < nelem; ++i) {
                // The first pass only counts, so wt_out can be allocated at its exact size before
                // anything is written.
                int send   = wt_expr.i32[ptr_base+i+1];
                int sbegin = wt_expr.i32[ptr_base+i];
                if (sbegin >= send) continue;
                int sptr = sbegin;
                while (sptr < send) {
                    double cc = 0.0;
                    boolean z = false;
                    long idx = wt_expr.i64[nidxs_base+prm_optr_base[prm_optr+sptr]];
                    int    sptrbegin = sptr;
                    while (sptr < send && wt_expr.i64[nidxs_base + prm_optr_base[prm_optr + sptr]] == idx) {
                        // z records whether any single coefficient is nonzero, not whether their
                        // sum is. With indexes [2,0,2], coefficients [1,0,-1] and no codes, index
                        // 0 is dropped but index 2 is kept with coefficient 0.
                        z = z || !(wt_expr.f64[cof_base + prm_optr_base[prm_optr + sptr]] <= 0 && wt_expr.f64[cof_base + prm_optr_base[prm_optr + sptr]] >= 0);
                        cc += wt_expr.f64[cof_base + prm_optr_base[prm_optr + sptr]];
                        ++sptr;
                    }
                    // With code atoms every run is kept, since its code may give a nonzero value;
                    // a run of more than one entry also needs one SUM atom.
                    if (z || ncodeatom>0) {
                        ++nz_nnz;
                        if (sptrbegin+1 >= sptr || ncodeatom<=0) continue;
                        ++nz_code;
                    }
                }
            }
            wt_out.alloc_expr(nd,nelem,nz_nnz,hassp,nz_code);

            int out_nidxs_base = wt_out.nidxs_base;
            int out_shape_base = wt_out.shape_base;
            int out_sp_base    = wt_out.sp_base;
            int out_cof_base   = wt_out.cof_base;
            int out_ptr_base   = wt_out.ptr_base;
            int out_code_base  = wt_out.code_base;
            int out_codeptr_base = wt_out.codeptr_base;
            int out_cconst_base  = wt_out.cconst_base;

            final int[] wt_out_i32 = wt_out.i32;
            final  long[] wt_out_i64 = wt_out.i64;
            final double[] wt_out_f64 = wt_out.f64;

            // Fill out expr
            for (int i = 0; i < nd; ++i)
                wt_out_i32[out_shape_base+i] = wt_expr.i32[shape_base+i];

            if (hassp) {
                for (int i = 0; i < nelem; ++i)
                    wt_out_i64[out_sp_base+i] = wt_expr.i64[sp_base+i];
            }
            int out_optr = 0;
            int out_codeptr = 0;

            // Pointers start at zero and each element's end pointer is written after its runs, so
            // an empty element gets equal start and end.
            wt_out_i32[out_ptr_base] = 0;
            if (nz_code > 0) wt_out_i32[out_codeptr_base] = 0;

            {
                for (int i = 0; i < nelem; ++i) {
                    int send = wt_expr.i32[ptr_base+i+1];
                    int sbegin = wt_expr.i32[ptr_base+i];
                    if (sbegin < send) {
                        int sptr = sbegin;

                        while (sptr < send) {
                            double cc = 0.0;
                            boolean z = false;
                            final int sptrbegin = sptr;
                            // idx is the run's index; sptr moves past the first entry before
                            // scanning for repeats.
                            long idx = wt_expr.i64[nidxs_base+prm_optr_base[prm_optr+sptr++]];

                            while (sptr < send  && wt_expr.i64[nidxs_base+prm_optr_base[prm_optr+sptr]] == idx) ++sptr;

                            if (ncodeatom>0) {
                                for (int k = sptrbegin; k < sptr; ++k) {
                                    double c = wt_expr.f64[cof_base + prm_optr_base[prm_optr + k]];
                                    z = z || !(c <= 0 && c >= 0);
                                    cc += c;
                                    // cs and the next entry's pointer bound this input entry's
                                    // atoms, which are appended in sorted run order.
                                    int cs  = wt_expr.i32[codeptr_base + prm_optr_base[prm_optr+k]];
                                    int cnt =  wt_expr.i32[codeptr_base + 1 + prm_optr_base[prm_optr+k]];
                                    for (int cp = cs; cp < cnt; ++cp) {
                                        wt_out_i32[out_code_base + out_codeptr]  = wt_expr.i32[code_base+cp];
                                        wt_out_f64[out_cconst_base + out_codeptr]  = wt_expr.f64[cconst_base+cp];
                                        out_codeptr++;
                                    }
                                } // k
                                // A merged run ends with a SUM atom whose constant is the run
                                // length; a run of three entries with one atom each writes four
                                // atoms.
                                if (sptr - sptrbegin > 1) {
                                    wt_out_i32[out_code_base + out_codeptr] = ExprCode.SUM;
                                    wt_out_f64[out_cconst_base + out_codeptr] = sptr-sptrbegin;
                                    out_codeptr++;
                                }
                                // The code pointer of output entry out_optr ends at the current
                                // atom count; its start is the previous entry's end, or the zero
                                // written above.
                                wt_out_i32[out_codeptr_base + out_optr + 1] = out_codeptr;
                                wt_out_i64[out_nidxs_base   + out_optr]     = idx;
                                wt_out_f64[out_cof_base     + out_optr]     = cc;
                                out_optr++;
                            } else {
                                // No codes
                                for(int k = sptrbegin ; k < sptr; ++k) {
                                    double c = wt_expr.f64[cof_base + prm_optr_base[prm_optr+k]];
                                    z = z || !(c <= 0 && c >= 0);
                                    cc += c;
                                }
                                // Same keep rule as the counting pass, so both passes produce the
                                // same count.
                                if (z) {
                                    wt_out_i64[out_nidxs_base + out_optr]     = idx;
                                    wt_out_f64[out_cof_base   + out_optr]     = cc;
                                    out_optr++;
                                }
                            }
                        } // sptr < send
                    }
                    wt_out_i32[out_ptr_base + i + 1] = out_optr;
                } // i
            }
            // The counting pass and the writing pass must make the same keep decisions; these
            // checks compare their totals and the final pointers.
            if (nz_code != out_codeptr) throw new privelix.fusion.UnexpectedError("Internal: Invalid ncodeatom");
            if (nz_nnz  != out_optr)    throw new privelix.fusion.UnexpectedError("Internal: Invalid nnz");
            if (nz_nnz  != wt_out_i32[out_ptr_base+nelem]) throw new privelix.fusion.UnexpectedError("Internal: Invalid ptr");
            if (nz_code >  0 && wt_out_i32[out_codeptr_base+nz_nnz] != nz_code) throw new privelix.fusion.UnexpectedError("Internal: Incorrect codeptr");
        }
        // Releases the permutation and sort scratch on both paths.
        tmpw.clear();
    } // compress.eval()

    public String toString() {
        return new privelix.fusion.Utils.StringBuffer().a("ExprCompress(").a(expr.toString()).a(")").toString();
    }
}
