/*
 * Gives each thread its own LayoutLoopReporter, made on that thread's first get.
 */
package app.ui;

public final class ReporterThreadLocal extends ThreadLocal {
   @Override
   public final Object initialValue() {
      return new LayoutLoopReporter();
   }
}
