/*
 * Builds an optimization problem on the solver task held by BaseModel and reads its solutions
 * back. Each creating method compiles its Expression through ExprCompress, ExprOptimizeCode and
 * ExprDense into the shared work stacks, then writes the result as constraint rows via putarows or
 * as affine-expression (AFE) rows via putfrows. Block allocators map every model object to the
 * task columns, rows, AFE rows and ACCs it owns, so that updates, removals and value lookups can
 * find them again. Parameter-dependent coefficients are kept as row code and reach the task
 * through flush_parameters, which solving and writing call first. Solutions are cached per
 * solution type and read through get_sol_cache, which enforces the accepted status.
 */
package privelix.fusion;
import privelix.fusion.Utils.StringIntMap;
import privelix.fusion.Utils.Tools;
import java.io.OutputStream;
import java.io.Writer;
import privelix.DataCallback;
import privelix.Progress;
import privelix.Task;
import privelix.fusion.Utils.StringBuffer;

/**
    Model class.
    
    It has methods used for defining variables, constraints and disjunctions of a model.
 */
public class Model extends BaseModel
{

    /**
     * Three scratch stacks shared by every expression evaluation in this class. An Expression is
     * evaluated into one of them while the other two serve as working space, and the popped result
     * is read through that stack's base offsets, so it stays valid only until the same stack is
     * evaluated into again. xs also takes temporary allocations that update and flush_parameters
     * hand back.
     */
    private WorkStack xs;
    private WorkStack ws;
    private WorkStack rs;

  /**
   * Cached reported solutions for the integer, basic and interior-point solution types. Each stays
   * null until report_solution stores one, clear_solutions resets all three, and get_sol_cache
   * throws SolutionError when the requested one is null.
   */
  private SolutionStruct
    sol_itg,
    sol_bas,
    sol_itr;
    /**
     * Maps constraint names to an index: a value k of 0 or more means cons[k], a negative value
     * -(1+k) means acons[k], which is how getConstraint(String) decodes it.
     */
    private StringIntMap   con_map;
  /**
   * Conic constraint objects, indexed by their block id in acon_block_map; acon_allocate doubles
   * the array when a new block id reaches its length.
   */
  private ModelConstraint[]    acons;
  /**
   * Linear and ranged constraint objects, indexed by their block id in con_blocks; con_release
   * sets a slot back to null when its block is released.
   */
  private ModelConstraint[]    cons;

    /**
     * Running count of AFE rows that afe_allocate has appended to the task.
     */
    private long task_numaferow;

    // parameters
    private double[] param_value;
  /**
   * Number of used entries in param_value; each new parameter takes the next consecutive block of
   * slots, and its Parameter object keeps those slot indices.
   */
  private int          param_num;
  /**
     \private
     \brief Map from parameter names to parameter indexes
   */
  private StringIntMap par_map;
  /**
   * Count of named parameters stored in parameters and par_map; unnamed parameters get value slots
   * but are reachable only through the Parameter object returned to the caller.
   */
  private int          numparameter;
  private Parameter[]        parameters;

    /**
     * User-set initial primal values per task column, with the flag array marking which entries
     * were actually set. Both stay null until setSolution_xx first runs, and flush_initsol skips
     * all work while they are null.
     */
    private boolean[] initsol_xx_flag;
    private double[]  initsol_xx;
  // Internal data

  // Name ->    >=0: linear variable
  //         <0 : (-1)-matrix variable 
  private StringIntMap var_map;

  // Variable references
  private ModelVariable[] barvars;
  /**
   * vars holds linear, ranged and conic variable objects by their var_block_map block id; barvars
   * holds PSD variables by their barvar block id.
   */
  private ModelVariable[]      vars;

    /**
     * Task column created by the constructor, fixed to 1.0 and named "1.0"; flush_initsol writes
     * 1.0 into its initial value every time, whatever the cache or the user supplied.
     */
    private int bfixidx;    // element -> column in the element
  /**
   * barvar_block_elm_barj, barvar_block_elm_i and barvar_block_elm_j are indexed by a global
   * symmetric-matrix element id; they give the task barvar holding the element and its row i and
   * column j in the lower triangle, with i >= j. Expression terms refer to element id k through
   * the negative index -(k+1).
   */
  private int[]    barvar_block_elm_i;


  private int[]        barvar_block_elm_j;    // element -> row in the element
  private int[]    barvar_block_elm_barj;
    /**
     * Per barvar block, the first element id of the block in the barvar_block_elm arrays; entry
     * block+1 marks where the next block starts, beginning from 0.
     */
    private int[]   barvar_block_elm_ptr;
    /**
     * Per barvar block, the side length shared by all its matrices.
     */
    private int[]   barvar_block_dim;
    /**
     * Per barvar block, the running count of matrices, so block b owns ptr[b+1]-ptr[b] task
     * barvars.
     */
    private int[]   barvar_block_ptr; // element -> barvar
  /**
   * Side length of every task barvar, indexed by the task barvar index; putfrows and putarows read
   * it when they build symmetric matrices.
   */
  private int[]    barvar_dim;

    /**
     * Number of barvar blocks handed out by barvar_alloc, which is also the id the next block
     * receives.
     */
    private int barvar_num;
    /**
     * For each task column bound to a conic domain, var_elm_acc_idx holds the ACC index and
     * var_elm_acc_ofs the position inside that ACC; -1 in var_elm_acc_idx marks a column with no
     * ACC, which getVariableValues then reads from the plain dual array.
     */
    private int[]       var_elm_acc_ofs;
    private int[]       var_elm_acc_idx;
  /**
   * Per variable block, the acon block created for a conic variable, or -1 for every other kind of
   * variable; removeVariableBlock releases that acon block together with the columns.
   */
  private int[]                var_block_acc_id;    
    /**
     * Allocator of task columns, one block per variable object.
     */
    private LinkedBlocks var_block_map;

    /**
     * The acon_elm arrays are indexed by element slots handed out by acon_block_map and give, for
     * each conic element, its AFE row, its offset inside its ACC, the scale applied when reading
     * values back, and its ACC index.
     */
    private int[]    acon_elm_afe;
    private int[]    acon_elm_ofs;            // barj -> dimension 

  private double[] acon_elm_scale;
    private int[]    acon_elm_accid;
    /**
     * Per acon block, the ACC block in acc_block_map and the AFE block in afe_blocks that it owns;
     * acon_release frees both through these entries.
     */
    private int[]    acon_afe;
    private int[]    acon_acc;    
    private LinkedBlocks acon_block_map;//< Block id in acc_block_map for each variable
  /**
   * Allocator of task ACC indices, in blocks of one index per cone.
   */
  private LinkedBlocks         acc_block_map;

    /**
     * Row managers for the single objective row, for AFE rows and for constraint rows; besides
     * allocating rows they store the row code of parameterized coefficients that flush_parameters
     * evaluates.
     */
    private RowBlockManager  obj_blocks;
  private RowBlockManager                afe_blocks;
  private RowBlockManager                con_blocks;

    /**
     * Of these counters only num_task_con is advanced in this class: con_allocate adds the
     * constraint rows it appends to the task.
     */
    private int num_task_acc, num_task_afe, num_task_con;

  /**
   * Solution type that SolutionType.Default stands for in get_sol_cache; set by selectedSolution
   * and initially Default, which then picks the preferred available solution.
   */
  private SolutionType 
    solutionptr;
  /**
   * Least status a cached solution must reach before get_sol_cache returns it for value access;
   * changed through acceptedSolutionStatus.
   */
  private AccSolutionStatus
    acceptable_sol;

    private String model_name;

    /**
     * Deep copy used by clone: arrays and block maps are copied, and every variable, constraint
     * and parameter object is cloned against the new model, so that the copies refer to this model
     * rather than to m.
     */
    private Model(Model m)
    {
      super(m);

      this.model_name      = m.model_name;
      this.acceptable_sol  = m.acceptable_sol;
      this.solutionptr     = m.solutionptr;
      // Each cached solution is cloned when present and stays null when absent.
      this.sol_itr         = m.sol_itr != null ? m.sol_itr.clone() : null;
      this.sol_itg         = m.sol_itg != null ? m.sol_itg.clone() : null;
      this.sol_bas         = m.sol_bas != null ? m.sol_bas.clone() : null;
      this.num_task_afe    = m.num_task_afe;
      this.num_task_con    = m.num_task_con;
      this.num_task_acc    = m.num_task_acc;
      this.con_blocks      = new RowBlockManager(m.con_blocks);
      this.afe_blocks      = new RowBlockManager(m.afe_blocks);
      this.obj_blocks      = new RowBlockManager(m.obj_blocks);
      this.acc_block_map   = new LinkedBlocks(m.acc_block_map);
      this.acon_block_map  = new LinkedBlocks(m.acon_block_map);
      this.acon_acc        = Tools.arraycopy(m.acon_acc);
      this.acon_afe        = Tools.arraycopy(m.acon_afe); 
      this.acon_elm_accid  = Tools.arraycopy(m.acon_elm_accid);
      this.acon_elm_scale  = Tools.arraycopy(m.acon_elm_scale);
      this.acon_elm_ofs    = Tools.arraycopy(m.acon_elm_ofs);
      this.acon_elm_afe    = Tools.arraycopy(m.acon_elm_afe);
      this.task_numaferow  = m.task_numaferow;
      this.var_block_map   = new LinkedBlocks(m.var_block_map);
      this.var_block_acc_id = Tools.arraycopy(m.var_block_acc_id);
      this.var_elm_acc_idx = Tools.arraycopy(m.var_elm_acc_idx);
      this.var_elm_acc_ofs = Tools.arraycopy(m.var_elm_acc_ofs);
      this.barvar_num      = m.barvar_num;
      this.barvar_dim      = Tools.arraycopy(m.barvar_dim);
      this.barvar_block_ptr = Tools.arraycopy(m.barvar_block_ptr);
      this.barvar_block_dim = Tools.arraycopy(m.barvar_block_dim);
      this.barvar_block_elm_ptr = Tools.arraycopy(m.barvar_block_elm_ptr);
      this.barvar_block_elm_barj = Tools.arraycopy(m.barvar_block_elm_barj);
      this.barvar_block_elm_i = Tools.arraycopy(m.barvar_block_elm_i);
      this.barvar_block_elm_j = Tools.arraycopy(m.barvar_block_elm_j);

      // clone(this) rebinds each copied variable to the new model; empty slots stay null so block
      // ids keep their positions.
      ModelVariable[] vars_copy = new ModelVariable[m.vars.length];
      for (int i = 0; i < m.vars.length; ++i)
          vars_copy[i] = m.vars[i] != null ? m.vars[i].clone(this) : null;
      this.vars            = vars_copy;

      ModelVariable[] barvars_copy = new ModelVariable[m.barvars.length];
      for (int i = 0; i < m.barvars.length; ++i)
          barvars_copy[i] = m.barvars[i] != null ? m.barvars[i].clone(this) : null;
      this.barvars         = barvars_copy;

      this.var_map         = m.var_map.clone();

      ModelConstraint[] cons_copy = new ModelConstraint[m.cons.length];
      for (int i = 0; i < m.cons.length; ++i)
          cons_copy[i] = m.cons[i] != null ? m.cons[i].clone(this) : null;
      this.cons            = cons_copy;

      ModelConstraint[] acons_copy = new ModelConstraint[m.acons.length];
      for (int i = 0; i < m.acons.length; ++i)
          acons_copy[i] = m.acons[i] != null ? m.acons[i].clone(this) : null;
      this.acons           = acons_copy;

      this.con_map         = m.con_map.clone();
      this.numparameter    = m.numparameter;

      // parameters is null until the first named parameter is created, so the copy keeps null in
      // that case instead of allocating an empty array.
      Parameter[] parameters_copy = null;
      if (m.parameters != null)
      {
          parameters_copy = new Parameter[m.parameters.length];
          for (int i = 0; i < m.parameters.length; ++i)
              parameters_copy[i] = m.parameters[i] != null ? m.parameters[i].clone(this) : null;
      }
      this.parameters      = parameters_copy;

      this.par_map         = m.par_map.clone();
      this.param_num       = m.param_num;
      this.param_value     = m.param_value != null ? Tools.arraycopy(m.param_value) : null;
      // User-set initial values are not carried over; the copy starts with none, so flushSolutions
      // on it writes nothing until new values are set.
      this.initsol_xx      = null;
      this.initsol_xx_flag = null;
      this.bfixidx         = m.bfixidx;

      // The copy gets fresh work stacks, so scratch data is never shared between the two models.
      xs = new WorkStack();
      ws = new WorkStack();
      rs = new WorkStack();
    }

    /**
     * Constructor. Empty model.
     * 
     * @param name Model name/identifier string.
     * @param A Expected indication on how many objects (conic constraints, parameters) we will have.
     */
    public Model(String name, int A)
    {
        // A sizes the initial storage: the barvar arrays get A entries (A+1 for the pointer
        // arrays) and vars, cons and acons get 8*A entries; all of these grow on demand, so A only
        // affects how soon they grow.
        super(name,"");

        this.model_name  = name;
 
        // Defaults: Optimal is the least accepted status, and Default as selected solution lets
        // get_sol_cache prefer the integer, then basic, then interior solution.
        acceptable_sol = AccSolutionStatus.Optimal;
        solutionptr    = SolutionType.Default;
        sol_itr        = null;
        sol_itg        = null;
        sol_bas        = null;

        num_task_afe = 0;
        num_task_con = 0;
        num_task_acc = 0;
        con_blocks = new RowBlockManager();
        afe_blocks = new RowBlockManager();
        obj_blocks = new RowBlockManager();
        acc_block_map = new LinkedBlocks();
        acon_block_map = new LinkedBlocks();
        
        task_numaferow = 0;

        // Per-block arrays take the block capacity of their map and per-element arrays its element
        // capacity; acon_allocate and linearvar_alloc grow them again when the maps grow.
        acon_acc = new int[acon_block_map.block_capacity()];
        acon_afe = new int[acon_block_map.block_capacity()];
        acon_elm_accid = new int[acon_block_map.capacity()];
        acon_elm_scale = new double[acon_block_map.capacity()];
        // Element scale defaults to 1.0; only PSD constraints set off-diagonal slots to another
        // value, which getConstraintValues multiplies into each read value.
        for (int i = 0; i < acon_elm_scale.length; ++i)
            acon_elm_scale[i] = 1.0;
        acon_elm_ofs = new int[acon_block_map.capacity()];
        acon_elm_afe = new int[acon_block_map.capacity()];

        var_block_map = new LinkedBlocks();
        var_block_acc_id = new int[var_block_map.block_capacity()];
        var_elm_acc_idx  = new int[var_block_map.capacity()];
        var_elm_acc_ofs  = new int[var_block_map.capacity()];

        barvar_num = 0;        
        // barvar_block_ptr and barvar_block_elm_ptr hold one extra entry so that block b always
        // has the range [ptr[b], ptr[b+1]), beginning at 0 for the first block.
        barvar_dim  = new int[A];
        barvar_block_ptr  = new int[A+1];
        barvar_block_dim  = new int[A];
        barvar_block_elm_ptr = new int [A+1];
        barvar_block_elm_barj = new int [A];
        barvar_block_elm_i    = new int [A];
        barvar_block_elm_j    = new int [A];
        
        vars = new ModelVariable[A*8];
        barvars = new ModelVariable[A];
        var_map  = new StringIntMap();

        initsol_xx = null;
        initsol_xx_flag = null;

        cons  = new ModelConstraint[A*8];
        acons = new ModelConstraint[A*8];
        con_map  = new StringIntMap();

        numparameter = 0;
        parameters = null;
        par_map  = new StringIntMap();
        param_num = 0;
        param_value = null;

        // Variable fixed to 1.0, used for constant terms
        final int[] btmp = new int[1];
        // The first column allocated becomes the fixed 1.0 column; its index comes back through
        // the one-element array and is kept in bfixidx for flush_initsol.
        linearvar_alloc(1,btmp); bfixidx = btmp[0];
        task_var_putboundlist_fx(new int[] {bfixidx},
                                 new double[] { 1.0 });
        task_var_name(bfixidx,"1.0");
        
        task_append_domain_empty();

        rs = new WorkStack();
        ws = new WorkStack();
        xs = new WorkStack();
   }

    /**
     * Create an empty model.
     * 
     * @param A Expected indication on how many objects (conic constraints, parameters) we will have.
     */
    public Model(int A)
    {
        // Unnamed model with capacity hint A.
        this("",A);
    }

    /**
     * Create an empty model.
     * 
     * @param name Model name/identifier string.
     */
    public Model(String name)
    {
        // Uses 128 as the capacity hint.
        this(name,128);
    }

    /**
     * Create an empty model.
     */
    public Model()
    {
        // Unnamed model with the default capacity hint of 128.
        this("");
    }

    /**
     * Create a disjunction.
     * @param name Name of the disjunction.
     * @param terms Terms consisting of affine expression and domain for disjunction term.
     * */
    public Disjunction disjunction(String name, Term[] terms)
    {
        // Sizes every buffer up front from the terms: numafe AFE rows for all expressions,
        // numarows ACC rows and numaterm domains. The second pass then fills them in order, and
        // r_terms[i] counts the domains recorded for term i.
        final int numdjc   = terms.length;
        int       numafe   = 0; 
        int       numdom   = 0;
        int       numarows = 0;
        int       numaterm = 0;
        
        for(int i = 0; i < numdjc; ++i)
        {
            numafe   += terms[i].size(); 
            numdom   += terms[i].num(); 
            numarows += terms[i].numaccrows(); 
            numaterm += terms[i].numaccterms(); 
        }
        
        // afe_allocate reserves all numafe AFE rows in one block and writes their indices into
        // r_afeidxs; each expression below then takes the next consecutive slice of it.
        int[] r_afeidxs  = new int[numafe];
        int[] r_accsubi  = new int[numarows];
        double[] r_bkc   = new double[numarows];
        
        long[] r_domidxs = new long[numaterm];
        long[] r_terms   = new long[numdjc];

        this.afe_allocate(r_afeidxs);

        // termidx indexes r_domidxs, afeidx points at the next unused entry of r_afeidxs, and
        // doffs at the next ACC row in r_accsubi and r_bkc.
        int termidx = 0;
        int afeidx  = 0;
        int doffs   = 0;

        for (int i = 0; i < numdjc; ++i)
        {
            int m;
            m = terms[i].num();

            for (int j = 0; j < m; ++j)
            {
                DJCDomain d = terms[i].domains[j];
                ExprDense e = new ExprDense(new ExprOptimizeCode(
                                                                 new ExprCompress(terms[i].exprs[j])));
                /* Read into the rs */
                e.eval(rs,ws,xs);

                // pop_expr exposes the evaluated expression through the base offsets read below;
                // these offsets refer to rs and stay valid only until rs is evaluated into again.
                rs.pop_expr();
                final int[]    idxs     = rs.i32;
                final long[]   longs    = rs.i64;
                final double[] cof      = rs.f64;
                final int      nd       = rs.nd;
                final int      shape_ptr= rs.shape_base;
                
                final int    nel       = rs.nelem;
                final int    nnz       = rs.nnz;
                final int    nelvar    = rs.ncodeatom;
                final boolean hassparse= rs.hassp;

                final int ptr_ptr   = rs.ptr_base;
                final int nidx_ptr  = rs.nidxs_base;
                final int cof_ptr   = rs.cof_base;
                final int code_ptr  = rs.code_base;
                final int eptr_ptr  = rs.codeptr_base;
                final int cnst_ptr  = rs.cconst_base;

                final int[] dims = new int[nd];
                for (int kk = 0; kk < nd; ++kk)
                {
                    dims[kk] = idxs[shape_ptr + kk];
                }

                // Writes the nel rows of this expression into the AFE rows starting at
                // r_afeidxs[afeidx], before any domain is recorded for them.
                this.putfrows(r_afeidxs,afeidx,rs,nel,nnz,ptr_ptr,nidx_ptr,cof_ptr);

                // Linear domains give one ACC row per element, pairing the AFE row with the bound
                // from d.b, and one domain whose kind follows d.dom. For 2 elements with EqualTo,
                // the rows take b[0] and b[1] and a zero domain of size 2 is appended, so doffs
                // advances by 2 and r_terms[i] by 1.
                switch (d.dom)
                {
                case IsFree:
                case LessThan:
                case GreaterThan:
                case EqualTo:
                    {
                        double[] b = d.b;
                        for (int kk = 0; kk < nel; ++kk)
                        {
                            r_accsubi[doffs + kk] = r_afeidxs[afeidx + kk];
                            r_bkc[doffs+kk]       = b[kk];
                        }
            
                            
                        if (d.dom == DJCDomainType.EqualTo)
                            r_domidxs[termidx] = this.task_append_domain_rzero(nel);
                        else if (d.dom == DJCDomainType.LessThan)
                            r_domidxs[termidx] = this.task_append_domain_rneg(nel);
                        else if (d.dom == DJCDomainType.GreaterThan)
                            r_domidxs[termidx] = this.task_append_domain_rpos(nel);
                        else
                            r_domidxs[termidx] = this.task_append_domain_r(nel);

                        r_terms[i] += 1;
                        ++termidx;
                        doffs += nel;
                        break;
                    }
                // A range becomes two domains over the same AFE rows: the first nel ACC rows carry
                // the lower values from d.b in a nonnegative domain, the next nel rows carry d.par
                // in a nonpositive domain. For 3 elements this adds 6 ACC rows and 2 domains to
                // the term.
                case InRange:
                    {
                        double b[] = d.b;
                        double bup[] = d.par;
                        for (int kk = 0; kk < nel; ++kk)
                        {
                            r_accsubi[doffs + kk] = r_afeidxs[afeidx + kk];
                            r_accsubi[doffs + nel + kk] = r_afeidxs[afeidx + kk];
                            r_bkc[doffs + kk] = b[kk];
                            r_bkc[doffs + nel + kk] = bup[kk];
                        }
                        
                        r_domidxs[termidx] = this.task_append_domain_rpos(nel);
                        r_domidxs[termidx+1] = this.task_append_domain_rneg(nel);
                        r_terms[i] += 2;
                        termidx += 2;
                        doffs += 2*nel;
                        break;
                    }
                // Conic domain kinds are refused with UnexpectedError.
                default:
                    throw new UnexpectedError("Not implemented: Non-linear conic DJC constraints");
                }
                                   
                /* If the expression contains code atoms, store the row code for its rows */
                if (nelvar > 0)
                {
                    // Copies this expression's slice of AFE rows into its own array, because
                    // replace_row_code takes its row list starting at index 0.
                    int[] rowidxs = new int[nel];
                    for (int kk = 0; kk < nel; ++kk)
                    {
                        rowidxs[kk] = r_afeidxs[afeidx + kk];
                    }
                    this.afe_blocks.replace_row_code(rs,
                                                     rowidxs,
                                                     ptr_ptr,
                                                     nidx_ptr,
                                                     eptr_ptr,
                                                     code_ptr,
                                                     cnst_ptr);               
                }
                
                // Advances to the next expression's slice of AFE rows.
                afeidx   += nel;
            }
        }

        // Appends one DJC and fills it with all numdjc terms in a single slice call; the task
        // takes long indices, so the ACC rows are widened first. Two terms with 1 and 2 domains
        // give r_terms {1,2} and three entries in r_domidxs, in term order.
        long djcidx = this.task_append_djc(1);
        long[] r_accsubi_long = new long[r_accsubi.length];
        for (int k = 0; k < r_accsubi.length; ++k)
        {
            r_accsubi_long[k] = r_accsubi[k];
        }
        this.task_putdjcslice(djcidx, djcidx + 1,
                              new long[] { numdjc },                                /* parlen */
                              r_terms,
                              r_domidxs,
                              r_accsubi_long,
                              r_bkc);

        // A named disjunction gets "name[]" as its task name; an empty name leaves it unnamed.
        if (name.length() > 0) this.task_djc_name(djcidx, new privelix.fusion.Utils.StringBuffer().a(name).a("[").a("]").toString());
        return new Disjunction(djcidx);
    }

