/*
 * Encodes and evaluates small arithmetic programs for a stack machine. Each instruction is two
 * ints, an opcode and an argument, which the emit helpers write and count as 2; CONST and PARAMREF
 * arguments index into the constant and parameter arrays, and SUM's argument is the number of
 * values it adds. eval_add_list runs one fragment per output row and adds the top of the stack to
 * the output.
 */
package privelix.fusion;

/**
 * {Utility class used internally to store the expression evaluation code}
 */
public class ExprCode
{
    // opcode
    public static final int
        NOP=0,
        PARAMREF=1,
        CONST=2,
        ADD=3,
        NEG=4,
        MUL=5,
        INV=6,
        SUM=8;
    
    // Recalculate the references in a code list by a fixed offset
    public static void inplace_relocate(int[] code, int istart, int iend, int offset)
    { 
        // Only CONST arguments are shifted, while PARAMREF indices and other arguments stay as
        // they are; istart must point at an opcode for the two-step walk to stay aligned.
        for ( int i = istart; i < iend; i += 2)
        {
            if ( code[i] == CONST ) code[i+1] += offset; 
        }
    }

    public static String op2str(int op)
    { 
        if (op == NOP) return "NOP";
        else if (op == PARAMREF) return "PARAMREF";
        else if (op == CONST) return "CONST";
        else if (op == ADD) return "ADD";
        else if (op == NEG) return "NEG";
        else if (op == MUL) return "MUL";
        else if (op == INV) return "INV";
        else if (op == SUM) return "SUM";
        else return new privelix.fusion.Utils.StringBuffer().a("?(").a(op).a(")").toString();
    }
    
    /** Evaluates code fragments describing a list of expressions, one fragment per row of `startptr`.
    The evaluated values are added to `out`.
    */
    public static void eval_add_list ( int[]         code, 
                                       int[]         startptr, 
                                       double[]      constval,
                                       int           outoffset, 
                                       double[]      out, 
                                       double[]      param, 
                                       WorkStack     stack )
    {
        // code.length doubles are reserved, and since each two-int instruction pushes at most one
        // value this covers all rows; the stack pointer is not reset between rows, so earlier
        // results stay below the current one.
        int f64off = stack.allocf64(code.length);
        int f64sp = 0;
        double[] f64 = stack.f64;

        // startptr has one more entry than there are rows, and row r runs from startptr[r] up to
        // startptr[r+1].
        for (int r=0,rend=startptr.length-1; r < rend; ++r)
        {
            for (int j=startptr[r], jend=startptr[r+1]; j < jend; j+=2)
            {
                if      (code[j] == NOP)      { /* NOP */ }
                else if (code[j] == PARAMREF) { f64[f64off+f64sp] = param[code[j+1]]; f64sp++; }
                else if (code[j] == CONST)    { f64[f64off+f64sp] = constval[code[j+1]]; f64sp++; }
                else if (code[j] == ADD)      { f64[f64off+f64sp-2] = f64[f64off+f64sp-1] + f64[f64off+f64sp-2]; f64sp--; }
                else if (code[j] == NEG)      { f64[f64off+f64sp-1] = -f64[f64off+f64sp-1]; }
                else if (code[j] == MUL)      { f64[f64off+f64sp-2] = f64[f64off+f64sp-1] * f64[f64off+f64sp-2]; f64sp--; }
                else if (code[j] == INV)      { f64[f64off+f64sp-1] = 1.0 / f64[f64off+f64sp-1]; }
                else if (code[j] == SUM)      
                { 
                    double acc = 0.0;
                    // SUM pops n values and pushes their total, e.g. a stack of 1,2,3 with n=3
                    // becomes 6; with n=0 it pushes 0.0.
                    for (int i=0, n = code[j+1]; i < n; ++i) { f64sp--; acc += f64[f64off+f64sp]; }
                    f64[f64off+f64sp] = acc; f64sp++;
                }
            }
            // The row's result is the top of the stack after its fragment: for code CONST 0, CONST
            // 1, ADD with constval {2,5}, 7 is added to out[outoffset+r] rather than stored over
            // it.
            out[outoffset+r] += f64[f64off+f64sp-1];
        }
        stack.clear();
    }

    public static void eval_add_list ( int[]     code, 
                                       int[]     startptr, 
                                       double[]  constval,
                                       double[]  out, 
                                       double[]  param, 
                                       WorkStack stack )
    { eval_add_list(code,startptr,constval,0,out,param,stack); }

    public static int  emit_sum      (int[] obuf, int j, int n)   { obuf[j]=SUM  ; obuf[j+1]=n; return 2; }
    public static int  emit_inv      (int[] obuf, int j)          { obuf[j]=INV  ; obuf[j+1]=0; return 2; }
    public static int  emit_mul      (int[] obuf, int j)          { obuf[j]=MUL  ; obuf[j+1]=0; return 2; }
    public static int  emit_neg      (int[] obuf, int j)          { obuf[j]=NEG  ; obuf[j+1]=0; return 2; }
    public static int  emit_add      (int[] obuf, int j)          { obuf[j]=ADD  ; obuf[j+1]=0; return 2; }
    public static int  emit_constref (int[] obuf, int j, int cof) { obuf[j]=CONST; obuf[j+1]=cof; return 2; }
    public static int  emit_paramref (int[] obuf, int j, int cof) { obuf[j]=PARAMREF; obuf[j+1]=cof; return 2; }
    public static int  emit_nop      (int[] obuf, int j)          { obuf[j]=NOP  ; obuf[j+1]=0; return 2; }

}
