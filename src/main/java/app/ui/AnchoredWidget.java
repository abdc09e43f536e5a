/*
 * A confirm dialog placed by grid cell rather than by pointer: update turns cellX and cellY into
 * pixel coordinates, stores them in mouseX and mouseY, fits the window to its message box on
 * non-touch platforms, then lets the base class run. Attaching and commands do nothing, and the
 * next page only clears the current one.
 */
package app.ui;

public final class AnchoredWidget extends DialogScreen {
   public final short cellX;
   public final short cellY;

   public AnchoredWidget(String message, short cellX, short cellY) {
      super((byte)0, CacheKey2.ZERO, DialogType.CONFIRM, message, new short[0], new short[0], (byte)0, (byte)0, (byte)0, 0L);
      this.cellX = cellX;
      this.cellY = cellY;
   }

   @Override
   public final void onAttach(Event event) {
   }

   @Override
   public final void sendCommand(byte code) {
   }

   @Override
   public final void showNextPage() {
      this.clearPage();
   }

   @Override
   public final void update(Event event) {
      // the screen is treated as a 32 x 24 grid of cells
      int x = (int)((float)(this.cellX + 1) / 32.0F * (float)GameGlobals.tutorialState.getScreenWidth());
      int y = (int)((float)(this.cellY + 1) / 24.0F * (float)GameGlobals.tutorialState.getScreenHeight()) - this.dialogWindow.insetTop;
      this.mouseX = x;
      this.mouseY = y;
      if (!GameGlobals.isTouchOrMobile()) {
         int boxX = this.messageBox.getWidth();
         int boxY = this.messageBox.getHeight();
         Widget3 window;
         (window = this.dialogWindow).resize(boxX + window.insetLeft + window.insetRight, boxY + window.insetTop + window.insetBottom);
      }

      // Runs last so the base update sees the position and window size set above.
      super.update(event);
   }
}
