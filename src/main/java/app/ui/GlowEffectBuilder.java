/*
 * Builds and starts a skill chain: the caster is positioned, scale animations run on 14 and 16
 * around spawned effect 182 and its controller actions, then 1441 moves and a fade, and refresh on
 * 14 is reset to 0.
 */
package app.ui;

public final class GlowEffectBuilder extends SkillEffect
{
	public GlowEffectBuilder(Unit unit)
	{
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		Chain cd2 = ChainCombiner.combineChains(
				Chain.newChain().begin().then(buildPositionAction(1, 0.4f)).end()
		.begin().then(buildScaleAnimation(14, 2, 3, 0.016f, 0.064f, 0.30004883f, -0.30004883f))
				.with(spawnAutoEffect(182))
				.then(buildRefreshAction(14, 1))
				.then(buildControllerAction(-1, 182, 0, 11, 8, 0.5f))
				.then(buildControllerAction(-1, 182, 1, 11, 8, 0.5f))
				.then(buildScaleAnimation(16, 2, 3, 0.016f, 0.064f, -0.39990234f, 0.5f))
				.then(buildMoveAction((byte) 2, (short) 1441, 1, 16, 0f, 0.9765625f, this.caster)), 
				buildMoveAction((byte) 2, (short) 1441, 2, 16, 250f, 0.9765625f, this.caster))
				.then(buildFadeAction(0.4f, 0f))
				.then(buildRefreshAction(14, 0)).end().begin().end();
		// The chain is stored, played on the scene timeline, and then set as the scene's pending
		// chain.
		this.pendingSequence = cd2;
		this.pendingSequence.play(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);

		return this;
	}


}
