/*
 * Builds this skill's timed chain, attaches it to the scene timeline and queues it with the scene.
 * ChainCombiner.combineChains joins a main chain that opens with a snapshot to a scale animation.
 * The steps after that combine restore the state that the inner sequence changed. The result is
 * stored in pendingSequence, and that same object is attached and then queued.
 */
package app.ui;

/**
 * Each instance serves one caster unit, and every move step receives it.
 */
public final class SkillEffectType416 extends SkillEffect {
	public SkillEffectType416 (Unit unit) {
		super(unit);
	}

	/**
	 * Inside the inner sequence, tint 2 rises from 0 to 0.8125, flags 1 and 0 are cleared and flag
	 * 2 is set. After the combine, flags 1 and 0 are set, flag 2 is cleared and tint 2 falls back,
	 * so a change on one side needs its match on the other.
	 */
	@Override
	public SkillEffect returnSelf1() {
		(pendingSequence = Chains.create(ChainCombiner.combineChains(
				 Chain.create()
					  .snapshot()
					  .then(buildPositionAction(1, 0.3f)),
				 buildMoveAction((byte) 2, (short) 1688, 1, 14, 0, 0.9375f, caster)
		)      .then(buildMoveAction((byte) 2, (short) 1418, 3, 16, 0, 0.9375f, caster))
			   .then(buildMoveAction((byte) 2, (short) 1376, 3, 16, 1000.0f, 0.0f, caster))
			   .then(buildCenterEffect(3, 0, 0, 640))
			   .then(buildCenterEffect(3, 1, 640, 320))
			   .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 1000, 0.9375f, caster))
			   .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 1166.6666f, 0.9375f, caster))
			   .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 1500, 0.390625f, caster))
			   .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 1833.3334f, 0.078125f, caster))
			   .then(buildMoveAction((byte) 2, (short) 1505, 2, 16, 1000, 0.9375f, caster))
			   .or(spawnAutoEffect(591))
			   .then(buildControllerAction(-1, 591, 0, 11, 8, 0.5f))
			   .then(buildControllerAction(-1, 591, 1, 11, 8, 0.5f))
			   .then(buildControllerAction(-1, 591, 2, 11, 8, 0.5f))
			   .then(buildControllerAction(-1, 591, 3, 11, 8, 0.5f))
			   .then(buildControllerAction(-1, 591, 4, 11, 8, 0.5f))
			   .then(buildRefreshAction(16, 1))
			   .beginSequence()
			   .scale(0.8f)
			   .snapshot()
			   .or(makeWhiteTintAction(2))
			   .then(applyTint(2, 0, 0.0f, 0.8125f, 0.025f))
			   .then(buildDelayAction(2, 0, 4, 0.016f))
			   .or(makeFlagAction(1, false))
			   .or(makeFlagAction(0, false))
			   .or(makeFlagAction(2, true))
			   .end().end()
			   .beginSequence()
			   .scale(1.0f)
			   .snapshot(),
			 buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, -0.19995117f, 0.19995117f)
		).or(makeFlagAction(1, true))
		 .or(makeFlagAction(0, true))
		 .or(makeFlagAction(2, false))
		 .then(applyTint(2, 0, 0.8125f, 0, 0.05f))
		 .then(buildFadeAction(0.3f, 0.0f))
		 .then(buildRefreshAction(16, 0))
		 .end()
		 .snapshot()
		 .end()).attach(scene.timeline);
		scene.setPendingChain(pendingSequence);
		// Returns the effect itself; the chain stays reachable through pendingSequence.
		return this;
	}
}
