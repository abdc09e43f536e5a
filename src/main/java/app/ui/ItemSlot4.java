/*
 * Immutable holder of a count and a level, taken from the last two constructor arguments.
 */
package app.ui;

public final class ItemSlot4 {

    public final int count;
    public final byte level;

    public ItemSlot4(byte low, byte mid, int high) {
        this.count = high;
        this.level = mid;
    }
}
