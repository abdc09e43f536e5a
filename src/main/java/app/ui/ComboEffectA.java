/*
 * Builds one fixed skill animation for the caster and hands it to the scene. Three nested blends
 * wrap an inner group of four caster move actions and an auto effect with id 203. The result is
 * stored in pendingSequence, bound to the scene timeline and queued as the scene's pending chain.
 */
package app.ui;

public final class ComboEffectA extends SkillEffect
{
	public ComboEffectA(Unit u)
	{
		super(u);
	}
	
	/**
	 * Blends are built innermost first. The group is merged with a controller copy at 0.240f, then
	 * blended at 0.48f and again at 0.88f. The fifth move argument steps 0, 333.3, 666.7 and
	 * 833.3.
	 */
	@Override
	public final SkillEffect returnSelf1()
	{
		(pendingSequence = Sequence.blend
				(
						Sequence.blend
						(
								ChainFactory.merge
								(
										Chain.create().beginGroup()
										.append(buildMoveAction((byte)2, (short)1539, 1, 14, 0.0f, 115.0f / 128.0f, caster))
										.append(buildMoveAction((byte)2, (short)1539, 2, 14, 1000.0f / 3.0f, 115.0f / 128.0f, caster))
										.append(buildMoveAction((byte)2, (short)1539, 1, 14, 2000.0f / 3.0f, 115.0f / 128.0f, caster))
										.append(buildMoveAction((byte)2, (short)1475, 2, 16, 2500.0f / 3.0f, 115.0f / 128.0f, caster))
										.attach(spawnAutoEffect(203))
										.append(buildControllerAction(-1, 203, 0, 11, 8, 0.5f))
										.append(buildControllerAction(-1, 203, 1, 11, 8, 0.5f)),
										buildControllerCopy(203, 2, 9, 11, 0.5f, 240.0f),
										0.240f
								)
								.append(buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f))
								.append(buildControllerAction(-1, 203, 1, 11, 8, 0.5f))
								.append(buildControllerAction(-1, 203, 0, 11, 8, 0.5f)),
								buildControllerCopy(203, 2, 9, 11, 0.5f, 240.0f),
								0.48f
						)
						.append(buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f))
						.append(buildControllerCopy(203, 2, 9, 11, 0.5f, 240.0f))
						.append(buildControllerAction(-1, 203, 0, 11, 8, 0.5f)),
						buildControllerAction(-1, 203, 1, 11, 8, 0.5f),
						0.88f
				)
				.append(buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f))
				.endGroup().endGroup().endGroup().beginGroup().endGroup().beginGroup().endGroup()
		).bindTo(scene.timeline);
		
		// The sequence is assigned and bound to the timeline before the scene receives it;
		// returning this lets the call be chained.
		scene.setPendingChain(pendingSequence);
		
		return this;
	}
}
