package app.ui;

/**
 * A mutable string backed by a {@link StringBuffer}.
 */
public final class MutableString {
    /**
     * StringBuffer is synchronized, so edits from several threads are serialized.
     */
    public final StringBuffer buffer;

    public MutableString(final String contents) {
        // A null contents value throws.
        this.buffer = new StringBuffer(contents);
    }

    @Override
    public final String toString() {
        return buffer.toString();
    }
}
