/*
 * Orders items by where their id sits in Tables.key, found once by Utils.indexOf at construction,
 * and prints as the item's resolved name.
 */
package app.ui;

public final class SortKey2 implements Comparable {
    public final Item source;
    public final int hash;
    @Override
    public final String toString() {
        return Text.resolve(this.source.nameKey);
    }
    @Override
    public final int compareTo(final Object other) {
        return Integer.compare(this.hash, ((SortKey2) other).hash);
    }
    public SortKey2(final Item source) {
        super();
        this.source = source;
        final short[] key = Tables.key;
        this.hash = Utils.indexOf(source.getId(), key);
    }
}
