package app.ui;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class EnumSwitchMaps3 {
    public static final int[] frameModeSwitch;
    public static final int[] alignSwitch;
    public static final int[] shapeSwitch;

    static {
        int[] shapes = shapeSwitch = new int[ShapeType.values().length];
        // NoSuchFieldError is ignored so the other entries are still filled if one constant is
        // missing at run time.
        try {
            shapes[ShapeType.square.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shapeSwitch[ShapeType.ellipse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shapeSwitch[ShapeType.line.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        int[] aligns = alignSwitch = new int[VerticalAlign.values().length];
        try {
            aligns[VerticalAlign.top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignSwitch[VerticalAlign.bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        int[] modes = frameModeSwitch = new int[FrameMode.values().length];
        try {
            modes[FrameMode.single.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            frameModeSwitch[FrameMode.animated.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            frameModeSwitch[FrameMode.random.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
