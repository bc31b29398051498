/*
 * Builds new Parameters by joining existing ones along one dimension. Every stack, hstack, vstack
 * and repeat variant ends in dstack: hstack uses dimension 1 and vstack uses dimension 0. The
 * two-dimensional stack joins each row with hstack, then joins the rows with vstack. dstack checks
 * the shapes, moves each input's sparse nonzero positions into the combined shape, sorts them in
 * row-major order and wraps them in a new ParameterImpl.
 */
package privelix.fusion;

public class Param
{
  /**
   * Stacks n references to the same x along dimension i; a negative n counts as zero.
   */
  public static Parameter repeat(Parameter x,int n, int i)
  {
    Parameter[] s = new Parameter[n > 0 ? n : 0];

    for(int j = 0;j < s.length; j++)
      s[j] = x;

    return stack(i,s);
  }

  public static Parameter stack(int i, Parameter x1, Parameter x2, Parameter x3)
  { return dstack(new Parameter[] {x1,x2,x3},i); }
  public static Parameter stack(int i, Parameter x1, Parameter x2)
  { return dstack(new Parameter[] {x1,x2},i); }
  public static Parameter stack(int i, Parameter[] x)
  { return dstack(x,i); }
  /**
   * Concatenates Parameters using the second parameter list to indicate how.
   * <pre>
   * Given A, B, C, D:
   * Param.stack({{A, B},{C, D}})::
   *     [ A  B ]
   *     [ C  D ]
   * </pre>
   * @param x rows of Parameters; each row is stacked horizontally, the rows vertically
   * @return the stacked Parameter
   */
  public static Parameter stack(Parameter[][] x)
  {
    Parameter[] rstack = new Parameter[x.length];
    for(int i = 0;i < rstack.length; i++)
      rstack[i] = hstack(x[i]);

    return vstack(rstack);
  }

  public static Parameter hstack(Parameter x1,  Parameter x2,  Parameter x3)
  { return dstack(new Parameter[] {x1,x2,x3},1); }
  public static Parameter hstack(Parameter x1, Parameter x2)
  { return dstack(new Parameter[] {x1,x2},1);  }
  public static Parameter hstack(Parameter[] x)
  { return dstack(x,1); }
  public static Parameter vstack(Parameter x1, Parameter x2, Parameter x3)
  { return dstack(new Parameter[] {x1,x2,x3},0);  }
  public static Parameter vstack(Parameter x1, Parameter x2)
  { return dstack(new Parameter[] {x1,x2},0);  }
  public static Parameter vstack(Parameter[] x)
  { return dstack(x,0); }

