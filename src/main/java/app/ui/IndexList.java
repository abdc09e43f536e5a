package app.ui;

import com.badlogic.gdx.utils.ShortArray;

/**
 * The index list QuadBatch, CylinderMesher and RingMeshBuilder2 add 16-bit vertex indices to.
 * QuadBatch names it IndexBuffer, which is the unrelated GL index buffer in this code; the code
 * doesn't give the list, so it is the library's ShortArray with the callers' reserve names.
 */
public final class IndexList extends ShortArray {
    /** Makes room for count more indices. */
    public void reserve(final int count) {
        ensureCapacity(count);
    }

    public void ensureIndexCapacity(final int count) {
        ensureCapacity(count);
    }
}
