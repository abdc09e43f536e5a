/*
 * Wraps an OutputStream as a StreamSource that can only be used for output. getOutput returns the
 * wrapped stream. Every read method and writeBytes throw RuntimeException.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class OutputStreamAdapter extends StreamSource {
	public final OutputStream stream;

	public OutputStreamAdapter(OutputStream out) {
		this.stream = out;
	}

	@Override
	public final InputStream openInput() {
		throw new RuntimeException("Unsupported");
	}

	@Override
	public final BufferedInputStream openBuffered(int size) {
		throw new RuntimeException("Unsupported");
	}

	@Override
	public final byte[] readBytes() {
		throw new RuntimeException("Unsupported");
	}

	/**
	 * Even writing through this adapter's own method throws, so callers have to write to the
	 * stream that getOutput returns.
	 */
	@Override
	public final void writeBytes(byte[] data, int offset) {
		throw new RuntimeException("Unsupported");
	}

	/**
	 * Returns the same stream on every call, without adding any buffering.
	 */
	@Override
	public final OutputStream getOutput() {
		return this.stream;
	}
}
