package app.ui;

public abstract class OptionBase implements Dispatcher {
	public Runnable[] listeners;

	@Override
	public final void runLater(Runnable action) {
		// Listeners are kept in an array that is replaced on every add or remove.
		listeners = CallbackArrays.appendElement(this.listeners, action, Runnable.class);
	}


	@Override
	public final void bind(ToggleUpdater observer) {
		listeners = CallbackArrays.removeElement(observer, this.listeners);
	}
}
