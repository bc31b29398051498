package privelix.fusion;
import privelix.fusion.Utils.StringIntMap;
import privelix.fusion.Utils.Tools;

/**
    Model class.
    
    It has methods used for defining variables, constraints and disjunctions of a model.
 */
public class Model extends BaseModel
{

    /**
     * Work stacks used when evaluating expressions: rs receives results, while ws and xs are
     * scratch space.
     */
    private WorkStack xs;
    private WorkStack ws;
    private WorkStack rs;

    private SolutionStruct sol_itg;
    private SolutionStruct sol_bas;
    private SolutionStruct sol_itr;
    private StringIntMap   con_map;
    private ModelConstraint[] acons;
    private ModelConstraint[] cons;

    private long task_numaferow;

    // parameters
    private double[] param_value;
    private int      param_num;
    private StringIntMap par_map;
    private int numparameter;
    private Parameter[] parameters;

    private boolean[] initsol_xx_flag;
    private double[]  initsol_xx;

    private StringIntMap   var_map;

    private ModelVariable[] barvars;
    private ModelVariable[] vars;

    /**
     * Index of the task variable fixed to 1.0 that carries constant terms. It is created once in
     * the main constructor and copied in the clone.
     */
    private int bfixidx;

    private int[] barvar_block_elm_i;
    private int[] barvar_block_elm_j;
    private int[] barvar_block_elm_barj;
    private int[] barvar_block_elm_ptr;
    private int[] barvar_block_dim;
    private int[] barvar_block_ptr;
    private int[] barvar_dim;

    private int barvar_num;

    private int[]    var_elm_acc_ofs;
    private int[]    var_elm_acc_idx;
    private int[]    var_block_acc_id;    
    private LinkedBlocks var_block_map;

    private int[]    acon_elm_afe;
    private int[]    acon_elm_ofs;
    private double[] acon_elm_scale;
    private int[]    acon_elm_accid;
    private int[]    acon_afe;
    private int[]    acon_acc;
    private LinkedBlocks acon_block_map;

    private LinkedBlocks acc_block_map;

    private RowBlockManager  obj_blocks;
    private RowBlockManager afe_blocks;
    private RowBlockManager con_blocks;

    private int num_task_acc, num_task_afe, num_task_con;

    private SolutionType solutionptr;
    private AccSolutionStatus acceptable_sol;

    private String model_name;

