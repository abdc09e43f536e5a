/*
 * An exception that carries a separate wrapped exception. When present, the wrapped exception's
 * stack trace is printed in place of this one's; when null, this exception's own trace is printed.
 */
package app.ui;

import java.io.PrintStream;

public abstract class WrappedException extends Exception {
	public final Throwable cause;

	public WrappedException(String message, Exception wrapped) {
		super(message);
		cause = wrapped;
	}

	@Override
	public final void printStackTrace() {
		printStackTrace(System.err);
	}

	@Override
	public final void printStackTrace(PrintStream stream) {
		if(cause == null) {
			super.printStackTrace(stream);
		} else {
			cause.printStackTrace(stream);
		}
	}
}
