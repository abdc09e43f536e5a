/*
 * Reads an optional item definition for one slot from a flags-driven record. In apply it resolves
 * the item's label text and then puts the item into, or removes the slot from, the client's
 * taskQueue. read fills slot and command. apply then resolves the label, updates the queue under
 * its lock and refreshes the HUD if one exists.
 */
package app.ui;

public final class CommandMessage extends BaseRecord {
   public byte slot;
   public ItemDef command = null;

   @Override
   public final void read() {
      this.slot = reader.get();
      byte flags;
      // A zero flags byte leaves command null, which apply treats as removing the slot's entry.
      if ((flags = reader.get()) == 0) {
         return;
      }

      // this byte is read and discarded
      reader.get();
      byte kind = reader.get();
      int code = -1;
      String label = "";
      // Flag bits: 1 gives an int code, 2 a byte-counted effects list, 4 a label string. For
      // example, flags 5 reads a code and a label but no effects.
      if ((flags & 1) != 0) {
         code = reader.getInt();
      }

      RewardDescriptor[] effects;
      if ((flags & 2) != 0) {
         byte count;
         effects = new RewardDescriptor[count = reader.get()];

         for (int i = 0; i < count; i++) {
            effects[i] = this.readLiteral();
         }
      } else {
         effects = new RewardDescriptor[0];
      }

      if ((flags & 4) != 0) {
         label = this.readString();
      }

      // A code read from the stream wins over the label. A code of exactly -1, read or left as the
      // default, uses the label constructor instead.
      if (code != -1) {
         this.command = new ItemDef(this.slot, code, kind, effects);
      } else {
         this.command = new ItemDef(this.slot, label, kind, effects);
      }
   }

   @Override
   public final void apply() {
      ItemDef current;
      if ((current = this.command) != null) {
         int code;
         if ((code = current.code) != -1) {
            RewardDescriptor[] effects = current.effects;
            String template;
            String resolved;
            // An id with no template gives a placeholder built from STRING_ and the code.
            // Otherwise the template is filled with the effects and resolved.
            if ((template = Text.stringsById.get(code)) == null) {
               resolved = TextFormat.formatWithIndex("STRING_", code);
            } else {
               resolved = Text.resolve(Text.fill(template, null, effects));
            }

            current.label = resolved;
         } else {
            // Label items are looked up by their label text, and filled only when a non-empty
            // effects array is present.
            String text = Text.lookup(current.label);
            RewardDescriptor[] effects;
            if ((effects = this.command.effects) != null && effects.length > 0) {
               text = Text.fill(text, null, effects);
            }

            this.command.label = text;
         }
      }

      GameClient client = this.getAttachment();
      byte currentSlot = this.slot;
      ItemDef currentCommand = this.command;
      // The put or remove happens while holding the queue's own monitor, so any other code that
      // locks taskQueue sees the change whole.
      synchronized (client.taskQueue) {
         if (currentCommand != null) {
            client.taskQueue.put(currentSlot, currentCommand);
         } else {
            client.taskQueue.remove(currentSlot);
         }
      }

      HudScreen hud;
      if ((hud = HudScreen.instance) != null) {
         hud.updateState();
      }
   }
}
