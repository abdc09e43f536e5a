package app.ui;

/**
 * The shared fade countdown of sprite 230 (ActorSpriteRenderer): updateState seeds y, and each draw
 * keeps the sprite black while y is positive and counts it down by half a unit per second. The code
 * names only y.
 */
public final class SpriteFade {
	public static float y;

	private SpriteFade() {
	}
}
