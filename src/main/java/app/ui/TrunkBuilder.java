/*
 * Builds and schedules this effect's action chain. It overlaps a stage sequence (position, an auto
 * effect with two controllers, a refresh, and three moves) with a fourth move at 0.6f, then runs
 * two decal fades. That is joined with a scale animation, followed by a fade to 0 and a refresh
 * with 1 that a later refresh with 0 undoes. The chain is attached to scene.timeline and
 * registered with scene.setPendingChain.
 */
package app.ui;

public final class TrunkBuilder extends SkillEffect {
	public TrunkBuilder(Unit caster) {
		super(caster);
	}
	@Override
	public final SkillEffect returnSelf1() {
		(pendingSequence = Chains.join(ChainFactory.overlap(
				Chain.create()
				.begin()
				.then(buildPositionAction(1,0.4f))
				.end()
				.begin()
				.also(spawnAutoEffect(0x289))
					.then(buildControllerAction(-1,0x289,0,11,8,0.75f))
					.then(buildControllerAction(-1,0x289,1,11,8,0.75f))
				.then(buildRefreshAction(16,1))
				.then(buildMoveAction((byte)2,(short)0x6B6,2,16,0,0.8984375f,caster))
				.then(buildMoveAction((byte)2,(short)0x6B6,1,16,333.3333333333333f,0.234375f,caster))
				.then(buildMoveAction((byte)2,(short)0x5AC,2,16,666.6666666666666f,0.9375f,caster)),
				buildMoveAction((byte)2,(short)0x5AC,1,16,833.3333333333333f,0.3125f,caster),
				0.6f)
				.then(buildDecalFade(16,3.25f,0,0.5f,
						BinaryDecoding.rgb555ToColor(0x001E)))
				.then(buildDecalFade(16,3.25f,0.5f,0,
						BinaryDecoding.rgb555ToColor(0x001E))),
				buildScaleAnimation(16,2,0x06,0.032f,0.016f,0.020019531f,-0.020019531f))
				.then(buildFadeAction(0.4f,0))
				.then(buildRefreshAction(16,0))
				.end()
			.begin()
			.end()).attachTo(scene.timeline);
		// pendingSequence already holds the chain attached above, so the timeline and the scene
		// share one chain.
		scene.setPendingChain(pendingSequence);
		return this;
	}

}
