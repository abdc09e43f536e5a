/*
 * Spawns sprite copies around a main sprite and then plays them. renderPasses adds count template
 * copies at the main sprite's position at once. It then queues on a Chain one more copy every
 * 0.125 s at a small offset, a finishPass step that starts every sprite in the bag, and after 2 or
 * 3 s a clearPass step that empties the bag. When the player's state is non-zero, the player's
 * attachment view stays highlighted from the start until clearPass.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public abstract class CullingPasses {

   public static final Vector3 tmpOffset = new Vector3();
   /**
    * Each row is an x/z offset pair, and row i places the i-th delayed copy; offsetsA serves large
    * passes and offsetsB the rest.
    */
   public static final float[][] offsetsA = new float[][]{{-0.05F, -0.1F}, {0.05F, -0.1F}, {0.1F, 0.0F}, {0.05F, 0.1F}, {-0.05F, 0.1F}, {-0.1F, 0.0F}};
   public static final float[][] offsetsB = new float[][]{{-0.05F, -0.1F}, {0.05F, -0.1F}, {-0.05F, 0.0F}, {0.05F, 0.0F}, {-0.05F, 0.1F}, {0.05F, 0.1F}};


   public static void renderPasses(int count, final boolean large, final Sprite main, final Sprite template, final Sprite extra, final Bag bag) {
      // The main sprite's position becomes the anchor for all copies; queued copies keep
      // their own copy of it.
      main.transform.getTranslation(tmpOffset);
      final Vector3 anchor = new Vector3(tmpOffset);

      for(int i = 0; i < count; ++i) {
         Sprite copy = template.copy();
         // Immediate copies sit at the main sprite's position itself, without the 0.2 lift that
         // the delayed copies get.
         copy.transform.translate(tmpOffset.x, tmpOffset.y, tmpOffset.z);
         bag.add(copy);
      }

      final float[][] offsets;
      if(large) {
         offsets = offsetsA;
      } else {
         offsets = offsetsB;
      }

      final Entity hero = GameGlobals.gameWorld.player;
      final short state = hero.getState();
      SnapshotAnimation attachment;
      if(state != 0 && (attachment = hero.attachment) != null) {
         attachment.view.highlighted = true;
      }

      Chain chain = Chain.create();

      for(int i = 0; i < count; ++i) {
         // The delay comes before each copy, so pass i appears 0.125*(i+1) s after run; with count
         // 3 the last copy lands at 0.375 s.
         chain.delay(0.125F);
         final int pass = i;
         chain.queue(Action3.wrap((step, actionState) -> {
            Sprite copy = template.copy();
            // For example, large pass 2 uses offsetsA[2] = {0.1, 0.0}, giving anchor.x+0.1,
            // anchor.y+0.2, anchor.z.
            copy.transform.translate(anchor.x + offsets[pass][0], anchor.y + 0.2F, anchor.z + offsets[pass][1]);
            bag.add(copy);
         }));
      }

      chain.queue(Action3.wrap((step, actionState) -> finishPass(main, large, extra, bag, step, actionState)));
      chain.delay(large?3.0F:2.0F);
      // The state captured before the highlight is passed on, so clearPass turns the highlight off
      // under the same non-zero condition that turned it on.
      chain.queue(Action3.wrap((step, actionState) -> clearPass(bag, state, hero, step, actionState)));
      chain.run(GameGlobals.tutorialState.tweenManager);
   }

   public static void clearPass(Bag bag, short state, Entity hero, int step, ActionState actionState) {
      bag.clear();
      SnapshotAnimation attachment;
      if(state != 0 && (attachment = hero.attachment) != null) {
         attachment.view.highlighted = false;
      }

   }

   /**
    * Plays a sound and the main sprite at 1.125 speed, plus the extra sprite at 1.25 for small
    * passes, then starts every copy in the bag.
    */
   public static void finishPass(Sprite main, boolean large, Sprite extra, Bag bag, int step, ActionState actionState) {
      main.play(0, false, null);
      main.speed = 1.125F;
      GameGlobals.screenManager.playSound((byte)2, (short)1300);
      if(!large && extra != null) {
         extra.speed = 1.25F;
         extra.play(0, false, null);
      }

      BagIterator iterator = bag.iterator();

      while(iterator.hasNext()) {
         ((Sprite)iterator.next()).play(0, false, null);
      }

   }
}
