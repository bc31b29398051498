/*
 * Builds the product of a two-dimensional parameter matrix (left) and a two-dimensional expression
 * (right) as a new expression on the destination work stack, shaped rows-of-parameter by
 * columns-of-expression. eval first evaluates the operand onto tmp, copies its arrays and offsets
 * into locals, and then takes one of three paths: both dense, parameter sparse with operand dense,
 * or both sparse. Each path first sizes the result, allocates it on dst, and then emits each
 * output term as the operand's variable index with a zero coefficient. The coefficient itself is
 * carried by a small code program that multiplies the operand term's value by a parameter
 * reference. Scratch data lives on barstack, which is cleared before eval returns.
 */
package privelix.fusion;

public final class ExprMulParamLeft extends BaseExpression
{ private Expression expr;
  private Parameter  param;

  /**
   * The base shape is set from the operands before validation: param dims (p0,p1) and expr dims
   * (e0,e1) give a p0 x e1 result, and the checks reject non-matrix operands or p1 != e0.
   */
  public  ExprMulParamLeft(Parameter param_, Expression expr_) 
  { super ( new int[] { param_.getDim(0), expr_.getDim(1) } );
    param = param_;
    expr  = expr_;
    
    if (param_.getND() != 2 || expr_.getND() != 2) throw new DimensionError("Invalid operand dimensions for multiplication");
    if (param_.getDim(1) != expr_.getDim(0)) throw new DimensionError("Mismatching operand dimensions");
  }
    
