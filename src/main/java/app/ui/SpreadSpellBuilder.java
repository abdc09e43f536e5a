/*
 * Builds an effect chain for the caster, attaches it to the scene timeline and sets it as the
 * scene's pending chain.
 */
package app.ui;

public final class SpreadSpellBuilder extends SkillEffect {

	public SpreadSpellBuilder(Unit caster) {
		super(caster);
	}

	/**
	 * The base group runs a position action, five moves, a scale animation, effect 450 with
	 * refresh 1, and two controller actions. The same small scale animation is then layered in at
	 * 0.24, at 0.48 and by a final combine. The first two layers are each followed by another
	 * controller action, and the chain ends with refresh 0 and a 0.6 delay.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = Factory3.combine(Sequence.combineAt(ChainFactory.overlayAt(
				Chain.create().beginGroup().then(buildPositionAction(0, 0.6F)).endGroup().beginGroup()
						.then(buildMoveAction((byte) 2, (short) 1478, 0, 14, 0.0F, 0.859375F, caster))
						.then(buildMoveAction((byte) 2, (short) 1478, 0, 14, 333.33334F, 0.859375F, caster))
						.then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.9375F, caster))
						.then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 416.66666F, 0.9375F, caster))
						.then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 666.6667F, 0.9375F, caster))
						.then(buildScaleAnimation(14, 2, 3, 0.016F, 0.064F, 0.30004883F, -0.30004883F))
						.withEffect(spawnAutoEffect(450)).then(buildRefreshAction(16, 1))
						.then(buildControllerAction(-1, 450, 1, 9, 8, 0.4F))
						.then(buildControllerAction(-1, 450, 2, 11, 8, 0.4F)),
				buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F), 0.24F)
				.then(buildControllerAction(-1, 450, 2, 11, 8, 0.4F)),
				buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F), 0.48F)
				.then(buildControllerAction(-1, 450, 2, 11, 8, 0.4F)),
				buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F))
				.then(buildRefreshAction(16, 0)).delay(0.6F).endGroup().beginGroup().endGroup())
				.attachTo(scene.timeline);

		scene.setPendingChain(pendingSequence);
		return this;
	}
}
