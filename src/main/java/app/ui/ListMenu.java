/*
 * Builds one button for each string MessageBank resolves for the context's kind, index and
 * variant. Each button sends its 1-based position to the owner.
 */
package app.ui;

public final class ListMenu extends ActionBuilder {
   public ListMenu(DialogScreen screen, MenuConfig listState) {
      super(screen, listState);
      this.buildButtons();
   }

   public final void buildButtons() {
      String[] texts;
      this.slots = new Button[(texts = MessageBank.INSTANCE.resolveStrings(this.context.kind, this.context.index, this.context.variant)).length];

      for(int i = 0; i < texts.length; ++i) {
         this.slots[i] = new ButtonWidget3();
         this.slots[i].setText(texts[i]);
         // Buttons send 1, 2, 3 and so on, so the first button sends 1, never 0.
         byte buttonIndex = (byte)(i + 1);
         this.slots[i].setAction(() -> this.owner.sendCommand(buttonIndex));
      }

   }

   @Override
   public final int getPriority() {
      // With no entry queued at the context's index, the priority falls back to 0.
      PacketEntry entry = (PacketEntry)MessageBank.INSTANCE.channels[this.context.kind].primaryQueue.get(this.context.index);
      return entry == null ? 0 : entry.value;
   }
}
