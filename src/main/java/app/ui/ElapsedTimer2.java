/*
 * An action that finishes once more than 500 clock units have passed since its first isFinished
 * call, and it always reports the ROAD phase.
 */
package app.ui;

public final class ElapsedTimer2 extends Action2 {
  public long startTime;

  public ElapsedTimer2() {
    // The value -1 marks that timing has not begun; start does not set it.
    this.startTime = -1L;
  }

  @Override
  public final void start() {
  }

  @Override
  public final boolean isFinished() {
    if (this.startTime == -1L) {
      this.startTime = Clock.clock;
    }
    return Clock.clock - this.startTime > 500L;
  }

  @Override
  public final Kind3 getPhase() {
    return Kind3.ROAD;
  }
}
