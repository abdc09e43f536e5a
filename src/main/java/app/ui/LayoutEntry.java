package app.ui;

/**
 * One team's standing in the contest result (LayoutUpdateTask): its column, the packet's sixth
 * table value and its weight (the rounded-up points plus towers). Sorted best first: the higher
 * weight, then the higher value. The code names it but doesn't give it; the order is the one
 * LayoutUpdateTask relies on, as the first entry's weight is the one every share is taken of.
 */
public final class LayoutEntry implements Comparable<LayoutEntry> {
    public final byte index;
    public final short value;
    public final int weight;

    public LayoutEntry(byte index, short value, int weight) {
        this.index = index;
        this.value = value;
        this.weight = weight;
    }

    @Override
    public int compareTo(LayoutEntry other) {
        if (this.weight != other.weight) {
            return Integer.compare(other.weight, this.weight);
        }
        return Integer.compare(other.value, this.value);
    }
}
