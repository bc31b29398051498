/*
 * Stacks several expressions into one along axis dim. It either joins them along an existing axis
 * or appends a new last axis when dim equals their rank. The constructor derives and checks the
 * result shape through getshape before it stores a copy of the operands. At evaluation each
 * operand is evaluated onto the work stack ws and popped back in order, with its storage offsets
 * recorded, and its nonzeros and code atoms are copied into one new expression allocated on vs.
 * All-dense inputs are copied slice by slice in output order; otherwise output linear indices are
 * computed, radix-sorted in scratch space from fs, and emitted in sorted order.
 */
package privelix.fusion;

import java.util.Arrays;

public final class ExprStack extends BaseExpression {
  /**
   * Operands in stacking order; operand k's block comes before operand k+1's along axis dim.
   */
  private Expression[] exprs;
  /**
   * Stacking axis: below the operands' rank it is an existing axis whose sizes are summed; equal
   * to the rank it appends a new last axis of size exprs.length.
   */
  private int dim;

  public ExprStack(final Expression[] _exprs,int _dim) {
    // getshape runs inside the super call, so an empty or mismatching operand list throws before
    // any field is set.
    super(getshape(_exprs,_dim));
    // Arrays.copyOf gives this node its own array, so later writes to the caller's array do not
    // change the operands.
    this.exprs = Arrays.copyOf(_exprs,_exprs.length); 
    this.dim   = _dim;
  }

