/*
 * Runnable that, when run, tells the shared HudScreen instance to switch the menu frame off.
 */
package app.ui;

public final class DisableTask implements Runnable {
   public final MenuFrame menu;

   public DisableTask(MenuFrame menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      HudScreen.instance.toggleMenuFrame(false);
   }
}
