package app.ui;

public abstract class StateMapping2
{
    // Case number for each StateKind, indexed by its index field.
    public static final int[] SWITCH_MAP;

    static
    {
        // Array size follows the enum count; kinds not set below map to 0.
        int[] map = SWITCH_MAP = new int[StateKind.values().length];
        // Each assignment is guarded, so a missing constant only leaves its slot at 0 and does not
        // fail class loading.
        try {
            map[StateKind.PRIMARY.index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[StateKind.SECONDARY.index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[StateKind.TERTIARY.index] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[StateKind.QUATERNARY.index] = 4;
        } catch (NoSuchFieldError e) {}
    }

    public StateMapping2()
    {
    }
}
