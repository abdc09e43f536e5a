/*
 * A scheduled task that, when run, sets the owner's enableFlag to true.
 */
package app.ui;

public final class EnableFlagTask extends ScheduledTask {

  public final SlotHolder owner;

  public EnableFlagTask(SlotHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.enableFlag.set(true);
  }

}
