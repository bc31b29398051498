/*
 * Describes the index space of a model item: its shape, an optional sparsity pattern of per-axis
 * coordinates, optional per-axis index names, an optional bound array and flags for scalability
 * and integrality. The public methods mutate this object and return it, so calls can be chained
 * before the domain is used. finalize_and_validate then works on a copy: it resolves the shape,
 * checks names, sparsity and bound against it, and computes the total size (domsize) and the
 * element count (nelements).
 */
package privelix.fusion;

public class LinearDomain {
    protected long domsize;
    protected long nelements;
    protected int[] shape;
    protected int[][] sparsity;
    protected boolean empty;
    protected boolean scalable;
    protected String[][] indexnames;
    protected double [] bnd;
    protected boolean cardinal_flag;

    protected RelationKey key;

    protected LinearDomain (RelationKey key,boolean scalable,double[] bnd,int[] shape) { 
        // Delegates with no sparsity pattern; the subdim argument is not stored by the other
        // constructor.
        this (key,scalable,bnd,shape,null,1); 
    }
    
    protected LinearDomain (RelationKey key,boolean scalable,
    	double[] bnd,int[] shape,int[][] sparsity,int subdim) {
        this.scalable=scalable;
        this.shape=shape;
        this.key=key;
        this.bnd=bnd;
        this.sparsity=sparsity; 
        this.cardinal_flag=false;
        this.empty=false;
        this.indexnames=null;
        this.domsize=0;
        this.nelements=0;
    }
    
    /**
     * Shallow copy: shape, bnd, sparsity and indexnames arrays are shared with the source, not
     * duplicated.
     */
    protected LinearDomain (LinearDomain that) {
        this.scalable=that.scalable;
        this.nelements=that.nelements;
        this.domsize=that.domsize;
        this.shape=that.shape;
        this.key=that.key;
        this.bnd=that.bnd;
        this.sparsity=that.sparsity;
        this.cardinal_flag=that.cardinal_flag;
        this.empty=that.empty;
        this.indexnames=that.indexnames;
    }
    
    
    /**
     * Symmetric version of this domain.
     */
    public SymmetricLinearDomain symmetric()
    { 
    	return new SymmetricLinearDomain(this); 
    } 
    
    /**
     * Create a sparse domain with a specific sparsity pattern/dimensions
     */
    public LinearDomain sparse(int[][] pattern)
    {
        // Copies the pattern row by row, one row per nonzero and one column per axis; the column
        // count is taken from pattern[0], so the pattern must have at least one row.
        this.sparsity=new int[pattern.length][pattern[0].length];
        this.empty=false;
        for(int i=0;i<pattern.length && i<pattern.length;++i)
            for(int j=0;j<pattern[0].length && j<pattern[0].length;++j)
                this.sparsity[i][j]=pattern[i][j];
        return this;
    }
    
    /**
     * Create a sparse domain with a specific sparsity pattern/dimensions
     */
    public LinearDomain sparse(int[] idx)
    {
        // Each index becomes a one-column row, which later only validates against a
        // one-dimensional shape.
        this.sparsity=new int[idx.length][1];
        this.empty=false;
        for (int i = 0; i < idx.length; ++i)
            sparsity[i][0]=idx[i];
        return this;
    }
    
    /**
     * Create a sparse domain without a sparsity pattern
     */
    public LinearDomain sparse()
    {
        // No pattern is kept; only the empty flag records the request.
        sparsity = null;
        empty = true;
        return this;
    }
    
    /**
     * Mark the domain as integral
     */
    public LinearDomain integral() {
        cardinal_flag=true;
        return this;
    }
    
    /**
     * Set the shape of this domain
     */
    public LinearDomain withShape(int d1,
                                  int d2,
                                  int d3)
    {
        this.shape=new int[]{d1,d2,d3};
        return this;
    }
    
    /**
     * Set the shape of this domain
     */
    public LinearDomain withShape(int d1,
                                  int d2)
    {
        this.shape=new int[]{d1,d2};
        return this;
    }
    
    /**
     * Set the shape of this domain
     */
    public LinearDomain withShape(int d1)
    {
        this.shape=new int[]{d1};
        return this;
    }
    
    /**
     * Set the shape of this domain
     */
    public LinearDomain withShape(int[] d)
    {
        this.shape=d;
        return this;
    }
    
