/*
 * Builds the symmetrized form of an expression over two of its axes. Each result element at a
 * coordinate whose two chosen axis positions hold j and l carries half the operand's terms at that
 * coordinate plus half its terms at the coordinate with j and l exchanged. Elements where j equals
 * l are kept unscaled. The operand is evaluated onto pool, index scratch comes from cp, and the
 * result is written onto ws. The shape is folded into five blocks so that one set of strides gives
 * every transposed linear index. Both the sparse and dense paths first count elements, nonzeros
 * and code atoms, allocate exactly that, then fill and check the counts.
 */
package privelix.fusion;

public class ExprSymmetrize extends BaseExpression
{
  /**
   * After construction dim0 holds the smaller of the two axis numbers and dim1 the larger; eval
   * relies on this order when splitting the shape into blocks.
   */
  private int dim0;
  private int dim1;
  private Expression expr;

  /**
   * Only stores and orders the axes and takes the operand's shape as the result shape; it performs
   * no validation.
   */
  public ExprSymmetrize(int _dim0,
                        int _dim1,
                        Expression _expr,
                        int d)
  {
    super(_expr.getShape());
    expr = _expr;

    // Ordering here lets eval assume dim0 comes first in the shape; for example, axes (3,1) are
    // stored as dim0=1, dim1=3.
    if (_dim0 < _dim1)
      { dim0 = _dim0; dim1 = _dim1; }
    else
      { dim0 = _dim1; dim1 = _dim0; }
  }

  public ExprSymmetrize(int _dim0,
                        int _dim1,
                        Expression _expr)
  {
    // Validation runs after delegation on the already ordered fields, so only the low bound of
    // dim0 and the high bound of dim1 need range checks. The two axes must also differ and have
    // equal extents, because eval swaps coordinates between them.
    this(_dim0,_dim1,_expr,1);

    // 0 <= dim0 < dim1 < N
    // shape[dim0] == shape[dim1] 
    int[] shape = _expr.getShape(); 
    if (dim0 < 0 || dim0 == dim1 || dim1 >= shape.length || shape[dim0] != shape[dim1])
      throw new DimensionError("Invalid dimension definitions");
  }

