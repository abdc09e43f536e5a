/*
 * Builds, once at class load, a table from Category4 ordinals to small case numbers so a switch
 * can branch on indexMap[ordinal]; slots not assigned keep 0.
 */
package app.ui;

public abstract class EnumIndexMap6 {
    public static final int[] indexMap;

    static {
        // Sized from Category4.ALL, while the writes below reach index 7, so ALL needs at least
        // eight entries or an index error ends initialization, which the catches do not handle.
        indexMap = new int[Category4.ALL.length];

        // maps Category4 ordinals to switch case numbers
        try {
            indexMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexMap[7] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
