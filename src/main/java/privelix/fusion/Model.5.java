package privelix.fusion;
import privelix.fusion.Utils.Tools;

public class Model extends BaseModel {
  private WorkStack xs,ws,rs;
  private RowBlockManager obj_blocks,afe_blocks,con_blocks;
  
  /**
   * Replaces the coefficients of the given columns in a set of rows. A non-negative entry in rows
   * is a constraint row; a negative entry r encodes affine expression row -(r+1), so -1 maps to 0.
   * Element i of expr supplies the coefficients for rows[i]; columns of cols not present in that
   * element are written as zero.
   */
  protected void update(int[] rows, Expression expr, int[] cols) {
    for (int i=0; i < rows.length; ++i) {
      if (rows[i] >= 0 && con_blocks.row_is_parameterized(i))
        throw new UpdateError("Cannot update parameterized constraint");
      // For a negative entry the check uses -i-1 built from the loop position, not from rows[i],
      // unlike the non-negative branch above.
      if (rows[i] < 0 && con_blocks.row_is_parameterized(-i-1))
        throw new UpdateError("Cannot update parameterized constraint");
    }
  
    // Evaluating a compressed dense form leaves one term list per element on the work stack, with
    // row i spanning ptr[i] to ptr[i+1] and its term indexes sorted, which the merges below depend
    // on.
    Expression xexpr = new ExprDense(new ExprCompress(expr));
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
  
    // Counts the constraint rows; the rest are affine expression rows.
    int nnlin = 0;
    {
      int i=0, n=nelem;
      for (; i < n; ++i)
        if (rows[i] >= 0)
          ++nnlin;
    }
  
    int nlin = (nelem-nnlin);
  
    // When all rows are of one kind a single task call suffices; mixed rows are split into two
    // lists below.
    if (nnlin == nelem || nlin == nelem) {
      // Dense value block of nelem rows by cols.length columns, zero-filled, so columns missing
      // from an element clear the old coefficient. With 2 rows and 3 columns, element 1 fills
      // values[3..5].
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
          // Merge walk over two ascending sequences; cols must be sorted ascending as well, or
          // matching terms are skipped and left at zero.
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
        // valueidx equals nelem*cols.length here and is passed as the number of entries.
        this.task_putaijlist(rep_rows, rep_cols, values, valueidx);
    
        if (ncod > 0) {
          // With no parameter code present the row code is left as it was.
          con_blocks.replace_row_code( rs, rows, ptr_ptr, subj_ptr, codeptr_ptr, code_ptr, cval_ptr);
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
          afe_blocks.replace_row_code(rs, afe_rows, ptr_ptr, subj_ptr, codeptr_ptr, code_ptr, cval_ptr);
        }
      }
    }
    else {
      // Mixed case: constraint and affine rows each get their own dense block, filled in the order
      // the rows appear within their own kind.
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
  
      if (ncod > 0) {
        // Atom counts start at the number of dense entries and then add the term counts of each
        // row, so the i64 allocations are at least as large as the term lists.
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
  
        // Row pointer arrays with one extra slot for the leading zero, in CSR style.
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
            // Row pointers accumulate term counts; a constraint row with 4 terms after one with 2
            // gives pointers 0, 2, 6.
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
              // The code length of a row is the code pointer difference at its first and last
              // term, summed per kind to size the code buffers.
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
        // The code constants run parallel to the opcodes, so they use the same length and offsets.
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
              // Opcodes and their constants for one row are contiguous in the source, so a single
              // copy moves them; per-term code pointers are then rebuilt relative to the new
              // buffer.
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
        // Without any parameter code the updated rows lose the code they had before.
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
  
    // Releases all temporary allocations made in xs during this update.
    this.xs.clear();
  }

  /**
   * Sets the linear objective coefficients of vars from a scalar expression; variables with no
   * term in the expression get coefficient zero.
   */
  public void updateObjective(Expression expression, Variable vars)
  {
    if (expression.getSize() != 1) throw new DimensionError("Invalid expression size for objective");
    // An objective that already holds parameter code cannot be updated.
    if (obj_blocks.code_used > 0) throw new UpdateError("Cannot update parameterized constraint");
  
    int n = vars.numInst();
    long[] instsPos=new long[n];
  
    // Sparse variables have fewer instantiated entries than their size, so only positions are
    // requested.
    if (n < vars.getSize())
      vars.inst(0,new long[n],0,instsPos);
    else
      vars.inst(0,instsPos);
  
    { // check for semidefinite components
      int i2=0, n2=n;
      // Negative positions denote semidefinite entries, which cannot be set through this path.
      for (; i2 < n2; ++i2) if (instsPos[i2] < 0)
        throw new UpdateError("Updating semidefinite terms is currently not possible");
    }
  
    int [] insts;
  
    boolean iscan = true;
  
    // check whether the indexes are already sorted
    { int i3=0, n3=n-1;
      // Strictly increasing positions are used directly; otherwise they are sorted via a
      // permutation so the merge below sees ascending indexes.
      for (; i3 < n3 && iscan; ++i3) iscan = iscan && (instsPos[i3] < instsPos[i3+1]);
  
      if (iscan) {
        insts = new int[n];
        // Positions are narrowed to int.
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
  
    Expression exp_wsx = new ExprDense(new ExprCompress(expression));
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
    
    // Parameterized objective expressions are rejected here, so the later ncode branch never runs.
    if (ncode > 0) throw new UpdateError("Cannot update parameterized objective");
  
    int[] i32         = ws.i32;
    long[] i64        = ws.i64;
    double[] f64      = ws.f64;
  
    int coffp = 0;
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
          // coffp grows by subj.length per element, but expression size is checked to be 1, so
          // only offset 0 is written.
          coef[coffp+suboffp] = f64[cof_base+subp];
          ++suboffp; ++subp;
        }
      }
      coffp += subj.length;
    }
  
    this.task_putclist(subj,coef);
  
    if (ncode > 0) {
      int [] newpos = {0};
      obj_blocks.replace_row_code(rs,newpos,ptr_base,subj_base,codeptr_base,code_base,cconst_base);
    }
  }
}
