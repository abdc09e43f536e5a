package app.ui;

/**
 * Callbacks for list edits; both indices start at -1 meaning none set.
 */
public abstract class ListChangeListener {
    public int primaryIndex = -1;
    public int secondaryIndex = -1;

    public abstract void onClear();

    public abstract void onItemChanged(int i, int i2);

    public abstract boolean onItemCheck(int i);

    public abstract void onItemMoved(int i, int i2);

    public abstract void onRangeAdded(int i, int i2);

    public abstract void onRangeChanged(int i, int i2);

    public abstract void onRangeInserted(int i, int i2);

    public abstract void onRangeRemoved(int i, int i2);
}
