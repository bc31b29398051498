package privelix.fusion;

/**
 * A handle identifying a disjunctive constraint.
 */
public class Disjunction
{

    /**
     * Identifier of the disjunctive constraint within its model.
     */
    private long id;

    protected Disjunction(long id_) { id = id_; }
}
