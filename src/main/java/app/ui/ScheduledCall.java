/*
 * Runnable that calls activate() on the stored Button each time it runs.
 */
package app.ui;

public final class ScheduledCall implements Runnable {
  public final Button task;

  public ScheduledCall(Button task) {
    this.task = task;
  }

  @Override
  public final void run() {
    task.activate();
  }
}
