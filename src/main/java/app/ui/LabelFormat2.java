/*
 * Immutable label settings. The constructor replaces a null text with a single space and a null
 * mode with BEFORE_PREFIX, so EMPTY holds text " ", index -1 and BEFORE_PREFIX.
 */
package app.ui;

public final class LabelFormat2 {

    static final boolean $assertionsOff;
    public static final LabelFormat2 EMPTY;

    static {
        $assertionsOff = !LabelFormat2.class.desiredAssertionStatus();
        EMPTY = new LabelFormat2(null, -1, null);
    }

    public final String text;
    public final int index;
    public final PrefixMode prefixMode;

    public LabelFormat2(String text, int index, PrefixMode prefixMode) {
        if (text == null) text = " ";
        this.text = text;
        this.index = index;
        if (prefixMode == null) prefixMode = PrefixMode.BEFORE_PREFIX;
        this.prefixMode = prefixMode;
    }
}
