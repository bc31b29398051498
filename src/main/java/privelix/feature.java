package privelix;

/**
 * License feature.
 */
public enum feature {

  /**
   * feature.pton
   */
  pton(1),
  /**
   * feature.pts
   */
  pts(0)

  ;

  /**
   * Maps native values back to constants; fromValue returns null for unknown values.
   */
  private final static java.util.HashMap<Integer,feature> valuemap = new java.util.HashMap<Integer,feature>(2);

  static
  {
    // Filled once at class load, after every constant exists.
    for (feature enumVal : feature.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * A fixed count that must match the number of constants above.
   */
  protected static int size() { return 2; }
  /**
   * Returns the enum numeric value as defined in the native API.
   * @return The enum numeric value as defined in the native API.
   */
  public int getValue() { return value; }
  public final int value;

  feature(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static feature fromValue(int value)   { return valuemap.get(value); }
}
