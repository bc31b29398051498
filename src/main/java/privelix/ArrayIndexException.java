package privelix;

/** Raised when an index argument points outside the array it indexes. */
public class ArrayIndexException extends PrivelixException {
    /**
     * The message names the method and argument, not the offending index.
     */
    public ArrayIndexException(String method, String arg) {
        super("Argument '" + arg + "' of " + method + " holds an index out of range");
    }
}
