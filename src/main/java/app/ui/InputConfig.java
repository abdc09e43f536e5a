package app.ui;

/**
 * The key layout BoardScreen reads before it matches keys. The code doesn't give this class or
 * who sets the value: its plainest form, a static field, 0 for the default layout.
 */
public final class InputConfig {
    public static int layout = 0;
}
