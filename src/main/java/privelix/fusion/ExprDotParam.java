/*
 * Builds a scalar expression equal to the inner product of a parameter and an expression of the
 * same shape. The result is emitted as per-nonzero code rather than as plain numeric coefficients.
 * The constructor checks that the shapes match. eval evaluates the operand into the t stack, pops
 * it, reads the parameter's sparsity and index lists into the tmpi8 scratch stack, and then walks
 * the operand twice: once to size the result and once to fill it. Only elements where the
 * parameter has a nonzero contribute, and tmpi8 is cleared before returning.
 */
package privelix.fusion;

/**
 * Inner product of a parameter and an expression.
 */
public final class ExprDotParam extends BaseExpression
{
  private Expression      e;
  private Parameter       p;
  
  public ExprDotParam(Parameter p, Expression e)
  {
    // An empty shape makes the product a single scalar.
    super(new int[]{});
    this.p = p;
    this.e = e;
    // Both the rank and every dimension must agree, because elements of the two operands are
    // paired by their linear position.
    if (p.getND() != e.getND())
      throw new DimensionError("Mismatching operand dimensions");
    for (int d = 0, nd = p.getND(); d < nd; ++d)
      if (p.getDim(d) != e.getDim(d))
        throw new DimensionError("Mismatching operand dimensions");
  }

