/*
 * Builds a one-group chain that plays the red or normal lotus spawn effect, chosen by the red
 * flag, and starts it on the camera.
 */
package app.ui;

public final class GlowAction extends SkillEffect {

	public final boolean red;

	public GlowAction(final Unit actor, final boolean red) {
		super(actor);
		this.red = red;
	}

	@Override
	public SkillEffect returnSelf1() {
		final String tag = this.red ? "spawn_red_lotuses" : "spawn_lotuses";
		this.pendingSequence = Chain.create()
				.beginGroup()
				.append(this.makeCustomEffectNamed(tag))
				.endGroup();
		this.pendingSequence.start(this.getCamera());
		return this;
	}

}
