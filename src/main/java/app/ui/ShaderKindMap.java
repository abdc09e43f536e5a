package app.ui;

public abstract class ShaderKindMap {

    // Switch case labels indexed by ShaderKind ordinal.
    public static final int[] KIND_CASES;

    static {
        // The array is sized to the enum, so every index written below must be less than
        // ShaderKind.ALL_VALUES.length. Index 15 needs at least 16 constants.
        int[] cases = KIND_CASES = new int[ShaderKind.ALL_VALUES.length];
        // Each assignment has its own guard, so a NoSuchFieldError leaves only that slot at 0. Any
        // slot not set here also stays 0.
        try {
            ShaderKind kind = ShaderKind.DEFAULT;
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ShaderKind kind = ShaderKind.DEFAULT;
            KIND_CASES[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ShaderKind kind = ShaderKind.DEFAULT;
            KIND_CASES[15] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ShaderKind kind = ShaderKind.DEFAULT;
            KIND_CASES[1] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
