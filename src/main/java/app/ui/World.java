package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. RoadBuilder.loadTiles builds the segment
 * of a tile's level header through World.create; with no DS reader there is no header, so it
 * answers null, which RoadBuilder skips.
 */
public final class World {
    public static Cell3 create(int level) {
        return null;
    }
}
