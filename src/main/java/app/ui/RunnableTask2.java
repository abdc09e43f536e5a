/*
 * Wraps a Runnable as an action that runs it on every isFinished call and always reports finished.
 */
package app.ui;

public final class RunnableTask2 extends Action2 {
  public final Runnable action;

  @Override
  public final boolean isFinished() {
    this.action.run();
    return true;
  }

  @Override
  public final void start() {
  }

  @Override
  public final Kind3 getPhase() {
    return Kind3.INSTANT;
  }

  public RunnableTask2(Runnable action) {
    this.action = action;
  }
}
