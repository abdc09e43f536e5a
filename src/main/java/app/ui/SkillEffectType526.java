/*
 * Builds and queues one skill animation. It opens with a position step, then a group of moves, a
 * centre effect, a rising decal fade, effect 691 and its controller, all joined with a scale
 * animation. Then come a falling decal fade, refresh 14 back to 0, a fade, and an empty closing
 * group.
 */
package app.ui;

public final class SkillEffectType526 extends SkillEffect {

	public SkillEffectType526(final Unit caster) {
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1() {
		// The scale animation runs alongside the first chain; its two last arguments are equal and
		// opposite, ±0.100097656.
		pendingSequence = ChainCombiner.combineChains(
				Chain.newChain().group()
						.add(buildPositionAction(0, 0.4f))
						.end().group()
						.add(buildRefreshAction(14, 1))
						.add(buildMoveAction((byte) 2, (short) 1450, 1, 14, 0f, 0.78125f, caster))
						.add(buildCenterEffect(1, 1, 640f, 160f))
						.add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, caster))
						.add(buildMoveAction((byte) 2, (short) 1718, 2, 14, 833.3333f, 0.9921875f, caster))
						.add(buildDecalFade(14, 1.25f, 0.0f, 0.5f, BinaryDecoding.rgb555ToColor(511)))
						.or(spawnAutoEffect(691))
						.add(buildControllerAction(-1, 691, 0, 9, 8, 0.5f)),
				buildScaleAnimation(14, 2, 6, 0.0f, 0.032f, 0.100097656f, -0.100097656f)
		).add(
				buildDecalFade(14, 1.25f, 0.5f, 0.0f, BinaryDecoding.rgb555ToColor(511))
		).add(
				buildRefreshAction(14, 0)
		).add(
				buildFadeAction(0.4f, 0.0f)
		).end().group().end();
		// setCamera and setPendingChain both read the pendingSequence field, so the assignment
		// above must run before them, and the sequence is bound to scene.timeline before the scene
		// receives it.
		pendingSequence.setCamera(scene.timeline);
		scene.setPendingChain(pendingSequence);

		return this;
	}

}
