/*
 * Represents a block of model parameters as an n-dimensional array. Each stored entry holds an
 * index into the model's parameter table (nidxs). When sp is non-null it lists the row-major
 * linear positions of those entries, which the lookups expect in ascending order; when sp is null
 * every position is stored. Selection methods (pick, index, slice, reshape) build new instances on
 * the same model by recomputing positions and carrying the chosen nidxs across, without touching
 * values. Values are read and written through the model using nidxs, and eval writes the entries
 * into a WorkStack as an expression.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

public class ParameterImpl implements Parameter
{
  /**
   * Element count of the full shape, fixed at construction; the 1-D slice bound check and
   * setValue(double) rely on it.
   */
  private long size;
  /**
   * One model parameter index per stored entry: in the dense case linear position k uses nidxs[k],
   * in the sparse case nidxs[k] pairs with sp[k].
   */
  private int[] nidxs;
  /**
   * Null for dense parameters; binary search and the forward scans in index stop at the first
   * position not below the target, so the positions must be ascending.
   */
  private long[] sp;
  private int[] shape;
  private Model model;

  /**
   * Shares shape, sp and nidxs with p by reference and only binds the new instance to model m;
   * clone uses this.
   */
  protected ParameterImpl(ParameterImpl p, Model m)
  {
    model = m;
    shape = p.shape;
    sp = p.sp;
    size = p.size;
    nidxs = p.nidxs;
  }

  protected ParameterImpl(Model m, int[] shape, long[] sp, int[] nidxs)
  {
    model = m;
    this.shape = Tools.arraycopy(shape);
    this.sp = sp;
    this.size = Set.size(shape);
    this.nidxs = Tools.arraycopy(nidxs);
  }

  public Parameter clone(Model m) { return new ParameterImpl(this,m); }

  public String toString()
  {
    privelix.fusion.Utils.StringBuffer buf = new privelix.fusion.Utils.StringBuffer();
    buf.a("Parameter(");
    buf.a("(");
    if (shape.length > 0) {
      buf.a(shape[0]);
      for (int i = 1, darr = shape.length; i < darr; ++i)
        buf.a(",").a(shape[i]);
    }
    buf.a(")");
    if (sp != null) buf.a(",sparse");
    buf.a(")");

    return buf.toString();
  }

  /**
   * Each row of indexes is one coordinate tuple, and the result is 1-D with one element per row,
   * repeated tuples included.
   */
  public Parameter pick(int[][] indexes) {
    if (shape.length != indexes[0].length )
      throw new IndexError("Invalid index");
    {
      boolean outofbounds = false;
      for (int i = 0; i < indexes.length; ++i) for (int j = 0; j < indexes[0].length; ++j) if (indexes[i][j] < 0 || indexes[i][j] >= shape[j]) outofbounds = true;
      if (outofbounds )
        throw new IndexError("Invalid index");
    }
    // Row-major strides: shape {2,3} gives {3,1}, so tuple (1,2) lands at 1*3 + 2 = 5.
    int nd = shape.length;
    long[] strides = new long[nd];
    strides[nd-1] = 1;

    for (int i = 1; i < nd; ++i)
      strides[nd-i-1] = strides[nd-i]*shape[nd-i];

    int[]  shape  = new int [] {indexes.length};
    long[] sp     = null;
    int[]  nidxs = null;

    if (this.sp == null)
    {
      nidxs = new int[indexes.length];
      for (int i = 0; i < indexes.length; ++i)
      {
        long linidx = 0L;
        for (int j = 0; j < nd; ++j)
          linidx += (strides[j]*indexes[i][j]);
        nidxs[i] = this.nidxs[(int)linidx];
      }
    }
    else
    {
      // A first pass counts which picked positions are stored so the arrays can be sized exactly,
      // and a second fills them. The new sp is the row number i within indexes, which rises with i
      // and so stays ascending.
      int nnz = 0;
      for (int i = 0; i < indexes.length; ++i)
      {
        long linidx = 0L;
        for (int j = 0; j < nd; ++j)
          linidx += strides[j]*indexes[i][j];
        if (CommonTools.binarySearch(this.sp,linidx) >= 0) ++nnz;
      }

      nidxs = new int[nnz];
      sp    = new long[nnz];
      int p = 0;
      for (int i = 0; i < indexes.length; ++i)
      {
        long linidx = 0L;
        for (int j = 0; j < nd; ++j)
          linidx += strides[j]*indexes[i][j];

        int idx = CommonTools.binarySearch(this.sp,linidx);

        if (idx >= 0)
        {
          nidxs[p] = this.nidxs[idx];
          sp[p]        = i;
          ++p;
        }
      }

      // When every picked position was stored, the result is dense and sp is dropped; e.g. sp
      // {0,4} with picks (0,0),(1,1) in shape {2,3} gives positions 0 and 4, both found.
      if (nnz == indexes.length) sp = null;
    }

    return new ParameterImpl(model, shape, sp, nidxs);
  }

  /**
   * One-dimensional pick where each value is a position; dense and sparse results follow the same
   * rules as the tuple version.
   */
  public Parameter pick(int[] indexes)
  {
    if (shape.length != 1)
      throw new IndexError("Invalid index");
    {
      boolean outofbounds = false;
      for (int i = 0; i < indexes.length; ++i) outofbounds = outofbounds || indexes[i] < 0 || indexes[i] >= shape[0];
      if (outofbounds)
        throw new IndexError("Invalid index");
    }
    long[] sp   = null;
    int[] nidxs = null;

    if (this.sp == null)
    {
      int p = 0;
      int[] tmp = new int[indexes.length];
      for (int i = 0; i < indexes.length; ++i)
      {
        tmp[p] = this.nidxs[indexes[i]];
        ++p;
      }

      nidxs = tmp;
    }
    else
    {
      int nnz = 0;
      for (int i = 0; i < indexes.length; ++i)
        if (CommonTools.binarySearch(this.sp,indexes[i]) >= 0) ++nnz;

      nidxs = new int[nnz];
      sp        = new long[nnz];
      int p = 0;
      for (int i = 0; i < indexes.length; ++i)
      {
        int idx = CommonTools.binarySearch(this.sp,indexes[i]);
        if (idx >= 0)
        {
          sp[p]    = i;
          nidxs[p]     = this.nidxs[idx];
          ++p;
        }
      }

      if (nnz == indexes.length) sp = null;
    }

    return new ParameterImpl(model, new int[] {indexes.length}, sp, nidxs);
  }

  public Expression index(int[] indexes)
  {
    if (shape.length != indexes.length) throw new DimensionError("Index has incorrect dimension");
    {
      boolean outofbounds = false;
      for (int i = 0; i < indexes.length; ++i) outofbounds = outofbounds || indexes[i] < 0 || indexes[i] >= shape[i];
      if (outofbounds) throw new IndexError("Index out of bounds");
    }

    // Both branches return a scalar with shape {}.
    if (sp == null)
    {
      int[] shape  = {};
      long[] sp    = null;
      int[] nidxs = null;

      // Builds the row-major position by Horner's rule, starting from the first coordinate; for
      // shape {2,3} and index (1,2) it gives 1*3 + 2 = 5.
      long linidx = indexes[0];
      for (int i = 1; i < indexes.length; ++i)
        linidx = linidx * this.shape[i] + indexes[i];

      nidxs = new int[] { this.nidxs[(int)linidx] };

      return new ParameterImpl(model, shape,sp,nidxs);
    }
    else
    {
      int[] shape = {};
      long[] sp   = null;
      int[] nidxs = null;

      long linidx = indexes[0];
      for (int i = 1; i < indexes.length; ++i)
        linidx = linidx * this.shape[i]+indexes[i];

      // Walks to the first stored position not below linidx. A match yields a dense scalar;
      // otherwise the scalar gets an empty sp and no entries, marking the element as not stored.
      int p = 0;
      while (p<this.sp.length && this.sp[p] < linidx) ++p ;

      if (p < this.sp.length && this.sp[p] == linidx)
        nidxs = new int[] { this.nidxs[p] };
      else
      {
        sp    = new long[] {};
        nidxs = new int[] {};
      }

      return new ParameterImpl(model, shape,sp,nidxs);
    }

  }

  public Expression index(int i)
  {
    int[] shape  = {};
    long[] sp    = null;
    int[] nidxs = null;

    if (this.shape.length != 1) throw new DimensionError("Index has incorrect dimension");
    if (i < 0 || i >= this.shape[0]) throw new IndexError("Index out of bounds");

    if ( this.sp == null ) 
      nidxs = new int[] { this.nidxs[i] };
    else 
    {
      // Same forward scan as the tuple version, with i itself as the linear position.
      int p = 0;
      while (p<this.sp.length && this.sp[p] < i) ++p ; 
      if (p < this.sp.length && this.sp[p] == i)
        nidxs = new int[] { this.nidxs[p] };
      else
      {
        sp    = new long[] {};
        nidxs = new int[] {};
      }
    }

    return new ParameterImpl(model, shape,sp,nidxs);
  }

  /**
   * Each entry becomes exactly one term with variable index 0 and coefficient 0.0, and that term's
   * code is a single PARAMREF instruction whose constant is the model parameter index stored as a
   * double. The stacks is and cs are not used.
   */
  public void eval(WorkStack rs, WorkStack is, WorkStack cs)
  {
    int nd   = shape.length;
    int nval = nidxs.length;
    int nnld = nidxs.length;
    boolean has_sp    = sp != null;

    rs.alloc_expr(nd,nval,nidxs.length,has_sp,nnld);

    int[] i32    = rs.i32;
    long[] i64   = rs.i64;
    double[] f64 = rs.f64;

    int      ptr_base     = rs.ptr_base;
    int      nidxs_base = rs.nidxs_base;
    int      cof_base     = rs.cof_base;
    int      shape_base   = rs.shape_base;
    int      codeptr_base = rs.codeptr_base;
    int      code_base    = rs.code_base;
    int      cconst_base  = rs.cconst_base;
    int      sp_base      = rs.sp_base;

    i32[ptr_base]      = 0;
    for (int i = 0; i < nd; ++i)
      i32[shape_base+i] = shape[i];

    for (int i = 0; i < nnld; ++i)
      i64[nidxs_base+i] = 0L;

    for (int i = 0; i < nnld; ++i)
      f64[cof_base+i] = 0.0;

    // ptr[i] = i gives entry i the single term range [i, i+1); the codeptr loop below gives each
    // term one instruction in the same way.
    for (int i = 0; i < nnld+1; ++i)
      i32[ptr_base+i] = i;

    if (nnld > 0)
    {
      for (int i = 0; i < nnld+1; ++i)
        i32[codeptr_base+i] = i;
    }

    if (has_sp)
    {
      for (int i = 0; i < nnld; ++i)
        i64[sp_base+i] = sp[i];
    }

    for (int i = 0; i < nnld; ++i)
    {
      i32[code_base+i] = ExprCode.PARAMREF;
      f64[cconst_base + i] = nidxs[i];
    }
  }

  /**
   * Writes the linear positions of the stored entries into rs starting at p. For a dense parameter
   * these are 0..nidxs.length-1, so rs needs room for getNumNonzero values after p.
   */
  public void getSp(long[] rs,int p)
  {
    if (sp != null)
      for (int i = 0; i < sp.length; ++i)
        rs[i+p] = sp[i];
    else
      for (int i = 0; i < nidxs.length; ++i)
        rs[i+p] = i;
  }

  public boolean isSparse() { return sp != null; }

  /**
   * Takes the half-open box first..last in each dimension; first[k] must be below last[k], so
   * empty slices are rejected.
   */
  public Parameter slice(int[] first, int[] last)
  {
    if (first.length == last.length && first.length == shape.length)
    {
      int nd = first.length;

      for (int k = 0; k < nd; ++k)
        if (first[k] < 0 || first[k] >= last[k] || last[k] > shape[k])
          throw new IndexError("Invalid index");

      long[] strides = new long[nd]; strides[nd-1] = 1;

      for (int i = 1; i < nd; ++i) strides[nd-i-1] = strides[nd-i]*shape[nd-i];

      int[] cor       = new int[nd];
      int[] newshape  = new int[nd];
      for (int k = 0; k < nd; ++k) newshape[k] = last[k]-first[k];

      if (sp == null)
      {
        int[] nidxs = new int[(int)Set.size(newshape)];
        int alloc   = 0;
        for (int i = 0; i < this.nidxs.length; ++i)
        {
          // Decodes position i into coordinates; with shape {2,3} and strides {3,1}, i = 5 gives
          // (5/3)%2 = 1 and (5/1)%3 = 2. Scanning i upward keeps the entries in row-major order of
          // newshape.
          for (int k = 0; k < nd; ++k) cor[k] = (int)((i/strides[k])%shape[k]);
          boolean inside = true;
          for (int k = 0; k < nd; ++k) inside = inside && first[k] <= cor[k] && cor[k] < last[k];
          if (inside)
          {
            nidxs[alloc] = this.nidxs[i]; ++alloc ;
          }
        }

        return new ParameterImpl(model,newshape,null,nidxs);
      }
      else
      {
        int nnz  = 0;
        for (int i = 0; i < this.nidxs.length; ++i)
        {
          for (int k = 0; k < nd; ++k) cor[k] = (int)((sp[i]/strides[k])%shape[k]);
          boolean inside = true;
          for (int k = 0; k < nd; ++k) inside = inside && first[k] <= cor[k] && cor[k] < last[k];
          if (inside)
            ++nnz;
        }

        int p      = 0;
        long[] sp  = new long[nnz];
        int[] nidxs = new int[nnz];
        long[] nstr = new long[nd];

        // Strides of newshape re-encode kept coordinates relative to first. Slicing shape {2,3}
        // from {0,1} to {2,3} gives newshape {2,2} and nstr {2,1}, and stored position 5 at (1,2)
        // becomes (1-0)*2 + (2-1)*1 = 3. Source order is kept, so the new sp stays ascending.
        nstr[nd-1] = 1; for (int i = 1; i < nd; ++i) nstr[nd-i-1] = nstr[nd-i]*newshape[nd-i];
        for (int i = 0; i < this.nidxs.length; ++i)
        {
          for (int k = 0; k < nd; ++k) cor[k] = (int)((this.sp[i]/strides[k])%shape[k]);
          boolean inside = true;
          for (int k = 0; k < nd; ++k) inside = inside && first[k] <= cor[k] && cor[k] < last[k];
          if (inside)
          {
            long nsp = 0;
            for (int k = 0; k < nd; ++k) nsp += (cor[k]-first[k])*nstr[k];

            sp[p]      = nsp;
            nidxs[p]       = this.nidxs[i];
            ++p;
          }
        }

        return new ParameterImpl(model,newshape,sp,nidxs);
      }
    }
    else
      throw new DimensionError("Invalid index dimension");
  }

  /**
   * Keeps positions first..last-1. Sparse positions inside the range are shifted down by first,
   * e.g. first = 2 maps stored position 5 to 3.
   */
  public Parameter slice(int first, int last)
  {
    if (shape.length != 1) throw new DimensionError("Invalid index dimension");
    if (first < 0 || (first>=last) || last > size) throw new IndexError("Invalid index");

    if ( sp == null )
    {
      int[] ix = new int[last-first];
      int p = 0;
      for (int i = first; i < last; ++i)
      { ix[p] = nidxs[i]; ++p; }

      return new ParameterImpl(model,new int[] {last-first},null,ix);
    }
    else
    {
      int nnz = 0;
      for (int i = 0; i < sp.length; ++i) { if (first <= sp[i] && sp[i] < last) ++nnz; }

      int[] nidxs  = new int [nnz];
      long[] ns    = new long[nnz];
      int p        = 0;
      for (int i = 0; i < sp.length; ++i)
      {
        if (first <= sp[i] && sp[i] < last)
        {
          nidxs[p] = this.nidxs[i];
          ns[p]     = sp[i]-first;
          ++p;
        }
      }

      return new ParameterImpl(model,new int[] {last-first},ns,nidxs);
    }
  }

  /**
   * Only the shape changes: sp holds row-major linear positions, which stay valid for any shape
   * with the same element count.
   */
  public Parameter reshape(int[] shape)
  { 
    if (Set.size(shape) != size) throw new DimensionError("Incompatible shape for resize");

    return new ParameterImpl(model,shape,sp,nidxs); 
  }

  public Expression asExpr() { return new ExprParameter(this); }

  public long getSize() { return Set.size(shape); }

  public int getNumNonzero() { return nidxs.length; }

  public int getND() { return shape.length; }

  public int[] getShape() { return Tools.arraycopy(shape); }

  public int getDim(int d) { return shape[d]; }

  public void getAllIndexes(int[] rs,int p) { for (int i = 0; i < nidxs.length; ++i) rs[p+i] = nidxs[i]; }

  public int getIndex(int i) { return nidxs[i]; }

  /**
   * The model is asked for the values at nidxs, so the result has one value per stored entry, in
   * stored order.
   */
  public double[] getValue() { return model.getParameterValue(nidxs); }

  /**
   * Takes a rows-by-columns array for 2-D parameters; only the first row's length is checked
   * against shape[1].
   */
  public void setValue(double[][] v)
  {
    if (getND() == 2 && v.length == shape[0] && v[0].length == shape[1])
    {
      if (sp == null)
      {
        double[] tmpv = new double[shape[0]*shape[1]];
        // Flattens row-major so the values line up with the dense nidxs order.
        for (int i = 0; i < shape[0]; ++i) for (int j = 0; j < shape[1]; ++j) tmpv[shape[1]*i+j] = v[i][j];
        model.setParameterValue(nidxs, tmpv);
      }
      else
      {
        double[] tmpv = new double[sp.length];
        // Each stored position is split into row and column; with 3 columns, position 5 reads
        // v[1][2].
        for (int i = 0; i < sp.length; ++i) tmpv[i] = v[(int)(sp[i]/shape[1])][(int)(sp[i]%shape[1])];
        model.setParameterValue(nidxs, tmpv);
      }
    }
    else throw new LengthError("Mismatching value shape");
  }
  
  /**
   * A dense parameter expects one value per entry. A sparse one expects a full-size array and
   * takes only the stored positions, e.g. sp {1,4} reads v[1] and v[4].
   */
  public void setValue(double[] v)
  {
    if ( sp == null ) 
    {
      if ( v.length != nidxs.length )
        throw new LengthError("Length of value array is incorrect");
      model.setParameterValue(nidxs,v);
    }
    else
    {
      if ( v.length != getSize() )
        throw new LengthError("Length of value array is incorrect");


      double[] tmpv = new double[nidxs.length];
      for (int i = 0; i < nidxs.length; ++i)
        tmpv[i] = v[(int)sp[i]];
      model.setParameterValue(nidxs,tmpv);
    }
  }

  /**
   * Fills an array of the full element count with v and hands it to the model together with nidxs.
   */
  public void setValue(double v) 
  {
    double[] tmpv = new double[(int)size];
    for (long i = 0L; i < size; i+=1) 
      tmpv[(int)i] = v;
      
    model.setParameterValue(nidxs,tmpv);
  }

  public Model getModel() { return model; }
}
