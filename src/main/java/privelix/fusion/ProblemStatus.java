package privelix.fusion;

/** Status of the problem as reported with a solution. */
public enum ProblemStatus
{
  /**
   * Declaration order fixes ordinal(), so Unknown has ordinal 0.
   */
  Unknown,
  PrimalAndDualFeasible,
  PrimalFeasible,
  DualFeasible,
  PrimalInfeasible,
  DualInfeasible,
  PrimalAndDualInfeasible,
  IllPosed,
  PrimalInfeasibleOrUnbounded
}
