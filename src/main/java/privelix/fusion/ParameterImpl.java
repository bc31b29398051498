package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * A parameter view stores a shape, the model indexes of its stored entries (nidxs) and, when
 * sparse, the row-major linear positions of those entries (sp); with sp null every position is
 * stored, in row-major order.
 */
public class ParameterImpl implements Parameter
{
  private long size;
  private int[] nidxs;
  private long[] sp;
  private int[] shape;
  private Model model;

  /**
   * Shares the arrays of p rather than copying them, so the two views must never write into those
   * arrays.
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
    // sp is kept by reference, unlike shape and nidxs.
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
   * Each row of indexes is one multi-dimensional index; the result is one-dimensional with one
   * entry per row, in row order.
   */
  public Parameter pick(int[][] indexes) {
    // Reads indexes[0] first, so an empty indexes array throws before any check.
    if (shape.length != indexes[0].length )
      throw new IndexError("Invalid index");
    {
      boolean _tmp_1 = false;
      for (int _tmp_2=0,_tmp_3=indexes.length; _tmp_2 < _tmp_3; ++_tmp_2) for (int _tmp_4=0,_tmp_5=indexes[0].length; _tmp_4 < _tmp_5; ++_tmp_4) if (indexes[_tmp_2][_tmp_4] < 0 || indexes[_tmp_2][_tmp_4] >= shape[_tmp_4]) _tmp_1 = true;
      if (_tmp_1 )
        throw new IndexError("Invalid index");
    }
    int nd = shape.length;
    long[] strides = new long[nd];
    // Row-major strides; for shape {2,3} they are {3,1}, so index (1,2) maps to linear position 5.
    strides[nd-1] = 1;

    for (int _tmp_6=1,_tmp_7=nd; _tmp_6 < _tmp_7; ++_tmp_6)
      strides[nd-_tmp_6-1] = strides[nd-_tmp_6]*shape[nd-_tmp_6];

    int[]  shape  = new int [] {indexes.length};
    long[] sp     = null;
    int[]  nidxs = null;

    if (this.sp == null)
    {
      nidxs = new int[indexes.length];
      for (int _tmp_8=0,_tmp_9=indexes.length; _tmp_8 < _tmp_9; ++_tmp_8)
      {
        long linidx = 0L;
        for (int _tmp_10=0,_tmp_11=nd; _tmp_10 < _tmp_11; ++_tmp_10)
          linidx += (strides[_tmp_10]*indexes[_tmp_8][_tmp_10]);
        nidxs[_tmp_8] = this.nidxs[(int)linidx];
      }
    }
    else
    {
      int nnz = 0;
      for (int _tmp_12=0,_tmp_13=indexes.length; _tmp_12 < _tmp_13; ++_tmp_12)
      {
        long linidx = 0L;
        for (int _tmp_14=0,_tmp_15=nd; _tmp_14 < _tmp_15; ++_tmp_14)
          linidx += strides[_tmp_14]*indexes[_tmp_12][_tmp_14];
        // Counts hits first so the result arrays can be sized exactly; binarySearch requires sp to
        // be sorted ascending.
        if (CommonTools.binarySearch(this.sp,linidx) >= 0) ++nnz;
      }

      nidxs = new int[nnz];
      sp    = new long[nnz];
      int p = 0;
      for (int _tmp_16=0,_tmp_17=indexes.length; _tmp_16 < _tmp_17; ++_tmp_16)
      {
        long linidx = 0L;
        for (int _tmp_18=0,_tmp_19=nd; _tmp_18 < _tmp_19; ++_tmp_18)
          linidx += strides[_tmp_18]*indexes[_tmp_16][_tmp_18];

        int idx = CommonTools.binarySearch(this.sp,linidx);

        if (idx >= 0)
        {
          nidxs[p] = this.nidxs[idx];
          // The new sparsity position is the row number in indexes, not the old linear position.
          sp[p]        = _tmp_16;
          ++p;
        }
      }

      // When every picked index is stored, the result is dense and sp is dropped.
      if (nnz == indexes.length) sp = null;
    }

    return new ParameterImpl(model, shape, sp, nidxs);
  }

