/*
 * Variable subtype over given native indices of a model, keeping its own references to shape,
 * sparsity and indices, which the copy constructor shares with the source.
 */
package privelix.fusion;

public class SliceVariable extends BaseVariable
{

  private int[] shape;
  private long[] sparsity;
  private long[] nativeidxs;

  protected SliceVariable(Model m, int[] shape, long[] sparsity, long[] nativeidxs)
  {
    super(m,shape,sparsity,nativeidxs);
    
    this.nativeidxs = nativeidxs;
    this.sparsity = sparsity;
    this.shape = shape;
  }
  
  protected SliceVariable(SliceVariable v)
  {
    super(v, v.getModel());
    this.nativeidxs = v.nativeidxs;
    this.sparsity = v.sparsity;
    this.shape = v.shape;
  }
}
