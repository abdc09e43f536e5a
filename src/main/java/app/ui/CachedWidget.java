package app.ui;

/**
 * A widget tied to an entity, kept in GameGlobals.effectState.widgets under the entity's key;
 * RemoveTask takes it out of that map and off its parent. The code doesn't give this class: its
 * plainest form from RemoveTask, the only caller.
 */
public class CachedWidget extends Widget3 {
    /** The entity's key it is kept under. */
    public CacheKey2 cacheKey;
}
