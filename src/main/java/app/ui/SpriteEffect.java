/*
 * Drives a tile's billboard effect: merging queues a timed particle effect on the target event,
 * and each render pass positions one reused sprite near the given coordinates and draws it. Both
 * paths compute the same texture variant, shifted for kind 2 by the clock's month index when
 * useBonus is set.
 */
package app.ui;

public final class SpriteEffect extends TileBehavior {
   public final byte kind;
   public final int variant;
   public final boolean useBonus;
   public final boolean mirrored;
   /**
    * Created from the variant's fourth region on the first draw and reused afterward; its region
    * is reset on every draw.
    */
   public Actor sprite;

   public SpriteEffect(byte kind, int variant, boolean mirrored) {
      this(kind, variant, mirrored, true);
   }

   public SpriteEffect(byte kind, int variant, boolean mirrored, boolean useBonus) {
      this.kind = kind;
      this.variant = variant;
      this.mirrored = mirrored;
      this.useBonus = useBonus;
   }

   @Override
   public final boolean canMergeInto(Event3 target, Event3 other, Entity2 entity, byte mode) {
      // Delay is 0 for locked entities, else 35 when flagged, else 75.
      int delay = 75;
      if(entity.isLocked()) {
         delay = 0;
      } else if(entity.isFlagged()) {
         delay = 35;
      }

      // Offset starts at 150 for template type 1, -300 for type 0 and 0 otherwise, and a delayed
      // status adds 500, so a delayed type 1 entity gives 650.
      int offset = 0;
      byte category;
      if((category = entity.template.type) == 1) {
         offset = 150;
      } else if(category == 0) {
         offset = -300;
      }

      if(entity.status.delayed) {
         offset += 500;
      }

      int variant = this.variant;
      if(this.useBonus && this.kind == 2) {
         // Example: variant 5 in month index 3 becomes 8, or 9 when mirrored.
         int bonusVariant = (Clock3.INSTANCE.getMonthIndex() + variant);
         variant = bonusVariant;
         if(this.mirrored && Clock3.INSTANCE.getMonthIndex() == 3) {
            variant = bonusVariant + 1;
         }
      }

      if(entity.isEnabled() && !GameGlobals.tutorialState.isActive()) {
         ParticleEffect2 effect = new ParticleEffect2(this.kind, offset, delay, variant);
         int frameMillis;
         if(entity.template.type == 0) {
            frameMillis = 50;
         } else {
            frameMillis = 75;
         }

         effect.frameMillis = frameMillis;
         target.addEffect(effect);
         if(entity.isSelectable()) {
            GameGlobals.screenManager.queueSoundOnThread(true, (byte) 2, (short) 1658, 0.0F);
         }
      }

      // Returns false whether or not an effect was queued.
      return false;
   }

   @Override
   public final void emitParticles(Event3 event, Entity2 entity, Renderer renderer, Transform transform, CameraRig camera, float x, float y, float z) {
      if(!event.isHidden() && entity.isEnabled()) {
         int variant = this.variant;
         if(this.useBonus && this.kind == 2) {
            int bonusVariant = (Clock3.INSTANCE.getMonthIndex() + variant);
            variant = bonusVariant;
            if(this.mirrored && Clock3.INSTANCE.getMonthIndex() == 3) {
               variant = bonusVariant + 1;
            }
         } else if(this.kind == 3 && entity.getWidth() == 87) {
            return;
         }

         Stage cache = Stage.getInstance();
         byte kind = this.kind;
         TextureRegion[] regions = cache.getRegions(variant, kind);
         if(this.sprite == null) {
            this.sprite = Actor.create(regions[3]);
         }

         this.sprite.setRegion(regions[3], false);
         this.sprite.setWrap(RenderFlags.paused);
         // Kinds 2 and 4 turn toward the camera position and direction; kind 3 and any other kind
         // use lookAtOrigin with the direction alone and a larger scale.
         switch(kind) {
         case 2:
            y += 0.025F;
            this.sprite.setScale(0.01275F);
            this.sprite.setPositionXYZ(x, y, z + 0.125F);
            this.sprite.lookAt(camera.position, camera.direction);
            break;
         case 3:
         default:
            Actor billboard = this.sprite;
            billboard.setScale(0.0151F);
            y -= 0.065F;
            z += 0.025F;
            billboard.setPositionXYZ(x, y, z);
            this.sprite.lookAtOrigin(camera.direction);
            break;
         case 4:
            this.sprite.setScale(0.0125F);
            z += 0.05F;
            this.sprite.setPositionXYZ(x, y, z);
            this.sprite.lookAt(camera.position, camera.direction);
         }

         // The transform is rebuilt after scale, position and orientation change, before
         // rendering.
         this.sprite.updateTransform();
         renderer.render(this.sprite, transform);
      }
   }
}
