/*
 * A Runnable that sets the shared score state to paused when run.
 */
package app.ui;

public final class PauseToggleTask2 implements Runnable {
   @Override
   public final void run() {
      GameGlobals.scoreState.setPaused(true);
   }
}
