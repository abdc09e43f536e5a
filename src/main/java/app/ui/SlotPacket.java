/*
 * Decodes a slot byte and a count-prefixed list of short pairs into a MappingTable, then applies
 * it to the attached object: slot -128 replaces the skill store's buffer, and any other slot
 * replaces that cooldown slot's flags and refreshes its count.
 */
package app.ui;

public final class SlotPacket extends BaseRecord {
    public byte slot;
    public final MappingTable entries = new MappingTable();

    @Override
    public void read() {
        this.slot = reader.get();
        // The count is read unsigned, so a packet carries up to 65535 pairs.
        int count = reader.getShort() & '\uffff';

        for (int index = 0; index < count; ++index)
            entries.put(reader.getShort(), reader.getShort());

    }

    @Override
    public void apply() {
        if (this.getAttachment() != null) {
            // -128 寫入技能表，其餘按槽位覆蓋
            if (-128 == this.slot) {
                CodeValidator store = this.getAttachment().skillStore;
                MappingTable table = this.entries;
                store.getClass();
                store.buffer = new ThreadSafeFlags(table);
            } else {
                Controller cooldowns = this.getAttachment().cooldowns;
                byte slotIndex = this.slot;
                // Negative slots other than -128 and slots past the array end are dropped here, so
                // the array write below cannot throw.
                if (slotIndex < 0 || slotIndex >= cooldowns.flagSets.length)
                    return;
                MappingTable table = this.entries;
                cooldowns.flagSets[slotIndex] = new ThreadSafeFlags(table);
                cooldowns.refreshCount(slotIndex);
            }
        }
    }
}
