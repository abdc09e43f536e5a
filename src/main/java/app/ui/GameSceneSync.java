/*
 * Reads an object id as the pending key. On apply it binds that key to the guild roster and sets
 * it as the HUD context layer's current user, opens a window for each roster member and then
 * cleans up entities.
 */
package app.ui;

public final class GameSceneSync extends BaseRecord {
   public CacheKey2 pending;

   @Override
   public final void read() {
      this.pending = this.readObjectId();
   }

   @Override
   public final void apply() {
      GameClient handler;
      // With no roster nothing happens; the cast below requires the attachment to be a
      // GameHandler.
      if ((handler = this.getAttachment()).guildRoster != null) {
         CacheKey2 incoming = this.pending;
         GameHandler gameHandler;
         KeyedRegistry list;
         KeyedRegistry localList = list = (gameHandler = (GameHandler)handler).guildRoster;
         localList.boundKey = incoming;
         LinkStatusPage comp;
         LinkStatusPage era = comp = gameHandler.game.hud.contextLayer;
         era.currentUser = localList.boundKey;
         LinkMember[] members;
         int size = (members = localList.values()).length;

         for (int i = 0; i < size; ++i) {
            LinkMember member = members[i];
            era.openWindow(member);
         }

         handler.cleanupEntities();
      }
   }
}
