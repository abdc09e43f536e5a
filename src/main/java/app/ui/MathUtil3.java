package app.ui;

import com.badlogic.gdx.math.Vector3;

public abstract class MathUtil3 {

    public static Vector3 copyOf(Vector3 src, Vector3 rhs) {
        // The first argument is ignored; the result is a new vector built from rhs.
        return new Vector3(rhs);
    }

    /** Where a span of size starts when it is centred (divisor 2) in available from start. */
    public static int centerOffset(int available, int size, int divisor, int start) {
        return start + (available - size) / divisor;
    }

    /** centerOffset under the name QueueStatusPanel and ShopScreen call. */
    public static int scaleIndex(int available, int size, int divisor, int start) {
        return centerOffset(available, size, divisor, start);
    }
}
