/*
 * Builds a table with one slot per ButtonKind constant. Slots 2, 3 and 4 hold 1, 2 and 3, and
 * every other slot stays 0.
 */
package app.ui;

public abstract class EnumIndexMap7 {

    public static final int[] ordinals;

    static {
        ordinals = new int[ButtonKind.values().length];
        try { ordinals[2] = 1; } catch (NoSuchFieldError ignored) { }
        try { ordinals[3] = 2; } catch (NoSuchFieldError ignored) { }
        try { ordinals[4] = 3; } catch (NoSuchFieldError ignored) { }
    }
}
