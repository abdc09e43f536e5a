package app.ui;

// Maps ordinals of Mode to case numbers; entries stay 0 when the constant is missing at run time
public abstract class ModeMap
{
    public static final int[] modes;

    static
    {
        // The array is sized from the current number of Mode constants, so ordinals not set below
        // stay 0.
        int[] map = modes = new int[Mode.values().length];
        try
        {
            // Reading the field raises NoSuchFieldError when it is missing, which leaves that
            // entry 0 instead of failing class setup.
            Object marker = Mode.marker;
            map[1] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            Object marker = Mode.marker;
            modes[0] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            Object marker = Mode.marker;
            modes[2] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
