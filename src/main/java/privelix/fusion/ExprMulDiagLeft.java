/*
 * Builds the vector of diagonal entries of the product M·E. M is a dim0×dim1 sparse matrix given
 * as sorted triplets, and E is a dim1×dim0 expression, so entry i is the sum over j of
 * M[i,j]·E[j,i]. eval evaluates the operand onto pool and writes one result element for each row
 * of M that meets stored entries of E. Each copied term of E[j,i] has its coefficient scaled by
 * M[i,j], and when the operand carries code, two extra code atoms are appended per term. A dense
 * operand is indexed directly, while a sparse one is first bucketed by column in the tws scratch
 * stack and then merged against the triplets; both paths size the output in one pass, allocate on
 * ws, and fill in a second pass in the same order.
 */
package privelix.fusion;

/** Diagonal of a sparse matrix * expression product */
final public class ExprMulDiagLeft extends BaseExpression {
  /**
   * Operand E, evaluated into pool on every eval call.
   */
  private Expression expr;
  /**
   * Triplet data of M, stored by reference; validate requires it sorted strictly by (subi, subj),
   * and the grouping loops in eval rely on that order.
   */
  private double[] mval;
  private int[] msubj;
  private int[] msubi;
  
  /**
   * Column count of M, which must equal the operand's row count.
   */
  private int mdim1;
  /**
   * Row count of M and the length of the result vector.
   */
  private int mdim0;
  
  /**
   * The trailing argument exists only so that validate can run inside the this(...) call before
   * this constructor executes.
   */
  protected ExprMulDiagLeft(int dim0, int dim1, int[] subi, int[] subj, double[] val, Expression e, int N) {
    super(new int[]{dim0});
    mdim0 = dim0;
    mdim1 = dim1;
    msubi = subi;
    msubj = subj;
    mval = val;
    expr = e;
  }
  
