package privelix.fusion;

/**
 * Optimizes the code of a (compressed) parameterized expression before the model stores it.
 *
 * On input the value of a nonzero is its coefficient plus the value of its code (a postfix
 * program over the opcodes of ExprCode). Each code is folded: constant subexpressions are
 * evaluated, and additions of 0, products by 0, 1 or -1, double negations and inversions and
 * single-operand sums are removed. On output a nonzero is either constant, with its whole value in
 * the coefficient and the code a single CONST 0, or parameterized, with coefficient 0 and a code
 * that computes its whole value. If no nonzero remains parameterized the code is dropped.
 */
public class ExprOptimizeCode extends BaseExpression
{
  private Expression expr;

  public ExprOptimizeCode(Expression expr)
  {
    super(expr.getShape());
    this.expr = expr;
  }

  /** A value on the symbolic stack: a constant, or a code fragment depending on parameters. */
  private static final class Item
  {
    final boolean  isconst;
    final double   v;
    final int[]    op;
    final double[] arg;
    Item(double v) { isconst = true; this.v = v; op = null; arg = null; }
    Item(int[] op, double[] arg) { isconst = false; v = 0.0; this.op = op; this.arg = arg; }
    int len() { return isconst ? 1 : op.length; }
    /**
     * Exact comparison: only constants exactly 0, 1 or -1 trigger the shortcuts below.
     */
    boolean is(double c) { return isconst && v == c; }
    boolean endsWith(int opcode) { return !isconst && op[op.length-1] == opcode; }
    /**
     * A constant is written as one CONST atom holding its value; returns the next free slot.
     */
    int put(int[] o, double[] a, int p)
    {
      if (isconst) { o[p] = ExprCode.CONST; a[p] = v; return p+1; }
      System.arraycopy(op,0,o,p,op.length); System.arraycopy(arg,0,a,p,arg.length);
      return p+op.length;
    }
  }

  /** The items followed by an operator atom (or none when opcode < 0). */
  private static Item join(Item[] items, int n, int opcode, double oparg)
  {
    // The total length is counted first so the arrays are sized exactly.
    int len = opcode >= 0 ? 1 : 0;
    for (int i = 0; i < n; ++i) len += items[i].len();
    int[] o = new int[len];
    double[] a = new double[len];
    int p = 0;
    for (int i = 0; i < n; ++i) p = items[i].put(o,a,p);
    if (opcode >= 0) { o[p] = opcode; a[p] = oparg; }
    return new Item(o,a);
  }

  private static Item drop_last(Item x)
  {
    int n = x.op.length-1;
    return n == 0 ? new Item(0.0) : new Item(java.util.Arrays.copyOf(x.op,n),java.util.Arrays.copyOf(x.arg,n));
  }

  private static Item neg(Item x)
  {
    if (x.isconst) return new Item(-x.v);
    // In postfix a code ending in NEG is -(y); dropping that atom yields y, so double negation
    // vanishes.
    if (x.endsWith(ExprCode.NEG)) return drop_last(x);
    return join(new Item[]{x},1,ExprCode.NEG,0.0);
  }

  private static Item add(Item x, Item y)
  {
    if (x.isconst && y.isconst) return new Item(x.v+y.v);
    // Adding constant 0 returns the other operand as is; no ADD atom is emitted.
    if (x.is(0.0)) return y;
    if (y.is(0.0)) return x;
    return join(new Item[]{x,y},2,ExprCode.ADD,0.0);
  }

  private static Item mul(Item x, Item y)
  {
    if (x.isconst && y.isconst) return new Item(x.v*y.v);
    // A product by 0 is 0 even when the other factor depends on parameters.
    if (x.is(0.0) || y.is(0.0)) return new Item(0.0);
    if (x.is(1.0))  return y;
    if (y.is(1.0))  return x;
    if (x.is(-1.0)) return neg(y);
    if (y.is(-1.0)) return neg(x);
    return join(new Item[]{x,y},2,ExprCode.MUL,0.0);
  }

  /**
   * Folds the code atoms [cb,ce) of op/arg; the result is the value the code adds to the
   * coefficient (an empty code adds 0).
   */
  private static Item fold(int[] op, double[] arg, int cb, int ce)
  {
    // Each atom pushes at most one item, so this stack cannot overflow.
    Item[] st = new Item[ce-cb+1];
    int sp = 0;
    for (int j = cb; j < ce; ++j)
    {
      switch (op[j])
      {
        // NOP pushes nothing and so disappears from the folded code.
        case ExprCode.NOP:      break;
        case ExprCode.PARAMREF: st[sp++] = new Item(new int[]{ ExprCode.PARAMREF },new double[]{ arg[j] }); break;
        case ExprCode.CONST:    st[sp++] = new Item(arg[j]); break;
        case ExprCode.ADD:
          // Too few operands means malformed code, which is reported instead of folded.
          if (sp < 2) throw new UnexpectedError("Internal: Invalid expression code");
          st[sp-2] = add(st[sp-2],st[sp-1]); --sp; break;
        case ExprCode.MUL:
          if (sp < 2) throw new UnexpectedError("Internal: Invalid expression code");
          st[sp-2] = mul(st[sp-2],st[sp-1]); --sp; break;
        case ExprCode.NEG:
          if (sp < 1) throw new UnexpectedError("Internal: Invalid expression code");
          st[sp-1] = neg(st[sp-1]); break;
        case ExprCode.INV:
          if (sp < 1) throw new UnexpectedError("Internal: Invalid expression code");
          {
            Item x = st[sp-1];
            // Constants are inverted now; a code ending in INV is 1/y, so dropping that atom
            // yields y.
            st[sp-1] = x.isconst ? new Item(1.0/x.v) : x.endsWith(ExprCode.INV) ? drop_last(x) : join(new Item[]{x},1,ExprCode.INV,0.0);
          }
          break;
        case ExprCode.SUM:
          {
            // The operand count of a SUM is stored in its argument.
            int n = (int)arg[j];
            if (n < 0 || sp < n) throw new UnexpectedError("Internal: Invalid expression code");
            // Constants are summed into one; the parameter dependent operands are kept.
            double c = 0.0;
            Item[] terms = new Item[n+1];
            int nt = 0;
            for (int i = sp-n; i < sp; ++i)
              if (st[i].isconst) c += st[i].v; else terms[nt++] = st[i];
            sp -= n;
            // The constant part is kept if nonzero, or if nothing else remains, so a sum is never
            // empty; CONST 2, p, CONST 3, SUM 3 becomes p, CONST 5, SUM 2.
            if (c != 0.0 || nt == 0) terms[nt++] = new Item(c);
            // A single remaining operand needs no SUM atom.
            st[sp++] = nt == 1 ? terms[0] : join(terms,nt,ExprCode.SUM,nt);
          }
          break;
        default:
          throw new UnexpectedError("Internal: Invalid expression opcode");
      }
    }
    // Well-formed code leaves at most one value; an empty code adds 0.
    if (sp > 1) throw new UnexpectedError("Internal: Invalid expression code");
    return sp == 0 ? new Item(0.0) : st[0];
  }

