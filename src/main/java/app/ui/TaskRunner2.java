/*
 * Adapts a TaskBody to Runnable; each run calls the target's execute.
 */
package app.ui;

public final class TaskRunner2 implements Runnable {
   public final TaskBody target;

   public TaskRunner2(TaskBody target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.execute();
   }
}
