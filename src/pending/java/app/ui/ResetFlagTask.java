package app.ui;

/**
 * Clears the platform busy flag when run.
 */
public final class ResetFlagTask implements Runnable {
  public ResetFlagTask() {}

  @Override
  public final void run() {
    ServiceRegistry.platformInfo.busy = false;
  }
}
