/*
 * Adapts a TaskBody to Runnable: each run calls its execute.
 */
package app.ui;

public final class TaskRunner6 implements Runnable {

	public final TaskBody task;

	public TaskRunner6(TaskBody task) {
		this.task = task;
	}

	@Override
	final public void run() {
		task.execute();
	}
}
