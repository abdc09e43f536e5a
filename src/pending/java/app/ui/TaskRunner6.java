package app.ui;

/**
 * Runs the wrapped Source2 on whichever thread calls run.
 */
public final class TaskRunner6 implements Runnable {

	public final Source2 task;

	public TaskRunner6(Source2 task) {
		this.task = task;
	}

	@Override
	final public void run() {
		task.execute();
	}
}
