package app.ui;

/**
 * Switch map over {@link Mode2} constants.
 */
public abstract class ModeSwitchMap {
    /**
     * Array length equals the number of Mode2 constants; unfilled slots stay 0.
     */
    public static final int[] ordinalMap = new int[Mode2.VALUES.clone().length];

    static {
        // Each slot is only filled when the constant can still be resolved.
        try {
            Mode2 mode = Mode2.ZERO;
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            Mode2 mode = Mode2.ZERO;
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            Mode2 mode = Mode2.ZERO;
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
