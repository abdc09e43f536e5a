/*
 * Graph node on a tiled layer with four edge neighbours, a live offset vector, a rotation and a
 * per-instance id; neighbour lookups consult the tile behaviour before the stored links.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class GridNode extends TimedEntity {

    public final short shape;
    public final Event3[] neighbors = new Event3[4];
    public final Vector3 offset = new Vector3();
    public float rotation;
    public ChunkHeader owner;
    public String label = "";
    /** A number of its own for each node, so RoadBuilder can tell a node from its neighbours (the code doesn't give it). */
    public final int id = nextId++;
    /**
     * Shared by all nodes and bumped by each constructor, so ids run 0, 1, 2 in creation order.
     */
    public static int nextId;

    public GridNode(TiledRouteBase layer, short data, short compressedData, byte shapeType, short initData, short initSize) {
        super(layer, null, data, compressedData, shapeType);
        shape = initData;
        state = initSize;
    }

    @Override
    public final float getOffsetY() {
        return offset.y;
    }

    @Override
    public final float getRotation() {
        return rotation;
    }

    @Override
    public final short getLayer() {
        return 0;
    }

    @Override
    public final short getPriority() {
        return 0;
    }

    @Override
    public final byte getShapeByte() {
        // Narrowing keeps only the low 8 bits, so a shape of 300 gives 44.
        return (byte)shape;
    }

    @Override
    public final short getShape() {
        return shape;
    }

    @Override
    public final short getHeight() {
        return state;
    }

    @Override
    public final Event3 getNeighbor(byte edge) {
        // Edges run 0 to 3; any other value yields null instead of indexing the four-slot array.
        if (edge < 0 || edge > 3) {
            return null;
        }

        // When the behaviour accepts power on this edge, it supplies the neighbour, overriding the
        // stored link.
        if (getBehavior().acceptsPower(edge)) {
            return getBehavior().transformCell(edge, this);
        }

        return neighbors[edge];
    }

    @Override
    public final void setNeighbor(byte edge, TimedEntity entry) {
        // A null entry leaves any existing link in place rather than clearing it.
        if (entry == null) {
            return;
        }

        TileLayer3 gmap;

        // map 209 has two links that must stay unconnected
        if ((gmap = layer).getKey() == 209) {
            if (kind == 22 && getX() == 0 && getY() == 0 && edge == 1 && entry.kind == 23) {
                return;
            }

            if (kind == 25 && getX() == 1 && getY() == 0 && edge == 3 && entry.kind == 16) {
                return;
            }
        }

        neighbors[edge] = entry;
    }

    @Override
    public final Vector3 getPosition() {
        return offset;
    }
}
