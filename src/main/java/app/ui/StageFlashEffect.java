/*
 * Builds the flash skill animation for the caster as one chained sequence, gives it the default
 * sink and registers it with Pipeline3. Each returnSelf1 call builds and registers a fresh
 * sequence and returns this effect.
 */
package app.ui;

public final class StageFlashEffect extends SkillEffect {
	public StageFlashEffect(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {

		// The tint and decal-fade calls come in mirrored pairs, with 0.0F, 0.75F near the start
		// and 0.75F, 0.0F near the end. Refresh actions 14 and 16 are set to 1 and later back to
		// 0. Auto effects 249 and 250 are spawned, and each gets controller actions 0 and 1 in
		// alternation.
		pendingSequence = Chains.create(Sequence.of(ChainFactory.start(Chain.current().build()
								.then(buildPositionAction(1, 0.25F)).then(buildRefreshAction(14, 1)),
								applyTint(4, 0, 0.0F, 0.75F, 0.05F),
								0.4F)
						.then(buildMoveAction((byte) 2, (short) 1710, 1, 16, 0.0F, 0.9375F, caster))
						.then(buildMoveAction((byte) 2, (short) 1710, 2, 16, 250.0F, 0.9375F, caster))
						.then(buildMoveAction((byte) 2, (short) 1445, 1, 16, 333.33334F, 0.8984375F, caster))
						.then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1500.0F, 0.0F, caster))
						.then(buildCenterEffect(1, 0, 320.0F, 1120.0F))
						.then(buildMoveAction((byte) 2, (short) 1710, 2, 16, 333.33334F, 0.9375F, caster))
						.then(buildMoveAction((byte) 2, (short) 1458, 2, 16, 1500.0F, 0.9375F, caster))

						.then(buildRefreshAction(16, 1))
						.then(buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor((byte) 0)))
						.or(spawnAutoEffect(249)).or(spawnAutoEffect(250))
						.then(buildControllerAction(-1, 249, 0, 11, 8, 0.5F))
						.then(buildControllerAction(-1, 250, 0, 11, 8, 0.5F))
						.then(buildControllerAction(-1, 249, 1, 11, 8, 0.5F))
						.then(buildControllerAction(-1, 250, 1, 11, 8, 0.5F)),
				buildMoveAnimation(16, 2, 8, 0.032F, 0.016F, 0.5F, 0.0F), 1.4F),
						buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor((byte) 0)))
						.then(applyTint(4, 0, 0.75F, 0.0F, 0.05F))
						.then(buildRefreshAction(16, 0)).then(buildRefreshAction(14, 0))
						.then(buildFadeAction(0.25F, 0.0F)).end()
				.build().end();

		pendingSequence.withSink(Pipeline3.DEFAULT_SINK);
		Pipeline3.register(pendingSequence);
		return this;
	}

}
