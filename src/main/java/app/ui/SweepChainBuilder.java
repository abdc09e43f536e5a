/*
 * Builds a timed effect for the caster. It opens with a tint ramp and a boost action whose first
 * value is set to 1.85. Six identical moves follow, spaced 500 apart from 150 to 2650, then a
 * named effect. Next come an alpha drop to 0.8, a restore action, a tint ramp back down and a
 * fade. The chain is started on the scene timeline and registered as pending.
 */
package app.ui;

public final class SweepChainBuilder extends SkillEffect {

	public SweepChainBuilder(Unit caster) { super(caster); }

	@Override public final SkillEffect returnSelf1() {
		// Captured so the closing callback can print the milliseconds elapsed since the effect was
		// built.
		long startTime = System.currentTimeMillis();
		Chain intro = ChainCombiner.combineChains(
			Chain.newChain().beginParallel()
				.then(buildPositionAction(0, 0.8f)),
			applyTint(4, 8470, 0.0f, 0.75f, 0.05f));
		Action3 boost = Action3.create(caster.view.sprite, 13, 1.0f);
		boost.values[0] = 1.85f;
		Chain body = intro.mix(boost)
			.then(buildMoveAction((byte) 2, (short) 1426, 1, 14, 150.0f, 0.9375f, caster))
			.then(buildMoveAction((byte) 2, (short) 1426, 1, 14, 650.0f, 0.9375f, caster))
			.then(buildMoveAction((byte) 2, (short) 1426, 1, 14, 1150.0f, 0.9375f, caster))
			.then(buildMoveAction((byte) 2, (short) 1426, 1, 14, 1650.0f, 0.9375f, caster))
			.then(buildMoveAction((byte) 2, (short) 1426, 1, 14, 2150.0f, 0.9375f, caster))
			.then(buildMoveAction((byte) 2, (short) 1426, 1, 14, 2650.0f, 0.9375f, caster))
			.then(buildMoveAction((byte) 2, (short) 1907, 2, 14, 2650.0f, 0.9921875f, caster))
			.end()
			.mix(makeCustomEffectNamed("1046"))
			.scale(2.0f)
			.beginParallel()
			.then(buildPositionAction(1, 0.4f))
			.mix(Action3.fromCallback((sceneX, sceneY) -> caster.setAlpha(0.8f)));
		Action3 restore = Action3.create(caster.view.sprite, 13, 1.0f);
		// The alpha is read while the chain is being built, so restore carries the alpha the
		// caster had at that moment.
		float restoredValue = caster.getAlpha();
		restore.values[0] = restoredValue;
		(pendingSequence = body.mix(restore)
			.then(applyTint(4, 8470, 0.75f, 0.0f, 0.2f))
			.end()
			.then(buildFadeAction(0.4f, 0.0f))
			.mix(Action3.fromCallback((sceneX, sceneY) -> System.out.println(System.currentTimeMillis() - startTime))))
			.start(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
