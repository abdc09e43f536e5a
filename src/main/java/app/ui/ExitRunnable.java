/*
 * Exit sequence: posts a flush task for the owning root, disposes either of its two widgets if
 * present, then queues a pause task on the default executor.
 */
package app.ui;

public final class ExitRunnable implements Runnable {
   public final GameRoot owner;

   public ExitRunnable(GameRoot root) {
      this.owner = root;
   }

   @Override
   public final void run() {
      ServiceRegistry.platformInfo.post(new ConditionalFlushTask(this.owner, true));
      Widget3 widget = this.owner.primaryWidget;
      if (widget != null) {
         widget.dispose();
      }

      widget = this.owner.secondaryWidget;
      if (widget != null) {
         widget.dispose();
      }

      TaskRunner.DEFAULT.executor.execute(new PauseTask());
   }
}
