/*
 * Logs that a failure message finished showing, then exits the JVM with -1 if its notice requests
 * it.
 */
package app.ui;

public final class FailureExitTask implements Runnable {
	public final FailureNotice source;

	public FailureExitTask (FailureNotice callback) {
		super();
		this.source = callback;
	}

	@Override
	public final void run () {
		AppLog.LOGGER.info("Finished showing failure message");
		if (this.source.exitOnClose) {
			System.exit(-1);
		}
	}
}
