/*
 * A libgdx Matrix4 that also carries a layer number and a Bag of vertex data; copyFrom and cpy
 * carry both along with the matrix values.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class SpriteTransform2 extends Matrix4 {

    public int layer;
    public final Bag vertexData = new Bag();
    public final float unitScale = 1f;

    public SpriteTransform2() {
        super();
        idt();
        layer = 0;
    }

    public SpriteTransform2(int layer, Matrix4 matrix4) {
        this.layer = layer;
        set(matrix4);
    }

    public final void copyFrom(SpriteTransform2 other) {
        layer = other.layer;
        // Clearing first makes this bag end up holding exactly the other's first size entries, not
        // those appended after old ones.
        vertexData.clear();
        vertexData.addAll(other.vertexData.items, 0, other.vertexData.size);
        set(other.val);
    }

    /**
     * @return copy of this transform
     */
    @Override
    public final Matrix4 cpy() {
        // The new transform's bag starts empty, so the next line fills it with this bag's entries.
        SpriteTransform2 copy = new SpriteTransform2(layer, new Matrix4(this));
        copy.vertexData.addAll(vertexData.items, 0, vertexData.size);
        return copy;
    }

}
