package privelix;

/**
 * Stream types.
 */
public enum streamtype {

  /**
   * streamtype.err
   */
  err(2),
  /**
   * streamtype.log
   */
  log(0),
  /**
   * streamtype.msg
   */
  msg(1),
  /**
   * streamtype.wrn
   */
  wrn(3)

  ;

  /**
   * Maps native numbers to constants. fromValue returns null for a number not listed.
   */
  private final static java.util.HashMap<Integer,streamtype> valuemap = new java.util.HashMap<Integer,streamtype>(4);

  static
  {
    for (streamtype enumVal : streamtype.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * Equals the number of constants and must change when one is added.
   */
  protected static int size() { return 4; }
  /**
   * Returns the enum numeric value as defined in the native API.
   * @return The enum numeric value as defined in the native API.
   */
  public int getValue() { return value; }
  /**
   * Differs from ordinal(): log has value 0 but ordinal 1.
   */
  public final int value;

  streamtype(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static streamtype fromValue(int value)   { return valuemap.get(value); }
}
