package app.ui;

/**
 * The registry of effect models that stand in for an NPC's or item's sprite (by sprite id and
 * variant). Those models are read from the DS model archives, and no reader of them is part of
 * the program, so the code doesn't give this class's own behaviour: the registry holds no effect
 * model, and a model it is asked to make is an empty one (missing art is a blank placeholder).
 */
public final class EffectManager {
	private static EffectManager instance;

	/** Lets a debug key drop the current effect so it is rebuilt (ActorSpriteRenderer). */
	public static boolean hotReload;

	public static EffectManager getInstance() {
		if (instance == null) {
			instance = new EffectManager();
		}
		return instance;
	}

	/** Whether an effect model stands for this sprite id and variant. */
	public boolean hasEffect(int spriteId, int variant) {
		return false;
	}

	/** Whether an NPC that changes to this sprite id and kind must rebuild its effect. */
	public static boolean shouldRefresh(int spriteId, int kind) {
		return getInstance().hasEffect(spriteId, kind);
	}

	public Sprite create(int spriteId) {
		return new Sprite(new Scene());
	}

	/** The effect model of an item id (ItemActor). */
	public EffectModel createModel(int itemId) {
		return new EffectModel(new Scene());
	}
}
