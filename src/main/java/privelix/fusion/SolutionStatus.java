/*
 * Status values a solution can report, from undefined to ill-posed certificate.
 */
package privelix.fusion;

public enum SolutionStatus
{
  Undefined,
  Unknown,
  Optimal,
  Feasible,
  Certificate,
  IllposedCert;
}
