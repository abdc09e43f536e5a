/*
 * Tile behavior that accepts a byte only when it equals primary or secondary, the value
 * Decompressor.opposite derives from primary at construction.
 */
package app.ui;

public final class ByteMatcher extends TileBehavior {
    public final byte primary;
    public final byte secondary;

    public ByteMatcher(byte primary) {
        this.primary = primary;
        this.secondary = Decompressor.opposite(primary);
    }

    @Override
    public final boolean isAcceptingItems(byte value) {
        return value == this.primary || value == this.secondary;
    }

}
