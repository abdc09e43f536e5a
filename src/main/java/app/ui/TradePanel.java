package app.ui;

/**
 * The panel HudScreen.toggleTradeTooltip shows beside the PC box window; closing the box closes
 * it. No caller calls a member of its own.
 */
public final class TradePanel extends WindowBase {

  public TradePanel() {
    setStyleName("trade-tooltip");
  }
}