  /**
   * Writes the product to dst; tmp receives the evaluated operand, and dst serves as its scratch
   * during that evaluation. barstack holds parameter index lists and sort buffers.
   */
  public void eval(WorkStack dst, WorkStack tmp, WorkStack barstack) 
  {
    expr.eval(tmp,dst,barstack);// Evaluate the operand on the temporary stack
    tmp.pop_expr();// Remove expr from the stack but keep its contents in the local variables below

    // Every later read of the operand goes through these locals, because dst is written while they
    // are read.
    int [] i32 = tmp.i32; long [] i64 = tmp.i64; double [] f64 = tmp.f64; int nd = tmp.nd; int nelem = tmp.nelem; int nnz = tmp.nnz; boolean hassp = tmp.hassp; int ncodeatom = tmp.ncodeatom; 
    int ptr_base = tmp.ptr_base; int code_base = tmp.code_base; int cconst_base = tmp.cconst_base; int codeptr_base = tmp.codeptr_base; int shape_base = tmp.shape_base; int sp_base = tmp.sp_base; int nidxs_base = tmp.nidxs_base; int cof_base = tmp.cof_base; int cconst_base1 = tmp.cconst_base; 
    
    // Checks again against the evaluated shape, since the operand's runtime shape is what the
    // index arithmetic below relies on.
    if (nd != 2 || param.getDim(1) != i32[shape_base]) throw new DimensionError("Mismatching operand dimensions");    
    
    int pd0 = param.getDim(0); int pd1 = param.getDim(1);
    int ed0 = i32[shape_base];  int ed1 = i32[shape_base+1];
    // Reserves one slot per parameter nonzero on barstack and fills it with the parameter's
    // reference indexes. These become the PARAMREF constants emitted below.
    int pnnz = param.getNumNonzero(); int vidxs = barstack.alloci32(param.getNumNonzero());
    int [] pidxs_  = barstack.i32;                  param.getAllIndexes(pidxs_,vidxs);
    
    // Both operands dense: every output element (i,j) gathers terms from every operand element
    // (k,j).
    if (!hassp && !param.isSparse()) { 
      // Dense output.
      int new_nd           = 2;
      // Each operand term is copied once per parameter row. For example, with p0=2, nnz=3 and no
      // code, this gives 6 terms and 6*3=18 code atoms (CONST, PARAMREF, MUL). With code, each
      // term also copies its own atoms plus an ADD.
      int new_nelem        = ed1*param.getDim(0);
      int new_nnz          = nnz*param.getDim(0);
      int new_ncodeatom    = ncodeatom > 0 ? 4*new_nnz+param.getDim(0)*ncodeatom : 3*new_nnz; 
      int itemcount = 0, codecount = 0, nzelm_count = 0;     
      
      // The result is dense (no sparsity pattern), and its term and code counts are exactly the
      // values computed above.
      dst.alloc_expr(new_nd, new_nelem, new_nnz, false, new_ncodeatom);      
      int [] ptr_new    = dst.i32; int _ptr_new    = dst.ptr_base;
      int [] code_new   = dst.i32; int _code_new   = dst.code_base;
      int [] codeptr_new= dst.i32; int _codeptr_new= dst.codeptr_base;
      int [] shape_new  = dst.i32; int _shape_new  = dst.shape_base;
      
      long      [] nzidxs_new  = dst.i64; int _nzidxs_new  = dst.nidxs_base;
      double    [] cof_new     = dst.f64; int _cof_new     = dst.cof_base;
      double    [] cconst_new  = dst.f64; int _cconst_new  = dst.cconst_base;
      boolean hassp_new      = dst.hassp;
    
      shape_new[_shape_new]  = pd0; 
      shape_new[_shape_new+1]= ed1;
      // Both pointer arrays start at 0; entry n+1 is written once item or element n is finished.
      ptr_new[_ptr_new] = 0;
      codeptr_new[_codeptr_new] = 0;
     
      for(int i=0;i < param.getDim(0); ++i) 
        for(int j=0;j < expr.getDim(1); ++j) {
          for(int k=0;k < param.getDim(1); ++k) {
            // Operand element (k,j) is stored dense row-major at k*e1+j, and its terms span
            // ptr[k*e1+j] to ptr[k*e1+j+1].
            int ptrb = i32[ptr_base + k*ed1+j];
            int ptre = i32[ptr_base + k*ed1+j+1];
            for(int itemidx = ptrb; itemidx < ptre; ++itemidx) 
            {
              // Add term      
              nzidxs_new[_nzidxs_new + itemcount] = i64[nidxs_base + itemidx];
              // The stored coefficient is zeroed; the term's true factor is produced by the code.
              // The code pushes the original coefficient, adds the term's own code value if it has
              // one, and then multiplies by parameter entry (i,k).
              cof_new[_cof_new + itemcount] = 0.0;
              
              // Add code
              code_new[_code_new + codecount] = ExprCode.CONST; cconst_new[_cconst_new + codecount++] = f64[cof_base + itemidx];          
              if (ncodeatom > 0) {
                int codeblead = i32[codeptr_base+itemidx];
                int codetrail = i32[codeptr_base+itemidx+1];
                
                for(int aidx = codeblead; aidx < codetrail; ++aidx) 
                { 
                  code_new[_code_new + codecount] = i32[code_base + aidx]; 
                  cconst_new[_cconst_new + codecount] = f64[cconst_base + aidx]; 
                  ++codecount; 
                } 
                
                code_new[_code_new + codecount++] = ExprCode.ADD;
              }
              // Picks the dense parameter entry (i,k) by its row-major position i*p1+k in the
              // index list.
              code_new[_code_new + codecount] = ExprCode.PARAMREF; cconst_new[_cconst_new + codecount++] = (double)pidxs_[vidxs + i*pd1 + k]; 
              code_new[_code_new + codecount++] = ExprCode.MUL;
              // Closing the code range of term itemcount lets codeptr[t]..codeptr[t+1] delimit
              // each term's program.
              codeptr_new[_codeptr_new+itemcount+1] = codecount;
                        
              // Increment counters
              ++itemcount;    	    
            }
          }
          
          // Update pointer and advance to next element
          ptr_new[_ptr_new + nzelm_count + 1] = itemcount;
          ++nzelm_count;
        }
      
      // The counts written must equal the sizes allocated from the formulas above; otherwise the
      // layout in dst is inconsistent.
      if (codecount != new_ncodeatom) throw new UnexpectedError("Internal! Incorrect a-code length");
      if (itemcount != new_nnz)       throw new UnexpectedError("Internal! Incorrect nnz length");              
      if (nzelm_count != new_nelem)   throw new UnexpectedError("Internal! Incorrect nelem length");
      
      // Rejects any decrease in element pointers, since each element's term range must be
      // ascending.
      for(int i=0;i<new_nelem;++i) 
        if (ptr_new[_ptr_new+i] > ptr_new[_ptr_new+i+1]) 
          throw new UnexpectedError("Internal! Incorrect ptr indexes");
     
    } else {
      // Remaining cases have a sparse parameter; this branch handles a dense operand.
      if (!hassp)
      { // Sparse-dense case. Param sparse, expr dense. 
        // 'A' is given as row-major
        int expr_nnz = nelem;
        // Loads the parameter's nonzero positions as linear row-major indices (row*p1+col). The
        // block scans below assume they are ascending.
        int paramidx = barstack.alloci64(pnnz);
        long [] pidxs = barstack.i64; param.getSp(pidxs,paramidx);
        
        // Count the size of the result
        int new_nelem = 0, new_nnz = 0, new_ncodeatom = 0;
        // First pass only counts elements, terms and code atoms, so that dst can be allocated at
        // exact size before any writes.
        for(int i=0; i<pnnz; ) { 
          // Process block row i
          int blockbegin = i;
          // The nonzeros from blockbegin up to blockend all lie in parameter row L, because their
          // indices are below (L+1)*p1.
          int L = (int)(pidxs[paramidx+i]/pd1); // Block row number
          for(++i;i<pnnz && pidxs[paramidx+i] < (L+1)*pd1;++i); // Find end on block on this row
          int blockend = i;
          
          // Process columns of block row (L,:)
          for(int col=0;col<ed1; ++col, ++new_nelem) 
          for(int j=blockbegin; j<blockend; ++j) {   
            // Parameter column c=idx%p1 selects operand element (c,col), at dense index c*e1+col.
            // For example, with p1=3, e1=2, idx=5 and col=1, this gives 2*2+1=5.
            int pidx = (int)(pidxs[paramidx+j]%pd1*ed1+col); // expr element index
            int nterms = i32[ptr_base+pidx+1] - i32[ptr_base+pidx];
            new_nnz += nterms;
            // With code present, a term costs 4 atoms plus its own code length; the own-code
            // lengths of an element's terms sum to the span of codeptr across the element's term
            // range.
            new_ncodeatom += ncodeatom > 0 ? 4*nterms + (i32[codeptr_base+i32[ptr_base+pidx+1]] - i32[codeptr_base+i32[ptr_base+pidx]]) : 3*nterms;
          }
        }
        
        // The result is sparse unless every parameter row has a nonzero, because only then are all
        // p0*e1 elements produced.
        boolean sp_new = new_nelem < pd0*ed1;
        dst.alloc_expr(2, new_nelem, new_nnz, sp_new, new_ncodeatom);
        
        int _ptr_new  = dst.ptr_base;
        int _nzidxs_new = dst.nidxs_base;
        // The sparsity pattern is written in both cases. For a dense result it goes to a temporary
        // i64 area on dst, which is popped again once the writes are done.
        int _barsp_new = sp_new ? dst.sp_base : dst.alloci64(new_nelem); // Scratch space for the sparsity pattern when the result is dense
        int _cof_new = dst.cof_base;
        boolean hassp_new = dst.hassp;   
        int _shape_new = dst.shape_base;
        int _codeptr_new = dst.codeptr_base;
        int _code_new = dst.code_base;
        int _cconst_new = dst.cconst_base;
        
        long [] barsp_new = dst.i64;
        long [] nzidxs_new = dst.i64;
        double [] cof_new = dst.f64;
        double [] cconst_new = dst.f64;
        int [] ptr_new = dst.i32;
        int [] shape_new = dst.i32;
        int [] codeptr_new = dst.i32;
        int [] code_new = dst.i32;
        
        shape_new[_shape_new] = pd0;
        shape_new[_shape_new+1] = ed1;
        
        int nelem_count = 0, nnz_count = 0, code_count = 0;
        if (new_ncodeatom > 0) codeptr_new[_codeptr_new] = 0;
        ptr_new[_ptr_new] = 0;
        // Coefficients are all zero; the values come from the code programs.
        for(int j=0;j<new_nnz;++j) cof_new[_cof_new+j] = 0.0;
        
        // Second pass repeats the block scan of the counting pass in the same order, so sizes
        // match what was allocated.
        for(int i=0; i<pnnz; ) { 
          // Process block row i
          int blockbegin = i;
          int L = (int)(pidxs[paramidx+i]/pd1); // Block row number
          for(++i;i<pnnz && pidxs[paramidx+i] < (L+1)*pd1;++i); // Find end on block on this row
          int blockend = i;
      
          // Process columns of block row (L,:)
          for(int col=0;col<ed1; ++col) {
            for(int j=blockbegin;j<blockend; ++j) {
              int bar = (int)(pidxs[paramidx+j]%pd1*ed1+col);
              int lead = i32[ptr_base + bar];
              int trail = i32[ptr_base + bar+1];
              // Process terms in element bar
              for(int k=lead;k<trail;++k) 
              {                 
                nzidxs_new[_nzidxs_new+nnz_count] = i64[nidxs_base + k];                       
                code_new[_code_new+code_count] = ExprCode.CONST;    cconst_new[_cconst_new+code_count++] = f64[cof_base + k];          
                if (ncodeatom > 0) {
                  int codeblead = i32[codeptr_base+k];
                  int codetrail = i32[codeptr_base+k+1];
                  
                  for(int aidx = codeblead; aidx < codetrail; ++aidx) 
                  { 
                    code_new[_code_new + code_count] = i32[code_base + aidx]; 
                    cconst_new[_cconst_new + code_count] = f64[cconst_base + aidx]; 
                    ++code_count; 
                  } 
                  
                  code_new[_code_new + code_count++] = ExprCode.ADD;
                }
                code_new[_code_new + code_count] = ExprCode.PARAMREF;          
                // Uses the j-th entry of the parameter index list, the same position as that
                // nonzero's sparsity entry.
                cconst_new[_cconst_new + code_count] = (double)pidxs_[vidxs + j]; ++code_count;
                code_new[_code_new + code_count++] = ExprCode.MUL;
                codeptr_new[_codeptr_new + nnz_count+1] = code_count;
                ++nnz_count;              
              }
            }
            
            // Close off element
            ptr_new[_ptr_new + nelem_count+1] = nnz_count;
            // Element (L,col) of the result has linear index L*e1+col; elements come out in
            // row-major order.
            barsp_new[_barsp_new + nelem_count] = (long)L*ed1 + col; ++nelem_count;
          }
        }
        
        // All totals and the final pointer must match the first-pass counts.
        if (code_count != new_ncodeatom) throw new UnexpectedError("Internal! Incorrect code list");
        if (nnz_count != new_nnz)        throw new UnexpectedError("Internal! Incorrect nnz length");
        if (nelem_count != new_nelem)    throw new UnexpectedError("Internal! Incorrect nelem length");
        if (ptr_new[_ptr_new+new_nelem] != new_nnz) throw new UnexpectedError("Internal! Incorrect ptr");  
        // Pops the temporary sparsity area taken from dst when the result turned out dense.
        if (!hassp_new) dst.popi64(new_nelem);
        barstack.clear();
        
      } else
      { // Sparse-sparse case. Param sparse, expr sparse. 
        // 'A' is given as row-major. 
        int dstennz = nelem;
        // Holds the permutation that orders the operand's stored elements by column.
        int vidxs_ = barstack.alloc_i32_placeholder(dstennz);
        int dstpnnz = param.getNumNonzero();
        
        // Block count sort columns               
        int pidx_ = barstack.alloci64(dstpnnz);
        // Column counters for a counting sort; there are e1+1 of them so that prefix sums give
        // each column's start.
        int ecol_count = barstack.alloci32(i32[shape_base+1]+1);
        int [] tmp_i32 = barstack.i32;
        long [] pidxs = barstack.i64;
        param.getSp(pidxs,pidx_);
        
        for(int i=0; i <= i32[shape_base+1];++i) tmp_i32[ecol_count+i] = 0;
        // Counts elements per column at slot col+1. For example, with e1=3 and sp={1,3,4} (columns
        // 1,0,1), the counters become [0,1,2,0]; prefix sums give [0,1,3,3].
        for(int i=0;i < dstennz;++i) ++tmp_i32[ecol_count+1+(int)(i64[sp_base+i]%i32[shape_base+1])];
        for(int i=0;i < i32[shape_base+1];++i) tmp_i32[ecol_count+i+1] += tmp_i32[ecol_count+i];
        // Places each element at its column's next free slot. The example yields the permutation
        // [1,0,2], which is column 0 first, then column 1 in its original order.
        for(int i=0;i < dstennz;++i) {
          tmp_i32[vidxs_+tmp_i32[ecol_count+(int)(i64[sp_base+i]%i32[shape_base+1])]] = i;
          ++tmp_i32[ecol_count+(int)(i64[sp_base+i]%i32[shape_base+1])];
        }
    
        // Do pass over terms 
        int nterms = 0,nzelm = 0,new_ncodeatom = 0;        
        // These are the same values as before; they are reloaded here from the evaluated shape and
        // the parameter.
        ed1 = i32[shape_base+1]; ed0 = i32[shape_base];  pd1 = param.getDim(1); pd0 = param.getDim(0);
        // The counting pass pairs each parameter row block with each operand column block and
        // counts the output elements and terms without writing them.
        for(int i=0;i < dstpnnz; ){
          // Advance to next block and record the interval (ibegin,iend)
          int ibegin = i;
          long prow = pidxs[pidx_+i] / pd1;

          for(;i < dstpnnz && pidxs[pidx_+i] < (prow+1)*pd1;++i);
          int iend = i;

          // For each column        
          int j = 0;
          while (j < dstennz) {
            // Advance to the next block and record the interval (jbegin,jend)
            int jbegin = j;
            long jcol = i64[sp_base + tmp_i32[vidxs_+j]] % ed1; 
            
            while(j < dstennz && i64[sp_base + tmp_i32[vidxs_+j]] % ed1 == jcol) ++j;
            int jend = j;

            // Pass over intervals and detect row matches that correspond to a non-zero term
            int ii = ibegin, jj = jbegin;
            int count = 0;
            // A merge join of parameter columns against operand rows; both must ascend within
            // their blocks. For example, with parameter columns {0,2} and operand rows {1,2}, 0<1
            // advances ii, then 2>1 advances jj, and 2==2 is a match.
            while (ii < iend && jj < jend) 
            {
              int jjidx = tmp_i32[vidxs_+jj];
              if      (pidxs[pidx_+ii] % pd1 < i64[sp_base+jjidx] / ed1) ++ii;
              else if (pidxs[pidx_+ii] % pd1 > i64[sp_base+jjidx] / ed1) ++jj;
              else { new_ncodeatom += ncodeatom > 0 ? 4*i32[ptr_base+jjidx+1] - 4*i32[ptr_base+jjidx] + (i32[codeptr_base+i32[ptr_base+jjidx+1]] - i32[codeptr_base+i32[ptr_base+jjidx]]) : 3*i32[ptr_base+jjidx+1] - 3*i32[ptr_base+jjidx]; nterms += i32[ptr_base+jjidx+1] - i32[ptr_base+jjidx]; ++count; ++ii; ++jj;}
            }
            // Only (row,column) pairs with at least one matching k become stored result elements.
            if (count > 0) ++nzelm;
          }
        }

        // The result is sparse unless every one of the p0*e1 pairs matched.
        boolean sp_new = nzelm < pd0*ed1;
        dst.alloc_expr(2, nzelm, nterms, sp_new, new_ncodeatom);
        
        int _ptr_new       = dst.ptr_base;
        int _nzidxs_new    = dst.nidxs_base;
        int _barsp_new     = sp_new ? dst.sp_base : dst.alloci64(nzelm); // Scratch space for the sparsity pattern when the result is dense
        int _cof_new       = dst.cof_base;
        int _shape_new     = dst.shape_base;
        int _ia_code       = dst.codeptr_base;
        int _code_new      = dst.code_base;
        int _cconst_new    = dst.cconst_base;
  
        long [] barsp_new  = dst.i64;
        long [] nzidxs_new = dst.i64;
        double [] cof_new  = dst.f64;
        double [] cconst_new = dst.f64;
        int [] ptr_new     = dst.i32;
        int [] shape_new   = dst.i32;
        int [] ia_code     = dst.i32;
        int [] code_new    = dst.i32;
        
        // All pointer entries are pre-filled with -9999 before the real values are written.
        for(int i=0;i < nzelm+1;++i) ptr_new[_ptr_new+i] = -9999;
        ptr_new[_ptr_new+0] = 0;           
        if (new_ncodeatom > 0) ia_code[_ia_code] = 0;          
        
        shape_new[_shape_new] = pd0;
        shape_new[_shape_new+1] = ed1;
        
        int nnz_count = 0, nzelm_count = 0, code_count = 0;
        for(int i=0;i < nterms;++i) cof_new[_cof_new + i] = 0.0;                
        // The write pass repeats the counting pass's block and merge order exactly, so positions
        // line up with the allocation.
        for(int i=0; i < dstpnnz; ) {
          // Advance to next block and record the interval (ibegin,iend)
          int ibegin = i;
          long prow = pidxs[pidx_+i] / pd1;
          for(++i;i < dstpnnz && pidxs[pidx_+i] < (prow+1)*pd1;++i);
          int iend = i;
          // For each column
          int j = 0;
          while (j < dstennz) 
          {
            // Advance to the next block and record the interval (jbegin,jend)                       
            int jbegin = j;
            long jcol = i64[sp_base+tmp_i32[vidxs_+j]] % ed1;
            for(++j;j < dstennz && i64[sp_base+tmp_i32[vidxs_+j]] % ed1 == jcol;++j);
            int jend = j;
            
            // Pass over intervals and detect row matches that correspond to a non-zero var
            int ii = ibegin, jj = jbegin;
            int count = 0;
            while (ii < iend && jj < jend) {
              int jjidx = tmp_i32[vidxs_+jj];
              
              // The comparison uses parameter column idx%p1 against operand row sp/e1.
              if (pidxs[pidx_+ii] % pd1 < i64[sp_base+jjidx]/ed1)       ++ii;
              else if (pidxs[pidx_+ii] % pd1 > i64[sp_base+jjidx]/ed1)  ++jj;
              else {
                // Every term of the matched operand element is copied, with the same code layout
                // as the dense cases.
                int term_lead = i32[ptr_base+jjidx];
                int term_trail = i32[ptr_base+jjidx+1];                            
                for(int k = term_lead; k < term_trail;++k,++nnz_count) {
                  nzidxs_new[_nzidxs_new + nnz_count] = i64[nidxs_base + k];
                  code_new[_code_new + code_count] = ExprCode.CONST; cconst_new[_cconst_new + code_count++] = f64[cof_base + k];
                  if (ncodeatom > 0) {
                    int codeblead = i32[codeptr_base+k];
                    int codetrail = i32[codeptr_base+k+1];
                    
                    for(int aidx = codeblead; aidx < codetrail; ++aidx) 
                    { 
                      code_new[_code_new + code_count] = i32[code_base + aidx]; 
                      cconst_new[_cconst_new + code_count] = f64[cconst_base + aidx]; 
                      ++code_count; 
                    } 
                    
                    code_new[_code_new + code_count++] = ExprCode.ADD;
                  }
                  code_new[_code_new + code_count] = ExprCode.PARAMREF;          
                  // The PARAMREF constant is read from the index list at vidxs, position ii of the
                  // matched parameter nonzero.
                  cconst_new[_cconst_new + code_count] = tmp_i32[vidxs+ii]; ++code_count;
                  code_new[_code_new + code_count++] = ExprCode.MUL;
                  ia_code[_ia_code + nnz_count+1] = code_count;              
                }
                ++count;
                ++ii;
                ++jj;
              }
            }
            // An element is closed only when it received terms, and its sparsity entry is
            // prow*e1+jcol.
            if (count > 0) {
              barsp_new[_barsp_new + nzelm_count] = prow*ed1 + jcol;
              ptr_new[_ptr_new+nzelm_count+1] = nnz_count;
              ++nzelm_count;
            }
          }
        }
            
        // All totals and the final pointer must agree with the counting pass.
        if (code_count != new_ncodeatom)   throw new UnexpectedError("Internal! Incorrect a-code length");
        if (nnz_count != nterms)           throw new UnexpectedError("Internal! Incorrect nnz length");              
        if (nzelm_count != nzelm)          throw new UnexpectedError("Internal! Incorrect nelem length");
        if (ptr_new[_ptr_new+nzelm_count] != nterms) throw new UnexpectedError("Internal! Incorrect ptr");
        // Releases the temporary sparsity area on dst for a dense result.
        if (!sp_new) dst.popi64(nzelm);
      }
    }
    // Drops all barstack scratch (index lists, sort buffers); nothing placed there survives eval.
    barstack.clear();
  }
    
  /**
   * Renders the node as ExprMulParamLeft(param,expr) using each operand's own text.
   */
  public String toString() { return new Utils.StringBuffer().a("ExprMulParamLeft(").a(param.toString()).a(",").a(expr.toString()).a(")").toString(); }
}
