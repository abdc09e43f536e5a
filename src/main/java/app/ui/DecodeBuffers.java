/*
 * Groups several preallocated int arrays and two int counters into one mutable holder whose fields
 * callers read and write directly.
 */
package app.ui;

/**
 * Holds reusable int tables so they need not be re-allocated.
 */
public final class DecodeBuffers {

    public int[] primaryTable  = new int[256];
    public int[] lengthCounts = new int[16];
    public int[] lengthSymbols = new int[16];
    public int[] offsets  = new int[16];
    public int[] distanceTable  = new int[256];
    public int[] literalTable  = new int[256];
    public int symbolCount;
    public int bitPos;

    /**
     * Drops only the array references and leaves symbolCount and bitPos as they are; any later
     * array access through this holder throws NullPointerException.
     */
    public final void release() {
        primaryTable = null;
        lengthCounts = null;
        lengthSymbols = null;
        offsets = null;
        distanceTable = null;
        literalTable = null;
    }
}
