package privelix.fusion;

/**
 * A variable of a model, or a view (slice, pick, reshape, ...) of one. It is also an expression:
 * each element evaluates to 1.0 times the element.
 */
public interface Variable extends Expression
{
  public Model getModel();
  public int getND();
  public int getDim(int d);
  public int[] getShape();
  public long getSize();

  /** Removes the variable from the model; only original variables can be removed. */
  public void remove();

  /**
   * Both are declared to throw SolutionError when the values cannot be given.
   */
  public double[] level() throws SolutionError;
  public double[] dual() throws SolutionError;
  /** Sets the initial primal values. */
  public void setLevel(double[] v);

  public void makeInteger();
  public void makeContinuous();
  public void make_integer();
  public void make_continuous();

  public Expression asExpr();

  public Variable fromTril(int d1,int d2);
  public Variable fromTril(int d1);
  public Variable tril(int d1,int d2);
  public Variable tril();
  public Variable reshape(int d1,int d2,int d3);
  public Variable reshape(int d1,int d2);
  public Variable reshape(int d1);
  public Variable reshape(int[] shape);
  public Variable transpose();

  public Variable index(int i,int j,int k);
  public Variable index(int i,int j);
  public Variable index(int[] idx);
  public Variable index(int i);
  public Variable pick(int[] i,int[] j,int[] k);
  public Variable pick(int[] i,int[] j);
  public Variable pick(int[][] idx);
  public Variable pick(int[] idx);
  public Variable antidiag(int d);
  public Variable antidiag();
  public Variable diag(int d);
  public Variable diag();
  public Variable slice(int[] first,int[] last);
  public Variable slice(int first,int last);

  /** Number of stored elements (instances). */
  public int numInst();
  /**
   * Writes the linear positions of the instances into sp from offset p and their native indexes
   * into nidxs from offset i; returns the number written.
   */
  public int inst(int p,long[] sp,int i,long[] nidxs);
  /** Writes one native index per element (0 for elements not stored) into nidxs from offset i. */
  public void inst(int i,long[] nidxs);

  public void set_values(double[] v,boolean primal);
  /**
   * Declared to throw SolutionError when the values cannot be given.
   */
  public void values(int offset,double[] v,boolean primal) throws SolutionError;
}
