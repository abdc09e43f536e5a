/*
 * Thread factory that puts every thread it makes into its own "ThreadPool" group, named
 * ThreadPool-1, ThreadPool-2 and so on, at normal priority.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
  public final ThreadGroup group;
  /**
   * getAndIncrement gives distinct numbers to concurrent calls, starting at 1.
   */
  public final AtomicInteger threadNumber = new AtomicInteger(1);
  public final String namePrefix;
  public final int priority;

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread t = new Thread(group, runnable);

    t.setName(namePrefix + "-" + threadNumber.getAndIncrement());
    t.setPriority(priority);

    return t;
  }

    public NamedThreadFactory2() {
        this.priority = Thread.NORM_PRIORITY;
        this.namePrefix = "ThreadPool";
        // The group name reuses namePrefix, so the prefix must be set first.
        this.group = new ThreadGroup(namePrefix);
    }
}
