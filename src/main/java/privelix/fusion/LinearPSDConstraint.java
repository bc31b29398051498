/*
 * A semidefinite-cone constraint kept by a model: it records the constraint id, the cone
 * dimension, the shape and the native and slack index arrays, and passes shape, native indexes and
 * id to ModelConstraint. Cloning into another model shares these arrays, and domainToString
 * formats one element's position.
 */
package privelix.fusion;

public class LinearPSDConstraint extends ModelConstraint
{
    private int    conedim;
    private int [] shape;
    private int    conid;
    private long[] slackidxs;
    private int[]  nativeidxs;
    
    protected LinearPSDConstraint (LinearPSDConstraint v,Model cmodel)
    {
    	// Copy for another model; the index and shape arrays are shared, not duplicated.
    	super(v,cmodel);
    	this.conid      = v.conid;
    	this.slackidxs  = v.slackidxs;
    	this.nativeidxs = v.nativeidxs;
    	this.conedim    = v.conedim;  
    	this.shape      = v.shape;
    }
    
    protected LinearPSDConstraint (Model model,
                                   String name,
                                   int conid,
                                   int [] shape,
                                   int conedim,
                                   int[] nativeidxs,
                                   long[] slackidxs)
    {
        super(model,name,
        		  shape,
        		  nativeidxs, conid); 
        this.conid      = conid;
        this.slackidxs  = slackidxs;
        this.nativeidxs = nativeidxs;
        this.conedim    = conedim; 
        this.shape      = shape;
    }
    
    protected void domainToString(long ofs,
				  Utils.StringBuffer s)
    {
        // Converts the flat offset into one index per axis of the shape, then prints those indices
        // followed by the shape's extents.
        int [] ind = Set.idxtokey(this.shape,ofs);
        
        s.a(" : element (").a(ind[0]);
        
        for ( int i = 1; i < ind.length; ++i )
            s.a(",").a(ind[i]);
        
        s.a(") in a positive semi-definite cone of size (").a(shape[0]);
        for ( int i = 1; i < ind.length; ++i )
            s.a(",").a ( shape[i] );
        s.a(")");
    }
   
     protected ModelConstraint clone (Model m)
     { return new LinearPSDConstraint(this,m); }
}
