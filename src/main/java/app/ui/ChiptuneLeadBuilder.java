/*
 * Builds a timed effect for the caster and hands it to the scene. A parallel position step comes
 * first. Then a group of moves runs alongside a scale animation, followed by a refresh and a fade.
 * Eight of the moves share every argument except the delay, which steps by about 83.33 from 0 to
 * 583.33. The spawned auto effect and both controller actions use the same 625.
 * buildRefreshAction(16, 1) inside the combined block is paired with buildRefreshAction(16, 0)
 * after it.
 */
package app.ui;

public final class ChiptuneLeadBuilder extends SkillEffect {

	public ChiptuneLeadBuilder(Unit caster) { super(caster); }

	@Override public final SkillEffect returnSelf1() {
		(pendingSequence = ChainCombiner.combineChains(
			Chain.newChain()
				.beginParallel()
					.then(buildPositionAction(1, 0.4f))
				.end()
				.beginParallel()
					.then(buildMoveAction((byte) 2, (short) 1720, 1, 16, 0.0f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1720, 1, 16, 83.333336f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1720, 1, 16, 166.66667f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1720, 1, 16, 250.0f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1720, 1, 16, 333.33334f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1720, 1, 16, 416.66666f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1720, 1, 16, 500.0f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1720, 1, 16, 583.3333f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1411, 2, 16, 0.0f, 0.9921875f, caster))
					.then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 666.6667f, 0.0f, caster))
					.mix(spawnAutoEffect(625))
					.then(buildControllerAction(-1, 625, 0, 11, 8, 0.5f))
					.then(buildControllerAction(-1, 625, 1, 11, 8, 0.5f))
					.then(buildRefreshAction(16, 1)),
				buildScaleAnimation(16, 2, 5, 0.016f, 0.032f, -0.19995117f, 0.19995117f)
			)
				.then(buildRefreshAction(16, 0))
				.then(buildFadeAction(0.4f, 0.0f))
				.end()
				.beginParallel()
			.end()
		).start(scene.timeline);
		// pendingSequence holds the chain assigned inside the expression above, and it is already
		// started on the timeline when it is passed here.
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
