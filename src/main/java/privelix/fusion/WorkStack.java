package privelix.fusion;

/**
 * Evaluation stack of expressions: three growable arrays (i32, i64, f64), each used as a stack
 * whose top is pi32, pi64, pf64. Expressions are pushed with alloc_expr and taken off with
 * pop_expr; plain blocks are taken with alloci32/alloci64/allocf64 and given back with
 * popi32/popi64/popf64 or clear. An alloc may replace the arrays, so read i32, i64, f64 after it.
 *
 * Layout of one expression (bottom to top):
 * <pre>
 *   i32: [codeptr(nnz+1) code(ncodeatom)] ncodeatom ptr(nelem+1) hassp nnz nelem shape(nd) nd
 *   i64: nidxs(nnz) [sp(nelem)]
 *   f64: cof(nnz) cconst(ncodeatom)
 * </pre>
 * codeptr and code exist only when ncodeatom &gt; 0, sp only when hassp. Element i owns the
 * nonzeros ptr[i]..ptr[i+1]-1 (variable index nidxs[k], coefficient cof[k]); nonzero k owns the
 * code atoms codeptr[k]..codeptr[k+1]-1 (opcode code[a], constant cconst[a]); sp[i] is the
 * linear index of element i when the expression is sparse. The header on top of i32 lets
 * pop_expr and peek_expr find everything again.
 */
public class WorkStack
{
  /**
   * Any alloc or push may replace these arrays, so a reference held across such a call can point
   * to stale storage.
   */
  public int[]    i32 = new int[256];
  public long[]   i64 = new long[256];
  public double[] f64 = new double[256];

  /** Tops of the three stacks. */
  public int pi32, pi64, pf64;

  /** Description of the expression last allocated, popped or peeked. */
  public int nd, nelem, nnz, ncodeatom;
  public boolean hassp;
  /**
   * Offsets of its parts: shape_base and ptr_base, codeptr_base and code_base in i32;
   * nidxs_base and sp_base in i64; cof_base and cconst_base in f64. A part that does not exist
   * (sp when !hassp, code when ncodeatom == 0) gets the top of its stack, i.e. free space.
   */
  public int shape_base, ptr_base, sp_base, nidxs_base, cof_base, codeptr_base, code_base, cconst_base;

  public WorkStack() { }

  /**
   * Growth at least doubles. For example, length 256 with pi32 250 and n 20 grows to max(512,270)
   * = 512.
   */
  private void needi32(int n) { if (pi32 + n > i32.length) i32 = java.util.Arrays.copyOf(i32, Math.max(2*i32.length, pi32 + n)); }
  private void needi64(int n) { if (pi64 + n > i64.length) i64 = java.util.Arrays.copyOf(i64, Math.max(2*i64.length, pi64 + n)); }
  private void needf64(int n) { if (pf64 + n > f64.length) f64 = java.util.Arrays.copyOf(f64, Math.max(2*f64.length, pf64 + n)); }

  /** Reserves n entries on top of i32 and returns their offset. */
  public int alloci32(int n) { needi32(n); int r = pi32; pi32 += n; return r; }
  public int alloci64(int n) { needi64(n); int r = pi64; pi64 += n; return r; }
  public int allocf64(int n) { needf64(n); int r = pf64; pf64 += n; return r; }
  /** Reserves n entries on i32 that the caller fills later (same as alloci32). */
  public int alloc_i32_placeholder(int n) { return alloci32(n); }

  /** Removes n entries from the top and returns their offset; the values stay readable until overwritten. */
  public int popi32(int n) { pi32 -= n; return pi32; }
  public int popi64(int n) { pi64 -= n; return pi64; }
  public int popf64(int n) { pf64 -= n; return pf64; }
  /** Removes and returns the top value. */
  public int popi32() { return i32[--pi32]; }

  public void pushi32(int v) { needi32(1); i32[pi32++] = v; }

  /** Empties all three stacks. */
  public void clear() { pi32 = 0; pi64 = 0; pf64 = 0; }

  /**
   * No code atoms, so there is no codeptr, code or cconst part.
   */
  public void alloc_expr(int nd, int nelem, int nnz, boolean hassp) { alloc_expr(nd, nelem, nnz, hassp, 0); }

