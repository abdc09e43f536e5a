package app.ui;

import java.nio.ByteBuffer;

/**
 * Stand-in: the DS data this reads isn't in the program. Reads the index file of the torn world's
 * archive (WorldMap): which entry holds a map. The code doesn't give the index's layout, so every
 * map is at entry 0.
 */
public final class ArchiveParser {
    public final ByteBuffer data;

    public ArchiveParser(ByteBuffer data) {
        this.data = data;
    }

    public ArchiveInfo parse(byte mapType) {
        return new ArchiveInfo(0);
    }
}
