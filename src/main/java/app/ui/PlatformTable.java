/*
 * Maps each platform's index to a small code: 1 for WINDOWS, 2 for MAC, 3 for LINUX, 0 for any
 * other entry.
 */
package app.ui;

public abstract class PlatformTable {
    /**
     * Sized from the platform list, so each index fits in the array.
     */
    public static final int[] ordinalMap = new int[Platform.ALL.clone().length];

    static {
        // A constant missing at runtime throws NoSuchFieldError, which is caught, leaving that
        // slot at 0.
        try {
            ordinalMap[Platform.WINDOWS.index] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[Platform.MAC.index] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[Platform.LINUX.index] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
