/*
 * Turns a native response code into an exception: buildmsg builds the superclass message from the
 * code's rescode text and number, and the fields keep the converted code, the raw message and the
 * rescode name.
 */
package privelix;

/** This class identifies exceptions specifically raised by the Optimizer API. */

public class Exception extends privelix.PrivelixException {
    public final rescode code;
    public final String  msg;
    public final String  name;

    private static String buildmsg(int code,String msg) {
        String codedesc = rescode.fromValue(code).toString();
        // A null msg drops the suffix, so code 5 with no message yields "<rescode text>(5)"
        // instead of "<rescode text>(5): msg".
        if (msg != null) 
            return codedesc + "("+code+")"+": " + msg;
        else 
            return codedesc + "("+code+")";
    }

    public Exception(int code_,String msg_) {
        super(buildmsg(code_,msg_));
        this.code = rescode.fromValue(code_);

        this.msg = msg_;
        this.name = this.code.toString();

    }
}
