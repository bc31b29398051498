package privelix.fusion;

public interface Expression {
  public String toString();
  
  /**
   * Takes index tuples, one per row of wholeindexes.
   */
  public Expression pick(int[][] wholeindexes);
  /**
   * Takes positions in flattened order.
   */
  public Expression pick(int[] flatindexes);
  
  public Expression index(int[] multindex); 
  public Expression index(int flatindex);
  
  public Expression slice(int[] firstindex, int[] lastindex);
  public Expression slice(int    firstindex, int lastindex);
  
  /**
   * Evaluates the expression. 
   * @param vars     Variable input values.
   * @param storage  Stacks for constants, etc.
   * @param tmp      Temporary workspace.
   */
  public void eval(WorkStack vars, WorkStack storage, WorkStack tmp);
  
  
  /**
   * The dimension of the expression.
   */
  public int getND(); 
 
  /**
   * The size of given dimension of the expression.
   * @param i Dimension.
   */
  public int getDim(int i);
    
  /**
   * Total size, i.e. product of all dimensions.
   */
  public long getSize();
  
  /**
   * Shape.
   */
  public int[] getShape();
}
