package app.ui;

/**
 * A map tile's column and row (ActorEntity's tile, which TreeHarvester turns into world units).
 * The code doesn't give this class; its plainest form from that reader.
 */
public final class TilePosition {
    public short column;
    public short row;
}
