package privelix.fusion;
import privelix.fusion.Utils.StringIntMap;
import privelix.fusion.Utils.Tools;

/**
   \brief The central class in Fusion API.

   A \c %Model object is a container of variables, constraints and the bridge
   to solution routines. Constraints and variables have strictly local names in
   the scope of the created \c %Model object.
 */
public class Model extends BaseModel {
  private WorkStack xs;
  private WorkStack ws;
  private WorkStack rs;
  private RowBlockManager afe_blocks;
  private RowBlockManager con_blocks;
  private String model_name;
  /**
     \private
     \brief Map from parameter names to parameter indexes
   */
  private StringIntMap par_map;
  private StringIntMap con_map;
  private StringIntMap var_map;
  private ModelVariable[] vars;
  private ModelVariable[] barvars;
  private ModelConstraint[]    cons;
  private ModelConstraint[]    acons;
  private Parameter[]   parameters;
  private double [] param_value;

  private Constraint constraint_(String cname, Expression expr, ConeDomain conedom) {
    // 1) Check for duplicate name
    if (cname.length() > 0) {
      // An empty name means an unnamed constraint, which is never checked for duplicates or
      // registered in con_map.
      if (hasConstraint(cname))
    throw new NameError("Duplicate constraint name '"+cname+"'");
    }
    if (cname.length() > 0)
      if (hasConstraint(cname))
    throw new NameError("Duplicate constraint name '"+cname+"'");
    // 2) Combine and compile the expression and the domain
    if (conedom.int_flag)
    throw new DomainError("Integer domain not allowed in a constraint");
    // The expression is compressed, code-optimized and densified before evaluation. After this, rs
    // describes one row per element in shape order, and the fields below are offsets into its
    // arrays.
    new ExprDense(new ExprOptimizeCode(new ExprCompress(expr))).eval(rs,ws,xs);
    // Pop so the work stack is balanced again. The result arrays stay readable through rs.i32,
    // rs.i64 and rs.f64 until the next evaluation.
    rs.pop_expr();
    int [] izp = rs.i32;
    long[] lzp = rs.i64;
    double[] dzp = rs.f64;
    int nd = rs.nd,shpoff = rs.shape_base;

    int nelm     = rs.nelem;
    int nnz      = rs.nnz;
    int ncodeatom = rs.ncodeatom;
    boolean hassp     = rs.hassp;
    int rptroff   = rs.ptr_base;
    int nzidxoff  = rs.nidxs_base;
    int nzcofoff  = rs.cof_base;
    int rcodeoff  = rs.code_base;
    int rcodeptroff  = rs.codeptr_base;
    int rcodecofoff  = rs.cconst_base;

    int[] shape = null;
    shape = new int[nd];
    for (int i = 0; i < nd; ++i) shape[i] = izp[shpoff+i];    

    //
    ConeDomain fdom = conedom.finalize_and_validate(shape);
    // After finalization shape is set correctly
    int axis = (fdom.axisIsSet() ? fdom.getAxis() : nd-1);
    // The cone axis defaults to the last dimension. Each cone takes coneDim consecutive entries
    // along it, and there is one cone for every combination of the other indexes.
    int coneDim = shape[axis];
    int afedim = 1, conecount = 1, preaxes = 1, postaxes = 1;
    for (int i = 0; i < nd; ++i) afedim *= shape[i];
    for (int i = 0; i < axis; ++i) preaxes = preaxes * shape[i];
    for (int i = axis+1; i < nd; ++i) postaxes = postaxes * shape[i];
    // Example: shape [4,3,5] with axis 1 gives preaxes 4, postaxes 5, coneDim 3, so conecount is
    // 20 and afedim is 60.
    conecount = preaxes*postaxes;

    long acone;
    if (fdom.key == QConeKey.InQCone) { 
      if (coneDim < 2)
        throw new DimensionError("Invalid size ("+coneDim+") for quadratic cone");
      acone = task_append_domain_quad(coneDim);
    }
    else if (fdom.key == QConeKey.InRotatedQCone) { 
      if (coneDim < 3)
        throw new DimensionError("Invalid size ("+coneDim+") for rotated quadratic cone"); acone = task_append_domain_rquad(coneDim);
    }
    else if (fdom.key == QConeKey.InPExpCone) {
      if (coneDim != 3)
        throw new DimensionError("Invalid size ("+coneDim+") for exponential cone"); acone = task_append_domain_pexp();
    }
    else if (fdom.key == QConeKey.InPPowCone) {
      if (coneDim < 2)
        throw new DimensionError("Invalid size ("+coneDim+") for power cone");
      if (fdom.alpha.length < 2)
        throw new DimensionError("Power cone requires at least two parameters");
      acone = task_append_domain_ppow(coneDim,fdom.alpha); 
    }
    else if (fdom.key == QConeKey.InDExpCone) {
      if (coneDim != 3)
        throw new DimensionError("Invalid size ("+coneDim+") for dual exponential cone"); 
      acone = task_append_domain_dexp();
    }
    else if (fdom.key == QConeKey.InDPowCone) {
      if (coneDim < 2)
        throw new DimensionError("Invalid size ("+coneDim+") for dual power cone");
      if (fdom.alpha.length < 2)
        throw new DimensionError("Power cone requires at least two parameters");
      acone = task_append_domain_dpow(coneDim,fdom.alpha); 
    }
    else if (fdom.key == QConeKey.InPGeoMeanCone) {
      if (coneDim < 2)
        throw new DimensionError("Invalid size ("+coneDim+") for primal geometric mean cone");
      acone = task_append_domain_pgeomean(coneDim); 
    }
    else if (fdom.key == QConeKey.InDGeoMeanCone) {
      if (coneDim < 2)
        throw new DimensionError("Invalid size ("+coneDim+") for dual geometric mean cone");
      acone = task_append_domain_dgeomean(coneDim); 
    }
    else if (fdom.key == QConeKey.InSVecPSDCone) {
      // Solve n(n+1)/2 = coneDim for n. Example: coneDim 6 gives sqrt(49)=7 and n=3. A size that
      // is not triangular fails the check below.
      int n = (int)((Tools.sqrt(1+8*coneDim)-1)/2); 
      if (n*(n+1)/2 != coneDim)
        throw new DimensionError("Invalid size ("+coneDim+") for vector positive semidefinite cone");
      acone = task_append_domain_svec_psd(coneDim); 
    }
    else if (fdom.key == QConeKey.Positive) {
      acone = task_append_domain_rpos(coneDim);
    }
    else if (fdom.key == QConeKey.Negative) {
      acone = task_append_domain_rneg(coneDim);
    }
    else if (fdom.key == QConeKey.Unbounded) {
      acone = task_append_domain_r(coneDim);
    }
    else if (fdom.key == QConeKey.Zero) {
      acone = task_append_domain_rzero(coneDim);
    }
    else if (fdom.key == QConeKey.InPSDCone) {
      if (coneDim < 2)
        throw new DimensionError("Invalid size ("+coneDim+") for positive semidefinite cone");
      // This is the same triangular-number test as the svec cone. coneDim 3 gives n=2, which is
      // accepted.
      int n = (int)((Tools.sqrt(1+8*coneDim)-1)/2); 
      if (n*(n+1)/2 != coneDim)
        throw new DimensionError("Invalid size ("+coneDim+") for positive semidefinite cone");
      acone = task_append_domain_svec_psd(coneDim); 
    }
    else {
      throw new UnexpectedError("Internal error: Invalid cone type");
    }
    // 4) Perform allocations etc.
    double [] dacc = new double[afedim];
    int []  iacc = new int[afedim];
    int []  aptr = new int[conecount];
    int aconidx = acon_allocate(acone,coneDim,conecount,dacc,iacc,aptr);

    int[] permute = new int[afedim];
    int pos = 0;
    double[] domofs = fdom.domofs;
    // Walk the cone-major layout (pre-axes, post-axes, then position along the cone axis) and map
    // each expression element to its slot in the allocated cones. Example: shape [2,3] with axis 0
    // gives preaxes 1, postaxes 3, coneDim 2, so element (k,j) at row-major index k*3+j maps to
    // slot j*2+k.
    for (int ix = 0; ix < preaxes; ++ix) 
      for (int jx = 0; jx < postaxes; ++jx) 
    for (int kx = 0; kx < coneDim; ++kx)
      permute[ix*postaxes*coneDim+kx*postaxes+jx] = pos++;

    if (domofs != null) {
      // Domain offsets arrive in expression element order, so they are scattered through the
      // permutation into cone-major order before being stored.
      for (int i = 0; i < dacc.length; ++i) dacc[permute[i]] = domofs[i];
    }
    // AFE indexes in expression element order
    int[] afeidx = new int[afedim];
    // Reorder the allocated AFE indexes into expression element order so putfrows below writes
    // each row to the AFE of the cone entry it belongs to.
    for (int i = 0; i < afedim; ++i) afeidx[i] = iacc[permute[i]];

    // 5) Add to objects
    putfrows(afeidx,0,rs,nelm,nnz,rptroff,nzidxoff,nzcofoff);

    // Rows whose coefficients depend on parameters carry code atoms. Those must be attached to the
    // AFE block so they can be re-evaluated when parameter values change.
    if (ncodeatom > 0) {
      afe_blocks.replace_row_code(rs,afeidx,rptroff,nzidxoff,rcodeptroff,rcodeoff,rcodecofoff);
    }
  
    if (cname.length() > 0) {
      // Names index the cones only, so the cone axis is dropped from the shape and index names.
      int[] intercept_shape = new int[shape.length-1];
      for (int i = 0; i < axis; ++i) intercept_shape[i] = shape[i];
      for (int i = axis+1; i < nd; ++i) intercept_shape[i-1] = shape[i];

      privelix.fusion.Utils.StringBuffer prefix = new privelix.fusion.Utils.StringBuffer().a(cname).a("[");
      // The name pattern has one placeholder per remaining (non-cone) dimension. For nd=1 there is
      // a single cone and the name is cname[].
      if (nd>1) {
    prefix.a("%0");
    for (int i = 1; i < nd-1; ++i) prefix.a(",%").a(i);
      }
      prefix.a("]");

      long[] accidxs = new long[aptr.length];
      for (int i = 0; i < aptr.length; ++i) accidxs[i] = aptr[i];

      if (fdom.indexnames != null) {
        // adjust interceptidxs: strip the cone axis
        String[][] interceptidxs = fdom.indexnames;
        String[][] nidx = new String[nd-1][];
        for (int i=0;i<axis;++i) nidx[i] = interceptidxs[i];
        for (int i=axis+1;i<nd;++i) nidx[i-1] = interceptidxs[i];
        task_format_acc_names(accidxs,prefix.toString(),intercept_shape,nidx);
      }
      else {
        task_format_acc_names(accidxs,prefix.toString(),intercept_shape,null);
      }
    }
    ConicConstraint cc = new ConicConstraint(this,cname,fdom,shape,aconidx,iacc,fdom.indexnames);
    acons[aconidx] = cc;
    // The name is registered only after the cone and rows are fully built, so a failure above
    // leaves no map entry pointing at an unset acons slot.
    if (cname.length() > 0)
      con_map.setItem(cname,-(aconidx+1));
    return cc;
  }

