/*
 * Collects the description of a positive semidefinite domain: a shape, two cone axes and optional
 * index names per axis. It can be built with or without a shape. axis and withNamesOnAxis change
 * this object in place and return it, so calls can be chained. finalize_and_validate works on a
 * copy. It merges a caller-supplied shape with any stored one, fills in default axes when none
 * were set, and checks axes, extents and names. The copy shares the arrays, but the checks only
 * reassign fields, so the original builder is left as it was.
 */
package privelix.fusion;

/** PSD domain.
 * This is a temporary domain object used to define an anonymous positive semidefinite domain.
 */
public final class PSDDomain {

  protected int []   shape;

  protected boolean    axisIsSet;
  protected int      conedim1,conedim2;

  protected PSDKey     key;
  protected String [][] indexnames;

  protected PSDDomain(PSDKey key,int [] shape,int conedim1,int conedim2) {
    this.shape   = shape;
    this.key     = key;
    this.conedim1  = conedim1;
    this.conedim2  = conedim2;
    this.axisIsSet = true;
    this.indexnames = null;

    boolean conedim_valid = shape.length > conedim1 && shape.length > conedim2 && conedim1 >= 0 && conedim2 >= 0 && conedim1 != conedim2;
    if (!conedim_valid && shape[conedim1] == shape[conedim2]) throw new DimensionError("Mismatching shape or cone dimensions");
  }

  /**
   * Uses the last two axes as cone dimensions, so shape [2,3,3] gets axes 1 and 2.
   */
  protected PSDDomain(PSDKey key,int [] shape)              {  this(key,shape,shape.length-2,shape.length-1); }
  /**
   * axisIsSet stays false, which lets validation pick the last two axes once the shape is known.
   */
  protected PSDDomain(PSDKey key)                      {
    this.shape          =  null;
    this.key            =  key;
    this.conedim1       =  0;
    this.conedim2       =  0;
    this.axisIsSet      =  false;
    this.indexnames     =  null;
  }

  /**
   * The copy refers to the same shape and name arrays as d.
   */
  private PSDDomain(PSDDomain d)             {
    this.shape          =  d.shape;
    this.key            =  d.key;
    this.conedim1       =  d.conedim1;
    this.conedim2       =  d.conedim2;
    this.axisIsSet      =  d.axisIsSet;
    this.indexnames     =  d.indexnames;
  }

  public PSDDomain axis(int cdim1,int cdim2) {
    this.conedim1 = cdim1;
    this.conedim2 = cdim2;
    this.axisIsSet   = true;
    if (shape == null &&
        (cdim1 < 0 || cdim2 < 0 || cdim1 == cdim2)) throw new DimensionError("Mismatching shape or cone dimensions");
    if (shape != null &&
        (shape.length <= cdim1 || shape.length <= cdim2 || cdim1 < 0 || cdim2 < 0 || cdim1 == cdim2) &&
        shape[cdim1] == shape[cdim2]) throw new DimensionError("Mismatching shape or cone dimensions");
    return this;
  }

  /** Set index names along given axis */
  public PSDDomain withNamesOnAxis(String [] names,int dim)  {
    // The table holds one row per axis up to dim, and rows that were never set stay null. For
    // example, dim 2 on an empty table gives [null, null, names].
    if (indexnames == null) {
      indexnames = new String[dim+1][];
      for (int i = 0; i < indexnames.length; ++i) indexnames[i] = null;
      indexnames[dim] = names.clone();
    }
    // Growing the table keeps the rows already set at their own axis positions.
    if (indexnames.length < dim+1) {
      String [][] ntab = new String[dim+1][];
      for (int i = 0; i < indexnames.length; ++i) ntab[i] = indexnames[i];
      indexnames = ntab;
    }
    indexnames[dim] = names.clone();
    return this;
  }

  /**
   * Either the argument or the stored shape must be non-null, because the rank is read at the next
   * check.
   */
  private void finalize_and_validate_inplace(int [] shape)  {
    if (shape != null) {
      if (this.shape == null) this.shape = shape;
      else {
        if (shape.length != this.shape.length)
          throw new DimensionError("Conflicting shape definitions");
        for (int i = 0; i < shape.length; ++i)
          if (shape[i] != this.shape[i])
            throw new DimensionError("Conflicting shape definitions");
      }
    }

    if (this.shape.length < 2) throw new DimensionError("Positive semidefinite domain must have at least two dimensions");

    // Explicit axes from a constructor or from axis() take precedence over this default.
    if (!axisIsSet) {
      this.conedim1 = this.shape.length-2;
      this.conedim2 = this.shape.length-1;
    }

    if (conedim1 < 0 || conedim1 >= this.shape.length ||
        conedim2 < 0 || conedim2 >= this.shape.length ||
        conedim1 == conedim2) {
      throw new DimensionError("Invalid cone dimension specification");
    }

    if (this.shape[conedim1] != this.shape[conedim2])
      throw new DimensionError("Cone dimensions must have same size");

    // The table needs exactly one row per axis. If names were set only on axis 0 of a 3-D shape,
    // the table has one row and validation fails.
    if (indexnames != null) {
      if (indexnames.length != this.shape.length)
        throw new DimensionError("Index names do not match the domain shape");
      for (int i = 0; i < this.shape.length; ++i)
        if (indexnames[i] != null && indexnames[i].length != this.shape[i])
          throw new DimensionError("Index names do not match the domain shape");
    }
  }

  protected PSDDomain finalize_and_validate(int [] shape) {
    PSDDomain psd = new PSDDomain(this);
    psd.finalize_and_validate_inplace(shape);
    return psd;
  }
}
