package app.ui;

/**
 * Runnable that calls refresh on the Refreshable given at construction each time it runs.
 */
public final class UpdateTask2 implements Runnable {
   public final Refreshable target;

   public UpdateTask2(Refreshable target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.refresh();
   }
}
