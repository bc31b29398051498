/*
 * Builds a weighted sum of several same-shaped expressions: the constructor checks that shapes and
 * weight count agree, and eval merges the operands' evaluated results into one result. eval first
 * evaluates every operand onto the storage stack, then pops their descriptors. It sizes the output
 * as dense if any operand is dense, and otherwise as sparse over the union of the operands'
 * sparsity indices. It then copies each operand's nonzeros with coefficients scaled by its weight,
 * and allocates the result on the vars stack. When any operand carries code atoms, every output
 * nonzero gets a code sequence that also applies the weight.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

public final class ExprWSum extends BaseExpression {
    /**
     * Weights paired by position with es; w[i] scales every coefficient and code value of operand
     * i.
     */
    private double [] w;
    private Expression[] es;
    
    /**
     * Requires at least one expression, exactly one weight per expression, and every expression
     * having the same number of dimensions and the same extent in each dimension as the first;
     * otherwise LengthError or DimensionError is thrown.
     */
    public ExprWSum(Expression[] _es, double[] _w) { 
        super(_es[0].getShape());
        if (_w.length!=_es.length)
          throw new LengthError("Mismatching weights and expressions array lengths"); 
        w  = Tools.arraycopy(_w);
        
        int[] shape = _es[0].getShape();  
        int nd = shape.length;
        for (int i = 1, numi = _es.length; i < numi; ++i) {
          int[] sh2 = _es[i].getShape();           
          if (nd != sh2.length) 
            throw new DimensionError("Mismatching expression shapes");  
          for (int j = 0, numj = nd; j < numj; ++j)
            if (shape[j] != sh2[j])
              throw new DimensionError("Mismatching expression shapes");  
        }

        es = new Expression[_es.length];
        for (int i = 0; i < _es.length; ++i) es[i] = _es[i];
    }

    /**
     * Evaluates the expression.
     * 
     * @param vars     Storage and workspace for variables.
     * @param storage  Stacks for constants, etc.
     * @param tmp      Temporary workspace.
     */
     public void eval(WorkStack vars, WorkStack storage, WorkStack tmp) {
       int nt = es.length; 
       // Each operand gets storage as its first argument, so its result is pushed on storage and
       // popped below, while this sum's own result is allocated on vars.
       for (int i = 0; i < nt; ++i) es[i].eval(storage,vars,tmp); 
       
       int[] ts_nd         = new int[nt]; 
       int[] ts_nelem      = new int[nt]; 
       int[] ts_nnz        = new int[nt]; 
       int[] ts_ncodeatom  = new int[nt];
       int[] ts_ptr        = new int[nt];
       int[] ts_nidxs      = new int[nt];
       int[] ts_sp         = new int[nt];
       int[] ts_cof        = new int[nt];
       int[] ts_shape      = new int[nt];
       int[] ts_code       = new int[nt];
       int[] ts_codeptr    = new int[nt];
       int[] ts_cconst     = new int[nt];
       boolean[] ts_hassp  = new boolean[nt];

       // The stack returns the last operand first, so writing at nt-1-i puts operand i's
       // descriptor at index i, matching es[i] and w[i].
       for (int i = 0; i < nt; ++i) {  
         storage.pop_expr();
         ts_nd       [nt-1-i] = storage.nd;
         ts_nelem    [nt-1-i] = storage.nelem;
         ts_nnz      [nt-1-i] = storage.nnz;  
         ts_ncodeatom[nt-1-i] = storage.ncodeatom;
         ts_ptr      [nt-1-i] = storage.ptr_base;       
         ts_sp       [nt-1-i] = storage.sp_base;
         ts_nidxs    [nt-1-i] = storage.nidxs_base; 
         ts_cof      [nt-1-i] = storage.cof_base;  
         ts_shape    [nt-1-i] = storage.shape_base;
         ts_code     [nt-1-i] = storage.code_base;  
         ts_codeptr  [nt-1-i] = storage.codeptr_base;   
         ts_cconst   [nt-1-i] = storage.cconst_base;  
         ts_hassp  [nt-1-i] = storage.hassp;    
       }
       
       final int[]    i32 = storage.i32;  
       final long[]   i64 = storage.i64;  
       final double[] f64 = storage.f64; 
 
       // The shapes are checked again on the evaluated results, read from storage.i32 at each
       // shape base.
       boolean same_shapes = true; 
       for (int i = 1; i < nt; ++i) { 
         same_shapes = same_shapes && ts_nd[0] == ts_nd[i];
         for (int j = 0, numj = ts_nd[0]; j < numj; ++j)
            same_shapes = same_shapes && i32[ts_shape[0]+j] == i32[ts_shape[i]+j];
       }
        
       if (!same_shapes)
         throw new DimensionError("Mismatching operand shapes");
        
       final int[] shape = new int[ts_nd[0]];
       for (int j = 0, numj = ts_nd[0]; j < numj; ++j) shape[j] = i32[ts_shape[0]+j];

       // check if output must be sparse
       boolean isdense  = false; 
       // One dense operand forces a dense output, because every row of that operand must appear in
       // the result.
       for (int i = 0; i < nt; ++i) if (!ts_hassp[i]) isdense = true;
       // check if const-part is needed
       boolean hascode  = false;
       // If any operand has code atoms, every output nonzero needs a code sequence, including
       // those from operands without one.
       for (int i = 0; i < nt; ++i) if (ts_ncodeatom[i]>0) hascode = true;
            
       int nnz              = 0; 
       int ncodeatom        = 0;
       int nrow             = 0;
 
       if (isdense) {
         nrow = (int)Set.size(shape);
         // An operand with code adds its atoms plus two per nonzero (CONST weight, MUL); one
         // without code adds one per nonzero (CONST 0.0). For example, 3 nonzeros with 5 atoms
         // plus 4 nonzeros without code gives 5+6+4 = 15.
         for (int i = 0; i < nt; ++i) {
           nnz                  += ts_nnz[i];
           if (hascode)
             ncodeatom += (ts_ncodeatom [i]>0 ? ts_ncodeatom[i] + 2*ts_nnz[i] : ts_nnz[i]);              
         } 
       }
       else { // sparse 
         int[] ptrs = new int[nt]; 
         for (int i = 0; i < nt; ++i) {
           nnz                  += ts_nnz[i];
           if (hascode)
             ncodeatom += (ts_ncodeatom [i]>0 ? ts_ncodeatom[i] + 2*ts_nnz[i] : ts_nnz[i]);   
         }
         boolean done = false;
         // This is a k-way merge over the sorted sparsity indices that counts distinct rows.
         // Indices {1,4} and {1,2} step through 1 (both advance), 2, 4, so nrow = 3. The -1
         // sentinel means no operand has entries left.
         while (!done) {
           long    mini = -1;  
           for (int i = 0; i < nt; ++i) {
             if (ptrs[i] < ts_nelem[i]) {
               if (mini < 0 || 
                   i64[ts_sp[i]+ptrs[i]] < mini) {
                   mini = i64[ts_sp[i]+ptrs[i]];  
               } 
             }
           }
           if (mini < 0) {  
             done = true;
           }
           else {
             for (int i = 0; i < nt; ++i) {
               if (ptrs[i] < ts_nelem[i] && 
                   mini == i64[ts_sp[i]+ptrs[i]]) {
                   ++ptrs[i];
               }
             }
             ++nrow;
           }
         } 
       } 
       
       int outnz   = nnz; 
       int outnrow = nrow; 

       // The fourth argument marks the result sparse exactly when no operand is dense.
       vars.alloc_expr(ts_nd[0], outnrow, outnz, 
                          isdense == false, ncodeatom); 
       
       int ptr_base        = vars.ptr_base;   
       int nidxs_base      = vars.nidxs_base; 
       int sp_base         = vars.sp_base; 
       int shape_base      = vars.shape_base;
       int cof_base        = vars.cof_base;
       int code_base       = vars.code_base;
       int codeptr_base    = vars.codeptr_base;  
       int cconst_base     = vars.cconst_base;

       final int[]    i32_storage = vars.i32;  
       final long[]   i64_storage = vars.i64;  
       final double[] f64_storage = vars.f64; 

       for (int i = 0; i < ts_nd[0]; ++i) i32_storage[shape_base+i] = i32[ts_shape[0]+i]; 
        

       if (ncodeatom > 0) i32_storage[codeptr_base + 0] = 0;
       // ptr holds outnrow+1 offsets and is used as a per-row counter before becoming a row-start
       // table.
       for (int i = 0, numi = outnrow+1; i < numi; ++i) i32_storage[ptr_base + i] = 0;
        
       if (isdense) { 
         int tmpptr    = -9999;  
         if (ncodeatom > 0)
             tmpptr = tmp.alloci32(outnrow+1);
         final int[] i32_tmp = tmp.i32;
         if (ncodeatom > 0)
           for (int j = 0, numj = outnrow+1; j < numj; ++j) i32_tmp[tmpptr + j] = 0;
         for (int i = 0; i < nt; ++i) {
           if (ts_hassp[i]) {
             for (int j = 0; j < ts_nelem[i]; ++j) {
               // find row in dense matrix
               long l = i64[ts_sp[i]+j];
               // A sparse operand's j-th row goes to output row l, its sparsity index, and its row
               // length is added at l+1 so the prefix sum below gives row starts.
               i32_storage[ptr_base + 1+(int)l] += i32[ts_ptr[i] + j + 1] - i32[ts_ptr[i] + j];
             }  
           
             // first pass for calculation total number of nonzeros 
             if (ts_ncodeatom[i] > 0) {
                 for (int j = 0; j < ts_nelem[i]; ++j) {
                   long l = i64[ts_sp[i] + j];
                   // Each nonzero adds the length of its code sequence plus the two atoms CONST
                   // and MUL appended later.
                   i32_tmp[tmpptr + 1 + (int)l] += 
                       i32[ts_codeptr[i]+i32[ts_ptr[i]+j+1]] -
                       i32[ts_codeptr[i]+i32[ts_ptr[i]+j]] +
                       2*(i32[ts_ptr[i]+j + 1]
                          -
                          i32[ts_ptr[i]+j]);
                 }
             } 
             else if (hascode) {
                 for (int j = 0; j < ts_nelem[i]; ++j) {
                   long l = i64[ts_sp[i]+j];
                   i32_tmp[tmpptr + 1 + (int)l] += i32[ts_ptr[i]+j+1]-i32[ts_ptr[i]+j];
                 }
             }
           }
           else {
             // first pass for calculation total number of nonzeros
             for (int j = 0; j < ts_nelem[i]; ++j) { 
               // A dense operand has a row for every flat position, so its row j is output row j.
               i32_storage[ptr_base + 1+j] += i32[ts_ptr[i] + j + 1] - i32[ts_ptr[i] + j]; // rows are dense so j is correct
             }  
           
             // first pass for calculation total number of nonzeros 
             if (ts_ncodeatom[i] > 0) {
                 for (int j = 0; j < ts_nelem[i]; ++j) {
                   i32_tmp[tmpptr + 1 + j] += 
                       i32[ts_codeptr[i]+i32[ts_ptr[i]+j+1]] -
                       i32[ts_codeptr[i]+i32[ts_ptr[i]+j]] +
                       2*(i32[ts_ptr[i]+j + 1]
                          -
                          i32[ts_ptr[i]+j]);
                 } 
             }       
             else if (hascode) {
                 for (int j = 0; j < ts_nelem[i]; ++j) {
                   i32_tmp[tmpptr + 1 + j] += i32[ts_ptr[i]+j+1]-i32[ts_ptr[i]+j];
                 }  
             }   
           }      
         }
         // The prefix sum turns the per-row counts into start offsets. Counts [2,1] become ptr =
         // [0,2,3].
         for (int j = 0; j < outnrow; ++j) i32_storage[ptr_base + 1+j] += i32_storage[ptr_base + j];
         
         if (ncodeatom > 0) 
           for (int j = 0; j < outnrow; ++j) 
               i32_tmp[tmpptr + 1+j] += i32_tmp[tmpptr + j];
           
         // second pass
         for (int i = 0; i < nt; ++i) {
           if (ts_hassp[i]) 
           for (int j = 0; j < ts_nelem[i]; ++j) { 
               int rnz1 = i32[ts_ptr[i] + j]; 
               int rnz2 = i32[ts_ptr[i] + j + 1]; 
               final long l = i64[ts_sp[i] + j];
               // rout and cout are the next free nonzero and code slots of row l; because they
               // advance, later operands append after earlier ones within the same row.
               int    rout = i32_storage[ptr_base + (int)l ]; 
               int    cout = ncodeatom > 0 ? i32_tmp[tmpptr + (int)l] : -10000;
               
               for (int k = rnz1; k < rnz2; ++k) {   
                 i64_storage[nidxs_base+rout] =  i64[ts_nidxs[i] + k];
                 // Entries are copied one by one, not combined by variable index, so a row can
                 // list the same index once per operand.
                 f64_storage[cof_base + rout] = w[i]*f64[ts_cof[i]  + k]; 
        
                 if (ncodeatom > 0) {
                   if (ts_ncodeatom[i] > 0) { 
                     int cs = i32[ts_codeptr[i] + k];
                     int ce = i32[ts_codeptr[i] + k + 1]; 
                     for (int p = cs; p < ce; ++p) {
                       i32_storage[code_base + cout] = i32[ts_code[i] + p]; 
                       f64_storage[cconst_base + cout] = f64[ts_cconst[i] + p]; 
                       ++cout;
                     }
            
                     // The appended CONST w[i] and MUL make the copied code sequence yield the
                     // operand's value times its weight.
                     i32_storage[code_base + cout] = ExprCode.CONST;
                     f64_storage[cconst_base + cout] = w[i]; 
                     ++cout;
                     i32_storage[code_base + cout] = ExprCode.MUL; 
                     ++cout;
                   } else {
                     // Operands without code still need one atom per nonzero so codeptr stays
                     // aligned with the nonzeros.
                     i32_storage[code_base + cout] = ExprCode.CONST;
                     f64_storage[cconst_base + cout] = 0.0; 
                     ++cout;
                   }
                   // codeptr[rout+1] marks the end of this nonzero's code; codeptr[0] was set to 0
                   // earlier.
                   i32_storage[codeptr_base + rout+1] = cout;
                 } 

                 ++rout;
                 if (ncodeatom > 0) i32_tmp[tmpptr + (int)l] = cout;
               } 

               // After the second pass, ptr[l] holds the end of row l, which is the old start of
               // row l+1.
               i32_storage[ptr_base + (int)l] += (rnz2-rnz1);
           }
           else
           for (int j = 0; j < ts_nelem[i]; ++j) { 
               int rnz1 = i32[ts_ptr[i] + j]; 
               int rnz2 = i32[ts_ptr[i] + j + 1]; 
               int l = j; 
               int    rout = i32_storage[ptr_base + l ]; 
               int    cout = ncodeatom > 0 ? i32_tmp[tmpptr + l] : -10000;
               
               for (int k = rnz1; k < rnz2; ++k) {   
                 i64_storage[nidxs_base+rout] =  i64[ts_nidxs[i] + k];
                 f64_storage[cof_base + rout] = w[i]*f64[ts_cof[i]  + k]; 
        
                 if (ncodeatom > 0) {
                   if (ts_ncodeatom[i] > 0) { 
                     int cs = i32[ts_codeptr[i] + k];
                     int ce = i32[ts_codeptr[i] + k + 1]; 
                     for (int p = cs; p < ce; ++p) {
                       i32_storage[code_base + cout] = i32[ts_code[i] + p]; 
                       f64_storage[cconst_base + cout] = f64[ts_cconst[i] + p]; 
                       ++cout;
                     }
            
                     i32_storage[code_base + cout] = ExprCode.CONST;
                     f64_storage[cconst_base + cout] = w[i]; 
                     ++cout;
                     i32_storage[code_base + cout] = ExprCode.MUL; 
                     ++cout;
                   } else {
                     i32_storage[code_base + cout] = ExprCode.CONST;
                     f64_storage[cconst_base + cout] = 0.0; 
                     ++cout;
                   }
                   i32_storage[codeptr_base + rout+1] = cout;
                 } 

                 ++rout;
                 if (ncodeatom > 0) i32_tmp[tmpptr + l] = cout;
               } 

               i32_storage[ptr_base + l] += (rnz2-rnz1);
           } 
         }  

         // Shifting right and zeroing ptr[0] restores the start offsets. Continuing the example,
         // ends [2,3,3] become [0,2,3].
         for (int j =  outnrow; j > 0; --j) 
           i32_storage[ptr_base + j] = i32_storage[ptr_base + j - 1];
         i32_storage[ptr_base] = 0;
       } 
       else { // C is sparse
         boolean done = false;
         final int[] ptrs          = new int[nt]; 
         int        rout                = 0; 
         int        cstoffset           = 0;
         int        coffset             = 0;

         // This is the same merge as the count above. Each step emits one output row for the
         // smallest pending index, taking entries from every operand positioned there, in operand
         // order.
         while (!done) {
          long mini = -1;  
          for (int i = 0; i < nt; ++i) {
            if (ptrs[i] < ts_nelem[i]) {
              if (mini < 0 || 
                  i64[ts_sp[i]+ptrs[i]] < mini) {
                  mini = i64[ts_sp[i]+ptrs[i]];   
              } 
            }
          }
          if (mini < 0) {  
            done = true;
          }
          else {
            for (int i = 0; i < nt; ++i) {
              if (ptrs[i] < ts_nelem[i] && 
                  mini == i64[ts_sp[i]+ptrs[i]]) {
                final int rnz1 = i32[ts_ptr[i] + ptrs[i]]; 
                final int rnz2 = i32[ts_ptr[i] + ptrs[i] + 1]; 
                for (int k = rnz1; k < rnz2; ++k) {    
                  i64_storage[nidxs_base+cstoffset] =  i64[ts_nidxs[i] + k];
                  f64_storage[cof_base + cstoffset] = w[i]*f64[ts_cof[i]  + k];  
                  if (ncodeatom > 0) {
                    if (ts_ncodeatom[i] > 0) {
                      int cs = i32[ts_codeptr[i] + k];
                      int ce = i32[ts_codeptr[i] + k + 1]; 
                      for (int p = cs; p < ce; ++p) {
                        i32_storage[code_base + coffset] = i32[ts_code[i] + p]; 
                        f64_storage[cconst_base + coffset] = f64[ts_cconst[i] + p]; 
                        ++coffset;
                      }
                      i32_storage[code_base + coffset] = ExprCode.CONST;
                      f64_storage[cconst_base + coffset] = w[i]; 
                      ++coffset;
                      i32_storage[code_base + coffset] = ExprCode.MUL; 
                      ++coffset;
                    } else {
                      i32_storage[code_base + coffset] = ExprCode.CONST;
                      f64_storage[cconst_base + coffset] = 0.0; 
                      ++coffset;
                    }

                    i32_storage[codeptr_base + cstoffset+1] = coffset;
                  } 

                  ++cstoffset;
                }  

                ++ptrs[i];
              }
            }

            // Rows are written in increasing index order, so sp is sorted and ptr[rout+1] closes
            // the row; ptr[0] was zeroed above.
            i32_storage[ptr_base + rout+1] = cstoffset;
            i64_storage[sp_base + rout]    = mini;  
          }

          ++rout;  
         }
       } 

       // Releases the per-row code counters allocated from tmp.
       tmp.clear(); 
     }

    public String toString() { 
        // The weights are not printed; only the operands appear, in order.
        privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer().a("ExprWSum([");
        int nt = es.length;
        sb.a(es[0].toString()); 
        for (int i=1; i<nt; ++i) {
          sb.a(",").a(es[i].toString());
        }
        sb.a("])");
        return sb.toString();
    }
}
