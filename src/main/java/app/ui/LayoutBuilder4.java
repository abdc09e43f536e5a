/*
 * Builds a three-segment action chain for the caster, starts it on the scene timeline and
 * registers it as the scene's pending chain.
 */
package app.ui;

public final class LayoutBuilder4 extends SkillEffect {
	public LayoutBuilder4(Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// ChainOps.withAction combines the chain built so far with the second move action, and the
		// fade and the final empty segment are added to what it returns.
		pendingSequence = ChainOps.withAction(Chain.create()
				.begin()
				.add(buildPositionAction(0, 0.4f))
				.end()

				.begin()
				.attach(spawnAutoEffect(348))
				.add(buildControllerAction(-1, 348, 0, 9, 8, 0.5f))
				.add(buildMoveAction((byte)2, (short)1471, 1, 14, 0.0f, 0.8984375f, caster)),
				buildMoveAction((byte)2, (short)1358, 2, 14, 333.33334f, 0.625f, caster))
				.add(buildFadeAction(0.4f, 0.0f))
				.end()
				.begin()
				.end();

		pendingSequence.start(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
