package privelix.fusion;

/**
 * <p>This class represents the domain given by a box 
 * (a possibly unbounded range in one or more dimensions) in a multidimensional space.
 * </p>
 * <ul>
 *  <li>a range domain can be *scalable*. In this case the [[withShape]] method does not need to be called and range domain will "match" any shape when used during variable creation.</li>
 *  <li>a range domain can be *sparse*. In this case the bound is specified for a small subset of the elements in the domain.</li>
 *  <li>it can be sparse and scalable at the same time (with no extra work required from the user).</li>
 * </ul>  
 * 
 */

public class RangeDomain
{
  protected long domsize;
  protected long nelements;
  protected String indexnames[][];
  protected boolean cardinal_flag;
  protected boolean scalable;
  protected double[] ub;
  protected double[] lb;
  protected int[][] sparsity;
  protected boolean empty;
  protected int[] shape;

  /**
   * Domain constructor 1D
   * @param scalable
   * @param shape
   */
  protected RangeDomain(boolean scalable, double[] lb, double[] ub, int [] shape) { 
    // Delegates to the sparse constructor with a null pattern, so lb and ub are kept by reference
    // and must each hold one entry per element of shape.
    this(scalable,lb,ub,shape,null,1);
  }
  
  /**
   * Domain constructor 1D
   * @param scalable
   * @param shape
   */
  protected RangeDomain(boolean scalable, double lb, double ub, int [] shape) { 

      this.cardinal_flag=false;
      this.shape=shape;
      /**
       * Sparsity and shape will get merged (if any).
       */
      this.sparsity=null;

      this.scalable=scalable;

      // Dense case
      int size=1;
      // The product of the dimensions, for example shape {10,30} gives 300 elements. An empty
      // shape gives 1, a scalar. A zero dimension gives 0 and empty bound arrays.
      for (int i=0;i<shape.length;i++)size*=shape[i];
      int length=Math.max(size,0);
      // Fills every element with the same scalar ub, so a dense domain is stored as arrays sized
      // to the shape given here.
      double[] ubs=new double[length];
      for (int i=0;i<length;i++) ubs[i]=ub;
      this.ub=ubs;
      double[] lbs=new double[length];
      for (int i=0;i<length;i++) lbs[i]=lb;
      this.lb=lbs;

      this.empty=false;

      this.indexnames=null;
      this.domsize= 0;
      this.nelements= 0;
  }

  /**
   * Domain constructor 1D sparse
   * @param shape
   * @param sparsity
   */
  protected RangeDomain(boolean scalable, double[] lb, double[] ub, int [] shape,int[][] sparsity) { 
    this(scalable,lb,ub,shape,sparsity,1);
  }

  /**
   * The marker argument only tells this overload apart from the four-argument one; its value is
   * never read.
   */
  protected RangeDomain(boolean scalable, double[] lb, double[] ub, int [] shape,int[][] sparsity, int marker) { 

    this.cardinal_flag=false;
    this.shape=shape;
    /**
     * Sparsity and shape will get merged (if any).
     */
    this.sparsity=null;

    this.scalable=scalable;

    // Sparse case
    this.ub = ub;
    this.lb = lb;
    // Overwrites the null set just above. The pattern array is stored by reference, not copied.
    this.sparsity = sparsity;

    this.empty=false;

    this.indexnames=null;
    this.domsize= 0;
    this.nelements= 0;
  }

  protected RangeDomain(RangeDomain other) { 


    this.cardinal_flag=other.cardinal_flag;
    // Sparsity, shape and the bound arrays are shared with the source. Only indexnames gets a new
    // outer array, and its inner arrays are still shared.
    this.sparsity=other.sparsity;

    this.scalable=other.scalable;
    this.shape=other.shape;
    this.ub=other.ub;
    this.lb=other.lb;
    this.domsize=other.domsize;
    this.nelements=other.nelements;
    this.empty=other.empty;
    if (other.indexnames!=null){
      this.indexnames = new String[other.indexnames.length][];
      for (int i=0;i<other.indexnames.length;i++) this.indexnames[i]=other.indexnames[i];
    }
    else this.indexnames = null;
  }

