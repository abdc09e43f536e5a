/*
 * Builds an int table sized to SizeUnit's value count when the class loads, and stores 1 to 4 in
 * slots 0 to 3; any other slot stays 0.
 */
package app.ui;

public abstract class EnumOrdinalMap9 {
    public static final int[] ORDINAL_MAP;

    static {
        ORDINAL_MAP = new int[((SizeUnit[]) SizeUnit.ORIGINAL_VALUES.clone()).length];
        // Each store has its own try, so a NoSuchFieldError on the SizeUnit read skips only that
        // store. Slot 2 gets 4 and slot 3 gets 3.
        try {
            SizeUnit unit = SizeUnit.AUTO;
            ORDINAL_MAP[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int[] ordinals = ORDINAL_MAP;
            SizeUnit unit = SizeUnit.AUTO;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int[] ordinals = ORDINAL_MAP;
            SizeUnit unit = SizeUnit.AUTO;
            ordinals[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            int[] ordinals = ORDINAL_MAP;
            SizeUnit unit = SizeUnit.AUTO;
            ordinals[2] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
