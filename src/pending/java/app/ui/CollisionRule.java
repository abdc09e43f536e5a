package app.ui;

public class CollisionRule extends BaseRule {
   public static final CollisionRule DEFAULT = new CollisionRule();

   public CollisionRule() {
   }

   public CollisionRule(byte... values) {
      super(values);
   }

   @Override
   public boolean checkCollision(Event3 event, Event3 otherEvent, Entity2 entity, byte flags) {
      if (event.getTile() != null && event.getTile().kind == 1 && event.getTile().code == 65 && event.getTile().variant == 0) {
         return false;
      } else {
         // Only when bit 0 of flags is clear, a client exists and the entity is the world's
         // player.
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
