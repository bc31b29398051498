package privelix.fusion;

/** The relation of a linear domain. */
public enum RelationKey
{
  /** x = b */
  EqualsTo,
  /** x <= b */
  LessThan,
  /** x >= b */
  GreaterThan,
  /** no bound */
  IsFree
}
