package app.ui;

/**
 * Array of Entry objects with an initial capacity of 16 and a size.
 */
public final class EntryStack
{
    public Entry[] pool;
    public int size;

    /**
     * Creates an empty EntryStack with capacity 16.
     */
    public EntryStack()
    {
        // Starts with room for 16; size counts the used slots, not the array length.
        this.pool = new Entry[16];
        this.size = 0;
    }
}
