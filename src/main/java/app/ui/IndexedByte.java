/*
 * Pairs a fixed byte tag with a mutable count; the constructor takes count first.
 */
package app.ui;

public final class IndexedByte {

    public final byte tag;
    public int count;

    public IndexedByte(int count, byte tag) {
        this.tag = tag;
        this.count = count;
    }

}
