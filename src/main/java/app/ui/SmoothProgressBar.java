/*
 * Progress bar that moves toward its target by 0.01 per step, taking at most one step each time
 * more than 10 clock units have passed. Setting the value to zero resets it at once.
 */
package app.ui;

public final class SmoothProgressBar extends Condition {
   public float targetValue = 0.0F;
   public long lastUpdate = 0L;

   public SmoothProgressBar() {
      this.setValue(0.0F);
      this.setStyleName("smoothprogressbar");
   }

   @Override
   public final void setValue(float v) {
      if (v == 0.0F) {
         super.setValue(0.0F);
      }

      this.targetValue = v;
   }

   @Override
   public final void update(Event event) {
      if (this.progress != this.targetValue && this.lastUpdate + 10L < Clock.clock) {
         // A target below the current progress is reached in one step, because min picks the
         // target.
         super.setValue(Math.min(this.progress + 0.01F, this.targetValue));
         this.lastUpdate = Clock.clock;
      }

      super.update(event);
   }
}