  @Override
  public void eval(WorkStack vs,WorkStack ws,WorkStack fs) 
  { /* On stack: expressions in ws, values in vs.
       leave top expression on the stack. */
    final int n = exprs.length;
    // A single operand is evaluated straight into vs and is its own result.
    if (n == 1) {
      exprs[0].eval(vs,ws,fs);
      return;
    }

    { // evaluate each operand onto ws
      // Operands go in last to first with ws in the first argument position, so each result lands
      // on ws and the first pop below yields exprs[0]; with three operands the pushes are
      // exprs[2], exprs[1], exprs[0].
      for(int k = 0; k < n; ++k) exprs[n-k-1].eval(ws,vs,fs);

      // Per-operand copies of the work stack's descriptor fields, indexed by operand number,
      // because those fields are read again after every pop.
      final int [] nds        = new int    [n]; 
      final int [] shape_base = new int    [n];
      final int [] nelem      = new int    [n];
      final int [] nnz        = new int    [n];    
      final int [] ncodeatoma = new int    [n];
      final int [] hassp      = new int    [n];
      final int [] ptr_base   = new int    [n];
      final int [] sp_base    = new int    [n];
      final int [] nidxs_base = new int    [n];
      final int [] cof_base   = new int    [n];
      final int [] code_base  = new int    [n];
      final int [] codeptr_base  = new int    [n];
      final int [] cconst_base   = new int    [n];

      for(int k = 0; k < n; ++k) {
        // The operand's data is still read later through the saved base offsets into ws.i32,
        // ws.i64 and ws.f64.
        ws.pop_expr();

        nds[k]        = ws.nd;
        shape_base[k] = ws.shape_base;                    
        nelem[k]      = ws.nelem;
        nnz[k]        = ws.nnz;    
        ncodeatoma[k]  = ws.ncodeatom;
        hassp[k]      =  ws.hassp ? 1 : 0;
        ptr_base[k]   = ws.ptr_base;
        sp_base[k]    = ws.sp_base;
        nidxs_base[k] = ws.nidxs_base;
        cof_base[k]   = ws.cof_base;
        code_base[k]  = ws.code_base;
        codeptr_base[k] = ws.codeptr_base;
        cconst_base[k]  = ws.cconst_base;
      }

      final int [] i32  = ws.i32;
      final long[] i64  = ws.i64;
      final double[] f64 = ws.f64;

      { // check dimensions
        boolean mismatch = false; 
        final int nd0 = nds[0];
        final int shape_base0 = shape_base[0];
        // sliced ends up true only when no operand has a sparsity pattern (hassp 0), which selects
        // the dense slice-by-slice copy below.
        boolean sliced = hassp[0] == 0;

        for(int k = 1; k < n; ++k) {
          mismatch = mismatch || ( dim != k && nds[k] != nd0 );
          // Sizes before and after the stacking axis must agree with operand 0; the size at dim
          // itself may differ.
          if (!mismatch) {
            for(int j = 0; j < dim; ++j)
              mismatch = mismatch || i32[shape_base0+j] != i32[shape_base[k]+j];
          }
          if (!mismatch) {
            for(int j = dim+1; j < nd0; ++j)
              mismatch = mismatch || i32[shape_base0+j] != i32[shape_base[k]+j];
          } 
          sliced = sliced && 0 == hassp[k];
        }
        if (mismatch) throw new DimensionError("Mismatching expression dimensions"); 
      
        // create the correct output shape
        { 
            // dimsize is the output extent along dim: the sum of the operand extents there, e.g. 2
            // + 3 = 5, or the operand count when a new axis is appended.
            int dimsize = 0;
            if (dim < nd0) {
                for(int k = 0; k < n; ++k)
                    dimsize += i32[shape_base[k] + dim];
            } else {
                dimsize = n;
            }

            // Appending a new axis raises the rank by one; the result must match the shape
            // getshape gave the constructor.
            final int outnd = dim < nd0 ? nd0 : nd0+1;
            if (outnd != getND())
                throw new UnexpectedError("Internal: Mismatching dimensions");
            
            int outnnz  = 0;
            int outnelem = 0;
            int outncode = 0;

            // anycode is set if any operand carries code atoms; then every output nonzero needs
            // code, and operands without code get one filler atom per nonzero.
            boolean anycode = false;
            // check whether any input has code
            for(int k = 0; !anycode && k < n; ++k)
                anycode = anycode || ncodeatoma[k] > 0;
         
            // outncode is the total nonzero count and sizes the index and coefficient arrays
            // written below, while outnnz counts code atoms: each code-carrying operand's atoms
            // plus one per nonzero of the others, or zero when no operand has code.
            for(int k = 0; k < n; ++k) outncode += nnz[k];

            for(int k = 0; k < n; ++k)
                outnelem   += nelem[k];

            if (anycode) {
                for(int k = 0; k < n; ++k)
                    outnnz += ncodeatoma[k] > 0 ? ncodeatoma[k] : nnz[k];
            }
      
            // size of each operand along the stacking dimension
            final int[] outdims; 
            // slicesize is the product of the extents before dim (outer blocks) and subsize,
            // below, the product of those after it (inner run per position along dim); for shape
            // 4x5x6 with dim 1 they are 4 and 6.
            int slicesize = 1;
            for(int j = 0; j < dim; ++j) slicesize *= i32[shape_base0+j];

            // outdims[k] is operand k's extent along dim, or 1 for every operand when a new axis
            // is appended.
            if (dim < nd0) {
                outdims = new int[n];
                for(int j = 0; j < n; ++j) outdims[j] = i32[ shape_base[j] + dim];
            } else {
                outdims = new int[n];
                for(int j = 0; j < n; ++j) outdims[j] = 1;
            }
      
            // out_index[k] is where operand k starts along the output axis: extents 2, 3, 1 give
            // 0, 2, 5.
            final int[] out_index = new int[n];
            out_index[0] = 0;
            for(int k = 1; k < n; ++k)
                out_index[k] = out_index[k-1] + outdims[k-1];

            int total = 0;
            for(final Integer _tmp : outdims) total += _tmp;
            
            int subsize = 1;
            for(int j = dim + 1; j < nd0; ++j) subsize *= i32[shape_base0+j];
            
            if (sliced) {
                // All operands are dense, so the output is dense with outnelem elements and needs
                // no sparsity array.
                vs.alloc_expr(outnd,outnelem,outncode,false,outnnz);
                final int ptr_base_a   = vs.ptr_base;
                final int shape_base_a = vs.shape_base;
                final int nidx_base_a  = vs.nidxs_base;
                final int cof_base_a   = vs.cof_base;
                final int code_base_a  = vs.code_base; 
                final int codeptr_base_a = vs.codeptr_base;
                final int cconst_base_a  = vs.cconst_base;
                final int[]     ai32 = vs.i32;
                final long []   ai64 = vs.i64;
                final double [] af64 = vs.f64;
                final int tmp = outnnz > 0 ? fs.alloci32(outnelem+1) : -9999;
                final int[]   tmpa = fs.i32;
                // all inputs are dense: copy them slice by slice
                for(int j = 0; j < nd0; ++j)
                    ai32[shape_base_a+j] = i32[shape_base0+j]; 
                // Overwrites the stacked axis with dimsize; when dim equals nd0 this fills the new
                // last entry, which the copy above left out.
                ai32[shape_base_a+dim] = dimsize;
        
                int code_ptr = 0;
                int nidx_ptr = 0;
                int shp_ptr  = 0;
                // ptr is a prefix array: output element e owns nonzeros ptr[e] to ptr[e+1], so
                // entry 0 starts at 0; codeptr does the same for the code atoms of each nonzero.
                ai32[ptr_base_a] = 0;

                if (anycode)
                    ai32[codeptr_base_a] = 0;

                // The loops visit output elements in row-major order: within each outer slice s,
                // all of operand 0's positions along dim come first, then operand 1's, each
                // followed by its subsize inner elements. Stacking a 2x1 A and a 2x2 B along dim 1
                // gives, for s = 0, A(0,0), B(0,0), B(0,1).
                for(int s = 0; s < slicesize; ++s) { 
                    for(int k = 0; k < n; ++k)
                        for(int l = 0; l < outdims[k]; ++l)
                            for(int b = 0; b < subsize; ++b) {
                                // Row-major linear index of this element inside dense operand k;
                                // it indexes ptr directly because a dense operand stores every
                                // element.
                                final int offset = s * outdims[k]*subsize + l*subsize + b;
                                final int ptr_k_0 = i32[ptr_base[k]+offset];
                                final int ptr_k_1 = i32[ptr_base[k]+offset+1];
                                for(int p = ptr_k_0; p < ptr_k_1; ++p ) {
                                    ai64 [nidx_base_a + nidx_ptr] = i64[nidxs_base[k] + p];
                                    af64 [cof_base_a  + nidx_ptr] = f64[cof_base[k]   + p];
      
                                    // For a code-carrying operand the atoms of nonzero p are
                                    // copied, and codeptr records the running atom count after
                                    // each nonzero.
                                    if (ncodeatoma[k] > 0) {
                                        final int code_base_k = i32[codeptr_base[k] + p];
                                        final int code_base_k1 = i32[codeptr_base[k] + p + 1];
                                        for(int t = code_base_k; t < code_base_k1; ++t) {
                                            ai32[code_base_a  + code_ptr] = i32[code_base[k]  + t];
                                            af64[cconst_base_a + code_ptr] = f64[cconst_base[k] + t];
                                            code_ptr += 1;
                                        }
                                        ai32[codeptr_base_a + nidx_ptr+1] = code_ptr;
                                    } else if (anycode) {
                                        // When other operands have code, this nonzero gets a
                                        // single CONST atom with constant 0.0, so the output
                                        // codeptr is set for every nonzero.
                                        ai32[code_base_a  + code_ptr] = ExprCode.CONST; 
                                        af64[cconst_base_a + code_ptr] = 0.0;
                                        code_ptr += 1;
                                        ai32[codeptr_base_a + nidx_ptr+1] = code_ptr;
                                    }      

                                    nidx_ptr += 1;
                                }
                                // Closes this output element's nonzero range; shp_ptr counts the
                                // output elements written so far.
                                ai32[ptr_base_a+shp_ptr+1] = nidx_ptr;
                                shp_ptr += 1;
                            }
                }
            } else { // no slices

                // size of the dense result
                int full_size = 1;
                // full_size is the element count of the whole output shape; storing fewer elements
                // than that means the result must be sparse.
                for(int j = 0; j < dim; ++j) full_size *= i32[shape_base0+j];
                full_size *= dimsize;
                for(int j = dim+1 ; j < nd0; ++j) full_size *= i32[shape_base0+j];
         
                final boolean sparse = outnelem < full_size;

                vs.alloc_expr(outnd,outnelem,outncode,sparse,outnnz);

                final int ptr_base_a   = vs.ptr_base;
                final int idxs_base_a  = vs.nidxs_base; 
                // A dense result still gets a temporary i64 block for the indices written below;
                // popi64 releases it after the copy, so the dense output keeps no sparsity array.
                final int sp_base_a    = sparse ? vs.sp_base : vs.alloci64(outnelem);
                final int cof_base_a   = vs.cof_base;
                final int code_base_a   = vs.code_base;
                final int codeptr_base_a = vs.codeptr_base;
                final int cconst_base_a = vs.cconst_base;
                final int shape_base_a = vs.shape_base;
                for(int j = 0; j < nd0; ++j)
                    vs.i32[shape_base_a+j] = i32[shape_base0+j]; 
                vs.i32[shape_base_a+dim] = dimsize;
                
                final int[] ai32 = vs.i32;
                final long[] ai64 = vs.i64;
                final double[] af64 = vs.f64;


                // With dim 0, row-major order puts each operand's whole block after the previous
                // one, so operands are copied in order and each index is shifted by the total size
                // of the earlier operands, with no sort needed.
                if (dim == 0) {
                    int opos = 0;
                    int ospts = 0;
                    int ocode = 0;
                    long pos = 0;

                    ai32[ptr_base_a] = 0;
                    if (outnnz > 0) ai32[codeptr_base_a] = 0;


                    for(int k = 0; k < n; ++k) {
                        for(int j = 0; j < nelem[k]; ++j)
                        {
                            final int ptrb_k = i32[ptr_base[k]+j];
                            final int ptre_k = i32[ptr_base[k]+j+1];

                            for(int i = ptrb_k; i < ptre_k; ++i ) {
                                ai64[idxs_base_a + ocode] = i64[nidxs_base[k]+i];
                                af64[cof_base_a + ocode] = f64[cof_base[k]+i];

                                if (ncodeatoma[k] > 0) {
                                    final int code_base_k = i32[codeptr_base[k]+i];
                                    final int code_base_k1 = i32[codeptr_base[k]+i+1];
                                    for(int t = code_base_k; t < code_base_k1; ++t) {
                                        ai32[code_base_a + ospts] = i32[code_base[k]+t];
                                        af64[cconst_base_a + ospts] = f64[cconst_base[k]+t];
                                        ospts += 1;
                                    }
                                    ai32[codeptr_base_a + ocode+1] = ospts;
                                } else if (outnnz > 0) {
                                    ai32[code_base_a + ospts] = ExprCode.CONST; 
                                    af64[cconst_base_a + ospts] = 0.0;
                                    ospts += 1;
                                    ai32[codeptr_base_a+ ocode+1] = ospts;
                                }

                                ocode += 1;
                            }

                            ai32 [ptr_base_a + opos + 1] = ocode;

                            // The output index is pos plus the element's own linear index: its
                            // sparsity entry if it has one, else j, since a dense operand stores
                            // every element. Stacking 2x3 and 1x3 along dim 0, element 1 of the
                            // second becomes 6 + 1 = 7.
                            if (hassp[k] != 0)
                                ai64[sp_base_a + opos] = pos + i64[sp_base[k] + j];
                            else
                                ai64[sp_base_a + opos] = pos + j;

                            opos += 1;
                        }
                        // pos advances by the operand's full shape size, not its stored element
                        // count, so the next operand starts after all of this one's positions.
                        long pos_a = 1; for(int j = 0; j < nd0; ++j) pos_a *= i32[shape_base[k] + j];
                        pos += pos_a;
                    }
                } else {
                    // osize is the largest output axis extent and sizes the bucket counts of the
                    // radix sort.
                    int osize = 0;
                    for(int j = 0; j < outnd; ++j) if (osize < ai32[shape_base_a+j]) osize = ai32[shape_base_a+j];

                    // Scratch on fs with one entry per output element: osps holds its output
                    // linear index, sperm its operand, ssize its element number in that operand,
                    // and t1 and t2 the permutation being sorted.
                    final int osps  = fs.alloci64(outnelem);
                    final int sperm = fs.alloci32(outnelem);
                    final int ssize = fs.alloci32(outnelem);
                    int t1    = fs.alloci32(outnelem);
                    int t2    = fs.alloci32(outnelem);
                    final int sperm_strides = fs.alloci32(osize + 1);

                    final int[]   atmpi32 = fs.i32;
                    final long [] atmpi64 = fs.i64;

                    int opos = 0;
                    for(int k = 0; k < n; ++k)
                    {
                        // Operand linear index q is split as i = q / si (outer slice), r = (q /
                        // ni) mod outdims[k] (position along dim) and l = q mod subsize (inner
                        // offset). The output index then places r after out_index[k] on an axis of
                        // dimsize. Stacking a 2x1 A and a 2x2 B along dim 1, B's q = 3 gives i 1,
                        // r 1, l 0 and output (1*3 + 1 + 1)*1 + 0 = 5.
                        long si = outdims[k] * subsize;
                        long ni = subsize;

                        if (hassp[k] != 0) {
                            for(int j=0; j < nelem[k]; ++j, ++opos){
                                long i = (i64[sp_base[k]+j] / si);
                                long r = (i64[sp_base[k]+j] / ni) % outdims[k];
                                long l = (i64[sp_base[k]+j] % subsize);
                                atmpi64[osps + opos] = ((i*dimsize + (r + out_index[k]))*subsize+l);
                                atmpi32[sperm + opos] = k;
                                atmpi32[ssize + opos] = j;
                            }
                        } else {
                            for(int j=0; j < nelem[k]; ++j, ++opos){
                                long i = (j/si);
                                long r = (j/ni) % outdims[k];
                                long l = (j % subsize);
                                atmpi64[osps + opos] = ((i*dimsize + (r + out_index[k]))*subsize+l);
                                atmpi32[sperm + opos] = k;
                                atmpi32[ssize + opos] = j;
                            }
                        }
                    }

                    // Row-major strides of the output shape, so coordinate d of linear index x is
                    // (x / sperm_dim[d]) mod size_d; for a 2x3 output they are 3 and 1.
                    long[] sperm_dim = new long[outnd];

                    sperm_dim[outnd-1] = 1;
                    for(int i = 1; i < outnd; ++i)
                        sperm_dim[outnd - i - 1] = sperm_dim[outnd - i] * ai32[shape_base_a+outnd-i];


                    // initialize the permutation
                    for(int i = 0; i < outnelem; ++i) atmpi32[t1+i] = i; 

                    // radix sort on the output index, last dimension first
                    for(int l = 0; l < outnd; ++l)
                    {
                        // Least-significant-digit radix sort: one stable counting sort per axis,
                        // last axis first, leaves t1 ordered by output linear index after outnd
                        // passes.
                        final int d = outnd - l - 1;
                        final int size_d = ai32[shape_base_a + d];

                        // Counts are stored one slot up, so the prefix sum below turns
                        // sperm_strides[c] into the first output slot for coordinate c.
                        for(int i = 0; i < size_d+1; ++i) atmpi32[sperm_strides+i] = 0; 

                        for(int i = 0; i < outnelem; ++i)
                            ++atmpi32[(int)(sperm_strides + (atmpi64[osps+atmpi32[t1+i]] / sperm_dim[d]) % size_d + 1)];

                        for(int i = 0; i < size_d; ++i) atmpi32[sperm_strides+i+1] += atmpi32[sperm_strides+i];

                        // Scattering in the current t1 order keeps equal coordinates in their
                        // previous relative order, which the earlier passes depend on.
                        for(int i = 0; i < outnelem; ++i) {
                            final int p = atmpi32[t1+i];
                            long pos = atmpi64[osps+p] / sperm_dim[d];
                            atmpi32[t2 + atmpi32[(int)(sperm_strides + (pos%size_d) )]] =  p;  
                            ++atmpi32[(int)(sperm_strides + (pos%size_d) )];  
                        }
                        // The swap keeps the latest ordering in t1; after the final pass it is the
                        // fully sorted permutation.
                        final int tmp_t1 = t1;
                        t1 = t2;
                        t2 = tmp_t1;
                    }

                    // pick the permutation from t1
                    opos = 0; int ocode = 0;

                    ai32[ptr_base_a] = 0;
                    if (outnnz > 0) ai32[codeptr_base_a] = 0;
                    // Elements are emitted in ascending output index; each copies its source
                    // operand's nonzeros and code atoms with the same CONST padding as the dense
                    // path.
                    for(int i = 0; i < outnelem; ++i)
                    {
                        int p  = atmpi32[t1+i];
                        int k  = atmpi32[sperm+p];
                        int r  = atmpi32[ssize+p];

                        final int ptrb_k = i32[ptr_base[k]+r];
                        final int ptre_k = i32[ptr_base[k]+r+1];
                        
                        for(int j = ptrb_k; j < ptre_k; ++j) {
                            ai64[idxs_base_a + opos] = i64[nidxs_base[k]+j];
                            af64[cof_base_a  + opos] = f64[cof_base[k] +j];

                            if (ncodeatoma[k] > 0) {
                                final int code_base_k = i32[codeptr_base[k] + j];
                                final int code_base_k1 = i32[codeptr_base[k] + j + 1];
                                for(int t = code_base_k; t < code_base_k1; ++t) {
                                    ai32[code_base_a + ocode] = i32[code_base[k]+t];
                                    af64[cconst_base_a + ocode] = f64[cconst_base[k]+t];
                                    ocode += 1;
                                }
                                ai32[codeptr_base_a+opos+1] = ocode;
                            } else if (anycode) {
                                ai32[code_base_a    + ocode] = ExprCode.CONST;
                                af64[cconst_base_a + ocode] = 0.0;
                                ocode += 1;
                                ai32[codeptr_base_a+opos+1] = ocode;
                            }

                            ++opos;
                        }
                        
                        ai32[ptr_base_a + i + 1] =opos;

                        // Stores the computed output index as this element's sparsity entry.
                        ai64[sp_base_a + i] = atmpi64[osps+p]; 
                    }
                }
                // Releases the temporary index block reserved when the result is dense.
                if (!sparse)
                    vs.popi64(outnelem); // sp
            }
        } 
      }
    }
  }

