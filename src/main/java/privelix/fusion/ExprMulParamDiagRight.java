/*
 * Builds a 1-D expression whose entry i sums e[i,k]*p[k,i] over the k where both the 2-D operand e
 * (m by n) and the parameter p (n by m) have a nonzero, i.e. the diagonal of their product. The
 * constructor checks that the shapes are transposed. eval evaluates the operand into wi and
 * bucket-sorts the parameter's nonzeros by column in pb. It then merges them against the operand
 * twice, once to size the result and once to write it into wb. Each output nonzero carries a code
 * program that multiplies the operand's term by a parameter reference.
 */
package privelix.fusion;

public final class ExprMulParamDiagRight extends BaseExpression {
  private Expression     e;
  private Parameter   p;

  public ExprMulParamDiagRight (Expression _e, Parameter _p) {
    // The result is a vector with one slot per row of e.
    super(new int [] { _e.getDim(0) });
    p = _p;
    e = _e;

    if (p.getND() != 2 ||
        e.getND() != 2)
      throw new DimensionError("Invalid operand dimensions for multiplication");
      
    // p must have the transposed shape of e, so p's columns line up with e's rows and p's rows
    // with e's columns; for example, a 3x2 operand needs a 2x3 parameter.
    if ( p.getDim(1) != e.getDim(0) ||
          p.getDim(0) != e.getDim(1) )
        throw new DimensionError("Invalid operand dimensions for multiplication");
      
  }

