/*
 * Gives Region positions 0, 1 and 2 the case numbers 1, 2 and 3.
 */
package app.ui;

/** Maps ordinals of {@link Region} to switch case numbers. */
public abstract class ordinalIndexTable {
    /**
     * Any later position keeps the default 0.
     */
    public static final int[] ORDINAL_INDEX = new int[Region.VALUES.length];

    static {
        try {
            ORDINAL_INDEX[0] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            ORDINAL_INDEX[1] = 2;
        } catch (NoSuchFieldError ignored) {}

        try {
            ORDINAL_INDEX[2] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
