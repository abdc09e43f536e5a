/*
 * Buffer wrapper carrying a KeyedFetcher, sized in pointer-width elements taken from LWJGL's
 * Pointer.POINTER_SIZE.
 */
package app.ui;

import org.lwjgl.system.Pointer;

public final class ManagedBuffer extends TimeSpanBase {
    public static final int ELEMENT_SIZE = Pointer.POINTER_SIZE;
    public final KeyedFetcher fetcher;

    public ManagedBuffer(long handle, boolean isDirect, KeyedFetcher fetcher) {
        super(handle, isDirect);
        this.fetcher = fetcher;
    }

    public ManagedBuffer(KeyedFetcher fetcher) {
        // Defaults to one record, with both flags set to true.
        this(1, fetcher);
    }

    public ManagedBuffer(int numRecords, KeyedFetcher fetcher) {
        this(numRecords, true, true, fetcher);
    }

    public ManagedBuffer(int numRecords, boolean use16, boolean forceUse, KeyedFetcher fetcher) {
        // Requests ELEMENT_SIZE * numRecords from TimeSpanBase; with an 8-byte pointer size, 4
        // records pass 32.
        super(ELEMENT_SIZE * numRecords, use16, forceUse);
        this.fetcher = fetcher;
    }
}
