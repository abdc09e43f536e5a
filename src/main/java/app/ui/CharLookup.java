package app.ui;

/**
 * A run of chars inside a packed char table: its length and where its data starts (CharAtIndex).
 * The code doesn't give this base: its plainest form from CharAtIndex.
 */
public abstract class CharLookup {
    public int length;
    public int offset;
}
