package app.ui;

/**
 * Tests bit 11 of the entry for a code.
 */
public final class BitFlagFilter extends FlagChecker {
    public BitFlagFilter(CharProps tables) {
        super(tables, 5);
    }

    @Override
    public final boolean isSet(int code) {
        // Bit 11 of the bidi properties entry is Bidi_Control; icu4j holds that table.
        return com.ibm.icu.impl.UBiDiProps.INSTANCE.isBidiControl(code);
    }
}
