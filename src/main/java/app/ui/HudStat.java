package app.ui;

/**
 * The values the HUD's stat table can show (HudScreen.rebuildStatWidgets), one row each, in this
 * order. HudScreen names this type StatType; that name is the monster stat enum of the other
 * files. Only the fps row has a setting (client.graphics.show_fps); the clock, ping and memory rows
 * are switched on and off from the HUD's quick menu.
 */
public enum HudStat {
  CLOCK,
  PING,
  MONEY,
  SECONDARY_CURRENCY,
  TERTIARY_CURRENCY,
  FPS,
  MEMORY;

  public static final HudStat[] ALL = values();

  public final int index = ordinal();
  /** Whether the row shows, for the rows without a setting: the quick menu's check boxes flip it. */
  public final BooleanValue shown = new BooleanValue(false);

  HudStat() {
    // A row switched off leaves the table at once (the HUD's frame only adds the rows switched on).
    this.shown.addListener(() -> {
      if (HudScreen.instance != null) {
        HudScreen.instance.rebuildStatWidgets();
      }
    });
  }

  public boolean isEnabled() {
    return this == FPS ? GameConfig.showFps : shown.getValue();
  }

  /** The check box's title: the code gives no text ids for the rows, so the row's name. */
  public String title() {
    return name().charAt(0) + name().substring(1).toLowerCase();
  }
}
