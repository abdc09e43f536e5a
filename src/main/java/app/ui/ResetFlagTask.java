package app.ui;

/**
 * Ends the application loop when run.
 */
public final class ResetFlagTask implements Runnable {
  public ResetFlagTask() {}

  @Override
  public final void run() {
    ServiceRegistry.platformInfo.running = false;
  }
}
