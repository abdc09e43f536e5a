/*
 * Fills a table sized to Category5's value count, mapping fixed positions 0, 1, 2, 4 and 3 to 1
 * through 5; every other entry stays 0. Each store sits in its own try block catching
 * NoSuchFieldError, so a missing Category5.ZERO skips that entry rather than failing class
 * initialisation.
 */
package app.ui;

public abstract class ModeIndexMap2
{
    public static final int[] ORDINAL_MAP;

    static {
        // With fewer than five Category5 values a store would throw
        // ArrayIndexOutOfBoundsException, which the catches do not cover.
        ORDINAL_MAP = new int[Category5.VALUES.clone().length];

        try {
            final Category5 mode = Category5.ZERO;
            ModeIndexMap2.ORDINAL_MAP[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            final Category5 mode = Category5.ZERO;
            ModeIndexMap2.ORDINAL_MAP[1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            final Category5 mode = Category5.ZERO;
            ModeIndexMap2.ORDINAL_MAP[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            final Category5 mode = Category5.ZERO;
            // Positions 3 and 4 are crossed: position 4 maps to 4 and position 3 maps to 5.
            ModeIndexMap2.ORDINAL_MAP[4] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            final Category5 mode = Category5.ZERO;
            ModeIndexMap2.ORDINAL_MAP[3] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
    }
}
