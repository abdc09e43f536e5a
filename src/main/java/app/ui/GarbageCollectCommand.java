/*
 * Handles the /sysgc command and ignores its arguments. It posts a start notice to the
 * game-notifications channel, calls System.gc(), then posts a finish notice.
 */
package app.ui;

public final class GarbageCollectCommand extends Option {
   public GarbageCollectCommand() {
      super("/sysgc");
   }

   @Override
   public final void apply(String[] args) {
      GameGlobals.versionInfo.sendSystemMessage("--- Garbage Collection Initiated ---", Channels.GAME_NOTIFICATIONS);
      System.gc();
      GameGlobals.versionInfo.sendSystemMessage("--- Garbage Collection Finished ---", Channels.GAME_NOTIFICATIONS);
   }
}