  @Override
  public void eval(WorkStack ws, WorkStack pool, WorkStack cp)
  {
    // The stack roles are swapped so that the operand's result lands on pool, with ws serving as
    // its scratch; ws is still empty for this node's own result afterwards.
    expr.eval(pool,ws,cp);
    // After this call the pool fields read below describe the operand's top expression.
    pool.pop_expr();

    // Layout used throughout: ptr holds nelem+1 offsets from elements into the nonzero arrays
    // nidxs/cof. Per nonzero, codeptr gives offsets into code/cconst. When hassp is set, sp holds
    // each element's linear index.
    final int     nd           = pool.nd;
    final int     nnz          = pool.nnz;
    final int     nelem        = pool.nelem;
    final int     ncodeatom    = pool.ncodeatom;
    final boolean hassp        = pool.hassp;
    final int     shape_base   = pool.shape_base;
    final int     ptr_base     = pool.ptr_base;
    final int     code_base    = pool.code_base;
    final int     codeptr_base = pool.codeptr_base;
    final int     cconst_base  = pool.cconst_base;
    final int     nidxs_base   = pool.nidxs_base;
    final int     sp_base      = pool.sp_base;
    final int     cof_base     = pool.cof_base;
    final int[]    i32 = pool.i32;
    final long[]   i64 = pool.i64;
    final double[] f64 = pool.f64;

    // Five blocks: product of extents before dim0, extent of dim0, product between the axes,
    // extent of dim1, product after; an empty block has product 1. For shape (2,3,4,3,5) with axes
    // 1 and 3, dims is [2,3,4,3,5]; for shape (3,3) it is [1,3,1,3,1].
    int[] dims = new int[5]; for (int i = dims.length; i-- > 0;) dims[i] = 1;
    long[] strides = new long[5];
    for (int i = 0; i < dim0; ++i)
      dims[0] *= i32[shape_base+i];
    dims[1] = i32[shape_base+dim0];
    for (int i = dim0+1; i < dim1; ++i)
      dims[2] *= i32[shape_base+i];
    dims[3] = i32[shape_base+dim1];
    for (int i = dim1+1; i < nd; ++i)
      dims[4] *= i32[shape_base+i];
      
    // Row-major strides over the blocks; for dims [2,3,4,3,5] they are [180,60,15,5,1], and for
    // [1,3,1,3,1] they are [9,3,3,1,1]. Since dims[1]==dims[3], exchanging the multipliers of
    // strides[1] and strides[3] gives the transposed index.
    strides[4] = 1;
    for (int i = 1; i < strides.length; ++i)
      strides[strides.length-i-1] = dims[strides.length-i]*strides[strides.length-i];
      
    // Covers every key range N used by the sort passes (dims[1..3] are single extents or products
    // bounded here, and dims[0] is added explicitly).
    int maxdim = 0; for (int i = 0; i < nd; ++i) maxdim = Math.max(maxdim,i32[shape_base+i]);
    maxdim = Math.max(maxdim, Math.max(dims[0], dims[2]));
    
    // transidxs and sortmp are the two ping-pong buffers of the radix sort; fullidxs receives each
    // element's transposed linear index.
    int transidxs = cp.alloci32(nelem);
    int sortmp = cp.alloci32(nelem);
    // Count buffer for the counting sort. Its length is the largest key range (single extent or
    // block product) plus one, which covers every key range used in the passes.
    int sortptr = cp.alloci32(maxdim+1);
    int fullidxs = cp.alloci64(nelem);
    int[]  isymmetrize_i32 = cp.i32;
    long[] isymmetrize_i64 = cp.i64;

    // Sizes of the result, accumulated by the counting pass and used for the single allocation on
    // ws.
    int    new_nelem = 0;
    int    new_nnz = 0;
    int    new_ncode = 0;

      
    if (hassp)
    {
      // The identity order is ascending by sp, which the stable passes below preserve for ties.
      for (int i = 0; i < nelem; ++i)
        isymmetrize_i32[transidxs+i] = i;

      int srcIdxs = transidxs;
      int destIdxs = sortmp;
      // LSD radix sort of element positions by transposed index. Pass 0 keys on the dim0
      // coordinate, pass 1 on the middle block, pass 2 on the dim1 coordinate and pass 3 on the
      // leading block, from least to most significant digit of the transposed index. The trailing
      // block needs no pass: its order is inherited from the initial ascending sp order because
      // every pass is stable.
      for (int i = 0; i < 4; ++i)
      {
        final long st = strides[i == 3 ? 0 : i+1];
        final int N  = dims[i == 3 ? 0 : i+1];

        // With N of 1 every digit is 0, so the pass would not reorder anything; it is skipped and
        // the buffers are not swapped.
        if (N > 1)
        {
          for (int k = 0; k < N+1; ++k) 
            isymmetrize_i32[sortptr+k] = 0;

          /* Count entries per index value */
          for (int j = 0; j < nelem; ++j)
          {
            final int id = isymmetrize_i32[srcIdxs+j];
            final long sp = i64[sp_base + id];
        
            // Digit of sp in this block. For shape (3,3) and sp=5, the coordinates are (1,2): pass
            // 0 uses st=3, N=3, giving 1, and pass 2 uses st=1, N=3, giving 2.
            long k = (sp/st) % N;

            // Counts are stored one slot higher so the prefix sum below turns slot k into the
            // start offset of bucket k.
            isymmetrize_i32[(int)(sortptr+1L+k)]++;
          }
          for (int j = 0; j < N; ++j)
            isymmetrize_i32[sortptr+j+1] += isymmetrize_i32[sortptr+j];

          for (int j = 0; j < nelem; ++j)
          {  
            final int id  = isymmetrize_i32[srcIdxs+j];
            final long sp = i64[sp_base + id];
            final long k  = (sp/st) % N;

            // Stable scatter: each bucket start is advanced after use, so equal digits keep their
            // previous relative order.
            isymmetrize_i32[destIdxs + isymmetrize_i32[(int)(sortptr + k)]] = id;
            isymmetrize_i32[(int)(sortptr + k)]++;
          }

          /* Swap pointers */
          int t = srcIdxs; srcIdxs = destIdxs; destIdxs = t;
        }
      }

      /* Index of each entry with dim0 and dim1 swapped */
      for (int k = 0; k < nelem; ++k)
      {
        // Same digits as the sort but with the dim0 and dim1 coordinates recombined on exchanged
        // strides. For shape (3,3) and sp=5 (row 1, column 2), this yields 1*1 + 2*3 = 7, the
        // index of row 2, column 1.
        isymmetrize_i64[fullidxs+k] = (i64[sp_base + k]/strides[0])%dims[0] * strides[0] 
        + (i64[sp_base + k]/strides[1])%dims[1] * strides[3]
        + (i64[sp_base + k]/strides[2])%dims[2] * strides[2] 
        + (i64[sp_base + k]/strides[3])%dims[3] * strides[1]
        + (i64[sp_base + k]/strides[4])%dims[4] * strides[4];
      }

      /* Align with sparsity pattern */
      int ai = 0, ti = 0;
      // Merges two ascending streams: ai walks operand elements by sp, ti walks the sorted
      // positions by transposed index. Each step takes the smaller index, or both when they are
      // equal. This pass only counts; the fill pass below repeats the same decisions.
      while (ai < nelem || ti < nelem)
      {
        final int src = isymmetrize_i32[srcIdxs+ti];
        if (ai < nelem && (ti == nelem || i64[sp_base+ai] < isymmetrize_i64[fullidxs+src]))
        {
          // Only the element at sp[ai] exists; its terms appear once, each with two extra code
          // atoms for the appended scaling.
          new_nnz += i32[ptr_base+ai+1]-i32[ptr_base+ai];
          if (ncodeatom > 0)
            new_ncode += 
              i32[codeptr_base + i32[ptr_base+ai+1]]-
              i32[codeptr_base + i32[ptr_base+ai]] +
              2*(i32[ptr_base+ai+1]-i32[ptr_base+ai]);
          new_nelem++;

          ai++; 
        }
        else if (ti < nelem && (ai == nelem || i64[sp_base+ai] > isymmetrize_i64[fullidxs+src]))
        {
          // Only the transposed element exists; it lands at index fullidxs[src], which the
          // operand's pattern lacks.
          new_nnz += i32[ptr_base+src+1]-i32[ptr_base+src];
          if (ncodeatom > 0)
            new_ncode += 
              i32[codeptr_base + i32[ptr_base+src+1]]-
              i32[codeptr_base + i32[ptr_base+src]] +
              2*(i32[ptr_base+src+1]-i32[ptr_base+src]);
          new_nelem++;

          ti++; 
        }
        else if (ai != src)
        {
          // Both an element and a different element's transpose share this index, so the result
          // element holds both term lists, each with two extra code atoms per nonzero.
          new_nnz += (i32[ptr_base+ai+1]-i32[ptr_base+ai])
                   + (i32[ptr_base+src+1]-i32[ptr_base+src]);
          if (ncodeatom > 0)
            new_ncode += 
              (i32[codeptr_base + i32[ptr_base+ai+1]]-
               i32[codeptr_base + i32[ptr_base+ai]] +
               2*(i32[ptr_base+ai+1]-i32[ptr_base+ai])) +
              (i32[codeptr_base + i32[ptr_base+src+1]]-
               i32[codeptr_base + i32[ptr_base+src]] +
               2*(i32[ptr_base+src+1]-i32[ptr_base+src]));
          new_nelem++;

          ti++; ai++;
        }
        else
        {
          // The element is its own transpose (equal dim0 and dim1 coordinates), so its terms are
          // counted once with no added code.
          new_nnz += i32[ptr_base+ai+1]-i32[ptr_base+ai];
          if (ncodeatom > 0)
            new_ncode += 
              i32[codeptr_base + i32[ptr_base+ai+1]]-
              i32[codeptr_base + i32[ptr_base+ai]];
          new_nelem++;

          ti++; ai++;
        }
      }

      // Result stays sparse; its element count is the size of the union of the original and
      // transposed patterns.
      ws.alloc_expr(nd, new_nelem, new_nnz, true, new_ncode); 

      final int res_ptr_base     = ws.ptr_base;
      final int res_nidxs_base   = ws.nidxs_base;
      final int res_shape_base   = ws.shape_base;
      final int res_sp_base      = ws.sp_base;
      final int res_cof_base     = ws.cof_base;
      final int res_code_base    = ws.code_base;
      final int res_codeptr_base = ws.codeptr_base;
      final int res_cconst_base  = ws.cconst_base;
      final int[]    res_i32 = ws.i32;
      final long[]   res_i64 = ws.i64;
      final double[] res_f64 = ws.f64;

      for (int i = 0; i < nd; ++i)
        res_i32[res_shape_base + i] = i32[shape_base + i];

      // The offset arrays start at zero; each element or nonzero written later stores its end
      // offset one slot further on.
      res_i32[res_ptr_base+0] = 0;
      if (new_ncode > 0) res_i32[res_codeptr_base + 0] = 0;

      int nzi = 0;
      int ncodei = 0;
      int ip = 0;

      // The fill repeats the counting merge step for step, so the writes stay within the sizes
      // just allocated.
      ai = 0; ti = 0;
      while (ai < nelem || ti < nelem)
      {
        final int src = isymmetrize_i32[srcIdxs+ti];

        if (ai < nelem && (ti == nelem || i64[sp_base+ai] < isymmetrize_i64[fullidxs+src]))
        {
            // new_ncode is 0 exactly when the operand has no code atoms, so only indices and
            // coefficients are copied.
            if (new_ncode == 0)
            {
              final int end = i32[ptr_base+ai+1];
              for (int j = i32[ptr_base+ai]; j < end; ++j)
              {
                res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
                res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+j];
                nzi++;
              }
            }
            else
            {
              final int endj = i32[ptr_base+ai+1];
              for (int j = i32[ptr_base+ai]; j < endj; ++j)
              {
                res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
                res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+j];

                final int endk = i32[codeptr_base+j+1];
                for (int k = i32[codeptr_base+j]; k < endk; ++k)
                {
                  res_i32[res_code_base + ncodei] = i32[code_base+k];
                  res_f64[res_cconst_base + ncodei] = f64[cconst_base+k];
                  ncodei++;
                }
                /* Append scaling by 0.5 to the code */
                res_i32[res_code_base + ncodei] = ExprCode.CONST;
                res_f64[res_cconst_base + ncodei] = 0.5;
                ncodei++;
                res_i32[res_code_base + ncodei] = ExprCode.MUL;
                ncodei++;

                // The end offset of this nonzero's code, including the two appended atoms.
                res_i32[res_codeptr_base+nzi+1] = ncodei;
                nzi++;
              }
            }

            // An element that only exists in the original keeps its original sparse index.
            res_i64[res_sp_base + ip] = i64[sp_base+ai];
            res_i32[res_ptr_base + 1 + ip] = nzi;
            ip++;

          ai++; 
        }
        else if (ti < nelem && (ai == nelem || i64[sp_base+ai] > isymmetrize_i64[fullidxs+src]))
        {

          // Copies the terms of element src, halved, but stores them under its transposed index.
          if (new_ncode == 0)
          {
            final int begin = i32[ptr_base + src];
            final int end   = i32[ptr_base + src+1];
            for (int j = begin; j < end; ++j)
            {
              res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
              res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+j];
              nzi++;
            }
          }
          else
          {
            final int begin = i32[ptr_base+src];
            final int end   = i32[ptr_base+src+1];
            for (int j = begin; j < end; ++j)
            {
              res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
              res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+j];

              final int keb = i32[codeptr_base+j];
              final int kee = i32[codeptr_base+j+1];
              for (int k = keb; k < kee; ++k)
              {
                res_i32[res_code_base + ncodei] = i32[code_base+k];
                res_f64[res_cconst_base + ncodei] = f64[cconst_base+k];
                ncodei++;
              }
              res_i32[res_code_base + ncodei] = ExprCode.CONST;
              res_f64[res_cconst_base + ncodei] = 0.5;
              ncodei++;
              res_i32[res_code_base + ncodei] = ExprCode.MUL;
              ncodei++;

              res_i32[res_codeptr_base+nzi+1] = ncodei;
              nzi++;
            }
          }
          res_i64[res_sp_base + ip] = isymmetrize_i64[fullidxs+src];
          res_i32[res_ptr_base + 1 + ip] = nzi;
          ip++;

