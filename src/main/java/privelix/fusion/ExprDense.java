/*
 * Rebuilds an evaluated expression so that every element of its shape is stored explicitly. eval
 * has the wrapped expression push its result on tmp, pops it, and writes a copy onto rt. Nonzero
 * indices, coefficients and code atoms are copied unchanged. Only the element pointer array
 * changes, and only when the input is sparse.
 */
package privelix.fusion;

/** 
    An expression representing a dense copy of the expression
*/

public class ExprDense extends BaseExpression
{ /** 
 The expression 
 */
  private Expression expr;


  /** 
       Create a new dense expression 
  */

  public ExprDense(Expression expr_)
  { super(expr_.getShape());
    this.expr = expr_; 
  }

  public void eval(WorkStack rt, WorkStack tmp, WorkStack work)
  {
    // Passing tmp as the result stack and rt as scratch leaves the child's result on tmp, so it
    // can be read while the copy is built on rt.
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
      pnidxs  = tmp.nidxs_base,
      pcof    = tmp.cof_base,
      psp     = tmp.sp_base,
      pcodeptr= tmp.codeptr_base,
      pcode   = tmp.code_base,
      pcconst = tmp.cconst_base;
    final int[]
      rti     = tmp.i32;
    final long[]
      rtl     = tmp.i64;
    final double[]
      rtd     = tmp.f64;



    int nelem_ = 1;
    if (hassp)
    { boolean haserr = false;
      for (int i = 0; i < nd; ++i)
      { int v = nelem_*rti[pshape+i];
        // A product has overflowed int when dividing it by the last factor no longer gives the
        // previous count. A zero extent skips this test, since it makes the product zero.
        haserr = haserr || (rti[pshape+i] != 0 && v/rti[pshape+i] != nelem_);
        nelem_ = v;
      }
      if (haserr) 
        throw new LengthError("The domain is too large");
    }
    else
      nelem_ = nelem;


    rt.alloc_expr(nd,nelem_,nnz,false,ncodeatom);
    final int
      rshape  = rt.shape_base,
      rptr    = rt.ptr_base,
      rnidxs  = rt.nidxs_base,
      rcof    = rt.cof_base,
      rcodeptr= rt.codeptr_base,
      rcode   = rt.code_base,
      rcconst = rt.cconst_base;
    final int[]
      ri      = rt.i32;
    final long[]
      rl      = rt.i64;
    final double[]
      rd      = rt.f64;

    for (int i = 0; i < nd;++i) ri[rshape+i] = rti[pshape+i];
    for (int i = 0; i < nnz;++i) rl[rnidxs+i] = rtl[pnidxs+i];
    for (int i = 0; i < nnz;++i) rd[rcof+i] = rtd[pcof+i];
    if (ncodeatom > 0)
    { for (int i = 0; i < nnz+1; ++i) ri[rcodeptr+i] = rti[pcodeptr+i];
      for (int i = 0; i < ncodeatom; ++i) ri[rcode+i] = rti[pcode+i];
      for (int i = 0; i < ncodeatom; ++i) rd[rcconst+i] = rtd[pcconst+i];
    }

    if (!hassp)
    { for (int i = 0; i < nelem_+1; i++)
        ri[rptr+i] = rti[pptr+i];
    }
    else
    { for (int i = 0; i < nelem_+1; i++) ri[rptr+i] = 0;
      // Each sparse element i puts its nonzero count in the slot after its linear index sp[i], and
      // the next loop turns counts into offsets. For shape (4), sp {1,3} and ptr {0,2,3}, this
      // gives {0,0,2,0,1} and then {0,0,2,2,3}. Nonzeros keep input order, so sp must be
      // ascending.
      for (int i = 0; i < nelem;   i++) ri[rptr+(int)(rtl[psp+i]+1)] = rti[pptr+i+1]-rti[pptr+i];
      for (int i = 0; i < nelem_;  i++) ri[rptr+i+1] += ri[rptr+i];
    }
  }

  public String toString()
  { return new privelix.fusion.Utils.StringBuffer()
      .a("ExprDense(").a(expr.toString()).a(")").toString();
  }
}