  private Constraint constraint_(String cname, Expression expr, LinearDomain ldom) {
    if (cname.length() > 0)
      if (hasConstraint(cname))
    throw new NameError("Duplicate constraint name '"+cname+"'");
    if (ldom.cardinal_flag)
      throw new DomainError("Integer domain not allowed in a constraint");
    new ExprDense(new ExprOptimizeCode(new ExprCompress(expr))).eval(rs,ws,xs);
    rs.pop_expr();
    int [] izp = rs.i32;
    long[] lzp = rs.i64;
    double[] dzp = rs.f64;

    int nelm    = rs.nelem;
    int nnz     = rs.nnz;
    boolean hassp    = rs.hassp;
    int ncodeatom = rs.ncodeatom;
    int nd = rs.nd, shpoff = rs.shape_base;
    int rptroff    = rs.ptr_base;
    int nzidxoff   = rs.nidxs_base;
    int nzcofoff   = rs.cof_base;
    int rcodeptroff = rs.codeptr_base;
    int rcodeoff    = rs.code_base;
    int rcodecofoff = rs.cconst_base;

    // Shape
    int[] shape = new int[nd];
    for (int i = 0; i < nd; ++i) shape[i] = izp[shpoff+i];
    LinearDomain fdom = ldom.finalize_and_validate(shape);
    long domsize = fdom.domsize;
    String[][] indexnames = fdom.indexnames;

    // Allocate constraint rows
    int [] zidx = new int[(int)domsize];
    int  conoff = con_allocate(zidx);
    putarows(zidx,rs,nelm,nnz,rptroff,nzidxoff,nzcofoff);
    // Bounds
    int[][] sparsity = fdom.sparsity;
    boolean empty = fdom.empty;
    double[] bnd     = fdom.bnd;
    boolean scalable = fdom.scalable;
    double[] bndexpand = null;

    // With no bound values, bounds default to zero for every row.
    if (bnd == null)       bndexpand = new double[zidx.length];
    else if (scalable) {
      bndexpand = new double[zidx.length];
      for (int i = 0; i < zidx.length; ++i) bndexpand[i] = bnd[0];
    }
    else if (sparsity != null) {
      int[] strides = new int[nd];
      strides[nd-1] = 1;
      // Row-major strides turn each sparsity coordinate into a linear row position. Example: shape
      // [2,3] gives strides [3,1], so (1,2) maps to 5.
      for (int i = 1; i < nd; ++i) strides[nd-i-1] = strides[nd-i]*shape[nd-i];
      bndexpand = new double[zidx.length];
      for (int i = 0; i < sparsity.length; ++i) {
    int index = 0;
    for (int d = 0; d < nd; ++d)
      index += strides[d]*sparsity[i][d];
    bndexpand[index] = bnd[i];
      }
    }
    else if (empty)        bndexpand = new double[zidx.length];
    else {
      bndexpand = new double[zidx.length];
      for (int i = 0; i < zidx.length; ++i) bndexpand[i] = bnd[i];
    }

    // This if is separate from the chain below. IsFree matches none of the other keys, so exactly
    // one bound call runs.
    if (fdom.key == RelationKey.IsFree)
      task_con_putboundlist_fr(zidx);
    if (fdom.key == RelationKey.LessThan)
      task_con_putboundlist_up(zidx,bndexpand);
    else if (fdom.key == RelationKey.GreaterThan)
      task_con_putboundlist_lo(zidx,bndexpand);
    else if (fdom.key == RelationKey.EqualsTo)
      task_con_putboundlist_fx(zidx,bndexpand);
    if (ncodeatom > 0)
      con_blocks.replace_row_code(rs,zidx,rptroff,nzidxoff,rcodeptroff,rcodeoff,rcodecofoff);
    if (cname.length() > 0) {
      privelix.fusion.Utils.StringBuffer prefix = new privelix.fusion.Utils.StringBuffer().a(cname).a("[");
      if (shape.length > 0) prefix.a("%0");
      for (int i = 1; i < shape.length; ++i) prefix.a(",%").a(i);
      prefix.a("]");
      if (fdom.indexnames != null) 
        task_format_con_names(zidx,prefix.toString(),shape,null,fdom.indexnames);
      else
        task_format_con_names(zidx,prefix.toString(),shape,null,null);
    }
    LinearConstraint lc = new LinearConstraint(this,cname,conoff,shape,zidx,indexnames);
    cons[conoff] = lc;
    // Registration happens last for the same reason: cons[conoff] must be set before the name can
    // resolve to it.
    if (cname.length() > 0)
      con_map.setItem(cname,conoff);
    return lc;
  }
  /**
     \brief Returns the version of the Fusion API.

     \return The version information string.

  */
  static public String getVersion() { return BaseModel.env_getversion(); }

