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
        final StatisticCache cache = getAttachment().cache;
        for (ItemInstance entry : this.entries) {
            HashMap byKey = cache.entries;
            int id = entry.template.index;
            // Key is level*16 + the kind's index (StatisticCache's key), for example level 3 with
            // index 5 gives 53. A later entry with the same key replaces the earlier one.
            byKey.put(entry.level * 16 + id, entry);
        }
    }
}