    /**
     * Deep copy of m. The solutions, block managers, maps and index arrays are duplicated, and
     * variables, constraints and parameters are cloned against this model, so changes to the copy
     * do not reach m.
     */
    private Model(Model m)
    {
      super(m);

      this.model_name      = m.model_name;
      this.acceptable_sol  = m.acceptable_sol;
      this.solutionptr     = m.solutionptr;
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
      // barvar_num is reset while the barvar arrays themselves are copied.
      this.barvar_num      = 0;
      this.barvar_dim      = Tools.arraycopy(m.barvar_dim);
      this.barvar_block_ptr = Tools.arraycopy(m.barvar_block_ptr);
      this.barvar_block_dim = Tools.arraycopy(m.barvar_block_dim);
      this.barvar_block_elm_ptr = Tools.arraycopy(m.barvar_block_elm_ptr);
      this.barvar_block_elm_barj = Tools.arraycopy(m.barvar_block_elm_barj);
      this.barvar_block_elm_i = Tools.arraycopy(m.barvar_block_elm_i);
      this.barvar_block_elm_j = Tools.arraycopy(m.barvar_block_elm_j);

      ModelVariable[] vars_copy = new ModelVariable[m.vars.length];
      for (int i = 0; i < m.vars.length; ++i)
          vars_copy[i] = m.vars[i] != null ? m.vars[i].clone(this) : null;
      this.vars            = vars_copy;

      ModelVariable[] barvars_copy = new ModelVariable[m.barvars.length];
      for (int i = 0; i < m.barvars.length; ++i)
          barvars_copy[i] = m.barvars[i] != null ? m.barvars[i].clone(this) : null;
      this.barvars         = barvars_copy;

      // The name maps are cloned, not shared, so names added to one model stay out of the other.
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

      // parameters may be null when no parameter was ever created. The copy keeps that null
      // instead of allocating an empty array.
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
      // The initial solution is not carried over, so the copy starts without one.
      this.initsol_xx      = null;
      this.initsol_xx_flag = null;
      this.bfixidx         = m.bfixidx;

      // Fresh work stacks: evaluation scratch space is never shared between models.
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
        super(name,"");

        this.model_name  = name;
 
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

        // The per-block arrays are sized from block_capacity() and the per-element arrays from
        // capacity() of the same map, so indexes from the map are valid in both.
        acon_acc = new int[acon_block_map.block_capacity()];
        acon_afe = new int[acon_block_map.block_capacity()];
        acon_elm_accid = new int[acon_block_map.capacity()];
        acon_elm_scale = new double[acon_block_map.capacity()];
        // The element scale defaults to 1.0, meaning unscaled, rather than 0.
        for (int i = 0; i < acon_elm_scale.length; ++i)
            acon_elm_scale[i] = 1.0;
        acon_elm_ofs = new int[acon_block_map.capacity()];
        acon_elm_afe = new int[acon_block_map.capacity()];

        var_block_map = new LinkedBlocks();
        var_block_acc_id = new int[var_block_map.block_capacity()];
        var_elm_acc_idx  = new int[var_block_map.capacity()];
        var_elm_acc_ofs  = new int[var_block_map.capacity()];

        barvar_num = 0;        
        // A is only the initial capacity. The barvar arrays hold A entries and their pointer
        // arrays A+1, so ptr[k+1]-ptr[k] gives the size of entry k. For the default A = 128, that
        // is 129 pointers.
        barvar_dim  = new int[A];
        barvar_block_ptr  = new int[A+1];
        barvar_block_dim  = new int[A];
        barvar_block_elm_ptr = new int [A+1];
        barvar_block_elm_barj = new int [A];
        barvar_block_elm_i    = new int [A];
        barvar_block_elm_j    = new int [A];
        
        // The variable and constraint tables start at eight times A, so 1024 slots for the default
        // A = 128.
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
        linearvar_alloc(1,btmp); bfixidx = btmp[0];
        task_var_putboundlist_fx(new int[] {bfixidx},
                                 new double[] { 1.0 });
        task_var_name(bfixidx,"1.0");
        
        // An empty domain is appended as the first domain of the task.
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
        // An empty name is used, together with the given capacity hint.
        this("",A);
    }

    /**
     * Create an empty model.
     * 
     * @param name Model name/identifier string.
     */
    public Model(String name)
    {
        // The default capacity hint is 128.
        this(name,128);
    }

    /**
     * Create an empty model.
     */
    public Model()
    {
        this("");
    }

