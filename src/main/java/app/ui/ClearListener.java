package app.ui;

/**
 * The code doesn't give this class: ItemShopDialog's action button (buy on the first tab, sell on
 * the other). It sends the chosen item and quantity (ShopTradeRequest) and clears the selection.
 */
public final class ClearListener implements Runnable {
  public final ItemShopDialog dialog;

  public ClearListener(ItemShopDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    Slot item = dialog.selectedItem;
    if (item == null) {
      return;
    }
    byte tab = (byte) dialog.modeSelector.getSelectedIndex();
    GameGlobals.versionInfo.connection.sendPacket(new ShopTradeRequest(tab, item.getId(), dialog.quantitySlider.value));
    dialog.selectItem(null);
  }
}
