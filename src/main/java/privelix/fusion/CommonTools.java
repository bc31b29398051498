/*
 * Static helpers for arrays and sparse triplet data: resizing, searches on ascending sorted
 * arrays, an odometer-style multi-index step, counting-sort transpose and (row,col) sorting of
 * triplets, and a bottom-up merge argsort. No state is shared; the triplet routines return new
 * arrays through slot 0 of caller-supplied holder arrays.
 */
package privelix.fusion;

import privelix.fusion.Utils.Tools;

/**
 * This class contains some commonly used tools in fusion.
 *
 */
public class CommonTools
{
  /**
   * Returns the input array itself when the size matches; otherwise a new array holding the
   * prefix, zero-padded when growing or cut when shrinking. The int and double overloads work the
   * same way.
   */
  public static long [] resize(long [] data, int size_)
  {
    if (size_ == data.length) return data;
    else
    {
      long [] res = new long [size_];
      if (size_>data.length)
        Tools.arraycopy(data, 0, res, 0, data.length);
      else
        Tools.arraycopy(data, 0, res, 0, size_);
      return res;
    }
  }

  public static int []  resize(int [] data, int size_)
  {
    if (size_ == data.length) return data;
    else
    {
      int [] res = new int [size_];
      if (size_>data.length)
        Tools.arraycopy(data, 0, res, 0, data.length);
      else
        Tools.arraycopy(data, 0, res, 0, size_);
      return res;
    }
  }

  public static double [] resize(double [] data, int size_)
  {
    if (size_ == data.length) return data;
    else
    {
      double [] res = new double [size_];
      if (size_>data.length)
        Tools.arraycopy(data, 0, res, 0, data.length);
      else
        Tools.arraycopy(data, 0, res, 0, size_);
      return res;
    }
  }

  /**
   * Requires a non-empty ascending array, since vals[0] is read first. Both ends are checked, then
   * the loop narrows low and high until they are adjacent; -1 means not found. Example {1,4,7,9},
   * v=7: neither end matches, m=2 and vals[2]=7, so 2 is returned.
   */
  public static int    binarySearch(int [] vals, int v)
  {
      int low = 0, high=vals.length;
      if (vals[low] == v)
          return low;
      if (vals[high-1] == v)
          return high-1;
      while (low < high-1)
      {
        int m = low+(high-low)/2 ;
        if (v < vals[m])
          high = m;
        else if (v > vals[m])
          low = m;
        else
          return m;
      }
      return -1;
  }

  public static int    binarySearch(long [] vals, long v)
  {
      // The lower bound is the first position holding a value of at least v, so among duplicates
      // the first match is returned.
      int rpos = binarySearchL(vals,v);
      if (rpos < vals.length && vals[rpos] == v)
          return rpos;
      else
          return -1;
  }

  /**
   * Upper bound: the first index whose value exceeds v, or the length if none does. Example
   * {1,3,3,5}, v=3: m=2 gives low=2, m=3 gives high=3, so 3 is returned.
   */
  public static int  binarySearchR(long [] vals, long v)
  {
    int low = 0;
    int high = vals.length;

    if (vals[low] > v)
     return low;

    while (low < high-1) 
    {
      int m = (high+low)/2 ;
      if (v >= vals[m])
        low = m;
      else
        high = m;
    }
    return high;
  }

  /**
   * Lower bound: the first index whose value is at least v, or the length. Example {1,3,3,5}, v=3
   * returns 1; v=6 returns 4. An empty array throws on vals[0].
   */
  public static int binarySearchL(long [] vals, long v)
  {
    int low = 0;
    int high = vals.length;

    if (v <= vals[low])
     return low;

    while (low < high-1) 
    {
      int m = (high+low)/2 ;
      if (vals[m] < v)
        low = m;
      else
        high = m;
    }
    return high;
  }

  /**
   * Steps a multi-index in row-major order within [first,last), carrying into earlier dimensions.
   * Dimension 0 never wraps, so after the last element slice_idx[0] equals slice_last[0]. Example
   * box {0,0} to {2,3}: {0,2} becomes {1,0}.
   */
  public static void ndIncr(int [] slice_idx,
                            int [] slice_first,
                            int [] slice_last)
  {
     int _d = slice_idx.length-1;

     ++slice_idx[_d];
     while (_d>0 && slice_idx[_d] >= slice_last[_d])
     {
       slice_idx[_d] = slice_first[_d];
       ++slice_idx[_d-1];
       --_d;
     }
  }

