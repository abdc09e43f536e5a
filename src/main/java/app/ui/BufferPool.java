/*
 * Pools large byte and int arrays by exact length. Each of the two IntMaps maps a length to a
 * deque of soft references. The obtain methods reuse a surviving array of that length or allocate
 * a new one, and the release methods push an array back. Map lookups are synchronized on the map
 * and the deques are concurrent, so obtain and release can run on different threads. Because the
 * references are soft, the garbage collector may clear pooled arrays.
 */
package app.ui;

import com.badlogic.gdx.utils.IntMap;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class BufferPool extends BufferAllocator {
    // Only buffers of at least 32768 elements are pooled.
    public static Object getCached(IntMap cache, int size) {
        // For example, size 1000 yields null here, so the caller always allocates; cacheValue
        // drops such arrays the same way.
        if (size < 32768) {
            return null;
        }

        ConcurrentLinkedDeque slot;
        synchronized (cache) {
            slot = (ConcurrentLinkedDeque) cache.get(size);
        }

        if (slot == null) {
            return null;
        }

        // Keeps polling until it finds a live array, discarding references the collector has
        // cleared; an emptied deque yields null.
        while (true) {
            Reference reference = (Reference) slot.poll();
            if (reference == null) {
                return null;
            }

            Object cached = reference.get();
            if (cached != null) {
                return cached;
            }
        }
    }

    public static void cacheValue(IntMap cache, Object value, int size) {
        if (size < 32768) {
            return;
        }

        ConcurrentLinkedDeque slot;
        synchronized (cache) {
            slot = (ConcurrentLinkedDeque) cache.get(size);
            if (slot == null) {
                slot = new ConcurrentLinkedDeque();
                cache.put(size, slot);
            }
        }

        // push and poll both work at the head, so the most recently released array is reused
        // first.
        slot.push(new SoftReference(value));
    }

    public final IntMap byteCache = new IntMap();
    public final IntMap intCache = new IntMap();

    @Override
    public final byte[] obtainBytes(int length) {
        // A reused byte array keeps its previous contents; only obtainInts offers clearing.
        byte[] buffer = (byte[]) getCached(this.byteCache, length);
        if (buffer == null) {
            buffer = new byte[length];
        }

        return buffer;
    }

    @Override
    public final void releaseBytes(byte[] buffer) {
        cacheValue(this.byteCache, buffer, buffer.length);
    }

    @Override
    public final int[] obtainInts(int length, boolean clear) {
        int[] buffer = (int[]) getCached(this.intCache, length);
        if (buffer == null) {
            buffer = new int[length];
        } else if (clear) {
            Arrays.fill(buffer, 0);
        }

        return buffer;
    }

    @Override
    public final void releaseInts(int[] buffer) {
        cacheValue(this.intCache, buffer, buffer.length);
    }
}
