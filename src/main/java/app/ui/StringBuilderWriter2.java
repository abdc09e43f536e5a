/*
 * Writer that appends everything to an in-memory StringBuilder and returns its content from
 * toString. close and flush do nothing, so writes after close still land in the buffer.
 */
package app.ui;

import java.io.Serializable;
import java.io.Writer;

public final class StringBuilderWriter2 extends Writer implements Serializable {
    private static final long serialVersionUID = -146927496096066153L;
    public final StringBuilder buffer;

    public StringBuilderWriter2() {
        this.buffer = new StringBuilder(4);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(String string) {
        // Null strings are dropped here, whereas append(null) goes to StringBuilder and adds
        // "null".
        if (string != null) {
            this.buffer.append(string);
        }
    }

    @Override
    public final void write(char[] cArray, int n, int n2) {
        if (cArray != null) {
            // n is the offset and n2 the count; a range outside the array throws
            // IndexOutOfBoundsException.
            this.buffer.append(cArray, n, n2);
        }
    }

    @Override
    public final Writer append(CharSequence charSequence) {
        this.buffer.append(charSequence);
        return this;
    }

    @Override
    public final Writer append(CharSequence charSequence, int n, int n2) {
        // Here n and n2 are the start and end indexes, not an offset and count as in write.
        this.buffer.append(charSequence, n, n2);
        return this;
    }

    @Override
    public final Writer append(char c) {
        this.buffer.append(c);
        return this;
    }

    @Override
    public final String toString() {
        return this.buffer.toString();
    }
}
