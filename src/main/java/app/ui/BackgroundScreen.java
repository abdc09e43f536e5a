package app.ui;

/**
 * Builds the effect's action chain, wraps it in a tint in and out and queues it on the scene.
 */
public final class BackgroundScreen extends SkillEffect
{
	public BackgroundScreen(Unit caster)
	{
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// Three identical moves are offset 0, 500 and 1000, followed by a fourth at 1166.6666 with
		// a different id and factor.
		Chain action = Chain.factory().sequence()
			.then(buildPositionAction(1, 0.40f))
			.then(buildRefreshAction(14, 1))
			.then(buildMoveAction((byte) 2, (short) 1534, 1, 16, 0, 0.859375f, caster))
			.then(buildMoveAction((byte) 2, (short) 1534, 1, 16, 500, 0.859375f, caster))
			.then(buildMoveAction((byte) 2, (short) 1534, 1, 16, 1000, 0.859375f, caster))
			.then(buildMoveAction((byte) 2, (short) 1461, 2, 16, 1166.6666f, 0.9375f, caster)).with(spawnAutoEffect(365))
			.then(buildControllerAction(-1, 365, 0, 11, 8, 0.5f))
			.then(buildControllerAction(-1, 365, 1, 11, 8, 0.5f))
			.then(buildControllerAction(-1, 365, 2, 11, 8, 0.5f));

		// tint from 0 up to 0.75 and back to 0 around the chain
		Chain actionWithFilter = Sequence.join(
			ChainFactory.combine(
				ChainFactory.create(action, buildControllerAction(-1, 365, 3, 11, 8, 0.5f), 1.2f),
				applyTint(4, 32767, 0.0f, 0.75f, 0.05f),
				1.28f),
			applyTint(4, 32767, 0.75f, 0.0f, 0.05f)
		);

		// reset the refresh mode, then fade out
		actionWithFilter = actionWithFilter.then(buildRefreshAction(14, 0));
		// The fade runs alongside the tinted chain and refresh reset rather than after them.
		actionWithFilter = Chains.combine(actionWithFilter, buildFadeAction(0.4f, 0.0f));
		pendingSequence = actionWithFilter;
		// The sequence is bound to the default stage before being queued on the scene.
		pendingSequence.start(scene.timeline);

		scene.setPendingChain(pendingSequence);
		return this;
	}
}
