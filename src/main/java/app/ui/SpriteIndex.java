package app.ui;

// claimed by data
/**
 * The sheets of one tile kind (TileMapRegistry.typeData), by slot: the primary sheet of a slot
 * and, apart from it, an alternate one. A later sheet for the same slot replaces the earlier.
 */
public final class SpriteIndex {
    public final IntMap2 primaries = new IntMap2();
    public final IntMap2 alternates = new IntMap2();

    public final void put(int slot, SpriteSheet sheet, boolean alternate) {
        (alternate ? this.alternates : this.primaries).put(slot, sheet);
    }
}
