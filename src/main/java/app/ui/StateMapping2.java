package app.ui;

public abstract class StateMapping2
{
    // Case number for each RuleKind (BattleScene's scene kinds), indexed by its ordinal field. The
    // code doesn't say which four kinds the cases are: the first four after NONE are taken.
    public static final int[] SWITCH_MAP;

    static
    {
        // Array size follows the enum count; kinds not set below map to 0.
        int[] map = SWITCH_MAP = new int[RuleKind.values.length];
        // Each assignment is guarded, so a missing constant only leaves its slot at 0 and does not
        // fail class loading.
        try {
            map[RuleKind.FIRST.ordinal] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[RuleKind.SECOND.ordinal] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[RuleKind.THIRD.ordinal] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[RuleKind.FOURTH.ordinal] = 4;
        } catch (NoSuchFieldError e) {}
    }

    /** BattleScene's name for SWITCH_MAP. */
    public static final int[] typeIndex = SWITCH_MAP;

    public StateMapping2()
    {
    }
}
