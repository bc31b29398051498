package privelix;

/** Receives the text that the solver writes to a stream. */
public abstract class Stream {
    public abstract void stream(String msg);

    /**
     * Forwards unchanged, so a subclass only has to implement stream.
     */
    public void print(String msg) { stream(msg); }
}
