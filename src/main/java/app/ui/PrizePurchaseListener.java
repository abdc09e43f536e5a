/*
 * Takes the chosen quantity for a prize. Any count above 1 first shows a confirmation dialog with
 * the count, the item name and the total price, and its confirm action sends the purchase. A count
 * of 1 or less sends the purchase at once. run does nothing.
 */
package app.ui;

import java.text.NumberFormat;

public final class PrizePurchaseListener implements Continuable {
   public final PlayerState prize;
   public final String itemName;

   public PrizePurchaseListener(String itemName, PlayerState prize) {
      this.itemName = itemName;
      this.prize = prize;
   }

   @Override
   public final void run() {
   }

   @Override
   public final void continueAt(final int count) {
      if (count > 1) {
         // The price is widened to long before multiplying, so large totals don't wrap. A score of
         // 250 with count 3 gives "$750", with locale digit grouping.
         String[] args = new String[]{Integer.toString(count), itemName, NumberText.appendFormatted(NumberFormat.getInstance(), (long)prize.score * count, new StringBuilder("$"))};
         String message = Strings2.formatArgs(8039, args);
         Runnable confirmPurchase = () -> purchaseShopItem(prize, count);
         GameRoot.current
            .showDialog(new ConfirmDialog5(message, confirmPurchase, null));
      } else {
         // Counts of 0 or below also take this path, so they are sent without a dialog.
         purchaseShopItem(prize, count);
      }
   }

   public static void purchaseShopItem(PlayerState prize, int quantity) {
      // The quantity is cast to short in the packet, together with the prize's owner.
      GameGlobals.versionInfo
         .connection
         .sendPacket(new PurchasePacket(prize.owner, (short)quantity));
   }
}
