/*
 * Poolable text-scan state: a Bag of CharMetrics glyphs, a FloatArray cursor, and the last x, y
 * and scale.
 */
package app.ui;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pool.Poolable;

public final class ScanState2 implements Poolable {

    public Bag buffer = new Bag();
    public float lastX;
    public float lastY;
    public float lastScale;
    public FloatArray cursor = new FloatArray();

    /**
     * Empties the glyph bag and sets the cursor size to 0 so the instance can be reused from a
     * pool; lastX, lastY and lastScale stay as they are.
     */
    @Override
    public final void reset() {
        Bag renderQueue = this.buffer;
        renderQueue.clear();
        this.cursor.size = 0;
    }

    @Override
    public final String toString() {
        // Capacity is one char per glyph plus 32 for the three numbers and their separators; each
        // codepoint is cast to char.
        StringBuilder sb = new StringBuilder(this.buffer.size + 32);
        Bag glyphs = this.buffer;
        int n = glyphs.size;

        for (int i = 0; i < n; ++i) {
            sb.append((char) ((CharMetrics) glyphs.get(i)).codepoint);
        }

        sb.append(", ");
        sb.append(this.lastX);
        sb.append(", ");
        sb.append(this.lastY);
        sb.append(", ");
        sb.append(this.lastScale);
        return sb.toString();
    }
}
