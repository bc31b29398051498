package privelix;

/**
 * Objective sense types.
 */
public enum objsense {

  /**
   * objsense.maximize
   */
  maximize(1),
  /**
   * objsense.minimize
   */
  minimize(0)

  ;

  /**
   * Maps native numbers to constants. fromValue returns null for a number not listed.
   */
  private final static java.util.HashMap<Integer,objsense> valuemap = new java.util.HashMap<Integer,objsense>(2);

  static
  {
    for (objsense enumVal : objsense.values())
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
   * Differs from ordinal(): maximize is declared first (ordinal 0) but has value 1.
   */
  public final int value;

  objsense(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static objsense fromValue(int value)   { return valuemap.get(value); }
}
