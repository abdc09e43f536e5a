/*
 * Holds a sortable text entry for an EntryTable, with the slots it was seen in and flags for kind
 * and state.
 */
package app.ui;

import java.util.ArrayList;
import java.util.BitSet;

public final class TextEntry implements Comparable {
    public final EntryTable owner;
    public String text;
    public final short order;
    public byte slot;
    public byte kind;
    public boolean hidden;
    public boolean locked;
    public final BitSet bits;
    public final ArrayList list;

    public final String toString() {
        return this.text;
    }

    /**
     * Entries of order -1 come first. Two entries of other orders compare by text, not by order.
     */
    public final int compareTo(Object o) {
        TextEntry other = (TextEntry) o;
        // A sentinel order of -1 sorts before everything, and the text is compared only when
        // neither side is -1. When both are -1 the entries compare as equal.
        return order == -1 ? (other.order == -1 ? 0 : -1) : other.order == -1 ? 1 : this.text.compareTo(other.text);
    }

    /**
     * Negative slots are ignored. The first slot marked becomes slot, and each one is set in bits.
     */
    public final void markSlot(byte slot) {
        if (slot < 0) return;
        if (this.slot == -1)
            this.slot = slot;
        this.bits.set(slot);
    }

    // ResourceSlot's form: an entry of no table
    public TextEntry(String text) {
        this(null, text);
    }

    public TextEntry(EntryTable owner, String text) {
        this.owner = owner;
        this.slot = (byte) -1;
        this.kind = (byte) 0;
        this.hidden = false;
        this.locked = false;
        this.bits = new BitSet();
        this.list = new ArrayList();
        this.text = text;
        // Text-only entries get order -1, so they sort before table entries.
        this.order = (short) -1;
    }

    public TextEntry(EntryTable owner, TileSlotTable entry, byte slot, byte kind) {
        this.owner = owner;
        this.slot = (byte) -1;
        this.kind = (byte) 0;
        this.hidden = false;
        this.locked = false;
        this.bits = new BitSet();
        this.list = new ArrayList();
        this.order = entry.getSubId();
        this.text = entry.displayName();
        this.slot = slot;
        this.kind = kind;
        // For a positive kind with a matching move, the text becomes the display name of the next
        // entry in the chain, if that entry exists.
        if ((kind > 0) && MoveTable.hasMove(kind, entry.getCategory(), entry.getSubId())) {
            short chain = MoveTable.findNextMove(kind, entry.getCategory(), entry.getSubId());
            TileSlotTable next = entry.getCategory().find(chain);
            if (next != null) {
                this.text = next.displayName();
            }
        }
        // locked holds whatever isAvailable returns.
        locked = entry.isAvailable();
        // slot is already set, so this only records it in bits. A negative slot is skipped.
        markSlot(slot);
    }
}
