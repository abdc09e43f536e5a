/*
 * Runnable that shows a selected prize on the prize corner screen. It records the selection and
 * its index, fills the name, price, count and coin labels, chooses the main button's label, and
 * enables the button only while a prize is selected.
 */
package app.ui;

public final class StatusUpdater implements Runnable {
   public final Slot        result;
   public final PrizeCornerScreen view;
   public final byte        mode;

   public StatusUpdater(PrizeCornerScreen view, Slot result, byte mode) {
      this.view = view;
      this.result = result;
      this.mode = mode;
   }

   @Override
   public final void run() {
      PrizeCornerScreen view = this.view;
      Slot result = this.result;
      byte mode = this.mode;
      view.selectedPrize = result;
      view.selectedIndex = mode;
      // With no prize the text labels are cleared, and the coin label shows format string 1925
      // filled with "0".
      if (result == null) {
         view.itemNameLabel.setText2("");
         view.itemPriceLabel.setText2("");
         view.itemCountLabel.setText2("");
         view.coinsLabel.setText2(Text.format(1925, "0"));
      } else {
         Definition weapon;
         // The name comes from the weapon first, then from the item, and otherwise from the card's
         // name key.
         if ((weapon = result.weapon) != null) {
            view.itemNameLabel.setText2(weapon.getName(false));
         } else {
            ItemRecord item;
            if ((item = result.item) != null) {
               view.itemNameLabel.setText2(item.getDisplayName());
            } else {
               String name = Text.get(result.card.nameKey);
               view.itemNameLabel.setText2(name);
            }
         }

         TextLabel priceLabel = view.itemPriceLabel;
         int fontMode = GameConfig.chooseFontMode();
         String description = view.selectedPrize.describe();
         TextLabel label = view.itemPriceLabel;
         // The description is fitted to the price label's maximum width using the configured font
         // mode.
         String price = TextFormatter.format(fontMode, description, label.peer, label.getMaxWidth(), true, false);
         priceLabel.setText2(price);
         // The count and coin labels both show the amount through the same format string, 1940.
         view.itemCountLabel.setText2(Text.format(1940, result.getAmount() + ""));
         view.coinsLabel.setText2(Text.format(1940, result.getAmount() + ""));
      }

      // A card bound to a monster gets a different button label; weapons and items always get the
      // default label.
      if (result != null && result.weapon == null && result.item == null && result.card.pokemon != null) {
         view.mainButton.setLabel(Text.get(3006));
      } else {
         view.mainButton.setLabel(Text.get(56));
      }

      if (view.selectedPrize != null) {
         view.mainButton.setEnabled(true);
      } else {
         view.mainButton.setEnabled(false);
      }
   }
}