  @Override
  public void eval(final WorkStack wb,final WorkStack wi,final WorkStack pb) {
    // The operand is evaluated into wi with wb as scratch (the stacks are swapped), then popped;
    // the wi fields read below describe that popped operand.
    e.eval(wi,wb,pb);
    wi.pop_expr();

    int            [] ri   = wi.i32;
    long           [] rli  = wi.i64;
    double         [] rd   = wi.f64;
    final int       nd     = wi.nd;
    final int       nelem  = wi.nelem;
    final int       nnz    = wi.nnz;
    final boolean   hassp  = wi.hassp;
    final int       ptr_base = wi.ptr_base;
    final int       ncodeatom = wi.ncodeatom;
    final int       shape_base = wi.shape_base;
    final int       sp_base = wi.sp_base;
    final int       nidxs_base = wi.nidxs_base;
    final int       cof_base = wi.cof_base;
    final int       cconst_base = wi.cconst_base;
    final int       codeptr_base = wi.codeptr_base;
    final int       code_base = wi.code_base;

    
    // check for exact match in shape
    if ( nd != 2 || ri[shape_base] != p.getDim(1) || ri[shape_base+1] != p.getDim(0) ) 
      throw new DimensionError("Invalid operand dimensions for multiplication");

    final int  pnnz = p.getNumNonzero();

    // Sort parameter nonzeros by column
    int    pidx_base = pb.alloci64(pnnz);
    long []  pidx     = pb.i64;
    int      perm_base = pb.alloci32(p.getNumNonzero());
    int   [] perm      = pb.i32;
    // pidx receives the parameter's row-major linear indexes (row*pdim1+col), and perm receives,
    // per nonzero, the value later stored as the PARAMREF constant.
    p.getAllIndexes(perm,perm_base);
    p.getSp(pidx, pidx_base);
    
    final int pdim0 = p.getDim(0);
    final int pdim1 = p.getDim(1);

    final int m = ri[shape_base];
    final int n = ri[shape_base+1];

    // spI will map each column-sorted position to the original nonzero position, and spp holds
    // per-column start offsets with one extra slot; both are addressed through pb.i32.
    int  spI_base = pb.alloci32(pnnz);
    int  spp_base = pb.alloci32(pdim1+1);
    int  [] spp = pb.i32;

    for (int i = 0, i_end = (pdim1+1); i < i_end; ++i) { spp[spp_base+i] = 0; }

    // Counting sort by column: each nonzero's column c adds one to slot c+1.
    for (int i = 0, i_end = (pnnz); i < i_end; ++i)
          spp[(int)(spp_base+1+pidx[pidx_base + i]%pdim1)]++;
    
    // Prefix sums turn the counts into start offsets, so slot c becomes where column c begins.
    for (int i = 1, i_end = (pdim1); i < i_end; ++i) spp[spp_base+i]+=spp[spp_base+i-1];
    // Scatters positions into spI while advancing each column's cursor; the pass keeps input order
    // within a column. Example: pdim1=3, pidx={1,3,4} gives counts col0=1, col1=2, starts {0,1,3}
    // and spI={1,0,2}, so column 0 holds index 3 and column 1 holds indexes 1 then 4.
    for (int i = 0, i_end = (pnnz); i < i_end; ++i)
    {
      final long k = pidx[pidx_base + i]%pdim1;
      spp[spI_base + spp[(int)(spp_base + k)]] = i;
      spp[(int)(spp_base + k)]++;
    }

    // Sizing pass: operand indexes (row = index/n) and the column-sorted parameter are walked in
    // ascending order, and each operand row i2 equal to a parameter column j gives a candidate
    // output element.
    if (hassp) {
        // ------------ hassp == true
      int elem_count = 0;
      int code_count = 0;
      int nz_count = 0;

      int i = 0;
      int spi = 0;
      while (spi < nelem && i < pnnz) {
        final long i2 = rli[sp_base + spi] / n;
        final long j  = pidx[pidx_base + spp[spI_base + i]] % pdim1;
        if (i2 < j) ++spi;
        else if (i2 > j) ++i;
        else {
          // find range
          final int spi_s = spi;
          final int i_s = i;
          ++spi; ++i;
          while (spi < nelem && rli[sp_base + spi]/n == i2) ++spi;
          while (i < pnnz && pidx[pidx_base+spp[spI_base + i]]%pdim1 == j) ++i;

          // Inside a matched row/column, a second merge pairs operand column k1 with parameter row
          // k2; only k present on both sides contribute.
          int rpi = i_s, rspi = spi_s;
          boolean assigned=false;
          while (rspi < spi && rpi < i) {
            final long k1 = rli[sp_base + rspi]%n;
            final long k2 = pidx[pidx_base + spp[spI_base + rpi]]/pdim1;
            if (k1 < k2) ++rspi;
            else if (k1 > k2) ++rpi;
            else {
              assigned = true;
              final int nzi = ri[ptr_base + rspi+1]-ri[ptr_base + rspi];
              nz_count += nzi;
              // Each copied nonzero emits CONST, optionally the operand's own code followed by
              // ADD, then PARAMREF and MUL: 3 atoms without operand code, otherwise its code
              // length plus 4. For example, 2 nonzeros whose code spans 5 atoms cost 5+8=13.
              code_count += ncodeatom > 0 ? ri[codeptr_base+ri[ptr_base + rspi+1]]-ri[codeptr_base + ri[ptr_base + rspi]] + 4*(int)nzi 
                                          : 3*(int)nzi; 
              ++rspi;++rpi;
            }
          }
          // A row/column pair with no common k produces no output element.
          if (assigned) {
            ++elem_count;
          }
        }
      }

      // The result is stored sparse when fewer than m elements are present.
      final boolean newsp = elem_count < m;

      wb.alloc_expr(1,elem_count,nz_count,newsp,code_count);

      final int     tptr_base = wb.ptr_base;
      final int     tnidxs_base = wb.nidxs_base;
      // For a dense result the indexes are still written, into a temporary i64 block that is
      // popped again at the end.
      final int     tsp_base = newsp ? ( wb.sp_base) : (wb.alloci64(elem_count));
      final int     tcof_base = wb.cof_base;
      final boolean thassp = wb.hassp;
      final int     tshape_base = wb.shape_base;
      final int     tcodeptr_base = wb.codeptr_base;
      final int     tcode_base = wb.code_base;
      final int     tcconst_base = wb.cconst_base;

      long   [] trli = wb.i64;
      double [] trd  = wb.f64;
      int    [] tri  = wb.i32;

      tri[tptr_base] = 0;
      tri[tshape_base] = m;
      // With no matches the result is an all-empty vector of length m, and only ptr[0] and the
      // shape are set.
      if (elem_count > 0) {

        if ( code_count > 0 ) tri[tcodeptr_base] = 0;

        int nzi = 0, nzii = 0, ei = 0;

        i = 0; spi = 0;
        // Writing pass: repeats the sizing merge, but skips whole operand rows or parameter
        // columns on a mismatch, which finds the same matches because both sides are grouped by
        // the merge key.
        while (spi < nelem && i < pnnz) {
          final long i2 = rli[sp_base + spi] / n;
          final long j  = pidx[pidx_base + spp[spI_base + i]] % pdim1;
          if (i2 < j) {
            ++spi; 
            while (spi < nelem && rli[sp_base + spi]/n == i2) ++spi;
          }
          else if (i2 > j) {
            ++i; 
            while (i < pnnz && pidx[pidx_base+spp[spI_base + i]]%pdim1 == j) ++i;
          }
          else {
            // find range
            final int spi_s = spi;
            final int i_s = i;
            int cnt_elem = 0;
            ++spi; ++i;
            while (spi < nelem && rli[sp_base + spi]/n == i2) ++spi;
            while (i < pnnz && pidx[pidx_base+spp[spI_base + i]]%pdim1 == j) ++i;
            int rpi = i_s, rspi = spi_s;
            while (rspi < spi && rpi < i) {
              final long k1 = rli[sp_base + rspi]%n;
              final long k2 = pidx[pidx_base + spp[spI_base + rpi]] / pdim1;

              if (k1 < k2) ++rspi;
              else if (k1 > k2) ++rpi;
              else {
                final int nzs = ri[ptr_base + rspi];
                final int nze = ri[ptr_base + rspi+1];
                for (int nz = nzs; nz < nze; ++nz) {
                  trli[tnidxs_base + nzi]  = rli[nidxs_base + nz];
                  // The plain coefficient is zeroed, and the term's value comes from the code
                  // below: the operand coefficient, plus its code via ADD if any, times the
                  // parameter entry.
                  trd [tcof_base    + nzi] = 0.0;

                  tri[tcode_base + nzii] = ExprCode.CONST;
                  trd[tcconst_base + nzii] = rd[cof_base+nz];
                  ++nzii;

                  if (ncodeatom > 0) {
                    final int ncodei_s = ri[codeptr_base + nz];
                    final int ncodei_e = ri[codeptr_base + nz+1];
                    for (int i3 = ncodei_s; i3 < ncodei_e; ++i3) {
                      tri[tcode_base + nzii] = ri[code_base + i3];
                      trd [tcconst_base + nzii] = rd[cconst_base + i3]; 
                      ++nzii;
                    }
                    tri[tcode_base + nzii] = ExprCode.ADD;
                    ++nzii;
                  }

                  tri[tcode_base + nzii] = ExprCode.PARAMREF;
                  // The PARAMREF operand is the perm entry of the nonzero's original position,
                  // found through spI.
                  trd[tcconst_base + nzii] = spp[perm_base + spp[spI_base + rpi]];
                  ++nzii;

                  tri[tcode_base + nzii] = ExprCode.MUL;
                  ++nzii;

                  // codeptr is a prefix array: entry nzi+1 marks where the code of nonzero nzi
                  // ends.
                  tri[tcodeptr_base + nzi + 1] = nzii;

                  ++nzi;
                }
                ++cnt_elem;
                ++rspi;++rpi;
              }
            }

            if (cnt_elem > 0) {
              // The output index is the operand row i2, which is the diagonal position.
              trli[tsp_base + ei] = i2;
              tri[tptr_base + ei + 1] = nzi; 
              ++ei;
            }
          }
        }

        // The writing pass must reproduce the counts of the sizing pass exactly.
        if (elem_count > tri[tshape_base]) throw new UnexpectedError("Internal: Invalid shape");
        if (ei != elem_count) throw new UnexpectedError("Internal: Invalid num elements");
        if (nzi != nz_count) throw new UnexpectedError("Internal: Invalid num nonzeros");
      }
      // Drops the temporary index block used for a dense result.
      if (!thassp)
        wb.popi64(elem_count);
      // Releases the parameter scratch held in pb.
      pb.clear();
    }
    else {
      // --------------------- hassp == false
      int elem_count = 0;
      int code_count = 0;
      int nz_count = 0;

      int i = 0;
      while (i < pnnz) {
        final long j = pidx[pidx_base + spp[spI_base + i]] % pdim1;
        final int i_s = i; ++i;
        while (i < pnnz && pidx[pidx_base+spp[spI_base + i]]%pdim1 == j) ++i;
        for (int rpi = i_s; rpi < i; ++rpi) {
          final long k1 = j*n+pidx[pidx_base + spp[spI_base + rpi]]/pdim1;
          final int nzi = ri[(int)(ptr_base + k1 + 1)] - ri[(int)(ptr_base + k1)];
          nz_count += nzi;
          code_count += ncodeatom > 0 ? ri[codeptr_base+ri[(int)(ptr_base + k1 + 1)]]-ri[codeptr_base + ri[(int)(ptr_base + k1)]] + 4*(int)nzi 
            : 3*(int)nzi;
        }
        ++elem_count;
      }

      final boolean newsp = elem_count < m;

      wb.alloc_expr(1,elem_count,nz_count,newsp,code_count);

      final int     tptr_base = wb.ptr_base;
      final int     tnidxs_base = wb.nidxs_base;
      final int     tsp_base = newsp ? ( wb.sp_base) : (wb.alloci64(elem_count));
      final int     tcof_base = wb.cof_base;
      final boolean thassp = wb.hassp;
      final int     tshape_base = wb.shape_base;
      final int     tcodeptr_base = wb.codeptr_base;
      final int     tcode_base = wb.code_base;
      final int     tcconst_base = wb.cconst_base;

      long   [] trli = wb.i64;
      double [] trd  = wb.f64;
      int    [] tri  = wb.i32;

      tri[tptr_base] = 0;
      if ( code_count > 0 ) tri[tcodeptr_base] = 0;
      tri[tshape_base] = m;

      int nzi = 0, nzii = 0, ei = 0;
      i = 0;
      while (i < pnnz) {
        final long j  = pidx[pidx_base + spp[spI_base + i]] % pdim1;
        final int i_s = i; ++i;
        while (i < pnnz && pidx[pidx_base+spp[spI_base + i]]%pdim1 == j) ++i;
        int rpi = i_s; 
        for (; rpi < i; ++rpi ) {
          final long k1 = j*n+pidx[pidx_base + spp[spI_base + rpi]] / pdim1;
          final int nzs = ri[(int)(ptr_base + k1)];
          final int nze = ri[(int)(ptr_base + k1 +1)];
          for (int nz = nzs; nz < nze; ++nz) {
            trli[tnidxs_base + nzi]  = rli[nidxs_base + nz];
            trd [tcof_base    + nzi] = 0.0;

            tri[tcode_base + nzii] = ExprCode.CONST;
            trd[tcconst_base + nzii] = rd[cof_base+nz];
            ++nzii;

            if (ncodeatom > 0) {
              final int ncodei_s = ri[codeptr_base + nz];
              final int ncodei_e = ri[codeptr_base + nz+1];
              for (int i3 = ncodei_s; i3 < ncodei_e; ++i3) {
                tri[tcode_base + nzii] = ri[code_base + i3];
                trd [tcconst_base + nzii] = rd[cconst_base + i3]; 
                ++nzii;
              }
              tri[tcode_base + nzii] = ExprCode.ADD;
              ++nzii;
            }

            tri[tcode_base + nzii] = ExprCode.PARAMREF;
            trd[tcconst_base + nzii] = spp[perm_base + spp[spI_base + rpi]];
            ++nzii;

            tri[tcode_base + nzii] = ExprCode.MUL;
            ++nzii;

            tri[tcodeptr_base + nzi + 1] = nzii;

            ++nzi;
          }
        }

        // Columns are visited in ascending order, so the output indexes j come out sorted.
        trli[tsp_base + ei] = j;
        tri[tptr_base + ei + 1] = nzi; 
        ++ei;
      }

      if (elem_count > tri[tshape_base]) throw new UnexpectedError("Internal: Invalid shape");
      if (ei != elem_count) throw new UnexpectedError("Internal: Invalid num elements");
      if (nzi != nz_count) throw new UnexpectedError("Internal: Invalid num nonzeros");

      if (!thassp)
        wb.popi64(elem_count);
      pb.clear();
    }
  }

  @Override
  public String toString() {
      return new Utils.StringBuffer()
        .a("ExprMulParamDiagRight(").a(e.toString()).a(",").a(p.toString()).a(")")
        .toString();
  }
}
