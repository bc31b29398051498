/*
 * Stores a matrix as a full row-major array of dimi*dimj doubles, built from a flat array, another
 * Matrix, a 2D array or a constant fill value. Element (i,j) sits at index i*dimj+j, and every
 * entry counts as a nonzero, so nnz and numNonzeros equal dimi*dimj whatever the values are.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

public class DenseMatrix extends Matrix
{
    // Data arranged in a row-major order.
    protected long nnz;
    protected double [] data;

    /**
     * Copies the first DIMI*DIMJ entries of DATA, so later changes to the caller's array do not
     * show here.
     */
    protected DenseMatrix(int DIMI, int DIMJ, double [] DATA)
    {
        super(DIMI,DIMJ);
        nnz = DIMI*DIMJ; 

        data = new double[DIMI*DIMJ];
        Tools.arraycopy(DATA,0, data,0, DIMI*DIMJ);
    }
    

    protected DenseMatrix(Matrix M)
    {
      super(M.dimi,M.dimj);

      if (M instanceof DenseMatrix)
      {
        data = Tools.arraycopy(((DenseMatrix)M).data);
      }
      else if (M instanceof SparseMatrix)
      {
        // Sparse input is scattered into a zero array at subi*dimj+subj; if two triplets share a
        // position, the later one overwrites the earlier.
        SparseMatrix SM = (SparseMatrix)M;
        data = Tools.zeros(SM.dimi*SM.dimj);

        for (long i=0; i < SM.nnz; ++i)
          data[SM.subi[(int)i]*dimj + SM.subj[(int)i]] = SM.val[(int)i];
      }
      else throw new MatrixError("Unknown matrix type.");
      nnz = dimi*dimj;
    }

    protected DenseMatrix(double [][] M2D)
    {
      // The column count comes from the first row, and every row is read up to that width.
      super(M2D.length,M2D[0].length);

      int l=0;
      double [] tm = new double[(0 < M2D.length - 0 ? M2D.length - 0 : 0)*(0 < M2D[0].length - 0 ? M2D[0].length - 0 : 0)];
      for (int i=0; i < M2D.length - 0; ++i)
        for (int j=0; j < M2D[0].length - 0; ++j)
          tm[l++] = M2D[i+0][j+0];

      data = tm;
      nnz = dimi*dimj;
    }

    protected DenseMatrix(int n, int m, double v)
    {
      super(n,m);
      
      int l=0;
      double [] tm = new double[(0 < n - 0 ? n - 0 : 0)*(0 < m - 0 ? m - 0 : 0)];
      for (int i=0; i < n - 0; ++i)
        for (int j=0; j < m - 0; ++j)
          tm[l++] = v;

      data = tm;
      nnz = n*m;
    }
    /**
     * {Utility method} Produces a readable representation of the matrix. May be useful for debugging.
     */
    @Override
    public String toString()
    {
        privelix.fusion.Utils.StringBuffer buf = new privelix.fusion.Utils.StringBuffer();
        buf.a("DenseMatrix(").a(dimi).a(",").a(dimj).a(": ");
        int i=0;
        for (int r=0; r < dimi && r < dimi; r++) {
          if (r>0) buf.a(",");
          buf.a("[ ").a(data[i++]);
          for (int c=1; c < dimj && c < dimj; c++)
              buf.a(",").a(data[i++]);
          buf.a(" ]");
        }
        buf.a(")");
        return buf.toString();
    }
    /**
     * Obtains transposed matrix.
     */
    @Override
    public Matrix transpose()
    {
        double [] rdata = new double[dimi*dimj]; 
        int l=0;

        // Each source row c is written down column c of the result, stepping by dimi: for a 2x3
        // matrix [a b c; d e f], rdata becomes [a d, b e, c f], a 3x2 matrix.
        for (int c=0; c < dimi; ++c)
        for (int r=0, i=c; r < dimj; ++r, i+=dimi)
            rdata[i] = data[l++];

        return new DenseMatrix(dimj,dimi,rdata);
    }
    /**
     * Checks if matrix is sparse.
     */
    @Override
    public boolean isSparse() { return false; }

    @Override
    public double[] getDataAsArray() { return Tools.arraycopy(data); }
    
    @Override
    public void getDataAsTriplets ( int[]  rowsubs, 
                                    int []  colsubs, 
                                    double [] values ) throws LengthError
    {
        if (rowsubs.length < nnz || colsubs.length < nnz || values.length < nnz)
            throw new LengthError("Output arrays are not long enough.");

        // Values are copied in row-major order and the subscripts are generated in the same order,
        // so the three arrays line up entry by entry.
        Tools.arraycopy(data,0,values,0,data.length);
        for (int r=0,i=0; r < dimi; ++r)
          for (int c=0; c < dimj; ++c)
          {
            rowsubs[i] = r;
            colsubs[i] = c;
            ++i;
          }
    }
    
    @Override
    public double get(int i, int j) { return data[i*dimj + j]; }

    @Override
    public long numNonzeros()
    {
        return dimi * dimj;
    }
}
