package app.ui;

public final class FailureExitTask implements Runnable {
	public final Callback5 source;

	public FailureExitTask (Callback5 callback) {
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