    /**
     * Create a disjunction.
     * @param terms Terms consisting of affine expression and domain for disjunction term.
     * */
    public Disjunction disjunction(Term[] terms)
    {
        // Unnamed form of the array overload.
        return disjunction("",terms);
    }
    
    /**
     * Create a disjunction.
     * @param terms Terms consisting of affine expression and domain for disjunction term.
     * */
    public Disjunction disjunction(DisjunctionTerms terms)
    {
        // Unwraps the term array held by DisjunctionTerms.
        return disjunction(terms.terms);
    }
    
    /**
     * Create a disjunction.
     * @param name Name of the disjunction.
     * @param terms Terms consisting of affine expression and domain for disjunction term.
     */
    public Disjunction disjunction(String name, DisjunctionTerms terms)
    {
        return disjunction(name,terms.terms);
    }

    public Disjunction disjunction(String name,ExprDomain[] domainList)
    {
        // Each ExprDomain is turned into one Term, so each becomes one alternative of the
        // disjunction.
        Term[] terms = new Term[domainList.length];
        for(int i = 0; i < terms.length; ++i)
        {
            terms[i] = domainList[i].toDJCTerm();
        }
        return disjunction(name,terms); 
    }

    /**
     * Create a disjunction. The disjunction is on the form
     * `or(i)[and(j)[afe[i,j], dom[i,j]]]`, where `afe[i,j]` is an affine 
     * expression and `dom[i,j]` is a domain.
     *
     * @param domainList A Disjunction Term is specified as a 
     *                   `ExprDomain` object.
     */

    public Disjunction disjunction(ExprDomain[] domainList)
    {
        // Same conversion as the named form, with an empty name, which leaves the disjunction
        // unnamed in the task.
        Term[] terms = new Term[domainList.length];
        for(int i = 0; i < terms.length; ++i)
        {
            terms[i] = domainList[i].toDJCTerm();
        }
        return disjunction("",terms);
    }

    public Disjunction disjunction(String name, ExprDomain djcTerm)
    {
        // A single ExprDomain gives a disjunction with one alternative.
        return disjunction(name,new Term[] { djcTerm.toDJCTerm() });
    }
    
    /**
     * Create a disjunction. The disjunction is on the form
     * `or(i)[and(j)[afe[i,j], dom[i,j]]]`, where `afe[i,j]` is an affine 
     * expression and `dom[i,j]` is a domain.
     *
     * @param djcTerm A Disjunction Term is specified as a 
     *                `ExprDomain` object.
     */
    public Disjunction disjunction(ExprDomain djcTerm)
    {
        return disjunction("",new Term[] { djcTerm.toDJCTerm() });
    }

    /**
     * Defines a disjunction on the model.
     *
     * @param t0, t1, t2 The disjunction terms.
     */
    public Disjunction disjunction(Term t0, Term t1, Term t2)
    {
        return this.disjunction("",new Term[] { t0, t1, t2 });
    }
    
    /**
     * Defines a disjunction on the model.
     *
     * @param t0, t1 The disjunction terms.
     */
    public Disjunction disjunction(Term t0, Term t1)
    {
        return this.disjunction("",new Term[] { t0, t1 });
    }
    
    /**
     * Defines a disjunction on the model.
     *
     * @param t0 The disjunction term.
     */
    public Disjunction disjunction(Term t0)
    {
        return this.disjunction("",new Term[] { t0 });
    }
    
    public Disjunction disjunction(String name, Term t0, Term t1, Term t2)
    {
        return this.disjunction(name, new Term[] { t0, t1, t2 });
    }
    
    public Disjunction disjunction(String name, Term t0, Term t1)
    {
        return this.disjunction(name, new Term[] { t0, t1 });
    }
    
    
    public Disjunction disjunction(String name, Term t0)
    {
        return this.disjunction(name, new Term[] { t0 });
    }
    
    
    protected privelix.fusion.Utils.StringBuffer formstConstr(privelix.fusion.Utils.StringBuffer buf, int[] rs, int[] cs)
    {
        // Returns buf unchanged; nothing is appended.
        return buf;
    }
    
    private void acon_release(int block) {
        // Releases a conic constraint block: frees its ACC block and AFE block in the maps, then
        // clears the AFE rows in the task and resets each of its ACCs. A negative size from the
        // map makes the call do nothing.
        int blocksize = acon_block_map.blocksize(block);
        if (blocksize >= 0) {
            int blen = acc_block_map.blocksize(acon_acc[block]);
            int[]      sub = new int   [blen];
            int[]      afe = new int   [blocksize];
            // The ACC indices and AFE rows are read out before their blocks are freed, so the task
            // calls below still know which rows and ACCs to clear.
            acc_block_map.get(acon_acc[block],sub,0);
            acc_block_map.free(acon_acc[block]);
            afe_blocks.get(acon_afe[block],afe,0);
            afe_release(acon_afe[block]);
            acon_block_map.free(block);
     
            // clear afe rows
            long[] afel = new long[blocksize];
            for (int k = 0; k < blocksize; ++k) afel[k] = afe[k];
            task_clearafelist(afel);
            // clear acc list
            long[] subl = new long[blen];
            for (int k = 0; k < blen; ++k) subl[k] = sub[k];
            // Every ACC of the block is put back to domain index 0 with an empty AFE list and no
            // offsets.
            task_putacclist(subl,new long[blen],new long[0],new double[0]);
        }
    }
    
    private int acon_allocate(long name,int dim,int n,double[] b,int[] afe,int[] acc) {
        // Reserves a conic block of n ACCs of dimension dim: dim*n element slots in
        // acon_block_map, n ACC indices written to acc, and afe.length AFE rows written to afe;
        // then it links them, registers the ACCs with domain index name and offsets b, and returns
        // the block id. Callers pass afe of length dim*n and acc of length n.
        int[] sub = new int[dim*n];
        int block = acon_block_map.alloc(sub.length);
        int acci  = acc_block_map.alloc(n);
        int afei  = afe_allocate(afe);

        acon_block_map.get(block,sub,0);
        acc_block_map.get(acci,acc,0);

        // Per-block arrays follow the map's block capacity; they are copied into larger arrays
        // when the map has grown past them, and must be large enough before the block id is used
        // as an index.
        if (acon_block_map.block_capacity()>acon_acc.length) {
            int[] _acon_acc = new int[acon_block_map.block_capacity()];
            int[] _acon_afe = new int[acon_block_map.block_capacity()];
            Tools.arraycopy(acon_acc, 0,_acon_acc, 0, acon_acc.length);
            Tools.arraycopy(acon_afe, 0,_acon_afe, 0, acon_afe.length);
            acon_acc = _acon_acc;
            acon_afe = _acon_afe;
        }
        acon_acc[block] = acci;
        acon_afe[block] = afei;

        // acons doubles when the new block id reaches its length, keeping acons[block] writable
        // for the caller.
        if (block>=acons.length) {
            ModelConstraint[] tmp = new ModelConstraint[2*acons.length];
            for (int k = 0; k < acons.length; ++k) tmp[k] = acons[k];
            acons = tmp;
        }
        // Per-element arrays follow the map's element capacity and grow together, so every slot
        // index from the map stays valid in all four.
        if (acon_block_map.capacity()>acon_elm_accid.length) {
            int[]    _acon_elm_accid = new int[acon_block_map.capacity()];
            double[] _acon_elm_scale = new double[acon_block_map.capacity()];
            int[]    _acon_elm_ofs   = new int[acon_block_map.capacity()];
            int[]    _acon_elm_afe   = new int[acon_block_map.capacity()];
 
            Tools.arraycopy(acon_elm_accid,0,_acon_elm_accid,0,acon_elm_accid.length);
            Tools.arraycopy(acon_elm_scale,0,_acon_elm_scale,0,acon_elm_scale.length);
            Tools.arraycopy(acon_elm_ofs,0,_acon_elm_ofs,0,acon_elm_ofs.length);
            Tools.arraycopy(acon_elm_afe,0,_acon_elm_afe,0,acon_elm_afe.length);
            acon_elm_accid = _acon_elm_accid;
            acon_elm_ofs   = _acon_elm_ofs;
            acon_elm_afe = _acon_elm_afe;
            acon_elm_scale = _acon_elm_scale;
        }
        
        // Appends task ACCs until the largest new index exists; with 5 ACCs already in the task
        // and acc {5,6}, maxacci becomes 6+1-5 = 2 and two are appended, while indices below the
        // count need nothing.
        int maxacci = 0;
        for (int v : acc)
            if (v > maxacci)
                maxacci = v;
        maxacci = maxacci + 1 - task_numacc();
        if (maxacci>0) {
            task_append_accs(0, maxacci, new long[0], new double[0]);            
        }

        // The task takes long indices; every ACC of the block gets the same domain index name.
        long[] accl = new long[acc.length];
        for (int k = 0; k < acc.length; ++k) accl[k] = acc[k];
        long[] domidx = new long[acc.length];
        for (int k = 0; k < acc.length; ++k) domidx[k] = name;
        long[] afel = new long[afe.length];
        for (int k = 0; k < afe.length; ++k) afel[k] = afe[k];
        // The element loop below records afe[i*dim+k] for ACC acc[i], so ACC i uses afe[i*dim] to
        // afe[i*dim+dim-1] in the concatenated list.
        task_putacclist(accl, domidx, afel, b);

        {
            // Records each element slot's ACC, offset and AFE row; for dim 3 and n 2, slot sub[4]
            // gets acc[1], offset 1 and afe[4], and scale 1.0.
            int optdim_afe = 0;
            for (int i = 0; i < n; ++i)
                for (int k = 0; k < dim; ++k) {
                    acon_elm_accid[sub[optdim_afe]] = acc[i];
                    acon_elm_ofs[sub[optdim_afe]]   = k;
                    acon_elm_afe[sub[optdim_afe]]   = afe[optdim_afe];
                    acon_elm_scale[sub[optdim_afe]] = 1.0;
                    ++optdim_afe;
                }
        }

        
        return block;
    }

    private void afe_release(int block) {
        // Returns the block's AFE rows to afe_blocks and clears those rows in the task.
        int[] afeidx = new int[afe_blocks.blocksize(block)];
        afe_blocks.release(block,afeidx);
        long[] afel = new long[afeidx.length];
        for (int k = 0; k < afeidx.length; ++k) afel[k] = afeidx[k];
        task_clearafelist(afel);
    }

    private int afe_allocate(int[] rows) {
        // Reserves rows.length AFE rows, writing their indices into rows, then appends task AFEs
        // so the highest one exists; with 10 task AFEs and rows {8,11,12}, 3 are appended. An
        // empty rows array allocates a block without touching the task.
        int block = afe_blocks.allocate(rows);
        
        if (rows.length > 0) {
            int numafe = task_numafe();
            int max = rows[0];
            for (int i = 1; i < rows.length; ++i) if (rows[i] > max) max = rows[i];

            if (max + 1 > numafe) {
                int n = max + 1 - (int) numafe;
                task_append_afes(n);
                task_numaferow += n;
            }
        }
        
        return block;
    }
    private void con_release(int block) {
        // Releases a constraint block: its rows go back to con_blocks, its object slot is cleared
        // and the rows get free bounds in the task; their coefficients are left in place. A
        // negative size from the manager skips the release.
        int blocksize = con_blocks.blocksize(block);
        if (blocksize >= 0) {
            int[] conidx = new int[blocksize];
            con_blocks.release(block,conidx);
            cons[block] = null;
            task_con_putboundlist_fr(conidx);
        }
    }
    
    private int con_allocate(int[] rows) {
        // Reserves rows.length constraint rows, writing their indices into rows, appends task
        // constraints up to the highest index and adds the appended count to num_task_con; cons
        // doubles when the block id reaches its length.
        int block = con_blocks.allocate(rows);

        if (rows.length > 0) {

            int max = rows[0];
            for (int i = 1; i < rows.length; ++i) if (rows[i] > max) max = rows[i];

            if (max + 1 > num_task_con) {
                int n = max + 1 - (int) num_task_con;
                
                task_append_con(n);
                num_task_con += n;
            }
        }
        
        if (block >= cons.length) {
            ModelConstraint[] tmp = new ModelConstraint[2*cons.length];
            for (int k = 0; k < cons.length; ++k) tmp[k] = cons[k];
            cons = tmp;
        }

        return block;
    }
     
       /**
        * Creates a block of numcone symmetric matrix variables of side numbarvar: writes their
        * task barvar indices into sub and the element ids of their lower triangles into values,
        * and returns the block id. values must hold numcone*numbarvar*(numbarvar+1)/2 entries.
        */
       private int barvar_alloc(int numbarvar,
                               int numcone,
                               int[] sub,
                               long[] values) {
        int barvarid = barvar_num;
        ++barvar_num;
        // Each matrix has numbarvar*(numbarvar+1)/2 lower-triangular elements; 3 matrices of side
        // 2 need 3*3 = 9 element ids.
        int   numsymmat = numcone * (numbarvar*(numbarvar+1)/2);
        int   blk_stroffs = barvar_block_ptr[barvarid];
        int   blk_stroffs_limit = barvar_block_dim.length;
        int   blk_elmoffs = barvar_block_elm_ptr[barvarid];
        int   blk_elmoffs_limit = barvar_block_elm_barj.length;

        // When the check fails, the per-block arrays and barvars are replaced by arrays of twice
        // the length, with their old contents copied.
        if (blk_stroffs_limit < 1+blk_stroffs) {
            int[] _barvar_block_dim = new int[2*barvar_block_dim.length];
            int[] _barvar_block_ptr = new int[2*barvar_block_dim.length+1];
            int[] _barvar_block_elm_ptr = new int[2*barvar_block_dim.length+1];
            ModelVariable[] _barvars = new ModelVariable[2*barvar_block_dim.length+1];

            for (int k = 0; k < barvars.length; ++k) _barvars[k] = barvars[k];
            Tools.arraycopy(barvar_block_dim,0,_barvar_block_dim,0,barvar_block_dim.length);
            Tools.arraycopy(barvar_block_ptr,0,_barvar_block_ptr,0,barvar_block_ptr.length);
            Tools.arraycopy(barvar_block_elm_ptr,0,_barvar_block_elm_ptr,0,barvar_block_elm_ptr.length);
            
            barvar_block_dim     = _barvar_block_dim;
            barvar_block_ptr     = _barvar_block_ptr;
            barvar_block_elm_ptr = _barvar_block_elm_ptr;            
            barvars              = _barvars;
        }

        // Reallocate element index arrays
        if (blk_elmoffs_limit < blk_elmoffs + numsymmat) {
            // Grows by at least the current length, so the room at least doubles; with 128 slots,
            // 120 used and 20 needed, the increment is max(12,128) = 128 and the new size 256.
            int elemincrement = (numsymmat - (blk_elmoffs_limit - blk_elmoffs));
            if (elemincrement < blk_elmoffs_limit) elemincrement = (int) blk_elmoffs_limit;

            int newsize = (int) (blk_elmoffs_limit + elemincrement);
            int[] _barvar_block_elm_barj = new int[newsize];
            int[] _barvar_block_elm_i = new int[newsize];
            int[] _barvar_block_elm_j = new int[newsize];
            Tools.arraycopy(barvar_block_elm_barj,0,_barvar_block_elm_barj,0,barvar_block_elm_barj.length);
            Tools.arraycopy(barvar_block_elm_i,0,_barvar_block_elm_i,0,barvar_block_elm_i.length);
            Tools.arraycopy(barvar_block_elm_j,0,_barvar_block_elm_j,0,barvar_block_elm_j.length);
            barvar_block_elm_barj = _barvar_block_elm_barj;
            barvar_block_elm_i = _barvar_block_elm_i;
            barvar_block_elm_j = _barvar_block_elm_j;
        }

        // New matrices get consecutive task barvar indices after those already in the task.
        int numbarvarinit = (int) task_numbarvar();
        for (int i = 0; i < numcone; ++i)
            sub[i] = (int) (numbarvarinit + i);

        // barvar_dim grows the same way, by at least its current length, whenever the new indices
        // would reach its end.
        if (numbarvarinit + numcone >= barvar_dim.length) {
            int dim_expand = (int) (numbarvarinit + numcone - barvar_dim.length);
            if (dim_expand < barvar_dim.length) dim_expand = (int) barvar_dim.length;

            int[] _barvar_dim = new int[dim_expand + (int) barvar_dim.length];
            Tools.arraycopy(barvar_dim,0,_barvar_dim,0,barvar_dim.length);
            barvar_dim = _barvar_dim;
        }

        // Closes this block's ranges: its matrix count and element range end where the next block
        // will begin.
        barvar_block_dim[barvarid] = numbarvar;
        barvar_block_ptr[barvarid+1] = barvar_block_ptr[barvarid] + numcone;
        barvar_block_elm_ptr[barvarid+1] = barvar_block_elm_ptr[barvarid] + numcone*(numbarvar*(numbarvar+1)/2);

        // fill symbolic structs
        int idx = 0;
        // Elements are listed matrix by matrix, column j outer and row i >= j inner, so side 2
        // yields (0,0),(1,0),(1,1); values receives the global id blk+idx of each.
        for (int ridx = 0, blk = barvar_block_elm_ptr[barvarid]; ridx < numcone; ++ridx)
            for (int j = 0; j < numbarvar; ++j)
                for (int i = j; i < numbarvar; ++i, ++idx) {
                    barvar_block_elm_barj[blk+idx] = (int) (numbarvarinit + ridx);
                    barvar_block_elm_i[blk+idx]    = i;
                    barvar_block_elm_j[blk+idx]    = j;
                    values[idx] = idx + blk;
                }

        for (int ridx = 0; ridx < numcone; ++ridx)
            barvar_dim[numbarvarinit + ridx] = numbarvar;

        // The task matrices are appended only after all bookkeeping is complete.
        task_append_barvar(numbarvar, numcone);

        return barvarid;
    }

