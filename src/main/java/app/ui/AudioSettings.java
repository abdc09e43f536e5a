package app.ui;

/**
 * The sound settings whose music row ToggleStateTask flips: a row of the settings window
 * (UiWindow), its title in the settings title style and its check box, which a click hands to
 * ToggleStateTask (music muted or at 55) and the configuration keeps (GameConfig.saveConfig). The
 * code doesn't give this class: its plainest form from that caller. JUDGEMENT: the code gives no
 * text id for the row's title.
 */
public class AudioSettings {
  public final Row musicOption = new Row("Music");

  public AudioSettings() {
    refresh();
    musicOption.toggle.setOnClick(() -> {
      new ToggleStateTask(this).run();
      GameConfig.saveConfig();
    });
  }

  /** One settings row: its title and its checkbox, side by side (views). */
  public static class Row {
    public final TextLabel title;
    public final Checkbox toggle = new Checkbox();
    public final Widget3[] views;

    public Row(String text) {
      this.title = new TextLabel(text);
      this.title.setStyleName("label-settings-title");
      this.views = new Widget3[] {this.title, this.toggle};
    }
  }

  /** Brings the music checkbox in line with the current music volume. */
  public void refresh() {
    musicOption.toggle.setChecked(GameConfig.musicVolume != 0);
  }
}
