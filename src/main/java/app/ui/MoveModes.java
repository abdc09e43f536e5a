/*
 * Builds, once at class load, an array from MoveCommand indices to the case numbers 1, 2 and 3;
 * any index without a listed constant stays 0.
 */
package app.ui;

/**
 * Maps each {@link MoveCommand} index to a switch case number.
 */
public abstract class MoveModes
{

    public static final int[] ordinalMap;

    static
    {
        final int l = MoveCommand.VALUES.clone().length;

        ordinalMap = new int[l];

        // Each assignment has its own try block, so a NoSuchFieldError skips only that case and
        // leaves its slot at 0.
        try
        {
            ordinalMap[MoveCommand.PRIMARY.index] = 1;
        }
        catch ( final NoSuchFieldError ignored )
        {
        }

        try
        {
            ordinalMap[MoveCommand.SECONDARY.index] = 2;
        }
        catch ( final NoSuchFieldError ignored )
        {
        }

        try
        {
            ordinalMap[MoveCommand.TERTIARY.index] = 3;
        }
        catch ( final NoSuchFieldError ignored )
        {
        }
    }

}
