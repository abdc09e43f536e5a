package app.ui;

import java.nio.ByteBuffer;

/**
 * stand-in: the DS data this reads isn't in the program. One 16-byte entry of the map name table
 * (MapNameTable): the code doesn't give its record layout, so it reads nothing and names itself
 * as Cell3 does.
 */
public final class MapNameEntry extends Cell3 {
    public MapNameEntry(short index, RomCartridge context, ByteBuffer buffer) {
        super(index, context, buffer);
    }

    @Override
    public final void init() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final String describe() {
        return getName();
    }

    // The flags are read as TransitRoute reads its own; with no record read they are all clear.
    @Override
    public final RouteMode getBounds() {
        return hasFlag((short) 0x1000) ? RouteMode.UNDERGROUND : RouteMode.ROUTE;
    }

    @Override
    public final boolean isVisible() {
        return hasFlag((short) 0x2000);
    }

    @Override
    public final boolean isEnabled() {
        return hasFlag((short) 0x1000);
    }

    /** No passability is read, so the entry is passable. */
    @Override
    public final boolean isFocusable() {
        return true;
    }
}
