/*
 * A skill effect that builds a layered chain. First come a position step, effect 276 spawned and
 * driven through controller steps 0 to 3, a refresh with flag 1, two caster moves and a centered
 * effect; these run delayed next to another move. A scale animation, a fade and a refresh with
 * flag 0 follow. The chain is then started on the scene timeline.
 */
package app.ui;

public final class SpecialEffectsScene extends SkillEffect {

	public SpecialEffectsScene(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// builds the caster's sequence, then starts and registers it
		pendingSequence = Chains.build(ChainSteps.delayed(Chain.create().begin() //
			.then(buildPositionAction(0, 0.4f)) //
			.build().begin() //
			.add(spawnAutoEffect(276)) //
			.then(buildControllerAction(-1, 276, 0, 9, 8, 0.5f)) //
			.then(buildControllerAction(-1, 276, 1, 9, 8, 0.5f)) //
			.then(buildControllerAction(-1, 276, 2, 9, 8, 0.5f)) //
			.then(buildControllerAction(-1, 276, 3, 9, 8, 0.5f)) //

			.then(buildRefreshAction(14, 1)) //

			.then(buildMoveAction((byte) 2, (short) 1463, 2, 14, 0f, 0.9375f, caster)) //
			.then(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1333.3334f, 0f, caster)) //
			.then(buildCenterEffect(2, 0, 0f, 1280f)), //

			buildMoveAction((byte) 2, (short) 1358, 1, 14, 1000f, 0.9375f, caster), .12f), //
			buildScaleAnimation(14, 2, 1, 0.016f, 0.144f, 0.100097656f, -0.100097656f)) //

			.then(buildFadeAction(0.4f, 0.0f)).then(buildRefreshAction(14, 0)) //
			.build().begin().build();

		// Started first and only then registered, so the scene gets a chain that is already
		// running.
		pendingSequence.start(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}

}
