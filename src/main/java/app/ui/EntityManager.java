/*
 * Keeps two bags of sprites for the tile layer given as context. addEntity prepares a sprite and
 * adds it to the active bag. update ticks both bags. render draws each active sprite only when the
 * camera rig can see it, then hands the whole pending bag to the renderer in one call. dispose
 * releases both bags and then empties them.
 */
package app.ui;

public class EntityManager {
    public final TiledRouteBase context;
    public final Bag<Sprite> activeEntities;
    public final Bag<Sprite> pendingEntities;
    /** WorldMap's name for pendingEntities (the map's fixed sprites, drawn without culling). */
    public final Bag<Sprite> staticSprites;

    public EntityManager(TiledRouteBase context) {
        this.activeEntities = new Bag();
        this.pendingEntities = new Bag();
        // Both names refer to one bag, so anything added through either one is seen through the
        // other.
        this.staticSprites = this.pendingEntities;
        this.context = context;
    }

    public final short getScale() {
        return this.context.getKey();
    }

    /** Piece's name for getScale: the key of the tile layer, matched against the player's. */
    public final short getPlayerId() {
        return this.context.getKey();
    }

    public void applyShorts(short[] values) {
        // This only forwards the values; processShorts does nothing here, so a subclass that
        // overrides it decides what the values mean.
        this.processShorts(values);
    }

    public void processShorts(short[] values) {

    }

    public final void addEntity(Sprite sprite) {
        sprite.prepare();
        this.activeEntities.add(sprite);
    }

    public void dispose() {
        for (Sprite active : this.activeEntities) {
            active.release();
        }

        for (Sprite pending : this.pendingEntities) {
            pending.release();
        }

        this.activeEntities.clear();
        this.pendingEntities.clear();
    }

    public void update(float delta) {
        for (Sprite active : this.activeEntities) {
            active.update(delta);
        }

        for (Sprite pending : this.pendingEntities) {
            pending.update(delta);
        }
    }

    public void render(Transform transform, Renderer renderer, CameraRig cameraRig) {
        for (Sprite active : this.activeEntities) {
            if (active.isVisible(cameraRig)) {
                renderer.render(active, transform);
            }
        }

        renderer.render(this.pendingEntities, transform);
    }
}
