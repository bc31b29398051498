package privelix;

/**
 * Bound keys.
 */
public enum boundkey {

  /**
   * boundkey.fr
   */
  fr(3),
  /**
   * boundkey.fx
   */
  fx(2),
  /**
   * boundkey.lo
   */
  lo(0),
  /**
   * boundkey.ra
   */
  ra(4),
  /**
   * boundkey.up
   */
  up(1)

  ;

  /**
   * Maps native values back to constants; fromValue returns null for a value no key has.
   */
  private final static java.util.HashMap<Integer,boundkey> valuemap = new java.util.HashMap<Integer,boundkey>(5);

  static
  {
    // Filled once at class load, after every constant exists.
    for (boundkey enumVal : boundkey.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * A fixed count that must match the number of constants listed above.
   */
  protected static int size() { return 5; }
  /**
   * Returns the enum numeric value as defined in the native API.
   * @return The enum numeric value as defined in the native API.
   */
  public int getValue() { return value; }
  public final int value;

  boundkey(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static boundkey fromValue(int value)   { return valuemap.get(value); }
}
