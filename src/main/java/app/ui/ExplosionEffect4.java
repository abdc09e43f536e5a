/*
 * Skill effect for a caster that builds one chain of timed actions, binds it to the scene timeline
 * and hands it to the scene as its pending chain.
 */
package app.ui;

public final class ExplosionEffect4 extends SkillEffect {
	public ExplosionEffect4(Unit caster) {
		super(caster);
	}

	/**
	 * The first block sets position 0, runs six moves at growing delays, attaches effect 658 with
	 * three controller actions and a decal fade, then opens an empty 2.4 sequence. The second
	 * block sets position 1 and, in a 0.4 sequence combined with a scale animation, moves,
	 * refreshes and drives two controllers. It then adds a decal fade with its last two values
	 * swapped, a refresh to 0 and a fade out.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = Chains.combine(Chain.create()
				.begin()
				.add(buildPositionAction(0, 0.4f))
				.add(buildMoveAction((byte) 2, (short) 1535, 1, 14, 0, 0.9921875f, caster))
				.add(buildMoveAction((byte) 2, (short) 1805, 2, 14, 0, 0.9921875f, caster))
				.add(buildMoveAction((byte) 2, (short) 1535, 1, 14, 833.3333f, 0.9921875f, caster))
				.add(buildMoveAction((byte) 2, (short) 1805, 2, 14, 833.3333f, 0.9921875f, caster))
				.add(buildMoveAction((byte) 2, (short) 1805, 1, 14, 1666.6666f, 0.9921875f, caster))
				.add(buildMoveAction((byte) 2, (short) 1466, 2, 14, 2166.6667f, 0.9921875f, caster))
				.attach(spawnAutoEffect(658))
				.add(buildControllerAction(-1, 658, 0, 9, 8, 0.25f))
				.add(buildControllerAction(-1, 658, 1, 9, 8, 0.25f))
				.add(buildControllerAction(-1, 658, 2, 9, 8, 0.25f))
				.add(buildDecalFade(14, 0.75f, 0.0f, 0.5f, BinaryDecoding.rgb555ToColor(31)))
				.beginSequence()
				.duration(2.4f)
				.begin()
				.end()
				.end()
				.end()
				.begin()
				.add(buildPositionAction(1, 0.4f))
				.beginSequence()
				.duration(0.4f)
				.begin()
				.add(buildMoveAction((byte) 2, (short) 1424, 1, 16, 0, 0.9921875f, caster))
				.add(buildMoveAction((byte) 2, (short) 1507, 2, 16, 0, 0.9921875f, caster))
				.add(buildRefreshAction(16, 1))
				.add(buildControllerAction(-1, 658, 4, 11, 8, 0.5f))
				.add(buildControllerAction(-1, 658, 3, 11, 8, 0.5f)), buildScaleAnimation(16, 2, 3, 0, 0.048f, 0.30004883f, -0.30004883f))
				.add(buildDecalFade(14, 0.75f, 0.5f, 0.0f, BinaryDecoding.rgb555ToColor(31)))
				.add(buildRefreshAction(16, 0))
				.add(buildFadeAction(0.4f, 0.0f))
				.end()
				.begin()
				.end()).bind(scene.timeline);
		// The scene receives the same object held in pendingSequence.
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
