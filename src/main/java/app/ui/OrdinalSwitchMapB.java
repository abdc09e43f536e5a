/*
 * Lookup table from Category ordinals to case numbers: ordinals 0, 2, 9 and 10 give 1 to 4 in that
 * order, and every other ordinal gives 0.
 */
package app.ui;

public abstract class OrdinalSwitchMapB {
    public static final int[] switchMap;

    static {
        int[] map = switchMap = new int[Category.VALUES.clone().length];
        try { map[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { switchMap[2] = 2; } catch (NoSuchFieldError ignored) {}
        try { switchMap[9] = 3; } catch (NoSuchFieldError ignored) {}
        try { switchMap[10] = 4; } catch (NoSuchFieldError ignored) {}
    }
}
