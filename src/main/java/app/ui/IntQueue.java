package app.ui;

/**
 * Parallel int arrays of keys and values with a size counter.
 */
public final class IntQueue {
    /**
     * Both arrays have the length given to the constructor, and size starts at 0.
     */
    public final int keys[];
    public final int values[];
    public int size = 0;

    public IntQueue(int size) {
        this.keys = new int[size];
        this.values = new int[size];
    }
}
