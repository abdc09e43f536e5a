package app.ui;

/**
 * Blend choice; None comes first, so its ordinal is 0. A Bitmap draws with None or SourceOver
 * (any other mode blends as SourceOver there); an Actor (Actor.setBlendMode) draws with None
 * (no blending), ADDITIVE (the source added to what is drawn) or the usual alpha blend that its
 * callers call NORMAL, DEFAULT and enabled (the code gives these no other difference).
 */
public enum BlendMode {
	None,SourceOver,ADDITIVE,NORMAL,DEFAULT,enabled;

	/** The offset ParticleEmitter adds to where its sprite looks; the code doesn't give it, so none. */
	public static final com.badlogic.gdx.math.Vector3 translation = new com.badlogic.gdx.math.Vector3();
}
