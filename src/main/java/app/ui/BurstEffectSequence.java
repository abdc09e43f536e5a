/*
 * Builds a burst skill animation as one combined chain and plays it. The chain runs position,
 * move, scale, spawn and fade steps. It is stored as the pending sequence, attached to the current
 * pipeline, and then started.
 */
package app.ui;

public final class BurstEffectSequence extends SkillEffect
{
	public BurstEffectSequence(Unit c)
	{
		super(c);
	}
	
	@Override
	public final SkillEffect returnSelf1()
	{
		// combineChains joins the inner chain with a controller action for effect 469. The two
		// decal fades take mirrored arguments, 0 to 0.75 before the join and 0.75 to 0 after it.
		Chain chain = ChainCombiner.combineChains(Chain.create().begin()
			.add(buildPositionAction(0, 0.4f))
			.end().begin()
			.add(buildMoveAction((byte)2, (short)1964, 1, 14, 0f, 0.9375f, caster))
			.add(buildMoveAction((byte)2, (short)1780, 2, 14, 0f, 0.546875f, caster))
			.add(buildScaleAnimation(14, 2, 1, 0.016f, 0.096f, 0.30004883f, -0.30004883f))
			.addSpawn(spawnAutoEffect(469))
			.add(buildDecalFade(14, 1f, 0f, 0.75f, BinaryDecoding.rgb555ToColor(0x7FFF))),
		buildControllerAction(-1, 469, 0, 9, 8, 0.5f))
			.add(buildDecalFade(14, 1f, 0.75f, 0f, BinaryDecoding.rgb555ToColor(0x7FFF)))
			.add(buildFadeAction(0.4f, 0f))
			.end().begin()
			.end();
		// The sequence is stored and attached to the current pipeline before play is called.
		pendingSequence = chain;
		chain.attach(Pipeline3.current);
		Pipeline3.play(pendingSequence);
		return this;
	}
}
