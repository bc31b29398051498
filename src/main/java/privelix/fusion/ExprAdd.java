/*
 * Builds the expression m1*e1 + m2*e2 for two operands of the same shape. The constructor checks
 * the shapes and stores the operands and multipliers. eval evaluates both operands onto the ws
 * stack, pops them back off with e2 first, and writes one combined expression to rs. The result is
 * built by one of three paths: a sorted merge of two sparse patterns, a walk that lays a sparse
 * operand over a dense one, or an element-by-element join of two dense operands. Each result
 * element lists the scaled nonzero terms of the operands that cover it, and per-term code is
 * carried along.
 */
package privelix.fusion;

/**
 * Fields are set only in the constructor; eval reads them but never changes them.
 */
final public class ExprAdd extends BaseExpression {

  private Expression e1;
  private Expression e2;
  /**
   * Multiplier for e1: it scales every coefficient taken from e1 and is appended to every code
   * slice taken from e1.
   */
  private double m1;
  /**
   * Multiplier for e2, applied the same way as m1.
   */
  private double m2;
  
  /**
   * The result shape comes from e1. The operands must agree in dimension count and in every
   * dimension length, or a DimensionError is thrown.
   */
  public ExprAdd(Expression e1, Expression e2, double m1, double m2) {
      super(e1.getShape());
      this.e1 = e1;
      this.e2 = e2;
      this.m1 = m1;
      this.m2 = m2;
      
      if (e1.getND() != e2.getND())
          throw new DimensionError("Mismatching operand shapes");
      for (int d = 0; d < e1.getND(); ++d)
          if (e1.getDim(d) != e2.getDim(d))
              throw new DimensionError("Mismatching operand shapes");
  }

