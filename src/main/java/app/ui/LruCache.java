package app.ui;

import com.badlogic.gdx.utils.FloatArray;

/**
 * A growable float array (VertexWriter appends vertex floats to it through items, size and
 * resize): libGDX's FloatArray, with resize opened to the callers.
 */
public final class LruCache extends FloatArray {
    public LruCache() {
        super();
    }

    @Override
    public float[] resize(int newSize) {
        return super.resize(newSize);
    }
}
