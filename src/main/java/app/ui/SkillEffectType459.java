/*
 * Plays this skill's effect in two timed phases, separated by nextStep and a speed of 1.2. The
 * chain is bound to the scene's timeline and registered as the pending chain.
 */
package app.ui;

public final class SkillEffectType459 extends SkillEffect {

	public SkillEffectType459(Unit unit) {
		super(unit);
	}

	/**
	 * Auto effect 634 gets controller indices 0 to 6 once each: 3, 0 and 5 in the chain, 4 and 6
	 * combined after their groups, and 1 and 2 in the second phase. The flag action on 0 is false
	 * at the start and true again at the end. The opening tint (0.0 to 0.8125) is mirrored before
	 * the refresh on 16 returns to 0. Five 1475 moves run 166.67 apart (0, 166.67, 333.33, 500,
	 * 666.67).
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Chains.append(Chains.append(ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().openGroup()
			.add(applyTint(4, 0, 0.0f, 0.8125f, 0.075f))
			.then(makeFlagAction(0, false))
			.closeGroup().openGroup()
			.add(buildPositionAction(0, 0.4f))
			.add(buildMoveAction((byte) 2, (short) 1487, 1, 14, 0.0f, 0.78125f, this.caster))
			.add(buildCenterEffect(1, 0, 0.0f, 480.0f))
			.then(spawnAutoEffect(634))
			.add(buildControllerAction(-1, 634, 3, 9, 8, 0.5f)), buildControllerAction(-1, 634, 4, 9, 8, 0.5f))
			.add(buildMoveAction((byte) 2, (short) 1473, 2, 14, 333.33334f, 0.859375f, this.caster))
			.add(buildMoveAction((byte) 2, (short) 1941, 1, 14, 1000.0f, 0.9765625f, this.caster))
			.add(buildMoveAction((byte) 2, (short) 1907, 2, 16, 2000.0f, 0.9921875f, this.caster))
			.add(buildControllerAction(-1, 634, 0, 9, 8, 0.5f))
			.add(buildControllerAction(-1, 634, 5, 9, 8, 0.5f)), buildControllerAction(-1, 634, 6, 9, 8, 0.5f))
			.add(buildPositionAction(1, 0.4f))
			.nextStep().setSpeed(1.2f).openGroup()
			.add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9375f, this.caster))
			.add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 166.66667f, 0.9375f, this.caster))
			.add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 333.33334f, 0.9375f, this.caster))
			.add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 500.0f, 0.9375f, this.caster))
			.add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 666.6667f, 0.9375f, this.caster))
			.add(buildRefreshAction(0x10, 0x1))
			.add(buildControllerAction(-1, 634, 1, 11, 8, 0.5f))
			.add(buildControllerAction(-1, 634, 2, 11, 8, 0.5f)), buildMoveAnimation(0x10, 2, 6, 0.0f, 0.032f, 0.30004883f, 0.0f))
			.add(buildFadeAction(0.4f, 0f))
			.add(applyTint(4, 0, 0.8125f, 0f, 0.075f))
			.add(buildRefreshAction(0x10, 0))
			.then(makeFlagAction(0x0, true)), buildMoveAction((byte) 2, (short) 1376, 2, 0x10, 0.0f, 0f, this.caster)))
			.bind(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
