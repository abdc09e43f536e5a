/*
 * Action that queues its name as text on a TypewriterText when started, then waits for that text
 * to finish. The first poll of isFinished after the text is done runs every non-null Runnable
 * given to the constructor. The completed flag keeps that from happening twice.
 */
package app.ui;

import java.util.ArrayList;

public class DeferredRunnableTask extends Action2 {

   public final String              taskName;
   public final TypewriterText       condition;
   public final ArrayList           pending = new ArrayList();
   public boolean                   completed = false;

   public DeferredRunnableTask(final String name, final TypewriterText screen, final Runnable... targets) {
      this.taskName = name;
      this.condition = screen;
      for (final Runnable target : targets) {
         // Null targets are dropped here, so the loop in isFinished only meets real runnables.
         if (target != null) {
            this.pending.add(target);
         }
      }
   }

   @Override
   public final boolean isFinished() {
      if (this.condition.isFinished()) {
         // Later polls after completion return true without running the targets again.
         if (this.completed) {
            return true;
         }
         this.completed = true;
         for (final Runnable item : (ArrayList<Runnable>) this.pending) {
            final Runnable r;
            if ((r = item) != null) {
               r.run();
            }
         }
         return true;
      }
      return false;
   }

   public final boolean isPersistent() {
      return false;
   }

   @Override
   public void start() {
      this.condition.queueText(this.taskName);
   }

   @Override
   public final Kind3 getPhase() {
      return Kind3.NONE;
   }
}
