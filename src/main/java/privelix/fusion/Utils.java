package privelix.fusion;

/**
 * Helpers shared across fusion, as nested classes: Utils.Tools (array, number and string
 * helpers), Utils.StringBuffer (chained text builder) and Utils.StringIntMap (name table).
 */
public class Utils
{
  /** Static helpers on arrays, numbers and strings used across fusion. */
  public static class Tools
  {
    /** A copy of the array (null stays null). */
    public static int[]    arraycopy(int[] a)    { return a == null ? null : a.clone(); }
    /**
     * A null array is returned as null.
     */
    public static long[]   arraycopy(long[] a)   { return a == null ? null : a.clone(); }
    public static double[] arraycopy(double[] a) { return a == null ? null : a.clone(); }

    /** Copies n entries of src from srcpos to dst at dstpos, as System.arraycopy. */
    public static void arraycopy(int[] src, long srcpos, int[] dst, long dstpos, long n)
    { System.arraycopy(src, (int)srcpos, dst, (int)dstpos, (int)n); }
    /**
     * Offsets and count are cast to int, so they must fit in an int.
     */
    public static void arraycopy(long[] src, long srcpos, long[] dst, long dstpos, long n)
    { System.arraycopy(src, (int)srcpos, dst, (int)dstpos, (int)n); }
    public static void arraycopy(double[] src, long srcpos, double[] dst, long dstpos, long n)
    { System.arraycopy(src, (int)srcpos, dst, (int)dstpos, (int)n); }

    /** {0,1,...,n-1} */
    public static int[] range(int n) { return range(0, n); }
    /** {first,...,last-1}; empty when last <= first. */
    public static int[] range(int first, int last)
    {
      // The length is clamped at zero. range(2,5) gives {2,3,4}; range(5,3) gives {}.
      int[] r = new int[last > first ? last - first : 0];
      for (int i = 0; i < r.length; ++i) r[i] = first + i;
      return r;
    }

    /** n zeros. */
    public static double[] zeros(int n) { return new double[n]; }

    public static double sqrt(double v) { return Math.sqrt(v); }

    /** Parses an integer (surrounding blanks allowed). */
    public static int toInt(String s)
    {
      // Surrounding blanks are trimmed, so " 42 " gives 42. Null and bad text both become
      // ValueConversionError.
      try { return Integer.parseInt(s.trim()); }
      catch (NumberFormatException e) { throw new ValueConversionError("Invalid integer value '" + s + "'"); }
      catch (NullPointerException e) { throw new ValueConversionError("Invalid integer value (null)"); }
    }

    /** Parses a floating point number (surrounding blanks allowed). */
    public static double toDouble(String s)
    {
      // Null and text that does not parse both become ValueConversionError.
      try { return Double.parseDouble(s.trim()); }
      catch (NumberFormatException e) { throw new ValueConversionError("Invalid double value '" + s + "'"); }
      catch (NullPointerException e) { throw new ValueConversionError("Invalid double value (null)"); }
    }

    /**
     * Sorts perm[low..high) so that key[perm[i]] ascends; equal keys keep their order. perm holds
     * positions into key.
     */
    public static void argsort(long[] perm, long[] key, long low, long high) { argsort(perm, key, null, low, high); }
    public static void argsort(long[] perm, int[] key, long low, long high)  { argsort(perm, key, null, low, high); }

    /** As argsort(perm,key,low,high), with ties of key broken by key2[perm[i]]. */
    public static void argsort(long[] perm, long[] key, long[] key2, long low, long high)
    {
      final long[] k = key, k2 = key2;
      msort(perm, (int)low, (int)high, (a, b) -> {
          // Entries of perm are positions into key and are cast to int to index it.
          long x = k[(int)a], y = k[(int)b];
          // With no key2, equal keys compare as 0 and keep their input order through the stable
          // merge.
          if (x != y || k2 == null) return Long.compare(x, y);
          return Long.compare(k2[(int)a], k2[(int)b]);
        });
    }

    public static void argsort(long[] perm, int[] key, int[] key2, long low, long high)
    {
      final int[] k = key, k2 = key2;
      msort(perm, (int)low, (int)high, (a, b) -> {
          int x = k[(int)a], y = k[(int)b];
          if (x != y || k2 == null) return Integer.compare(x, y);
          return Integer.compare(k2[(int)a], k2[(int)b]);
        });
    }

    private interface Cmp { int cmp(long a, long b); }

    /** Stable bottom-up merge sort of p[lo..hi). */
    private static void msort(long[] p, int lo, int hi, Cmp c)
    {
      int n = hi - lo;
      // Ranges with fewer than two entries are already sorted.
      if (n < 2) return;
      long[] src = new long[n], dst = new long[n];
      System.arraycopy(p, lo, src, 0, n);
      // Bottom-up passes with run widths 1, 2, 4, and so on; n=5 takes passes w=1, 2 and 4.
      for (int w = 1; w < n; w *= 2)
      {
        for (int s = 0; s < n; s += 2*w)
        {
          // m and e are clamped at n, so the last run may be short or empty. The right element is
          // taken only when strictly smaller, which keeps the sort stable.
          int m = Math.min(s + w, n), e = Math.min(s + 2*w, n), i = s, j = m, k = s;
          while (i < m && j < e) dst[k++] = c.cmp(src[j], src[i]) < 0 ? src[j++] : src[i++];
          while (i < m) dst[k++] = src[i++];
          while (j < e) dst[k++] = src[j++];
        }
        // Swapping buffers leaves the latest pass in src, which is why src is copied back.
        long[] t = src; src = dst; dst = t;
      }
      System.arraycopy(src, 0, p, lo, n);
    }
  }

  /** A text builder whose appenders return the buffer, for chained use: new StringBuffer().a("x=").a(1). */
  public static class StringBuffer
  {
    private final java.lang.StringBuilder b = new java.lang.StringBuilder();

    public StringBuffer a(String v)  { b.append(v); return this; }
    public StringBuffer a(int v)     { b.append(v); return this; }
    public StringBuffer a(long v)    { b.append(v); return this; }
    /**
     * Doubles are appended in Double.toString form, so 1 appears as 1.0.
     */
    public StringBuffer a(double v)  { b.append(v); return this; }

    @Override
    public String toString() { return b.toString(); }
  }

  /** Map from names to int values (the name tables of a model). */
  public static class StringIntMap
  {
    /**
     * Not final because clone replaces it.
     */
    private java.util.HashMap<String,Integer> m = new java.util.HashMap<>();

    public boolean hasItem(String key) { return m.containsKey(key); }

    /** The value of key; key must be present. */
    public int getItem(String key) { return m.get(key); }

    /**
     * Overwrites any value already stored under key.
     */
    public void setItem(String key, int val) { m.put(key, val); }

    /** An independent copy. */
    @Override
    public StringIntMap clone()
    {
      StringIntMap r = new StringIntMap();
      // String keys and Integer values are immutable, so copying the map alone makes the clone
      // independent.
      r.m = new java.util.HashMap<>(m);
      return r;
    }
  }
}
