package app.ui;

/**
 * The ladder board that PathFollower rides (kind 3 follows its tile table from an entry side to
 * an exit tile, 6 to 11; tiles 20 and 21 are gates, passable while open). Stand-in: the board's
 * scene and its layout aren't in the program, so the table is the plainest one that lets a ride
 * run (one entry row above one row of exits, every column straight down) and nothing opens the
 * gates. Its callers name it Board, which is the board minigame elsewhere.
 */
public final class PathBoard extends EntityManager {
    /** Entry row 1 above the exit row 0: column c ends on exit tile 6 + c. */
    public static final int[][] TILES = {
        {6, 7, 8, 9, 10, 11},
        {0, 0, 0, 0, 0, 0},
    };

    /** Whether gates 20 and 21 are open. */
    public final boolean[] gates = new boolean[2];

    public PathBoard(TiledRouteBase context) {
        super(context);
    }

    /**
     * Where a ride goes next, as {row, column}: from an entry side (row and column -1) its start on
     * the entry row; from a tile, the place the tile leads to, which on a table without rungs is
     * the tile itself.
     */
    public static int[] pathStep(int tile, int row, int column) {
        if (row < 0 || column < 0) {
            return new int[] {TILES.length - 1, tile % TILES[0].length};
        }
        return new int[] {row, column};
    }

    public void addSprite(Sprite sprite) {
        addEntity(sprite);
    }
}
