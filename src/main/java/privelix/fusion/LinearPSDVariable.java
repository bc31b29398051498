/*
 * A model variable for semidefinite-cone entries, storing its name, shape, id, cone dimension and
 * native indexes. It hands the base class its native indexes mapped to negative values. Making
 * elements continuous does nothing, and making them integer is refused with an error.
 */
package privelix.fusion;

public class LinearPSDVariable extends ModelVariable {
    
    private String   name;
    private int[]    shape;
    private int      varid;
    private int      conedim;
    private long[]   nativeidxs;
    
    private LinearPSDVariable(LinearPSDVariable v,Model cmodel)
    {
        super(v,cmodel);
        this.conedim    = v.conedim;
        this.varid      = v.varid;
        this.name       = v.name; 
        this.shape      = v.shape; 
        this.nativeidxs = v.nativeidxs;
    }

    protected LinearPSDVariable(Model m,String n,int varid,int[] shape,int conedim,long [] nativeidxs) {
        // The base class receives negated indexes, not the raw ones, and no sparsity.
        super(m,n,shape,varid,null,globalNativeIndexes(nativeidxs));
        this.name = n;
        this.conedim = conedim;
        this.varid = varid;
        this.shape = shape;
        this.nativeidxs = nativeidxs;
    }
    
    protected void flushNames() {
    }

    public String toString() {
        Utils.StringBuffer sb = new Utils.StringBuffer();
        sb.a("PSDVariable(");
        // An empty name is left out, giving e.g. "PSDVariable(3,3)"; a named one gives
        // "PSDVariable('X',3,3)".
        if (name.length() > 0)
            sb.a("'").a(name).a("',");
        sb.a(shape[0]);
        for (int dim = 1; dim < shape.length; ++dim)
            sb.a(",").a(shape[dim]);
            
        sb.a(")");
        return sb.toString();
    }

    /**
     * Does nothing for any index set.
     */
    public void make_continuous(long[] idx) {}

    public void make_integer(long[] idx) {
        throw new UnimplementedError("Cannot make PSDVariable elements integer");
    }
    
    protected ModelVariable clone (Model m)
    { return new LinearPSDVariable(this,m); }
    
    private static long[] globalNativeIndexes(long [] nativeIndexes_)
    {
        long[] gidx = new long[nativeIndexes_.length];      
        for(int i = 0; i < gidx.length; ++i)
            gidx[i] = -(1+nativeIndexes_[i]);
        return gidx;
    }
}
