package app.ui;

/**
 * The values the HUD's stat table can show (HudScreen.rebuildStatWidgets), one row each, in this
 * order. HudScreen names this type StatType; that name is the monster stat enum of the other
 * files. Only the fps row has a setting (client.graphics.show_fps); the others are off until
 * something switches them on.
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
  public boolean enabled;

  public boolean isEnabled() {
    return this == FPS ? GameConfig.showFps : enabled;
  }
}
