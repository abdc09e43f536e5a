/*
 * Mutable, serializable circle given by a centre (x, y) and a radius, with a point-containment
 * test and value equality over all three floats. The constructors set these fields directly, copy
 * them from a Vector2 or another Circle, or derive the radius from two points.
 */
package app.ui;

import java.io.Serializable;

public final class Circle implements Serializable {
    public float x;
    public float y;
    public float radius;

    public Circle() {
    }

    public Circle(float x2, float y2, float radius2) {
        this.x = x2;
        this.y = y2;
        this.radius = radius2;
    }

    public Circle(Vector2 centre, float radius2) {
        this.x = centre.x;
        this.y = centre.y;
        this.radius = radius2;
    }

    public Circle(Circle circle) {
        this.x = circle.x;
        this.y = circle.y;
        this.radius = circle.radius;
    }

    /**
     * The first point becomes the centre and the radius is the hypot of the coordinate
     * differences, so the second point lies on the circumference; for example (3,4) and (0,0) give
     * centre (3,4) and radius 5.
     */
    public Circle(Vector2 largestPoint, Vector2 smallestPoint) {
        this.x = largestPoint.x;
        this.y = largestPoint.y;
        this.radius = Vector2.hypot(largestPoint.x - smallestPoint.x, largestPoint.y - smallestPoint.y);
    }

    public final boolean contains(float x2, float y2) {
        float dx = this.x - x2;
        float dy = this.y - y2;
        float radius2 = this.radius;
        // Comparing squared distance with squared radius avoids a square root, and the boundary
        // counts as inside; for example centre (0,0), radius 5 and point (3,4) give 9 + 16 = 25 <=
        // 25, so the result is true.
        if ((dy * dy) + (dx * dx) <= radius2 * radius2) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return this.x + "," + this.y + "," + this.radius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != Circle.class) {
            return false;
        }
        Circle c = (Circle) obj;
        if (this.x == c.x && this.y == c.y && this.radius == c.radius) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the raw bit patterns of radius, x and y in that order with multiplier 41, so the
        // same fields in a different order give a different hash.
        return (((Float.floatToRawIntBits(this.radius) + 41) * 41) + Float.floatToRawIntBits(this.x)) * 41 + Float.floatToRawIntBits(this.y);
    }
}
