package app.ui;

public final class Slot3 {

    public final SlotValue first;
    public final SlotValue second;
    public final short index;
    public final byte flags;

    /**
     * Holds two values together with a short index and byte flags. All fields are final.
     */
    public Slot3(SlotValue first, SlotValue second, short index, byte flags) {
        this.first = first;
        this.second = second;
        this.index = index;
        this.flags = flags;
    }
}
