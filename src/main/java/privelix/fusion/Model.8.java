package privelix.fusion;
import privelix.fusion.Utils.StringIntMap;
import privelix.fusion.Utils.Tools;

public class Model extends BaseModel {
  // Internal data

  // Name ->    >=0: linear variable
  //         <0 : (-1)-matrix variable 
  private StringIntMap var_map;

  // Variable references
  private ModelVariable[] barvars;
  private ModelVariable[] vars;

  private int   [] barvar_block_elm_j;
  private int   [] barvar_block_elm_i;
  private int   [] barvar_block_elm_barj;
  private int   [] barvar_dim;

  /////////////////////////////////////////////////////////////////////////
  //                                                                     //
  //  PRIV                                                               //
  //                                                                     //
  /////////////////////////////////////////////////////////////////////////   

  private Variable variable_(String name,int [] dims,LinearDomain d)
  {
    if (name.length() > 0 && hasVariable(name))
      throw new NameError(new privelix.fusion.Utils.StringBuffer().a("Duplicate variable name '").a(name).a("'").toString());
    d = d.finalize_and_validate(dims);

    int [] shape = d.shape;
    int   n = shape.length;

    // Row-major strides: the last dimension has stride 1. For shape [2,3,4], sp is [12,4,1], so
    // element (1,2,3) has linear index 12+8+3=23.
    int [] sp = new int[n]; 
    if (n > 0)
      {
        sp[n-1] = 1; 
        for (int i = 1; i < n; ++i) sp[n-i-1] = shape[n-i]*sp[n-i];
      }

    int size = 1; for (int v : shape) size *= v;

    long []              elementidx = null;

    // index names
    if (name.length() > 0 && d.indexnames != null)
      {
        privelix.fusion.Utils.StringBuffer strs  = new privelix.fusion.Utils.StringBuffer();
        long str_allocs    = 0;
        long str_len       = 0;
  
        if (d.indexnames.length != n)
          throw new DomainError("Invalid index name definition");

        for (int i = 0; i < d.indexnames.length; ++i)
          if (d.indexnames[i] != null)
          {
            if (shape[i] != d.indexnames[i].length)
              throw new DomainError("Invalid index name definition");
            str_allocs += shape[i];
          }
        // nametalloc[k] holds the total length of the first k index names, so nametalloc[0] is 0.
        // With names "a","bc" it becomes [0,1,3].
        long [] nametalloc   = new long[(int)(str_allocs+1)];
        // -1 marks a dimension that has no index names.
        int [] strstarts = new int[n>0?n-0:0]; { int _tmp = 0; for (int _i = 0;0 < n && _i <n-0; ++_i) strstarts[_tmp++] = -1; }
        str_allocs = 0;

        for (int i = 0; i < d.indexnames.length; ++i)
          if (d.indexnames[i] != null)
          {
            strstarts[i] = (int)str_allocs;

            for (int j = 0; j < shape[i]; ++j)
            {
              strs.a(d.indexnames[i][j]); ++str_allocs;
              str_len += d.indexnames[i][j].length();
              nametalloc[(int)str_allocs] = str_len;
            }
          }
      }

    // sparsity
    if (d.empty)
    {
      elementidx = new long[0];
    }
    else if (d.sparsity != null)
        {   
          // Every sparsity entry must have one coordinate per dimension; only the first entry's
          // width is compared with n.
          if (d.sparsity[0].length != n)
            throw new SparseFormatError("Sparsity pattern is not correct");

          elementidx = new long[d.sparsity.length];

          boolean err = false;
          for (int i = 0; i < d.sparsity.length; ++i)
          {
            // check bounds
            for (int j = 0; j<d.sparsity[0].length; ++j)
              err = err || d.sparsity[i][j] < 0 || d.sparsity[i][j] >= shape[j];

            // find index
            if (!err)
            {   
              long idx = 0;
              for (int j = 0; j < d.sparsity[0].length; ++j)
                idx += sp[j]*d.sparsity[i][j];

              elementidx[i] = idx;
            }
          }

          if (err)
            throw new SparseFormatError("Sparsity pattern is out of bounds");

          { // sort index
            int maxint = 0;
            for (int j = 0; j < n; ++j) if (maxint < shape[j]) maxint = shape[j];
            int []  srt_pos = new int[d.sparsity.length]; // positions
            int []  tmp_pos = new int[d.sparsity.length]; // positions
            int []  cnt_pos = new int[maxint+1];

            // initialize positions
            { int _tmp = 0; for (int _i = 0;_tmp < srt_pos.length && _i <srt_pos.length-0; ++_i) srt_pos[_tmp++] = _i; }

            // Least-significant-digit radix sort: one stable counting pass per dimension, last
            // dimension first, so the final order of srt_pos is lexicographic over the
            // coordinates, which is ascending element index. For example, points (1,0),(0,2),(0,1)
            // end as (0,1),(0,2),(1,0).
            for (int i = 0,j = n-1; i < n; ++i,--j)
            {
              // count sort (from the last to the first) with cnt_pos serving as
              // positition counters
              { int _tmp = 0; for (int _i = 0;_tmp < shape[j]+1 && _i <shape[j]+1-0; ++_i) cnt_pos[_tmp++] = 0; }

              // ... count 
              for (int k = 0; k < d.sparsity.length; ++k) cnt_pos[d.sparsity[k][j]+1] += 1;

              // ... accumulate
              for (int k = 1; k <= shape[j]; ++k) cnt_pos[k] += cnt_pos[k-1];

              // ... sort 
              for (int k = 0; k < d.sparsity.length; ++k)
              {
                // Taking elements in the current srt_pos order keeps equal keys in their previous
                // order, which makes each pass stable as the radix sort requires.
                tmp_pos[cnt_pos[d.sparsity[srt_pos[k]][j]]] = srt_pos[k];
                cnt_pos[d.sparsity[srt_pos[k]][j]] += 1;
              }

              // Swapping the buffers makes srt_pos hold this pass's result for the next pass.
              int []tmp2 = srt_pos; srt_pos = tmp_pos; tmp_pos = tmp2;
            }


            // build element index
            for (int k = 0; k < d.sparsity.length; ++k)
            {
              int pos = srt_pos[k];
              long idx = 0;
              for (int j = 0; j < d.sparsity[0].length; ++j)
                idx += sp[j]*d.sparsity[pos][j];
              elementidx[k] = idx;
            }
          }
        }

    // allocate variable

    double [] lb = new double[elementidx != null ? elementidx.length : size];
    int   [] idx = new int[lb.length];

    if (d.bnd != null)
    {
      // A single bound is broadcast to every element. Otherwise there must be exactly one bound
      // per allocated element.
      if (d.bnd.length == 1)
      {
        for (int i = 0; i < lb.length; ++i) { lb[i] = d.bnd[0]; }
      }
      else
      {
        if (d.bnd.length != lb.length)
          throw (new DimensionError("Invalid right hand side shape in domain"));
        Tools.arraycopy(d.bnd,0,lb,0,lb.length);
      }
    }

    int varidx = linearvar_alloc(lb.length,idx);

    if (d.key == RelationKey.IsFree) this.task_var_putboundlist_fr(idx);
    if (d.key == RelationKey.LessThan) this.task_var_putboundlist_up(idx,lb);
    else if (d.key == RelationKey.GreaterThan) this.task_var_putboundlist_lo(idx,lb);
    else if (d.key == RelationKey.EqualsTo) this.task_var_putboundlist_fx(idx,lb);
    
    LinearVariable var = new LinearVariable(this,name,varidx,shape,elementidx,idx);
    vars[varidx] = var;

    // assign name variable
    if (name.length() > 0)
    {
      privelix.fusion.Utils.StringBuffer format = new privelix.fusion.Utils.StringBuffer();      
      // Builds a name pattern with one positional slot per dimension. For name x and n=2 this
      // gives "x[%0,%1]", and n=0 gives "x[]".
      format.a(name).a("[");
      if (n > 0)
      {
        format.a("%0");
        for (int j = 1; j < n; ++j)
          format.a(",%").a(j);
      }
      format.a("]");

      if (d.indexnames != null)
        task_format_var_names(idx,format.toString(),shape,elementidx,d.indexnames);
      else 
        task_format_var_names(idx,format.toString(),shape,elementidx,null);

      // A non-negative value in var_map marks a linear variable index. Unnamed variables are never
      // registered.
      var_map.setItem(name,varidx);
    }

    // specify cardinality type
    if (d.cardinal_flag) task_var_putintlist(idx);
    return var;
  }


