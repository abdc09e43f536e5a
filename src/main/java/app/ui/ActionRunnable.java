/*
 * Wraps an action as a Runnable, so that running it calls the action's perform method.
 */
package app.ui;

public final class ActionRunnable implements Runnable {

	public final Performable action;

	public ActionRunnable(final PerformableAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		action.perform();
	}

}
