/*
 * Static int table with one slot per Singleton.INSTANCES entry; slot 0 is set to 1.
 */
package app.ui;

public abstract class KeyMap {
    public static final int[] keys = new int[Singleton.INSTANCES.clone().length];

    static {
        try {
            keys[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
