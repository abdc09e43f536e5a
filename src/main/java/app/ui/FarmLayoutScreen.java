/*
 * Skill effect whose returnSelf1 builds one fixed action chain from its own build helpers:
 * position, controller, move, center, decal fade, scale, fade and refresh actions. It plays that
 * chain on the scene timeline and registers the resulting sequence with the scene as its pending
 * chain. It returns itself.
 */
package app.ui;

public final class FarmLayoutScreen extends SkillEffect
{
	public FarmLayoutScreen(Unit unit)
	{
		super(unit);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// Refresh 16 is given 1 inside the early groups and 0 near the end. The two decal fades
		// share one color and mirror each other, 0 to 0.5 and then 0.5 to 0.
		var chain = Chains.create(
				ChainFactory.start(
						Chain.create()
								.beginGroup()
								.add(this.buildPositionAction(1, 0.4F))
								.endGroup()
								.beginGroup()
								.orWith(this.makeCustomEffect(243))
								.add(this.buildControllerAction(-1, 243, 0, 11, 8, 0.75F))
								.add(this.buildControllerAction(-1, 243, 1, 11, 8, 0.75F))
								.add(this.buildRefreshAction(16, 1))
								.add(this.buildMoveAction((byte) 2, (short) 1718, 2, 16, 0.0F, 0.8984375F, this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1463, 1, 16, 666.6667F, 0.78125F, this.caster))
								.add(this.buildMoveAction((byte) 2, (short) 1376, 1, 16, 2166.6667F, 0.0F, this.caster))
								.add(this.buildCenterEffect(1, 0, 640.0F, 1440.0F))
								.add(this.buildCenterEffect(1, 1, 560.0F, 320.0F)),
						this.buildCenterEffect(1, 1, 1440.0F, 640.0F),
						0.6F
				)
						.add(this.buildDecalFade(16, 3.25F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(21440)))
						.add(this.buildDecalFade(16, 3.25F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(21440))),
				this.buildScaleAnimation(16, 2, 6, 0.032F, 0.016F, 0.020019531F, -0.020019531F)
		)
				.add(this.buildFadeAction(0.4F, 0.0F))
				.add(this.buildRefreshAction(16, 0))
				.endGroup()
				.beginGroup()
				.endGroup();
		// play must run first, because the scene is handed the sequence it returns;
		// pendingSequence keeps that same sequence on this effect.
		this.pendingSequence = chain.play(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}
}
