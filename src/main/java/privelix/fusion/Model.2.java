package privelix.fusion;
import privelix.fusion.Utils.Tools;

/**
 * Keeps the model's index bookkeeping for the task: which variables, affine rows, conic
 * constraints and semidefinite variables each block owns, so that blocks can be freed and their
 * slots reused.
 */
public class Model extends BaseModel {
    private ModelConstraint[] acons;
    private ModelConstraint[] cons;
    private long task_numaferow;
    private ModelVariable[] barvars;
    private ModelVariable[] vars;
    private int[]   barvar_block_elm_j;
    private int[]   barvar_block_elm_i;
    private int[]   barvar_block_elm_barj;
    private int[]   barvar_block_elm_ptr;
    private int[]   barvar_block_dim;
    private int[]   barvar_block_ptr;
    private int[]   barvar_dim;
    private int barvar_num;
    private int[]       var_elm_acc_ofs;
    private int[]       var_elm_acc_idx;
    private int[]       var_block_acc_id;
    private LinkedBlocks var_block_map;

    private int   [] acon_elm_afe;
    private int   [] acon_elm_ofs;
    private double[] acon_elm_scale;
    private int   [] acon_elm_accid;
    private int   [] acon_afe;
    private int   [] acon_acc;    
    private LinkedBlocks acon_block_map;
    private LinkedBlocks acc_block_map;
    private RowBlockManager afe_blocks;
    private RowBlockManager con_blocks;

    private int num_task_con;
    
    /**
     * A negative blocksize means the block is not live, and the release does nothing. The ACC and
     * AFE ids are read before their maps free them, because the task still has to be cleared at
     * those indices.
     */
    private void acon_release(int block) {
        int blocksize = acon_block_map.blocksize(block);
        if (blocksize >= 0) {
            int blen = acc_block_map.blocksize(acon_acc[block]);
            int[]      sub = new int   [blen];
            int[]      afe = new int   [blocksize];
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
            // Sets every released ACC to domain 0 with no AFE rows, so the slot stays in the task
            // but is empty.
            task_putacclist(subl,new long[blen],new long[0],new double[0]);
        }
    }
    
