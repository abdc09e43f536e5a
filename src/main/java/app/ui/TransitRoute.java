package app.ui;

import java.nio.ByteBuffer;

/**
 * Route cell whose fixed-layout header is read field by field from the buffer.
 */
public final class TransitRoute extends Cell3 {
    /** The record's fields, in init's reading order; the code reads spriteIndex, kind and the resolved info/dispatcher. */
    public byte type;
    public short spriteIndex, kind, mapX, mapY, tileX, tileY, extra1, extra2, extra3;
    public byte flagsA, flagsB, flagsC;
    public short extra4, extra5;
    public int offset1, offset2, offset3;
    public TileInfo info;
    public Object dispatcher;

    public TransitRoute(short type, Context context, ByteBuffer data) {
        super(type, context, data);
    }

    /**
     * Reads go in sequence from the buffer's current position, so order and widths must match the
     * record exactly. Skipped reads keep the position in step with the layout. reset runs last
     * because it needs spriteIndex.
     */
    @Override
    public final void init() {
        type = buffer.get();
        buffer.get();
        spriteIndex = buffer.getShort();
        kind = buffer.getShort();
        mapX = buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        mapY = buffer.getShort();
        tileX = buffer.getShort();
        tileY = buffer.getShort();
        extra1 = buffer.getShort();
        buffer.getShort();
        extra2 = buffer.getShort();
        extra3 = buffer.getShort();
        flagsA = buffer.get();
        buffer.get();
        flagsB = buffer.get();
        flagsC = buffer.get();
        extra4 = buffer.getShort();
        extra5 = buffer.getShort();
        buffer.get();
        buffer.get();
        offset1 = buffer.getInt();
        offset2 = buffer.getInt();
        offset3 = buffer.getInt();
        reset();
    }

    /**
     * Resolve and link the tile info reference.
     */
    @Override
    public final void reset() {
        short index = spriteIndex;
        // Only indices 2 through 206 are shifted by the clock offset. Other indices are used
        // unchanged.
        if (index >= 2 && index <= 206) {
            index += Clock3.instance.getOffset();
        }
        // The shifted index must still fall inside entries, or the array access throws.
        TileInfo info = context.audio.entries[index];
        this.info = info;
        Context context = (Context) this.context;
        byte dispatcherIndex = info.dispatcherIndex;
        // dispatcherIndex is a signed byte, so a stored value above 127 comes out negative and
        // fails as an array index.
        dispatcher = context.tables.dispatchers[dispatcherIndex];
    }

    /**
     * Display name includes a numeric suffix for certain route kinds.
     */
    @Override
    public final String describe() {
        // Example: with a mapper type of 3 the suffix value is 3 * 1000 + 140069 = 143069.
        if (kind == 175) {
            int level = context.getMapperType();
            int value = level * 1000 + 140069;
            return getName() + " (" + Text.formatInt(value) + ")";
        }
        return getName();
    }

    /**
     * Determine route type from the underground flag.
     */
    @Override
    public final RouteMode getBounds() {
        // The 0x1000 flag is tested the same way as in isEnabled.
        if (hasFlag((short) 0x1000)) {
            return RouteMode.UNDERGROUND;
        }
        return RouteMode.ROUTE;
    }

    @Override
    public final boolean isVisible() {
        return hasFlag((short) 0x2000);
    }

    @Override
    public final boolean isEnabled() {
        return hasFlag((short) 0x1000);
    }

    @Override
    public final boolean isFocusable() {
        return info.passability == 0;
    }

    @Override
    public final Object clone() {
        // The cast throws ClassCastException if copy returns a different type.
        return (TransitRoute) this.copy();
    }
}