  public ExprMulDiagLeft(int dim0, int dim1, int[] subi, int[] subj, double[] val, Expression e) {
    this(dim0,dim1,subi,subj,val,e,validate(dim0,dim1,subi,subj,val,e));
  }
  
  
  @Override
  public void eval(WorkStack ws, WorkStack pool, WorkStack tws) {
    // Pool and ws are swapped so the operand lands on pool and the result can be built on ws.
    expr.eval(pool,ws,tws);
    // Pops the operand's header; the base offsets read below stay valid until the operand data is
    // overwritten.
    pool.pop_expr();

    int[]    ix64  = pool.i32;
    long[]   lx64  = pool.i64;
    double[] dx64  = pool.f64;
    int nd         = pool.nd;
    final int nelm = pool.nelem;
    final int nnze = pool.nnz;
    final boolean hassp     = pool.hassp;
    final int ncode         = pool.ncodeatom;
    final int ptr_base      = pool.ptr_base;
    final int code_base     = pool.code_base;
    final int cconst_base   = pool.cconst_base;
    final int codeptr_base  = pool.codeptr_base;
    final int shape_base    = pool.shape_base;
    final int sp_base       = pool.sp_base;
    final int nidxs_base    = pool.nidxs_base;
    final int c_base        = pool.cof_base;
    final int cx_base       = pool.cconst_base;
    
    // The diagonal index arithmetic needs a matrix operand.
    if ( nd != 2 )
      throw new DimensionError("Invalid operator shape for multiplication");
    
    // Since validate checks dim1 == rowdim and dim0 == coldim, coldim_e equals mdim0 here.
    final int rowdim_e = ix64[shape_base];
    final int coldim_e = ix64[shape_base+1];
    final int nvalm   = msubi.length;
    
    // Dense operand: element (r, c) of E sits at linear index r*coldim_e + c.
    if (!hassp) {
      int nvar = 0;
      int ncodenz = 0;
      int nrimrow=0;
      
      {
        // First pass counts terms, code atoms and distinct M rows without writing anything, so
        // that ws can be sized exactly.
        int i=0;
        while (i < msubi.length) {
          int rowi = msubi[i];
          while(i < msubi.length && msubi[i]==rowi) {
            // Picks E[j,i] for the triplet M[i,j]; for example, with coldim_e = 2, M[1,2] maps to
            // 2*2+1 = 5.
            final int ii = msubj[i]*coldim_e + msubi[i];
            nvar += ix64[ptr_base+ii+1]-ix64[ptr_base+ii];
            
            if ( ncode > 0 ) {
              // Each term keeps its own code atoms and gains two more for the scaling, hence the 2
              // per term.
              ncodenz += ix64[codeptr_base+ix64[ptr_base+ii+1]] - ix64[codeptr_base+ix64[ptr_base+ii]]
                + 2*(int)(ix64[ptr_base+ii+1]-ix64[ptr_base+ii]);
            }
            
            ++i;
          }
          ++nrimrow;
        }
      }
      
      // If some row of M has no entries, the result is sparse and needs a target (sparsity) list.
      boolean no_target_list = nrimrow<mdim0;
      ws.alloc_expr(1, nrimrow, nvar, no_target_list, ncodenz );

      final int ptr2_base      = ws.ptr_base;
      final int nidxs2_base    = ws.nidxs_base;
      // With a dense result, the row indices are still written, but into temporary i64 space that
      // is released at the end.
      final int sp2_base       = (no_target_list) ? ws.sp_base : ws.alloci64(nrimrow);
      final int c2_base        = ws.cof_base;
      final int shape2_base    = ws.shape_base;
      final int code2_base     = ws.code_base;
      final int codeptr2_base  = ws.codeptr_base;
      final int cconst2_base   = ws.cconst_base;
      final long[] lx2 = ws.i64;
      final double[] x2cof  = ws.f64;
      final int[] ix2  = ws.i32;

      int var_i = 0;
      int nd_i  = 0;
      int code_i = 0;
      int i = 0;
      // Pointer arrays start at 0, and entry var_i+1 is set after each row so that
      // ptr[v]..ptr[v+1] spans element v's terms.
      ix2[ptr2_base] = 0;
      if (ncode > 0)
        ix2[codeptr2_base] = 0;
      // The result is one-dimensional with length mdim0 even when fewer elements are stored.
      ix2[shape2_base] = mdim0;
      
      while (i < msubi.length) {
        int rowi = msubi[i];
 
        while(i < msubi.length && msubi[i]==rowi) {
          final int ei = msubj[i]*coldim_e + msubi[i];
          
          final int start = ix64[ptr_base+ei];
          final int end   = ix64[ptr_base+ei+1]; 
          
          for (int k=start; k<end; ++k) {
            lx2[nidxs2_base+nd_i] = lx64[nidxs_base+k];
            // Variable indices are copied unchanged, and only the coefficient is multiplied by the
            // matrix value.
            x2cof[c2_base+nd_i] = dx64[c_base+k]*mval[i]; 
            
            if ( ncodenz > 0 ) {
              {
                final int collen = ix64[codeptr_base+k+1] - ix64[codeptr_base+k];
                final int code_j = ix64[codeptr_base+k];
                for (int h=0; h<collen; ++h,++code_i) {
                  ix2[code2_base+code_i] = ix64[code_base+code_j+h];
                  x2cof[cconst2_base+code_i] = dx64[cconst_base+code_j+h];
                }
                // append code scaling the term by mval[i]
                ix2[code2_base+code_i] = 2;
                // The scaling constant rides in the cconst slot of the first appended atom.
                x2cof[cconst2_base+code_i] = mval[i];
                code_i++;
                ix2[code2_base+code_i] = 5;
                code_i++;
                // Code pointers are per term, so codeptr entry nd_i+1 marks where this term's code
                // ends.
                ix2[codeptr2_base+nd_i+1] = code_i;
              
              }
            }
            ++nd_i;
          }
          
          ++i;
        }
        // Closes element var_i after all its M entries; one M row gives one output element, whose
        // target is rowi.
        ix2[ptr2_base+var_i+1] = nd_i;
        lx2[sp2_base+var_i] = rowi;
        ++var_i;
      }
      
      // A dense result must not keep the scratch row list, so it is popped.
      if ( no_target_list ) {
        // do nothing 
      }
      else
        ws.popi64(nrimrow);
    }
    else {
      /*** mat * (xw+b) = 
       * (m     * w) * x +
       * (m     * b)
       */
      int nelm_pp       = coldim_e + 1;
      // Bucket pointers for the counting sort, with one more slot than the number of columns.
      final int pp_base   = tws.alloci32(nelm_pp);
      // Permutation of the operand's stored elements, ordered by column.
      final int perm_base = tws.alloci32(nelm);
      final int buf_base  = tws.alloci32(mdim0+1);
      int [] temp64pool = tws.i32;

      // sort the sparsity pattern by column of the expression
      {
        // Stable counting sort by column (sp % coldim_e); rows inside a column keep the operand's
        // order, which the row merge below expects to be ascending. For example, with coldim_e = 3
        // and sp = {1,4,5}, the counts give [0,0,2,1], the prefix sums give [0,0,2,3], and perm
        // becomes {0,1,2}.
        int tmp_i =  0;
        while(tmp_i < nelm_pp) {
          temp64pool[pp_base+tmp_i] = 0;
          ++tmp_i;
        }

        tmp_i = 0;
        while(tmp_i < nelm) {
          temp64pool[pp_base+1+(int)((lx64[sp_base+tmp_i]%coldim_e))]++;
          ++tmp_i;
        }

        tmp_i = 0;
        while(tmp_i < coldim_e) {
          temp64pool[pp_base+1+tmp_i] += temp64pool[pp_base+tmp_i];
          ++tmp_i;
        }

        tmp_i = 0;
        while(tmp_i < nelm) {
          int tmp_j = (int)(lx64[sp_base+tmp_i]%coldim_e);
          // Places element tmp_i at the next free slot of its column; this advances pp[col] to the
          // column's end.
          temp64pool[perm_base+temp64pool[pp_base+tmp_j]] = tmp_i;
          temp64pool[pp_base+tmp_j]++;
          ++tmp_i;
        }

        tmp_i = coldim_e-1;
        while(tmp_i >= 0) {
          // Shifts the advanced pointers right by one so pp[c] is again the start of column c,
          // giving [0,0,2,3] in the example.
          temp64pool[pp_base+tmp_i+1] = temp64pool[pp_base+tmp_i]; 
          --tmp_i;
        }
        temp64pool[pp_base] = 0;
      }
    
      {
        int ei = 0;
        int vi = 0;
        int nrow  = 0;
        int nvar  = 0;
        int ncodenz = 0;
        int var_i = 0;
        // Sizing pass: a two-pointer merge of M rows (sorted by subi) against operand columns
        // (sorted by perm), because only E[·,i] can meet M[i,·].
        while (ei < msubi.length && vi < nelm) {
          if (msubi[ei] < (int)(lx64[sp_base+temp64pool[perm_base+vi]]%coldim_e))
            ++ei;
          else if ( msubi[ei] > (int)(lx64[sp_base+temp64pool[perm_base+vi]]%coldim_e))
            ++vi;
          else {
            boolean nonempty = false;
            // Both runs are skipped as whole groups so that the next outer step compares fresh
            // indices.
            final int   nrow_i = (int)(lx64[sp_base+temp64pool[perm_base+vi]]%coldim_e);
            final int  ei_base = ei;
            final int  vi_base = vi;
            while (ei < msubi.length && msubi[ei] == msubi[ei_base]) ++ei;
            while (vi < nelm && (int)(lx64[sp_base+temp64pool[perm_base+vi]]%coldim_e)==nrow_i) ++vi;

            // Inner merge matches M's column j against the operand's row sp / coldim_e inside
            // column i; both must ascend.
            int k=ei_base,h=vi_base;
            while(k < ei && h < vi) {
              final int rowk_i = temp64pool[perm_base+h];
              if (msubj[k] < (int)(lx64[sp_base+rowk_i]/coldim_e))
                ++k;
              else if ( msubj[k] >  (int)(lx64[sp_base+rowk_i]/coldim_e))
                ++h;
              else {
                // rowk_i indexes the operand's stored element, so the ptr lookups use it directly
                // rather than a dense linear index.
                nvar += ix64[ptr_base+rowk_i+1]-ix64[ptr_base+rowk_i];
                
                if ( ncode > 0 )
                  ncodenz += ix64[codeptr_base+ix64[ptr_base+rowk_i+1]] - ix64[codeptr_base+ix64[ptr_base+rowk_i]]
                    + 2*(int)(ix64[ptr_base+rowk_i+1]-ix64[ptr_base+rowk_i]);
                  
                nonempty = true;
                ++k; ++h; 
              }
            }
            if (nonempty)
              ++nrow;
          }
        }

        // An output element counts only when at least one pair matched, so nrow can be below
        // mdim0.
        boolean no_target_list = nrow < mdim0;
        ws.alloc_expr(1, nrow, nvar, no_target_list, ncodenz );
          
        final int ptr2_base      = ws.ptr_base;
        final int nidxs2_base    = ws.nidxs_base;
        final int sp2_base       = (no_target_list) ? ws.sp_base : ws.alloci64(nrow);
        final int c2_base        = ws.cof_base;
        final int shape2_base    = ws.shape_base;
        final int code2_base     = ws.code_base;
        final int codeptr2_base  = ws.codeptr_base;
        final int cconst2_base   = ws.cconst_base;
        final long[] lx2 = ws.i64;
        final double[] x2cof  = ws.f64;
        final int[] ix2  = ws.i32;

        var_i = 0;
        int nd_i  = 0;
        int code_i = 0;
        
        // Fill pass repeats the sizing merge step by step so that the output matches the counted
        // sizes.
        ei = 0; vi = 0;
        ix2[ptr2_base] = 0;
        if (ncode > 0)
          ix2[codeptr2_base] = 0;
        ix2[shape2_base] = mdim0;
        while (ei < msubi.length && vi < nelm) {
          if (msubi[ei] < (int)(lx64[sp_base+temp64pool[perm_base+vi]]%coldim_e))
            ++ei;
          else if ( msubi[ei] > (int)(lx64[sp_base+temp64pool[perm_base+vi]]%coldim_e))
            ++vi;
          else {
            boolean nonempty = false;
            final int   nrow_i = (int)(lx64[sp_base+temp64pool[perm_base+vi]]%coldim_e);
            final int  ei_base = ei;
            final int  vi_base = vi;
            while (ei < msubi.length && msubi[ei] == msubi[ei_base]) ++ei;
            while (vi < nelm && (int)(lx64[sp_base+temp64pool[perm_base+vi]]%coldim_e)==nrow_i) ++vi;

            // The result position is M's row index, which equals the operand column just matched.
            int csubi = msubi[ei_base];
            int k=ei_base,h=vi_base;
            while(k < ei && h < vi) {
              final int rowk_i = temp64pool[perm_base+h];
              if (msubj[k] < (int)(lx64[sp_base+rowk_i]/coldim_e))
                ++k;
              else if (msubj[k] > (int)(lx64[sp_base+rowk_i]/coldim_e))
                ++h;
              else {
                final int start = ix64[ptr_base+rowk_i];
                final int end   = ix64[ptr_base+rowk_i+1]; 
                
                for (int j=start; j<end; ++j,++nd_i) {
                  lx2[nidxs2_base+nd_i] = lx64[nidxs_base+j];
                  // Scales by mval[k], the matrix value of the matched triplet k.
                  x2cof[c2_base+nd_i] = dx64[c_base+j]*mval[k]; 
                  
                  if ( ncode > 0 ) {
                    {
                      final int collen = ix64[codeptr_base+j+1] - ix64[codeptr_base+j];
                      final int code_j = ix64[codeptr_base+j];
                      for (int l=0; l<collen; ++l,++code_i) {
                        ix2[code2_base+code_i] = ix64[code_base+code_j+l];
                        x2cof[cconst2_base+code_i] = dx64[cconst_base+code_j+l];
                      }
                      // append code scaling the term by mval[k]
                      ix2[code2_base+code_i] = 2;
                      x2cof[cconst2_base+code_i] = mval[k];
                      code_i++;
                      ix2[code2_base+code_i] = 5;
                      code_i++;
                      ix2[codeptr2_base+nd_i+1] = code_i;
                    }
                  }
                  nonempty = true;
                }
                ++k;    
                ++h;
              }
            }
            if ( nonempty ) {
              // Elements are written only when terms were copied, keeping targets in increasing
              // row order.
              lx2[sp2_base+var_i] = csubi;
              ix2[ptr2_base+var_i+1] = nd_i;
              ++var_i;
            }
          }
        }
        // Guards that the fill pass produced exactly the terms and elements that were counted.
        if (nd_i != nvar) throw new UnexpectedError("Internal: Incorrect number of non-zeros");
        if (var_i != nrow)  throw new UnexpectedError("Internal: Incorrect number of elements");

        if ( no_target_list ) {
          // do nothing
        }
        else 
          ws.popi64(nrow);
          
      }
    }
  
    // Frees the sort buffers; the dense path allocates none, so the clear has no effect there.
    tws.clear();
  }

