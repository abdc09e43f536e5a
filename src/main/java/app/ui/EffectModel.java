package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * An effect model that stands in for an item's sprite (EffectManager.createModel, drawn by
 * ItemActor): a Sprite placed by its position.
 */
public class EffectModel extends Sprite {
    public EffectModel(Scene scene) {
        super(scene);
    }

    public void moveTo(Vector3 pos) {
        transform.setTranslation(pos);
    }
}
