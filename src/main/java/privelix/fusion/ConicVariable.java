/*
 * Represents a variable made of cone members, keeping its name, shape, cone id and 0-based native
 * indexes while handing the base ModelVariable the same indexes widened to long. A copy
 * constructor shares these fields when cloning into another model.
 */
package privelix.fusion;

import privelix.fusion.Utils.StringBuffer;

public class ConicVariable extends ModelVariable
{

  //////////////////////////////////////////////
  // Private apis
  //////////////////////////////////////////////

  private int[] nativeidxs; //0-based
  private int[]  shape;
  private String name;
  private boolean names_flushed;
  private int varid;

  private ConicVariable(ConicVariable v,Model m)
  { super(v,m);
    this.names_flushed = v.names_flushed;
    this.shape  = v.shape;
    this.nativeidxs = v.nativeidxs;
    this.shape = v.shape;
    this.varid = v.varid;
    this.name = v.name;
  }

  protected ConicVariable(Model m,String name,int coneid,int[] shape,int[] idxs)
  {
    // The widening runs in a static helper because Java allows no statements before the super
    // call.
    super(m,name,shape,coneid,null,globalNativeIndexes(idxs));
    this.name         = name;
    this.names_flushed = false;
    this.varid        = coneid;
    this.shape         = shape;
    this.nativeidxs    = idxs;
  }
  
  ///////////////////////////////////////
  // Public apis
  ///////////////////////////////////////

  @Override
  public String toString()
  { 
    StringBuffer sb = new StringBuffer();
    sb.a("ConicVariable( ");
    // An empty name is left out; shape needs at least one dimension, e.g. name x with shape {2,3}
    // prints ConicVariable( 'x',(2,3) ).
    if (this.name.length()>0) sb.a("'").a(name).a("',");
    
    sb.a("("); sb.a(this.shape[0]);
    for(int i=1; i<this.shape.length; ++i)
      sb.a(",").a(this.shape[i]);
    sb.a(") )");
     
    return sb.toString();
  }


  @Override protected void flushNames()
  { 
  }

  @Override
  protected ModelVariable clone(Model m)
  { return new ConicVariable(this,m); } 

  private static long[] globalNativeIndexes(int[] idxs)
  { 
    long[] gidxs = new long[idxs.length];

    for(int i=0; i< gidxs.length; ++i) 
      gidxs[i] = idxs[i]; 

    return gidxs;
  }

}
