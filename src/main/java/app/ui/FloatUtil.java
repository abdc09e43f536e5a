package app.ui;

/**
 * Float comparison TimeoutCheck uses to tell a lift has reached its target. The code doesn't give this class; it
 * hands on to libGDX's tolerance check.
 */
public final class FloatUtil {
    private FloatUtil() {
    }

    public static boolean nearlyEqual(float a, float b) {
        return com.badlogic.gdx.math.MathUtils.isEqual(a, b);
    }
}
