package app.ui;

/* ChildRemover - runnable task to remove a child from its parent */
public final class ChildRemover implements Runnable {

	public final Session3 target;

	/**
	 * Creates a new remover task.
	 */
	public ChildRemover(Session3 target) {
		this.target = target;
	}

	public final void run() {
		Session3 entry = this.target;
		entry.parent.removeChild(entry);
	}
}
