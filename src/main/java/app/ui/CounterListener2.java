/*
 * Callback that moves the demo screen's stage on by one when a step completes; cancelling leaves
 * the stage unchanged.
 */
package app.ui;

public final class CounterListener2 implements Callback {
   public final ClimaxDemoScreen counter;

   public CounterListener2(ClimaxDemoScreen counter) {
      this.counter = counter;
   }

   @Override
   public final void onComplete() {
      this.counter.stage++;
   }

   @Override
   public final void onCancel() {
   }
}
