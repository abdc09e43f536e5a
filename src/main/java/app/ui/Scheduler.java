/*
 * Contract to post Runnable tasks, fork another Scheduler, register a FocusManager and dispose.
 */
package app.ui;

public interface Scheduler {
   Scheduler fork();

   void dispose();

   void post(Runnable task);

   void register(FocusManager focusManager);
}