  @Override public void eval(WorkStack r, WorkStack t, WorkStack tmpi8)
  {
    // The operand is evaluated into t with r as its scratch stack, so r is free to receive the
    // result once t has been popped.
    e.eval(t, r, tmpi8);

    t.pop_expr();
    final int[]  ti32 = t.i32; final long[] ti64 = t.i64; final double[] tf64 = t.f64;
    final int    tnd      = t.nd;
    final int    tnelem   = t.nelem;
    final int    tnnz     = t.nnz;
    final boolean thassp  = t.hassp;
    final int    tptr_base = t.ptr_base;
    final int    tcodei_in = t.ncodeatom;
    final int    tshape_base  = t.shape_base;
    final int    tsp_base     = t.sp_base;
    final int    tnzi_base    = t.nidxs_base;
    final int    tcof_base    = t.cof_base;
    final int    tcconst_base = t.cconst_base;
    final int    tcodei_base  = t.codeptr_base;
    final int    tcodek_base  = t.code_base;

    // compute output nnz
    final int pnnz = p.getNumNonzero();
    // psp holds the parameter's nonzero positions, and pii holds, at the same offsets, the
    // parameter index that each position is referenced by in the emitted code.
    final int psp_base = tmpi8.alloci64(pnnz);
    p.getSp(tmpi8.i64,psp_base);
    final int pidx_base = tmpi8.alloci32(p.getNumNonzero());
    final int[] pii = tmpi8.i32;
    p.getAllIndexes(pii, pidx_base);
    final long[] psp = tmpi8.i64;

    int outnnz = 0;
    int outnelem  = 1;
    int outnzi = 0;
    if (thassp)
    {
      // This merges two ascending position lists: the smaller side advances, and only equal
      // positions, where both the operand and the parameter are stored, contribute.
      for (int ti = 0,pi = 0; ti < tnelem && pi < pnnz;)
      {
        if (ti64[tsp_base + ti] < psp[psp_base + pi])
          ++ti;
        else if (ti64[tsp_base + ti] > psp[psp_base + pi])
          ++pi;
        else
        {
          final int nnz       = ti32[tptr_base + ti + 1] - ti32[tptr_base + ti];
          // Each nonzero emits CONST, PARAMREF and MUL, plus its copied code and an ADD when the
          // operand carries code. An element with 2 nonzeros whose code spans 3 and 1 atoms needs
          // 4 + 4*2 = 12 atoms, or 3*2 = 6 without code.
          final int inc_codei = tcodei_in > 0 ? (ti32[tcodei_base + ti32[tptr_base + ti + 1]] - ti32[tcodei_base + ti32[tptr_base + ti]] + 4*nnz) :
            3 * nnz;

          outnnz  += nnz;
          outnzi  += inc_codei;
          ++ti;
          ++pi;
        }
      }
    }
    else // not sparse
    {
      // For a dense operand, a parameter position is directly an element index into the pointer
      // array, so no matching is needed.
      for (int i = 0; i < pnnz; ++i)
        outnnz += (ti32[tptr_base + (int)(psp[psp_base + i]) + 1] - ti32[tptr_base + (int)(psp[psp_base + i])]);
      if (tcodei_in > 0)
      {
        for (int i = 0; i < pnnz; ++i)
          outnzi += (ti32[tcodei_base + ti32[tptr_base + (int)(psp[psp_base + i]) + 1]] - ti32[tcodei_base + ti32[tptr_base + (int)(psp[psp_base + i])]] + 4*(ti32[tptr_base + (int)(psp[psp_base + i]) + 1] - ti32[tptr_base + (int)(psp[psp_base + i])]));
      }
      else
      {
        for (int i = 0; i < pnnz; ++i)
          outnzi += 3 * (ti32[tptr_base + (int)(psp[psp_base + i]) + 1] - ti32[tptr_base + (int)(psp[psp_base + i])]);
      }
    }

    long tsize = 1;
    for (int d = 0; d < tnd; ++d)
      tsize *= ti32[tshape_base + d];

    // allocate space for result 
    r.alloc_expr(0,outnelem,outnnz,false,outnzi);

    final int rptr_base      = r.ptr_base;
    final int rnzi_base      = r.nidxs_base;
    final int rcof_base      = r.cof_base;
    final boolean rhassp     = r.hassp;
    final int rshape_base    = r.shape_base;
    final int rcodei_base    = r.codeptr_base;
    final int rcodek_base    = r.code_base;
    final int rcconst_base   = r.cconst_base;
    final long[] ri64        = r.i64; 
    final double[] rf64      = r.f64;
    final int[] ri32         = r.i32;
 
    ri32[rptr_base]   = 0;
    // The single element owns all outnnz nonzeros.
    ri32[rptr_base+1] = outnnz;
    if (outnzi > 0)
    {
      ri32[rcodei_base] = 0;
    }

    int codei = 0, nzi = 0;  // codei = output code index, nzi = output nonzero index
    if (thassp)
    {
      int elmi = 1; // the result is one scalar element
      for (int ti = 0,pi = 0; ti < tnelem && pi < pnnz;)
      {
        if (ti64[tsp_base + ti] < psp[psp_base+pi])
          ++ti;
        else if (ti64[tsp_base + ti] > psp[psp_base+pi])
          ++pi;
        else
        {
          final int b = ti32[tptr_base+ti];
          final int e = ti32[tptr_base+ti+1];
          for (int pp = b; pp < e; ++pp, ++nzi)
          {
            // output variable index
            ri64[rnzi_base+nzi] = ti64[tnzi_base + pp];
            // output coefficient
            rf64[rcof_base+nzi] = 0.0;
            
            // expression coefficient
            ri32[rcodek_base+codei] = ExprCode.CONST;
            // The numeric coefficient is stored as 0.0, and the operand coefficient travels as
            // this constant atom instead, so the parameter multiplies it when the code is
            // evaluated.
            rf64[rcconst_base+codei] = tf64[tcof_base + pp];
            ++codei;

            if (tcodei_in > 0)
            {
              for (int f = ti32[tcodei_base + pp], 
                       fe = ti32[tcodei_base + pp + 1]; 
                   f < fe; ++f)
              {
                ri32[rcodek_base+codei] = ti32[tcodek_base + f];
                rf64[rcconst_base+codei] = tf64[tcconst_base + f];
                ++codei;
              }
              // ADD combines the copied code's value with the constant pushed before it, so the
              // parameter multiplies the sum.
              ri32[rcodek_base+codei] = ExprCode.ADD;
              ++codei;
            }
            
            // parameter value
            ri32[rcodek_base+codei] = ExprCode.PARAMREF;
            // The PARAMREF atom's constant slot carries the parameter index, taken from the same
            // position pi as the matched sparsity entry.
            rf64[rcconst_base+codei] = pii[pidx_base + pi];
            ++codei;
            ri32[rcodek_base+codei] = ExprCode.MUL;
            ++codei;

            // The next nonzero's code starts at the running atom count, which gives each nonzero a
            // contiguous range.
            ri32[rcodei_base+nzi+1] = codei;
          }

          ++ti;
          ++pi;
        }
      }

      // These checks catch any mismatch between the sizing pass and the filling pass.
      if (elmi != outnelem) throw new UnexpectedError("Internal: broken elmi");
      if (nzi != outnnz) throw new UnexpectedError("Internal: broken nzi");
      if (codei != outnzi) throw new UnexpectedError("Internal: broken codei");
    }
    else // not sparse sp
    {
      final int Pnelem = pnnz; 
      for (int i = 0; i < Pnelem; ++i)
      {
        final long pi = psp[psp_base+i];
        int b = ti32[tptr_base+(int)pi];
        int e = ti32[tptr_base+(int)pi+1];

        for (int pp = b; pp < e; ++pp, ++nzi)
        {
          // output variable index
          ri64[rnzi_base+nzi] = ti64[tnzi_base + pp];
          // output coefficient
          rf64[rcof_base+nzi] = 0.0;

          // expression coefficient
          ri32[rcodek_base+codei] = ExprCode.CONST;
          rf64[rcconst_base+codei] = tf64[tcof_base + pp];
          ++codei;

          if (tcodei_in > 0)
          {
            for (int f = ti32[tcodei_base + pp], 
                     fe = ti32[tcodei_base + pp + 1]; 
                 f < fe; ++f)
            {
              ri32[rcodek_base+codei] = ti32[tcodek_base + f];
              rf64[rcconst_base+codei] = tf64[tcconst_base + f];
              ++codei;
            }
            ri32[rcodek_base+codei] = ExprCode.ADD;
            ++codei;
          }
          // parameter value
          ri32[rcodek_base+codei] = ExprCode.PARAMREF;
          // Here i indexes both psp and pii, so the reference matches the parameter nonzero that
          // selected the element.
          rf64[rcconst_base+codei] = pii[pidx_base + i];
          ++codei;
          ri32[rcodek_base+codei] = ExprCode.MUL;
          ++codei;

          ri32[rcodei_base+nzi+1] = codei;
        }
      }

      if (nzi != outnnz) throw new UnexpectedError("Internal: invalid nzi");
      if (codei != outnzi) throw new UnexpectedError("Internal: invalid codei");
    }
    // Releases the parameter sparsity and index arrays taken from tmpi8.
    tmpi8.clear();
  }

  @Override public String toString()
  {
    return new Utils.StringBuffer().a("ExprDotParam(").a(p.toString()).a(",").a(e.toString()).a(")").toString();
  }
}
