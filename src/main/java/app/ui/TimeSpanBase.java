package app.ui;

import org.lwjgl.system.libc.LibCStdlib;

/**
 * Base of the records kept in native memory (ManagedBuffer, FixedTimeStamp). The code doesn't give
 * it: the plainest form of its callers' two constructors, an address taken as given or a zeroed
 * block of the given size from the C allocator.
 */
public abstract class TimeSpanBase {
    /** Address of the record; callers name it timeMillis. */
    public long timeMillis;
    public final boolean freeOnGC;

    public TimeSpanBase(long address, boolean freeOnGC) {
        this.timeMillis = address;
        this.freeOnGC = freeOnGC;
    }

    public TimeSpanBase(int size, boolean freeOnGC, boolean guard) {
        this(LibCStdlib.ncalloc(1, size), freeOnGC);
    }
}
