package privelix;

import java.io.Closeable;

public final class Task implements Closeable {

	long native_task;

	public synchronized String getstrparam (sparam param, int[] len) throws Error {
		// The length is queried first so the buffer can hold the string plus one terminator byte.
		// For example, a length of 5 gives a 6-byte buffer. len must be a one-element array, and
		// it receives the length reported by the fetch.
		int[] tmplen= new int[1]; p_getstrparamlen(native_task,param.getValue(),tmplen); int sz = 1+tmplen[0]; if (len.length != 1) throw new ArrayLengthException("getstrparam","len"); byte[] buf = new byte[sz]; p_getstrparam(native_task,param.getValue(),sz,len,buf);
        // Only bytes before the first zero are decoded. If the encoding lookup throws, the result
        // stays null.
        int i=0; for(;i < buf.length && buf[i] != 0; i++); String tmp = null; try { tmp = new String(buf,0,i,"UTF-8"); } catch(java.io.UnsupportedEncodingException e) {}
        return tmp; 
    }

	public synchronized void getstrparamlen (sparam param, int[] len) throws Error {
		if (len.length != 1) throw new ArrayLengthException("getstrparamlen","len");
		p_getstrparamlen(native_task,param.getValue(),len);
	}

	public synchronized int getstrparamlen (sparam param) throws Error {
		int[] len = new int[1]; { p_getstrparamlen(native_task,param.getValue(),len); return len[0]; }
	}
		
	public synchronized void getsuc (
		soltype whichsol,
		double[] suc
	) throws Error {
		if (suc == null) throw new NullPointerException("Argument suc in getsuc is null");
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumcon(native_task, tmp); num = tmp[0]; 
		}
		
