/*
 * Builds, at class initialization, a table from each PowerState ordinal to a case number from 1 to
 * 5, and ordinals not listed here stay 0. Each write catches NoSuchFieldError, so a constant
 * missing at run time leaves only its own slot at 0.
 */
package app.ui;

public abstract class BatteryStateMap {
    // Maps each PowerState ordinal to its switch case number.
    public static final int[] stateIndex;

    static {
        // is and stateIndex name the same array, so writes through either name fill one table.
        int[] is = stateIndex = new int[PowerState.values().length];
        try {
            is[PowerState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[PowerState.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[PowerState.NO_BATTERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[PowerState.CHARGING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[PowerState.CHARGED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
