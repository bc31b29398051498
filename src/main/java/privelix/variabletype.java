package privelix;

/**
 * Variable types.
 */
public enum variabletype {

  /**
   * variabletype.type_cont
   */
  type_cont(0),
  /**
   * variabletype.type_int
   */
  type_int(1)

  ;

  /**
   * fromValue looks numbers up here, so any number other than 0 or 1 gives null, as HashMap.get
   * does for a missing key.
   */
  private final static java.util.HashMap<Integer,variabletype> valuemap = new java.util.HashMap<Integer,variabletype>(2);

  static
  {
    for (variabletype enumVal : variabletype.values())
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

  variabletype(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static variabletype fromValue(int value)   { return valuemap.get(value); }
}
