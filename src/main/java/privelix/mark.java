package privelix;

/**
 * Mark.
 */
public enum mark {

  /**
   * mark.lo
   */
  lo(0),
  /**
   * mark.up
   */
  up(1)

  ;

  /**
   * Maps native numbers to constants. fromValue returns null for any number other than 0 or 1.
   */
  private final static java.util.HashMap<Integer,mark> valuemap = new java.util.HashMap<Integer,mark>(2);

  static
  {
    for (mark enumVal : mark.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * Equals the number of constants and must change when one is added.
   */
  protected static int size() { return 2; }
  /**
   * Returns the enum numeric value as defined in the native API.
   * @return The enum numeric value as defined in the native API.
   */
  public int getValue() { return value; }
  /**
   * The native number; use it rather than ordinal() when talking to the native API.
   */
  public final int value;

  mark(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static mark fromValue(int value)   { return valuemap.get(value); }
}
