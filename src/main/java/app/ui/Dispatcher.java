package app.ui;

/**
 * Lets UI code defer work and attach toggle updaters.
 */
public interface Dispatcher {

	/*
	 * TreeNode3 writes these two as addCallback and addCallbacks: each name hands on to its twin,
	 * so an implementation gives one of each.
	 */
	public default void runLater(Runnable r) {
		addCallback(r);
	}

	public default void bind(ToggleUpdater u) {
		addCallbacks(u);
	}

	public default void addCallback(Runnable r) {
		runLater(r);
	}

	public default void addCallbacks(ToggleUpdater u) {
		bind(u);
	}
}
