/*
 * Adapts a Task2 to Runnable: each run calls the task's execute.
 */
package app.ui;

public final class TaskRunnable implements Runnable
{
	public final Task2 task;
	
	public TaskRunnable(Task2 task)
	{
		this.task = task;
	}
	
	@Override
	public final void run()
	{
		this.task.execute();
	}
}
