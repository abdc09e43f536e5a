/*
 * Builds a timed effect for the caster. A hidden action and a tint ramp from 0 to 0.75 open it,
 * followed by a run of moves on the caster. A controller copy is combined in, and a closing stage
 * ramps the tint back from 0.75 to 0 and fades out. The chain is started on the scene timeline and
 * then registered as the scene's pending chain.
 */
package app.ui;

public final class ReverbChainBuilder extends SkillEffect {

	public ReverbChainBuilder(Unit caster) { super(caster); }

	@Override public final SkillEffect returnSelf1() {
		(pendingSequence = Chains.build(
			ChainFactory.create(
				ChainCombiner.combineChains(
					Chain.newChain().beginParallel()
						.mix(makeHiddenAction(18, true))
						.then(buildPositionAction(0, 0.3f)),
					applyTint(4, 0, 0.0f, 0.75f, 0.1f))
					.then(buildMoveAction((byte) 2, (short) 1870, 1, 14, 166.66667f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1870, 1, 14, 300.0f, 0.625f, caster))
					.then(buildMoveAction((byte) 2, (short) 1870, 1, 14, 433.33334f, 0.78125f, caster))
					.then(buildMoveAction((byte) 2, (short) 1870, 1, 14, 566.6667f, 0.625f, caster))
					.then(buildMoveAction((byte) 2, (short) 1870, 1, 16, 700.0f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1836, 0, 16, 700.0f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1435, 2, 14, 166.66667f, 0.859375f, caster))
					.then(buildCenterEffect(2, 1, 640.0f, 480.0f))
					.mix(spawnAutoEffect(489)),
				buildControllerCopy(489, 0, 9, 11, 0.5f, 552.0f),
				0.3f)
				.then(buildPositionAction(1, 0.25f))
				.end()
				.end()
				.beginSequence()
				.scale(0.6f)
				.beginParallel(),
			buildControllerAction(-1, 489, 1, 11, 8, 0.5f))
			.then(applyTint(4, 0, 0.75f, 0.0f, 0.1f))
			.then(buildFadeAction(0.3f, 0.0f))
			.mix(makeHiddenAction(18, false))
			.end()
			.beginParallel()
			.end()
		).start(scene.timeline);
		// makeHiddenAction(18, ...) gets true at the start of the chain and false at its end, so
		// the closing stage reverses what the opening set.
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
