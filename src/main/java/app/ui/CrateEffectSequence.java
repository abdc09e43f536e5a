/*
 * Builds a crate skill animation as a scaled chain and plays it. The chain has three identical
 * blocks of move, centre, controller and scale steps for effect 607. Then come a move animation, a
 * delay, a refresh-on segment with three controller actions and two moves, a second delay, and
 * refresh-off. The finished chain becomes the pending sequence, is attached to the current
 * pipeline and is started.
 */
package app.ui;

public final class CrateEffectSequence extends SkillEffect
{
	public CrateEffectSequence(Unit c)
	{
		super(c);
	}
	
	@Override
	public final SkillEffect returnSelf1()
	{
		// actScale sets the chain's scale and also both delay lengths, so changing it shifts
		// timing in both places.
		final float actScale = 0.6f;
		// Only the first of the three repeated blocks spawns effect 607. The later blocks drive
		// the already-spawned effect through controller actions 3 and 4. The empty begin/end pairs
		// separate the segments.
		Chain seq = ChainFactory
			.createScaled(actScale)
			.add(buildMoveAction((byte)2, (short)0x588, 1, 14, 0f, 0.9375f, caster))
			.add(buildMoveAction((byte)2, (short)0x560, 1, 14, 666.6667f, 0f, caster))
			.add(buildCenterEffect(1, 1, 160f, 480f))
			.addSpawn(spawnAutoEffect(607))
			.add(buildControllerAction(-1, 607, 3, 9, 8, 0.4f))
			.add(buildControllerAction(-1, 607, 4, 9, 8, 0.4f))
			.add(buildScaleAnimation(14, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
			.end().begin().end().begin()
			.add(buildMoveAction((byte)2, (short)0x588, 1, 14, 0f, 0.9375f, caster))
			.add(buildMoveAction((byte)2, (short)0x560, 1, 14, 666.6667f, 0f, caster))
			.add(buildCenterEffect(1, 1, 160f, 480f))
			.add(buildControllerAction(-1, 607, 3, 9, 8, 0.4f))
			.add(buildControllerAction(-1, 607, 4, 9, 8, 0.4f))
			.add(buildScaleAnimation(14, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
			.end().begin().end().begin()
			.add(buildMoveAction((byte)2, (short)0x588, 1, 14, 0f, 0.9375f, caster))
			.add(buildMoveAction((byte)2, (short)0x560, 1, 14, 666.6667f, 0f, caster))
			.add(buildCenterEffect(1, 1, 160f, 480f))
			.add(buildControllerAction(-1, 607, 3, 9, 8, 0.4f))
			.add(buildControllerAction(-1, 607, 4, 9, 8, 0.4f))
			.add(buildScaleAnimation(14, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
			.end()
			.begin()
			.end().begin()
			.add(buildMoveAnimation(14, 2, 1, 0.032f, 0.032f, 1f, 0f))
			.add(buildMoveAction((byte)2, (short)0x59D, 1, 14, 0f, 0.9375f, caster))
			.end().begin()
			.delay(actScale)
			.end().begin()
			.add(buildRefreshAction(16, 1))
			.add(buildMoveAnimation(16, 2, 4, 0.016f, 0.016f, 0.5f, 0f))
			.add(buildControllerAction(-1, 607, 2, 11, 8, 0.4f))
			.add(buildControllerAction(-1, 607, 1, 11, 8, 0.4f))
			.add(buildControllerAction(-1, 607, 2, 11, 8, 0.4f))
			.add(buildMoveAction((byte)2, (short)0x58C, 1, 16, 0f, 55f / 64f, caster))
			.add(buildMoveAction((byte)2, (short)0x5C3, 2, 16, 0f, 0.9375f, caster))
			.end().begin()
			.end().begin()
			.delay(actScale)
			.add(buildRefreshAction(16, 0))
			.end().begin()
			.end();
		// The sequence is kept as pending and attached to the current pipeline before play starts
		// it.
		pendingSequence = seq;
		seq.attach(Pipeline3.current);
		Pipeline3.play(pendingSequence);
		return this;
	}
}
