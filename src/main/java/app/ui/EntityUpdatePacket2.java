/*
 * Decodes an update for one slot kind and applies it to the attached GameClient. read() turns a
 * kind code and a flag byte into fields plus a list of Card entries. apply() either clears the
 * kind's slot, or first installs a fresh collection when hasData is set and then merges each entry
 * into the kind's current collection.
 */
package app.ui;

public final class EntityUpdatePacket2 extends BaseMessage {
    public Config kind;
    public boolean hasData;
    public boolean isRemoval;
    public Card[] entries;
    /**
     * Stays -1 unless flag bit 4 is set; a present value is read unsigned, so it is 0 to 65535 and
     * never -1.
     */
    public int argument = -1;

    @Override
    public final void read() {
        byte kindCode = reader.get();
        this.kind = (Config)Config.byCode.get(kindCode);
        // Bit 1 is hasData, bit 2 removal, bit 4 argument present; for example 5 gives hasData
        // with an argument and no removal.
        int flag0 = reader.get();
        this.hasData = (flag0 & 1) != 0;
        this.isRemoval = (flag0 & 2) != 0;
        // A removal carries no argument or entries, so none are read.
        if (this.isRemoval) {
            this.entries = Card.EMPTY_ARRAY;
        } else {
            if ((flag0 & 4) != 0) {
                this.argument = reader.getShort() & 0xFFFF;
            }
            // The count is an unsigned byte, so 0 to 255 entries.
            this.entries = new Card[reader.get() & 0xFF];
            for (int i = 0; i < this.entries.length; ++i) {
                this.entries[i] = new Card(this.readColumnDef(true));
            }
        }
    }

    @Override
    public final void apply() {
        GameClient client = this.getAttachment();
        // A removal sets the slot to null and refreshes without touching entries, which are empty
        // anyway.
        if (this.isRemoval) {
            client.setSlot(this.kind, null);
            client.refreshPrimarySlots();
            return;
        }
        if (this.hasData) {
            SlotCollection slots;
            // The ordinal table maps the kind's id to a case; each new collection is stored under
            // its own config, not under this.kind, and any ordinal outside 1 to 11 throws.
            switch (TypeIndexTable2.ordinals[this.kind.id]) {
                case 1: slots = new TimeSlotFinder(); client.setSlot(slots.config, slots); break;
                case 2: slots = new DefaultPanel(); client.setSlot(slots.config, slots); break;
                case 3: slots = new DefaultWindowStyle(); client.setSlot(slots.config, slots); break;
                case 4: slots = new DefaultOverlayFactory(); client.setSlot(slots.config, slots); break;
                case 5: if (this.argument == -1) { slots = new CountValueAction(); client.setSlot(slots.config, slots); break; } slots = new CountValueAction(this.argument); client.setSlot(slots.config, slots); break;
                case 6: slots = new DefaultStyle(); client.setSlot(slots.config, slots); break;
                case 7: slots = new DefaultTheme2(); client.setSlot(slots.config, slots); break;
                case 8: slots = new DefaultSlotGroup(); client.setSlot(slots.config, slots); break;
                case 9: slots = new DefaultSlotList(); client.setSlot(slots.config, slots); break;
                case 10: slots = new DefaultStateFactory(); client.setSlot(slots.config, slots); break;
                case 11: slots = new DefaultSlotMap(); client.setSlot(slots.config, slots); break;
                default: throw new IllegalArgumentException();
            }
            client.refreshPrimarySlots();
        }
        for (Card entry : this.entries) {
            // Without hasData, entries go into whatever collection is already registered for this
            // kind.
            SlotCollection slots = client.getSlot(this.kind);
            // Entries with an existing key replace the old card; the put is done while holding the
            // map's monitor.
            synchronized (slots.slots) {
                slots.slots.put(entry.key, entry);
            }
            // Marks the collection changed and its sorted view stale after each merged entry.
            slots.dirty = true;
            slots.sortedValid = false;
        }
    }
}
