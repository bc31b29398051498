package privelix.fusion;

import privelix.fusion.Utils.StringBuffer;

/**
 * Shapes are int arrays in row-major order, the last index varying fastest.
 */
public class Set
{
  /**
   * Returns product of the dimensions in sizes
   * @param sizes Dimensions
   * @return Return product of the dimensions in \texttt{sizes}.
   */
  public static long size(int[] sizes)
  {
    // An empty shape (scalar) has size 1.
    long p = 1;
    for (int k = 0, klen = sizes.length; k < klen; ++k)
      p *= sizes[k];
    return p;                    
  }
  
  /**
   * Returns true if two index ranges 'a' and 'b' are identical;
   */
  public static boolean match(int[] a, int[] b)
  {
    if (( a.length != b.length) )
      return false;
    
    for (int i = 0, ilen = a.length; i < ilen; ++i)
      if (a[i] != b[i]) return false;
    
    return true;
  }

  /** 
   * Returns a linear index corresponding to a given
   * multi-index in a set with given index ranges.
   *  
   * @param dims Index ranges
   * @param index Multi-index
   * @return Linear index
   */
  public static long linearidx(int[] dims, int[] index)
  {    
    // index must be non-empty. dims[0] is never read. For example, dims {3,4} and index {2,1} give
    // 2*4+1 = 9.
    long idx = index[0];
    for (int k = 1, len = index.length; k < len; ++k)
      idx = idx * dims[k] + index[k];
    return idx;
  }

  /**
   * Converts a linear index into a multi-index.
   * @param dims Index ranges
   * @param idx Linear index
   * @return Multi-index
   */
  public static int[] idxtokey(int[] dims, long idx)
  {
    int[] key = new int[dims.length];
    Set.idxtokey(dims,idx,key);
    return key;
  }
  
  /**
   * Inverse of linearidx: dims {3,4} and idx 9 give key {2,1}. key[0] takes the remaining quotient
   * unreduced. With empty dims, key is left unchanged.
   */
  public static void idxtokey(int[] dims, long idx, int[] key)
  {
    int klen = dims.length;

    if (klen > 0)
    {
      long k = idx;
      for (int i = 0, ilen = klen - 1; i < ilen; ++i)
      {
        key[klen - i - 1] = (int)(k % dims[klen - i - 1]);
        k /= dims[klen - i - 1];
      }
      key[0] = (int)k;
    }
  }

  /**
   * A scalar prints as "0". Otherwise the key is comma-separated, for example "2,1".
   */
  public static String indexToString(int[] dims, long koff)
  {

    int klen = dims.length;
    StringBuffer key = new StringBuffer();

    if (klen == 0)
      return "0";
    else if (klen == 1)
      return key.a(koff).toString();
    else
    {
    
      long k = koff;
      int[] drop= new int[klen];
  
      for (int i = 1; i < klen; ++i)
      {
        drop[klen - i] = (int)(k % dims[klen - i]);
        k /= dims[klen - i];
      }
      drop[0] = (int)k;

      key.a(drop[0]);
      for (int i = 1; i < klen; ++i)
        key.a(",").a(drop[i]);
      
      return key.toString();
    }
  }

  public static String keyToString(int[] key)
  {
    StringBuffer buf = new StringBuffer();
    // key must be non-empty.
    buf.a(key[0]);
    
    for (int i = 1; i < key.length; ++i)
      buf.a(",").a(key[i]);
    
    return buf.toString();
  }

  /**
   * With empty dims, key[0] is still written, so key needs at least one slot.
   */
  public static void indexToKey(int[] dims, long koff, int[] key)
  {
    int klen = dims.length;
    
    if (klen == 1)
      key[0] = (int)koff;
    else
    {
      long k = koff;
      for (int i = 1; i < klen; ++i)
      {
        key[klen - i] = (int)(k % dims[klen - i]);
        k /= dims[klen - i];
      }
      key[0] = (int)k;
    }
  }
  /**
   * dims must be non-empty. For example, {2,3,4} gives strides {12,4,1}.
   */
  public static long[] strides(final int[] dims)
  {
    long[] stride = new long[dims.length];

    stride[dims.length - 1] = 1;
    for (int i = 1; i < dims.length; ++i)
      stride[dims.length - i - 1] = (stride[dims.length - i] * dims[dims.length - i]);

    return stride;
  }
  
  /**
   * Concatenate two dimension lists; useful for creating new shapes of new
   * variable sets
   * 
   * @param a First part
   * @param b Second part
   */
  public static int[] make(int[] a, int[] b)
  {
    int[] c = new int[a.length+b.length];
    for (int i = 0, ilen = a.length; i < ilen; ++i)
      c[i] = a[i];
    for (int i = 0, ilen = b.length; i < ilen; ++i)
      c[a.length+i] = b[i];
    return c;
  }  
  /**
   * Returns a copy of the dimension list a
   * 
   * @param a Dimensions
   * @return Copy of a
   */
  public static int[] make(int[] a)
  {
    final int[] x=new int[a.length];

    for (int i = 0; i < a.length; ++i)
      x[i] = a[i];
    
    return x;
  }
  
  public static int[] make(int d0, int d1, int d2)
  {
    final int[] x=new int[3];
  
    x[0] = d0;
    x[1] = d1;
    x[2] = d2;
    
    return x;
  }
  
  public static int[] make(int d0, int d1)
  {
    final int x[]  = new int[2];
    
    x[0] = d0;
    x[1] = d1;
    
    return x;
  }
  
  /** 
   * One dimensional set of size d; useful for creating new shapes of new variable sets.
   *  
   * @param d First dimension.
   * @return One dimensional set
   */
  public static int[] make(int d)
  {
    final int[] x=new int[1];

    x[0] = d;
    
    return x;
  }
  
  /** 
   * Shape of a scalar, i.e. with no dimensions.
   *  
   * @return Zero dimensional set
   */
  public static int[] scalar()
  {
    return new int[0];
  }
  
  /**
   * Returns constraint shape with name indices.
   * 
   * @param names Index names
   * @return One dimensional set with one index per name
   */
  public static int[] make(String[] names)
  {
    // One index per name.
    return new int[]{names.length};
  }
};