  /**
   * Create a symmetric copy of an RangeDomain.
   * Symmetric shapes allow creation of symmetric variables
   * 
   * <p>
   * Example:
   * </p>
  <pre>{@code
      RangeDomain dom = Domain.inRange(-1.0,1.0,10,30);
      RangeDomain sym_dom = dom.symmetric();
  }</pre>
   * @return This Domain with modified shape.
   */

  public SymmetricRangeDomain symmetric(){
    SymmetricRangeDomain sym_dom = new SymmetricRangeDomain(this);
    return sym_dom;
  }

  /**
   * The bound is specified for a subset of elements in the domain with by matching sparsity pattern.
   * The number of sparsity pattern entries must match the number of elements in the domain with bound.
   * Number of lb and ub entries must match number of sparsity pattern entries.
   * @param sparsity
   * @return The domain with bound definition.
   */
  public RangeDomain sparse(int[][] sparsity){
    // The column count comes from the first row, so an empty outer array throws here. Shorter rows
    // throw when copied, and extra entries in longer rows are dropped.
    this.sparsity = new int[sparsity.length][sparsity[0].length];
    
    for (int i=0;i<sparsity.length && i<this.sparsity.length;++i)
       for (int j=0;j<sparsity[0].length && j<this.sparsity[0].length;++j)
          this.sparsity[i][j] = sparsity[i][j];
    return this; 
  }

  /**
   * The bound is specified for a subset of elements in the domain with by matching sparsity pattern.
   * Domain shape must be 1-dimensional. 
   * Number of lb and ub entries must match number of sparsity pattern entries.
   * 
   * @param sparsity
   * @return The domain with bound definition.
   */
  public RangeDomain sparse(int [] sparsity){
    // Each index becomes a one-column row, so this pattern only validates against a
    // one-dimensional shape.
    this.sparsity = new int[sparsity.length][1];
    for (int i=0;i<sparsity.length;++i)
      this.sparsity[i][0] = sparsity[i];
  return this;
  }

  /**
   * The bound is not specified for this domain.
   * @return The domain with bound definition.
   */
  public RangeDomain sparse(){
    // Clearing the pattern means finalize_and_validate goes down the dense path. The empty flag is
    // set here but not read anywhere in this class.
    this.empty = true;
    this.sparsity = null;
    return this;
  }

  /**
   * Sets a flag and returns this, so calls can be chained like the other setters.
   */
  public RangeDomain integral(){
    this.cardinal_flag = true;
    return this;
  }

  public RangeDomain withShape(int _d0, int _d1, int _d2){
    
    shape = new int[] {_d0,_d1,_d2};
    return this;  
  }

  public RangeDomain withShape(int _d0, int _d1){
    
    shape = new int[] {_d0,_d1};
    return this;  
  }

  public RangeDomain withShape(int _d0){
    
    shape = new int[] {_d0};
    return this;  
  }

  /**
   * The array is stored by reference, so later changes by the caller show through here.
   */
  public RangeDomain withShape(int[] shape){
    
    this.shape = shape;
    return this;  
  }


  /**
   * Grows the per-axis table to axis+1 entries when needed and keeps the names already set. Axes
   * that were skipped stay null and are treated as unnamed during validation.
   */
  public RangeDomain withNamesOnAxis(String indexnames[],int axis) {
    if (this.indexnames==null){
      this.indexnames = new String[Math.max(axis+1,0)][];
      String[] names = new String[indexnames.length];
      for (int i=0;i<indexnames.length;i++) names[i]=indexnames[i];
      this.indexnames[axis] = names;
      return this;
    }
    // Existing entries are copied into the longer table, so an earlier call for a lower axis is
    // not lost.
    if (this.indexnames.length < axis+1){
      String[][] grown = new String[axis+1][];
      for (int i=0;i<this.indexnames.length;++i)
        grown[i] = this.indexnames[i];

      this.indexnames = grown;
    }
    String[] names = new String[indexnames.length];
    for (int i=0;i<indexnames.length;i++) names[i]=indexnames[i];
    this.indexnames[axis] = names;

    return this;
  }

