package app.ui;

/**
 * The code doesn't give this class: UnitStatePacket schedules it a quarter second after a
 * SlotHolder update; by its name it refreshes the holder's view then.
 */
public final class SlotRefreshTask extends ScheduledTask {

  public final SlotHolder owner;

  public SlotRefreshTask(SlotHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.refreshView();
  }
}
