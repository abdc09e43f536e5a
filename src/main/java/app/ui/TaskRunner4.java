/*
 * Runnable wrapper whose run calls handleWrite on the held SocketConnection, once per run.
 */
package app.ui;

public final class TaskRunner4 implements Runnable {
   public final SocketConnection task;

   public TaskRunner4(SocketConnection task) {
      this.task = task;
   }

   @Override
   public final void run() {
      this.task.handleWrite();
   }
}
