package app.ui;

/**
 * Pairs an item with a byte tag; toString fills format string 8601 with the tag in decimal and the
 * item's looked-up name.
 */
public final class TypedValue {
    public final Item source;
    public final byte tag;

    public TypedValue(Item source, byte tag) {
        this.source = source;
        this.tag = tag;
    }

    @Override
    public final String toString() {
        return Strings2.formatPair(8601, Byte.toString(this.tag), Strings2.get(this.source.nameKey));
    }
}
