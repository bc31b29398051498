package privelix.fusion;

/** Modelling the solver status */
public enum SolverStatus {

    /** The optimizer terminated without error. */
    OK,

    /** The optimizer terminated with an error. */
    Error,

    /** The optimizer lost a race against another solver. */
    LostRace
}
