/*
 * Starts with an eight-element slot array and a slotCount of 0.
 */
package app.ui;

public final class SlotBuffer {

    public ItemSlotWidget2[] slots;
    public int slotCount;

    public SlotBuffer() {
        slots = new ItemSlotWidget2[8];
    }
}
