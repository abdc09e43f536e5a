/*
 * Holds a main-thread reference that is compared by identity. It stays null until assigned, and
 * while null, isMainThread returns false.
 */
package app.ui;

public abstract class ThreadUtil {
   public static Thread mainThread;

   static {
      LogFactory.getLogger(ThreadUtil.class);
   }

   public static boolean isMainThread() {
      return mainThread == Thread.currentThread();
   }
}
