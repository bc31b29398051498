package privelix;

/**
 * Information item types.
 */
public enum inftype {

  /**
   * inftype.dou_type
   */
  dou_type(0),
  /**
   * inftype.int_type
   */
  int_type(1),
  /**
   * inftype.lint_type
   */
  lint_type(2)

  ;

  /**
   * Maps native numbers to constants. fromValue returns null for a number not listed.
   */
  private final static java.util.HashMap<Integer,inftype> valuemap = new java.util.HashMap<Integer,inftype>(3);

  static
  {
    // The values are unique, so no constant overwrites another in the map.
    for (inftype enumVal : inftype.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * Equals the number of constants and must change when one is added.
   */
  protected static int size() { return 3; }
  /**
   * Returns the enum numeric value as defined in the native API.
   * @return The enum numeric value as defined in the native API.
   */
  public int getValue() { return value; }
  /**
   * The native number, not ordinal(); here they coincide, but getValue is what fromValue matches.
   */
  public final int value;

  inftype(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static inftype fromValue(int value)   { return valuemap.get(value); }
}
