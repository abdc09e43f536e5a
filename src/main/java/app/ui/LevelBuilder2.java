/*
 * Builds one skill effect for the given unit as a chained action sequence and queues it for
 * playback.
 */
package app.ui;

public final class LevelBuilder2 extends SkillEffect
{
	public LevelBuilder2(final Unit unit)
	{
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// The chain runs a scaled delay, moves, and controller copies for effect 467, combined
		// with a controller action. It then runs a decal fade, scale and move animations and more
		// moves, combined with one more move. It ends with the mirrored decal fade, a fade and a
		// refresh back to 0. Each call replaces pendingSequence.
		pendingSequence = Chains.combine(
			ChainFactory.chain(
				CdFactory.createScaled(0.6F)
				.then(
					buildMoveAction((byte) 2, (short) 1457, 1, 16, 0.0F, 0.5078125F, caster))
				.then(
					buildMoveAction((byte) 2, (short) 1358, 2, 16, 0.0F, 0.703125F, caster))
				.add(spawnAutoEffect(467)).
				 then(buildControllerCopy(467, 0, 9, 11, 0.5F, 360.0F)).
				 then(buildControllerCopy(467, 1, 9, 11, 0.5F, 360.0F)).
				 then(buildControllerCopy(467, 2, 9, 11, 0.5F, 360.0F)).
				 then(buildPositionAction(1, 0.5F)).
				 then(buildRefreshAction(16, 1)),
				 buildControllerAction(-1, 467, 3, 11, 8, 0.5F), 0.8F).then(
				buildDecalFade(16, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767)))
			.then(buildScaleAnimation(16, 2, 1, 0.016F, 0.064F, 0.19995117F, -0.19995117F)).
			then(buildMoveAnimation(16, 2, 6, 0.016F, 0.016F, 0.5F, 0.0F)).
			then(buildMoveAction((byte) 2, (short) 1505, 1, 16, 0.0F, 0.9375F, caster)).
			then(buildMoveAction((byte) 2, (short) 1719, 2, 16, 33.333332F, 0.859375F, caster)).
			then(buildMoveAction((byte) 2, (short) 1719, 2, 16, 166.66667F, 0.9921875F, caster)),
			buildMoveAction((byte) 2, (short) 1719, 2, 16, 233.33333F, 0.625F, caster)).then(
				buildDecalFade(16, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767))).
				then(buildFadeAction(0.4F, 0.0F)).
				then(buildRefreshAction(16, 0)).wrap().beginParallel().wrap();
		// The sequence is attached to the shared queue before it is registered; returning this
		// lets calls be chained.
		pendingSequence.attachTo(Pipeline3.queue);
		Pipeline3.register(pendingSequence);
		return this;
	}
}
