package app.ui;

/** A clean-up an addon table keeps for what it loaded (see TileSlotTable.pending). */
public interface Clearable {
    /** The atlas region or cache key the clean-up frees. */
    int getIndex();

    boolean isFull();

    void remove();
}
