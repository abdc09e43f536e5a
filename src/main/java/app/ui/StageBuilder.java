/*
 * Skill effect whose returnSelf1 builds one timed action sequence for the caster, binds it to the
 * scene's timeline and registers it as the scene's pending chain.
 */
package app.ui;

public final class StageBuilder extends SkillEffect {
	public StageBuilder(Unit caster) {
		super(caster);
	}

	/**
	 * Nested combineChains calls join the main chain with a scale animation, then a tint, then a
	 * part that sets flags 0 and 1 back to true, fades and refreshes, then a last tint; the four
	 * moves with id 1420 have their fifth argument 250 apart while the sixth falls from 15/16 to
	 * 5/128.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = Pipeline2.sequence(ChainCombiner.combineChains(
				ChainCombiner.combineChains(
						Chain.create()
						.begin()
						.add(makeWhiteTintAction(33))
						.add(makeFlagAction(2, true))
						.then(applyTint(4, 0, 0.0f, 0.8125f, 0.075f))
						.then(buildPositionAction(1, 400f / 1000f))
						.end().begin()
						.then(buildDelayAction(2, 8, 0, 0.032f))
						.then(applyTint(3, 0, 13f / 16f, 0f, 1f / 40f))
						.add(makeFlagAction(0, false))
						.add(makeFlagAction(1, false))
						.then(buildMoveAction((byte) 2, (short) 1445, 1, 14, 0f, 15f / 16f, caster))
						.then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 2000f / 3f, 0f, caster))
						.then(buildCenterEffect(1, 0, 0f, 640f))
						.then(buildCenterEffect(1, 1, 480f, 160f))
						.then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 1000f / 3.00f, 15f / 16f, caster))
						.then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 1750f / 3.00f, 15f / 32f, caster))
						.then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 2500f / 3.00f, 5f / 32f, caster))
						.then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 3250f / 3.00f, 5f / 128f, caster))
						.add(spawnAutoEffect(0x265))
						.then(buildControllerAction(-1, 613, 0, 11, 8, 0.5f))
						.then(buildControllerAction(-1, 613, 1, 11, 8, 0.5f))
						.then(buildControllerAction(-1, 613, 2, 11, 8, 0.5f))
						.then(buildRefreshAction(16, 1)),
						buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f)),
				applyTint(3, 0, 0f, 0.8125f, 0.075f))
				.add(makeFlagAction(0, true)).add(makeFlagAction(1, true)).then(buildFadeAction(400f / 1000f, 0f)).then(buildRefreshAction(16, 0)),
				applyTint(2, 0, 13f / 16f, 1f / 8f, 0.075f))).bind(scene.timeline);
		// The same sequence stays in pendingSequence; returning this lets calls chain.
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
