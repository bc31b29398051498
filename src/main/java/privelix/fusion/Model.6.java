package privelix.fusion;
import privelix.fusion.Utils.StringIntMap;
import privelix.fusion.Utils.Tools;

public class Model extends BaseModel
{

  private WorkStack    xs;
  
  private double[]     param_value;
  private int          param_num;

  private StringIntMap par_map;
  private int          numparameter;
  private Parameter[]        parameters;


  private int[]        barvar_block_elm_j;
  private int[]        barvar_block_elm_i;
  private int[]        barvar_block_elm_barj;
 
  private int[]        var_block_acc_id;
  private LinkedBlocks var_block_map;

  private RowBlockManager obj_blocks;
  private RowBlockManager                afe_blocks;
  private RowBlockManager                con_blocks;

  /**
   * Registers a parameter without checking the sparsity pattern. Its values take the next nd slots
   * of param_value, so they always sit contiguously after every earlier parameter. An empty name
   * makes the parameter anonymous: no duplicate check is done and it is not added to par_map.
   */
  private Parameter parameter_unchecked(String name,int[] shape,long[] sp)
   {
    if (name.length() > 0 && par_map.hasItem(name))
      throw new NameError("Duplicate parameter name");
    
    long _nd0 = Set.size(shape); // check size
    // A sparse parameter stores only its listed entries. A dense one stores every element of the
    // shape.
    int nd    = sp != null ? sp.length : (int)_nd0;

    if (param_value == null)
    {
      param_value = new double[nd];
    }
    else 
    {
      if (param_num + nd > param_value.length)
      {
        double[] tmp_value = param_value;
        // Grows to max(2*capacity, capacity+nd), so appends stay amortised and one large request
        // still fits. For example, capacity 4 with nd 10 grows to 14, while capacity 10 with nd 3
        // grows to 20.
        param_value = new double[(2*tmp_value.length > tmp_value.length + nd ? 2*tmp_value.length  : tmp_value.length + nd) ];
        if (param_num > 0)
          Tools.arraycopy(tmp_value,0,param_value,0,param_num);
      }
    }
    int    [] idxs    = new int[nd];
    // The parameter keeps global slot numbers into param_value, not offsets from its own start.
    for (int i = 0; i < idxs.length; ++i) idxs[i] = param_num + i;

    ParameterImpl p = new ParameterImpl(this,shape,sp,idxs);
    // Advance only after the slots are handed to the parameter, so idxs starts at the old count.
    param_num += nd;

    if (name.length() > 0)
    {
      if (parameters == null || numparameter==parameters.length)
      {
        Parameter[] p2 = parameters;
        // Doubling plus 64 leaves room even when the table starts empty.
        parameters = new Parameter [ 2*numparameter+64];
        for (int i = 0; i < numparameter; ++i)
          parameters[i] = p2[i];
      }
      parameters[numparameter] = p;
      // par_map maps a name to its position in parameters, so the table and the map must grow
      // together.
      par_map.setItem(name,numparameter);
      ++numparameter;
    }

    return p;
  }

  private Parameter parameter_(String name,int[] shape,long[] sparsity)
  {
    int nd = shape.length;
    boolean ordered = true;

    if (sparsity != null && sparsity.length > 0)
    {
      // The pattern is in flat element indices. Strictly increasing entries with the last one
      // below the element count mean no duplicates and no index past the end.
      ordered = ordered && sparsity[sparsity.length-1] < Set.size(shape);
      for (int i = 1; ordered && i < sparsity.length; ++i)
        ordered = ordered && sparsity[i-1] < sparsity[i];

      if (!ordered) throw new IndexError("Unordered sparsity pattern");
    }
    
    return parameter_unchecked(name,shape, sparsity);
  }

  private Parameter parameter_(String name,int[] shape,int[][] sparsity)
  {
    // Each row of sparsity is one multi-index with one coordinate per dimension of shape.
    int    numind = sparsity.length;
    int    ndim   = sparsity[0].length;

    if (shape.length != ndim )
      throw new LengthError("Invalid sparsity");;

    if (sparsity == null)
      return parameter_unchecked(name,shape,null);
    
    long[] sparsity_serialized = new long[numind];
    long[] shapemul       =        new long[ndim];
    // Row-major strides: shape {3,4,5} gives shapemul {20,5,1}, so index (1,2,3) flattens to
    // 20+10+3 = 33.
    shapemul[ndim-1] = 1;
    for (int d = 1; d < ndim; ++d)
      shapemul[ndim-1-d] = shapemul[ndim-d] * shape[ndim-d];
    for (int i = 0; i < numind; ++i)
    {
      sparsity_serialized[i] = 0;
      for (int d = 0; d < ndim; ++d)
        sparsity_serialized[i] += sparsity[i][d]*shapemul[d];

    }
    return parameter_(name,shape,sparsity_serialized);
  }

