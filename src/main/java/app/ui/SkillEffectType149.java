/*
 * Builds one nested chain for a skill. A position step and four caster moves of action 1434, at 0,
 * 333.33, 666.67 and 1000, come first, then a branch spawns auto effect 313 and controller copies
 * are blended in at delays. A second position step, moves 1475, 1483 and 1376, two center effects,
 * controller 1 and refresh 16 to 1 follow, combined with a scale animation. A fade and refresh 16
 * to 0 close it. The chain is attached to Pipeline3.stage, kept in pendingSequence and registered
 * with Pipeline3.
 */
package app.ui;

public final class SkillEffectType149 extends SkillEffect {
	public SkillEffectType149(final Unit unit) {
		super(unit);
	}
	
	/**
	 * The ten buildControllerCopy calls have identical arguments with id 313, matching
	 * spawnAutoEffect(313). Nine take delays from 0.02 to 0.18 in steps of 0.02 and the last takes
	 * 0.58, so adding a copy also means adding one more wrapping blend call.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = ChainCombiner.combineChains(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(ChainFactory.begin(Chain.newChain().beginParallel()
				.then(this.buildPositionAction(0, 0.3f)).end().beginParallel().then(this.buildMoveAction((byte) 2, (short) 1434, 1, 16, 0.0f, 0.9375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1434, 2, 16, 333.33334f, 0.9375f, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1434, 1, 16, 666.6667f, 0.9375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1434, 2, 16, 1000.0f, 0.9375f, this.caster)).or(this.spawnAutoEffect(313)), this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.02f),
				this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.04f), this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.06f), this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.08f),
				this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.1f), this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.12f), this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.14f),
				this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.16f), this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.18f), this.buildControllerCopy(313, 0, 9, 11, 0.5f, 1200.0f), 0.58f)
				.then(this.buildPositionAction(1, 0.3f)).end().end().end().beginParallel().then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9765625f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 1483, 2, 16, 0.0f, 0.8203125f, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0.0f, this.caster))
				.then(this.buildCenterEffect(2, 0, 0.0f, 1280.0f)).then(this.buildCenterEffect(2, 1, 960.0f, 320.0f)).then(this.buildControllerAction(-1, 313, 1, 11, 8, 0.5f))
				.then(this.buildRefreshAction(16, 1)), this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).then(this.buildFadeAction(0.4f, 0.0f))
				.then(this.buildRefreshAction(16, 0)).end().beginParallel().end()).attach(Pipeline3.stage);
		Pipeline3.register(this.pendingSequence);
		return this;
	}
}
