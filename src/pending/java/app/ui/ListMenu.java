package app.ui;

/**
 * List dialog whose buttons come from the message bank strings for the state's kind, index and
 * variant.
 */
public final class ListMenu extends ListBase {
   public ListMenu(DialogScreen screen, ListState listState) {
      super(screen, listState);
      this.buildButtons();
   }

   public final void buildButtons() {
      String[] texts;
      this.items = new Button[(texts = MessageBank.INSTANCE.getStrings(this.state.kind, this.state.index, this.state.variant)).length];

      for(int i = 0; i < texts.length; ++i) {
         this.items[i] = new ButtonWidget3();
         this.items[i].setText(texts[i]);
         // Buttons select 1-based indices, so the first text selects 1.
         byte buttonIndex = (byte)(i + 1);
         this.items[i].setAction(() -> this.screen.select(buttonIndex));
      }

   }

   @Override
   public final int getValue() {
      MessageEntry entry = (MessageEntry)MessageBank.INSTANCE.groups[this.state.kind].table.get(this.state.index);
      // A missing entry reads as 0.
      return entry == null ? 0 : entry.value;
   }
}
