package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;

/**
 * A set piece a world view holds in its pending list: a terrain model with its props and overlays
 * (drawn, animated and given the lighting settings by AbstractWorldRenderer), and a link between an
 * origin and a destination model drawn for its owner (MapRenderer). Nothing in the code creates one,
 * and the code doesn't give this class's own behaviour: it holds the members the views read, and
 * updateDecal, applySettings and dispose do nothing of their own.
 */
public class Trigger implements Disposable {
	/** Turns the per-part culling of every trigger off. */
	public static boolean cullingDisabled;

	public Entity owner;
	public Sprite origin, destination, style;
	public Bag layer = new Bag();
	public Sprite terrain;
	/** Whether decals and props are culled one by one, not with the terrain. */
	public boolean cullParts;
	public final Bag<Sprite> props = new Bag<>();
	public final Bag<Sprite> overlays = new Bag<>();
	/** The map the set piece stands on, as TileLayer3.getKey gives it (SpecialStageScreen finds its own by it). */
	public short key;

	/** The box the set piece takes up (LiftController widens one map's); the code doesn't give what else reads it. */
	public final ModelBounds area = new ModelBounds();

	/** Places the model id at position among the props and hands it back (SpecialStageScreen's gate target). */
	public Sprite spawnAt(Vector3 position, int modelId) {
		Sprite sprite = Scene2.getInstance().createSprite(modelId);
		sprite.transform.setTranslation(position);
		this.props.add(sprite);
		return sprite;
	}

	public void updateDecal(SceneNode decal, CameraRig camera) {
	}

	public void applySettings(Slot4 settings) {
	}

	@Override
	public void dispose() {
	}
}
