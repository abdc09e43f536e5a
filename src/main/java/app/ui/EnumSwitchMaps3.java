/*
 * Builds three arrays that map enum ordinals to case numbers, for ShapeKind2, Placement and
 * AnimationMode. Each listed constant gets 1, 2 or 3 in declaration order, and any ordinal not
 * listed stays 0.
 */
package app.ui;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class EnumSwitchMaps3 {
    public static final int[] frameModeSwitch;
    public static final int[] alignSwitch;
    public static final int[] shapeSwitch;

    static {
        // The array length comes from values() at load time, so every ordinal of the current enum
        // is in range. Slots that are never assigned keep 0, which a switch reading them treats as
        // matching no listed case.
        int[] shapes = shapeSwitch = new int[ShapeKind2.values().length];
        try {
            // Each store has its own try, so a constant missing at run time, which raises
            // NoSuchFieldError, skips only that entry and leaves the rest of the table filled.
            shapes[ShapeKind2.square.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shapeSwitch[ShapeKind2.ellipse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shapeSwitch[ShapeKind2.line.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        int[] aligns = alignSwitch = new int[Placement.values().length];
        try {
            aligns[Placement.top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignSwitch[Placement.bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        int[] modes = frameModeSwitch = new int[AnimationMode.values().length];
        try {
            modes[AnimationMode.single.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            frameModeSwitch[AnimationMode.animated.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            frameModeSwitch[AnimationMode.random.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
