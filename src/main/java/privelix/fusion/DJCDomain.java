/*
 * Holds one piece of a disjunctive constraint: its domain kind, shape, bounds in b and, for
 * ranges, the upper bounds in par; InRange counts twice in the term and row counts.
 */
package privelix.fusion;

public class DJCDomain
{
    public DJCDomainType dom;
    public int conedim;
    public int[]    shape;
    public double[] par;
    public double[] b;
    
    protected DJCDomain(double[] b_, double[] par_, int[] shape_, DJCDomainType dom_) 
    { 
        // conedim defaults to the last axis, e.g. 1 for shape [4,3].
        b = b_; par = par_; shape = shape_; dom = dom_; conedim = shape.length-1;
    }
    protected DJCDomain(double[] b_, double[] par_, int[] shape_, int conedim_, DJCDomainType dom_) 
    { 
        b = b_; par = par_; shape = shape_; dom = dom_; conedim = conedim_;
    }

    protected int numaccterms() { return dom == DJCDomainType.InRange ? 2 : 1; }
    protected int numaccrows()  
    {
        return dom == DJCDomainType.InRange ? size()*2 : size();
    }

    public int size()
    {
        int sz = 1;
        for (int i=0; i < shape.length; ++i)
            sz *= shape[i];

        return sz;
    }

}
