package privelix.fusion;

import privelix.callbackcode;

/** Progress handler that asks the solver to stop while a break is requested. */
public class BreakCallback extends privelix.Progress
{
  /**
   * Volatile, so a break set from another thread is seen by progress.
   */
  private volatile boolean dobreak = false;

  public void setbreak(boolean b) { dobreak = b; }

  @Override
  public int progress(callbackcode caller) { return dobreak ? 1 : 0; }
}
