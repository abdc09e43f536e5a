package app.ui;

/**
 * Sets the owning screen's phase to 1 and selects tab 1 when invoked.
 */
public final class StateResetListener implements ScheduledMidTickListener {

  /** Owning screen — reset target. */
  public final ArenaScreen arena;

  public StateResetListener(ArenaScreen arena) {
    this.arena = arena;
  }

  @Override
  public void onChange(int index, ActionState state) {
    // The phase is set before the tab switch, so any code run by selectTab already sees phase 1.
    arena.phase = 1;
    arena.selectTab(1);
  }
}
