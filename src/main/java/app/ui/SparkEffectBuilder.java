/*
 * Builds and starts a spark skill effect. Unlike the flame and smoke builders, the chain is not
 * passed through Chains.wrap. It combines a tint ramp from 0 to 0.8125 with moves, a center
 * effect, decal alpha steps and two controller actions on id 351. A final tint runs from 0.8125
 * back to 0 before the chain is played on the scene timeline.
 */
package app.ui;

public final class SparkEffectBuilder extends SkillEffect {
	public SparkEffectBuilder(Unit context) {
		super(context);
	}

	@Override
	public SkillEffect returnSelf1() {
		(this.pendingSequence = Chains.sequence(
			Sequence.create(
				ChainCombiner.combineChains(
					Chain.create().mirror().scale(0.6f),
					this.applyTint(4, 0, 0.0f, 0.8125f, 0.025f)
				).then(this.buildMoveAction((byte) 2, (short) 1445, 1, 14, 0.0f, 0.9375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, this.caster))
				.then(this.buildCenterEffect(1, 1, 480.0f, 320.0f))
				.fork().scale(0.6f).mirror().scale(0.6f).reverse().reverse().fork().scale(1.2f).mirror()
				.then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 250.0f, 0.9375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 316.66666f, 0.9375f, this.caster))
				.then(this.buildDecalAlpha(14, 3))
				.orWith(this.spawnAutoEffect(351)),
				this.buildControllerAction(-1, 351, 0, 11, 8, 0.4f),
				1.4f
			)
			.then(this.buildControllerAction(-1, 351, 1, 11, 8, 0.4f))
			.then(this.buildRefreshAction(16, 1)),
			this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)
		)
		.then(this.buildRefreshAction(16, 0))
		.then(this.buildDecalAlpha(14, 4))
		.then(this.applyTint(4, 0, 0.8125f, 0.0f, 0.025f))
		.scale(0.6f).reverse().mirror().reverse()
		).play(this.scene.timeline);
		// The pending chain registered here is the same object that was played, kept in
		// pendingSequence.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
