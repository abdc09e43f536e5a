/*
 * A Reader that serves several strings back to back as one character stream. Each read call copies
 * from the current string only. It moves to the next source when the current one is used up, and
 * returns -1 after the last. The nextIndex, current and position fields hold the cursor between
 * calls.
 */
package app.ui;

import java.io.Reader;

public final class ConcatReader extends Reader {

    public int nextIndex;

    public String current;

    public int position;

    public ConcatReader(String... src) {
        this.sources = src;
    }

    @Override
    public final int read(char[] buf, int off, int len) {
        while (true) {
            // This loop skips null-free empty strings. An empty source has position equal to
            // length at once, so the next one is loaded without returning 0.
            if (this.current == null || this.position == this.current.length()) {
                if (this.nextIndex == this.sources.length) return -1;

                this.current = this.sources[this.nextIndex++];
                this.position = 0;
            } else {
                int rema = this.current.length() - this.position;
                // A read never crosses into the next source. With "abc" at position 1 and len 10,
                // it copies "bc" and returns 2.
                if (len > rema) len = rema;
                int start;
                this.current.getChars(start = this.position, this.position = start + len, buf, off);
                return len;
            }
        }
    }

    @Override
    public final void close() { }

    public final String[] sources;
}
