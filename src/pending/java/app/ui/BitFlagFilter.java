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
        // Shifts the entry right by 11 and masks one bit; e.g. 0x0800 gives true.
        return ((this.readEntry(this.tables.ZU.Li1, code) >> 11) & 1) != 0;
    }
}
