package app.ui;

/**
 * An entry of the ranked list SortByAxis orders: pinned entries first, then by level or rank, by
 * score and by order. The code names it Message3, an unrelated class, and doesn't give it or what
 * builds the list; these are the members SortByAxis reads.
 */
public final class RankedEntry {
    public boolean pinned;
    public int level;
    public int rank;
    public int score;
    public int order;

    public boolean isPinned() {
        return this.pinned;
    }
}