  /**
   * Needs at least one input, because the reference rank and the model come from xx[0]; an input's
   * missing trailing dimensions count as size 1.
   */
  protected static Parameter dstack(Parameter[] xx, int stack_dim)
  {
    if (stack_dim < 0)
      throw new IndexError("Invalid stacking dimension");

    int [] stack_dims = new int[xx.length];
    long[] sliceDim   = new long[xx.length];

    int       maxnd = xx[0].getND();
    for(int i = 1;i < xx.length; i++)
      if (maxnd < xx[i].getND()) maxnd = xx[i].getND();

    int [] clean_shape;

    // Inside the highest rank, the reference shape is that of the first input of that rank;
    // otherwise it is padded with 1s up to stack_dim+1 dimensions, so shape [2] stacked on
    // dimension 1 becomes [2,1].
    if (stack_dim < maxnd)
    {
      int pos; for(pos = 0;pos < xx.length && maxnd != xx[pos].getND(); pos++);
              clean_shape = xx[pos].getShape();
      for(pos = 0;pos < xx.length && maxnd != xx[pos].getND(); pos++);
      clean_shape = xx[pos].getShape();
    }
    else
    {
      clean_shape = IntUnit.repeat(1,stack_dim+1);
      int pos; for(pos = 0;pos < xx.length && maxnd != xx[pos].getND(); pos++);
      int     nd       = xx[pos].getND();
      int[]   expr_shp = xx[pos].getShape();
      for(int i = 0;i < nd; i++)
        clean_shape[i] = expr_shp[i];
    }
    boolean err = false;

    int      csnd = clean_shape.length;

    int      adims      = 0;

    // Every dimension except stack_dim must match the reference, and any dimension an input lacks
    // must be 1; adims sums the extents along stack_dim.
    for(int i = 0;i < xx.length; i++)
    {
      int[] shape = xx[i].getShape();
      sliceDim[i] = Set.size(shape);
      for (int j = 0;j < shape.length; j++)
        err = (err) || (stack_dim != j && shape[j] != clean_shape[j]);

      if (stack_dim < shape.length)
      {
        stack_dims[i] = shape[stack_dim];
        adims += shape[stack_dim];
      }
      else
      {
        stack_dims[i] = 1;
        adims += 1;
      }

      for(int j = shape.length;j < csnd; j++)
        err = err || (stack_dim != j && clean_shape[j] != 1);

    }

    if (err)
      throw new DimensionError("Mismatching dimensions for stacking");

    clean_shape[stack_dim] = adims;

    int[] nnz_l = new int[xx.length]; for(int i = 0;i < nnz_l.length; i++) nnz_l[i] = xx[i].getNumNonzero();
            int   totalnnz = 0;

    for(int i = 0;i < nnz_l.length; ++i)
      totalnnz += nnz_l[i];

    long[] cols = new long[totalnnz];
    int [] subj = new int [totalnnz];

    long[] slice_cnt = new long[]
    { 1L, 0L };

    for (int i = 0;i < stack_dim; i++)
      slice_cnt[0] *= clean_shape[i];

    slice_cnt[1] = 1L;

    // The number of elements in one step along stack_dim is the product of the extents after it.
    for(int i = stack_dim+1;i < csnd; i++)
      slice_cnt[1] *= clean_shape[i];

    int colofs = 0;
    long osofs= 0;

    for(int i = 0;i < xx.length; i++)
    {
      int nslices = xx[i].getNumNonzero();

      xx[i].getSp(cols,colofs);
      xx[i].getAllIndexes(subj,colofs);

      // Along dimension 0 the blocks are contiguous, so positions only shift by the element counts
      // of the earlier inputs.
      if (stack_dim == 0)
      {
        for(int j = colofs, ntarget = colofs + nslices; j < ntarget; j++)
          cols[j] += osofs;
        osofs += sliceDim[i];
      }
      else
      {
        // Each position splits into an outer block, a coordinate along stack_dim that shifts by
        // osofs, and an inner remainder. For two 2x2 inputs on dimension 1, adims is 4, so
        // position 3 of the second input maps to 3/2*4 + (3%2+2) = 7, which is row 1, column 3 of
        // the 2x4 result.
        for(int j = colofs, ntarget = colofs + nslices; j < ntarget; j++)
          cols[j] = cols[j] / (stack_dims[i]*slice_cnt[1]) * (adims*slice_cnt[1])
                + (((cols[j] / slice_cnt[1])%stack_dims[i])+ osofs) *slice_cnt[1] + cols[j] % slice_cnt[1];
        osofs += stack_dims[i];
      }

      colofs += nslices;
    }

    int nd = clean_shape.length;

    int mdim = clean_shape[0];
    for(int i = 1;i < nd; i++)
      if (mdim < clean_shape[i]) mdim = clean_shape[i];

    // Needs one slot past the largest extent, because each count is stored one place after its
    // key.
    int[] cnt = new int[mdim+1];

    int[] p0 = new int[totalnnz];
    int[] p1 = new int[totalnnz];

    // Row-major strides, for example [4,1] for shape [2,4].
    long[] strides = new long[nd];
    strides [nd-1] = 1;
    for(int i =  1;i < nd; i++)
      strides[nd-i-1] = strides[nd-i] * clean_shape[nd-i];

    for(int i = 0;i < totalnnz; i++)
      p0[i] = i;

    // radix sort of the nonzeros by index, one counting pass per dimension starting with the last
    for(int i = 0;i < nd; i++)
    {
      for(int j = 0;j < mdim+1; j++)
        cnt[j] = 0;

      // count
      for(int j = 0; j < totalnnz; j++)
        cnt[(int)(1+(cols[j] / strides[nd-i-1])%clean_shape[nd-i-1])]++;

      // acc
      for(int j = 0; j < mdim; j++)
        cnt[j+1] += cnt[j];

      // After the shifted prefix sum, cnt[key] is the next free slot for that key; the pass is
      // stable, so the last pass, over dimension 0, leaves full row-major order.
      for(int j = 0; j < cols.length; j++)
      {
        long key = (cols[p0[j]] / strides[nd-i-1])%clean_shape[nd-i-1];
        p1[cnt[(int)key]] = p0[j];
        cnt[(int)key]++;
      }

      int[] tmp = p0;
      p0 = p1;
      p1 = tmp;
    }

    // Positions and value indices are permuted together, so each nonzero keeps its value index.
    long[] cols2 = new long[cols.length];
    for(int i = 0;i < cols2.length; i++)
      cols2[i] = cols[p0[i]];

    int[] subj2 = new int[subj.length];
    for(int i = 0;i < subj2.length; i++)
      subj2[i] = subj[p0[i]];

    Parameter retx;


    retx = new ParameterImpl(xx[0].getModel(),clean_shape,cols2,subj2);

    return retx;
  }
}
