package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. The torn world's map file (WorldMap): its
 * sprite headers and its routes. The code doesn't give the file's layout, so none is read: no
 * headers, no routes.
 */
public final class MapData {
    public final ByteSource2 source;
    public final BinaryHeader[] headers = new BinaryHeader[0];
    public final RouteRegion[] regions = new RouteRegion[0];

    public MapData(ByteSource2 source) {
        this.source = source;
    }
}
