package privelix.fusion;

/**
 * Unlike the coded enums, these constants carry no integer value.
 */
public enum AccSolutionStatus
{
  /** Any solution status */
  Anything,
  /** An optimal solution */
  Optimal,
  /** A feasible solution */
  Feasible,
  /** A dual or primal certificate */
  Certificate
}