  /**
     \brief Checks whether a parameter exists.

     \param parameter_name The name of the parameter.
     \return Whether the parameter exists.

   */
  public boolean hasParameter(String parameter_name) { return par_map.hasItem(parameter_name); }

  /**
     \brief Check whether a constraint exists.

     \param constraint_name The name of the constraint to check.
     \return Whether the listed constraint exists in the model.
   */

  public boolean hasConstraint(String constraint_name) { return con_map.hasItem(constraint_name); }

  /**
     \brief Check whether a variable exists.

     \param variable_name The name of the variable to check.
     \return Whether the listed variable exists in the model.
   */
  public boolean hasVariable(String variable_name) { return var_map.hasItem(variable_name); }

  /**
     \brief Return parameter object.

     \param name    Item name
     \return The parameter.
  */

  public Parameter getParameter(String name) { return par_map.hasItem(name) ? parameters[par_map.getItem(name)] : null; }

  /**
     \brief Return a constraint object by index.

     \param index Constraint index.
     \return The constraint.
  */

  public Constraint getConstraint(int index) { 
    // This uses the same sign encoding as con_map: negative indexes select conic constraints.
    return (index >= 0 ? cons[index] : acons[-(1+index)]);
  }

  /**
     \brief Return a constraint object by name.

     \param name Constraint name
     \return The constraint.
  */
  public Constraint getConstraint(String name) {
    ModelConstraint mc = null;
    if (con_map.hasItem(name)) {
      int item = con_map.getItem(name);
      // Non-negative keys index linear constraints in cons. Negative keys come from conic
      // constraints and decode to acons[-(1+item)].
      mc = (item >= 0 ? cons[item] : acons[-(1+item)]);
    }
    return mc;
  }

