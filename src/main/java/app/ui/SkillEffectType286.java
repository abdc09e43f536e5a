/*
 * Builds a serial chain: a position step, three move actions and spawned effect 453. Its five
 * controllers come in the order 3, 2, 4 and 0, with 1 joined through combineChains, and a fade
 * follows.
 */
package app.ui;

public final class SkillEffectType286 extends SkillEffect {

	public SkillEffectType286(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		final var pipe = ChainCombiner.combineChains(Chain.create().serial()
				.then(buildPositionAction(1, 0.4F))
				.then(buildMoveAction((byte) 2, (short) 1421, 1, 16, 0F, 0.9375F, caster))
				.then(buildMoveAction((byte) 2, (short) 1448, 2, 16, 416.66666F, 0.9375F, caster))
				.then(buildMoveAction((byte) 2, (short) 1478, 1, 16, 1000F, 0.859375F, caster))
			.branch(spawnAutoEffect(453))
				.then(buildControllerAction(-1, 453, 3, 11, 8, 0.5F))
				.then(buildControllerAction(-1, 453, 2, 11, 8, 0.5F))
				.then(buildControllerAction(-1, 453, 4, 11, 8, 0.5F))
				.then(buildControllerAction(-1, 453, 0, 11, 8, 0.5F)),
				buildControllerAction(-1, 453, 1, 11, 8, 0.5F))
				.then(buildFadeAction(0.4F, 0F))
			.merge().serial().merge();
		// The chain is stored in pendingSequence and attached to Pipeline3's default layer before
		// registration.
		pendingSequence = pipe;
		pipe.attach(Pipeline3.defaultLayer);
		Pipeline3.register(pendingSequence);
		return this;
	}
	
}
