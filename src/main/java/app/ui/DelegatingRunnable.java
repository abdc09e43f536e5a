/*
 * Adapts a TimedObject to Runnable, so running it calls the target's execute().
 */
package app.ui;

public final class DelegatingRunnable implements Runnable {
   public final TimedObject target;

   public DelegatingRunnable(TimedObject target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.execute();
   }
}
