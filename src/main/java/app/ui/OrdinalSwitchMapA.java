/*
 * Lookup table from TouchState ordinals to case numbers: ordinal 0 gives 1, ordinal 1 gives 2, and
 * any other gives 0.
 */
package app.ui;

public abstract class OrdinalSwitchMapA {
    public static final int[] switchMap;

    static {
        int[] map = switchMap = new int[TouchState.VALUES.clone().length];
        try { map[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { switchMap[1] = 2; } catch (NoSuchFieldError ignored) {}
    }
}
