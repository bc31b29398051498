package privelix;

/**
 * Solution types.
 */
public enum soltype {

  /**
   * soltype.bas
   */
  bas(1),
  /**
   * soltype.itg
   */
  itg(2),
  /**
   * soltype.itr
   */
  itr(0)

  ;

  /**
   * Maps native numbers to constants. fromValue returns null for a number not listed.
   */
  private final static java.util.HashMap<Integer,soltype> valuemap = new java.util.HashMap<Integer,soltype>(3);

  static
  {
    for (soltype enumVal : soltype.values())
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
   * Differs from ordinal(): itr has value 0 but ordinal 2.
   */
  public final int value;

  soltype(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static soltype fromValue(int value)   { return valuemap.get(value); }
}
