package privelix.fusion;

import privelix.fusion.Utils.StringBuffer;

/**
 * Base of the constraints a model creates (as opposed to views of them). It remembers the name and
 * the block id under which the model keeps the constraint (negative for conic ones), so the
 * constraint can be removed or cloned into a copy of the model.
 */
public abstract class ModelConstraint extends Constraint
{
  private String name;
  private int    conid;

  protected ModelConstraint(ModelConstraint c,Model m)
  {
    super(c,m);
    this.name  = c.name;
    // A clone keeps the name and block id, so remove on the clone uses the same block id.
    this.conid = c.conid;
  }

  protected ModelConstraint(Model m,String name,int[] shape,int[] nativeidxs,int conid)
  {
    super(m,shape,nativeidxs);
    this.name  = name;
    this.conid = conid;
  }

  @Override
  public String toString()
  {
    return new StringBuffer().a("Constraint('").a(name).a("')").toString();
  }

  @Override
  public void remove() { getModel().removeConstraintBlock(conid); }

  /**
   * Does nothing here; a subclass can override it.
   */
  protected void flushNames() {}

  protected void domainToString(long idx,StringBuffer sb) {}

  protected abstract ModelConstraint clone(Model m);
}
