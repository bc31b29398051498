package privelix.fusion;

/** A linear domain on a square matrix expression, applied to its symmetric part. */
public class SymmetricLinearDomain extends LinearDomain {
  protected int dim;
  protected SymmetricLinearDomain(LinearDomain d) {
    super(d);
    // Only a 2-D square shape, or no shape at all, is accepted.
    if (shape != null && (shape.length != 2 || shape[0] != shape[1]))
      throw new DimensionError("Only square domains can be symmetric");

    // dim is the side length of the square. A domain without a shape gets 0.
    dim = (shape == null ? 0 : shape[0]);
  }
}
