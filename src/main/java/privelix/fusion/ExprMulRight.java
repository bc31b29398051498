/*
 * Multiplies a two-dimensional expression on the right by a constant matrix given as triplets (row
 * msubi, column msubj, value mval). The result has the operand's row count and mdim1 columns. eval
 * first evaluates the operand onto the operand stack. It then builds the product on the result
 * stack along one of four paths, chosen by whether the matrix is sparse (fillin) and whether the
 * operand stores a sparsity pattern (hassp). Matrix rows are matched against operand columns, and
 * each result element gathers the scaled nonzeros of every contributing operand element.
 * Work-stack scratch is released with work.clear() at the end of either branch.
 */
package privelix.fusion;

public final class ExprMulRight extends BaseExpression 
{
  private Expression expr;
  /**
   * Matrix triplets; validate requires strictly increasing (row, column) order, so there are no
   * duplicate positions.
   */
  private double  []mval;
  private int     []msubj,msubi;
  private int         mdim1;
  /**
   * Matrix row count; validate requires it to equal the operand's column count.
   */
  private int         mdim0;

  /**
   * Skips validation; the trailing int is ignored, and the arrays are stored as given, not copied.
   */
  protected ExprMulRight(int mdim0_,int mdim1_,int []msubi_,int []msubj_,double []mval_,Expression expr_,int v){
    super(computeshape(mdim1_,expr_.getShape()));
    
    mdim0 = mdim0_;
    mdim1 = mdim1_;
    msubi = msubi_;
    msubj = msubj_;
    mval  = mval_;
    expr  = expr_;
  }

  /**
   * Calling validate inside the argument list runs every check before the delegate constructor
   * body executes.
   */
  public ExprMulRight(int mdim0_,int mdim1_,int []msubi_,int []msubj_,double []mval_,Expression expr_){ 
    this(mdim0_,mdim1_,msubi_,msubj_,mval_,expr_,validate(mdim0_,mdim1_,msubi_,msubj_,mval_,expr_));
  }