  /**
   * Checks shapes and triplet data before any field is set; it throws on the first failed category
   * rather than returning a status.
   */
  private static int validate(int dim0, int dim1, int[] subi, int[] subj, double[] val, Expression expr) {
    final int[] eshape = expr.getShape();
    if (eshape.length != 2) 
      throw new DimensionError("Invalid operand dimensions");
    
    final int rowdim = eshape[0];
    final int coldim = eshape[1];
    
    if (dim0 < 0 || dim1 < 0) 
      throw new DimensionError("Invalid operand dimensions");

    
    // M is dim0×dim1 and E must be dim1×dim0 for M·E to be square with a diagonal of length dim0.
    if (dim1 != rowdim || dim0 != coldim)
      throw new DimensionError("Mismatching operand dimensions");
    
    // Empty triplets pass and yield a result with no stored elements.
    if (subi.length != subj.length || subi.length != val.length) 
      throw new LengthError("Invalid matrix data");
    
    final int len = subi.length;
    {
      boolean invalid_index = false;
      boolean unsorted      = false;

      // All indices are scanned before any error is thrown, so an index error takes priority over
      // a sort error.
      for (int i=0; i<len; ++i)
        if (subi[i] < 0 || subi[i] >= dim0 || subj[i] < 0 || subj[i] >= dim1)
          invalid_index = true;
      
      // Requires strictly ascending (subi, subj), so a duplicate entry also counts as unsorted.
      for (int i=0; i<len-1; ++i)
        if (subi[i] > subi[i+1] || (subi[i]==subi[i+1] && subj[i]>= subj[i+1]))
          unsorted = true;

      if ( invalid_index )
        throw new LengthError("Invalid matrix data");
      if ( unsorted )
        throw new LengthError("Unsorted matrix data");
      
    }
    
    return 1;
  }

  @Override
  public String toString() {
    // Prints the matrix only as a placeholder "m", followed by the operand.
    return new privelix.fusion.Utils.StringBuffer()
      .a("ExprMulDiagLeft(m,")
      .a(expr.toString())
      .a(")")
      .toString();
  }

}
