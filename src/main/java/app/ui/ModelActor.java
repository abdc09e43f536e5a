/*
 * Battle-scene actor that shows a card owner's species as a camera-facing sprite. The first
 * `update` call runs `loadModel`, which builds the sprite once. If frame images exist for the
 * species, they become a looping keyframe animation. If not, a particle renderer draws the species
 * and the sprite wraps its output, with `lodLevel` raised to 2. `prepare` places, scales, advances
 * and renders the sprite each frame, and `dispose` releases the renderer and the tags placed on
 * the loaded frames.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public final class ModelActor extends AnimationGroup {
   public final Card battleContext;
   public AnimatedSprite modelInstance;
   public ParticleRenderer animationInstance = null;
   /**
    * Set only at the end of `loadModel`; while false, each `update` builds the model again.
    */
   public boolean prepared = false;
   public TimedObject[] models = null;
   /**
    * Divisor for the sprite scale in `prepare`: 1 for frame animations and 2 for the renderer
    * path.
    */
   public int lodLevel = 1;

   public ModelActor(Card battleContext) {
      super(0);
      this.battleContext = battleContext;
   }

   @Override
   public final void dispose() {
      // Drops this actor's tag from each loaded frame entry and nulls the array, so a second
      // `dispose` skips that loop.
      if (this.animationInstance != null) {
         this.animationInstance.dispose();
      }

      if (this.models != null) {
         TimedObject[] entries = this.models;
         int count = entries.length;

         for(int index = 0; index < count; ++index) {
            TimedObject entry = entries[index];
            entry.removeTag(this);
         }

         this.models = null;
      }

   }

   @Override
   public final void update(Batch2 batch) {
      // The model is built lazily on the first update, before the group's own update runs.
      if (!this.prepared) {
         this.loadModel();
      }

      super.update(batch);
   }

   @Override
   public final void prepare(Renderer renderer, ParticleBatch particles) {
      if (this.modelInstance != null) {
         // In the renderer path, the renderer is posted each frame so that its sprite stays
         // current.
         if (this.animationInstance != null) {
            ServiceRegistry.platformInfo.post(this.animationInstance);
         }

         QuadSprite sprite = this.modelInstance;
         Vector3 offset = particles.positionOffset;
         // The sprite sits at the particle batch's position offset moved by (-0.14, 0.45, 0). A
         // copy of the offset is used, so the shared vector is left unchanged.
         sprite.copyPosition((new Vector3(offset)).add(-0.14F, 0.45F, 0.0F));
         // 0.025 / lodLevel gives 0.025 for frame animations and 0.0125 for the renderer path.
         this.modelInstance.setScale(0.025F / (float)this.lodLevel);
         AnimatedSprite animated = this.modelInstance;
         float pixelScale = ServiceRegistry.assetLoader.pixelScale;
         animated.advanceAnimation();
         renderer.render(this.modelInstance);
      }

   }

   public final AnimationGroup loadModel() {
      Sprites sprites = Sprites.INSTANCE;
      short code = this.battleContext.owner.getDisplaySpecies();
      // Each lookup passes the same playability, display species, a false flag and the owner's
      // `isFlagA` value. The existence check, the load and the duration queries therefore all
      // refer to the same sprite set.
      if (sprites.exists(this.battleContext.getPlayability(), code, false, this.battleContext.owner.isFlagA())) {
         short entryCode = this.battleContext.owner.getDisplaySpecies();
         Entry2[] entries = sprites.load(this.battleContext.getPlayability(), entryCode, false, this.battleContext.owner.isFlagA());
         this.models = entries;
         TextureRegion[] regions = new TextureRegion[entries.length];

         for(int index = 0; index < entries.length; ++index) {
            regions[index] = entries[index].getTexture();
            // Each entry is tagged with this actor, and `dispose` removes the tag.
            entries[index].addTag(this);
         }

         AnimatedSprite instance = new AnimatedSprite();
         // 28 floats hold four vertices of seven floats each; the packed colour sits at offset 3
         // of each vertex.
         instance.vertices = new float[28];
         (instance.animation = new KeyframeAnimation(0.2F, regions)).playMode = PlayMode.LOOP;
         instance.model.textureRegion = regions[0];
         instance.updateTexCoords();
         // standard alpha blending (source alpha, one minus source alpha)
         TileKey renderState = instance.model;
         renderState.cellX = 770;
         renderState.cellY = 771;
         com.badlogic.gdx.math.Vector2 size = instance.size;
         // The quad takes the pixel size of the first frame, so all frames are assumed to share
         // that size.
         size.x = regions[0].regionWidth;
         size.y = regions[0].regionHeight;
         instance.setScale(0.01F);
         instance.setTint(1.0F, 1.0F, 1.0F, 1.0F);
         this.modelInstance = instance;
         Sprites durationSprites = Sprites.INSTANCE;
         short durationCode = this.battleContext.owner.getDisplaySpecies();
         if (durationSprites.hasDuration(this.battleContext.getPlayability(), durationCode, false, this.battleContext.owner.isFlagA())) {
            short lookupCode = this.battleContext.owner.getDisplaySpecies();
            int[] durations;
            if ((durations = durationSprites.getDurations(this.battleContext.getPlayability(), lookupCode, false, this.battleContext.owner.isFlagA())) != null && durations[0] > 0) {
               int total = 0;

               for(int duration : durations) {
                  total += duration;
               }

               AnimatedSprite sprite = this.modelInstance;
               // average frame time in milliseconds, converted to seconds
               float frameDuration = total / durations.length / 1000.0F;
               KeyframeAnimation animation;
               if ((animation = sprite.animation) != null) {
                  animation.frameDuration = frameDuration;
                  int frameCount = animation.frames.length;
               }
            } else {
               AnimatedSprite sprite = this.modelInstance;
               // When no durations are given or the first one is not positive, frames run at a
               // fixed 0.05 s.
               float frameDuration = 0.05F;
               KeyframeAnimation animation;
               if ((animation = sprite.animation) != null) {
                  animation.frameDuration = frameDuration;
                  int frameCount = animation.frames.length;
               }
            }

            KeyframeAnimation animation;
            if ((animation = this.modelInstance.animation) != null) {
               animation.playMode = PlayMode.LOOP;
            }
         }
      } else {
         // No frame images exist for this species, so a renderer is created and zoomed by the new
         // `lodLevel`, and its sprite is shown instead.
         this.lodLevel = 2;
         this.animationInstance = sprites.createRenderer(this.battleContext.owner.getDisplaySpecies(), false, this.battleContext.getPlayability(), this.battleContext.owner.isFlagA(), this.battleContext.computeHash());
         this.animationInstance.setZoom(this.lodLevel);
         this.modelInstance = AnimatedSprite.ofRegion(this.animationInstance.getSprite());
      }

      this.modelInstance.setPosition(0.0F, 1.0F, 0.0F);
      QuadSprite quad = this.modelInstance;
      // The sprite starts fully transparent: `Color.CLEAR` replaces the white tint set earlier in
      // the frame branch.
      Color color = Color.CLEAR;
      quad.color.set(color);
      // write the packed colour into each of the four vertices
      float packedColor = color.toFloatBits();
      float[] vertices = quad.vertices;
      vertices[3] = packedColor;
      vertices[10] = packedColor;
      vertices[17] = packedColor;
      vertices[24] = packedColor;
      // A very long duration keeps this group alive for as long as the battle lasts.
      this.duration = 1000000000;
      this.prepared = true;
      return this;
   }
}
