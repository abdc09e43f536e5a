/*
 * Prints any uncaught exception's stack trace, then exits with status 1.
 */
package app.ui;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
   @Override
   public final void uncaughtException(Thread thread, Throwable error) {
      error.printStackTrace();
      System.exit(1);
   }
}
