/*
 * Creates a scene sprite that is active from construction and selects animation 0 when the scene
 * has any. Positions are copied into a shared scratch vector and shifted before becoming the
 * translation.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

/**
 * Scene sprite for custom overworld objects, placed with a small offset
 * from the given position.
 */
public class OverworldObject extends SceneSprite {
    public static final Vector3 temp = new Vector3();

    public OverworldObject(final Scene scene, final float index) {
        super(scene, "CustomOverworldGameObject", index, null);
        this.setActive(true);
        if (!scene.animations.isEmpty()) {
            this.selectAnimation(0, true);
        }
    }

    @Override
    public void setPosition(final Vector3 position) {
        Matrix4 transform = this.transform;
        Vector3 offset = temp;
        float x = position.x;
        float y = position.y;
        float z = position.z;
        offset.x = x;
        offset.y = y;
        offset.z = z;
        // For example, (1, 2, 3) becomes (1, 2.15, 2.95). The caller's vector is untouched because
        // only the copy is offset.
        transform.setTranslation(offset.add(0.0F, 0.15F, -0.05F));
    }
}
