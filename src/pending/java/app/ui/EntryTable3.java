package app.ui;

import java.util.HashMap;

public final class EntryTable3 extends BaseRecord {

    public ItemInstance[] entries;

    public EntryTable3() {
    }

    @Override
    public void read() {
        // Unsigned count, so 0..255 entries.
        final int count = reader.get() & 0xFF;
        this.entries = new ItemInstance[count];
        for (int i = 0; i < this.entries.length; ++i) {
            this.entries[i] = readStatistic();
        }
    }

    @Override
    public void apply() {
        final EntryCache cache = getAttachment().cache;
        for (ItemInstance entry : this.entries) {
            HashMap byKey = cache.byKey;
            byte id = entry.category.id;
            // Key is index*16 + id, for example index 3 with id 5 gives 53. It stays unique only
            // while ids are 0..15, and a later entry with the same key replaces the earlier one.
            byKey.put(entry.index * 16 + id, entry);
        }
    }
}
