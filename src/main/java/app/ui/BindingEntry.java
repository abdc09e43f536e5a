package app.ui;

/**
 * One saved market search: its slot, the name the player gave it, the market mode it belongs to and
 * the encoded filter (EntryListReader, AdvancedSearchDialog).
 */
public final class BindingEntry {
    public final byte key;
    public final String name;
    public final BlendFactor mode;
    public final byte[] data;

    public BindingEntry(byte key, String name, BlendFactor mode, byte[] data) {
        this.key = key;
        this.name = name;
        this.mode = mode;
        this.data = data;
    }

    public final String getName() {
        return this.name;
    }
}
