/*
 * Builds a lookup table from ActionKind positions to dense case numbers, filled once by the static
 * initializer when the class loads. Callers read the public array by position; any position the
 * initializer leaves unset reads as 0, which can serve as a "no case" value apart from the 1 to 44
 * that are assigned. Nothing else writes the array.
 */
package app.ui;

// Maps enum ordinals of ActionKind to switch case numbers.
public abstract class OrdinalMap
{
    /**
     * Sized from ActionKind.ALL_TYPES so each kind has a slot; Java zero-fills it, so index 0,
     * which no statement below sets, and any index above 44 stay 0.
     */
    public static final int[] ordinals = new int[ActionKind.ALL_TYPES.length];

    /**
     * Each assignment has its own try, so a NoSuchFieldError from one still lets the rest run; the
     * catches do not take ArrayIndexOutOfBoundsException, so ALL_TYPES needs at least 45 entries
     * or class initialization fails.
     */
    static
    {
        try
        {
            // Position 38 takes case 1; positions 6, 3, 5, 1, 2, 4, 7 and 8 then take cases 2 to 9
            // in that order.
            ordinals[38] = 1;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[6] = 2;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[3] = 3;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[5] = 4;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[1] = 5;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[2] = 6;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[4] = 7;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[7] = 8;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[8] = 9;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            // From position 9 to 37 each position p maps to p + 1, for example position 20 gives
            // case 21.
            ordinals[9] = 10;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[10] = 11;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[11] = 12;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[12] = 13;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[13] = 14;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[14] = 15;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[15] = 16;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[16] = 17;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[17] = 18;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[18] = 19;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[19] = 20;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[20] = 21;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[21] = 22;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[22] = 23;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[23] = 24;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[24] = 25;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[25] = 26;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[26] = 27;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[27] = 28;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[28] = 29;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[29] = 30;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[30] = 31;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[31] = 32;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[32] = 33;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[33] = 34;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[34] = 35;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[35] = 36;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[36] = 37;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[37] = 38;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            // Position 38 was used above, so from here the case number equals the position; taken
            // together, positions 1 to 44 and cases 1 to 44 are each used exactly once.
            ordinals[39] = 39;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[40] = 40;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[41] = 41;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[42] = 42;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[43] = 43;
        }
        catch (final NoSuchFieldError ignored) {}
        try
        {
            ordinals[44] = 44;
        }
        catch (final NoSuchFieldError ignored) {}
    }
}
