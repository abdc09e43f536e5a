package app.ui;

import com.badlogic.gdx.utils.IntArray;

/** The growable int list that ConfigLoader builds its sequence tables in: libGDX's IntArray (add, toArray). */
public final class ByteListBuilder extends IntArray {
    public ByteListBuilder(int capacity) {
        super(capacity);
    }
}
