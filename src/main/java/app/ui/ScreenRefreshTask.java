package app.ui;

/**
 * Each time it runs, it toggles the collection window on its HUD screen.
 */
public final class ScreenRefreshTask implements Runnable {
   public final HudScreen target;

   public ScreenRefreshTask(final HudScreen hudScreen) {
      target = hudScreen;
   }

   @Override
   public final void run() {
      target.toggleCollectionWindow();
   }
}
