/*
 * Drives every registered TaskScheduler from one daemon thread that loops under TaskScheduler.LOCK
 * and sleeps for the delay the tasks report, capped at 5000 ms. Pause and resume record a
 * millisecond timestamp and shift every task's times by the paused span. Separately, schedule and
 * cancel manage a pending queue of ScheduledTasks under that queue's own monitor. The loop ends
 * once this timer is no longer TaskScheduler.current or the sound handler changes, and it then
 * disposes the timer.
 */
package app.ui;

/**
 * Runs every registered task on one daemon thread under TaskScheduler.LOCK and supports pause and
 * resume by shifting task times.
 */
public final class TaskTimer implements Runnable, Suspendable {
    /**
     * Sound handler captured at construction; run stops once ServiceRegistry.soundHandler no
     * longer matches it.
     */
    public final FileResolver mode;
    public final PlatformInfo registry;
    public TaskScheduler lastTask;

    public final Bag tasks;
    public final Bag pendingQueue;
    public final Bag spareQueue;
    public final PendingTaskRunner listener;
    /**
     * Pause time in milliseconds; zero means running.
     */
    public long pausedAt;

    public TaskTimer() {
        this.tasks         = new Bag(1);
        this.pendingQueue  = new Bag(2);
        this.spareQueue    = new Bag(2);
        this.listener      = new PendingTaskRunner(this);

        this.mode = ServiceRegistry.soundHandler;
        final PlatformInfo platform;
        this.registry = platform = ServiceRegistry.platformInfo;

        // resume runs while tasks is still empty, so it only sets pausedAt to zero and shifts
        // nothing.
        platform.register(this);
        this.resume();

        final Thread thread;
        thread = new Thread(this, "Timer");
        // A daemon thread does not keep the JVM alive on its own.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public final void run() {
        long nextWake;

        while (true) {
            synchronized (TaskScheduler.LOCK) {
                if (TaskScheduler.current != this || this.mode != ServiceRegistry.soundHandler)
                    break;

                nextWake = 5000;
                // While paused no task is run, and the loop wakes every 5000 ms at most.
                if (this.pausedAt == 0) {
                    final long now;

                    now = System.nanoTime() / 1000_000L;

                    for (int i = 0, len = this.tasks.size; i < len; i++) {
                        try {
                            // Each task receives the current time in milliseconds and the delay so
                            // far, and returns the new delay.
                            nextWake = ((TaskScheduler) this.tasks.get(i)).computeDelay(this, now, nextWake);
                        } catch (final Throwable ex) {
                            // A failing task ends the loop, and the thrown exception names that
                            // task's class.
                            throw new NestedIterationException
                                    ("Task failed: " + ((TaskScheduler) this.tasks.get(i)).getClass().getName(), ex);
                        }
                    }
                }

                // Checked again because the tasks just run may have replaced the current timer or
                // the sound handler.
                if (TaskScheduler.current != this || this.mode != ServiceRegistry.soundHandler)
                    break;

                if (nextWake > 0)
                    try {
                        // Waiting releases LOCK, so pause, resume and dispose can wake the thread
                        // early with notifyAll.
                        TaskScheduler.LOCK.wait(nextWake);
                    } catch (final InterruptedException ignored) {}
            }
        }
        this.dispose();
    }

    public final void schedule(final ScheduledTask task) {
        synchronized (this.pendingQueue) {
            // The listener is posted only when the queue goes from empty to non-empty, so tasks
            // added later do not post it again.
            if (this.pendingQueue.isEmpty())
                task.timer.post(this.listener);

            this.pendingQueue.add(task);
        }
    }

    public final void cancel(final ScheduledTask task) {
        synchronized (this.pendingQueue) {
            final Object[] q2;
            int i;
            q2 = this.pendingQueue.items;
            // Walking backwards means removeAt never shifts an index not yet checked, so every
            // copy of the task is removed.
            for (i = this.pendingQueue.size - 1; i >= 0; i--)
                if (q2[i] == task)
                    this.pendingQueue.removeAt(i);
        }
    }

    @Override
    public final void resume() {
        synchronized (TaskScheduler.LOCK) {
            final long delta;

            // For example, paused at 10000 and resumed at 12500, every task is shifted by 2500.
            delta = System.nanoTime() / 1000_000L - this.pausedAt;

            for (int i = 0, len = this.tasks.size; i < len; i++)
                ((TaskScheduler) this.tasks.get(i)).shift(delta);

            this.pausedAt = 0;
            TaskScheduler.LOCK.notifyAll();
        }
    }

    @Override
    public final void pause() {
        synchronized (TaskScheduler.LOCK) {
            this.pausedAt = System.nanoTime() / 1000_000L;
            TaskScheduler.LOCK.notifyAll();
        }
    }

    @Override
    public final void dispose() {
        synchronized (TaskScheduler.LOCK) {
            synchronized (this.pendingQueue) {
                this.pendingQueue.clear();
            }

            // Once current is cleared, the woken run loop finds it is no longer current and exits.
            if (TaskScheduler.current == this)
                TaskScheduler.current = null;

            this.tasks.clear();
            TaskScheduler.LOCK.notifyAll();
        }

        this.registry.unregister(this);
    }
}
