package app.ui;

// Ordinal lookup table used by switches over OutputMode
public abstract class ModeMapping {
    public static final int[] $SwitchMap$app$ui$OutputMode;

    static {
        // Enum constants that are missing are skipped and keep the value 0, which matches the
        // default branch.
        int[] map = $SwitchMap$app$ui$OutputMode = new int[OutputMode.values().length];
        try {
            map[OutputMode.minimal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui$OutputMode[OutputMode.javascript.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
