package privelix.fusion;

/** 
    Internal representation of an affine expression domain
*/

public interface ExprDomain
{
  /**
   * Converts the domain to a Term for a disjunctive constraint.
   */
  public Term toDJCTerm();
}
