package app.ui;

/**
 * Minimized variant of {@link SharedBaseScene} with a button that opens
 * or raises the {@link MainWindow}. Starts hidden.
 */
public final class MinimizedSharedScene extends SharedBaseScene {
   /**
    * Clicking the button raises an existing MainWindow rather than opening a second one.
    */
   public MinimizedSharedScene(HudScreen hud) {
      super("shared-minimized");
      this.setPriority(1);
      this.setTitle("");
      this.content = new ActionButton();
      this.minimizeButton.setLabel(Text.getString(16807203));
      this.minimizeButton.setOnClick(() -> {
         Widget3 existing;
         if ((existing = AddonUtils.findType(hud, MainWindow.class)) != null) {
            existing.bringToFront();
         } else {
            hud.addChild(new MainWindow());
         }

      });
      this.minimizeButton.getLayout().setTileSets(Images.get((short)5001));
      this.timer.resetStartTime(true);
      // Starts hidden; the timer is reset before hiding.
      this.visible = false;
   }
}
