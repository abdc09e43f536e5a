package app.ui;

// claimed by data
/**
 * The textures of one key of ImageBank.cache (a game's revision, or an archive kind): the loaders
 * fill the defaults (GbaRom the item icons of its revision, ImageBank the tiles of kind 2) and
 * FieldActor takes an override first where one is set.
 */
public final class CacheEntry {
    public final IntMap2 overrides = new IntMap2();
    public final IntMap2 defaults = new IntMap2();
}