    /**
     * Create a disjunction.
     * @param name Name of the disjunction.
     * @param terms Terms consisting of affine expression and domain for disjunction term.
     * */
    public Disjunction disjunction(String name, Term[] terms)
    {
        // The sizes of every output array are summed over all terms first, so each array is
        // allocated once and filled by running offsets below.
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
        
        // One AFE row per expression element. Domain rows can outnumber AFE rows, because a ranged
        // domain reuses each AFE row twice.
        int[] r_afeidxs  = new int[numafe];
        int[] r_accsubi  = new int[numarows];
        double[] r_bkc   = new double[numarows];
        
        long[] r_domidxs = new long[numaterm];
        long[] r_terms   = new long[numdjc];

        // Reserves all AFE rows of the disjunction in one call. They are then consumed in term
        // order by afeidx.
        this.afe_allocate(r_afeidxs);

        // termidx indexes r_domidxs, afeidx indexes r_afeidxs and doffs indexes r_accsubi/r_bkc.
        // All three run across every term rather than restarting per term.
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
                // The expression is compressed, optimized and made dense before evaluation, so the
                // result stack holds one entry per element. nel rows are then written and
                // consumed.
                ExprDense e = new ExprDense(new ExprOptimizeCode(
                                                                 new ExprCompress(terms[i].exprs[j])));
                /* Read into the rs */
                e.eval(rs,ws,xs);

                // The fields read below describe the expression just popped. They are copied into
                // locals here, before the stack is used again by the next evaluation.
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
                // r_afeidxs[afeidx].
                this.putfrows(r_afeidxs,afeidx,rs,nel,nnz,ptr_ptr,nidx_ptr,cof_ptr);

                switch (d.dom)
                {
                // The linear domains map each element to one domain row with constant b[kk]. Only
                // the domain type appended differs.
                case IsFree:
                case LessThan:
                case GreaterThan:
                case EqualTo:
                    {
                        double[] b = d.b;
                        // b is read for kk below nel, so d.b must have at least nel entries.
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

                        // r_terms[i] counts the domains in term i. The solver uses it to split
                        // r_domidxs into terms.
                        r_terms[i] += 1;
                        ++termidx;
                        doffs += nel;
                        break;
                    }
                // A range is stored as two domains over the same AFE rows: the lower bound with a
                // nonnegative domain and the upper bound with a nonpositive domain. For nel = 3
                // this takes 6 entries of r_accsubi/r_bkc and 2 domain indexes.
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
                        
                        // This order must match the fill above: the first nel rows hold b, the
                        // next nel hold d.par.
                        r_domidxs[termidx] = this.task_append_domain_rpos(nel);
                        r_domidxs[termidx+1] = this.task_append_domain_rneg(nel);
                        r_terms[i] += 2;
                        termidx += 2;
                        doffs += 2*nel;
                        break;
                    }
                // Only linear domain types are supported in disjunction terms. Any other type
                // aborts before the disjunction is appended to the task.
                default:
                    throw new UnexpectedError("Not implemented: Non-linear conic DJC constraints");
                }
                                   
                /* If the expression contains code atoms, store the row code for its rows */
                if (nelvar > 0)
                {
                    // This step is only needed when the expression has code atoms. It records the
                    // row code for these AFE rows so they can be re-evaluated later.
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
                
                // Advances past this expression's AFE rows after both the domain fill and the code
                // update have used afeidx as the base.
                afeidx   += nel;
            }
        }

        // Exactly one disjunction is appended, whatever the number of terms. numdjc is passed as
        // its length of terms.
        long djcidx = this.task_append_djc(1);
        // The task call takes long row indexes, so the int indexes are widened element by element.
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

        // The name gets an empty "[]" suffix. An empty name leaves the disjunction unnamed.
        if (name.length() > 0) this.task_djc_name(djcidx, new privelix.fusion.Utils.StringBuffer().a(name).a("[").a("]").toString());
        return new Disjunction(djcidx);
    }

    /**
     * Create a disjunction.
     * @param terms Terms consisting of affine expression and domain for disjunction term.
     * */
    public Disjunction disjunction(Term[] terms)
    {
        return disjunction("",terms);
    }
    
    /**
     * Create a disjunction.
     * @param terms Terms consisting of affine expression and domain for disjunction term.
     * */
    public Disjunction disjunction(DisjunctionTerms terms)
    {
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

    /**
     * Each ExprDomain becomes one term, so a disjunction built from n of them has n alternatives.
     */
    public Disjunction disjunction(String name,ExprDomain[] domainList)
    {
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
        Term[] terms = new Term[domainList.length];
        for(int i = 0; i < terms.length; ++i)
        {
            terms[i] = domainList[i].toDJCTerm();
        }
        return disjunction("",terms);
    }

    /**
     * A single term gives a disjunction with one alternative, which is equivalent to requiring
     * that term.
     */
    public Disjunction disjunction(String name, ExprDomain djcTerm)
    {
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
        return buf;
    }
}
