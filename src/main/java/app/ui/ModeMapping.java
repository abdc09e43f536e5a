package app.ui;

import com.badlogic.gdx.utils.JsonWriter.OutputType;

// Ordinal lookup table used by switches over libGDX's JsonWriter.OutputType (the code names it OutputMode)
public abstract class ModeMapping {
    public static final int[] $SwitchMap$app$ui$OutputMode;

    static {
        // Enum constants that are missing are skipped and keep the value 0, which matches the
        // default branch.
        int[] map = $SwitchMap$app$ui$OutputMode = new int[OutputType.values().length];
        try {
            map[OutputType.minimal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui$OutputMode[OutputType.javascript.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
