package privelix.fusion;

import privelix.fusion.Utils.StringBuffer;
import privelix.fusion.Utils.StringIntMap;
import privelix.fusion.Utils.Tools;

public class Model extends BaseModel {

  private StringIntMap  var_map;
  private ModelVariable[]      vars;
  private int[]                var_block_acc_id;//< Block id in acc_block_map for each variable
  private LinkedBlocks         acc_block_map;   //< ACC indexes of each block

  private RangedVariable ranged_variable(String name,int[] shape, RangeDomain dom)
  {
    if (name.length()>0 && hasVariable(name))
      throw new NameError(new StringBuffer().a("Duplicate variable name '").a(name).a("'").toString());

    RangeDomain dom2 = dom.finalize_and_validate(shape);
    // Shape comes from the validated domain, not the argument: finalize_and_validate may fill in
    // or replace it, and all later strides and sizes must match the domain.
    shape = dom2.shape;
    int       nd   = shape.length;
    int[]     strd = new int[nd];
    if (nd > 0)
    {
      // Row-major strides, last index fastest. For shape {2,3,4} strides are {12,4,1}, so element
      // (1,2,3) has linear index 12+8+3 = 23.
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

      // idxninit holds name offsets as prefix sums with a leading 0: item k spans idxninit[k] to
      // idxninit[k+1] in idxn. Names {"a","bc"} give {0,1,3}.
      idxninit = new long[(int)(ninames+1)];
      idxninitp = new int[nd];
      // -1 marks a dimension without index names; otherwise the entry is the first item number of
      // that dimension in idxninit.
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


    if (dom2.empty)
    {

      idxs = new long[0];
      nidxs = 0;
    }
    else if(dom2.sparsity != null)
    {
      if (dom2.sparsity[0].length != shape.length)
        throw new SparseFormatError("Sparsity pattern is not correct");
      nidxs = dom2.sparsity.length;
      idxs  = new long[nidxs];

      // The flag is sticky, so once one entry is out of range no more linear indexes are computed
      // and the exception below fires after the loop.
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

      for (int i=0;i<nd;++i)
      {
        int  dim = nd-i-1;
        // sort_cnts[c+1] counts coordinate c; after the prefix sum sort_cnts[c] is the first
        // output slot for coordinate c.
        java.util.Arrays.fill(sort_cnts, 0, shape[dim]+1, 0);
        for (int j=0;j<nidxs;++j)
        {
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
        // After the swap idxord always holds the result of the latest pass, which the final loop
        // reads.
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


    // idxs stays null only for a dense domain, in which case one task variable is allocated per
    // element.
    int len = (idxs != null) ? idxs.length : size;
    int[] varidxs = new int[len];
    int varid = linearvar_alloc(len, varidxs);

    if (name.length() > 0)
    {
      var_map.setItem(name, varid);

      StringBuffer vrn = new StringBuffer();
      vrn.a(name).a("[");

      if (nd > 0)
      {
        // Name template with one %i placeholder per dimension, e.g. "x[%0,%1]" for a 2-d variable;
        // a scalar gets "x[]".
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
    // A scalable domain carries a single bound pair that is repeated for every allocated element;
    // otherwise lb and ub are used as given and must already have one entry per element.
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

    // vars is indexed by the id returned from the allocator, so the object is stored under the
    // same id var_map uses for the name.
    vars[varid] = var;
    return var;
  }

  private Variable variable_(String name,int[] shape, ConeDomain cdom)
  {
    // Validation comes before the duplicate-name check here, unlike ranged_variable, so domain
    // errors take precedence.
    cdom = cdom.finalize_and_validate(shape);


    if (name.length() > 0 && hasVariable(name))
      throw new NameError(new StringBuffer().a("Duplicate variable name '").a(name).a("'").toString());

    shape = cdom.shape;

    int  nd  = shape.length;
    // The cone axis splits the shape into begin (product of dims before it), nudim (its size) and
    // end (product after it). Shape {2,5,3} with axis 1 gives begin=2, nudim=5, end=3 and cnt=6
    // cones of size 5.
    int  dim = cdom.getAxis();

    int nudim = shape[dim];
    int begin = 1;
    int end   = 1;
    int size = 1;
    for (int i=0; i< nd;++i) size *= shape[i];
    for (int i=0  ; i< dim ;++i) begin *= shape[i];
    for (int i=dim+1; i< nd;++i) end   *= shape[i];
    int cnt = begin*end;

    long dom;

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
      // Integer inverse of the triangular number n = s(s+1)/2; nudim 6 gives side 3. The check
      // below rejects sizes like 5 that are not triangular.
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

    int[] accidx = new int[cnt*nudim];
    // One domain of size nudim is used for each of cnt cones; accidx receives cnt*nudim task
    // variable indexes.
    int coneidx = conicvar_alloc(dom,nudim,cnt,new int[cnt],accidx);

    // Variables are left free; membership is expressed only through the conic constraint.
    task_var_putboundlist_fr(accidx);
    if (cdom.int_flag) task_var_putintlist(accidx);

    // Permute a copy of accidx for naming
    // Input: domain array accidx in layout a[iLeft][k][iRight]
    // Want the output to have layout a[iLeft][iRight][k]
    int[] nameidx = accidx;
    // When the cone axis is already last the layout matches the naming order and accidx is used
    // directly. Otherwise nameidx reorders it so the cone index varies fastest, e.g. begin=1,
    // nudim=2, end=3 maps accidx order {k0j0,k0j1,k0j2,k1j0,...} to {j0k0,j0k1,j1k0,...}.
    if (dim < shape.length-1)
    {
      nameidx = new int[accidx.length];
      int si = 0;
      for (int i = 0; i < begin; ++i)
        for (int j = 0; j < end; ++j)
          for (int k = 0; k < nudim; ++k)
            nameidx[si++] = accidx[(i*nudim+k)*end+j];
    }


    // Create ConicVariable object
    ConicVariable var = new ConicVariable(this,name, coneidx,shape,accidx);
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

      int[] accdsta = new int[cnt];
      {
        // Fetches the cnt ACC indexes recorded for this variable's block, one per cone, to name
        // the constraints.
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

      // The name is registered only after variable and ACC naming succeeded.
      var_map.setItem(name, coneidx);
    }

    return var;
  }
}
