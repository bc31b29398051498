/*
 * Tracks blocks of constraint rows through LinkedBlocks and stores, for each row, a list of
 * parameter entries, each with a variable index and a postfix code program in code/cconst.
 * replace_row_code appends new entries for the given rows at the end of the entry and code arrays,
 * leaving the old slots as dead space that compress reclaims. evaluate runs every live program
 * against a vector of parameter values and reports one (row, variable index, value) triple per
 * entry. allocate and release keep the per-row arrays sized to the block capacity and drop the
 * counts of released rows. The per-row arrays exist only after the first replace_row_code.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

public class RowBlockManager
{
  // This object is responsible for tracking row
  // allocations and deallocations, of constraints: 
  // ED objects and linear expressions.

  public int code_used;
  /**
   * Number of live parameter entries over all rows, which is also the number of triples evaluate
   * writes.
   */
  public int varidx_used;

  /**
   * Owns row numbers; per-row arrays below are indexed by these numbers and sized to its capacity.
   */
  public LinkedBlocks blocks;
  
  // per row: range of parameter entries and start of the row's code
  public int   row_param_ptrb[],row_param_ptre[];
  public int   row_code_ptr[];

  // per parameter entry: variable index and length of its code
  public long param_varidx[];
  public int  param_code_sizes[];
  /**
   * End of the written entry region; it only grows until compress rewinds it, so it counts dead
   * entries too.
   */
  public int  first_free_entry;

  /**
   * Opcode per code item; cconst holds its operand: a constant, a parameter index for PARAMREF, or
   * an item count for SUM.
   */
  public int   code[];
  public double cconst[];
  /**
   * End of the written code region, advanced like first_free_entry.
   */
  public int   first_free_codeitem;

  /**
   * Null arrays stay null, so a copy of a manager that never stored code still has no per-row
   * arrays.
   */
  public RowBlockManager(RowBlockManager m)
  {
    this.blocks              = new LinkedBlocks(m.blocks) ;
    this.row_param_ptrb      = m.row_param_ptrb!=null ? Tools.arraycopy(m.row_param_ptrb) : null;
    this.row_param_ptre      = m.row_param_ptre!=null ? Tools.arraycopy(m.row_param_ptre) : null;
    this.row_code_ptr        = m.row_code_ptr!=null ? Tools.arraycopy(m.row_code_ptr) : null;
    this.first_free_entry    = m.first_free_entry;
    this.param_varidx        = m.param_varidx!=null ? Tools.arraycopy(m.param_varidx) : null;
    this.param_code_sizes    = m.param_code_sizes!=null ? Tools.arraycopy(m.param_code_sizes) : null;
    this.first_free_codeitem = m.first_free_codeitem;
    this.code                = m.code!=null ? Tools.arraycopy(m.code) : null;
    this.cconst              = m.cconst!=null ? Tools.arraycopy(m.cconst) : null;
    this.code_used           = m.code_used;
    this.varidx_used         = m.varidx_used;
  }

  /**
   * Per-row and code arrays stay null until ensure_code_cap creates them on the first
   * replace_row_code.
   */
  public RowBlockManager()
  {
    this.blocks              = new LinkedBlocks() ;
    this.row_param_ptrb      = null;
    this.row_param_ptre      = null;
    this.row_code_ptr        = null;
    this.first_free_entry    = 0;
    this.param_varidx        = null;
    this.param_code_sizes    = null;
    this.first_free_codeitem = 0;
    this.code                = null;
    this.cconst              = null;
    this.code_used           = 0;
    this.varidx_used         = 0;
  }
   
  public int num_parameterized()
  {
    return this.varidx_used;
  }

  /**
   * True only while at least one live code item exists.
   */
  public boolean is_parameterized()
  {
    return this.code_used > 0;
  }

  public int blocksize(int block)
  {
    return  this.blocks.blocksize(block);
  }
  public int block_capacity()
  {
    return this.blocks.block_capacity();
  }

  public int capacity()
  {
    return this.blocks.capacity();
  }

  public void get(int block, int[] rows, int startidx)
  {
    this.blocks.get(block,rows,startidx);
  }


  
  /**
   * Needs the per-row arrays to exist; ralnum, ridx and vidx need at least num_parameterized()
   * slots, and each PARAMREF reads alpha at the index stored in cconst.
   */
  public void evaluate(WorkStack w, double[] alpha, int[] ralnum,int[] ridx,double[] vidx)
  {
    // An entry's stack never holds more items than its code has, so code_used slots are enough for
    // any entry.
    int stackb = w.allocf64(this.code_used);
    int sp = 0;
    double[] f64 = w.f64;
  
    int ki = 0;
    for (int rownum = 0; rownum < this.row_param_ptrb.length; ++rownum)
    {
      if (this.row_param_ptrb[rownum] < this.row_param_ptre[rownum])
      {
        int j = this.row_code_ptr[rownum];
        for (int i = this.row_param_ptrb[rownum]; i < this.row_param_ptre[rownum]; ++i)
        { 
          for (int k = 0; k < this.param_code_sizes[i]; ++k, ++j)
          {
            // Example: PARAMREF with cconst 0, CONST 2.0, MUL and alpha[0] = 3 pushes 3, pushes 2,
            // then leaves 6 at the stack bottom.
            switch (this.code[j])
            {
              /* variable */ case ExprCode.PARAMREF: f64[stackb+sp] = alpha[(int)this.cconst[j]]; sp++; break;
              /* constant */ case ExprCode.CONST: f64[stackb+sp] = this.cconst[j]; sp++; break; 
              /* add      */ case ExprCode.ADD: f64[stackb+sp-2] += f64[stackb+sp-1]; sp--;  break; 
              /* negate   */ case ExprCode.NEG: f64[stackb+sp-1] = -f64[stackb+sp-1];  break; 
              /* multiply */ case ExprCode.MUL: f64[stackb+sp-2] *= f64[stackb+sp-1]; sp--;  break; 
              /* invert   */ case ExprCode.INV: f64[stackb+sp-1] = 1.0/f64[stackb+sp-1];  break; 
              /* sum of the top cconst[j] stack items */
              case ExprCode.SUM:
                // With cconst[j] = 3 and stack [a,b,c,d], three items are popped and their sum
                // pushed, giving [a, b+c+d].
                double cs = 0.0;
                for (int l = 0,pcnt = (int)this.cconst[j]; l < pcnt; ++l) { cs += f64[stackb+sp-1]; --sp; }
                f64[stackb+sp] = cs;
                sp++;
                break;
              default: break;
            }
          }
          ralnum[ki] = rownum;
          ridx[ki]   = (int)this.param_varidx[i];
          // The entry's result is the single item left at the stack bottom; sp is reset so the
          // next entry starts empty.
          vidx[ki]   = f64[stackb];
          sp = 0;
          ki++;
        }
      }
    }

    // Must release exactly the amount allocated at the start.
    w.popf64(this.code_used);
  }

  
  /**
   * For row i of alnum, entries run from i32[ptrb_+i] to i32[ptrb_+i+1]; entry j's code lies in
   * csubj_/cconst_ from i32[coffj_+j] to i32[coffj_+j+1], and its variable index is i64[col_+j].
   */
  public void replace_row_code(WorkStack w, 
                        int[] alnum, 
                        int ptrb_, 
                        int col_,
                        int coffj_,
                        int csubj_,
                        int cconst_
                       )
  {
    final int[]  i32 =w.i32;
    final long[] i64 =w.i64;
    final double[] f64=w.f64;
          
    int  vnum = alnum.length;
    boolean commit = true;
    int numcodeelm= 0;
    int totvelm  = 0;
    // Entries whose code is a single item with opcode 2 or 10 are not stored
    for (int i = 0; i < vnum; ++i)
    {
      for (int j = i32[ptrb_+i]; j < i32[ptrb_+i+1]; ++j)
      {
        if (i32[coffj_+j+1] - i32[coffj_+j] != 1
            || i32[csubj_+i32[coffj_+j]] != 10 && i32[csubj_+i32[coffj_+j]] != ExprCode.CONST)
        {
          ++totvelm;
          numcodeelm += i32[coffj_+j+1] - i32[coffj_+j];
        }
      }
    }

    // Clearing first removes the rows' old counts; on the first call the per-row arrays are null,
    // so nothing is cleared.
    clear_row_code(alnum);

    ensure_code_cap(totvelm, numcodeelm);
    // Counts already include the new code, so the compaction check below sees it: with code_used
    // 40 and first_free_codeitem 100, 100 > 80 triggers compress before new space is reserved.
    this.code_used += numcodeelm;

    this.varidx_used += totvelm;
      
    // compress elemlist if low mem
    if (this.first_free_codeitem > this.code_used*2)
       this.compress();

    // first loop, alloc mem + count
    for (int i = 0; i < vnum; ++i)
    {
      int rnum = alnum[i];
      int nme=0,lencode=0;

      int start = i32[ptrb_+i];
      int end   = i32[ptrb_+i+1];
      
      for (int j = start;j < end; ++j)
      {
        if (i32[coffj_+j+1] - i32[coffj_+j] != 1
            || i32[csubj_+i32[coffj_+j]] != 10 && i32[csubj_+i32[coffj_+j]] != ExprCode.CONST)
        {
          ++nme;
          lencode += i32[coffj_+j+1] - i32[coffj_+j];
        }
      }
      int oldrows = ((this.row_param_ptre[rnum])-(this.row_param_ptrb[rnum]));
      // A row with no kept entries keeps the empty range set by clear_row_code and gets no code
      // slot.
      if (nme > 0)
      {
        this.row_param_ptrb[rnum] = this.first_free_entry;
        this.row_param_ptre[rnum] = this.first_free_entry + nme;
        this.row_code_ptr[rnum]   = this.first_free_codeitem;

        this.first_free_entry    += nme;
        this.first_free_codeitem += lencode;
      }
    }

    // second loop, write elm + code items
    for (int i = 0; i < vnum; ++i)
    {
      int rnum  = alnum[i];
      // Writes start at the slots reserved for this row in the first loop.
      int coffj = this.row_code_ptr[rnum];
      int eidx  = this.row_param_ptrb[rnum];
      int start = i32[ptrb_+i];
      int end   = i32[ptrb_+i+1];
      for (int j = start; j < end; ++j)
      { 
        if (i32[coffj_+j+1] - i32[coffj_+j] != 1
            || i32[csubj_+i32[coffj_+j]] != 10 && i32[csubj_+i32[coffj_+j]] != ExprCode.CONST)
        {
          for (int k = i32[coffj_+j];k < i32[coffj_+j+1]; ++k)
          {
            this.code[coffj] = i32[csubj_+k];
            this.cconst[coffj] = f64[cconst_+k];
            ++coffj;
          }
          this.param_code_sizes[eidx] = i32[coffj_+j+1] - i32[coffj_+j];
          this.param_varidx[eidx] = i64[col_+j];
          // A negative variable index fails the whole call, yet only after every entry has been
          // written.
          commit = commit && (i64[col_+j] >= 0L);
          ++eidx;
        }
      }
    }

    if (!commit) throw new ParameterError("Expression contains parameterized SDP non-zero");
  }

  /**
   * Subtracts the rows' code and entry counts and empties their ranges; the old slots stay in the
   * arrays until compress.
   */
  public void clear_row_code(int[] alnum)
  {
    if (this.row_param_ptrb != null)
    {
      int vnum = alnum.length;
      for (int i =0;i<vnum;++i)
      {
        int rnum = alnum[i];
        for (int j =this.row_param_ptrb[rnum]; j < this.row_param_ptre[rnum];++j)
          this.code_used -= this.param_code_sizes[j];
        this.varidx_used -= (this.row_param_ptre[rnum])-(this.row_param_ptrb[rnum]);
        this.row_param_ptrb[rnum] = 0;
        this.row_param_ptre[rnum] = 0;
      }
    }
  }

  /**
   * Rows are copied in row order into fresh buffers, dropping dead slots, then copied back to the
   * start of the existing arrays, so capacities do not shrink.
   */
  private void compress()
  {
    // compress data to the beginning of arrays
    //  __________
    // |          |    
    // | wasted   |
    // | space    |
    // |__________|    
    // |          |__    
    // |          |  |    
    // |          |<-+- next free item
    // |__________|    
    // |          |    
    // | wasted   |    
    // | space    |    
    // |__________|    
    // |          |    
    // |          |    
    // |__________|    
    // 
    int ccode[] = new int[code_used];
    double cccnst[] = new double[code_used];
    long varidx_[] = new long[first_free_entry];
    int  sizes_[]  = new int[first_free_entry];
    
    int eptr = 0;
    int cptr = 0;
    
    for (int i = 0; i < this.row_param_ptrb.length; ++i)
    {
      int codesz  = 0;
      int elmsz   = this.row_param_ptre[i]-this.row_param_ptrb[i];
      Tools.arraycopy(this.param_varidx,this.row_param_ptrb[i],varidx_,eptr,elmsz);
      Tools.arraycopy(this.param_code_sizes,this.row_param_ptrb[i],sizes_,eptr,elmsz);
      
      for (int j = this.row_param_ptrb[i]; j < this.row_param_ptre[i]; ++j)
        codesz += this.param_code_sizes[j];
          
      Tools.arraycopy(this.code,this.row_code_ptr[i],ccode,cptr,codesz);
      Tools.arraycopy(this.cconst,this.row_code_ptr[i],cccnst,cptr,codesz);
          
      // Each row's ranges are rebased onto the compacted positions.
      this.row_param_ptrb[i] = eptr;
      this.row_param_ptre[i] = eptr+elmsz;        
      this.row_code_ptr[i]   = cptr;
          
      cptr += codesz;
      eptr += elmsz;
    }
    Tools.arraycopy(varidx_,0,this.param_varidx,0,eptr);
    Tools.arraycopy(sizes_,0,this.param_code_sizes,0,eptr);
      
    Tools.arraycopy(ccode,0,this.code,0,cptr);
    Tools.arraycopy(cccnst,0,this.cconst,0,cptr);

    // After compaction the written region equals the live data.
    this.first_free_codeitem =cptr;
    this.first_free_entry =eptr;
  }

  /**
   * Make sure the parameter entry arrays and the code arrays
   * are large enough to accommodate the input 
   * @param varidx_size number of new parameter entries
   * @param code_size number of new code items
   */
  private void ensure_code_cap(int varidx_size, int code_size)
  {
    if (this.row_code_ptr == null)
    {
      // Init
      int vcap = 128;
      // Capacities start at 128 and double until the request fits, so 300 new code items give 512.
      while (vcap < varidx_size)
        vcap *= 2;
      
      int ccap = 128;
      while (ccap < code_size)
        ccap *= 2;

      this.row_param_ptrb   = new int[this.blocks.capacity()];
      this.row_param_ptre   = new int[this.blocks.capacity()]; 
      this.row_code_ptr     = new int[this.blocks.capacity()]; 

      this.param_varidx     = new long[vcap];
      this.param_code_sizes = new int[vcap];

      this.code      = new int[ccap];
      this.cconst    = new double[ccap];
    }
    else
    {
      // Resize
      if (varidx_size > (this.param_varidx.length - this.first_free_entry))
      {
        int newcap = this.param_varidx.length;

        // Doubles until the free space after the written region fits; only the written region is
        // copied.
        while ((newcap-this.first_free_entry) < varidx_size)
          newcap *= 2;

        int[] idx_      = new int[newcap];
        long[] varidx_  = new long[newcap];
        int[] sizes_    = new int[newcap];

        Tools.arraycopy(this.param_varidx,0,varidx_,0,this.first_free_entry);
        Tools.arraycopy(this.param_code_sizes,0,sizes_,0,this.first_free_entry);

        this.param_varidx     = varidx_;
        this.param_code_sizes = sizes_;
      }
      
      if (code_size > (this.code.length - this.first_free_codeitem))
      {
        int newcap = this.code.length;

        while ((newcap-this.first_free_codeitem) < code_size)
          newcap *= 2;
        
        int[] code_=   new int[newcap];
        Tools.arraycopy(this.code,0,code_,0,this.first_free_codeitem);
        double[] cconst_= new double[newcap];
        Tools.arraycopy(this.cconst,0,cconst_,0,this.first_free_codeitem);

        this.code =code_;
        this.cconst=cconst_;
        
      }
    }
  }

  /**
   * rows must hold at least the block size; row numbers are read before the block is freed, then
   * each row's counts are subtracted and its range emptied.
   */
  public void  release(final int block, final int[] rows)
  {
    int numrows = blocks.blocksize(block);
    blocks.get(block,rows,0);
    blocks.free(block);
    
    if (this.row_code_ptr != null)
    {
      for (int i = 0; i < numrows; ++i)
      {
        int rnum = rows[i];
        for (int j = this.row_param_ptrb[rnum]; j < this.row_param_ptre[rnum]; ++j)
          this.code_used -= this.param_code_sizes[j];
        this.varidx_used -= this.row_param_ptre[rnum] - this.row_param_ptrb[rnum];
        this.row_param_ptre[rnum]=this.row_param_ptrb[rnum]=0;
      }
    }
  }
  
  /**
   * LinkedBlocks may grow its capacity here, so existing per-row arrays are enlarged to match; new
   * rows get empty ranges.
   */
  public int allocate(final int[] rows)
  {
    int numrows = rows.length;
    int block = this.blocks.alloc(numrows);
    this.blocks.get(block,rows,0);

    if (this.row_code_ptr != null && this.blocks.capacity() > this.row_param_ptrb.length)
    {
      int ptrb_[] = new int[this.blocks.capacity()];
      Tools.arraycopy(this.row_param_ptrb,0,ptrb_,0,this.row_param_ptrb.length);
      
      int ptre_[] = new int[this.blocks.capacity()];
      Tools.arraycopy(this.row_param_ptre,0,ptre_,0,this.row_param_ptre.length);
      
      int cptr_[] = new int[this.blocks.capacity()];
      Tools.arraycopy(this.row_code_ptr,0,cptr_,0,this.row_code_ptr.length);

      this.row_param_ptrb = ptrb_;
      this.row_param_ptre = ptre_;
      this.row_code_ptr   = cptr_;
    }
    return block;
  }
  
  /**
   * False before any code has been stored, since the per-row arrays are still null.
   */
  public boolean row_is_parameterized(int rnum)
  {
    return (this.row_param_ptrb != null && this.row_param_ptrb[rnum] < this.row_param_ptre[rnum]);
  }
}