  /**
   * Transpose a sparse matrix.
   */
  public static void transposeTriplets(int [] subi, int [] subj, double [] cof,
                                       long [][] tsubi, long [][] tsubj, double[][] tcof,
                                       long nelem, int nrow, int ncol)
  {

    // Input must be grouped by row in ascending order, because row i is read from positions
    // ptrb[i] to ptrb[i+1]. After the prefix sums, ptrb[r] and ptrc[c] are the first slots of row
    // r and column c.
    long [] ptrb = new long[nrow+2];
    long [] ptrc = new long[ncol+2];

    for (long i = 0, i_ = nelem; i < i_ && i < nelem; ++i)
    {
      ++ptrc[subj[(int)(i)]+1];
      ++ptrb[subi[(int)(i)]+1];
    }

    for (int l = 1, l_ = nrow; l < l_ && l < nrow; ++l)
      ptrb[l+1] += ptrb[l];

    for (int l = 1, l_ = ncol; l < l_ && l < ncol; ++l)
      ptrc[l+1] += ptrc[l];

    long [] rsubi = new long [(int)nelem];
    long [] rsubj  = new long [(int)nelem];
    double [] rcof = new double[(int)nelem];

    for (int i = 0, i_ = nrow; i < i_ && i < nrow; ++i)
    {
      for (long ptr = ptrb[i], ptr_ = ptrb[i+1]; ptr < ptr_ && ptr < ptrb[i+1]; ++ptr)
      {
        int j = subj[(int)(ptr)];

        // Each entry goes to the next free slot of its column. Example (0,1,a),(1,0,b): column 0
        // starts at 0 and column 1 at 1, so the output is sorted by column.
        rsubi[(int)(ptrc[j])] = i;
        rsubj[(int)(ptrc[j])] = j;
        rcof[(int)(ptrc[j])]   = cof[(int)(ptr)];

        ++ptrc[subj[(int)(ptr)]];
      }
    }

    // Swapping the index arrays makes old columns the new rows, so the example yields
    // (0,1,b),(1,0,a).
    tsubi[0] = rsubj;
    tsubj[0] = rsubi;
    tcof[0] = rcof;
  }

  public static void transposeTriplets(int [] subi, int [] subj, double [] cof,
                                       int [][] tsubi, int [][] tsubj, double[][] tcof,
                                       long nelem, int nrow, int ncol)
  {

    long [] ptrb = new long[nrow+2];
    long [] ptrc = new long[ncol+2];

    for (long i = 0, i_ = nelem; i < i_ && i < nelem; ++i)
    {
      ++ptrc[subj[(int)(i)]+1];
      ++ptrb[subi[(int)(i)]+1];
    }

    for (int l = 1, l_ = nrow; l < l_ && l < nrow; ++l)
      ptrb[l+1] += ptrb[l];

    for (int l = 1, l_ = ncol; l < l_ && l < ncol; ++l)
      ptrc[l+1] += ptrc[l];

    // Same counting placement as the long overload, with int index arrays.
    int [] rsubi = new int [(int)nelem];
    int [] rsubj  = new int [(int)nelem];
    double [] rcof = new double[(int)nelem];

    for (int i = 0, i_ = nrow; i < i_ && i < nrow; ++i)
    {
      long beg = ptrb[i];
      long end = ptrb[i+1];

      for (long ptr = beg; ptr < end; ++ptr)
      {
        int j = subj[(int)(ptr)];

        rsubi[(int)(ptrc[j])] = i;
        rsubj[(int)(ptrc[j])] = j;
        rcof[(int)(ptrc[j])]   = cof[(int)(ptr)];

        ++ptrc[subj[(int)(ptr)]];
      }
    }

    tsubi[0] = rsubj;
    tsubj[0] = rsubi;
    tcof[0] = rcof;
  }

