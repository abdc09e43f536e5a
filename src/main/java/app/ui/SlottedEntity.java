/*
 * A solid map tile with four neighbour slots and a kind and variant fixed at construction. The
 * kind serves both as the tile id and, narrowed, as the one-byte code. Position and width come
 * from one shared Vector3.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SlottedEntity extends MapTile {
    public final Event3[] slots;
    public final Vector3 bounds;
    public final short kind2;
    /**
     * Not set here, so it stays 0 until assigned.
     */
    public float scale;

    public SlottedEntity(TiledRouteBase map, short x, short y, byte layer, short state2, short state) {
        super(map, null, x, y, layer);
        // Four slots, indexed 0..3 by getNeighbor and setNeighbor.
        this.slots = new Event3[4];
        this.bounds = new Vector3();
        this.kind2 = state2;
        this.state = state;
    }

    @Override
    public final byte getCode() {
        // The narrowing cast keeps the low 8 bits, so a kind2 of 300 gives 44.
        return (byte) this.kind2;
    }

    @Override
    public final short getTileId() {
        return this.kind2;
    }

    @Override
    public final short getTileVariant() {
        return this.state;
    }

    @Override
    public final boolean isSolid() {
        return true;
    }

    @Override
    public final Event3 getNeighbor(byte index) {
        // Here an index outside 0..3 gives null; setNeighbor has no range check, so such an index
        // there throws ArrayIndexOutOfBoundsException.
        if (index < 0 || index > 3) return null;
        return this.slots[index];
    }

    @Override
    public final void setNeighbor(byte index, TimedEntity tile) {
        this.slots[index] = tile;
    }

    @Override
    public final float getScale() {
        return this.scale;
    }

    @Override
    public final float getWidth() {
        // Width is read from the y component of bounds.
        return this.bounds.y;
    }

    @Override
    public final Vector3 getPosition() {
        return this.bounds;
    }
}
