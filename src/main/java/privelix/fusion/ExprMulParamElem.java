/*
 * Multiplies a parameter elementwise with an expression of the same shape, keeping only entries
 * where the parameter has a nonzero. eval evaluates the operand into wi, loads the parameter's
 * linear indexes and PARAMREF values into pb, sizes the result in a first pass and writes it into
 * wb in a second. Each output nonzero carries a code program that multiplies the operand's term by
 * a parameter reference, with its plain coefficient set to zero. Sparse and dense operands take
 * separate paths, and pb is cleared at the end.
 */
package privelix.fusion;

public final class ExprMulParamElem extends BaseExpression {
  private Expression e;
  private Parameter p;

  public ExprMulParamElem(Parameter _p, Expression _e) {
      // The result takes the operand's shape, and the checks below require p to match it in every
      // dimension.
      super(_e.getShape());
      p = _p;
      e = _e;
      if (p.getND() != e.getND())
          throw new DimensionError("Mismatching operand dimensions");
      for (int i = 0, nd = p.getND(); i < nd; ++i)
          if (p.getDim(i) != e.getDim(i))
              throw new DimensionError("Mismatching operand dimensions");
  }

  @Override
  public void eval(final WorkStack wb, final WorkStack wi, final WorkStack pb) {
      // Evaluates the operand into wi with wb as scratch, then pops it; the fields read next
      // describe that popped operand.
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

      final int  pnnz = p.getNumNonzero();
      // pidx holds the parameter's nonzero linear indexes, compared directly with the operand's
      // sparse indexes below, and pall holds per nonzero the PARAMREF constant.
      final int  pidxi = pb.alloci64(pnnz);
      p.getSp(pb.i64,pidxi);
      final int  perm = pb.alloci32(p.getNumNonzero());
      p.getAllIndexes(pb.i32,perm);

      final long []  pidx     = pb.i64;
      final int []  pall     = pb.i32; 
      int rank = nd;
      int anz  = 0;
      int aelem  = 0;
      int acode = 0;

      // Sparse operand: a two-pointer merge over operand and parameter indexes, both walked
      // ascending, counts shared elements, their nonzeros and code atoms (3 per nonzero, or the
      // operand's code length plus 4 when it has code).
      if (hassp) {
        int pi = 0;
        int spi = 0;
        
        while (spi < nelem && pi < pnnz) {
          if ( rli[sp_base + spi] < pidx[pidxi + pi] ) ++spi;
          else if ( rli[sp_base + spi] > pidx[pidxi + pi] ) ++pi;
          else {
            final int nzi = ri[ptr_base + spi+1]-ri[ptr_base + spi];
            anz += nzi;
            acode += ncodeatom > 0 ? ri[codeptr_base+ri[ptr_base + spi+1]]-ri[codeptr_base + ri[ptr_base + spi]] + 4*(int)nzi : 3*(int)nzi; 
            ++aelem;
            ++spi; ++pi;
          }
        }
      } else {
        // Dense operand: each parameter index addresses an operand element directly, so the result
        // has exactly pnnz elements.
        aelem = pnnz;
        for (int i = 0; i < pnnz; ++i)
          anz  += ri[(int)(ptr_base + pidx[pidxi+i] + 1)]- ri[(int)(ptr_base + pidx[pidxi+i])];
        if (ncodeatom > 0)
          for (int i = 0; i < pnnz; ++i)
            acode += ri[codeptr_base+ri[(int)(ptr_base + pidx[pidxi+i] + 1)]]-ri[codeptr_base + ri[(int)(ptr_base + pidx[pidxi+i])]] + 4*(ri[(int)(ptr_base + pidx[pidxi+i] + 1)]-ri[(int)(ptr_base + pidx[pidxi+i])]); 
        else 
          for (int i = 0; i < pnnz; ++i)
            acode += 3*(ri[(int)(ptr_base + pidx[pidxi+i] + 1)]-ri[(int)(ptr_base + pidx[pidxi+i])]); 
      }

      long shapesize = 1;
      for (int i = 0; i < nd; ++i) shapesize*= ri[shape_base + i];
      // The result is sparse unless every position is present; for example, a 2x3 operand with 6
      // parameter nonzeros stays dense.
      final boolean newsp = aelem < shapesize;

      wb.alloc_expr(rank,aelem,anz,newsp,acode);

      final int     tptr_base = wb.ptr_base;
      final int     tnidxs_base = wb.nidxs_base;
      // For a dense result the indexes are written into a temporary i64 block that is popped at
      // the end.
      final int     tsp_base = newsp ? ( wb.sp_base) : (wb.alloci64(aelem));
      final int     tcof_base = wb.cof_base;
      final boolean thassp = wb.hassp;
      final int     tshape_base = wb.shape_base;
      final int     tcodeptr_base = wb.codeptr_base;
      final int     tcode_base = wb.code_base;
      final int     tcconst_base = wb.cconst_base;

      long   [] trli = wb.i64;
      double [] trd  = wb.f64;
      int    [] tri  = wb.i32;

      for (int i = 0; i < nd; ++i) tri[tshape_base + i] = ri[shape_base + i];
      tri[tptr_base] = 0;
      // codeptr is a prefix array starting at 0, and entry nzi+1 ends the code of nonzero nzi.
      if (acode > 0) tri[tcodeptr_base] = 0;

      if (hassp) {
        int nzi = 0, nzii = 0;
        int pi = 0;
        int spi = 0;
        int ei = 0;
        while (spi < nelem && pi < pnnz) {
          if ( rli[sp_base + spi] < pidx[pidxi + pi] ) ++spi;
          else if ( rli[sp_base + spi] > pidx[pidxi + pi] ) ++pi;
          else {

            final int nzs = ri[ptr_base + spi];
            final int nze = ri[ptr_base + spi+1];

            for (int nz = nzs; nz < nze; ++nz) {
              trli[tnidxs_base + nzi]  = rli[nidxs_base + nz];
              // The coefficient is zeroed, and the value is carried by code: the operand
              // coefficient, plus the operand's own code via ADD if any, times the parameter
              // entry.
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
              // pi is the matched parameter position, so its pall entry selects the parameter
              // value to multiply.
              trd[tcconst_base + nzii] = pall[perm + pi];
              ++nzii;

              tri[tcode_base + nzii] = ExprCode.MUL;
              ++nzii;

              tri[tcodeptr_base + nzi + 1] = nzii;

              ++nzi;
            }
            // The output element keeps the operand's linear index.
            trli[tsp_base + ei] = rli[sp_base + spi];
            tri[tptr_base + ei + 1] = nzi; 
            ++ei; ++pi; ++spi;
          }
        }

        // The writing pass must reproduce the sizing counts exactly.
        if (ei != aelem) throw new UnexpectedError("Internal: broken elmi");
        if (nzi != anz) throw new UnexpectedError("Internal: broken nzi");
        if (nzii != acode) throw new UnexpectedError("Internal: broken codei");

      } else {
        int nzi = 0, nzii = 0;
        for (int i = 0; i < pnnz; ++i) {
          {
            final int ejj = i;
            final long ci  = pidx[pidxi + i];
            final int nzs = ri[(int)(ptr_base + ci)];
            final int nze = ri[(int)(ptr_base + ci + 1)];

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
              trd[tcconst_base + nzii] = pall[perm + i];
              ++nzii;

              tri[tcode_base + nzii] = ExprCode.MUL;
              ++nzii;

              tri[tcodeptr_base + nzi + 1] = nzii;

              ++nzi;
            }

            // Output element i takes parameter index ci, so the output order follows the parameter
            // order.
            trli[tsp_base + ejj] = ci;
            tri[tptr_base + ejj + 1] = nzi; 
          }
        }
        if (acode != nzii) throw new UnexpectedError("Internal! Invalid code list result");
      }
      // Drops the temporary index block when the result is stored dense.
      if (!thassp)
        wb.popi64(aelem);
      pb.clear();
  }

  @Override
  public String toString() {
      return new Utils.StringBuffer()
        .a("ExprMulParamElem(").a(p.toString()).a(",").a(e.toString()).a(")")
        .toString();
  }
}
