package privelix;

/** Raised when a native call ends with an error result code. */
public class Error extends privelix.Exception {
    public Error(int code, String msg) { super(code, msg); }
    /**
     * Passes code.value, so both constructors store the same numeric code.
     */
    public Error(rescode code, String msg) { super(code.value, msg); }
}
