package app.ui;

/**
 * {@link Runnable} that runs {@link Task#execute()} on the given task.
 */
public final class ExecuteRunnable implements Runnable {
    public final Task job;

    /**
     * The task is held as given and executed again on every run call.
     */
    public ExecuteRunnable(Task job) {
        this.job = job;
    }

    @Override
    public void run() {
        job.execute();
    }
}
