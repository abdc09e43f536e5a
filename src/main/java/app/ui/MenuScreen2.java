/*
 * Screen that builds one ElevatorController2 panel when constructed and registers the panel's
 * model as an entity. Each update first runs the base update and then moves the panel toward its
 * target. On dispose, it detaches any model from the player's pathing when a game world and player
 * exist.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class MenuScreen2 extends EntityManager {
   public static final float[] defaultSizes = new float[]{30.0F, 82.0F, 0.0F, -10.0F};
   public static final byte[] defaultFlags = new byte[]{0, 0};
   public final ElevatorController2 panel;

   public MenuScreen2(RoadBuilder builder) {
      super(builder);
      float[] sizes = defaultSizes;
      // These writes go into the shared static defaultSizes array, so any later reader sees 30 and
      // 81 instead of the initial 82.
      sizes[0] = 30.0F;
      sizes[1] = 81.0F;
      this.panel = new ElevatorController2(this, SpriteFactory.ensureLoaded().createSprite(), 0, sizes, defaultFlags, 0, false);
      // Set to false before the model is added as an entity.
      this.panel.animated = false;
      this.addEntity(this.panel.model);
   }

   @Override
   public final void update(float delta) {
      super.update(delta);
      this.panel.moveTowardsTarget();
   }

   @Override
   public final void dispose() {
      super.dispose();
      if (GameGlobals.gameWorld != null) {
         Entity2 player;
         if ((player = GameGlobals.gameWorld.player) != null) {
            player.pathing.attachModel((Sprite)null, false, Vector3.Zero);
         }

      }
   }
}
