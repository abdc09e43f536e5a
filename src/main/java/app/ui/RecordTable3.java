/*
 * Reads an offset table from a ByteBuffer: a count, then that many int offsets, then one entry per
 * offset from the Provider2. Each entry processes the buffer starting at its absolute offset.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordTable3 {
    public final int count;
    public final int[] offsets;
    public final BufferProcessor[] entries;

    public RecordTable3(ByteBuffer buffer, Provider2 provider) {
        this.count = buffer.getInt();
        this.offsets = new int[this.count];
        this.entries = new BufferProcessor[this.count];

        for(int i = 0; i < this.count; ++i) {
            this.offsets[i] = buffer.getInt();
        }

        for(int i = 0; i < this.count; ++i) {
            this.entries[i] = provider.get();
            // An EntryTable entry with offset 0 is left unprocessed, while any other entry is
            // processed even at offset 0. The buffer's position ends wherever the last processed
            // entry leaves it.
            if (this.offsets[i] != 0 || this.entries[i].getClass() != EntryTable.class) {
                buffer.position(this.offsets[i]);
                this.entries[i].processBuffer(buffer);
            }
        }

    }
}
