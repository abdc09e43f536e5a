/*
 * Maps StateType ordinals to switch case numbers 1 to 10. Ordinals that are not listed keep 0,
 * which falls to the switch's default case. Each assignment sits in its own try block that catches
 * NoSuchFieldError, so a missing constant leaves only that slot at 0.
 */
package app.ui;

/**
 * Switch table indexed by StateType ordinal.
 */
public abstract class SwitchMapHolder2
{
    public static final int[] SWITCH_MAP;

    static
    {
        // The table has one slot per StateType value. The highest index written is 18, so fewer
        // than 19 values throws an ArrayIndexOutOfBoundsException, which is not caught.
        int[] map = SWITCH_MAP = new int[((StateType[]) StateType.VALUES.clone()).length];
        try
        {
            StateType entry = StateType.ENTRY;
            // For example, ordinal 0 maps to case 1, ordinal 4 maps to case 4 and ordinal 3 maps
            // to case 8.
            map[0] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] table = SWITCH_MAP;
            StateType entry = StateType.ENTRY;
            table[1] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] table = SWITCH_MAP;
            StateType entry = StateType.ENTRY;
            table[2] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] table = SWITCH_MAP;
            StateType entry = StateType.ENTRY;
            table[4] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] table = SWITCH_MAP;
            StateType entry = StateType.ENTRY;
            table[10] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] table = SWITCH_MAP;
            StateType entry = StateType.ENTRY;
            table[16] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] table = SWITCH_MAP;
            StateType entry = StateType.ENTRY;
            table[18] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] table = SWITCH_MAP;
            StateType entry = StateType.ENTRY;
            table[3] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] table = SWITCH_MAP;
            StateType entry = StateType.ENTRY;
            table[13] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] table = SWITCH_MAP;
            StateType entry = StateType.ENTRY;
            table[12] = 10;
        }
        catch (NoSuchFieldError e) {}
    }
}
