/*
 * Refuses every merge. Checking one for the game world's player asks the target connector to begin
 * a transfer at the stored level, and a returned transfer becomes a ZoneMatchCondition set as the
 * pending task. Other entities are refused with no side effect.
 */
package app.ui;

public final class TargetFilter2 extends TileBehavior {
   public final WorldMap owner;
   public final Connector target;
   public final byte level;

   public TargetFilter2(WorldMap owner, Connector target, byte level) {
      this.owner = owner;
      this.target = target;
      this.level = level;
   }

   @Override
   public final boolean canMergeInto(Event3 source, Event3 destination, Entity2 entity, byte flags) {
      if (entity != GameGlobals.gameWorld.player) {
         return false;
      } else {
         Connector transfer;
         if ((transfer = this.target.beginTransfer(this.level, entity, true)) != null) {
            GameGlobals.versionInfo.pendingTask = new ZoneMatchCondition(this, transfer);
         }

         return false;
      }
   }
}
