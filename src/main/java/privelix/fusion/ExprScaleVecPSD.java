/*
 * Scales an expression's entries by sqrt(2) wherever the indices in two given dimensions differ,
 * and leaves entries with equal indices as they are. The constructor rejects negative or equal
 * dimensions. eval evaluates the operand on vs with rs as scratch, pops it, copies its pointers,
 * shape, indices, coefficients and sparsity to rs, and then multiplies the off-diagonal
 * coefficients in place. When the operand carries code, each term's code is rebuilt with its
 * factor appended, either sqrt(2) or 1.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

public class ExprScaleVecPSD extends BaseExpression {
  private int dim1, dim0;
  private Expression expr;
  
  public ExprScaleVecPSD(int dim0, int dim1, BaseExpression expr) {
    super(expr.getShape());
    this.expr = expr;
    this.dim0 = dim0;
    this.dim1 = dim1;    
    
    // Only sign and distinctness are checked here; the range against the operand's dimension count
    // is checked in eval, once the shape is known.
    if ( dim0 < 0 || dim1 < 0 || dim0 == dim1 ) throw new DimensionError("Invalid symmetry dimensions");
  }
  
  
  @Override
  public void eval(WorkStack rs, WorkStack vs, WorkStack xs) {
  
    this.expr.eval(vs, rs, xs);

    vs.pop_expr();

    final int          nd = vs.nd;
    final int        nnz  = vs.nnz;
    final int     nelem   = vs.nelem;
    final int ncodeatom   = vs.ncodeatom;
    final boolean    hassp = vs.hassp;
           
    final int shape_base=vs.shape_base;
    final int   ptr_base=vs.ptr_base;
    final int  code_base=vs.code_base;
    final int codeptr_base=vs.codeptr_base;
    final int cconst_base=vs.cconst_base;
           
    final int nidxs_base=vs.nidxs_base;
    final int    sp_base=vs.sp_base;
    final int   cof_base=vs.cof_base;
            
    final int  [] i32num=vs.i32;
    final long[] i64num=vs.i64;
    final double[] f64num=vs.f64; 

    if ( dim0 >= nd || dim1 >= nd ) throw new DimensionError("Invalid symmetry dimensions");
    
    if ( i32num[shape_base + dim0] != i32num[shape_base + dim1] ) throw new DimensionError("Not symmetric in given dimensions");
    
    // The shape is viewed as N1 x N4 x N2 x N5 x N3. N4 and N5 are the equal extents of the two
    // dimensions, and N1, N2 and N3 are the products of the dimensions before, between and after
    // them; shape (2,3,4,3) with dims 1 and 3 gives 2 x 3 x 4 x 3 x 1.
    long N1=1, N2=1, N3=1, N4=1, N5=1;
    int d1 = dim0 < dim1 ? dim0 : dim1;
    int d2 = dim0 < dim1 ? dim1 : dim0;
    for (int i = 0; i < d1; ++i) N1 *= i32num[i+shape_base];
    for (int i = d1+1; i < d2; ++i) N2 *= i32num[i+shape_base];
    for (int i = d2+1; i < nd; ++i) N3 *= i32num[i+shape_base];
    N4 = i32num[shape_base + dim0];
    N5 = N4;
          
    // With code present, each term needs two extra atoms for the appended factor.
    if ( ncodeatom == 0 ) rs.alloc_expr(nd,  nelem, nnz, hassp, 0); else rs.alloc_expr(nd,  nelem, nnz, hassp, ncodeatom+nnz*2);
      
    final int ptr_base2   = rs.ptr_base;
    final int shape_base2 = rs.shape_base;
    final int nidxs_base2 = rs.nidxs_base;
    final int sp_base2    = rs.sp_base;
    final int cof_base2   = rs.cof_base;           
    final int code_base2  = rs.code_base;
    final int codeptr_base2  = rs.codeptr_base;
    final int cconst_base2= rs.cconst_base;
           
    final int  [] i32num2  = rs.i32;
    final long [] i64num2  = rs.i64;
    final double[] f64num2  = rs.f64; 
    
    Tools.arraycopy(i32num, ptr_base, i32num2, ptr_base2, nelem+1);
    Tools.arraycopy(i32num, shape_base, i32num2, shape_base2, nd);
    Tools.arraycopy(i64num, nidxs_base, i64num2, nidxs_base2, nnz);
    Tools.arraycopy(f64num, cof_base, f64num2, cof_base2, nnz);
    if (hassp) Tools.arraycopy(i64num, sp_base, i64num2, sp_base2, nelem);
    
    final double isqrt2 = Tools.sqrt(2.0);    
    if (!hassp) {
      int ptr2 = 0;        
      // For dense input the loops visit elements in row-major order, so ptr2 is each element's
      // linear index, and i2 and i4 are its indices in the two dimensions.
      for (long i1 = 0; i1 < N1; ++i1)
        for (long i2 = 0; i2 < N4; ++i2)
          for (long i3 = 0; i3 < N2; ++i3)
            for (long i4 = 0; i4 < N5; ++i4)
              for (long i5 = 0; i5 < N3; ++i5, ++ptr2)
                if (i2 != i4) for (int j = i32num2[ptr_base2 + ptr2], endj = i32num2[ptr_base2 + ptr2 + 1]; j < endj; ++j)
                  f64num2[cof_base2+j] *= isqrt2;        
    }
    else {
      // strides[k] is the product of the extents after position k, so it is N3 for i4 and N2*N5*N3
      // for i2.
      long strides[] = new long[5];
      int ptr2 = 0;
      strides[4] = 1;
      strides[3] = strides[3+1]*N3;
      strides[2] = strides[2+1]*N5;
      strides[1] = strides[1+1]*N2;
      strides[0] = strides[0+1]*N4;
      
      for (int k = 0; k < nelem; ++k) {
        long linidx = i64num[sp_base + k];
        // For shape (2,3,3) with dims 1 and 2, strides[3] is 1 and strides[1] is 3; linear index 7
        // gives i4 = 7 % 3 = 1 and i2 = (7/3) % 3 = 2, so that element is scaled.
        long i4 = (linidx / strides[3]) % N5;
        long i2 = (linidx / strides[1]) % N4;
        if (i2 != i4) for (int j = i32num2[ptr_base2 + k], endj = i32num2[ptr_base2 + k + 1]; j < endj; ++j) 
          f64num2[cof_base2+j] *= isqrt2;
      }
    }
    
    if ( ncodeatom != 0 ) {      
      int nzi = 0;
      int codei = 0;
    
      i32num2[codeptr_base2] = 0;    
      if ( !hassp ) {                              
        int ptr2 = 0;
        for (long i1 = 0; i1 < N1; ++i1)
          for (long i2 = 0; i2 < N4; ++i2)
            for (long i3 = 0; i3 < N2; ++i3)
              for (long i4 = 0; i4 < N5; ++i4)
                for (long i5 = 0; i5 < N3; ++i5, ++ptr2) {
                  // Diagonal terms still get a factor of 1 appended, so every term adds exactly
                  // two atoms and the total matches the allocation.
                  double cof = (i2 != i4 ? isqrt2 : 1);
                  // The input ptr is read here; it holds the same values as the result ptr copied
                  // from it.
                  for (int j = i32num[ptr_base + ptr2], endj = i32num[ptr_base + ptr2 + 1]; j < endj; ++j) {
                    int code0_pre=i32num[codeptr_base+j];
                    int code0_post=i32num[codeptr_base+j+1];
                    for (int k = code0_pre; k < code0_post; ++k) {
                      i32num2[code_base2  + codei] = i32num[code_base  + k];
                      f64num2[cconst_base2+ codei] = f64num[cconst_base+ k];
                      ++codei;
                    }
                    // append opcode 2 with the scaling factor as constant, then opcode 5
                    i32num2[code_base2  + codei] = 2;
                    f64num2[cconst_base2+ codei] = cof;
                    ++codei;
                    i32num2[code_base2  + codei] = 5;
                    ++codei;
                    // The result codeptr records the running code length after each rebuilt term.
                    i32num2[codeptr_base2 + nzi + 1] = codei;
                    ++nzi;
                  }
                }    
      }
      else {        
        long strides[] = new long[5];
        strides[4] = 1;
        strides[3] = strides[3+1]*N3;
        strides[2] = strides[2+1]*N5;
        strides[1] = strides[1+1]*N2;
        strides[0] = strides[0+1]*N4;
        for (int k = 0; k < nelem; ++k) {
          // For sparse input, both indices are decoded from the stored linear index, just as in
          // the coefficient pass above.
          long linidx = i64num[sp_base + k];
          long i4 = (linidx / strides[3]) % N5;
          long i2 = (linidx / strides[1]) % N4;
          double cof = (i2 != i4 ? isqrt2 : 1);
          for (int j = i32num[ptr_base + k], endj = i32num[ptr_base + k + 1]; j < endj; ++j) {
            int code0_pre=i32num[codeptr_base+j];
            int code0_post=i32num[codeptr_base+j+1];
            for (int k1 = code0_pre; k1 < code0_post; ++k1) {
              i32num2[code_base2  + codei] = i32num[code_base  + k1];
              f64num2[cconst_base2+ codei] = f64num[cconst_base+ k1];
              ++codei;
            }
            // append opcode 2 with the scaling factor as constant, then opcode 5
            i32num2[code_base2  + codei] = 2;
            f64num2[cconst_base2+ codei] = cof;
            ++codei;
            i32num2[code_base2  + codei] = 5;
            ++codei;
            i32num2[codeptr_base2 + nzi + 1] = codei;
            ++nzi;
          }
        }
      }
    }
    
  }

}
