package privelix;

/**
 * Solution items.
 */
public enum solitem {

  /**
   * solitem.slc
   */
  slc(3),
  /**
   * solitem.slx
   */
  slx(5),
  /**
   * solitem.snx
   */
  snx(7),
  /**
   * solitem.suc
   */
  suc(4),
  /**
   * solitem.sux
   */
  sux(6),
  /**
   * solitem.xc
   */
  xc(0),
  /**
   * solitem.xx
   */
  xx(1),
  /**
   * solitem.y
   */
  y(2)

  ;

  /**
   * Maps native numbers to constants. fromValue returns null for a number not listed.
   */
  private final static java.util.HashMap<Integer,solitem> valuemap = new java.util.HashMap<Integer,solitem>(8);

  static
  {
    for (solitem enumVal : solitem.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * Equals the number of constants and must change when one is added.
   */
  protected static int size() { return 8; }
  /**
   * Returns the enum numeric value as defined in the native API.
   * @return The enum numeric value as defined in the native API.
   */
  public int getValue() { return value; }
  /**
   * Differs from ordinal(): xc has value 0 but ordinal 5, since constants are listed by name.
   */
  public final int value;

  solitem(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static solitem fromValue(int value)   { return valuemap.get(value); }
}
