/*
 * Fills a float buffer with the part of the unit square swept from its top middle, following the
 * border points in order, up to the angle given by the hue. updateHue resets the buffer, aims a
 * cursor ray from the centre and walks the border two segments at a time. addClippedTriangle emits
 * four vertices per step and stops once the ray crosses the border. addVertex scales each point
 * into screen space and writes five floats. Set hue, offsets, scales and mapping fields before
 * calling updateHue.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.graphics.Color;

/**
 * Builds the vertices of a hue wheel sector.
 */
public final class HueWheelRenderer {

    /** Hue wheel border points. */
    public static final Vector2[] wheelPoints = new Vector2[]{
        new Vector2(0.5F, 1.0F), new Vector2(1.0F, 1.0F), new Vector2(1.0F, 0.5F),
        new Vector2(1.0F, 0.0F), new Vector2(0.5F, 0.0F), new Vector2(0.0F, 0.0F),
        new Vector2(0.0F, 0.5F), new Vector2(0.0F, 1.0F), new Vector2(0.5F, 1.0F)
    };

    public TextureRegion mesh;

    /** Vertex buffer for rendering. */
    public final float[] vertices;

    /** Write position in the vertex buffer. */
    public int vertexCount = 0;

    public Vector2 center;
    public Vector2 cursor;
    /**
     * Screen-space origin and size of the unit square; with the defaults, border point (1, 1)
     * lands at (75, 75).
     */
    public int offsetX = 0;
    public int offsetY = 0;
    public int scaleX = 75;
    public int scaleY = 75;
    /**
     * Linear map from unit coordinates to the fourth and fifth floats of each vertex: u =
     * translateX + mulX * x, and v likewise with y.
     */
    public float translateX;
    public float translateY;
    public float mulX;
    public float mulY;
    public float angle;
    public float hue;
    public boolean clockwise = false;
    public final Color color;

    /**
     * Eighty floats hold four steps of four vertices at five floats each, the most that one
     * updateHue pass can write.
     */
    public HueWheelRenderer() {
        this.vertices = new float[80];
        this.color = Color.WHITE.cpy();
        this.updateHue();
    }

    /**
     * Rebuilds the sector vertices for the current hue.
     */
    public final void updateHue() {
        this.vertexCount = 0;
        this.clockwise = true;
        float clampedHue = this.hue;
        if (clampedHue >= 1.0F) {
            // A hue of 1 would give angle 90 again, the start direction, and so an empty sector;
            // clamping keeps the sector just short of a full turn.
            clampedHue = 0.99999F;
        }

        // The multiplication binds before the modulo, so hue 0.25 gives angle 0, pointing right,
        // and larger hues turn clockwise from straight up.
        this.angle = 90.0F - clampedHue * 360.0F % 360.0F;
        // Point on the cursor ray, outside the unit square
        this.cursor = new Vector2(MathUtils.cosDeg(this.angle) + 0.5F, MathUtils.sinDeg(this.angle) + 0.5F);
        Vector2[] points;
        boolean clipped = false;
        int index;
        if (this.clockwise) {
            // Each step takes the pair of segments starting at an even index; at index 6 the last
            // step ends at point 8, which repeats the start point.
            for (index = 0; !clipped && index < (points = wheelPoints).length; index += 2) {
                clipped = this.addClippedTriangle(points[index], points[index + 1], points[index + 2], this.cursor);
            }
        } else {
            for (index = 8; !clipped && index > 0; index -= 2) {
                clipped = this.addClippedTriangle((points = wheelPoints)[index], points[index - 1], points[index - 2], this.cursor);
            }
        }
    }

    /**
     * Adds one border segment, clipped where the cursor ray crosses it; returns true once clipped.
     */
    public final boolean addClippedTriangle(Vector2 start, Vector2 middle, Vector2 end, Vector2 rayEnd) {
        Vector2 intersection = new Vector2();
        this.center = new Vector2(0.5F, 0.5F);
        float packedColor = this.color.toFloatBits();
        this.addVertex(this.center, packedColor);
        this.addVertex(start, packedColor);
        // Example: hue 0.0625 gives angle 67.5, and the ray meets the top edge at about (0.707,
        // 1), so the vertices are the centre, (0.5, 1) and that point twice.
        if (Geometry.segmentIntersection(this.center, rayEnd, start, middle, intersection)) {
            // The intersection is written twice so that every step still emits exactly four
            // vertices.
            this.addVertex(intersection, packedColor);
            this.addVertex(intersection, packedColor);
            return true;
        } else if (Geometry.segmentIntersection(this.center, rayEnd, middle, end, intersection)) {
            this.addVertex(middle, packedColor);
            this.addVertex(intersection, packedColor);
            return true;
        } else {
            this.addVertex(middle, packedColor);
            this.addVertex(end, packedColor);
            return false;
        }
    }

    /**
     * Appends one vertex: position, packed color and two mapped coordinates.
     */
    public final void addVertex(Vector2 point, float packedColor) {
        // vertexCount counts floats, not vertices, and advances by five on each call.
        float x = (float)this.offsetX + point.x * (float)this.scaleX;
        float y = (float)this.offsetY + point.y * (float)this.scaleY;
        float u = this.translateX + this.mulX * point.x;
        float v = this.translateY + this.mulY * point.y;
        float[] buffer = this.vertices;
        int start = this.vertexCount;
        buffer[start] = x;
        buffer[start + 1] = y;
        buffer[start + 2] = packedColor;
        buffer[start + 3] = u;
        this.vertexCount = start + 5;
        buffer[start + 4] = v;
    }
}
