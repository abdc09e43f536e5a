/*
 * Builds one fixed skill animation for the caster. It uses two combineChains calls around a scaled
 * start, with 0.6f delays between groups and an auto effect with id 400. The result is stored in
 * pendingSequence, bound to the scene timeline and queued as pending.
 */
package app.ui;

public final class ComboEffectB extends SkillEffect
{
	public ComboEffectB(Unit u)
	{
		super(u);
	}
	
	/**
	 * The innermost chain starts from CdFactory.createScaled(0.6f) and is combined with a second
	 * 1421 move. The outer combine adds a scale animation whose last two arguments are opposite
	 * signs. Refresh actions 1 and then 0 bracket it.
	 */
	@Override
	public final SkillEffect returnSelf1()
	{
		(pendingSequence = ChainCombiner.combineChains
				(
						ChainCombiner.combineChains
						(
								CdFactory.createScaled(0.6f)
								.append(buildMoveAction((byte)2, (short)1421, 1, 14, 0.0f, 120.0f / 128.0f, caster)),
								buildMoveAction((byte)2, (short)1421, 1, 14, 3500.0f / 6.0f, 120.0f / 128.0f, caster)
						)
						.append(buildMoveAction((byte)2, (short)1421, 1, 14, 0.0f, 110.0f / 128.0f, caster))
						.append(buildMoveAnimation(14, 2, 1, 0.016f, 0.048f, 128.0f / 128.0f, 0.0f))
						.endGroup().beginGroup()
						.delay(0.6f).endGroup().beginGroup()
						.append(buildMoveAction((byte)2, (short)1420, 2, 16, 0.0f, 120.0f / 128.0f, caster))
						.append(buildMoveAction((byte)2, (short)1420, 2, 16, 500.0f / 3.0f, 120.0f / 128.0f, caster))
						.attach(spawnAutoEffect(400))
						.append(buildControllerAction(-1, 400, 0, 11, 8, 0.4f))
						.append(buildControllerAction(-1, 400, 1, 11, 8, 0.4f))
						.append(buildRefreshAction(16, 1)),
					buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, -0.19995117f, 0.19995117f)
				)
				.append(buildRefreshAction(16, 0))
				.delay(0.6f).endGroup().beginGroup().endGroup()
		).bindTo(scene.timeline);
		
		// The scene gets the sequence only after it has been bound to its timeline.
		scene.setPendingChain(pendingSequence);
		
		return this;
	}
}
