/*
 * Adapts a Task3 to Runnable so that run calls its execute method.
 */
package app.ui;

public final class TaskRunner5 implements Runnable {
	public final Task3 task;

	public TaskRunner5(Task3 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.execute();
	}
}