    private int conicvar_alloc(long name,int numrow,int numcone,int[] acc,int[] sub) {
        // Creates numcone conic variables of size numrow: allocates numrow*numcone columns
        // (indices into sub), an acon block with zero offsets whose ACC indices go into acc, and
        // one AFE row per column equal to that column. Returns the variable block id.
        int   num        = numrow*numcone;
        int   varid      = linearvar_alloc(num,sub);
        double[]  b          = new double[num];

        int[] afe = new int[num];
        int   acci = acon_allocate(name,numrow,numcone,b,afe,acc);

        // Links the variable block to its acon block, which removeVariableBlock releases with the
        // columns.
        var_block_acc_id[varid] = acci;
        // Column sub[i] is position i%numrow of cone i/numrow; with numrow 3, element 4 is
        // position 1 of ACC acc[1]. getVariableValues uses these links to read duals from the ACC.
        for (int i = 0; i < num; ++i) {
            // Fill each variable element in the acc
            var_elm_acc_idx[sub[i]] = acc[i/numrow];
            var_elm_acc_ofs[sub[i]] = i%numrow;
        }


        long[] subafe = new long[afe.length];
        for (int i = 0; i < afe.length; ++i) subafe[i] = afe[i];
         
        // one entry per afe row: row i holds variable sub[i] with coefficient 1
        int[] ptr = new int[num+1];
        for (int i = 0 ; i <= num ; ++i) ptr[i] = i;
        double[] ones = new double[num];
        for (int i = 0; i < num; ++i) ones[i] = 1.0;
        double[] zeros = new double[num];
        // Constants are zero, so each AFE row equals its column with nothing added.
        task_putafeflist(subafe, ptr, sub, ones, zeros);

        return varid;
    }

    private int linearvar_alloc(int numvar,int[] sub) {
        // Allocates a block of numvar columns, writes their indices into sub, appends task
        // variables so the highest index exists, grows the object and bookkeeping arrays to the
        // map's capacities, and marks the block and its columns as not bound to an ACC. Returns
        // the block id.
        int varid      = var_block_map.alloc(numvar);
        int new_numvar = var_block_map.maxidx(varid)+1;
        int var_block_capacity     = var_block_map.capacity();
        int var_block_num_capacity = var_block_map.block_capacity();
        var_block_map.get(varid,sub,0);

        // Appends only when the map hands out a column at or beyond the task's current count;
        // reused columns below it need nothing new.
        if (task_numvar() < new_numvar) {
            task_append_var(new_numvar - task_numvar());
        }

        // vars doubles when the block id reaches its length.
        if (varid>=vars.length) {
            ModelVariable[] tmp = new ModelVariable[2*vars.length];
            for (int k = 0; k < vars.length; ++k) tmp[k] = vars[k];
            vars = tmp;
        }

        if (var_block_num_capacity>var_block_acc_id.length) {
            int[] _var_block_acc_id = new int[var_block_num_capacity];
            Tools.arraycopy(var_block_acc_id,0,_var_block_acc_id,0,var_block_acc_id.length);
            var_block_acc_id = _var_block_acc_id;
        }
        
        if (var_block_capacity>var_elm_acc_idx.length) {
            int[] _var_elm_acc_idx = new int[var_block_capacity];
            Tools.arraycopy(var_elm_acc_idx,0,_var_elm_acc_idx,0,var_elm_acc_idx.length);
            var_elm_acc_idx = _var_elm_acc_idx;
            int[] _var_elm_acc_ofs = new int[var_block_capacity];
            Tools.arraycopy(var_elm_acc_ofs,0,_var_elm_acc_ofs,0,var_elm_acc_ofs.length);
            var_elm_acc_ofs = _var_elm_acc_ofs;
        }

        // -1 tells removeVariableBlock and getVariableValues that no ACC belongs to this block or
        // these columns; conicvar_alloc overwrites it afterwards for conic variables.
        var_block_acc_id[varid] = -1;

        for (int i = 0; i < numvar; ++i) var_elm_acc_idx[sub[i]] = -1;

        return varid;
    }
    
    protected void make_continuous(long[] var) {
        // Only positive entries are passed on; entries of 0 or less, which getVariableValues
        // treats as zero or as PSD entries, are dropped. One pass sizes the array, the second
        // fills it.
        int cnt = 0;
        for (long v : var) if (v > 0) ++cnt;
        int[] vidx = new int [cnt];
        cnt = 0;
        for (long idx : var)
            if (idx > 0)
                vidx[cnt++] = (int) idx;
        
        task_var_putcontlist(vidx);
    }

    protected void make_integer(long[] var) {
        // Same filter as make_continuous: only positive column indices are marked integer.
        int cnt = 0;
        for (long v : var) if (v > 0) ++cnt;
        int[] vidx = new int [cnt];
        cnt = 0;
        for (long idx : var)
            if (idx > 0)
                vidx[cnt++] = (int)idx;

        task_var_putintlist(vidx);
    }
        
    /**
     * Static forwards to BaseModel's environment settings; no model instance is involved.
     */
    public static void putlicensewait(boolean wait) {BaseModel.env_putlicensewait(wait);}
    public static void putlicensepath(String licensefile) {BaseModel.env_putlicensepath(licensefile);}
    public static void putlicensecode(int[] code) {BaseModel.env_putlicensecode(code);}

  @Override public void dispose()
  {
    // Clears every object slot so the model no longer holds its variables and constraints, then
    // lets BaseModel dispose of the rest.
    for (int i = 0, _lim = vars.length; i < _lim; ++i)
      vars[i] = null;
    for (int i = 0, _lim = cons.length; i < _lim; ++i)
      cons[i] = null;
    for (int i = 0, _lim = acons.length; i < _lim; ++i)
      acons[i] = null;
    for (int i = 0, _lim = barvars.length; i < _lim; ++i)
      barvars[i] = null;
    if (parameters != null)
      for (int i = 0, _lim = parameters.length; i < _lim; ++i)
        parameters[i] = null;

    super.dispose();
  }

  /**
   Access to underlying Privelix task object.
   */
  public Task getTask() { return task_get(); }

  /**
   Get calculated constraint dual values corresponding to selected bounds.
   */
  public void getConstraintDuals(boolean isLower, int[] codes, double[] res,
                                 int resoffset)
    throws SolutionError
  {
    // Fills res from resoffset on, one value per code. Both dual arrays are fetched first, so
    // SolutionError comes from a missing or unaccepted dual before any code is looked at. Negative
    // codes are refused, and the upper value is negated: with suc[3] = 0.5, code 3 yields -0.5.
    int indslen = codes.length;
    double[] slcv = getSolution_slc(SolutionType.Default),
             sucv = getSolution_suc(SolutionType.Default);
    for (int i = 0, _lim = indslen; i < _lim; ++i)
      if (codes[i] < 0)
        throw new SolutionError("Requested invalid solution item");
      else if (isLower)
        res[resoffset + i] = slcv[codes[i]];
      else
        res[resoffset + i] = -sucv[codes[i]];
  }

  /**
   Get calculated constraint values.
   */
  public void getConstraintValues(boolean isX, int[] codes, double[] res,
                                  int resoffset)
    throws SolutionError
  {
    // Codes of 0 or more are constraint rows read from xc or y; a negative code -(1+ix) names
    // conic element slot ix, read from the ACC values at accptr[acc]+offset and multiplied by its
    // scale. For ix 4 with ACC 7, offset 1, accptr[7] = 20 and scale 1, the value is accx[21].
    int indslen = codes.length;
    if (isX)
    {
      double[] vs = getSolution_xc(SolutionType.Default),
               var_elm_acc = getSolution_accx(SolutionType.Default);
      // accptr is fetched without the status check; the check happens when the value arrays are
      // fetched.
      int[] sqz_acc_ofs = getSolution_accptr(SolutionType.Default);
      for (int i = 0, _lim = indslen; i < _lim; ++i)
      {
        if (codes[i] >= 0)
          res[resoffset + i] = vs[codes[i]];
        else
        {
          int ix = -(1 + codes[i]);
          res[resoffset + i] = (var_elm_acc[sqz_acc_ofs[acon_elm_accid[ix]] +
                                            acon_elm_ofs[ix]] *
                                acon_elm_scale[ix]);
        }
      }
    }
    else
    {
      double[] vs = getSolution_y(SolutionType.Default);
      double[] var_elm_acc = getSolution_accy(SolutionType.Default);
      int[] sqz_acc_ofs = getSolution_accptr(SolutionType.Default);
      for (int i = 0, _lim = indslen; i < _lim; ++i)
      {
        if (codes[i] >= 0)
          res[resoffset + i] = vs[codes[i]];
        else
        {
          int ix = -(1 + codes[i]);
          res[resoffset + i] = (var_elm_acc[sqz_acc_ofs[acon_elm_accid[ix]] +
                                            acon_elm_ofs[ix]] *
                                acon_elm_scale[ix]);
        }
      }
    }
  }

  /**
   Get calculated variable dual values for selected bounds.
   */
  public void getVariableDuals(boolean isLower, long[] codes, double[] res,
                               int resoffset)
    throws SolutionError
  {
    // Codes above 0 read slx or, negated, sux; codes of 0 or less give 0.0 without touching the
    // arrays.
    int indslen = codes.length;
    if (isLower)
    {
      double[] vs = getSolution_slx(SolutionType.Default);
      for (int i = 0, _lim = indslen; i < _lim; ++i)
        if (codes[i] > 0)
          res[resoffset + i] = vs[(int)codes[i]];
        else
          res[resoffset + i] = 0.0;
    }
    else
    {
      double[] vs = getSolution_sux(SolutionType.Default);
      for (int i = 0, _lim = indslen; i < _lim; ++i)
        if (codes[i] > 0)
          res[resoffset + i] = -vs[(int)codes[i]];
        else
          res[resoffset + i] = 0.0;
    }
  }

  /**
   Get calculated variable values.
   */
  public void getVariableValues(boolean isX, long[] codes, double[] res,
                                int resoffset)
    throws SolutionError
  {
    // Primal codes above 0 read xx, negative codes -(1+k) read barx element k, and 0 gives 0.0;
    // barx is only fetched when the task has barvars, so negative codes need at least one.
    int indslen = codes.length;
    // The task's count, read on each call; barvar_num counts blocks and is not touched here.
    int numbarvar = task_numbarvar();
    if (isX)
    {
      double[] vs = getSolution_xx(SolutionType.Default);
      double[] bv = numbarvar > 0 ? getSolution_barx(SolutionType.Default) : null;
      for (int i = 0, _lim = indslen; i < _lim; ++i)
      {
        if (codes[i] > 0)
          res[resoffset + i] = vs[(int)codes[i]];
        else if (codes[i] < 0)
          res[resoffset + i] = bv[(int)(-(codes[i] + 1))];
        else
          res[resoffset + i] = 0.0;
      }
    }
    else
    {
      // In the dual case, a column bound to a conic domain reports its ACC dual at
      // accptr[acc]+offset instead of yx; with ACC 2, offset 1 and accptr[2] = 6, the value is
      // accy[7].
      double[] vs = getSolution_yx(SolutionType.Default), bv =
        numbarvar > 0 ? getSolution_bars(SolutionType.Default) : null;
      double[] var_elm_acc = getSolution_accy(SolutionType.Default);
      int[] sqz_acc_ofs = getSolution_accptr(SolutionType.Default);
      for (int i = 0, _lim = indslen; i < _lim; ++i)
        if (codes[i] < 0)
          res[resoffset + i] = bv[(int)(-(codes[i] + 1))];
        else if (codes[i] == 0)
          res[resoffset + i] = 0.0;
        else if (var_elm_acc_idx[(int)codes[i]] >= 0)
          res[resoffset + i] =
            (var_elm_acc[sqz_acc_ofs[var_elm_acc_idx[(int)codes[i]]] +
                         var_elm_acc_ofs[(int)codes[i]]]);
        else
          res[resoffset + i] = vs[(int)codes[i]];
    }
  }

  /**
   Set initial variable values.
   */
  public void setVariableValues(boolean isX, long[] codes, double[] res)
  {
    // Only primal values are stored; with isX false the call does nothing. Negative codes are
    // dropped and code 0 is kept; values reach the task only at the next flushSolutions.
    if (isX)
    {
      int cnt = 0;
      for (int i = 0, _lim = codes.length; i < _lim; ++i)
        if (codes[i] >= 0)
          ++cnt;
      int[] safe_subs = new int[cnt];
      double[] safe_vals = new double[cnt];
      for (int i = 0, j = 0, _lim = codes.length; i < _lim; ++i)
        if (codes[i] >= 0)
        {
          safe_subs[j] = (int)codes[i];
          safe_vals[j] = res[i];
          j += 1;
        }
      setSolution_xx(safe_subs, safe_vals);
    }
  }

  /**
   Flush all pending names to the underlying Privelix task.
   */
  public void flushNames()
  {
    // Pushes the pending names of every stored object to the task; empty slots are skipped.
    for (int i = 0, _lim = vars.length; i < _lim; ++i)
      if (vars[i] != null)
        vars[i].flushNames();
    for (int i = 0, _lim = barvars.length; i < _lim; ++i)
      if (barvars[i] != null)
        barvars[i].flushNames();
    for (int i = 0, _lim = cons.length; i < _lim; ++i)
      if (cons[i] != null)
        cons[i].flushNames();
    for (int i = 0, _lim = acons.length; i < _lim; ++i)
      if (acons[i] != null)
        acons[i].flushNames();
  }

  /**
   Write problem data to a file without flushing parameters.
   @param filename File name.
   */
  public void writeTaskNoFlush(String filename)
  {
    // Parameter code is not evaluated here, so parameterized coefficients are written as last
    // flushed.
    flushNames();
    task_write(filename);
  }

  public void writeTaskStream(String filename, OutputStream stream)
  {
    // Same order as writeTask: names, then parameter values, then the write itself.
    this.flushNames();
    this.flush_parameters();
    task_write_stream(filename, stream);
  }

  /**
   Write a problem analysis data to the message stream.
   */
  public void dataReport()
  {
    // Passes 10 as the stream index.
    dataReport(10);
  }

  /**
   Write a problem analysis data to the message stream.
   @param whichstream Index of the stream.
   */
  public void dataReport(int whichstream)
  {
    // Parameters are flushed first so the analysis sees the current coefficients.
    flush_parameters();
    task_analyze_problem(whichstream);
  }

  /**
   Write problem data to a file.
   @param filename File name.
   */
  public void writeTask(String filename)
  {
    // Names first, then parameter values, so the written file holds the current state of the
    // model.
    flushNames();
    flush_parameters();
    task_write(filename);
  }

  /**
   Get a solver information item of type <tt>long</tt>.
   */
  public long getSolverLIntInfo(String key)
  {
    // Information items are looked up by name on the task.
    return task_get_liinf(key);
  }

  /**
   Get a solver information item of type <tt>int</tt>.
   */
  public int getSolverIntInfo(String key)
  {
    return task_get_iinf(key);
  }

  /**
   Get a solver information item of type <tt>double</tt>.
   */
  public double getSolverDoubleInfo(String key)
  {
    return task_get_dinf(key);
  }

  /**
   Associate a callback handler instance for this model.
   */
  public void setCallbackHandler(Progress callback_handler)
  {
    task_setCallbackHandler(callback_handler);
  }

  /**
   Associate a data callback handler instance for the Task.
   */
  public void setDataCallbackHandler(DataCallback callback_handler)
  {
    task_setDataCallbackHandler(callback_handler);
  }

  /**
   Associate a log handler instance for this model.
   */
  public void setLogHandler(Writer logger)
  {
    task_setLogHandler(logger);
  }

  /**
   Set a solver parameter of type <tt>double</tt>.
   */
  public void setSolverParam(String key, double value)
  {
    // Routed through Parameters, which receives the model together with the key and value.
    Parameters.setParameter(this, key, value);
  }

  /// Sets an integer parameter value.
  public void setSolverParam(String key, int value)
  {
    Parameters.setParameter(this, key, value);
  }

  /// Sets a string parameter value.
  public void setSolverParam(String key, String value)
  {
    Parameters.setParameter(this, key, value);
  }

  /**
   Signal solver to terminate optimization.
   */
  public void breakSolver()
  {
    task_break_solve();
  }

  /**
   Set location of PRIVELIX optimization server.
   @param host Server host.
   */
  public void optserverHost(String host)
  {
    task_putoptserver_host(host);
  }

  /**
   * Stores one reported solution in the cache slot of its type, reusing the existing struct
   * resized to the new counts or creating one. For types other than interior, basic and integer
   * the struct is filled but not stored.
   */
  @Override protected void report_solution(SolutionType solitem, ProblemStatus prostatus,
                                           SolutionStatus sta,
                                           SolutionStatus sts, double pobj,
                                           double dobj, int numvar,
                                           int numcon, int numbarvar, int numanz,
                                           int numafe, boolean hasx, boolean hasy)
  {
    SolutionStruct sol_entry;
    if (solitem == SolutionType.Interior)
      sol_entry = sol_itr;
    else if (solitem == SolutionType.Basic)
      sol_entry = sol_bas;
    else if (solitem == SolutionType.Integer)
      sol_entry = sol_itg;
    else
      sol_entry = null;
    if (sol_entry == null)
      sol_entry = new SolutionStruct(numvar, numcon, numbarvar, numanz,
                                     numafe);
    else
      sol_entry.resize(numvar, numcon, numbarvar, numanz, numafe);

    sol_entry.pobj = pobj;
    sol_entry.dobj = dobj;
    sol_entry.pstatus = sta;
    sol_entry.dstatus = sts;
    sol_entry.probstatus = prostatus;
    // Reduced costs are derived as lower minus upper dual: slx 2.0 and sux 0.5 give yx 1.5;
    // constraint duals y are formed the same way from slc and suc.
    if (numvar > 0)
    {
      if (hasx)
        report_solution_get_xx(sol_entry.xx);
      if (hasy)
      {
        report_solution_get_slx(sol_entry.slx);
        report_solution_get_sux(sol_entry.sux);
        double[] yxa = sol_entry.yx, slx = sol_entry.slx, sux = sol_entry.sux;
        for (int j = 0, _lim = numvar; j < _lim; ++j)
          yxa[j] = slx[j] - sux[j];
      }
    }
    if (numcon > 0)
    {
      if (hasx)
        report_solution_get_xc(sol_entry.xc);
      if (hasy)
      {
        report_solution_get_slc(sol_entry.slc);
        report_solution_get_suc(sol_entry.suc);
        double[] ya = sol_entry.y, slc = sol_entry.slc, suc = sol_entry.suc;
        for (int j = 0, _lim = numcon; j < _lim; ++j)
          ya[j] = slc[j] - suc[j];
      }
    }
    if (numbarvar > 0)
    {
      if (hasx)
        report_solution_get_barx(sol_entry.barx);
      if (hasy)
        report_solution_get_bars(sol_entry.bars);
    }
    // ACC pointers are read whenever the task has ACCs, even when neither values nor duals are
    // present, because every ACC value lookup uses them to find each ACC's start.
    if (task_numacc() > 0)
    {
      report_solution_get_accptr(sol_entry.accptr);
      if (hasx)
        report_solution_get_accx(sol_entry.accx);
      if (hasy)
        report_solution_get_accy(sol_entry.accy);
    }
    // Writes the struct back to its slot, which matters when it was newly created above.
    if (solitem == SolutionType.Interior)
      sol_itr = sol_entry;
    else if (solitem == SolutionType.Basic)
      sol_bas = sol_entry;
    else if (solitem == SolutionType.Integer)
      sol_itg = sol_entry;
  }

  /**
   Clears cached solutions from this model.
  */
  @Override protected void clear_solutions()
  {
    // After this every value getter throws SolutionError until a solution is reported again.
    sol_itr = sol_itg = sol_bas = null;
  }

  /**
   Solve a batch of independent models.
   @param test_only Passed on to the batch solver.
   @param optimizerMaxTime Time limit in seconds.
   @param maxthreads Maximum number of threads.
   @param models Models to solve in batch
   */
  public static SolverStatus[] solveBatch(boolean test_only,
                                          double optimizerMaxTime,
                                          int maxthreads,
                                          Model[] models) throws OptimizeError
  {
    // Sanity check
    for (int ti = 0, _lim = models.length; ti < _lim; ++ti)
    {
      // Every model is checked before any is touched, so a null entry leaves all models unflushed.
      if (models[ti] == null)
        throw new OptimizeError("One of the models is a null object");
    }

    // Each model's initial values and parameter coefficients are flushed before the batch solve,
    // and each runs task_post_solve afterwards, the same sequence a single solve uses.
    for (int ti = 0, _lim = models.length; ti < _lim; ++ti)
    {
      models[ti].flushSolutions();
      models[ti].flush_parameters();
    }
    SolverStatus[] retcodes = BaseModel.env_solve_batch(test_only, optimizerMaxTime, maxthreads,
                                                        models);
    for (int ti = 0, _lim = models.length; ti < _lim; ++ti)
      models[ti].task_post_solve();
    return retcodes;
  }

  /**
   Solve the optimization problem on the given optimization server.
   @throws OptimizeError if an error occurs.
   */
  public void solve(String serverURL, String password) throws OptimizeError
  {
    // Same sequence as the local solve, with remote solving enabled and the server and password
    // passed on.
    flushSolutions();
    flush_parameters();
    task_solve(true, serverURL, password);
    task_post_solve();
  }

  /**
   Solve the problem, locally.
   */
  public void solve() throws OptimizeError
  {
    // Initial values and parameter coefficients must reach the task before solving;
    // task_post_solve runs afterwards.
    flushSolutions();
    flush_parameters();
    task_solve(false, "", "");
    task_post_solve();
  }

