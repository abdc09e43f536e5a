/*
 * Builds the menu's button list: one button per item id, labelled with the item name and its
 * locale-formatted price, followed by one closing button from createAction.
 */
package app.ui;

import java.text.NumberFormat;

public final class PriceListPanel extends ActionBuilder {
   public PriceListPanel(DialogScreen screen, MenuConfig table) {
      super(screen, table);
      this.buildItems();
   }

   public final void buildItems() {
      MenuConfig table = super.context;
      short[] itemIds = table.itemIds;
      table = super.context;
      short[] prices = table.prices;
      super.slots = new Button[itemIds.length + 1];
      int i = 0;

      // Button i sends command i + 1. With three items, the buttons send 1 to 3 and the last slot
      // gets createAction(4). prices must be at least as long as itemIds.
      for (int count = itemIds.length; i < count; i++) {
         super.slots[i] = new ButtonWidget3();
         Definition definition;
         // Ids missing from the registry show ??? but still send their command.
         if ((definition = (Definition)Registry.getInstance().itemsById.get(itemIds[i])) == null) {
            super.slots[i].setText("???");
         } else {
            String label = definition.getName(false) + " - " + Strings2.format(16777270, NumberFormat.getInstance().format(prices[i]));
            super.slots[i].setText(label);
         }

         byte index = (byte)(i + 1);
         super.slots[i].setAction(() -> super.owner.sendCommand(index));
      }

      super.slots[itemIds.length] = this.createAction((byte)(itemIds.length + 1));
   }
}
