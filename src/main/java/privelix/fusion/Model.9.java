package privelix.fusion;
import privelix.fusion.Utils.StringIntMap;
import privelix.fusion.Utils.Tools;

public class Model extends BaseModel
{
  private WorkStack xs; 
  private WorkStack ws;
  private WorkStack rs;

  private StringIntMap con_map;

  private ModelConstraint [] acons;
  private ModelConstraint [] cons;

  private int[]    barvar_block_elm_j;    // element -> column in the element
  private int[]    barvar_block_elm_i;    // element -> row in the element
  private int[]    barvar_block_elm_barj; // element -> barvar
  private int[]    barvar_dim;            // barj -> dimension 

  private double[] acon_elm_scale;
  private LinkedBlocks acon_block_map;
  private RowBlockManager afe_blocks;
  private RowBlockManager con_blocks;


  private void putarows(int [] rows,WorkStack ffs,int nelem,int nnz,int ptr_base,int nidxs_base,int cof_base)
  {

  int[]    ffs_i32i  = ffs.i32;
  long[]   ffs_i64i  = ffs.i64;
  double[] ffs_f64i  = ffs.f64;

  int nlinnz  = 0;
  int nbaridx = 0;
  int nbarnnz = 0;

  // Pass through rows and count data elements
  for (int ri=0;ri<nelem;ri++)
    {
      int p0 = ffs_i32i[ptr_base+ri];
      int p1 = ffs_i32i[ptr_base+ri+1];
      int p = p0;
      
      // bar coefficients are stored first
      while (p < p1 && ffs_i64i[nidxs_base+p] < 0)
        {
          // Negative entries in the index array encode semidefinite-block elements as
          // -(element+1); e.g. -1 maps to element 0 and -5 to element 4, which is decoded here to
          // find its barvar.
          int barj = barvar_block_elm_barj[(int)(-ffs_i64i[nidxs_base+p]-1)];
          
          p++;
          
          // Runs of consecutive elements belonging to the same barvar form one symmetric matrix
          // term, so each run adds one to nbaridx rather than one per element.
          while (p < p1 && ffs_i64i[nidxs_base+p] < 0 && 
                 barj == barvar_block_elm_barj[ (int)(-ffs_i64i[nidxs_base+p]-1)])
            {
              p++;
            }
          
          nbaridx++;
        }
      
      // Bar entries occupy the front of each row, so the first p0..p span is bar data and the
      // p..p1 remainder is linear.
      nbarnnz += p-p0;
      nlinnz  += p1-p;
    }

  int numnz  = rows.length;

  long[]   ptr       = new long[numnz+1];
  // Sized with nelem extra slots on top of the counted linear nonzeros, so the fill loop below
  // cannot overrun token or cof.
  int[]    token     = new int[nlinnz+nelem];
  double[] cof       = new double[nlinnz+nelem];

  int nnz_ptr = 0;
  for (int ri = 0; ri < nelem; ++ri)
    {
      int n = 0;
      int p0 = ffs_i32i[ptr_base+ri];
      int p1 = ffs_i32i[ptr_base+ri+1];

      for (int p = p0; p < p1; ++p)
        {
          // Only non-negative indexes are linear variable tokens; the negative bar indexes were
          // counted above and are handled in the second pass.
          if (ffs_i64i[nidxs_base+p] >= 0)
            {
              token[nnz_ptr+n] = (int)ffs_i64i[nidxs_base+p];
              cof  [nnz_ptr+n] = ffs_f64i[cof_base+p];
              n++;
            }
        }

      // ptr is a running prefix sum; e.g. rows holding 2, 0 and 3 linear entries give ptr =
      // {0,2,2,5}.
      ptr[ri+1] = ptr[ri]+n;
      nnz_ptr += n;
    }

  task_putarowlist(rows,ptr,token,cof);

  if (nbaridx > 0 )
    {
      // Row pointers for bar terms follow the same prefix-sum layout as ptr, but count matrix
      // terms (nn) instead of nonzeros.
      long[]   bar_ptr  = new long[numnz+1];
      int[]    bar_barj = new int [nbaridx];
      int[]    bar_dim  = new int [nbaridx];
      long[]   bar_nums = new long[nbaridx];
      int[]    bar_subi = new int [nbarnnz];
      int[]    bar_subj = new int [nbarnnz];
      double[] bar_cof  = new double[nbarnnz];
          
      int nn = 0;
      int ne = 0;
      for (int ri=0;ri<numnz;ri++)
        {
          int p  = ffs_i32i[ptr_base+ri];
          int p1 = ffs_i32i[ptr_base+ri+1];

          while (p < p1 && ffs_i64i[nidxs_base+p] < 0)
            {
              int k = p;
              int barj = barvar_block_elm_barj[(int)(-ffs_i64i[nidxs_base+p]-1)];
               
              for (; p < p1 && ffs_i64i[nidxs_base+p] < 0 && 
                     barvar_block_elm_barj[(int)(-ffs_i64i[nidxs_base+p]-1)] == barj; p++)
                {
                  bar_subi[ne] = barvar_block_elm_i[(int)(-ffs_i64i[nidxs_base+p]-1)];
                  bar_subj[ne] = barvar_block_elm_j[(int)(-ffs_i64i[nidxs_base+p]-1)];

                  // A symmetric matrix term stores only one triangle; an off-diagonal coefficient
                  // c applies to both (i,j) and (j,i), so storing c/2 keeps the inner product
                  // equal to c times the single entry.
                  if (bar_subi[ne] == bar_subj[ne])
                    {
                      bar_cof[ne] = ffs_f64i[cof_base+p];
                    }
                  else // not on the diagonal we must divide it by 2
                    {
                      bar_cof[ne] = 0.5*ffs_f64i[cof_base+p];
                    }
                  ne++;
                }

              bar_barj[nn] = barj;
              bar_dim[nn]  = barvar_dim[barj];
              // bar_nums holds the entry count for this matrix, i.e. the length of the same-barj
              // run just consumed.
              bar_nums[nn] = p-k;
              nn++;
            }
          bar_ptr[ri+1]=nn;
        }
      // The symmetric matrices are appended first, and the returned indexes are then attached to
      // the rows in the order they were built.
      task_putbararowlist(rows,bar_ptr,bar_barj,
                          task_appendsymmatlist(bar_dim,bar_nums,
                                                bar_subi,
                                                bar_subj,
                                                bar_cof));
    }
  }
  
  

