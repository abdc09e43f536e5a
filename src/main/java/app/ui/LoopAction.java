/*
 * A skill effect that chains four caster move actions, with a named custom effect added before the
 * last one. It then starts the chain on the camera and gives the scene the same object as its
 * pending chain.
 */
package app.ui;

public final class LoopAction extends SkillEffect {
	public LoopAction(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		var chain = Chain.create().begin() //
			.then(buildMoveAction((byte) 2, (short) 1723, 2, 14, 250, .75f,
				caster)) //
			.then(buildMoveAction((byte) 2, (short) 1763, 1, 14, 250f, 0.75f,
				caster)) //
			.then(buildMoveAction((byte) 2, (short) 1864, 2, 14, 4500f, .25f,
				caster)) //
			.add(makeCustomEffectNamed("spawn_witchs_haze")).then(
				buildMoveAction((byte) 2, (short) 1405, 1, 14, 4500f, 0.75f,
					caster));
		// Stored before starting, so this effect and the scene hold the same running sequence.
		pendingSequence = chain.build();
		pendingSequence.start(getCamera());
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