  public void eval(WorkStack result,WorkStack operand,WorkStack work)
  {
    // The stacks are passed in swapped roles, so the operand's value lands on the operand stack;
    // pop_expr is called before its header fields are read.
    expr.eval(operand,result,work);
    operand.pop_expr();
    
    int    []ints  = operand.i32;
    long   []longs = operand.i64;
    double []doubles = operand.f64;

    if (operand.nd != 2) throw new DimensionError("Invalid operator shape for multiplication");
    
    final int nelem = operand.nelem;
    final int nnz   = operand.nnz;
    final int ncodeatom = operand.ncodeatom;
    final boolean hassp = operand.hassp;
    
    final int ptr_base     = operand.ptr_base;
    final int shape_base   = operand.shape_base;
    final int sp_base      = operand.sp_base;
    final int nidxs_base   = operand.nidxs_base;
    final int cof_base     = operand.cof_base;
    final int codeptr_base = operand.codeptr_base;
    final int code_base    = operand.code_base;
    final int cconst_base  = operand.cconst_base;
    
    // Operand row and column counts; a sparsity index s decodes as row s / oprcoldim and column s
    // % oprcoldim, e.g. s=7 with 3 columns is row 2, column 1.
    final int oprrowdim = ints[shape_base];
    final int oprcoldim = ints[shape_base + 1];
    
    final int nval = mval.length;
    // Sparse-matrix test: fewer stored values than mdim0*mdim1 means some entries are absent; the
    // long casts keep the product from overflowing.
    final boolean fillin =  nval < (long)mdim0*(long)mdim1;
    
    if (fillin)
    {
      // Column pointers of the matrix, filled by a counting sort on msubj so each column's entries
      // can be visited together.
      int psubjones = work.alloci32(mdim1+1); // Zeroed below
      int psubjidxs = work.alloci32(nval);    // Set below
      int pmrowcnt = work.alloci32(oprrowdim+1); // Zeroed below
      {
        int []wi32 = work.i32;
        for(int i = 0; i < mdim1 + 1; ++i) wi32[psubjones + i] = 0;
        
        // Counts entries per column into slot column+1.
        for(int i = 0; i < nval; ++i) ++wi32[psubjones + msubj[i] + 1];
        
        // Prefix sum turns the counts into column start offsets.
        for(int i = 0; i < mdim1; ++i) wi32[psubjones + i + 1] += wi32[psubjones + i];
        
        // Places each entry index at its column's cursor. The sort is stable, so within a column
        // the rows stay ascending, as validate guarantees for the input.
        for(int i = 0; i < nval; ++i)
        {
          wi32[psubjidxs + wi32[psubjones + msubj[i]]] = i;
          ++wi32[psubjones + msubj[i]];
        }
        
        // The placement loop advanced every cursor to the next column's start; shifting by one
        // restores the starts. Example: msubj = 1,0,1 with mdim1=2 gives pointers 0,1,3 and order
        // 1,0,2.
        for(int i = 0; i < mdim1; ++i) wi32[psubjones + mdim1 - i] = wi32[psubjones + mdim1 - i - 1];
        wi32[psubjones] = 0;

        for(int i = 0; i < oprrowdim + 1; ++i) wi32[pmrowcnt + i] = 0;
      }
      
      // Sparse operand times sparse matrix: the first pass only counts result elements, nonzeros
      // and code atoms, so the second pass can fill buffers of exact size.
      if (hassp)
      {
        int ncode = 0, numvarblock = 0, q = nelem;
        long newnnz = 0;
        {
          int p = 0;
          while (p < nelem)
          {
            long msp = longs[sp_base + p] / oprcoldim;
            
            final int p0 = p;
            {
              // Extends p over the run of elements in the same operand row; this relies on the
              // operand's sparsity indices being sorted.
              for(++p; p < nelem; ++p)
                if (longs[sp_base + p] / oprcoldim != msp)
                  break;
              q = p;
            }
            
            int r = 0;
            // Each iteration takes one matrix column jq, the run of permuted entries sharing it.
            while(r < nval)
            {
              int jq = msubj[work.i32[psubjidxs+r]];
              
              {
                final int r0 = r;
                for(++r; r < nval; ++r)
                  if (msubj[work.i32[psubjidxs+r]] != jq)
                    break;
                
                int hit = 0;
                int u  = r0;
                int v  = p0;
                // Merge join of ascending operand columns in this row against ascending matrix
                // rows in column jq; only equal positions contribute.
                while (v < q && u < r)
                {
                  int c = work.i32[psubjidxs + u];
                  if ((longs[sp_base+v] % oprcoldim) < msubi[c]) ++v;
                  else if ((longs[sp_base+v] % oprcoldim) > msubi[c]) ++u;
                  else 
                  {
                    // Zero (and NaN, where both comparisons fail) matrix values add nothing and
                    // leave no result element.
                    if (mval[c] > 0.0 || mval[c] < 0.0)
                    {
                      newnnz += ints[ptr_base + v + 1] - ints[ptr_base +    v    ];
                      if (ncodeatom > 0)
                      {
                        // The element's own code atoms plus two more per nonzero for the appended
                        // constant and multiply.
                        ncode += ints[codeptr_base + ints[ptr_base + v + 1]] - ints[codeptr_base + ints[ptr_base + v]]
                               +  2*(ints[ptr_base + v + 1] - ints[ptr_base + v]) ;
                      }
                      hit = 1;
                    }
                    ++v;
                    ++u;
                  }
                }
                // A row/column pair counts as one result element when at least one match hit.
                numvarblock += hit;
              }
            }
          }
        }

        // The result is dense only if every (row, column) pair received a hit.
        final boolean fillin_ = numvarblock < oprrowdim*mdim1;

        result.alloc_expr(2,numvarblock,(int)newnnz,fillin_,ncode);
        final int []rints    = result.i32;
        final long []rlongs   = result.i64;
        final double []rdoubles = result.f64;
        final int  ptr_base_r     = result.ptr_base;
        final int  nidxs_base_r   = result.nidxs_base;
        // For a dense result the sparsity indices go to a temporary i64 block, released by popi64
        // at the end.
        final int  sp_base_r      = fillin_ ? result.sp_base : result.alloci64(numvarblock);
        final int  cof_base_r     = result.cof_base;
        final int  shape_base_r   = result.shape_base;
        
        final int  codeptr_base_r = result.codeptr_base;
        final int  code_base_r    = result.code_base;
        final int  cconst_base_r  = result.cconst_base;

        rints[shape_base_r] = oprrowdim;
        rints[shape_base_r+1] = mdim1;
        rints[ptr_base_r] = 0;
        
        if (ncode > 0)
          rints[codeptr_base_r] = 0;

        int newsubi = 0, qp = 0, a = 0;

        {
          // Iterate over nonzeros as compressed rows (elements) of expr
          int p = 0;
          // Repeats the counting pass's traversal exactly, this time copying, so the totals must
          // agree with the checks below.
          while (p < nelem)
          {
            long  msp = longs[sp_base + p] / oprcoldim;
            
            final int p0 = p;
            {
              for(++p; p < nelem; ++p)
                if (longs[sp_base + p] / oprcoldim != msp)
                  break;
              q = p;
            }
            
            int r = 0;
            
            while (r < nval)
            {
              int jq = msubj[work.i32[psubjidxs+r]];
              
              {
                final int r0 = r;
                for(++r; r < nval; ++r)
                  if (msubj[work.i32[psubjidxs+r]] != jq)
                    break;
                
                // Match the nonzeros of this row of expr against column jq of the matrix
                int hit = 0;
                {
                  int u = r0, v = p0;
                  while (v < q && u < r)
                  {
                    int c = work.i32[psubjidxs+u];

                    if ((longs[sp_base+v] % oprcoldim) < msubi[c]) ++v;
                    else if ((longs[sp_base+v] % oprcoldim) > msubi[c]) ++u;

                    else 
                    {
                      if (mval[c] > 0.0 || mval[c] < 0.0)
                      {
                        hit = 1;

                        // Copies each nonzero's variable index and scales its coefficient by the
                        // matrix value.
                        for(int x  = ints[ptr_base + v], y = ints[ptr_base+v+1]; x < y; ++x)
                        {
                          rlongs[nidxs_base_r+qp]   = longs[nidxs_base+x];                                    
                          rdoubles[cof_base_r+qp]   = doubles[cof_base+x]*mval[c];
                          
                          if (ncodeatom > 0)
                          {
                            for(int s = ints[codeptr_base + x],
                                t = ints[codeptr_base + x + 1];
                                s < t;
                                ++s, ++a)
                            {
                              rints[code_base_r + a]    = ints[code_base + s];
                              rdoubles[cconst_base_r + a] = doubles[cconst_base + s];
                            }
                            // After the copied code, appends a CONST atom holding the matrix value
                            // and a MUL atom, then records where this nonzero's code ends.
                            rints[code_base_r+a] = ExprCode.CONST;
                            rdoubles[cconst_base_r+a] = mval[c];
                            ++a;
                            rints[code_base_r+a] = ExprCode.MUL;
                            ++a;
                            rints[codeptr_base_r+qp+1] = a;
                          }
                          ++qp;
                        }
                      }
                      ++v;
                      ++u;
                    }
                  }
                }
                
                if (hit > 0)
                {
                  rints[ptr_base_r + newsubi + 1] = qp;
                  // Result sparsity index is row*mdim1+column, e.g. row 2, column 1 with mdim1=3
                  // gives 7; elements come out row-major since columns are visited in ascending
                  // order.
                  rlongs[sp_base_r + newsubi] = msp * mdim1 + jq;
                  ++newsubi;
                }
              }
            }
          }
        }

        // The fill pass must reproduce the counts from the first pass exactly.
        if (qp != newnnz) throw new UnexpectedError("Internal: invalid nnz");
        if (newsubi != numvarblock) throw new UnexpectedError("Internal: invalid nnz");
        if (rints[ptr_base_r + numvarblock] != newnnz) throw new UnexpectedError("Internal: invalid nnz");
        if (!fillin_) result.popi64(numvarblock);
      }
      else
      {
        int ncode = 0;
        final int numelm = oprrowdim*mdim1;
        int newnnz = 0;
        // Dense operand: element (i,k) sits at index i*oprcoldim+k, so every matrix entry in
        // column j picks its operand element directly.
        for(int i = 0; i < oprrowdim; ++i)
        {
          for(int j = 0; j < mdim1; ++j)
          {
            for(int k = work.i32[psubjones+j], kend = work.i32[psubjones+j+1]; k < kend; ++k)
            {
              int c = work.i32[psubjidxs+k];
              int e = i*oprcoldim + msubi[c];
              newnnz += ints[ptr_base+e+1] - ints[ptr_base+e];
              if (ncodeatom > 0)
              {
                ncode += ints[codeptr_base + ints[ptr_base+e+1]] - ints[codeptr_base + ints[ptr_base+e]]
                       +  2*(ints[ptr_base+e+1] - ints[ptr_base+e]);
              }
            }
          }
        }

        // numelm equals oprrowdim*mdim1, so this is false and the result is dense, with sparsity
        // indices written to a temporary block.
        final boolean fillin_ = numelm < oprrowdim*mdim1;
        if (newnnz > Integer.MAX_VALUE) throw new LengthError("Maximum number of nonzeros exceeded in multiplication");

        result.alloc_expr(2,numelm,newnnz,fillin_,ncode);
        final int  shape_base_r   = result.shape_base;
        final int  ptr_base_r     = result.ptr_base;
        final int  nidxs_base_r   = result.nidxs_base;
        final int  sp_base_r      = fillin_ ? result.sp_base : result.alloci64(numelm);
        final int  cof_base_r     = result.cof_base;
        final int  code_base_r    = result.code_base;
        final int  codeptr_base_r = result.codeptr_base;
        final int  cconst_base_r  = result.cconst_base;
        final int []rints    = result.i32;
        final long []rlongs   = result.i64;
        final double []rdoubles = result.f64;

        rints[shape_base_r] = oprrowdim;
        rints[shape_base_r+1] = mdim1;

        int a = 0, elm = 0, qp = 0;
        rints[ptr_base_r] = 0;
        if (ncode > 0)
          rints[codeptr_base_r] = 0;

        for(int i = 0; i < oprrowdim; ++i)
        {
          for(int j = 0; j < mdim1; ++j)
          {
            int rowbase = i*oprcoldim;
            for(int k = work.i32[psubjones+j], kend = work.i32[psubjones+j+1]; k < kend; ++k)
            {
              int c = work.i32[psubjidxs+k];
              int e = rowbase + msubi[c];
              // With no code atoms counted, only indices and coefficients are copied.
              if (ncode == 0)
              {
                for(int x = ints[ptr_base+e], y = ints[ptr_base+e+1]; x < y; ++x)
                {
                  rlongs[nidxs_base_r+qp] = longs[nidxs_base+x];
                  rdoubles[cof_base_r+qp] = doubles[cof_base+x]*mval[c];
                  ++qp;
                }
              }
              else
              {
                for(int x = ints[ptr_base+e], y = ints[ptr_base+e+1]; x < y; ++x)
                {
                  rlongs[nidxs_base_r+qp] = longs[nidxs_base+x];
                  rdoubles[cof_base_r+qp] = doubles[cof_base+x]*mval[c];

                  for(int s1 = ints[codeptr_base+x], t1 = ints[codeptr_base+x+1]; s1<t1; ++s1, ++a)
                  {
                    rints[code_base_r+a] = ints[code_base+s1];
                    rdoubles[cconst_base_r+a] = doubles[cconst_base+s1];
                  }

                  rints[code_base_r+a] = ExprCode.CONST;
                  rdoubles[cconst_base_r+a] = mval[c];
                  ++a; rints[code_base_r+a] = ExprCode.MUL;
                  ++a; rints[codeptr_base_r+qp+1] = a;
                  ++qp;
                }
              }
            }
            // Every (i,j) pair gets an element, empty when column j of the matrix has no entries.
            rints[ptr_base_r+elm+1] = qp;
            rlongs[sp_base_r+elm] = i*mdim1+j;
            ++elm;
          }
        }
        if (!fillin_) result.popi64(numelm);
      }

      work.clear();
    }
    else
    {
      // Dense matrix: validate's strict ordering and range checks force exactly mdim0*mdim1
      // entries in row-major order, so entry (k,j) is mval[k*mdim1+j].
      int oprsubjones = work.alloci32(oprrowdim+1);
      {
        final int []wi32 = work.i32;
        
        for(int i = 0, w = oprrowdim + 1; i < w; ++i)
          wi32[oprsubjones+i] = 0;

        // Each operand nonzero contributes once to every result column, giving nnz*mdim1 result
        // nonzeros; the long product detects overflow.
        long execnnz0 = (long)nnz * (long)mdim1;
        int  execnnz1 = oprrowdim * mdim1;
        int  execnnz = (int)execnnz0;
        // Each operand element's code is copied once per result column, plus two atoms per result
        // nonzero.
        int  ncodesize = ncodeatom*mdim1 + (ncodeatom == 0 ? 0 : execnnz*2);
        
        if (execnnz0 > Integer.MAX_VALUE) throw new LengthError("Maximum number of nonzeros exceeded in multiplication");
        
        // The result always has all oprrowdim*mdim1 elements and no sparsity pattern.
        result.alloc_expr(2,execnnz1,execnnz,false,ncodesize);
      
        final int  []rints    = result.i32;
        final long []rlongs   = result.i64;
        final double []rdoubles = result.f64;
        
        final int ptr_base_r     = result.ptr_base;
        final int nidxs_base_r   = result.nidxs_base;
        final int sp_base_r      = result.sp_base;
        final int cof_base_r     = result.cof_base;
        final int code_base_r    = result.code_base;
        final int cconst_base_r  = result.cconst_base;
        final int codeptr_base_r = result.codeptr_base;
        final int shape_base_r   = result.shape_base;
        rints[shape_base_r]   = oprrowdim;
        rints[shape_base_r+1] = mdim1;
        
        int a=0,p=0,ss0=0;
        rints[ptr_base_r] = 0;
        if (ncodesize > 0)
          rints[codeptr_base_r] = 0;
        
        if (hassp)
        {
          // Counting sort on operand row gives per-row start offsets; the ranges are only
          // contiguous if the elements are sorted by sparsity index.
          for(int i = 0; i < nelem; ++i) ++wi32[(int)(oprsubjones + 1 + longs[sp_base+i]/oprcoldim)];
          for(int i = 0; i < oprrowdim; ++i) wi32[oprsubjones+i+1] += wi32[oprsubjones+i];

          for(int i=0; i<oprrowdim; ++i)
          {
            for(int j=0; j<mdim1; ++j)
            {
              for(int q=wi32[oprsubjones+i], r=wi32[oprsubjones+i+1]; q<r; ++q)
              {
                // Matrix entry (operand column, j) in the row-major layout, e.g. column 2, j=1,
                // mdim1=3 gives 7.
                long idx = (long)j + (longs[sp_base+q]%oprcoldim)*mdim1;
                
                for(int x=ints[ptr_base+q],y=ints[ptr_base+q+1]; x<y; ++x)
                {
                  rlongs[nidxs_base_r+p] = longs[nidxs_base+x];
                  rdoubles[cof_base_r+p] = doubles[cof_base+x]*mval[(int)idx];
                  
                  if (ncodeatom > 0)
                  {
                    for(int s1 = ints[codeptr_base+x], t1 = ints[codeptr_base+x+1]; s1<t1; ++s1, ++a)
                    {
                      rints[code_base_r+a] = ints[code_base+s1];
                      rdoubles[cconst_base_r+a] = doubles[cconst_base+s1];
                    }
                    
                    rints[code_base_r+a] = ExprCode.CONST;
                    rdoubles[cconst_base_r+a] = mval[(int)idx];                      
                    ++a; rints[code_base_r+a] = ExprCode.MUL;
                    
                    ++a; rints[codeptr_base_r+p+1] = a;
                  }
                  
                  ++p;
                }
              }
              
              // Closes result element (i,j); it may be empty when operand row i stores nothing.
              rints[ptr_base_r+ss0+1] = p;
              ++ss0;
            }
          }

          // Totals must match the sizes passed to alloc_expr.
          if (p != execnnz) throw new UnexpectedError("Internal: Invalid num nonzeros");
          if (ss0 != execnnz1) throw new UnexpectedError("Internal: Invalid num elements");
          if (a != ncodesize) throw new UnexpectedError("Internal: Invalid num code atoms");
        }
        else
        {
          for(int i=0; i<oprrowdim; ++i)
          {
            for(int j=0; j<mdim1; ++j)
            {
              for(int k0 = 0; k0 < oprcoldim; ++k0)
              {
                int k = i*oprcoldim + k0;
                // Dense case, e.g. 2x3 operand and 3x2 matrix: result (1,0) reads operand elements
                // 3,4,5 against mval 0,2,4.
                int idx = j + k0*mdim1;
                
                for(int x = ints[ptr_base+k], y=ints[ptr_base+k+1]; x<y; ++x)
                {
                  rlongs[nidxs_base_r+p] = longs[nidxs_base+x];
                  rdoubles[cof_base_r+p] = doubles[cof_base+x]*mval[idx];
                  
                  if (ncodeatom > 0)
                  {
                    for(int s1 = ints[codeptr_base+x], t1 = ints[codeptr_base+x+1]; s1<t1; ++s1, ++a)
                    {
                      rints[code_base_r+a] = ints[code_base+s1];
                      rdoubles[cconst_base_r+a] = doubles[cconst_base+s1];
                    }
                    
                    rints[code_base_r+a] = ExprCode.CONST;
                    rdoubles[cconst_base_r+a] = mval[idx];

                    ++a; rints[code_base_r+a] = ExprCode.MUL;
                    ++a; rints[codeptr_base_r+p+1] = a;
                  }
                  ++p;
                }
              }
              rints[ptr_base_r+ss0+1] = p;
              ++ss0;
            }
          }
        }
        
      }
      
      work.clear();
    }
  }

