/*
 * A payload takes one of three shapes, chosen by constructor: kind 1 with slot-keyed entries, kind
 * 6 with flags, or any other kind with no extra data. The single-byte constructor rejects 1 and 6.
 */
package app.ui;

public final class Payload2 {

    public final byte kind;
    public short[] offsets;
    public byte slotSize;
    public Nature owner;
    public byte flags;
    public final Layout entries = new Layout();

    public Payload2(byte kind) {
        if (kind == 1 || kind == 6) throw new RuntimeException();
        this.kind = kind;
    }

    public Payload2(Nature owner, byte slotSize, short[] offsets, Cell2[] keys, byte[] slots) {
        this.kind = 1;
        this.owner = owner;
        this.slotSize = slotSize;
        this.offsets = offsets;
        // keys and slots are parallel arrays, and keys[i] is stored under slots[i].
        if (keys.length != slots.length) throw new RuntimeException();
        for (byte i = 0; i < keys.length; ++i) {
            byte slot = slots[i];
            // Slot indices must fit in 0..31.
            if (slot < 0 || slot > 31) throw new RuntimeException();
            entries.putByte(slot, keys[i]);
        }
    }

    /**
     * The int argument is never read; it only tells this constructor apart from the others.
     */
    public Payload2(byte flags, int _flag) {
        this.kind = 6;
        this.flags = flags;
    }
}
