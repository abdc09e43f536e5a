package app.ui;

import java.nio.ByteBuffer;
import java.time.Instant;

/**
 * One pending entry of a counter registry (ClearCacheMessage reads them, SlotRegistry keeps them,
 * EncounterCounterScreen lists them, the HUD opens a ChatWindow per owner). Orders by time,
 * earliest first.
 */
public final class TimedEntry implements Comparable {
    /** The parent id of an entry that belongs to no parent; such entries are not listed. */
    public static final CacheKey2 UNSET_ID = CacheKey2.ZERO;

    public final CounterKind counter;
    public CacheKey2 owner;
    public CacheKey2 parentId;
    public short level;
    public byte mode;
    public byte kind;
    public int count;
    public int depth;
    public boolean done;
    public boolean visible;
    public boolean enabled;
    public Instant timestamp;

    public TimedEntry(final CounterKind counter) {
        this.counter = counter;
        this.owner = CacheKey2.ZERO;
        this.parentId = UNSET_ID;
        this.timestamp = Instant.now();
    }

    /**
     * Reads 41 bytes in order: long owner, long parent id, short level, byte mode, byte kind, int
     * count, int depth, three flag bytes (done, visible, enabled), long epoch millis.
     */
    public static TimedEntry read(final ByteBuffer buffer, final CounterKind counter) {
        final TimedEntry entry = new TimedEntry(counter);
        entry.owner = CacheKey2.of(buffer.getLong());
        entry.parentId = CacheKey2.of(buffer.getLong());
        entry.level = buffer.getShort();
        entry.mode = buffer.get();
        entry.kind = buffer.get();
        entry.count = buffer.getInt();
        entry.depth = buffer.getInt();
        // Only the byte value 1 counts as true, as in the other records.
        entry.done = buffer.get() == 1;
        entry.visible = buffer.get() == 1;
        entry.enabled = buffer.get() == 1;
        entry.timestamp = Instant.ofEpochMilli(buffer.getLong());
        return entry;
    }

    /** The timestamp is the entry's deadline: past it, TimedEntryCleaner drops the entry. */
    public boolean isExpired() {
        return this.timestamp.isBefore(Instant.now());
    }

    @Override
    public int compareTo(final Object o) {
        // Throws ClassCastException for any object that is not a TimedEntry.
        return this.timestamp.compareTo(((TimedEntry) o).timestamp);
    }
}