  private RangedConstraint constraint_(String name,
                                       Expression expr, 
                                       RangeDomain la)
  {
    // An empty name is allowed and never checked for duplicates or registered in con_map.
    if (name.length() > 0 && hasConstraint(name))
      throw new NameError(new privelix.fusion.Utils.StringBuffer().a("Duplicate constraint name '").a(name).a("'").toString());
    // Integer-restricted domains are rejected because a constraint row cannot carry integrality.
    if(la.cardinal_flag)
      {
        throw new DomainError("Integer domain not allowed in a constraint");
      }
    

    ExprCompress     ec = new ExprCompress(expr);
    ExprOptimizeCode eo = new ExprOptimizeCode(ec);
    ExprDense ed = new ExprDense(eo);
    
    ed.eval(rs,ws,xs);
    // After evaluation the result stays readable through rs's arrays and base offsets below, even
    // after pop_expr.
    rs.pop_expr();
    
    int [ ] ffs_i32 = rs.i32;
    long[ ] ffs_i64 = rs.i64;
    double[] ffs_f64 = rs.f64;
    
    int nd   = rs.nd;
    int shape_base = rs.shape_base;

    int nelem = rs.nelem;
    int nnz = rs.nnz;
    int ncodeatom = rs.ncodeatom;
    boolean hassp = rs.hassp;
    int ptr_base = rs.ptr_base;
    int nidxs_base = rs.nidxs_base;
    int cof_base = rs.cof_base;
    int codeptr_base = rs.codeptr_base;
    int code_base = rs.code_base;
    int cconst_base = rs.cconst_base;

    {
      int [] shape = new int[nd > 0 ? nd : 0];
      for (int i = 0, i0 = 0, i1 = nd > 0 ? nd : 0; i < i1; ++i, ++i0)
        shape[i] = ffs_i32[shape_base+i0];

      // The domain is validated against the expression shape; when it has its own shape it must
      // match exactly in rank and in every dimension.
      la = la.finalize_and_validate(shape);

      if(la.shape != null)
        {
          if (la.shape.length != nd) throw new DimensionError("Mismatching expression and domain");
          for (int i = 0, i0 = 0, i1 = nd; i < i1; ++i, ++i0)
            if(la.shape[i] != ffs_i32[shape_base+i0]) throw new DimensionError("Mismatching expression and domain");
        }
      // Number of rows equals the product of the dimensions; e.g. shape {2,3} gives 6, and nd = 0
      // gives a single scalar row.
      int nelms = 1;
      for (int i = 0, i1 = nd; i < i1; ++i)
        nelms *= ffs_i32[shape_base+i];
      int [ ] rows = new int[nelms];

      int con_idx = con_allocate(rows);
      putarows(rows,rs,nelem,nnz,ptr_base,nidxs_base,cof_base);

      xs.clear();

      double [] bl = new double[nelms] ;
      double [] bu = new double[nelms] ;

      double[]   lb = la.lb;
      double[]   ub = la.ub;
      boolean empty = la.empty;
      boolean scal = la.scalable;
      int[][] sparsity = la.sparsity;

      // A scalable domain holds one bound pair that is copied to every row.
      if(scal)
        {
          for (int i = 0, i1 = nelms; i < i1; ++i)
            {
              bl[i] = lb[0]; bu[i] = ub[0];
            }
        }
      else if (!empty)
        {
          if(sparsity != null)
            {
              // Apply sparsity and affect bounds
              {
                int [] inc = new int[nd];
                // Row-major strides: for shape {2,3,4}, inc = {12,4,1}, so index (1,2,3) maps to
                // row 12+8+3 = 23.
                inc[nd-1] = 1;
                for (int i = 1, i1 = nd; i < i1; ++i)
                  inc[nd-i-1] = inc[nd-i]*ffs_i32[shape_base+nd-i];

                for (int i = 0, i1 = lb.length; i < i1; ++i)
                  {
                    int v = 0;
                    for (int j = 0, j1 = nd; j < j1; ++j)
                      v += inc[j]*sparsity[i][j];
                    // Rows not listed in the sparsity pattern keep bounds 0 from the array
                    // initialisation.
                    bl[v] = lb[i];
                    bu[v] = ub[i];
                  }
              }
            }
          else
            {
              for (int i = 0, i1 = nelms; i < i1; ++i)
                {
                  bl[i] = lb[i]; bu[i] = ub[i];
                }
            }
        }
      task_con_putboundlist_ra(rows,bl,bu);
      if (ncodeatom > 0)
        {
          // Rows whose expression contains code atoms also need their generated code recorded in
          // the row block manager.
          con_blocks.replace_row_code(rs,rows,ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
        }
      if (name.length() > 0)
        {
          privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer();
          sb.a(name).a("[");
          // Builds a name pattern such as "c[%0,%1]" for a two-dimensional constraint, filled in
          // per row with index values.
          if (shape.length > 0) sb.a("%0");
          for (int i = 1,i1 = shape.length; i < i1; ++i)
            sb.a(",%").a(i);
          sb.a("]");

          if(la.indexnames != null)
            {
              task_format_con_names(rows,sb.toString(),shape,null,la.indexnames);
            }
          else
            {
              task_format_con_names(rows,sb.toString(),shape,null,null);
            }
        }
      int[] conshape = new int[nd > 0 ? nd : 0];
      for (int i = 0, i0 = 0, i1 = nd > 0 ? nd : 0; i < i1; ++i, ++i0)
        conshape[i] = ffs_i32[shape_base+i0];
          
      RangedConstraint r = new RangedConstraint(this,name,conshape,rows,con_idx);

      cons[con_idx] = r;
    
      // Linear constraints are stored under non-negative indexes in con_map, while conic ones use
      // negative indexes.
      if(name.length()>0)
        con_map.setItem(name,con_idx);

      return r;

    }
    
  }

  private Constraint constraint_(String name, Expression expr, PSDDomain psdd)
  {
    int [] shape = expr.getShape();
    psdd = psdd.finalize_and_validate(shape);

    // d1 is always the smaller of the two cone dimensions; swapped records whether the domain
    // named them in ascending order, which decides the triangle layout used below.
    final boolean swapped = psdd.conedim1 < psdd.conedim2;
    final int d1 = (swapped ? psdd.conedim1 : psdd.conedim2);
    final int d2 = (swapped ? psdd.conedim2 : psdd.conedim1);
    
    new ExprDenseTril(d1, d2, 
                      new ExprOptimizeCode(
                                           new ExprCompress(
                                                            new ExprScaleVecPSD(d1,d2,
                                                                                new ExprDenseTril(d1,d2,
                                                                                                  psdd.key == PSDKey.IsSymPSD ?
                                                                                                  new ExprSymmetrize(d1,d2,expr) :
                                                                                                  expr)))))
      .eval(rs, ws, xs);

    int [ ] ffs_i32 = rs.i32;
    long[ ] ffs_i64 = rs.i64;
    double[] ffs_f64 = rs.f64;

    final int nd   = rs.nd;
    final int nelem = rs.nelem;
    final int nnz = rs.nnz;
    final boolean hassp = rs.hassp;
    final int ncodeatom = rs.ncodeatom;
    final int shape_base = rs.shape_base;
    final int ptr_base = rs.ptr_base;
    final int nidxs_base = rs.nidxs_base;
    final int sp_base = rs.sp_base;
    final int cof_base = rs.cof_base;
    final int codeptr_base = rs.codeptr_base;
    final int code_base = rs.code_base;
    final int cconst_base = rs.cconst_base;


    final int dim = shape[d2];
    // Packed size of a symmetric dim x dim matrix; e.g. dim = 3 gives 6 entries.
    final int packeddim = dim*(dim+1)/2;

    // pssize is the number of separate PSD cones, one per index combination of the remaining
    // dimensions.
    int pssize = 1;
    for (int d = 0; d < nd; ++d)
      if (d != d1 && d != d2)
        pssize *= shape[d];


    long acci  = task_append_domain_svec_psd(packeddim);
    
    int [ ] asubi = new int[pssize*packeddim];
    int [ ] h1    = new int[pssize];
    int [ ] asubj = new int[pssize*packeddim];
    double[] aval = new double[asubi.length];
  
    int acci_idx = acon_allocate(acci,packeddim,pssize,aval,asubi,h1);
    // Make fast lookup hmap
    
    int [] hmap = new int[asubi.length];
    // hmap maps each packed position of this cone block to its slot in the element scale array.
    acon_block_map.get(acci_idx,hmap,0);
    
    // The shape is split around d1 and d2 into outer (alldimsdim), middle (sd) and inner (ld)
    // strides.
    long ld = 1;
    long dim2 = shape[d2];
    long sd = 1;
    long dim1 = shape[d1];
    long alldimsdim = 1;
    for (int d = 0; d < d1; ++d) alldimsdim *= shape[d];
    for (int d = d1+1; d < d2; ++d) sd *= shape[d];
    for (int d = d2+1; d < nd; ++d) ld *= shape[d];

    // Off-diagonal elements are scaled by 1/sqrt(2)
    {
      int off = 0;
      for (long i = 0, i1 = alldimsdim*sd*ld; i < i1; ++i)
        {
          for (long j = 0; j < dim1; ++j)
            {
              // The diagonal element of column j is skipped and keeps its scale; only the entries
              // after it get 1/sqrt(2).
              off++;
              for (long k = j+1; k < dim2; ++k)
                {
                  acon_elm_scale[hmap[off]] = 1.0/Tools.sqrt(2.0);
                  off++;
                }
            }
        }
    }
    
    int [ ] rows = new int[nelem];
    // Map the allocated rows to the element order of the expression
    int s = 0;
    if (swapped)
      {
        for (long i = 0; i < alldimsdim; ++i)
          {
            for (long j = 0; j < dim2; ++j)
              {
                for (long k = 0; k < sd; ++k)
                  {
                    // In the swapped layout, lower-triangle position (l,j) packs to l(l+1)/2+j;
                    // e.g. (2,1) gives 4.
                    for (long l = j; l < dim1; ++l)
                      {
                        for (long m = 0; m < ld; ++m)
                          {
                            rows[(int)((i*sd*ld + k*ld + m)*packeddim + (l*(l+1)/2 + j))]
                              = asubi[s++];
                          }
                      }
                  }
              }
          }
      }
    else
      {
        for (long i = 0; i < alldimsdim; ++i)
          {
            for (long j = 0; j < dim2; ++j)
              {
                for (long k = 0; k < sd; ++k)
                  {
                    for (long l = 0; l < j+1; ++l)
                      {
                        for (long m = 0; m < ld; ++m)
                          {
                            // Otherwise column-wise packing is used, with offset
                            // l(2*dim1-l-1)/2+j.
                            rows[(int)((i*sd*ld + k*ld + m)*packeddim + (l*(2*dim1-l-1)/2 + j))]
                              = asubi[s++];
                          }
                      }
                  }
              }
          }
      }

    putfrows(rows,0,rs,nelem,nnz,ptr_base,nidxs_base,cof_base);      

    if (ncodeatom > 0)
      {
        afe_blocks.replace_row_code(rs,rows,ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
      }

    // rows_svec lists the full dim1 x dim1 matrix, pointing each (t,l) and (l,t) pair to the same
    // packed row.
    int [ ] rows_svec = new int[(int)(pssize*dim1*dim1)];

    // Pick the right rows for this constraint
    {
      int sj = 0;

      if (swapped)
        {
          for (long i = 0; i < alldimsdim; ++i)
            {
              for (long t = 0; t < dim1; ++t)
                {
                  for (long k = 0; k < sd; ++k)
                    {
                      for (long l = 0; l < dim2; ++l)
                        {
                          for (long m = 0; m < ld; ++m)
                            {
                              rows_svec[sj++]
                                = asubi[(int)((i*sd*ld + k*ld + m)*packeddim + (t >= l ? ((l*(2*dim1-l-1)/2)+t) : ((t*(2*dim1-t-1)/2)+l)))];
                            }
                        }
                    }
                }
            }
        }
      else
        {
          for (long i = 0; i < alldimsdim; ++i)
            {
              for (long t = 0; t < dim1; ++t)
                {
                  for (long k = 0; k < sd; ++k)
                    {
                      for (long l = 0; l < dim2; ++l)
                        {
                          for (long m = 0; m < ld; ++m)
                            {
                              rows_svec[sj++]
                                = asubi[(int)((i*sd*ld + k*ld + m)*packeddim + (t >= l ? ((l*(2*dim1-l-1)/2)+t) : ((t*(2*dim1-t-1)/2)+l)))];
                            }
                        }
                    }
                }
            }
        }
    }

    if (name.length() > 0)
      {
        // Names cover only the dimensions outside the two cone dimensions, so those two are
        // removed from the shape and the index names.
        int [ ] shape_rp = new int[shape.length-2];
        for (int i = 0; i < d1; ++i)
          shape_rp[i] = shape[i];
        for (int i = d1+1; i < d2; ++i)
          shape_rp[i-1] = shape[i];
        for (int i = d2+1; i < nd; ++i)
          shape_rp[i-2] = shape[i];

        privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer();
        sb.a(name).a("[");
        if (nd > 2) sb.a("%0");

        for (int i = 1; i < nd-2;++i) sb.a(",%").a(i);
        sb.a("]");

        long [ ] accidxs = new long[h1.length];
        for (int i = 0; i < h1.length; ++i)
          accidxs[i] = h1[i];

        if(psdd.indexnames != null)
          {
            String [][] inames = psdd.indexnames;
            String [][] inames_rp = new String[nd-2][];
            for (int i = 0; i < d1; ++i)
              inames_rp[i] = inames[i];
            for (int i = d1+1; i < d2; ++i)
              inames_rp[i-1] = inames[i];
            for (int i = d2+1; i < nd; ++i)
              inames_rp[i-2] = inames[i];

            task_format_acc_names(accidxs,sb.toString(),shape_rp,inames_rp);
          }
        else
          {
            task_format_acc_names(accidxs,sb.toString(),shape_rp,null);
          }
      }

    ConicConstraint appc = new ConicConstraint(this,
                                               name,
                                               null,
                                               shape,
                                               acci_idx,
                                               rows_svec,
                                               null);

    acons[acci_idx] = appc;

    if(name.length()>0)
      con_map.setItem(name,-(acci_idx+1));

    return appc;
  }
  
}
