package privelix;

/** The base of every exception that the privelix API raises. */
public class PrivelixException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare the API's exceptions.
     */
    public PrivelixException(String msg) { super(msg); }
}