  /**
   * Pushes room for an expression with the given sizes, writes its header, and sets the fields
   * to it. The caller fills shape, ptr, nidxs, cof and, if present, sp and the code arrays.
   */
  public void alloc_expr(int nd, int nelem, int nnz, boolean hassp, int ncodeatom)
  {
    if (nd < 0 || nelem < 0 || nnz < 0 || ncodeatom < 0)
      throw new UnexpectedError("Invalid expression size");
    // One spare slot each, so the bases of absent parts point into allocated free space.
    needi32((ncodeatom > 0 ? nnz + 1 + ncodeatom : 0) + nelem + 6 + nd + 1);
    needi64(nnz + (hassp ? nelem : 0) + 1);
    needf64(nnz + ncodeatom + 1);

    int b = pi32;
    // codeptr and code sit below the header, so read_expr can find them again from ncodeatom
    // alone.
    if (ncodeatom > 0) { codeptr_base = b; code_base = b + nnz + 1; b = code_base + ncodeatom; }
    i32[b++] = ncodeatom;
    ptr_base = b; b += nelem + 1;
    i32[b++] = hassp ? 1 : 0;
    i32[b++] = nnz;
    i32[b++] = nelem;
    shape_base = b; b += nd;
    i32[b++] = nd;
    pi32 = b;
    // Absent code parts point at the top, which is free space.
    if (ncodeatom == 0) { codeptr_base = pi32; code_base = pi32; }

    nidxs_base = pi64; sp_base = pi64 + nnz; pi64 = sp_base + (hassp ? nelem : 0);
    // Without sp, sp_base points at the free top of i64.
    if (!hassp) sp_base = pi64;
    cof_base = pf64; cconst_base = pf64 + nnz; pf64 = cconst_base + ncodeatom;

    this.nd = nd; this.nelem = nelem; this.nnz = nnz; this.hassp = hassp; this.ncodeatom = ncodeatom;
  }

  /** Sets the fields to the expression on top without removing it. */
  public void peek_expr() { read_expr(false); }

  /**
   * Removes the expression on top and sets the fields to it. Its data stays in the arrays, at the
   * offsets given by the fields, until the stack is written again.
   */
  public void pop_expr() { read_expr(true); }

  private void read_expr(boolean pop)
  {
    int b = pi32;
    if (b < 1) throw new UnexpectedError("No expression on the work stack");
    // The header is read top-down, in the reverse of the order alloc_expr wrote it: nd, shape,
    // nelem, nnz, hassp, ptr, ncodeatom.
    int nd_ = i32[--b];
    // Below the shape there must be room for at least nelem, nnz, hassp and ncodeatom.
    if (nd_ < 0 || b - nd_ < 4) throw new UnexpectedError("No expression on the work stack");
    int shape_ = b - nd_;
    b = shape_;
    int nelem_ = i32[--b], nnz_ = i32[--b];
    boolean hassp_ = i32[--b] != 0;
    if (nelem_ < 0 || nnz_ < 0 || b - (nelem_ + 2) < 0) throw new UnexpectedError("Invalid expression on the work stack");
    int ptr_ = b - (nelem_ + 1);
    b = ptr_;
    int ncode_ = i32[--b];
    int code_ = b, codeptr_ = b;
    if (ncode_ > 0) { code_ = b - ncode_; codeptr_ = code_ - (nnz_ + 1); b = codeptr_; }
    // This assumes nothing was pushed on i64 or f64 above this expression. Otherwise nidxs, sp,
    // cof and cconst are located wrongly.
    int sp_ = pi64 - (hassp_ ? nelem_ : 0), nidxs_ = sp_ - nnz_;
    int cconst_ = pf64 - ncode_, cof_ = cconst_ - nnz_;
    if (ncode_ < 0 || b < 0 || nidxs_ < 0 || cof_ < 0) throw new UnexpectedError("Invalid expression on the work stack");

    // Popping only lowers the tops; the data stays readable until it is written over.
    if (pop) { pi32 = b; pi64 = nidxs_; pf64 = cof_; }
    nd = nd_; nelem = nelem_; nnz = nnz_; hassp = hassp_; ncodeatom = ncode_;
    shape_base = shape_; ptr_base = ptr_; nidxs_base = nidxs_; cof_base = cof_;
    // Absent parts get the current tops, which after a pop are the lowered ones.
    sp_base = hassp_ ? sp_ : pi64;
    if (ncode_ > 0) { codeptr_base = codeptr_; code_base = code_; cconst_base = cconst_; }
    else { codeptr_base = pi32; code_base = pi32; cconst_base = pf64; }
  }
}
