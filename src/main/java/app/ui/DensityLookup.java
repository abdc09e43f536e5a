package app.ui;

/** Maps bits 5-9 of a table entry through {@link CharTable#VALUES}; values above 0xFFFF give 0. */
public final class DensityLookup extends BitField {
    public final CharTable outer;

    public DensityLookup(CharTable outer) {
        super(outer, 2);
        this.outer = outer;
    }

    @Override
    public final int extractField(int value) {
        // Anything outside the 16-bit range gives 0 before any lookup.
        if (value > 65_535) return 0;
        // The mask 992 keeps bits 5-9; for example 0x01A0 gives (0x01A0 & 0x3E0) >>> 5 = 13, which
        // is 10 or more and so gives 0.
        int key = (outer.getBits(value, 2) & 992) >>> 5;
        int[] arr = CharTable.VALUES;
        return (key < 10) ? arr[key] : 0;
    }

    @Override
    public final int extractFieldFromState(int state) { return 5; }
}
