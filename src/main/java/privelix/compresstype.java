package privelix;

/**
 * Compression types.
 */
public enum compresstype {

  /**
   * compressed.free -- Compression method.
   */
  free(1),
  /**
   * compressed.gzip -- Compression method.
   */
  gzip(2),
  /**
   * compressed.none -- Compression method.
   */
  none(0),
  /**
   * compressed.zstd -- Compression method.
   */
  zstd(3)

  ;

  /**
   * The capacity matches the four constants and only presizes the map.
   */
  private final static java.util.HashMap<Integer,compresstype> valuemap = new java.util.HashMap<Integer,compresstype>(4);

  /**
   * The constants are declared alphabetically rather than by code, so values() yields free(1)
   * first. The map is keyed by code, which makes lookup independent of declaration order.
   */
  static
  {
    for (compresstype enumVal : compresstype.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * This count is written by hand and must equal the number of constants, currently codes 0 to 3.
   */
  protected static int size() { return 4; }
  /**
   * Returns the enum numeric value as defined in MSK_X API.
   * @return The enum numeric value as defined in MSK_X API.
   */
  public int getValue() { return value; }
  /**
   * Do not use ordinal() in place of this value. For example, none has ordinal 2 but code 0.
   */
  public final int value;

  compresstype(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in MSK_X API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static compresstype fromValue(int value)   { return valuemap.get(value); }
}
