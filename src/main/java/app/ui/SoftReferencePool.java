package app.ui;

import java.lang.ref.SoftReference;

/**
 * Thread-safe ring buffer of soft references; the most recently released one is taken first.
 */
public final class SoftReferencePool {
    /**
     * The size 512 is a power of two, so masking with 511 wraps the cursor; for example, (0 - 1) &
     * 511 gives 511.
     */
    public final Object[] pool = new Object[512];
    public int cursor = 0;

    /**
     * Taking from an empty slot returns null; the cursor moves back one slot every time, even when
     * the slot is empty.
     */
    public final synchronized Object take() {
        int idx = cursor;
        Object result = pool[idx];
        pool[idx] = null;
        cursor = (idx - 1) & 511;
        return result;
    }

    /**
     * Once 512 references are held without a take, the oldest slot is overwritten.
     */
    public final synchronized void release(SoftReference ref) {
        int idx = (cursor + 1) & 511;
        cursor = idx;
        pool[idx] = ref;
    }
}
