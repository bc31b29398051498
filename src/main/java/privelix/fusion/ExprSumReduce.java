/*
 * Removes one dimension of an expression by collecting, for each position of the remaining
 * dimensions, every element along that dimension into one result element. The constructor fixes
 * the result shape through computeShape and rejects a dimension at or beyond the operand's rank.
 * eval evaluates the operand onto dst, pops it, and builds the reduced expression on vdst. A
 * sparse operand is first reordered by a stable counting sort on its kept coordinates, so each
 * group becomes a contiguous run; a dense operand is walked directly in result order. Summing is
 * done by concatenating the terms and code atoms of the grouped elements, so the result keeps the
 * operand's term count.
 */
package privelix.fusion;

/**
 * This class represents a sum reduce operator.
<br>
<center><table border=1 cellspacing=5 cellpadding=5 summary="">
<TR><TD>Name:</TD>                     <TD>sumReduce</TD></TR>
<TR><TD>Description:</TD>              <TD>Sum the entries along a single dimension.</TD></TR>
</table>
</center>

*/

public final class ExprSumReduce
extends BaseExpression
{
	/**
	 * Zero-based position of the removed dimension; the constructor requires it to be below the
	 * operand's rank.
	 */
	private int dim;
	private Expression expr;
	public ExprSumReduce(/**
 * The dimension along which entries are summed.
 */
 int dim,/**
 * The expression to sum.
 */
 Expression t)
	{
		super(computeShape(dim,t.getShape()));
		this.expr = t;
		this.dim  = dim;
		if (t.getShape().length <= dim)
			throw new DimensionError("Invalid summing dimension");
	}

  @Override
  public void eval(WorkStack vdst, WorkStack dst, WorkStack tmp)
  {
	// The operand is evaluated with dst and vdst swapped, so it lands on dst and this operator's
	// result is built on vdst; after pop_expr, dst's base fields locate the operand's arrays.
	expr.eval(dst,vdst,tmp);
	dst.pop_expr();
	
	int nd        = dst.nd ;
	int shape_ptr = dst.shape_base;
	int per_nelm  = dst.nelem ;
	int nnz_elem  = dst.nnz ;
	int num_index = dst.ncodeatom;
	boolean sparse       = dst.hassp  ; /* Operand has a sparsity pattern */
	int ptrb  = dst.ptr_base; 
	int spb   = dst.sp_base;   
	int inb   = dst.nidxs_base;
	int cob   = dst.cof_base;
	int cdb   = dst.code_base;
	int cptrb = dst.codeptr_base;
	int ccob  = dst.cconst_base; 

	int[] i32 = dst.i32;
	long[] i64 = dst.i64;
	double[] f64 = dst.f64;

	// Only the sparse branch reads these, and it assigns them before any use.
	int counters_ptr = 99999;
	int perm_idx     = 99999;
	int prev_perm    = 99999;
	
	if (sparse)
	{
		// One counter array, sized 1 plus the largest dimension, serves every sorting pass.
		int max_dimsize = 0;
		for (int i = 0, ie = nd; i < ie; ++i)
		  if (max_dimsize < i32[shape_ptr + i])
		    max_dimsize = i32[shape_ptr + i];
		counters_ptr = tmp.alloci32(1+max_dimsize);
		perm_idx     = tmp.alloci32(per_nelm);
		prev_perm    = tmp.alloci32(per_nelm);
	}

	int[] i32_tmp = tmp.i32;

	if (sparse) 
	{
	  // The permutation alternates between these two buffers; after each pass they are swapped, so
	  // iperm always holds the latest order.
	  int iperm      = perm_idx;
	  int iperm_prev = prev_perm;

	  /* Initialize perm_idx */
	  for (int i = 0, ie = per_nelm; i < ie; ++i) i32_tmp[iperm+i] = i;

	  // When dim is the last dimension no sort runs, and the grouping below uses the operand's
	  // sparsity order as it stands.
	  if (dim < nd - 1)
	  {
	    // Row-major strides: for shape (2,3,4) they are (12,4,1), and coordinate d of flat index f
	    // is f / strides[d] % shape[d].
	    long[] strides = new long[nd];
		strides[nd-1] = 1;
		for (int s = 1, se = nd; s < se; ++s) 
			strides[nd-s-1] = strides[nd-s]*i32[shape_ptr+nd-s];

		// Kept dimensions run from last to first, so the least significant is sorted first; for nd
		// 3 and dim 1 this gives (2,0).
		int[] dimorder = new int[nd-1];
		for (int i = 0                 ; i < dim; ++i) dimorder[nd-i-2] = i;
		for (int i = dim+1             ; i < nd ; ++i) dimorder[nd-i-1] = i;

	    /* Compute permutation so elements are arranged with the summed over
		 * dimension as the least significant.
		 */ 
  	    for (int id = 0; id < nd-1; ++id)
	    {
		  int dimpos = dimorder[id];
		  int dimsize = i32[shape_ptr+dimpos];

	      /* Reset counters */
		  for (int i = 0, ie = 1+dimsize; i < ie; ++i)
			i32_tmp[counters_ptr+i] = 0;

		  // Counts go to slot key+1, so after the prefix sum below, slot key holds the first free
		  // position of bucket key.
		  for (int i = 0, ie = per_nelm; i < ie; ++i)
		    i32_tmp[(int)(counters_ptr+1+(i64[spb + i] / strides[dimpos] % i32[shape_ptr+dimpos]))]++;

		  for (int i = 0, ie = i32[shape_ptr+dimpos]; i < ie; ++i)
		    i32_tmp[counters_ptr+i+1] += i32_tmp[counters_ptr+i];

		  // Elements are placed in the previous pass's order, which keeps each pass stable, as the
		  // least-significant-first radix sort needs.
		  for (int i = 0; i < per_nelm; ++i)
   		  {
		    int alt = i32_tmp[iperm + i];
		    long key = (i64[spb+alt] / strides[dimpos] % i32[shape_ptr+dimpos]);
		    i32_tmp[iperm_prev + i32_tmp[(int)(counters_ptr + key)]] = alt;
		    i32_tmp[(int)(counters_ptr + key)] ++;
		  }

		  {
  		    int t = iperm_prev;
		    iperm_prev = iperm;
			iperm = t;
		  }
	    }
      }

	  /* Reduce */
      int prod_before = 1; 
      for (int i = 0; i < dim; ++i) prod_before *= i32[shape_ptr + i];

      int dim_size   = i32[shape_ptr+dim];
      int prod_after = 1;
      for (int i = dim + 1; i < nd; ++i) prod_after *= i32[shape_ptr + i];

	  // pos_before is flat / (prod_after*dim_size) % prod_before and pos_after is flat %
	  // prod_after. For shape (2,3,4), dim 1 and flat 17 both are 1, and the result index is 1*4+1
	  // = 5 in shape (2,4).
	  int jump_to_next_group = prod_after * dim_size;
	  int correction_factor  = prod_after;
	  int first_elem         = 1;
	  int ngroups            = 0;
	  long next_before       = -1;
	  long next_after        = -1;

	  /* Count the number of non-empty groups */
		for (int i = 0; i < per_nelm; ++i)
	    {
		  int elemi = i32_tmp[iperm + i]; 

		  long pos_before = i64[spb + elemi] / jump_to_next_group % prod_before;
		  long pos_after  = i64[spb + elemi] % correction_factor;

		  if (next_before != pos_before || next_after != pos_after)
		  {
		    next_before = pos_before;
			next_after  = pos_after;
			ngroups++;
		  }
		}

		// The result is sparse only if some kept position has no element; otherwise it has exactly
		// prod_before*prod_after elements.
		boolean res_sparse = ngroups < (prod_before * prod_after);
		vdst.alloc_expr(nd-1,ngroups,nnz_elem,res_sparse,num_index);

		int ptrb_after  = vdst.ptr_base;
		int inb_after   = vdst.nidxs_base;
		/* A dense result writes its sparsity into scratch space released below */
		int spb_after   = res_sparse ? vdst.sp_base : vdst.alloci64(ngroups);
		int cob_after   = vdst.cof_base;
		int shp_after   = vdst.shape_base;
		int cdb_after   = vdst.code_base;
		int cptrb_after = vdst.codeptr_base;
		int ccob_after  = vdst.cconst_base;

		int[] i32_after = vdst.i32;
		long[] i64_after = vdst.i64;
		double[] f64_after = vdst.f64;

		for (int i = 0; i < dim; ++i) i32_after[shp_after + i] = i32[shape_ptr + i];
		for (int i = dim+1; i < nd; ++i) i32_after[shp_after + i - 1] = i32[shape_ptr + i];

		// ptr and codeptr are prefix arrays: their first entry is 0 and each later entry is the
		// running count.
		i32_after[ptrb_after] = 0;
		if (num_index > 0) 
			i32_after[cptrb_after] = 0;
	 
		int counters = 0;
		int groupi = 0;
		int k = 0;

		int next = 0;
		// Each outer pass consumes one run of elements that share pos_before and pos_after, and
		// emits one result element.
		while (next < per_nelm)
	    {
		  int i0 = next;
		  long pos_before = i64[spb + i32_tmp[iperm + i0]] / jump_to_next_group % prod_before;
		  long pos_after  = i64[spb + i32_tmp[iperm + i0]] % correction_factor;

		  /* Run while group is open */
		  ++next;
		  while (next < per_nelm &&
				 pos_before == i64[spb + i32_tmp[iperm + next]] / jump_to_next_group % prod_before &&
				 pos_after  == i64[spb + i32_tmp[iperm + next]] % correction_factor)
			  ++next;

		  // The group's terms are concatenated without merging equal indexes, so k ends at the
		  // operand's term count.
		  for (int j = i0; j < next; ++j)
		  {
		      int elemi = i32_tmp[iperm + j];
		      int ee_last = i32[ptrb + elemi + 1];
		      for (int ee = i32[ptrb + elemi]; ee < ee_last; ++ee)
		      {
			      i64_after[inb_after + k] = i64[inb + ee];
				  f64_after[cob_after + k] = f64[cob + ee];
			      if (num_index > 0)
			      {
			    	  // Code atoms are indexed per term, so codeptr advances once for each copied
			    	  // term.
			    	  int cee_last = i32[cptrb + ee + 1]; 
				      for (int cee = i32[cptrb + ee]; cee < cee_last; ++cee)
				      {
					      i32_after[cdb_after + counters] = i32[cdb + cee]; 
						  f64_after[ccob_after + counters] = f64[ccob + cee]; 
						  counters++;
					  }
				      i32_after[cptrb_after + k + 1] = counters;
				  }

				  k++;
		      }
		  }

		  // The sparsity entry is the flat index in the reduced shape.
		  i64_after[spb_after + groupi] = pos_before * correction_factor + pos_after;
		  i32_after[ptrb_after + groupi + 1] = k;
		  groupi++;
		}

	  // Releases the scratch sparsity that was allocated above for a dense result.
	  if (!res_sparse)
	      vdst.popi64(ngroups);
	}
	else
	{
	  int prod_before = 1; 
	  for (int i = 0; i < dim; ++i) prod_before *= i32[shape_ptr + i];

	  int dim_size = i32[shape_ptr+dim];
	  int prod_after = 1;
	  for (int i = dim + 1; i < nd; ++i) prod_after *= i32[shape_ptr + i];

	  /* Initialize workstack parts for result */
	  int jump_to_next_group = prod_after * dim_size;
	  int correction         = prod_after;
      int ngroups = prod_before*prod_after;
      int nnz_after = nnz_elem;
      
      vdst.alloc_expr(nd-1,ngroups,nnz_after,false,num_index);
      
      int ptrb_after  = vdst.ptr_base;
	  int inb_after   = vdst.nidxs_base;
	  int cob_after   = vdst.cof_base;
	  int shp_after   = vdst.shape_base;
	  int cdb_after   = vdst.code_base;
	  int cptrb_after = vdst.codeptr_base;
	  int ccob_after  = vdst.cconst_base; 
	
	  int[] i32_after = vdst.i32;
      long[] i64_after = vdst.i64;
	  double[] f64_after = vdst.f64;	
      
	  for (int i = 0; i < dim; ++i) i32_after[shp_after + i] = i32[shape_ptr + i];
	  for (int i = dim+1; i < nd; ++i) i32_after[shp_after + i - 1] = i32[shape_ptr + i];
	  
      /* Run reduction to compute pointers */
      int groupi      = 0;
      int ptri_after  = 0; 
	  int counters = 0;
	  
	  i32_after[ptrb_after] = 0;
	  if (num_index > 0)
 	    i32_after[cptrb_after] = 0;

      // Dense operand: each input element is read at a*prod_after*dim_size + p*prod_after + b, so
      // the result comes out in row-major order of the reduced shape without sorting.
      for (int posa_after = 0; posa_after < prod_before; ++posa_after)
	    for (int posb_after = 0; posb_after < prod_after; ++posb_after)
    	{
    		for (int p = 0; p < dim_size; ++p) 
    		{
    			int flat_idx = posa_after*jump_to_next_group + p*correction + posb_after;
    			int ee_end   = i32[ptrb + flat_idx+1];
    			for (int ee = i32[ptrb + flat_idx]; ee < ee_end; ++ee) 
    			{
    				i64_after[inb_after + ptri_after] 
    				      = i64[inb + ee];
      				   
    				f64_after[cob_after + ptri_after] =
    					f64[cob+ee];

					if (num_index > 0)
				    {
    			      int cee_last = i32[cptrb+ee+1];
					  for (int cee = i32[cptrb+ee]; cee < cee_last; ++cee)
					  {
						i32_after[cdb_after+counters] = i32[cdb+cee]; 
						f64_after[ccob_after+counters] = f64[ccob+cee];
					    counters++;
					  }
				      i32_after[cptrb_after + ptri_after + 1] = counters;
					}
    				++ptri_after;
    			}  
    		}

			// One result element is written for each (a,b) pair, so groupi reaches
			// prod_before*prod_after.
			i32_after[ptrb_after+groupi+1] = ptri_after;
			++groupi;
    	}
	}
	
	// Discards the sort scratch; tmp is cleared on the dense path as well.
	tmp.clear();

  }

  /**
   * Copies the shape without entry dim; for example, (2,3,4) with dim 1 gives (2,4).
   */
  private static int [] computeShape(int dim, int[] shape)
  {
	 int[] ret = new int[shape.length-1];

	 for (int i = 0; i < dim; ++i)
		ret[i] = shape[i];
	
	 for (int i = dim+1; i < shape.length; ++i)
		ret[i-1] = shape[i];
	 
	 return ret;
  }


@Override
public String toString() {
	// Renders as ExprSumReduce(dim,operand).
	return new privelix.fusion.Utils.StringBuffer()
    	.a("ExprSumReduce(")
    	.a(dim).a(",")
    	.a(expr.toString()).a(")")
    	.toString();
}

}
