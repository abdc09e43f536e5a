package app.ui;

import java.nio.ByteBuffer;

/**
 * Route cell whose fixed-layout header is read field by field from the buffer.
 */
public final class TransitRoute extends Cell3 {

    public TransitRoute(short type, Context context, ByteBuffer data) {
        super(type, context, data);
    }

    /**
     * Reads go in sequence from the buffer's current position, so order and widths must match the
     * record exactly. Skipped reads keep the position in step with the layout. linkTile runs last
     * because it needs spriteIndex.
     */
    @Override
    public final void readHeader() {
        type = data.get();
        data.get();
        spriteIndex = data.getShort();
        kind = data.getShort();
        mapX = data.getShort();
        data.getShort();
        data.getShort();
        mapY = data.getShort();
        tileX = data.getShort();
        tileY = data.getShort();
        extra1 = data.getShort();
        data.getShort();
        extra2 = data.getShort();
        extra3 = data.getShort();
        flagsA = data.get();
        data.get();
        flagsB = data.get();
        flagsC = data.get();
        extra4 = data.getShort();
        extra5 = data.getShort();
        data.get();
        data.get();
        offset1 = data.getInt();
        offset2 = data.getInt();
        offset3 = data.getInt();
        linkTile();
    }

    /**
     * Resolve and link the tile info reference.
     */
    @Override
    public final void linkTile() {
        short index = spriteIndex;
        // Only indices 2 through 206 are shifted by the clock offset. Other indices are used
        // unchanged.
        if (index >= 2 && index <= 206) {
            index += Clock3.instance.getOffset();
        }
        // The shifted index must still fall inside entries, or the array access throws.
        TileInfo info = archive.audio.entries[index];
        this.info = info;
        Context context = (Context) archive;
        byte dispatcherIndex = info.dispatcherIndex;
        // dispatcherIndex is a signed byte, so a stored value above 127 comes out negative and
        // fails as an array index.
        dispatcher = context.tables.dispatchers[dispatcherIndex];
    }

    /**
     * Display name includes a numeric suffix for certain route kinds.
     */
    @Override
    public final String getDisplayName() {
        // Example: with a mapper type of 3 the suffix value is 3 * 1000 + 140069 = 143069.
        if (kind == 175) {
            int level = archive.getMapperType();
            int value = level * 1000 + 140069;
            return getName() + " (" + Text.formatInt(value) + ")";
        }
        return getName();
    }

    /**
     * Determine route type from the underground flag.
     */
    @Override
    public final RouteType getRouteType() {
        // The 0x1000 flag is tested the same way as in isUnderground.
        if (hasFlag((short) 0x1000)) {
            return RouteType.UNDERGROUND;
        }
        return RouteType.ROUTE;
    }

    @Override
    public final boolean isSubway() {
        return hasFlag((short) 0x2000);
    }

    @Override
    public final boolean isUnderground() {
        return hasFlag((short) 0x1000);
    }

    @Override
    public final boolean isPassable() {
        return info.passability == 0;
    }

    @Override
    public final Object clone() {
        // The cast throws ClassCastException if copy returns a different type.
        return (TransitRoute) this.copy();
    }
}
