/*
 * Skill effect whose returnSelf1 builds one animation chain, attaches it to the scene's timeline,
 * and hands the same chain to the scene as its pending chain.
 */
package app.ui;

public final class PatternGenerator2 extends SkillEffect {
	public PatternGenerator2(Unit source) {
		super(source);
	}

	/**
	 * The chain combines a sequence with a 0.25 fade: a run at scale 0.6 of refreshes on 14 and
	 * 16, moves and a controller copy of 192, blended 0.2 with another move, then positioned,
	 * advanced twice and followed by two controller actions on 192 at scale 0.4, next to a move
	 * animation; refreshes 16 and 14 then reset to 0.
	 */
	@Override
	public final SkillEffect returnSelf1() {
		(this.pendingSequence = Factory2.combine(
			Factory3.chain(
				Builder.blend(
					CdFactory.createScaled(0.6F)
						.then(buildRefreshAction(14, 1))
						.then(buildRefreshAction(16, 1))
						.then(buildMoveAction((byte)2, (short)1421, 1, 16, 166.66667F, 0.8984375F, this.caster))
						.with(spawnAutoEffect((short)192))
						.then(buildControllerCopy((short)192, (byte)2, (byte)9, (byte)11, 0.5F, 240.0F))
						.then(buildMoveAction((byte)2, (short)1424, 1, 16, 500, 0.546875F, this.caster))
						,
					buildMoveAction((byte)2, (short)1904, 2, 16, 500, 0.9921875F, this.caster),
					0.2F
				)
				.then(buildPositionAction(1, 0.4F))
				.advance()
				.advance()
				.beginSequence()
				.scale(0.4F)
				.beginParallel()
				.then(buildControllerAction(-1, (short)192, (byte)0, (byte)11, (byte)8, 0.5F))
				.then(buildControllerAction(-1, (short)192, (byte)1, (byte)11, (byte)8, 0.5F))
				,
				buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0)
			)
			.then(buildRefreshAction(16, 0))
			.then(buildRefreshAction(14, 0))
			,
			buildFadeAction(0.25F, 0)
		))
		.attachTo(this.scene.timeline);
		// Gets the same object that was just attached to the timeline.
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}

}
