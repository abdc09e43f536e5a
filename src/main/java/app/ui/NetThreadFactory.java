/*
 * Names threads NetThread0, NetThread1 and so on, and marks them daemon so they do not keep the
 * JVM alive.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetThreadFactory implements ThreadFactory {
   /**
    * Atomic, so concurrent calls never get the same number.
    */
   public final AtomicInteger counter = new AtomicInteger();

   @Override
   public final Thread newThread(Runnable runnable) {
      Thread thread;
      (thread = new Thread(runnable, "NetThread" + this.counter.getAndIncrement())).setDaemon(true);
      return thread;
   }
}
