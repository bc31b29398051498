/*
 * Builds the diagonal of the product of a 2-D parameter P (p0×p1) and a 2-D expression E (p1×p0).
 * Result entry i is the sum over k of P[i,k]·E[k,i], where i and k are the quotient and remainder
 * of P's linear nonzero index by p1. eval first evaluates E onto the ts stack, then walks P's
 * nonzeros grouped by i and pairs each P[i,k] with E's element at row k, column i. Each branch
 * makes two identical traversals: the first sizes ws.alloc_expr, the second fills the allocated
 * arrays. Every emitted term holds E's coefficient and code, then a reference to P's value index
 * and a multiplication.
 */
package privelix.fusion;

public final class ExprMulParamDiagLeft extends BaseExpression
{
  private Expression e;
  private Parameter p;
  
  /**
   * The result is 1-D of length e.getDim(1), which the second check forces to equal p.getDim(0).
   * Both operands must be 2-D, and p's second dimension must match e's first.
   */
  public ExprMulParamDiagLeft (Parameter p, Expression e)
  {
    super (new int[]{e.getDim(1)});
    
    this.p = p;
    this.e = e;
    if (p.getND() != 2 || e.getND() != 2) throw new DimensionError("Invalid operand dimensions for multiplication");
    if (p.getDim(1) != e.getDim(0) || p.getDim(0) != e.getDim(1)) throw new DimensionError("Invalid operand dimensions for multiplication");
  }
  