          ti++; 
        }
        else if (ai != src)
        {
          // One result element receives both term lists back to back, the original's first, at the
          // shared index.
          if (new_ncode == 0)
          {
            {
              final int begin = i32[ptr_base+ai];
              final int end   = i32[ptr_base+ai+1];
              for (int j = begin; j < end; ++j)
              {
                res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
                res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+j];
                nzi++;
              }
            }

            {
              final int begin = i32[ptr_base+src];
              final int end   = i32[ptr_base+src+1];
              for (int j = begin; j < end; ++j)
              {
                res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
                res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+j];
                nzi++;
              }
            }
          }
          else
          {
            {
              final int begin = i32[ptr_base + ai];
              final int end   = i32[ptr_base + ai+1];
              for (int j = begin; j < end; ++j)
              {
                res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
                res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+j];

                final int keb = i32[codeptr_base+j];
                final int kee = i32[codeptr_base+j+1];
                for (int k = keb; k < kee; ++k)
                {
                  res_i32[res_code_base + ncodei] = i32[code_base+k];
                  res_f64[res_cconst_base + ncodei] = f64[cconst_base+k];
                  ncodei++;
                }

                res_i32[res_code_base + ncodei] = ExprCode.CONST;
                res_f64[res_cconst_base + ncodei] = 0.5;
                ncodei++;
                res_i32[res_code_base + ncodei] = ExprCode.MUL;
                ncodei++;

                res_i32[res_codeptr_base+nzi+1] = ncodei;
                nzi++;
              }
            }

            {
              final int begin = i32[ptr_base + src];
              final int end   = i32[ptr_base + src+1];
              for (int j = begin; j < end; ++j)
              {
                res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
                res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+j];

                final int keb = i32[codeptr_base+j];
                final int kee = i32[codeptr_base+j+1];
                for (int k = keb; k < kee; ++k)
                {
                  res_i32[res_code_base + ncodei] = i32[code_base+k];
                  res_f64[res_cconst_base + ncodei] = f64[cconst_base+k];
                  ncodei++;
                }
               
                res_i32[res_code_base + ncodei] = ExprCode.CONST;
                res_f64[res_cconst_base + ncodei] = 0.5;
                ncodei++;
                res_i32[res_code_base + ncodei] = ExprCode.MUL;
                ncodei++;

                res_i32[res_codeptr_base+nzi+1] = ncodei;
                nzi++;
              }
            }
          }

          res_i64[res_sp_base + ip] = i64[sp_base + ai];
          res_i32[res_ptr_base+ip+1] = nzi;
          ip++;

          ti++; ai++;
        }
        else
        {
          // The diagonal case copies coefficients and code unchanged, since both halves would be
          // the same terms.
          if (new_ncode == 0)
          {
            final int end = i32[ptr_base+ai+1];
            for (int j = i32[ptr_base+ai]; j < end; ++j)
            {
              res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
              res_f64[res_cof_base+nzi] = f64[cof_base+j];
              nzi++;
            }
          }
          else
          {
            final int endj = i32[ptr_base+ai+1];
            for (int j = i32[ptr_base+ai]; j < endj; ++j)
            {
              res_i64[res_nidxs_base + nzi] = i64[nidxs_base+j];
              res_f64[res_cof_base+nzi] = f64[cof_base+j];

              final int endk = i32[codeptr_base+j+1];
              for (int k = i32[codeptr_base+j]; k < endk; ++k)
              {
                res_i32[res_code_base + ncodei] = i32[code_base+k];
                res_f64[res_cconst_base + ncodei] = f64[cconst_base+k];
                ncodei++;
              }

              res_i32[res_codeptr_base+nzi+1] = ncodei;
              nzi++;
            }
          }

          res_i64[res_sp_base + ip] = i64[sp_base + ai];
          res_i32[res_ptr_base+ip+1] = nzi;
          ip++;

          ti++; ai++;
        }
      }
      
      // Guards that the fill wrote exactly the number of nonzeros counted and allocated.
      if ( nzi != new_nnz )
        throw new UnexpectedError("Internal: Invalid nzi");
    }
    else
    {
        // Dense operand: every element is present, so the element count is unchanged. Each element
        // starts from an upper bound of two term lists, with each coded nonzero appearing twice
        // plus CONST and MUL per copy. That gives 2*ncodeatom + 4*nnz code atoms.
        new_nelem = nelem;
        new_nnz   = nnz*2;
        new_ncode = ncodeatom > 0 ? 2*ncodeatom+4*nnz : 0;

        /* Diagonal entries are copied only once */
        for (int i = 0; i < dims[0]; ++i)
          for (int k = 0; k < dims[2]; ++k)
            for (int m = 0; m < dims[4]; ++m)
              for (int j = 0; j < dims[1]; ++j)
              {
                // Linear index of a diagonal element, with the same j at both axis positions; for
                // shape (3,3) this visits 0, 4 and 8.
                long di = strides[0]*i+strides[1]*j+strides[2]*k+strides[3]*j+strides[4]*m;
                // A diagonal element is emitted once and unscaled. This removes one copy of its
                // nonzeros, plus one copy of its code and all four appended atoms per nonzero.
                new_nnz -= i32[(int)(ptr_base+di+1L)]-i32[(int)(ptr_base+di)];
                if (ncodeatom > 0)
                  new_ncode -= i32[codeptr_base + i32[(int)(ptr_base+di+1L)]]
                             - i32[codeptr_base + i32[(int)(ptr_base+di)]]
                             + 4*(i32[(int)(ptr_base+di+1L)]-i32[(int)(ptr_base+di)]);
              }

        // Dense result: no sparsity indices are written, since every element is stored in
        // row-major order.
        ws.alloc_expr(nd, new_nelem, new_nnz, false, new_ncode);

        final int res_ptr_base     = ws.ptr_base;
        final int res_shape_base   = ws.shape_base;
        final int res_code_base    = ws.code_base;
        final int res_codeptr_base = ws.codeptr_base;
        final int res_nidxs_base   = ws.nidxs_base;
        final int res_cof_base     = ws.cof_base;
        final int res_cconst_base  = ws.cconst_base;
        final int[]    res_i32 = ws.i32;
        final long[]   res_i64 = ws.i64;
        final double[] res_f64 = ws.f64;

        int nzi = 0;
        int ip = 0;
        int ncodei = 0;

        for (int i = 0; i < nd; ++i)
          res_i32[res_shape_base + i] = i32[shape_base + i];

        res_i32[res_ptr_base+0] = 0;
        if (new_ncode > 0) res_i32[res_codeptr_base + 0] = 0;

        // n advances in row-major order over (i,j,k,l,m) and equals the operand's element index,
        // since the dense operand stores every element in that order.
        int n = 0;
        for (int i = 0; i < dims[0]; ++i)
          for (int j = 0; j < dims[1]; ++j)
            for (int k = 0; k < dims[2]; ++k)
              for (int l = 0; l < dims[3]; ++l)
                for (int m = 0; m < dims[4]; ++m)
                {
                  // Diagonal elements copy their own terms unscaled.
                  if (j == l)
                  {
                    if (new_ncode == 0)
                    {
                      final int end = i32[ptr_base+n+1];
                      for (int p = i32[ptr_base+n]; p < end; ++p)
                      {
                        res_i64[res_nidxs_base + nzi] = i64[nidxs_base+p];
                        res_f64[res_cof_base+nzi] = f64[cof_base+p];
                        nzi++;
                      }
                    }
                    else
                    {
                      final int endp = i32[ptr_base+n+1];
                      for (int p = i32[ptr_base+n]; p < endp; ++p)
                      {
                        res_i64[res_nidxs_base + nzi] = i64[nidxs_base+p];
                        res_f64[res_cof_base+nzi] = f64[cof_base+p];

                        final int endq = i32[codeptr_base+p+1];
                        for (int q = i32[codeptr_base+p]; q < endq; ++q)
                        {
                          res_i32[res_code_base + ncodei] = i32[code_base+q];
                          res_f64[res_cconst_base + ncodei] = f64[cconst_base+q];
                          ncodei++;
                        }

                        res_i32[res_codeptr_base+nzi+1] = ncodei;
                        nzi++;
                      }
                    }

                    res_i32[res_ptr_base + 1 + ip] = nzi;
                    n++;
                  }
                  else
                  {
                    // Transposed index with j and l exchanged; the trailing term uses m directly
                    // because strides[4] is 1. For shape (3,3), element n=2 (row 0, column 2)
                    // pairs with xi=6 (row 2, column 0).
                    long xi = i*strides[0]+l*strides[1]+k*strides[2]+j*strides[3]+m;

                    if (new_ncode == 0)
                    {
                      final int end = i32[ptr_base+n+1];
                      for (int p = i32[ptr_base+n]; p < end; ++p)
                      {
                        res_i64[res_nidxs_base + nzi] = i64[nidxs_base+p];
                        res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+p];
                        nzi++;
                      }

                      final int endx = i32[(int)(ptr_base+xi+1L)];
                      for (int p = i32[(int)(ptr_base+xi)]; p < endx; ++p)
                      {
                        res_i64[res_nidxs_base + nzi] = i64[nidxs_base+p];
                        res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+p];
                        nzi++;
                      }
                    }
                    else
                    {
                      final int endp = i32[ptr_base+n+1];
                      for (int p = i32[ptr_base+n]; p < endp; ++p)
                      {
                        res_i64[res_nidxs_base + nzi] = i64[nidxs_base+p];
                        res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+p];

                        final int endq = i32[codeptr_base+p+1];
                        for (int q = i32[codeptr_base+p]; q < endq; ++q)
                        {
                          res_i32[res_code_base + ncodei] = i32[code_base+q];
                          res_f64[res_cconst_base + ncodei] = f64[cconst_base+q];
                          ncodei++;
                        }
                        /* Append scaling by 0.5 to the code */
                        res_i32[res_code_base + ncodei] = ExprCode.CONST;
                        res_f64[res_cconst_base + ncodei] = 0.5;
                        ncodei++;
                        res_i32[res_code_base + ncodei] = ExprCode.MUL;
                        ncodei++;
                        
                        res_i32[res_codeptr_base+nzi+1] = ncodei;
                        nzi++;
                      }

                      final int endx = i32[(int)(ptr_base+xi+1L)];
                      for (int p = i32[(int)(ptr_base+xi)]; p < endx; ++p)
                      {
                        res_i64[res_nidxs_base + nzi] = i64[nidxs_base+p];
                        res_f64[res_cof_base+nzi] = 0.5*f64[cof_base+p];

                        final int endq = i32[codeptr_base+p+1];
                        for (int q = i32[codeptr_base+p]; q < endq; ++q)
                        {
                          res_i32[res_code_base + ncodei] = i32[code_base+q];
                          res_f64[res_cconst_base + ncodei] = f64[cconst_base+q];
                          ncodei++;
                        }
                        res_i32[res_code_base + ncodei] = ExprCode.CONST;
                        res_f64[res_cconst_base + ncodei] = 0.5;
                        ncodei++;
                        res_i32[res_code_base + ncodei] = ExprCode.MUL;
                        ncodei++;

                        res_i32[res_codeptr_base+nzi+1] = ncodei;
                        nzi++;
                      }
                    }

                    // Closes this result element at the running nonzero count.
                    res_i32[res_ptr_base + 1 + ip] = nzi;
                    n++;
                  }
                  ip++;
                }

        // Both totals must match what was allocated on ws.
        if ( nzi != new_nnz )
          throw new UnexpectedError("Internal: Invalid nnz");
        if ( ip != new_nelem )
          throw new UnexpectedError("Internal: Invalid nelem");
    }

    // The scratch buffers from cp are no longer needed once the result is complete.
    cp.clear();
    // Loads the result's header into the ws fields read by the checks below.
    ws.peek_expr();

    /* Check validity */
    if (ws.nnz != ws.i32[ws.ptr_base+ws.nelem])
      throw new UnexpectedError("Internal: Invalid ptr");
    if (ws.i32[ws.ptr_base] != 0)
      throw new UnexpectedError("Internal: Invalid ptr");
  }

  @Override
  public String toString()
  {
    // Prints the ordered axis pair followed by the operand's own text.
    return new Utils.StringBuffer().
      a("ExprSymmetrize(symdim=(").a(dim0).a(",").a(dim1).a("),").
      a(expr.toString()).a(")").toString();
  }
}
