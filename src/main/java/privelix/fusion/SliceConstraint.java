/*
 * Constraint subtype built from a model, shape and sparsity pattern; its text form is only a fixed
 * label.
 */
package privelix.fusion;

import privelix.fusion.Utils.StringBuffer;

public class SliceConstraint extends Constraint
{

  protected SliceConstraint(SliceConstraint c)
  {
    super(c,c.getModel());
  }
  
  protected SliceConstraint(Model m, int[] shape, int[] sparsity)
  {
    super(m,shape,sparsity);
  }
 
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    
    sb.a("SliceConstraint()");
    
    return sb.toString();
  }
}
