/*
 * Base class for expressions that keep a fixed shape and turn picking, indexing and slicing into
 * wrapper expressions, ExprPick or ExprSlice, built around this one. Every pick and index overload
 * reshapes its integer arguments into a two-dimensional index array before wrapping. Size,
 * dimension count and extents all come from the stored shape. Subclasses supply eval, which fills
 * work stacks, and printStack can dump one evaluated result from such a stack.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

abstract public class BaseExpression implements Expression
{
  /**
   * Holds the caller's array itself, so a caller that later changes it also changes what getND,
   * getDim and getSize report.
   */
  private int [] shape;
  public BaseExpression(int [] shape_) { shape = shape_; }

  @Override
  public String toString() { return "Expression()"; }

  /**
   * Reads one result laid out in the stack from its base offsets: ptr has nelem+1 entries, and row
   * r owns entries ptr[r] to ptr[r+1]-1 of the index and coefficient ranges.
   */
  protected void printStack(WorkStack _stack)
  {
    int [] _i32     = _stack.i32;
    long[] _i64     = _stack.i64;
    double[] _f64   = _stack.f64;

    int _ptr_base      = _stack.ptr_base;
    int _nidxs_base    = _stack.nidxs_base;
    int _cof_base      = _stack.cof_base;
    int _shape_base    = _stack.shape_base;
    int _codeptr_base  = _stack.codeptr_base;
    int _code_base     = _stack.code_base;
    int _cconst_base   = _stack.cconst_base;
    int _sp_base       = _stack.sp_base;

    int _nelem         = _stack.nelem;
    int _nnz           = _stack.nnz;
    int _ncodeatom     = _stack.ncodeatom;
    int _nd            = _stack.nd;
    boolean _hassp     = _stack.hassp;

    // copy the relevant ranges of the work stack for printing
    int [] shape    = new int[_nd > 0 ? _nd : 0];
    // The size guards give empty arrays instead of a NegativeArraySizeException when nd is zero or
    // nelem+1 is not positive.
    for (int k = 0; k < shape.length; ++k) shape[k] = _i32[_shape_base+k];
    int [] ptr      = new int[_nelem+1 > 0 ? _nelem+1 : 0];
    for (int k = 0; k < ptr.length; ++k) ptr[k] = _i32[_ptr_base+k];

    Debug.o().p("### ").p(this.toString()).p(" ###").lf().
        p("  nelem     = ").p(_nelem).lf().
        p("  nnz       = ").p(_nnz).lf().
        p("  hassp     = ").p(_hassp).p(" / ").p(_i32[_stack.pi32-_nd-4]).lf().
        p("  shape     = ").p(shape).lf().
        p("  ptr       = ").p(ptr).lf();

    // With a sparsity pattern, the stack holds one long index for each of the nelem rows.
    if (_stack.hassp)
    {
      long [] spidx = new long[_nelem > 0 ? _nelem : 0];
      for (int k = 0; k < spidx.length; ++k) spidx[k] = _i64[_sp_base+k];
      Debug.o().p("  sp       = ").p(spidx).lf();
    }

    for (int r = 0; r < _nelem; ++r)
    {
      Debug.o().p("  row[").p(r).p("]").lf();
      int rb = ptr[r], re = ptr[r+1];
      long [] nidx = new long[rb < re ? re-rb : 0];
      for (int k = 0; k < nidx.length; ++k) nidx[k] = _i64[_nidxs_base+rb+k];
      double[] cof = new double[rb < re ? re-rb : 0];
      for (int k = 0; k < cof.length; ++k) cof[k] = _f64[_cof_base+rb+k];
      Debug.o().p("    nidx : ").p(nidx).lf().
          p("    cof  : ").p(cof).lf();

      // With code atoms, nonzero i owns code and constant entries codeptr[i] to codeptr[i+1]-1,
      // tagged by that nonzero's index.
      if (_ncodeatom > 0)
      {
        for (int i = ptr[r]; i < ptr[r+1]; ++i)
        {
          int cb = _i32[_codeptr_base+i], ce = _i32[_codeptr_base+i+1];
          int [] code = new int[cb < ce ? ce-cb : 0];
          for (int k = 0; k < code.length; ++k) code[k] = _i32[_code_base+cb+k];
          double[] cconst = new double[cb < ce ? ce-cb : 0];
          for (int k = 0; k < cconst.length; ++k) cconst[k] = _f64[_cconst_base+cb+k];
          Debug.o().p("      code[").p(_i64[_nidxs_base+i]).p("] ").p(code).p(cconst).lf();
        }
      }
    }
  }

  abstract public void eval(WorkStack _stack, WorkStack _rs, WorkStack _tmp);

  public Expression pick(int[][] idx)
  {
    return new ExprPick(this,idx);
  }

  @Override
  public Expression pick(int [] idx)
  {
    // Each value becomes its own one-element row, so {3,5} turns into {{3},{5}}: two separate
    // single-index picks.
    int [][] idx_ = new int[idx.length][1];
    for (int i = 0, e = idx.length; i < e; ++i) idx_[i][0] = idx[i];
    return new ExprPick(this,idx_);
  }

  @Override
  public Expression index(int [] idx)
  {
    // The whole array forms one row, so {3,5} turns into {{3,5}}: a single multi-dimensional
    // index.
    int [][] idx_ = new int[1][idx.length];
    for (int i = 0, e = idx.length; i < e; ++i) idx_[0][i] = idx[i];
    return new ExprPick(this,idx_);
  }

  @Override
  public Expression index(int idx)
  {
    int [][] idx_ = new int[1][1];
    idx_[0][0] = idx;
    return new ExprPick(this,idx_);
  }

  @Override
  public Expression slice(int [] first, int [] last) { return new ExprSlice(this,first,last); }
  /**
   * A one-dimensional range, passed as one-element first and last arrays.
   */
  public Expression slice(int first, int  last) { return new ExprSlice(this,new int[] { first },new int[] { last }); }

  @Override
  public long getSize() { return Set.size(shape); }

  @Override
  public int getND() { return shape.length; }
  @Override
  public int getDim (int i) { return shape[i]; }

  @Override
  public int[] getShape() { return Tools.arraycopy(shape); }
}
