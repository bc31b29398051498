package privelix;

import java.util.HashMap;

/**
Enumeration of different constants in Privelix.<p>
<dl>
<dt> license_buffer_length</dt><dd> The length of a license key buffer</dd>
<dt> max_str_len</dt><dd> Maximum string length allowed in PRIVELIX.</dd>
</dl>
*/
public enum value {
  /** The length of a license key buffer */
  license_buffer_length(_Keys.license_buffer_length),
  /** Maximum string length allowed in PRIVELIX. */
  max_str_len(_Keys.max_str_len);

  /**
   * Holds the constant itself, such as 1024 for max_str_len, not an index.
   */
  public final int value;

  private static class _Keys {
    final static int
    license_buffer_length = 21,
    max_str_len = 1024;
  }

  private static HashMap<Integer,value> valuemap = new HashMap<Integer,value>(2);

  protected static int size() { return 2; }
  public  int getValue () { return this.value; }
  value(int value) { this.value = value; }
  static { for (value v : values()) valuemap.put(v.value,v); }


  /**
   * Codes are sparse, so only 21 and 1024 map back; fromValue(0) returns null.
   */
  public static value fromValue(int value) { return valuemap.get(value); } 
}
