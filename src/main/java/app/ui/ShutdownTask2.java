/*
 * Dismisses the given menu panel, then opens the website through GameGlobals, in that order.
 */
package app.ui;

public final class ShutdownTask2 implements Runnable {
   public final GameMenuPanel service;

   public ShutdownTask2(GameMenuPanel service) {
      this.service = service;
   }

   @Override
   public final void run() {
      this.service.dismiss();
      GameGlobals.openWebsite();
   }
}