  @Override
  public void eval(WorkStack rs,WorkStack ws,WorkStack xs)
  {
      // Each child writes its result to ws and uses rs as scratch. e1 is evaluated first, so e2
      // ends up on top of ws.
      e1.eval(ws,rs,xs);
      e2.eval(ws,rs,xs);
 
      /* the top of the stack holds the result of e2 */
      ws.pop_expr();
      // pop_expr points ws's header fields at the popped expression. They are copied into locals
      // here because the next pop overwrites them.
      int 
          nd_2=ws.nd,nelem_2=ws.nelem,nnz_2=ws.nnz,ncodeatom_2=ws.ncodeatom,
          
          ptr_base_2=ws.ptr_base,
          shape_base_2=ws.shape_base,
          sp_base_2=ws.sp_base,
          nidxs_base_2=ws.nidxs_base,
          cof_base_2=ws.cof_base,
          code_base_2=ws.code_base,
          codei_base_2=ws.codeptr_base,
          codec_base_2=ws.cconst_base;
      boolean hassp_2=ws.hassp;

      // The second pop exposes e1, which lay below e2.
      ws.pop_expr();
      int 
          nd_1=ws.nd,nelem_1=ws.nelem,nnz_1=ws.nnz,ncodeatom_1=ws.ncodeatom,
          
          ptr_base_1=ws.ptr_base,
          shape_base_1=ws.shape_base,
          sp_base_1=ws.sp_base,
          nidxs_base_1=ws.nidxs_base,
          cof_base_1=ws.cof_base,
          code_base_1=ws.code_base,
          codei_base_1=ws.codeptr_base,
          codec_base_1=ws.cconst_base;
      boolean hassp_1=ws.hassp;
      // The operands' data is read from these ws arrays after both pops. This relies on popping
      // leaving the contents in place while the result is written only into rs.
      final int[]  i32=ws.i32;
      final long[] i64=ws.i64;
      final double[] f64=ws.f64;

      // If either operand has code, every result nonzero gets a code slice, including nonzeros
      // from an operand without code.
      int ncode= (ncodeatom_1 > 0 || ncodeatom_2 > 0)?1:0;

      // The shapes are checked again here against what the operands actually pushed, not only
      // against their declared shapes.
      if (nd_1 != nd_2) {
          /* shape mismatch */
          throw new DimensionError("Mismatching operand shapes");
      }

      for (int k=0; k < nd_1; ++k) {
          if (i32[shape_base_1+k] != i32[shape_base_2+k])
              throw new DimensionError("Mismatching operand shapes");
      }

      // This chooses among three paths: both operands sparse, exactly one sparse, or both dense.
      if (hassp_1 || hassp_2) {
        if (hassp_1 && hassp_2) {
                // Nonzeros are never combined, even when both operands use the same variable
                // index, so nnz is the plain sum.
                int nnz = nnz_1+nnz_2;
                int nelem = 0;
                int nd = nd_1;
                long dim_size = 1;
                // The full element count is the product of the dimensions, kept as a long. Shape
                // 2x3 gives 6.
                for (int k=0; k < nd; ++k) dim_size *= i32[shape_base_1+k];
                
                // A two-pointer pass over both sorted patterns counts each position once, even
                // when both operands have it.
                int i = 0, j = 0; /* pointers */

                /* count the elements of the union of both sparsity patterns */
                while (i < nelem_2 && j < nelem_1) {
                    if (i64[sp_base_2+i] < i64[sp_base_1+j]) {
                        ++i;
                        ++nelem;
                    }
                    else if (i64[sp_base_2+i] > i64[sp_base_1+j]) {
                        ++j;
                        ++nelem;
                    }
                    else {
                        ++i;
                        ++j;
                        ++nelem;
                    }
                }
                    
                // Whatever one pattern has left over after the other runs out is added here. With
                // sp2={1,4} and sp1={1,2,5}: 1=1 counts 1, 2<4 counts 2, 4<5 counts 3, then the
                // loop stops with i=2 and j=2, and (2-2)+(3-2) adds 1, giving 4 for the union
                // {1,2,4,5}.
                nelem += (nelem_2-i)+(nelem_1-j);
                
                long size = nelem;

                    // The code length is each operand's atoms plus two atoms per nonzero that has
                    // code, or one atom per nonzero without code. With nnz_1=3, ncodeatom_1=5,
                    // nnz_2=2 and no code in e2, this gives 5+0+6+2=13.
                    int code_alloc = ncodeatom_1+ncodeatom_2;

                    if (ncode!=0) {
                        code_alloc += (ncodeatom_1>0 ? 2*nnz_1 : nnz_1) + (ncodeatom_2>0 ? 2*nnz_2 : nnz_2);
                    }
                    
                    // The result is dense only when the union covers every position. A union of 4
                    // out of 6 stays sparse; 6 out of 6 becomes dense.
                    boolean is_sparse = size < dim_size;
                    
                    rs.alloc_expr(nd,nelem,nnz,is_sparse,code_alloc);
                    
                    final int shape_base_r = rs.shape_base;
                    final int ptr_base_r   = rs.ptr_base;
                    /* a dense result still needs temporary room for the sparsity pattern */
                    final int sp_base_r    = is_sparse ? rs.sp_base : rs.alloci64(nelem);
                    final int nidxs_base_r = rs.nidxs_base;
                    final int cof_base_r   = rs.cof_base;
                    final int code_base_r  = rs.code_base;
                    final int codei_base_r = rs.codeptr_base;
                    final int codec_base_r = rs.cconst_base;
                    
                    // The array references are read only after alloc_expr and alloci64, so they
                    // match the arrays those calls left in rs.
                    int[]  tp_i32  = rs.i32;
                    long[] tp_i64  = rs.i64;
                    double[] tp_f64  = rs.f64;

                    for (int k=0;k<nd;++k) tp_i32[shape_base_r+k]= i32[shape_base_1+k];

                    // ptr and codeptr are prefix arrays. Slot 0 is 0, and each row or nonzero
                    // later writes its running end at index+1.
                    tp_i32[ptr_base_r] = 0;
                    if (code_alloc > 0) tp_i32[codei_base_r] = 0;

              // The pointers are reset for a second merge that follows the same order as the
              // counting pass. The merge writes one row per union position.
              i = 0; j = 0; 
              
              int nzidx = 0;
              int codei = 0;
              int row = 0;
              
              while (i < nelem_2 || j < nelem_1) {
                  // The e2 position is strictly smaller, or e1 is used up, so only e2 contributes
                  // to this row. Equal positions fall through to the last branch.
                  if (i < nelem_2 && (j >= nelem_1 || i64[sp_base_2+i] < i64[sp_base_1+j])) {
                      /* copy a2 row */
                      for (int p = i32[ptr_base_2+i]; p < i32[ptr_base_2+i+1]; ++p) {
                          tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_2+p];
                          // Coefficients are scaled by the operand's multiplier as they are
                          // copied.
                          tp_f64[cof_base_r +nzidx] = m2*f64[cof_base_2+p];
                          if (ncodeatom_2>0) {
                              for (int pc = i32[codei_base_2+p]; pc < i32[codei_base_2+p+1]; ++pc) {
                                  tp_i32[code_base_r+codei] = i32[code_base_2+pc];
                                  tp_f64[codec_base_r+codei] = f64[codec_base_2+pc];
                                  codei++;
                              }
                              // After the copied code, a CONST holding m2 and a MUL are appended,
                              // matching the m2 scaling of the coefficient. These are the two
                              // extra atoms per nonzero counted in code_alloc.
                              tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = m2; ++codei;
                              tp_i32[code_base_r+codei] = ExprCode.MUL; ++codei;
                              tp_i32[codei_base_r+nzidx+1] = codei;
                          }
                          else if (ncode>0) {
                              // A nonzero without code still gets a one-atom slice with constant
                              // 0.0, so codeptr keeps exactly one slice per result nonzero.
                              tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                              tp_i32[codei_base_r+nzidx+1] = codei;
                          }
                          ++nzidx;
                      }
                      // The result row takes the linear position of the row it was copied from.
                      tp_i64[sp_base_r+row] = i64[sp_base_2+i];
                      
                      // The row ends at the current nonzero count.
                      tp_i32[ptr_base_r+row+1] = nzidx;
                      ++row; ++i;
                  }
                  else if (j < nelem_1 && (i >= nelem_2 || i64[sp_base_2+i] > i64[sp_base_1+j])) {
                      /* copy a1 row */
                      for (int p = i32[ptr_base_1+j]; p < i32[ptr_base_1+j+1]; ++p) {
                          // Only e1 has this position, so its nonzeros are copied with m1 scaling.
                          tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_1+p];
                          tp_f64[cof_base_r +nzidx] = m1*f64[cof_base_1+p];
                          if (ncodeatom_1>0) {
                              for (int pc = i32[codei_base_1+p]; pc < i32[codei_base_1+p+1]; ++pc) {
                                  tp_i32[code_base_r+codei] = i32[code_base_1+pc];
                                  tp_f64[codec_base_r+codei] = f64[codec_base_1+pc];
                                  ++codei;
                              }
                              // As on the e2 side, the CONST m1 / MUL pair follows the copied
                              // atoms.
                              tp_i32[code_base_r+codei] = ExprCode.CONST;
                              tp_f64[codec_base_r+codei] = m1; ++codei;
                              tp_i32[code_base_r+codei] = ExprCode.MUL; ++codei;
                              tp_i32[codei_base_r+nzidx+1] = codei;
                          }
                          else if (ncode>0) {
                              // This is the zero-constant padding for an e1 nonzero without code.
                              tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                              tp_i32[codei_base_r+nzidx+1] = codei;
                          }
                          ++nzidx;
                      }
                      
                      tp_i64[sp_base_r+row] = i64[sp_base_1+j];
                      
                      tp_i32[ptr_base_r+row+1] = nzidx;
                      ++row; ++j;
                  }
                  else {
                      /* copy a1 & a2 row */
                      int ptr;
                      // Both operands have this position. e1's nonzeros are written first, then
                      // e2's, inside the same result row.
                      for (ptr = i32[ptr_base_1+j]; ptr < i32[ptr_base_1+j+1]; ++ptr) {
                          tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_1+ptr];
                          tp_f64[cof_base_r +nzidx] = m1*f64[cof_base_1+ptr];
                          if (ncodeatom_1>0) {
                              for (int pc = i32[codei_base_1+ptr]; pc < i32[codei_base_1+ptr+1]; ++pc) {
                                  tp_i32[code_base_r+codei] = i32[code_base_1+pc];
                                  tp_f64[codec_base_r+codei] = f64[codec_base_1+pc];
                                  ++codei;
                              }
                              tp_i32[code_base_r+codei] = ExprCode.CONST;
                              tp_f64[codec_base_r+codei] = m1; ++codei;
                              tp_i32[code_base_r+codei] = ExprCode.MUL; ++codei;
                              tp_i32[codei_base_r+nzidx+1] = codei;
                          }
                          else if (ncode>0) {
                              tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                              tp_i32[codei_base_r+nzidx+1] = codei;
                          }
                          ++nzidx;
                      }
                      // e2's nonzeros follow e1's in the same row, so the row holds the terms of
                      // both operands.
                      for (ptr = i32[ptr_base_2+i]; ptr < i32[ptr_base_2+i+1]; ++ptr) {
                          tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_2+ptr];
                          tp_f64[cof_base_r +nzidx] = m2*f64[cof_base_2+ptr];
                          if (ncodeatom_2>0) {
                              for (int pc = i32[codei_base_2+ptr]; pc < i32[codei_base_2+ptr+1]; ++pc) {
                                  tp_i32[code_base_r+codei] = i32[code_base_2+pc];
                                  tp_f64[codec_base_r+codei] = f64[codec_base_2+pc];
                                  ++codei;
                              }
                              tp_i32[code_base_r+codei] = ExprCode.CONST;
                              tp_f64[codec_base_r+codei] = m2; ++codei;
                              tp_i32[code_base_r+codei] = ExprCode.MUL; ++codei;
                              tp_i32[codei_base_r+nzidx+1] = codei;
                          }
                          else if (ncode>0) {
                              tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                              tp_i32[codei_base_r+nzidx+1] = codei;
                          }
                          ++nzidx;
                      }
                      
                      // Both operand positions are equal here, so either one gives the row's
                      // position.
                      tp_i64[sp_base_r+row] = i64[sp_base_1+j];
                      
                      tp_i32[ptr_base_r+row+1] = nzidx;
                      
                      ++row; ++j; ++i;
                  }
              }

              // For a dense result, the temporary sparsity area taken from alloci64 is released
              // after the merge.
              if (!is_sparse) rs.popi64(nelem);
        }
        else {
        // After this swap, the 1-variables always describe the dense operand and the 2-variables
        // the sparse one. Shape bases are not swapped because the shapes are equal.
        if (!hassp_2) {
            /* make operand 1 the dense one and operand 2 the sparse one */
            int tmp;
            tmp = nelem_1; nelem_1=nelem_2; nelem_2 = tmp;
            tmp = nnz_1;   nnz_1=nnz_2;   nnz_2   = tmp;
            tmp = ptr_base_1; ptr_base_1=ptr_base_2; ptr_base_2=tmp;
            tmp = sp_base_1; sp_base_1=sp_base_2; sp_base_2=tmp;
            tmp = nidxs_base_1; nidxs_base_1=nidxs_base_2; nidxs_base_2=tmp;
            tmp = ncodeatom_1; ncodeatom_1=ncodeatom_2; ncodeatom_2=tmp;
            tmp = codei_base_1; codei_base_1=codei_base_2; codei_base_2=tmp;
            tmp = code_base_1; code_base_1=code_base_2; code_base_2=tmp;
            tmp = codec_base_1; codec_base_1=codec_base_2; codec_base_2=tmp;
            tmp = cof_base_1; cof_base_1 = cof_base_2; cof_base_2 = tmp;
        }
        
           int nelem = nelem_1;
           int nnz   = nnz_1 + nnz_2;
           int nd    = nd_1;
           /* coef1 scales the dense operand, coef2 the sparse one */
           double  coef1 = !hassp_1 ? m1 : m2;
           double  coef2 = !hassp_1 ? m2 : m1;

           // The code length uses the same counting rule as the sparse-sparse path.
           int code_alloc = ncodeatom_1+ncodeatom_2;
           if (ncode> 0) {
               code_alloc += (ncodeatom_1>0 ? 2*nnz_1 : nnz_1) + (ncodeatom_2>0 ? 2*nnz_2 : nnz_2);
           }

           // The dense operand already covers every element, so the result is allocated dense with
           // its element count.
           rs.alloc_expr(nd,nelem,nnz,false,code_alloc);
           
           final int shape_base_r = rs.shape_base;
           final int ptr_base_r   = rs.ptr_base;
           final int nidxs_base_r = rs.nidxs_base;
           final int cof_base_r   = rs.cof_base;
           final int code_base_r  = rs.code_base;
           final int codei_base_r = rs.codeptr_base;
           final int codec_base_r = rs.cconst_base;

           int[]  tp_i32  = rs.i32;
           long[] tp_i64  = rs.i64;
           double[] tp_f64  = rs.f64;

           int codei = 0;
           int row = 0;
           int nzidx = 0;

           for (int k = 0; k < nd; ++k)
               tp_i32[shape_base_r+k] = i32[shape_base_1+k];

           // The ptr and codeptr prefix arrays start at 0, as in the other paths.
           tp_i32[ptr_base_r] = 0;
           if (code_alloc > 0) tp_i32[codei_base_r] = 0;

           int i = 0; /* sparse operand */
           int j = 0; /* dense operand */
           // Dense element j sits at linear position j, so j is compared directly with the sparse
           // operand's stored positions.
           while (j < nelem_1 || i < nelem_2) {
               // The sparse pattern has nothing at position j, so the row holds only the dense
               // operand's terms scaled by coef1.
               if (j < nelem_1 && (i >= nelem_2 || j < i64[sp_base_2+i])) {
                   /* copy dense row only */
                   for (int p = i32[ptr_base_1+j]; p < i32[ptr_base_1+j+1]; ++p) {
                       tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_1+p];
                       // coef1 scales whichever operand was dense.
                       tp_f64[cof_base_r+nzidx] = f64[cof_base_1+p]*coef1;
                       if (ncodeatom_1 > 0) {
                           for (int pc = i32[codei_base_1+p]; pc < i32[codei_base_1+p+1]; ++pc) {
                               tp_i32[code_base_r+codei] = i32[code_base_1+pc];
                               tp_f64[codec_base_r+codei] = f64[codec_base_1+pc];
                               ++codei;
                           }
                           // The appended constant is coef1, so each slice is scaled by the same
                           // multiplier as its coefficient.
                           tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = coef1; ++codei;
                           tp_i32[code_base_r+codei] = ExprCode.MUL; ++codei;
                           tp_i32[codei_base_r+nzidx+1] = codei;
                       }
                       else if (code_alloc > 0) {
                           // Padding is keyed on code_alloc here. It is nonzero exactly when ncode
                           // is set.
                           tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                           tp_i32[codei_base_r+nzidx+1] = codei;
                       }
                       ++nzidx;
                   }
                   tp_i32[ptr_base_r+row+1] = nzidx;
                   ++j;
               }
               else if (i < nelem_2 && (j >= nelem_1 || j > i64[sp_base_2+i])) {
                   /* copy sparse row only */
                   for (int p = i32[ptr_base_2+i]; p < i32[ptr_base_2+i+1]; ++p) {
                       // This branch takes only the sparse operand's terms, scaled by coef2. It
                       // runs only when a sparse position is below the current dense index, or the
                       // dense rows are used up.
                       tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_2+p];
                       tp_f64[cof_base_r+nzidx] = f64[cof_base_2+p]*coef2;
                       if (ncodeatom_2 > 0) {
                           for (int pc = i32[codei_base_2+p]; pc < i32[codei_base_2+p+1]; ++pc) {
                               tp_i32[code_base_r+codei] = i32[code_base_2+pc];
                               tp_f64[codec_base_r+codei] = f64[codec_base_2+pc];
                               ++codei;
                           }
                           tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = coef2; ++codei;
                           tp_i32[code_base_r+codei] = ExprCode.MUL; ++codei;
                           tp_i32[codei_base_r+nzidx+1] = codei;
                       }
                       else if (code_alloc > 0) {
                           tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                           tp_i32[codei_base_r+nzidx+1] = codei;
                       }
                       ++nzidx;
                   }
                   tp_i32[ptr_base_r+row+1] = nzidx;
                   ++i;
               }
               else {
                   /* copy dense & sparse row */
                   for (int p = i32[ptr_base_1+j]; p < i32[ptr_base_1+j+1]; ++p) {
                       // When the positions match, the dense operand's terms come first, then the
                       // sparse operand's, in one row.
                       tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_1+p];
                       tp_f64[cof_base_r+nzidx] = f64[cof_base_1+p]*coef1;
                       if (ncodeatom_1 > 0) {
                           for (int pc = i32[codei_base_1+p]; pc < i32[codei_base_1+p+1]; ++pc) {
                               tp_i32[code_base_r+codei] = i32[code_base_1+pc];
                               tp_f64[codec_base_r+codei] = f64[codec_base_1+pc];
                               ++codei;
                           }
                           tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = coef1; ++codei;
                           tp_i32[code_base_r+codei] = ExprCode.MUL; ++codei;
                           tp_i32[codei_base_r+nzidx+1] = codei;
                       }
                       else if (code_alloc > 0) {
                           tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                           tp_i32[codei_base_r+nzidx+1] = codei;
                       }
                       ++nzidx;
                   }
                   // The sparse operand's terms are appended after the dense ones in the same row.
                   for (int p = i32[ptr_base_2+i]; p < i32[ptr_base_2+i+1]; ++p) {
                       tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_2+p];
                       tp_f64[cof_base_r+nzidx] = f64[cof_base_2+p]*coef2;
                       if (ncodeatom_2 > 0) {
                           for (int pc = i32[codei_base_2+p]; pc < i32[codei_base_2+p+1]; ++pc) {
                               tp_i32[code_base_r+codei] = i32[code_base_2+pc];
                               tp_f64[codec_base_r+codei] = f64[codec_base_2+pc];
                               ++codei;
                           }
                           tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = coef2; ++codei;
                           tp_i32[code_base_r+codei] = ExprCode.MUL; ++codei;
                           tp_i32[codei_base_r+nzidx+1] = codei;
                       }
                       else if (code_alloc > 0) {
                           tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                           tp_i32[codei_base_r+nzidx+1] = codei;
                       }
                       ++nzidx;
                   }
                   tp_i32[ptr_base_r+row+1] = nzidx;
                   ++j; ++i;
               }
               // The row advances once per loop pass, whichever branch ran.
               ++row;
           }

           // These checks confirm that the nonzeros and code atoms written exactly fill what was
           // allocated. A mismatch throws UnexpectedError.
           if (nzidx != nnz)
               throw new UnexpectedError("Internal: invalid nnz");
           if (codei != code_alloc)
               throw new UnexpectedError("Internal: invalid codei");
        }
      }
      else {
              // Both operands are dense, so the element count is e1's and elements are matched by
              // index.
              final int nelem  = nelem_1;
              final int nnz    = nnz_1 + nnz_2;
              final int nd     = nd_1;
              // The code length uses the same rule again. With nnz_1=2 and no code, and nnz_2=1
              // with 4 atoms, it is 2 + (4+2) = 8.
              int codedim0 = 0;
              if (ncode > 0)
                  codedim0 += (ncodeatom_1 > 0 ? ncodeatom_1 + nnz_1*2 : nnz_1) + (ncodeatom_2 > 0 ? ncodeatom_2 + nnz_2*2 : nnz_2);
            
              rs.alloc_expr(nd,nelem,nnz,false,codedim0);

              final int shape_base_r = rs.shape_base;
              final int ptr_base_r   = rs.ptr_base;
              final int nidxs_base_r = rs.nidxs_base;
              final int cof_base_r   = rs.cof_base;
              final int code_base_r  = rs.code_base;
              final int codei_base_r = rs.codeptr_base;
              final int codec_base_r = rs.cconst_base;
              
              int[] tp_i32 = rs.i32;
              long[] tp_i64 = rs.i64;
              double[] tp_f64 = rs.f64;

              for (int i = 0; i < nd; ++i)
                  tp_i32[shape_base_r+i] = i32[shape_base_1+i];
              
              int codei = 0;
              int nzidx = 0;
              // codeptr[0] is written only when code space was allocated.
              if (codedim0 > 0) tp_i32[codei_base_r] = 0;
              tp_i32[ptr_base_r] = 0;
            
              /* each element gets the nonzeros of e1 followed by those of e2 */
              for (int i = 0; i < nelem; ++i) {
                // Element i takes e1's nonzeros for i first, scaled by m1.
                for (int j = i32[ptr_base_1+i]; j < i32[ptr_base_1+i+1]; ++j) {
                  tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_1+j];
                  tp_f64[cof_base_r+nzidx] = f64[cof_base_1+j]*m1;
                  if (ncodeatom_1> 0) {
                      for (int jn = i32[codei_base_1+j]; jn < i32[codei_base_1+j+1]; ++jn) {
                          tp_i32[code_base_r+codei] = i32[code_base_1+jn];
                          tp_f64[codec_base_r+codei] = f64[codec_base_1+jn];
                          ++codei;
                      }
                      // The CONST m1 / MUL pair follows the copied code, as in the sparse paths.
                      tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = m1; ++codei;
                      tp_i32[code_base_r+codei] = ExprCode.MUL;  ++codei;
                      tp_i32[codei_base_r+nzidx+1] = codei;
                  }
                  else if (codedim0 > 0) {
                      // This is the zero-constant padding so each nonzero keeps its own code
                      // slice.
                      tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                      tp_i32[codei_base_r+nzidx+1] = codei;
                  }
                  ++nzidx;
                }
                // Then e2's nonzeros for the same element are added, scaled by m2.
                for (int j = i32[ptr_base_2+i]; j < i32[ptr_base_2+i+1]; ++j) {
                  tp_i64[nidxs_base_r+nzidx] = i64[nidxs_base_2+j];
                  tp_f64[cof_base_r+nzidx] = f64[cof_base_2+j]*m2;
                  if (ncodeatom_2> 0) {
                      for (int jn = i32[codei_base_2+j]; jn < i32[codei_base_2+j+1]; ++jn) {
                          tp_i32[code_base_r+codei] = i32[code_base_2+jn];
                          tp_f64[codec_base_r+codei] = f64[codec_base_2+jn];
                          ++codei;
                      }
                      tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = m2; ++codei;
                      tp_i32[code_base_r+codei] = ExprCode.MUL;  ++codei;
                      tp_i32[codei_base_r+nzidx+1] = codei;
                  }
                  else if (codedim0 > 0){
                      tp_i32[code_base_r+codei] = ExprCode.CONST; tp_f64[codec_base_r+codei] = 0.0; ++codei;
                      tp_i32[codei_base_r+nzidx+1] = codei;
                  }

                  ++nzidx;
                }
                // The element's end in the result is the running nonzero count.
                tp_i32[ptr_base_r+i+1] = nzidx;
              }
      }
  }

  @Override
  public String toString() {
      // The output lists both operands, then a semicolon, then both multipliers, all inside
      // ExprAdd( ).
      privelix.fusion.Utils.StringBuffer b = new privelix.fusion.Utils.StringBuffer();
      b.a("ExprAdd(")
          .a(e1.toString()).a(",").a(e2.toString()).a("; ")
          .a(m1).a(",").a(m2).a(")");
      return b.toString();
  }
}
