/*
 * Completion callback that clears the renderer's transform and eating model in a task queued
 * through the platform's runLater. Cancellation does nothing.
 */
package app.ui;

public final class StateClearer implements Callback {
   public final HeldItemRenderer target;

   public StateClearer(HeldItemRenderer target) {
      this.target = target;
   }

   @Override
   public final void onComplete() {
      ServiceRegistry.platformInfo.runLater(() -> {
         this.target.transform = null;
         this.target.eatingModel = null;
      });
   }

   @Override
   public final void onCancel() {
   }
}
