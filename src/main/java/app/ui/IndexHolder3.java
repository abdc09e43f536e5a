package app.ui;

// Holds an index (initially -1) and a step value.
public final class IndexHolder3 {
    /**
     * -1 marks that no index is set.
     */
    public int index = -1;
    public int step = 0;

    public final int getIndex() {
        return this.index;
    }
}
