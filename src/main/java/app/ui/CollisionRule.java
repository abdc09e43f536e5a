/*
 * Tile rule whose canMergeInto refuses a merge on every path, returning false.
 */
package app.ui;

public class CollisionRule extends TileBehavior {
   public static final CollisionRule DEFAULT = new CollisionRule();

   public CollisionRule() {
   }

   public CollisionRule(byte... values) {
      super(values);
   }

   @Override
   public boolean canMergeInto(Event3 event, Event3 otherEvent, Entity2 entity, byte flags) {
      // On the map with base type 1, variant 65 and sub-variant 0 it returns at once. Elsewhere,
      // when bit 0 of flags is clear and both the client and the world exist, a player entity sets
      // the client's suspended flag before the refusal.
      if (event.getMap() != null && event.getMap().baseType == 1 && event.getMap().variant == 65 && event.getMap().subVariant == 0) {
         return false;
      } else {
         if ((flags & 1) == 0 && GameGlobals.versionInfo != null) {
            EntityManager2 world;
            if ((world = GameGlobals.gameWorld) != null) {
               if (entity == world.player) {
                  GameGlobals.versionInfo.suspended = true;
               }
            }
         }

         return false;
      }
   }
}
