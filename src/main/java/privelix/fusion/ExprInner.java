/*
 * Forms a scalar expression as a weighted sum of selected elements of another expression, with one
 * weight per linear element subscript. The constructors validate the subscripts and turn them into
 * ascending linear positions. eval evaluates the operand into t, pops it, counts the nonzeros in
 * the selected elements, allocates a one-element result in r, and copies those nonzeros scaled by
 * their weights. When the operand has code, that code is copied and multiplied by the weight as
 * well.
 */
package privelix.fusion;

public final class ExprInner extends BaseExpression
{
  private double[]     vcof;
  private long[]       vsub;
  private Expression expr;

  public ExprInner(Expression expr, long[] sub, double[] cof)
  {
    super(new int[] {});
    this.expr = expr;
    this.vsub = sub;
    this.vcof = cof;

    if (sub.length != cof.length)
      throw new LengthError("Mismatching lengths of vcof and vsub");
    long    size     = Set.size(expr.getShape());
    boolean disorder = false;
    boolean range    = false;

    // Subscripts must be strictly increasing and inside [0, size), so duplicates count as
    // disorder. eval merges them against the operand's sorted positions and, for a dense operand,
    // uses them directly as element indices.
    for (int i = 1; i < sub.length; ++i)
      if (sub[i] <= sub[i - 1])
        disorder = true;
    if (sub.length > 0 && (sub[0] < 0 || sub[sub.length - 1] >= size))
      range = true;

    if (disorder) throw new IndexError("Unordered coefficcient subscripts");
    if (range) throw new IndexError("Coefficient subscript out of bounds");
  }

  public ExprInner(Expression expr, double[] cof)
  {
    // A dense weight vector uses the subscripts 0..n-1, one per weight. The operand must be
    // one-dimensional with exactly that length, which is checked after the delegated validation.
    this(expr, range(cof.length), cof);
    if (expr.getShape().length != 1 || expr.getShape()[0] != cof.length)
      throw new DimensionError("Mismatching dimensions of operands");
  }

  public ExprInner(Expression expr, int[][] sub, double[] cof)
  {
    // Multi-index subscripts are linearised in row-major order before the usual checks.
    this(expr, convert(expr.getShape(), sub), cof);
  }

