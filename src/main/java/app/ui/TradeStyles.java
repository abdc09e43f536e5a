package app.ui;

/**
 * The two layouts of the PC box window (HudScreen.toggleTradeWindow): MAIN for a category box
 * (with its category filter), ALT for the other boxes (filtered by the region tracker).
 */
public enum TradeStyles {
  MAIN("pc-window"),
  ALT("pc-window-alt");

  public final String styleName;

  TradeStyles(String styleName) {
    this.styleName = styleName;
  }
}
