/*
 * Serializes a slice of cache keys into a buffer. It writes a count byte, then for each key its
 * kind code, lower name and suffix, plus a sized name list for keys of kind ONE.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Writes a count byte followed by {@code offval} entries of {@code entries},
 * starting at index {@code start}.
 */
public final class EntityListWriter extends MessageHandler {
    public final CacheKey[] entries;
    public final int offval;
    public final int start;
    public EntityListWriter(CacheKey[] entries, int start, int offval) {
        this.entries = entries;
        this.offval = offval;
        this.start = start;
    }
    @Override
    public final void write(final ClientConnection2 cc, final ByteBuffer buffer) {
        buffer.put((byte)(this.offval));
        // A null array still produces the count byte, but no entries follow it.
        if (entries == null) {
            return;
        }
        for (int i = 0; i < this.offval; ++i) {
            // Reads indexes start through start+offval-1, so the array must cover that whole range
            // or the lookup throws.
            final CacheKey key = this.entries[i + this.start];
            buffer.put(key.kind.code);
            Codec2.writeString(key.lowerName, buffer);
            Codec2.writeString(key.suffix, buffer);
            if (key.kind == Phase3.ONE) {
                // The size is cast to a byte, so the list length is written as its low 8 bits.
                buffer.put((byte)key.extras.size());
                for (final CacheKey k : (List<CacheKey>) key.extras) {
                    Codec2.writeString(k.lowerName, buffer);
                }
            }
        }
    }
}
