/*
 * A model variable for ordinary scalar entries, holding shape, optional sparsity, native indexes
 * and name. It passes the base class its native indexes widened to long, and toString shows the
 * shape and whether the variable is sparse.
 */
package privelix.fusion;

public class LinearVariable extends ModelVariable {
    
    private int [] shape;
    private long [] sparsity;
    private int [] nativeidxs;
    private boolean names_flushed;
    private String name;

    private LinearVariable(LinearVariable v,Model cmodel)
    {
    	// Copy for another model; arrays are shared with the source.
    	super(v,cmodel);
    	names_flushed = v.names_flushed;
        nativeidxs = v.nativeidxs;
        sparsity=v.sparsity;
        shape=v.shape;
        name=v.name;
    }

    protected LinearVariable (Model m,String name,long varid,int[] shape,long [] sparsity,int [] nativeidxs) {
        super(m,name,shape,varid,sparsity,globalNativeIndexes(nativeidxs));
        this.names_flushed = false;
        this.name = name;
        this.nativeidxs=nativeidxs;
        this.sparsity = sparsity;
        this.shape=shape;
    }

    public String toString() {
        Utils.StringBuffer sb = new Utils.StringBuffer();
        sb.a("LinearVariable(");
        sb.a("(");
        // A zero-axis shape prints as "LinearVariable(())"; a sparse 2x3 one as
        // "LinearVariable((2,3),sparse)".
        if ( this.shape.length > 0)
        {
            sb.a(shape[0]);
            for (int dim = 1; dim < shape.length; ++dim)
                sb.a(",").a(shape[dim]);
        }
        sb.a(")");
        
        if (sparsity != null)
            sb.a(",sparse");
        
        sb.a(")");
        
        return sb.toString();
    }

    protected void flushNames() {
    }
    
    protected ModelVariable clone (Model m)
    { return new LinearVariable(this,m); }

    private static long[] globalNativeIndexes(int [] nativeIndexes_)
    {
        long[] gidx = new long[nativeIndexes_.length];
        
        for(int i = 0; i < gidx.length; ++i)
            gidx[i] = nativeIndexes_[i];
        
        return gidx;
    }
}
