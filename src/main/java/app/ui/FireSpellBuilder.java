/*
 * Builds an effect chain for the caster, attaches it to the scene timeline and sets it as the
 * scene's pending chain, then returns itself.
 */
package app.ui;

public final class FireSpellBuilder extends SkillEffect {

	public FireSpellBuilder(Unit caster) {
		super(caster);
	}

	/**
	 * The innermost combine pairs a scaled chain of three timed moves with a scale animation. The
	 * next group adds more moves, three centre effects, and effect 463 with its controller action.
	 * Six outer combines then merge in decal fades alternating from 0 to 0.75 and back, before a
	 * final fade and an empty group close the chain.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(
				ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(
						ChainCombiner.combineChains(CdFactory.createScaled(0.6F)
								.then(buildMoveAction((byte) 2, (short) 1478, 1, 14, 0.0F, 0.9921875F, caster))
								.then(buildMoveAction((byte) 2, (short) 1478, 2, 14, 666.6667F, 0.9921875F, caster))
								.then(buildMoveAction((byte) 2, (short) 1478, 1, 14, 1333.3334F, 0.9921875F, caster)),
								buildScaleAnimation(14, 2, 3, 0.0F, 0.32F, -0.39990234F, 0.39990234F))
								.then(buildPositionAction(1, 0.4F)).endGroup().beginGroup()
								.then(buildMoveAction((byte) 2, (short) 1438, 1, 16, 0.0F, 0.9375F, caster))
								.then(buildMoveAction((byte) 2, (short) 1845, 2, 16, 0.0F, 0.703125F, caster))
								.then(buildCenterEffect(2, 0, 0.0F, 640.0F))
								.then(buildMoveAction((byte) 2, (short) 1438, 1, 16, 583.3333F, 0.8984375F, caster))
								.then(buildMoveAction((byte) 2, (short) 1845, 2, 16, 666.6667F, 0.390625F, caster))
								.then(buildCenterEffect(2, 0, 720.0F, 640.0F))
								.then(buildMoveAction((byte) 2, (short) 1845, 2, 16, 1333.3334F, 0.0390625F, caster))
								.then(buildCenterEffect(2, 0, 1280.0F, 640.0F))
								.withEffect(spawnAutoEffect(463)).then(buildControllerAction(-1, 463, 0, 11, 8, 0.5F)),
						buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(0))),
						buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(0))),
						buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(0))),
						buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(0))),
						buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(0))),
						buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(0)))
				.then(buildFadeAction(0.4F, 0.0F)).endGroup().beginGroup().endGroup()).attachTo(scene.timeline);

		// pendingSequence was assigned and attached to scene.timeline within the expression above,
		// so the scene receives the same chain that sits on its timeline.
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
