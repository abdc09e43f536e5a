/*
 * Decodes one byte into a 7-bit mode and an enabled flag, then, while a battle stage exists,
 * queues a SlotResetAction on it.
 */
package app.ui;

public final class ToggleStatePacket extends BaseRecord {

   public byte mode;
   public boolean enabled;

   @Override
   public final void apply() {
      if (GameGlobals.stageHolder != null) {
         // A disabled toggle fires the tutorial flow's events before the reset is queued.
         if (!this.enabled) {
            GameGlobals.tutorialState.tutorialFlow.events.trigger();
         }

         Battle battle = GameGlobals.stageHolder;
         SlotResetAction event = new SlotResetAction(this.mode, this.enabled);
         battle.pendingMessages.add(event);
      }
   }

   @Override
   public final void read() {
       byte value = this.reader.get();
      // 0x85 decodes to mode 5 enabled; 0x05 decodes to mode 5 disabled.
      this.mode = (byte)(value & 0x7F);
      this.enabled = (value & 0x80) != 0;
   }
}
