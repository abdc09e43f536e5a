/*
 * Drains tasks that other threads have queued. While holding the pending queue's lock it moves
 * them to the spare queue, then runs them outside the lock so new tasks can still be queued
 * meanwhile.
 */
package app.ui;

public final class PendingTaskRunner implements Runnable {
   public final TaskTimer owner;

   public PendingTaskRunner(TaskTimer owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      TaskTimer timer = this.owner;
      synchronized(timer.pendingQueue) {
         Bag spare = timer.spareQueue;
         Bag pending = timer.pendingQueue;
         spare.addAll(pending.items, 0, pending.size);
         timer.pendingQueue.clear();
      }

      Bag tasks = timer.spareQueue;
      Object[] items = tasks.items;
      int size = tasks.size;

      for(int index = 0; index < size; ++index) {
         ((ScheduledTask)items[index]).run();
      }

      timer.spareQueue.clear();
   }
}
