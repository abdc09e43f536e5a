/*
 * Builds and starts a flame skill effect. returnSelf1 assembles one nested chain from actions the
 * base class supplies, plays it on the scene timeline, and registers it as the scene's pending
 * chain. The result is kept in pendingSequence, so the same chain object is both played and handed
 * to the scene.
 */
package app.ui;

public final class FlameEffectBuilder extends SkillEffect {
	public FlameEffectBuilder(Unit context) {
		super(context);
	}

	/**
	 * The chain's outer tints ramp up from 0 to 0.9375 and back down to 0. Flags 0 and 1 are
	 * cleared inside the spark part and set true in the outer part. Four moves with id 1475 run at
	 * evenly spaced offsets of 333.33, 666.67, 1000 and 1333.33, with falling values from 0.992 to
	 * 0.078. Controller actions then use indexes 0 through 3 with the same id, 497, that
	 * spawnAutoEffect received.
	 */
	@Override
	public SkillEffect returnSelf1() {
		(this.pendingSequence = Chains.wrap(
			ChainCombiner.combineChains(
				Chains.sequence(
					ChainFactory.spark(
						ChainCombiner.combineChains(
							Chain.create().mirror()
								.then(this.buildPositionAction(1, 0.4f))
								.orWith(this.makeWhiteTintAction(26))
								.orWith(this.makeFlagAction(2, true))
								.end().mirror(),
							this.applyTint(4, 0, 0.0f, 0.9375f, 0.025f)
						).then(this.buildDelayAction(4, 0, 24, 1.12f))
						.orWith(this.makeFlagAction(1, false))
						.orWith(this.makeFlagAction(0, false))
						.then(this.applyTint(4, 0, 0.9375f, 0.0f, 0.025f))
						.then(this.buildMoveAction((byte) 2, (short) 1418, 1, 16, 0.0f, 0.78125f, this.caster))
						.then(this.buildMoveAction((byte) 2, (short) 1376, 1, 16, 1333.3334f, 0.0f, this.caster))
						.then(this.buildCenterEffect(1, 0, 0.0f, 1120.0f))
						.then(this.buildCenterEffect(1, 1, 800.0f, 480.0f))
						.then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 333.33334f, 0.9921875f, this.caster))
						.then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 666.6667f, 0.390625f, this.caster))
						.then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1000.0f, 0.234375f, this.caster))
						.then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1333.3334f, 0.078125f, this.caster))
						.orWith(this.spawnAutoEffect(497))
						.then(this.buildControllerAction(-1, 497, 0, 11, 8, 0.5f))
						.then(this.buildControllerAction(-1, 497, 1, 11, 8, 0.5f))
						.then(this.buildControllerAction(-1, 497, 2, 11, 8, 0.5f)),
						this.buildControllerAction(-1, 497, 3, 11, 8, 0.5f),
						0.4f
					).then(this.buildRefreshAction(16, 1)),
					this.buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, -0.30004883f, 0.39990234f)
				),
				this.applyTint(4, 0, 0.0f, 0.9375f, 0.05f)
			)
			.orWith(this.makeFlagAction(0, true))
			.orWith(this.makeFlagAction(1, true))
			.end().mirror()
			.then(this.buildRefreshAction(16, 0))
			.then(this.buildFadeAction(0.4f, 0.0f)),
			this.applyTint(4, 0, 0.9375f, 0.0f, 0.025f)
		)).play(this.scene.timeline);
		// The scene gets the chain that was assigned and played, not whatever play returned.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