  /*
   *    Sort the elements by (row,col).
   */
  public static void tripletSort (int [] rows, int [] cols, double [] values,
                           int [][] rows_, int [][] cols_, double[][] values_,
                           long nnz, int nrows, int ncols)
  {
    // First pass: a counting sort by column into idxs; ptrs[c+1] ends up as the first slot of
    // column c.
    int [] idxs = new int[(int)nnz];
    {
      long [] ptrs = new long[ncols+2];

      for (long i = 0, i_ = nnz; i < i_ && i < nnz; ++i)
      {
        ++ptrs[cols[(int)(i)]+2];
      }
      for (int i = 1, i_ = ncols; i < i_ && i < ncols; ++i)
        ptrs[i+1] += ptrs[i];

      for (int i = 0, i_ = (int)nnz; i < i_ && i < (int)nnz; ++i)
      {
        int c = cols[(int)(i)];
        idxs[(int)(ptrs[c+1])] = i;
        ++ptrs[c+1];
      }
    }

    int [] rcopy = new int[(int)nnz];

    {
      long [] ptrs = new long[nrows+2];
      for (int k = 0, k_ = (int)nnz; k < k_ && k < (int)nnz; ++k)
      {
        ptrs[rows[(int)(k)]+2] = ptrs[rows[(int)(k)]+2]+1;
      }
      for (int i = 1, i_ = nrows; i < i_ && i < nrows; ++i)
        ptrs[i+1] += ptrs[i];

      // A stable counting sort by row over the column-ordered idxs, so rcopy lists the original
      // positions ordered by (row, col).
      for (int k = 0, k_ = (int)nnz; k < k_ && k < (int)nnz; ++k)
      {
        int i = rows[idxs[(int)(k)]];

        rcopy[(int)(ptrs[i+1])] = idxs[(int)(k)];
        ++ptrs[i+1];
      }
    }

    // Counts distinct consecutive (row,col) pairs. Reading rcopy[0] makes nnz of zero throw.
    int nvalidnz = 1;
    {
      int li = rows[rcopy[0]];
      int lj = cols[rcopy[0]];

      for (int k = 1, k_ = (int)nnz; k < k_ && k < (int)nnz; ++k)
      {
        int nzkptr = rcopy[k];
        if (li != rows[nzkptr] || lj != cols[nzkptr])
        {
          ++nvalidnz;
          li = rows[nzkptr];
          lj = cols[nzkptr];
        }
      }
    }

    int [] rsubi = new int [nvalidnz];
    int [] rsubj = new int [nvalidnz];
    double [] rcof = new double[nvalidnz];

    int fillpos = 0;

    rsubi[fillpos] = rows[rcopy[0]];
    rsubj[fillpos] = cols[rcopy[0]];
    rcof[fillpos] = values[rcopy[0]];
    ++fillpos;
    // Duplicates are merged by adding their values. Example (1,2,1.0),(0,0,2.0),(1,2,3.0) yields
    // (0,0,2.0),(1,2,4.0).
    for (long k  = 1, k_ = nnz; k < k_ && k < nnz; ++k)
    {
      int nzkptr = rcopy[(int)(k)];
      if (rsubi[fillpos-1] == rows[nzkptr] && rsubj[fillpos-1] == cols[nzkptr])
      {
        rcof[fillpos-1] += values[nzkptr];
      }
      else
      {
        rsubi[fillpos] = rows[nzkptr];
        rsubj[fillpos] = cols[nzkptr];
        rcof[fillpos]  = values[nzkptr];
        ++fillpos;
      }
    }

    rows_[0] = rsubi;
    cols_[0] = rsubj;
    values_[0] = rcof;

  }

  /**
   * Reorders the index array r so that a[r[k]] ascends, using bottom-up merges of runs of width 1,
   * 2, 4 and so on that alternate between r and t. inr records which buffer the last pass wrote;
   * if that was t, it is copied back. Arrays of length 0 or 1 are left unchanged.
   */
  public static void argMSort(int [] r, int [] a)
  {
    int [] t = new int[r.length];
    boolean inr = false;

    for (int siz = 1, siz_ = r.length; siz < siz_ && siz < r.length; siz *= 2)
    {
      inr = !inr;
      for (int low = 0, low_ = r.length; low < low_ && low < r.length; low += siz*2)
      {
        if (inr)
          mergeInto(r, t, a, low, low+siz, low+2*siz);
        else
          mergeInto(t, r, a, low, low+siz, low+2*siz);
      }
    }
    if (inr)
      Tools.arraycopy(t, 0, r, 0, r.length);
  }
  
  /**
   * Merges runs [from,m) and [m,to) of a into b, comparing v at the stored indices, with both ends
   * clamped to a.length. Ties take the right-hand element first.
   */
  private static void mergeInto(int [] a, int [] b, int [] v,
                                int from, int m, int to)
  {
    int e = to > a.length ? a.length : to;
    m = m > e ? e : m;

    if (m==e)
      Tools.arraycopy(a,from, b,from, m-from);
    else
    {
      
      int i = from, j = m;
      for (int k = from; j < e && i < m && j < e; ++k)
        if (v[a[i]] < v[a[j]])
        {
          b[k] = a[i++];
        }
        else
        {
          b[k] = a[j++];
        }
      
      // A left element that is still unplaced lands at k+(j-m), because j-m right elements were
      // already placed ahead of it.
      for (int k = i; k < m; ++k)
        b[k+(j-m)] = a[k];
      
      for (int k = j; k < e; ++k)
        b[k] = a[k];
    }
  }

  /**
   * Uses the segmented Tools.argsort overload only when segs is non-null.
   */
  public static void  argQsort   (long[] data,long[] mem,long[] segs, long low, long high)
  {
      if (segs==null) Tools.argsort(data,mem,low,high);
      else            Tools.argsort(data,mem,segs,low,high);
  }

  public static void  argQsort   (long[] data,int[] mem,int[] segs, long low, long high)
  {
      if (segs==null) Tools.argsort(data,mem,low,high);
      else            Tools.argsort(data,mem,segs,low,high);
  }

}