  public Parameter pick(int[] indexes)
  {
    if (shape.length != 1)
      throw new IndexError("Invalid index");
    {
      boolean _tmp_20 = false;
      // Duplicate indexes are allowed and give repeated entries.
      for (int _tmp_21=0,_tmp_22=indexes.length; _tmp_21 < _tmp_22; ++_tmp_21) _tmp_20 = _tmp_20 || indexes[_tmp_21] < 0 || indexes[_tmp_21] >= shape[0];
      if (_tmp_20)
        throw new IndexError("Invalid index");
    }
    long[] sp   = null;
    int[] nidxs = null;

    if (this.sp == null)
    {
      int p = 0;
      // The loop below fills tmp in the same order as indexes.
      int[] tmp = new int[indexes.length-0];
      for (int _tmp_23=0,_tmp_24=indexes.length-0; _tmp_23 < _tmp_24; ++_tmp_23)
      {
        tmp[p] = this.nidxs[indexes[_tmp_23]];
        ++p;
      }

      nidxs = tmp;
    }
    else
    {
      int nnz = 0;
      for (int _tmp_25=0,_tmp_26=indexes.length; _tmp_25 < _tmp_26; ++_tmp_25)
        if (CommonTools.binarySearch(this.sp,indexes[_tmp_25]) >= 0) ++nnz;

      nidxs = new int[nnz];
      sp        = new long[nnz];
      int p = 0;
      for (int _tmp_27=0,_tmp_28=indexes.length; _tmp_27 < _tmp_28; ++_tmp_27)
      {
        int idx = CommonTools.binarySearch(this.sp,indexes[_tmp_27]);
        if (idx >= 0)
        {
          sp[p]    = _tmp_27;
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
      boolean _tmp_29 = false;
      for (int _tmp_30=0,_tmp_31=indexes.length; _tmp_30 < _tmp_31; ++_tmp_30) _tmp_29 = _tmp_29 || indexes[_tmp_30] < 0 || indexes[_tmp_30] >= shape[_tmp_30];
      if (_tmp_29) throw new IndexError("Index out of bounds");
    }

    if (sp == null)
    {
      int[] shape  = {};
      long[] sp    = null;
      int[] nidxs = null;

      // Builds the row-major position by Horner's rule, starting from the first coordinate; for
      // shape {2,3} and index (1,2) it gives 1*3 + 2 = 5.
      long linidx = indexes[0];
      for (int _tmp_32=1,_tmp_33=indexes.length; _tmp_32 < _tmp_33; ++_tmp_32)
        linidx = linidx * this.shape[_tmp_32] + indexes[_tmp_32];

      nidxs = new int[] { this.nidxs[(int)linidx] };

      return new ParameterImpl(model, shape,sp,nidxs);
    }
    else
    {
      int[] shape = {};
      long[] sp   = null;
      int[] nidxs = null;

      long linidx = indexes[0];
      for (int _tmp_34=1,_tmp_35=indexes.length; _tmp_34 < _tmp_35; ++_tmp_34)
        linidx = linidx * this.shape[_tmp_34]+indexes[_tmp_34];

      int p = 0;
      while (p<this.sp.length && this.sp[p] < linidx) ++p ;

      if (p < this.sp.length && this.sp[p] == linidx)
        nidxs = new int[] { this.nidxs[p] };
      else
      {
        // An unstored position gives a scalar with an empty sp, meaning zero stored entries.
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
   * Writes this parameter into rs as an expression with one term per stored entry; each term
   * carries an opcode 1 whose constant is the model parameter index, with a zero coefficient and
   * zero variable index.
   */
  public void eval(WorkStack rs, WorkStack is, WorkStack cs)
  {
    int nd   = shape.length;
    int nval = nidxs.length;
    int nnld = nidxs.length;
    boolean has_sp    = sp != null;

    // nnld equals nval, so every entry gets exactly one term.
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
    for (int _tmp_36=0,_tmp_37=nd; _tmp_36 < _tmp_37; ++_tmp_36)
      i32[shape_base+_tmp_36] = shape[_tmp_36];

    for (int _tmp_38=0,_tmp_39=nnld; _tmp_38 < _tmp_39; ++_tmp_38)
      i64[nidxs_base+_tmp_38] = 0L;

    for (int _tmp_40=0,_tmp_41=nnld; _tmp_40 < _tmp_41; ++_tmp_40)
      f64[cof_base+_tmp_40] = 0.0;

    // Term pointers 0..nnld make each entry own exactly one term; this also overwrites the zero
    // written to i32[ptr_base] above.
    for (int _tmp_42=0,_tmp_43=nnld+1; _tmp_42 < _tmp_43; ++_tmp_42)
      i32[ptr_base+_tmp_42] = _tmp_42;

    // codeptr is only written when there is at least one term.
    if (nnld > 0)
    {
      for (int _tmp_44=0,_tmp_45=nnld+1; _tmp_44 < _tmp_45; ++_tmp_44)
        i32[codeptr_base+_tmp_44] = _tmp_44;
    }

    if (has_sp)
    {
      for (int _tmp_46=0,_tmp_47=nnld; _tmp_46 < _tmp_47; ++_tmp_46)
        i64[sp_base+_tmp_46] = sp[_tmp_46];
    }

    for (int _tmp_48=0,_tmp_49=nnld; _tmp_48 < _tmp_49; ++_tmp_48)
    {
      i32[code_base+_tmp_48] = 1;
      f64[cconst_base + _tmp_48] = nidxs[_tmp_48];
    }
  }

  /**
   * Writes one position per stored entry starting at rs[p]; a dense view gives 0..n-1, so rs needs
   * room for getNumNonzero() values.
   */
  public void getSp(long[] rs,int p)
  {
    if (sp != null)
      for (int _tmp_50=0,_tmp_51=sp.length; _tmp_50 < _tmp_51; ++_tmp_50)
        rs[_tmp_50+p] = sp[_tmp_50];
    else
      for (int _tmp_52=0,_tmp_53=nidxs.length; _tmp_52 < _tmp_53; ++_tmp_52)
        rs[_tmp_52+p] = _tmp_52;
  }

  public boolean isSparse() { return sp != null; }

  public Parameter slice(int[] first, int[] last)
  {
    if (first.length == last.length && first.length == shape.length)
    {
      int nd = first.length;

      for (int k = 0; k < nd; ++k)
        if (first[k] < 0 || first[k] >= last[k] || last[k] > shape[k])
          throw new IndexError("Invalid index");

      long[] strides = new long[nd]; strides[nd-1] = 1;

      for (int _tmp_54=1,_tmp_55=nd; _tmp_54 < _tmp_55; ++_tmp_54) strides[nd-_tmp_54-1] = strides[nd-_tmp_54]*shape[nd-_tmp_54];

      int[] cor       = new int[nd];
      int[] newshape  = new int[nd];
      for (int k = 0; k < nd; ++k) newshape[k] = last[k]-first[k];

      if (sp == null)
      {
        int[] nidxs = new int[(int)Set.size(newshape)];
        int alloc   = 0;
        for (int _tmp_56=0,_tmp_57=this.nidxs.length; _tmp_56 < _tmp_57; ++_tmp_56)
        {
          // Recovers coordinates from a dense linear position; with strides {3,1} and shape {2,3},
          // position 5 gives (1,2).
          for (int _tmp_58=0,_tmp_59=nd; _tmp_58 < _tmp_59; ++_tmp_58) cor[_tmp_58] = (int)((_tmp_56/strides[_tmp_58])%shape[_tmp_58]);
          boolean inside = true;
          for (int k = 0; k < nd; ++k) inside = inside && first[k] <= cor[k] && cor[k] < last[k];
          if (inside)
          {
            // Row-major traversal keeps the sliced entries in row-major order of the new shape.
            nidxs[alloc] = this.nidxs[_tmp_56]; ++alloc ;
          }
        }

        return new ParameterImpl(model,newshape,null,nidxs);
      }
      else
      {
        int nnz  = 0;
        for (int _tmp_60=0,_tmp_61=this.nidxs.length; _tmp_60 < _tmp_61; ++_tmp_60)
        {
          for (int _tmp_62=0,_tmp_63=nd; _tmp_62 < _tmp_63; ++_tmp_62) cor[_tmp_62] = (int)((sp[_tmp_60]/strides[_tmp_62])%shape[_tmp_62]);
          boolean inside = true;
          for (int k = 0; k < nd; ++k) inside = inside && first[k] <= cor[k] && cor[k] < last[k];
          if (inside)
            ++nnz;
        }

        int p      = 0;
        long[] sp  = new long[nnz];
        int[] nidxs = new int[nnz];
        long[] nstr = new long[nd];

        // Strides of the sliced shape, used to rebuild positions relative to first.
        nstr[nd-1] = 1; for (int _tmp_64=1,_tmp_65=nd; _tmp_64 < _tmp_65; ++_tmp_64) nstr[nd-_tmp_64-1] = nstr[nd-_tmp_64]*newshape[nd-_tmp_64];
        for (int _tmp_66=0,_tmp_67=this.nidxs.length; _tmp_66 < _tmp_67; ++_tmp_66)
        {
          for (int _tmp_68=0,_tmp_69=nd; _tmp_68 < _tmp_69; ++_tmp_68) cor[_tmp_68] = (int)((this.sp[_tmp_66]/strides[_tmp_68])%shape[_tmp_68]);
          boolean inside = true;
          for (int k = 0; k < nd; ++k) inside = inside && first[k] <= cor[k] && cor[k] < last[k];
          if (inside)
          {
            long nsp = 0;
            // For first (1,1), newshape {1,2} and coordinate (1,2) the new position is 0*2 + 1*1 =
            // 1.
            for (int _tmp_70=0,_tmp_71=nd; _tmp_70 < _tmp_71; ++_tmp_70) nsp += (cor[_tmp_70]-first[_tmp_70])*nstr[_tmp_70];

            sp[p]      = nsp;
            nidxs[p]       = this.nidxs[_tmp_66];
            ++p;
          }
        }

        return new ParameterImpl(model,newshape,sp,nidxs);
      }
    }
    else
      throw new DimensionError("Invalid index dimension");
  }

  public Parameter slice(int first, int last)
  {
    if (shape.length != 1) throw new DimensionError("Invalid index dimension");
    // last may equal size, since the range is half-open.
    if (first < 0 || (first>=last) || last > size) throw new IndexError("Invalid index");

    if ( sp == null )
    {
      int[] ix = new int[last-first];
      int p = 0;
      for (int _tmp_72=first,_tmp_73=last; _tmp_72 < _tmp_73; ++_tmp_72)
      { ix[p] = nidxs[_tmp_72]; ++p; }

      return new ParameterImpl(model,new int[] {last-first},null,ix);
    }
    else
    {
      int nnz = 0;
      for (int _tmp_74=0,_tmp_75=sp.length; _tmp_74 < _tmp_75; ++_tmp_74) { if (first <= sp[_tmp_74] && sp[_tmp_74] < last) ++nnz; }

      int[] nidxs  = new int [nnz];
      long[] ns    = new long[nnz];
      int p        = 0;
      for (int _tmp_76=0,_tmp_77=sp.length; _tmp_76 < _tmp_77; ++_tmp_76)
      {
        if (first <= sp[_tmp_76] && sp[_tmp_76] < last)
        {
          nidxs[p] = this.nidxs[_tmp_76];
          // Positions are shifted so the slice starts at 0; sp order is kept, so it stays sorted.
          ns[p]     = sp[_tmp_76]-first;
          ++p;
        }
      }

      return new ParameterImpl(model,new int[] {last-first},ns,nidxs);
    }
  }

  public Parameter reshape(int[] shape)
  { 
    // Only the total size must match; the stored entries and their linear positions are kept as
    // they are.
    if (Set.size(shape) != size) throw new DimensionError("Incompatible shape for resize");

    // The shape array is not copied here; the constructor copies it.
    return new ParameterImpl(model,shape,sp,nidxs); 
  }

  public Expression asExpr() { return new ExprParameter(this); }

  /**
   * Recomputed from shape, so it matches size.
   */
  public long getSize() { return Set.size(shape); }

  public int getNumNonzero() { return nidxs.length; }

  public int getND() { return shape.length; }

  public int[] getShape() { return Tools.arraycopy(shape); }

  public int getDim(int d) { return shape[d]; }

  public void getAllIndexes(int[] rs,int p) { for (int _tmp_78=0,_tmp_79=nidxs.length; _tmp_78 < _tmp_79; ++_tmp_78) rs[p+_tmp_78] = nidxs[_tmp_78]; }

  public int getIndex(int i) { return nidxs[i]; }

  public double[] getValue() { return model.getParameterValue(nidxs); }

  public void setValue(double[][] v)
  {
    // Only the length of the first row is checked; every row is assumed to have shape[1] values.
    if (getND() == 2 && v.length == shape[0] && v[0].length == shape[1])
    {
      if (sp == null)
      {
        double[] tmpv = new double[shape[0]*shape[1]];
        // Row-major flattening: v[i][j] goes to shape[1]*i + j.
        for (int _tmp_80=0,_tmp_81=shape[0]; _tmp_80 < _tmp_81; ++_tmp_80) for (int _tmp_82=0,_tmp_83=shape[1]; _tmp_82 < _tmp_83; ++_tmp_82) tmpv[shape[1]*_tmp_80+_tmp_82] = v[_tmp_80][_tmp_82];
        model.setParameterValue(nidxs, tmpv);
      }
      else
      {
        double[] tmpv = new double[sp.length];
        // A sparse position splits into row sp/shape[1] and column sp%shape[1].
        for (int _tmp_84=0,_tmp_85=sp.length; _tmp_84 < _tmp_85; ++_tmp_84) tmpv[_tmp_84] = v[(int)(sp[_tmp_84]/shape[1])][(int)(sp[_tmp_84]%shape[1])];
        model.setParameterValue(nidxs, tmpv);
      }
    }
    else throw new LengthError("Mismatching value shape");
  }
  
  /**
   * A dense view takes one value per entry; a sparse view takes a full-size array and reads only
   * the stored positions.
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
      for (int _tmp_86=0,_tmp_87=nidxs.length; _tmp_86 < _tmp_87; ++_tmp_86)
        tmpv[_tmp_86] = v[(int)sp[_tmp_86]];
      model.setParameterValue(nidxs,tmpv);
    }
  }

  public void setValue(double v) 
  {
    // Fills size values but passes nidxs, so a sparse view gives more values than indexes.
    double[] tmpv = new double[(int)size];
    for (long _tmp_88=0L,_tmp_89=size; _tmp_88 < _tmp_89; _tmp_88+=1) 
      tmpv[(int)_tmp_88] = v;
      
    model.setParameterValue(nidxs,tmpv);
  }

  public Model getModel() { return model; }
}
