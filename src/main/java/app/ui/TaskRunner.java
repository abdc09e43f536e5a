package app.ui;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The client's background threads, one daemon thread each: work that must not run on the
 * platform thread (network connects, loading) and delayed tasks.
 */
public final class TaskRunner {
    public static final TaskRunner DEFAULT = new TaskRunner("default");
    public static final TaskRunner MAIN = new TaskRunner("main-tasks");
    public static final TaskRunner BACKGROUND = new TaskRunner("background");
    public static final TaskRunner shared = new TaskRunner("shared");
    public static final TaskRunner scheduler = new TaskRunner("scheduler");

    public final ScheduledExecutorService executor;

    public TaskRunner(String name) {
        this.executor = new ScheduledThreadPoolExecutor(1, task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Runs the task once after delayMs milliseconds. */
    public final ScheduledFuture schedule(Runnable task, long delayMs) {
        return this.executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    public final ScheduledFuture submit(Runnable task, long delayMs) {
        return this.schedule(task, delayMs);
    }
}
