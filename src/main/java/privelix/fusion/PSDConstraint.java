package privelix.fusion;

/** A positive semidefinite constraint. */
public class PSDConstraint extends ModelConstraint {

  protected PSDConstraint(PSDConstraint v,Model m) {
    super(v,m);
    this.conid          = v.conid;
    this.name           = v.name;
    this.shape          = v.shape;
    this.slackidxs      = v.slackidxs;
    this.nativeidxs     = v.nativeidxs;
    this.names_flushed  = v.names_flushed;
    this.conedim0       = v.conedim0;
    this.conedim1       = v.conedim1;
  }

  public String toString() {
    throw new UnimplementedError("PSDConstraint.toString not implemented");
  }

  protected PSDConstraint(Model m,String name,int conid,int [] shape,int cdim0,int cdim1,long [] slackidxs,int [] nativeidxs) {
    // Native indexes are expanded to the full symmetric layout before the base constructor runs,
    // so the expansion must be static.
    super(m,name,shape,computenidxs(shape,cdim0,cdim1,nativeidxs),conid);
    this.conid      = conid;
    this.nativeidxs = nativeidxs;
    this.slackidxs  = slackidxs;
    this.name       = name;
    this.shape      = shape;
    this.conedim0   = cdim0;
    this.conedim1   = cdim1;
    this.names_flushed = false;
  }

  /** Expand the packed triangular native indexes into a full array.
   * The shape is viewed as a 5D array [d0][d1][d2][d3][d4] where
   * d1 and d3 are the two cone dimensions, d0 the product of the dimensions
   * before the lower cone dimension, d2 the product of those between the cone
   * dimensions and d4 the product of those after the upper cone dimension.
   * Each packed entry is written to both of its symmetric positions.
   */
  static private int [] computenidxs(int [] shape,int cdim0,int cdim1,int [] nativeidxs) {
    int n = shape.length;
    // The loops below differ by which cone dimension is lower in the shape order.
    boolean swap = cdim0 < cdim1;
    int lower = swap? cdim0 : cdim1;
    int upper = swap? cdim1 : cdim0;

    int [] dp   = new int[5] ; for (int i = 0; i < dp.length; ++i) dp[i] = 1;
    int [] dpf  = new int[5] ;

    int sz = 1; for (int d = 0; d < shape.length; ++d) sz *= shape[d];

    // d0
    for (int d = 0; d < lower; ++d) dp[0] *= shape[d];
    // d1
    dp[1] *= shape[lower];
    // d2
    for (int d = lower+1; d < upper; ++d) dp[2] *= shape[d];
    // d3
    dp[3] *= shape[upper];
    // d4
    for (int d = upper+1; d < n; ++d) dp[4] *= shape[d];

    dpf[4] = 1;
    // Row-major strides over the five blocks. For dp {2,3,1,3,1}, dpf is {9,3,3,1,1}.
    for (int i = 1; i < 5; ++i) dpf[5-i-1] = dpf[5-i] * dp[5-i];

    int [] fullidxs = new int[sz];


    int ni = 0;
    // The packed order depends on swap. The first branch walks i3 from i1 upward, the second from
    // 0 up to i1. Each visits n(n+1)/2 pairs per block, so nativeidxs must hold exactly that many
    // entries per block in this order.
    if (swap) {
      for (int i0 = 0; i0 < dp[0]; ++i0)
        for (int i1 = 0; i1 < dp[1]; ++i1)
          for (int i2 = 0; i2 < dp[2]; ++i2)
            for (int i3 = i1; i3 < dp[1]; ++i3)
              for (int i4 = 0; i4 < dp[4]; ++i4) {
                // Diagonal entries write the same slot twice; off-diagonal ones fill both mirrored
                // positions with one native index.
                fullidxs[i0*dpf[0]+i1*dpf[1]+i2*dpf[2]+i3*dpf[3]+i4*dpf[4]] =
                fullidxs[i0*dpf[0]+i3*dpf[1]+i2*dpf[2]+i1*dpf[3]+i4*dpf[4]] = nativeidxs[ni++];
              }
    } else {
      for (int i0 = 0; i0 < dp[0]; ++i0)
        for (int i1 = 0; i1 < dp[1]; ++i1)
          for (int i2 = 0; i2 < dp[2]; ++i2)
            for (int i3 = 0; i3 <= i1; ++i3)
              for (int i4 = 0; i4 < dp[4]; ++i4) {
                fullidxs[i0*dpf[0]+i1*dpf[1]+i2*dpf[2]+i3*dpf[3]+i4*dpf[4]] =
                fullidxs[i0*dpf[0]+i3*dpf[1]+i2*dpf[2]+i1*dpf[3]+i4*dpf[4]] = nativeidxs[ni++];
              }
    }

    return fullidxs;
  }

  /** The number of the named constraint. */
  private int conid;

  /** The name of the PSD constraint */
  private String name;

  /** Whether the names have been flushed */
  private boolean names_flushed;


  // constraint shape and cone dims
  private int [] shape;
  private int conedim0,conedim1;

  // native slack indexes
  private long[] slackidxs;

  // native indexes
  private int [] nativeidxs;

  @Override
  protected ModelConstraint clone(Model mclone) { return new PSDConstraint(this,mclone); }
}
