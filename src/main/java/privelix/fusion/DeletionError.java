/*
 * Runtime error whose message is handed on to FusionRuntimeException.
 */
package privelix.fusion;

public class DeletionError extends FusionRuntimeException
{
    public DeletionError(String msg)
    {
        super(msg);
    }
}
