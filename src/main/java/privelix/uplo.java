package privelix;

/**
 * Triangular part of a symmetric matrix.
 */
public enum uplo {

  /**
   * uplo.lo
   */
  lo(0),
  /**
   * uplo.up
   */
  up(1)

  ;

  /**
   * fromValue looks numbers up here, so any number other than 0 or 1 gives null, as HashMap.get
   * does for a missing key.
   */
  private final static java.util.HashMap<Integer,uplo> valuemap = new java.util.HashMap<Integer,uplo>(2);

  static
  {
    for (uplo enumVal : uplo.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * Hard-coded; keep it equal to the number of constants when one is added or removed.
   */
  protected static int size() { return 2; }
  /**
   * Returns the enum numeric value as defined in the native API.
   * @return The enum numeric value as defined in the native API.
   */
  public int getValue() { return value; }
  public final int value;

  uplo(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static uplo fromValue(int value)   { return valuemap.get(value); }
}
