/*
 * Appends one vertex at a time to a growable float buffer as an interleaved record: the
 * transformed position, then each enabled attribute in the fixed order offset, tint, texture
 * coordinate, scale. The use flags should stay unchanged while writing a batch, since the record
 * stride follows them; vertexCount counts records, not floats.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

/**
 * Appends vertex attributes to a growable float buffer: the position, then optionally the
 * offset, tint, texture coordinate and scale.
 */
public final class VertexWriter {
    /**
     * The x starts as NaN, so an enabled offset that was never set writes NaN.
     */
    public final Vector3 offset = new Vector3(Float.NaN, 0, 0);
    public final Vector2 texCoord = new Vector2(Float.NaN, 0);
    public final Color tint = new Color(1, 1, 1, 1);
    public final Vector2 scale = new Vector2();
    public boolean useTint = false;
    public boolean useTexCoord = false;
    public boolean useOffset = false;
    public boolean useScale = false;
    /**
     * Float stride per vertex is 3, plus 3, 4, 2 and 2 for each enabled attribute in turn;
     * position with tint and texCoord gives 9.
     */
    public final LruCache buffer = new LruCache();
    public int vertexCount;

    public VertexWriter() {
        new ShortList();
    }

    public void writeVertex(ObjectPool2 context, Vector3 vector) {
        // Transform the vertex in place, then append its position.
        final float x, y, z;
        // Multiplies the caller's vector in place, so it holds the transformed coordinates after
        // the call.
        vector.mul(context.spare);
        x = vector.x;
        y = vector.y;
        z = vector.z;
        vertexCount++;
        {
            final LruCache data = this.buffer;
            float[] items = data.items;
            // Grows when fewer than three free slots remain, to the larger of 8 and 1.75 times the
            // size; size 16 in length 18 grows to 28.
            if (data.size + 2 >= items.length) {
                items = data.resize(Math.max(8, (int) (data.size * 1.75F)));
            }
            items[data.size++] = x;
            items[data.size++] = y;
            items[data.size++] = z;
        }
        if (useOffset) {
            final LruCache data = this.buffer;
            float[] items = data.items;
            if (data.size + 2 >= items.length) {
                items = data.resize(Math.max(8, (int) (data.size * 1.75F)));
            }
            final float ox = this.offset.x;
            items[data.size++] = ox;
            final float oy = this.offset.y;
            items[data.size++] = oy;
            final float oz = this.offset.z;
            items[data.size++] = oz;
        }
        if (useTint) {
            final LruCache data = this.buffer;
            float[] items = data.items;
            // Needs four free slots, hence size + 3, and grows by 1.8 instead.
            if (data.size + 3 >= items.length) {
                items = data.resize(Math.max(8, (int) (data.size * 1.8F)));
            }
            final float r = tint.r;
            items[data.size++] = r;
            final float g = tint.g;
            items[data.size++] = g;
            final float b = tint.b;
            items[data.size++] = b;
            final float a = tint.a;
            items[data.size++] = a;
        }
        if (useTexCoord) {
            final LruCache data = this.buffer;
            float[] items = data.items;
            if (data.size + 1 >= items.length) {
                items = data.resize(Math.max(8, (int) (data.size * 1.75F)));
            }
            final float u = texCoord.x;
            items[data.size++] = u;
            // The v coordinate is flipped.
            final float v = (1F - texCoord.y);
            items[data.size++] = v;
        }
        if (useScale) {
            final LruCache data = this.buffer;
            float[] items = data.items;
            if (data.size + 1 >= items.length) {
                items = data.resize(Math.max(8, (int) (data.size * 1.75F)));
            }
            final float sx = scale.x;
            items[data.size++] = sx;
            final float sy = scale.y;
            items[data.size++] = sy;
        }
    }
}
