/*
 * Runnable that, when run, calls leaveCurrentTask(false) on the GameClient it was built with.
 */
package app.ui;

public final class CacheResetTask implements Runnable {
   public final GameClient owner;

   public CacheResetTask(GameClient cacheManager) {
      this.owner = cacheManager;
   }

   @Override
   public final void run() {
      this.owner.leaveCurrentTask(false);
   }
}
