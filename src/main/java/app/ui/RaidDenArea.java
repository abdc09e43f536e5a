/*
 * Builds a scene sprite from the "RaidDen" model that always draws and takes no interaction. Each
 * child gets blending and an alpha-test material. applyRotation places the transform at a given
 * vector plus a per-instance offset chosen by the constructor.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Scene object using the "RaidDen" model; the two constructors differ only in the offset.
 */
public final class RaidDenArea extends SceneSprite {
    public final Vector3 offset;
    public static final Vector3 OFFSET_DEFAULT = new Vector3();

    public RaidDenArea(Scene scene) {
        super(scene, "RaidDen", 16f, null);
        this.offset = new Vector3();
        setAlwaysVisible(true);
        // Every child of the model gets blend state 1 and an alpha-test threshold of 0.01.
        BagIterator iter = children.iterator();
        while (iter.hasNext()) {
            ColorTarget color = (ColorTarget) iter.next();
            color.add(new BlendState(1f));
            color.add(new MaterialAttribute(MaterialAttribute.AlphaTest, 0.01f));
        }
        // The one-argument form uses offset (-0.25, 0.21, -0.15).
        offset.set(-0.25f, 0.21f, -0.15f);
    }

    public RaidDenArea(Scene scene, int dummy) {
        super(scene, "RaidDen", 16f, null);
        this.offset = new Vector3();
        setAlwaysVisible(true);
        BagIterator iter = children.iterator();
        while (iter.hasNext()) {
            ColorTarget color = (ColorTarget) iter.next();
            color.add(new BlendState(1f));
            color.add(new MaterialAttribute(MaterialAttribute.AlphaTest, 0.01f));
        }
        // The second argument is never read; it only selects this overload and the offset (0.12,
        // 0.15, 0.17).
        offset.set(0.12F, 0.15f, 0.17f);
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }

    /**
     * Copies the given vector, applies the offset and passes the result to the transform.
     */
    @Override
    public final void applyRotation(Vector3 rotation) {
        // The static vector is reused as scratch, so after each call it holds the last translation
        // rather than a zero vector. Vector3.add changes it in place and returns it, so rotation
        // (1, 1, 1) with the first offset gives (0.75, 1.21, 0.85).
        Vector3 scratch = OFFSET_DEFAULT;
        scratch.x = rotation.x;
        scratch.y = rotation.y;
        scratch.z = rotation.z;
        transform.setTranslation(scratch.add(offset.x, offset.y, offset.z));
    }
}
