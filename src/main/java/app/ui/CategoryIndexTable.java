/*
 * Maps each Kind4 constant's id to a switch label, with ZERO to FOUR giving 1 to 5.
 */
package app.ui;

public abstract class CategoryIndexTable
{
    // Maps Kind4 ids to switch case labels.
    public static final int[] kindCaseMap;

    static {
        // The array is sized to the number of Kind4 values, and each assignment is guarded, so a
        // missing constant just leaves its slot at 0.
        kindCaseMap = new int[Kind4.VALUES_COPY.clone().length];
        try {
            kindCaseMap[Kind4.ZERO.id] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            kindCaseMap[Kind4.ONE.id] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            kindCaseMap[Kind4.TWO.id] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            kindCaseMap[Kind4.THREE.id] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            kindCaseMap[Kind4.FOUR.id] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
    }
}
