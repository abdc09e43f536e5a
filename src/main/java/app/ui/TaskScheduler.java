package app.ui;

/**
 * Runs ScheduledTasks after a delay given in seconds. TaskTimer's daemon thread asks every
 * scheduler for the tasks that are due (computeDelay) and hands them to the platform thread, which
 * runs them. LOCK guards the shared timer thread in current.
 */
public final class TaskScheduler {
    public static final Object LOCK = new Object();
    public static TaskTimer current;
    public static TaskScheduler instance;

    public final Bag queue = new Bag(false, 8);

    public TaskScheduler() {
        synchronized (LOCK) {
            thread().tasks.add(this);
            LOCK.notifyAll();
        }
    }

    public static TaskScheduler instance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new TaskScheduler();
            }
            return instance;
        }
    }

    public static TaskScheduler get() {
        return instance();
    }

    /** The timer thread; a new one replaces a thread left from an earlier platform. */
    public static TaskTimer thread() {
        synchronized (LOCK) {
            if (current == null || current.mode != ServiceRegistry.soundHandler) {
                if (current != null) {
                    current.dispose();
                }
                current = new TaskTimer();
            }
            return current;
        }
    }

    /** Runs task once, delaySeconds from now; a paused timer counts the delay from its pause. */
    public ScheduledTask schedule(ScheduledTask task, float delaySeconds) {
        synchronized (LOCK) {
            synchronized (this) {
                synchronized (task) {
                    task.owner = this;
                    long now = System.nanoTime() / 1000_000L;
                    long runAt = now + (long) (delaySeconds * 1000);
                    TaskTimer timer = thread();
                    if (timer.pausedAt > 0) {
                        runAt -= now - timer.pausedAt;
                    }
                    task.scheduledAt = runAt;
                    task.period = 0;
                    task.repeatCount = 0;
                    this.queue.add(task);
                }
            }
            LOCK.notifyAll();
        }
        return task;
    }

    /**
     * Posts every task that is due at now to the timer thread and returns how long the thread may
     * sleep, at most wait ms. A task with repeats left is due again one period later.
     */
    public synchronized long computeDelay(TaskTimer timer, long now, long wait) {
        for (int i = 0, n = this.queue.size; i < n; i++) {
            ScheduledTask task = (ScheduledTask) this.queue.get(i);
            synchronized (task) {
                if (task.scheduledAt > now) {
                    wait = Math.min(wait, task.scheduledAt - now);
                    continue;
                }
                if (task.repeatCount == 0) {
                    task.owner = null;
                    this.queue.removeAt(i);
                    i--;
                    n--;
                } else {
                    task.scheduledAt = now + task.period;
                    wait = Math.min(wait, task.period);
                    if (task.repeatCount > 0) {
                        task.repeatCount--;
                    }
                }
                timer.schedule(task);
            }
        }
        return wait;
    }

    /** Moves every task back by delta ms, the time the timer spent paused. */
    public synchronized void shift(long delta) {
        for (int i = 0, n = this.queue.size; i < n; i++) {
            ScheduledTask task = (ScheduledTask) this.queue.get(i);
            synchronized (task) {
                task.scheduledAt += delta;
            }
        }
    }
}
