/*
 * Runtime error whose default message says a parameterized item cannot be updated.
 */
package privelix.fusion;

public class UpdateError extends FusionRuntimeException
{
  public UpdateError() {
    super("Cannot update parameterized item");
  }
  public UpdateError(String msg) {
    super(msg);
  }
}
