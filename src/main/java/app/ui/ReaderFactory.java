/*
 * Caches TileFrame objects in a map of references behind one lock, shared through a single
 * instance. Repeated requests with the same ROM id and index get the same frame back while its
 * reference holds. Every entry point leads to getOrCreateCached. Under the lock, that method calls
 * expungeStale, looks up the key, and builds a new frame from the given buffer only on a miss.
 */
package app.ui;

import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.locks.ReentrantLock;

public final class ReaderFactory {
    public final WeakValueCache cache = Factory3.create();
    public final ReentrantLock lock = new ReentrantLock();
    public static final ReaderFactory INSTANCE = new ReaderFactory();

    public static final ReaderFactory getInstance() {
        return INSTANCE;
    }

    public final TileFrame getOrCreate(Layout2 type, int width, GbaRom h) {
        // Slices the ROM buffer so the frame gets its own position and limit over the same bytes,
        // in little-endian order. The slice is made even when the cache already holds the frame.
        return this.getOrCreateCached(type, width, h.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN), h.getRevision());
    }

    public final TileFrame getOrCreateCached(Layout2 type, int index, ByteBuffer buffer, byte romId) {
        TileFrame region;
        try {
            this.lock.lock();

            WeakValueCache cache = this.cache;
            // The ROM id goes into the upper bits of the key
            int cacheKey = romId * 268435456 + index;
            cache.expungeStale();
            Reference ref = cache.backingMap.get(cacheKey);
            // A cleared reference counts the same as no entry, so a collected frame is built
            // again.
            region = (TileFrame)(ref == null ? null : ref.get());
            if (region == null) {
                region = new TileFrame(type, index, buffer);
                // Removing the key first means a cleared reference under it is replaced, not kept
                // beside the new one.
                this.cache.backingMap.remove(cacheKey);
                this.cache.put(cacheKey, region);
            }
        } finally {
            this.lock.unlock();
        }
        return region;
    }

    /** The names the image sources use for {@link #getOrCreateCached} and {@link #getOrCreate}. */
    public final TileFrame read(Layout2 type, int index, ByteBuffer buffer, byte romId) {
        return getOrCreateCached(type, index, buffer, romId);
    }

    public final TileFrame create(Layout2 type, int index, ByteBuffer buffer, byte romId) {
        return getOrCreateCached(type, index, buffer, romId);
    }

    public final TileFrame create(Layout2 type, int index, GbaRom rom) {
        return getOrCreate(type, index, rom);
    }
}
