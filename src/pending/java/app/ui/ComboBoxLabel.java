package app.ui;

public final class ComboBoxLabel extends TextLabel {
   public boolean open;
   public final ComboBox2 owner;

   public ComboBoxLabel(ComboBox2 owner, Theme theme) {
      super(theme);
      this.owner = owner;
      this.disableAutoRefresh();
      this.init();
      this.setStyleName("display");
   }

   @Override
   public final String getWidgetType() {
      return "comboboxlabel";
   }

   @Override
   public final int getPrefWidth() {
      this.owner.getClass();
      return super.getPrefWidth();
   }

   @Override
   public final int getPrefHeight() {
      int height = super.getPrefHeight();
      if (this.peer != null) {
         BitmapFont font;
         // Height is raised to the font's line height when a peer font is present, so text is not
         // clipped.
         height = Math.max(height, (font = (BitmapFont)this.peer).getLineHeight());
      }

      return height;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      int type;
      if (InputUtil.isKeyType(type = event.type)) {
         // Key event type 7 closes the label; any other key type marks it open.
         boolean nowOpen = type != 7;
         // Theme state is recomputed only when open actually changes.
         if (nowOpen != this.open) {
            this.open = nowOpen;
            ComboBox2 owner = this.owner;
            // the owner's state is set while its label is open or flag bit 1 of its pointer is set
            owner.theme.setState(ComboBoxStates.LABEL, owner.label.open || (owner.context.pointer.flags & 1) != 0);
         }

         // Type 5 commits the owner's current selection.
         if (event.type == 5) {
            this.owner.commitSelection();
         }

         if (event.type == 3 && event.value == 1) {
            this.owner.getClass();
         }

         // Key events are consumed except type 8; non-key events are never consumed.
         return event.type != 8;
      }

      return false;
   }
}
