package app.ui;

/**
 * The sound settings whose music checkbox ToggleStateTask flips. The code doesn't give this class: its plainest form
 * from that caller.
 */
public class AudioSettings {
  public final Row musicOption = new Row();

  /** One settings row: its checkbox. */
  public static class Row {
    public final Checkbox toggle = new Checkbox();
  }

  /** Brings the music checkbox in line with the current music volume. */
  public void refresh() {
    musicOption.toggle.setChecked(GameConfig.musicVolume != 0);
  }
}
