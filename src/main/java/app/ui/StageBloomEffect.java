/*
 * Builds the bloom skill animation for the caster as one chained sequence, gives it the default
 * sink and registers it with Pipeline3. Each returnSelf1 call builds and registers a fresh
 * sequence and returns this effect.
 */
package app.ui;

public final class StageBloomEffect extends SkillEffect {
	public StageBloomEffect(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {

		// A scale and three caster moves run joined with a second center effect, then a looping
		// position step with a 0.2 delay. Auto effect 196 is then spawned and driven by controller
		// actions 0 to 2.
		pendingSequence = Chains.create(ChainCombiner.combineChains(Chain.current().build()
		.then(buildScaleAnimation(14, 2, 1, 0.032F, 0.064F, 0.100097656F, 0.30004883F))
		.then(buildMoveAction((byte) 2, (short) 1426, 2, 14, 0.0F, 0.703125F, caster))
		.then(buildMoveAction((byte) 2, (short) 1463, 1, 14, 0.0F, 0.859375F, caster))
		.then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, caster))
		.then(buildCenterEffect(1, 0, 0.0F, 1120.0F)), buildCenterEffect(1, 1, 800.0F, 320.0F))
		.then(buildPositionAction(1, 0.4F)).loop().delay(0.2F)
		.build()
		.or(spawnAutoEffect(196))
		.then(buildControllerAction(-1, 196, 0, 11, 8, 0.5F))
		.then(buildControllerAction(-1, 196, 1, 11, 8, 0.5F))
		.then(buildControllerAction(-1, 196, 2, 11, 8, 0.5F))
		.then(buildRefreshAction(16, 1))
		.then(buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)), buildMoveAction((byte) 2, (short) 1705, 2, 16, 0.0F, 0.9375F, caster))
				.then(buildFadeAction(0.4F, 0.0F)).then(buildRefreshAction(16, 0))
				.end()
				.build().end();
		


		pendingSequence.withSink(Pipeline3.DEFAULT_SINK);
		Pipeline3.register(pendingSequence);
		return this;
	}

}
