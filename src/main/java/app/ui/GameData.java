package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. The level data an ItemDetails map entity
 * is read against: table 0 gives the entry id of a map cell, getEntry the entry of an id. The
 * code doesn't give this class; no table is loaded, so every cell is empty (0) and every entry
 * has index 0.
 */
public final class GameData {
    public static final CellTable EMPTY_TABLE = new CellTable(new short[0][0]);
    public static final Entry EMPTY_ENTRY = new Entry(0);

    /** The data of a context: the context itself. */
    public static GameData of(GameData context) {
        return context;
    }

    public CellTable getTable(int index) {
        return EMPTY_TABLE;
    }

    public Entry getEntry(int id) {
        return EMPTY_ENTRY;
    }

    public static final class CellTable {
        public final short[][] cells;

        public CellTable(short[][] cells) {
            this.cells = cells;
        }
    }

    public static final class Entry {
        public final int index;

        public Entry(int index) {
            this.index = index;
        }
    }
}
