package app.ui;

public abstract class OptionBase implements Dispatcher {
	public Runnable[] listeners;

	@Override
	public final void runLater(Runnable action) {
		// Listeners are kept in an array that is replaced on every add or remove.
		listeners = CallbackArrays.appendElement(this.listeners, action, Runnable.class);
	}


	/** CollapsibleMenu's name for runLater: the listener runs on every change. */
	public final void observe(Runnable action) {
		runLater(action);
	}

	/** ColorAreaPreview's name for runLater. */
	public final void addListener(Runnable action) {
		runLater(action);
	}

	@Override
	public final void bind(ToggleUpdater observer) {
		listeners = CallbackArrays.removeElement(observer, this.listeners);
	}
}
