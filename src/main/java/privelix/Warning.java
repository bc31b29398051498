package privelix;

/** Raised when a native call ends with a warning result code. */
public class Warning extends privelix.Exception {
    public Warning(int code, String msg) { super(code, msg); }
    /**
     * Passes code.value, so both constructors store the same numeric code.
     */
    public Warning(rescode code, String msg) { super(code.value, msg); }
}
