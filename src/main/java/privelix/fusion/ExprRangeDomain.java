package privelix.fusion;

/** Joins an expression and a Domain (for use in Djc construction). */
public class ExprRangeDomain implements ExprDomain {
	  /**
	   * Public fields; DJC.term receives them as they are at call time.
	   */
	  public  RangeDomain    dom;
	  public  Expression    expr;

    public ExprRangeDomain(Expression expr_,RangeDomain dom_) { expr = expr_; dom = dom_; }
    @Override
    public Term toDJCTerm() { return DJC.term(expr,dom); }
}
