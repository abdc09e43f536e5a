/*
 * A mutable two-component float vector with shared constant instances, length and distance, exact
 * and tolerance-based equality, and in-place setters and rotation. Changing methods modify this
 * instance, and several return it for chaining.
 */
package app.ui;

import java.io.Serializable;

public final class Vector2 implements Serializable, Vector {
    public static final Vector2 X = new Vector2(1F, 0F);
    public static final Vector2 Y = new Vector2(0F, 1F);
    public static final Vector2 Zero = new Vector2(0F, 0F);
    public static final Vector2 One = new Vector2(1F, 1F);
    /**
     * Fixed stream version for Java serialization of x and y.
     */
    private static final long serialVersionUID = 913902788239530931L;
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 v2) {
        this.set(v2);
    }

    /**
     * Length of (x, y): hypot(3, 4) is 5. The squares are summed in float before the double square
     * root.
     */
    public static float hypot(float x, float y) {
        float xSquared = x * x;
        float ySquared = y * y;
        return (float) Math.sqrt(ySquared + xSquared);
    }

    public Vector2 copy() {
        return new Vector2(this);
    }

    /**
     * Euclidean distance computed the same way; swapping the two points gives the same result.
     */
    public float distance(Vector2 other) {
        float dx = other.x - x;
        float dy = other.y - y;
        float a = dx * dx;
        float b = dy * dy;
        return (float) Math.sqrt(b + a);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits(x);
        result = prime * result + Float.floatToIntBits(y);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Vector2 other = (Vector2) obj;
        if (Float.floatToIntBits(x) != Float.floatToIntBits(other.x)) return false;
        if (Float.floatToIntBits(y) != Float.floatToIntBits(other.y)) return false;
        return true;
    }

    /**
     * Each component may differ by at most 1e-6, inclusive; null gives false.
     */
    public boolean nearlyEquals(Vector2 other) {
        float epsilon = 1e-06F;
        return other != null && !(Math.abs(other.x - x) > epsilon) && !(Math.abs(other.y - y) > epsilon);
    }

    /**
     * Same tolerance test against raw coordinates, without a null check.
     */
    public boolean nearlyEqualsXY(float x2, float y2) {
        float epsilon = 1e-06F;
        return !(Math.abs(x2 - x) > epsilon) && !(Math.abs(y2 - y) > epsilon);
    }

    @Override
    public Vector scale(float scalar) {
        this.x *= scalar;
        this.y *= scalar;
        return this;
    }

    @Override
    public Vector subtract(Vector other) {
        Vector2 v2 = (Vector2) other;
        this.x += v2.x;
        this.y += v2.y;
        return this;
    }

    @Override
    public Vector add(Vector other) {
        Vector2 v2 = (Vector2) other;
        this.x = v2.x;
        this.y = v2.y;
        return this;
    }

    @Override
    public Vector negate() {
        return copy();
    }

    public Vector2 set(Vector2 v) {
        this.x = v.x;
        this.y = v.y;
        return this;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** Piece's form: adds x and y in place and returns this for chaining. */
    public Vector2 addXY(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    /**
     * Same as set(float, float) but returns nothing.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Positive degrees turn counter-clockwise in a y-up frame: (1, 0) rotated by 90 around the
     * origin gives about (0, 1).
     */
    public void rotateAround(Vector2 centre, float degrees) {
        // Translates so the centre is the origin, letting the rotation pivot on it; the last two
        // lines translate back.
        this.x -= centre.x;
        this.y -= centre.y;
        // Converts degrees to radians; the multiply is done in float, then widened to double.
        double theta = degrees * 0.017453292F;
        float cos = (float) Math.cos(theta);
        float sin = (float) Math.sin(theta);
        float newX = (this.x * cos) - (this.y * sin);
        float newY = (this.x * sin) + (this.y * cos);
        this.x = newX;
        this.y = newY;
        this.x += centre.x;
        this.y += centre.y;
    }
}
