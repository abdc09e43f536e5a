package app.ui;

/**
 * Holds a key, an item category and an array of item stacks. The array is stored as given.
 */
public final class SpawnEntry {
    public final long key;
    public final ItemCategory region;
    public final ItemStack[] parts;

    public SpawnEntry(long key, ItemCategory region, ItemStack[] parts) {
        this.key = key;
        this.region = region;
        this.parts = parts;
    }
}
