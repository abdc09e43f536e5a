/*
 * Skill effect whose returnSelf1 builds and starts a timed animation pipeline for the caster, then
 * returns itself.
 */
package app.ui;

public final class ForestLayer2 extends SkillEffect {

	public ForestLayer2(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// The stages run in order. First comes a 0.6 position action. Next a tint goes from 0 to
		// 0.4375, alongside two caster moves and a branch that spawns effect 401 with three
		// controller actions. Last, after a 0.6 delay, the tint goes back from 0.4375 to 0.
		final var pipe = Pipeline2.combine(Chain.create().beginParallel()
				.then(buildPositionAction(0, 0.6F))
			.end().beginParallel()
				.then(applyTint(4, 32767, 0F, 0.4375F, 0.075F))
				.then(buildMoveAction((byte) 2, (short) 1820, 2, 14, 333.33334F, 0.625F, caster))
				.then(buildMoveAction((byte) 2, (short) 1820, 1, 14, 666.6667F, 0.234375F, caster))
			.branch(spawnAutoEffect(401))
				.then(buildControllerAction(-1, 401, 0, 9, 8, 0.5F))
				.then(buildControllerAction(-1, 401, 1, 9, 8, 0.5F))
				.then(buildControllerAction(-1, 401, 2, 9, 8, 0.5F))
			.end().beginParallel().delay(0.6F),
				applyTint(4, 32767, 0.4375F, 0F, 0.075F)
		);
		// pendingSequence keeps the handle to the same sequence that is registered below.
		pendingSequence = pipe;
		pipe.attach(Pipeline3.defaultLayer);
		Pipeline3.register(pendingSequence);
		return this;
	}

}
