/*
 * Term built from an expression and a DJCDomain, adding nothing more.
 */
package privelix.fusion;

public class SimpleTerm extends Term
{
  protected SimpleTerm (Expression e, DJCDomain d)
  {
    super(e,d);
  }
}
