package app.ui;

/** The HUD stat row with the player's balance in one currency (as the shop dialog reads it). */
public final class CounterStat extends StatWidget {
  public final Region2 currency;

  public CounterStat(Region2 currency) {
    this.currency = currency;
  }

  @Override
  public void update() {
    String text = GameGlobals.versionInfo == null ? "-"
        : String.valueOf(ItemShopDialog.currencyAmount(currency));
    if (!text.equals(getText())) {
      setText(text);
    }
  }
}
