/*
 * Turns a chosen option into an EntityRemovePacket carrying the descriptor's owner key, the
 * opponent slot and the choice. run does nothing.
 */
package app.ui;

public final class ContinueListener implements Continuable {
   public final Descriptor2 descriptor;
   public final OpponentSlot slot;

   public ContinueListener(OpponentSlot slot, Descriptor2 descriptor) {
      this.slot = slot;
      this.descriptor = descriptor;
   }

   @Override
   public final void continueAt(int choice) {
      GameClient client = GameGlobals.versionInfo;
      short slotId = this.slot.slot;
      CacheKey2 key = this.descriptor.info.owner;
      short choiceValue = (short)choice;
      // Nothing is sent while there is no arena state. The choice is cut to a short, so 70000
      // becomes 4464.
      if (client.arenaState != null) {
         client.connection.sendPacket(new EntityRemovePacket(key, slotId, choiceValue));
      }
   }

   @Override
   public final void run() {
   }
}
