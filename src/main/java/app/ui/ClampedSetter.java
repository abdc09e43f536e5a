/*
 * Continuation that takes a chosen quantity, clamps it to 1..9999 and asks the inventory frame to
 * confirm moving the stored item by that amount; run does nothing.
 */
package app.ui;

public final class ClampedSetter implements Continuable {
   public final Descriptor2 item;
   public final InventoryFrame inventory;

   public ClampedSetter(InventoryFrame inventory, Descriptor2 item) {
      this.inventory = inventory;
      this.item = item;
   }

   @Override
   public final void continueAt(int value) {
      InventoryFrame inventory = this.inventory;
      Descriptor2 item = this.item;
      int min = 1;
      int max = 9999;
      ClampRange range = ClampRange.DEFAULT;
      // Example: 0 becomes 1 and 12000 becomes 9999. Since 9999 fits in a short, the cast below
      // keeps the value.
      if (value < min) {
         value = min;
      } else if (value > max) {
         value = max;
      }

      inventory.confirmItemMove(item, (short)value);
   }

   @Override
   public final void run() {
   }
}
