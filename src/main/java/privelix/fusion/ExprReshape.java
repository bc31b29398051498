/*
 * Gives an expression a new shape with the same total size. The constructor checks that the sizes
 * match. eval lets the operand build its result on rs, then swaps the shape record on top of rs
 * for this object's shape and leaves the element data as it is.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

public final class ExprReshape extends BaseExpression {
  private Expression e;
  public ExprReshape(int[] shape, Expression e) {
    super(Tools.arraycopy(shape)); 
    e.getSize();
    if (Set.size(shape) != e.getSize())
      throw new LengthError("Cannot reshape to mismatching shape");
    this.e = e; 
  }

  @Override
  public void eval(WorkStack rs, WorkStack ws, WorkStack xs) {
    
    int[] shape = this.getShape();

    e.eval(rs, ws, xs);

    rs.peek_expr();
    
    // The shape sits on rs as its dimensions with their count on top, so the count is popped
    // first; it is pushed back in the same layout.
    int nd1 = rs.popi32();
    long size = 1L;
    for (int i = 0, n = nd1; i < n; ++i)
      size *= rs.popi32();
    if ( size != this.getSize() )
      throw new DimensionError("The two shapes have different sizes");

    for (int i = 0, n = shape.length; i < n; ++i) rs.pushi32(shape[i]); 
    rs.pushi32(shape.length);    


  }

  public String toString() {
    privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer().a("ExprReshape((");
    if (getND() > 0) {
      sb.a(getDim(0));
      for (int i = 1, n = getND(); i < n; ++i) sb.a(",").a(getDim(i));
    }
    sb.a("),").a(e.toString()).a(")");

    return sb.toString();
  }
}
