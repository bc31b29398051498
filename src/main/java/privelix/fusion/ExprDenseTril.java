/*
 * Keeps only the entries of an expression whose index along dim0 is at least their index along
 * dim1, the two axes having equal length, and returns them as a sparse expression. eval evaluates
 * the child onto tmp and views its shape as five blocks around the two axes. It then counts the
 * kept nonzeros and code atoms and allocates rt. Finally it lists the kept linear indices in
 * ascending order and copies each kept element's nonzeros and code atoms from tmp.
 */
package privelix.fusion;

/** 
    An expression making the lower/upper triangular part of the expression
    in two dimensions
*/

public class ExprDenseTril extends BaseExpression
{ /** 
 The expression 
 */
  private Expression expr;
  private int dim0;
  private int dim1;

  /**
   * Stores the fields without checks. The int argument only tells this constructor apart from the
   * public one, which calls it first and then validates.
   */
  private ExprDenseTril(int dim0_, int dim1_, Expression expr_,int _dummy)
  { super(expr_.getShape());
    this.expr = expr_; 
    this.dim0 = dim0_;
    this.dim1 = dim1_;
  }

  public ExprDenseTril(int dim0_, int dim1_, Expression expr_)
  { this(dim0_,dim1_,expr_,1);

    /// parameter checking
    int shape[] = expr_.getShape();
    // The axes must differ, lie inside the shape and have the same extent, since the kept part is
    // a triangle of a square block.
    if (dim0 == dim1 || dim0 < 0 || dim0 >= shape.length || dim1 < 0 || dim1 >= shape.length || shape[dim0] != shape[dim1])
      throw new DimensionError("Invalid dimension definitions");
  }

