/*
 * Holds a fixed pair of buffer slots and an int index that starts at 0.
 */
package app.ui;

public final class BufferPair {
    public final BufferSlot[] buffers = new BufferSlot[]{new BufferSlot(), new BufferSlot()};
    public int index = 0;
}
