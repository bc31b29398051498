/*
 * Describes a conic domain before it is bound to a model shape: an optional shape, alpha values, a
 * key, a cone axis, an integer flag, optional per-axis index names and offsets. Public builder
 * methods change the domain in place and return it, so calls can be chained. finalize_and_validate
 * then produces a separate copy whose shape is reconciled with the caller's shape, whose size is
 * the product of the dimensions, and whose axis, names and offsets are checked against that shape.
 * A domsize of zero marks a domain that has not been through that step.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * Cone domain definition.
 *
 */

public final class ConeDomain {
  
  //////////////////////////////////////////////////////
  //////////////////////////////////////////////////////
  // Internal APIs
  //////////////////////////////////////////////////////
  //////////////////////////////////////////////////////

  protected String[][] indexnames;
  protected long domsize;
  protected double[] domofs;
  protected double[] alpha;
  protected int[] shape;
  protected boolean int_flag,axisset;
  protected int axisidx;
  protected QConeKey key;

  protected ConeDomain(QConeKey _key,double[] _alpha,int shape[])
  { this.shape = shape!=null ? Tools.arraycopy(shape) : null;
    this.domsize = 0; // Signals not finalized yet
    this.alpha = _alpha;
    this.key = _key;
    this.axisidx =0;
    this.axisset = false;
    this.int_flag = false;
    this.domofs = null;
    this.indexnames = null;
  }

  protected ConeDomain(QConeKey _key,int[] shape)
  { this(_key, null, shape); 
  }

  /**
   * Copies every field by reference, so the copy shares the shape, alpha, offset and name arrays
   * with its source.
   */
  private ConeDomain(ConeDomain ds)
  { this.key = ds.key;
    this.axisidx = ds.axisidx;
    this.axisset = ds.axisset;
    this.int_flag = ds.int_flag;
    this.shape = ds.shape;
    this.alpha = ds.alpha;
    this.domofs = ds.domofs;
    this.domsize = ds.domsize;
    this.indexnames = ds.indexnames;
  }

  
  /**
   * A domain with no fixed shape accepts any shape; otherwise the comparison is left to Set.match.
   */
  protected boolean match_shape(int[] s)
  { return shape==null || Set.match(s, shape);  
  }

  //////////////////////////////////////////////////////
  //////////////////////////////////////////////////////
  // Public APIs
  //////////////////////////////////////////////////////
  //////////////////////////////////////////////////////

  /**
   * Mark domain as integer.
   * @return this domain
   */
  public ConeDomain integral()  { this.int_flag = true; return this;  }
  public boolean   axisIsSet()  { return this.axisset; }
  
  /**
   * Get axis index.
   * @return the axis index
   */
  public int       getAxis()    { return this.axisidx; }

  /**
   * Mark domain axis
   * @param a
   */
  public ConeDomain axis(int a) 
  { this.axisidx = a; 
    // The index is not range-checked here; finalize_and_validate rejects an axis outside 0 to
    // rank-1.
    this.axisset = true;
    return this;  
  }

  public ConeDomain withShape(int d0, int d1,int d2)
  { return this.withShape_(new int[] { d0,d1,d2 }); }
  public ConeDomain withShape(int d0,int d1)
  { return this.withShape_(new int[] { d0,d1 }); }
  public ConeDomain withShape(int d0)
  { return this.withShape_(new int[] { d0 }); }

  /**
   * Set domain shape and return domain. If this is not set,
   * the shape or a compatible shape must be set on the calling
   * object.
   * @param shape
   */
  public ConeDomain withShape(int[] shape) 
  { return this.withShape_(Tools.arraycopy(shape));
  }

  private ConeDomain withShape_(int[] shape)
  { this.shape = shape;
    return this;  
  }

  
  public ConeDomain withNamesOnAxis(String[] names,int ax)
  {
    if (this.indexnames==null)
    {
      this.indexnames = new String[ax+1][];
      this.indexnames[ax] = names.clone();
    }
  
    // Grows the table when ax lies past its end, moving existing rows by reference and leaving new
    // rows null; e.g. names on axis 1 and then axis 3 give a table of four rows, with rows 0 and 2
    // null.
    if (this.indexnames.length<ax+1)
    { 
      String[][] in = new String[ax+1][];
      for (int i = 0; i<this.indexnames.length; ++i)
          in[i] = this.indexnames[i]; 

      this.indexnames = in;
    }
    
    this.indexnames[ax] = names.clone();
    return this;
  }

  private void finalize_and_validate_inplace(int[] shape) 
  {
    this.domsize = 1;
    if (this.shape==null)
    {
      if (shape==null) throw new DimensionError("Missing domain shape");
      this.shape = shape;
    }
    else
    {
      if (shape!=null)
      {
        // A shape fixed on the domain must equal the caller's exactly, in rank and in every
        // dimension.
        if (shape.length!=this.shape.length) throw new DimensionError("Conflicting shape definitions");
        for (int i = 0; i < shape.length; i++)
          if (shape[i]!=this.shape[i]) throw new DimensionError("Conflicting shape definitions"); 
      }
    }

    // Product of all dimensions, accumulated in a long, e.g. shape {2,3,4} gives 24 and an empty
    // shape gives 1.
    for (int i = 0; i < this.shape.length; i++)
       this.domsize *= this.shape[i]; 
      
    if (this.indexnames!=null)
    {
      if (this.indexnames.length>this.shape.length) 
        throw new DimensionError("Index names do not match shape");
      // Missing trailing axes are padded with null, meaning no names for that axis; a non-null
      // list must have one name per index.
      if (this.indexnames.length<this.shape.length)
        this.indexnames = java.util.Arrays.copyOf(this.indexnames, this.shape.length);
      for (int i = 0; i < this.shape.length; i++)
        if (this.indexnames[i]!=null && this.indexnames[i].length!=this.shape[i])
          throw new DimensionError("Index names do not match shape");      
    }
    
    if (!this.axisset)
    {
      this.axisset = true;
      // The default axis is the last dimension, e.g. 1 for shape {2,3}.
      this.axisidx = this.shape.length-1;
    }
    else
    if (this.axisidx<0 || this.axisidx>=this.shape.length)
    {
      throw new DimensionError("Cone axis is invalid");
    }
    
    if (this.domofs!=null && this.domofs.length!=this.domsize)
      throw new DimensionError("Domain offset does not match shape");
  }

  protected ConeDomain finalize_and_validate(int[] shape)
  {
    ConeDomain res = new ConeDomain(this);
    // Only the copy is finalized; the in-place steps reassign fields rather than writing into the
    // shared arrays, so this domain keeps domsize 0 and can be finalized again against another
    // shape.
    res.finalize_and_validate_inplace(shape);

    return res;
  }
}
