package privelix.fusion;

/** Direction of the objective. */
public enum ObjectiveSense
{
  /**
   * Declaration order fixes ordinal(): Minimize is 0 and Maximize is 1.
   */
  Minimize,
  Maximize
}
