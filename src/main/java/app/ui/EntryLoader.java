/*
 * Merges parsed action slots into the active trade's pages. read fills entries from a
 * count-prefixed stream, and apply builds pageCount - 1 fresh pages, copies each in-range slot
 * onto its page, then notifies the attachment. Both steps do nothing when no trade is active.
 */
package app.ui;

// Reads the action slots of the active trade and links them into its pages.
public final class EntryLoader extends BaseRecord {
    @Override
    public final void read() {
        EpisodeInfo trade = getAttachment().activeTrade;
        if (trade == null)
            return;
        SlotOption[] points = trade.points;
        entries = new ActionSlot[reader.getShort() & 0xffff];
        // The loop index is an int, so counts past 32767 entries are read in full.
        for (int index = 0; index < entries.length; index++) {
            short id = reader.getShort();
            byte owner = reader.get();
            CacheKey2 outcome = readObjectId();
            SlotOption[] fallbackChallenges = ActionSlot.EMPTY_OPTIONS;
            // A non-zero byte is followed by two option indices; -1 means none.
            if (owner != 0) {
                fallbackChallenges = new SlotOption[2];
                for (int optionIndex = 0; optionIndex < fallbackChallenges.length; optionIndex++) {
                    short pointIndex = reader.getShort();
                    // Any index outside 0 to points.length - 1 becomes null, not only -1.
                    fallbackChallenges[optionIndex] = pointIndex >= 0 && pointIndex < points.length ? points[pointIndex] : null;
                }

            }
            EpisodeInfo.floorLog((short) index, (short) points.length);
            entries[index] = new ActionSlot((short) index, id, owner, outcome, fallbackChallenges);
        }
    }

    @Override
    public final void process() {
    }

    @Override
    public final void apply() {
        EpisodeInfo trade = getAttachment().activeTrade;
        if (trade == null)
            return;
        ActionSlot[] parsed = entries;
        // pageCount must be at least 1: a value of 1 gives an empty array, and 0 gives size -1.
        trade.pages = new ActionSlot[(short) (trade.pageCount - 1)];
        for (short index = 0; index < trade.pages.length; index++)
            trade.pages[index] = new ActionSlot(index, EpisodeInfo.floorLog(index, trade.pageCount));

        // Null slots and slots whose typeId falls outside pages are skipped; a later slot with the
        // same typeId overwrites an earlier one.
        for (ActionSlot slot : parsed) {
            if (slot == null || slot.typeId < 0 || slot.typeId >= trade.pages.length)
                continue;
            // A null match falls back to the point at fallbackIndex when that index is in range;
            // otherwise the page takes slot.match as it is.
            if (slot.match == null && slot.fallbackIndex >= 0 && slot.fallbackIndex < trade.points.length)
                trade.pages[slot.typeId].match = trade.points[slot.fallbackIndex];
            else
                trade.pages[slot.typeId].match = slot.match;
            trade.pages[slot.typeId].flags = slot.flags;
            trade.pages[slot.typeId].pokemonLocator = slot.pokemonLocator;
            // Options are copied only when there are exactly two, so a slot read with
            // EMPTY_OPTIONS leaves the new page's own options.
            if (slot.options.length == 2)
                trade.pages[slot.typeId].options = slot.options;
        }

        getAttachment().onTradeUpdated(trade);
    }

    public ActionSlot[] entries;
}
