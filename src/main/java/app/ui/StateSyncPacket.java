/*
 * Carries a state update for one CounterKind target: read decodes it from the stream, and apply
 * either queues it on the active battle's pendingMessages through ActionRunner2 or, with no
 * battle, applies it at once. applyState optionally clears the target registry's slots and sets
 * its two counters, then appends every decoded record and can trigger a social-state HUD update.
 */
package app.ui;

public final class StateSyncPacket
extends BaseRecord {
    public CounterKind target;
    public boolean hasExtra;
    public boolean refresh;
    public int extraLevel;
    public int extraTier;
    public SavedRecord[] entries;

    @Override
    public final void read() {
        // The target id is one signed byte, and Lookups.require runs on the lookup result before any
        // other field is read.
        byte n = reader.get();
        CounterKind counterKind = (CounterKind)CounterKind.LOOKUP.get(n);
        this.target = Lookups.require(counterKind, CounterKind.class, n);
        // Each flag is true only when its byte equals 1; any other value reads as false.
        boolean bl = reader.get() == 1;
        this.hasExtra = bl;
        bl = reader.get() == 1;
        this.refresh = bl;
        if (this.hasExtra) {
            this.extraLevel = reader.getInt();
            this.extraTier = reader.getInt();
        }
        // The count is masked as unsigned, so a raw 0xFFFF means 65535 records rather than -1.
        this.entries = new SavedRecord[reader.getShort() & 0xFFFF];
        int n2 = 0;
        while (n2 < this.entries.length) {
            SavedRecord savedRecord = SavedRecord.readFrom(reader);
            SavedRecord[] savedRecordArray = this.entries;
            savedRecordArray[n2] = savedRecord;
            ++n2;
        }
    }

    @Override
    public final void apply() {
        Battle boardState2;
        if ((boardState2 = GameGlobals.stageHolder) != null) {
            ActionRunner2 runner2 = new ActionRunner2(this);
            boardState2.pendingMessages.add(runner2);
            return;
        }
        this.applyState();
    }

    public final void applyState() {
        SlotRegistry slotRegistry = getAttachment().getSpellBookEntry(this.target);
        // Without the extra block the existing slots are kept and the entries are appended to
        // them.
        if (this.hasExtra) {
            synchronized (slotRegistry) {
                slotRegistry.slots.clear();
            }
            slotRegistry.hitCount = this.extraLevel;
            slotRegistry.missCount = this.extraTier;
        }
        SavedRecord[] savedRecordArray = this.entries;
        int n = savedRecordArray.length;
        int n2 = 0;
        while (n2 < n) {
            SavedRecord savedRecord = savedRecordArray[n2];
            slotRegistry.addSlot(savedRecord);
            ++n2;
        }
        if (this.refresh) {
            HudScreen.instance.updateSocialState();
        }
    }
}
