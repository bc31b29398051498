package privelix.fusion;

import privelix.fusion.Utils.StringBuffer;

/**
 * A positive semidefinite variable.
 */
public class PSDVariable extends ModelVariable {

  private PSDVariable(PSDVariable v,Model m) {
    super(v,m);
    this.varid          = v.varid;
    this.nativeidxs     = v.nativeidxs;
    this.name           = v.name;
    this.shape          = v.shape;
    this.conedim1       = v.conedim1;
    this.conedim2       = v.conedim2;
    this.names_flushed  = false;
    this.model          = m;
    this.barvaridxs     = v.barvaridxs;
  }


  protected PSDVariable(Model m,String name,int symoffseti,
                        int [] shape,int cdim1,int cdim2,int [] barvaridxs,long [] nativeidxs) {
    // The full index array is built before the base constructor runs. Its entries are encoded as
    // -(native+1), which keeps them negative even for native index 0.
    super(m,name,shape,symoffseti,null,fullnativeidxs(shape,cdim1,cdim2,nativeidxs));
    this.varid          = symoffseti;
    this.nativeidxs     = nativeidxs;
    this.name           = name;
    this.shape          = shape;
    this.conedim1       = cdim1;
    this.conedim2       = cdim2;
    this.names_flushed  = false;
    this.model          = m;
    this.barvaridxs     = barvaridxs;
  }

  @Override protected void flushNames() {}

  private Model model;

  /** The name of the variable. */
  private String name;

  /** A list of native indexes of the variables. */
  private long [] nativeidxs;

  /** A list of bar variable native indexes */
  private int [] barvaridxs;

  private boolean names_flushed;

  private int [] shape;
  private int   conedim1,conedim2;

  @Override public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.a("PSDVariable(");
    // The name is omitted when it is empty.
    if (name.length() > 0) buf.a("'").a(name).a("',");
    buf.a(shape[0]);
    for (int i = 1; i < shape.length; ++i) buf.a(",").a(shape[i]);
    buf.a(")");
    return buf.toString();
  }

  public StringBuffer elementDesc(long i,StringBuffer buffer)  {
    elementName(i,buffer);
    buffer.a(" : element in positive semidefinite cone");
    return buffer;
  }

  @Override protected ModelVariable clone(Model mclone) {
    return new PSDVariable(this,mclone);
  }

  private int varid;

  /** Expand the packed triangular native indexes into a full array.
   * The shape is viewed as a 5D array [s0][s1][s2][s3][s4] where
   * s1 and s3 are the two cone dimensions. Each packed entry is stored,
   * negated and offset by one, in both of its symmetric positions.
   */
  static private long [] fullnativeidxs(int [] shape,int cdim0,int cdim1,long [] nativeidxs) {
    int n = shape.length;
    boolean swap = cdim0 < cdim1;
    int lower = swap? cdim0 : cdim1;
    int upper = swap? cdim1 : cdim0;

    int s0 = 1; for (int d = 0; d < lower; ++d) s0 *= shape[d];
    int s1 = shape[lower];
    int s2 = 1; for (int d = lower+1; d < upper; ++d) s2 *= shape[d];
    int s3 = shape[upper];
    int s4 = 1; for (int d = upper+1; d < n; ++d) s4 *= shape[d];

    // Cone sizes s1 and s3 are taken separately but must be equal for the mirrored writes to stay
    // in bounds.
    long [] fullidxs = new long[s0*s1*s2*s3*s4];

    // Row-major strides; for shape {2,3,3} with cone dims 1,2 this gives p0=9, p1=3, p2=3, p3=1.
    int p0 = s1*s2*s3*s4;
    int p1 = s2*s3*s4;
    int p2 = s3*s4;
    int p3 = s4;

    int ni = 0;

    // nativeidxs holds one packed matrix after the other, (i0,i2,i4) in row-major order; each
    // packs its lower triangle column by column (column i3, rows i1 >= i3).
    for (int i0 = 0; i0 < s0; ++i0)
    for (int i3 = 0; i3 < s3; ++i3)
    for (int i2 = 0; i2 < s2; ++i2)
    for (int i1 = i3; i1 < s1; ++i1) // only the triangle i1 >= i3 is packed
    for (int i4 = 0; i4 < s4; ++i4) {

      ni = ((i0*s2 + i2)*s4 + i4)*(s1*(s1+1)/2) + i3*(2*s1-i3-1)/2 + i1;
      // lower triangle
      fullidxs[i0*p0 + i1*p1 + i2*p2 + i3*p3 + i4] = -(nativeidxs[ni]+1);
      // upper triangle
      fullidxs[i0*p0 + i3*p1 + i2*p2 + i1*p3 + i4] = -(nativeidxs[ni]+1);
    }

    return fullidxs;
  }
}