  public Parameter parameter(String name) { return parameter_(name,  new int[]{},  (long[])null); }
  public Parameter parameter(String name,int i0,int i1,int i2) { return parameter_(name,new int[]{i0,i1,i2},(long[])null); }
  public Parameter parameter(String name,int i0,int i1) { return parameter_(name,new int[]{i0,i1},(long[])null); }
  public Parameter parameter(String name,int i0)        { return parameter_(name,new int[]{i0},  (long[])null); }
  public Parameter parameter(String name,int[] shape){ return parameter_(name, shape, (long[])null); }
  public Parameter parameter(String name,int[] shape, long[] sparsity){ return parameter_(name, shape, sparsity); }
  public Parameter parameter(String name,int[] shape, int[][] sparsity){ return parameter_(name, shape, sparsity); }

  public Parameter parameter()               { return parameter_("",  new int[]{},  (long[])null); }
  public Parameter parameter(int i0,int i1,int i2){ return parameter_("",new int[]{i0,i1,i2},(long[])null); }
  public Parameter parameter(int i0,int i1)        { return parameter_("",new int[]{i0,i1},(long[])null); }
  public Parameter parameter(int i0)        { return parameter_("",new int[]{i0},  (long[])null); }
  public Parameter parameter(int shape[])        { return parameter_("",shape, (long[])null); }
  public Parameter parameter(int shape[],long[] sparsity)        { return parameter_("",shape, sparsity); }
  public Parameter parameter(int shape[],int[][] sparsity)        { return parameter_("",shape, sparsity); }
  
