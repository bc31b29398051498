/*
 * Transposes a two-dimensional expression, swapping rows and columns in both the shape and the
 * element order. The constructor checks the rank through transposeShape. eval evaluates the
 * operand onto dst, pops it, and writes the transposed expression onto vdst with the same element,
 * term and code-atom counts. A sparse operand is reordered by a stable counting sort on its
 * column, while a dense operand is read column by column; in both cases each element's terms and
 * code atoms are copied unchanged.
 */
package privelix.fusion;

/**
 * <p>This class represents a transpose operator.</p>
<table border=1 cellspacing=5 cellpadding=5 summary="">
<TR><TD>Name:</TD>                     <TD>transpose</TD></TR>
<TR><TD>Description:</TD>              <TD>Take the transpose of a matrix expression.</TD></TR>
<TR><TD>Dimensionality signature:</TD> <TD>(2) &#8594; (2)</TD></TR>
</TABLE>
*/
public final class ExprTranspose
extends BaseExpression
{
	private Expression expr;

	/**
	 * <p>
	 * Construct a transposed expression.
	 * </p>
	 * @param t The expression to transpose
	 * @exception DimensionError If the argument is not a matrix expression.
	 */
	public ExprTranspose(/**
	 * The expression to transpose.
	 */
	 Expression t)
	{
		super(transposeShape(t.getShape()));
		expr = t;
	}
	
	@Override
	public void eval(WorkStack vdst, WorkStack dst, WorkStack tmp)
	{
		// The operand goes to dst with the stacks swapped; its rank is checked again after
		// evaluation.
		expr.eval(dst,vdst,tmp);
		dst.pop_expr();

		if (dst.nd != 2)
			throw new DimensionError("Invalid operand dimensions");

		int shape_ptr = dst.shape_base; 
	    int nelem     = dst.nelem;
	    int nnz       = dst.nnz;
	    boolean sparse = dst.hassp;
	    int ncodeatom  = dst.ncodeatom;
	    int ptrb      = dst.ptr_base;
	    int spb       = dst.sp_base;
	    int inb       = dst.nidxs_base;
	    int cob       = dst.cof_base;
	    int cdb       = dst.code_base; 
	    int cptrb     = dst.codeptr_base;
	    int ccob      = dst.cconst_base; 

	    int rows = dst.i32[shape_ptr];
	    int cols = dst.i32[shape_ptr+1];
	
	    int[] i32 = dst.i32;
	    long[] i64 = dst.i64;
	    double[] f64 = dst.f64;
		
	    // The result has exactly the operand's element and term counts and keeps the same sparse
	    // or dense form.
	    vdst.alloc_expr(2,nelem,nnz,sparse,ncodeatom);
	    
	    int ptrb_other  = vdst.ptr_base;
	    int inb_other   = vdst.nidxs_base;
	    int spb_other   = vdst.sp_base;
	    int cob_other   = vdst.cof_base;
	    int shape_other = vdst.shape_base;
	    int cdb_other = vdst.code_base;
	    int cptrb_other = vdst.codeptr_base;
	    int ccob_other  = vdst.cconst_base;
	    int[] i32_other = vdst.i32;
	    long[] i64_other = vdst.i64;
	    double[] f64_other = vdst.f64;

	    i32_other[shape_other]   = cols;
	    i32_other[shape_other+1] = rows;

	    i32_other[ptrb_other] = 0;
		if (ncodeatom > 0)
		    i32_other[cptrb_other] = 0;
		
	    if (sparse)
	    {
			int perm      			= tmp.alloci32(nelem);
			int counters  			= tmp.alloci32(1+cols);
	  	    int[] i32_tmp       	= tmp.i32;
			
			/* Initialize pointer counters */
			for (int i = 0, ie = 1+cols; i < ie; ++i)
				i32_tmp[counters+i] = 0;
			
			// Buckets by column (flat % cols). Counts go to slot key+1, so the prefix sum leaves
			// slot key at the first position of that column's bucket.
			for (int i = 0, ie = nelem; i < ie; ++i)
				i32_tmp[(int) (counters+i64[spb + i] % cols + 1)]++;
			
			/* Pointer to next head in the bucket */
			for (int i = 0, ie = cols; i < ie; ++i)
				i32_tmp[counters+i+1] += i32_tmp[counters + i];

			/* Run counting sort to get permutation and sparsity structure of the result */
			for (int i = 0, ie = nelem; i < ie; ++i)
			{
				// Elements are placed in input order, so within each column they keep their input
				// order.
				long key = i64[spb + i] % cols;
				i32_tmp[perm + i32_tmp[(int) (counters + key)]] = i;
				i32_tmp[(int) (counters + key)]++;
			}
			
			int ncode = 0;
			int pointer = 0;	
			/* Transpose sparse indexes by sorting */
			i32_other[ptrb_other] = 0;
			
			for (int ii = 0, ie = nelem; ii < ie; ++ii)
			{
				// ii is the position in the result, and perm maps it back to the operand element.
				int i = i32_tmp[perm + ii];
				for (int ee = i32[ptrb + i], ee_last = i32[ptrb + i + 1]; ee < ee_last;
						++ee)
				{
					i64_other[inb_other + pointer] = i64[inb + ee];
					f64_other[cob_other + pointer] = f64[cob + ee];

					if (ncodeatom > 0) 
					{
						for  (int cee = i32[cptrb+ee], cee_last = i32[cptrb+ee+1]; cee < cee_last;
							 ++cee) 
						{
							i32_other[cdb_other+ncode] = i32[cdb+cee]; 
							f64_other[ccob_other+ncode] = f64[ccob+cee];   
							++ncode;
						}
						i32_other[cptrb_other + pointer + 1] = ncode;	
					}

					++pointer;
				}
				
				// Source (row hi, column lo) becomes (lo, hi) in the cols-by-rows result; with
				// rows 2 and cols 3, flat 5 = (1,2) becomes 2*2+1 = 5 = (2,1).
				long hi = i64[spb + i] / cols;
				long lo = i64[spb + i] % cols;

				i32_other[ptrb_other+ii+1] = pointer;
				i64_other[spb_other+ii] = lo*rows+hi;
			}		   
	    }
		else
		{
		  int ncode = 0;
		  int pointer = 0;
		  // Dense operand: looping over columns outside and rows inside visits result elements in
		  // order, so ptr slot i*rows+j+1 is always the next one.
		  for (int i = 0; i < cols; ++i)
			 for (int j = 0; j < rows; ++j)
			 {
				 for (int ee = i32[ptrb+j*cols+i], ee_last = i32[ptrb+j*cols+i+1]; 
					 ee < ee_last; ++ee)
				 {
					 i64_other[inb_other + pointer] = i64[inb + ee];
					 f64_other[cob_other + pointer] = f64[cob + ee];
					 
					 if (ncodeatom > 0) 
					 {
						 for  (int cee = i32[cptrb+ee], cee_last = i32[cptrb+ee+1]; cee < cee_last;
								 ++cee) 
						 {
							 i32_other[cdb_other+ncode] = i32[cdb+cee]; 
							 f64_other[ccob_other+ncode] = f64[ccob+cee];   
							 ++ncode;
						 }
						 i32_other[cptrb_other + pointer + 1] = ncode;
					 }
					 ++pointer;
				 }
				 i32_other[ptrb_other+i*rows+j+1] = pointer;
			 }
		}
	    // Frees the sort scratch.
	    tmp.clear();
	}

	
	/**
	 * Rejects anything but a matrix and swaps the two extents.
	 */
	private static int [] transposeShape(int[] eshape)
	{
	 	  if (eshape.length != 2) throw new DimensionError("Invalid operand dimensions");
		  return new int[]{eshape[1],eshape[0]};
	  }


	@Override
	public String toString() {
		// Renders as ExprTranspose(operand).
		return new privelix.fusion.Utils.StringBuffer()
	    	.a("ExprTranspose(")
	    	.a(expr.toString()).a(")")
	    	.toString();
	}
}
