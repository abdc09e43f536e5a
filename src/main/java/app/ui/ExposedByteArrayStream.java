/*
 * Byte output stream whose toByteArray returns the internal buffer itself when it is exactly full,
 * and otherwise a trimmed copy from the parent.
 */
package app.ui;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {
    public ExposedByteArrayStream(final int size) {
        super(size);
    }

    @Override
    public final synchronized byte[] toByteArray() {
        // When count equals buf.length, callers share the live buffer, so later writes can change
        // the returned array.
        return this.count == this.buf.length ? this.buf : super.toByteArray();
    }
}
