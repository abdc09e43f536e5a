package app.ui;

public final class RemoveTaskRunnable implements Runnable {
   public final ButtonPanel manager;
   public final ActionButton task;

   public RemoveTaskRunnable(ButtonPanel manager, ActionButton task) {
      this.manager = manager;
      this.task = task;
   }

   @Override
   public final void run() {
      // adds the task only when it is not listed yet
      if (this.manager.pendingActions.indexOf(this.task) < 0) {
         this.manager.pendingActions.add(this.task);
      }

   }
}
