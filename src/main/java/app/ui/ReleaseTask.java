/*
 * Runnable that, once the shared counter shows nothing pending and nothing running, closes the HUD
 * stats window and sends a packet. Otherwise it does nothing.
 */
package app.ui;

public final class ReleaseTask implements Runnable {
   public final TaskCounter state;
   public final HudScreen hudScreen;

   public ReleaseTask(TaskCounter state, HudScreen hudScreen) {
      this.state = state;
      this.hudScreen = hudScreen;
   }

   @Override
   public final void run() {
      TaskCounter current;
      if ((current = this.state).pending == 0 && current.running == 0) {
         this.hudScreen.toggleStatsWindow(false);
         GameGlobals.versionInfo.sendPacket(Screen.TP, (byte)-1);
      }

   }
}
