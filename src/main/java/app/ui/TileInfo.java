package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. A route's tile info
 * (RomCartridge.audio.entries, by a route header's sprite index; TransitRoute.reset): the table
 * that reset picks its dispatcher from, and whether the route can be passed (0 = focusable).
 */
public final class TileInfo {
    public byte dispatcherIndex;
    public byte passability;
}
