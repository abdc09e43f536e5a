/*
 * Writes a slice of cache keys into a byte buffer, reading attributes[offset] through
 * attributes[offset + count - 1]: first a count byte, then each key's kind code and digest. Keys
 * of kind Phase3.ONE are also followed by an extras count byte and each extra's digest.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.List;

public final class AttributeWriter extends MessageHandler {
    public final int offset;
    public final int count;
    public final CacheKey[] attributes;

    public AttributeWriter(CacheKey[] attributes, int offset, int count) {
        this.attributes = attributes;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        // The cast keeps only the low 8 bits, so a count of 256 is written as 0.
        buffer.put((byte) this.count);

        for (int i = 0; i < this.count; ++i) {
            CacheKey attribute = this.attributes[i + this.offset];
            buffer.put(attribute.kind.code);
            buffer.put(attribute.digest);
            if (attribute.kind == Phase3.ONE) {
                buffer.put((byte) attribute.extras.size());

                for (CacheKey extra : (List<CacheKey>) attribute.extras) {
                    buffer.put(extra.digest);
                }
            }
        }

    }
}