    /**
     * Indexing names
     */
    public LinearDomain withNamesOnAxis(String[] names, int axis) {
        // The names table is grown on demand and keeps existing axes; axes never named stay null,
        // and validation skips them.
        if (this.indexnames == null)
            this.indexnames = new String[axis+1][];

        if (this.indexnames.length < axis+1) {
            String[][] u = new String[axis+1][];
            for (int i = 0; i < this.indexnames.length; ++i)
                u[i] = this.indexnames[i];
            this.indexnames = u;
        }
        this.indexnames[axis] = new String[names.length];
        for (int i = 0; i < names.length; ++i)
            this.indexnames[axis][i] = names[i];
        return this; 
    }
    
    protected boolean match_shape(int[] size)
    {
      // A scalable domain matches any size; otherwise only the first size.length axes are
      // compared, so shape must have at least that many entries.
      if (!this.scalable) {
          for (int i = 0; i < size.length; ++i)
              if (size[i] != this.shape[i])
                  return false;
      }
      return true;
    }
    
    private void finalize_and_validate_inplace(int[] dims_from_bnd) {
    
        // A scalable domain without a shape takes the bound's dimensions, or becomes a zero-axis
        // shape if there are none; a sparse one needs the bound's dimensions.
        if (this.scalable) {
            if (this.shape == null) {
                if (this.sparsity != null && dims_from_bnd == null)
                    throw new DimensionError("Sparse domain requires a fixed shape");
                
                if (dims_from_bnd != null)
                    this.shape = dims_from_bnd;
                else 
                    this.shape = new int[0];
            }
        }
        else if (dims_from_bnd != null) {
            if (dims_from_bnd.length != this.shape.length) {
                throw new DimensionError("Conflicting shape definitions");
            }
            for (int i = 0; i < dims_from_bnd.length; ++i) {
                if (dims_from_bnd[i] != this.shape[i])
                    throw new DimensionError("Conflicting shape definitions");
            }
        }
        
        if (this.indexnames != null) {
            if (this.indexnames.length > this.shape.length)
                throw new DimensionError("Index names do not match shape");
            
            for (int i = 0; i < this.indexnames.length; ++i)
                if (this.indexnames[i] != null && this.indexnames[i].length != this.shape[i])
                    throw new DimensionError("Index names do not match shape");
            
            // Pads the names table with null entries up to the number of axes, so later lookups by
            // axis index stay in range.
            if (this.indexnames.length < this.shape.length) {
                String[][] u = new String[this.shape.length][];
                for (int i = 0; i < this.indexnames.length; ++i)
                    u[i] = this.indexnames[i];
                this.indexnames = u;
            }
        }
        
        // Product of all extents, e.g. shape {2,3} gives 6; a zero-axis shape gives 1.
        this.domsize = 1;
        for (int i = 0; i < this.shape.length; ++i)
            this.domsize *= this.shape[i];
        
        if (this.sparsity != null) {
            // With a pattern, the element count is its row count, and every coordinate must lie in
            // [0, shape[j]).
            this.nelements = this.sparsity.length;
            if (this.shape.length != this.sparsity[0].length)
                throw new DimensionError("Mismatching shape and sparsity pattern");

            for ( long i = 0; i < this.nelements; i+=1 )
                for ( int j = 0; j != this.sparsity[0].length ; ++j )                    
                    if (this.sparsity[(int)i][j] < 0 || this.sparsity[(int)i][j] >= this.shape[j])
                        throw new DimensionError("Sparsity pattern entry is out of bounds");

            if (!this.scalable && this.bnd != null && this.bnd.length != this.nelements)
                throw new DimensionError("Sparsity pattern does not match bound");
        }
        else {
            // Dense domain: every position is an element, so the bound must have domsize entries
            // unless scalable.
            this.nelements = this.domsize;
            if (this.bnd != null && ! this.scalable && this.bnd.length != this.nelements)
                throw new DimensionError("Domain bound does not match shape");
        }
    }

    protected LinearDomain finalize_and_validate(int[] dims_from_bnd) {
    	// Validation runs on a copy; it only reassigns the copy's fields, so this builder object
    	// keeps its own settings.
    	LinearDomain dom = new LinearDomain(this);
    	dom.finalize_and_validate_inplace(dims_from_bnd);
    	return dom;
    }
}
