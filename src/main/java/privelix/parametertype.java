package privelix;

/**
 * Parameter type.
 */
public enum parametertype {

  /**
   * parametertype.dou_type
   */
  dou_type(1),
  /**
   * parametertype.int_type
   */
  int_type(2),
  /**
   * parametertype.invalid_type
   */
  invalid_type(0),
  /**
   * parametertype.str_type
   */
  str_type(3)

  ;

  /**
   * Maps native numbers to constants. fromValue returns null for a number not listed.
   */
  private final static java.util.HashMap<Integer,parametertype> valuemap = new java.util.HashMap<Integer,parametertype>(4);

  static
  {
    for (parametertype enumVal : parametertype.values())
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
   * Differs from ordinal(): invalid_type has value 0 but ordinal 2, so convert with getValue and
   * fromValue.
   */
  public final int value;

  parametertype(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static parametertype fromValue(int value)   { return valuemap.get(value); }
}
