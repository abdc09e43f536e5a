package app.ui;

/**
 * A property of a code point read from one of CharProps's tables (TileAttributeLookup). The code
 * doesn't give this class: its plainest form, a BitField whose field is what lookup gives.
 */
public abstract class AttributeTable extends BitField {
    public AttributeTable(CharProps props) {
        super(props, 0);
    }

    public abstract int lookup(int code);

    @Override
    public int extractField(int code) {
        return lookup(code);
    }
}