    /**
     * Allocates n cones of size dim and fills afe and acc with the task indices used. afe must
     * hold dim*n entries, laid out cone by cone, and b must match it in length.
     */
    private int acon_allocate(long name,int dim,int n,double[] b,int[] afe,int[] acc) {
        int[] sub = new int[dim*n];
        int block = acon_block_map.alloc(sub.length);
        int acci  = acc_block_map.alloc(n);
        int afei  = afe_allocate(afe);

        acon_block_map.get(block,sub,0);
        acc_block_map.get(acci,acc,0);

        // acon_acc and acon_afe are indexed by block id, so they grow with the block count. The
        // element arrays below grow with the element capacity.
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

        if (block>=acons.length) {
            ModelConstraint[] tmp = new ModelConstraint[2*acons.length];
            for (int k = 0; k < acons.length; ++k) tmp[k] = acons[k];
            acons = tmp;
        }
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
        
        int maxacci = 0;
        for (int v : acc)
            if (v > maxacci)
                maxacci = v;
        // Appends only as many ACCs as needed for the task to hold index max(acc). For example,
        // with max 7 and 5 existing ACCs, 3 are appended. An empty acc gives 1-numacc, so nothing
        // is appended unless the task has no ACCs.
        maxacci = maxacci + 1 - task_numacc();
        if (maxacci>0) {
            task_append_accs(0, maxacci, new long[0], new double[0]);            
        }

        long[] accl = new long[acc.length];
        for (int k = 0; k < acc.length; ++k) accl[k] = acc[k];
        long[] domidx = new long[acc.length];
        for (int k = 0; k < acc.length; ++k) domidx[k] = name;
        long[] afel = new long[afe.length];
        for (int k = 0; k < afe.length; ++k) afel[k] = afe[k];
        task_putacclist(accl, domidx, afel, b);

        {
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

    /**
     * Frees the rows in the block manager before clearing them in the task, so the rows can be
     * handed out again.
     */
    private void afe_release(int block) {
        int[] afeidx = new int[afe_blocks.blocksize(block)];
        afe_blocks.release(block,afeidx);
        long[] afel = new long[afeidx.length];
        for (int k = 0; k < afeidx.length; ++k) afel[k] = afeidx[k];
        task_clearafelist(afel);
    }

    /**
     * AFE rows are appended only up to the highest row index returned. Rows already in the task
     * are reused as they are.
     */
    private int afe_allocate(int[] rows) {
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
    /**
     * Freed constraint rows stay in the task, made free (unbounded), so the row indices of other
     * constraints do not shift.
     */
    private void con_release(int block) {
        int blocksize = con_blocks.blocksize(block);
        if (blocksize >= 0) {
            int[] conidx = new int[blocksize];
            con_blocks.release(block,conidx);
            cons[block] = null;
            task_con_putboundlist_fr(conidx);
        }
    }
    
    private int con_allocate(int[] rows) {
        int block = con_blocks.allocate(rows);

        if (rows.length > 0) {

            int max = rows[0];
            for (int i = 1; i < rows.length; ++i) if (rows[i] > max) max = rows[i];

            // Grows the task only to max+1 rows. num_task_con is the local count, not a query to
            // the task.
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
        * Appends numcone semidefinite variables, each of size numbarvar. sub receives their task
        * indices, and values receives the element slot of each lower-triangular entry. sub must
        * hold at least numcone entries and values at least numcone*numbarvar*(numbarvar+1)/2.
        */
       private int barvar_alloc(int numbarvar,
                               int numcone,
                               int[] sub,
                               long[] values) {
        int barvarid = barvar_num;
        ++barvar_num;
        // Number of lower-triangular entries. For example, numbarvar=3 and numcone=2 give 2*6=12.
        int   numsymmat = numcone * (numbarvar*(numbarvar+1)/2);
        int   blk_stroffs = barvar_block_ptr[barvarid];
        int   blk_stroffs_limit = barvar_block_dim.length;
        int   blk_elmoffs = barvar_block_elm_ptr[barvarid];
        int   blk_elmoffs_limit = barvar_block_elm_barj.length;

        // barvar_block_ptr and barvar_block_elm_ptr need one more slot than barvar_block_dim,
        // because entry barvarid+1 is written below.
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
            int elemincrement = (numsymmat - (blk_elmoffs_limit - blk_elmoffs));
            // Grows by at least the current size, which at least doubles the capacity, so repeated
            // small allocations stay cheap.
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

        // New cones get consecutive task indices starting after the current task count. This must
        // be read before task_append_barvar.
        int numbarvarinit = (int) task_numbarvar();
        for (int i = 0; i < numcone; ++i)
            sub[i] = (int) (numbarvarinit + i);

        if (numbarvarinit + numcone >= barvar_dim.length) {
            int dim_expand = (int) (numbarvarinit + numcone - barvar_dim.length);
            if (dim_expand < barvar_dim.length) dim_expand = (int) barvar_dim.length;

            int[] _barvar_dim = new int[dim_expand + (int) barvar_dim.length];
            Tools.arraycopy(barvar_dim,0,_barvar_dim,0,barvar_dim.length);
            barvar_dim = _barvar_dim;
        }

        barvar_block_dim[barvarid] = numbarvar;
        barvar_block_ptr[barvarid+1] = barvar_block_ptr[barvarid] + numcone;
        barvar_block_elm_ptr[barvarid+1] = barvar_block_elm_ptr[barvarid] + numcone*(numbarvar*(numbarvar+1)/2);

        // fill symbolic structs
        int idx = 0;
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

        task_append_barvar(numbarvar, numcone);

        return barvarid;
    }

    /**
     * A conic variable is a linear variable block plus one ACC per cone. Each AFE row is the
     * identity on one variable element, with b=0.
     */
    private int conicvar_alloc(long name,int numrow,int numcone,int[] acc,int[] sub) {
        int   num        = numrow*numcone;
        int   varid      = linearvar_alloc(num,sub);
        double[]  b          = new double[num];

        int[] afe = new int[num];
        int   acci = acon_allocate(name,numrow,numcone,b,afe,acc);

        // var_block_acc_id holds the ACON block id returned by acon_allocate, not a task ACC
        // index.
        var_block_acc_id[varid] = acci;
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
        task_putafeflist(subafe, ptr, sub, ones, zeros);

        return varid;
    }

    /**
     * Allocates numvar variable indices into sub and grows the task's variable count only up to
     * the highest index used. Freed indices below it are reused.
     */
    private int linearvar_alloc(int numvar,int[] sub) {
        int varid      = var_block_map.alloc(numvar);
        int new_numvar = var_block_map.maxidx(varid)+1;
        int var_block_capacity     = var_block_map.capacity();
        int var_block_num_capacity = var_block_map.block_capacity();
        var_block_map.get(varid,sub,0);

        if (task_numvar() < new_numvar) {
            task_append_var(new_numvar - task_numvar());
        }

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

        // -1 marks a block, or an element, as linear with no conic constraint attached. It is also
        // set on reuse, so that stale conic links are cleared.
        var_block_acc_id[varid] = -1;

        for (int i = 0; i < numvar; ++i) var_elm_acc_idx[sub[i]] = -1;

        return varid;
    }
    
    /**
     * Only indices greater than 0 are passed on, so index 0 and negative entries are skipped.
     */
    protected void make_continuous(long[] var) {
        int cnt = 0;
        for (long v : var) if (v > 0) ++cnt;
        int[] vidx = new int [cnt];
        cnt = 0;
        for (long idx : var)
            if (idx > 0)
                vidx[cnt++] = (int) idx;
        
        task_var_putcontlist(vidx);
    }

    /**
     * Uses the same filter as make_continuous: entries of 0 or less are dropped before the task
     * call.
     */
    protected void make_integer(long[] var) {
        int cnt = 0;
        for (long v : var) if (v > 0) ++cnt;
        int[] vidx = new int [cnt];
        cnt = 0;
        for (long idx : var)
            if (idx > 0)
                vidx[cnt++] = (int)idx;

        task_var_putintlist(vidx);
    }
        
    public static void putlicensewait(boolean wait) {BaseModel.env_putlicensewait(wait);}
    public static void putlicensepath(String licensefile) {BaseModel.env_putlicensepath(licensefile);}
    public static void putlicensecode(int[] code) {BaseModel.env_putlicensecode(code);}
    
}
