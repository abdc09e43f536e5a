package app.ui;

public final class TileAttributeLookup extends AttributeTable {

    public TileAttributeLookup(CharProps charProps) {
        super(charProps);
    }

    @Override
    public final int lookup(int tileIdx) {
        // Bits 5–7 of the tile attribute, for example 0xE0 gives 7 and 0x20 gives 1.
        return ((GameGlobals.tiles.attributes.valueAt(tileIdx) & 224) >> 5) & 255;
    }
}
