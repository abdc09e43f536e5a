package app.ui;

/**
 * Widget drawing a lazily built hover effect; subclasses create it in initVisuals and update it in
 * refreshVisuals.
 */
public abstract class CursorWidget extends Widget3 implements Runnable {
   public Paint cursorSkin;
   public ColoredSprite hoverEffect;
   public boolean initialized;

   @Override
   public final void readState(UpdateHook styleResolver) {
      super.readState(styleResolver);
      this.cursorSkin = styleResolver.get("cursor", false, Paint.class, null);
   }

   public abstract void initVisuals(Event event);

   public abstract void refreshVisuals();

   public abstract void onPress(int x, int y);

   @Override
   public void paint(Event paintJob) {
      // The first paint builds the visuals; if initVisuals leaves hoverEffect null, it is tried
      // again on every paint.
      if (this.hoverEffect == null) {
         this.initVisuals(paintJob);
         this.initialized = true;
      }

      if (this.hoverEffect != null) {
         // After run() sets the flag, the next paint refreshes visuals, so refreshVisuals runs
         // only once something has set initialized.
         if (this.initialized) {
            this.refreshVisuals();
         }

         this.hoverEffect.draw(paintJob.canvas, this.animState, this.getInnerX(), this.getInnerY(), this.getInnerWidth(), this.getInnerHeight());
      }
   }

   @Override
   public final void run() {
      this.initialized = true;
   }

   /** The area's size in samples (ColorAreaPreview's names); the code doesn't give them. */
   public final int getColumns() {
      return this.getInnerWidth();
   }

   public final int getRows() {
      return this.getInnerHeight();
   }

   /** Frees the sprite's texture that initVisuals made; the code doesn't give the base hook. */
   public void dispose(Canvas canvas) {
      this.hoverEffect.region.getTexture().dispose();
   }

   @Override
   public final boolean isFocusable() {
      return true;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      // Actions 2 and 5 (a press and a drag, the event type less one) are reported in
      // widget-local coordinates with the insets removed; 7 (the wheel) is declined so it passes
      // on; other pointer events are swallowed.
      int action = IndexTable.decrementChecked(event.type);
      if (action != 2 && action != 5) {
         if (action != 7) {
            if (InputUtil.isPointer(event.type)) {
               return true;
            } else {
               return super.handleEvent(event);
            }
         } else {
            return false;
         }
      } else {
         this.onPress(event.x - this.getInnerX(), event.y - this.getInnerY());
         return true;
      }
   }

   @Override
   public final void dispose() {
      super.dispose();
      if (this.hoverEffect != null) {
         // Removes the effect from its layer so it is not left drawing after the widget is gone.
         this.dispose(this.getRoot() == null ? null : this.getRoot().canvas);
         this.hoverEffect = null;
      }
   }
}
