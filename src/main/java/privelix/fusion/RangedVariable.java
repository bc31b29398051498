package privelix.fusion;

/**
 * <p>
 * This object represents a collection of variables with the same interval bounds created by a using
 * [[Model.variable(String,int[],RangeDomain)]].
 * </p>
 * 
 * Internally there is an associated space of variables and ongoing operation between this object and other 
 * images of the same `Model` may result in a fusion error.
 * 
<ul>
   <li>It is possible to retrieve name of one of the variables. See [[Variable.toString(long)]] for details.</li>
   <li>Once a solution is available it maybe retrieved. See [[Solution]] for more details.</li>
   <li>A multidimensional Variable object can be reshaped  ([[reshape]]).</li>
   <li>A multidimensional Variable object can be sliced ([[slice]]).</li>
   <li>Operations like:
   <pre>
   var1 = var2.add(1.0);
   </pre>
   can be performed between [[Variable]], [[Expression]] objects leading to a new [[Expression]].
   </li>
 </ul>
 * 
 *
 */

public class RangedVariable extends ModelVariable
{
  private int[] shape;
  private String name;
  private boolean names_flushed;
  private int[] nativeidxs;
  private long[] sparsity;

  /**
   * Copy used by clone; every array is shared with the source variable.
   */
  private RangedVariable(RangedVariable v, Model m){
    super(v, m);
    this.name           = v.name;
    this.nativeidxs     = v.nativeidxs;
    this.sparsity       = v.sparsity;
    this.names_flushed  = v.names_flushed;
    this.shape    = v.shape;
  }

  protected RangedVariable(Model m, String name, 
                           long size, int[] shape, long[] sparsity, 
                           int[] nativeidxs)
  { 
    // Widens the int indexes to long for the superclass. This object keeps the original int array.
    super(m, name, shape, size, sparsity, globalNativeIndexes(nativeidxs));
    this.nativeidxs = nativeidxs;
    this.sparsity = sparsity;
    this.name  = name;
    this.shape = shape;
    this.names_flushed = false;
  }

  public privelix.fusion.Utils.StringBuffer elementDesc(long ofs, privelix.fusion.Utils.StringBuffer out) {
    elementName(ofs, out);
    out.a(" : in range");
    return out;
  }

  @Override
  protected void flushNames() {
    //TODO: Implement.
  }

  protected void dual_u(int idx, double[] dst) throws SolutionError {
    // Both sides go through dual_lu, and the last flag selects the side: false for the upper
    // bound, true for the lower bound.
    dual_lu(idx, dst, false);
  }
  protected void dual_l(int idx, double[] dst) throws SolutionError {
    dual_lu(idx, dst, true);
  }

  public BoundInterfaceVariable upperBoundVar(){
    // Each call builds a new long copy of the indexes. The sparsity and shape arrays are passed
    // to the view without copying.
    long[] idxs = new long[nativeidxs.length];
    for (int i=0;i<nativeidxs.length;i++) idxs[i]=nativeidxs[i];
    return new BoundInterfaceVariable(getModel(), shape, sparsity, idxs, false);
  }
  public BoundInterfaceVariable lowerBoundVar(){

    // Same widening as upperBoundVar; the true flag marks this view as the lower bound.
    long[] idxs = new long[nativeidxs.length];
    for (int i=0;i<nativeidxs.length;i++) idxs[i]=nativeidxs[i];
    return new BoundInterfaceVariable(getModel(), shape, sparsity, idxs, true);
  }

  @Override
  protected ModelVariable clone(Model m) {
    return new RangedVariable(this, m);
  }

  private static long[] globalNativeIndexes(int[] idxs){
    // An int to long conversion is always exact, so the values are unchanged. A null array throws
    // NullPointerException.
    long[] r = new long[idxs.length];
    for (int i=0;i<idxs.length;++i)
      r[i] = idxs[i];
    return r;
  }
}
