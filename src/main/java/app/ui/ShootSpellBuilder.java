/*
 * Builds an effect chain for the caster, attaches it to the scene timeline and sets it as the
 * scene's pending chain.
 */
package app.ui;

public final class ShootSpellBuilder extends SkillEffect {

	public ShootSpellBuilder(Unit caster) {
		super(caster);
	}

	/**
	 * A group with a move overlaid at 0.04 and a position action is followed, after a 0.08 delay,
	 * by effect 189 and its controller. A second move is combined in at 0.12, then come more
	 * moves, controllers, a refresh, a scale animation, a fade and a closing refresh with 0.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = ChainCombiner.combineChains(Factory3.combine(Sequence.combineAt(
				ChainFactory.overlayAt(Chain.create().beginGroup(),
						buildMoveAction((byte) 2, (short) 1421, 2, 14, 0.0F, 0.0F, caster), 0.04F)
						.then(buildPositionAction(1, 0.4F)).endGroup().endGroup().beginSerial()
						.delay(0.08F).beginGroup().withEffect(spawnAutoEffect(189))
						.then(buildControllerAction(-1, 189, 0, 11, 8, 0.5F)),
				buildMoveAction((byte) 2, (short) 1421, 1, 16, 83.333336F, 0.8984375F, caster), 0.12F),
				buildControllerAction(-1, 189, 2, 11, 8, 0.5F))
				.then(buildMoveAction((byte) 2, (short) 1703, 2, 16, 0.0F, 0.9375F, caster))
				.then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0F, 0.703125F, caster))
				.then(buildControllerAction(-1, 189, 1, 11, 8, 0.5F))
				.then(buildRefreshAction(16, 1)),
				buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
				.then(buildFadeAction(0.4F, 0.0F))
				.then(buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup()).attachTo(scene.timeline);

		scene.setPendingChain(pendingSequence);
		return this;
	}
}
