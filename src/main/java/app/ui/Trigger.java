package app.ui;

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

	public void updateDecal(SceneNode decal, CameraRig camera) {
	}

	public void applySettings(Slot4 settings) {
	}

	@Override
	public void dispose() {
	}
}
