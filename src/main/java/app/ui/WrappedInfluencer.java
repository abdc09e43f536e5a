/*
 * A ParticleSprite subclass that adds nothing, only passing the source sprite to the parent
 * constructor.
 */
package app.ui;

public final class WrappedInfluencer extends ParticleSprite {
	public WrappedInfluencer(ParticleSprite source) {
		super(source);
	}
}
