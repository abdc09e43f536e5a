/*
 * Builds a skill effect's animation as one chain of groups. It starts with a 0.6 crossfade between
 * a delayed tint, spawn, controller and move group and a second move action, followed by a
 * position action. After a further 1.2 delay it runs a group of controller, move, centering and
 * refresh actions, and then a group that fades, refreshes, tints and scales.
 */
package app.ui;

public final class FireEffect extends SkillEffect {

	public FireEffect(final Unit caster) {
		super(caster);
	}

	/**
	 * The closing applyTint repeats the opening one with its two middle values swapped (0.75f, 0f
	 * against 0f, 0.75f). The chain is stored in pendingSequence and attached to scene.timeline
	 * before the scene receives it.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = Chains.crossfade(
			ChainCombiner.combine(Chain.create().group().delay(0.6f), applyTint(4, 0, 0f, 0.75f, 0.075f))
				.with(spawnAutoEffect(274))
				.add(buildControllerCopy(274, 1, 9, 11, 0.5f, 1440f))
				.add(buildMoveAction((byte) 2, (short) 1843, 1, 14, 0f, 0.78125f, caster)),
			buildMoveAction((byte) 2, (short) 1848, 2, 14, 250f, 0.46875f, caster),
			0.6f).add(
			buildPositionAction(1, 0.8f)
		).end().end().then().delay(1.2f)
		.group()
			.add(buildControllerAction(-1, 274, 0,
				11, 8, 0.5f))
			.add(buildMoveAction((byte) 2, (short) 1713, 1, 16, 666.6667f,
				0.9921875f, caster))
			.add(buildMoveAction((byte) 2, (short) 1350, 1, 16, 2166.6667f,
				0.0f, caster))
			.add(buildCenterEffect(1, 1, 1280f, 800f))
			.add(buildRefreshAction(16, 1))
		.end().end().end()
		.group().add(buildFadeAction(0.4f, 0f))
			.add(buildRefreshAction(16, 0))
			.add(applyTint(4, 0, 0.75f, 0f, 0.075f))
			.add(buildScaleAnimation(16, 2, 1, 0.032f, 0.032f,
				0.100097656f, -0.100097656f)).end()
			.group()
		.end()).attachTo(scene.timeline);
		// The scene gets the chain only after it is attached, and returning this lets callers keep
		// chaining.
		scene.setPendingChain(pendingSequence);
		return this;
	}

}