  /**
   * A scalable domain accepts any shape. Otherwise the rank and every dimension must be equal.
   */
  protected boolean match_shape(int[] shape) {
    if (this.scalable)
      return true;
    if (this.shape.length!=shape.length)
      return false;
    for (int i=0;i<this.shape.length;++i)
        if (this.shape[i]!=shape[i])
          return false;
    return true;
  }

  /**
   * <p>Binds this domain to concrete shape info and validates it.</p>
   *
   * @param shape
   */
  private void finalize_and_validate_inplace(int[] shape) {
      // Must be reset to 1 before the products below, because a copy may carry domsize over from
      // earlier validation.
      domsize = 1;

      // If [[scalable]], the shape argument takes precedence over [[shape]].
      // In the non-scalable case, we just check consistency.

      if (scalable){
          // For a scalable domain, a null shape keeps the domain's own shape, or becomes rank 0
          // (domsize 1) when it has none.
          if (shape!=null)
              this.shape = shape;
          else if (this.shape == null)
              this.shape = new int[0];
          for (int i=0;i<this.shape.length;i++)domsize*=this.shape[i];
      }
      else{
          // A null argument skips the comparison and keeps the stored shape. A mismatch in rank or
          // in any dimension throws DimensionError.
          if (shape!=null)
              if ((shape.length)!=(this.shape.length))
                  throw new privelix.fusion.DimensionError("Conflicting shape definitions");
              else
                  for (int i=0;i<shape.length;i++)
                      if (shape[i]!=this.shape[i])
                          throw new privelix.fusion.DimensionError("Conflicting shape definitions");
          for (int i=0;i<this.shape.length;i++)domsize*=this.shape[i];
      }

      // The names table must have exactly one slot per axis, and each non-null slot must hold one
      // name per index on that axis.
      if (this.indexnames!=null)
          if (this.indexnames.length!=this.shape.length)
              throw new privelix.fusion.DimensionError("Index names do not match shape");
          else 
              for (int i=0;i<this.shape.length;++i)
                  if (this.indexnames[i]!=null && this.indexnames[i].length!=this.shape[i])
                      throw new privelix.fusion.DimensionError("Index names do not match shape");

      if (sparsity!=null)
      {
          nelements=sparsity.length;
          // Only row 0 is checked for width. A sparsity array with no rows throws
          // ArrayIndexOutOfBoundsException here, not DimensionError.
          if (this.shape.length!=sparsity[0].length)
              throw new privelix.fusion.DimensionError("Mismatching shape and sparsity pattern");
          // Every coordinate must lie in [0, dimension). Duplicate rows are not rejected.
          for (long i=0,nelements=this.nelements;i<nelements;++i)
              for (int j=0, ncols=sparsity[0].length;j<ncols;++j)
                  if (sparsity[(int)i][j]<0 || sparsity[(int)i][j]>=this.shape[j])
                      throw new privelix.fusion.DimensionError("Sparsity pattern entry is out of bounds");
          // For scalable domains the bound length is not checked against the number of pattern
          // rows.
          if (!scalable && lb!=null && lb.length!=nelements)
              throw new privelix.fusion.DimensionError("Sparsity pattern does not match bound");

          if (!scalable && ub!=null && ub.length!=nelements)
              throw new privelix.fusion.DimensionError("Sparsity pattern does not match bound");

      }
      else{
          // When dense, every element carries a bound, so nelements equals domsize, for example
          // 300 for shape {10,30}.
          nelements = domsize;
          if (lb!=null && !this.scalable &&  lb.length != nelements )
              throw new privelix.fusion.DimensionError("Domain bound does not match shape");
          if (ub!=null && !this.scalable &&  ub.length != nelements )
              throw new privelix.fusion.DimensionError("Domain bound does not match shape");
      }
  }

  /**
   * non-modifying check and finalize version of the method above.
   * @param shape
   * @return
   */
  protected RangeDomain finalize_and_validate(int[] shape) {
    // Validates a copy so this domain can be reused with other shapes. The copy still shares its
    // arrays with this domain.
    RangeDomain r = new RangeDomain(this);
    r.finalize_and_validate_inplace(shape);

    return r;
  }
}
