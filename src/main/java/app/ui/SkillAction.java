/*
 * Tile behavior that, when asked to merge, may add a timed coloured sprite effect and a sound, and
 * draws frame zero of its sprite.
 */
package app.ui;

public final class SkillAction extends TileBehavior {
   public final byte colorIndex;
   public final int spriteId;

   public SkillAction(int spriteId, byte colorIndex) {
      this.colorIndex = colorIndex;
      this.spriteId = spriteId;
   }

   @Override
   public final boolean canMergeInto(Event3 event, Event3 other, Entity2 entity, byte mode) {
      // Locked entities get 75, otherwise flagged ones get 100, otherwise 150; template type 1
      // adds 50, e.g. flagged and type 1 gives 150.
      int duration = 150;
      if(entity.isLocked()) {
         duration = 75;
      } else if(entity.isFlagged()) {
         duration = 100;
      }

      if(entity.template.type == 1) {
         duration += 50;
      }

      int delay = 0;
      if(entity.status.delayed) {
         delay = 500;
      }

      // No effect or sound is queued while the tutorial is active or the entity is disabled.
      if(entity.isEnabled() && !GameGlobals.tutorialState.isActive()) {
         TimedEffect5 effect = new TimedEffect5(this.colorIndex, delay, duration, this.spriteId);
         int interval;
         // Type 0 templates repeat every 40, all others every 100.
         if(entity.template.type == 0) {
            interval = 40;
         } else {
            interval = 100;
         }

         effect.interval = interval;
         event.addEffect(effect);
         if(entity.isSelectable()) {
            GameGlobals.screenManager.queueSoundOnThread(true, (byte)2, (short)1658, 0.0F);
         }
      }

      // Returns false on every path, so a merge is never reported.
      return false;
   }

   @Override
   public final void renderTile(Event3 event, Entity2 entity, FlippedSpriteBatch batch, int x, int y, int width, int height) {
      if(event.delay()) {
         return;
      }

      CachedTexture frame;
      // The frame is looked up by the entity's variant and this sprite; a null frame means nothing
      // is drawn.
      if((frame = TileMapRegistry.INSTANCE.findFrame(entity.template.variant, this.spriteId, false).getFrame(0)) != null) {
         batch.draw(frame.getTexture(), x, y);
      }
   }
}
