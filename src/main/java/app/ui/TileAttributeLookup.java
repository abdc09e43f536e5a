package app.ui;

public final class TileAttributeLookup extends AttributeTable {

    public TileAttributeLookup(CharProps charProps) {
        super(charProps);
    }

    @Override
    public final int lookup(int tileIdx) {
        // Bits 5-7 of the code point's bidi properties entry (its joining type); icu4j holds that table.
        return com.ibm.icu.impl.UBiDiProps.INSTANCE.getJoiningType(tileIdx);
    }
}
