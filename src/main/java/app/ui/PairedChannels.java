package app.ui;

/**
 * Holds two {@link IntMap} channels; {@link #dispatchTo} stores an entry in the
 * first one under the entry's key.
 */
public final class PairedChannels {
    public final IntMap primaryQueue   = new IntMap();
    public final IntMap secondaryQueue = new IntMap();

    /**
     * Only the primary queue is written; an entry with the same key replaces the earlier one.
     */
    public static void dispatchTo(PairedChannels channels, PacketEntry entry) {
        channels.primaryQueue.put(entry.id, entry);
    }
}
