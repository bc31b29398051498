/*
 * Copies a range domain and accepts it only when its shape is square.
 */
package privelix.fusion;

public class SymmetricRangeDomain extends RangeDomain {
  protected int dim;
  protected SymmetricRangeDomain(RangeDomain d) {
    super(d);
    if (shape != null && (shape.length != 2 || shape[0] != shape[1]))
      throw new DimensionError("Only square domains can be symmetric");

    // A null shape gives a side length of zero.
    dim = (shape == null ? 0 : shape[0]);
  }
}