  @Override
  public void eval (WorkStack ws, WorkStack ts, WorkStack wa)
  {
    // E is evaluated onto ts, with ws and wa as the other stacks. After pop_expr, the popped
    // expression's offsets and arrays are captured in locals and read for the rest of the method;
    // nothing further is pushed onto ts.
    e.eval(ts,ws,wa);
    ts.pop_expr();
    
    int[] ti32 = ts.i32;
    long[] ti64 = ts.i64;
    double[] tf64 = ts.f64;
    
    int tnd = ts.nd, tnelem = ts.nelem, tnnz = ts.nnz; 
    boolean tsp = ts.hassp;
    int tptr_base = ts.ptr_base, 
        tncodeatom = ts.ncodeatom, 
        tshape_base = ts.shape_base, 
        tsp_base = ts.sp_base,
        tnidxs_base = ts.nidxs_base,
        tcof_base = ts.cof_base,
        tcconst_base = ts.cconst_base,
        tcodeptr_base = ts.codeptr_base,
        tcode_base = ts.code_base;

    // The evaluated E must have the transposed shape of P, p1×p0.
    if (tnd != 2 || ti32[tshape_base] != p.getDim(1) || ti32[tshape_base+1] != p.getDim(0)) throw new DimensionError("Invalid operand dimensions for multiplication");

    int pnelem   = p.getNumNonzero();
    // P's nonzero linear indexes go into wa's i64 area. Both branches rely on them being
    // ascending, so nonzeros with the same quotient by p1 form one contiguous run.
    int pnelem_wssp = wa.alloci64(pnelem);
    long[] ppsub = wa.i64;
    p.getSp(ppsub,pnelem_wssp);
    
    final int p0 = p.getDim(0);
    final int p1 = p.getDim(1);
    
    final int t0 = ti32[tshape_base];
    final int t1 = ti32[tshape_base+1];
    
    // Value indexes of the nonzeros of p
    int pidx     = wa.alloci32(p.getNumNonzero());
    p.getAllIndexes(wa.i32,pidx);

    // Sparse E: only its stored elements exist, so they have to be matched against P by index.
    if (tsp)
    {
      // Sort the elements of e by column
      int tsrtd_base = wa.alloci32(tnelem);
      int pcolptr    = wa.alloci32(t1+1);

      int    ti32_ = tsrtd_base;
      int[]  wti32 = wa.i32;
      for (int i = t1+1; i > 0; --i) wti32[pcolptr+i-1]    = 0;
      // Counting sort on column ti64%t1. Counts go one slot ahead, the prefix sum turns them into
      // start offsets, and placement fills each column in input order. The sort is stable, so rows
      // stay ascending within a column, as the inner merge needs. Example with t1=3 and indexes
      // 1,3,4 (columns 1,0,1): counts 0,1,2,0 become 0,1,3,3, and the sorted order is element 1,
      // then 0, then 2.
      for (int i = 0; i < tnelem; ++i) wti32[pcolptr+(int)(1+ti64[tsp_base+i]%t1)]++;
      for (int i = 0; i < t1; ++i)     wti32[pcolptr+i+1] += wti32[pcolptr+i];
      for (int i = 0; i < tnelem; ++i)
      {
        int j = (int)(ti64[tsp_base+i] % t1);
        wti32[ti32_+wti32[pcolptr+j]] = i;
        wti32[pcolptr+j]++;
      }

      // This traversal only sizes the result: rgatherlen counts result positions with at least one
      // matched pair, rnelem their nonzeros, and rcodelen their code atoms.
      int rgatherlen = 0;
      int rnelem = 0;
      int rcodelen = 0;
      {
        int pnz_i = 0;
        int ts_i = 0;
        // Merges P's runs, keyed by quotient i, with E's column groups. The side with the smaller
        // key skips its whole run or group, and equal keys pair the two.
        while (pnz_i < pnelem && ts_i < tnelem)
        {
          final int   tot_i     = wti32[tsrtd_base+ts_i];
          final long  ti64_i     = ti64[tsp_base+tot_i];
          final long  thit_col  = ti64_i%t1;

          final long  pnz_i_col = ppsub[pnelem_wssp+pnz_i]/p1;
          if (pnz_i_col < thit_col) 
          {
            for (; pnz_i < pnelem && ppsub[pnelem_wssp+pnz_i] < (pnz_i_col+1)*p1; ++pnz_i);
          }
          else if (thit_col < pnz_i_col)
          {
            for (; ts_i < tnelem && ti64[tsp_base+wti32[tsrtd_base+ts_i]]%t1 == thit_col; ++ts_i);
          }
          else
          {
            // Both outer cursors jump past the matched run and group. The _prev cursors then merge
            // inside them on P's remainder k against E's row. Example: P index 4 with p1=3 gives
            // i=1, k=1, which matches E index 3 with t1=2 (row 1, column 1).
            int ts_i_prev = ts_i;
            int pnz_i_prev = pnz_i;        
            for (; pnz_i < pnelem && ppsub[pnelem_wssp+pnz_i] < (pnz_i_col+1)*p1; ++pnz_i);
            for (; ts_i < tnelem && ti64[tsp_base+wti32[tsrtd_base+ts_i]]%t1 == thit_col; ++ts_i);
            boolean hit = false;
            while (pnz_i_prev < pnz_i && ts_i_prev < ts_i)
            {                      
              final long pnz_i_row = ppsub[pnelem_wssp+pnz_i_prev]%p1;
              final long tnz_i_row = ti64[tsp_base+wti32[tsrtd_base+ts_i_prev]]/t1;
              if (pnz_i_row < tnz_i_row)
              {
                ++pnz_i_prev;
              }
              else if (pnz_i_row > tnz_i_row)
              {
                ++ts_i_prev;
              }
              else
              {
                final int tidx = wti32[tsrtd_base+ts_i_prev];
                hit = true;
                rnelem   += ti32[tptr_base+tidx+1] - ti32[tptr_base+tidx];
                // Each emitted nonzero costs CONST, PARAMREF and MUL. When E carries code, it also
                // costs E's own atoms plus an ADD, hence 4 extra atoms per nonzero instead of 3.
                rcodelen += (tncodeatom > 0)
                  ? (ti32[tcodeptr_base+ti32[tptr_base+tidx+1]] - ti32[tcodeptr_base+ti32[tptr_base+tidx]]) + 
                          4*(ti32[tptr_base+tidx+1] - ti32[tptr_base+tidx])
                  : 3*(ti32[tptr_base+tidx+1] - ti32[tptr_base+tidx]);
                ++pnz_i_prev;
                ++ts_i_prev;
              }
            }
            rgatherlen += hit ? 1 : 0;
          }
        } // while
      }

      // Alloc result
      ws.alloc_expr(1,rgatherlen,rnelem,rgatherlen < p0,rcodelen);      

      final int sptr_base = ws.ptr_base;
      final int snidx_base= ws.nidxs_base;
      // A dense result has no sparsity area, so the position list goes into a temporary i64 block
      // on ws, which is popped at the end.
      final int ssp_base  = (rgatherlen < p0) ? ws.sp_base : ws.alloci64(rgatherlen);
      final int scof_base = ws.cof_base;
      final boolean ssp   = ws.hassp;
      
      final int sshp_base = ws.shape_base;
      final int scodeptr_base = ws.codeptr_base;
      final int scode_base = ws.code_base;
      final int scconst_base = ws.cconst_base;

      long[] si64 = ws.i64;
      double[] sf64 = ws.f64;
      int[] si32 = ws.i32;

      si32[sptr_base] = 0;
      si32[sshp_base] = p0;
      if (rgatherlen > 0)
      {
        if (rnelem > 0) si32[scodeptr_base] = 0;
        int si32_j = 0;
        int sgather_i = 0;
        int si32_i = 0;
        {
          // Iterate over p cols
          int pnz_i = 0;
          int ts_i = 0;
          // This traversal repeats the sizing traversal step for step, so the writes fill exactly
          // the counts allocated above.
          while (pnz_i < pnelem && ts_i < tnelem)
          {
            final int   tot_i     = wti32[tsrtd_base+ts_i];
            final long  ti64_i   = ti64[tsp_base+tot_i];
            final long  thit_col  = ti64_i%t1;

            final long  pnz_i_col = ppsub[pnelem_wssp+pnz_i]/p1;
            if (pnz_i_col < thit_col) 
            {
              for (; pnz_i < pnelem && ppsub[pnelem_wssp+pnz_i] < (pnz_i_col+1)*p1; ++pnz_i);
            }
            else if (thit_col < pnz_i_col)
            {
              for (; ts_i < tnelem && ti64[tsp_base+wti32[tsrtd_base+ts_i]]%t1 == thit_col; ++ts_i);
            }
            else
            {
              int ts_i_prev = ts_i;
              int pnz_i_prev = pnz_i;        
              for (; pnz_i < pnelem && ppsub[pnelem_wssp+pnz_i] < (pnz_i_col+1)*p1; ++pnz_i);
              for (; ts_i < tnelem && ti64[tsp_base+wti32[tsrtd_base+ts_i]]%t1 == thit_col; ++ts_i);
              boolean hit = false;
              while (pnz_i_prev < pnz_i && ts_i_prev < ts_i)
              {                      
                final long pnz_i_row = ppsub[pnelem_wssp+pnz_i_prev]%p1;
                final long tnz_i_row = ti64[tsp_base+wti32[tsrtd_base+ts_i_prev]]/t1;
                if (pnz_i_row < tnz_i_row)
                {
                  ++pnz_i_prev;
                }
                else if (pnz_i_row > tnz_i_row)
                {
                  ++ts_i_prev;
                }
                else
                {
                  // Emit the nonzeros of the matching element
                  final int tidx = wti32[tsrtd_base+ts_i_prev];
                  for (int tptr_i = ti32[tptr_base+tidx]; tptr_i < ti32[tptr_base+tidx+1]; 
                    ++tptr_i, ++si32_i)
                  {
                    si64[snidx_base+si32_i] = ti64[tnidxs_base+tptr_i];
                    // The fixed coefficient is set to 0.0, and E's coefficient moves into the code
                    // as a CONST atom instead.
                    sf64[scof_base+si32_i]  = 0.0;
                    
                    // Coefficient of e, its code if any, then the index of the entry of p
                    si32[scode_base+si32_j] = ExprCode.CONST;
                    sf64[scconst_base+si32_j] = tf64[tcof_base+tptr_i];
                    ++si32_j;
                    
                    if (tncodeatom > 0)
                    {
                      final int crs2 = ti32[tcodeptr_base+tptr_i];
                      final int cre2 = ti32[tcodeptr_base+tptr_i+1]; 
                      
                      for (int cptr2 = crs2; cptr2 < cre2; ++ cptr2)
                      {
                        si32[scode_base+si32_j] = ti32[tcode_base+cptr2];
                        sf64[scconst_base+si32_j] = tf64[tcconst_base+cptr2];
                        ++si32_j;
                      }

                      si32[scode_base+si32_j] = ExprCode.ADD; ++si32_j;
                    }
                    
                    si32[scode_base+si32_j] = ExprCode.PARAMREF;
                    // PARAMREF stores, as a double, P's value index for the matched nonzero, taken
                    // from pidx at that nonzero's position.
                    sf64[scconst_base+si32_j] = wti32[pidx+pnz_i_prev];
                    ++si32_j;
                    
                    si32[scode_base+si32_j] = ExprCode.MUL; ++si32_j;
                    
                    // codeptr[n+1] marks the end of nonzero n's code, so the code ranges of
                    // consecutive nonzeros are contiguous.
                    si32[scodeptr_base+si32_i+1] = si32_j;
                  }
                  ++pnz_i_prev;
                  ++ts_i_prev;
                  hit = true;
                }
              }
              if (hit)
              {
                // The result position is the shared key i, and ptr closes after this position's
                // nonzeros.
                si64[ssp_base+sgather_i] = pnz_i_col;
                si32[sptr_base+sgather_i+1] = si32_i;
                ++sgather_i;
              }
            }
          } // while
        }
      }
      
      if (!ssp)
      {
        // Releases the temporary position block taken on ws when the result is dense.
        ws.popi64(rgatherlen);
      }            
      
      // Releases all scratch in wa, including P's indexes and the sort arrays.
      wa.clear();
    }
    else
    {
      // Dense. Count number of (potentially) non-trivial columns.
      int csprsize = 0;
      int cnelem = 0;
      int ccodelen = 0;
      int[] wti32 = wa.i32;
      {
        int p_i    = 0;
        // With dense E every element has a ptr entry, so each P nonzero addresses E's element
        // directly at linear index k*t1+i, and no sorting or merging is needed. Each P run yields
        // one result position, even when the addressed elements hold no nonzeros.
        while (p_i < pnelem)
        {
          long cs = ppsub[pnelem_wssp+p_i] / p1;
          long ce = (cs+1) * p1;
          boolean hit = false;
          
          // Traverse all nonzeros in this column
          while (p_i < pnelem && ppsub[pnelem_wssp+p_i] < ce)
          {
            final long pcj = (ppsub[pnelem_wssp+p_i] % p1) * t1 + cs; // row * t1 + col
            final int c0 = ti32[tptr_base+(int)pcj];
            final int c1 = ti32[tptr_base+(int)pcj+1];
          
            cnelem    += (c1 - c0);
            hit = true;
            ccodelen  += (tncodeatom > 0) 
                  ? (ti32[tcodeptr_base+ti32[tptr_base+(int)pcj+1]] - ti32[tcodeptr_base+ti32[tptr_base+(int)pcj]])+4*(c1-c0)
                  : 3*(c1-c0); 
                       
            p_i++;
          }
          csprsize += hit ? 1 : 0;              
        }
      }
      
      // csprsize < t1 selects sparse storage; after the shape check t1 equals p0, the result
      // length.
      ws.alloc_expr(1,csprsize,cnelem,csprsize < t1,ccodelen);
              
      final int sshp_base = ws.shape_base;
      final int sptr_base = ws.ptr_base;
      final int snidx_base = ws.nidxs_base;
      final int ssp_base  = (csprsize < t1) ? ws.sp_base : ws.alloci64(csprsize);
      final int scof_base = ws.cof_base;
      final boolean ssp   = ws.hassp;
      final int scode_base = ws.code_base;
      final int scodeptr_base = ws.codeptr_base;
      final int scconst_base  = ws.cconst_base;
      
      long[] si64 = ws.i64;
      int[] si32 = ws.i32;
      double[] sf64 = ws.f64;
      
      int si32_j =0;
      int sgather_i = 0;
      int si32_i = 0;
      
      si32[sptr_base] = 0;
      if (ccodelen > 0) si32[scodeptr_base] = 0;
      
      si32[sshp_base] = p0;
      
      {
        int p_i = 0;
        while (p_i < pnelem)
        {
          long cs = ppsub[pnelem_wssp+p_i] / p1;
          long ce = (cs+1) * p1;
          boolean hit = false;

          // Traverse all nonzeros in this column
          while (p_i < pnelem && ppsub[pnelem_wssp+p_i] < ce)
          {
            // Example: with p1=3 and t1=2, P index 4 gives cs=1 and k=1, so pcj=3, the element at
            // row 1, column 1 of E.
            final long pcj = (ppsub[pnelem_wssp+p_i] % p1) * t1 + cs; // row * t1 + col
            final int c0 = ti32[tptr_base+(int)pcj];
            final int c1 = ti32[tptr_base+(int)pcj+1];

            hit = true;
            
            // Emit the nonzeros of the element
            for (int j = c0; j < c1; ++j, ++si32_i)
            {

              si64[snidx_base+si32_i] = ti64[tnidxs_base+j];                
              sf64[scof_base+si32_i]  = 0.0;

              // Coefficient of e, its code if any, then the index of the entry of p
              si32[scode_base+si32_j] = ExprCode.CONST;
              sf64[scconst_base+si32_j] = tf64[tcof_base+j];
              ++si32_j;

              if (tncodeatom > 0)
              {
                for (int cptr2 = ti32[tcodeptr_base+j]; cptr2 < ti32[tcodeptr_base+j+1]; ++ cptr2) 
                {
                  si32[scode_base+si32_j] = ti32[tcode_base+cptr2];
                  sf64[scconst_base+si32_j] = tf64[tcconst_base+cptr2];
                  ++si32_j;
                }
                si32[scode_base+si32_j] = ExprCode.ADD;
                ++si32_j;                  
              }
                                  
              si32[scode_base+si32_j] = ExprCode.PARAMREF;
              // p_i indexes the same P nonzero in pidx as in ppsub, so the value index and the
              // position always agree.
              sf64[scconst_base+si32_j] = wti32[pidx+p_i];
              ++si32_j;
              
              si32[scode_base+si32_j] = ExprCode.MUL;
              ++si32_j;

              si32[scodeptr_base+si32_i+1] = si32_j;
            }
            ++p_i;
          }
          if (hit)
          {
            // cs is the result position. Every non-empty P run produces one entry here, which
            // matches the count taken in csprsize.
            si64[ssp_base+sgather_i] = cs;
            si32[sptr_base+sgather_i+1] = si32_i;
            ++sgather_i;
          }
        }
      }
      
      if (!ssp)
      {
        ws.popi64(csprsize); 
      }

      wa.clear();
    }
  }
  
  @Override
  public String toString () { return (new Utils.StringBuffer().a("ExprMulParamDiagLeft(").a(p.toString()).a(",").a(e.toString()).a(")").toString()); }

}
