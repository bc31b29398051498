package privelix.fusion;

/** Selects a solution; Default picks the best available one. */
public enum SolutionType
{
  /**
   * Declaration order fixes ordinal(), so Default has ordinal 0.
   */
  Default,
  Basic,
  Interior,
  Integer
}