  private Variable variable_(String name,int [] dims,PSDDomain dq)
  {
    if (name.length() > 0 && hasVariable(name))
      throw new NameError(new privelix.fusion.Utils.StringBuffer().a("Duplicate variable name '").a(name).a("'").toString());
    dq = dq.finalize_and_validate(dims);

    int [] shape = dq.shape;
    int conedim1 = dq.conedim1;
    int conedim2 = dq.conedim2;
 
    int   n = shape.length;
    // Read before the swap below. The swap needs no adjustment here, because both cone dimensions
    // must have equal extent.
    int   dim = shape[conedim1];

    if (conedim1 > conedim2) {
      int tmp = conedim1;
      conedim1 = conedim2;
      conedim2 = tmp;
    }

    // The two cone dimensions must be distinct and in range once they are ordered.
    if (conedim1 != conedim2 && conedim1 >= 0 && conedim2 < n)
    { 
      if (shape[conedim1] != shape[conedim2])
        throw new DimensionError("Mismatching shape in cone order dimensions");

      // One semidefinite matrix per combination of the non-cone dimensions. Shape [2,3,3] with
      // cone dims 1 and 2 gives 2 matrices.
      int num_mtx = 1;
      for (int j = 0;   j < conedim1; ++j) num_mtx *= shape[j];
      for (int j = conedim1+1;  j < conedim2; ++j) num_mtx *= shape[j];
      for (int j = conedim2+1;  j < n; ++j) num_mtx *= shape[j];


      // Each dim×dim symmetric matrix stores only its lower triangle. For dim=3 and 2 matrices
      // that is 2*6=12 entries.
      long []barvaridx = new long[num_mtx*dim*(dim+1)/2]; // sparsity
      int []  idx = new int[num_mtx];
      int block = barvar_alloc(dim,num_mtx,idx,barvaridx);

      // assign variable
      PSDVariable var = new PSDVariable(this,name,block,shape,dq.conedim1,dq.conedim2,idx,barvaridx);

      if (name.length() > 0)
      {
        // Names index only the non-cone dimensions, so the two cone dimensions are removed from
        // the shape and from the index names.
        int [] mshape = new int[n-2];
        int conedim_lo = (conedim1 < conedim2 ? conedim1 : conedim2);
        int conedim_hi = (conedim1 < conedim2 ? conedim2 : conedim1);
        for (int j = 0;       j < conedim_lo; ++j) mshape[j]           = shape[j];
        for (int j = conedim_lo+1; j < conedim_hi; ++j) mshape [j-1]       = shape[j];
        for (int j = conedim_hi+1; j < n; ++j) mshape [j-2]       = shape[j];

        privelix.fusion.Utils.StringBuffer format = new privelix.fusion.Utils.StringBuffer();

        format.a(name).a("[");

        if (n-2 > 0)
        {
          format.a("%0");
          for (int j = 1; j < n-2; ++j) format.a(",%").a(j);
        }
        format.a("]");

        if (dq.indexnames != null)
        {
          String indexnames [][] = new String [n-2][];

          for (int j = 0;        j < conedim_lo; ++j) indexnames[j]           = dq.indexnames[j];
          for (int j = conedim_lo+1; j < conedim_hi; ++j) indexnames[j-1]       = dq.indexnames[j];
          for (int j = conedim_hi+1; j < n;      ++j) indexnames[j-2]   = dq.indexnames[j];

          task_format_barvar_names(idx,format.toString(),mshape,indexnames);
        }
        else 
          task_format_barvar_names(idx,format.toString(),mshape,null);

      } 

      barvars[block] = var;

      if (name.length() > 0)
        var_map.setItem(name,-(block + 1));

      return var;
    }
    else
    {
      throw new DimensionError("Invalid cone order dimensions for semidefinite variables");
    }
  }

