package app.ui;

import java.util.ArrayList;

/**
 * Stand-in: the DS data this reads isn't in the program. One of SpawnTable's spawn entries: the
 * map's id, its variant and the chunk it was read from, and the map's spawn points (WorldMap). The
 * code doesn't give the points' layout, so none is read. (SpawnEntry is the unrelated item spawn
 * entry.)
 */
public final class SpawnList {
    public final short id;
    public final int variant;
    public final Chunk chunk;
    public final ArrayList<SpawnPoint> entries = new ArrayList<>();

    public SpawnList(short id, int variant, Chunk chunk) {
        this.id = id;
        this.variant = variant;
        this.chunk = chunk;
    }

    public ArrayList<SpawnPoint> getEntries() {
        return this.entries;
    }
}
