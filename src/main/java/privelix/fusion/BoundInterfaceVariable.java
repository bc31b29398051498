/*
 * Variable view that keeps a lower-or-upper flag for dual() and reapplies it after every reshaping
 * call. Each override calls the SliceVariable version, and from_ rebuilds a new bound variable
 * from that result's model, shape and instantiated indices.
 */
package privelix.fusion;

public class BoundInterfaceVariable extends SliceVariable
{
    private boolean islower;

    protected BoundInterfaceVariable( Model m, int[] shape,
                                      long[] ptr, long[] idx,
                                      boolean ll)
    { super(m,shape,ptr,idx); this.islower = ll; }

    private BoundInterfaceVariable(SliceVariable a, boolean ll)
    { super(a); this.islower = ll; }

    @Override
    public double[] dual() throws privelix.fusion.SolutionError
    {
        // One dual value per element, filled from offset zero using the side flag.
        double[] res = new double[(int)getSize()];
        dual_lu(0,res,islower);
        return res;
    }

    @Override
    public Variable transpose() { return from_(super.transpose()); }
    @Override
    public Variable pick(int[] r, int[] c, int[] z) { return from_(super.pick(r,c,z)); }
    @Override
    public Variable pick(int[] r, int[] c)          { return from_(super.pick(r,c)); }
    @Override
    public Variable pick(int[][] indexes)           { return from_(super.pick(indexes)); }
    @Override
    public Variable pick(int [] indexes)            { return from_(super.pick(indexes)); }
    @Override
    public Variable antidiag(int i )                { return from_(super.antidiag(i)); }
    @Override
    public Variable antidiag()                      { return from_(super.antidiag()); }
    @Override
    public Variable diag(int i)                     { return from_(super.diag(i)); }
    @Override
    public Variable diag()                          { return from_(super.diag()); }
    @Override
    public Variable slice(int[] first, int[] last)  { return from_(super.slice(first,last)); }
    @Override
    public Variable slice(int first, int last)      { return from_(super.slice(first,last)); }

    /**
     * Copies the result into plain index arrays, so the new view does not depend on the variable
     * type that the parent returned.
     */
    private BoundInterfaceVariable from_(Variable k) {
        int[] shape = k.getShape();
        int numinst = k.numInst();
        long[] idxs = new long[numinst];
        long[] ptr = null;

        // When each element maps to exactly one instance, only the index array is filled and ptr
        // stays null; otherwise ptr is allocated with numinst entries and filled together with the
        // indices.
        if ( k.getSize() == numinst )
        {
            k.inst(0,idxs);
        }
        else
        {
            ptr = new long[numinst];
            k.inst(0,ptr,0,idxs);
        }

        return new BoundInterfaceVariable(k.getModel(),shape,ptr,idxs,islower);
    }

}
