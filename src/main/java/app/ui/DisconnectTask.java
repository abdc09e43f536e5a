/*
 * Runnable that calls togglePopup(false, null) on the shared HUD instance.
 */
package app.ui;

public final class DisconnectTask implements Runnable {

   @Override
   public final void run() {
      HudScreen.instance.togglePopup(false, null);
   }
}
