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
    long[] _tmp0;
    {
      long[] _tmp3;
      int _count1=0; 
      // Each call builds a new long copy of the indexes. The sparsity and shape arrays are passed
      // to the view without copying.
      int _len1=(0<nativeidxs.length ? nativeidxs.length-0 : 0);_tmp3=new long[_len1];for(int _i1=0, _to1=0;_i1<_len1;_i1++,++_to1) {_tmp3[_count1]=nativeidxs[_to1];_count1++;}
      _tmp0 = _tmp3;}
    return new BoundInterfaceVariable(getModel(), shape, sparsity, _tmp0, false);
  }
  public BoundInterfaceVariable lowerBoundVar(){

    long[] _tmp1;
    {
      long[] _tmp2;
      int _count0=0; 
      // Same widening as upperBoundVar; the true flag marks this view as the lower bound.
      int _len0=(0<nativeidxs.length ? nativeidxs.length-0 : 0);_tmp2=new long[_len0];for(int _i0=0, _to0=0;_i0<_len0;_i0++,++_to0) {_tmp2[_count0]=nativeidxs[_to0];_count0++;}
      _tmp1 = _tmp2;}
    return new BoundInterfaceVariable(getModel(), shape, sparsity, _tmp1, true);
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
