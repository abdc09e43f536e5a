/*
 * A scheduled task that hands run on to a wrapped Runnable.
 */
package app.ui;

public final class RunnableTask extends ScheduledTask {
	public final Runnable task;

	public RunnableTask(final Runnable task) {
		this.task = task;
		// Throws NullPointerException right away when task is null.
		task.getClass();
	}

	@Override
	public final void run() {
		this.task.run();
	}
}
