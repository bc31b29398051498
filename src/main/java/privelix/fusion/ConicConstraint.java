/*
 * Represents a constraint whose domain is a cone, linking a ConeDomain and a cone id to the
 * 0-based native indexes it covers. The base ModelConstraint receives those indexes and the id in
 * a negative encoding, n mapped to -(1+n), while this class keeps the plain values. clone rebinds
 * the same data to another model.
 */
package privelix.fusion;

import privelix.fusion.Utils.StringBuffer;

public class ConicConstraint extends ModelConstraint
{

  private String[][] indexnames;
  private int[] nativeidxs; // 0-based
  private boolean names_flushed;
  private String name;
  private int[]  shape;
  private ConeDomain dom;
  private int conid; 

  /////////////////////////////////////
  // Private apis
  /////////////////////////////////////

  protected ConicConstraint(ConicConstraint c,Model m)
  { super(c,m); 
    // Shares the domain, shape, index and name arrays with the source; only the model binding
    // differs.
    this.dom       = c.dom;
    this.conid       = c.conid;
    this.shape       = c.shape;
    this.name        = c.name;
    this.nativeidxs  = c.nativeidxs;
    this.names_flushed = c.names_flushed;
    this.indexnames    = c.indexnames;
  }

  /**
   * Maps each index i to -(1+i), e.g. {0,3} becomes {-1,-4}; it is static because it must run
   * inside the super call, where no statement may precede it.
   */
  private static int[] negateIndexes(Model m,String name,ConeDomain alpha,int[] shape,int conid,int[] idxs,String[][]indexnames)
  { int[] negidxs = new int[idxs.length];
    for (int i = 0 ; i< negidxs.length; ++i )
      negidxs[i] = -(1+idxs[i]);

    return negidxs; 
  }

  protected ConicConstraint(Model m,String name,ConeDomain alpha,int[] shape,int conid,int[] idxs,String[][]indexnames)
  {
    super(m,name,shape,negateIndexes(m,name,alpha,shape,conid,idxs,indexnames),-(1+conid));
    this.dom       = alpha;
    this.shape       = shape;
    this.name        = name;
    this.nativeidxs  = idxs;
    this.indexnames    = indexnames;
    this.conid  = conid;
    this.names_flushed = false;
  }

  @Override public String toString()
  { StringBuffer sb = new StringBuffer();
    sb.a("ConicConstraint('").a(this.name).a("')");
    return sb.toString();
  }

  protected void domainToString(long coni,StringBuffer sb)
  { throw new UnimplementedError("ConicConstraint.domainToString");
  }

  @Override protected ModelConstraint clone(Model m) 
  { return new ConicConstraint(this,m); 
  } 
}
