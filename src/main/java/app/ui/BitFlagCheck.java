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
        int n = this.n;
        // only codes 57..71 (the emoji properties) have a bit; icu4j's emoji table holds them
        return n >= 57 && 71 >= n && com.ibm.icu.impl.EmojiProps.INSTANCE.hasBinaryProperty(c, n);
    }
}
