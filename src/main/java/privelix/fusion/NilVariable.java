/*
 * Represents a variable that has a shape but no elements. It hands the superclass a null first
 * argument, a shape copy and two empty long arrays, and it reports zero instances. Element naming,
 * value transfer and integrality changes all do nothing. Indexing and slicing check nothing or
 * only bounds, and always return a new NilVariable whose shape is derived from the request.
 */
package privelix.fusion;

import privelix.fusion.Utils.StringBuffer;
import privelix.fusion.Utils.Tools;

public class NilVariable extends BaseVariable {
  private int [] shape;

  protected NilVariable(int [] shape) {
    super(null,
          Tools.arraycopy(shape),
          new long  [0],
          new long  [0]);
    this.shape = Tools.arraycopy(shape);
  }

  /**
   * With no shape given, the variable has rank 0.
   */
  protected NilVariable() { this(new int [0]); }

  protected void flushNames() {}

  public StringBuffer elementDesc(long idx,StringBuffer buffer) { return buffer; }

  public void        elementName(long idx,StringBuffer buffer) {}

  @Override public int    numInst() { return 0; }

  public int    inst(int i,long [] raw,long [] firstout) { return 0; }
  @Override public void   inst(int i,long [] raw) {}

  @Override public void   set_values   (double [] a,boolean bar) {}
  @Override public void   values        (int offset,double a[],boolean islevel) throws SolutionError {}

  @Override public void   make_continuous() {}
  @Override public void   make_integer() {}

  public String toString() { return "NilVariable"; }

  /**
   * The index values are never read. The result keeps this variable's rank with every extent set
   * to 1, so shape [3,4] gives [1,1].
   */
  public Variable index(int [] idx) {
    int [] shp = new int[shape.length];
    for (int i = 0; i < shape.length; ++i) shp [i] = 1;
    return new NilVariable(shp);
  }

  public Variable index(int idx) {
    int [] shp = new int[shape.length];
    for (int i = 0; i < shape.length; ++i) shp [i] = 1;
    return new NilVariable(shp);
  }

  public Variable slice(int [] first, int [] last) {
    if (shape.length != first.length ||
        shape.length != last.length)
      throw new DimensionError("Mismatching slice shape");
    // A slice must be non-empty on every axis. Note that last equal to the extent is accepted
    // here.
    for (int i = 0; i < first.length; ++i)
      if (last[i] <= first[i] ||
          first[i] < 0 ||
          last[i] > shape[i])
        throw new SliceError("Slice is out of bounds");

    // Each extent is last minus first. For shape [5,4], first [1,0] and last [3,4], the result
    // shape is [2,4].
    int [] shp = new int[shape.length];
    for (int i = 0; i < shp.length; ++i) shp[i] = last[i]-first[i];
    return new NilVariable(shp);
  }

  public Variable slice(int idx, int idx2) {
    // The bounds check runs before the rank check.
    if (idx2 <= idx ||idx <0 ||idx2 > shape[0])
        throw new SliceError("Slice is out of bounds");
    if (shape.length != 1)
    throw new DimensionError("Mismatching slice shape");


    // For idx 2 and idx2 5, the result is a 1-D variable of extent 3.
    return new NilVariable(new int[] {idx2-idx});

  }
}
