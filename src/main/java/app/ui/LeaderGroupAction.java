/*
 * Skill effect aimed at a group. It builds one chain of caster moves, scale animations, controller
 * actions on effect 218 and decal fades in white-mapped rgb555 0x7FFF, and starts it. Hidden flag
 * 18 is set at the start and cleared at the end, and refresh on 14 and 16 goes to 1 and later back
 * to 0.
 */
package app.ui;

public final class LeaderGroupAction extends SkillEffect
{
	public LeaderGroupAction(Unit unit, Unit[] group)
	{
		super(unit);
		// The group is stored as targets before returnSelf1 builds the chain.
		this.setTargets(group);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// The chain is built in layers. ChainFactory.start attaches controller action 5 with 0.4,
		// and three nested scheduleAt calls attach the 1376 move with 1.4, the center effect with
		// 1.6 and a move animation with 2.04. ChainMerger.merge then adds the closing decal fade
		// from 0.75 to 0.
		Chain cd = ChainMerger.merge(ChainFactory.scheduleAt(ChainFactory.scheduleAt(ChainFactory.scheduleAt(ChainFactory.start(Chain.newChain().begin()
				.then(buildPositionAction(0, 0.4f))
				.then(buildMoveAction((byte) 2, (short) 1897, 1, 14, 500f, 0.46875f, this.caster))
				.then(buildMoveAction((byte) 2, (short) 1511, 2, 14, 0f, 0.9921875f, this.caster))
				.then(buildMoveAction((byte) 2, (short) 1511, 2, 14, 833.3333f, 0.9921875f, this.caster))
				.then(buildRefreshAction(14, 1)).with(makeHiddenAction(18, true))
				.then(buildScaleAnimation(14, 2, 1, 0.016f, 0.192f, 0.30004883f, -0.30004883f)).with(spawnAutoEffect(218))
				.then(buildControllerAction(-1, 218, 3, 9, 8, 0f))
				.then(buildControllerAction(-1, 218, 1, 11, 8, 0f))
				.then(buildControllerAction(-1, 218, 4, 9, 8, 0f)),
						buildControllerAction(-1, 218, 5, 9, 11, 0f), 0.4f)
				.then(buildPositionAction(0, 1f)).end().end().loop().scale(1f)
				.begin().then(buildPositionAction(1, 0.8f))
				.then(buildScaleAnimation(14, 2, 1, 0.016f, 0.08f, -0.30004883f, 0.30004883f))
				.then(buildMoveAction((byte) 2, (short) 1511, 1, 16, 500f, 0.9921875f, this.caster))
				.then(buildMoveAction((byte) 2, (short) 1897, 2, 16, 500f, 0.9921875f, this.caster)),
						buildMoveAction((byte) 2, (short) 1376, 2, 16, 1666.6666f, 0f, this.caster), 1.4f)
				.then(buildControllerAction(-1, 218, 2, 11, 8, 0f)),
						buildCenterEffect(2, 1, 320f, 400f), 1.6f)
				.then(buildRefreshAction(16, 1)).then(buildDecalFade(16, 0.75f, 0f, 0.75f, BinaryDecoding.rgb555ToColor(0x7FFF))),
						buildMoveAnimation(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0f), 2.04f),
						buildDecalFade(16, 0.75f, 0.75f, 0f, BinaryDecoding.rgb555ToColor(0x7FFF)))
				.then(buildFadeAction(0.4f, 0f)).loop().scale(0.12f).begin().with(makeHiddenAction(18, false))
				.then(buildRefreshAction(14, 0)).then(buildRefreshAction(16, 0)).end().end()
				.end().begin().end();
		this.pendingSequence = cd;
		this.pendingSequence.play(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);

		return this;
	}


}
