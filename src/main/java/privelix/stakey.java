package privelix;

/**
 * Status keys.
 */
public enum stakey {

  /**
   * stakey.bas
   */
  bas(1),
  /**
   * stakey.fix
   */
  fix(5),
  /**
   * stakey.inf
   */
  inf(6),
  /**
   * stakey.low
   */
  low(3),
  /**
   * stakey.supbas
   */
  supbas(2),
  /**
   * stakey.unk
   */
  unk(0),
  /**
   * stakey.upr
   */
  upr(4)

  ;

  /**
   * Maps native numbers to constants. fromValue returns null for a number not listed.
   */
  private final static java.util.HashMap<Integer,stakey> valuemap = new java.util.HashMap<Integer,stakey>(7);

  static
  {
    for (stakey enumVal : stakey.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * Equals the number of constants and must change when one is added.
   */
  protected static int size() { return 7; }
  /**
   * Returns the enum numeric value as defined in the native API.
   * @return The enum numeric value as defined in the native API.
   */
  public int getValue() { return value; }
  /**
   * Differs from ordinal(): unk has value 0 but ordinal 5, since constants are listed by name.
   */
  public final int value;

  stakey(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static stakey fromValue(int value)   { return valuemap.get(value); }
}
