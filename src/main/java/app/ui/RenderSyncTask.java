/*
 * On completion, posts clearState to the platform's runnable queue instead of running it inline;
 * clearState turns off the held-item renderer, drops its transform and model, and fades the black
 * pixel.
 */
package app.ui;

public final class RenderSyncTask implements Callback {
   public final HeldItemRenderer state;

   public RenderSyncTask(HeldItemRenderer state) {
      this.state = state;
   }

   @Override
   public final void onComplete() {
      ServiceRegistry.platformInfo.postRunnable(this::clearState);
   }

   @Override
   public final void onCancel() {
   }

   public final void clearState() {
      HeldItemRenderer state = this.state;
      state.renderEnabled = false;
      state.transform = null;
      state.drinkModel = null;
      SolidTextures.getInstance().blackPixel.fadeTo(0, 255, 150);
   }
}
