package app.ui;

/**
 * The sound season of each season index (Clock3.getDate().dayIndex, 0 to 3), as TiledRouteBase.getSpan
 * reads it: 1 picks a segment's winter label, 2 its summer label, any other value none. The code
 * doesn't give the table; each index stands for itself.
 */
public final class SeasonTable {
    public static final byte[] seasonByDay = {0, 1, 2, 3};
}
