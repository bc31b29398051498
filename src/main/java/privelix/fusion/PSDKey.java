package privelix.fusion;

/** How a semidefinite domain reads the matrix elements. */
public enum PSDKey
{
  /** The matrix is symmetrized: element (i,j) and (j,i) both count. */
  IsSymPSD,
  /** Only the lower triangle is used. */
  IsTrilPSD
}
