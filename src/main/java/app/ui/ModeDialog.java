package app.ui;

/**
 * The mode dialog that SessionState3 opens centred on the HUD: the teams or players, the field
 * groups and the mode records the packet reads. The code doesn't give this class's own behaviour
 * (no layout, texts or buttons); it holds what the packet hands in, and a refresh lays it out again.
 */
public final class ModeDialog extends Widget3 {
  public final HudScreen screen;
  public final boolean teams;
  public final EpisodeInfo[] players;
  public final SortableEntry[] slots;
  public final ModeRecord[] records;

  public ModeDialog(HudScreen screen, boolean teams, EpisodeInfo[] players, SortableEntry[] slots, ModeRecord[] records) {
    this.screen = screen;
    this.teams = teams;
    this.players = players;
    this.slots = slots;
    this.records = records;
  }

  /** SessionState3 refreshes an open dialog when the packet comes again. */
  public void refresh(boolean animate, boolean relayout) {
    refresh();
  }
}
