package app.ui;

/**
 * The case number of each Value in NameplateWidget.setStyle's switch, by Value.ordinal. The code
 * doesn't give the table: case n is taken as the n-th value, so ZERO (case 1) falls to the default
 * and clears the icon, as the constructor's setStyle(Value.ZERO) expects.
 */
public final class StyleSwitchMap {
    public static final int[] indices = new int[Value.VALUES.length];

    static {
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i + 1;
        }
    }
}
