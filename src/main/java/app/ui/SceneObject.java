package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * SceneSprite under the names DevGameObject uses (the code doesn't give this class): its
 * animations are textures, bindTexture plays one, setDrawOnTop and updateTransform are setActive
 * and applyRotation.
 */
public abstract class SceneObject extends SceneSprite {
    public final Bag<StyleInfo> textures = animations;

    public SceneObject(Scene scene, String name, float scale, Object data) {
        super(scene, name, scale, data);
    }

    public void setDrawOnTop(boolean drawOnTop) {
        setActive(drawOnTop);
    }

    public void bindTexture(int index, boolean loop) {
        selectAnimation(index, loop);
    }

    public void updateTransform(Vector3 position) {
        applyRotation(position);
    }
}
