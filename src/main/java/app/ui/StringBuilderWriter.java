package app.ui;

import java.io.Writer;

/**
 * Character stream that collects its output in a string buffer, which can then be used to construct a string.
 *
 * Closing a <tt>StringBuilderWriter</tt> has no effect. The methods in this class can be called
 * after the stream has been closed without generating an IOException.
 */
public final class StringBuilderWriter extends Writer {

	/**
	 * The buffer where data is stored.
	 */
	public final StringBuilder buffer;

	/**
	 * Creates a new StringBuilderWriter with the specified initial size.
	 *
	 * @param initialSize the initial capacity of the buffer.
	 */
	public StringBuilderWriter(final int initialSize) {
		this.buffer = new StringBuilder(initialSize);
		// The writer's lock is set to the buffer, so the superclass's synchronized paths lock on
		// it.
		lock = buffer;
	}

	/**
	 * Writes a single character.
	 *
	 * @param c int specifying a character to be written.
	 */
	@Override
	public void write(final int c) {
		// Only the low 16 bits of the int are kept.
		buffer.append((char)c);
	}

	/**
	 * Writes a portion of an array of characters.
	 * @param cbuf Array of characters
	 * @param off Offset from which to start writing characters
	 * @param len Number of characters to write
	 */
	@Override
	public void write(final char[] cbuf, final int off, final int len) {
		// The sum check off + len < 0 catches int overflow. For example, off 1 and len
		// Integer.MAX_VALUE wrap to a negative number.
		if (
			(off < 0) ||
			(off > cbuf.length) ||
			(len < 0) ||
			(off + len > cbuf.length) ||
			(off + len < 0)
		) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return;
		}
		buffer.append(cbuf, off, len);
	}

	/**
	 * Writes a string.
	 * @param str String to be written
	 */
	@Override
	public void write(final String str) {
		buffer.append(str);
	}

	/**
	 * Writes a portion of a string.
	 * @param str The string from which characters are written
	 * @param off The start text index
	 * @param len The number of characters to append
	 */
	@Override
	public void write(final String str, final int off, final int len) {
		// The end index is off + len. A null string appends "null" cut to that range.
		buffer.append(str, off, off + len);
	}

	/** Returns a string containing the collected output. */
	@Override
	public String toString() {
		return buffer.toString();
	}

	/** Flushes the stream; no effect. */
	@Override
	public void flush() { }

	/** Closes the stream; no effect. */
	@Override
	public void close() { }

	/**
	 * Appends the specified character to this writer.
	 *
	 * @param value The character to append
	 *
	 * @returns This writer instance
	 */
	@Override
	public Writer append(final char value) {
		buffer.append(value);
		return this;
	}

	/**
	 * Appends a subsequence of the specified character sequence to this writer.
	 *
	 * @param value The character sequence from which a subsequence will be appended. If <tt>value</tt> is <tt>null</tt>, the subsequence is taken from the string <tt>"null"</tt>.
	 * @param start The beginning of the subsequence to be appended
	 * @param end The end of the subsequence to be appended
	 * @returns This writer instance
	 */
	@Override
	public Writer append(CharSequence value, final int start, final int end) {
		if (value == null) {
			value = "null";
		}
		// The subsequence's bounds are checked by subSequence, so invalid start or end values
		// throw here.
		buffer.append(String.valueOf(value.subSequence(start, end)));

		return this;
	}

	/**
	 * Appends the specified character sequence to this writer.
	 *
	 * @param value The character sequence to append. If <tt>value</tt> is <tt>null</tt>, then the four characters <tt>"null"</tt> are appended.
	 *
	 * @returns This writer instance
	 */
	@Override
	public Writer append(final CharSequence value) {
		buffer.append(value);
		return this;
	}
}