  private void flush_parameters()
  {
    // Evaluates every parameterized coefficient with the current param_value, using xs as scratch,
    // and writes the results: constraint matrix and AFE entries as row, column and value triples,
    // objective coefficients by column only. A manager with no parameterized entries writes
    // nothing.
    int con_nel = con_blocks.num_parameterized(),
      afe_nel = afe_blocks.num_parameterized(), obj_nel =
        obj_blocks.num_parameterized();
    if (con_nel > 0)
    {
      int[] rowptbuf = new int[con_nel], daptbuf = new int[con_nel];
      double[] vbuf = new double[con_nel];
      con_blocks.evaluate(xs, param_value, rowptbuf, daptbuf, vbuf);
      task_putaijlist(rowptbuf, daptbuf, vbuf, con_nel);
    }
    if (afe_nel > 0)
    {
      int[] rowptbuf = new int[afe_nel], daptbuf = new int[afe_nel];
      double[] vbuf = new double[afe_nel];
      afe_blocks.evaluate(xs, param_value, rowptbuf, daptbuf, vbuf);
      task_putafefijlist(rowptbuf, daptbuf, vbuf);
    }
    if (obj_nel > 0)
    {
      int[] rowptbuf = new int[obj_nel], subnz = new int[obj_nel];
      double[] valnz = new double[obj_nel];
      obj_blocks.evaluate(xs, param_value, rowptbuf, subnz, valnz);
      task_putclist(subnz, valnz);
    }
  }
  public void flushParameters()
  {
    // Public form of flush_parameters, for pushing changed parameter values without solving.
    flush_parameters();
  }

  /**
   * Runs stored code on a value stack: element i owns entries elem_pt[i] to nidx_pt[i]-1, entry
   * datap executes code_args[datap] instructions continuing from codelist[i], and the value left
   * at the stack bottom goes to val_buf with its target index from eval_buf.
   */
  private void evaluate_parameterized(WorkStack xs, int elem_cnt,
                                      int[] elem_pt, int[] nidx_pt,
                                      long[] eval_buf, int[] codelist,
                                      int[] code_args, int[] code,
                                      double[] fcode, int[] map,
                                      double[] val_buf)
  {
    // We silently assume that map has already been allocated.
    int fbuf_base = xs.allocf64(code.length);
    // The stack starts empty; the scratch is sized by code.length, which bounds how many values
    // can be pushed.
    int fbuf_opl = 0;
    double[] vbuf = xs.f64;
    int dst_pos = 0;
    for (int i = 0, _lim = elem_cnt; i < _lim; ++i)
    {
      // codebufpos advances through the instructions of all entries of element i in turn, so the
      // entries' code is stored back to back.
      int codebufpos = codelist[i];
      int dstbeg = elem_pt[i], dstend = nidx_pt[i];
      for (int datap = dstbeg; datap < dstend; ++datap)
      {
        // Stack machine opcodes: 0 no-op, 1 push parameter, 2 push constant,
        // 3 add, 4 negate, 5 multiply, 6 invert, 8 sum of the top n values.
        for (int j = 0, _lim0 = code_args[datap]; j < _lim0; ++j)
        {
          if (code[codebufpos] == ExprCode.NOP)
          {
          }
          else if (code[codebufpos] == ExprCode.PARAMREF)
            vbuf[fbuf_base + fbuf_opl++] = param_value[(int)fcode[codebufpos]];
          else if (code[codebufpos] == ExprCode.CONST)
            vbuf[fbuf_base + fbuf_opl++] = fcode[codebufpos];
          else if (code[codebufpos] == ExprCode.ADD)
          {
            // Binary operations pop two values and push one: stack [2,3] with ADD becomes [5],
            // with MUL [6].
            double r = vbuf[fbuf_base + fbuf_opl - 2] + vbuf[fbuf_base + fbuf_opl - 1];
            fbuf_opl -= 1;
            vbuf[fbuf_base + fbuf_opl - 1] = r;
          }
          else if (code[codebufpos] == ExprCode.NEG)
          {
            vbuf[fbuf_base + fbuf_opl - 1] = (-vbuf[fbuf_base + fbuf_opl - 1]);
          }
          else if (code[codebufpos] == ExprCode.MUL)
          {
            double r = vbuf[fbuf_base + fbuf_opl - 2] * vbuf[fbuf_base + fbuf_opl - 1];
            fbuf_opl -= 1;
            vbuf[fbuf_base + fbuf_opl - 1] = r;
          }
          else if (code[codebufpos] == ExprCode.INV)
          {
            vbuf[fbuf_base + fbuf_opl - 1] = (1.0 / vbuf[fbuf_base + fbuf_opl - 1]);
          }
          else if (code[codebufpos] == ExprCode.SUM)
          {
            // SUM pops fcode[codebufpos] values and pushes their total: [a,b,c] with a count of 2
            // gives [a, b+c].
            double r = 0.0;
            for (int q = 0, endp2 = (int)fcode[codebufpos]; q < endp2; ++q)
            {
              r += vbuf[fbuf_base + fbuf_opl - 1];
              fbuf_opl -= 1;
            }
            vbuf[fbuf_base + fbuf_opl] = r;
            fbuf_opl += 1;
          }
          ++codebufpos;
        }
        // The depth is reset after each entry so the next entry starts on an empty stack.
        map[dst_pos] = (int)eval_buf[datap];
        val_buf[dst_pos] = vbuf[fbuf_base];
        fbuf_opl = 0;
        dst_pos += 1;
      }
    }
    // Hands back the scratch taken at the start.
    xs.popf64(code.length);
  }


  /**
   Flush the initial solution values to the task.
   */
  public void flushSolutions()
  {
    // Writes the initial values into the interior, integer and basic solution slots alike.
    flush_initsol(SolutionType.Interior);
    flush_initsol(SolutionType.Integer);
    flush_initsol(SolutionType.Basic);
  }

  private void flush_initsol(SolutionType which_sol)
  {
    // Does nothing until some initial value was set. Starts from the cached primal solution of
    // this type, overlays the flagged user values and forces the fixed 1.0 column, then writes all
    // task columns.
    if (initsol_xx != null)
    {
      int numvar = task_numvar();
      double[] vals = new double[numvar];
      // A missing or unaccepted cached solution is ignored, leaving zeros as the base values.
      try
      {
        SolutionStruct sln = get_sol_cache(which_sol, true);
        if (sln.xx != null)
          Tools.arraycopy(sln.xx, 0, vals, 0,
                          (sln.xx.length <= vals.length) ? sln.xx.length :
                          vals.length);
      }
      catch (SolutionError uf) {}
      // Only indices present in both arrays are overlaid; initsol_xx is shorter when columns were
      // added after the last setSolution_xx.
      int reallen = (initsol_xx.length <= vals.length) ? initsol_xx.length :
        vals.length;
      for (int i = 0, _lim = reallen; i < _lim; ++i)
        if (initsol_xx_flag[i])
          vals[i] = initsol_xx[i];
      // bfixidx must stay 1.0 whatever the cache or the user gave it.
      vals[bfixidx] = 1.0;
      task_putxx_slice(which_sol,0,numvar, vals);
    }
  }

  /**
   Get status of currently defined dual solution. Assumes default
   solution selected by previous solve.
   @return the dual solution status
   */
  public SolutionStatus getDualSolutionStatus()
  {
    // solutionptr may still be Default, which picks the preferred available solution.
    return getDualSolutionStatus(solutionptr);
  }

  /**
   Get ProblemStatus of currently defined solution. Assumes default
   solution selected by previous solve.
   @return ProblemStatus of active solution
   */
  public ProblemStatus getProblemStatus()
  {
    return getProblemStatus(solutionptr);
  }

  /**
   Get status of currently defined primal solution. Assumes default
   solution selected by previous solve.
   @return the primal solution status
   */
  public SolutionStatus getPrimalSolutionStatus()
  {
    return getPrimalSolutionStatus(solutionptr);
  }

  /**
   Get dual objective value. Assumes default solution selected by previous solve.
   @return the dual objective value
   */
  public double dualObjValue() throws SolutionError
  {
    // Throws SolutionError when no solution is cached or its dual status is not accepted.
    return get_sol_cache(SolutionType.Default, false).dobj;
  }

  /**
   Get primal objective value. Assumes default solution selected by previous solve.
   @return the primal objective value
   */
  public double primalObjValue() throws SolutionError
  {
    // Throws SolutionError when no solution is cached or its primal status is not accepted.
    return get_sol_cache(SolutionType.Default, true).pobj;
  }
  /**
   * Picks the cached solution to read and, unless maysuc is set, checks its primal or dual status
   * against acceptable_sol, throwing SolutionError with a status message when it falls short.
   */
  protected SolutionStruct get_sol_cache(SolutionType sol, boolean primal, boolean maysuc) throws SolutionError {
    SolutionStruct solstr = null;
    SolutionType wsol = sol;

    if (wsol == SolutionType.Default)
      wsol = this.solutionptr;

    // Default with no explicit selection prefers integer, then basic, then interior; if all are
    // absent the error below is thrown.
    if (wsol == SolutionType.Default) {
      if (sol_itg != null) solstr = sol_itg;
      else
        if (sol_bas != null) solstr = sol_bas;
        else solstr = sol_itr;
    } else {
      if      (wsol == SolutionType.Interior) solstr = sol_itr;
      else if (wsol == SolutionType.Basic   ) solstr = sol_bas;
      else if (wsol == SolutionType.Integer ) solstr = sol_itg;
    }

    if (solstr == null)
      throw new SolutionError("Solution not available");

    // maysuc skips the status check; the status getters and accptr rely on it to read data of
    // unaccepted solutions.
    if ( maysuc ||
        (primal && solstr.isPrimalAcceptable(this.acceptable_sol)) ||
        (!primal && solstr.isDualAcceptable(this.acceptable_sol))) {}
    else {
      // Integer solutions have no dual, so a dual request on them gets its own message.
      if (solstr == sol_itg && !primal) 
        throw new SolutionError("Dual solution does not exists for mixed-integer problems.");
      else {
        // Builds a message such as "Solution status is Unknown but Optimal is expected. Reason:
        // Accessing interior-point solution whose problem status is Unknown."; statuses not listed
        // add nothing to the text.
        privelix.fusion.Utils.StringBuffer msg = new privelix.fusion.Utils.StringBuffer();

        SolutionStatus solsta = solstr.pstatus;
        ProblemStatus  prosta = solstr.probstatus;
        if (!primal) solsta = solstr.dstatus;
        msg.a("Solution status is ");
        if (solsta == SolutionStatus.Undefined)
          msg.a("Undefined");
        else 
          if (solsta == SolutionStatus.Unknown)
            msg.a("Unknown");
          else if (solsta == SolutionStatus.Optimal)
            msg.a("Optimal");
          else if (solsta == SolutionStatus.Feasible)
            msg.a("Feasible");
          else if (solsta == SolutionStatus.Certificate)
            msg.a("Certificate");
          else if (solsta == SolutionStatus.IllposedCert)
            msg.a("IllposedCert");

        msg.a(" but ");
        if (this.acceptable_sol == AccSolutionStatus.Anything)
          msg.a("Anything");
        else if (this.acceptable_sol == AccSolutionStatus.Optimal)
          msg.a("Optimal");
        else if (this.acceptable_sol == AccSolutionStatus.Feasible)
          msg.a("at least Feasible");
        else if (this.acceptable_sol == AccSolutionStatus.Certificate)
          msg.a("Certificate");
        msg.a(" is expected. Reason: Accessing ");

        if (solstr == sol_itr)
          msg.a("interior-point solution");
        else if (solstr == sol_bas)
          msg.a("basic solution");
        else if (solstr == sol_itg)
          msg.a("integer solution");

        msg.a(" whose problem status is ");

        if (prosta == ProblemStatus.Unknown)
          msg.a("Unknown");
        else if (prosta == ProblemStatus.PrimalAndDualFeasible)
          msg.a("PrimalAndDualFeasible");
        else if (prosta == ProblemStatus.PrimalFeasible)
          msg.a("PrimalFeasible");
        else if (prosta == ProblemStatus.DualFeasible)
          msg.a("DualFeasible");
        else if (prosta == ProblemStatus.PrimalInfeasible)
          msg.a("PrimalInfeasible");
        else if (prosta == ProblemStatus.DualInfeasible)
          msg.a("DualInfeasible");
        else if (prosta == ProblemStatus.PrimalAndDualInfeasible)
          msg.a("PrimalAndDualInfeasible");
        else if (prosta == ProblemStatus.IllPosed)
          msg.a("IllPosed");
        else if (prosta == ProblemStatus.PrimalInfeasibleOrUnbounded)
          msg.a("PrimalInfeasibleOrUnbounded");

        msg.a(".");

        throw new SolutionError(msg.toString());
      }
    }

    return solstr;
  }


  /**
   * Form with the status check always on.
   */
  protected SolutionStruct get_sol_cache(SolutionType sol, boolean primal) throws SolutionError { return get_sol_cache(sol,primal,false); }

  /**
   * Stores and flags values by task column after sizing the arrays to the task's column count, so
   * each sub entry must be below task_numvar().
   */
  protected void setSolution_xx(int[] sub, double[] slx) { 
    ensure_initsol_xx();
    for (int i = 0, n = sub.length; i < n; ++i) {
      initsol_xx[sub[i]] = slx[i];
      initsol_xx_flag[sub[i]] = true;
    }
  }

  /**
   * Creates the arrays at the task's column count, or grows them while keeping earlier values and
   * flags; it never shrinks them.
   */
  protected void ensure_initsol_xx() { 
    int n = this.task_numvar();
    if (initsol_xx == null) {
      initsol_xx = new double[n];
      initsol_xx_flag = new boolean[n];
      for (int i = 0; i < initsol_xx_flag.length; ++i) initsol_xx_flag[i] = false;
    } 
    else if (initsol_xx.length < n) {
      double[] old_xx = initsol_xx; boolean[] old_xx_flag = initsol_xx_flag;

      initsol_xx = new double[n];
      initsol_xx_flag = new boolean[n];

      Tools.arraycopy(old_xx,0,initsol_xx,0,old_xx.length);
      for (int i = 0; i < old_xx.length; ++i) initsol_xx_flag[i] = old_xx_flag[i];
    }
  }

