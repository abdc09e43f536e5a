package app.ui;

public final class ComboBoxLabel extends TextLabel {
   public boolean open;
   public final ComboBox2 owner;

   public ComboBoxLabel(ComboBox2 owner, AnimationState theme) {
      super(theme);
      this.owner = owner;
      this.disableAutoRefresh();
      this.setClip(true);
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
      if (InputUtil.isPointer(type = event.type)) {
         // Pointer event type 7 (the pointer left) closes the label; any other marks it open.
         boolean nowOpen = type != 7;
         // Theme state is recomputed only when open actually changes.
         if (nowOpen != this.open) {
            this.open = nowOpen;
            ComboBox2 owner = this.owner;
            // the owner shows hover while the pointer is over its label or its anchor button
            owner.animState.set(Widget3.HOVER, owner.textField.open || owner.anchor.animState.test(Widget3.HOVER));
         }

         // Type 5 (a click) opens the owner's popup.
         if (event.type == 5) {
            this.owner.commitSelection();
         }

         if (event.type == 3 && event.button == 1) {
            this.owner.getClass();
         }

         // Pointer events are consumed except type 8 (the wheel); other events are never consumed.
         return event.type != 8;
      }

      return false;
   }
}