  /**
   * A one-dimensional operand shape is treated as a single row.
   */
  private static int[] computeshape(int mdim1_,int []shape_){ 
    if (shape_.length == 1) 
      return new int[] {1,mdim1_};
    else
    return new int[] {shape_[0],mdim1_};
  }

  /**
   * Checks the shape agreement, triplet array lengths, index ranges and strict row-major order
   * that eval's index arithmetic relies on.
   */
  private static int validate(int mdim0_,int mdim1_,int []msubi_,int []msubj_,double []mval_,Expression expr_)
  {
    int []opr_shape = expr_.getShape();
    final int opr_nd = opr_shape.length;
    if (opr_nd != 2) throw new DimensionError("Invalid operand dimensions");

    final int rowdim = opr_shape[0];
    final int coldim = opr_shape[1];

    if (mdim0_ < 0 || mdim1_ < 0 || rowdim < 0 || coldim < 0)
      throw new DimensionError("Invalid operand dimensions");
    if (mdim0_ != coldim)
      throw new DimensionError("Mismatching operand dimensions");
    
    final int numnz = msubi_.length;
    if (numnz != msubj_.length || numnz != mval_.length)
      throw new LengthError("Invalid matrix data");

    // Check index validity
    boolean inv = false;
    for (int i = 0; i != numnz; ++i)
      inv = inv || (msubi_[i] < 0 || msubi_[i] >= mdim0_
                    || msubj_[i] < 0 || msubj_[i] >= mdim1_);

    if (inv) throw new LengthError("Invalid matrix data");
    // Check sortedness
    boolean unsorted = false;
    for (int i = 0; i < numnz - 1; ++i)
      unsorted = unsorted
        || (msubi_[i] > msubi_[i+1]
            || (msubi_[i] == msubi_[i+1] && msubj_[i] >= msubj_[i+1]));
    if (unsorted) throw new LengthError("Unsorted matrix data");

    // The value only serves as the constructor argument.
    return 1;
  }
  
  public String toString() 
  { return new Utils.StringBuffer().a("ExprMulRight(M,").a(expr.toString()).a(")").toString(); }
}
