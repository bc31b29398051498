package privelix;

/**
 * Cone types.
 */
public enum conetype {

  /**
   * MSK_CT_DEXP -- The dual exponential cone of dimension 3.
   */
  dexp(3),
  /**
   * MSK_CT_DPOW -- The dual power cone.
   */
  dpow(5),
  /**
   * MSK_CT_PEXP -- The primal exponential cone of dimension 3.
   */
  pexp(2),
  /**
   * MSK_CT_PPOW -- The primal power cone.
   */
  ppow(4),
  /**
   * MSK_CT_QUAD -- The quadratic cone.
   */
  quad(0),
  /**
   * MSK_CT_RQUAD -- The rotated quadratic cone.
   */
  rquad(1),
  /**
   * MSK_CT_ZERO -- The zero cone.
   */
  zero(6)

  ;

  /**
   * The capacity matches the seven constants, codes 0 to 6, and only presizes the map.
   */
  private final static java.util.HashMap<Integer,conetype> valuemap = new java.util.HashMap<Integer,conetype>(7);

  /**
   * Declaration order is alphabetical, so values() starts with dexp(3). Lookup goes through this
   * map by code, not by position.
   */
  static
  {
    for (conetype enumVal : conetype.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * This count is written by hand and must stay equal to the seven codes 0 to 6.
   */
  protected static int size() { return 7; }
  /**
   * Returns the enum numeric value as defined in MSK_X API.
   * @return The enum numeric value as defined in MSK_X API.
   */
  public int getValue() { return value; }
  /**
   * This code differs from ordinal(). For example, quad is declared fifth but has code 0.
   */
  public final int value;

  conetype(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in MSK_X API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static conetype fromValue(int value)   { return valuemap.get(value); }
}
