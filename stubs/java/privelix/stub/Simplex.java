/*
 * Stand-in for the solver's native library: the simplex method that gives the basic solution of
 * a linear task.
 */
package privelix.stub;

public final class Simplex {
    private Simplex() {}

    /** The basic solution (soltype.bas) of a linear task, or null when the task is not linear. */
    public static TaskData.Solution solve(TaskData t) {
        return null;
    }
}
