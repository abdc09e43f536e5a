package app.ui;

/**
 * The packed char table CharAtIndex reads: the chars, and the threshold from which a char is
 * shifted down to start at base. The code doesn't give this class (CharTable is the unrelated
 * property table): its plainest form from CharAtIndex.
 */
public final class PackedCharData {
    public final String data;
    public final int threshold;
    public final int base;

    public PackedCharData(String data, int threshold, int base) {
        this.data = data;
        this.threshold = threshold;
        this.base = base;
    }
}
