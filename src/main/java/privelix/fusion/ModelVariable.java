package privelix.fusion;

import privelix.fusion.Utils.StringBuffer;

/**
 * Base of the variables a model creates (as opposed to views of them). It remembers the name and
 * the block id under which the model keeps the variable, so the variable can be removed or cloned
 * into a copy of the model.
 */
public abstract class ModelVariable extends BaseVariable
{
  private String name;
  private long   varid;
  private int[]  shape;
  private long[] nativeidxs;

  protected ModelVariable(ModelVariable v,Model m)
  {
    super(v,m);
    this.name       = v.name;
    this.varid      = v.varid;
    this.shape      = v.shape;
    // Shape and native index arrays are shared with the source rather than copied, so neither may
    // change afterwards.
    this.nativeidxs = v.nativeidxs;
  }

  protected ModelVariable(Model m,String name,int[] shape,long varid,long[] sparsity,long[] nativeidxs)
  {
    super(m,shape,sparsity,nativeidxs);
    this.name       = name;
    this.varid      = varid;
    this.shape      = shape;
    this.nativeidxs = nativeidxs;
  }

  /** Writes the name of element ofs, e.g. "x[1,2]". */
  public void elementName(long ofs,StringBuffer sb)
  {
    // An unnamed variable prints as "_" before its index.
    sb.a(name.length() > 0 ? name : "_").a("[").a(Set.indexToString(shape,ofs)).a("]");
  }

  @Override
  public void remove() { getModel().removeVariableBlock(varid); }

  @Override
  public void make_continuous() { make_continuous(nativeidxs); }
  @Override
  public void make_integer() { make_integer(nativeidxs); }

  public void make_continuous(long[] idxs) { getModel().make_continuous(idxs); }
  public void make_integer(long[] idxs) { getModel().make_integer(idxs); }

  protected abstract void flushNames();

  protected abstract ModelVariable clone(Model m);
}
