package app.ui;

/**
 * A keyed table of a resource data file whose keys and values are 16-bit units: charCount keys,
 * then the values from dataStart. CharCursor2 extends it under the name Cursor, which is another
 * class here. The code doesn't give this class: its plainest form from that caller.
 */
public abstract class Key16Table extends TokenIterator {
    public int charCount;
    public int dataStart;
}
