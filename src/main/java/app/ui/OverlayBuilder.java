/*
 * Builds a timed action chain for the caster and starts it; the returned object is this effect.
 */
package app.ui;

/// Builds this effect's action chain and starts it on the scene.
public final class OverlayBuilder extends SkillEffect {
	public OverlayBuilder(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
			// The second group's actions are combined with a scale animation before the fade and
			// refresh are appended to that group.
			Chain chain = ChainCombiner.combineChains(
					Chain.create()
						.beginGroup()
						.add(this.buildPositionAction(1, 0.4f))
						.endGroup()
						.beginGroup()
						.first(this.spawnAutoEffect(171))
						.add(this.buildControllerAction(-1, 171, 0, 11, 8, 0.5f))
						.add(this.buildControllerAction(-1, 171, 1, 11, 8, 0.5f))
						.add(this.buildControllerAction(-1, 171, 2, 11, 8, 0.5f))
						.add(this.buildMoveAction((byte)2, (short) 1424, 1, 16, 0.0f, 0.9375f, this.caster))
						.add(this.buildRefreshAction(16, 1)),
					this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, -0.30004883f, 0.30004883f)
				)
				.add(this.buildFadeAction(0.4f, 0.0f))
				.add(this.buildRefreshAction(16, 0))
				.endGroup()
				.beginGroup()
				.endGroup();
			// Stored before starting, so pendingSequence and the scene's pending chain name the
			// same started chain.
			this.pendingSequence = chain;
			chain.start(this.scene.timeline);
			this.scene.setPendingChain(this.pendingSequence);
			return this;
	}
}