  @Override
  public void eval(WorkStack rs, WorkStack ws, WorkStack xs)
  {
    // The stacks swap roles: the operand evaluates onto ws with rs as scratch, so the result can
    // be built on rs.
    expr.eval(ws,rs,xs);
    ws.pop_expr();

    final int nd = ws.nd, nelem = ws.nelem, nnz = ws.nnz, ncodeatom = ws.ncodeatom;
    final boolean hassp = ws.hassp;
    final int[]    i32 = ws.i32;
    final long[]   i64 = ws.i64;
    final double[] f64 = ws.f64;
    final int shape_base = ws.shape_base, ptr_base = ws.ptr_base, sp_base = ws.sp_base,
              nidxs_base = ws.nidxs_base, cof_base = ws.cof_base;

    // Fold the code of every nonzero; the operand's code arrays are copied out first.
    Item[] val = new Item[ncodeatom > 0 ? nnz : 0];
    int nparcode = 0;
    // Without code atoms there is nothing to fold and val stays empty.
    if (ncodeatom > 0)
    {
      int[] op = new int[ncodeatom];
      double[] arg = new double[ncodeatom];
      System.arraycopy(i32,ws.code_base,op,0,ncodeatom);
      System.arraycopy(f64,ws.cconst_base,arg,0,ncodeatom);
      for (int k = 0; k < nnz; ++k)
      {
        Item c = fold(op,arg,i32[ws.codeptr_base+k],i32[ws.codeptr_base+k+1]);
        // A parameterized value gets its coefficient as a trailing ADD, so its code alone computes
        // the value; coefficient 0 adds nothing.
        double cof = f64[cof_base+k];
        // Fold the coefficient into the code of parameterized nonzeros.
        val[k] = c.isconst ? new Item(cof+c.v) : add(c,new Item(cof));
        if (!val[k].isconst) nparcode += val[k].len();
      }
    }
    final boolean withcode = nparcode > 0;
    // Each constant nonzero costs one CONST 0 atom; with 3 nonzeros, one holding a 3-atom code,
    // this gives 3 + 2 = 5.
    final int rncode = withcode ? nparcode + (nnz - count_param(val)) : 0;

    // rncode 0 drops the code section when nothing stays parameterized.
    rs.alloc_expr(nd,nelem,nnz,hassp,rncode);
    final int[]    ri32 = rs.i32;
    final long[]   ri64 = rs.i64;
    final double[] rf64 = rs.f64;

    for (int i = 0; i < nd; ++i) ri32[rs.shape_base+i] = i32[shape_base+i];
    for (int i = 0; i <= nelem; ++i) ri32[rs.ptr_base+i] = i32[ptr_base+i];
    if (hassp) for (int i = 0; i < nelem; ++i) ri64[rs.sp_base+i] = i64[sp_base+i];
    for (int k = 0; k < nnz; ++k) ri64[rs.nidxs_base+k] = i64[nidxs_base+k];
    // With code present, parameterized nonzeros get coefficient 0 because their code carries the
    // whole value.
    for (int k = 0; k < nnz; ++k)
      rf64[rs.cof_base+k] = ncodeatom == 0 ? f64[cof_base+k] : val[k].isconst ? val[k].v : 0.0;

    if (withcode)
    {
      int[] ro = new int[rncode];
      double[] ra = new double[rncode];
      int p = 0;
      ri32[rs.codeptr_base] = 0;
      for (int k = 0; k < nnz; ++k)
      {
        // Constant nonzeros still get a CONST 0 atom, so every nonzero has a code range.
        p = val[k].isconst ? new Item(0.0).put(ro,ra,p) : val[k].put(ro,ra,p);
        ri32[rs.codeptr_base+k+1] = p;
      }
      // Built in ro and ra first, then copied into the result's code section.
      System.arraycopy(ro,0,ri32,rs.code_base,rncode);
      System.arraycopy(ra,0,rf64,rs.cconst_base,rncode);
    }
  }

  private static int count_param(Item[] val)
  {
    int n = 0;
    for (Item v : val) if (!v.isconst) ++n;
    return n;
  }

  @Override
  public String toString()
  {
    return new privelix.fusion.Utils.StringBuffer().a("ExprOptimizeCode(").a(expr.toString()).a(")").toString();
  }
}
