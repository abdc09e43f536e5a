package app.ui;

/**
 * Holds a fixed array of 16 slots.
 */
public final class SlotArray {
    /**
     * The slot count is fixed at 16 and all slots start at zero.
     */
    public final int[] slots;

    public SlotArray() {
        this.slots = new int[16];
    }
}
