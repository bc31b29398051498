package privelix.fusion;

/** Sparse data is malformed (e.g. duplicate or unsorted indexes). */
public class SparseFormatError extends FusionRuntimeException
{
  /**
   * msg is passed unchanged to FusionRuntimeException.
   */
  public SparseFormatError(String msg) { super(msg); }
}
