/*
 * Holds a name with its hash computed once, plus two Bag collections for forward and reverse
 * links.
 */
package app.ui;

public final class NamedTable {

    // ── Name and its precomputed String.hashCode() ─────────────
    public final String key;
    public final int hash;

    public final Bag forwardLinks = new Bag();
    public final Bag reverseLinks = new Bag();

    public NamedTable(String key) {
        this.key = key;
        this.hash = key.hashCode();
    }
}
