/*
 * Owns a thread pool and three task queues; dispatch enqueues each job into all three, in a fixed
 * order, under the instance lock.
 */
package app.ui;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
   public final ThreadPoolExecutor executor;
   public final TaskQueue primary;
   public final TaskQueue secondary;
   public final TaskQueue tertiary;

   public TaskExecutor() {
      this(Integer.MAX_VALUE);
   }

   public TaskExecutor(int maxThreads) {
      // Integer.MAX_VALUE means unbounded: no core threads and a hand-off SynchronousQueue, so a
      // task with no idle thread starts a new thread, and idle threads end after 60 s. Any other
      // value gives a fixed pool of that size with an unbounded queue, whose threads also time out
      // when idle. A value of zero or less makes the ThreadPoolExecutor constructor throw.
      boolean unbounded = maxThreads == Integer.MAX_VALUE;
      int coreThreads = unbounded ? 0 : maxThreads;
      BlockingQueue queue;
      if (unbounded) {
         queue = new SynchronousQueue<>();
      } else {
         queue = new LinkedBlockingQueue<>();
      }

      ThreadPoolExecutor pool = new ThreadPoolExecutor(coreThreads, maxThreads, 60L, TimeUnit.SECONDS, queue, new NamedThreadFactory());
      this.executor = pool;
      pool.allowCoreThreadTimeOut(!unbounded);
      this.primary = new TaskQueue();
      this.secondary = new TaskQueue();
      this.tertiary = new TaskQueue();
   }

   /**
    * A finished request leaves all three maps (TaskQueue.enqueue), under the lock that keeps them
    * in step across callers.
    */
   public final synchronized void dispatch(Job job) {
      this.primary.enqueue(job);
      this.secondary.enqueue(job);
      this.tertiary.enqueue(job);
   }
}
