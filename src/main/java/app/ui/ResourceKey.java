package app.ui;

import java.nio.charset.StandardCharsets;

/**
 * A key of a resource table: the NUL-terminated ASCII string it points at in a key pool
 * (TokenIterator.writeEntry points it at an entry's key). The code doesn't give this class: its
 * plainest form from TokenIterator.
 */
public final class ResourceKey implements CharSequence {
    public byte[] pool = new byte[0];
    public int offset;
    public int length;

    public void reset(byte[] pool, int offset) {
        this.pool = pool;
        this.offset = offset;
        int end = offset;
        while (pool[end] != 0) {
            end++;
        }
        this.length = end - offset;
    }

    /** A copy that keeps this key when the original is moved on (PathRedirector hands on copies). */
    @Override
    public ResourceKey clone() {
        ResourceKey copy = new ResourceKey();
        copy.pool = this.pool;
        copy.offset = this.offset;
        copy.length = this.length;
        return copy;
    }

    @Override
    public int length() {
        return this.length;
    }

    @Override
    public char charAt(int index) {
        return (char) this.pool[this.offset + index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().substring(start, end);
    }

    @Override
    public String toString() {
        return new String(this.pool, this.offset, this.length, StandardCharsets.US_ASCII);
    }
}
