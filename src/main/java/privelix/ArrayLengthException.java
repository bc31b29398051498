package privelix;

/** Raised when an array argument is shorter than the call needs. */
public class ArrayLengthException extends PrivelixException {
    /**
     * The message names the method and argument, not the lengths involved.
     */
    public ArrayLengthException(String method, String arg) {
        super("Argument '" + arg + "' of " + method + " has the wrong length");
    }
}
