/*
 * Builds one fixed effect sequence for the casting unit and hands it to the scene. returnSelf1
 * nests combineChains calls around a chain begun at scale 0.6, stores the result in
 * pendingSequence, attaches it to the scene's timeline and then makes it the scene's pending
 * chain.
 */
package app.ui;

public final class EffectPresetOne2 extends SkillEffect {

	public EffectPresetOne2(Unit unituser) {
		super(unituser);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// Later steps reverse earlier ones: tint channel 2 goes 0 to 1 and back, channel 3 goes 1
		// to 0 and back, flags 0 and 1 go false then true, flag 2 true then false, and refresh 16
		// goes 1 then 0. The five controller actions all target effect 200, the one spawned just
		// before, with index 0 through 4.
		pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(
			ChainCombiner.combineChains(Chain.create().begin().scale(
				.6F).then(buildMoveAction((byte) 2, (short) 1445, 1, 14, 0.0F, .9375F, caster)).then(
					buildMoveAction((byte) 2, (short) 1376, 1, 14, 1666.6666F, 0.0F, caster)).then(
							buildCenterEffect(1, 0, 0.0F, 1600F)),
				buildCenterEffect(1, 1, 960F, 640F)).then(buildPositionAction(1, .4F)),
			applyTint(2, 0, 0.0F, 1.0F, .05F)).then(applyTint(
			3, 0, 1.0F, 0.0F, .05F)).with(makeWhiteTintAction(3)).with(makeFlagAction(2, true))
			.with(makeFlagAction(0, false)).with(makeFlagAction(1, false)).then(buildMoveAction(
				(byte) 2, (short) 1475, 1, 16, 0.0F, .9375F, caster)).then(buildMoveAction(
					(byte) 2, (short) 1521, 2, 16, 0.0F, .9375F, caster)).with(spawnAutoEffect(200))
			.then(buildControllerAction(-1, 200, 0, 11, 8, .5F)).then(buildControllerAction(
				-1, 200, 1, 11, 8, .5F)).then(buildControllerAction(-1, 200, 2, 11, 8, .5F))
				.then(
					buildControllerAction(-1, 200, 3, 11, 8, .5F))
				.then(buildControllerAction(-1, 200, 4, 11, 8, .5F))
				.then(buildRefreshAction(16, 1)).with(makeFlagAction(2, true)).then(buildDelayAction(2, 0,
					10, .032F)).then(buildMoveAnimation(16, 2, 1, .032F, .032F, 1.0F, 0.0F)),
			buildScaleAnimation(16, 2, 1, .032F, .064F, .30004883F, -.30004883F)),
			applyTint(3, 0, 0.0F, 1.0F, .025F)).then(applyTint(2, 0, 1.0F, 0.0F, .025F))
				.with(makeFlagAction(0, true)).with(makeFlagAction(1, true)).with(makeFlagAction(2,
					false)).then(buildFadeAction(.4F, 0.0F)).then(buildRefreshAction(16, 0)).end()
				.begin().end();
		// The chain is attached to the timeline before the scene takes it as pending.
		pendingSequence.attach(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
