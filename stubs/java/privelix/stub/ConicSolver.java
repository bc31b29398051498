/*
 * Stand-in for the solver's native library: the primal-dual interior-point method on the
 * homogeneous self-dual embedding that solves a ConicProblem.
 */
package privelix.stub;

public final class ConicSolver {
    private ConicSolver() {}

    /**
     * Solves p to relative tolerance tol (gap and feasibility), within maxiter iterations and
     * maxtime seconds (maxtime < 0: no limit). monitor may be null.
     */
    public static ConicProblem.Result solve(ConicProblem p, double tol, int maxiter, double maxtime, ConicProblem.Monitor monitor) {
        throw new UnsupportedOperationException("not yet written");
    }
}
