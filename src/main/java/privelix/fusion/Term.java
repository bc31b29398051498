package privelix.fusion;

/**
 * Represents an arbitrary expression in affine conic form
 */
public class Term implements ExprDomain {

  protected Expression [] exprs;
  protected DJCDomain  [] domains;

  /**
   * Creates a term from arrays of expressions and domains. It is assumed
   * that 'exprs' and 'domains' are correct i.e.:
   *
   *   - All domains are DJC components
   *   - All expressions in 'exprs' are conically compatible with domains in 'domains'
   *
   * @param exprs The expressions.
   * @param domains The domains corresponding to <tt>exprs</tt>.
   */
  protected Term(Expression[] exprs, DJCDomain [] domains) {
    // The loop runs over exprs.length, so domains needs at least that many entries.
    int l = exprs.length;
    this.exprs   = new Expression[l];
    this.domains = new DJCDomain[l];
      // Copies both arrays so that later changes by the caller do not affect this term.
      for (int i = 0; i < l; ++i) {
        this.exprs[i] = exprs[i];
        this.domains[i] = domains[i];
      }
  }

  protected Term(Expression expr,DJCDomain domain) {
    this.exprs   = new Expression[] { expr };
    this.domains = new DJCDomain[]  { domain };
  }

  protected Term(SimpleTerm[] t) {
    int l=t.length;
    this.exprs   = new Expression[l];
    this.domains = new DJCDomain[l];
    for (int i = 0; i < l; ++i) {
      // Takes only the first expression and domain of each SimpleTerm.
      this.exprs[i]   = t[i].exprs[0];
      this.domains[i] = t[i].domains[0];
    }
  }

  /**
   * Adds up each domain's count, in the same order as domains.
   */
  protected int numaccterms() {
    int s = 0;
    for (int i = 0, l=domains.length; i < l; ++i)
      s += domains[i].numaccterms();
    return s;
  }

  protected int numaccrows() {
    int s = 0;
    for (int i = 0, l=domains.length; i < l; ++i)
      s += domains[i].numaccrows();
    return s;
  }

  protected int num() { return domains.length; }

  public int size() {
    int sz = 0;
    for (int i = 0, l=domains.length; i < l; ++i) {
      sz += domains[i].size();
    }
    return sz;
  }

  /**
   * Returns this object itself, not a copy.
   */
  @Override public Term toDJCTerm() { return this; }
}
