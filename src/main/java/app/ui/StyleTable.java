package app.ui;

/**
 * The modifiers CachedStyleResolver picks from: without plural rules the four fixed ones, one per sign
 * kind; with them the themed array, one row of StyleKind.COUNT per plural form. The code doesn't give the
 * class: plainest form from that caller.
 */
public final class StyleTable {
    public boolean initialized;
    public ValueSource2[] themedStyles;
    public ValueSource2 firstStyle;
    public ValueSource2 secondStyle;
    public ValueSource2 thirdStyle;
    public ValueSource2 fourthStyle;
}