  /**
     \brief Return a variable by index.

     \param index The index of the variable.
     \return The variable.
  */
  public Variable getVariable(int index) { return vars[index]; }

  /**
    \brief Return a variable by name.

     \param name The name of the variable.
    \return The variable, or null if no variable has that name.
  */
  public Variable getVariable(String name) { 
    if (var_map.hasItem(name)) {
      int item = var_map.getItem(name);
      // Negative keys decode to barvars the same way negative constraint keys decode to acons.
      return (item < 0 ? barvars[-(item+1)] : vars[item]);
    }
    else return null;
  }

  /**
     \brief Returns the model name.

     \return The model name.
   */
  public String getName() { return model_name; }

  /**
     \private
     \brief Returns the values of the given parameters.

     \return The parameter values.
   */
  protected double[] getParameterValue(int[] parx) { 
    double[] vals = new double[parx.length];
    for (int i = 0, len = parx.length; i < len; ++i)
      vals[i] = param_value[parx[i]];
    return vals;
  }
  /**
     \private
     \brief Sets the values of the given parameters.
   */
  protected void setParameterValue(int[] parx,double[] v) { 
    for (int i = 0, len = parx.length; i < len; ++i)
      param_value[parx[i]] = v[i];
  }
  @Override
  public Model clone() { return new Model(this); }
}
