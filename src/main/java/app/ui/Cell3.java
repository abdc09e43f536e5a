/*
 * Abstract base for records read from a ByteBuffer and tied to a RomCartridge. The constructor
 * stores the type, context and buffer, sets six link ids to -1, and then calls the subclass's
 * init(). activate() later runs reset() to resolve references. Subclasses supply describe,
 * getBounds and the visibility, enabled and focus queries. getName and getRegion both read the
 * cartridge's mapper type, so the same slot gives a different name per region.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class Cell3 implements Cloneable {
    public final ByteBuffer buffer;
    public final RomCartridge context;
    public short typeId;
    public short parentId;
    public short groupId;
    public short sourceId;
    public short targetId;
    public short linkId;
    public short rowId;
    public short columnCount;
    public short rowCount;
    public byte slot;
    public byte flags;
    public byte state;
    public short mask;
    public byte depth;
    public short order;
    public int startOffset;
    public int endOffset;
    public int length;
    public FrameHeader dataSource;
    public FrameTexture styleRef;
    public short width;
    public short height;
    public short originX;
    /** The segment's members as TiledRouteBase reads them (the code doesn't say which record bytes fill them). */
    public short routeKey;
    public short defaultRouteId;
    public short packedId;
    /** Sound labels by day phase (baseType 2) and by season (baseType 3, 4): TiledRouteBase.getSpan. */
    public short morningId, dayId, eveningId, nightId, winterId, summerId;

    public Cell3(short typeId, RomCartridge context, ByteBuffer buffer) {
        // -1 is the "no link" default for these six ids; it is set before init() runs, so the
        // subclass sees it and may overwrite it.
        this.parentId = -1;
        this.groupId = -1;
        this.sourceId = -1;
        this.targetId = -1;
        this.linkId = -1;
        this.rowId = -1;
        this.typeId = typeId;
        this.context = context;
        this.buffer = buffer;
        buffer.position();
        // init() runs inside this constructor, before a subclass's own field initializers, so a
        // subclass field that has an initializer is set again after init() returns.
        this.init();
    }

    public abstract void init();

    public abstract void reset();

    /** RoadBuilder's call on a segment it has just created: resolves its references as reset does. */
    public final void activate() {
        this.reset();
    }

    public final String getName() {
        // The text key is mapperType * 1000 + 140000 + unsigned slot; e.g. mapper 2 and slot byte
        // -1 (255) give 142255, and "???" is used when no text exists.
        return Text.lookup(this.context.getMapperType() * 1000 + 140000 + (this.slot & 255), "???");
    }

    public abstract String describe();

    public final boolean hasFlag(short s) {
        // True if any bit of s is also set in mask; e.g. mask 0x5 with s 0x4 gives true, and s 0
        // always gives false.
        return 0 != (this.mask & s);
    }

    public final FrameHeader getDataSource() {
        return this.dataSource;
    }

    public final byte getRegion() {
        return this.context.getMapperType();
    }

    public abstract RouteMode getBounds();

    public abstract boolean isVisible();

    public abstract boolean isEnabled();

    public abstract boolean isFocusable();

    public final Cell3 copy() {
        try {
            // Object.clone is shallow, so the copy shares the buffer, context, dataSource and
            // styleRef objects with this record.
            return (Cell3)super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            return null;
        }
    }
}
