/*
 * Maps each PowerLevel constant's ordinal to a case number from 1 to 6 in a table sized to
 * PowerLevel.values(). Each store sits in its own try, so a constant missing at run time throws
 * NoSuchFieldError, which leaves that slot 0 while the remaining slots are still filled.
 */
package app.ui;

public abstract class PowerStateMapping {
    public static final int[] $SwitchMap$app$ui$PowerLevel;

    static
    {
        int[] map = $SwitchMap$app$ui$PowerLevel = new int[PowerLevel.values().length];
        try
        {
            map[PowerLevel.POWER_WIRED.ordinal()] = 1;
        }
        catch(NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$ui$PowerLevel[PowerLevel.POWER_UNKNOWN.ordinal()] = 2;
        }
        catch(NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$ui$PowerLevel[PowerLevel.POWER_FULL.ordinal()] = 3;
        }
        catch(NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$ui$PowerLevel[PowerLevel.POWER_MEDIUM.ordinal()] = 4;
        }
        catch(NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$ui$PowerLevel[PowerLevel.POWER_LOW.ordinal()] = 5;
        }
        catch(NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$ui$PowerLevel[PowerLevel.POWER_EMPTY.ordinal()] = 6;
        }
        catch(NoSuchFieldError e)
        {
        }
    }
}
