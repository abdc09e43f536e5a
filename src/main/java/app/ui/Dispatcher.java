package app.ui;

/**
 * Lets UI code defer work and attach toggle updaters.
 */
public interface Dispatcher {

	public void runLater(Runnable r);

	public void bind(ToggleUpdater u);
}
