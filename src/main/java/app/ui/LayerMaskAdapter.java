package app.ui;

public final class LayerMaskAdapter extends RegisterBitReader {
    public LayerMaskAdapter(CharTable table) {
        super(table);
    }

    @Override
    public int extractField(int value) {
        // The bidi class (the callers named a game class for the bidi data: icu4j's); keeps the low
        // 5 bits, a range of 0 to 31.
        return com.ibm.icu.lang.UCharacter.getIntPropertyValue(value, com.ibm.icu.lang.UProperty.BIDI_CLASS) & 0x1f;
    }
}
