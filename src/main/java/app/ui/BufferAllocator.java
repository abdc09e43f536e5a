package app.ui;

/**
 * Hands out and takes back byte and int arrays (BufferPool's base). The code doesn't give this
 * class; plainest form from its subclass.
 */
public abstract class BufferAllocator {
    public abstract byte[] obtainBytes(int length);

    public abstract void releaseBytes(byte[] buffer);

    /** A reused array is zeroed only when clear is set. */
    public abstract int[] obtainInts(int length, boolean clear);

    public abstract void releaseInts(int[] buffer);

    /** Hash4MatchFinder's and BtMatchFinder's name of obtainInts. */
    public final int[] getIntArray(int length, boolean clear) {
        return obtainInts(length, clear);
    }

    /** BtMatchFinder's names of releaseInts and releaseBytes. */
    public final void putIntArray(int[] buffer) {
        releaseInts(buffer);
    }
}
