/*
 * Unchecked exception; the IOException constructor reuses the cause's message, so I/O failures can
 * pass through without checked handling.
 */
package app.ui;

import java.io.IOException;

public final class DataException2 extends RuntimeException {

	private static final long serialVersionUID = 0L;

	public DataException2(String message) {
		super(message);
	}

	public DataException2(String message, Throwable cause) {
		super(message, cause);
	}

	public DataException2(IOException cause) {
		super(cause.getMessage(), cause);
	}


}
