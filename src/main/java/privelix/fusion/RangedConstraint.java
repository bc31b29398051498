package privelix.fusion;

/**
 * <p>
 * This object represents a collecion of interval constraints specified on 
 * an [[Expression]].
 * </p>
 * 
 * Usually range constraints are created by using constrant building methods from [[Constraint]]:
<ul>
  <li>Using [[Constraint.inRange]].</li>
</ul>

See {@link privelix.fusion.BoundableConstraint} for a list of operations that can be performed on
constraints in general, such as retrieving solution or modifying bound.

*/

public class RangedConstraint extends ModelConstraint
{
  private int[] shape;
  private int[] nativeidxs;


  /**
   * Used for cloning into another model. The shape and index arrays are shared with the source
   * constraint, not copied.
   */
  protected RangedConstraint(RangedConstraint c, Model m){
    super(c, m);
    this.shape      = c.shape;
    this.nativeidxs = c.nativeidxs;
  }

  protected RangedConstraint(Model m, String name, 
                             int[] shape, 
                             int[] nativeidxs, 
                             int last_uid)
  { 
    super(m, name, shape, nativeidxs, last_uid);
    this.shape = shape;
    this.nativeidxs = nativeidxs;
  }

  public BoundInterfaceConstraint upperBoundCon(){
    // The final flag picks the side: false selects the upper bound and true the lower. Both views
    // share the same native rows.
    return new BoundInterfaceConstraint(getModel(), shape, nativeidxs, false);
  }
  public BoundInterfaceConstraint lowerBoundCon(){
    return new BoundInterfaceConstraint(getModel(), shape, nativeidxs, true);
  }

  @Override
  protected ModelConstraint clone(Model m) {
    return new RangedConstraint(this, m);
  }

}
