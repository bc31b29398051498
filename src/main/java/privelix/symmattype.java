package privelix;

/**
 * Types of symmetric matrices.
 */
public enum symmattype {

  /**
   * symmattype.sparse
   */
  sparse(0)

  ;

  /**
   * fromValue looks numbers up here, so it returns null for any number without a constant, as
   * HashMap.get does for a missing key.
   */
  private final static java.util.HashMap<Integer,symmattype> valuemap = new java.util.HashMap<Integer,symmattype>(1);

  static
  {
    for (symmattype enumVal : symmattype.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * Hard-coded; keep it equal to the number of constants when one is added or removed.
   */
  protected static int size() { return 1; }
  /**
   * Returns the enum numeric value as defined in the native API.
   * @return The enum numeric value as defined in the native API.
   */
  public int getValue() { return value; }
  public final int value;

  symmattype(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in the native API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static symmattype fromValue(int value)   { return valuemap.get(value); }
}
