/*
 * Static table sized to Region2's value count that maps the indexes of ALPHA, BETA, GAMMA and
 * DELTA to 1 through 4, leaving other slots at 0.
 */
package app.ui;

public abstract class TypeIndexTable {

    public static final int[] ordinalSlots = new int[Region2.VALUES.clone().length];

    static {
        // Each assignment is guarded on its own, so a missing constant (NoSuchFieldError) skips
        // only its own slot.
        try {
            ordinalSlots[Region2.ALPHA.index] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalSlots[Region2.BETA.index] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalSlots[Region2.GAMMA.index] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalSlots[Region2.DELTA.index] = 4;
        } catch (NoSuchFieldError e) {
        }

    }
}
