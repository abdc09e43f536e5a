package app.ui;

/**
 * Checks one flag bit for a character, with the code fixed when the object is built.
 */
public final class BitFlagCheck extends FlagChecker {
    public final int n;

    public BitFlagCheck(CharTable table, int i) {
        super(table, 15);
        this.n = i;
    }

    /**
     * The argument c picks the character and the stored n picks the bit.
     */
    @Override
    public final boolean isSet(int c) {
        CharHelper helper = CharHelper.INSTANCE;
        int n = this.n;
        byte bit;
        // only codes 57..71 map to a bit position; a negative entry means no bit
        return n >= 57 && 71 >= n && (bit = CharHelper.BIT_INDEX[n - 57]) >= 0 && (helper.table.flagsOf(c) >> bit & 1) != 0;
    }
}
