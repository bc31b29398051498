package privelix.fusion;

/** Debug printer: Debug.o().p("x = ").p(x).lf() writes a line to standard error. */
public class Debug
{
  private final java.lang.StringBuilder line = new java.lang.StringBuilder();

  /**
   * Each call starts a fresh buffer, so separate chains never share a line.
   */
  public static Debug o() { return new Debug(); }

  public Debug p(String v)  { line.append(v); return this; }
  public Debug p(int v)     { line.append(v); return this; }
  public Debug p(long v)    { line.append(v); return this; }
  public Debug p(boolean v) { line.append(v); return this; }
  public Debug p(int[] v)    { line.append(java.util.Arrays.toString(v)); return this; }
  public Debug p(long[] v)   { line.append(java.util.Arrays.toString(v)); return this; }
  public Debug p(double[] v) { line.append(java.util.Arrays.toString(v)); return this; }

  /** Ends the line and writes it out. */
  public Debug lf()
  {
    System.err.println(line);
    // Clears the buffer so the same instance can build its next line.
    line.setLength(0);
    return this;
  }
}
