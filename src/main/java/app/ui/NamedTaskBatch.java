/*
 * Runs a named batch of Runnables as one action. start queues the batch name on the typewriter
 * listener. The first isFinished poll runs every task in insertion order and reports done, and
 * isAborted always answers false.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;

public final class NamedTaskBatch extends Action2 {
   /**
    * Filled once from the constructor's varargs and emptied after the first poll.
    */
   public final ArrayList tasks = new ArrayList();
   public final String name;
   public final TypewriterText listener;

   /**
    * A null element is accepted and skipped later, but passing a null array itself makes
    * Arrays.asList throw.
    */
   public NamedTaskBatch(String name, TypewriterText listener, Runnable... tasks) {
      this.name = name;
      this.listener = listener;
      this.tasks.addAll(Arrays.asList(tasks));
   }

   @Override
   public boolean isFinished() {
      // Null tasks are skipped, and clearing the list afterwards keeps a second poll from
      // running anything again.
      for (Runnable task : (ArrayList<Runnable>) this.tasks) {
         if (task != null) {
            task.run();
         }
      }

      this.tasks.clear();
      return true;
   }

   @Override
   public boolean isAborted() {
      return false;
   }

   @Override
   public void start() {
      this.listener.queueText(this.name);
   }

   @Override
   public Kind3 getPhase() {
      // The batch reports no particular phase.
      return Kind3.NONE;
   }
}
