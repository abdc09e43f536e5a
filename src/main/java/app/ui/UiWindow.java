package app.ui;

import java.util.ArrayList;

/**
 * A 640 x 480 window of the HUD (HudScreen.toggleUiWindow, the options menu's entry 1117);
 * DisableTask2 closes it. It holds the key settings: a page (SettingsPage) for every binding the
 * player may change, each knowing the others so that a key given to one leaves the other; when it
 * closes, the keys the pages hold are kept (GameConfig.saveConfig). Below them the settings rows the
 * code holds, each kept as it changes: music (AudioSettings) and V-Sync (LabelPanel). JUDGEMENT: the code gives
 * neither what this window shows nor a settings window; SettingsPage is the one settings page the
 * code holds and nothing else creates it.
 */
public final class UiWindow extends WindowBase {
  public final HudScreen hud;
  public final SettingsPage[] pages;
  /** Below the keys: the music row (AudioSettings) and the V-Sync row (LabelPanel's own title). */
  public final AudioSettings audio = new AudioSettings();
  public final LabelPanel vsync = new LabelPanel();

  public UiWindow(HudScreen hud) {
    this.hud = hud;
    setStyleName("ui-window");
    ArrayList<SettingsPage> list = new ArrayList<>();
    for (Suit binding : Suit.KEYS) {
      if (binding.enabled) {
        list.add(new SettingsPage(binding));
      }
    }
    this.pages = list.toArray(new SettingsPage[0]);
    ActionButton body = new ActionButton();
    ParallelGroup titles = body.createParallelGroup(), keys = body.createParallelGroup();
    ProportionalGroup rows = body.createSequentialGroup();
    for (SettingsPage page : this.pages) {
      page.setChildren(this.pages);
      titles.addWidgets(page.widgets[0]);
      keys.addWidgets(page.widgets[1]);
      rows.addGroup(body.createParallelGroup(page.widgets));
    }
    // The V-Sync box shows the setting and changes it for the next start, kept at once.
    this.vsync.setDisplayEnabled(GameConfig.vsyncEnabled);
    this.vsync.gameContext.displayState.addListener(() -> {
      GameConfig.vsyncEnabled = this.vsync.isDisplayEnabled();
      GameConfig.saveConfig();
    });
    for (Widget3[] row : new Widget3[][] {this.audio.musicOption.views, this.vsync.getViews()}) {
      titles.addWidgets(row[0]);
      keys.addWidgets(row[1]);
      rows.addGroup(body.createParallelGroup(row));
    }
    body.setHorizontalGroup(body.sequentialGroupOf(titles, keys));
    body.setVerticalGroup(rows);
    setContent(new Scroller(body));
    setOnClose(() -> hud.toggleUiWindow(false));
  }

  /** However it closes, the window keeps the keys its pages hold. */
  @Override
  public void dispose() {
    for (SettingsPage page : this.pages) {
      page.settings.setKeycode(page.layout.slot);
    }
    GameConfig.saveConfig();
    super.dispose();
  }
}
