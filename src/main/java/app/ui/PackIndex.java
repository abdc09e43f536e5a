/*
 * Parses an index of entries from a BufferView. It reads a count and a table of start offsets,
 * then works out each entry's size from the gap to the next offset, with the last entry running to
 * the end of the source. openEntry then cuts the first entry out as a little-endian SoundEntry.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final public class PackIndex {
    public final BufferView source;
    public final int[] offsets;
    public final int[] sizes;

    public PackIndex(BufferView source) {
        this.source = source;
        ByteBuffer buffer = source.asSlice();
        // Entry count sits at byte 56; the offset table starts at byte 60
        buffer.position(56);
        int length = buffer.getInt();
        // A count outside 1 to 9999 leaves both tables empty, and openEntry then returns null.
        if (length <= 0 || length >= 10000) {
            this.offsets = new int[0];
            this.sizes = new int[0];
        } else {
            this.offsets = new int[length];
            this.sizes = new int[length];
            buffer.position(60);

            for (int i = 0; i < length; ++i) {
                this.offsets[i] = buffer.getInt();
            }

            for (int i = 0; i < length - 1; ++i) {
                // For example, offsets {100, 250, 400} with a source length of 1000 give sizes
                // {150, 150, 600}.
                this.sizes[i] = this.offsets[i + 1] - this.offsets[i];
            }

            this.sizes[length - 1] = source.getLength() - this.offsets[length - 1];
        }
    }

    public SoundEntry openEntry() {
        if (this.offsets.length <= 0) {
            return null;
        } else if (this.offsets[0] >= 0 && this.offsets[0] < this.source.asSlice().limit()) {
            ByteBuffer buffer = this.source.asSlice();
            buffer.position(this.offsets[0]);
            // The end is clamped to the buffer's limit. For example, offset 900 with size 300 in a
            // 1000-byte slice ends at 1000, not 1200.
            buffer.limit(Math.min(buffer.limit(), this.offsets[0] + this.sizes[0]));
            // slice() restarts positions at zero, so the entry reads relative to its own start.
            return new SoundEntry(buffer.slice().order(ByteOrder.LITTLE_ENDIAN));
        } else {
            return null;
        }
    }
}