  public void eval(WorkStack rt, WorkStack tmp, WorkStack work)
  {
    expr.eval(tmp,rt,work);

    tmp.pop_expr();

    final int nd = tmp.nd;
    final int nnz = tmp.nnz;
    final int nelem = tmp.nelem;
    final int ncodeatom = tmp.ncodeatom;
    final boolean hassp = tmp.hassp;

    final int
      pshape  = tmp.shape_base,
      pptr    = tmp.ptr_base,
      pcode    = tmp.code_base,
      pcodeptr= tmp.codeptr_base,
      pcconst  = tmp.cconst_base,
      pnidxs  = tmp.nidxs_base,
      psp     = tmp.sp_base,
      pcof    = tmp.cof_base;

      
    final int[]  rti = tmp.i32  ;
    final long[] rtl = tmp.i64  ;
    final double[] rtd = tmp.f64  ;

    final int mdim = Math.min(dim0,dim1);
    final int Mdim = Math.max(dim0,dim1);
    // In both orderings the loops below keep an entry when its dim0 index is at least its dim1
    // index. swapped only says whether dim0 is the outer axis (b) or the inner axis (d).
    final boolean swapped = dim0 < dim1;

    // The same checks are repeated against the shape the child actually produced at evaluation.
    if (dim0 == dim1 || dim0 < 0 || dim0 >= nd || dim1 < 0 || dim1 >= nd)
      throw new DimensionError("Invalid symmetry dimensions");
    if (rti[pshape+dim0] != rti[pshape+dim1])
      throw new DimensionError("Not symmetric in given dimensions");

    // dims holds five block sizes: the product of the extents before the first axis, the first
    // axis, the product of the extents between, the second axis, and the product of the extents
    // after.
    int
      dims[] = new int[] {1,1,1,1,1},
      dstr[] = null;
    for (int d = 0;d < mdim; ++d) 
      dims[0] *= rti[pshape+d];
    dims[1]  = rti[pshape+dim0];
    for (int d = mdim+1;d < Mdim; ++d) 
      dims[2] *= rti[pshape+d];
    dims[3]  = rti[pshape+dim1];
    for (int d = Mdim+1;d < nd; ++d)
      dims[4] *= rti[pshape+d];

    dstr = new int[5];
    /// calculate the "strides"
    dstr[4] = 1;
    // Row-major strides of the five blocks, so a linear index is
    // a*dstr[0]+b*dstr[1]+c*dstr[2]+d*dstr[3]+e*dstr[4]. For shape (3,3) with dim0=1 and dim1=0,
    // dims is {1,3,1,3,1}, dstr is {9,3,3,1,1}, and the kept indices are 0,1,2,4,5,8, that is
    // n(n+1)/2 = 6 elements.
    for (int i = 1; i < 5; i++) dstr[5-i-1] = dstr[5-i]*dims[5-i];

    
    {
      int  nnz_out = 0;
      int  nel_out  = dims[0]*dims[2]*dims[4] * ((dims[1]*(dims[1]+1))/2);
      int nztot_out = 0;
      // This first pass only counts. For a sparse input each stored element is tested by
      // extracting its two axis indices from sp, while for a dense input the kept elements are
      // enumerated directly. The totals size the allocation and are checked again after copying.
      if (hassp)
        if (swapped)
          for (int idx = 0; idx < nelem; idx++)
          { if ( rtl[psp+idx] / ( dstr[1] ) %  dims[1]   >=  rtl[psp+idx] / ( dstr[3] ) % dims[1] 
              )
            {
              nnz_out += rti[pptr+idx+1]-rti[pptr+idx];
              if (ncodeatom > 0) // count number of atom
                nztot_out += rti[pcodeptr+rti[pptr+idx+1]]-rti[pcodeptr+rti[pptr+idx]];
            }
          }
        else
          for (int idx = 0; idx < nelem; idx++)
          { if ( rtl[psp+idx] / ( dstr[1] ) % dims[1] <=  rtl[psp+idx] / ( dstr[3] ) % dims[3] )
            {
              nnz_out += rti[pptr+idx+1]-rti[pptr+idx];
              if (ncodeatom > 0)
                nztot_out += rti[pcodeptr+rti[pptr+idx+1]]-rti[pcodeptr+rti[pptr+idx]];
            }
          }
      else
        if (swapped)
          for (int a = 0; a < dims[0]; a++)
            for (int b = 0; b < dims[1]; b++)
              for (int c = 0; c < dims[2]; c++)
                for (int d = 0; d < b+1; d++)
                  for (int e = 0; e < dims[4]; e++)
                  {
                    int idx =  a*dstr[0] + b*dstr[1] + c*dstr[2] + d*dstr[3] + e*dstr[4];
                    nnz_out += rti[pptr+idx+1]-rti[pptr+idx];
                    if (ncodeatom > 0)
                      nztot_out += rti[pcodeptr+rti[pptr+idx+1]]-rti[pcodeptr+rti[pptr+idx]];
                  }
        else
          for (int a = 0; a < dims[0]; a++)
            for (int b = 0; b < dims[1]; b++)
              for (int c = 0; c < dims[2]; c++)
                for (int d = b; d < dims[3]; d++)
                  for (int e = 0; e < dims[4]; e++)
                  {
                    int idx =  a*dstr[0] + b*dstr[1] + c*dstr[2] + d*dstr[3] + e*dstr[4];
                    nnz_out += rti[pptr+idx+1]-rti[pptr+idx];
                    if (ncodeatom > 0)
                      nztot_out += rti[pcodeptr+rti[pptr+idx+1]]-rti[pcodeptr+rti[pptr+idx]];
                  }
      nel_out = dims[0]*dims[2]*dims[4]*dims[1] * (dims[1]+1)/2;
      // The result is allocated sparse with exactly nel_out elements, including kept positions
      // that hold no nonzeros.
      rt.alloc_expr(nd,nel_out,nnz_out,true,nztot_out);
      final int 
        rpptr = rt.ptr_base,
        rpshape = rt.shape_base,
        rpidxs   = rt.nidxs_base,
        rpsp     = rt.sp_base,
        rpcof = rt.cof_base,
        rcode = rt.code_base,
        rcodeptr = rt.codeptr_base,
        rcconst= rt.cconst_base;

      final int[]  ri = rt.i32  ;
      final long[] rl = rt.i64  ;
      final double[] rd = rt.f64  ;

      ri[rpptr] = 0;
      if (nztot_out > 0) ri[rcodeptr] = 0;
      for (int i = 0; i < nd; i++) ri[rpshape+i] = rti[pshape+i];
      if (swapped)
      {
        int cnt = 0;
        // The loops nest in stride order, so the listed sparse indices come out strictly
        // ascending, which the merge below depends on.
        for (int a = 0; a < dims[0]; a++)
          for (int b = 0; b < dims[1]; b++)
            for (int c = 0; c < dims[2]; c++)
              for (int d = 0; d < b+1; d++)
                for (int e = 0; e < dims[4]; e++)
                  rl[rpsp+cnt++] = a*dstr[0] + b*dstr[1] + c*dstr[2] + d*dstr[3] + e*dstr[4] ;
        if (cnt != nel_out) throw new UnexpectedError("Internal: Invalid nelem");
      }
      else
      {
        int cnt = 0;
        for (int a = 0; a < dims[0]; a++)
          for (int b = 0; b < dims[1]; b++)
            for (int c = 0; c < dims[2]; c++)
              for (int d = b; d < dims[3]; d++)
                for (int e = 0; e < dims[4]; e++)
                  rl[rpsp+cnt++] = a*dstr[0] + b*dstr[1] + c*dstr[2] + d*dstr[3] + e*dstr[4] ;
        if (cnt != nel_out) throw new UnexpectedError("Internal: Invalid nelem");
      }
      int nzcnt    = 0;
      int ncodecnt = 0;
      if (hassp)
      {
        /* nel_out entries must be created; the  
           entries missing in the right 'idxs' 
           list must be added
        */
        int j  = 0;
        // Merges two ascending index lists. Input elements that are not kept are skipped, and kept
        // positions absent from the input get an empty range. Matches copy their nonzeros together
        // with their code atoms.
        for (int i = 0; i < nelem && j < nel_out; )
          if (rtl[psp+i] < rl[rpsp+j])
            ++i;
          else if (rtl[psp+i] > rl[rpsp+j])
            ri[rpptr+1+j++] = nzcnt;
          else
          {
            /// dealing with entry i from tmp and j from rt
            for (int p = rti[pptr+i]; p < rti[pptr+i+1];++p)
            { rl[rpidxs+nzcnt] = rtl[pnidxs+p];
               rd[rpcof+nzcnt] = rtd[pcof+p];
              if (nztot_out > 0)
              { for (int k = rti[pcodeptr+p]; k < rti[pcodeptr+p+1]; ++k)
                { ri[rcode + ncodecnt]    = rti[pcode + k];
                  rd[rcconst + ncodecnt] = rtd[pcconst + k];
                  ++ncodecnt;
                }
                ri[rcodeptr+nzcnt+1] = ncodecnt;
              }
              ++nzcnt;
            }
            ri[rpptr+1+j] = nzcnt;
            ++i; ++j; 
          }
        while (j < nel_out) ri[rpptr+1+j++] = nzcnt; 
      }
      else
        for (int i = 0; i < nel_out; i++)
        { int nzcol = (int)(rl[rpsp+i]);
          for (int w = rti[pptr+nzcol]; w < rti[pptr+nzcol+1]; ++w)
          {
            rl[rpidxs+nzcnt] = rtl[pnidxs+w];
            rd[rpcof  +nzcnt] = rtd[pcof+w];
            if (nztot_out > 0)
            { for (int k = rti[pcodeptr+w]; k < rti[pcodeptr+w+1]; ++k)
              { ri[rcode + ncodecnt]   = rti[pcode + k];
                rd[rcconst + ncodecnt] = rtd[pcconst + k];
                ++ncodecnt;
              }
              ri[rcodeptr+nzcnt+1] = ncodecnt;
            }
            ++nzcnt;
          }
          ri[rpptr+1+i] = nzcnt;
        }
      // A mismatch with the counting pass means the two walks chose different elements.
      if (nzcnt != nnz_out)
        throw new UnexpectedError("Internal: Invalid nnz");
    }
  }

  public String toString()
  { return new privelix.fusion.Utils.StringBuffer()
      .a("ExprDenseTril(symdim=(").a(dim0).a(",").a(dim1).a("),")
      .a(expr.toString()).a(")").toString();
  }
}
