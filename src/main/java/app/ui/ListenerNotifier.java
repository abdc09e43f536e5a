package app.ui;

/**
 * Deferred task that takes its owner off the owning screen when it runs.
 */
public final class ListenerNotifier implements Runnable {

	public ListenerNotifier(ChannelWidget3 owner) {
		this.owner = owner;
	}

	public final ChannelWidget3 owner;

	@Override
	public final void run() {
		// removes the owner from its screen, if it is on one
		ChannelWidget3 target = this.owner;
		Widget3 parent = target.parent;
		// Running the task again after removal does nothing, because the parent is checked first.
		if (parent != null) {
			parent.removeChild(target);
		}
	}
}