  /**
   * Checks the operands and returns the stacked shape. An empty list throws LengthError, a single
   * operand returns its shape unchanged, ranks must agree, and extents must match on every axis
   * except dim. When dim equals the rank the operand count is appended as a new last axis;
   * otherwise the extents at dim are summed.
   */
  private static int[] getshape(Expression[] _exprs,int dim) {
    if (_exprs.length == 0) throw new LengthError("Cannot stack empty list");
    if (_exprs.length == 1) return _exprs[0].getShape();
    int[][] shapes = new int[_exprs.length][];
    for(int i = 0; i < shapes.length; ++i) shapes[i] = _exprs[i].getShape();

    final int[] res_shape = shapes[0];
    final int shape_dim = res_shape.length;
    for(int i = 1; i < shapes.length; ++i) {
      if (shape_dim != shapes[i].length) throw new DimensionError("Mismatching expression dimensions");
      for(int d = 0; d < dim; ++d)
        if (res_shape[d] != shapes[i][d]) throw new DimensionError("mismatching expression dimensions");
 
      for(int d = dim+1; d < shape_dim; ++d)
        if (res_shape[d] != shapes[i][d]) throw new DimensionError("mismatching expression dimensions");
    }

    if (dim == shape_dim) {
      int[] res = new int[shape_dim+1];
      for(int i = 0; i < shape_dim; ++i) res[i] = res_shape[i];
      res[shape_dim] = shapes.length; 
      return res;
    } else {
      // The extents at dim are summed into the first operand's shape array, which is then
      // returned: 2x3 and 4x3 along dim 0 give 6x3.
      for(int i = 1; i < shapes.length; ++i) res_shape[dim] += shapes[i][dim]; 
      return res_shape;
    }
  }

  @Override
  public String toString() { 
    // Prints dim and each operand's string in stacking order, e.g. ExprStack(dim=1,[a,b]).
    privelix.fusion.Utils.StringBuffer buf = new privelix.fusion.Utils.StringBuffer();
    buf.a("ExprStack(dim=").a(dim).a(",[").a(exprs[0].toString());
    for(int i = 1; i < exprs.length; ++i) buf.a(",").a(exprs[i].toString());
    buf.a("])");
    return buf.toString();
  }
}