  /**
   * accptr is read with maysuc, since it only locates ACC data and the status check happens on the
   * value arrays.
   */
  protected int[] getSolution_accptr(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,true,true).accptr; 
  }

  /**
   * The dual getters below require an accepted dual status, the primal ones an accepted primal
   * status.
   */
  protected double[] getSolution_accy(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).accy; 
  }

  protected double[] getSolution_accx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,true).accx; 
  }

  protected double[] getSolution_bars(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).bars; 
  }
  protected double[] getSolution_barx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,true).barx; 
  }

  protected double[] getSolution_y(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).y; 
  }

  protected double[] getSolution_xc(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,true).xc; 
  }

  protected double[] getSolution_suc(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).suc; 
  }

  protected double[] getSolution_slc(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).slc; 
  }

  protected double[] getSolution_sux(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).sux; 
  }

  protected double[] getSolution_slx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).slx; 
  }

  protected double[] getSolution_yx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,false).yx; 
  }

  protected double[] getSolution_xx(SolutionType sol) throws SolutionError { 
    return get_sol_cache(sol,true).xx; 
  }


  /**
   * Affects Default lookups in get_sol_cache and the no-argument status getters.
   */
  public void selectedSolution(SolutionType solution) { 
    this.solutionptr = solution; 
  }
  /**
   * The accepted status only gates value access; status getters ignore it.
   */
  public AccSolutionStatus getAcceptedSolutionStatus() { return this.acceptable_sol; }
  public void acceptedSolutionStatus(AccSolutionStatus s) { this.acceptable_sol = s; }

  /**
   * Uses the same preference order as get_sol_cache for Default, but returns Unknown instead of
   * throwing when nothing is cached and checks no status.
   */
  public ProblemStatus getProblemStatus(SolutionType which) {
    SolutionStruct solstr = null; 
    if (which == SolutionType.Default) {
      if (sol_itg != null) solstr = sol_itg;
      else if (sol_bas != null) solstr = sol_bas;
      else solstr = sol_itr;
    } else {
      if      (which == SolutionType.Interior) solstr = sol_itr;
      else if (which == SolutionType.Basic   ) solstr = sol_bas;
      else if (which == SolutionType.Integer ) solstr = sol_itg;
    }

    if (solstr == null) return ProblemStatus.Unknown;
    else return solstr.probstatus;
  }

  public SolutionStatus getDualSolutionStatus(SolutionType which) { return getSolutionStatus(which,false); }
  public SolutionStatus getPrimalSolutionStatus(SolutionType which) { return getSolutionStatus(which,true); }
  /**
   * Reads the status without the acceptance check; only a missing solution yields Undefined.
   */
  protected SolutionStatus getSolutionStatus(SolutionType which, boolean primal) {
    try {
      SolutionStruct solstr = get_sol_cache(which,primal,true);
      if (primal) return solstr.pstatus; else return solstr.dstatus;
    } catch (SolutionError e) { return SolutionStatus.Undefined; }
  }

  // Non-negative entries of idxs are constraint rows; an entry -(1+k) denotes AFE row k.
  protected void update(int[] idxs, Expression expr) {
    {
      // The expression is evaluated into ws with rs and xs as scratch; element i is written to
      // idxs[i], so idxs needs one entry per element.
      final ExprOptimizeCode tmp = new ExprOptimizeCode(new ExprCompress(expr));
      new ExprDense(tmp).eval(ws,rs,xs);
    }
    ws.pop_expr();

    {
      final int nd = ws.nd,shape_base = ws.shape_base,nelem = ws.nelem,nnz = ws.nnz;
      final boolean hassp = ws.hassp;
      final int ncodeatom = ws.ncodeatom;
      final int ptr_base = ws.ptr_base,sp_base = ws.sp_base,nidxs_base = ws.nidxs_base, cof_base = ws.cof_base;
      final int code_base = ws.code_base, codeptr_base = ws.codeptr_base, cconst_base = ws.cconst_base;

      final int[] i32 = ws.i32; final long[] i64 = ws.i64; final double[] f64 = ws.f64; 

      // Counts constraint rows to pick one of three paths: all constraint rows, all AFE rows, or a
      // mix split in two.
      int numcon = 0;
      for (int i = 0; i < nelem; ++i)
        if (idxs[i] >= 0) ++numcon;
      final int numafe = nelem-numcon;

      // All rows are constraints: coefficients are rewritten, and row code is replaced or cleared
      // when the new expression has none, so flush_parameters no longer writes values from old
      // code.
      if (numcon == nelem) {
        putarows(idxs,ws,nelem,nnz,ptr_base,nidxs_base,cof_base);
        if (ncodeatom > 0) {
          con_blocks.replace_row_code(ws, idxs,ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
        }
        else con_blocks.clear_row_code(idxs);
      } 
      else if (numafe == nelem) {
        final int[] rows = new int[nelem];
        for (int i = 0; i < rows.length; ++i) rows[i] = -(1+idxs[i]);
        putfrows(rows,0,ws,nelem,nnz,ptr_base,nidxs_base,cof_base);
        if (ncodeatom > 0) {
          final int[] t = new int[nelem];
          for (int i = 0; i < t.length; ++i) t[i] = -(1+idxs[i]);
          afe_blocks.replace_row_code(ws,t,ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
        } else {
          final int[] t = new int[nelem];
          for (int i = 0; i < t.length; ++i) t[i] = -(1+idxs[i]);
          afe_blocks.clear_row_code(t);
        }
      }
      else {
        // Mixed rows: the expression's row data are copied into two compact sets in xs, one for
        // constraint rows and one for AFE rows, keeping element order within each. For idxs
        // {4,-2,6}, constraints 4 and 6 and AFE row 1 are written.
        int nafecode = 0, nconcode = 0,
          nafenz = 0, nconnz = 0;
        for (int i = 0; i < nelem; ++i) {
          if (idxs[i] >= 0) nconnz += i32[ptr_base+i+1]-i32[ptr_base+i];
          else nafenz += i32[ptr_base+i+1]-i32[ptr_base+i];
        }
        final int rows_base_c = xs.alloci32(numcon);
        final int rows_base_a = xs.alloci32(numafe);
        final int ptr_base_c = xs.alloci32(numcon+1);
        final int ptr_base_a = xs.alloci32(numafe+1);
        final int idx_base_c = xs.alloci64(nconnz);
        final int idx_base_a = xs.alloci64(nafenz);
        final int cof_base_c = xs.allocf64(nconnz);
        final int cof_base_a = xs.allocf64(nafenz);

        final double[] f64_ = xs.f64;  final long[] i64_ = xs.i64;  final int[] i32_ = xs.i32; 
        {
          int rc  = 0, ra = 0;
          i32_[ptr_base_c] = 0;
          i32_[ptr_base_a] = 0;
          int nic = 0, nia = 0;
          for (int i = 0; i < nelem; ++i) {
            int nzb = i32[ptr_base+i], nze = i32[ptr_base+i+1];

            if (idxs[i] >= 0) {
              Tools.arraycopy(i64,nidxs_base+nzb,i64_,idx_base_c+nic,nze-nzb);
              Tools.arraycopy(f64,cof_base+nzb,f64_,cof_base_c+nic,nze-nzb);
              nic += nze-nzb;
              i32_[rows_base_c+rc] = idxs[i];
              i32_[ptr_base_c+rc+1] = nic;
              ++rc;
            }
            else {
              Tools.arraycopy(i64,nidxs_base+nzb,i64_,idx_base_a+nia,nze-nzb);
              Tools.arraycopy(f64,cof_base+nzb,f64_,cof_base_a+nia,nze-nzb);
              nia += nze-nzb;
              i32_[rows_base_a+ra] = -(1+idxs[i]);
              i32_[ptr_base_a+ra+1] = nia;
              ++ra;
            }
          }

          final int[] conrows = new int[numcon];
          for (int i = 0; i < conrows.length; ++i) conrows[i] = i32_[rows_base_c+i];
          putarows(conrows,xs,numcon,nconnz,ptr_base_c,idx_base_c,cof_base_c);
          putfrows(i32_,rows_base_a,xs,numafe,nafenz,ptr_base_a,idx_base_a,cof_base_a);
        }


        // The code streams are split the same way: each part gets its own code, constants and
        // per-term code pointers restarting at 0.
        if (ncodeatom > 0) {
          for (int i = 0; i < nelem; ++i) {
            if (idxs[i] >= 0)
              nconcode += i32[codeptr_base+i32[ptr_base+i+1]]-i32[codeptr_base+i32[ptr_base+i]];
            else 
              nafecode += i32[codeptr_base+i32[ptr_base+i+1]]-i32[codeptr_base+i32[ptr_base+i]];
          }

          final int codeptr_base_c = xs.alloci32(nconnz+1);
          final int codeptr_base_a = xs.alloci32(nafenz+1);
          final int code_base_c = xs.alloci32(nconcode);
          final int code_base_a = xs.alloci32(nafecode);
          final int cconst_base_c = xs.allocf64(nconcode);
          final int cconst_base_a = xs.allocf64(nafecode);
          {
            i32_[codeptr_base_c] = 0;
            i32_[codeptr_base_a] = 0;
            int nic = 0, nia = 0, rc = 0, ra = 0;
            for (int i = 0; i < nelem; ++i) 
            {
              int nzb = i32[ptr_base+i], nze = i32[ptr_base+i+1];

              if (idxs[i] >= 0) {
                Tools.arraycopy(i32,code_base+i32[codeptr_base+nzb],i32_,code_base_c+nic,i32[codeptr_base+nze]-i32[codeptr_base+nzb]);
                Tools.arraycopy(f64,cconst_base+i32[codeptr_base+nzb],f64_,cconst_base_c+nic,i32[codeptr_base+nze]-i32[codeptr_base+nzb]);
                for (int k = nzb; k < nze; ++k) {
                  nic += i32[codeptr_base+k+1]-i32[codeptr_base+k];
                  i32_[codeptr_base_c+rc+1] = nic;
                  ++rc;
                }
              }
              else {
                Tools.arraycopy(i32,code_base+i32[codeptr_base+nzb],i32_,code_base_a+nia,i32[codeptr_base+nze]-i32[codeptr_base+nzb]);
                Tools.arraycopy(f64,cconst_base+i32[codeptr_base+nzb],f64_,cconst_base_a+nia,i32[codeptr_base+nze]-i32[codeptr_base+nzb]);
                for (int k = nzb; k < nze; ++k) {
                  nia += i32[codeptr_base+k+1]-i32[codeptr_base+k];
                  i32_[codeptr_base_a+ra+1] = nia;
                  ++ra;
                }
              }
            }

            final int[] conrows = new int[numcon];
            for (int i = 0; i < conrows.length; ++i) conrows[i] = i32_[rows_base_c+i];
            con_blocks.replace_row_code(xs, conrows,
                ptr_base_c,
                idx_base_c,
                codeptr_base_c,
                code_base_c,
                cconst_base_c);
            final int[] aferows = new int[numafe];
            for (int i = 0; i < aferows.length; ++i) aferows[i] = i32_[rows_base_a+i];
            afe_blocks.replace_row_code(xs, aferows,
                ptr_base_a,
                idx_base_a,
                codeptr_base_a,
                code_base_a,
                cconst_base_a);
          }
        }
        else {
          final int[] conrows = new int[numcon];
          for (int i = 0; i < conrows.length; ++i) conrows[i] = i32_[rows_base_c+i];
          con_blocks.clear_row_code(conrows);
          final int[] aferows = new int[numafe];
          for (int i = 0; i < aferows.length; ++i) aferows[i] = i32_[rows_base_a+i];
          afe_blocks.clear_row_code(aferows);
        }

      }
    }
    // Frees everything this call allocated in xs.
    xs.clear();
  }
  /**
   * Replaces the coefficients of the listed columns in the listed rows and leaves other columns
   * untouched; a listed column absent from a row's expression gets 0. Rows use the same sign
   * convention as the two-argument update, and cols must be ascending for the merges.
   */
  protected void update(int[] rows, Expression expr, int[] cols) {
    // Rows whose coefficients come from parameter code are refused before anything is evaluated or
    // written.
    for (int i=0; i < rows.length; ++i) {
      if (rows[i] >= 0 && con_blocks.row_is_parameterized(rows[i]))
        throw new UpdateError("Cannot update parameterized constraint");
      if (rows[i] < 0 && afe_blocks.row_is_parameterized(-rows[i]-1))
        throw new UpdateError("Cannot update parameterized constraint");
    }
  
    Expression xexpr = new ExprDense(new ExprOptimizeCode(new ExprCompress(expr)));
    xexpr.eval(ws, rs, xs);
    ws.pop_expr();
    
    // unpack
    int nd = ws.nd;
    int nelem = ws.nelem;
    int nnz = ws.nnz;
    boolean hassp = ws.hassp;
    int ncod = ws.ncodeatom;
  
    int shape_ptr = ws.shape_base;
    int ptr_ptr = ws.ptr_base;
    int sp_ptr = ws.sp_base;
    int subj_ptr = ws.nidxs_base;
    int f64_ptr = ws.cof_base;
    int code_ptr = ws.code_base;
    int codeptr_ptr = ws.codeptr_base;
    int cval_ptr = ws.cconst_base;
    
    int[]    i32 = ws.i32;
    long[]   i64 = ws.i64;
    double[] f64 = ws.f64;
  
    int nnlin = 0;
    {
      int i=0, n=nelem;
      for (; i < n; ++i)
        if (rows[i] >= 0)
          ++nnlin;
    }
  
    int nlin = (nelem-nnlin);
  
    // Single-kind case: values is a dense rows-by-cols block filled by merging each row's sorted
    // term indices with cols; for cols {2,5,7} and terms at 5 (coefficient 3) and 9, the row gets
    // {0,3,0}.
    if (nnlin == nelem || nlin == nelem) {
      double[] values = new double[rows.length*cols.length];
    
      int valueidx = 0;
    
      {
        int i=0, n=nelem;
        for (; i < n; ++i)
        {
          int startk = i32[ptr_ptr+i], endk = i32[ptr_ptr+i+1];
          int cp = startk; // index into col and coef
          // we know coef is sorted
          int vi = 0, vn = cols.length;
          for (; vi < vn && cp < endk; ) {
            if (cols[vi] < i64[subj_ptr+cp]) 
              ++vi;
            else if (cols[vi] > i64[subj_ptr+cp]) 
              ++cp;
            else {
              values[valueidx+vi] = f64[f64_ptr+cp]; 
              ++vi; ++cp;
            }
           
          }
          valueidx += cols.length;
          
        }
      }
      
      // column indexes repeated once per element
      int[] rep_cols = new int[nelem*cols.length];
      {
        int k = 0;
        for (int i = 0; i < nelem; ++i)
          for (int j = 0; j < cols.length; ++j)
            rep_cols[k++] = cols[j];
      }
  
      if (nnlin == nelem) {
        int[] rep_rows = new int[nelem*cols.length];
        {
          int k = 0;
          for (int i = 0; i < nelem; ++i)
            for (int j = 0; j < cols.length; ++j)
              rep_rows[k++] = rows[i];
        }
        // valueidx, nelem*cols.length here, is the number of entries passed.
        this.task_putaijlist(rep_rows, rep_cols, values, valueidx);
    
        // Row code is replaced only when the new expression has code; otherwise the stored code is
        // left as it was.
        if (ncod > 0) {
          con_blocks.replace_row_code( ws, rows, ptr_ptr, subj_ptr, codeptr_ptr, code_ptr, cval_ptr);
        }
      } else {
        // negative row indexes denote affine expressions
        int[] rep_rows = new int[nelem*cols.length];
        {
          int k = 0;
          for (int i = 0; i < nelem; ++i)
            for (int j = 0; j < cols.length; ++j)
              rep_rows[k++] = -(rows[i]+1);
        }
    
        this.task_putafefijlist(rep_rows, rep_cols, values);
    
        if (ncod > 0) {
          int[] afe_rows = new int[nelem];
          for (int i = 0; i < nelem; ++i)
            afe_rows[i] = -(1+rows[i]);
          afe_blocks.replace_row_code(ws, afe_rows, ptr_ptr, subj_ptr, codeptr_ptr, code_ptr, cval_ptr);
        }
      }
    }
    else {
      // Mixed case: the same merge fills separate dense blocks for constraint rows and AFE rows,
      // each with its own repeated row and column lists.
      double[] con_values = new double[nnlin*cols.length];
      double[] acc_values = new double[nlin*cols.length];

      // constraints
      int[] con_cols = new int[nnlin*cols.length];
      {
        int k = 0;
        for (int i = 0; i < nnlin; ++i)
          for (int j = 0; j < cols.length; ++j)
            con_cols[k++] = cols[j];
      }
      // affine expressions
      int[] acc_cols = new int[nlin*cols.length];
      {
        int k = 0;
        for (int i = 0; i < nlin; ++i)
          for (int j = 0; j < cols.length; ++j)
            acc_cols[k++] = cols[j];
      }
      int[] con_rows = new int[nnlin*cols.length];
      int[] acc_rows = new int[nlin*cols.length];
  
      int vcon = 0;
      int vacc = 0;
      {
        int i=0, n=nelem;
        for (; i < n; ++i)
        {
          int startk = i32[ptr_ptr+i], endk = i32[ptr_ptr+i+1];
          int cp = startk; // index into col and coef
          // we know coef is sorted
          if (rows[i] >= 0) {
            for (int vi = 0, vn = cols.length; vi < vn && cp < endk; ) {
              if (cols[vi] < i64[subj_ptr+cp]) 
                ++vi;
              else if (cols[vi] > i64[subj_ptr+cp]) 
                ++cp;
              else {
                con_values[vcon+vi] = f64[f64_ptr+cp]; 
                ++vi; ++cp;
              }
            }
            for (int j = 0; j < cols.length; ++j)
              con_rows[vcon+j] = rows[i];
            vcon += cols.length;
          }
          else {
            for (int vi = 0, vn = cols.length; vi < vn && cp < endk; ) {
              if (cols[vi] < i64[subj_ptr+cp]) 
                ++vi;
              else if (cols[vi] > i64[subj_ptr+cp]) 
                ++cp;
              else {
                acc_values[vacc+vi] = f64[f64_ptr+cp]; 
                ++vi; ++cp;
              }
            }
            for (int j = 0; j < cols.length; ++j)
              acc_rows[vacc+j] = -(1+rows[i]);
            vacc += cols.length;
          }
        }
      }
  
      this.task_putaijlist(con_rows, con_cols, con_values, vcon);
      this.task_putafefijlist(acc_rows,acc_cols,acc_values);
  
      // With code, each part's rows, term pointers, code and constants are copied into xs and
      // handed to replace_row_code; without code, both parts' row code is cleared.
      if (ncod > 0) {
        int con_ncodeatom = vcon, acc_ncodeatom = vacc;
  
        // process constraint rows and acc rows
        {
          int i=0, n=nelem;
          for (; i < n;++i) {
            int startidx = i32[ptr_ptr+i], endidx = i32[ptr_ptr+i+1];
            if (rows[i] >= 0) {
              con_ncodeatom += endidx-startidx;
            }
            else {
              acc_ncodeatom +=  endidx-startidx;
            }
          }
        }
  
        int[] con_subi = new int[nnlin];
        int[] acc_subi = new int[nlin];
  
        int con_i32_ptr /* row pointers into the terms */ ;
        int con_i64_ptr /* terms */ ;
        int con_f64_ptr /* code constants */ ;
  
        int acc_i32_ptr /* row pointers into the terms */ ;
        int acc_i64_ptr /* terms */ ;
        int acc_f64_ptr /* code constants */ ;
  
        con_i32_ptr = this.xs.alloci32(nnlin+1);
        acc_i32_ptr = this.xs.alloci32(nlin+1);
  
        con_i64_ptr = this.xs.alloci64(con_ncodeatom);
        acc_i64_ptr = this.xs.alloci64(acc_ncodeatom);
  
        double[] xf64 = this.xs.f64;
        int[]    xi32 = this.xs.i32;
  
        xi32[con_i32_ptr   ] = 0;
        xi32[acc_i32_ptr   ] = 0;
  
        int icon = 0;
        int iacc = 0;
        int i64_con = 0, i64_acc = 0;
        {
          int i=0, n=nelem;
          for (; i < n; ++i) 
          {
            int p0 = i32[ptr_ptr+i], p1 = i32[ptr_ptr+i+1];
            if (rows[i] >= 0) {
              i64_con += p1-p0;
              con_subi[icon] = rows[i];
              xi32[con_i32_ptr+icon+1] = i64_con;
              ++icon;
            }
            else {
              i64_acc += p1-p0;
              acc_subi[iacc] = -(1+rows[i]);
              xi32[acc_i32_ptr+iacc+1] = i64_acc;
              ++iacc;
            }
          }
        }
  
        // now setup the opcode
        int con_i32_len = 0, acc_i32_len = 0;
        {
          int i=0, n=nelem;
          for (; i < n; ++i) {
            int p0 = i32[ptr_ptr+i], p1 = i32[ptr_ptr+i+1];
            if (rows[i] >= 0) {
              con_i32_len += i32[codeptr_ptr+p1]-i32[codeptr_ptr+p0];
            }
            else {
              acc_i32_len += i32[codeptr_ptr+p1]-i32[codeptr_ptr+p0];
            }
          }
        }
  
        int con_codeptr = this.xs.alloci32(con_ncodeatom+1);
        int acc_codeptr = this.xs.alloci32(acc_ncodeatom+1);
        int con_code = this.xs.alloci32(con_i32_len);
        int acc_code = this.xs.alloci32(acc_i32_len);
        con_f64_ptr = this.xs.allocf64(con_i32_len);
        acc_f64_ptr = this.xs.allocf64(acc_i32_len);
  
        xi32[con_codeptr] = 0;
        xi32[acc_codeptr] = 0;
  
        {
          int i=0, n=nelem, con_pe = 0, acc_pe = 0, con_atom = 0, acc_atom = 0;
          for (; i < n; ++i) {
            int p0 = i32[ptr_ptr+i], p1 = i32[ptr_ptr+i+1];
            int codep0 = i32[codeptr_ptr+p0], codep1 = i32[codeptr_ptr+p1];
            if (rows[i] >= 0) {
              Tools.arraycopy(i32, code_ptr+codep0, xi32, con_code+con_pe, codep1-codep0);
              Tools.arraycopy(f64, cval_ptr+codep0, xf64, con_f64_ptr+con_pe, codep1-codep0);
  
              for (int ii = p0; ii < p1; ++ii) {
                con_pe += i32[codeptr_ptr+ii+1]-i32[codeptr_ptr+ii];
                xi32[con_codeptr+con_atom+1] = con_pe;
                ++con_atom;
              }
            }
            else {
              Tools.arraycopy(i32, code_ptr+codep0, xi32, acc_code+acc_pe, codep1-codep0);
              Tools.arraycopy(f64, cval_ptr+codep0, xf64, acc_f64_ptr+acc_pe, codep1-codep0);
  
              for (int ii = p0; ii < p1; ++ii) {
                acc_pe += i32[codeptr_ptr+ii+1]-i32[codeptr_ptr+ii];
                xi32[acc_codeptr+acc_atom+1] = acc_pe;
                ++acc_atom;
              }
            }
          }
        }
        // replace opcodes 
        this.con_blocks.replace_row_code( xs,
                                            con_subi,
                                            con_i32_ptr,
                                            con_i64_ptr,
                                            con_codeptr,
                                            con_code,
                                            con_f64_ptr);
        this.afe_blocks.replace_row_code( xs,
                                            acc_subi,
                                            acc_i32_ptr,
                                            acc_i64_ptr,
                                            acc_codeptr,
                                            acc_code,
                                            acc_f64_ptr);
  
      }
      else {
        int[] con_subi = new int[nnlin], acc_subi = new int[nlin];
        {
          int i3 = 0, n3=nelem, con_ip = 0, acc_ip = 0;
          for (; i3 < n3; ++i3) {
            if (rows[i3] >= 0)
              con_subi[con_ip++] = rows[i3];
            else
              acc_subi[acc_ip++] = -rows[i3]-1;
          }
        }
        this.con_blocks.clear_row_code(con_subi);
        this.afe_blocks.clear_row_code(acc_subi);
      }
    }
  
    // Frees the scratch taken from xs.
    this.xs.clear();
  }

  /**
   * Replaces the objective coefficients of the variables in vars with those of a one-element
   * expression; a listed variable absent from the expression gets 0 and unlisted ones keep theirs.
   * Objectives with parameter code and PSD variables are refused.
   */
  public void updateObjective(Expression expression, Variable vars)
  {
    if (expression.getSize() != 1) throw new DimensionError("Invalid expression size for objective");
    if (obj_blocks.code_used > 0) throw new UpdateError("Cannot update parameterized constraint");
  
    int n = vars.numInst();
    long[] instsPos=new long[n];
  
    // A sparse variable has fewer instances than its size; the four-argument inst then reports
    // only its instantiated elements.
    if (n < vars.getSize())
      vars.inst(0,new long[n],0,instsPos);
    else
      vars.inst(0,instsPos);
  
    { // check for semidefinite components
      int i2=0, n2=n;
      for (; i2 < n2; ++i2) if (instsPos[i2] < 0)
        throw new UpdateError("Updating semidefinite terms is currently not possible");
    }
  
    int [] insts;
  
    // The merge below needs ascending indexes; when they are not, argQsort gives a sorting
    // permutation, so {7,2,5} becomes {2,5,7}.
    boolean iscan = true;
  
    // check whether the indexes are already sorted
    { int i3=0, n3=n-1;
      for (; i3 < n3 && iscan; ++i3) iscan = iscan && (instsPos[i3] < instsPos[i3+1]);
  
      if (iscan) {
        insts = new int[n];
        for (int i = 0; i < n; ++i) insts[i] = (int)instsPos[i];
      }
      else {
        long[] perm = new long[n];
        for (int i = 0; i < n; ++i) perm[i] = i;
        CommonTools.argQsort( perm, instsPos, null, 0L, n );
        insts = new int[n];
        for (int i = 0; i < n; ++i) insts[i] = (int)instsPos[(int)perm[i]];
      }
    }
    double[] coef = new double[insts.length];
    int[] subj           = insts;
  
    Expression exp_wsx = new ExprDense(new ExprOptimizeCode(new ExprCompress(expression)));
    exp_wsx.eval(ws,rs,xs);
    ws.pop_expr();
  
    int nd        = ws.nd;
    int nelem     = ws.nelem;
    int nnz       = ws.nnz;
    boolean hassp = ws.hassp;
    int ncode     = ws.ncodeatom;
  
    int shape_base     = ws.shape_base;
    int ptr_base       = ws.ptr_base;
    int m_base         = ws.sp_base;
    int subj_base      = ws.nidxs_base;
    int cof_base       = ws.cof_base;
    int code_base      = ws.code_base;
    int codeptr_base   = ws.codeptr_base;
    int cconst_base    = ws.cconst_base;
    
    int[] i32         = ws.i32;
    long[] i64        = ws.i64;
    double[] f64      = ws.f64;
  
    int coffp = 0;
    // Merges the expression's sorted term indexes with subj; for subj {2,5,7} and terms at 5
    // (coefficient 4) and 8, coef becomes {0,4,0}.
    for (int ptr = 0; ptr < nelem; ++ptr) {
      int ptr0 = i32[ptr_base+ptr];
      int ptr1 = i32[ptr_base+ptr+1];
      int subp = ptr0;
      int suboffp = 0;
      // merge the sorted term indexes with the sorted variable indexes
      for (; suboffp < subj.length && subp < ptr1;) {
        if (subj [suboffp] < i64[subj_base+subp]) ++suboffp;
        else if (subj [suboffp] > i64[subj_base+subp]) ++subp;
        else {
          coef[coffp+suboffp] = f64[cof_base+subp];
          ++suboffp; ++subp;
        }
      }
      coffp += subj.length;
    }
  
    this.task_putclist(subj,coef);
  
    // Code is stored for objective row 0 only when the new expression has some.
    if (ncode > 0) {
      int [] newpos = {0};
      obj_blocks.replace_row_code(ws,newpos,ptr_base,subj_base,codeptr_base,code_base,cconst_base);
    }
  }

  /**
   * Reserves nd consecutive slots of param_value, nd being the number of stored elements (the
   * sparse count or the full size), and builds the Parameter over them; only named parameters are
   * registered in parameters and par_map.
   */
  private Parameter parameter_unchecked(String name,int[] shape,long[] sp)
   {
    if (name.length() > 0 && par_map.hasItem(name))
      throw new NameError("Duplicate parameter name");
    
    long _nd0 = Set.size(shape); // check size
    int nd    = sp != null ? sp.length : (int)_nd0;

    if (param_value == null)
    {
      param_value = new double[nd];
    }
    else 
    {
      // Grows to the larger of double the length and the exact need: length 4 with 3 used and nd 5
      // gives max(8, 9) = 9.
      if (param_num + nd > param_value.length)
      {
        double[] tmp_value = param_value;
        param_value = new double[(2*tmp_value.length > tmp_value.length + nd ? 2*tmp_value.length  : tmp_value.length + nd) ];
        if (param_num > 0)
          Tools.arraycopy(tmp_value,0,param_value,0,param_num);
      }
    }
    int    [] idxs    = new int[nd];
    for (int i = 0; i < idxs.length; ++i) idxs[i] = param_num + i;

    ParameterImpl p = new ParameterImpl(this,shape,sp,idxs);
    param_num += nd;

    if (name.length() > 0)
    {
      // parameters grows to 2*numparameter+64, so the first named parameter gets 64 slots.
      if (parameters == null || numparameter==parameters.length)
      {
        Parameter[] p2 = parameters;
        parameters = new Parameter [ 2*numparameter+64];
        for (int i = 0; i < numparameter; ++i)
          parameters[i] = p2[i];
      }
      parameters[numparameter] = p;
      par_map.setItem(name,numparameter);
      ++numparameter;
    }

    return p;
  }

  private Parameter parameter_(String name,int[] shape,long[] sparsity)
  {
    // Sparsity must be strictly increasing and below the full size; with shape {2,3}, {1,4,5} is
    // accepted and {1,6} refused because 6 is not below 6.
    int nd = shape.length;
    boolean ordered = true;

    if (sparsity != null && sparsity.length > 0)
    {
      ordered = ordered && sparsity[sparsity.length-1] < Set.size(shape);
      for (int i = 1; ordered && i < sparsity.length; ++i)
        ordered = ordered && sparsity[i-1] < sparsity[i];

      if (!ordered) throw new IndexError("Unordered sparsity pattern");
    }
    
    return parameter_unchecked(name,shape, sparsity);
  }

  private Parameter parameter_(String name,int[] shape,int[][] sparsity)
  {
    // Converts each index tuple to its row-major linear index and checks the result through the
    // long[] form; with shape {2,3} the multipliers are {3,1} and (1,2) becomes 5.
    int    numind = sparsity.length;
    int    ndim   = sparsity[0].length;

    if (shape.length != ndim )
      throw new LengthError("Invalid sparsity");;

    if (sparsity == null)
      return parameter_unchecked(name,shape,null);
    
    long[] sparsity_serialized = new long[numind];
    long[] shapemul       =        new long[ndim];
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

  /**
   * Named forms: a name already used by a parameter raises NameError.
   */
  public Parameter parameter(String name) { return parameter_(name,  new int[]{},  (long[])null); }
  public Parameter parameter(String name,int i0,int i1,int i2) { return parameter_(name,new int[]{i0,i1,i2},(long[])null); }
  public Parameter parameter(String name,int i0,int i1) { return parameter_(name,new int[]{i0,i1},(long[])null); }
  public Parameter parameter(String name,int i0)        { return parameter_(name,new int[]{i0},  (long[])null); }
  public Parameter parameter(String name,int[] shape){ return parameter_(name, shape, (long[])null); }
  public Parameter parameter(String name,int[] shape, long[] sparsity){ return parameter_(name, shape, sparsity); }
  public Parameter parameter(String name,int[] shape, int[][] sparsity){ return parameter_(name, shape, sparsity); }

  /**
   * Unnamed forms: the parameter is not registered in par_map and getParameter cannot find it.
   */
  public Parameter parameter()               { return parameter_("",  new int[]{},  (long[])null); }
  public Parameter parameter(int i0,int i1,int i2){ return parameter_("",new int[]{i0,i1,i2},(long[])null); }
  public Parameter parameter(int i0,int i1)        { return parameter_("",new int[]{i0,i1},(long[])null); }
  public Parameter parameter(int i0)        { return parameter_("",new int[]{i0},  (long[])null); }
  public Parameter parameter(int shape[])        { return parameter_("",shape, (long[])null); }
  public Parameter parameter(int shape[],long[] sparsity)        { return parameter_("",shape, sparsity); }
  public Parameter parameter(int shape[],int[][] sparsity)        { return parameter_("",shape, sparsity); }
  
  private void objective_(String name,ObjectiveSense sense, Expression expr)
  {
    // Evaluates into local stacks with the shared xs as scratch; nonnegative term indexes become
    // linear coefficients and negative ones PSD coefficients.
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
      // Any shape of total size 1 is accepted, such as a scalar or a 1x1 matrix.
      long sz = 1;
      for (int i = 0; i < tensorcount; ++i) sz *= exprshape[shape_base+i];
      if (sz != 1) throw new LengthError("Invalid expression size for objective");
    }
    if (numterm != 1) throw new LengthError("Invalid expression for objective");

    {
      // Nonnegative indexes, 0 included, are passed as plain linear terms with a 0.0 constant.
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

      task_putobjective(sense == ObjectiveSense.Maximize, linsubj, linval, 0.0);

      // Entry k is read as PSD element -(1+index), giving barvar and (i,j); off-diagonal
      // coefficients are halved, so 4.0 at (1,0) is stored as 2.0.
      if (numQ > 0)
      {
        final int []    qi   = new int[numQ];
        final int []    barj = new int[numQ];
        final int []    barl = new int[numQ];
        final double [] qv   = new double[numQ];

        for (int k = 0; k < numQ; ++k)
        {
          long accconi      = - ( subk[nidxs_base+k] + 1 );
          qi[k]             = barvar_block_elm_barj[(int)accconi];
          barj[k]           = barvar_block_elm_i[(int)accconi];
          barl[k]           = barvar_block_elm_j[(int)accconi];
          qv[k]             = barj[k] == barl[k] ? val[cof_base+k] : 0.5*val[cof_base+k];
        }

        task_putbarc(qi, barj, barl, qv);
      }
    }

    // Objective code goes to row 0 of obj_blocks.
    if (numcode > 0)
      obj_blocks.replace_row_code(rt,new int[]{0},ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
  }
  
  /**
   * Constant objectives default to Minimize and an empty name.
   */
  public void objective(double v){ objective_("",ObjectiveSense.Minimize,Expr.constTerm(v)); }
  public void objective(ObjectiveSense sense,double v){ objective_("",sense,Expr.constTerm(v)); }
  public void objective(ObjectiveSense sense,Expression expr){ objective_("",sense,expr); }
  public void objective(String name, double v){ objective_(name,ObjectiveSense.Minimize,Expr.constTerm(v)); }
  public void objective(String name, ObjectiveSense sense,double v){ objective_(name,sense,Expr.constTerm(v)); }
  public void objective(String name, ObjectiveSense sense,Expression expr){ objective_(name,sense,expr); }

  public RangedConstraint constraint(ExprRangeDomain cd)
  { 
    // Each overload unwraps its domain pair and dispatches on the domain type; an empty name
    // leaves the constraint unnamed.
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
    // For PSD domains the shape comes from the domain itself.
    return variable_("",dom.shape,dom); 
  }
  public Variable variable(int n, int dim, PSDDomain dom)
  { 
    // Shape {dim,n,n} gives dim matrices of side n.
    return variable_("",new int[]{dim,n,n},dom); 
  }
  public Variable variable(int dim, PSDDomain dom)
  { 
    // Shape {dim,dim} gives one matrix of side dim.
    return variable_("",new int[]{dim,dim},dom); 
  }
  
  public Variable variable(String nm,PSDDomain dom)
  { 
    // A null shape leaves the shape to finalize_and_validate.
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
    // A null shape lets the domain supply it.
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
    // Without a domain the variable is unbounded.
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
    // An empty shape gives a scalar.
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

  protected void removeConstraintBlock(final int conesk)
  {
    // Nonnegative ids are linear constraint blocks, negative ids -(1+k) conic block k.
    if (conesk >= 0)
      con_release(conesk);
    else
      acon_release(- ( conesk + 1) );
  }

  protected void removeVariableBlock(final long xsk)
  {
    // Removal is refused once any constraint or AFE row carries parameter code.
    if (con_blocks.is_parameterized() || afe_blocks.is_parameterized())
    {
      throw new DeletionError("Cannot remove variables in parameterized model");
    }
    // Nonnegative ids are variable blocks: columns are freed in the map, a conic variable's acon
    // block is released, and the columns get free bounds and are cleared from the task; negative
    // ids, PSD blocks, are refused.
    if (xsk >= 0)
    {
      final int bari = (int)xsk;
      int bbegin = 0;
      int bend   = var_block_map.blocksize(bari);
      final int [] bidxs = new int[bend-bbegin];
      var_block_map.get(bari, bidxs, 0); 
      var_block_map.free(bari);

      if (var_block_acc_id[bari] >= 0)
          acon_release(var_block_acc_id[bari]);
      task_var_putboundlist_fr(bidxs);
      task_clearacollist(bidxs);
    }
    else
      throw new DeletionError("PSD variables cannot be removed");
  }   //< ACC indexes of each block

  private RangedVariable ranged_variable(String name,int[] shape, RangeDomain dom)
  {
    // Duplicate names are checked before validation; the validated domain fixes the final shape.
    if (name.length()>0 && hasVariable(name))
      throw new NameError(new StringBuffer().a("Duplicate variable name '").a(name).a("'").toString());

    RangeDomain dom2 = dom.finalize_and_validate(shape);
    shape = dom2.shape;
    int       nd   = shape.length;
    int[]     strd = new int[nd];
    // Row-major strides: shape {2,3,4} gives {12,4,1}.
    if (nd > 0)
    {
      strd[nd-1] = 1;
      for (int i = 1; i<nd;++i)
        strd[nd-i-1] = strd[nd-i]*shape[nd-i];
    }

    int size = 1;
    for (int i = 0; i < shape.length; ++i) size *= shape[i];

    long[] idxs = null;
    int    nidxs;
    StringBuffer idxn   = null;
    long[] idxninit  = null;
    int[]  idxninitp = null;

    // Index names must cover every axis and, for a named axis, hold one name per index; otherwise
    // DomainError is thrown.
    if (name.length() > 0 && dom2.indexnames != null)
    {
      idxn = new StringBuffer();
      StringBuffer c = new StringBuffer();
      int    idxnitemcnt = 0; // index name item count
      long   idxnofs     = 0; // current offset into index name storage

      long ninames = 0;
      if (dom2.indexnames.length != nd) throw new DomainError("Invalid index name definition");

      for (int i = 0; i < dom2.indexnames.length; ++i)
        if (dom2.indexnames[i] != null)
        {
          if (shape[i] != dom2.indexnames[i].length)
            throw new DomainError("Invalid index name definition");
          ninames += shape[i];
        }

      idxninit = new long[(int)(ninames+1)];
      idxninitp = new int[nd];
      java.util.Arrays.fill(idxninitp,-1);

      for (int idx = 0; idx < dom2.indexnames.length; ++idx)
        if (dom2.indexnames[idx] != null)
        {
          idxninitp[idx] = idxnitemcnt;

          for (int k=0;k<shape[idx];++k)
          {
            idxn.a(dom2.indexnames[idx][k]);
            idxnitemcnt++;
            idxnofs += dom2.indexnames[idx][k].length();
            idxninit[idxnitemcnt] = idxnofs;
          }
        }
    }


    // An empty domain creates no columns.
    if (dom2.empty)
    {

      idxs = new long[0];
      nidxs = 0;
    }
    else if(dom2.sparsity != null)
    {
      // Each sparsity entry is checked against the shape and mapped through the strides; one bad
      // entry fails the call after the loop.
      if (dom2.sparsity[0].length != shape.length)
        throw new SparseFormatError("Sparsity pattern is not correct");
      nidxs = dom2.sparsity.length;
      idxs  = new long[nidxs];

      boolean outofbound = false;

      for (int i = 0; i < nidxs; ++i)
      {
        for (int j = 0; j < shape.length; ++j)
          outofbound = outofbound || dom2.sparsity[i][j] < 0 || dom2.sparsity[i][j] >= shape[j];
        if (!outofbound)
        {
          long idx = 0;
          for (int j = 0; j < shape.length; ++j)
            idx += strd[j]*dom2.sparsity[i][j];
          idxs[i] = idx;
        }
      }

      if (outofbound)
        throw new SparseFormatError("Sparsity pattern is out of bounds");

      int[][] sparsity = dom2.sparsity;

      int maxdim = 0;

      for (int i = 0; i < shape.length; ++i)
        if (maxdim < shape[i])
          maxdim = shape[i];


      // Radix sort of the sparsity pattern, last dimension first
      int[] idxord = new int[nidxs]; for (int k=0;k<nidxs;++k) idxord[k] = k;
      int[] idxord2 = new int[nidxs];
      int[] sort_cnts = new int[maxdim+1];

      // Counting sort on one axis per pass, last axis first; each pass is stable, so after all
      // passes the entries are in row-major order. Shape {2,3} with entries (1,0),(0,2) ends as
      // indexes {2,3}.
      for (int i=0;i<nd;++i)
      {
        int  dim = nd-i-1;
        java.util.Arrays.fill(sort_cnts, 0, shape[dim]+1, 0);
        for (int j=0;j<nidxs;++j)
        {
          // Counts go to slot value+1 so the prefix sums give each value's start position.
          sort_cnts[sparsity[idxord[j]][dim]+1]++;
        }

        for (int j=0;j<shape[dim];++j)
        {
          sort_cnts[j+1]+=sort_cnts[j];
        }

        for (int j=0;j<nidxs;++j)
        {
          int k = idxord[j];
          idxord2[sort_cnts[sparsity[k][dim]]] = k;
          sort_cnts[sparsity[k][dim]]++;
        }

        // swap order arrays
        int[] tmp = idxord2;
        idxord2 = idxord;
        idxord  = tmp;
      }

      for (int j = 0; j < nidxs; ++j)
      {
        int k = idxord[j];
        long i = 0;
        for (int d=0;d<nd;++d)
          i += sparsity[k][d]*strd[d];
        idxs[j] = i;
      }
    }


    // Dense variables use the full size, sparse ones the number of listed entries.
    int len = (idxs != null) ? idxs.length : size;
    int[] varidxs = new int[len];
    int varid = linearvar_alloc(len, varidxs);

    if (name.length() > 0)
    {
      var_map.setItem(name, varid);

      StringBuffer vrn = new StringBuffer();
      vrn.a(name).a("[");

      // Name pattern "name[%0,%1,...]", one placeholder per axis, filled in by
      // task_format_var_names.
      if (nd > 0)
      {
        vrn.a("%0");
        for (int i=1; i<nd; i++)
          vrn.a(",%").a(i);
      }

      vrn.a("]");
      if (dom2.indexnames != null)
        task_format_var_names(varidxs, vrn.toString(),shape, idxs, dom2.indexnames);
      else
        task_format_var_names(varidxs, vrn.toString(),shape, idxs, null);
    }

    double[] bl, bu;
    // A scalable domain carries one bound pair used for every element.
    if (dom2.scalable)
    {
      bl = new double[varidxs.length]; java.util.Arrays.fill(bl,dom2.lb[0]);
      bu = new double[varidxs.length]; java.util.Arrays.fill(bu,dom2.ub[0]);

    }
    else
    {
      bl = dom2.lb;
      bu = dom2.ub;
    }

    task_var_putboundlist_ra(varidxs, bl,bu);
    RangedVariable var = new RangedVariable(this,name, varid, shape, idxs, varidxs);

    if (dom2.cardinal_flag)
      task_var_putintlist(varidxs);

    // Registered by its var block id.
    vars[varid] = var;
    return var;
  }

  private Variable variable_(String name,int[] shape, ConeDomain cdom)
  {
    // Validation comes first because it settles the shape and the cone axis.
    cdom = cdom.finalize_and_validate(shape);


    if (name.length() > 0 && hasVariable(name))
      throw new NameError(new StringBuffer().a("Duplicate variable name '").a(name).a("'").toString());

    shape = cdom.shape;

    int  nd  = shape.length;
    int  dim = cdom.getAxis();

    // nudim is the cone size along the axis, begin and end the products of the axes before and
    // after it, cnt = begin*end cones; shape {4,3} with axis 1 gives 4 cones of size 3.
    int nudim = shape[dim];
    int begin = 1;
    int end   = 1;
    int size = 1;
    for (int i=0; i< nd;++i) size *= shape[i];
    for (int i=0  ; i< dim ;++i) begin *= shape[i];
    for (int i=dim+1; i< nd;++i) end   *= shape[i];
    int cnt = begin*end;

    long dom;

    // Each key appends one task domain of size nudim after checking its size rule.
    if (cdom.key == QConeKey.InQCone)
    {
      if (nudim < 2)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for quadratic cone").toString());
      dom = task_append_domain_quad(nudim);
    }
    else if (cdom.key == QConeKey.InRotatedQCone)
    {
      if (nudim < 3)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for rotated quadratic cone").toString());
      dom = task_append_domain_rquad(nudim);
    }
    else if (cdom.key == QConeKey.InPExpCone)
    {
      if (nudim != 3)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for exponential cone").toString());
      dom = task_append_domain_pexp();
    }
    else if (cdom.key == QConeKey.InPPowCone)
    {
      if (nudim < 2)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for power cone").toString());
      dom = task_append_domain_ppow(nudim,cdom.alpha);
    }
    else if (cdom.key == QConeKey.InDExpCone)
    {
      if (nudim != 3)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for dual exponential cone").toString());
      dom = task_append_domain_dexp();
    }
    else if (cdom.key == QConeKey.InDPowCone)
    {
      if (nudim < 2)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for dual power cone").toString());
      dom = task_append_domain_dpow(nudim,cdom.alpha);
    }
    else if (cdom.key == QConeKey.InPGeoMeanCone)
    {
      if (nudim < 2)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for primal geometric mean cone").toString());
      dom = task_append_domain_pgeomean(nudim);
    }
    else if (cdom.key == QConeKey.InDGeoMeanCone)
    {
      if (nudim < 2)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for dual geometric mean cone").toString());
      dom = task_append_domain_dgeomean(nudim);
    }
    else if (cdom.key == QConeKey.Positive)
    {
      dom = task_append_domain_rpos(nudim);
    }
    else if (cdom.key == QConeKey.InSVecPSDCone)
    {
      // The size must be triangular: nudim 6 gives side 3 (3*4/2 = 6), nudim 5 gives side 2 and
      // fails since 2*3/2 = 3.
      int side = (int)((Tools.sqrt(1+8*nudim)-1)/2);
      if (side*(side+1)/2 != nudim)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for vector positive semidefinite cone").toString());
      dom = task_append_domain_svec_psd(nudim);
    }
    else if (cdom.key == QConeKey.Negative)
    {
      dom  = task_append_domain_rneg(nudim);
    }
    else if (cdom.key == QConeKey.Unbounded)
    {
      dom = task_append_domain_r(nudim);
    }
    else if (cdom.key == QConeKey.Zero)
    {
      dom = task_append_domain_rzero(nudim);
    }
    else if (cdom.key == QConeKey.InPSDCone)
    {
      if (nudim < 2)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for positive semidefinite cone").toString());
      int side = (int)((Tools.sqrt(1+8*nudim)-1)/2);
      if (side*(side+1)/2 != nudim)
        throw new DimensionError( new StringBuffer().a("Invalid size (").a(nudim).a(") for positive semidefinite cone").toString());
      dom = task_append_domain_svec_psd(nudim);
    }
    else throw new UnexpectedError("Internal error: Invalid cone type");

    // accidx receives the columns cone by cone; they get free bounds so that only their ACC
    // constrains them.
    int[] accidx = new int[cnt*nudim];
    int coneidx = conicvar_alloc(dom,nudim,cnt,new int[cnt],accidx);

    task_var_putboundlist_fr(accidx);
    if (cdom.int_flag) task_var_putintlist(accidx);

    // Permute a copy of accidx into element order, for naming and for the variable
    // Input: domain array accidx in layout a[iLeft][iRight][k]
    // Want the output to have layout a[iLeft][k][iRight]
    int[] nameidx = accidx;
    // When the cone axis is already last the layouts match and accidx is used directly, e.g.
    // begin=1, nudim=2, end=3 maps accidx order {j0k0,j0k1,j1k0,...} to {k0j0,k0j1,k0j2,k1j0,...}.
    if (dim < shape.length-1)
    {
      nameidx = new int[accidx.length];
      int si = 0;
      for (int i = 0; i < begin; ++i)
        for (int j = 0; j < end; ++j)
          for (int k = 0; k < nudim; ++k)
            nameidx[(i*nudim+k)*end+j] = accidx[si++];
    }


    // Create ConicVariable object
    ConicVariable var = new ConicVariable(this,name, coneidx,shape,nameidx);
    // Registered by var block id; only named variables also go into var_map.
    vars[coneidx] = var;

    if (name.length() > 0)
    {
      StringBuffer vrn = (new StringBuffer()).a(name).a("[");
      if (nd > 0)
      {
        vrn.a("%0");
        for (int i=1; i<nd; i++)
          vrn.a(",%").a(i);
      }
      vrn.a("]");

      if (cdom.indexnames != null)
        task_format_var_names(nameidx,vrn.toString(),shape,null, cdom.indexnames);
      else
        task_format_var_names(nameidx,vrn.toString(),shape,null, null);

      // The block's ACC indices, one per cone, are named with the cone axis removed from the
      // shape.
      int[] accdsta = new int[cnt];
      {
        acc_block_map.get(
          var_block_acc_id[coneidx],
          accdsta,
          0);
      }


      // ACC name

      int[] accshape = new int[shape.length-1];

      for (int i = 0  ; i < dim  ; ++i) accshape[i]     = shape[i];
      for (int i = dim+1; i < nd ; ++i) accshape[i-1] = shape[i];

      vrn = (new StringBuffer()).a(name).a("[");

      if (nd-1 > 0)
      {
        vrn.a("%0");
        for (int i=1; i<nd-1; i++)
          vrn.a(",%").a(i);
      }
      vrn.a("]");

      long[] accidxs = new long[cnt];
      for (int i = 0; i < cnt; ++i) accidxs[i] = accdsta[i];

      if (cdom.indexnames != null)
      {
        String[][] indexnames_acc = new String[nd-1][];
        for (int i = 0      ; i < dim    ; ++i) indexnames_acc[i]      = cdom.indexnames[i];
        for (int i = dim+1  ; i < nd     ; ++i) indexnames_acc[i-1]  = cdom.indexnames[i];
        task_format_acc_names(accidxs,vrn.toString(), accshape, indexnames_acc);
      }
      else
        task_format_acc_names(accidxs,vrn.toString(), accshape, null);

      var_map.setItem(name, coneidx);
    }

    return var;
  }

  /////////////////////////////////////////////////////////////////////////
  //                                                                     //
  //  PRIV                                                               //
  //                                                                     //
  /////////////////////////////////////////////////////////////////////////   

  private Variable variable_(String name,int [] dims,LinearDomain d)
  {
    // The name is checked before the domain is validated.
    if (name.length() > 0 && hasVariable(name))
      throw new NameError(new privelix.fusion.Utils.StringBuffer().a("Duplicate variable name '").a(name).a("'").toString());
    d = d.finalize_and_validate(dims);

    int [] shape = d.shape;
    int   n = shape.length;

    // Row-major strides, used for sparse entries.
    int [] sp = new int[n]; 
    if (n > 0)
      {
        sp[n-1] = 1; 
        for (int i = 1; i < n; ++i) sp[n-i-1] = shape[n-i]*sp[n-i];
      }

    int size = 1; for (int v : shape) size *= v;

    long []              elementidx = null;

    // index names
    if (name.length() > 0 && d.indexnames != null)
      {
        // Checks index names: one list per axis and, for a named axis, one name per index; a
        // mismatch throws DomainError.
        privelix.fusion.Utils.StringBuffer strs  = new privelix.fusion.Utils.StringBuffer();
        long str_allocs    = 0;
        long str_len       = 0;
  
        if (d.indexnames.length != n)
          throw new DomainError("Invalid index name definition");

        for (int i = 0; i < d.indexnames.length; ++i)
          if (d.indexnames[i] != null)
          {
            if (shape[i] != d.indexnames[i].length)
              throw new DomainError("Invalid index name definition");
            str_allocs += shape[i];
          }
        long [] nametalloc   = new long[(int)(str_allocs+1)];
        int [] strstarts = new int[n>0?n-0:0]; { int _tmp = 0; for (int _i = 0;0 < n && _i <n-0; ++_i) strstarts[_tmp++] = -1; }
        str_allocs = 0;

        for (int i = 0; i < d.indexnames.length; ++i)
          if (d.indexnames[i] != null)
          {
            strstarts[i] = (int)str_allocs;

            for (int j = 0; j < shape[i]; ++j)
            {
              strs.a(d.indexnames[i][j]); ++str_allocs;
              str_len += d.indexnames[i][j].length();
              nametalloc[(int)str_allocs] = str_len;
            }
          }
      }

    // sparsity
    if (d.empty)
    {
      // An empty domain creates no columns.
      elementidx = new long[0];
    }
    else if (d.sparsity != null)
        {   
          // Same bounds check, linear indexing and last-axis-first counting sort as
          // ranged_variable, so elementidx ends in row-major order.
          if (d.sparsity[0].length != n)
            throw new SparseFormatError("Sparsity pattern is not correct");

          elementidx = new long[d.sparsity.length];

          boolean err = false;
          for (int i = 0; i < d.sparsity.length; ++i)
          {
            // check bounds
            for (int j = 0; j<d.sparsity[0].length; ++j)
              err = err || d.sparsity[i][j] < 0 || d.sparsity[i][j] >= shape[j];

            // find index
            if (!err)
            {   
              long idx = 0;
              for (int j = 0; j < d.sparsity[0].length; ++j)
                idx += sp[j]*d.sparsity[i][j];

              elementidx[i] = idx;
            }
          }

          if (err)
            throw new SparseFormatError("Sparsity pattern is out of bounds");

          { // sort index
            int maxint = 0;
            for (int j = 0; j < n; ++j) if (maxint < shape[j]) maxint = shape[j];
            int []  srt_pos = new int[d.sparsity.length]; // positions
            int []  tmp_pos = new int[d.sparsity.length]; // positions
            int []  cnt_pos = new int[maxint+1];

            // initialize positions
            { int _tmp = 0; for (int _i = 0;_tmp < srt_pos.length && _i <srt_pos.length-0; ++_i) srt_pos[_tmp++] = _i; }

            for (int i = 0,j = n-1; i < n; ++i,--j)
            {
              // count sort (from the last to the first) with cnt_pos serving as
              // positition counters
              { int _tmp = 0; for (int _i = 0;_tmp < shape[j]+1 && _i <shape[j]+1-0; ++_i) cnt_pos[_tmp++] = 0; }

              // ... count 
              for (int k = 0; k < d.sparsity.length; ++k) cnt_pos[d.sparsity[k][j]+1] += 1;

              // ... accumulate
              for (int k = 1; k <= shape[j]; ++k) cnt_pos[k] += cnt_pos[k-1];

              // ... sort 
              for (int k = 0; k < d.sparsity.length; ++k)
              {
                tmp_pos[cnt_pos[d.sparsity[srt_pos[k]][j]]] = srt_pos[k];
                cnt_pos[d.sparsity[srt_pos[k]][j]] += 1;
              }

              int []tmp2 = srt_pos; srt_pos = tmp_pos; tmp_pos = tmp2;
            }


            // build element index
            for (int k = 0; k < d.sparsity.length; ++k)
            {
              int pos = srt_pos[k];
              long idx = 0;
              for (int j = 0; j < d.sparsity[0].length; ++j)
                idx += sp[j]*d.sparsity[pos][j];
              elementidx[k] = idx;
            }
          }
        }

    // allocate variable

    double [] lb = new double[elementidx != null ? elementidx.length : size];
    int   [] idx = new int[lb.length];

    // One bound value is broadcast to all elements; otherwise the count must match the element
    // count, and without bnd lb stays zero.
    if (d.bnd != null)
    {
      if (d.bnd.length == 1)
      {
        for (int i = 0; i < lb.length; ++i) { lb[i] = d.bnd[0]; }
      }
      else
      {
        if (d.bnd.length != lb.length)
          throw (new DimensionError("Invalid right hand side shape in domain"));
        Tools.arraycopy(d.bnd,0,lb,0,lb.length);
      }
    }

    int varidx = linearvar_alloc(lb.length,idx);

    // IsFree gets free bounds; LessThan, GreaterThan and EqualsTo use lb as upper, lower or fixed
    // bound.
    if (d.key == RelationKey.IsFree) this.task_var_putboundlist_fr(idx);
    if (d.key == RelationKey.LessThan) this.task_var_putboundlist_up(idx,lb);
    else if (d.key == RelationKey.GreaterThan) this.task_var_putboundlist_lo(idx,lb);
    else if (d.key == RelationKey.EqualsTo) this.task_var_putboundlist_fx(idx,lb);
    
    LinearVariable var = new LinearVariable(this,name,varidx,shape,elementidx,idx);
    vars[varidx] = var;

    // assign name variable
    if (name.length() > 0)
    {
      privelix.fusion.Utils.StringBuffer format = new privelix.fusion.Utils.StringBuffer();      
      format.a(name).a("[");
      if (n > 0)
      {
        format.a("%0");
        for (int j = 1; j < n; ++j)
          format.a(",%").a(j);
      }
      format.a("]");

      if (d.indexnames != null)
        task_format_var_names(idx,format.toString(),shape,elementidx,d.indexnames);
      else 
        task_format_var_names(idx,format.toString(),shape,elementidx,null);

      var_map.setItem(name,varidx);
    }

    // specify cardinality type
    if (d.cardinal_flag) task_var_putintlist(idx);
    return var;
  }


  private Variable variable_(String name,int [] dims,PSDDomain dq)
  {
    // The name is checked before validation.
    if (name.length() > 0 && hasVariable(name))
      throw new NameError(new privelix.fusion.Utils.StringBuffer().a("Duplicate variable name '").a(name).a("'").toString());
    dq = dq.finalize_and_validate(dims);

    int [] shape = dq.shape;
    int conedim1 = dq.conedim1;
    int conedim2 = dq.conedim2;
 
    int   n = shape.length;
    int   dim = shape[conedim1];

    // The cone axes are put in ascending order for the range loops; dim was read before the swap,
    // which is fine since both sizes must match.
    if (conedim1 > conedim2) {
      int tmp = conedim1;
      conedim1 = conedim2;
      conedim2 = tmp;
    }

    // The two cone axes must differ, lie inside the shape and have equal sizes.
    if (conedim1 != conedim2 && conedim1 >= 0 && conedim2 < n)
    { 
      if (shape[conedim1] != shape[conedim2])
        throw new DimensionError("Mismatching shape in cone order dimensions");

      // num_mtx is the product of all other axes; shape {4,3,3} with cone axes 1 and 2 gives 4
      // matrices of side 3 and 4*6 = 24 element ids.
      int num_mtx = 1;
      for (int j = 0;   j < conedim1; ++j) num_mtx *= shape[j];
      for (int j = conedim1+1;  j < conedim2; ++j) num_mtx *= shape[j];
      for (int j = conedim2+1;  j < n; ++j) num_mtx *= shape[j];


      long []barvaridx = new long[num_mtx*dim*(dim+1)/2]; // sparsity
      int []  idx = new int[num_mtx];
      int block = barvar_alloc(dim,num_mtx,idx,barvaridx);

      // assign variable
      PSDVariable var = new PSDVariable(this,name,block,shape,dq.conedim1,dq.conedim2,idx,barvaridx);

      if (name.length() > 0)
      {
        // Barvar names drop both cone axes from the shape.
        int [] mshape = new int[n-2];
        int conedim_lo = (conedim1 < conedim2 ? conedim1 : conedim2);
        int conedim_hi = (conedim1 < conedim2 ? conedim2 : conedim1);
        for (int j = 0;       j < conedim_lo; ++j) mshape[j]           = shape[j];
        for (int j = conedim_lo+1; j < conedim_hi; ++j) mshape [j-1]       = shape[j];
        for (int j = conedim_hi+1; j < n; ++j) mshape [j-2]       = shape[j];

        privelix.fusion.Utils.StringBuffer format = new privelix.fusion.Utils.StringBuffer();

        format.a(name).a("[");

        if (n-2 > 0)
        {
          format.a("%0");
          for (int j = 1; j < n-2; ++j) format.a(",%").a(j);
        }
        format.a("]");

        if (dq.indexnames != null)
        {
          String indexnames [][] = new String [n-2][];

          for (int j = 0;        j < conedim_lo; ++j) indexnames[j]           = dq.indexnames[j];
          for (int j = conedim_lo+1; j < conedim_hi; ++j) indexnames[j-1]       = dq.indexnames[j];
          for (int j = conedim_hi+1; j < n;      ++j) indexnames[j-2]   = dq.indexnames[j];

          task_format_barvar_names(idx,format.toString(),mshape,indexnames);
        }
        else 
          task_format_barvar_names(idx,format.toString(),mshape,null);

      } 

      // Registered by barvar block id; var_map stores -(block+1) so getVariable looks in barvars.
      barvars[block] = var;

      if (name.length() > 0)
        var_map.setItem(name,-(block + 1));

      return var;
    }
    else
    {
      throw new DimensionError("Invalid cone order dimensions for semidefinite variables");
    }
  }

  /************************************************************************
   *
   *
   *  For each row compute number of PSD entries and non-PSD entries
   *
   *
   */

  private void putfrows(int [] idxs,int subOffset, WorkStack ws,
                        int nrows,int nnz,
                        int idxs_idx, int idxs_subi, int idxs_vals)
  {
    // Writes nrows rows, taken from idxs from subOffset on, as AFE rows. In each row, negative
    // indexes are PSD element ids, 0 marks a constant and positive indexes are columns; linear
    // terms and summed constants set the row's linear part, and each run of PSD entries on one
    // barvar becomes one symmetric matrix.
    int []    idx     = ws.i32;
    long [] subi    = ws.i64;
    double [] subv  = ws.f64;

    int numentries = 0;
    int numbarentries = 0; // Number of PSD entries
    int numbarvars    = 0; // Number of PSD variable blocks involved


    /*
     * Analyze the positions: each row holds the PSD entries first,
     * then the constant terms, then the linear entries.
     */
    {
      // Counting pass: each run of PSD entries on the same barvar is one block; runs are counted
      // in numbarvars, their entries in numbarentries, and the remaining non-constant entries in
      // numentries.
      for (int row = 0; row < nrows; ++row)
      {
        int pos    = idx[idxs_idx+row],
          posend = idx[idxs_idx+row+1];

        int i = pos;
        while (i < posend && subi[idxs_subi+i] < 0)
        {
          // found symmetric matrix block start
          int bar_idx = barvar_block_elm_barj[(int)-(subi[idxs_subi+i]+1)];
          ++i;

          // find last index + 1
          while (i < posend && subi[idxs_subi+i] < 0 &&
                 bar_idx == barvar_block_elm_barj[(int)-(subi[idxs_subi+i]+1)])
            ++i;
          ++numbarvars;
        }
        numbarentries += i-pos;

        // skip constant terms
        while (i < posend && subi[idxs_subi+i] == 0) ++i;
        numentries += posend-i;
      }
    }

    // idxs must hold nrows entries from subOffset on.
    if (nrows > idxs.length - subOffset) throw (new UnexpectedError("Internal: Mismatching sizes"));


    // Create space for rows
    int []   rowptr = new int[nrows+1];
    int []   colidx = new int[numentries];
    double[] val    = new double[numentries];

    {
      double [] cvalues = new double[nrows];

      int pos = 0;

      for (int row = 0; row < nrows; ++row)
      { 
        int ptr = 0;
        int pos0 = idx[idxs_idx+row], pos1 = idx[idxs_idx+row+1];

        // Constant entries add up: constants 1.0 and 0.5 in one row give cvalues 1.5.
        for (int i = pos0; i < pos1; ++i)
        {
          if (subi[idxs_subi+i] == 0) 
            cvalues[row] += subv[idxs_vals+i];
          else if (subi[idxs_subi+i] > 0)
          {
            colidx[pos+ptr] = (int) subi[idxs_subi+i];
            val[pos+ptr]    = subv[idxs_vals+i];
            ++ptr;
          }
        }

        // rowptr is cumulative, so row r owns colidx entries rowptr[r] to rowptr[r+1]-1.
        rowptr[row+1] = rowptr[row] + ptr;
        pos+=ptr;
      }


      long[] idxvar = new long[nrows-(0)>0?nrows-(0):0];
      for (int i = 0; i < nrows-(0); ++i) idxvar[i-0] = idxs[i+subOffset];

      task_putafeflist(idxvar,
                       rowptr,
                       colidx,
                       val,
                       cvalues);
    }

    // PSD part: off-diagonal coefficients are halved as in putarows, and rowptr now counts matrix
    // blocks, so row r uses blocks rowptr[r] to rowptr[r+1]-1.
    if (numbarvars > 0)
    { // PSD part
      
      rowptr           = new int[nrows+1];
      int []blockptr   = new int[numbarvars];
      int []blocksize  = new int[numbarvars];
      long [] blocknnz = new long[numbarvars];
      int []barq       = new int[numbarentries];
      int []barl       = new int[numbarentries];
      double []matval  = new double[numbarentries];

      // Assign block starts etc
      {
        int ptr = 0;
        int pos = 0;
        
        for (int row = 0; row < nrows; ++row)
        {
          int i = idx[idxs_idx+row], iend = idx[idxs_idx+row+1];
          while (i<iend && subi[idxs_subi+i] < 0)
          {
            // found symmetric matrix block start
            int j = i;
            int bar_idx = barvar_block_elm_barj[(int)-(subi[idxs_subi+i]+1)];
            
            // find last index + 1
            while (j < iend && subi[idxs_subi+j] < 0 &&
                   barvar_block_elm_barj[(int)-(subi[idxs_subi+j]+1)] == bar_idx)
            {
              barq[pos] = barvar_block_elm_i[(int)(-(subi[idxs_subi+j]+1))];
              barl[pos] = barvar_block_elm_j[(int)(-(subi[idxs_subi+j]+1))];
              if (barq[pos] == barl[pos]) matval[pos] = subv[idxs_vals+j];
              else                        matval[pos] = 0.5*subv[idxs_vals+j];
              pos++; j++;
            }
            blockptr[ptr]  = bar_idx;
            blocksize[ptr] = barvar_dim[bar_idx];
            blocknnz[ptr]  = j-i;
            ++ptr;
            i = j;
          }

          rowptr[row+1] = ptr;
        }
      }

      int [] afeidxs = new int[nrows];
      for (int i = 0; i < nrows; ++i) afeidxs[i] = idxs[i+subOffset];
      // Each block pairs its barvar with the matrix index returned by task_appendsymmatlist.
      task_putafebarfrowlist(
                          afeidxs,
                          rowptr,
                          blockptr,
                          task_appendsymmatlist(blocksize,
                                             blocknnz,
                                             barq,
                                             barl,
                                             matval));
      

    }
  }


  /**
   * Writes nelem constraint rows; rows must list one index per element. Terms with index 0 or
   * more, 0 included, become matrix entries, and each run of PSD entries on one barvar becomes a
   * symmetric matrix attached to the row.
   */
  private void putarows(int [] rows,WorkStack ffs,int nelem,int nnz,int ptr_base,int nidxs_base,int cof_base)
  {

  int[]    ffs_i32i  = ffs.i32;
  long[]   ffs_i64i  = ffs.i64;
  double[] ffs_f64i  = ffs.f64;

  int nlinnz  = 0;
  int nbaridx = 0;
  int nbarnnz = 0;

  // Pass through rows and count data elements
  for (int ri=0;ri<nelem;ri++)
    {
      int p0 = ffs_i32i[ptr_base+ri];
      int p1 = ffs_i32i[ptr_base+ri+1];
      int p = p0;
      
      // bar coefficients are stored first
      while (p < p1 && ffs_i64i[nidxs_base+p] < 0)
        {
          int barj = barvar_block_elm_barj[(int)(-ffs_i64i[nidxs_base+p]-1)];
          
          p++;
          
          while (p < p1 && ffs_i64i[nidxs_base+p] < 0 && 
                 barj == barvar_block_elm_barj[ (int)(-ffs_i64i[nidxs_base+p]-1)])
            {
              p++;
            }
          
          nbaridx++;
        }
      
      nbarnnz += p-p0;
      nlinnz  += p1-p;
    }

  // ptr is cumulative over rows: row ri's terms are token[ptr[ri]] to token[ptr[ri+1]-1].
  int numnz  = rows.length;

  long[]   ptr       = new long[numnz+1];
  int[]    token     = new int[nlinnz+nelem];
  double[] cof       = new double[nlinnz+nelem];

  int nnz_ptr = 0;
  for (int ri = 0; ri < nelem; ++ri)
    {
      int n = 0;
      int p0 = ffs_i32i[ptr_base+ri];
      int p1 = ffs_i32i[ptr_base+ri+1];

      for (int p = p0; p < p1; ++p)
        {
          if (ffs_i64i[nidxs_base+p] >= 0)
            {
              token[nnz_ptr+n] = (int)ffs_i64i[nidxs_base+p];
              cof  [nnz_ptr+n] = ffs_f64i[cof_base+p];
              n++;
            }
        }

      ptr[ri+1] = ptr[ri]+n;
      nnz_ptr += n;
    }

  task_putarowlist(rows,ptr,token,cof);

  // The PSD part mirrors putfrows; bar_ptr[ri+1] is the number of matrix blocks so far, and
  // off-diagonal values are halved.
  if (nbaridx > 0 )
    {
      long[]   bar_ptr  = new long[numnz+1];
      int[]    bar_barj = new int [nbaridx];
      int[]    bar_dim  = new int [nbaridx];
      long[]   bar_nums = new long[nbaridx];
      int[]    bar_subi = new int [nbarnnz];
      int[]    bar_subj = new int [nbarnnz];
      double[] bar_cof  = new double[nbarnnz];
          
      int nn = 0;
      int ne = 0;
      for (int ri=0;ri<numnz;ri++)
        {
          int p  = ffs_i32i[ptr_base+ri];
          int p1 = ffs_i32i[ptr_base+ri+1];

          while (p < p1 && ffs_i64i[nidxs_base+p] < 0)
            {
              int k = p;
              int barj = barvar_block_elm_barj[(int)(-ffs_i64i[nidxs_base+p]-1)];
               
              for (; p < p1 && ffs_i64i[nidxs_base+p] < 0 && 
                     barvar_block_elm_barj[(int)(-ffs_i64i[nidxs_base+p]-1)] == barj; p++)
                {
                  bar_subi[ne] = barvar_block_elm_i[(int)(-ffs_i64i[nidxs_base+p]-1)];
                  bar_subj[ne] = barvar_block_elm_j[(int)(-ffs_i64i[nidxs_base+p]-1)];

                  if (bar_subi[ne] == bar_subj[ne])
                    {
                      bar_cof[ne] = ffs_f64i[cof_base+p];
                    }
                  else // not on the diagonal we must divide it by 2
                    {
                      bar_cof[ne] = 0.5*ffs_f64i[cof_base+p];
                    }
                  ne++;
                }

              bar_barj[nn] = barj;
              bar_dim[nn]  = barvar_dim[barj];
              bar_nums[nn] = p-k;
              nn++;
            }
          bar_ptr[ri+1]=nn;
        }
      task_putbararowlist(rows,bar_ptr,bar_barj,
                          task_appendsymmatlist(bar_dim,bar_nums,
                                                bar_subi,
                                                bar_subj,
                                                bar_cof));
    }
  }
  
  

  private RangedConstraint constraint_(String name,
                                       Expression expr, 
                                       RangeDomain la)
  {
    // Name and integer checks run before evaluation, so a refused call adds nothing.
    if (name.length() > 0 && hasConstraint(name))
      throw new NameError(new privelix.fusion.Utils.StringBuffer().a("Duplicate constraint name '").a(name).a("'").toString());
    if(la.cardinal_flag)
      {
        throw new DomainError("Integer domain not allowed in a constraint");
      }
    

    ExprCompress     ec = new ExprCompress(expr);
    ExprOptimizeCode eo = new ExprOptimizeCode(ec);
    ExprDense ed = new ExprDense(eo);
    
    ed.eval(rs,ws,xs);
    rs.pop_expr();
    
    int [ ] ffs_i32 = rs.i32;
    long[ ] ffs_i64 = rs.i64;
    double[] ffs_f64 = rs.f64;
    
    int nd   = rs.nd;
    int shape_base = rs.shape_base;

    int nelem = rs.nelem;
    int nnz = rs.nnz;
    int ncodeatom = rs.ncodeatom;
    boolean hassp = rs.hassp;
    int ptr_base = rs.ptr_base;
    int nidxs_base = rs.nidxs_base;
    int cof_base = rs.cof_base;
    int codeptr_base = rs.codeptr_base;
    int code_base = rs.code_base;
    int cconst_base = rs.cconst_base;

    {
      // The domain is validated against the expression's shape, and a domain shape, when given,
      // must match it exactly.
      int [] shape = new int[nd > 0 ? nd : 0];
      for (int i = 0, i0 = 0, i1 = nd > 0 ? nd : 0; i < i1; ++i, ++i0)
        shape[i] = ffs_i32[shape_base+i0];

      la = la.finalize_and_validate(shape);

      if(la.shape != null)
        {
          if (la.shape.length != nd) throw new DimensionError("Mismatching expression and domain");
          for (int i = 0, i0 = 0, i1 = nd; i < i1; ++i, ++i0)
            if(la.shape[i] != ffs_i32[shape_base+i0]) throw new DimensionError("Mismatching expression and domain");
        }
      int nelms = 1;
      for (int i = 0, i1 = nd; i < i1; ++i)
        nelms *= ffs_i32[shape_base+i];
      int [ ] rows = new int[nelms];

      // Rows are reserved before putarows fills them.
      int con_idx = con_allocate(rows);
      putarows(rows,rs,nelem,nnz,ptr_base,nidxs_base,cof_base);

      // Clears the scratch in xs; the expression data live in rs and are read again below.
      xs.clear();

      double [] bl = new double[nelms] ;
      double [] bu = new double[nelms] ;

      double[]   lb = la.lb;
      double[]   ub = la.ub;
      boolean empty = la.empty;
      boolean scal = la.scalable;
      int[][] sparsity = la.sparsity;

      // Bounds: one pair broadcast; sparse pairs scattered to row-major positions, so with shape
      // {2,3} entry (1,2) goes to 5; dense pairs copied; an empty domain leaves all bounds 0.
      if(scal)
        {
          for (int i = 0, i1 = nelms; i < i1; ++i)
            {
              bl[i] = lb[0]; bu[i] = ub[0];
            }
        }
      else if (!empty)
        {
          if(sparsity != null)
            {
              // Apply sparsity and affect bounds
              {
                int [] inc = new int[nd];
                inc[nd-1] = 1;
                for (int i = 1, i1 = nd; i < i1; ++i)
                  inc[nd-i-1] = inc[nd-i]*ffs_i32[shape_base+nd-i];

                for (int i = 0, i1 = lb.length; i < i1; ++i)
                  {
                    int v = 0;
                    for (int j = 0, j1 = nd; j < j1; ++j)
                      v += inc[j]*sparsity[i][j];
                    bl[v] = lb[i];
                    bu[v] = ub[i];
                  }
              }
            }
          else
            {
              for (int i = 0, i1 = nelms; i < i1; ++i)
                {
                  bl[i] = lb[i]; bu[i] = ub[i];
                }
            }
        }
      task_con_putboundlist_ra(rows,bl,bu);
      if (ncodeatom > 0)
        {
          con_blocks.replace_row_code(rs,rows,ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
        }
      if (name.length() > 0)
        {
          privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer();
          sb.a(name).a("[");
          if (shape.length > 0) sb.a("%0");
          for (int i = 1,i1 = shape.length; i < i1; ++i)
            sb.a(",%").a(i);
          sb.a("]");

          if(la.indexnames != null)
            {
              task_format_con_names(rows,sb.toString(),shape,null,la.indexnames);
            }
          else
            {
              task_format_con_names(rows,sb.toString(),shape,null,null);
            }
        }
      int[] conshape = new int[nd > 0 ? nd : 0];
      for (int i = 0, i0 = 0, i1 = nd > 0 ? nd : 0; i < i1; ++i, ++i0)
        conshape[i] = ffs_i32[shape_base+i0];
          
      // Registered by block id; named ones also in con_map.
      RangedConstraint r = new RangedConstraint(this,name,conshape,rows,con_idx);

      cons[con_idx] = r;
    
      if(name.length()>0)
        con_map.setItem(name,con_idx);

      return r;

    }
    
  }

  private Constraint constraint_(String name, Expression expr, PSDDomain psdd)
  {
    // The shape is taken from the expression before evaluation so the domain can be validated
    // against it.
    int [] shape = expr.getShape();
    psdd = psdd.finalize_and_validate(shape);

    // d1 is the smaller cone axis and d2 the larger; swapped is true when the domain already
    // listed them in that order.
    final boolean swapped = psdd.conedim1 < psdd.conedim2;
    final int d1 = (swapped ? psdd.conedim1 : psdd.conedim2);
    final int d2 = (swapped ? psdd.conedim2 : psdd.conedim1);
    
    // The expression is symmetrized first for IsSymPSD, then reduced to its lower triangle, scaled
    // to packed vector form and compressed, so each element (l,j) with l >= j yields one AFE row.
    new ExprDenseTril(d1, d2, 
                      new ExprOptimizeCode(
                                           new ExprCompress(
                                                            new ExprScaleVecPSD(d1,d2,
                                                                                new ExprDenseTril(d1,d2,
                                                                                                  psdd.key == PSDKey.IsSymPSD ?
                                                                                                  new ExprSymmetrize(d1,d2,expr) :
                                                                                                  expr)))))
      .eval(rs, ws, xs);
    rs.pop_expr();

    int [ ] ffs_i32 = rs.i32;
    long[ ] ffs_i64 = rs.i64;
    double[] ffs_f64 = rs.f64;

    final int nd   = rs.nd;
    final int nelem = rs.nelem;
    final int nnz = rs.nnz;
    final boolean hassp = rs.hassp;
    final int ncodeatom = rs.ncodeatom;
    final int shape_base = rs.shape_base;
    final int ptr_base = rs.ptr_base;
    final int nidxs_base = rs.nidxs_base;
    final int sp_base = rs.sp_base;
    final int cof_base = rs.cof_base;
    final int codeptr_base = rs.codeptr_base;
    final int code_base = rs.code_base;
    final int cconst_base = rs.cconst_base;


    final int dim = shape[d2];
    // packeddim elements per matrix; pssize is the product of the other axes, the number of
    // matrices.
    final int packeddim = dim*(dim+1)/2;

    int pssize = 1;
    for (int d = 0; d < nd; ++d)
      if (d != d1 && d != d2)
        pssize *= shape[d];


    // One svec PSD domain of size packeddim, shared by all pssize ACCs.
    long acci  = task_append_domain_svec_psd(packeddim);
    
    int [ ] asubi = new int[pssize*packeddim];
    int [ ] h1    = new int[pssize];
    int [ ] asubj = new int[pssize*packeddim];
    double[] aval = new double[asubi.length];
  
    // asubi receives AFE rows cone by cone and h1 the ACC index of each matrix.
    int acci_idx = acon_allocate(acci,packeddim,pssize,aval,asubi,h1);
    // Make fast lookup hmap
    
    int [] hmap = new int[asubi.length];
    acon_block_map.get(acci_idx,hmap,0);
    
    // ld, sd and alldimsdim are the products of the axes after d2, between d1 and d2, and before
    // d1.
    long ld = 1;
    long dim2 = shape[d2];
    long sd = 1;
    long dim1 = shape[d1];
    long alldimsdim = 1;
    for (int d = 0; d < d1; ++d) alldimsdim *= shape[d];
    for (int d = d1+1; d < d2; ++d) sd *= shape[d];
    for (int d = d2+1; d < nd; ++d) ld *= shape[d];

    // Off-diagonal elements are scaled by 1/sqrt(2)
    {
      // For side 3 the packed positions 1, 2 and 4 are off-diagonal and get 1/sqrt(2); positions
      // 0, 3 and 5 keep scale 1.
      int off = 0;
      for (long i = 0, i1 = alldimsdim*sd*ld; i < i1; ++i)
        {
          for (long j = 0; j < dim1; ++j)
            {
              off++;
              for (long k = j+1; k < dim2; ++k)
                {
                  acon_elm_scale[hmap[off]] = 1.0/Tools.sqrt(2.0);
                  off++;
                }
            }
        }
    }
    
    int [ ] rows = new int[nelem];
    // Map the allocated rows to the element order of the expression: its elements (i,l,k,j,m), l >= j
    // the indexes along d1 and d2, come in row-major order; the rows come cone by cone.
    if (swapped)
      {
        // For side 3 the expression order (0,0),(1,0),(1,1),(2,0),(2,1),(2,2) receives cone
        // positions 0,1,3,2,4,5.
        for (long i = 0; i < alldimsdim; ++i)
          {
            for (long j = 0; j < dim2; ++j)
              {
                for (long k = 0; k < sd; ++k)
                  {
                    for (long l = j; l < dim1; ++l)
                      {
                        for (long m = 0; m < ld; ++m)
                          {
                            rows[(int)(i*sd*packeddim*ld + sd*ld*(l*(l+1)/2) + k*(l+1)*ld + j*ld + m)]
                              = asubi[(int)(((i*sd + k)*ld + m)*packeddim + j*(2*dim1-j-1)/2 + l)];
                          }
                      }
                  }
              }
          }
      }
    else
      {
        for (long i = 0; i < alldimsdim; ++i)
          {
            for (long j = 0; j < dim2; ++j)
              {
                for (long k = 0; k < sd; ++k)
                  {
                    for (long l = 0; l < j+1; ++l)
                      {
                        for (long m = 0; m < ld; ++m)
                          {
                            // Otherwise the cone row of (j,l) is the column-wise packed offset
                            // l(2*dim1-l-1)/2+j.
                            rows[(int)(i*sd*packeddim*ld + sd*ld*(j*(j+1)/2) + k*(j+1)*ld + l*ld + m)]
                              = asubi[(int)(((i*sd + k)*ld + m)*packeddim + l*(2*dim1-l-1)/2 + j)];
                          }
                      }
                  }
              }
          }
      }

    // Writes the expression rows into the AFE rows mapped above.
    putfrows(rows,0,rs,nelem,nnz,ptr_base,nidxs_base,cof_base);      

    if (ncodeatom > 0)
      {
        afe_blocks.replace_row_code(rs,rows,ptr_base,nidxs_base,codeptr_base,code_base,cconst_base);
      }

    // rows_svec lists, for every matrix and every (t,l) of the full square, the AFE row of its
    // packed position; side 2 maps (0,0),(0,1),(1,0),(1,1) to positions 0,1,1,2.
    int [ ] rows_svec = new int[(int)(pssize*dim1*dim1)];

    // Pick the right rows for this constraint
    {
      int sj = 0;

      if (swapped)
        {
          for (long i = 0; i < alldimsdim; ++i)
            {
              for (long t = 0; t < dim1; ++t)
                {
                  for (long k = 0; k < sd; ++k)
                    {
                      for (long l = 0; l < dim2; ++l)
                        {
                          for (long m = 0; m < ld; ++m)
                            {
                              rows_svec[sj++]
                                = asubi[(int)((i*sd*ld + k*ld + m)*packeddim + (t >= l ? ((l*(2*dim1-l-1)/2)+t) : ((t*(2*dim1-t-1)/2)+l)))];
                            }
                        }
                    }
                }
            }
        }
      else
        {
          for (long i = 0; i < alldimsdim; ++i)
            {
              for (long t = 0; t < dim1; ++t)
                {
                  for (long k = 0; k < sd; ++k)
                    {
                      for (long l = 0; l < dim2; ++l)
                        {
                          for (long m = 0; m < ld; ++m)
                            {
                              rows_svec[sj++]
                                = asubi[(int)((i*sd*ld + k*ld + m)*packeddim + (t >= l ? ((l*(2*dim1-l-1)/2)+t) : ((t*(2*dim1-t-1)/2)+l)))];
                            }
                        }
                    }
                }
            }
        }
    }

    // ACC names drop both cone axes from the shape, one name per matrix.
    if (name.length() > 0)
      {
        int [ ] shape_rp = new int[shape.length-2];
        for (int i = 0; i < d1; ++i)
          shape_rp[i] = shape[i];
        for (int i = d1+1; i < d2; ++i)
          shape_rp[i-1] = shape[i];
        for (int i = d2+1; i < nd; ++i)
          shape_rp[i-2] = shape[i];

        privelix.fusion.Utils.StringBuffer sb = new privelix.fusion.Utils.StringBuffer();
        sb.a(name).a("[");
        if (nd > 2) sb.a("%0");

        for (int i = 1; i < nd-2;++i) sb.a(",%").a(i);
        sb.a("]");

        long [ ] accidxs = new long[h1.length];
        for (int i = 0; i < h1.length; ++i)
          accidxs[i] = h1[i];

        if(psdd.indexnames != null)
          {
            String [][] inames = psdd.indexnames;
            String [][] inames_rp = new String[nd-2][];
            for (int i = 0; i < d1; ++i)
              inames_rp[i] = inames[i];
            for (int i = d1+1; i < d2; ++i)
              inames_rp[i-1] = inames[i];
            for (int i = d2+1; i < nd; ++i)
              inames_rp[i-2] = inames[i];

            task_format_acc_names(accidxs,sb.toString(),shape_rp,inames_rp);
          }
        else
          {
            task_format_acc_names(accidxs,sb.toString(),shape_rp,null);
          }
      }

    ConicConstraint appc = new ConicConstraint(this,
                                               name,
                                               null,
                                               shape,
                                               acci_idx,
                                               rows_svec,
                                               null);

    // Registered by acon block id; named ones go into con_map as -(k+1).
    acons[acci_idx] = appc;

    if(name.length()>0)
      con_map.setItem(name,-(acci_idx+1));

    return appc;
  }

  /**
   * Builds one ACC per cone along one axis of the expression; name and integer checks come before
   * evaluation.
   */
  private Constraint constraint_(String cname, Expression expr, ConeDomain conedom) {
    // 1) Check for duplicate name
    if (cname.length() > 0) {
      if (hasConstraint(cname))
    throw new NameError("Duplicate constraint name '"+cname+"'");
    }
    if (cname.length() > 0)
      if (hasConstraint(cname))
    throw new NameError("Duplicate constraint name '"+cname+"'");
    // 2) Combine and compile the expression and the domain
    if (conedom.int_flag)
    throw new DomainError("Integer domain not allowed in a constraint");
    new ExprDense(new ExprOptimizeCode(new ExprCompress(expr))).eval(rs,ws,xs);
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
    // With no axis set the last axis holds the cones; conecount is the product of the other axes,
    // so shape {2,4,3} with axis 2 gives 8 cones of size 3.
    int coneDim = shape[axis];
    int afedim = 1, conecount = 1, preaxes = 1, postaxes = 1;
    for (int i = 0; i < nd; ++i) afedim *= shape[i];
    for (int i = 0; i < axis; ++i) preaxes = preaxes * shape[i];
    for (int i = axis+1; i < nd; ++i) postaxes = postaxes * shape[i];
    conecount = preaxes*postaxes;

    long acone;
    // Each key appends one domain after its size rule; power cones also need at least two alpha
    // entries.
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
    // acon_allocate returns the AFE rows iacc cone by cone and the ACC indices aptr.
    int aconidx = acon_allocate(acone,coneDim,conecount,dacc,iacc,aptr);

    // permute maps element order (ix,kx,jx) to cone-major position; with 1 pre-axis index, cone
    // size 2 and 3 post-axis indices, element 3, that is (kx=1, jx=0), maps to position 1, row 1
    // of cone 0.
    int[] permute = new int[afedim];
    int pos = 0;
    double[] domofs = fdom.domofs;
    for (int ix = 0; ix < preaxes; ++ix) 
      for (int jx = 0; jx < postaxes; ++jx) 
    for (int kx = 0; kx < coneDim; ++kx)
      permute[ix*postaxes*coneDim+kx*postaxes+jx] = pos++;

    if (domofs != null) {
      for (int i = 0; i < dacc.length; ++i) dacc[permute[i]] = domofs[i];
    }
    // AFE indexes in expression element order
    int[] afeidx = new int[afedim];
    for (int i = 0; i < afedim; ++i) afeidx[i] = iacc[permute[i]];

    // 5) Add to objects
    putfrows(afeidx,0,rs,nelm,nnz,rptroff,nzidxoff,nzcofoff);

    if (ncodeatom > 0) {
      afe_blocks.replace_row_code(rs,afeidx,rptroff,nzidxoff,rcodeptroff,rcodeoff,rcodecofoff);
    }
  
    // ACC names drop the cone axis from the shape, one name per cone.
    if (cname.length() > 0) {
      int[] intercept_shape = new int[shape.length-1];
      for (int i = 0; i < axis; ++i) intercept_shape[i] = shape[i];
      for (int i = axis+1; i < nd; ++i) intercept_shape[i-1] = shape[i];

      privelix.fusion.Utils.StringBuffer prefix = new privelix.fusion.Utils.StringBuffer().a(cname).a("[");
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
    // Registered by acon block id; named ones go into con_map as -(k+1).
    ConicConstraint cc = new ConicConstraint(this,cname,fdom,shape,aconidx,afeidx,fdom.indexnames);
    acons[aconidx] = cc;
    if (cname.length() > 0)
      con_map.setItem(cname,-(aconidx+1));
    return cc;
  }

  /**
   * Same evaluate and allocate pattern; domsize rows are reserved and putarows expects one per
   * expression element.
   */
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

    // Bound expansion: no bnd gives zeros; scalable broadcasts bnd[0]; sparse entries scatter to
    // row-major positions; empty gives zeros; otherwise bnd is copied.
    if (bnd == null)       bndexpand = new double[zidx.length];
    else if (scalable) {
      bndexpand = new double[zidx.length];
      for (int i = 0; i < zidx.length; ++i) bndexpand[i] = bnd[0];
    }
    else if (sparsity != null) {
      int[] strides = new int[nd];
      strides[nd-1] = 1;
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

    // IsFree gets free bounds; the other keys use bndexpand as upper, lower or fixed bound.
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
    // Registered by block id; named ones also in con_map.
    LinearConstraint lc = new LinearConstraint(this,cname,conoff,shape,zidx,indexnames);
    cons[conoff] = lc;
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
    // A negative index -(1+k) selects acons[k].
    return (index >= 0 ? cons[index] : acons[-(1+index)]);
  }

  /**
     \brief Return a constraint object by name.

     \param name Constraint name
     \return The constraint.
  */
  public Constraint getConstraint(String name) {
    // Unknown names give null.
    ModelConstraint mc = null;
    if (con_map.hasItem(name)) {
      int item = con_map.getItem(name);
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
    // Negative map entries -(k+1) name PSD variables in barvars.
    if (var_map.hasItem(name)) {
      int item = var_map.getItem(name);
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
    // Reads by slot index, the indices a Parameter object holds.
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
    // Writes slots only; the task sees new values after flush_parameters, which solve and
    // writeTask run.
    for (int i = 0, len = parx.length; i < len; ++i)
      param_value[parx[i]] = v[i];
  }
  /**
   * Deep copy through the private copy constructor.
   */
  @Override
  public Model clone() { return new Model(this); }
}
