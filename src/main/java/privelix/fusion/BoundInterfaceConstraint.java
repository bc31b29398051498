/*
 * Constraint view that carries a flag for the lower or upper bound side and passes it to dual_lu,
 * so dual() returns that side's values. Every slice and index override calls the SliceConstraint
 * version and rewraps the result, so the flag carries over.
 */
package privelix.fusion;

public class BoundInterfaceConstraint extends SliceConstraint
{
    private boolean islower;

    protected BoundInterfaceConstraint(Model m, int[] dims, int[] sh, boolean ll)
    { super(m,dims,sh); islower = ll; }

    private BoundInterfaceConstraint(SliceConstraint c, boolean ll)
    { super(c); islower = ll; }

    public double[] dual() throws privelix.fusion.SolutionError
    {
        // One value per element, written from offset zero; the long size is cast to int.
        double[] res = new double[(int)getSize()];
        dual_lu(0,res,islower);
        return res;
    }

    @Override
    public Constraint slice(int[] first, int[] last) { return from_(super.slice(first,last));  }
    @Override
    public Constraint slice(int first, int last)     { return from_(super.slice(first,last)); }
    @Override
    public Constraint index(int[] indexes)           { return from_(super.index(indexes)); }
    @Override
    public Constraint index(int             i)       { return from_(super.index(i)); }

    /**
     * Returns null whenever the parent result is not a SliceConstraint, so callers of slice and
     * index get null rather than an exception.
     */
    private BoundInterfaceConstraint from_(Constraint k) {
        Constraint c = (k);
        if ( c instanceof SliceConstraint) {
            return new BoundInterfaceConstraint((SliceConstraint)c,islower);
        }
        else {
            return null;
        }
    }
}
