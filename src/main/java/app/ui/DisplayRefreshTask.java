/*
 * Runnable that deactivates the global screen manager when run.
 */
package app.ui;

public final class DisplayRefreshTask implements Runnable {
   @Override
   public final void run() {
      GameGlobals.screenManager.setActive(false);
   }
}
