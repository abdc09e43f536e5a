/*
 * Draws a spinning sprite sized to a quarter of the source model's dimensions, then offset and
 * stretched. It reports itself ready once the frame time is more than 500 past its creation.
 */
package app.ui;

public final class ExpiringParticleEffect extends Effect2 {
   public final Event3 sourceModel;
   public final Sprite particleInstance;
   public final long startTime = Clock.getClock();
   public float rotation;

   public ExpiringParticleEffect(Event3 sourceModel) {
      this.sourceModel = sourceModel;
      this.particleInstance = Stage.current().createSprite();
      this.particleInstance.configure(0, false);
   }

   @Override
   public final void drawPrimitive(Renderer renderer, Transform transform, CameraRig cameraRig, float x, float y, float z) {
      // Nothing is drawn while the frame time is still before the start time.
      if (Clock.frameTime - this.startTime >= 0L) {
         // Scaling is reset each frame before the offset and stretch, so those steps apply once
         // instead of piling up across frames.
         this.particleInstance.transform.setToScaling(this.sourceModel.getWidth() * 0.25F, this.sourceModel.getHeight() * 0.25F, this.sourceModel.getDepth() * 0.25F);
         this.particleInstance.transform.translate(0.125F, 0.1F, 0.2F);
         this.particleInstance.transform.scale(0.75F, 1.25F, 1.25F);
         // Rotation accumulates the frame delta, so the spin speed follows frame timing.
         this.rotation += ServiceRegistry.assetLoader.deltaTime;
         this.particleInstance.applyRotation(this.rotation, null);
         renderer.render(this.particleInstance, transform);
      }
   }

   @Override
   public final boolean isReady() {
      return Clock.frameTime - this.startTime > 500L;
   }
}