  @Override public void eval(WorkStack r, WorkStack t, WorkStack tmpi8)
  {
    expr.eval(t, r, tmpi8);

    t.pop_expr();
    final int     tnd              = t.nd;
    final int     tnelem           = t.nelem;
    final int     tnnz             = t.nnz;
    final int     tcodei_in        = t.ncodeatom;
    final boolean thassp           = t.hassp;
    final int     tshape_base      = t.shape_base;
    final int     tptr_base        = t.ptr_base;
    final int     tsp_nzi_base     = t.nidxs_base;
    final int     tsp_base         = t.sp_base;
    final int     tcof_base        = t.cof_base;
    final int     tcodek_base      = t.code_base;
    final int     tcodeptr_base    = t.codeptr_base;
    final int     tcconst_base     = t.cconst_base;
    final int[]   ti32             = t.i32;
    final long[]  ti64             = t.i64;
    final double[] tf64            = t.f64;

    long[]        xsub     = vsub;
    final int     xsub_i_in  = 0;
    final int     xsub_i_it  = vsub.length;
    final long[]  xsp            = ti64;
    final int     xsp_base = tsp_base;

    int       cnt       = 0;

    if (thassp)
    {
      // This merges the ascending subscripts with the operand's ascending sparsity. Only
      // subscripts that hit a stored element add its nonzero count; all others contribute nothing.
      for (int i = xsub_i_in, j = 0; (i < xsub_i_it) && (j < tnelem);)
      {
        if ((xsp[xsp_base + j] < xsub[i]))
        {
          ++j;
        }
        else if (xsp[xsp_base + j] > xsub[i])
        {
          ++i;
        }
        else
        {
          cnt += ti32[tptr_base + j + 1] - ti32[tptr_base + j];

          ++i;
          ++j;
        }
      }
    }
    else
    {
      // dense expression
      for (int i = xsub_i_in; (i < xsub_i_it); ++i)
      {
        // For a dense operand, the subscript is itself the element index into the pointer array.
        cnt += ti32[(int)(tptr_base + xsub[i] + 1)] - ti32[(int)(tptr_base + xsub[i])];
      }
    }

    final int   outnelem  = 1;
    final int   outnnz    = cnt;
    // This is sized for the whole input code plus a CONST and a MUL for every input nonzero, so it
    // is never smaller than what the selected nonzeros write.
    final int   outcodei  = tcodei_in > 0 ? (tcodei_in + 2*tnnz) : 0;
    // allocate space for result
    r.alloc_expr(0, outnelem, outnnz, false, outcodei);

    final int     rptr_base        = r.ptr_base;
    final int     rnzi_base        = r.nidxs_base;
    final int     rcof_base        = r.cof_base;
    final int     rcode_base       = r.code_base;
    final int     rcodeptr_base    = r.codeptr_base;
    final int     rcconst_base     = r.cconst_base;

    final int[]   ri32             = r.i32;
    final long[]  ri64             = r.i64;
    final double[] rf64            = r.f64;

    ri32[rptr_base] = 0;
    ri32[rptr_base + 1]     = outnnz;
    if (outcodei > 0)
    {
      ri32[rcodeptr_base] = 0;
    }

    int codei  = 0;
    int tarpos = 0;
    if (thassp)
    {
      for (int j = 0, i = xsub_i_in; (i < xsub_i_it) && (j < tnelem);)
      {
        if ((xsp[xsp_base + j] < xsub[i]))
        {
          ++j;
        }
        else if (xsp[xsp_base + j] > xsub[i])
        {
          ++i;
        }
        else
        {
          final int p1 = ti32[tptr_base + j];
          final int p2 = ti32[tptr_base + j + 1];

          for (int p = p1; p < p2; ++p, ++tarpos)
          {
            // output variable index
            ri64[rnzi_base + tarpos] = ti64[tsp_nzi_base + p];

            // output coefficient
            rf64[rcof_base + tarpos] = vcof[i] * tf64[tcof_base + p];

            // Each copied code range is followed by CONST weight and MUL, so the code value is
            // scaled just like the numeric coefficient.
            if (outcodei > 0)
            {
              int outp1 = ti32[tcodeptr_base + p];
              int outp2 = ti32[tcodeptr_base + p + 1];
              for (int fstart = outp1, fend = outp2; fstart < fend; ++fstart)
              {
                ri32[rcode_base + codei] = ti32[tcodek_base + fstart];
                rf64[rcconst_base + codei] = tf64[tcconst_base + fstart];
                ++codei;
              }
              // append the coefficient to the copied code
              ri32[rcode_base + codei] = ExprCode.CONST;
              rf64[rcconst_base + codei] = vcof[i];
              ++codei;
              ri32[rcode_base + codei] = ExprCode.MUL;
              ++codei;
              // Records where this nonzero's code ends, giving each nonzero a contiguous range.
              ri32[rcodeptr_base + tarpos + 1] = codei;
            }
          }

          ++i;
          ++j;
        }
      }
    }
    else
    // dense expression
    {
      // Every subscript is visited, and the constructor's range check keeps xsub[i] a valid
      // element index.
      for (int i = xsub_i_in, i_it = xsub_i_it; i < i_it; ++i)
      {
        final int p1 = ti32[(int)(tptr_base + xsub[i])];
        final int p2 = ti32[(int)(tptr_base + xsub[i] + (long)1)];
        for (int p = p1, p_it = p2; p < p_it; ++p, ++tarpos)
        {
          // output variable index
          ri64[rnzi_base + tarpos] = ti64[tsp_nzi_base + p];
          // output coefficient
          rf64[rcof_base + tarpos] = vcof[i] * tf64[tcof_base + p];
          if (outcodei > 0)
          {
            int outp1 = ti32[tcodeptr_base + p];
            int outp2 = ti32[tcodeptr_base + p + 1];
            for (int fstart = outp1, fend = outp2; fstart < fend; ++fstart)
            {
              ri32[rcode_base + codei] = ti32[tcodek_base + fstart];
              rf64[rcconst_base + codei] = tf64[tcconst_base + fstart];
              ++codei;
            }
            // append the coefficient to the copied code
            ri32[rcode_base + codei] = ExprCode.CONST;
            rf64[rcconst_base + codei] = vcof[i];
            ++codei;
            ri32[rcode_base + codei] = ExprCode.MUL;
            ++codei;
            ri32[rcodeptr_base + tarpos + 1] = codei;
          }
        }
      }
    }
  }

  private static long[] range(int n)
  {
    // A negative n yields an empty array.
    long[] r = new long[n < 0 ? 0 : n];
    for (int i = 0, j = 0; i < n; ++i)
      r[j++] = i;
    return r;
  }

  private static long[] convert(int[] shape, int[][] sub)
  {
    final int N = shape.length;

    // These are row-major strides: for shape [2,3,4], soff is [12,4,1], so the subscript {1,2,3}
    // maps to 12 + 8 + 3 = 23.
    final long[] soff = new long[N];
    soff[N - 1] = 1l;
    for (int i = 1; i < N; ++i)
      soff[N - i - 1] = soff[N - i] * shape[N - i];

    final long[] r = new long[sub.length];
    // Only the first N entries of each subscript row are read.
    for (int k = 0, kt = sub.length; k < kt; ++k)
      for (int i = 0; i < N; ++i)
        r[k] += soff[i] * sub[k][i];

    return r;
  }

  @Override
  public String toString()
  {
    return "ExprInner()";
  }

}
