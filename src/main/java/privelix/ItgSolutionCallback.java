package privelix;

/** Called with each new integer solution that the solver finds. */
public abstract class ItgSolutionCallback {
    /**
     * xx holds the values of the newly found integer solution.
     */
    public abstract void callback(double[] xx);
}
