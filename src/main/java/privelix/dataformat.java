package privelix;

/**
 * Data Formats.
 */
public enum dataformat {

  /**
   * format.cb -- CB format.
   */
  cb(7),
  /**
   * format.extension -- Determine the file format from the file extension.
   */
  extension(0),
  /**
   * format.free_mps -- Free MPS formatted file.
   */
  free_mps(4),
  /**
   * format.json_task -- JSON based task format.
   */
  json_task(8),
  /**
   * format.lp -- LP file format.
   */
  lp(2),
  /**
   * format.mps -- MPS formatted file.
   */
  mps(1),
  /**
   * format.op -- OPF format.
   */
  op(3),
  /**
   * format.ptf -- PTF format.
   */
  ptf(6),
  /**
   * format.task -- Task format.
   */
  task(5)

  ;

  /**
   * The capacity matches the nine constants, codes 0 to 8, and only presizes the map.
   */
  private final static java.util.HashMap<Integer,dataformat> valuemap = new java.util.HashMap<Integer,dataformat>(9);

  /**
   * The constants are listed alphabetically, so the map has to be filled from every element rather
   * than built by index. For example, extension(0) is declared second.
   */
  static
  {
    for (dataformat enumVal : dataformat.values())
      valuemap.put(enumVal.value, enumVal);
  }

  /**
   * This count is written by hand and must equal the nine codes 0 to 8.
   */
  protected static int size() { return 9; }
  /**
   * Returns the enum numeric value as defined in MSK_X API.
   * @return The enum numeric value as defined in MSK_X API.
   */
  public int getValue() { return value; }
  /**
   * Use this code, not ordinal(), when talking to the native layer. For example, cb has ordinal 0
   * but code 7.
   */
  public final int value;

  dataformat(int value)  { this.value = value; }

  /**
   * Converts an element from its numeric value as defined in MSK_X API to enum representation.
   * @param value The value to convert.
   * @return Corresponding enum
   */
  public static dataformat fromValue(int value)   { return valuemap.get(value); }
}
