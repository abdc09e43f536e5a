package app.ui;

/**
 * Defers ActionValidator.alignSpriteSlot with the captured owner and task until run is called.
 */
public final class ClientTaskRunnable implements Runnable {
	/**
	 * Constructor.
	 *
	 * @param owner		the owner
	 * @param task	the task
	 */
	public ClientTaskRunnable(ActionValidator owner, Event3 task) {
		this.owner = owner;

		this.task = task;
	}

	@Override
	public final void run() {
		ActionValidator.alignSpriteSlot(owner, task);
	}

	public final ActionValidator owner;

	public final Event3 task;
}
