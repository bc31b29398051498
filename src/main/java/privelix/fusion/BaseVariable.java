/*
 * Implements a variable view built from three pieces: an n-dimensional shape, the native variable
 * indexes the Model holds for each stored element, and an optional array of row-major linear
 * positions that marks which elements are present when the view is sparse. Structural operations
 * such as tril, fromTril, transpose, pick, diag and slice work the same way: they compute new
 * position and index arrays and wrap them in a new SliceVariable on the same model. The fields are
 * never reassigned after construction. Reads and writes of solution values go through the Model
 * using the native indexes. When the view is sparse, values are scattered between stored entries
 * and dense arrays of getSize() elements.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

public abstract class BaseVariable implements Variable
{
  /**
   * Row-major linear positions of the stored elements, or null when every element is stored.
   * binarySearch and binarySearchL are run on it, and every producer below emits it in ascending
   * order, so it must stay sorted.
   */
  private long[] sparsity;
  /**
   * One native index per stored element. When sparse, entry i belongs to position sparsity[i].
   * When dense, entries follow row-major element order, so the length equals getSize().
   */
  private long[] basevar_nativeidxs;
  private Model  model;
  private int[]  shape;

  /**
   * Shares the shape, sparsity and index arrays of var but binds the view to model m.
   */
  protected BaseVariable(BaseVariable var,Model m)
  {
    this.model                   = m;
    this.shape                   = var.shape;
    this.sparsity                = var.sparsity;
    this.basevar_nativeidxs      = var.basevar_nativeidxs;
  }

  public BaseVariable(Model m,int[] shape_,long[] sparsity_,long[] basevar_nativeidxs_)
  {
    this.model   = m;
    this.shape   = shape_;
    this.sparsity = sparsity_;
    this.basevar_nativeidxs = basevar_nativeidxs_;
  }

  public String toString()
  {
    privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer();

    // For shape {2,3} the result is "Variable((2,3))"; a scalar with an empty shape prints
    // "Variable(())".
    sb.a("Variable((");
    if (shape.length > 0)
    {
      sb.a(shape[0]);
      for (int j = 1,len = shape.length; j < len; ++j)
        sb.a(",").a(shape[j]);

    }
    sb.a("))");

    return  sb.toString();
  }

  // Put stuff on expression stack
  public void eval(WorkStack pos,
                    WorkStack cof,
                    WorkStack subj)
  {
    // All three counts are the stored-entry count, because each stored element becomes its own row
    // holding exactly one term.
    int numi = basevar_nativeidxs .length;
    int numj = basevar_nativeidxs.length;
    int num  = basevar_nativeidxs.length;
    int nd   = shape.length;
    boolean hassp = sparsity != null;

    pos.alloc_expr(nd,numi,numj,hassp);

    final int   ptr_base = pos.ptr_base;
    final int   nidxs_base = pos.nidxs_base;
    final int   sp_base  = pos.sp_base;
    final int   cof_base = pos.cof_base;
    final int   shape_base = pos.shape_base;
    final int[]   is = pos.i32;
    final long[]  ls = pos.i64;
    final double[]  cs = pos.f64;

    for (int i = 0; i < nd; ++i)
    {
      is[shape_base+i] = shape[i];
    }

    // Row i spans terms [i, i+1), so ptr needs num+1 entries to close the last row.
    for (int i = 0; i < num+1; ++i)
    {
      is[ptr_base+i]   = i;
    }
    for (int i = 0; i < num; ++i) ls[nidxs_base+i] = basevar_nativeidxs[i];
    if (hassp)
      for (int i = 0; i < num; ++i)
        ls[sp_base+i] = sparsity[i];
    // Every term has coefficient 1.0, so the expression is exactly the variable itself.
    for (int i = 0; i < num; ++i) cs[cof_base+i] = 1.0;
  } // eval


  // Methods below are prohibited in Variable
  public void remove()
  { throw new DeletionError("Only original variables can be removed"); } // remove


  // Methods for VariableBase
  public Variable fromTril(int d1,int d2)
  {
    // Expands a packed lower triangle along dimension d1 into a full symmetric d2 x d2 block, so
    // the output has one more dimension than the input.
    if (d1 < 0 || d1 >= shape.length ) throw new DimensionError("Invalid dimension");
    // Dimension d1 must hold exactly d2*(d2+1)/2 packed entries, for example 6 entries when d2 is
    // 3.
    if (shape[d1] != (d2*(d2+1)/2)   )  throw new DimensionError("Invalid shape for operation");

    // M is the product of dimensions before d1 and P the product of those after it. The input is
    // then treated as an M x N x P block.
    long M = 1;
    for (int i = 0; i < d1; ++i) M *= shape[i];

    int N = shape[d1];

    long P = 1;
    for (int i = d1+1, len = shape.length; i < len; ++i) P *= shape[i];

    int[] newshape = new int[shape.length+1];
    for (int i = 0; i < d1; ++i)
      newshape[i] = shape[i];
    newshape[d1] = d2;
    newshape[d1+1] = d2;
    for (int i = d1+1,len=shape.length; i < len; ++i)
      newshape[i+1] = shape[i];

    if ( sparsity == null )
    {
      long[] idxs = new long[d2*d2*(int)M*(int)P];
      int ptr=0;
      for (int i = 0; i < M; ++i)
        for (int j = 0; j < d2; ++j)
          for (int k = 0; k < d2; ++k)
            for (int p = 0; p < P; ++p)
            {
              // Element (j,k) reads packed entry j*(j+1)/2+k, and above the diagonal the indexes
              // are swapped. With d2=3, (0,2) and (2,0) both read packed entry 3, which makes the
              // result symmetric.
              if ( j >= k )
                idxs[ptr] = basevar_nativeidxs[i*N*(int)P + (j*(j+1)/2+k)*(int)P+p];
              else
                idxs[ptr] = basevar_nativeidxs[i*N*(int)P + (k*(k+1)/2+j)*(int)P+p];
              ++ptr;
            }
      return new SliceVariable(getModel(),newshape,null,idxs);
    }
    else
    {
      // The first pass sizes the output. A diagonal entry is emitted once and an off-diagonal
      // entry twice, once for each mirrored position.
      int newnummul = 0;
      for (int i = 0; i < sparsity.length; ++i)
      {
        int col = (int)(sparsity[i] / P) % N;
        // Inverts the packed position to its (row, column) pair. For col=4, sqrt(33)=5.74 gives
        // j=floor(2.37)=2, and k=4-3=1.
        int j = (int)Math.floor((Math.sqrt(1+8*col)-1)/2);
        int k = col-j*(j+1)/2;

        if ( j == k) ++newnummul;
        else newnummul += 2;
      }

      long[] newidxs    = new long[newnummul];
      long[] newindexes = new long[newnummul];
      long[] ord        = new long[newnummul];

      for (int i = 0; i < ord.length; ++i) ord[i] = i;

      int ptr=0;
      for (int i = 0; i < sparsity.length; ++i)
      {
        long m = sparsity[i] / (N*P);
        int col = (int)(sparsity[i] / P) % N;
        long p = sparsity[i] % P;
        int j = (int)Math.floor((Math.sqrt(1+8*col)-1)/2);
        long k = col-j*(j+1)/2;

        if ( j == k)
        {
          newidxs[ptr] = basevar_nativeidxs[i];
          // New position in the M x d2 x d2 x P output, in row-major order.
          newindexes[ptr] = (m*d2*d2*P + (j*d2+k)*P + p);
          ++ptr;
        }
        else
        {
          newidxs[ptr] = basevar_nativeidxs[i];
          newidxs[ptr+1] = basevar_nativeidxs[i];

          newindexes[ptr] = (m*d2*d2*P + (j*d2+k)*P + p);
          newindexes[ptr+1] = (m*d2*d2*P + (k*d2+j)*P + p);
          ptr += 2;
        }
      }

      // Sorts ord by position. The sort key is the positions in newindexes.
      CommonTools.argQsort(ord,newindexes,null,0L,newnummul);

      // Reorder positions and indexes by the sort permutation
      long[] sp   = new long[newnummul];
      // The two mirrored positions arrive out of order, so sorting is what keeps the sparsity
      // ascending as required.
      long[] idxs = new long[newnummul];
      for (int i = 0; i < newnummul; ++i) sp[i] = newindexes[(int)ord[i]];
      for (int i = 0; i < newnummul; ++i) idxs[i] = newidxs[(int)ord[i]];

      return new SliceVariable(getModel(),newshape,sp,idxs);
    }
  } // fromTril

  /**
   * The single argument is the block size d2, and the packed dimension is always dimension 0.
   */
  public Variable fromTril(int d1)
  {
    return this.fromTril(0,d1);
  } // fromTril

  /**
   * Packs the lower triangle (row index in d1 at least column index in d2) of a square pair of
   * dimensions into a single dimension at d1, dropping d2.
   */
  public Variable tril(int d1,int d2)
  {
    if (d1 < 0 || d1 >= d2 ) throw new DimensionError("Invalid dimension specification");
    if (d2 >= shape.length || d2 >= shape.length ) throw new DimensionError("Invalid dimension specification");
    if (shape[d1] != shape[d2] ) throw new DimensionError("Operation only valid for square variables");
    int shp[] = new int[shape.length-1];
    for (int i = 0; i < d1; ++i) shp[i] = shape[i];
    // For example, a 3x3 pair becomes one dimension of length 6.
    shp[d1] = (shape[d1]*(shape[d1]+1))/2;
    for (int i = d1+1; i < d2; ++i) shp[i] = shape[i];
    for (int i = d2+1; i < shape.length; ++i) shp[i-1] = shape[i];
    if ( sparsity == null )
    {
      // The input is viewed as M x N x P x Q x R, with N at d1 and Q at d2. The loops emit
      // elements in the row-major order of the output shape M x packed(j,k) x P x R.
      int M = 1; for (int i = 0; i < d1; ++i) M *= shape[i];
      int N = shape[d1];
      int P = 1; for (int i = d1+1; i < d2; ++i) P *= shape[i];
      int Q = shape[d2];
      int R = 1; for (int i = d2+1; i < shape.length; ++i) R *= shape[i];

      long[] idxs = new long[M*P*R*N*(N+1)/2];
      int idxptr=0;
      for (int i = 0; i < M; ++i)
        for (int j = 0; j < N; ++j)
          for (int k = 0; k <= j; ++k)
            for (int h = 0; h < P; ++h)
              for (int l = 0; l < R; ++l)
              {
                // Row j and column k map to input dimensions d1 and d2, with h and l covering the
                // dimensions between and after them.
                idxs[idxptr] = basevar_nativeidxs[i*N*P*Q*R+j*P*Q*R+h*Q*R+k*R+l];
                ++idxptr;
              }

      return new SliceVariable(getModel(),shp,null,idxs);
    }
    else
    {
      int M = 1;            for (int i = 0; i < d1; ++i)     M *= shape[i];
      final int N = shape[d1];
      int P = 1;            for (int i = d1+1; i < d2; ++i)  P *= shape[i];
      final int Q = shape[d2];
      int R = 1;            for (int i = d2+1; i < shape.length; ++i) R *= shape[i];
      // Strides of the five-block view of the input. stride4 extracts the d1 coordinate and
      // stride2 the d2 coordinate.
      final int stride1 = 1;
      final int stride2 = stride1*R;
      final int stride3 = stride2*Q;
      final int stride4 = stride3*P;
      final int stride5 = stride4*N;

      int count = 0;
      for (int i = 0; i < sparsity.length; ++i)
      {
        // Counts only sparse entries on or below the diagonal. Entries above it are dropped.
        if ( (int)(sparsity[i] / stride4   % N) >= (int)(sparsity[i] / stride2 % Q)) ++count;
      }

      // Strides of the output block M x N(N+1)/2 x P x R.
      final int curstride3 = stride1*R;
      final int curstride4 = curstride3*P;
      final int curstride5 = curstride4*N*(N+1)/2;

      long[] ord = new long[count];
      long[] newidxs = new long[count];
      long[] newindexes = new long[count];

      int ptr=0;
      for (int i = 0; i < sparsity.length; ++i)
      {
        if ( (int)(sparsity[i] / stride4   % N) >= (int)(sparsity[i] / stride2 % Q))
        {
          long idx = sparsity[i];

          long m = idx / stride5;
          long r1 = idx / stride4   % N;
          long h = idx / stride3 % P;
          long r2 = idx / stride2 % Q;
          long p = idx / stride1 % R;
          newidxs[ptr] = basevar_nativeidxs[i];
          // The packed row-major position (r1*(r1+1))/2+r2 replaces the pair (r1, r2).
          newindexes[ptr] = curstride5*m + curstride4*((r1*(r1+1))/2    + r2) + curstride3*h + stride1*p;
          ++ptr;
        }
      }

      // The packed index changes the order of entries, so they are sorted by new position to keep
      // the sparsity ascending.
      for (int i = 0; i < count; ++i) ord[i] = i;

      // Permutes the entries by position, as fromTril does.
      CommonTools.argQsort(ord,newindexes,null,0L,count);

      // Reorder indexes and positions by the sort permutation
      long[] idxs = new long[count];
      long[] sp = new long[count];
      for (int i = 0; i < count; ++i) idxs[i] = newidxs[(int)ord[i]];
      for (int i = 0; i < count; ++i) sp[i] = newindexes[(int)ord[i]];

      return new SliceVariable(getModel(),shp,sp,idxs);
    }
  } // tril

  /**
   * Uses the first two dimensions as the square pair.
   */
  public Variable tril()
  {
    return tril(0,1);
  } // tril


  public Variable reshape(int d1,int d2,int d3)
  { return this.reshape(new int[]{d1,d2,d3}); }
  public Variable reshape(int d1,int d2)
  { return this.reshape(new int[]{d1,d2}); }
  public Variable reshape(int d1)
  { return this.reshape(new int[]{d1}); }
  /**
   * Row-major linear positions do not depend on the shape, so equal total size is enough for the
   * sparsity and index arrays to be reused unchanged.
   */
  public Variable reshape(int[] dims)
  {
    long comp = 1;
    for (int i = 0; i < dims.length; ++i)
    {
      // A zero dimension passes this check, and the product then must equal a size of zero.
      if (dims[i] < 0) throw new DimensionError("Invalid shape");
      comp *= dims[i];
    }
    if (comp != this.getSize())
      throw new LengthError("Shape size does not match variable size");
    return new SliceVariable(getModel(),Tools.arraycopy(dims),this.sparsity,this.basevar_nativeidxs);
  } // reshape

  /**
   * Writes values with the same first flag that level() reads with.
   */
  public void setLevel(double[] xx)
  {
    if ( sparsity == null )
    {
      // In the dense case there is one value per element.
      if (xx.length != basevar_nativeidxs.length)
        throw new LengthError("Invalid length of solution values vector");
      this.model.setVariableValues(true,basevar_nativeidxs,xx);
    }
    else
    {
      // In the sparse case xx is a dense array over the whole shape, and only the values at stored
      // positions are written.
      if (xx.length != this.getSize())
        throw new LengthError("Invalid length of solution values vector");
      double[] ddense = new double[basevar_nativeidxs.length];
      for (int i = 0,len=basevar_nativeidxs.length; i < len; ++i)
        ddense[i] = xx[(int)sparsity[i]];
      this.model.setVariableValues(true,basevar_nativeidxs,ddense);
    }
  } // setLevel

  public Model getModel() { return this.model; }
  public int getND() { return this.shape.length; }
  public int getDim(int d) { return this.shape[d]; }
  /**
   * With an empty shape the loop does not run, so a scalar has size 1.
   */
  public int[] getShape() { return Tools.arraycopy(shape); }
  public long getSize()
  {
    long s = 1; for (int i = 0; i < this.shape.length; ++i) s *= this.shape[i];
    return s;
  } // getSize
  /**
   * Reads through the same path as level() but with the first flag false. When sparse, the values
   * are scattered into a dense array, and missing elements stay 0.0.
   */
  public double[] dual() throws SolutionError
  {
    double[] res = new double[basevar_nativeidxs.length];
    this.model.getVariableValues(false,
                                 basevar_nativeidxs,
                                 res,0);
    if ( sparsity != null )
    {
      double[] dres = new double[(int)getSize()];
      for (int i = 0; i < basevar_nativeidxs.length; ++i)
        dres[(int)sparsity[i]] = res[i];
      res = dres;
    }
    return res;
  }
  /**
   * Reads the values of the stored entries. When sparse they are scattered into a dense array of
   * getSize() elements, with 0.0 at missing positions.
   */
  public double[] level() throws SolutionError
  {
    double[] res = new double[basevar_nativeidxs.length];
    this.model.getVariableValues(true,
                                 basevar_nativeidxs,
                                 res,0);
    if ( sparsity != null )
    {
      double[] dres = new double[(int)getSize()];
      for (int i = 0; i < basevar_nativeidxs.length; ++i)
        dres[(int)sparsity[i]] = res[i];
      res = dres;
    }
    return res;
  }
  public void makeContinuous() { this.make_continuous(); }
  public void makeInteger() { this.make_integer(); }


  /**
   * Transposes a matrix. A vector becomes a 1 x n row that shares this view's arrays, and more
   * than two dimensions are rejected.
   */
  public Variable transpose()
  {
    if (shape.length == 1)
      return new SliceVariable(getModel(),new int[]{1,shape[0]},sparsity,basevar_nativeidxs);
    else if (shape.length > 2)
      throw new DimensionError("Invalid shape for operation");
    // all left is for shape.length == 2

    long[] newidxs     = new long[basevar_nativeidxs.length];
    long[] newsparsity = this.sparsity == null ? null : new long[basevar_nativeidxs.length];

    if ( sparsity == null )
    {
      int ptr=0;
      for (int i = 0; i < shape[1]; ++i)
        for (int j = 0; j < shape[0]; ++j)
        {
          // Walks the input column by column, which is the row-major order of the transposed
          // matrix.
          newidxs[ptr] = (long)basevar_nativeidxs[j*shape[1]+i];
          ++ptr;
        }
    }
    else
    {
      /* SPARSE */
      int[] ptrs = new int[1+shape[1]];
      // This is a counting sort by column. ptrs[c+1] first counts the entries in column c, and the
      // prefix sum then turns the counts into the start offset of each column.
      final int numrow = shape[0];
      final int numcol = shape[1];

      for (int i = 0, len = sparsity.length; i < len; ++i)
        ptrs[(int)(1+sparsity[i] % (long)numcol)]++;

      for (int i = 0; i < numcol; ++i) ptrs[i+1] += ptrs[i];

      // The input is ascending, so rows within each column stay ascending and the output sparsity
      // needs no further sort.
      for (int i = 0,len=sparsity.length; i < len; ++i)
      {
        final long col = sparsity[i] % numcol;
        newidxs[ptrs[(int)col]] = basevar_nativeidxs[i];
        // Position r*numcol+c becomes c*numrow+r. For a 2x3 input, position 4 is (1,1) and becomes
        // 1*2+1=3 in the 3x2 result.
        newsparsity[ptrs[(int)col]] = sparsity[i] / numcol + (sparsity[i] % numcol)*numrow;
        ++ptrs[(int)col];
      }
    }
    return new SliceVariable(getModel(),new int[]{shape[1],shape[0]},
                        newsparsity,newidxs);
  }


  public Variable index(int i,int j,int k)
  {
    return this.index(new int[]{i,j,k});
  } // index

  public Variable index(int i,int j)
  {
    return this.index(new int[]{i,j});
  } // index

  /**
   * Picks a single element and reshapes it to an empty shape. When sparse and the element is
   * absent, the result has no stored entries.
   */
  public Variable index(int[] idx)
  {
    int[][] sub = new int[1][];
    sub[0] = Tools.arraycopy(idx);
    return this.pick(sub).reshape(new int[]{});
  } // index

  public Variable index(int i)
  {
    return this.pick(new int[]{i}).reshape(new int[]{});
  } // index

  /**
   * Turns three parallel coordinate arrays into one row of coordinates per picked element.
   */
  public Variable pick(int[] i,int[] j,int[] k)
  {
    if (shape.length != 3)
      throw new IndexError("Invalid index");

    if (i.length != j.length || i.length != k.length)
      throw new LengthError("Mismatching argument lengths");

    int[][] idx = new int[i.length][];
    for (int q = 0; q < i.length; ++q)
    {
      idx[q] = new int[3];
      idx[q][0] = i[q];
      idx[q][1] = j[q];
      idx[q][2] = k[q];
    }
    return this.pick(idx);
  } // pick

  public Variable pick(int[] i,int[] j)
  {
    if (shape.length != 2 || i.length != j.length)
      throw new IndexError("Invalid index");

    int[][] idx = new int[i.length][];
    for (int q = 0; q < i.length; ++q)
    {
      idx[q] = new int[2];
      idx[q][0] = i[q];
      idx[q][1] = j[q];
    }
    return this.pick(idx);
  } // pick

  /**
   * Each row of idx is a full coordinate. The result is one-dimensional, with one element per row,
   * in the given order.
   */
  public Variable pick(int[][] idx)
  {
    if ( shape.length != idx[0].length )
      throw new IndexError("Invalid index");

    boolean invalid_index = false;

    for (int i = 0,len=idx.length; i < len; ++i)
      for (int j = 0,len2=idx[0].length; j < len2; ++j)
        invalid_index = invalid_index || (idx[i][j] < 0 ||idx[i][j] >= shape[j]);

    if ( invalid_index )
      throw new IndexError("Invalid index");

    // Row-major strides. The last dimension has stride 1 and each earlier one multiplies by the
    // following extent.
    long[] stepd = new long[shape.length];
    stepd[shape.length-1] = 1;
    for (int i = shape.length-2; i >= 0; --i)
      stepd[i] = stepd[i+1]*shape[i+1];

    int[] shp = new int[]{idx.length};
    long[] idxs = null;
    long[] sp   = null;

    if ( sparsity == null )
    {
      idxs = new long[idx.length];
      for (int i = 0,len=idx.length; i < len; ++i)
      {
        long il = 0;
        for (int k = 0; k < shape.length; ++k) il += stepd[k]*idx[i][k];
        idxs[i] = basevar_nativeidxs[(int)il];
      }
    }
    else
    {
      // Sparse selection, count selected indexes
      int fnum=0;
      // Two passes over the coordinates: the first sizes the arrays, and the second fills them,
      // keeping only coordinates found in the sorted sparsity.
      for (int i = 0,len=idx.length; i < len; ++i)
      {
        long il = 0;
        for (int k = 0; k < shape.length; ++k) il += stepd[k]*idx[i][k];
        int bs = CommonTools.binarySearch(sparsity,il);
        if ( bs >= 0) ++fnum;
      }

      idxs = new long[fnum];
      sp   = new long[fnum];
      int ptr=0;
      for (int i = 0,len=idx.length; i < len; ++i)
      {
        long il = 0;
        for (int k = 0; k < shape.length; ++k) il += stepd[k]*idx[i][k];
        int si = CommonTools.binarySearch(sparsity,il);
        if ( si >= 0)
        {
          // The output position is the row number i. It rises with i, so the new sparsity is
          // ascending.
          sp[ptr]    = (long)i;
          idxs[ptr]  = basevar_nativeidxs[si];
          ++ptr;
        }
      }
      // When every picked element is present, the result is stored dense.
      if (fnum == idx.length) sp = null;
    }

    return new SliceVariable(getModel(),shp,sp,idxs);
  } // pick

  public Variable pick(int[] idx)
  {
    if ( shape.length != 1 )
      throw new IndexError("Invalid index");

    boolean invalid_index=false;

    for (int i = 0,len=idx.length; i < len; ++i)
      invalid_index = invalid_index || ( idx[i] < 0 || idx[i] >= shape[0]);

    if ( invalid_index )
      throw new IndexError("Invalid index");

    long[] idxs = null;
    long[] sp   = null;
    if ( sparsity == null )
    {
      idxs = new long[idx.length];
      for (int i = 0,len=idx.length; i < len; ++i)
        idxs[i] = this.basevar_nativeidxs[idx[i]];
    }
    else
    {
      // if sparse
      int fnum=0;
      // The one-dimensional form of the sparse pick: it uses the same count-then-fill passes,
      // binary searches each index, and drops the sparsity when every index is found.
      for (int i = 0,len=idx.length; i < len; ++i)
      {
        int bs = CommonTools.binarySearch(sparsity,idx[i]);
        if ( bs >= 0 ) fnum++;
      }
      idxs = new long[fnum];
      sp   = new long[fnum];
      int ptr=0;
      for (int i = 0,len=idx.length; i < len; ++i)
      {
        int si = CommonTools.binarySearch(sparsity,idx[i]);
        if ( si >= 0)
        {
          sp[ptr] = (long)i;
          idxs[ptr] = basevar_nativeidxs[si];
          ++ptr;
        }
      }
      if (fnum == idx.length) sp = null;
    }

    return new SliceVariable(getModel(),new int[]{idx.length},
                        sp,
                        idxs);
  } // pick


  /**
   * Anti-diagonal d of a matrix, running from the top-right toward the bottom-left. For d>0 it
   * starts d columns left of the corner, and for d<0 it starts -d rows down.
   */
  public Variable antidiag(int d)
  {
    if (shape.length != 2)
      throw new DimensionError("antidiag() only works on two-dimensional objects");
    if (!(d < shape[1] && -d < shape[0]))
      throw new IndexError("Diagonal index out of bounds");

    int len;

    int[] start=null;
    int[] step=null;

    if (d >= 0)
    {
      // For a 3x4 matrix with d=1, the start is (0,2) and len=min(3,3)=3, giving (0,2), (1,1),
      // (2,0).
      start = new int[]{0,shape[1]-1-d};
      step = new int[]{1,-1};
      len = shape[0] < shape[1]-d ? shape[0] : shape[1]-d;
    }
    else
    {
      start = new int[]{-d,shape[1]-1};
      step = new int[]{1,-1};
      len = shape[1] < shape[0] + d ? shape[1] : shape[0]+d;
    }

    return general_diag(start,step,len);
  } // antidiag

  public Variable antidiag()
  {
    if (shape.length != 2)
      throw new DimensionError("antidiag() only works on two-dimensional objects");

    final int len;

    // Length is the smaller dimension, starting at the top-right corner.
    len = shape[0] < shape[1] ? shape[0] : shape[1];
    return general_diag(new int[]{0,shape[1]-1},new int[]{1,-1},len);
  } // antidiag

  /**
   * Diagonal d of a matrix. d>0 shifts the diagonal right and d<0 shifts it down.
   */
  public Variable diag(int d)
  {
    if (shape.length != 2)
      throw new DimensionError("diag() only works on two-dimensional objects");
    if (!(d < shape[1] && -d < shape[0]))
      throw new IndexError("Diagonal index out of bounds");

    int[] start=null;
    int[] step=null;
    final int len;

    if (d >= 0)
    {
      start = new int[]{0,d};step=new int[]{1,1};
      len = shape[0] < shape[1]-d ? shape[0] : shape[1]-d;
    }
    else
    {
      // For a 3x4 matrix with d=-1, the start is (1,0) and len=min(4,2)=2, giving (1,0) and (2,1).
      start = new int[]{-d,0};step=new int[]{1,1};
      len = shape[1] < shape[0] + d ? shape[1] : shape[0]+d;
    }

    return general_diag(start,step,len);
  } // diag

  public Variable diag()
  {
    if (shape.length != 2)
      throw new DimensionError("diag() only works on two-dimensional objects");

    final int len;

    len = shape[0] < shape[1] ? shape[0] : shape[1];

    return general_diag(new int[]{0,0},new int[]{1,1},len);
  } // diag

  /**
   * Walks len elements from start, moving by step in each coordinate. Both the start and step are
   * folded into single row-major linear offsets.
   */
  private Variable general_diag(int start[],int step[],int len)
  {
    if (shape.length != start.length || shape.length != step.length)
      throw new DimensionError("Invalid start or step definition");

    for (int i = 0, len2 = shape.length; i < len2; ++i)
      if (start[i] < 0 || start[i] >= shape[i])
        throw new LengthError("Start element is out of bounds");

    long[] stepd = new long[shape.length];
    stepd[shape.length-1] = 1;
    for (int i = shape.length-2; i >= 0; --i)
    {
      stepd[i] = stepd[i+1]*shape[i+1];
    }

    long startl = 0;
    for (int i = 0, len2 = step.length; i < len2; ++i)
      startl += start[i]*stepd[i];

    // For step {1,-1} on an r x c matrix, the linear step is c-1.
    long nstepl = 0;
    for (int i = 0, len2 = step.length; i < len2; ++i)
      nstepl += step[i]*stepd[i];

    if ( sparsity == null )
    {
      long[] diag_nativeidxs = new long[len];
      for (int i = 0; i < len; ++i)
        diag_nativeidxs[i] = basevar_nativeidxs[ (int)( startl + nstepl*i ) ];
      return new SliceVariable(getModel(),new int[]{len},null,diag_nativeidxs);
    }
    else
    {
      // In the sparse case, each diagonal position is binary searched in the sparsity. Hits are
      // counted first, then the position along the diagonal and the native index are filled in.
      int num=0;
      for (int i = 0; i < len; ++i)
        if ( CommonTools.binarySearch(sparsity,startl+nstepl*i) >= 0 )
        {
          ++num;
        }
      long[] idxs    = new long[num];
      long[] sp      = new long[num];
      int ptr=0;
      for (int i = 0; i < len; ++i)
      {
        int bs = CommonTools.binarySearch(sparsity,startl+nstepl*i);
        if ( bs >= 0 )
        {
          sp[ptr] = (long)i;
          idxs[ptr] = basevar_nativeidxs[bs];
          ++ptr;
        }
      }
      return new SliceVariable(getModel(),new int[]{len},sp,idxs);
    }
  } // general_diag

  /**
   * The box starts[i]..stops[i] is half-open in every dimension, and the result keeps the full
   * number of dimensions.
   */
  public Variable slice(int starts[],int stops[])
  {
    if (starts.length != stops.length)
      throw new SliceError("Invalid slice");
    if (starts.length != shape.length)
      throw new DimensionError("Variable shape and slice do not match");

    int[] tstop  = stops;
    int[] tstart = starts;

    for (int i = 0; i < shape.length; ++i)
    {
      if (tstart[i] < 0 || tstop[i] > shape[i]) throw new IndexError("Slice is out of bounds");
      if (tstart[i] > tstop[i]) throw new SliceError("Invalid slice");
    }

    final int[] newshape = new int[shape.length];
    for (int i = 0,len = shape.length; i < len; ++i) newshape[i] = tstop[i]-tstart[i];

    int numel=1;
    for (int i = 0,len=shape.length; i < len; ++i) numel *= tstop[i]-tstart[i];

    // An empty box yields a NilVariable instead of a zero-sized slice.
    if ( numel == 0 )
    {
      return new NilVariable();
    }

    if ( this.sparsity != null )
    {
      /* Variable is sparse */
      int newnum = 0;

      // Each sparse position is decoded into a coordinate by dividing by the extents from the last
      // dimension back, and the coordinate is then tested against the box.
      final int[] inner = new int[shape.length];
      for (int ii = 0,len=sparsity.length; ii < len; ++ii)
      {
        long idx = sparsity[ii];

        for (int i = shape.length-1; i > 0; --i)
        {
          inner[i] = (int)(idx % (long)shape[i]);
          idx = idx / (long)shape[i];
        }
        inner[0] = (int)idx;

        int i;
        // The loop stops at the first coordinate outside the box, so reaching i == shape.length
        // means the element is inside.
        for (i = 0; i < shape.length && inner[i] >= tstart[i] && inner[i] < tstop[i]; ++i);

        if (i == shape.length) ++newnum;
      }

      final long[] idxs = new long[newnum];
      final long[] sp   = new long[newnum];

      int ptr=0;
      for (int ii = 0; ii < sparsity.length; ++ii)
      {
        long idx = sparsity[ii];
        for (int i = shape.length-1; i > 0; --i)
        {
          inner[i] = (int)(idx % (long)shape[i]);
          idx = idx / (long)shape[i];
        }
        inner[0] = (int)idx;

        int i;
        for (i = 0; i < shape.length && inner[i] >= tstart[i] && inner[i] < tstop[i]; ++i);

        if (i == shape.length)
        {
          idxs[ptr] = basevar_nativeidxs[ii];
          int sparval = 0;
          for (int j = 0,len=shape.length; j < len; ++j)
          {
            // Re-encodes the coordinate relative to the box in row-major order. In a 3x4 matrix
            // sliced to rows and columns [1,3), position 6 is (1,2) and becomes 0*2+1=1. Row-major
            // order within the box keeps the result ascending.
            sparval = sparval*newshape[j] + (inner[j]-tstart[j]);
          }
          sp[ptr] = (long)sparval;
          ++ptr;
        }
      }

      return new SliceVariable(getModel(),newshape,sp,idxs);
    }

    /* NON-SPARSE */
    /* Setup inner loop parameters */

    final long[]idxs       = new long   [numel];

    // orgptr is the linear index of the box's first corner.
    int orgptr = 0;

    int[]   stepd = new int[shape.length];

    stepd[shape.length-1] = 1;
    for (int i = shape.length-2; i >= 0; --i)
      stepd[i] = stepd[i+1]*shape[i+1];

    for (int i = 0; i < shape.length; ++i) orgptr += tstart[i]*stepd[i];

    // sptrs[k] is the linear index of the current coordinate in dimensions 0..k, with start values
    // in all later dimensions.
    int[] sptrs   = new int[shape.length];
    for (int i = 0,len=shape.length; i < len; ++i) sptrs[i]   = orgptr;
    final int[] scoord = new int[shape.length];
    for (int i = 0,len=shape.length; i < len; ++i) scoord[i] = tstart[i];

    // last index is fast
    for (long t = 0; t < numel; ++t)
    {
      idxs[(int)t]    = basevar_nativeidxs[       sptrs[shape.length-1]];

      scoord[shape.length-1]++;
      sptrs[shape.length-1] += stepd[shape.length-1];

      // When the last coordinate reaches its stop, a carry resets it and advances the next slower
      // dimension. This repeats while further dimensions also overflow.
      if ( scoord[shape.length-1] >= tstop[shape.length-1] )
      {
        int i;
        for (i = shape.length-1; i > 0 && scoord[i] >= tstop[i]; --i)
        {
          scoord[i] = tstart[i];
          scoord[i-1]++;

          sptrs[i-1] += stepd[i-1];
        }
        // Inner pointers restart from the pointer of the dimension that advanced. For a 3x4 matrix
        // sliced to [1,3)x[1,3), the reads are 5, 6, then 9, 10.
        for (int j=i+1; j < shape.length; ++j) sptrs[j] = sptrs[i];
      }
    }

    /* Construct output expression */
    return new SliceVariable(getModel(),newshape,null,idxs);
  } // slice

  public Variable slice(int start,int stop)
  {
    if (shape.length != 1)
      throw new DimensionError("Variable shape and slice do not match");
    // The full range returns this view itself.
    if (start == 0 && stop == shape[0]) return this;
    if (start < 0 || stop > shape[0])
      throw new IndexError("Slice is out of bounds");
    if (start > stop)
      throw new SliceError("Invalid slice");
    if (start == stop) return new NilVariable();

    if (this.sparsity != null)
    {
      /* Problem is sparse */
      int lpos = CommonTools.binarySearchL(sparsity,start);
      int rpos = CommonTools.binarySearchL(sparsity,stop);

      int n = lpos < rpos ? rpos-lpos : 0;
      long[] sp   = new long[n];
      long[] idxs = new long[n];
      for (int i = 0; i < n; ++i) sp[i] = sparsity[lpos+i]-start;
      for (int i = 0; i < n; ++i) idxs[i] = basevar_nativeidxs[lpos+i];

      return new SliceVariable(getModel(),new int[]{stop-start},
                                 sp,
                                 idxs);
    }
    else
    {
      long[] idxs = new long[stop-start];
      Tools.arraycopy(basevar_nativeidxs,start,idxs,0,stop-start);
      return new SliceVariable(getModel(),new int[]{stop-start},
                                 null,
                                 idxs);
    }
  } // slice
  // METHODS FOR EXPRESSION BASE END

  public Expression asExpr()
  { return new ExprFromVar(this); }

  /**
   * Writes one sparsity position per stored entry into sp from offset p, and the native index into
   * tpc from offset i. Dense views use positions 0..n-1. Returns the number of entries written.
   */
  public int inst(int p,long[] sp,int i,long[] tpc)
  {
    final long[] thisidx = this.basevar_nativeidxs;
    final long[] thissp = this.sparsity;

    if (thissp == null)
    {
      for (int j = 0,len=thisidx.length; j < len; ++j)
      {
        sp[p+j] = j;
        tpc[i+j]    = thisidx[j];
      }
    }
    else
    {
      for (int j = 0,len=thissp.length; j < len; ++j)
      {
        sp[p+j] = thissp[j];
        tpc[i+j]    = thisidx[j];
      }
    }
    return this.basevar_nativeidxs.length;
  } // inst

  public int numInst()
  {
    return this.basevar_nativeidxs.length;
  } // numInst

  /**
   * Fills tpc from offset i with a dense native index per element. When sparse, absent elements
   * get 0, so the caller must provide getSize() slots.
   */
  public void inst(int i,long[] tpc)
  {
    if (this.sparsity == null)
    {
      for (int j = 0,len=basevar_nativeidxs.length; j < len; ++j)
        tpc[i+j] = basevar_nativeidxs[j];
    }
    else
    {
      int numel = 1;
      for (int j : getShape()) numel *= j;
      for (int j=0; j < numel; ++j) tpc[j+i] = 0;
      for (int j=0,len=sparsity.length; j < len; ++j) tpc[(int)(i+sparsity[j])] = basevar_nativeidxs[j];
    }
  } // inst

  /**
   * When sparse, builds a dense native-index array with 0 at absent positions, so v is expected to
   * cover every element of the shape.
   */
  public void set_values(double[] v,boolean primal)
  {
    if (sparsity == null)
    {
      this.getModel().setVariableValues(primal,basevar_nativeidxs,v);
    }
    else
    {
      int numel=1;
      for (int i = 0,len=shape.length; i < len; ++i) numel *= shape[i];
      long[] ddense=new long[numel];
      for (int j=0,len=basevar_nativeidxs.length; j < len; ++j) ddense[(int)sparsity[j]] = basevar_nativeidxs[j];
      this.getModel().setVariableValues(primal,ddense,v);
    }
  } // set_values

  /**
   * Reads duals into duru from offset i. The sparse case passes the same zero-filled dense index
   * array as set_values.
   */
  protected void dual_lu(int i,double[] duru,boolean primal) throws SolutionError
  {
    if (sparsity == null)
    {
      model.getVariableDuals(primal,this.basevar_nativeidxs,duru,i);
    }
    else
    {
      long[] ddense = new long[(int)this.getSize()];
      for (int j=0,len=sparsity.length; j < len; ++j) ddense[(int)sparsity[j]] = basevar_nativeidxs[j];
      model.getVariableDuals(primal,ddense,duru,i);
    }
  } // dual_lu

  /**
   * Reads values into v from offset i. When sparse, every element of the shape is requested,
   * including the zero-filled index slots.
   */
  public void values(int i,double[] v,boolean primal) throws SolutionError
  {
    if (sparsity == null)
    {
      this.model.getVariableValues(primal,this.basevar_nativeidxs,v,i);
    }
    else
    {
      long[] ddense = new long[(int)this.getSize()];
      for (int j=0,len=sparsity.length; j < len; ++j) ddense[(int)sparsity[j]] = basevar_nativeidxs[j];
      model.getVariableValues(primal,ddense,v,i);
    }
  } // values

  /**
   * Both variable-type changes apply to every stored entry of this view.
   */
  public void make_continuous()
  {
    this.getModel().make_continuous(this.basevar_nativeidxs);
  } // make_continuous

  public void make_integer()
  {
    this.getModel().make_integer(this.basevar_nativeidxs);
  } // make_integer
}
