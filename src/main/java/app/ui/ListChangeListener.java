/*
 * Abstract selection model over integer indices: subclasses implement clearing, toggling, testing,
 * adding, removing and setting selection intervals, and shifting them when index ranges are
 * inserted or removed.
 */
package app.ui;

public abstract class ListChangeListener {
    /**
     * Both indexes start at -1 until a subclass assigns them.
     */
    public int primaryIndex = -1;
    public int secondaryIndex = -1;

    public abstract void clearSelection();

    public abstract void toggleSelectionInterval(int i, int i2);

    public abstract boolean isSelectedIndex(int i);

    public abstract void removeSelectionInterval(int i, int i2);

    public abstract void addSelectionInterval(int i, int i2);

    public abstract void setSelectionInterval(int i, int i2);

    public abstract void insertIndexInterval(int i, int i2);

    public abstract void removeIndexInterval(int i, int i2);
}
