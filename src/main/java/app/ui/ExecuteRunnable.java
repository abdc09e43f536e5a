package app.ui;

/**
 * {@link Runnable} that runs {@link TimedObject#execute()} on the given task.
 */
public final class ExecuteRunnable implements Runnable {
    public final TimedObject job;

    /**
     * The task is held as given and executed again on every run call.
     */
    public ExecuteRunnable(TimedObject job) {
        this.job = job;
    }

    @Override
    public void run() {
        job.execute();
    }
}
