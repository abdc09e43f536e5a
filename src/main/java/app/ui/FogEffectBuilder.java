/*
 * Builds the chain for a skill effect and starts it. The caster is positioned and effect 548
 * spawns; then two rounds each run moves 1480 and 1376 and a center effect. Controller actions on
 * 548 follow, then a decal fade to 0.625 with refresh on 16 set to 1. After a 1.6 pause the decal
 * fades back to 0, refresh goes to 0 and a final fade runs.
 */
package app.ui;

public final class FogEffectBuilder extends SkillEffect
{
	public FogEffectBuilder(Unit unit)
	{
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		Chain cd = Chains.create(ChainMerger.merge(Chain.newChain().begin()
				.then(buildPositionAction(1, 0.4f)).with(spawnAutoEffect(548))
				.then(buildMoveAction((byte) 2, (short) 1480, 1, 16, 0f, 0.859375f, this.caster))
				.then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1833.3334f, 0f, this.caster))
				.then(buildCenterEffect(1, 1, 1280f, 480f))
				.then(buildMoveAction((byte) 2, (short) 1480, 2, 16, 500f, 0.859375f, this.caster))
				.then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1833.3334f, 0f, this.caster))
				.then(buildCenterEffect(2, 1, 1280f, 480f))
				.then(buildControllerAction(-1, 548, 0, 11, 8, 0.25f))
				.then(buildControllerAction(-1, 548, 1, 11, 8, 0.25f))
				.then(buildDecalFade(16, 0.5f, 0f, 0.625f, BinaryDecoding.rgb555ToColor(0x0)))
				.then(buildRefreshAction(16, 1)).beginSequence().pushPause(1.6f).begin()
				, buildDecalFade(16, 0.5f, 0.625f, 0f, BinaryDecoding.rgb555ToColor(0x0)))
				.then(buildRefreshAction(16, 0)), buildFadeAction(0.4f, 0f));
		// The chain is stored, then played on the scene timeline, then registered as the scene's
		// pending chain; returning this lets the caller keep chaining.
		this.pendingSequence = cd;
		this.pendingSequence.play(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);

		return this;
	}

	
}
