/*
 * Sets up a scene with three front and three rear unit sprites, each placed from fixed offset
 * tables. It marks the tiles under the units, and a list of extra tiles, with the default
 * collision rule. Short commands then switch the units' animations, either one unit at a time or
 * all units together. Each update, until a prompt has been placed, it looks for the tutorial
 * trigger matching the context key and uses it to spawn two conditional prompts.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

import java.util.Iterator;

final public class BattleScene2 extends EntityManager {

   /**
    * Rows pair with frontOffsets by unit index, and each row is the x, y, z passed to
    * setTranslation for that rear unit.
    */
   public final float[][] rearOffsets =
      new float[][]{{4.5F, 0.0F, 13.625F}, {13.875F, 0.75F, 11.0F}, {4.375F, 1.5F, 8.5F}};
   public final float[][] frontOffsets =
      new float[][]{{5.875F, 0.0F, 13.375F}, {14.875F, 0.75F, 10.375F}, {3.875F, 1.5F, 7.375F}};
   /**
    * Each pair is handed straight to builder.tileAt as its two arguments, without the scaling
    * applied to the unit offsets.
    */
   public final short[][] tilePositions =
      new short[][]{{17, 60}, {22, 53}, {60, 44}, {54, 39}, {16, 38}, {12, 34}, {22, 32}, {18, 29}};
   public final Sprite[] rearUnits;
   public final Sprite[] frontUnits;
   /**
    * Stays null until update finds the matching trigger, and once it is set update stops searching
    * the triggers.
    */
   public Sprite promptSprite;

   public BattleScene2(RoadBuilder builder) {
      super(builder);
      this.rearUnits = new Sprite[3];
      this.frontUnits = new Sprite[3];
      this.promptSprite = null;

      for(int i = 0; i < 3; ++i) {
         this.frontUnits[i] = SpriteFactory.getInstance().createFrontUnit();
         this.frontUnits[i].transform.setTranslation(frontOffsets[i][0], frontOffsets[i][1], frontOffsets[i][2]);
         this.addEntity(this.frontUnits[i]);
         // Only the middle slot, index 1, gets the middle rear unit, while slots 0 and 2 share the
         // plain rear unit.
         this.rearUnits[i] = i == 1 ? SpriteFactory.getInstance().createMiddleRearUnit() : SpriteFactory.getInstance().createRearUnit();
         this.rearUnits[i].transform.setTranslation(rearOffsets[i][0], rearOffsets[i][1], rearOffsets[i][2]);
         this.addEntity(this.rearUnits[i]);
         // Rear units start on animation 1 at this high speed, the same value case 405 later sets
         // for every unit.
         this.rearUnits[i].speed = 1.0E8F;
         this.rearUnits[i].play(1, false, null);
         // Offsets are in tile quarters: scale by 4 to get the tile coordinates.
         Event3 event = builder.tileAt((short)((int)(4.0F * frontOffsets[i][0])), (short)((int)(4.0F * frontOffsets[i][2])));
         // For unit 0 the offsets 5.875 and 13.375 scale to 23.5 and 53.5, and the int cast
         // truncates them to tile (23, 53). Any tile the builder returns as null is skipped.
         if(event != null) {
            event.setBehavior(CollisionRule.DEFAULT);
         }
      }

      short[][] positions = this.tilePositions;
      int count = positions.length;

      for(int i = 0; i < count; ++i) {
         short[] position = positions[i];
         Event3 event = builder.tileAt(position[0], position[1]);
         if(event != null) {
            event.setBehavior(CollisionRule.DEFAULT);
         }
      }

   }

   /**
    * False when no client is held. Otherwise the result is the flag check, which is the same check
    * isFirstPromptVisible makes.
    */
   public static boolean isSecondPromptVisible() {
      GameClient holder = GameGlobals.versionInfo;
      return holder != null && holder.cooldowns.isFlagSet((byte)2, (short)1527);
   }

   public static boolean isFirstPromptVisible() {
      GameClient holder = GameGlobals.versionInfo;
      return holder != null && holder.cooldowns.isFlagSet((byte)2, (short)1527);
   }

   @Override
   public final void processShorts(short[] command) {
      // command[0] picks the action. Empty arrays and unknown types do nothing, and a command
      // shorter than its case needs returns without any change.
      if(command.length >= 1) {
         short type = command[0];
         switch(type) {
         case 403:
            if(command.length < 3) {
               return;
            }

            // command[1] indexes the three-unit array, so it must be 0 to 2. command[2] is the
            // animation passed to play, at speed 1.
            this.frontUnits[command[1]].speed = 1.0F;
            this.frontUnits[command[1]].play(command[2], false, null);
            break;
         case 404:
            if(command.length < 3) {
               return;
            }

            this.rearUnits[command[1]].speed = 1.0F;
            GameGlobals.screenManager.playSound((byte)2, (short)1744);
            // Unlike case 403, this plays a sound first and gives the rear unit's animation a new
            // ActorListener.
            this.rearUnits[command[1]].playAnimation(command[2], false, new ActorListener());
            break;
         case 405:
            if(command.length < 4) {
               return;
            }

            // Entries 1 to 3 give one state per unit. Each rear unit plays 1 when its state is 0
            // and 0 otherwise, so {405, 0, 2, 0} sets rear units to 1, 0, 1 and front units to 0,
            // 2, 0.
            for(int unit = 0; unit < 3; ++unit) {
               short state = command[unit + 1];
               this.rearUnits[unit].speed = 1.0E8F;
               this.rearUnits[unit].play(state == 0 ? 1 : 0, false, null);
               this.frontUnits[unit].speed = 1.0E8F;
               this.frontUnits[unit].play(state, false, null);
            }

            return;
         }

      }
   }

   @Override
   public final void update(float delta) {
      // Repeats the search every frame until a trigger whose key equals the context key appears,
      // and only the first match is used.
      if(this.promptSprite == null) {
         Iterator iterator = GameGlobals.tutorialState.triggers.iterator();

         while(iterator.hasNext()) {
            Trigger trigger = (Trigger)iterator.next();
            if(trigger.key == this.context.getKey()) {
               this.promptSprite = trigger.spawnAt(new Vector3(16.5F, 0.0F, 62.5F), 107);
               this.promptSprite.condition = BattleScene2::isFirstPromptVisible;
               // The second prompt is not stored, so only the first prompt's presence prevents
               // spawning both again.
               trigger.spawnAt(new Vector3(17.5F, 6.0F, 22.5F), 107).condition = BattleScene2::isSecondPromptVisible;
               break;
            }
         }
      }

      super.update(delta);
   }
}