		// suc must hold at least one entry per constraint. A longer array is accepted, and the
		// entries past the constraint count are left to the native call.
		if (suc != null && suc.length < num) throw new ArrayLengthException("getsuc","suc");
		p_getsuc (native_task, whichsol.getValue(), suc);
	}
	
	public synchronized double []
	getsuc (
		soltype whichsol) throws Error
	{ 
		int num = -1;
		{
			int[] tmp = new int[1]; p_getnumcon(native_task,tmp); num = tmp[0]; 
		}
		// The array is sized to the current constraint count, so a task with no constraints
		// returns an empty array.
		double[] suc = new double [num];
		p_getsuc (native_task, whichsol.getValue(), suc);
	    return suc;
	}

	public synchronized void getsucslice (
			soltype whichsol,
			int first,
			int last,
			double[] suc) throws Error {
		// The slice covers first up to but not including last. For example, first=2 and last=5
		// needs room for 3 values.
		if (suc != null && suc.length < last - first) throw new ArrayLengthException("getsucslice","suc");
		p_getsucslice (native_task, whichsol.getValue(), first, last, suc);
	}

	
	public synchronized double []
	getsucslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		// The slice is exclusive of last, so last-first entries are needed. A negative difference
		// makes the allocation throw.
		double[] suc = new double [last-first];
		p_getsucslice (native_task, whichsol.getValue(), first, last, suc);
	    return suc;
	}
	

	public synchronized void getsux (
		soltype whichsol,
		double[] sux
	) throws Error {
		if (sux == null) throw new NullPointerException("Argument sux in getsux is null");
		int num = -1;
		{
			int[] tmp = new int[1]; p_getnumvar(native_task, tmp); num = tmp[0]; 
		}
		
		// sux needs one entry per variable, not per constraint.
		if (sux != null && sux.length < num) throw new ArrayLengthException("getsux","sux");
		p_getsux (native_task, whichsol.getValue(), sux);
	}
	
	
	public synchronized double []
	getsux (
		soltype whichsol) throws Error
	{
		int num = -1;
		{
			int[] tmp = new int[1]; p_getnumvar(native_task,tmp); num = tmp[0]; 
		}
		// The array is sized to the current variable count.
		double[] sux = new double [num];
		p_getsux (native_task, whichsol.getValue(), sux);
	    return sux;
	}

	public synchronized void getsuxslice (
			soltype whichsol,
			int first,
			int last,
			double[] sux) throws Error {
		// The required length is last-first, with last excluded.
		if (sux != null && sux.length < last - first) throw new ArrayLengthException("getsuxslice","sux");
		p_getsuxslice (native_task, whichsol.getValue(), first, last, sux);
	}

	
	public synchronized double []
	getsuxslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		// last-first values are returned. For example, first=0 and last=4 gives 4 values.
		double[] sux = new double [last-first];
		p_getsuxslice (native_task, whichsol.getValue(), first, last, sux);
	    return sux;
	}
	
    public synchronized void getsymmatinfo (
    		long idx,
    		int[] dim,
    		long[] nz,
    		symmattype[] type) throws Error {
        if (dim.length != 1) throw new ArrayLengthException("getsymmatinfo","dim");
        if (nz.length != 1) throw new ArrayLengthException("getsymmatinfo","nz");
        int[] tmptype = new int[1];
        // The type comes back as an int and is mapped to the enum afterwards. dim and nz must be
        // one-element arrays.
        p_getsymmatinfo (native_task,idx,dim,nz,tmptype);
        type[0] = symmattype.fromValue(tmptype[0]);
    }  
    
	public synchronized String gettaskname () throws Error {
		// The buffer is sized from the reported name length plus one byte for the terminator, and
		// that same size is passed to the fetch.
		int[] tmplen= new int[1]; p_gettasknamelen(native_task, tmplen); int       len = tmplen[0]; byte[] buf = new byte[1 + len];      p_gettaskname(native_task, 1 + len, buf);
        // Only bytes up to the first zero byte are decoded as UTF-8.
        int i=0; for(;i < buf.length && buf[i] != 0; i++); String tmp = null; try { tmp = new String(buf,0,i,"UTF-8"); } catch(java.io.UnsupportedEncodingException e) {}
        return tmp;
    }  	

	public synchronized void gettasknamelen (int[] len) throws Error {
		if (len.length != 1) throw new ArrayLengthException("gettasknamelen","len");
		p_gettasknamelen(native_task,len);
	}

	public synchronized int gettasknamelen () throws Error {
		int[] len = new int[1]; { p_gettasknamelen(native_task,len); return len[0]; }
	}
	
	
	public synchronized void getvarbound (
		 int i,
		 boundkey[] bk,
		 double[] bl,
		 double[] bu) throws Error {
		int[] bkv = new int[1];

	    if (bl.length != 1) throw new ArrayLengthException("getvarbound","bl");
	    if (bu.length != 1) throw new ArrayLengthException("getvarbound","bu");
	    // bl and bu must be one-element arrays. bk receives the enum mapped from the native int.
	    p_getvarbound (native_task,i,bkv,bl,bu); bk[0] = boundkey.fromValue(bkv[0]);
	}
	
	
	public synchronized void
	getvarboundslice (
			int first,
			int last,
			boundkey[] bk,
			double[] bl,
			double[] bu) throws Error {
		int[] bkv = null;

		
	    // The bound-key array is checked against the slice width, but the int buffer is sized to
	    // bk.length. All of bk is then refilled from that buffer.
	    if (bk != null && bk.length < last - first) throw new ArrayLengthException("getvarboundslice","bk");
	    if (bk != null) bkv = new int[bk.length];
	    if (bl != null && bl.length < last - first) throw new ArrayLengthException("getvarboundslice","bl");
	    if (bu != null && bu.length < last - first) throw new ArrayLengthException("getvarboundslice","bu");
	    // Each native key is mapped back to a boundkey only when bk was supplied.
	    p_getvarboundslice (native_task,first,last,bkv,bl,bu); if (bk != null) for(int i=0; i < bk.length; i++) bk[i] = boundkey.fromValue(bkv[i]);
	}

	public synchronized String getvarname (int j) throws Error {
		// Variable j's name length is read first so the buffer is exactly length+1 bytes.
		int[] tmplen= new int[1]; p_getvarnamelen(native_task,j,tmplen); int       len = tmplen[0]; byte[] buf = new byte[1 + len];      p_getvarname(native_task,j,1 + len,buf);
        // Decoding stops at the first zero byte. The result is null only if the UTF-8 lookup
        // throws.
        int i=0; for(;i < buf.length && buf[i] != 0; i++); String tmp = null; try { tmp = new String(buf,0,i,"UTF-8"); } catch(java.io.UnsupportedEncodingException e) {}
        return tmp; 
	}
	
	public synchronized void getvarnameindex (String somename, int[] asgn, int[] index) throws Error {
	    // Both asgn and index must be one-element output arrays.
	    if (asgn.length != 1) throw new ArrayLengthException("getvarnameindex","asgn"); if (index.length != 1) throw new ArrayLengthException("getvarnameindex","index");
	    p_getvarnameindex(native_task,somename, asgn,index);
	}

	public synchronized int getvarnameindex (String somename, int[] asgn) throws Error {
	    if (asgn.length != 1) throw new ArrayLengthException("getvarnameindex","asgn");
	    // asgn is still written by the native call. Only the index is returned.
	    int[] i = new int[1]; { p_getvarnameindex(native_task,somename,asgn,i); return i[0]; }
	}

	 public synchronized void getvarnamelen (int i, int[] len) throws Error {
		 if (len.length != 1) throw new ArrayLengthException("getvarnamelen","len"); p_getvarnamelen(native_task,i,len);
	 }	

	 public synchronized int getvarnamelen (int i) throws Error {
		 int[] len = new int[1]; { p_getvarnamelen(native_task,i,len); return len[0]; }
	 }	

	 public synchronized void getvartype (int j, variabletype[] out_type) throws Error {
		 int[] t = new int[1]; p_getvartype(native_task,j,t); out_type[0] = variabletype.fromValue(t[0]);
	 }
	 
	 public synchronized variabletype getvartype (int j) throws Error {
		 int[] t = new int[1]; { p_getvartype(native_task,j,t); return variabletype.fromValue(t[0]); }
	 }
	  

	 public synchronized void getvartypelist (final int _subj_[], final variabletype _type_[]) throws Error {
		 int _num_ = -1;
		 // The count comes from subj, and because _num_ starts negative the else branch is never
		 // reached.
		 if (_subj_ != null) if (_num_ < 0) _num_ = _subj_.length; else if (_num_ != _subj_.length) throw new ArrayLengthException("getvartypelist","subj");

		 // The null check comes after the count step, so a null subj leaves _num_ at -1 until this
		 // throw.
		 if (_subj_ == null) { throw new NullPointerException("Argument subj in getvartypelist is null"); }

		 // The type array must have at least one slot per requested index.
		 if (_type_ != null && _type_.length < _num_) throw new ArrayLengthException("getvartypelist","vartype");
		 int[] _nat_type_ = null;if (_type_ != null) _nat_type_ = new int[_type_.length];
		 // The native int types are mapped back to enum values for the whole length of _type_.
		 p_getvartypelist(native_task,_num_,_subj_,_nat_type_);if (_type_ != null) for(int _tmp_ = 0; _tmp_ < _type_.length; _tmp_++) _type_[_tmp_] = variabletype.fromValue(_nat_type_[_tmp_]);
	 }	  
    
	public synchronized void getxc (
		soltype whichsol,
		double[] xc) throws Error {
		if (xc == null) throw new NullPointerException("Argument xc in getxc is null");
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumcon(native_task, tmp); num = tmp[0]; 
		}
		
		// xc is sized by the constraint count.
		if (xc != null && xc.length < num) throw new ArrayLengthException("getxc","xc");
		p_getxc (native_task, whichsol.getValue(), xc);
	}
	
	
	public synchronized double []
	getxc (
	soltype whichsol) throws Error 
	{
    	int num = -1;
    	{
    		int[] tmp = new int[1]; p_getnumcon(native_task,tmp); num = tmp[0]; 
    	}
        // The result has one entry per constraint.
        double[] xc = new double [num];
        p_getxc (native_task, whichsol.getValue(), xc);
	    return xc;
    }

	public synchronized void getxcslice (
			soltype whichsol,
			int first,
			int last,
			double[] xc) throws Error {
		// The slice covers indices from first up to but excluding last.
		if (xc != null && xc.length < last - first) throw new ArrayLengthException("getxcslice","xc");
		p_getxcslice (native_task, whichsol.getValue(), first, last, xc);
	}

	
	public synchronized double []
	getxcslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		double[] xc = new double [last-first];
		p_getxcslice (native_task, whichsol.getValue(), first, last, xc);
	    return xc;
	}
	
	public synchronized void getxx (
		soltype whichsol,
		double[] xx) throws Error {
		if (xx == null) throw new NullPointerException("Argument xx in getxx is null");
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumvar(native_task, tmp); num = tmp[0]; 
		}
		
		// xx needs one entry per variable.
		if (xx != null && xx.length < num) throw new ArrayLengthException("getxx","xx");
		p_getxx (native_task, whichsol.getValue(), xx);
	}
	
	
	public synchronized double []
	getxx (
	soltype whichsol) throws Error 
	{
    	int num = -1;
    	{
    		int[] tmp = new int[1]; p_getnumvar(native_task,tmp); num = tmp[0]; 
    	}
        // The result has one entry per variable, and it is empty when there are none.
        double[] xx = new double [num];
        p_getxx (native_task, whichsol.getValue(), xx);
	    return xx;
    }

	public synchronized void getxxslice (
			soltype whichsol,
			int first,
			int last,
			double[] xx) throws Error {
		// The slice width is last-first.
		if (xx != null && xx.length < last - first) throw new ArrayLengthException("getxxslice","xx");
		p_getxxslice (native_task, whichsol.getValue(), first, last, xx);
	}

	
	public synchronized double []
	getxxslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		double[] xx = new double [last-first];
		p_getxxslice (native_task, whichsol.getValue(), first, last, xx);
	    return xx;
	}
	
	public synchronized void gety (
		soltype whichsol,
		double[] y) throws Error {
		if (y == null) throw new NullPointerException("Argument y in gety is null");
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumcon(native_task, tmp); num = tmp[0]; 
		}
		
		// y is sized by the constraint count.
		if (y != null && y.length < num) throw new ArrayLengthException("gety","y");
		p_gety (native_task, whichsol.getValue(), y);
	}
	
	
	public synchronized double []
	gety (
	soltype whichsol) throws Error 
	{
    	int num = -1;
    	{
    		int[] tmp = new int[1]; p_getnumcon(native_task,tmp); num = tmp[0]; 
    	}
        // The result has one entry per constraint.
        double[] y = new double [num];
        p_gety (native_task, whichsol.getValue(), y);
	    return y;
    }

	public synchronized void getyslice (
			soltype whichsol,
			int first,
			int last,
			double[] y) throws Error {
		// The slice width is last-first, with last excluded.
		if (y != null && y.length < last - first) throw new ArrayLengthException("getyslice","y");
		p_getyslice (native_task, whichsol.getValue(), first, last, y);
	}

	
	public synchronized double []
	getyslice (
			soltype whichsol,
			int first,
			int last) throws Error
	{
		double[] y = new double [last-first];
		p_getyslice (native_task, whichsol.getValue(), first, last, y);
	    return y;
	}

	public synchronized void infeasibilityreport ( streamtype whichstream, soltype whichsol) throws Error {
		p_infeasibilityreport (native_task, whichstream.getValue(), whichsol.getValue());
	}
	
	public synchronized void initbasissolve (
			int[] basis) throws Error {
		int num = -1;
		{ 
			int[] tmp = new int[1]; p_getnumcon(native_task, tmp); num = tmp[0]; 
		}
	    // basis must have room for one entry per constraint. A null basis skips this check.
	    if (basis != null && basis.length < num) throw new ArrayLengthException("initbasissolve","basis");
	    p_initbasissolve (native_task, basis);
	}  


    public synchronized void
    inputdata(
		final int numcon,
        final int numvar,
        final double c[], 
        final double cfix, 
        final int[] aptrb,
        final int[] aptre,
        final int[] asub,
        final double[] aval,
        final boundkey[] bk,
        final double bl[],
        final double bu[],
        final boundkey[] bkx,
        final double blx[],
        final double bux[]) throws Error { 

    	// the number of constraints and variables passed on is taken from the array lengths
    	int _numcon_ = -1; if (bl != null) if (_numcon_ < 0) _numcon_ = bl.length; else if (_numcon_ != bl.length) throw new ArrayLengthException("inputdata","blc"); if (bk != null) if (_numcon_ < 0) _numcon_ = bk.length; else if (_numcon_ != bk.length) throw new ArrayLengthException("inputdata","bkc"); if (bu != null) if (_numcon_ < 0) _numcon_ = bu.length; else if (_numcon_ != bu.length) throw new ArrayLengthException("inputdata","buc");    	
    	// The variable count is taken from the first non-null array among aptrb, aptre, bkx, bux,
    	// blx and c, in that order, and every later non-null one must match it. For example, aptrb
    	// of length 3 with c of length 4 fails on "c". If all of them are null the count stays -1.
    	int _numvar_ = -1; if (aptrb != null) if (_numvar_ < 0) _numvar_ = aptrb.length; else if (_numvar_ != aptrb.length) throw new ArrayLengthException("inputdata","aptrb"); if (aptre != null) if (_numvar_ < 0) _numvar_ = aptre.length; else if (_numvar_ != aptre.length) throw new ArrayLengthException("inputdata","aptre"); if (bkx != null) if (_numvar_ < 0) _numvar_ = bkx.length; else if (_numvar_ != bkx.length) throw new ArrayLengthException("inputdata","bkx"); if (bux != null) if (_numvar_ < 0) _numvar_ = bux.length; else if (_numvar_ != bux.length) throw new ArrayLengthException("inputdata","bux"); if (blx != null) if (_numvar_ < 0) _numvar_ = blx.length; else if (_numvar_ != blx.length) throw new ArrayLengthException("inputdata","blx"); if (c != null) if (_numvar_ < 0) _numvar_ = c.length; else if (_numvar_ != c.length) throw new ArrayLengthException("inputdata","c");
    	
        if (aptrb == null) throw new NullPointerException("Argument aptrb in inputdata is null");
        if (aptre == null) throw new NullPointerException("Argument aptre in inputdata is null");
        if (asub == null) throw new NullPointerException("Argument asub in inputdata is null");
        if (aval == null) throw new NullPointerException("Argument aval in inputdata is null");

        if (bk == null) throw new NullPointerException("Argument bkc in inputdata is null");
        int bkval[] = null;
        // Enum bound keys are converted to their int values, because the native side takes plain
        // ints. A null element in bk would throw here.
        if (bk != null) { bkval = new int[bk.length]; for (int i = 0; i < bk.length; ++i) bkval[i] = bk[i].getValue(); }
        
        if (bl == null) throw new NullPointerException("Argument blc in inputdata is null");
        if (bu == null) throw new NullPointerException("Argument buc in inputdata is null");

        if (bkx == null) throw new NullPointerException("Argument bkx in inputdata is null");
        int bkxval[] = null;
        // Variable bound keys are converted to ints in the same way as the constraint keys.
        if (bkx != null) { bkxval = new int[bkx.length]; for (int i = 0; i < bkx.length; ++i) bkxval[i] = bkx[i].getValue(); }

        if (blx == null) throw new NullPointerException("Argument blx in inputdata is null");
        if (bux == null) throw new NullPointerException("Argument bux in inputdata is null");

        // aptrb and aptre are already length-checked against each other when the count is derived.
        // This check repeats it after both are known to be non-null.
        if (aptrb.length != aptre.length) throw new ArrayLengthException("inputdata","aptrb");
        if (asub.length != aval.length) throw new ArrayLengthException("inputdata","asub");

        // Each column j must describe a range of asub/aval with 0 <= aptrb[j] <= aptre[j] <=
        // aval.length. For example, with aval of length 5, aptrb[j]=2 and aptre[j]=5 is accepted,
        // and aptre[j]=6 throws. An empty range with begin equal to end is allowed.
        for (int j = 0; j < aptrb.length; ++j)
        {
           if (aptrb[j] > aptre[j] )
             throw new ArrayIndexException("inputdata","aptrb/aptre");
           if (aptrb[j] < 0 || aptre[j] > aval.length) 
             throw new ArrayIndexException("inputdata","aptrb/aptre");
        }

        // Both the caller's numcon/numvar and the counts derived from array lengths are passed to
        // the native call.
        p_inputdata (native_task,
            numcon,numvar,
            _numcon_,_numvar_,
            c,
            cfix,
            aptrb, aptre, asub, aval, 
            bkval, bl,bu, 
            bkxval, blx, bux);
    }

                    
    public synchronized void
    inputdata(
		final int numcon,
        final int numvar,
        final double c[], 
        final double cfix, 
        final long[] aptrb,
        final long[] aptre,
        final int[] asub,
        final double[] aval,
        final boundkey[]  bk,
        final double bl[],
        final double bu[],
        final boundkey[] bkx,
        final double blx[],
        final double bux[])  throws Error     { 
    	
    	// the number of constraints and variables passed on is taken from the array lengths
    	int _numcon_ = -1; if (bl != null) if (_numcon_ < 0) _numcon_ = bl.length; else if (_numcon_ != bl.length) throw new ArrayLengthException("inputdata","blc"); if (bk != null) if (_numcon_ < 0) _numcon_ = bk.length; else if (_numcon_ != bk.length) throw new ArrayLengthException("inputdata","bkc"); if (bu != null) if (_numcon_ < 0) _numcon_ = bu.length; else if (_numcon_ != bu.length) throw new ArrayLengthException("inputdata","buc");

    	// The count is derived the same way as in the int overload: the first non-null array among
    	// aptrb, aptre, bkx, bux, blx and c fixes it, and a later mismatch throws. Only the
    	// element type of aptrb/aptre differs here.
    	int _numvar_ = -1; if (aptrb != null) if (_numvar_ < 0) _numvar_ = aptrb.length; else if (_numvar_ != aptrb.length) throw new ArrayLengthException("inputdata","aptrb"); if (aptre != null) if (_numvar_ < 0) _numvar_ = aptre.length; else if (_numvar_ != aptre.length) throw new ArrayLengthException("inputdata","aptre"); if (bkx != null) if (_numvar_ < 0) _numvar_ = bkx.length; else if (_numvar_ != bkx.length) throw new ArrayLengthException("inputdata","bkx"); if (bux != null) if (_numvar_ < 0) _numvar_ = bux.length; else if (_numvar_ != bux.length) throw new ArrayLengthException("inputdata","bux"); if (blx != null) if (_numvar_ < 0) _numvar_ = blx.length; else if (_numvar_ != blx.length) throw new ArrayLengthException("inputdata","blx"); if (c != null) if (_numvar_ < 0) _numvar_ = c.length; else if (_numvar_ != c.length) throw new ArrayLengthException("inputdata","c");
        
        if (aptrb == null) throw new NullPointerException("Argument aptrb in inputdata is null");
        if (aptre == null) throw new NullPointerException("Argument aptre in inputdata is null");
        if (asub == null) throw new NullPointerException("Argument asub in inputdata is null");
        if (aval == null) throw new NullPointerException("Argument aval in inputdata is null");

        if (bk == null) throw new NullPointerException("Argument bkc in inputdata is null");
        int bkval[] = null;
        if (bk != null) { bkval = new int[bk.length]; for (int i = 0; i < bk.length; ++i) bkval[i] = bk[i].getValue(); }
        
        if (bl == null) throw new NullPointerException("Argument blc in inputdata is null");
        if (bu == null) throw new NullPointerException("Argument buc in inputdata is null");

        if (bkx == null) throw new NullPointerException("Argument bkx in inputdata is null");
        int bkxval[] = null;
        if (bkx != null) { bkxval = new int[bkx.length]; for (int i = 0; i < bkx.length; ++i) bkxval[i] = bkx[i].getValue(); }

        if (blx == null) throw new NullPointerException("Argument blx in inputdata is null");
        if (bux == null) throw new NullPointerException("Argument bux in inputdata is null");

        if (aptrb.length != aptre.length) throw new ArrayLengthException("inputdata64","aptrb");
        if (asub.length != aval.length) throw new ArrayLengthException("inputdata64","asub");

        
        // This applies the same per-column range rule as the int overload, on long offsets
        // compared with aval.length.
        for (int j = 0; j < aptrb.length; ++j)
        {
           if (aptrb[j] > aptre[j] )
             throw new ArrayIndexException("inputdata64","aptrb/aptre");
           if (aptrb[j] < 0 || aptre[j] > aval.length) 
             throw new ArrayIndexException("inputdata64","aptrb/aptre");
        }

        // The counts are passed in the same order as in the int overload, but the call goes to the
        // 64-bit native entry with long pointer arrays.
        p_inputdata64(native_task,
            numcon,numvar,
            _numcon_,_numvar_,
            c,
            cfix,
            aptrb, aptre, asub, aval, 
            bkval, bl,bu, 
            bkxval, blx, bux);
    }
}
