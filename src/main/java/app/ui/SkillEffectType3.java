/*
 * Builds the chain for auto effect 163, attaches it to Pipeline3's default layer and registers it.
 * Inside a parallel block between two empty ones, four controller actions run first. Refresh 16 is
 * then switched on, a scale animation and four moves follow, and refresh 16 is switched off.
 */
package app.ui;

public final class SkillEffectType3 extends SkillEffect {

	public SkillEffectType3(Unit caster) {
		super(caster);
	}

	/**
	 * Each call builds a new chain and overwrites pendingSequence. The last move, variant 2 at
	 * offset 416.66666, is passed to combineChains beside the chain rather than added with then.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = ChainCombiner.combineChains(Chain.create().beginParallel().end().beginParallel()
				.branch(spawnAutoEffect(163))
					.then(buildControllerAction(-1, 163, 1, 11, 8, 0.5F))
					.then(buildControllerAction(-1, 163, 3, 11, 8, 0.5F))
					.then(buildControllerAction(-1, 163, 4, 11, 8, 0.5F))
					.then(buildControllerAction(-1, 163, 2, 11, 8, 0.5F))
					.then(buildRefreshAction(16, 1))
					.then(buildScaleAnimation(16, 2, 2, 0.096F, 0.032F, 0.100097656F, -0.100097656F))
					.then(buildMoveAction((byte) 2, (short) 1422, 1, 16, 0F, 0.9765625F, caster))
					.then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 0F, 0.2734375F, caster))
					.then(buildMoveAction((byte) 2, (short) 1422, 1, 16, 416.66666F, 0.9765625F, caster)),
				buildMoveAction((byte) 2, (short) 1420, 2, 16, 416.66666F, 0.2734375F, caster))
				.then(buildRefreshAction(16, 0))
			.end().beginParallel().end()
		).attach(Pipeline3.defaultLayer);
		// Registered only after being attached to the default layer.
		Pipeline3.register(pendingSequence);
		return this;
	}

}
