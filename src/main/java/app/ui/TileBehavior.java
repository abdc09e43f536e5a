/*
 * Base tile rule that answers a set of yes/no, lookup and drawing queries with fixed defaults.
 * Most queries return false, null or 0, canSpawnOn returns true, and the hook methods do nothing,
 * so a subclass only overrides what it changes. isWalkable, isPlaceable and isBlocking instead
 * test the runtime class against FloorTile, SpriteEffect and SimpleHandler. TileMap.renderEntities
 * calls renderTile on the rule of the cell under each drawn entity, after the entity itself is
 * drawn.
 */
package app.ui;

public class TileBehavior {
    /** The sides (directions 0 to 3) a directional rule is built with; empty for the others. */
    public final byte[] sides;

    public TileBehavior() {
        // An empty array keeps hasSide and any loop over sides valid, with no null check needed.
        this.sides = new byte[0];
    }

    public TileBehavior(byte... sides) {
        // The varargs array is stored as given, not copied, so later writes to the caller's array
        // change this rule's sides.
        this.sides = sides;
    }

    /** Whether side is one of this rule's sides. */
    public final boolean hasSide(byte side) {
        // Linear scan over at most a few entries; with no sides it falls through to false.
        for (byte s : this.sides) {
            if (s == side) {
                return true;
            }
        }
        return false;
    }

    public boolean isOpaque() {
        return false;
    }

    public boolean isWalkable() {
        // True for every rule except FloorTile and its subclasses.
        return !(this instanceof FloorTile);
    }

    public boolean isPlaceable() {
        // Every behaviour except SpriteEffect reports placeable here.
        return !(this instanceof SpriteEffect);
    }

    public boolean isRotatable(byte layer) {
        return false;
    }

    /**
     * By default nothing may enter; subclasses that allow entry override this.
     */
    public boolean canEnter(Event3 cell, Entity2 entity, byte data) {
        return false;
    }

    public boolean isLocked(byte layer) {
        return false;
    }

    public void onEnter(Entity2 entity, Event3 cell) {
    }

    public boolean canMergeInto(Event3 sourceCell, Event3 cell, Entity2 entity, byte mask) {
        return false;
    }

    public boolean canSpawnOn(Entity2 entity, byte data) {
        return true;
    }

    public void renderTile(Event3 tileObject, Entity2 bound, FlippedSpriteBatch batch, int baseX, int baseY, int animOffX, int animOffY) {
        if (bound != null && bound instanceof Entity) {
            Entity player = (Entity) bound;
        }
    }

    public void emitParticles(Event3 sourceCell, Entity2 entity, Renderer midiMap, Transform particle, CameraRig sound, float range, float x, float y) {
    }

    public int getSortOrder(boolean flag) {
        return 0;
    }

    public boolean isBlocking(Event3 sourceCell, Entity2 entity, byte mask, byte range) {
        // Blocking depends only on the rule's class; the cell, entity, mask and range arguments
        // are ignored here.
        return this instanceof SimpleHandler;
    }

    public Event3 transformCell(byte mask, Event3 sourceCell) {
        return null;
    }

    public MoveCommand createTicker() {
        return null;
    }

    public float getFriction() {
        return 0.0f;
    }

    public Event3 pickNeighbor(TileLayer3 map, Event3 current, Event3 origin, byte range) {
        return null;
    }

    public int getDistance(Event3 sourceCell, Event3 mapA) {
        return 0;
    }

    public boolean acceptsPower(byte directionMask) {
        return false;
    }

    public boolean canInteract(Event3 sourceCell, Entity2 entity, byte tool, byte mask) {
        return false;
    }

    public boolean isAcceptingItems(byte mode) {
        return false;
    }

    public boolean canTrigger(Event3 sourceCell, Entity2 entity, boolean flag) {
        return false;
    }
}
