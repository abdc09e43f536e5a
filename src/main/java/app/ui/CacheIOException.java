/*
 * An IOException subclass that can be built with or without a detail message.
 */
package app.ui;

import java.io.IOException;

public class CacheIOException extends IOException {
	private static final long serialVersionUID = 3l;

	public CacheIOException() {
	}

	public CacheIOException(final String message) {
		super(message);
	}
}
