package app.ui;

/**
 * A set of selected indexes with the anchor and lead of the last range change (IntRangeSet's
 * base). The code doesn't give this class; plainest form from its subclass. -1 marks no range yet.
 */
public abstract class RangeSetBase {
    public int rangeStart = -1;
    public int rangeEnd = -1;

    public abstract boolean contains(int index);

    public abstract void reset();

    public abstract void setRange(int from, int to);

    public abstract void addRange(int from, int to);

    public abstract void toggleRange(int from, int to);

    public abstract void removeRange(int from, int to);

    /** Indexes at or above index move up by count. */
    public abstract void insertGap(int index, int count);

    /** Indexes above the removed block move down by count. */
    public abstract void removeGap(int index, int count);
}
