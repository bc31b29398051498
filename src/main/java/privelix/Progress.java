package privelix;

/** Called during a solve; a non-zero answer asks the solver to stop. */
public abstract class Progress {
    /**
     * Only a zero answer lets the solve continue.
     */
    public abstract int progress(callbackcode caller);
}
