package app.ui;

/**
 * Widget drawing a lazily built hover effect; subclasses create it in initVisuals and update it in
 * refreshVisuals.
 */
public abstract class CursorWidget extends Widget3 implements Runnable {
   public Drawable cursorSkin;
   public ColoredSprite hoverEffect;
   public boolean initialized;

   @Override
   public final void readState(UpdateHook styleResolver) {
      super.readState(styleResolver);
      this.cursorSkin = ((SkinContext)styleResolver).getDrawable("cursor");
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

         this.hoverEffect.drawRegion(paintJob.graphics, this.region, this.posX + this.insetX, this.posY + this.insetY, this.getDrawWidth(), this.getDrawHeight());
      }
   }

   @Override
   public final void run() {
      this.initialized = true;
   }

   @Override
   public final boolean acceptsFocus() {
      return true;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      // Actions 2 and 5 are presses reported in widget-local coordinates with the insets removed;
      // 7 is declined so it passes on; navigation keys are swallowed.
      int action = IndexTable.decrementChecked(event.keyCode);
      if (action != 2 && action != 5) {
         if (action != 7) {
            if (InputUtil.isNavigationKey(event.keyCode)) {
               return true;
            } else {
               return super.handleEvent(event);
            }
         } else {
            return false;
         }
      } else {
         this.onPress(event.mouseX - (this.posX + this.insetX), event.mouseY - (this.posY + this.insetY));
         return true;
      }
   }

   @Override
   public final void dispose() {
      super.dispose();
      if (this.hoverEffect != null) {
         // Removes the effect from its layer so it is not left drawing after the widget is gone.
         this.hoverEffect.parent.layer.remove(this.hoverEffect, true);
         this.hoverEffect = null;
      }
   }
}