  /**
   * Sets the task objective from expr. The expression must reduce to one scalar term. Nonnegative
   * subscripts become linear coefficients and negative ones become barC entries.
   */
  private void objective_(String name,ObjectiveSense sense, Expression expr)
  {
    task_putobjectivename(name);
    WorkStack rt = new WorkStack();
    WorkStack ws = new WorkStack();

    ( new ExprDense(new ExprOptimizeCode(new ExprCompress(expr))) ).eval(rt,ws,xs);
    rt.pop_expr();
    // Deflate and compress
    
    final int [] exprshape    = rt.i32; final int shape_base = rt.shape_base;
    final int    tensorcount  = rt.nd;
    final int    nnz          = rt.nnz;
    final int    nidxs_base   = rt.nidxs_base;
    final long[] subk         = rt.i64;
    final double [] val      = rt.f64; 
    final int    numterm      = rt.nelem;
    final boolean hassp    = rt.hassp;
    
    final int numcode  = (rt.ncodeatom);
    final int ptr_base = rt.ptr_base;
    final int cof_base = rt.cof_base;
    final int code_base = rt.code_base;
    final int codeptr_base = rt.codeptr_base;
    final int cconst_base = rt.cconst_base;

    {
      // The product of all dimensions must be 1, so only a scalar expression of any rank is
      // accepted.
      long sz = 1;
      for (int i = 0; i < tensorcount; ++i) sz *= exprshape[shape_base+i];
      if (sz != 1) throw new LengthError("Invalid expression size for objective");
    }
    if (numterm != 1) throw new LengthError("Invalid expression for objective");

    {
      // A subscript k < 0 refers to PSD element -(k+1) in the barvar_block_elm_* tables.
      int numLinear = 0, numQ = 0;

      for (int i = 0; i < nnz; ++i)
        if (subk[nidxs_base+i] < 0) ++numQ;
        else if (subk[nidxs_base+i] >= 0) ++numLinear;

      int[]    linsubj = new int[numLinear];
      double[] linval  =    new double[numLinear];

      for (int i = 0, j=0; i < nnz; ++i) if (subk[nidxs_base+i] >= 0)
      {
        linsubj[j] = (int)subk[nidxs_base+i];
        linval[j]  = val[cof_base+i];
        ++j;
      }

      // Writing the linear part with a zero constant replaces any previous objective coefficients.
      task_putobjective(sense == ObjectiveSense.Maximize, linsubj, linval, 0.0);

      if (numQ > 0)
      {
        final int []    qi   = new int[numQ];
        final int []    barj = new int[numQ];
        final int []    barl = new int[numQ];
        final double [] qv   = new double[numQ];

        for (int k = 0; k < numQ; ++k)
        {
          // Decodes -(k+1): subscript -1 gives element 0, and -5 gives element 4.
          long accconi      = - ( subk[nidxs_base+k] + 1 );
          qi[k]             = barvar_block_elm_barj[(int)accconi];
          barj[k]           = barvar_block_elm_i[(int)accconi];
          barl[k]           = barvar_block_elm_j[(int)accconi];
          // Off-diagonal entries are halved because one stored triangular entry is paired with its
          // mirrored position in the symmetric barC.
          qv[k]             = barj[k] == barl[k] ? val[cof_base+k] : 0.5*val[cof_base+k];
        }

        task_putbarc(qi, barj, barl, qv);
      }
    }

    // Parameterised coefficients are stored as code for objective row 0 and are evaluated later. A
    // purely numeric objective skips this step.
    if (numcode > 0)
      obj_blocks.replace_row_code(rt,new int[]{0},ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
  }
  
  public void objective(double v){ objective_("",ObjectiveSense.Minimize,Expr.constTerm(v)); }
  public void objective(ObjectiveSense sense,double v){ objective_("",sense,Expr.constTerm(v)); }
  public void objective(ObjectiveSense sense,Expression expr){ objective_("",sense,expr); }
  public void objective(String name, double v){ objective_(name,ObjectiveSense.Minimize,Expr.constTerm(v)); }
  public void objective(String name, ObjectiveSense sense,double v){ objective_(name,sense,Expr.constTerm(v)); }
  public void objective(String name, ObjectiveSense sense,Expression expr){ objective_(name,sense,expr); }

  public RangedConstraint constraint(ExprRangeDomain cd)
  { 
    return constraint_("",cd.expr,cd.dom); 
  }
  public RangedConstraint constraint(String name, ExprRangeDomain cd)
  { 
    return constraint_(name,cd.expr, cd.dom); 
  }
  public RangedConstraint constraint(Expression expr, RangeDomain dom) 
  { 
    return constraint_("",expr, dom); 
  }
  public RangedConstraint constraint(String nm,Expression expr, RangeDomain dom) 
  {
    return constraint_(nm, expr, dom);         
  }   

  public Constraint constraint(ExprConicDomain cd) 
  { 
    return constraint_("",cd.expr, cd.dom); 
  }
  public Constraint constraint(String name, ExprConicDomain cd) 
  { 
    return constraint_(name,cd.expr, cd.dom); 
  }
  public Constraint constraint(Expression expr, ConeDomain dom) 
  {
    return constraint_("", expr, dom);         
  }   
  public Constraint constraint(String nm,Expression expr, ConeDomain dom) 
  {
    return constraint_(nm, expr, dom);         
  }   

  public Constraint constraint(ExprLinearDomain cd) 
  { 
    return constraint_("",cd.expr, cd.dom); 
  }
  public Constraint constraint(String name, ExprLinearDomain cd) 
  { 
    return constraint_(name,cd.expr, cd.dom); 
  }
  public Constraint constraint(Expression expr, LinearDomain dom) 
  {
    return constraint_("", expr, dom);         
  }   
  public Constraint constraint(String nm,Expression expr, LinearDomain dom) 
  {
    return constraint_(nm, expr, dom);         
  }   

  public Constraint constraint(ExprPSDDomain cd)
  {
    return constraint_("",cd.expr, cd.dom); 
  }   
  public Constraint constraint(String nm,ExprPSDDomain cd) 
  {
    return constraint_(nm,cd.expr, cd.dom); 
  }   
  public Constraint constraint(Expression expr, PSDDomain dom)
  {
    return constraint_("",expr, dom);         
  }   
  public Constraint constraint(String nm,Expression expr, PSDDomain dom) 
  {
    return constraint_(nm, expr, dom);         
  }   

  public Variable variable(PSDDomain dom)
  { 
    return variable_("",dom.shape,dom); 
  }
  /**
   * Shape {dim,n,n} describes dim separate n-by-n PSD blocks.
   */
  public Variable variable(int n, int dim, PSDDomain dom)
  { 
    return variable_("",new int[]{dim,n,n},dom); 
  }
  /**
   * A single dim-by-dim PSD block.
   */
  public Variable variable(int dim, PSDDomain dom)
  { 
    return variable_("",new int[]{dim,dim},dom); 
  }
  
  /**
   * A null shape lets variable_ take the shape from the domain.
   */
  public Variable variable(String nm,PSDDomain dom)
  { 
    return variable_(nm,null,dom); 
  }
  public Variable variable(String nm,int n, int dim, PSDDomain dom)
  { 
    return variable_(nm,new int[]{dim,n,n},dom); 
  }
  public Variable variable(String nm,int dim, PSDDomain dom)
  { 
    return variable_(nm,new int[]{dim,dim},dom); 
  }
  public Variable variable(String nm,int[] shape, PSDDomain dom)
  { 
    return variable_(nm,shape,dom); 
  }

  public Variable variable(ConeDomain dom)
  { 
    return variable_("",(int[])null,dom); 
  }
  public RangedVariable variable(RangeDomain dom)
  { 
    return ranged_variable("",(int[])null,dom); 
  }
  public Variable variable(LinearDomain dom)
  { 
    return variable_("",(int[])null,dom); 
  }
  public Variable variable(int[] shape, ConeDomain dom)
  { 
    return variable_("",shape,dom); 
  }
  public RangedVariable variable(int[] shape, RangeDomain dom)
  { 
    return ranged_variable("",shape,dom); 
  }
  public Variable variable(int[] shape, LinearDomain dom)
  { 
    return variable_("",shape,dom); 
  }
  public Variable variable(int[] shape)
  { 
    return variable_("",shape,Domain.unbounded()); 
  }
  public Variable variable(int shape, ConeDomain dom)
  { 
    return variable_("",new int[]{shape},dom); 
  }
  public RangedVariable variable(int shape, RangeDomain dom)
  { 
    return ranged_variable("",new int[]{shape},dom); 
  }
  public Variable variable(int shape, LinearDomain dom)
  { 
    return variable_("",new int[]{shape},dom); 
  }
  public Variable variable(int shape)
  { 
    return variable_("",new int[]{shape},Domain.unbounded()); 
  }
  public Variable variable()
  { 
    return variable_("",new int[]{},Domain.unbounded()); 
  }

  public Variable variable(String nm,ConeDomain dom)
  { 
    return variable_(nm,(int[])null,dom); 
  }
  public RangedVariable variable(String nm,RangeDomain dom)
  { 
    return ranged_variable(nm,(int[])null,dom); 
  }
  public Variable variable(String nm,LinearDomain dom)
  { 
    return variable_(nm,(int[])null,dom); 
  }
  public Variable variable(String nm,int[] shape, ConeDomain dom)
  { 
    return variable_(nm,shape,dom); 
  }
  public RangedVariable variable(String nm,int[] shape, RangeDomain dom)
  { 
    return ranged_variable(nm,shape,dom); 
  }
  public Variable variable(String nm,int[] shape, LinearDomain dom)
  { 
    return variable_(nm,shape,dom); 
  }
  public Variable variable(String nm,int[] shape)
  { 
    return variable_(nm,shape,Domain.unbounded()); 
  }
  public Variable variable(String nm,int shape, ConeDomain dom)
  { 
    return variable_(nm,new int[]{shape},dom); 
  }
  public RangedVariable variable(String nm,int shape, RangeDomain dom)
  { 
    return ranged_variable(nm,new int[]{shape},dom); 
  }
  public Variable variable(String nm,int shape, LinearDomain dom)
  { 
    return variable_(nm,new int[]{shape},dom); 
  }
  public Variable variable(String nm,int shape)
  { 
    return variable_(nm,new int[]{shape},Domain.unbounded()); 
  }
  public Variable variable(String nm)
  { 
    return variable_(nm,new int[]{},Domain.unbounded()); 
  }

  /**
   * A nonnegative id is a plain constraint block. A negative id encodes affine-conic block
   * -(id+1), so -1 releases block 0.
   */
  protected void removeConstraintBlock(final int conesk)
  {
    if (conesk >= 0)
      con_release(conesk);
    else
      acon_release(- ( conesk + 1) );
  }

  protected void removeVariableBlock(final long xsk)
  {
    // Removal is refused as soon as any constraint or affine row holds parameter code.
    if (con_blocks.is_parameterized() || afe_blocks.is_parameterized())
    {
      throw new DeletionError("Cannot remove variables in parameterized model");
    }
    // Nonnegative ids are scalar variable blocks. Negative ids denote PSD variables, which cannot
    // be removed.
    if (xsk >= 0)
    {
      final int bari = (int)xsk;
      int bbegin = 0;
      int bend   = var_block_map.blocksize(bari);
      final int [] bidxs = new int[bend-bbegin];
      // Read the member indices before freeing the block, because free gives the slots back to the
      // map.
      var_block_map.get(bari, bidxs, 0); 
      var_block_map.free(bari);

      // A variable block created with a conic domain owns an affine-conic constraint, which goes
      // with it. A negative entry means the block has none.
      if (var_block_acc_id[bari] >= 0)
          removeConstraintBlock(var_block_acc_id[bari]);
      // The columns are not deleted from the task. They are made free and their coefficients
      // cleared, so later indices do not shift.
      task_var_putboundlist_fr(bidxs);
      task_clearacollist(bidxs);
    }
    else
      throw new DeletionError("PSD variables cannot be removed");
  }
}
