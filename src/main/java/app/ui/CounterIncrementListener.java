/*
 * Callback that raises the given ClimaxDemoScreen's stage counter by one on completion and ignores
 * cancellation.
 */
package app.ui;

public final class CounterIncrementListener implements Callback {

   public final ClimaxDemoScreen counter;

   public CounterIncrementListener(final ClimaxDemoScreen counter) {
      this.counter = counter;
   }

   @Override
   public final void onComplete() {
      this.counter.stage++;
   }

   @Override
   public final void onCancel() {}
}
