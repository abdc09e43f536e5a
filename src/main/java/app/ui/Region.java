/*
 * Fixed set of three regions, each pairing its index with a short code and listed in VALUES in
 * index order, so VALUES[id] is the region with that id.
 */
package app.ui;

public final class Region {
    public static final Region ZERO;
    public static final Region ONE;
    public static final Region TWO;
    public static final Region[] VALUES;
    public final short code;
    public final int id;

    public Region(final int index, final short code) {
        this.id = index;
        this.code = code;
    }

    static {
        // The constants are assigned inside the array initializer, so the array holds the same
        // instances as the named fields.
        VALUES = new Region[] {
            ZERO = new Region(0, (short)1663),
            ONE = new Region(1, (short)1772),
            TWO = new Region(2, (short)1660)
        };
    }
}
