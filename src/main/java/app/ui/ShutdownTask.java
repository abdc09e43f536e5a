package app.ui;

/** Closes a notification once it has faded out or gone inactive (TimedNotification posts it). The code doesn't give it. */
public final class ShutdownTask implements Runnable {
   public final TimedNotification owner;

   public ShutdownTask(TimedNotification owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.close();
   }
}
