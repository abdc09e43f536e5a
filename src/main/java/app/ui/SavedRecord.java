/*
 * Describes a stored record and orders records pinned first, then newest first.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.time.Instant;

public final class SavedRecord implements Comparable {
    public final short typeId;
    public int payloadSize, checksum;
    public Instant timestamp;
    public boolean pinned;

    public SavedRecord(final short type) {
        typeId = type;
        timestamp = Instant.now();
    }

    /**
     * Reads 19 bytes from the buffer's position in its byte order: a short type, an int size, an
     * int checksum, long epoch milliseconds and one pinned byte, where only 1 means true.
     */
    public static SavedRecord readFrom(final ByteBuffer buffer) {
        final SavedRecord entry = new SavedRecord(buffer.getShort());
        entry.payloadSize = buffer.getInt();
        entry.checksum = buffer.getInt();
        entry.timestamp = Instant.ofEpochMilli(buffer.getLong());
        entry.pinned = buffer.get() == 1;
        return entry;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    /**
     * For example, an unpinned record sorts after every pinned one, even when its timestamp is
     * newer.
     */
    @Override
    public int compareTo(final Object o) {
        final SavedRecord other = (SavedRecord) o;
        int c;
        if ((c = Boolean.compare(other.pinned, this.pinned)) == 0) {
            c = other.timestamp.compareTo(this.timestamp);
        }
        return c;
    }
}
