/*
 * Holds a named linear constraint of a model: its name, id and nidxs, which are also passed to
 * ModelConstraint. clone builds a copy bound to another model through the copy constructor.
 * toString prints only the name. flushNames and domainToString are empty here.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * <p>Linear constraint.</p>
 *
 * <p>A LinearConstraint represents the constraint in a linear optimization
 * problem. </p>
 *
 */
public class LinearConstraint extends ModelConstraint {
  private String [][] indexnames;
  private boolean names_flushed;
  private int[] nidxs;
  private String name;
  private int   conid;

  protected LinearConstraint(LinearConstraint e, privelix.fusion.Model m) {
     super(e,m);
     this.conid   = e.conid;
     this.name    = e.name;
     // nidxs goes through Tools.arraycopy, while indexnames below is assigned by reference and so
     // is shared with e.
     this.nidxs   = Tools.arraycopy(e.nidxs);
     this.names_flushed = e.names_flushed;
     this.indexnames = e.indexnames;
  }

  protected LinearConstraint(privelix.fusion.Model e, String name, int conid, int[] shape, int[] nidxs, String[][] indexnames) {
    super(e,name,shape,nidxs,conid); 
    this.nidxs   = nidxs;
    this.conid   = conid;
    this.name    = name;
    // A new constraint starts with its names marked as not flushed.
    this.names_flushed = false;
    this.indexnames = indexnames;
  }

  /**
   * A textual description of the linear constraint.
   */
  public String toString() {
    privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer();
    sb.a("LinearConstraint('").a(name).a("')");
    return sb.toString();
  } 
  
  protected void flushNames() {
  }


  protected void domainToString(long idx,privelix.fusion.Utils.StringBuffer buf) {
  }
  
  protected ModelConstraint clone(Model m) {
    return new LinearConstraint(this,m);
  }
  
}