  /************************************************************************
   *
   *
   *  For each row compute number of PSD entries and non-PSD entries
   *
   *
   */

  private void putfrows(int [] idxs,int subOffset, WorkStack ws,
                        int nrows,int nnz,
                        int idxs_idx, int idxs_subi, int idxs_vals)
  {
    // Entry codes in subi: a negative value -(k+1) refers to matrix element k, 0 is a constant
    // term, and a positive value is a linear column. Within each row, entries must be ordered
    // matrix elements first, then constants, then linear terms. The counting below relies on that
    // order.
    int []    idx     = ws.i32;
    long [] subi    = ws.i64;
    double [] subv  = ws.f64;

    int numentries = 0;
    int numbarentries = 0; // Number of PSD entries
    int numbarvars    = 0; // Number of PSD variable blocks involved


    /*
     * Analyze the positions: each row holds the PSD entries first,
     * then the constant terms, then the linear entries.
     */
    {
      for (int row = 0; row < nrows; ++row)
      {
        int pos    = idx[idxs_idx+row],
          posend = idx[idxs_idx+row+1];

        int i = pos;
        while (i < posend && subi[idxs_subi+i] < 0)
        {
          // found symmetric matrix block start
          int bar_idx = barvar_block_elm_barj[(int)-(subi[idxs_subi+i]+1)];
          ++i;

          // find last index + 1
          while (i < posend && subi[idxs_subi+i] < 0 &&
                 bar_idx == barvar_block_elm_barj[(int)-(subi[idxs_subi+i]+1)])
            ++i;
          ++numbarvars;
        }
        numbarentries += i-pos;

        // skip constant terms
        while (i < posend && subi[idxs_subi+i] == 0) ++i;
        numentries += posend-i;
      }
    }

    // idxs must supply one target row for each of the nrows rows, starting at subOffset.
    if (nrows > idxs.length - subOffset) throw (new UnexpectedError("Internal: Mismatching sizes"));


    // Create space for rows
    int []   rowptr = new int[nrows+1];
    int []   colidx = new int[numentries];
    double[] val    = new double[numentries];

    {
      double [] cvalues = new double[nrows];

      int pos = 0;

      for (int row = 0; row < nrows; ++row)
      { 
        int ptr = 0;
        int pos0 = idx[idxs_idx+row], pos1 = idx[idxs_idx+row+1];

        for (int i = pos0; i < pos1; ++i)
        {
          // Several constant entries in a row are summed into one constant.
          if (subi[idxs_subi+i] == 0) 
            cvalues[row] += subv[idxs_vals+i];
          else if (subi[idxs_subi+i] > 0)
          {
            colidx[pos+ptr] = (int) subi[idxs_subi+i];
            val[pos+ptr]    = subv[idxs_vals+i];
            ++ptr;
          }
        }

        // rowptr is the usual compressed-row offset array: row r occupies [rowptr[r], rowptr[r+1])
        // in colidx and val.
        rowptr[row+1] = rowptr[row] + ptr;
        pos+=ptr;
      }


      long[] idxvar = new long[nrows-(0)>0?nrows-(0):0];
      for (int i = 0; i < nrows-(0); ++i) idxvar[i-0] = idxs[i+subOffset];

      task_putafeflist(idxvar,
                       rowptr,
                       colidx,
                       val,
                       cvalues);
    }

    if (numbarvars > 0)
    { // PSD part
      
      rowptr           = new int[nrows+1];
      int []blockptr   = new int[numbarvars];
      int []blocksize  = new int[numbarvars];
      long [] blocknnz = new long[numbarvars];
      int []barq       = new int[numbarentries];
      int []barl       = new int[numbarentries];
      double []matval  = new double[numbarentries];

      // Assign block starts etc
      {
        int ptr = 0;
        int pos = 0;
        
        for (int row = 0; row < nrows; ++row)
        {
          int i = idx[idxs_idx+row], iend = idx[idxs_idx+row+1];
          while (i<iend && subi[idxs_subi+i] < 0)
          {
            // found symmetric matrix block start
            int j = i;
            int bar_idx = barvar_block_elm_barj[(int)-(subi[idxs_subi+i]+1)];
            
            // find last index + 1
            while (j < iend && subi[idxs_subi+j] < 0 &&
                   barvar_block_elm_barj[(int)-(subi[idxs_subi+j]+1)] == bar_idx)
            {
              barq[pos] = barvar_block_elm_i[(int)(-(subi[idxs_subi+j]+1))];
              barl[pos] = barvar_block_elm_j[(int)(-(subi[idxs_subi+j]+1))];
              // An off-diagonal coefficient is halved because the symmetric matrix holds it at
              // both (i,j) and (j,i), and together they contribute the full value in the inner
              // product.
              if (barq[pos] == barl[pos]) matval[pos] = subv[idxs_vals+j];
              else                        matval[pos] = 0.5*subv[idxs_vals+j];
              pos++; j++;
            }
            blockptr[ptr]  = bar_idx;
            blocksize[ptr] = barvar_dim[bar_idx];
            blocknnz[ptr]  = j-i;
            ++ptr;
            i = j;
          }

          // In this section rowptr counts blocks, not entries: row r uses blocks [rowptr[r],
          // rowptr[r+1]).
          rowptr[row+1] = ptr;
        }
      }

      task_putafebarfrowlist(
                          idxs,
                          rowptr,
                          blockptr,
                          task_appendsymmatlist(blocksize,
                                             blocknnz,
                                             barq,
                                             barl,
                                             matval));
      

    }
  }


}
