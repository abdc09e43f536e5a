package app.ui;

/**
 * One entry of an EntryTable. EntryTable reads and discards each entry's two ints, so an entry
 * holds nothing.
 */
public final class TableEntry {
}
