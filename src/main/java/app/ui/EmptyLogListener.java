/*
 * A string sink that keeps a LogTarget but drops every written message.
 */
package app.ui;

public final class EmptyLogListener implements StringSink {
	public final LogTarget listener;

	public EmptyLogListener(LogTarget listener) {
		this.listener = listener;
	}

	@Override
	public final void write(String message) {
		// messages are ignored
	}
}
