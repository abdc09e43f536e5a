package app.ui;

import java.util.ArrayList;

/**
 * Decodes an inventory update and, on apply, installs its entries into the open slot view only
 * when kind and version match.
 */
public final class InventoryPacket extends BaseRecord {
    public BlendFactor kind;
    public short version;
    public ArrayList entries;

    @Override
    public final void read() {
        // Read order is fixed by the wire layout: one unsigned byte kind, a signed short version,
        // then an unsigned short count.
        this.kind   = BlendFactor.fromCode(this.reader.get() & 0xFF);
        this.version = this.reader.getShort();
        // Masking makes the count 0..65535, so a high-bit value never turns into a negative loop
        // bound.
        int n = this.reader.getShort() & 0xFFFF;

        this.entries = new ArrayList();
        for (int i = 0; i < n; ++i) {
            ArrayList list = this.entries;
            // Called once per entry before its int is read; a throw here stops the read partway
            // through.
            this.checkEntry();
            list.add(new IntHolder(this.reader.getInt()));
        }
    }

    /**
     * Run before each entry is read: the code doesn't give its body; taken as the check that an
     * entry's int is left in the frame, so a short frame stops the read there.
     */
    public final void checkEntry() {
        if (this.reader.remaining() < 4) {
            throw new java.nio.BufferUnderflowException();
        }
    }

    @Override
    public final void apply() {
        GameClient client = this.getAttachment();
        BlendFactor kind = this.kind;
        short version = this.version;
        ArrayList entries = this.entries;
        SlotHolder t;
        if ((t = ((GameHandler) client).game.findOpen(SlotHolder.class)) != null) {
            SlotData s = t.slotData;
            // Stale packets are dropped: both kind and version must equal the slot's current
            // values, otherwise nothing changes.
            if (kind == s.kind && version == s.version) {
                // The list is shared, not copied, so the slot data and the view refer to the same
                // entries.
                s.entries = entries;
                t.slotView.refresh(entries);
            }
        }

    }
}
